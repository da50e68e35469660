// Stand-in for the NiceVideoPlayer library (not served by any registry): only the members this app calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Poster, title and a start control laid over a NiceVideoPlayer; a tap starts playback. */
public class TxVideoPlayerController extends FrameLayout {

    public interface onPlayComplete {
        void complete();

        void error();
    }

    private final ImageView poster;
    private final TextView title;
    private NiceVideoPlayer player;
    private onPlayComplete listener;

    public TxVideoPlayerController(Context context) {
        super(context);
        poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(poster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        TextView startControl = new TextView(context);
        startControl.setText("播放");
        startControl.setTextColor(Color.WHITE);
        startControl.setPadding(pad, pad, pad, pad);
        addView(startControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        OnClickListener play = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                poster.setVisibility(GONE);
                player.start();
            }
        };
        setOnClickListener(play);
        startControl.setOnClickListener(play);
    }

    public ImageView imageView() {
        return poster;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setOnPlayComplete(onPlayComplete listener) {
        this.listener = listener;
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    onPlayComplete listener() {
        return listener;
    }
}
