// Stand-in for ExoPlayer's SimpleExoPlayer: plays one media source through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.Collections;
import java.util.List;

/** States as in ExoPlayer (1 idle, 2 buffering, 3 ready, 4 ended), kept in {@code impl.playbackState}. */
public class SimpleExoPlayer {
    public final ExoPlayerImpl impl = new ExoPlayerImpl();
    /** Audio focus, requested by setPlayWhenReady(true). */
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    /** Receives the MediaPlayer's callbacks. */
    public final Events mediaPlayerEvents = new Events();
    /** Hooks {@link #mediaPlayerEvents} to the MediaPlayer. */
    public final Hookup mediaPlayerHookup = new Hookup();
    /** The surface shown on; ownsSurface: whether this player made it (never: it comes from a SurfaceHolder). */
    public Surface surface;
    public boolean ownsSurface;
    /** The media source being played. */
    public MediaSource mediaSource;
    /** Always false (no priority task manager). */
    public boolean isPriorityTaskManagerRegistered;
    /** Text cues: always none. */
    public List<?> currentCues = Collections.emptyList();
    /** Audio session id, 0 until the media is prepared. */
    public int audioSessionId;

    private final Context context;
    private boolean playWhenReady;
    private boolean looping;
    private PlaybackParameters speed;
    private SurfaceHolder holder;
    private Runnable sizeListener;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder h) {
            surface = h.getSurface();
            display(h);
        }

        @Override
        public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder h) {
            surface = null;
            display(null);
        }
    };

    public SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayerHookup.attach(mediaPlayerEvents);
    }

    /** Plays source (its Uri); the state goes 2, then 3 once the MediaPlayer is prepared. */
    public void prepare(MediaSource source) {
        mediaSource = source;
        MediaPlayer mp = impl.internalPlayer.mediaPlayer;
        mp.reset();
        try {
            mp.setDataSource(context, source.uri);
            mp.prepareAsync();
            report(2);
        } catch (Exception e) {
            impl.eventHandler.post(() -> fail(new ExoPlaybackException("Cannot play " + source.uri, e)));
        }
    }

    public void setPlayWhenReady(boolean play) {
        if (play) {
            audioFocusManager.request();
        }
        if (play != playWhenReady) {
            playWhenReady = play;
            play();
            report(impl.playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Whether it is playing: play-when-ready and ready. */
    public boolean isPlaying() {
        return playWhenReady && impl.playbackState == 3;
    }

    /** Stops: the MediaPlayer forgets its media (so reset adds nothing); idle, not playing. */
    public void stop(boolean reset) {
        if (!impl.internalPlayer.released) {
            impl.internalPlayer.mediaPlayer.reset();
        }
        impl.seekMs = -1;
        audioFocusManager.abandonFocus(false);
        playWhenReady = false;
        report(1);
    }

    /**
     * Seeks to ms, which the listeners hear as a position discontinuity (reason 1, a seek); before
     * the media is prepared the seek waits for it.
     */
    public void seekTo(long ms) {
        if (!impl.prepared()) {
            impl.seekMs = ms;
        } else {
            impl.internalPlayer.mediaPlayer.seekTo((int) ms);
            if (impl.playbackState == 4) {
                report(3);
                play();
            }
        }
        for (BasePlayer.ListenerHolder h : impl.listeners) {
            h.listener.onPositionDiscontinuity(1);
        }
    }

    /** Sets the speed and pitch, applied while playing (setPlaybackParams would start a paused player). */
    public void setPlaybackParameters(PlaybackParameters params) {
        speed = params;
        applySpeed();
    }

    /** Repeat mode: 0 off, 1 repeat the item. */
    public void setRepeatMode(int mode) {
        looping = mode == 1;
        if (impl.prepared()) {
            impl.internalPlayer.mediaPlayer.setLooping(looping);
        }
    }

    /** Position in ms. */
    public long getCurrentPosition() {
        return impl.prepared() ? impl.internalPlayer.mediaPlayer.getCurrentPosition() : Math.max(impl.seekMs, 0);
    }

    /** Index of the item playing: one item per player. */
    public int getCurrentWindowIndex() {
        return 0;
    }

    /** Throws unless called on the main looper. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Shows the video on h (once its surface exists); onVideoSize runs when the video size is known. */
    public void setVideoSurfaceHolder(SurfaceHolder h, Runnable onVideoSize) {
        removeSurfaceCallbacks();
        holder = h;
        sizeListener = onVideoSize;
        h.addCallback(surfaceCallback);
        Surface s = h.getSurface();
        if (s != null && s.isValid()) {
            surfaceCallback.surfaceCreated(h);
        }
    }

    /** Drops the SurfaceHolder callbacks and the display that setVideoSurfaceHolder set up. */
    public void removeSurfaceCallbacks() {
        if (holder != null) {
            holder.removeCallback(surfaceCallback);
            holder = null;
            display(null);
        }
        sizeListener = null;
    }

    /** Video width / height, 0 while unknown. */
    public float videoAspect() {
        MediaPlayer mp = impl.internalPlayer.mediaPlayer;
        return impl.prepared() && mp.getVideoHeight() > 0 ? (float) mp.getVideoWidth() / mp.getVideoHeight() : 0;
    }

    private void display(SurfaceHolder h) {
        if (!impl.internalPlayer.released) {
            impl.internalPlayer.mediaPlayer.setDisplay(h);
        }
    }

    /** Starts or pauses the ready MediaPlayer to match play-when-ready. */
    private void play() {
        if (impl.playbackState != 3 || impl.internalPlayer.released) {
            return;
        }
        MediaPlayer mp = impl.internalPlayer.mediaPlayer;
        if (playWhenReady) {
            mp.start();
            applySpeed();
        } else if (mp.isPlaying()) {
            mp.pause();
        }
    }

    private void applySpeed() {
        if (speed != null && isPlaying() && !impl.internalPlayer.released && Build.VERSION.SDK_INT >= 23) {
            impl.internalPlayer.mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed.speed).setPitch(speed.pitch));
        }
    }

    private void report(int state) {
        impl.playbackState = state;
        for (BasePlayer.ListenerHolder h : impl.listeners) {
            h.listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void fail(ExoPlaybackException error) {
        report(1);
        for (BasePlayer.ListenerHolder h : impl.listeners) {
            h.listener.onPlayerError(error);
        }
    }

    /** The MediaPlayer's callbacks. */
    public class Events implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            audioSessionId = mp.getAudioSessionId();
            mp.setLooping(looping);
            if (impl.seekMs >= 0) {
                mp.seekTo((int) impl.seekMs);
                impl.seekMs = -1;
            }
            report(3);
            play();
            onVideoSizeChanged(mp, 0, 0);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            report(4);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (sizeListener != null) {
                sizeListener.run();
            }
        }
    }

    /** Hooks the callbacks to the MediaPlayer; detach unhooks them. */
    public class Hookup {
        void attach(Events e) {
            MediaPlayer mp = impl.internalPlayer.mediaPlayer;
            mp.setOnPreparedListener(e);
            mp.setOnCompletionListener(e);
            mp.setOnErrorListener(e);
            mp.setOnVideoSizeChangedListener(e);
        }

        public void detach(Events e) {
            attach(null);
        }
    }

    /** Audio focus for playing; focus changes are ignored. */
    public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
        private boolean held;

        void request() {
            if (!held) {
                held = audio().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                        == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
        }

        /** Abandons the focus that playing took (release: whether the player is being released). */
        public void abandonFocus(boolean release) {
            if (held) {
                audio().abandonAudioFocus(this);
                held = false;
            }
        }

        @Override
        public void onAudioFocusChange(int change) {
        }

        private AudioManager audio() {
            return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }
}
