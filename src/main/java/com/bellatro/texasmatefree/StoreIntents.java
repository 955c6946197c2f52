/*
 * Builds VIEW intents for store pages, choosing the store by storeKind. detectStoreKind should run
 * first: it reads the app's version name and sets storeKind from its last two characters;
 * otherwise the default 1 (market: URIs) stays. detailsIntent and searchIntent both switch on that
 * value. For kind 5, isInstalled checks whether the store client package is present before its
 * sam: scheme is used, falling back to market: URIs.
 */
package com.bellatro.texasmatefree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.List;

public final class StoreIntents {
   /**
    * Set by detectStoreKind to the package's version name, which may be null; it stays empty if
    * the package lookup fails.
    */
   public static String versionName = "";
   /**
    * 1 means market: URIs, 2 means http store URLs, 5 means the sam: scheme when its client is
    * installed; any other value behaves like 1.
    */
   private static int storeKind = 1;

   public static Intent ownAppIntent() {
      return detailsIntent("com.bellatro.texasmatefree");
   }
   
   public static Intent detailsIntent (String appPackageName) {
      Intent rateIntent;
      
      switch (storeKind) {
      case 2:
         rateIntent = 
            new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="
                        + appPackageName));
         break;
         
      case 5:
         if (StoreIntents.isInstalled("com.slideme.sam.manager")) {
            rateIntent = 
               new Intent(Intent.ACTION_VIEW,
                     Uri.parse("sam://details?id="+ appPackageName));
         } else {
            rateIntent =
               new Intent(Intent.ACTION_VIEW,
                     Uri.parse("market://details?id=" + appPackageName));
         }
         break;
         
      default:
         rateIntent =
            new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + appPackageName));
         break;
      } // switch
      return rateIntent;
   } // detailsIntent

   public static void detectStoreKind (Activity context) {
      try {
         PackageInfo packageInfo = context.getPackageManager().
         getPackageInfo(context.getPackageName(), 0);
         versionName = packageInfo.versionName;
         if (versionName == null) {
            storeKind = 1;
         } else {
            // Example: version name "2.3.1" ends in ".1" and gives kind 2, "2.3.2" gives 5, and
            // "2.3" ends in ".3" and gives 1.
            String subStr = versionName.substring(versionName.length() - 2);
            if (subStr.contentEquals(".1")) {
               storeKind = 2;
            } else if (subStr.contentEquals(".2")) {
               storeKind = 5;
            } else {
               storeKind = 1;
            }
         }
      } catch (PackageManager.NameNotFoundException e) {
         // When the lookup fails, storeKind and versionName keep whatever values they had before.
         Log.v("Ver. Not found", e.getMessage());
      }
   }

   public static Intent searchIntent() {
      Intent searchIntent;
      
      // Same store choice as detailsIntent, but these URIs list publisher apps instead of one
      // app's details page.
      switch (storeKind) {
      case 2:
         searchIntent = 
            new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://www.amazon.com/gp/mas/dl/android?"
                        + "p=com.bellatro.klondikefree&showAll=1"));
         break;
         
      case 5:
         if (StoreIntents.isInstalled("com.slideme.sam.manager")) {
            searchIntent =
               new Intent(Intent.ACTION_VIEW,
                     Uri.parse("sam://search?pub:%22Bellatro%22"));
         } else {
            searchIntent =
               new Intent(Intent.ACTION_VIEW,
                     Uri.parse("market://search?q=pub:%22Bellatro%20Ltd%22"));
         }
         break;
         
      default:
         searchIntent =
            new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://search?q=pub:%22Bellatro%20Ltd%22"));
         break;
      } // switch
      return searchIntent;
   } // searchIntent
   
   private static boolean isInstalled (String packageName) {
      List<PackageInfo> installedPackages =
         Main.instance.getPackageManager().getInstalledPackages(0);
      // A null package list or null name returns false without scanning; otherwise package names
      // are compared one by one until a match.
      if ( (installedPackages != null) && (packageName != null) ) {
         for (PackageInfo package_ : installedPackages) {
            if (packageName.equals(package_.packageName)) {
               return true;
            }
         }
      }
      return false;
   } // isInstalled
} // class StoreIntents
