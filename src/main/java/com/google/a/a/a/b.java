/*
 * Forwards each of its five callbacks to one fixed method of the held e object. c() is the only
 * callback that makes two calls, i() then f().
 */
package com.google.a.a.a;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b.e;

final class b extends a_2
{
  private final a a;
  private final e b;

  public b(a a, e b)
  {
    this.a = a;
    this.b = b;
  }

  public final void a()
  {
    this.b.g();
  }

  public final void a(int paramInt)
  {
    this.b.b(paramInt);
  }

  public final void b()
  {
    this.b.e();
  }

  public final void c()
  {
    this.b.i();
    this.b.f();
  }

  public final void d()
  {
    this.b.h();
  }
}
