/*
 * Holds an h in a final field; j passes it into m.
 */
package android.support.v4.view.a;

final class n {
    final h a;

    n(h provider) {
        this.a = provider;
    }
}
