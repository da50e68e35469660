/*
 * Adapts a list of HomeBean.NavBean tiles, or a subtype such as MoneBean, to a grid. Each tile
 * shows its title and a Glide-loaded icon. The constructor stores the caller's list itself rather
 * than a copy.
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
import com.dorromex.styk.ui.home.HomeBean;

import java.util.List;

/**
 * Tiles of the home grid: icon and title.
 */
public class HomeNavAdapter extends BaseAdapter {
    private Context context;
    /**
     * The wildcard type lets subclasses pass lists of NavBean subtypes, such as List<MoneBean>.
     */
    private List<? extends HomeBean.NavBean> list;

    public HomeNavAdapter(Context context, List<? extends HomeBean.NavBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tiles, so the grid shows nothing instead of failing.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nav, parent, false);
        }
        HomeBean.NavBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getTitle());
        // The icon path is joined to a fixed base address; bg_img shows if loading fails.
        Glide.with(context).load("https://api.example:/" + bean.getImg()).error(R.drawable.bg_img)
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}
