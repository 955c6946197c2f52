/*
 * Click handler that raises the opponent count through SettingsPanel (which stops at 9, so the
 * field shows at most 10), writes the count plus one into the opponents field, then has Main
 * refresh its display.
 */
package com.bellatro.texasmatefree;

import android.view.View;
import android.widget.TextView;

final class OpponentIncrementListener implements View.OnClickListener {

   
   public final void onClick(View v) {
      SettingsPanel.increaseOpponents();
      TextView tv = (TextView) (SettingsPanel.panelView.findViewById(R.id.opponents));
      tv.setText(Integer.toString(Main.defaultOpponentCount + 1));
      Main.showOpponents();
   }
} // class OpponentIncrementListener
