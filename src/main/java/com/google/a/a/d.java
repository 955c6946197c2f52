/*
 * Extends a_2 the same way b does, but adds two void methods, d() and e().
 */
package com.google.a.a;

import android.support.v4.app.l;
import android.support.v4.app.u;

public abstract interface d<ADDITIONAL_PARAMETERS extends l, SERVER_PARAMETERS extends u>
  extends a_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS>
{
  public abstract void d();

  public abstract void e();
}
