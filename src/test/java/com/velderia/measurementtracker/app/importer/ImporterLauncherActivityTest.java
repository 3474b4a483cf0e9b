/*
 * A Robolectric test for the screen that starts an import: it registers a picker activity for
 * ACTION_GET_CONTENT with the DEFAULT and OPENABLE categories and the application/zip type, then
 * taps the import button. It checks that the started pick intent resolved to that registered
 * component. It then returns a content Uri as the result and checks that the launcher starts
 * ImporterActivity with ACTION_VIEW and that same Uri, the same entry point another app would use.
 */
package com.velderia.measurementtracker.app.importer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.velderia.measurementtracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ImporterLauncherActivityTest {

    @Test
    public void pickedFileIsHandedToTheImporter() throws Exception {
        // The filter has to match the launcher's GET_CONTENT intent in action, both categories and
        // MIME type, or no component would be found to compare against below.
        ComponentName picker = new ComponentName("org.example.files", "org.example.files.PickActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("application/zip");
        packageManager.addIntentFilterForActivity(picker, filter);
        ImporterLauncherActivity activity = Robolectric.buildActivity(ImporterLauncherActivity.class).setup().get();

        activity.findViewById(R.id.importButton).performClick();

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals(picker, pick.getComponent());
        Uri file = Uri.parse("content://org.example.files/documents/measurements.zip");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        Intent importer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImporterActivity.class.getName(), importer.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, importer.getAction());
        // The Uri is handed over unchanged, so the importer reads the exact document the picker
        // returned.
        assertEquals(file, importer.getData());
    }
}
