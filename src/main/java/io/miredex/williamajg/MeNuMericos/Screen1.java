/*
 * Builds the app's starting screen as an App Inventor Form whose button switches to the screen
 * named memu1. The constructor wraps the form's helpers in ModuleMethods that Scheme code can
 * call. $define calls run, which resets the form's environments and either queues the screen setup
 * or applies it at once in the REPL. $define then drains those queues in a fixed order: event
 * registration, global variables, after-creation promises, component creation, property thunks and
 * callInitialize. At run time EventDispatcher calls dispatchEvent, which finds the handler bound
 * under "component$event" in the form environment and applies it.
 */
package io.miredex.williamajg.MeNuMericos;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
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
 * First screen of the app, built from App Inventor blocks like the other screens. Its one button
 * opens the main menu, memu1. run(CallContext) queues its properties, component and event, and
 * $define builds them. In the REPL the same steps run straight away instead.
 */
public class Screen1 extends Form implements Runnable {
  /**
   * Holds the live instance only after $define has finished run, because run sets it back to null.
   */
  public static Screen1 Screen1;

  /**
   * The zero-argument ModuleMethods below are created in the constructor, and their selectors map
   * to Screen1Frame.apply0 cases.
   */
  static ModuleMethod nullValueInit;

  /**
   * Each of these three static thunks is reassigned whenever a Screen1 is constructed, so they
   * point at the frame of the latest instance.
   */
  static ModuleMethod screenPropertiesInit;

  static ModuleMethod menuPrincipalReplInit;

  static ModuleMethod menuPrincipalInit;

  /**
   * The symbols in the static block are interned through readResolve, so each name maps to one
   * shared object and can be compared by identity.
   */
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

  static final SimpleSymbol menuPrincipalClickSymbol;

  static final SimpleSymbol textType;

  static final PairWithPosition openScreenPosition;

  /**
   * Same class name as buttonTypeName: this one goes into the queued component descriptor, and the
   * other goes to addComponentWithinRepl.
   */
  static final FString buttonComponentType;

  static final SimpleSymbol textProperty;

  static final SimpleSymbol menuPrincipalName;

  static final FString buttonTypeName;

  static final SimpleSymbol titleProperty;

  /**
   * Both colour values are passed with numberType, so setAndCoerceProperty$Ex coerces them as
   * numbers before they reach the form.
   */
  static final IntNum primaryColorDarkValue;

  static final SimpleSymbol primaryColorDarkProperty;

  static final SimpleSymbol numberType;

  static final IntNum primaryColorValue;

  static final SimpleSymbol primaryColorProperty;

  static final SimpleSymbol appNameProperty;

  static final IntNum alignHorizontalValue;

  static final SimpleSymbol alignHorizontalProperty;

  static final SimpleSymbol nullValueSymbol;

  static final SimpleSymbol getMessageSymbol;

  static final SimpleSymbol formName;

  public Boolean $Stdebug$Mnform$St;

  /**
   * Stays null until $define stores the new Button through SlotSet by name, so the field name must
   * equal the symbol Menu_Principal.
   */
  public Button Menu_Principal;

  /**
   * The four queues are filled by cons, newest first, and $define reverses them where order
   * matters.
   */
  public LList components$Mnto$Mncreate;

  public LList events$Mnto$Mnregister;

  public LList form$Mndo$Mnafter$Mncreation;

  /**
   * Binds symbols to the form itself, to each created component and to event handlers, and it is
   * what dispatchEvent checks.
   */
  public Environment form$Mnenvironment;

  public Symbol form$Mnname$Mnsymbol;

  public Environment global$Mnvar$Mnenvironment;

  public LList global$Mnvars$Mnto$Mncreate;

  /**
   * Scheme-callable wrappers around this instance's methods, each created once in the constructor.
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

  public final ModuleMethod Menu_Principal$Click;

  static {
    try {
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
      menuPrincipalClickSymbol = (SimpleSymbol) new SimpleSymbol("Menu_Principal$Click").readResolve();
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // Source position handed to callYailPrimitive in Menu_Principal$Click, so errors there point
      // at that location.
      openScreenPosition = PairWithPosition.make(textType, LList.Empty,
          "youngandroidproject/../src/io/miredex/williamajg/MeNuMericos/Screen1.yail", 0);
      buttonComponentType = new FString("com.google.appinventor.components.runtime.Button");
      textProperty = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      menuPrincipalName = (SimpleSymbol) new SimpleSymbol("Menu_Principal").readResolve();
      buttonTypeName = new FString("com.google.appinventor.components.runtime.Button");
      titleProperty = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      // Two words so each colour is read as an unsigned 32-bit value.
      primaryColorDarkValue = IntNum.make(new int[] { -1, 0 });
      primaryColorDarkProperty = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      primaryColorValue = IntNum.make(new int[] { -65281, 0 });
      primaryColorProperty = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      appNameProperty = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      alignHorizontalValue = IntNum.make(3);
      alignHorizontalProperty = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formName = (SimpleSymbol) new SimpleSymbol("Screen1").readResolve();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public final void run(CallContext context) {
    Consumer result = context.consumer;
    runtime.$instance.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named "Screen1" and the global one "Screen1-global-vars".
    form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
    FString globalVarsName = strings.stringAppend(new Object[] { misc.symbol$To$String(formName), "-global-vars" });
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // Cleared here and set again in $define once setup has run.
    Screen1 = null;
    form$Mnname$Mnsymbol = formName;
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL properties and components are applied at once; otherwise they are queued for $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formName, alignHorizontalProperty, alignHorizontalValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "MeNuMericos", textType);
      runtime.setAndCoerceProperty$Ex(formName, primaryColorProperty, primaryColorValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, primaryColorDarkProperty, primaryColorDarkValue, numberType);
      // Only the Title result is written to the consumer, and the four settings before it are
      // discarded.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleProperty, "Inicio", textType), result);
    } else {
      // Wrapped in a Promise so that misc.force in $define runs screenPropertiesInit only once.
      addToFormDoAfterCreation(new Promise(screenPropertiesInit));
    }
    Menu_Principal = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, buttonTypeName, menuPrincipalName, menuPrincipalReplInit), result);
    } else {
      // Queues the descriptor (Screen1, type, Menu_Principal, init thunk); $define reads its four
      // elements in that order.
      addToComponents(formName, buttonComponentType, menuPrincipalName, menuPrincipalInit);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(menuPrincipalClickSymbol, Menu_Principal$Click);
    } else {
      // The handler symbol must match the name lookupHandler builds from "Menu_Principal" and
      // "Click".
      addToFormEnvironment(menuPrincipalClickSymbol, Menu_Principal$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Menu_Principal", "Click");
    } else {
      // Queues the pair (Menu_Principal . Click), which $define registers with EventDispatcher.
      addToEvents(menuPrincipalName, clickSymbol);
    }
    runtime.initRuntime();
  }

  /**
   * Applies the same five form settings as the REPL branch of run and returns the result of the
   * Title setting.
   */
  static Object screenProperties() {
    runtime.setAndCoerceProperty$Ex(formName, alignHorizontalProperty, alignHorizontalValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "MeNuMericos", textType);
    runtime.setAndCoerceProperty$Ex(formName, primaryColorProperty, primaryColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, primaryColorDarkProperty, primaryColorDarkValue, numberType);
    return runtime.setAndCoerceProperty$Ex(formName, titleProperty, "Inicio", textType);
  }

  /**
   * Sets the same text as menuPrincipalPropertiesNonRepl; the two are kept apart by which thunk
   * run hands over in each mode.
   */
  static Object menuPrincipalPropertiesRepl() {
    return runtime.setAndCoerceProperty$Ex(menuPrincipalName, textProperty, "Menu Principal", textType);
  }

  static Object menuPrincipalPropertiesNonRepl() {
    return runtime.setAndCoerceProperty$Ex(menuPrincipalName, textProperty, "Menu Principal", textType);
  }

  /**
   * setThisForm comes first so the open-another-screen primitive runs against this form, with
   * "memu1" as its single argument.
   */
  public Object Menu_Principal$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("memu1"), openScreenPosition,
        "open another screen");
  }

  public void androidLogForm(Object message) {
    // Form logging is a no-op.
  }

  /**
   * The log message is still formatted even though androidLogForm ignores it; put replaces any
   * earlier binding of the same name.
   */
  public void addToFormEnvironment(Symbol name, Object object) {
    androidLogForm(Format.formatToString(0,
        new Object[] { "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, object }));
    form$Mnenvironment.put(name, object);
  }

  /**
   * Falls back to defaultValue both when no environment exists yet and when the name is unbound,
   * so it can be called before run without failing.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    boolean hasEnvironment = form$Mnenvironment != null;
    return (hasEnvironment && form$Mnenvironment.isBound(name)) ? form$Mnenvironment.get(name) : defaultValue;
  }

  /**
   * Unlike lookupInFormEnvironment, this does not check for null, so run must have created
   * form$Mnenvironment first.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    androidLogForm(Format.formatToString(0,
        new Object[] { "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, object }));
    global$Mnvar$Mnenvironment.put(name, object);
  }

  /**
   * Stores the pair (componentName . eventName); $define walks this list without reversing it, so
   * the newest pair is registered first.
   */
  public void addToEvents(Object componentName, Object eventName) {
    events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk),
        components$Mnto$Mncreate);
  }

  /**
   * The thunk is called with no arguments in $define, and its result becomes the variable's value.
   */
  public void addToGlobalVars(Object var, Object valThunk) {
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), global$Mnvars$Mnto$Mncreate);
  }

  /**
   * run passes Promises here, and $define forces them in the order they were added.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  /**
   * A null error is sent on as null rather than as the text "null".
   */
  public void sendError(Object error) {
    RetValManager.sendError((error == null) ? null : error.toString());
  }

  /**
   * getMessage is reached through Kawa's named-part lookup, so any throwable with that method
   * works; anything other than YailRuntimeError gets the title "Runtime Error".
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      RuntimeErrorAlert.alert(this,
          message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Example: tapping Menu_Principal makes EventDispatcher offer ("Menu_Principal", "Click"), the
   * symbol is bound to that same Button, and lookupHandler returns the Menu_Principal$Click
   * method, which is applied to the empty argument list.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    // A name that is no longer bound in the form environment drops its registration, so later
    // events for it skip this form.
    if (isBoundInFormEnvironment(registeredObject)) {
      // Identity comparison: another component registered under the same name returns false but
      // keeps its registration.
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
   * Builds a name such as "Menu_Principal$Click" and returns Boolean.FALSE when nothing is bound
   * under it.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(
          EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(),
              (eventName == null) ? null : eventName.toString())));
  }

  /**
   * Queued work runs in a fixed order: form properties must exist before components are made, all
   * components exist before any property thunk runs, and all thunks finish before any
   * callInitialize.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      // Must happen after run, which sets Screen1 to null.
      Screen1 = this;
      // Binds "Screen1" to this form, so descriptors whose container is the symbol Screen1 resolve
      // to this instance when components are created.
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
        // *the-null-value* is queued last but comes first after the reverse below, so it is bound
        // before any other global.
        addToGlobalVars(nullValueSymbol, nullValueInit);
        // reverse restores the order in which the variables were added, since addToGlobalVars
        // prepends.
        for (Object rest = lists.reverse(global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object varVal = ((Pair) rest).getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
        }
        for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          misc.force(((Pair) rest).getCar());
        }
        LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
        // Create every component and store it in its field and in the form environment.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          // Invoke.make builds the component by calling the constructor of the named class with
          // the container, for example new Button(this).
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }
        // Run the property initializers.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // A descriptor whose fourth element is #f has no property thunk and is skipped.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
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
   * Joins the names of the given symbols into one interned symbol; for example, symbols a and bc
   * give abc. A non-Symbol argument fails the cast, and the error is rethrown.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) {
    try {
      LList symbols = LList.makeList(argsArray, 0);
      LList names = LList.Empty;
      Object rest = symbols;
      while (rest != LList.Empty) {
        Pair pair = (Pair) rest;
        rest = pair.getCdr();
        // The names are consed in reverse and then flipped by reverseInPlace, so they join in the
        // original argument order.
        names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
      }
      return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static Object nullValue() {
    return null;
  }

  /**
   * frame.form links the shared frame back to this instance, so every ModuleMethod built on it
   * calls this form's methods.
   */
  public Screen1() {
    // Each ModuleMethod selector below must equal a case in Screen1Frame; a mismatch falls through
    // to ModuleBody.
    ModuleInfo.register(this);
    Screen1Frame frame = new Screen1Frame();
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
    // The null name and the source-location property mark this as an anonymous thunk; $define
    // pairs it with *the-null-value*.
    nullValueInit = new ModuleMethod(frame, 15, null, 0);
    nullValueInit.setProperty("source-location", "/tmp/runtime670602045182988140.scm:553");
    $define = new ModuleMethod(frame, 16, "$define", 0);
    screenPropertiesInit = new ModuleMethod(frame, 17, null, 0);
    menuPrincipalReplInit = new ModuleMethod(frame, 18, null, 0);
    menuPrincipalInit = new ModuleMethod(frame, 19, null, 0);
    Menu_Principal$Click = new ModuleMethod(frame, 20, menuPrincipalClickSymbol, 0);
  }

  /**
   * Returns Boolean.FALSE when the name is unbound, which callers such as lookupHandler pass on as
   * the "no handler" value.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  @Override
  public void run() {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    // The consumer is switched to VoidConsumer for the whole run, so values that run(CallContext)
    // writes are dropped.
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(context);
      failure = null;
    } catch (Throwable thrown) {
      failure = thrown;
    }
    // The saved consumer and any failure go to runCleanup instead of being thrown from here.
    ModuleBody.runCleanup(context, failure, consumer);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Never returns normally; the RuntimeException return type only lets callers write throw
    // rethrow(x) so the compiler accepts the branch.
    throw (T) thrown;
  }
}
