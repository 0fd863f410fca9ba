// Stand-in for App Inventor's com.google.appinventor.components.runtime.util.RetValManager, written from the screens' calls.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

/** The channel of results and errors to the Companion (the live-testing tool); here it is the log. */
public class RetValManager {
  private static final String TAG = "RetValManager";

  public static void sendError(String error) {
    Log.e(TAG, String.valueOf(error));
  }
}
