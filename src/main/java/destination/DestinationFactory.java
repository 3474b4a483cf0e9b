/*
 * Builds app entries only; fixed entries such as local storage are made with DestinationItem's
 * key-and-label constructor.
 */
package destination;

import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class DestinationFactory {
    /**
     * One entry per app, in the given order.
     */
    public static ArrayList<DestinationItem> build(List<ResolveInfo> activities) {
        // The list is sized to the input, since each ResolveInfo yields exactly one item.
        ArrayList<DestinationItem> items = new ArrayList<>(activities.size());
        for (ResolveInfo info : activities) {
            items.add(new DestinationItem(info));
        }
        return items;
    }
}
