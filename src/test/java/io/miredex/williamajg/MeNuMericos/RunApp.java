/*
 * Builds the launcher activity that launcher() finds, then replays each tap on whichever screen is
 * current, moving to any activity a tap starts, and calls print() after the start and after each
 * tap. print() pairs each view in the root layout with the public component field that holds it.
 * It reports the latest alert only when that alert belongs to the current screen and is showing.
 */
package io.miredex.williamajg.MeNuMericos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import java.io.File;
import java.lang.reflect.Field;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the app as a user would: starts it at the launcher screen that the manifest names, taps the
 * buttons whose labels -Dtaps lists (comma-separated, compared trimmed), follows each screen that a
 * tap starts, and prints each screen and alert. Run by name only (see README); not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
  @Test
  public void run() throws Exception {
    // setup() takes the activity through create, start and resume, so its components exist before
    // they are printed.
    Activity screen = Robolectric.buildActivity(launcher()).setup().get();
    print("start", screen);
    // With no taps property, the default "" yields one blank label, which is skipped, so only the
    // start screen is printed.
    for (String label : System.getProperty("taps", "").split(",")) {
      if (label.isBlank()) {
        continue;
      }
      // Searching from android.R.id.content keeps the action bar and the other decor views out of
      // the search.
      View button = button(screen.findViewById(android.R.id.content), label.trim());
      if (button == null) {
        System.out.println("no button labelled \"" + label.trim() + "\" on " + screen.getTitle());
        continue;
      }
      button.performClick();
      // Null when the tap started nothing, as with a missing screen, and then the current screen
      // stays; reading the intent also removes it, so the next tap sees only its own.
      Intent started = shadowOf(screen).getNextStartedActivity();
      if (started != null) {
        Class<? extends Activity> next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(next, started).setup().get();
      }
      print("tap \"" + label.trim() + "\"", screen);
    }
  }

  /** The activity that the manifest names as the app's launcher. */
  static Class<? extends Activity> launcher() throws Exception {
    // The relative path needs the working directory to be the project root.
    Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
    NodeList activities = manifest.getElementsByTagName("activity");
    for (int i = 0; i < activities.getLength(); i++) {
      Element activity = (Element) activities.item(i);
      NodeList categories = activity.getElementsByTagName("category");
      for (int j = 0; j < categories.getLength(); j++) {
        if (((Element) categories.item(j)).getAttribute("android:name").equals("android.intent.category.LAUNCHER")) {
          // Package and android:name are joined without a separator, so only a dotted relative
          // name such as ".Screen1" resolves to a class.
          return Class.forName(manifest.getAttribute("package") + activity.getAttribute("android:name"))
              .asSubclass(Activity.class);
        }
      }
    }
    throw new IllegalStateException("the manifest names no launcher");
  }

  /**
   * Searches depth-first in child order and returns the first Button whose trimmed text equals the
   * label, so a padded text such as "Inicio " matches "Inicio".
   */
  private static View button(View view, String label) {
    if (view instanceof android.widget.Button && ((TextView) view).getText().toString().trim().equals(label)) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = button(((ViewGroup) view).getChildAt(i), label);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static void print(String step, Activity screen) throws IllegalAccessException {
    System.out.println("== " + step + ": screen " + screen.getClass().getSimpleName() + ", title \"" + screen.getTitle() + "\"");
    // Takes the content view's first child as the screen's root layout and lists only its direct
    // children, so components inside an arrangement are not printed.
    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < layout.getChildCount(); i++) {
      View view = layout.getChildAt(i);
      // getFields yields public fields only, so a component held in a non-public field is never
      // matched.
      for (Field field : screen.getClass().getFields()) {
        Object component = field.get(screen);
        if (component instanceof AndroidViewComponent && ((AndroidViewComponent) component).getView() == view) {
          String shown = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
              : view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : "";
          System.out.println("   " + field.getType().getSimpleName() + " " + field.getName() + shown);
        }
      }
    }
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    Context owner = alert == null ? null : alert.getContext();
    // The latest alert may come from an earlier screen, so its context is unwrapped until it
    // reaches this screen or stops being a ContextWrapper.
    while (owner instanceof ContextWrapper && owner != screen) {
      owner = ((ContextWrapper) owner).getBaseContext();
    }
    if (owner == screen && alert.isShowing()) {
      System.out.println("   alert \"" + shadowOf(alert).getTitle() + "\": " + shadowOf(alert).getMessage());
    }
  }
}
