package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings: one shared instance holding the default SharedPreferences. */
public class AppPreferences {
    private static AppPreferences instance;

    public final SharedPreferences preferences;
    private final Context context;

    private AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt only if the application itself changes (a fresh application per test run).
        if (instance == null || instance.context != app) {
            instance = new AppPreferences(app);
        }
        return instance;
    }

    /**
     * Saves the repeat-one state as the "start" flag that the repeat button reads. The button turns
     * repeat-one off when "start" is true and on when it is false, so storing the new state flips
     * the branch taken by the next tap.
     */
    public static void setRepeatOne(Context context, boolean repeatOne) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("start", repeatOne).apply();
    }
}
