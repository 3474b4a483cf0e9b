// Stand-in for androidx.collection.LongSparseArray, on the framework's LongSparseArray.
package collection;

import android.util.LongSparseArray;

public class LongMap<E> extends LongSparseArray<E> {
}
