/*
 * Empty final generic class that only carries two bounded type parameters.
 */
package com.google.a.a;

import android.support.v4.app.l;
import android.support.v4.app.u;

public final class c<NETWORK_EXTRAS extends l, SERVER_PARAMETERS extends u>
{
}
