/*
 * Holds an h in a final field; i passes it into k.
 */
package android.support.v4.view.a;

final class l {
    final h a;

    l(h provider) {
        this.a = provider;
    }
}
