// Stand-in for the support library's class of this name: com.google.a.a uses it only as a type bound.
package android.support.v4.app;

public interface l {
}
