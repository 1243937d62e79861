// Stand-in for ExoPlayer's PlayerView: a SimpleExoPlayer's video in a SurfaceView, under its XML children as the controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** Resize modes: 0 fit, 3 fill, 4 zoom. The view is activated while the controller shows. */
public class PlayerView extends FrameLayout {
    private final SurfaceView video;
    private final FrameLayout controller;
    private final Runnable hide = this::hideController;
    private SimpleExoPlayer player;
    private int resizeMode;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new SurfaceView(context);
        controller = new FrameLayout(context);
        addView(video);
    }

    /** Moves the XML children into the controller overlay, which starts shown. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            controller.addView(child);
        }
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setActivated(true);
    }

    /** Fits the video's aspect (the view's own while unknown) as the resize mode says, centred. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left;
        int h = bottom - top;
        if (w == 0 || h == 0) {
            return;
        }
        float aspect = player == null ? 0 : player.videoAspect();
        if (aspect == 0) {
            aspect = (float) w / h;
        }
        int sw = w;
        int sh = h;
        if (resizeMode != 3) {
            // Fit: full width when the video is wider than the view; zoom: full width when narrower.
            if ((aspect > (float) w / h) == (resizeMode == 0)) {
                sh = Math.round(w / aspect);
            } else {
                sw = Math.round(h * aspect);
            }
        }
        int x = (w - sw) / 2;
        int y = (h - sh) / 2;
        video.measure(MeasureSpec.makeMeasureSpec(sw, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(sh, MeasureSpec.EXACTLY));
        video.layout(x, y, x + sw, y + sh);
    }

    public void setResizeMode(int mode) {
        resizeMode = mode;
        requestLayout();
    }

    /** Shows player's video here (and stops showing the previous player's). */
    public void setPlayer(SimpleExoPlayer p) {
        if (player != null) {
            player.removeSurfaceCallbacks();
        }
        player = p;
        p.setVideoSurfaceHolder(video.getHolder(), this::requestLayout);
        requestLayout();
    }

    /** Hides the controller. */
    public void hideController() {
        removeCallbacks(hide);
        controller.setVisibility(INVISIBLE);
        setActivated(false);
    }

    /** Shows the controller, hiding it again after 5 s unless showIndefinitely. */
    public void showController(boolean showIndefinitely) {
        removeCallbacks(hide);
        controller.setVisibility(VISIBLE);
        setActivated(true);
        if (!showIndefinitely) {
            postDelayed(hide, 5000);
        }
    }

    /** Whether the controller should stay shown: no player, or not playing. */
    public boolean shouldShowControllerIndefinitely() {
        return player == null || !player.isPlaying();
    }
}
