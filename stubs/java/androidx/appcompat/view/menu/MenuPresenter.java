// Stand-in for appcompat MenuPresenter and its Callback (types only).
package androidx.appcompat.view.menu;

public interface MenuPresenter {
    interface Callback {
    }
}
