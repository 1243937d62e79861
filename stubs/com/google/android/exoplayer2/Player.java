// Stand-in for ExoPlayer's Player interface: only its event listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    /**
     * Hears a SimpleExoPlayer. The player calls onPlayerStateChanged when play-when-ready or the state
     * changes, onPositionDiscontinuity when the position jumps (a seek; the item never changes: one item
     * per player) and onPlayerError on an error; the others are never called.
     */
    interface EventListener {
        void onLoadingChanged(boolean isLoading);

        void onSeekProcessed();

        void onPositionDiscontinuity(int reason);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onRepeatModeChanged(int repeatMode);

        void onPlayerError(ExoPlaybackException error);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onShuffleModeEnabledChanged(boolean shuffle);

        void onPlaybackParametersChanged(PlaybackParameters parameters);

        void onPlayerStateChanged(boolean playWhenReady, int state);
    }
}
