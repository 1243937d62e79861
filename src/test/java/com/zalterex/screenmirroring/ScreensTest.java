/*
 * Walks through the app's non-player screens, starting each from an intent and checking which
 * activities, dialogs, toasts and stored preferences its controls produce. setUp registers the
 * media-store provider and resets static state that earlier tests may have set. open builds an
 * activity and clears what it started during creation, so click returns only the intent a single
 * tap started, or null if the tap started nothing. refused checks that a tap on a storage-gated
 * control only requests permissions, and grant supplies those permissions. The splash, first-run
 * targeting dialog, exit rating dialog, cast switch fallbacks and web view link handling are each
 * checked from their main and error paths.
 */
package com.zalterex.screenmirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Switch;
import com.startapp.android.publish.adsCommon.SDKAdPreferences.Gender;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.zalterex.screenmirroring.Activity.*;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import t6.zl2;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * One application instance per test, used for intents, permissions, system services and the
     * shared preference file.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(mediastore.MediaStoreProvider.class).create("media");
        // These statics outlive a single test, so they are reset to the values the splash and
        // targeting tests assert against.
        zl2.c().d = false;
        zl2.c().e = false;
        StartAppSDK.adPreferences = null;
        ads.AdTargeting.age = 0;
    }

    private static Activity open(Intent i) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        // Clearing what was started during setup ensures a later getNextStartedActivity reflects
        // only the interaction under test.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    private Activity open(Class<?> c) throws Exception {
        return open(new Intent(app, c));
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null when the tap started no activity.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void refused(Activity a, int id) {
        Object before = shadowOf(a).getLastRequestedPermission();
        a.findViewById(id).performClick();
        // A new request object shows that the tap asked for permissions again.
        assertNotSame(before, shadowOf(a).getLastRequestedPermission());
        // Drains everything the tap started; each entry must be the permission-request intent, so
        // any other screen opening fails the check.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void grant() {
        // Grants both storage permissions, the state in which Share, Images and Videos proceed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SharedPreferences prefs() {
        // The file the targeting dialog writes its gender, age and first-run flag to.
        return app.getSharedPreferences("StartAppPrefrence", 0);
    }

    /** The launcher's splash starts the ad SDKs and opens StartScreen after 3 s. */
    @Test
    public void splashOpensStartScreenAfterThreeSeconds() throws Exception {
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        assertTrue(zl2.c().d);
        assertNotNull(zl2.c().c);
        // At 2.9 s nothing has started; the remaining 100 ms reaches 3 s, when StartScreen is
        // opened and the splash finishes.
        idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertEquals(StartScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Pausing the splash or pressing back within the 3 s stops it opening StartScreen. */
    @Test
    public void splashPausedOrBackedOutOpensNothing() {
        // Runs once with pause and once with back; in both cases a full 3 s passes and nothing is
        // opened.
        for (int back = 0; back < 2; back++) {
            var c = Robolectric.buildActivity(SplashActivity.class).setup();
            if (back == 1) c.get().onBackPressed(); else c.pause();
            idle(3000);
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
    }

    /** First run shows the targeting dialog; a choice stores gender and age, commits the flag and starts StartApp. */
    @Test
    public void firstRunDialogStoresChoice() throws Exception {
        Activity a = open(StartScreen.class);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(prefs().contains("isFirstTimeGenderDialog"));
        ((NumberPicker) d.findViewById(R.id.npAge)).setValue(30);
        d.findViewById(R.id.btnFemale).performClick();
        assertFalse(d.isShowing());
        assertEquals("female", prefs().getString("gender", null));
        assertEquals(30, prefs().getInt("age", 0));
        assertFalse(prefs().getBoolean("isFirstTimeGenderDialog", true));
        assertEquals(Gender.FEMALE, StartAppSDK.adPreferences.gender);
        assertEquals(30, StartAppSDK.adPreferences.age);
    }

    /** Later runs with gender and age stored start StartApp with that gender and no dialog; either missing shows it again. */
    @Test
    public void laterRunsUseStoredGenderOrAskAgain() throws Exception {
        for (String g : new String[] {"male", "female"}) {
            // With the flag false and both values stored, no dialog appears and each stored gender
            // is passed on.
            prefs().edit().putBoolean("isFirstTimeGenderDialog", false).putString("gender", g).putInt("age", 40).commit();
            open(StartScreen.class);
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            assertEquals(g.equals("male") ? Gender.MALE : Gender.FEMALE, StartAppSDK.adPreferences.gender);
        }
        // The shown-dialog list is not reset between opens within a test, so the count grows by
        // one each time: 1 after removing age, 2 after removing gender.
        int n = 0;
        for (String key : new String[] {"age", "gender"}) {
            prefs().edit().putString("gender", "male").putInt("age", 40).remove(key).commit();
            open(StartScreen.class);
            assertEquals(++n, ShadowDialog.getShownDialogs().size());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Start opens the options, Share a chooser over a SEND of the store link and a media-store picture, Privacy Policy the web page. */
    @Test
    public void startScreenEntries() throws Exception {
        grant();
        StartScreen a = (StartScreen) open(StartScreen.class);
        assertEquals(OptionChooseActivity.class.getName(), click(a, R.id.llStart).getComponent().getClassName());
        Intent chooser = click(a, R.id.llShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a.appUrl, send.getStringExtra(Intent.EXTRA_TEXT));
        // The attached picture must come from the media-store provider registered in setUp.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
        assertTrue(open(click(a, R.id.tvPrivacyPolicy)) instanceof WebActivity);
    }

    /** Error path: with the storage permission refused Share asks for it and starts nothing else. */
    @Test
    public void shareWithoutPermissionStartsNothing() throws Exception {
        refused(open(StartScreen.class), R.id.llShare);
    }

    /** Stars fill up to the one tapped; 4 and 5 stars open the store page, fewer nothing. */
    @Test
    public void exitDialogStarRating() throws Exception {
        Activity a = open(StartScreen.class);
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        // Tapping the k-th star fills stars 0..k; k of 0 to 2 are one to three stars and start
        // nothing, k of 3 and 4 open the store page.
        int[] stars = {R.id.smile_1, R.id.smile_2, R.id.smile_3, R.id.smile_4, R.id.smile_5};
        for (int k = 0; k < 5; k++) {
            d.findViewById(stars[k]).performClick();
            for (int i = 0; i < 5; i++) {
                ImageView v = d.findViewById(stars[i]);
                assertEquals(i <= k ? R.drawable.ic_star_fill : R.drawable.ic_star_unfill, shadowOf(v.getDrawable()).getCreatedFromResId());
            }
            Intent i = shadowOf(a).getNextStartedActivity();
            if (k < 3) {
                assertNull(i);
            } else {
                assertEquals(Intent.ACTION_VIEW, i.getAction());
                assertEquals("market://details?id=com.zalterex.screenmirroring", i.getDataString());
            }
        }
    }

    /** Error path: with no store app a high rating toasts instead. */
    @Test
    public void exitDialogWithoutStoreToasts() throws Exception {
        Activity a = open(StartScreen.class);
        // With activity checks on, starting an intent no app handles fails, so the rating falls
        // back to the toast.
        shadowOf(app).checkActivities(true);
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.smile_5).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /** No dismisses the exit dialog; Yes opens ThankYouActivity, which closes the app after ~2 s. */
    @Test
    public void exitDialogNoAndYes() throws Exception {
        Activity a = open(StartScreen.class);
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_no).performClick();
        assertFalse(d.isShowing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Activity t = open(shadowOf(a).getNextStartedActivity());
        assertTrue(t instanceof ThankYouActivity);
        // 1.9 s is not enough; the extra 100 ms passes the 2 s mark, after which the thank-you
        // screen finishes.
        idle(1900);
        assertFalse(t.isFinishing());
        idle(100);
        assertTrue(t.isFinishing());
    }

    /** Cast opens MainActivity; Images and Videos open their screens only once storage is granted. */
    @Test
    public void optionScreenEntries() throws Exception {
        Activity a = open(OptionChooseActivity.class);
        assertEquals(MainActivity.class.getName(), click(a, R.id.btnCast).getComponent().getClassName());
        // Before grant(), both storage-gated buttons only request permissions.
        refused(a, R.id.btnImages);
        refused(a, R.id.btnVideos);
        grant();
        assertEquals(ImagesActivity.class.getName(), click(a, R.id.btnImages).getComponent().getClassName());
        assertEquals(VideoActivity.class.getName(), click(a, R.id.btnVideos).getComponent().getClassName());
    }

    /** The switch turns Wi-Fi on and opens the Wi-Fi display settings; rows open Demo and Help; back arrow finishes. */
    @Test
    public void castScreen() throws Exception {
        WifiManager w = (WifiManager) app.getSystemService(WifiManager.class);
        // Starting with Wi-Fi off shows that the switch itself turns it on.
        w.setWifiEnabled(false);
        Activity a = open(MainActivity.class);
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", click(a, R.id.simpleSwitch).getAction());
        assertTrue(w.isWifiEnabled());
        assertTrue(((Switch) a.findViewById(R.id.simpleSwitch)).isChecked());
        // The second tap unchecks the switch and starts nothing.
        assertNull(click(a, R.id.simpleSwitch));
        assertFalse(((Switch) a.findViewById(R.id.simpleSwitch)).isChecked());
        assertTrue(open(click(a, R.id.llDemos)) instanceof DemoActivity);
        assertTrue(open(click(a, R.id.llHelp)) instanceof HelpActivity);
        click(a, R.id.ivBackarrow);
        assertTrue(a.isFinishing());
    }

    /** Error paths: without a Wi-Fi display screen the cast settings open; with neither, a toast. */
    @Test
    public void castFallbacks() throws Exception {
        shadowOf(app).checkActivities(true);
        Activity a = open(MainActivity.class);
        // No app handles either settings action, so this tap shows the unsupported toast.
        click(a, R.id.simpleSwitch);
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "com.android.settings";
        r.activityInfo.name = "com.android.settings.Cast";
        // Only the cast settings action gets a handler; the Wi-Fi display action still resolves to
        // nothing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.CAST_SETTINGS"), r);
        // This tap turns the switch back off, as the second tap in castScreen does, so the next
        // tap is again an "on" press.
        click(a, R.id.simpleSwitch);
        ShadowToast.reset();
        // With cast settings resolvable, the switch opens them and no toast is shown.
        assertEquals("android.settings.CAST_SETTINGS", click(a, R.id.simpleSwitch).getAction());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Documents opens the file picker for a result; Help's back arrow finishes. */
    @Test
    public void demoAndHelpScreens() throws Exception {
        Activity a = open(DemoActivity.class);
        a.findViewById(R.id.llDocuments).performClick();
        // Documents is checked with the for-result list, since it starts the chooser through
        // startActivityForResult.
        var r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
        Intent get = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertTrue(get.hasCategory(Intent.CATEGORY_OPENABLE));
        Activity h = open(HelpActivity.class);
        click(h, R.id.ivBackarrow);
        assertTrue(h.isFinishing());
    }

    /** The policy page loads in the WebView; non-http links go to other apps (if any has them), https stays. */
    @Test
    public void webScreen() throws Exception {
        WebActivity a = (WebActivity) open(WebActivity.class);
        assertEquals(a.homeUrl, shadowOf(a.webView).getLastLoadedUrl());
        WebViewClient c = shadowOf(a.webView).getWebViewClient();
        // A non-http link is handed to a VIEW intent and the method returns true, so the WebView
        // does not load it.
        assertTrue(c.shouldOverrideUrlLoading(a.webView, "mailto:a@b.c"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("mailto:a@b.c", i.getDataString());
        shadowOf(app).checkActivities(true);
        // With activity checks on, no app handles tel, yet the method still returns true and
        // starts nothing.
        assertTrue(c.shouldOverrideUrlLoading(a.webView, "tel:123"));
        // https returns false so the WebView loads it itself; together with the tel case, nothing
        // new has been started.
        assertFalse(c.shouldOverrideUrlLoading(a.webView, "https://x.example/"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
