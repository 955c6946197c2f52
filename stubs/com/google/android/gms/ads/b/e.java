// Stand-in for the ad SDK: the mediation listener that com.google.a.a.a.b and c forward to.
package com.google.android.gms.ads.b;

public interface e {
    void a();

    void a(int errorCode);

    void b();

    void b(int errorCode);

    void c();

    void d();

    void e();

    void f();

    void g();

    void h();

    void i();
}
