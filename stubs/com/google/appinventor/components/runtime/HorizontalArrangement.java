// Stand-in for App Inventor's com.google.appinventor.components.runtime.HorizontalArrangement, written from the screens' calls.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

/** A row in which components sit side by side. */
public class HorizontalArrangement extends AndroidViewComponent {
  public HorizontalArrangement(Form container) {
    super(container, new LinearLayout(container));
  }
}
