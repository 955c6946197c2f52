/*
 * Builds the settings screen inside Main.frameRoot and keeps the opponent count in range. show
 * inflates the layout only while shown is false. It displays Main.defaultOpponentCount plus one,
 * wires the plus, minus and back buttons, and fills the language spinner from LanguageTable. hide
 * applies the chosen language before clearing the views, and does nothing when the panel is not
 * shown.
 */
package com.bellatro.texasmatefree;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SettingsPanel {
   public static boolean shown = false;
   public static ViewGroup panelView = null;
   private static Context context;

   public static void show() {
      // The context is refreshed on every call, even when the panel is already shown and nothing
      // else happens.
      context = AppHelper.getContext();
      if (!shown) {
         panelView = (ViewGroup) Main.inflater.inflate(R.layout.settingsview, Main.frameRoot);
         shown = true;
         
         TextView button = (TextView) panelView.findViewById(R.id.opponents);
         button.setText(Integer.toString(Main.defaultOpponentCount + 1));

         button = (Button) panelView.findViewById(R.id.SVPP);
         button.setOnClickListener(new OpponentIncrementListener());
         
         button = (Button) panelView.findViewById(R.id.SVPM);
         button.setOnClickListener(new OpponentDecrementListener());
         
         button = (Button) panelView.findViewById(R.id.Back);
         button.setOnClickListener(new CommandClickListener());
         
         final Spinner spinner = (Spinner) panelView.findViewById(R.id.languagespin); 
         List<String> list = new ArrayList<String>(); 
         
         for(int i = 0; i < LanguageTable.count; i++) { 
             list.add(LanguageTable.names[i]); 
         } 
         
         ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, 
                 android.R.layout.simple_spinner_item, list); 
         dataAdapter.setDropDownViewResource
         (android.R.layout.simple_spinner_dropdown_item); 
         spinner.setAdapter(dataAdapter);
         
         // Preselects the stored language index so the saved choice appears selected; the listener
         // is attached only after this.
         spinner.setSelection(Prefs.selectedIndex);
         spinner.setOnItemSelectedListener(new SelectedIndexListener());
      }
   } // show
   
   public static void increaseOpponents() {
      // Caps the count at 9, so the displayed value tops out at 10.
      if(Main.defaultOpponentCount < 9) {
         Main.defaultOpponentCount++;
      }
   } // increaseOpponents

   public static void decreaseOpponents() {
      // Floor of 1, so the displayed value never drops below 2.
      if(Main.defaultOpponentCount > 1) {
         Main.defaultOpponentCount--;
      }
   } // decreaseOpponents
   
   public static void hide() {
      if (shown) {
         Main.instance.applyLanguage(true);
         if (panelView != null) {
            // panelView is the frameRoot that inflate returned, so this clears everything in that
            // frame, not only the settings layout.
            panelView.removeAllViews();
         }
         shown = false;
      }
   }
} // class SettingsPanel
