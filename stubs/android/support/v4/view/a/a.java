// Stand-in for the support library's accessibility node wrapper: k and m call a() on it.
package android.support.v4.view.a;

public class a {
    public Object a() {
        return null;
    }
}
