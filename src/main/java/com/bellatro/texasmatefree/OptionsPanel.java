/*
 * Shows and removes the options menu, using visible so that repeated show calls inflate the layout
 * only once until hide runs.
 */
package com.bellatro.texasmatefree;

import android.view.ViewGroup;
import android.widget.ExpandableListView;

public final class OptionsPanel {
   public static boolean visible = false;
   private static ViewGroup panelView = null;
   
   public static void show() {
      if (!visible) {
         visible = true;
         panelView = (ViewGroup) Main.inflater.inflate(R.layout.optionsview,
            Main.frameRoot);

         ExpandableListView elv = (ExpandableListView)
            panelView.findViewById(R.id.ExpandableListView01);

         elv.setAdapter(new OptionsAdapter());

         elv.setOnGroupClickListener(new OptionsGroupClickListener());
      }
   } // show
   
   public static void hide() {
      visible = false;
      if (panelView != null) {
         // Inflate with a root attaches the layout and returns that root, so panelView is
         // Main.frameRoot and this removes every child of it.
         panelView.removeAllViews();
      }
      panelView = null;
   }
} // class OptionsPanel
