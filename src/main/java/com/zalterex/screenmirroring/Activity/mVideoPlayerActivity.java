/*
 * Plays a list of VideoItem entries full-screen with ExoPlayer, starting at the index given in the
 * launching intent. The user can step through the list, change speed, resize, rotate, lock the
 * controls, repeat one item, open an equalizer panel or jump to the system cast screen.
 * currentPosition and playbackParameters are the state carried from one player instance to the
 * next when the user moves between items. Swipes on the player view go through GestureListener:
 * vertical drags set volume on the right half or window brightness on the left, horizontal drags
 * seek, and none of them act while locked is true. onCreate must run before any handler, because
 * it creates the player and looks up the views the handlers use.
 */
package com.zalterex.screenmirroring.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zalterex.screenmirroring.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

import m5.f_2;

import model.VideoItem;

import prefs.AppPreferences;

import r0.j_2;
import r0.k_2;

import videoplayer.CancelDialogListener;
import videoplayer.OpenSettingsListener;
import videoplayer.PlayerTimerTask;
import videoplayer.SpeedDownListener;
import videoplayer.SpeedUpListener;

public class mVideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Window brightness captured at the start of a left-half vertical swipe. A negative value
     * means it has not been captured yet, and the touch listener puts it back to -1 on finger-up
     * so the next swipe re-reads it.
     */
    public float brightnessStart = -1.0f;
    /**
     * Index into playlist of the item being played. It starts from the intent extra and is changed
     * by the next and prev buttons and by onPositionDiscontinuity.
     */
    public int currentPosition;
    /**
     * Kept in step with playbackSpeed by applySpeed, and applied to every new player so the chosen
     * speed survives a change of item.
     */
    public PlaybackParameters playbackParameters;
    public DisplayMetrics displayMetrics;
    public WifiManager wifiManager;
    public float playbackSpeed;
    public float brightness;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Mirrors playWhenReady: set true whenever the player is told not to play, whatever its state.
     */
    public boolean paused = false;
    public ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * onCreate assigns videos to this field, so both names refer to one list and videoCount is its
     * size.
     */
    public ArrayList<VideoItem> playlist = new ArrayList<>();
    public TextView speedText;
    public LinearLayout linearLayoutForBrightnessBox;
    public SimpleExoPlayer player;
    public Timer timer;
    public LinearLayout linearLayoutForVolumeBox;
    public StartAppAd startAppAd = new StartAppAd(this);
    public int maxVolume;
    public TextView titletext;
    public ImageButton rotationButton;
    public LinearLayout LayoutForFastForwardBox;
    public TextView textViewForFastForward;
    public ImageButton unlockButton;
    public PlayerView exoplayerView;
    /**
     * Speed in hundredths, for example 125 for 1.25x. A new one is made each time the speed dialog
     * opens.
     */
    public AtomicInteger speedValue;
    public ImageView imageViewForVolumeIcon;
    public TextView textViewForFastForwardAll;
    public int videoCount;
    public TextView textViewForVolume;
    public ImageButton repeatButton;
    public TextView textViewForBrightness;
    public ImageView backButton;
    public AudioManager audioManager;
    /**
     * While true, back presses and all swipe gestures are ignored, and onPause clears it.
     */
    public Boolean locked = Boolean.FALSE;
    public ImageView castButton;
    /**
     * Tracks which of the three modes the crop button last set on exoplayerView, so the next tap
     * can move to the following one.
     */
    public int resizeMode = 0;
    /**
     * Stream volume captured at the start of a right-half vertical swipe. -1 means not yet
     * captured, and it is reset on finger-up.
     */
    public int volumeStart = -1;
    public TextView textViewForFastForwardTarget;
    /**
     * Taken from displayMetrics, which is measured once in onCreate: widthPixels when in portrait,
     * heightPixels otherwise. It sizes the title and splits swipes into left and right halves.
     */
    public int screenWidth;
    public ImageButton lockButton;
    public boolean equalizer;
    public int pendingSeek = 0;
    public ImageButton cropButton;
    public ImageButton nextButton, prevButton;
    public TextView speedLabel;
    public ImageView equalizerButton;

    /**
     * Cancels the dialog first, then opens the overlay-permission settings for this package. The
     * result returns to onActivityResult under request code 2084.
     */
    public void requestOverlayPermission(DialogInterface dialogInterface) {

        dialogInterface.cancel();
        // The request code used in startActivityForResult() to identify
        // the result of the settings activity.
        final int OVERLAY_PERMISSION_REQ_CODE = 2084;
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
        }
        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
    }

    @Override
    public void onClick(View view) {

        // Buttons are told apart by identity against the fields, and onCreate registers this
        // activity as the listener for each of them. The cast button has its own listener instead.
        if (view == backButton) {
            onBackPressed();
        } else if (view == lockButton) {
            // Hides all four control groups and shows only the unlock button. The lock state is
            // stored under "lock" so other code can read it.
            locked = !locked;
            ((LinearLayout) findViewById(R.id.bottom_control)).setVisibility(View.INVISIBLE);
            ((LinearLayout) findViewById(R.id.center_left_control)).setVisibility(View.INVISIBLE);
            ((LinearLayout) findViewById(R.id.top_control)).setVisibility(View.INVISIBLE);
            ((LinearLayout) findViewById(R.id.center_right_control)).setVisibility(View.INVISIBLE);
            unlockButton.setVisibility(View.VISIBLE);
            AppPreferences.getInstance(getApplicationContext()).preferences.edit().putBoolean("lock", true).commit();
        } else if (view == nextButton) {
            // Moving past the last item stops playback and closes the player. Each step releases
            // the old player, builds a new one and carries the current speed over to it.
            currentPosition++;
            if (currentPosition < videoCount) {
                // The old player is stopped and sent message 7 on its internal handler, the same
                // message onBackPressed and onDestroy send while the internal player is not yet
                // released. The field is then replaced by a fresh instance.
                player.stop(false);
                player.impl.internalPlayer.handler.sendEmptyMessage(7);
                player = ExoPlayerFactory.newSimpleInstance(mVideoPlayerActivity.this,
                        new DefaultRenderersFactory(getBaseContext()), new DefaultTrackSelector(),
                        new DefaultLoadControl());
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getBaseContext(),
                        Util.getUserAgent(getBaseContext(), getBaseContext().getString(R.string.app_name)));
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                b4.e_2 drmSessionManager = new b4.e_2();

                f_2.g(true);
                // The index is in range here because the check above compares it with videoCount,
                // the size of this same list.
                Uri videoUri = Uri.parse(playlist.get(currentPosition).path);
                player.prepare(new ExtractorMediaSource(videoUri, dataSourceFactory, drmSessionManager, extractorsFactory,
                        null, 1048576, null, null));

                // The view must be pointed at the new instance, or it would keep showing the
                // player that was just stopped.
                exoplayerView.setPlayer(player);
                player.setPlayWhenReady(true);
                titletext.setText(playlist.get(currentPosition).title);
                // Carries the current speed over to the new instance, and the label is refreshed
                // to match.
                player.setPlaybackParameters(playbackParameters);
                speedLabel.setText(String.format("%sX", playbackSpeed));
                player.seekTo(currentPosition);

            } else {
                player.stop(false);
                finish();
            }

        } else if (view == prevButton) {
            currentPosition--;
            // Pressing prev on the first item makes currentPosition -1, which sends control to the
            // branch below.
            if (currentPosition >= 0) {
                player.stop(false);
                player.impl.internalPlayer.handler.sendEmptyMessage(7);
                player = ExoPlayerFactory.newSimpleInstance(mVideoPlayerActivity.this,
                        new DefaultRenderersFactory(getBaseContext()), new DefaultTrackSelector(),
                        new DefaultLoadControl());
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getBaseContext(),
                        Util.getUserAgent(getBaseContext(),
                        getBaseContext().getString(R.string.app_name)));
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                b4.e_2 drmSessionManager = new b4.e_2();
                f_2.g(true);
                Uri videoUri = Uri.parse(playlist.get(currentPosition).path);
                player.prepare(new ExtractorMediaSource(videoUri, dataSourceFactory, drmSessionManager, extractorsFactory,
                        null, 1048576, null, null));
                exoplayerView.setPlayer(player);
                player.setPlayWhenReady(true);
                titletext.setText(playlist.get(currentPosition).title);
                player.setPlaybackParameters(playbackParameters);
                speedLabel.setText(String.format("%sX", playbackSpeed));
                player.seekTo(currentPosition);

            } else {
                // At the start of the list, prev does not close the player the way next does at
                // the end. It clamps currentPosition to 0 and restarts the first item on a new
                // instance.
                player.stop(false);
                player.impl.internalPlayer.handler.sendEmptyMessage(7);
                currentPosition = 0;
                player = ExoPlayerFactory.newSimpleInstance(mVideoPlayerActivity.this,
                        new DefaultRenderersFactory(getBaseContext()), new DefaultTrackSelector(),
                        new DefaultLoadControl());
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getBaseContext(),
                        Util.getUserAgent(getBaseContext(), getBaseContext().getString(R.string.app_name)));
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                b4.e_2 drmSessionManager = new b4.e_2();
                f_2.g(true);
                Uri videoUri = Uri.parse(playlist.get(0).path);
                player.prepare(new ExtractorMediaSource(videoUri, dataSourceFactory, drmSessionManager, extractorsFactory,
                        null, 1048576, null, null));
                exoplayerView.setPlayer(player);
                player.setPlayWhenReady(true);

                player.seekTo(currentPosition);
                player.setPlaybackParameters(playbackParameters);
                speedLabel.setText(String.format("%sX", playbackSpeed));
                titletext.setText(playlist.get(0).title);
            }
        } else {
            if (view == unlockButton) {
                unlockControls();
            } else if (view == cropButton) {
                // Each tap moves the mode 0 to 3, 3 to 4, then 4 back to 0, with the icons fit,
                // zoom and full in that order. Only these three values are ever assigned, so the
                // cycle cannot stall.
                if (resizeMode == 0) {
                    exoplayerView.setResizeMode(3);
                    resizeMode = 3;
                    cropButton.setImageResource(R.drawable.fit);
                } else if (resizeMode == 3) {
                    exoplayerView.setResizeMode(4);
                    cropButton.setImageResource(R.drawable.zoom);
                    resizeMode = 4;
                } else if (resizeMode == 4) {
                    exoplayerView.setResizeMode(0);
                    cropButton.setImageResource(R.drawable.full);
                    resizeMode = 0;
                }
            } else if (view == speedLabel) {
                // Builds the speed dialog each time the label is tapped.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.playback_dialog);
                dialog.getWindow().setLayout(-1, -2);
                dialog.getWindow().setGravity(17);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageButton decreseSpdBtn = (ImageButton) dialog.findViewById(R.id.sdown);
                ImageButton increseSpdBtn = (ImageButton) dialog.findViewById(R.id.sup);
                speedText = (TextView) dialog.findViewById(R.id.dspeed);
                // The saved speed is turned into hundredths, for example 1.5 becomes 150; the int
                // cast drops any fraction. The two buttons get listeners built on this activity.
                speedValue = new AtomicInteger((int) (100.0f * AppPreferences.getInstance(this).preferences.getFloat("last_speed", 1.0f)));
                speedText.setText(Integer.toString(speedValue.get()));
                decreseSpdBtn.setOnClickListener(new SpeedDownListener(this));
                increseSpdBtn.setOnClickListener(new SpeedUpListener(this));
                dialog.show();
            } else if (view == repeatButton) {
                Context context = getApplicationContext();
                // Reads the "start" flag, which defaults to true, from the package-named
                // preferences. When it is true, repeat mode 0 is set and next/prev are re-enabled.
                // Otherwise mode 1 is set and next/prev are disabled so one item loops, and the
                // repeat-one preference records which case was chosen.
                if (context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("start", true)) {
                    repeatButton.setImageResource(R.drawable.repeat);
                    player.setRepeatMode(0);
                    nextButton.setImageResource(R.drawable.v_next);
                    prevButton.setImageResource(R.drawable.previous);
                    nextButton.setClickable(true);
                    prevButton.setClickable(true);
                    AppPreferences.setRepeatOne(getApplicationContext(), false);
                } else {
                    repeatButton.setImageResource(R.drawable.repeatone);
                    player.setRepeatMode(1);
                    nextButton.setImageResource(R.drawable.next1);
                    prevButton.setImageResource(R.drawable.previous1);
                    prevButton.setClickable(false);
                    nextButton.setClickable(false);
                    AppPreferences.setRepeatOne(getApplicationContext(), true);
                }
            } else if (view == rotationButton) {
                // Flips between portrait and sensor landscape based on the orientation in effect
                // now.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (view == equalizerButton) {
                int audioSessionId = player.audioSessionId;
                Log.v("sessionId", "" + audioSessionId);
                // A session id of 0 is treated as no audio and only shows a toast. Otherwise
                // colours are set on static fields of y1.a_2 before the instance is built, and the
                // session id goes into its arguments under "audio_session_id". It is then added by
                // a transaction under the tag "eq".
                if (audioSessionId == 0) {
                    Toast.makeText(this, "No Sound", Toast.LENGTH_SHORT).show();
                } else {
                    y1.a_2.w0 = c0.a_2.b(this, R.color.equalizerTheme);
                    y1.a_2.u0 = c0.a_2.b(this, R.color.white);
                    c0.a_2.b(this, R.color.playingCardColor);
                    c0.a_2.b(this, R.color.primaryDarkColor);
                    y1.a_2.v0 = c0.a_2.b(this, R.color.white);
                    Bundle args = new Bundle();
                    args.putInt("audio_session_id", audioSessionId);
                    y1.a_2 equalizerFragment = new y1.a_2();
                    equalizerFragment.T(args);
                    j_2 fragmentManager = getSupportFragmentManager();
                    equalizerFragment.d0 = false;
                    equalizerFragment.e0 = true;
                    k_2 fragmentManagerImpl = (k_2) fragmentManager;
                    Objects.requireNonNull(fragmentManagerImpl);
                    r0.a_2 transaction = new r0.a_2(fragmentManagerImpl);
                    transaction.c(0, equalizerFragment, "eq", 1);
                    transaction.e();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check if this activity returns the overlay permission -> Android 6.0+
        final int OVERLAY_PERMISSION_REQ_CODE = 2084;

        // Any result with code 2084 shows the permissions dialog and finishes this activity,
        // whatever resultCode says. Every other code goes to the superclass.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GO TO SETTINGS", new OpenSettingsListener(this));
            builder.setNegativeButton("Cancel", new CancelDialogListener(this)).show();
            finish();
        } else {
            // Let the super method handle the result
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // displayMetrics is not re-measured here, so screenWidth comes from the values captured in
        // onCreate. The title then gets the full width in landscape and a seventh of screenWidth
        // in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = displayMetrics.widthPixels;
            setTitleQuarterWidth();
        } else {
            screenWidth = displayMetrics.heightPixels;
            setTitleFullWidth();
        }

        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTitleFullWidth();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setTitleQuarterWidth();
        }
    }

    /**
     * At or below 100 the step is 5, and a result under 24 is undone. So from 25 the speed stays
     * at 25, and from 30 it becomes 25. Above 100 the step is 10, for example 110 becomes 100.
     */
    public void decreaseSpeed(AtomicInteger spd) {
        if (spd.get() <= 100) {
            spd.set(spd.get() - 5);
            if (spd.get() < 24) {
                spd.set(spd.get() + 5);

            }

        } else {
            spd.set(spd.get() - 10);

        }
        // The new value is applied even when the lower bound left it unchanged.
        applySpeed(spd.get());
    }

    /**
     * Cancels the timer as the activity finishes so PlayerTimerTask stops firing. Clearing the
     * field lets onDestroy skip a second cancel.
     */
    @Override
    public void finish() {
        super.finish();
        Timer tim = timer;
        if (tim != null) {
            tim.cancel();
            timer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While locked, back does nothing at all and the activity stays open.
        if (!locked) {
            // Tears the player down by hand through its internal fields: it gives up audio focus,
            // logs the release and releases the internal player. It then clears pending events,
            // resets the playback state and detaches the surface and media source.
            player.verifyApplicationThread();
            player.audioFocusManager.abandonFocus(true);
            ExoPlayerImpl internalPlayer = player.impl;
            Objects.requireNonNull(internalPlayer);
            StringBuilder message = new StringBuilder().append("Release ");
            message.append(Integer.toHexString(System.identityHashCode(internalPlayer)));
            message.append(" [");
            message.append("ExoPlayerLib/2.10.5");
            message.append("] [");
            message.append(Util.DEVICE_DEBUG_INFO);
            message.append("] [");
            String modules;
            synchronized (ExoPlayerLibraryInfo.class) {
                modules = ExoPlayerLibraryInfo.registeredModulesString;
            }
            message.append(modules);
            message.append("]");
            Log.i("ExoPlayerImpl", message.toString());
            ExoPlayerImplInternal exoPlayerImplInternal = internalPlayer.internalPlayer;
            // This waits on the internal object until its released flag is set. An interrupt doesn't end
            // the wait, but the thread's interrupt status is restored afterwards.
            synchronized (exoPlayerImplInternal) {
                if (!exoPlayerImplInternal.released) {
                    exoPlayerImplInternal.handler.sendEmptyMessage(7);
                    boolean interrupted = false;
                    while (!exoPlayerImplInternal.released) {
                        try {
                            exoPlayerImplInternal.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            internalPlayer.eventHandler.removeCallbacksAndMessages(null);
            // The state is reset only after the internal player reports released, so nothing on
            // its thread can overwrite it.
            internalPlayer.playbackState = internalPlayer.getResetPlaybackState(false, false, 1);
            player.removeSurfaceCallbacks();
            Surface surface = player.surface;
            // The surface is released only when player.ownsSurface is set. The reference is cleared
            // either way.
            if (surface != null) {
                if (player.ownsSurface) {
                    surface.release();
                }
                player.surface = null;
            }
            MediaSource mediaSource = player.mediaSource;
            if (mediaSource != null) {
                mediaSource.removeEventListener(player.mediaPlayerEvents);
                player.mediaSource = null;
            }
            if (player.isPriorityTaskManagerRegistered) {
                throw null;
            }
            player.mediaPlayerHookup.detach(player.mediaPlayerEvents);
            player.currentCues = Collections.emptyList();
            // The result is set before back handling continues so the caller receives RESULT_OK.
            // The ad object is also told about the back press.
            setResult(RESULT_OK);
            getOnBackPressedDispatcher().onBackPressed();
            startAppAd.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_video_player);
        exoplayerView = (PlayerView) findViewById(R.id.player_view);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        castButton = (ImageView) findViewById(R.id.ivCast);
        castButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses playback if it is running. It then turns Wi-Fi on when it is off and
                // opens the cast settings in both cases.
                if (player != null) {
                    if (player.isPlaying()) player.setPlayWhenReady(false);
                }
                if (wifiManager.isWifiEnabled()) {
                    openCastSettings();
                } else
                    {
                    wifiManager.setWifiEnabled(true);
                    openCastSettings();
                }
            }
        });


        ConstraintLayout mainLayout = (ConstraintLayout) findViewById(R.id.mainLayout);
        titletext = (TextView) findViewById(R.id.title);
        rotationButton = (ImageButton) findViewById(R.id.rotate);
        lockButton = (ImageButton) findViewById(R.id.lock);
        unlockButton = (ImageButton) findViewById(R.id.unlock);
        cropButton = (ImageButton) findViewById(R.id.exo_crop);
        backButton = (ImageView) findViewById(R.id.back);
        TextView aspectText = (TextView) findViewById(R.id.text);
        speedLabel = (TextView) findViewById(R.id.pspeed);
        repeatButton = (ImageButton) findViewById(R.id.repeat);
        equalizerButton = (ImageView) findViewById(R.id.equalizer);
        nextButton = (ImageButton) findViewById(R.id.next);
        prevButton = (ImageButton) findViewById(R.id.prev);
        imageViewForVolumeIcon = (ImageView) findViewById(R.id.app_video_volume_icon);
        ImageView imageViewForBrightnessIcon = (ImageView) findViewById(R.id.app_video_brightness_icon);
        textViewForBrightness = (TextView) findViewById(R.id.app_video_brightness);
        textViewForFastForward = (TextView) findViewById(R.id.app_video_fastForward);
        textViewForFastForwardAll = (TextView) findViewById(R.id.app_video_fastForward_all);
        textViewForFastForwardTarget = (TextView) findViewById(R.id.app_video_fastForward_target);
        textViewForVolume = (TextView) findViewById(R.id.app_video_volume);
        linearLayoutForBrightnessBox = (LinearLayout) findViewById(R.id.app_video_brightness_box);
        LayoutForFastForwardBox = (LinearLayout) findViewById(R.id.app_video_fastForward_box);
        linearLayoutForVolumeBox = (LinearLayout) findViewById(R.id.app_video_volume_box);
        // The position arrives as a String and is parsed here; a missing or non-numeric value
        // throws.
        currentPosition = Integer.valueOf(getIntent().getStringExtra("position"));
        equalizer = getIntent().getBooleanExtra("isEqualizerShow", true);
        Bundle bundle2 = getIntent().getBundleExtra("Bundle");
        videos = (ArrayList<VideoItem>) bundle2.getSerializable("videos");
        // playlist and videos become the same list object here.
        playlist = videos;
        videoCount = videos.size();
        // A portrait start asks for sensor landscape straight away.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Restores the last brightness, 0.5 when none is saved, and applies it to the window
        // further down.
        brightness = AppPreferences.getInstance(this).preferences.getFloat("last_brightness", 0.5f);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        playbackSpeed = AppPreferences.getInstance(this).preferences.getFloat("last_speed", 1.0f);
        playbackParameters = new PlaybackParameters(playbackSpeed, 1.0f, false);
        speedLabel.setText(String.format("%sX", playbackSpeed));
        // Writing the loaded speed straight back means "last_speed" exists from the first run, at
        // 1.0 by default.
        AppPreferences.getInstance(getApplicationContext()).preferences.edit().putFloat("last_speed", playbackSpeed).commit();
        // getRealMetrics measures the full display including system bars. These metrics are not
        // refreshed later.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics = new DisplayMetrics());
        AudioManager audioManager2 = audioManager;
        // maxVolume is the scale for the volume swipe, where a drag over the full view height
        // spans the whole range.
        maxVolume = audioManager2.getStreamMaxVolume(3);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        layoutParams = attributes;
        attributes.screenBrightness = brightness;
        getWindow().setAttributes(layoutParams);
        // Same source pipeline the next and prev buttons rebuild on each change of item.
        player = ExoPlayerFactory.newSimpleInstance(mVideoPlayerActivity.this,
                new DefaultRenderersFactory(getBaseContext()), new DefaultTrackSelector(),
                new DefaultLoadControl());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getBaseContext(),
                Util.getUserAgent(getBaseContext(), getBaseContext().getString(R.string.app_name)));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        b4.e_2 drmSessionManager = new b4.e_2();

        f_2.g(true);
        // currentPosition from the intent must lie inside the list, or get throws.
        Uri videoUri = Uri.parse(videos.get(currentPosition).path);
        player.prepare(new ExtractorMediaSource(videoUri, dataSourceFactory, drmSessionManager, extractorsFactory,
                null, 1048576, null, null));
        exoplayerView.setPlayer(player);
        player.setPlayWhenReady(true);
        player.setPlaybackParameters(playbackParameters);
        player.seekTo(currentPosition);
        backButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        speedLabel.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        rotationButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        equalizerButton.setOnClickListener(this);
        speedLabel.setText(String.format("%sX", playbackSpeed));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = displayMetrics.widthPixels;
            setTitleQuarterWidth();
        } else {
            screenWidth = displayMetrics.heightPixels;
            setTitleFullWidth();
        }
        if (videos != null) {
            titletext.setText(videos.get(currentPosition).title);
        } else {
            TextView textView2 = titletext;
            String str = "";
            // Takes the last path segment for file URIs and the _display_name column for content
            // URIs. Any other scheme gives an empty title.
            String scheme = getIntent().getData().getScheme();
            if (scheme.equals("file")) {
                str = getIntent().getData().getLastPathSegment();
            } else if (scheme.equals("content")) {
                String str2 = "_display_name";
                Cursor cursor = getContentResolver().query(getIntent().getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    str = cursor.getString(cursor.getColumnIndex(str2));
                }
            }
            textView2.setText(str);
        }
        Player.EventListener playerListener = new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean value) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // The player holds only the item at currentPosition, so its window index counts
                // from there. This keeps currentPosition on the item actually playing, so the next
                // and prev buttons step from it.
                int windowIndex = currentPosition + player.getCurrentWindowIndex();
                if (windowIndex != currentPosition) {
                    currentPosition = windowIndex;
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onRepeatModeChanged(int value) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Stops without resetting, so the player keeps its media.
                player.stop(false);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean value) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                // Only playWhenReady decides the outcome; the state value does not change which
                // way paused is set.
                if (playWhenReady && state == 3) {
                    paused = false;
                } else if (playWhenReady) {
                    paused = false;
                } else {
                    paused = true;
                }
            }
        };
        player.verifyApplicationThread();
        // The listener is added straight into the impl list after the thread check, and
        // addIfAbsent keeps it from being added twice.
        player.impl.listeners.addIfAbsent(new BasePlayer.ListenerHolder(playerListener));
        GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());
        exoplayerView.setClickable(true);
        exoplayerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The gesture detector sees each event first and handles downs and scrolls.
                if (gestureDetector.onTouchEvent(motionEvent)) {
                    return true;
                }
                // onSingleTapUp and onFling return false, so finger-up reaches this branch. It
                // resets both start values so the next swipe re-reads them, and hides the three
                // overlays.
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    volumeStart = -1;
                    brightnessStart = -1.0f;
                    linearLayoutForBrightnessBox.setVisibility(View.GONE);
                    linearLayoutForVolumeBox.setVisibility(View.GONE);
                    LayoutForFastForwardBox.setVisibility(View.GONE);
                }
                // Returning false lets the clickable view continue its own handling.
                return false;
            }
        });
        timer = new Timer();
        // First run after 60 seconds, then every 60 seconds. The timer is cancelled in finish and
        // onDestroy.
        timer.scheduleAtFixedRate(new PlayerTimerTask(this), 60000L, 60000L);
        // Hidden only when the intent sets "isEqualizerShow" to false; it is shown when the extra
        // is missing.
        if (equalizer) {
            equalizerButton.setVisibility(View.VISIBLE);
        } else if (!equalizer) {
            equalizerButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer here too, in case finish never ran and left it set.
        Timer tim = timer;
        if (tim != null) {
            tim.cancel();
        }
        // However the screen ends, the player is released, unless back has already done so.
        if (!player.impl.internalPlayer.released) {
            player.impl.internalPlayer.handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void onPause() {
        // Unlocks on pause so the controls are visible when the user returns, and stops playback
        // without discarding the player.
        if (locked) {
            unlockControls();
        }
        if (player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getApplicationContext();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("start", true);
    }

    /**
     * Tries three routes in order: the Wi-Fi display settings action, a launch intent for a fixed
     * package name, then the cast settings action. It shows a toast only if all three fail.
     */
    public void openCastSettings() {
        Intent intent;

        try {

            intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(intent);

        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            try {
                //For Samsung devices
                final Intent samsung1 = getPackageManager().getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
                startActivity(samsung1);
            } catch (Exception e) {
                // Any exception from the second route, including a missing package, falls through
                // to the cast settings action.
                try {
                    //If other device
                    intent = new Intent("android.settings.CAST_SETTINGS");
                    startActivity(intent);
                } catch (Exception e1) {
                    Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Milliseconds to clock text, with the hour shown only when nonzero. For example 3725000 gives
     * "01:02:05" and 65000 gives "01:05".
     */
    public final String formatTime(long j) {
        int i = (int) (j / 1000);
        int i2 = i % 60;
        int i3 = (i / 60) % 60;
        int i4 = i / 3600;
        return i4 > 0 ? String.format("%02d:%02d:%02d", i4, i3, i2) : String.format("%02d:%02d", i3, i2);
    }

    /**
     * Below 100 the step is 5, otherwise 10, and a result over 401 is undone. So 95 becomes 100,
     * 100 becomes 110, and 400 stays at 400 because 410 is rolled back.
     */
    public void increaseSpeed(AtomicInteger spd) {
        if (spd.get() < 100) {
            spd.set(spd.get() + 5);
        } else {
            spd.set(spd.get() + 10);
            if (spd.get() > 401) {
                spd.set(spd.get() - 10);

            }

        }
        applySpeed(spd.get());
    }

    /**
     * speedText is only assigned when the speed dialog opens, so this must not run before that.
     */
    public final void applySpeed(int speed) {
        speedText.setText(Integer.toString(speed));
        // Hundredths to a multiplier, for example 125 gives 1.25 and the label "1.25X".
        playbackSpeed = speed / 100.0f;
        speedLabel.setText(String.format("%sX", playbackSpeed));
        playbackParameters = new PlaybackParameters(playbackSpeed, 1.0f, false);
        player.setPlaybackParameters(playbackParameters);
        // Saved so the next start and the next speed dialog both begin from this value.
        AppPreferences.getInstance(getApplicationContext()).preferences.edit().putFloat("last_speed", playbackSpeed).commit();
    }

    public final void setTitleFullWidth() {
        ViewGroup.LayoutParams layoutParams = titletext.getLayoutParams();
        layoutParams.width = screenWidth;
        titletext.setLayoutParams(layoutParams);
    }

    /**
     * Sets the title width to a seventh of screenWidth, for example 154 px when screenWidth is
     * 1080.
     */
    public final void setTitleQuarterWidth() {
        ViewGroup.LayoutParams layoutParams = titletext.getLayoutParams();
        layoutParams.width = screenWidth / 7;
        titletext.setLayoutParams(layoutParams);
    }

    public final void unlockControls() {
        // Flips locked rather than setting it false, so it undoes the flip made by the lock
        // button.
        locked = !locked;
        ((LinearLayout) findViewById(R.id.bottom_control)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.center_left_control)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.top_control)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.center_right_control)).setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.INVISIBLE);
        AppPreferences.getInstance(getApplicationContext()).preferences.edit().putBoolean("lock", false).commit();
    }

    /**
     * Turns one gesture into a volume, brightness or seek change. Its axis and side are fixed by
     * the first scroll step after each down.
     */
    public class GestureListener implements GestureDetector.OnGestureListener {
        /**
         * Set by onDown so that the first onScroll of a gesture records horizontalScroll and
         * rightHalf.
         */
        public boolean scrollPending;
        public boolean horizontalScroll;
        public boolean rightHalf;

        @Override
        public boolean onSingleTapUp(MotionEvent p1) {

            return false;

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // All amounts are measured from the gesture's start point e1, not step by step, so
            // each call recomputes the total change from the captured start values.
            float scrollX = e1.getX();
            float diffY = e1.getY() - e2.getY();
            float diffX = scrollX - e2.getX();
            if (scrollPending) {
                // The axis comes from the first step's distances; ties count as horizontal.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                rightHalf = scrollX > (float) screenWidth * .5f;
                scrollPending = false;
            }
            if (!horizontalScroll) {
                // f is the drag as a fraction of the view height, positive when dragging upward.
                float f = diffY / (float) exoplayerView.getHeight();
                if (!locked) {
                    if (rightHalf) {
                        int streamVolume;
                        if (volumeStart == -1) {
                            volumeStart = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            if (volumeStart < 0) {
                                volumeStart = 0;
                            }
                        }
                        // For example, with maxVolume 15, a start of 6 and a drag up half the
                        // height: 0.5*15 truncates to 7, plus 6 gives 13, then clamped to
                        // 0..maxVolume.
                        int i = (int) (f * (float) maxVolume) + volumeStart;

                        if (i > maxVolume) {
                            streamVolume = maxVolume;
                        } else if (i < 0) {
                            streamVolume = 0;
                        } else {
                            streamVolume = i;
                        }

                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);

                        // 13 of 15 gives 86 after truncation, and 0 shows "off" with the muted
                        // icon.
                        int mVolume = (int) ((double) streamVolume * 1.0D / (double) maxVolume * 100.0D);
                        String s = mVolume + "%";
                        if (mVolume == 0) {
                            s = "off";
                            imageViewForVolumeIcon.setImageResource(R.drawable.ic_volume_off_white_36dp);
                        } else {
                            imageViewForVolumeIcon.setImageResource(R.drawable.ic_volume_up_white_36dp);

                        }


                        linearLayoutForBrightnessBox.setVisibility(View.GONE);
                        linearLayoutForVolumeBox.setVisibility(View.VISIBLE);
                        textViewForVolume.setVisibility(View.VISIBLE);
                        textViewForVolume.setText(s);

                    } else {
                        float attributes;
                        // A window value of 0 or below, such as the negative "use system" value,
                        // is replaced by 0.5.
                        if (brightnessStart < 0.0f) {
                            attributes = getWindow().getAttributes().screenBrightness;
                            brightnessStart = attributes;
                            if (brightnessStart <= 0.0f) {
                                brightnessStart = 0.5f;
                            } else if (brightnessStart < 0.01f) {
                                brightnessStart = 0.01f;
                            }
                        }
                        linearLayoutForBrightnessBox.setVisibility(View.VISIBLE);
                        WindowManager.LayoutParams attributes2 = getWindow().getAttributes();
                        // For example, a start of 0.5 and a drag up a quarter of the height gives
                        // 0.75, shown as "75%", with the result clamped to 0.01..1.
                        attributes2.screenBrightness = brightnessStart + f;
                        if (attributes2.screenBrightness > 1.0f) {
                            attributes2.screenBrightness = 1.0f;
                        } else if (attributes2.screenBrightness < 0.01f) {
                            attributes2.screenBrightness = 0.01f;
                        }
                        textViewForBrightness.setText(((int) (attributes2.screenBrightness * 100.0f)) + "%");
                        getWindow().setAttributes(attributes2);
                        // Saved on every step so the next start restores the last brightness.
                        AppPreferences.getInstance(getApplicationContext()).preferences.edit().putFloat("last_brightness", attributes2.screenBrightness).commit();
                    }
                }
            } else if (!locked) {
                // f3 is positive when dragging right, as a fraction of the view width.
                float f3 = -diffX / (((float) exoplayerView.getWidth()));
                long position = player.getCurrentPosition();
                player.verifyApplicationThread();
                long duration = player.impl.getDuration();
                // At most 100 seconds across the full width, and less near the end. For example,
                // at 30 s of 10 min a quarter-width drag right gives +25 s, a target of 55 s and
                // the text "00:55/10:00".
                long min = Math.min(100000, duration - position);
                long offset = (long) (min * f3);
                long target = offset + position;
                if (target > duration) {
                    target = duration;

                } else if (target <= 0) {
                    offset = -position;
                    target = 0;

                }
                // The cast applies before the division, so offsets under one second give 0 and
                // nothing is shown or seeked.
                int i2 = (int) offset / 1000;
                if (i2 != 0) {
                    LayoutForFastForwardBox.setVisibility(View.VISIBLE);
                    textViewForFastForward.setText((i2 > 0 ? "+" : "") + i2 + "s");
                    textViewForFastForwardTarget.setText(formatTime(target) + "/");
                    textViewForFastForwardAll.setText(formatTime(duration));
                    player.seekTo(target);
                }
            }
            // Every scroll is reported as consumed, even while locked.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent p1) {
            // Each new gesture re-arms axis selection.
            scrollPending = true;
            int actionMask = p1.getAction();
            if (actionMask == MotionEvent.ACTION_DOWN) {
                // Toggles the controller from the view's activated state on each touch down.
                if (exoplayerView.isActivated()) {
                    exoplayerView.hideController();
                } else {
                    PlayerView playerView = exoplayerView;
                    playerView.showController(playerView.shouldShowControllerIndefinitely());
                }
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent p1) {

        }

        @Override
        public void onLongPress(MotionEvent p1) {

        }

        @Override
        public boolean onFling(MotionEvent p1, MotionEvent p2, float p3, float p4) {

            return false;

        }
    }
}
