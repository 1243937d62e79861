/*
 * Home screen with Start, Share and Privacy Policy entries, plus an exit dialog that carries a
 * five-star rating row. onCreate binds the views, checks permissions and, on first launch, shows
 * AdTargeting's gender dialog; on later launches it starts StartApp with the stored age and gender
 * and loads ads, or shows the dialog again if either value is missing. The first-launch flag and
 * the profile live in the "StartAppPrefrence" shared preferences, reached through AdTargeting's
 * static prefs and editor. onClick routes the three entries, and an Appnext interstitial loaded in
 * onCreate is shown when Start is tapped, if it has loaded by then.
 */
package com.zalterex.screenmirroring.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdTargeting;

import com.appnext.ads.interstitial.Interstitial;
import com.zalterex.screenmirroring.R;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import androidx.appcompat.app.AppCompatActivity;

import listener.AdLoadListener;

import permission.PermissionHelper;

public class StartScreen extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout startLayout,shareLayout;
    public FrameLayout nativeAdContainer;
    public ImageView bannerView;
    public Activity activity;
    public TextView privacyPolicyView;
    public Interstitial interstitialAd;
    /**
     * Store link sent as the text of the share intent; openPlayStore builds its own market: URI
     * from the package name instead.
     */
    public String appUrl="https://play.google.com/store/apps/details?id=com.zalterex.screenmirroring&hl=en";
    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly: each press builds and shows a new dialog.
        // Tapping outside or "no" only dismisses it, and "yes" opens ThankYouActivity.
        final Dialog starRatingDilog = new Dialog(this);
        starRatingDilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        starRatingDilog.setContentView(R.layout.back_dialog);
        starRatingDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        starRatingDilog.setCanceledOnTouchOutside(true);
        TextView textView = (TextView) starRatingDilog.findViewById(R.id.alertTxtv);
        TextView textView1 = (TextView) starRatingDilog.findViewById(R.id.btn_no);
        TextView textView2 = (TextView) starRatingDilog.findViewById(R.id.btn_yes);
        final ImageView ivStar1 = (ImageView) starRatingDilog.findViewById(R.id.smile_1);
        final ImageView ivStar2 = (ImageView) starRatingDilog.findViewById(R.id.smile_2);
        final ImageView ivStar3 = (ImageView) starRatingDilog.findViewById(R.id.smile_3);
        final ImageView ivStar4 = (ImageView) starRatingDilog.findViewById(R.id.smile_4);
        final ImageView ivStar5 = (ImageView) starRatingDilog.findViewById(R.id.smile_5);
        // Each star listener fills stars 1 to n and empties the rest, so tapping star 3 shows
        // three filled stars. Only stars 4 and 5 go on to openPlayStore, and no rating value is
        // kept.
        View.OnClickListener streOnClick =new View.OnClickListener() {
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_fill);
                ivStar2.setImageResource(R.drawable.ic_star_unfill);
                ivStar3.setImageResource(R.drawable.ic_star_unfill);
                ivStar4.setImageResource(R.drawable.ic_star_unfill);
                ivStar5.setImageResource(R.drawable.ic_star_unfill);
            }
        };

        ivStar1.setOnClickListener(streOnClick);
        ivStar2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_fill);
                ivStar2.setImageResource(R.drawable.ic_star_fill);
                ivStar3.setImageResource(R.drawable.ic_star_unfill);
                ivStar4.setImageResource(R.drawable.ic_star_unfill);
                ivStar5.setImageResource(R.drawable.ic_star_unfill);

            }
        });
        ivStar3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_fill);
                ivStar2.setImageResource(R.drawable.ic_star_fill);
                ivStar3.setImageResource(R.drawable.ic_star_fill);
                ivStar4.setImageResource(R.drawable.ic_star_unfill);
                ivStar5.setImageResource(R.drawable.ic_star_unfill);
            }
        });
        ivStar4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_fill);
                ivStar2.setImageResource(R.drawable.ic_star_fill);
                ivStar3.setImageResource(R.drawable.ic_star_fill);
                ivStar4.setImageResource(R.drawable.ic_star_fill);
                ivStar5.setImageResource(R.drawable.ic_star_unfill);
                openPlayStore();
            }
        });
        ivStar5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_fill);
                ivStar2.setImageResource(R.drawable.ic_star_fill);
                ivStar3.setImageResource(R.drawable.ic_star_fill);
                ivStar4.setImageResource(R.drawable.ic_star_fill);
                ivStar5.setImageResource(R.drawable.ic_star_fill);
                openPlayStore();
            }
        });
       textView.setText("Are you sure you want to Exit ?");
        textView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                starRatingDilog.dismiss();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(StartScreen.this, ThankYouActivity.class);
                // Confirming exit opens ThankYouActivity; this screen is not finished here.
                startActivity(intent);
            }
        });
        starRatingDilog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        startLayout=findViewById(R.id.llStart);
        startLayout.setOnClickListener(this);
        shareLayout=findViewById(R.id.llShare);
        shareLayout.setOnClickListener(this);

         privacyPolicyView=findViewById(R.id.tvPrivacyPolicy);
         privacyPolicyView.setOnClickListener(this);

        activity=StartScreen.this;
        // The return value is not used here; the Share entry calls checkPermission again before it
        // writes to the media store.
        PermissionHelper.checkPermission(activity);
         nativeAdContainer=findViewById(R.id.flNativeAd);
         bannerView=findViewById(R.id.ivBanner);

        // The anonymous subclass overrides nothing, so any callback it receives runs
        // AdLoadListener's own behaviour.
        AdLoadListener loadAdsListener = new AdLoadListener() {
        };

        // Sets both static fields of AdTargeting in one step, so later AdTargeting calls read and
        // write the same preference file; mode 0 is MODE_PRIVATE.
        AdTargeting.editor = (AdTargeting.prefs = getSharedPreferences("StartAppPrefrence", 0)).edit();

        if (AdTargeting.prefs.getBoolean("isFirstTimeGenderDialog", true)) {
            AdTargeting.showGenderDialog(StartScreen.this, loadAdsListener);
            // putBoolean only stages the change on the editor; it reaches storage once apply or
            // commit runs on that same editor.
            AdTargeting.editor.putBoolean("isFirstTimeGenderDialog", false);
        } else {
            // Both keys must be stored; if either is missing, the user goes back through the
            // gender dialog.
            if (AdTargeting.prefs.contains("age") && AdTargeting.prefs.contains("gender")) {
                // Any stored gender other than "male" (case ignored), including the empty default,
                // is sent as FEMALE. The age passed comes from AdTargeting.age, not from the
                // stored "age" key.
                if (AdTargeting.prefs.getString("gender", "").equalsIgnoreCase("male")) {
                    StartAppSDK.init(this,getResources().getString(R.string.startApp), new SDKAdPreferences().setAge(AdTargeting.age).setGender(SDKAdPreferences.Gender.MALE),false);
                } else {
                    StartAppSDK.init(this,getResources().getString(R.string.startApp), new SDKAdPreferences().setAge(AdTargeting.age).setGender(SDKAdPreferences.Gender.FEMALE),false);
                }
                AdTargeting.loadAds(loadAdsListener);
            } else {
                AdTargeting.showGenderDialog(StartScreen.this, loadAdsListener);
            }

        }
        // Loaded here so that a tap on Start can show it; nothing in this class loads a new one
        // after it has been shown.
        interstitialAd=new Interstitial(StartScreen.this,getResources().getString(R.string.appNextAppId));
        interstitialAd.loadAd();
        interstitialAd.setBackButtonCanClose(true);

    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llStart:
                // The option screen is started first and the ad is shown after it; with no loaded
                // ad, the tap only navigates.
                startActivity(new Intent(StartScreen.this,OptionChooseActivity.class));
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.showAd();
                }
                break;
            case R.id.llShare:
                // Sharing happens only when checkPermission returns true; otherwise the tap does
                // nothing.
                if (PermissionHelper.checkPermission(activity)) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra("android.intent.extra.TEXT", appUrl);
                    // The banner drawable is decoded and inserted into MediaStore on every share,
                    // so each tap adds a new image there, and the returned content URI string
                    // becomes the stream extra.
                    shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null)));
                    startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                }
                break;
            case R.id.tvPrivacyPolicy:
                Intent WebViewIntent = new Intent(StartScreen.this,WebActivity.class);
                startActivity(WebViewIntent);
                break;
            default:
                break;
        }
    }
    public void openPlayStore() {
        String pkgName = this.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        // If no app handles the market: URI, startActivity throws ActivityNotFoundException, which
        // is caught and shown as a long toast.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.startActivity(it);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


}
