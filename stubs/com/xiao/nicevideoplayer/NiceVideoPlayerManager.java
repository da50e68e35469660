// Stand-in for the NiceVideoPlayer library (not served by any registry): only the members this app calls.
package com.xiao.nicevideoplayer;

/** Remembers the player that started last, so a screen can release it. */
public final class NiceVideoPlayerManager {

    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {}
    public static NiceVideoPlayerManager instance() { return INSTANCE; }

    /** No full-screen or small-window mode here, so there is nothing to back out of. */
    public boolean onBackPressd() { return false; }

    public void releaseNiceVideoPlayer() {
        if (current != null) current.videoView.stopPlayback();
        current = null;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != player) releaseNiceVideoPlayer();
        current = player;
    }
}
