// Stand-in for androidx.core ViewPropertyAnimatorCompat.
package display;

public class ViewEntry {
}
