// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: marks a RecyclerView as a vertical
// list, the only layout the stand-in RecyclerView has.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Keeps nothing; the library also offers horizontal and reversed layouts.
     */
    public LinearLayoutManager(Context context) {
    }
}
