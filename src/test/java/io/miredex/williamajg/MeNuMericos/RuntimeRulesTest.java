/*
 * Checks the same runtime rules on each of the four screens, memu1, Series, Ediferenciales and
 * Screen1. Static helpers take the screen, its button's field name and the screen class that
 * button starts. The rules cover event dispatch to bound components, the Companion rebuild in
 * run(), sendError's log line, symbolAppend, and argument checks through each screen's
 * ModuleMethods. Companion mode is a static flag on runtime, so the tests that set it clear it,
 * and leaveTheCompanion clears it again after every test.
 */
package io.miredex.williamajg.MeNuMericos;

import static io.miredex.williamajg.MeNuMericos.ScreensTest.start;
import static io.miredex.williamajg.MeNuMericos.ScreensTest.tap;
import static io.miredex.williamajg.MeNuMericos.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.youngandroid.runtime;
import gnu.expr.ModuleMethod;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The rules that every screen's own code follows, checked on each screen. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRulesTest {
  /**
   * Runs even when a check fails between setting and clearing the flag, so Companion mode cannot
   * leak into the next test.
   */
  @After
  public void leaveTheCompanion() {
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  }

  /**
   * Reads the public field named after the component; anything other than a Button there fails the
   * cast.
   */
  static Button button(Form screen, String name) throws ReflectiveOperationException {
    return (Button) screen.getClass().getField(name).get(screen);
  }

  /** The event rules, on the screen's button of that name, whose tap starts target. */
  static void checkEventRules(Form screen, String name, Class<?> target) throws Exception {
    // stranger is bound under no name, so an event sent for it under the button's name is refused.
    Component stranger = () -> screen;
    assertFalse(screen.dispatchEvent(stranger, name, "Click", new Object[0]));
    // The refused event leaves the real button's Click handler working.
    assertSame("still registered after a stranger's event", target, tap(screen, button(screen, name)));

    // Ghost is registered while nothing is bound under that name, so the first dispatch fails.
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
    assertFalse(EventDispatcher.dispatchEvent(stranger, "Click"));
    screen.addToFormEnvironment(SimpleSymbol.valueOf("Ghost"), stranger);
    // Ghost$Click reuses the button's own handler, so a successful dispatch for stranger runs the
    // button's Click code.
    screen.addToFormEnvironment(SimpleSymbol.valueOf("Ghost$Click"), screen.getClass().getField(name + "$Click").get(screen));
    // Binding Ghost and its handler after the failure is not enough: the failed dispatch dropped
    // the registration, and dispatch succeeds only once Ghost is registered again.
    assertFalse("unregistered while unbound", EventDispatcher.dispatchEvent(stranger, "Click"));
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
    assertTrue(EventDispatcher.dispatchEvent(stranger, "Click"));
    assertSame(target, tap(screen, button(screen, name)));

    // Phantom is bound but no Phantom$Click handler is, so the lookup yields false and applying it
    // raises the runtime error whose alert is checked below, while dispatch returns false.
    Component phantom = () -> screen;
    screen.addToFormEnvironment(SimpleSymbol.valueOf("Phantom"), phantom);
    EventDispatcher.registerEventForDelegation(screen, "Phantom", "Click");
    assertFalse(EventDispatcher.dispatchEvent(phantom, "Click"));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle());
    assertEquals("Argument #1 'false' to 'apply' has the wrong type", shadowOf(alert).getMessage());
    // The alert's neutral button ends the screen; idling the main looper runs the work the click
    // queued before isFinishing is read.
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void eventsRunOnlyTheHandlerOfTheBoundComponent() throws Exception {
    checkEventRules(start(memu1.class), "Series", Series.class);
    checkEventRules(start(Series.class), "Inicio", Screen1.class);
    checkEventRules(start(Ediferenciales.class), "Inicio", Screen1.class);
    checkEventRules(start(Screen1.class), "Menu_Principal", memu1.class);
  }

  /** The screen's run() in the Companion rebuilds its button of that name at once. */
  static void checkCompanion(Form screen, String title, String name, String label, Class<?> target) throws Exception {
    // The old button is kept to prove that run() made a new one rather than reusing it.
    Button before = button(screen, name);
    // Changing the title first shows that run() set the screen's properties again.
    screen.setTitle("changed");
    // The flag is on only for this run() call and is cleared at once, so the later assertions and
    // taps run outside Companion mode.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    ((Runnable) screen).run();
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    assertEquals(title, screen.getTitle());
    Button after = button(screen, name);
    assertNotSame(before, after);
    // The new button replaces the old one in the form environment under the same name.
    assertSame(after, screen.lookupInFormEnvironment(SimpleSymbol.valueOf(name)));
    assertEquals(label, text(after));
    // The tap checks that the rebuilt button still carries its Click handler.
    assertSame(target, tap(screen, after));
  }

  @Test
  public void inTheCompanionRunBuildsTheScreenAtOnce() throws Exception {
    memu1 menu = start(memu1.class);
    checkCompanion(menu, "Menu Principal", "Series", "Taylor y Maclaurin", Series.class);
    // Other menu buttons, including one whose screen is missing, still behave after the rebuild.
    assertSame(Ediferenciales.class, tap(menu, menu.Ecuaciones_Diferenciales));
    ScreensTest.assertMissingScreen(menu, menu.Regresión, "Regresion");
    checkCompanion(start(Series.class), "Series", "Inicio", "Inicio ", Screen1.class);
    checkCompanion(start(Ediferenciales.class), "Ediferenciales", "Inicio", "Inicio ", Screen1.class);
    checkCompanion(start(Screen1.class), "Inicio", "Menu_Principal", "Menu Principal", memu1.class);
  }

  @Test
  public void sendErrorHandsTheMessageToTheCompanionChannel() {
    Exception error = new IllegalStateException("boom");
    // Null is accepted. Each call writes one line under the tag RetValManager, in call order: an
    // exception as its toString and null as "null".
    start(memu1.class).sendError(error);
    start(Series.class).sendError(null);
    start(Ediferenciales.class).sendError(error);
    start(Screen1.class).sendError(null);
    List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("RetValManager");
    assertEquals(4, sent.size());
    assertEquals("java.lang.IllegalStateException: boom", sent.get(0).msg);
    assertEquals("null", sent.get(1).msg);
    assertEquals("java.lang.IllegalStateException: boom", sent.get(2).msg);
    assertEquals("null", sent.get(3).msg);
  }

  @Test
  public void symbolAppendJoinsSymbolNamesAndRejectsOtherArguments() {
    // SimpleSymbol.valueOf interns, so assertSame checks that symbolAppend returns the very symbol
    // for the joined name.
    Object[] symbols = { SimpleSymbol.valueOf("Euler"), SimpleSymbol.valueOf("$Click") };
    SimpleSymbol joined = SimpleSymbol.valueOf("Euler$Click");
    assertSame(joined, memu1.symbolAppend(symbols));
    assertSame(joined, Series.symbolAppend(symbols));
    assertSame(joined, Ediferenciales.symbolAppend(symbols));
    assertSame(joined, Screen1.symbolAppend(symbols));
    assertSame(SimpleSymbol.valueOf(""), memu1.symbolAppend(new Object[0]));
    // A String among the symbols is rejected; Ediferenciales reports WrongType, while the other
    // three screens throw ClassCastException.
    Object[] mixed = { SimpleSymbol.valueOf("Euler"), "$Click" };
    assertThrows(ClassCastException.class, () -> memu1.symbolAppend(mixed));
    assertThrows(ClassCastException.class, () -> Series.symbolAppend(mixed));
    assertThrows(WrongType.class, () -> Ediferenciales.symbolAppend(mixed));
    assertThrows(ClassCastException.class, () -> Screen1.symbolAppend(mixed));
  }

  /** The argument checks, through the screen's ModuleMethods and so its frame, with its button of that name. */
  static void checkProcedures(Form screen, String name, ModuleMethod lookup, ModuleMethod isBound, ModuleMethod add,
      ModuleMethod lookupHandler, ModuleMethod dispatch, ModuleMethod processException, Class<?> target) throws Throwable {
    // Other stays unbound on every screen until the add call below binds it.
    SimpleSymbol bound = SimpleSymbol.valueOf(name);
    SimpleSymbol other = SimpleSymbol.valueOf("Other");
    Button button = button(screen, name);
    assertSame(button, lookup.apply1(bound));
    // The one-argument lookup gives Boolean.FALSE for an unbound name, and the two-argument form
    // gives its default.
    assertEquals(Boolean.FALSE, lookup.apply1(other));
    assertEquals("default", lookup.apply2(other, "default"));
    assertEquals(Boolean.TRUE, isBound.apply1(bound));
    assertEquals(Boolean.FALSE, isBound.apply1(other));
    add.apply2(other, "value");
    assertEquals("value", lookup.apply2(other, "default"));
    // lookupHandler takes plain strings, unlike the Symbol-only environment procedures, and
    // returns the value of the screen's public name$Click field.
    assertSame(screen.getClass().getField(name + "$Click").get(screen), lookupHandler.apply2(name, "Click"));
    // Each WrongType below comes from a String where a Symbol is needed, too many arguments, or a
    // wrong-typed argument to dispatchEvent or processException.
    assertThrows(WrongType.class, () -> lookup.apply1(name));
    assertThrows(WrongType.class, () -> isBound.apply1(name));
    assertThrows(WrongType.class, () -> add.apply2(name, "value"));
    assertThrows(WrongType.class, () -> lookup.apply3(bound, bound, bound));
    // dispatchEvent with the bound button starts the target screen just as a tap does.
    assertEquals(Boolean.TRUE, dispatch.apply4(button, name, "Click", new Object[0]));
    assertSame(target, Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName()));
    assertThrows(WrongType.class, () -> dispatch.apply4(button, name, "Click", "Click"));
    assertThrows(WrongType.class, () -> dispatch.apply4(screen, button, name, "Click"));
    // processException shows the exception's message as an alert.
    processException.apply1(new IllegalStateException("boom"));
    assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    assertThrows(WrongType.class, () -> processException.apply1(screen));
  }

  /**
   * memu1 names its ModuleMethod fields with a Proc suffix, while the others use Scheme names with
   * $Mn, so the helper takes each one as a parameter.
   */
  @Test
  public void screenProceduresCheckTheirArgumentsThroughTheFrame() throws Throwable {
    memu1 menu = start(memu1.class);
    checkProcedures(menu, "Series", menu.lookupInFormEnvironmentProc, menu.isBoundInFormEnvironmentProc,
        menu.addToFormEnvironmentProc, menu.lookupHandlerProc, menu.dispatchEventProc, menu.processExceptionProc, Series.class);
    Series series = start(Series.class);
    checkProcedures(series, "Inicio", series.lookup$Mnin$Mnform$Mnenvironment, series.is$Mnbound$Mnin$Mnform$Mnenvironment,
        series.add$Mnto$Mnform$Mnenvironment, series.lookup$Mnhandler, series.dispatchEvent, series.process$Mnexception,
        Screen1.class);
    Ediferenciales equations = start(Ediferenciales.class);
    checkProcedures(equations, "Inicio", equations.lookup$Mnin$Mnform$Mnenvironment,
        equations.is$Mnbound$Mnin$Mnform$Mnenvironment, equations.add$Mnto$Mnform$Mnenvironment,
        equations.lookup$Mnhandler, equations.dispatchEvent, equations.process$Mnexception, Screen1.class);
    Screen1 first = start(Screen1.class);
    checkProcedures(first, "Menu_Principal", first.lookup$Mnin$Mnform$Mnenvironment, first.is$Mnbound$Mnin$Mnform$Mnenvironment,
        first.add$Mnto$Mnform$Mnenvironment, first.lookup$Mnhandler, first.dispatchEvent, first.process$Mnexception,
        memu1.class);
  }
}
