// Stand-in for the Play services CrashUtils DropBox writer.
package reporting;

import android.content.Context;
import android.os.DropBoxManager;
import android.util.Log;

public class DropBoxReporter {
    public static void report(Context context, Throwable throwable) {
        DropBoxManager dropBox = (DropBoxManager) context.getSystemService(Context.DROPBOX_SERVICE);
        dropBox.addText("app_crash", Log.getStackTraceString(throwable));
    }
}
