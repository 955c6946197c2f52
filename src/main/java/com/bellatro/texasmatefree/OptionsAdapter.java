/*
 * Supplies the options menu as an expandable list of six title-only groups, each drawn as a plain
 * white TextView. Group views are built anew on every call, with convertView ignored, and are
 * sized through ScreenScale so they follow the screen density. OptionsGroupClickListener acts on
 * the group positions, so the order of titles here decides which action each row triggers.
 */
package com.bellatro.texasmatefree;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

public final class OptionsAdapter extends BaseExpandableListAdapter {
   /**
    * Order matters: indexes 0 to 5 match the cases in OptionsGroupClickListener's switch, so
    * reordering these titles changes what each row does when tapped.
    */
   private String[] groupTitles = {
         AppHelper.getString(R.string.pokerhands),
         AppHelper.getString(R.string.feedback),
         AppHelper.getString(R.string.ourapps),
         AppHelper.getString(R.string.rate),
         AppHelper.getString(R.string.settingsview),
         AppHelper.getString(R.string.website)
   };
   
   /**
    * Every inner array is empty, so getChildrenCount returns 0 for each group and no child rows
    * ever appear.
    */
   private String[][] childItems = {
         new String[] {},
         new String[] {},
         new String[] {},
         new String[] {},
         new String[] {},
         new String[] {},
         new String[] {}
   };
   
   // implements methods in BaseExpandableListAdapter
   public final Object getChild(int groupPosition, int childPosition) {
      return childItems[groupPosition][childPosition];
   } // getChild

   public final long getChildId(int groupPosition, int childPosition) {
      return childPosition;
   } // getChildId

   public final View getChildView(int groupPosition, int childPosition, 
         boolean isLastChild, View convertView, ViewGroup parent) {
      View v = Main.inflater.inflate(R.layout.list_item, parent, true);
      TextView tv = (TextView) v.findViewById(R.id.name);
      Object child = getChild(groupPosition, childPosition);
      tv.setText(child.toString());
      return v;
   } // getChildView

   public final int getChildrenCount(int groupPosition) {
      return childItems[groupPosition].length;
   } // getChildrenCount

   public final Object getGroup(int groupPosition) {
      return groupTitles[groupPosition];
   } // getGroup

   public final int getGroupCount() {
      return groupTitles.length;
   } // getGroupCount

   public final long getGroupId(int groupPosition) {
      return groupPosition;
   } // getGroupId

   public final View getGroupView(int groupPosition, boolean isExpanded,
         View convertView, ViewGroup parent) {
      // Row height and left padding both come from this dp value: 40 on phones, 60 on tablets. At
      // density 2, for example, scaleToWidth(40) gives 40*800/400 = 80 px.
      int dpwidth = 40;
      int spSize = 20;
      if (Main.isTablet) {
         dpwidth = 60;
         spSize = 30;
      }
      AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
         ViewGroup.LayoutParams.MATCH_PARENT, ScreenScale.scaleToWidth(dpwidth));

      TextView textView = new TextView(Main.instance);
      textView.setLayoutParams(lp);
      // Center the text vertically
      textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      textView.setTextColor(Color.WHITE); 
      // With a single argument, setTextSize takes scaled sp units, so this is 20 or 30 sp.
      textView.setTextSize(spSize);
      int marginPixels = ScreenScale.scaleToWidth(dpwidth);
      textView.setPadding(marginPixels, 0, 0, 0); 
      textView.setText(getGroup(groupPosition).toString());

      return textView;
   } // getGroupView

   /**
    * IDs equal positions and both lists are fixed arrays, so the IDs never change.
    */
   public final boolean hasStableIds() {
      return true;
   } // hasStableIds

   public final boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
   }
} // class OptionsAdapter
