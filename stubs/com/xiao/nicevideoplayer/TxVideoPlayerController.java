// Stand-in for the NiceVideoPlayer library (not served by any registry): only the members this app calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Poster, title and a start label over a NiceVideoPlayer; a tap starts playback. */
public class TxVideoPlayerController extends FrameLayout {

    public interface onPlayComplete {
        void complete();
        void error();
    }

    private final ImageView poster;
    private final TextView title;
    NiceVideoPlayer player;
    onPlayComplete listener;

    public TxVideoPlayerController(Context context) {
        super(context);
        poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(poster);
        title = label(Gravity.TOP);
        label(Gravity.CENTER).setText("播放");
        // Any tap starts the player again, whereas the library's controller offers pause, seek and
        // full-screen buttons.
        setOnClickListener(v -> {
            poster.setVisibility(GONE);
            player.start();
        });
    }

    private TextView label(int gravity) {
        TextView label = new TextView(getContext());
        label.setTextColor(Color.WHITE);
        label.setPadding(24, 24, 24, 24);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    public ImageView imageView() { return poster; }
    public void setTitle(String title) { this.title.setText(title); }
    public void setOnPlayComplete(onPlayComplete listener) { this.listener = listener; }
}
