/*
 * Generic interface with one no-argument method and two methods that return the Class objects of
 * its type parameters.
 */
package com.google.a.a;

import android.support.v4.app.u;

public abstract interface a_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends u>
{
  public abstract void a();

  public abstract Class<ADDITIONAL_PARAMETERS> b();

  public abstract Class<SERVER_PARAMETERS> c();
}
