// Stand-in for the User Messaging Platform's consent information as the consent manager holds it:
// the consent status (0 unknown, 1 not required, 2 required, 3 obtained) is an int consent_status
// in its own SharedPreferences; the privacy options are a plain dialog.
package P2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import f1.AppExecutors;

public final class ConsentHelper {

    public static final class ConsentStore {
        public final SharedPreferences preferences;

        public ConsentStore(Context context) {
            preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        }
    }

    public static final class Services {
        public final ConsentStore consentStore;
        public final AppExecutors executors = new AppExecutors();

        Services(Context context) {
            consentStore = new ConsentStore(context);
        }
    }

    public final Activity activity;
    public final Services services;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
        this.services = new Services(activity);
    }

    public void showPrivacyOptions() {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads are shown with the consent you gave.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
