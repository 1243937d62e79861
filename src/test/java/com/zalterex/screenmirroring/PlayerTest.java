/*
 * Drives the video player activity through its on-screen controls and touch gestures and checks
 * the resulting player, window, audio and preference state. setUp writes a saved speed and
 * brightness, builds a three-item playlist opened at index 1 and starts the activity, with every
 * media file reported as 600 s long. The helpers wrap each interaction in a main-looper idle so
 * posted work finishes before the assertions. drag sends DOWN, three evenly spaced MOVEs and an
 * optional UP through the player view, with event times taken from a shared, increasing counter.
 * The later "Rule" tests pin exact boundary values: time formatting, speed steps, volume and
 * brightness clamps and the seek range.
 */
package com.zalterex.screenmirroring;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chartmodel.LineSet;
import com.db.chart.view.LineChartView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.zalterex.screenmirroring.Activity.mVideoPlayerActivity;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import model.VideoItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The four control containers that lock hides and unlock shows again; lockAndUnlock checks
     * each of them.
     */
    private static final int[] GROUPS = {R.id.top_control, R.id.center_left_control, R.id.center_right_control, R.id.bottom_control};
    private ActivityController<mVideoPlayerActivity> controller;
    private mVideoPlayerActivity a;
    private SharedPreferences prefs;
    /**
     * Event clock for synthetic touches; touch advances it by 10 ms per event, so every test's
     * gesture is strictly increasing in time.
     */
    private long t;

    @Before
    public void setUp() {
        // Each data source reports 600000 ms, which is why the seek overlay shows a total of
        // "10:00".
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences;
        // commit() rather than apply() so the values are written before the activity reads them
        // during setup.
        prefs.edit().putFloat("last_speed", 1.5f).putFloat("last_brightness", 0.3f).commit();
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            VideoItem v = new VideoItem();
            v.name = "v" + i + ".mp4";
            v.path = "/sdcard/v" + i + ".mp4";
            v.title = "Video " + i;
            videos.add(v);
        }
        Bundle b = new Bundle();
        b.putSerializable("videos", videos);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), mVideoPlayerActivity.class)
                .putExtra("Bundle", b).putExtra("position", "1").putExtra("isEqualizerShow", true);
        controller = Robolectric.buildActivity(mVideoPlayerActivity.class, in).setup();
        a = controller.get();
        // Drains work the activity posted during creation, such as starting playback, before any
        // test runs.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <V extends View> V v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void click(int id) {
        v(id).performClick();
        idle();
    }

    private int icon(int id) {
        // Reads which drawable resource the ImageView was built from, so icon changes can be
        // compared by resource id.
        return shadowOf(((ImageView) v(id)).getDrawable()).getCreatedFromResId();
    }

    private void touch(int action, float x, float y) {
        // A down time of 0 and a rising event time make every event look like part of one gesture
        // started at time 0.
        a.exoplayerView.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, action, x, y, 0));
    }

    private void drag(float x0, float y0, float x1, float y1, boolean up) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // Moves land at one third, two thirds and the full distance; from 40 to 200 they are x =
        // 93.3, 146.7 and 200.
        for (int i = 1; i <= 3; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 3, y0 + (y1 - y0) * i / 3);
        }
        if (up) {
            touch(MotionEvent.ACTION_UP, x1, y1);
        }
        idle();
    }

    /**
     * Seeks first so each case starts from a known position, then drags horizontally at y = 200
     * and returns where the player ended up.
     */
    private long seek(long from, float x0, float x1) {
        a.player.seekTo(from);
        idle();
        drag(x0, 200, x1, 200, true);
        return a.player.getCurrentPosition();
    }

    /** Plays the chosen video with its title, at the saved speed and brightness, in landscape. */
    @Test
    public void playsChosenVideo() {
        assertEquals("Video 1", text(R.id.title));
        assertEquals("/sdcard/v1.mp4", a.player.mediaSource.uri.toString());
        assertEquals("1.5X", text(R.id.pspeed));
        assertEquals(0.3f, a.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertTrue(a.player.isPlaying());
    }

    /** Next and previous play the neighbouring video, also after a seek, releasing the old player; before the first stays on it; past the last closes. */
    @Test
    public void nextAndPrevious() {
        SimpleExoPlayer first = a.player;
        // Sideways drag moves playback forward first, so the switch to the next video is checked
        // from a mid-video position.
        drag(40, 200, 200, 200, true);
        click(R.id.next);
        assertEquals("Video 2", text(R.id.title));
        assertEquals("/sdcard/v2.mp4", a.player.mediaSource.uri.toString());
        assertNotSame(first, a.player);
        assertFalse(first.getPlayWhenReady());
        // The old player must both stop playing and be released, not merely replaced by a new
        // instance.
        assertTrue(first.impl.internalPlayer.released);
        assertTrue(a.player.isPlaying());
        click(R.id.prev);
        assertEquals("Video 1", text(R.id.title));
        click(R.id.prev);
        SimpleExoPlayer zero = a.player;
        // Pressing previous on index 0 still swaps in a fresh player for the same video; the old
        // one is released and the title stays "Video 0".
        click(R.id.prev);
        assertTrue(zero.impl.internalPlayer.released);
        assertEquals("Video 0", text(R.id.title));
        assertEquals("/sdcard/v0.mp4", a.player.mediaSource.uri.toString());
        click(R.id.next);
        click(R.id.next);
        assertFalse(a.isFinishing());
        // From index 0, two nexts reach the last item at index 2; a third finishes the activity
        // instead of wrapping.
        click(R.id.next);
        assertTrue(a.isFinishing());
        controller.destroy();
        // Destroying the activity releases the current player as well.
        assertTrue(a.player.impl.internalPlayer.released);
    }

    /** Lock hides the controls, shows unlock and ignores drags; unlock brings them back. */
    @Test
    public void lockAndUnlock() {
        click(R.id.lock);
        for (int id : GROUPS) assertEquals(View.INVISIBLE, v(id).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.unlock).getVisibility());
        drag(240, 400, 240, 165, true);
        // An upward drag on the right side would raise the volume, as in drags, but while locked
        // it stays at its starting value of 0.
        assertEquals(0, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(R.id.unlock);
        for (int id : GROUPS) assertEquals(View.VISIBLE, v(id).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.unlock).getVisibility());
    }

    /** Crop cycles fit, fill and zoom with its icon; rotate switches portrait and landscape, keeping the volume side. */
    @Test
    public void cropAndRotate() {
        // Starting from fit, each tap moves on: zoom, full, then back to fit, so four taps return
        // to the first icon.
        for (int d : new int[] {R.drawable.fit, R.drawable.zoom, R.drawable.full, R.drawable.fit}) {
            click(R.id.exo_crop);
            assertEquals(d, icon(R.id.exo_crop));
        }
        // The configuration is landscape when rotate is pressed, so the activity requests
        // portrait.
        RuntimeEnvironment.setQualifiers("+land");
        click(R.id.rotate);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        // The activity only sees the portrait qualifier after a configuration change; rotate then
        // requests sensor landscape.
        controller.configurationChange();
        click(R.id.rotate);
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        drag(200, 400, 200, 165, true);
        // After rotating back, the same upward drag on the right half still sets the volume to 7,
        // so volume stays on that side.
        assertEquals(7, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The speed dialog steps the speed down and up, shows it on the label and saves it. */
    @Test
    public void speedDialog() {
        click(R.id.pspeed);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog shows the saved 1.5 speed as percent, 150; one step down gives 140, shown on
        // the player as "1.4X".
        assertEquals("150", ((TextView) d.findViewById(R.id.dspeed)).getText().toString());
        d.findViewById(R.id.sdown).performClick();
        assertEquals("140", ((TextView) d.findViewById(R.id.dspeed)).getText().toString());
        assertEquals("1.4X", text(R.id.pspeed));
        d.findViewById(R.id.sup).performClick();
        d.findViewById(R.id.sup).performClick();
        // Two steps up from 140 reach 160, so both the label and the saved preference read 1.6.
        assertEquals("1.6X", text(R.id.pspeed));
        assertEquals(1.6f, prefs.getFloat("last_speed", 0), 0);
    }

    /** Repeat toggles between playing on and repeating the video with next and prev disabled. */
    @Test
    public void repeatToggles() {
        // The first tap leaves repeat-one off: normal icons, clickable neighbours and a
        // non-looping media player.
        click(R.id.repeat);
        assertEquals(R.drawable.repeat, icon(R.id.repeat));
        assertEquals(R.drawable.v_next, icon(R.id.next));
        assertEquals(R.drawable.previous, icon(R.id.prev));
        assertTrue(v(R.id.next).isClickable() && v(R.id.prev).isClickable());
        assertFalse(a.player.impl.internalPlayer.mediaPlayer.isLooping());
        click(R.id.repeat);
        assertEquals(R.drawable.repeatone, icon(R.id.repeat));
        assertEquals(R.drawable.next1, icon(R.id.next));
        assertEquals(R.drawable.previous1, icon(R.id.prev));
        assertFalse(v(R.id.next).isClickable() || v(R.id.prev).isClickable());
        assertTrue(a.player.impl.internalPlayer.mediaPlayer.isLooping());
    }

    /** Drags set the volume (right), the brightness (left) and seek (sideways), with overlays hidden on UP. */
    @Test
    public void drags() {
        // A 235 px upward drag on the right half sets the volume to 7, shown as 46%; without UP
        // the overlay stays visible.
        drag(240, 400, 240, 165, false);
        assertEquals(7, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, v(R.id.app_video_volume_box).getVisibility());
        assertEquals("46%", text(R.id.app_video_volume));
        touch(MotionEvent.ACTION_UP, 240, 165);
        assertEquals(View.GONE, v(R.id.app_video_volume_box).getVisibility());
        // Dragging 400 px downward takes the volume to 0, which the label shows as "off" rather
        // than "0%".
        drag(240, 100, 240, 500, false);
        assertEquals(0, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("off", text(R.id.app_video_volume));
        touch(MotionEvent.ACTION_UP, 240, 500);
        // The same 235 px upward drag on the left half raises brightness from the saved 0.3 to 0.8
        // and writes it back to preferences.
        drag(80, 400, 80, 165, false);
        assertEquals(0.8f, a.getWindow().getAttributes().screenBrightness, 1e-6);
        assertEquals(0.8f, prefs.getFloat("last_brightness", 0), 1e-6);
        assertEquals(View.VISIBLE, v(R.id.app_video_brightness_box).getVisibility());
        assertEquals("80%", text(R.id.app_video_brightness));
        touch(MotionEvent.ACTION_UP, 80, 165);
        assertEquals(View.GONE, v(R.id.app_video_brightness_box).getVisibility());
        long p = a.player.getCurrentPosition();
        // A 160 px sideways drag previews +50 s against the 10:00 duration; the seek is only
        // applied once UP arrives.
        drag(40, 200, 200, 200, false);
        assertEquals(View.VISIBLE, v(R.id.app_video_fastForward_box).getVisibility());
        assertEquals("+50s", text(R.id.app_video_fastForward));
        assertEquals("00:50/", text(R.id.app_video_fastForward_target));
        assertEquals("10:00", text(R.id.app_video_fastForward_all));
        touch(MotionEvent.ACTION_UP, 200, 200);
        idle();
        assertEquals(View.GONE, v(R.id.app_video_fastForward_box).getVisibility());
        // Allows 100 ms of drift, since the player may advance slightly between reading the
        // position and the seek.
        assertEquals(p + 50000, a.player.getCurrentPosition(), 100);
    }

    /** Cast pauses and opens the Wi-Fi display settings, turning Wi-Fi on first. */
    @Test
    public void cast() {
        // Wi-Fi is disabled first so the test can see cast turn it back on before opening the
        // display settings.
        a.wifiManager.setWifiEnabled(false);
        click(R.id.ivCast);
        assertFalse(a.player.isPlaying());
        assertTrue(a.wifiManager.isWifiEnabled());
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
    }

    /** The equalizer opens on the player's audio session with one chart point per band, or toasts without sound. */
    @Test
    public void equalizer() {
        int session = a.player.audioSessionId;
        // With session id 0 the equalizer refuses to open and only toasts; the real id is restored
        // for the second tap.
        a.player.audioSessionId = 0;
        click(R.id.equalizer);
        assertEquals("No Sound", ShadowToast.getTextOfLatestToast());
        assertNull(a.getFragmentManager().findFragmentByTag("eq"));
        a.player.audioSessionId = session;
        click(R.id.equalizer);
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("eq");
        assertTrue(f.getDialog().isShowing());
        assertEquals(session, f.getArguments().getInt("audio_session_id"));
        ViewGroup root = (ViewGroup) ((ViewGroup) f.getView()).getChildAt(0);
        LineSet curve = (LineSet) ((LineChartView) root.getChildAt(1)).data.get(0);
        // The fragment's root holds one child per band plus two more, one of them the chart at
        // index 1, so five bands leave five children beyond those two and five chart points.
        assertEquals(5, root.getChildCount() - 2);
        assertEquals(5, curve.size());
    }

    /** Back releases the player and closes the screen, but not while locked. */
    @Test
    public void backReleases() {
        click(R.id.lock);
        // While locked, back neither finishes nor releases the player.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertFalse(a.player.impl.internalPlayer.released);
        click(R.id.unlock);
        click(R.id.back);
        assertTrue(a.player.impl.internalPlayer.released);
        assertTrue(a.isFinishing());
    }

    /** Rule: formatTime prints hours only when non-zero and truncates to whole seconds. */
    @Test
    public void formatTime() {
        // 3725999 ms truncates to 3725 s, which is 1 h 2 min 5 s; 3599999 ms is 59:59, so no hour
        // field; 999 ms rounds down to 00:00.
        assertEquals("01:02:05", a.formatTime(3725999));
        assertEquals("59:59", a.formatTime(3599999));
        assertEquals("00:00", a.formatTime(999));
    }

    /** Rule: speed steps are 5 below 100 and 10 from 100, floored at 25 and capped at 400. */
    @Test
    public void speedSteps() {
        click(R.id.pspeed);
        // Each row is start, expected, then 1 for increase or 0 for decrease; for example 95 up
        // gives 100 (step 5) and 110 down gives 100 (step 10).
        for (int[] c : new int[][] {{30, 25, 0}, {25, 25, 0}, {100, 95, 0}, {110, 100, 0}, {95, 100, 1}, {100, 110, 1}, {400, 400, 1}}) {
            AtomicInteger s = new AtomicInteger(c[0]);
            if (c[2] == 1) a.increaseSpeed(s); else a.decreaseSpeed(s);
            assertEquals(c[1], s.get());
        }
    }

    /** Rule: volume is clamped to 0..maxVolume and brightness to 0.01..1.0. */
    @Test
    public void clamps() {
        // A drag far past the top edge must clamp at maxVolume, shown as 100%, instead of
        // overflowing.
        drag(240, 450, 240, -500, true);
        assertEquals(a.maxVolume, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("100%", text(R.id.app_video_volume));
        drag(80, 450, 80, -500, true);
        assertEquals(1.0f, prefs.getFloat("last_brightness", 0), 0);
        // Dragging the full height downward would go below zero; brightness stops at 0.01, shown
        // as 1%.
        drag(80, 0, 80, 900, true);
        assertEquals(0.01f, a.getWindow().getAttributes().screenBrightness, 0);
        assertEquals("1%", text(R.id.app_video_brightness));
    }

    /** Rule: a seek spans at most 100 s, stops at the duration and at 0, and skips offsets under 1 s. */
    @Test
    public void seekRange() {
        // From 0, a 320 px drag is capped at a 100 s span, landing at 100000 ms.
        assertEquals(100000, seek(0, 0, 320), 100);
        assertEquals("+100s", text(R.id.app_video_fastForward));
        // From 590000, a 640 px drag stops at the 600000 ms duration, so the target reads the full
        // 10:00.
        assertEquals(600000, seek(590000, 0, 640), 100);
        assertEquals("10:00/", text(R.id.app_video_fastForward_target));
        // Dragging back from 5000 ms stops at 0, and the label reports the actual -5 s offset.
        assertEquals(0, seek(5000, 320, 0), 100);
        assertEquals("-5s", text(R.id.app_video_fastForward));
        // Only 500 ms remain before the end, under the 1 s minimum, so nothing seeks and the label
        // keeps "-5s" from the previous case.
        assertEquals(599500, seek(599500, 0, 320), 100);
        assertEquals("-5s", text(R.id.app_video_fastForward));
    }
}
