// Stand-in for appcompat MenuBuilder (a type only).
package androidx.appcompat.view.menu;

public class MenuBuilder {
}
