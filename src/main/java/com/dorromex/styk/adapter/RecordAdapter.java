/*
 * RecyclerView adapter for watched-video rows, each with a name and a Glide-loaded picture.
 * addAllData swaps in a fresh list of rows and redraws. onCreateViewHolder inflates item_list once
 * per holder, and onBindViewHolder fills that holder by position.
 */
package com.dorromex.styk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorromex.styk.R;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the listening records: the videos watched.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so no rows show until addAllData is called.
     */
    private List<TreatCoursesBean> list = new ArrayList<>();

    public RecordAdapter(Context context) {
        this.context = context;
    }

    /** Shows exactly the given rows; the caller's list is copied, never changed. */
    public void addAllData(List<TreatCoursesBean> data) {
        // Replaces the reference rather than clearing it, so the earlier rows are all dropped in
        // one step.
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TreatCoursesBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // The picture path is joined to a fixed base address; bg_img shows if loading fails.
        Glide.with(context).load("https://api.example:/" + bean.getImg()).error(R.drawable.bg_img).into(holder.ivImg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the two views once at creation, so binding only sets text and image.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivImg;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
