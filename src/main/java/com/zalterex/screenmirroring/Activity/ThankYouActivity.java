package com.zalterex.screenmirroring.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalterex.screenmirroring.R;

/**
 * Shown when the user confirms exit: thanks them, then closes the app after 2 seconds.
 */
public class ThankYouActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }
}
