/*
 * Forwards each of its five callbacks to one method of the held e object, mapping a() to c(), b()
 * to a(), c() to b().
 */
package com.google.a.a.a;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b.e;

final class c extends a_2
{
  private final a a;
  private final e b;

  public c(a a, e b)
  {
    this.a = a;
    this.b = b;
  }

  public final void a()
  {
    this.b.c();
  }

  public final void a(int paramInt)
  {
    this.b.a(paramInt);
  }

  public final void b()
  {
    this.b.a();
  }

  public final void c()
  {
    this.b.b();
  }

  public final void d()
  {
    this.b.d();
  }
}
