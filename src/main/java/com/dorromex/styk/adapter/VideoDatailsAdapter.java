/*
 * RecyclerView adapter for the videos of one class. Each row shows a video name. A tap first
 * reports the row's position to an optional listener, then starts CouresDetailActivity with that
 * video's id. addData appends rows and, once any rows exist, calls the listener's onItemShow.
 */
package com.dorromex.styk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorromex.styk.R;
import com.dorromex.styk.ui.mine.course.VideoDetailsBean;
import com.dorromex.styk.ui.mine.course.couresdetails.CouresDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The video rows of a class; a tap opens that video.
 */
public class VideoDatailsAdapter extends RecyclerView.Adapter<VideoDatailsAdapter.ViewHolder> {
    private Context context;
    private List<VideoDetailsBean.DataBean.VideoInfoBean> list = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Defaults to 0, and classId to null, until addIsBuy runs.
     */
    private int isBuy;
    private String classId;

    public VideoDatailsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The buy state and class id that the rows belong to. */
    public void addIsBuy(int isBuy, String classId) {
        this.isBuy = isBuy;
        this.classId = classId;
    }

    /**
     * Appends the given rows; null adds nothing but still redraws.
     */
    public void addData(List<VideoDetailsBean.DataBean.VideoInfoBean> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
        // onItemShow fires after every call that leaves the list non-empty, including repeat
        // calls, and never when no listener is set.
        if (listener != null && !list.isEmpty()) {
            listener.onItemShow();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, so a row that
                // moved since binding still maps to its current item.
                int i = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onItemClick(i);
                }
                // The detail screen opens whether or not a listener is set; a listener only hears
                // about the tap before it opens.
                Intent intent = new Intent(context, CouresDetailActivity.class);
                intent.putExtra("video_id", list.get(i).getVideo_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * onItemClick receives the tapped row's position; addData calls onItemShow whenever rows are
     * present.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);

        void onItemShow();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
