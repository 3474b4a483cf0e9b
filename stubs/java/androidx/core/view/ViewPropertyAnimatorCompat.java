// Stand-in for androidx.core ViewPropertyAnimatorCompat.
package androidx.core.view;

public class ViewPropertyAnimatorCompat {
}
