/*
 * Adapts a growing list of TreatCoursesBean rows to a ListView. Each row shows a name and a
 * picture loaded by Glide. Callers feed rows through addData, which appends and redraws, and
 * subclasses reach the list directly to replace its contents.
 */
package com.dorromex.styk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorromex.styk.R;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of name and picture (home videos, courses); addData appends.
 */
public class HomeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Protected so a subclass can clear it before appending; getCount and getView read it by
     * position.
     */
    protected List<TreatCoursesBean> list = new ArrayList<>();

    public HomeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null adds nothing but still calls notifyDataSetChanged, so the view redraws with the rows it
     * already had.
     */
    public void addData(List<? extends TreatCoursesBean> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; a recycled row keeps its views and is
        // refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        }
        TreatCoursesBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        // The image path is joined to a fixed base address; if the load fails, bg_img is shown
        // instead.
        Glide.with(context).load("https://api.example:/" + bean.getImg()).error(R.drawable.bg_img)
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}
