// Stand-in for the equalizer dialog: a SeekBar per band of an Equalizer on the player's audio session, levels drawn as a curve.
package y1;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import chartmodel.ChartPoint;
import chartmodel.DotPoint;
import chartmodel.LineSet;

import com.db.chart.view.LineChartView;

import java.util.Locale;

/** Reads the session id from its arguments under "audio_session_id". */
public class a_2 extends DialogFragment {
    /** Colours, set by the player before showing: title text, band labels, curve and controls. */
    public static int u0 = Color.WHITE;
    public static int v0 = Color.LTGRAY;
    public static int w0 = Color.CYAN;
    /** Dismissed and shown-by-me flags, set by the caller before adding it (as show() would). */
    public boolean d0;
    public boolean e0;

    private Equalizer eq;
    private short min;
    private short max;
    /** The band levels, kept here as they are set. */
    private short[] levels;
    private LineChartView chart;
    private final LineSet curve = new LineSet();

    /** Sets the arguments. */
    public void T(Bundle args) {
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Context ctx = getActivity();
        float dp = getResources().getDisplayMetrics().density;
        eq = new Equalizer(0, getArguments().getInt("audio_session_id"));
        eq.setEnabled(true);
        short[] range = eq.getBandLevelRange();
        min = range[0];
        max = range[1];
        levels = eq.getProperties().bandLevels;
        int bands = levels.length;

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF212121);
        int pad = (int) (16 * dp);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(ctx);
        title.setText("Equalizer");
        title.setTextColor(u0);
        root.addView(title);

        chart = new LineChartView(ctx, null);
        curve.smooth = true;
        curve.color = w0;
        curve.thickness = 3 * dp;
        for (int b = 0; b < bands; b++) {
            curve.addPoint(new DotPoint(0, 0));
        }
        chart.addData(curve);
        chart.addOnLayoutChangeListener((v, l, t, r, bottom, ol, ot, or, ob) -> drawCurve());
        root.addView(chart, new LinearLayout.LayoutParams(-1, (int) (120 * dp)));

        ColorStateList tint = ColorStateList.valueOf(w0);
        for (short b = 0; b < bands; b++) {
            final short band = b;
            LinearLayout row = new LinearLayout(ctx);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(ctx);
            int hz = eq.getCenterFreq(band) / 1000;
            label.setText(hz < 1000 ? hz + " Hz" : String.format(Locale.US, "%.1f kHz", hz / 1000f));
            label.setTextColor(v0);
            row.addView(label, new LinearLayout.LayoutParams((int) (64 * dp), -2));
            SeekBar bar = new SeekBar(ctx);
            bar.setMax(max - min);
            bar.setProgress(levels[band] - min);
            bar.setProgressTintList(tint);
            bar.setThumbTintList(tint);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    levels[band] = (short) (progress + min);
                    eq.setBandLevel(band, levels[band]);
                    drawCurve();
                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar s) {
                }
            });
            row.addView(bar, new LinearLayout.LayoutParams(0, -2, 1));
            root.addView(row);
        }
        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(root);
        return scroll;
    }

    /** Places the levels in the chart's bounds: bands evenly across, max level at the top, then redraws. */
    private void drawCurve() {
        float inset = chart.dotRegionRadius;
        float w = chart.getWidth() - 2 * inset;
        float h = chart.getHeight() - 2 * inset;
        int n = curve.size();
        for (int b = 0; b < n; b++) {
            ChartPoint p = curve.getPoint(b);
            p.x = inset + w * b / (n - 1);
            p.y = inset + (max == min ? h / 2 : h * (max - levels[b]) / (max - min));
        }
        chart.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eq != null) {
            eq.release();
        }
    }
}
