package app.widget;

import android.view.Window;

/**
 * Declares toolbar operations: setting the title, the icon and the window callback, querying,
 * showing and hiding the overflow menu, attaching a menu with its presenter callback, dismissing
 * popup menus, and collapsing an expanded action view.
 */
public interface ToolbarWrapper
{
    void setWindowTitle(CharSequence title);

    void setIcon(int resId);

    void setWindowCallback(Window.Callback cb);

    boolean canShowOverflowMenu();

    boolean isOverflowMenuShowing();

    boolean showOverflowMenu();

    boolean hideOverflowMenu();

    void setMenu(androidx.appcompat.view.menu.MenuBuilder menu, androidx.appcompat.view.menu.MenuPresenter.Callback cb);

    void dismissPopupMenus();

    boolean hasExpandedActionView();

    void collapseActionView();
}
