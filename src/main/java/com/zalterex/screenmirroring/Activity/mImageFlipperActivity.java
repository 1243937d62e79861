/*
 * Shows pictures of a folder one at a time, from a list and a starting index passed in the intent.
 * A gesture detector on the picture turns mostly sideways flings into steps through the list.
 * showPicture reloads the view from the shared position field after each step.
 */
package com.zalterex.screenmirroring.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalterex.screenmirroring.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import models.ImageItem;

/**
 * Shows one picture of a folder. Swiping left shows the next picture, swiping right the previous.
 */
public class mImageFlipperActivity extends AppCompatActivity {

    public ArrayList<ImageItem> pics;
    public int position;
    public ImageView picture;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_flipper);
        // The intent needs a "Bundle" extra holding a serializable "pics" list, and a "position"
        // string such as "1". If the extra is missing or the position is not a number, this
        // throws.
        pics = (ArrayList<ImageItem>) getIntent().getBundleExtra("Bundle").getSerializable("pics");
        position = Integer.parseInt(getIntent().getStringExtra("position"));
        picture = findViewById(R.id.ivPicture);
        showPicture();

        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the touch listener return true. The picture then
                // keeps receiving the move and up events that onFling needs.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector can report a fling without its starting event, and then there is no
                // distance to measure.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Only a mostly sideways swipe flips.
                if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A left swipe (dx < 0) steps forward. With pics c, b, a at position 1, a drag
                // from x 300 to x 50 gives dx -250 and shows a at position 2. A further left swipe
                // computes 3, which is out of range, so nothing changes, but the fling still
                // counts as handled.
                int next = dx < 0 ? position + 1 : position - 1;
                if (next >= 0 && next < pics.size()) {
                    position = next;
                    showPicture();
                }
                return true;
            }
        });
        picture.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        findViewById(R.id.ivBackarrow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void showPicture() {
        picture.setImageURI(Uri.fromFile(new File(pics.get(position).path)));
    }
}
