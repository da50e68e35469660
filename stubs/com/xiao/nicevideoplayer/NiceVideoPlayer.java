// Stand-in for the NiceVideoPlayer library (not served by any registry): only the members this app calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/** Plays a URL in a platform VideoView under a TxVideoPlayerController, on a dark area; player type and headers are ignored. */
public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_IJK = 111;

    final VideoView videoView;
    private String url;
    private TxVideoPlayerController controller;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setOnCompletionListener(mp -> controller.listener.complete());
        videoView.setOnErrorListener((mp, what, extra) -> {
            controller.listener.error();
            return true;
        });
        addView(videoView);
    }

    public void setPlayerType(int playerType) {}
    public void setUp(String url, Map<String, String> headers) { this.url = url; }

    public void setController(TxVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        controller.player = this;
        addView(controller);
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrent(this);
        if (TextUtils.isEmpty(url)) {
            controller.listener.error();
        } else {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
