/*
 * Shows the privacy policy page in a WebView, with JavaScript on and the page fitted to its width
 * and zoomable. Links with an http or https scheme load inside the view, and others are passed to
 * other apps through an ACTION_VIEW intent. Both the back arrow and the action bar's home item
 * leave the screen.
 */
package com.zalterex.screenmirroring.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalterex.screenmirroring.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity implements View.OnClickListener {
    public WebView webView;
    /**
     * Loaded once in onCreate; a null value skips loading.
     */
    public String homeUrl = "https://policy-site.example/";
    public ImageView backArrowView;

    public void onClick(View view) {
        if (view.getId() == R.id.ivBackarrow) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.activity_webs);
        backArrowView=findViewById(R.id.ivBackarrow);
        backArrowView.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            // Passing the same value as option and mask turns on just that option, so the two
            // calls add the home icon and then the up arrow without clearing each other.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            getSupportActionBar().setTitle("Privacy Policy");
        }
        this.webView = (WebView) findViewById(R.id.wvprivacy);

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Scale 1 together with overview mode and the wide viewport makes the page open zoomed out
        // to its full width.
        this.webView.setInitialScale(1);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // 33554432 is View.SCROLLBARS_OUTSIDE_OVERLAY.
        this.webView.setScrollBarStyle(33554432);
        this.webView.setScrollbarFadingEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setWebViewClient(new WebViewClient() {
            // Shows the error description from the older onReceivedError callback as a short
            // toast, since duration 0 is LENGTH_SHORT.
            public void onReceivedError(WebView webView, int i, String str, String str2) {
                Toast.makeText(WebActivity.this, str, 0).show();
            }

            // non-http links are handed to other apps
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning false lets the WebView load web links itself; returning true below
                // tells it the URL was handled here.
                if (str.startsWith("http:") || str.startsWith("https:")) {
                    return false;
                }
                // A scheme that no app handles is left unopened.
                try {
                    WebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        String str = this.homeUrl;
        if (str != null) {
            this.webView.loadUrl(str);
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the up arrow turned on in onCreate.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

}
