// Stand-in for Material MaterialAttributes.
package text.appearance;

import android.content.Context;
import android.util.TypedValue;

public class AttributeResolver {
    public static TypedValue resolve(Context context, int attributeResId) {
        return null;
    }
}
