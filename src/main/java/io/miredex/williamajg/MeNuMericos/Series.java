/*
 * Builds a screen form holding a web viewer and a button whose click opens the screen named
 * "Screen1". $define drives setup by first calling run, which applies screen properties,
 * components, the click handler and event registrations at once when the runtime reports the REPL,
 * or otherwise queues them into cons lists. $define then registers the queued events, binds global
 * variables, forces the queued screen-property promise, creates each component by reflection, runs
 * its property thunk and calls its Initialize. The form environment ties these steps together,
 * mapping symbols to the form, its components and its click handler. SeriesFrame routes
 * ModuleMethod calls back here by selector number.
 */
package io.miredex.williamajg.MeNuMericos;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Acts both as the screen and as the Runnable whose run executes the setup body; Scheme-facing
 * entry points are exposed as ModuleMethod fields.
 */
public class Series extends Form implements Runnable {
  /**
   * Cleared to null at the start of run and set to this instance in $define only after run
   * returns, so it is null while the setup body executes.
   */
  public static Series Series;

  /**
   * Zero-argument thunks built in the constructor with selectors 15 and 17 to 21; although static,
   * they are reassigned by each constructor call, so they point at the frame of the latest
   * instance.
   */
  static ModuleMethod nullValueInit;

  static ModuleMethod screenPropertiesInit;

  static ModuleMethod visorWeb1ReplInit;

  static ModuleMethod visorWeb1Init;

  static ModuleMethod inicioReplInit;

  static ModuleMethod inicioInit;

  static final SimpleSymbol lookupHandlerSymbol;

  static final SimpleSymbol dispatchEventSymbol;

  static final SimpleSymbol sendErrorSymbol;

  static final SimpleSymbol addToFormDoAfterCreationSymbol;

  static final SimpleSymbol addToGlobalVarsSymbol;

  static final SimpleSymbol addToComponentsSymbol;

  static final SimpleSymbol addToEventsSymbol;

  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;

  static final SimpleSymbol isBoundInFormEnvironmentSymbol;

  static final SimpleSymbol lookupInFormEnvironmentSymbol;

  static final SimpleSymbol addToFormEnvironmentSymbol;

  static final SimpleSymbol androidLogFormSymbol;

  static final SimpleSymbol clickSymbol;

  static final SimpleSymbol inicioClickSymbol;

  static final SimpleSymbol textType;

  /**
   * Source position handed to callYailPrimitive along with the open-screen call in Inicio$Click.
   */
  static final PairWithPosition openScreenPosition;

  static final FString buttonComponentType;

  static final SimpleSymbol textProperty;

  static final IntNum inicioWidthValue;

  static final SimpleSymbol widthProperty;

  static final IntNum inicioHeightValue;

  static final SimpleSymbol fontBoldProperty;

  static final IntNum backgroundColorValue;

  static final SimpleSymbol backgroundColorProperty;

  static final SimpleSymbol inicioName;

  static final FString buttonTypeName;

  static final FString webViewerComponentType;

  static final SimpleSymbol homeUrlProperty;

  static final IntNum visorWeb1HeightValue;

  static final SimpleSymbol heightProperty;

  static final SimpleSymbol booleanType;

  static final SimpleSymbol followLinksProperty;

  static final SimpleSymbol visorWeb1Name;

  static final FString webViewerTypeName;

  static final SimpleSymbol titleProperty;

  static final SimpleSymbol screenOrientationProperty;

  static final IntNum primaryColorDarkValue;

  static final SimpleSymbol primaryColorDarkProperty;

  static final SimpleSymbol numberType;

  static final IntNum primaryColorValue;

  static final SimpleSymbol primaryColorProperty;

  static final SimpleSymbol appNameProperty;

  static final SimpleSymbol nullValueSymbol;

  static final SimpleSymbol getMessageSymbol;

  static final SimpleSymbol formName;

  /**
   * Debug flag, reset to FALSE on each run.
   */
  public Boolean $Stdebug$Mnform$St;

  public Button Inicio;

  public WebViewer VisorWeb1;

  /**
   * Setup queues filled by the add-to methods with cons, newest first; $define reverses the
   * component, global-variable and after-creation queues to restore the order they were added in,
   * but walks the event queue as built.
   */
  public LList components$Mnto$Mncreate;

  public LList events$Mnto$Mnregister;

  public LList form$Mndo$Mnafter$Mncreation;

  /**
   * Maps symbols to the form itself, each created component and the click handler; component
   * creation and dispatchEvent both read it.
   */
  public Environment form$Mnenvironment;

  public Symbol form$Mnname$Mnsymbol;

  /**
   * Holds the values produced by global-variable thunks; written only through
   * addToGlobalVarEnvironment.
   */
  public Environment global$Mnvar$Mnenvironment;

  public LList global$Mnvars$Mnto$Mncreate;

  /**
   * Each ModuleMethod wraps the matching instance method for Scheme callers; the selector given in
   * the constructor picks the case in SeriesFrame that runs it.
   */
  public final ModuleMethod android$Mnlog$Mnform;

  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnevents;

  public final ModuleMethod add$Mnto$Mncomponents;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

  public final ModuleMethod send$Mnerror;

  public final ModuleMethod process$Mnexception;

  public final ModuleMethod dispatchEvent;

  public final ModuleMethod lookup$Mnhandler;

  public final ModuleMethod $define;

  public final ModuleMethod Inicio$Click;

  static {
    // Any failure while building the constants is rethrown unchecked from the static initializer.
    try {
      // readResolve swaps each fresh symbol for the shared interned one, so symbols built here are
      // the same objects as those looked up elsewhere by name.
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      clickSymbol = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      inicioClickSymbol = (SimpleSymbol) new SimpleSymbol("Inicio$Click").readResolve();
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      openScreenPosition = PairWithPosition.make(textType, LList.Empty,
          "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/appuser/MeNuMericos/Series.yail",
          180302);
      buttonComponentType = new FString("com.google.appinventor.components.runtime.Button");
      textProperty = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      inicioWidthValue = IntNum.make(-1040);
      widthProperty = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      inicioHeightValue = IntNum.make(-1010);
      fontBoldProperty = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      // Two words so the colour is read as an unsigned 32-bit value.
      backgroundColorValue = IntNum.make(new int[] { -16777216, 0 });
      backgroundColorProperty = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      inicioName = (SimpleSymbol) new SimpleSymbol("Inicio").readResolve();
      buttonTypeName = new FString("com.google.appinventor.components.runtime.Button");
      webViewerComponentType = new FString("com.google.appinventor.components.runtime.WebViewer");
      homeUrlProperty = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
      visorWeb1HeightValue = IntNum.make(-1075);
      heightProperty = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      followLinksProperty = (SimpleSymbol) new SimpleSymbol("FollowLinks").readResolve();
      visorWeb1Name = (SimpleSymbol) new SimpleSymbol("VisorWeb1").readResolve();
      webViewerTypeName = new FString("com.google.appinventor.components.runtime.WebViewer");
      titleProperty = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      screenOrientationProperty = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      primaryColorDarkValue = IntNum.make(new int[] { -1, 0 });
      primaryColorDarkProperty = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      primaryColorValue = IntNum.make(new int[] { -65281, 0 });
      primaryColorProperty = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      appNameProperty = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formName = (SimpleSymbol) new SimpleSymbol("Series").readResolve();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Resets the form's state, then branches on the runtime's REPL flag for each piece of setup: in
   * the REPL the effect is applied at once and any result written to the context's consumer,
   * otherwise it is queued for $define. Reached through run(), that consumer is a VoidConsumer, so
   * written results are dropped.
   */
  public final void run(CallContext context) {
    Consumer result = context.consumer;
    runtime.$instance.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // Environment names derive from the form symbol: "Series" for the form and
    // "Series-global-vars" for globals.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
    FString globalVarsName = strings.stringAppend(new Object[] { misc.symbol$To$String(formName), "-global-vars" });
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    Series = null;
    form$Mnname$Mnsymbol = formName;
    // Starting every queue empty means a repeated run does not carry over entries from an earlier
    // one.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL properties and components are applied at once; otherwise they are queued for $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "MeNuMericos", textType);
      runtime.setAndCoerceProperty$Ex(formName, primaryColorProperty, primaryColorValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, primaryColorDarkProperty, primaryColorDarkValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, screenOrientationProperty, "landscape", textType);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleProperty, "Series", textType), result);
    } else {
      // The Promise delays screenPropertiesInit until $define forces it, after global variables
      // are bound.
      addToFormDoAfterCreation(new Promise(screenPropertiesInit));
    }
    VisorWeb1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL the component is added with its REPL thunk (selector 18); the queued path uses
      // the selector 19 thunk, which $define applies only after every component exists.
      Values.writeValues(runtime.addComponentWithinRepl(formName, webViewerTypeName, visorWeb1Name, visorWeb1ReplInit), result);
    } else {
      // Queue entry order is container, type, name, init thunk; $define reads them back with car,
      // cadr, caddr and cadddr.
      addToComponents(formName, webViewerComponentType, visorWeb1Name, visorWeb1Init);
    }
    Inicio = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, buttonTypeName, inicioName, inicioReplInit), result);
    } else {
      addToComponents(formName, buttonComponentType, inicioName, inicioInit);
    }
    // Binds the click handler under inicioClickSymbol in the same environment that lookupHandler
    // reads when dispatchEvent looks for a handler.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(inicioClickSymbol, Inicio$Click);
    } else {
      addToFormEnvironment(inicioClickSymbol, Inicio$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The REPL registers delegation on the runtime's current form right away; otherwise the
      // (Inicio . Click) pair waits in the event queue for $define.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Inicio", "Click");
    } else {
      addToEvents(inicioName, clickSymbol);
    }
    runtime.initRuntime();
  }

  /**
   * Body of screenPropertiesInit (selector 17): sets the same five screen properties as the REPL
   * branch of run, returning the result of the last setter as the thunk's value.
   */
  static Object screenProperties() {
    runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "MeNuMericos", textType);
    runtime.setAndCoerceProperty$Ex(formName, primaryColorProperty, primaryColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, primaryColorDarkProperty, primaryColorDarkValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, screenOrientationProperty, "landscape", textType);
    return runtime.setAndCoerceProperty$Ex(formName, titleProperty, "Series", textType);
  }

  /**
   * Body of visorWeb1ReplInit (selector 18), passed to addComponentWithinRepl in the REPL; it
   * turns off link following and sets the height and home address.
   */
  static Object visorWeb1PropertiesRepl() {
    runtime.setAndCoerceProperty$Ex(visorWeb1Name, followLinksProperty, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(visorWeb1Name, heightProperty, visorWeb1HeightValue, numberType);
    return runtime.setAndCoerceProperty$Ex(visorWeb1Name, homeUrlProperty, "https://www.geogebra.org/m/HJX8QSwj", textType);
  }

  /**
   * Body of visorWeb1Init (selector 19), applied by $define after component creation; it sets the
   * same three properties as the REPL version.
   */
  static Object visorWeb1PropertiesNonRepl() {
    runtime.setAndCoerceProperty$Ex(visorWeb1Name, followLinksProperty, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(visorWeb1Name, heightProperty, visorWeb1HeightValue, numberType);
    return runtime.setAndCoerceProperty$Ex(visorWeb1Name, homeUrlProperty, "https://www.geogebra.org/m/HJX8QSwj", textType);
  }

  /**
   * Body of inicioReplInit (selector 20): sets background colour, bold font, height, width and the
   * text "Inicio " including its trailing space.
   */
  static Object inicioPropertiesRepl() {
    runtime.setAndCoerceProperty$Ex(inicioName, backgroundColorProperty, backgroundColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(inicioName, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(inicioName, heightProperty, inicioHeightValue, numberType);
    runtime.setAndCoerceProperty$Ex(inicioName, widthProperty, inicioWidthValue, numberType);
    return runtime.setAndCoerceProperty$Ex(inicioName, textProperty, "Inicio ", textType);
  }

  /**
   * Body of inicioInit (selector 21), applied by $define with the same five property values as the
   * REPL version.
   */
  static Object inicioPropertiesNonRepl() {
    runtime.setAndCoerceProperty$Ex(inicioName, backgroundColorProperty, backgroundColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(inicioName, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(inicioName, heightProperty, inicioHeightValue, numberType);
    runtime.setAndCoerceProperty$Ex(inicioName, widthProperty, inicioWidthValue, numberType);
    return runtime.setAndCoerceProperty$Ex(inicioName, textProperty, "Inicio ", textType);
  }

  /**
   * Handler reached through dispatchEvent; setThisForm runs first so the runtime treats this form
   * as current when the open-screen primitive runs with the single argument "Screen1".
   */
  public Object Inicio$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), openScreenPosition,
        "open another screen");
  }

  public void androidLogForm(Object message) {
    // Form logging is a no-op.
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    // The message is formatted even though androidLogForm discards it.
    androidLogForm(Format.formatToString(0,
        new Object[] { "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, object }));
    // A later put for the same symbol replaces the earlier value, so re-adding a name rebinds it.
    form$Mnenvironment.put(name, object);
  }

  /**
   * Returns defaultValue both before run has created the environment and when the symbol is
   * unbound; the one-argument overload passes Boolean.FALSE.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    boolean hasEnvironment = form$Mnenvironment != null;
    return (hasEnvironment && form$Mnenvironment.isBound(name)) ? form$Mnenvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    // Unlike lookupInFormEnvironment this has no null check, so it requires run to have created
    // the environment first.
    return form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    androidLogForm(Format.formatToString(0,
        new Object[] { "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, object }));
    global$Mnvar$Mnenvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    // Conses a (component . event) pair onto the front; $define walks this list without reversing,
    // so events register in the reverse of the order added.
    events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    // Prepends a four-element descriptor; the init thunk may be Boolean.FALSE, which $define
    // skips.
    components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk),
        components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object valThunk) {
    // Prepends a (var thunk) list; $define applies the thunk with no arguments and binds its
    // result.
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(Object thunk) {
    // Entries are forced in $define with misc.force, so a Promise such as the screen-properties
    // one is evaluated there.
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // A null error is passed on as a null string rather than having toString called on it.
    RetValManager.sendError((error == null) ? null : error.toString());
  }

  public void processException(Object ex) {
    try {
      // Calls getMessage through a named-part lookup, so the value is fetched by method name
      // rather than through a Throwable cast.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      // Passes the YailRuntimeError error type, or "Runtime Error" for any other exception, along
      // with the text "End Application".
      RuntimeErrorAlert.alert(this,
          message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * If the registered name is bound and its value is the very object that fired, the handler gets
   * the event arguments as a list and true is returned; a throwing handler is logged, printed and
   * alerted, returning false; a bound name holding another object returns false; an unbound name
   * unregisters the delegation so that event is no longer routed here. For example, a Click from
   * the Inicio button after $define finds the symbol Inicio bound to that same Button, so its
   * handler runs.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject)) {
      // Identity comparison: a different object under the same name is not handled.
      if (lookupInFormEnvironment(registeredObject) == componentObject) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        } catch (Throwable exception) {
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
          return false;
        }
      }
      return false;
    }
    EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    return false;
  }

  /**
   * Builds the full event name from both parts, interns it as a symbol and looks it up, yielding
   * Boolean.FALSE when no handler is bound.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(
          EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(),
              (eventName == null) ? null : eventName.toString())));
  }

  /**
   * Each stage below depends on the one before, so the order must be kept.
   */
  @Override
  public void $define() {
    try {
      // Scheme must be the default language before run executes the setup body.
      Language.setDefaults(Scheme.getInstance());
      try {
        // Exceptions from run are reported through processException but do not stop the rest of
        // setup.
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      Series = this;
      // Binding the form under its own name lets the creation loop resolve a descriptor's
      // container symbol, which for both components here is the form.
      addToFormEnvironment(formName, this);
      for (Object rest = events$Mnto$Mnregister; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
        Object eventInfo = ((Pair) rest).getCar();
        Object componentName = lists.car.apply1(eventInfo);
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this,
            componentName == null ? null : componentName.toString(),
            eventName == null ? null : eventName.toString());
      }
      try {
        // The null-value entry is added last, so after the reverse below it is bound after every
        // earlier global; its thunk returns null.
        addToGlobalVars(nullValueSymbol, nullValueInit);
        for (Object rest = lists.reverse(global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object varVal = ((Pair) rest).getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
        }
        // Runs queued after-creation thunks in the order added; the screen properties are set
        // here, before any component exists.
        for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          misc.force(((Pair) rest).getCar());
        }
        // Reversed once and walked three times, so every component is created before any property
        // thunk runs, and all thunks run before any Initialize.
        LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
        // Create every component and store it in its field and in the form environment.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          // Constructs the class named by the type string, passing the container to its
          // constructor.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the object in the field whose name equals the component name, so names such as
          // Inicio and VisorWeb1 must match fields of this class.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }
        // Run the property initializers.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // A Boolean.FALSE thunk means there are no properties to apply.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          // Reads the component back from its field to call Initialize on it.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError exception) {
        processException(exception);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Joins symbol names into one symbol: names are prepended while walking, so reverseInPlace
   * restores input order before string-append. For example, symbols a and bc give the list ("bc"
   * "a"), reversed to ("a" "bc") and appended into the symbol abc. A non-Symbol element fails its
   * cast and is rethrown.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) {
    try {
      LList symbols = LList.makeList(argsArray, 0);
      LList names = LList.Empty;
      Object rest = symbols;
      while (rest != LList.Empty) {
        Pair pair = (Pair) rest;
        rest = pair.getCdr();
        names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
      }
      return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Thunk body for selector 15, bound as the global *the-null-value* in $define.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Registers the module, gives the frame a back-reference and builds every ModuleMethod with the
   * selector that SeriesFrame switches on; the frame's form field is set before any method is
   * created so calls can reach this instance.
   */
  public Series() {
    ModuleInfo.register(this);
    SeriesFrame frame = new SeriesFrame();
    frame.form = this;
    android$Mnlog$Mnform = new ModuleMethod(frame, 1, androidLogFormSymbol, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, addToFormEnvironmentSymbol, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, lookupInFormEnvironmentSymbol, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, isBoundInFormEnvironmentSymbol, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentSymbol, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 7, addToEventsSymbol, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 8, addToComponentsSymbol, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, addToGlobalVarsSymbol, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, addToFormDoAfterCreationSymbol, 4097);
    send$Mnerror = new ModuleMethod(frame, 11, sendErrorSymbol, 4097);
    process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 13, dispatchEventSymbol, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 14, lookupHandlerSymbol, 8194);
    nullValueInit = new ModuleMethod(frame, 15, null, 0);
    nullValueInit.setProperty("source-location", "/tmp/runtime670602045182988140.scm:553");
    $define = new ModuleMethod(frame, 16, "$define", 0);
    screenPropertiesInit = new ModuleMethod(frame, 17, null, 0);
    visorWeb1ReplInit = new ModuleMethod(frame, 18, null, 0);
    visorWeb1Init = new ModuleMethod(frame, 19, null, 0);
    inicioReplInit = new ModuleMethod(frame, 20, null, 0);
    inicioInit = new ModuleMethod(frame, 21, null, 0);
    Inicio$Click = new ModuleMethod(frame, 22, inicioClickSymbol, 0);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * Runs the setup body with output going to a VoidConsumer, catching any failure so the saved
   * consumer and that failure can both be handed to ModuleBody.runCleanup.
   */
  @Override
  public void run() {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(context);
      failure = null;
    } catch (Throwable thrown) {
      failure = thrown;
    }
    ModuleBody.runCleanup(context, failure, consumer);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Never returns normally; callers write throw rethrow(...) so the compiler sees the path end,
    // and the unchecked cast lets checked throwables pass without a throws clause.
    throw (T) thrown;
  }
}
