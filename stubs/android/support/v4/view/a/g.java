// Stand-in for the support library's node provider factory, which i and j extend.
package android.support.v4.view.a;

abstract class g {
    public abstract Object a(h provider);
}
