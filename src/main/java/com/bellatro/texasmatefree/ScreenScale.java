/*
 * Converts sizes to pixels using values set by measureScreen, which must run first; before it
 * runs, dpUnit is 0 and scaleToWidth returns 0.
 */
package com.bellatro.texasmatefree;

import android.util.TypedValue;
import android.view.Display;

public final class ScreenScale {
   private static int screenHeight = 0;
   private static float dpUnit;
   
   public static int scaleToHeight (float px) {
      return (int) (320 * px / screenHeight);
   }
   
   public static int scaleToWidth (int dp) {
      return (int) (dp * dpUnit / 400);
   }

   public static void measureScreen () {
      Display display = Main.instance.getWindowManager().getDefaultDisplay(); 
      screenHeight = display.getHeight();
      display.getWidth(); 

      dpUnit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400,
         Main.instance.getResources().getDisplayMetrics());
      // dpUnit holds the pixel size of 400 dp, truncated, so scaleToWidth(dp) works out to
      // dp*dpUnit/400; at density 1.5, dpUnit is 600 and 40 dp gives 60 px.
      dpUnit = (int) dpUnit;
   }

} // class ScreenScale
