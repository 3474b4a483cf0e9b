package app.resource;

import android.content.Context;
import android.content.res.Resources;

import com.velderia.measurementtracker.R;

public final class PackageNameResolver {

    // Falls back to the application package when the resource cannot be found.
    public static String resolvePackageName(Context context) {
        try {
            Resources resources = context.getResources();
            int resolvableResId = R.string.package_name;
            // Asks which package owns the string resource; this can differ from the application
            // package name returned in the fallback.
            return resources.getResourcePackageName(resolvableResId);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }
}
