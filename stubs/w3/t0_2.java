// Stand-in for ExoPlayer's SimpleExoPlayer: plays one media source through android.media.MediaPlayer.
package w3;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Collections;
import java.util.List;

/** States as in ExoPlayer (1 idle, 2 buffering, 3 ready, 4 ended), kept in {@code c.u}. */
public class t0_2 {
    public final z_2 c = new z_2();
    /** Audio focus, requested by m0(true). */
    public final Focus n = new Focus();
    /** Receives the MediaPlayer's callbacks. */
    public final Events m = new Events();
    /** Hooks {@link #m} to the MediaPlayer. */
    public final Hookup l = new Hookup();
    /** The surface shown on; p: whether this player made it (never: it comes from a SurfaceHolder). */
    public Surface o;
    public boolean p;
    /** The media source being played. */
    public t4.u_2 w;
    /** Always false (no priority task manager). */
    public boolean B;
    /** Text cues: always none. */
    public List<?> x = Collections.emptyList();
    /** Audio session id, 0 until the media is prepared. */
    public int u;

    private final Context context;
    private boolean playWhenReady;
    private boolean looping;
    private k0_2 speed;
    private SurfaceHolder holder;
    private Runnable sizeListener;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder h) {
            o = h.getSurface();
            display(h);
        }

        @Override
        public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder h) {
            o = null;
            display(null);
        }
    };

    public t0_2(Context context) {
        this.context = context;
        l.a(m);
    }

    /** Plays source (its Uri); the state goes 2, then 3 once the MediaPlayer is prepared. */
    public void g(t4.u_2 source) {
        w = source;
        MediaPlayer mp = c.f.mediaPlayer;
        mp.reset();
        try {
            mp.setDataSource(context, source.a);
            mp.prepareAsync();
            report(2);
        } catch (Exception e) {
            c.e.post(() -> fail(new x_2("Cannot play " + source.a, e)));
        }
    }

    public void m0(boolean play) {
        if (play) {
            n.request();
        }
        if (play != playWhenReady) {
            playWhenReady = play;
            play();
            report(c.u);
        }
    }

    public boolean s0() {
        return playWhenReady;
    }

    /** Whether it is playing: play-when-ready and ready. */
    public boolean d() {
        return playWhenReady && c.u == 3;
    }

    /** Stops: the MediaPlayer forgets its media (so reset adds nothing); idle, not playing. */
    public void n(boolean reset) {
        if (!c.f.w) {
            c.f.mediaPlayer.reset();
        }
        c.seekMs = -1;
        n.a(false);
        playWhenReady = false;
        report(1);
    }

    /**
     * Seeks to ms, which the listeners hear as a position discontinuity (reason 1, a seek); before
     * the media is prepared the seek waits for it.
     */
    public void e(long ms) {
        if (!c.prepared()) {
            c.seekMs = ms;
        } else {
            c.f.mediaPlayer.seekTo((int) ms);
            if (c.u == 4) {
                report(3);
                play();
            }
        }
        for (p_2.a_2 h : c.h) {
            h.a.g(1);
        }
    }

    /** Sets the speed and pitch, applied while playing (setPlaybackParams would start a paused player). */
    public void i(k0_2 params) {
        speed = params;
        applySpeed();
    }

    /** Repeat mode: 0 off, 1 repeat the item. */
    public void w0(int mode) {
        looping = mode == 1;
        if (c.prepared()) {
            c.f.mediaPlayer.setLooping(looping);
        }
    }

    /** Position in ms. */
    public long K0() {
        return c.prepared() ? c.f.mediaPlayer.getCurrentPosition() : Math.max(c.seekMs, 0);
    }

    /** Index of the item playing: one item per player. */
    public int H0() {
        return 0;
    }

    /** Throws unless called on the main looper. */
    public void p() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Shows the video on h (once its surface exists); onVideoSize runs when the video size is known. */
    public void setVideoSurfaceHolder(SurfaceHolder h, Runnable onVideoSize) {
        h();
        holder = h;
        sizeListener = onVideoSize;
        h.addCallback(surfaceCallback);
        Surface s = h.getSurface();
        if (s != null && s.isValid()) {
            surfaceCallback.surfaceCreated(h);
        }
    }

    /** Drops the SurfaceHolder callbacks and the display that setVideoSurfaceHolder set up. */
    public void h() {
        if (holder != null) {
            holder.removeCallback(surfaceCallback);
            holder = null;
            display(null);
        }
        sizeListener = null;
    }

    /** Video width / height, 0 while unknown. */
    public float videoAspect() {
        MediaPlayer mp = c.f.mediaPlayer;
        return c.prepared() && mp.getVideoHeight() > 0 ? (float) mp.getVideoWidth() / mp.getVideoHeight() : 0;
    }

    private void display(SurfaceHolder h) {
        if (!c.f.w) {
            c.f.mediaPlayer.setDisplay(h);
        }
    }

    /** Starts or pauses the ready MediaPlayer to match play-when-ready. */
    private void play() {
        if (c.u != 3 || c.f.w) {
            return;
        }
        MediaPlayer mp = c.f.mediaPlayer;
        if (playWhenReady) {
            mp.start();
            applySpeed();
        } else if (mp.isPlaying()) {
            mp.pause();
        }
    }

    private void applySpeed() {
        if (speed != null && d() && !c.f.w && Build.VERSION.SDK_INT >= 23) {
            c.f.mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed.speed).setPitch(speed.pitch));
        }
    }

    private void report(int state) {
        c.u = state;
        for (p_2.a_2 h : c.h) {
            h.a.e(playWhenReady, state);
        }
    }

    private void fail(x_2 error) {
        report(1);
        for (p_2.a_2 h : c.h) {
            h.a.m(error);
        }
    }

    /** The MediaPlayer's callbacks. */
    public class Events implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            u = mp.getAudioSessionId();
            mp.setLooping(looping);
            if (c.seekMs >= 0) {
                mp.seekTo((int) c.seekMs);
                c.seekMs = -1;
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
            fail(new x_2("MediaPlayer error " + what + "/" + extra, null));
            return true;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (sizeListener != null) {
                sizeListener.run();
            }
        }
    }

    /** Hooks the callbacks to the MediaPlayer; b unhooks them. */
    public class Hookup {
        void a(Events e) {
            MediaPlayer mp = c.f.mediaPlayer;
            mp.setOnPreparedListener(e);
            mp.setOnCompletionListener(e);
            mp.setOnErrorListener(e);
            mp.setOnVideoSizeChangedListener(e);
        }

        public void b(Events e) {
            a(null);
        }
    }

    /** Audio focus for playing; focus changes are ignored. */
    public class Focus implements AudioManager.OnAudioFocusChangeListener {
        private boolean held;

        void request() {
            if (!held) {
                held = audio().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                        == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
        }

        /** Abandons the focus that playing took (release: whether the player is being released). */
        public void a(boolean release) {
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
