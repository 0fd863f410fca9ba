// Stand-in for App Inventor's com.google.appinventor.components.runtime.Button, written from the screens' calls.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;

/** A button; a tap raises its Click event. */
public class Button extends AndroidViewComponent {
  private final android.widget.Button button;

  public Button(Form container) {
    this(container, new android.widget.Button(container));
  }

  private Button(Form container, android.widget.Button button) {
    super(container, button);
    this.button = button;
    button.setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public void Text(String text) {
    button.setText(text);
  }

  public void TextColor(int color) {
    button.setTextColor(color);
  }

  public void BackgroundColor(int color) {
    button.setBackgroundColor(color);
  }

  public void FontBold(boolean bold) {
    button.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
  }

  /** In scaled pixels. */
  public void FontSize(float size) {
    button.setTextSize(size);
  }
}
