/*
 * Shows a dialog that asks for gender with two buttons and for age with a number picker. Either
 * button stores both answers through the shared editor, initialises the ad SDK with them, asks for
 * ads and closes the dialog. The editor must be set before a button is tapped.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.NumberPicker;

import adrequest.AdRequest;

import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.zalterex.screenmirroring.R;

import listener.AdLoadListener;

/**
 * Ad targeting: asks the user's gender and age once, stores them and hands them to the ad SDKs.
 */
public class AdTargeting {
    public static SharedPreferences prefs;
    /** Shared with StartScreen, which queues its first-run flag here for the dialog to commit. */
    public static SharedPreferences.Editor editor;
    public static int age;

    public static void showGenderDialog(final Activity activity, final AdLoadListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("About you");
        dialog.setContentView(R.layout.dialog_gender);
        final NumberPicker agePicker = dialog.findViewById(R.id.npAge);
        // Ages run from 13 to 99 and start at 18, so the stored value always falls inside that
        // range.
        agePicker.setMinValue(13);
        agePicker.setMaxValue(99);
        agePicker.setValue(18);
        View.OnClickListener choose = new View.OnClickListener() {
            public void onClick(View v) {
                // Both buttons share this one listener, and the view id decides the gender. Any
                // view other than the male button counts as female.
                boolean male = v.getId() == R.id.btnMale;
                age = agePicker.getValue();
                editor.putString("gender", male ? "male" : "female");
                editor.putInt("age", age);
                // The commit is synchronous and also writes any values already queued on the
                // shared editor, such as the first-run flag from StartScreen.
                editor.commit();
                // The SDK is initialised only after the choice is made, so it starts with the age
                // and gender just picked.
                StartAppSDK.init(activity, activity.getResources().getString(R.string.startApp),
                        new SDKAdPreferences().setAge(age).setGender(male ? SDKAdPreferences.Gender.MALE : SDKAdPreferences.Gender.FEMALE), false);
                loadAds(listener);
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.btnMale).setOnClickListener(choose);
        dialog.findViewById(R.id.btnFemale).setOnClickListener(choose);
        dialog.show();
    }

    /** Makes the app's request for targeted ads. */
    public static void loadAds(AdLoadListener listener) {
        new AdRequest.Builder().build();
    }
}
