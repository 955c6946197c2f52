/*
 * Extends a_2 with the same parameters, bounding the first by l, and adds e(), returning a View,
 * and d().
 */
package com.google.a.a;

import android.support.v4.app.l;
import android.support.v4.app.u;
import android.view.View;

public abstract interface b<ADDITIONAL_PARAMETERS extends l, SERVER_PARAMETERS extends u>
  extends a_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS>
{
  public abstract View e();

  public abstract void d();
}
