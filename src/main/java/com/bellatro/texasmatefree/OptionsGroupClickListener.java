/*
 * Handles taps on the options list by closing the options panel first, then running the action
 * that matches the group position in OptionsAdapter's title order. Returning true consumes the
 * tap, so the group does not try to expand. Any other position returns false and leaves the tap to
 * the list's default handling.
 */
package com.bellatro.texasmatefree;

import android.view.View;
import android.widget.ExpandableListView;

final class OptionsGroupClickListener implements ExpandableListView.OnGroupClickListener {
   public final boolean onGroupClick(ExpandableListView parent, View v,
         int groupPosition, long id) {
      
      boolean processed = true;
      
      OptionsPanel.hide();
      
      switch (groupPosition) {
 

      case 3:
         Main.instance.startActivity(StoreIntents.ownAppIntent());
         break;
      case 2:
         Main.instance.startActivity(StoreIntents.searchIntent());
         break;
      case 5:
         Main.openWebsite();
         break;
      case 1:
         Main.sendFeedback();
         break;
      case 4:
         Main.switchScreen(Screen.SETTINGS);
         break;
      case 0:
         Main.instance.startActivity(StoreIntents.detailsIntent("com.bellatro.pokerhandsfree"));
         break;
      default:
         processed = false;
         break;
      }
      
      return processed;
   }  
} // class OptionsGroupClickListener
