/*
 * Builds an App Inventor screen of four buttons and a horizontal arrangement, each button opening
 * another screen when clicked. Work happens in two phases: run(CallContext) either applies every
 * property at once inside a REPL session or records component descriptors, event pairs, global
 * variables and deferred thunks in list fields. $define then replays those lists in a fixed order:
 * it registers events, creates globals, forces the deferred form properties, then makes,
 * configures and initializes the components. At run time dispatchEvent maps a component's name and
 * event to a handler bound in the form environment. The ModuleMethod objects built in the
 * constructor are the callable handles that these lists and environments store.
 */
package io.miredex.williamajg.MeNuMericos;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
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
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Serves as the screen object itself and as the host of its own setup; run() is entered both from
 * $define and through the Runnable interface.
 */
public class Ediferenciales extends Form implements Runnable {
   /**
    * Holds the screen once $define has finished binding it; run resets it to null before setup, so
    * a non-null value means $define got past run.
    */
   public static Ediferenciales Ediferenciales;
   /**
    * Zero-argument thunks that the setup lists carry. They are static but are reassigned by every
    * constructor call, so run and $define use the frame of the most recently constructed screen.
    */
   static ModuleMethod nullValueThunk = null;
   static ModuleMethod formAfterCreationThunk = null;
   static ModuleMethod eulerReplInit = null;
   static ModuleMethod eulerInit = null;
   static ModuleMethod eulerMejoradoReplInit = null;
   static ModuleMethod eulerMejoradoInit = null;
   static ModuleMethod rk4ReplInit = null;
   static ModuleMethod rk4Init = null;
   static ModuleMethod horizontalReplInit = null;
   static ModuleMethod horizontalInit = null;
   static ModuleMethod inicioReplInit = null;
   static ModuleMethod inicioInit = null;
   /**
    * Interned names shared by the environments, property setters and event tables. Each name must
    * match the one used elsewhere; for example, INICIO_CLICK_EVENT must equal the full event name
    * that lookupHandler rebuilds from "Inicio" and "Click".
    */
   static final SimpleSymbol LOOKUP_HANDLER;
   static final SimpleSymbol DISPATCH_EVENT;
   static final SimpleSymbol SEND_ERROR;
   static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
   static final SimpleSymbol ADD_TO_GLOBAL_VARS;
   static final SimpleSymbol ADD_TO_COMPONENTS;
   static final SimpleSymbol ADD_TO_EVENTS;
   static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
   static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
   static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
   static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
   static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
   static final SimpleSymbol INICIO_CLICK_EVENT;
   static final SimpleSymbol TYPE_TEXT;
   static final PairWithPosition INICIO_CLICK_LOCATION;
   static final FString BUTTON_CLASS_INICIO;
   static final IntNum WIDTH_VALUE_INICIO;
   static final IntNum HEIGHT_VALUE_INICIO;
   static final IntNum FONT_SIZE_VALUE;
   static final SimpleSymbol FONT_SIZE;
   static final IntNum BACKGROUND_COLOR_VALUE_INICIO;
   static final SimpleSymbol INICIO;
   static final FString BUTTON_CLASS_INICIO_REPL;
   static final FString HORIZONTAL_CLASS;
   static final IntNum HEIGHT_VALUE_DH;
   static final SimpleSymbol DISPOSICION_HORIZONTAL1;
   static final FString HORIZONTAL_CLASS_REPL;
   static final SimpleSymbol RK4_CLICK_EVENT;
   static final PairWithPosition RK4_CLICK_LOCATION;
   static final FString BUTTON_CLASS_RK4;
   static final IntNum WIDTH_VALUE_RK4;
   static final IntNum HEIGHT_VALUE_RK4;
   static final IntNum BACKGROUND_COLOR_VALUE_RK4;
   static final SimpleSymbol RK4_NAME;
   static final FString BUTTON_CLASS_RK4_REPL;
   static final SimpleSymbol EULER_MEJORADO_CLICK_EVENT;
   static final PairWithPosition EULER_MEJORADO_CLICK_LOCATION;
   static final FString BUTTON_CLASS_EULER_MEJORADO;
   static final IntNum TEXT_COLOR_VALUE;
   static final SimpleSymbol TEXT_COLOR;
   static final IntNum WIDTH_VALUE_EM;
   static final IntNum HEIGHT_VALUE_EM;
   static final IntNum BACKGROUND_COLOR_VALUE_EM;
   static final SimpleSymbol EULER_MEJORADO;
   static final FString BUTTON_CLASS_EULER_MEJORADO_REPL;
   static final SimpleSymbol CLICK;
   static final SimpleSymbol EULER_CLICK_EVENT;
   static final PairWithPosition EULER_CLICK_LOCATION;
   static final FString BUTTON_CLASS_EULER;
   static final SimpleSymbol TEXT_PROP;
   static final IntNum WIDTH_VALUE_EULER;
   static final SimpleSymbol WIDTH;
   static final IntNum HEIGHT_VALUE_EULER;
   static final SimpleSymbol HEIGHT;
   static final SimpleSymbol TYPE_BOOLEAN;
   static final SimpleSymbol FONT_BOLD;
   static final IntNum BACKGROUND_COLOR_VALUE_GRAY;
   static final SimpleSymbol BACKGROUND_COLOR;
   static final SimpleSymbol EULER;
   static final FString BUTTON_CLASS_EULER_REPL;
   static final SimpleSymbol TITLE;
   static final SimpleSymbol SCREEN_ORIENTATION;
   static final IntNum PRIMARY_COLOR_DARK_VALUE;
   static final SimpleSymbol PRIMARY_COLOR_DARK;
   static final SimpleSymbol TYPE_NUMBER;
   static final IntNum PRIMARY_COLOR_VALUE;
   static final SimpleSymbol PRIMARY_COLOR;
   static final SimpleSymbol APP_NAME;
   static final SimpleSymbol NULL_VALUE;
   static final SimpleSymbol GET_MESSAGE;
   static final SimpleSymbol FORM_NAME;
   /**
    * Set to false by run and not read anywhere in this class.
    */
   public Boolean $Stdebug$Mnform$St;
   public HorizontalArrangement DisposiciónHorizontal1;
   public Button Euler;
   public Button Euler_Mejorado;
   public Button Inicio;
   public Button RK4;
   /**
    * Queue of four-element descriptors (container, class name, component name, init thunk),
    * prepended by addToComponents, so the newest entry comes first until $define reverses it.
    */
   public LList components$Mnto$Mncreate;
   /**
    * Queue of (component . event) pairs prepended by addToEvents and walked without reversal in
    * $define.
    */
   public LList events$Mnto$Mnregister;
   /**
    * Promises forced in $define after the global variables exist; only the non-REPL path of run
    * adds one.
    */
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Maps component names, the form name and handler names such as Euler$Click to objects. Both
    * dispatchEvent and component creation read it.
    */
   public Environment form$Mnenvironment;
   public Symbol form$Mnname$Mnsymbol;
   /**
    * Separate environment for global variables, named by appending "-global-vars" to the form
    * name, so it is distinct from the form environment.
    */
   public Environment global$Mnvar$Mnenvironment;
   /**
    * Queue of (name, value thunk) lists that $define reverses and evaluates in order.
    */
   public LList global$Mnvars$Mnto$Mncreate;
   /**
    * Callable handles that pair the frame with a selector number. They are assigned once in the
    * constructor and stored in the environments and lists.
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
   public final ModuleMethod Euler$Click;
   public final ModuleMethod Euler_Mejorado$Click;
   public final ModuleMethod RK4$Click;
   public final ModuleMethod Inicio$Click;

   static {
      // Any failure while building these constants is rethrown unchecked, which makes class
      // initialization fail.
      try {
         LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
         DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
         SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
         ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
         ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
         ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
         ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
         ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
         IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
         LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
         ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
         ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
         INICIO_CLICK_EVENT = (SimpleSymbol) new SimpleSymbol("Inicio$Click").readResolve();
         TYPE_TEXT = (SimpleSymbol) new SimpleSymbol("text").readResolve();
         // Each click handler gets its own location pair, which it passes to callYailPrimitive
         // together with the primitive it invokes.
         INICIO_CLICK_LOCATION = PairWithPosition.make(TYPE_TEXT, LList.Empty,
               "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/exampleuser/MeNuMericos/Ediferenciales.yail",
               381006);
         BUTTON_CLASS_INICIO = new FString("com.google.appinventor.components.runtime.Button");
         WIDTH_VALUE_INICIO = IntNum.make(-1050);
         HEIGHT_VALUE_INICIO = IntNum.make(-1010);
         FONT_SIZE_VALUE = IntNum.make(14);
         FONT_SIZE = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
         BACKGROUND_COLOR_VALUE_INICIO = IntNum.make(new int[] {-16777216, 0});
         INICIO = (SimpleSymbol) new SimpleSymbol("Inicio").readResolve();
         BUTTON_CLASS_INICIO_REPL = new FString("com.google.appinventor.components.runtime.Button");
         HORIZONTAL_CLASS = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
         HEIGHT_VALUE_DH = IntNum.make(-1003);
         DISPOSICION_HORIZONTAL1 = (SimpleSymbol) new SimpleSymbol("Disposici\u00f3nHorizontal1").readResolve();
         HORIZONTAL_CLASS_REPL = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
         RK4_CLICK_EVENT = (SimpleSymbol) new SimpleSymbol("RK4$Click").readResolve();
         RK4_CLICK_LOCATION = PairWithPosition.make(TYPE_TEXT, LList.Empty,
               "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/exampleuser/MeNuMericos/Ediferenciales.yail",
               282698);
         BUTTON_CLASS_RK4 = new FString("com.google.appinventor.components.runtime.Button");
         WIDTH_VALUE_RK4 = IntNum.make(-1100);
         HEIGHT_VALUE_RK4 = IntNum.make(-1025);
         BACKGROUND_COLOR_VALUE_RK4 = IntNum.make(new int[] {-3355444, 0});
         RK4_NAME = (SimpleSymbol) new SimpleSymbol("RK4").readResolve();
         BUTTON_CLASS_RK4_REPL = new FString("com.google.appinventor.components.runtime.Button");
         EULER_MEJORADO_CLICK_EVENT = (SimpleSymbol) new SimpleSymbol("Euler_Mejorado$Click").readResolve();
         EULER_MEJORADO_CLICK_LOCATION = PairWithPosition.make(TYPE_TEXT, LList.Empty,
               "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/exampleuser/MeNuMericos/Ediferenciales.yail",
               213076);
         BUTTON_CLASS_EULER_MEJORADO = new FString("com.google.appinventor.components.runtime.Button");
         TEXT_COLOR_VALUE = IntNum.make(new int[] {-65281, 0});
         TEXT_COLOR = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
         WIDTH_VALUE_EM = IntNum.make(-1100);
         HEIGHT_VALUE_EM = IntNum.make(-1025);
         BACKGROUND_COLOR_VALUE_EM = IntNum.make(new int[] {-1, 0});
         EULER_MEJORADO = (SimpleSymbol) new SimpleSymbol("Euler_Mejorado").readResolve();
         BUTTON_CLASS_EULER_MEJORADO_REPL = new FString("com.google.appinventor.components.runtime.Button");
         CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
         EULER_CLICK_EVENT = (SimpleSymbol) new SimpleSymbol("Euler$Click").readResolve();
         EULER_CLICK_LOCATION = PairWithPosition.make(TYPE_TEXT, LList.Empty,
               "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/exampleuser/MeNuMericos/Ediferenciales.yail",
               135244);
         BUTTON_CLASS_EULER = new FString("com.google.appinventor.components.runtime.Button");
         TEXT_PROP = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
         WIDTH_VALUE_EULER = IntNum.make(-1100);
         WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
         HEIGHT_VALUE_EULER = IntNum.make(-1025);
         HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
         TYPE_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
         FONT_BOLD = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
         BACKGROUND_COLOR_VALUE_GRAY = IntNum.make(new int[] {-3355444, 0});
         BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
         EULER = (SimpleSymbol) new SimpleSymbol("Euler").readResolve();
         BUTTON_CLASS_EULER_REPL = new FString("com.google.appinventor.components.runtime.Button");
         TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
         SCREEN_ORIENTATION = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
         PRIMARY_COLOR_DARK_VALUE = IntNum.make(new int[] {-1, 0});
         PRIMARY_COLOR_DARK = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
         TYPE_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
         PRIMARY_COLOR_VALUE = IntNum.make(new int[] {-65281, 0});
         PRIMARY_COLOR = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
         APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
         NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
         GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
         FORM_NAME = (SimpleSymbol) new SimpleSymbol("Ediferenciales").readResolve();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns null and carries no state.
    */
   static Object nullValue() {
      return null;
   }

   /**
    * Fills the queues, or in a REPL session applies everything at once. The consumer from the
    * context receives the value of each REPL-side call through Values.writeValues.
    */
   public final void run(CallContext context) {
      Consumer result = context.consumer;
      runtime.$instance.run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      // Gives the form environment the form's name as a string, "Ediferenciales", which is also
      // the symbol the screen is later bound under.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
      // The result is an FString, so it is converted to String before Environment.make; the null
      // check only guards that conversion.
      FString globalEnvironmentName = strings.stringAppend(new Object[] {misc.symbol$To$String(FORM_NAME), "-global-vars"});
      this.global$Mnvar$Mnenvironment = Environment.make(globalEnvironmentName == null ? null
            : globalEnvironmentName.toString());
      // Cleared so that the static reference is set only after the run in $define completes.
      Ediferenciales = null;
      this.form$Mnname$Mnsymbol = FORM_NAME;
      // All four queues start empty, so calling run a second time discards anything queued earlier
      // rather than adding to it.
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      runtime.$instance.run();
      // The REPL flag is compared against Boolean.FALSE by identity, so any other value, not only
      // Boolean.TRUE, selects the immediate REPL branch.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "MeNuMericos", TYPE_TEXT);
         runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, TYPE_NUMBER);
         runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, TYPE_NUMBER);
         runtime.setAndCoerceProperty$Ex(FORM_NAME, SCREEN_ORIENTATION, "portrait", TYPE_TEXT);
         // Only the Title result is written to the consumer; the four earlier setter results are
         // discarded.
         Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Ediferenciales", TYPE_TEXT), result);
      } else {
         // Outside the REPL, the same five form properties are deferred through a promise on
         // formAfterCreationThunk and applied when $define forces it.
         this.addToFormDoAfterCreation(new Promise(formAfterCreationThunk));
      }

      // Cleared before each component is added; the field is filled by SlotSet in $define's
      // creation pass, or by the REPL helper in a session.
      this.Euler = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // In a REPL session the component is created and configured at once using the REPL
         // initializer instead of being queued.
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, BUTTON_CLASS_EULER_REPL, EULER, eulerReplInit), result);
      } else {
         // Queued with the form as container and the non-REPL initializer, which $define calls in
         // its second component pass.
         this.addToComponents(FORM_NAME, BUTTON_CLASS_EULER, EULER, eulerInit);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // Binds the handler under the symbol Euler$Click so that lookupHandler("Euler", "Click")
         // finds this ModuleMethod.
         runtime.addToCurrentFormEnvironment(EULER_CLICK_EVENT, this.Euler$Click);
      } else {
         this.addToFormEnvironment(EULER_CLICK_EVENT, this.Euler$Click);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // The REPL path registers the event directly with the current form from the runtime
         // instead of queueing it.
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Euler", "Click");
      } else {
         // Queued as (Euler . Click); $define later registers it with this screen as the
         // dispatcher.
         this.addToEvents(EULER, CLICK);
      }

      this.Euler_Mejorado = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, BUTTON_CLASS_EULER_MEJORADO_REPL, EULER_MEJORADO, eulerMejoradoReplInit), result);
      } else {
         this.addToComponents(FORM_NAME, BUTTON_CLASS_EULER_MEJORADO, EULER_MEJORADO, eulerMejoradoInit);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(EULER_MEJORADO_CLICK_EVENT, this.Euler_Mejorado$Click);
      } else {
         this.addToFormEnvironment(EULER_MEJORADO_CLICK_EVENT, this.Euler_Mejorado$Click);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Euler_Mejorado", "Click");
      } else {
         this.addToEvents(EULER_MEJORADO, CLICK);
      }

      this.RK4 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, BUTTON_CLASS_RK4_REPL, RK4_NAME, rk4ReplInit), result);
      } else {
         this.addToComponents(FORM_NAME, BUTTON_CLASS_RK4, RK4_NAME, rk4Init);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(RK4_CLICK_EVENT, this.RK4$Click);
      } else {
         this.addToFormEnvironment(RK4_CLICK_EVENT, this.RK4$Click);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "RK4", "Click");
      } else {
         this.addToEvents(RK4_NAME, CLICK);
      }

      // The horizontal arrangement gets no handler or event registration, only creation and a
      // Height setting.
      this.DisposiciónHorizontal1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, HORIZONTAL_CLASS_REPL, DISPOSICION_HORIZONTAL1, horizontalReplInit), result);
      } else {
         this.addToComponents(FORM_NAME, HORIZONTAL_CLASS, DISPOSICION_HORIZONTAL1, horizontalInit);
      }

      // Inicio is queued last, so it is created and initialized after the arrangement, following
      // the order of the queue.
      this.Inicio = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, BUTTON_CLASS_INICIO_REPL, INICIO, inicioReplInit), result);
      } else {
         this.addToComponents(FORM_NAME, BUTTON_CLASS_INICIO, INICIO, inicioInit);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(INICIO_CLICK_EVENT, this.Inicio$Click);
      } else {
         this.addToFormEnvironment(INICIO_CLICK_EVENT, this.Inicio$Click);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Inicio", "Click");
      } else {
         this.addToEvents(INICIO, CLICK);
      }

      // Runs after every component and event has been queued or applied.
      runtime.initRuntime();
   }

   /**
    * Applies the five form-level properties in the same order as the REPL branch of run and
    * returns the Title setter's result.
    */
   static Object formInit() {
      runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "MeNuMericos", TYPE_TEXT);
      runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(FORM_NAME, SCREEN_ORIENTATION, "portrait", TYPE_TEXT);
      return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Ediferenciales", TYPE_TEXT);
   }

   /**
    * REPL counterpart used by addComponentWithinRepl; it sets the same five Euler properties as
    * eulerInitialize, in the same order.
    */
   static Object eulerReplInitialize() {
      runtime.setAndCoerceProperty$Ex(EULER, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE_GRAY, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER, FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(EULER, HEIGHT, HEIGHT_VALUE_EULER, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER, WIDTH, WIDTH_VALUE_EULER, TYPE_NUMBER);
      return runtime.setAndCoerceProperty$Ex(EULER, TEXT_PROP, "Euler", TYPE_TEXT);
   }

   /**
    * Sets background, bold font, height, width and then the text "Euler", returning the result of
    * the last setter. $define runs it after every queued component exists.
    */
   static Object eulerInitialize() {
      runtime.setAndCoerceProperty$Ex(EULER, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE_GRAY, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER, FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(EULER, HEIGHT, HEIGHT_VALUE_EULER, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER, WIDTH, WIDTH_VALUE_EULER, TYPE_NUMBER);
      return runtime.setAndCoerceProperty$Ex(EULER, TEXT_PROP, "Euler", TYPE_TEXT);
   }

   /**
    * Sets the current form in the runtime before the primitive call, then asks to open the screen
    * named "Euler".
    */
   public Object Euler$Click() throws Throwable {
      runtime.setThisForm();
      // The single-element list carries the target screen name; the label "open another screen"
      // and the location pair go along with the call.
      return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Euler"), EULER_CLICK_LOCATION, "open another screen");
   }

   static Object eulerMejoradoReplInitialize() {
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE_EM, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, HEIGHT, HEIGHT_VALUE_EM, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, WIDTH, WIDTH_VALUE_EM, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, TEXT_PROP, "Euler Mejorado", TYPE_TEXT);
      return runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, TEXT_COLOR, TEXT_COLOR_VALUE, TYPE_NUMBER);
   }

   static Object eulerMejoradoInitialize() {
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE_EM, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, HEIGHT, HEIGHT_VALUE_EM, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, WIDTH, WIDTH_VALUE_EM, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, TEXT_PROP, "Euler Mejorado", TYPE_TEXT);
      return runtime.setAndCoerceProperty$Ex(EULER_MEJORADO, TEXT_COLOR, TEXT_COLOR_VALUE, TYPE_NUMBER);
   }

   /**
    * Opens the screen named "EulerMejorado", which differs from the button's own name
    * Euler_Mejorado.
    */
   public Object Euler_Mejorado$Click() throws Throwable {
      runtime.setThisForm();
      // The target name has no underscore, unlike the component symbol Euler_Mejorado.
      return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("EulerMejorado"), EULER_MEJORADO_CLICK_LOCATION, "open another screen");
   }

   static Object rk4ReplInitialize() {
      runtime.setAndCoerceProperty$Ex(RK4_NAME, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE_RK4, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(RK4_NAME, FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(RK4_NAME, HEIGHT, HEIGHT_VALUE_RK4, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(RK4_NAME, WIDTH, WIDTH_VALUE_RK4, TYPE_NUMBER);
      return runtime.setAndCoerceProperty$Ex(RK4_NAME, TEXT_PROP, "Rk4", TYPE_TEXT);
   }

   static Object rk4Initialize() {
      runtime.setAndCoerceProperty$Ex(RK4_NAME, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE_RK4, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(RK4_NAME, FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(RK4_NAME, HEIGHT, HEIGHT_VALUE_RK4, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(RK4_NAME, WIDTH, WIDTH_VALUE_RK4, TYPE_NUMBER);
      return runtime.setAndCoerceProperty$Ex(RK4_NAME, TEXT_PROP, "Rk4", TYPE_TEXT);
   }

   /**
    * Opens the screen "Rk4"; the button itself is registered under the symbol RK4.
    */
   public Object RK4$Click() throws Throwable {
      runtime.setThisForm();
      return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Rk4"), RK4_CLICK_LOCATION, "open another screen");
   }

   /**
    * REPL counterpart of horizontalInitialize; it sets only Height on DisposiciónHorizontal1.
    */
   static Object horizontalReplInitialize() {
      return runtime.setAndCoerceProperty$Ex(DISPOSICION_HORIZONTAL1, HEIGHT, HEIGHT_VALUE_DH, TYPE_NUMBER);
   }

   static Object horizontalInitialize() {
      return runtime.setAndCoerceProperty$Ex(DISPOSICION_HORIZONTAL1, HEIGHT, HEIGHT_VALUE_DH, TYPE_NUMBER);
   }

   /**
    * Sets background, font size, height, width and text for Inicio; the text value includes a
    * trailing space.
    */
   static Object inicioReplInitialize() {
      runtime.setAndCoerceProperty$Ex(INICIO, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE_INICIO, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(INICIO, FONT_SIZE, FONT_SIZE_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(INICIO, HEIGHT, HEIGHT_VALUE_INICIO, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(INICIO, WIDTH, WIDTH_VALUE_INICIO, TYPE_NUMBER);
      return runtime.setAndCoerceProperty$Ex(INICIO, TEXT_PROP, "Inicio ", TYPE_TEXT);
   }

   static Object inicioInitialize() {
      runtime.setAndCoerceProperty$Ex(INICIO, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE_INICIO, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(INICIO, FONT_SIZE, FONT_SIZE_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(INICIO, HEIGHT, HEIGHT_VALUE_INICIO, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(INICIO, WIDTH, WIDTH_VALUE_INICIO, TYPE_NUMBER);
      return runtime.setAndCoerceProperty$Ex(INICIO, TEXT_PROP, "Inicio ", TYPE_TEXT);
   }

   /**
    * Returns to the screen named "Screen1".
    */
   public Object Inicio$Click() throws Throwable {
      runtime.setThisForm();
      return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), INICIO_CLICK_LOCATION, "open another screen");
   }

   /**
    * The body is empty, so the messages that callers format before calling it have no effect.
    */
   public void androidLogForm(Object message) {
   }

   /**
    * The message text is formatted before the put, so a value whose toString throws stops the
    * binding from being made.
    */
   public void addToFormEnvironment(Symbol name, Object object) {
      this.androidLogForm(Format.formatToString(0, new Object[] {"Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object}));
      this.form$Mnenvironment.put(name, object);
   }

   /**
    * Returns defaultValue when the environment is missing or the name is unbound.
    */
   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)
            ? this.form$Mnenvironment.get(name) : defaultValue;
   }

   /**
    * Uses Boolean.FALSE as the default, so callers cannot tell an unbound name from a name bound
    * to false.
    */
   public Object lookupInFormEnvironment(Symbol name) {
      return this.lookupInFormEnvironment(name, Boolean.FALSE);
   }

   /**
    * Dereferences form$Mnenvironment without a null check, so it requires run to have created the
    * environment first.
    */
   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.form$Mnenvironment.isBound(name);
   }

   /**
    * A put on an already bound name replaces the earlier value.
    */
   public void addToGlobalVarEnvironment(Symbol name, Object object) {
      this.androidLogForm(Format.formatToString(0, new Object[] {"Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object}));
      this.global$Mnvar$Mnenvironment.put(name, object);
   }

   /**
    * Prepends, so events end up in reverse order of declaration: Inicio, RK4, Euler_Mejorado,
    * Euler.
    */
   public void addToEvents(Object componentName, Object eventName) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
   }

   /**
    * Prepends a four-element list; $define reads its fields with car, cadr, caddr and cadddr, so
    * the element order must be kept.
    */
   public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
   }

   /**
    * Each entry is a two-element list whose second element is a thunk called in $define to produce
    * the value.
    */
   public void addToGlobalVars(Object varName, Object valueThunk) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(varName, valueThunk), this.global$Mnvars$Mnto$Mncreate);
   }

   /**
    * Accepts any object, but $define passes each entry to misc.force, and run queues only Promise
    * instances here.
    */
   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   /**
    * Passes a null error through as a null string rather than "null".
    */
   public void sendError(Object error) {
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * Reads the message by calling getMessage on the exception as a named part, then shows an alert
    * whose button says "End Application".
    */
   public void processException(Object ex) {
      try {
         // GetNamedPart yields the getMessage method bound to ex, and applyToArgs calls it with no
         // arguments.
         Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
         // The title is the YailRuntimeError's own error type where available; every other
         // throwable shows "Runtime Error".
         RuntimeErrorAlert.alert(this,
               message == null ? null : message.toString(),
               ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
               "End Application");
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns true only when the component is still bound under its name, is the very object that
    * fired, and its handler runs without throwing.
    */
   @Override
   public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
      // Turns the registered name into a symbol; for example, "Euler" becomes the symbol under
      // which the creation pass bound the button.
      SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
      boolean handled;
      // An unbound name means the form no longer knows the component, so the else branch drops its
      // delegation.
      if (this.isBoundInFormEnvironment(registeredObject)) {
         // Identity comparison: a different object bound under the same name is treated as
         // unhandled, and its registration is kept.
         if (this.lookupInFormEnvironment(registeredObject) == componentObject) {
            // For "Euler" and "Click" this looks up the Euler$Click symbol that run bound to the
            // Euler$Click ModuleMethod.
            Object handler = this.lookupHandler(registeredComponentName, eventName);
            try {
               // The event's argument array becomes a Scheme list; the click handlers here take
               // none, so a click passes an empty list.
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               handled = true;
            } catch (Throwable exception) {
               // A failing handler is reported to the user through processException and the event
               // is reported as not handled.
               this.androidLogForm(exception.getMessage());
               exception.printStackTrace();
               this.processException(exception);
               handled = false;
            }
         } else {
            handled = false;
         }
      } else {
         // The component is no longer known to this form
         EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
         // Unregistering here stops later events from this name from reaching the screen.
         handled = false;
      }
      return handled;
   }

   /**
    * Builds the full event name from the component and event names and looks it up; an unknown
    * name yields Boolean.FALSE.
    */
   public Object lookupHandler(Object componentName, Object eventName) {
      return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
            componentName == null ? null : componentName.toString(),
            eventName == null ? null : eventName.toString())));
   }

   /**
    * Sets the Scheme language defaults, runs setup, binds the screen, then walks the queues in a
    * fixed order: events, global variables, deferred thunks, then three passes over components.
    */
   @Override
   public void $define() {
      try {
         // Run after this point evaluates with Scheme as the default language.
         Language.setDefaults(Scheme.getInstance());

         // A failure inside run is reported through processException, but setup goes on with
         // whatever had been queued.
         try {
            this.run();
         } catch (Exception exception) {
            this.androidLogForm(exception.getMessage());
            this.processException(exception);
         }

         // Publishes the screen in the static field only after run has completed or failed.
         Ediferenciales = this;
         // Binding the form under "Ediferenciales" is what lets the creation pass resolve each
         // descriptor's container symbol to this screen.
         this.addToFormEnvironment(FORM_NAME, this);
         Pair eventPair;
         // Walks the queue in stored order, so the last-declared event is registered first; a
         // non-pair tail raises WrongType.
         for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr()) {
            try {
               eventPair = (Pair) rest;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, rest);
            }
            Object eventInfo = eventPair.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this,
                  componentName == null ? null : componentName.toString(),
                  eventName == null ? null : eventName.toString());
         }

         try {
            // Appended last, so after the reversal below it is created after any other global, and
            // its value comes from the selector-15 thunk.
            this.addToGlobalVars(NULL_VALUE, nullValueThunk);
            Pair varPair;
            // Reversal restores declaration order; each entry's thunk is called and the result
            // stored in the global environment.
            for (Object rest = lists.reverse(this.global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = varPair.getCdr()) {
               try {
                  varPair = (Pair) rest;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, rest);
               }
               Object varInfo = varPair.getCar();
               Object varName = lists.car.apply1(varInfo);
               Object valueThunk = lists.cadr.apply1(varInfo);
               Symbol varSymbol;
               try {
                  varSymbol = (Symbol) varName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 0, varName);
               }
               // A global name that is not a Symbol raises WrongType before anything is stored.
               this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
            }

            Pair thunkPair;
            // Forces the deferred promises in the order they were added, so the form properties
            // are applied before any component exists.
            for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
               try {
                  thunkPair = (Pair) rest;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, rest);
               }
               // Forcing the formAfterCreationThunk promise applies AppName, colors, orientation
               // and Title outside the REPL.
               misc.force(thunkPair.getCar());
            }

            // The reversed list is shared by the three passes below, so all three see components
            // in declaration order, with Euler first and Inicio last.
            LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
            Pair createPair;
            // Creation pass: every component is built and bound before any init thunk runs, so an
            // initializer can refer to any other component.
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
               try {
                  createPair = (Pair) rest;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, rest);
               }
               Object componentInfo = createPair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               Object componentType = lists.cadr.apply1(componentInfo);
               Object containerName = lists.car.apply1(componentInfo);
               Symbol containerSymbol;
               try {
                  containerSymbol = (Symbol) containerName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
               }
               // For a descriptor such as (Ediferenciales Button Euler eulerInit), this resolves
               // the symbol Ediferenciales to this screen, the container passed to the
               // constructor.
               Object componentContainer = this.lookupInFormEnvironment(containerSymbol);
               // Constructs the named class with the container as its only argument, for example a
               // Button whose parent is this form.
               Object componentObject = Invoke.make.apply2(componentType, componentContainer);
               // Stores the new object in the Java field of the same name, such as this.Euler,
               // which the third pass reads back.
               SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
               Symbol componentSymbol;
               try {
                  componentSymbol = (Symbol) componentName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 0, componentName);
               }
               // Binding the component under its own name is what dispatchEvent later checks, by
               // identity, against the object that fired.
               this.addToFormEnvironment(componentSymbol, componentObject);
            }

            Pair initPair;
            // Second pass: calls each queued init thunk; an entry of Boolean.FALSE is skipped.
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
               try {
                  initPair = (Pair) rest;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, rest);
               }
               Object componentInfo = initPair.getCar();
               Object initThunk = lists.cadddr.apply1(componentInfo);
               // The REPL path never queues descriptors, so this runs only for the non-REPL
               // initializers.
               if (initThunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(initThunk);
               }
            }

            Pair initializePair;
            // Third pass: reads each component back from its field by name and hands it to
            // callInitialize after all properties are set.
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr()) {
               try {
                  initializePair = (Pair) rest;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, rest);
               }
               Object componentInfo = initializePair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               this.callInitialize(SlotGet.field.apply2(this, componentName));
            }
         } catch (YailRuntimeError exception) {
            // Only YailRuntimeError is reported here; any other throwable from these passes
            // reaches the outer catch and is rethrown unchecked.
            this.processException(exception);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Concatenates the names of the given symbols into one interned symbol; for example, the
    * symbols Euler and $Click give Euler$Click. A non-symbol argument raises WrongType.
    */
   public static SimpleSymbol symbolAppend(Object[] argsArray) {
      try {
         // An empty argument array yields an empty list, which string-append joins into "" before
         // it is turned into a symbol.
         LList symbols = LList.makeList(argsArray, 0);
         LList symbolNames = LList.Empty;
         Object rest = symbols;
         while (rest != LList.Empty) {
            Pair pair;
            try {
               pair = (Pair) rest;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, rest);
            }
            rest = pair.getCdr();
            Object element = pair.getCar();
            Symbol symbol;
            try {
               symbol = (Symbol) element;
            } catch (ClassCastException e) {
               throw new WrongType(e, "symbol->string", 1, element);
            }
            // Prepending builds the name list backwards; reverseInPlace below restores the
            // argument order before joining.
            symbolNames = Pair.make(misc.symbol$To$String(symbol), symbolNames);
         }
         // Applies string-append to all names at once; the result must be a CharSequence or
         // WrongType is raised.
         Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(symbolNames));
         CharSequence sequence;
         try {
            sequence = (CharSequence) appended;
         } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, appended);
         }
         return misc.string$To$Symbol(sequence);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Each selector number given here must match a case in EdiferencialesFrame, which dispatches
    * on it. Selectors 15 to 31 take no arguments.
    */
   public Ediferenciales() {
      ModuleInfo.register(this);
      // Each handle below pairs this frame with a selector; the frame reaches the screen's methods
      // through the screen field set next.
      EdiferencialesFrame frame = new EdiferencialesFrame();
      // Must be set before any handle is invoked, since the frame has no other route to this
      // screen.
      frame.screen = this;
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYMBOL, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT, 8194);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
      this.send$Mnerror = new ModuleMethod(frame, 11, SEND_ERROR, 4097);
      this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT, 16388);
      this.lookup$Mnhandler = new ModuleMethod(frame, 14, LOOKUP_HANDLER, 8194);
      // Thunk for the *the-null-value* global that $define queues and evaluates.
      nullValueThunk = new ModuleMethod(frame, 15, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime670602045182988140.scm:553");
      this.$define = new ModuleMethod(frame, 16, "$define", 0);
      formAfterCreationThunk = new ModuleMethod(frame, 17, null, 0);
      eulerReplInit = new ModuleMethod(frame, 18, null, 0);
      eulerInit = new ModuleMethod(frame, 19, null, 0);
      this.Euler$Click = new ModuleMethod(frame, 20, EULER_CLICK_EVENT, 0);
      eulerMejoradoReplInit = new ModuleMethod(frame, 21, null, 0);
      eulerMejoradoInit = new ModuleMethod(frame, 22, null, 0);
      this.Euler_Mejorado$Click = new ModuleMethod(frame, 23, EULER_MEJORADO_CLICK_EVENT, 0);
      rk4ReplInit = new ModuleMethod(frame, 24, null, 0);
      rk4Init = new ModuleMethod(frame, 25, null, 0);
      this.RK4$Click = new ModuleMethod(frame, 26, RK4_CLICK_EVENT, 0);
      horizontalReplInit = new ModuleMethod(frame, 27, null, 0);
      horizontalInit = new ModuleMethod(frame, 28, null, 0);
      inicioReplInit = new ModuleMethod(frame, 29, null, 0);
      inicioInit = new ModuleMethod(frame, 30, null, 0);
      this.Inicio$Click = new ModuleMethod(frame, 31, INICIO_CLICK_EVENT, 0);
   }

   /**
    * Runs run(CallContext) with output sent to VoidConsumer, so values that the REPL branch writes
    * are discarded on this path.
    */
   @Override
   public void run() {
      CallContext context = CallContext.getInstance();
      Consumer consumer = context.consumer;
      // The previous consumer is saved here and passed to runCleanup below along with any error.
      context.consumer = VoidConsumer.instance;
      Throwable error;
      try {
         // A throwable from setup is caught and kept rather than escaping directly, so runCleanup
         // always receives the saved consumer.
         this.run(context);
         error = null;
      } catch (Throwable thrown) {
         error = thrown;
      }
      // Receives null on success or the caught throwable on failure.
      ModuleBody.runCleanup(context, error, consumer);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Never returns normally; the RuntimeException return type lets callers write throw
      // rethrow(t) so the compiler sees the path end.
      throw (T) thrown;
   }
}
