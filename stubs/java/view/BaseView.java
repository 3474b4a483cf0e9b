// Stand-in for the base class of Material CircularRevealFrameLayout (a no-argument base).
package view;

public class BaseView {
}
