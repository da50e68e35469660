// Stand-in for the NiceVideoPlayer library (not served by any registry): only the members this app calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/** Plays a URL in a platform VideoView, with a TxVideoPlayerController laid over it. */
public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_IJK = 111;

    private final VideoView videoView;
    /** Kept for the caller's sake: this stand-in always plays through VideoView. */
    private int playerType = TYPE_IJK;
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        if (controller.getParent() instanceof ViewGroup) ((ViewGroup) controller.getParent()).removeView(controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayer(this);
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (TextUtils.isEmpty(url)) {
            notifyError();
            return;
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                TxVideoPlayerController.onPlayComplete l = listener();
                if (l != null) l.complete();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyError();
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }

    private void notifyError() {
        TxVideoPlayerController.onPlayComplete l = listener();
        if (l != null) l.error();
    }

    private TxVideoPlayerController.onPlayComplete listener() {
        return controller == null ? null : controller.listener();
    }
}
