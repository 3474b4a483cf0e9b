// Stand-in for the Play services CrashUtils DropBox writer.
package reporting;

import android.content.Context;

public class DropBoxReporter {
    public static void report(Context context) {
    }
}
