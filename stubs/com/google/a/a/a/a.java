// Stand-in for the ad SDK's mediation adapter, the type of a field in b and c.
package com.google.a.a.a;

public class a {
}
