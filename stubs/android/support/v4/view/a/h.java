// Stand-in for the support library's node provider: k and m call its static hooks, which do nothing here.
package android.support.v4.view.a;

public class h {
    static void b() {
    }

    static boolean c() {
        return false;
    }

    static void d() {
    }

    static void e() {
    }
}
