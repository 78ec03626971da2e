package com.valvinix.mostreward;

/**
 * Callbacks for whether a video can show, with a status message, and for when it has finished.
 */
public interface MRVideoPlaybackListener {
    public void didCompleteShowVideo();
    public void IsReadyToShowVideo(boolean ready, String message);
}
