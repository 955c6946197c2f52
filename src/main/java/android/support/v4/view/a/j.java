/*
 * Same as i, but wraps provider in an n inside an m.
 */
package android.support.v4.view.a;

final class j extends g {
    @Override
    public final Object a(h provider) {
        return new m(new n(provider));
    }
}
