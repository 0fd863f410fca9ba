/*
 * Tests each screen's layout, properties and navigation under Robolectric, and supplies the
 * helpers start, tap, text, assertMissingScreen and percent that RuntimeRulesTest imports.
 * Navigation is judged from the intents a tap records, not by running the next screen. tap returns
 * the started class or null, and a tap whose screen is missing leaves an alert instead.
 */
package io.miredex.williamajg.MeNuMericos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import gnu.mapping.SimpleSymbol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Each screen of the app as it is built and as its buttons are tapped. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  /**
   * setup() runs create, start and resume, so the screen's components are built before the test
   * reads them.
   */
  static <T extends Activity> T start(Class<T> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  /** Taps the button and gives the class of the screen that the tap started, or null. */
  static Class<?> tap(Activity screen, Button button) throws ClassNotFoundException {
    // Clicks the Android view behind the component, the same route a user's tap takes.
    button.getView().performClick();
    Intent started = shadowOf(screen).getNextStartedActivity();
    // getNextStartedActivity also removes the intent, so several taps on one screen each see their
    // own; the started screen is never created here.
    return started == null ? null : Class.forName(started.getComponent().getClassName());
  }

  static String text(Button button) {
    return ((TextView) button.getView()).getText().toString();
  }

  static void assertMissingScreen(Activity screen, Button button, String missing) throws Exception {
    // A missing screen starts no activity and shows an alert with an End Application button
    // instead.
    assertEquals(null, tap(screen, button));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Screen not found", shadowOf(alert).getTitle());
    assertEquals("There is no screen named " + missing, shadowOf(alert).getMessage());
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
  }

  /** The percentage of the screen's width (or height) that the component takes. */
  static int percent(AndroidViewComponent component, boolean width) {
    DisplayMetrics metrics = component.getView().getResources().getDisplayMetrics();
    ViewGroup.LayoutParams params = component.getView().getLayoutParams();
    // Example: a height rounded down to 65 px out of 470 px gives (6500 + 469) / 470 = 14, and 336
    // px out of 480 px gives (33600 + 479) / 480 = 70.
    int screen = width ? metrics.widthPixels : metrics.heightPixels;
    // The pixels were rounded down from the percentage, so it is rounded back up.
    return ((width ? params.width : params.height) * 100 + screen - 1) / screen;
  }

  @Test
  public void theAppStartsAtScreen1WhoseButtonOpensTheMenu() throws Exception {
    // The launcher is read from the manifest, not taken from any Screen1 code.
    assertSame(Screen1.class, RunApp.launcher());
    Screen1 first = start(Screen1.class);
    assertEquals("Inicio", first.getTitle());
    assertEquals("Menu Principal", text(first.Menu_Principal));
    assertSame(memu1.class, tap(first, first.Menu_Principal));
    assertEquals("Menu Principal", start(memu1.class).getTitle());
  }

  @Test
  public void theMainMenuShowsItsButtonsInOrderWithTheirProperties() {
    memu1 menu = start(memu1.class);
    assertEquals("Menu Principal", menu.getTitle());
    assertFalse(menu.getActionBar().isShowing());
    // The status bar color is checked here. Below, the action bar container is found by its
    // framework id name, and its background is read from the private mBackground field through
    // reflection.
    assertEquals(0xFFFFFFFF, menu.getWindow().getStatusBarColor());
    int barId = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
    View bar = menu.getWindow().getDecorView().findViewById(barId);
    assertEquals(0xFFFF00FF, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
    LinearLayout layout = (LinearLayout) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
    // The mask drops the vertical bits, so only horizontal centring is checked.
    assertEquals(android.view.Gravity.CENTER_HORIZONTAL, layout.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
    Button[] buttons = { menu.Series, menu.Solución_de_Ecuaciones, menu.Integración_numerica, menu.Interpolación,
        menu.Regresión, menu.Ecuaciones_Diferenciales };
    String[] names = { "Series", "Solución_de_Ecuaciones", "Integración_numerica", "Interpolación", "Regresión",
        "Ecuaciones_Diferenciales" };
    String[] texts = { "Taylor y Maclaurin", "Solución de Ecuaciones ", "Integración numerica",
        "Interpolación de Lagrange", "Regresión", "Ecuaciones Diferenciales" };
    // The backgrounds alternate between two colors, the heights are percentages of the screen
    // height, and all six buttons take the full width.
    int[] backgrounds = { 0xFFFFFFFF, 0xFFCCCCCC, 0xFFFFFFFF, 0xFFCCCCCC, 0xFFFFFFFF, 0xFFCCCCCC };
    int[] heights = { 14, 16, 14, 16, 12, 15 };
    for (int i = 0; i < buttons.length; i++) {
      // Each index checks both the layout order and the form-environment binding of the same
      // button.
      assertSame(buttons[i].getView(), layout.getChildAt(i));
      assertSame(buttons[i], menu.lookupInFormEnvironment(SimpleSymbol.valueOf(names[i])));
      assertEquals(texts[i], text(buttons[i]));
      assertEquals(backgrounds[i], ((ColorDrawable) buttons[i].getView().getBackground()).getColor());
      assertEquals(Typeface.BOLD, ((TextView) buttons[i].getView()).getTypeface().getStyle());
      assertEquals(100, percent(buttons[i], true));
      assertEquals(heights[i], percent(buttons[i], false));
    }
    assertEquals(0xFFFF00FF, ((TextView) menu.Series.getView()).getCurrentTextColor());
    assertEquals(0xFFFF00FF, ((TextView) menu.Integración_numerica.getView()).getCurrentTextColor());
    assertEquals(0xFFFF00FF, ((TextView) menu.Regresión.getView()).getCurrentTextColor());
    HorizontalArrangement arrangement = menu.DisposiciónHorizontal1;
    // The arrangement follows the six buttons as child 6 and Inicio is child 7; with eight
    // children, nothing else is in the root layout.
    assertSame(arrangement.getView(), layout.getChildAt(6));
    assertSame(arrangement, menu.lookupInFormEnvironment(SimpleSymbol.valueOf("DisposiciónHorizontal1")));
    assertEquals(2, percent(arrangement, false));
    assertSame(menu.Inicio.getView(), layout.getChildAt(7));
    assertEquals("Inicio ", text(menu.Inicio));
    assertEquals(0xFF000000, ((ColorDrawable) menu.Inicio.getView().getBackground()).getColor());
    assertEquals(70, percent(menu.Inicio, true));
    assertEquals(8, layout.getChildCount());
  }

  @Test
  public void eachMenuButtonOpensItsScreenOrReportsTheMissingOne() throws Exception {
    memu1 menu = start(memu1.class);
    assertSame(Series.class, tap(menu, menu.Series));
    assertSame(Ediferenciales.class, tap(menu, menu.Ecuaciones_Diferenciales));
    assertSame(Screen1.class, tap(menu, menu.Inicio));
    assertMissingScreen(menu, menu.Solución_de_Ecuaciones, "Biseccion");
    assertMissingScreen(menu, menu.Integración_numerica, "Integral");
    assertMissingScreen(menu, menu.Interpolación, "Interpolacion");
    assertMissingScreen(menu, menu.Regresión, "Regresion");
    // The missing-screen alerts alone do not finish the menu. Pressing End Application on the
    // latest one does, once the main looper has run the queued work.
    assertFalse(menu.isFinishing());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(menu.isFinishing());
  }

  @Test
  public void seriesShowsTheAppletInLandscapeWithoutFollowingLinks() throws Exception {
    Series series = start(Series.class);
    assertEquals("Series", series.getTitle());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, series.getRequestedOrientation());
    WebView web = (WebView) series.VisorWeb1.getView();
    assertEquals("https://www.geogebra.org/m/HJX8QSwj", shadowOf(web).getLastLoadedUrl());
    // True means the WebView does not load the link itself.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.geogebra.org/"));
    assertEquals(75, percent(series.VisorWeb1, false));
    assertEquals("Inicio ", text(series.Inicio));
    assertSame(Screen1.class, tap(series, series.Inicio));
  }

  @Test
  public void ediferencialesOffersTheThreeMethodsAndTheWayBack() throws Exception {
    Ediferenciales menu = start(Ediferenciales.class);
    assertEquals("Ediferenciales", menu.getTitle());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, menu.getRequestedOrientation());
    assertEquals("Euler", text(menu.Euler));
    assertEquals("Euler Mejorado", text(menu.Euler_Mejorado));
    assertEquals("Rk4", text(menu.RK4));
    assertEquals("Inicio ", text(menu.Inicio));
    View inicio = menu.Inicio.getView();
    // The expected size is 14 sp turned into pixels with scaledDensity, allowed to differ by 0.01.
    assertEquals(14 * inicio.getResources().getDisplayMetrics().scaledDensity, ((TextView) inicio).getTextSize(), 0.01);
    // Each method button names a screen the app lacks, so each tap ends in the Screen not found
    // alert.
    assertMissingScreen(menu, menu.Euler, "Euler");
    assertMissingScreen(menu, menu.Euler_Mejorado, "EulerMejorado");
    assertMissingScreen(menu, menu.RK4, "Rk4");
    assertSame(Screen1.class, tap(menu, menu.Inicio));
  }
}
