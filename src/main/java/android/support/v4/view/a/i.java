/*
 * Factory override that wraps provider in an l and returns a k around it.
 */
package android.support.v4.view.a;

final class i extends g {
    @Override
    public final Object a(h provider) {
        return new k(new l(provider));
    }
}
