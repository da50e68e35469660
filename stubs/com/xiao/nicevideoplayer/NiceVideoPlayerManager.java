// Stand-in for the NiceVideoPlayer library (not served by any registry): only the members this app calls.
package com.xiao.nicevideoplayer;

/** Remembers the player that started last, so a screen can release it. */
public final class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) instance = new NiceVideoPlayerManager();
        return instance;
    }

    /** This stand-in has no full-screen or small-window mode, so there is nothing to back out of. */
    public boolean onBackPressd() {
        return false;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** Makes the given player the current one, releasing a different one that was playing. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }
}
