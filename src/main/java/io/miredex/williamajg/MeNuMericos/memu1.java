/*
 * Builds a menu screen whose seven buttons each open another screen by name, plus one horizontal
 * arrangement. run() records every component, Click handler and event. In the REPL branch it
 * applies each one at once. Otherwise it queues them in lists, and $define later drains those
 * lists in a fixed order: events, global variables, deferred form properties, component creation,
 * property initializers, then callInitialize. Components and handlers are bound by name in
 * formEnvironment, and dispatchEvent uses that map to route a Click to its handler. The
 * constructor builds ModuleMethods whose selector numbers memu1Frame maps back to the methods
 * here.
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
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Menu screen whose buttons open the other screens of the app.
 */


public class memu1 extends Form implements Runnable {
    public Boolean debugForm;
    /**
     * Component fields start null and are filled only by $define. It stores each new object
     * through SlotSet under the component's name, so each field name here must be spelled exactly
     * like the symbol passed to addToComponents, accents included.
     */
    public HorizontalArrangement DisposiciónHorizontal1;
    public Button Ecuaciones_Diferenciales;
    public Button Inicio;
    public Button Integración_numerica;
    public Button Interpolación;
    public Button Regresión;
    public Button Series;
    public Button Solución_de_Ecuaciones;
    /**
     * Queue of four-element lists (container, type, name, init thunk) built by addToComponents.
     * The newest entry is first, so $define reverses it before the three creation passes.
     */
    public LList componentsToCreate;
    /**
     * Queue of (component . event) pairs built by addToEvents. $define registers each pair for
     * delegation with this form.
     */
    public LList eventsToRegister;
    /**
     * Queue of Promises that $define forces after global variables are set and before any
     * component exists. Outside the REPL it holds the deferred formProperties call.
     */
    public LList formDoAfterCreation;
    /**
     * Maps names to the form itself, its components and its Click handlers. It is created by run()
     * under the form's name and is null before that; lookupInFormEnvironment checks for null,
     * isBoundInFormEnvironment does not.
     */
    public Environment formEnvironment;
    public Symbol formNameSymbol;
    /**
     * Holds global variable values. It is created by run() and filled by $define from
     * globalVarsToCreate.
     */
    public Environment globalVarEnvironment;
    /**
     * Queue of (name, value thunk) lists. $define reverses it, calls each thunk and stores the
     * result in globalVarEnvironment.
     */
    public LList globalVarsToCreate;
    /**
     * Procedure objects that expose the instance methods to Scheme code. Each one is built in the
     * constructor with a selector number, and memu1Frame switches on that number to call the
     * matching method.
     */
    public final ModuleMethod androidLogFormProc;
    public final ModuleMethod addToFormEnvironmentProc;
    public final ModuleMethod lookupInFormEnvironmentProc;
    public final ModuleMethod isBoundInFormEnvironmentProc;
    public final ModuleMethod addToGlobalVarEnvironmentProc;
    public final ModuleMethod addToEventsProc;
    public final ModuleMethod addToComponentsProc;
    public final ModuleMethod addToGlobalVarsProc;
    public final ModuleMethod addToFormDoAfterCreationProc;
    public final ModuleMethod sendErrorProc;
    public final ModuleMethod processExceptionProc;
    public final ModuleMethod dispatchEventProc;
    public final ModuleMethod lookupHandlerProc;
    public final ModuleMethod defineProc;
    /**
     * Click handler procedures. run() binds them in formEnvironment under names such as
     * Series$Click, and lookupHandler finds them there when dispatchEvent runs.
     */
    public final ModuleMethod Series$Click;
    public final ModuleMethod Solución_de_Ecuaciones$Click;
    public final ModuleMethod Integración_numerica$Click;
    public final ModuleMethod Interpolación$Click;
    public final ModuleMethod Regresión$Click;
    public final ModuleMethod Ecuaciones_Diferenciales$Click;
    public final ModuleMethod Inicio$Click;
    /**
     * Zero-argument property procedures. The plain ones are queued with addToComponents for
     * $define. The Repl ones go to runtime.addComponentWithinRepl. Because they are static, every
     * constructor call replaces them with procedures on its own frame.
     */
    static ModuleMethod nullValueThunk;
    static ModuleMethod inicioPropertiesThunk;
    static ModuleMethod inicioPropertiesReplThunk;
    static ModuleMethod disposicionPropertiesThunk;
    static ModuleMethod disposicionPropertiesReplThunk;
    static ModuleMethod ecuacionesPropertiesThunk;
    static ModuleMethod ecuacionesPropertiesReplThunk;
    static ModuleMethod regresionPropertiesThunk;
    static ModuleMethod regresionPropertiesReplThunk;
    static ModuleMethod interpolacionPropertiesThunk;
    static ModuleMethod interpolacionPropertiesReplThunk;
    static ModuleMethod integracionPropertiesThunk;
    static ModuleMethod integracionPropertiesReplThunk;
    static ModuleMethod solucionPropertiesThunk;
    static ModuleMethod solucionPropertiesReplThunk;
    static ModuleMethod seriesPropertiesThunk;
    static ModuleMethod seriesPropertiesReplThunk;
    static ModuleMethod formPropertiesThunk;
    /**
     * Set to null at the start of run() and set to the instance in $define only after run() has
     * returned, so it holds a screen only once setup is under way.
     */
    public static memu1 memu1;
    /**
     * Symbols naming Scheme procedures, properties, property types and components. All are built
     * in the static initializer, which runs before the constructor reads them.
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
    static final SimpleSymbol inicioClickSymbol;
    static final SimpleSymbol textTypeSymbol;
    /**
     * One-element list holding the text type symbol. It is passed to callYailPrimitive next to the
     * one screen-name argument, and every *OpenScreenCall field is built the same way.
     */
    static final PairWithPosition inicioOpenScreenCall;
    /**
     * Full class names of the component types. $define hands the queued name to Invoke.make to
     * construct the component, and the Repl copies go to addComponentWithinRepl.
     */
    static final FString inicioButtonType;
    static final IntNum inicioWidth;
    static final IntNum inicioBackgroundColor;
    static final SimpleSymbol inicioSymbol;
    static final FString inicioButtonTypeRepl;
    static final FString horizontalArrangementType;
    static final IntNum disposicionHorizontalHeight;
    static final SimpleSymbol disposicionHorizontalSymbol;
    static final FString horizontalArrangementTypeRepl;
    static final SimpleSymbol ecuacionesDiferencialesClickSymbol;
    static final PairWithPosition ecuacionesDiferencialesOpenScreenCall;
    static final FString ecuacionesDiferencialesButtonType;
    static final IntNum ecuacionesDiferencialesWidth;
    static final IntNum ecuacionesDiferencialesHeight;
    static final IntNum ecuacionesDiferencialesBackgroundColor;
    static final SimpleSymbol ecuacionesDiferencialesSymbol;
    static final FString ecuacionesDiferencialesButtonTypeRepl;
    static final SimpleSymbol regresionClickSymbol;
    static final PairWithPosition regresionOpenScreenCall;
    static final FString regresionButtonType;
    static final IntNum regresionTextColor;
    static final IntNum regresionWidth;
    static final IntNum regresionHeight;
    static final IntNum regresionBackgroundColor;
    static final SimpleSymbol regresionSymbol;
    static final FString regresionButtonTypeRepl;
    static final SimpleSymbol interpolacionClickSymbol;
    static final PairWithPosition interpolacionOpenScreenCall;
    static final FString interpolacionButtonType;
    static final IntNum interpolacionWidth;
    static final IntNum interpolacionHeight;
    static final IntNum interpolacionBackgroundColor;
    static final SimpleSymbol interpolacionSymbol;
    static final FString interpolacionButtonTypeRepl;
    static final SimpleSymbol integracionClickSymbol;
    static final PairWithPosition integracionOpenScreenCall;
    static final FString integracionButtonType;
    static final IntNum integracionTextColor;
    static final IntNum integracionWidth;
    static final IntNum integracionHeight;
    static final IntNum integracionBackgroundColor;
    static final SimpleSymbol integracionSymbol;
    static final FString integracionButtonTypeRepl;
    static final SimpleSymbol solucionClickSymbol;
    static final PairWithPosition solucionOpenScreenCall;
    static final FString solucionButtonType;
    static final IntNum solucionWidth;
    static final IntNum solucionHeight;
    static final IntNum solucionBackgroundColor;
    static final SimpleSymbol solucionSymbol;
    static final FString solucionButtonTypeRepl;
    static final SimpleSymbol clickSymbol;
    static final SimpleSymbol seriesClickSymbol;
    static final PairWithPosition seriesOpenScreenCall;
    static final FString seriesButtonType;
    static final IntNum seriesTextColor;
    static final SimpleSymbol textColorSymbol;
    static final SimpleSymbol textSymbol;
    static final IntNum seriesWidth;
    static final SimpleSymbol widthSymbol;
    static final IntNum seriesHeight;
    static final SimpleSymbol heightSymbol;
    static final SimpleSymbol fontBoldSymbol;
    static final IntNum seriesBackgroundColor;
    static final SimpleSymbol backgroundColorSymbol;
    static final SimpleSymbol seriesSymbol;
    static final FString seriesButtonTypeRepl;
    static final SimpleSymbol booleanTypeSymbol;
    static final SimpleSymbol titleVisibleSymbol;
    static final SimpleSymbol titleSymbol;
    static final IntNum primaryColorDarkValue;
    static final SimpleSymbol primaryColorDarkSymbol;
    static final IntNum primaryColorValue;
    static final SimpleSymbol primaryColorSymbol;
    static final SimpleSymbol appNameSymbol;
    static final SimpleSymbol numberTypeSymbol;
    static final IntNum alignHorizontalValue;
    static final SimpleSymbol alignHorizontalSymbol;
    static final SimpleSymbol nullValueSymbol;
    static final SimpleSymbol getMessageSymbol;
    static final SimpleSymbol formSymbol;

    static {
        // Builds every symbol and constant before any instance exists, because the constructor,
        // run() and the property methods all read these fields. Any failure leaves the class
        // initializer as the original throwable via rethrow.
        try {
            lookupHandlerSymbol = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
            dispatchEventSymbol = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
            sendErrorSymbol = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
            addToFormDoAfterCreationSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            addToGlobalVarsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
            addToComponentsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
            addToEventsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
            addToGlobalVarEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
            isBoundInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
            lookupInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
            addToFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
            androidLogFormSymbol = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
            inicioClickSymbol = (SimpleSymbol)new SimpleSymbol("Inicio$Click").readResolve();
            textTypeSymbol = (SimpleSymbol)new SimpleSymbol("text").readResolve();
            inicioOpenScreenCall = PairWithPosition.make(textTypeSymbol, LList.Empty, "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/sampleuser/MeNuMericos/memu1.yail", 602190);
            inicioButtonType = new FString("com.google.appinventor.components.runtime.Button");
            inicioWidth = IntNum.make(-1070);
            inicioBackgroundColor = IntNum.make(new int[] { -16777216, 0 });
            inicioSymbol = (SimpleSymbol)new SimpleSymbol("Inicio").readResolve();
            inicioButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            disposicionHorizontalHeight = IntNum.make(-1002);
            disposicionHorizontalSymbol = (SimpleSymbol)new SimpleSymbol("DisposiciónHorizontal1").readResolve();
            horizontalArrangementTypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            ecuacionesDiferencialesClickSymbol = (SimpleSymbol)new SimpleSymbol("Ecuaciones_Diferenciales$Click").readResolve();
            ecuacionesDiferencialesOpenScreenCall = PairWithPosition.make(textTypeSymbol, LList.Empty, "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/sampleuser/MeNuMericos/memu1.yail", 512085);
            ecuacionesDiferencialesButtonType = new FString("com.google.appinventor.components.runtime.Button");
            ecuacionesDiferencialesWidth = IntNum.make(-1100);
            ecuacionesDiferencialesHeight = IntNum.make(-1015);
            ecuacionesDiferencialesBackgroundColor = IntNum.make(new int[] { -3355444, 0 });
            ecuacionesDiferencialesSymbol = (SimpleSymbol)new SimpleSymbol("Ecuaciones_Diferenciales").readResolve();
            ecuacionesDiferencialesButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            regresionClickSymbol = (SimpleSymbol)new SimpleSymbol("Regresión$Click").readResolve();
            regresionOpenScreenCall = PairWithPosition.make(textTypeSymbol, LList.Empty, "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/sampleuser/MeNuMericos/memu1.yail", 442448);
            regresionButtonType = new FString("com.google.appinventor.components.runtime.Button");
            regresionTextColor = IntNum.make(new int[] { -65281, 0 });
            regresionWidth = IntNum.make(-1100);
            regresionHeight = IntNum.make(-1012);
            // The second word is zero, so IntNum.make treats the value as non-negative: {-1, 0}
            // gives 4294967295, not -1. The other word-array constants follow the same rule.
            regresionBackgroundColor = IntNum.make(new int[] { -1, 0 });
            regresionSymbol = (SimpleSymbol)new SimpleSymbol("Regresión").readResolve();
            regresionButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            interpolacionClickSymbol = (SimpleSymbol)new SimpleSymbol("Interpolación$Click").readResolve();
            interpolacionOpenScreenCall = PairWithPosition.make(textTypeSymbol, LList.Empty, "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/sampleuser/MeNuMericos/memu1.yail", 364628);
            interpolacionButtonType = new FString("com.google.appinventor.components.runtime.Button");
            interpolacionWidth = IntNum.make(-1100);
            interpolacionHeight = IntNum.make(-1016);
            interpolacionBackgroundColor = IntNum.make(new int[] { -3355444, 0 });
            interpolacionSymbol = (SimpleSymbol)new SimpleSymbol("Interpolación").readResolve();
            interpolacionButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            integracionClickSymbol = (SimpleSymbol)new SimpleSymbol("Integración_numerica$Click").readResolve();
            integracionOpenScreenCall = PairWithPosition.make(textTypeSymbol, LList.Empty, "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/sampleuser/MeNuMericos/memu1.yail", 294991);
            integracionButtonType = new FString("com.google.appinventor.components.runtime.Button");
            integracionTextColor = IntNum.make(new int[] { -65281, 0 });
            integracionWidth = IntNum.make(-1100);
            integracionHeight = IntNum.make(-1014);
            integracionBackgroundColor = IntNum.make(new int[] { -1, 0 });
            integracionSymbol = (SimpleSymbol)new SimpleSymbol("Integración_numerica").readResolve();
            integracionButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            solucionClickSymbol = (SimpleSymbol)new SimpleSymbol("Solución_de_Ecuaciones$Click").readResolve();
            solucionOpenScreenCall = PairWithPosition.make(textTypeSymbol, LList.Empty, "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/sampleuser/MeNuMericos/memu1.yail", 217168);
            solucionButtonType = new FString("com.google.appinventor.components.runtime.Button");
            solucionWidth = IntNum.make(-1100);
            solucionHeight = IntNum.make(-1016);
            solucionBackgroundColor = IntNum.make(new int[] { -3355444, 0 });
            solucionSymbol = (SimpleSymbol)new SimpleSymbol("Solución_de_Ecuaciones").readResolve();
            solucionButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            // Event name paired with each button in addToEvents, giving pairs such as (Series .
            // Click).
            clickSymbol = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
            seriesClickSymbol = (SimpleSymbol)new SimpleSymbol("Series$Click").readResolve();
            seriesOpenScreenCall = PairWithPosition.make(textTypeSymbol, LList.Empty, "/tmp/1536695641796_0.25888824350180206-0/youngandroidproject/../src/io/miredex/sampleuser/MeNuMericos/memu1.yail", 147533);
            seriesButtonType = new FString("com.google.appinventor.components.runtime.Button");
            seriesTextColor = IntNum.make(new int[] { -65281, 0 });
            textColorSymbol = (SimpleSymbol)new SimpleSymbol("TextColor").readResolve();
            textSymbol = (SimpleSymbol)new SimpleSymbol("Text").readResolve();
            seriesWidth = IntNum.make(-1100);
            widthSymbol = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
            seriesHeight = IntNum.make(-1014);
            heightSymbol = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
            fontBoldSymbol = (SimpleSymbol)new SimpleSymbol("FontBold").readResolve();
            seriesBackgroundColor = IntNum.make(new int[] { -1, 0 });
            backgroundColorSymbol = (SimpleSymbol)new SimpleSymbol("BackgroundColor").readResolve();
            seriesSymbol = (SimpleSymbol)new SimpleSymbol("Series").readResolve();
            seriesButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            booleanTypeSymbol = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
            titleVisibleSymbol = (SimpleSymbol)new SimpleSymbol("TitleVisible").readResolve();
            titleSymbol = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
            primaryColorDarkValue = IntNum.make(new int[] { -1, 0 });
            primaryColorDarkSymbol = (SimpleSymbol)new SimpleSymbol("PrimaryColorDark").readResolve();
            primaryColorValue = IntNum.make(new int[] { -65281, 0 });
            primaryColorSymbol = (SimpleSymbol)new SimpleSymbol("PrimaryColor").readResolve();
            appNameSymbol = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
            numberTypeSymbol = (SimpleSymbol)new SimpleSymbol("number").readResolve();
            alignHorizontalValue = IntNum.make(3);
            alignHorizontalSymbol = (SimpleSymbol)new SimpleSymbol("AlignHorizontal").readResolve();
            // Global variable name that $define binds to the result of nullValueThunk, which is
            // null.
            nullValueSymbol = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
            // Member name that processException looks up on an exception to read its message.
            getMessageSymbol = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
            // The form's own name. It is the container of every component, the name of
            // formEnvironment and the key under which $define binds this instance.
            formSymbol = (SimpleSymbol)new SimpleSymbol("memu1").readResolve();
        }
        catch (Throwable thrown) {
            // Rethrows the original throwable unchanged rather than wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Registers the module, then builds a memu1Frame that points back at this screen, plus one
     * ModuleMethod per selector. The selector numbers given here must stay in step with the cases
     * in memu1Frame's apply and match switches, or calls will reach the wrong method or fall
     * through to ModuleBody.
     */
    public memu1() {
        ModuleInfo.register(this);
        // The frame needs its screen set before any instance-method selector is applied, because
        // those cases in memu1Frame call through frame.screen.
        final memu1Frame frame = new memu1Frame();
        frame.screen = this;
        this.androidLogFormProc = new ModuleMethod(frame, 1, memu1.androidLogFormSymbol, 4097);
        this.addToFormEnvironmentProc = new ModuleMethod(frame, 2, memu1.addToFormEnvironmentSymbol, 8194);
        // Selector 3 is handled both by memu1Frame.apply1, which uses the FALSE default, and by
        // apply2, which passes the caller's default. This procedure is therefore called with one
        // or two arguments.
        this.lookupInFormEnvironmentProc = new ModuleMethod(frame, 3, memu1.lookupInFormEnvironmentSymbol, 8193);
        this.isBoundInFormEnvironmentProc = new ModuleMethod(frame, 5, memu1.isBoundInFormEnvironmentSymbol, 4097);
        this.addToGlobalVarEnvironmentProc = new ModuleMethod(frame, 6, memu1.addToGlobalVarEnvironmentSymbol, 8194);
        this.addToEventsProc = new ModuleMethod(frame, 7, memu1.addToEventsSymbol, 8194);
        this.addToComponentsProc = new ModuleMethod(frame, 8, memu1.addToComponentsSymbol, 16388);
        this.addToGlobalVarsProc = new ModuleMethod(frame, 9, memu1.addToGlobalVarsSymbol, 8194);
        this.addToFormDoAfterCreationProc = new ModuleMethod(frame, 10, memu1.addToFormDoAfterCreationSymbol, 4097);
        this.sendErrorProc = new ModuleMethod(frame, 11, memu1.sendErrorSymbol, 4097);
        // Named with a plain string rather than a prebuilt symbol. Its selector 12 is checked in
        // match1 to require a Throwable.
        this.processExceptionProc = new ModuleMethod(frame, 12, "process-exception", 4097);
        this.dispatchEventProc = new ModuleMethod(frame, 13, memu1.dispatchEventSymbol, 16388);
        this.lookupHandlerProc = new ModuleMethod(frame, 14, memu1.lookupHandlerSymbol, 8194);
        // Static thunks are overwritten by each new instance, so they always dispatch through the
        // frame of the most recently built screen.
        memu1.nullValueThunk = new ModuleMethod(frame, 15, null, 0);
        memu1.nullValueThunk.setProperty("source-location", "/tmp/runtime670602045182988140.scm:553");
        this.defineProc = new ModuleMethod(frame, 16, "$define", 0);
        memu1.formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
        memu1.seriesPropertiesReplThunk = new ModuleMethod(frame, 18, null, 0);
        memu1.seriesPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
        // Click handlers carry their symbol names and are handled only by memu1Frame's match0 and
        // apply0, so they are called with no arguments.
        this.Series$Click = new ModuleMethod(frame, 20, memu1.seriesClickSymbol, 0);
        memu1.solucionPropertiesReplThunk = new ModuleMethod(frame, 21, null, 0);
        memu1.solucionPropertiesThunk = new ModuleMethod(frame, 22, null, 0);
        this.Solución_de_Ecuaciones$Click = new ModuleMethod(frame, 23, memu1.solucionClickSymbol, 0);
        memu1.integracionPropertiesReplThunk = new ModuleMethod(frame, 24, null, 0);
        memu1.integracionPropertiesThunk = new ModuleMethod(frame, 25, null, 0);
        this.Integración_numerica$Click = new ModuleMethod(frame, 26, memu1.integracionClickSymbol, 0);
        memu1.interpolacionPropertiesReplThunk = new ModuleMethod(frame, 27, null, 0);
        memu1.interpolacionPropertiesThunk = new ModuleMethod(frame, 28, null, 0);
        this.Interpolación$Click = new ModuleMethod(frame, 29, memu1.interpolacionClickSymbol, 0);
        memu1.regresionPropertiesReplThunk = new ModuleMethod(frame, 30, null, 0);
        memu1.regresionPropertiesThunk = new ModuleMethod(frame, 31, null, 0);
        this.Regresión$Click = new ModuleMethod(frame, 32, memu1.regresionClickSymbol, 0);
        memu1.ecuacionesPropertiesReplThunk = new ModuleMethod(frame, 33, null, 0);
        memu1.ecuacionesPropertiesThunk = new ModuleMethod(frame, 34, null, 0);
        this.Ecuaciones_Diferenciales$Click = new ModuleMethod(frame, 35, memu1.ecuacionesDiferencialesClickSymbol, 0);
        memu1.disposicionPropertiesReplThunk = new ModuleMethod(frame, 36, null, 0);
        memu1.disposicionPropertiesThunk = new ModuleMethod(frame, 37, null, 0);
        memu1.inicioPropertiesReplThunk = new ModuleMethod(frame, 38, null, 0);
        memu1.inicioPropertiesThunk = new ModuleMethod(frame, 39, null, 0);
        this.Inicio$Click = new ModuleMethod(frame, 40, memu1.inicioClickSymbol, 0);
    }
    
    /**
     * The one-argument form returns Boolean.FALSE, not null, for an unbound name. Because a
     * component is never FALSE, dispatchEvent's identity check and lookupHandler both fail cleanly
     * on a missing entry.
     */
    public Object lookupInFormEnvironment(final Symbol sym) {
        return this.lookupInFormEnvironment(sym, Boolean.FALSE);
    }
    
    /**
     * Runnable entry point. It swaps in VoidConsumer so that values run(context) writes are
     * dropped, runs the declarations, then hands the saved consumer and any caught error to
     * ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        // The CallContext belongs to the current thread, so the consumer swap affects only this
        // call.
        final CallContext context = CallContext.getInstance();
        final Consumer savedConsumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable ex;
        try {
            this.run(context);
            ex = null;
        }
        catch (Throwable thrown) {
            ex = thrown;
        }
        // Called on both paths, normal and failing, so the saved consumer is always put back.
        ModuleBody.runCleanup(context, ex, savedConsumer);
    }

    /**
     * Declares the screen. It resets every queue and environment, then handles the form and each
     * component in a fixed order. Each button goes through four steps: clear its field, add the
     * component, bind its Click handler, register the Click event. Before every step the REPL flag
     * chooses between acting at once and queuing for $define. Adding a button means writing the
     * step here plus the matching fields, constants, property methods, handler and frame cases.
     */
    public final void run(final CallContext context) {
        // REPL-branch results are written to this consumer; when called through run() it is
        // VoidConsumer.
        final Consumer result = context.consumer;
        runtime.$instance.run();
        this.debugForm = Boolean.FALSE;
        // Names the environment after the form symbol, "memu1".
        this.formEnvironment = Environment.make(misc.symbol$To$String(formSymbol));
        // Builds the name "memu1-global-vars" from the form name and a fixed suffix.
        final FString globalVarsName = strings.stringAppend(new Object[] { misc.symbol$To$String(formSymbol), "-global-vars" });
        // stringAppend's result is null-checked before toString, so a null result would pass null
        // to Environment.make.
        this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared until $define publishes the finished instance.
        memu1 = null;
        this.formNameSymbol = formSymbol;
        // All four queues restart empty, and the add* methods prepend to them from here on.
        this.eventsToRegister = LList.Empty;
        this.componentsToCreate = LList.Empty;
        this.globalVarsToCreate = LList.Empty;
        this.formDoAfterCreation = LList.Empty;
        runtime.$instance.run();
        // In the REPL the form's properties are set now, and the last setter's result is written
        // to the consumer. Otherwise formProperties is wrapped in a Promise, and $define forces it
        // later.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(formSymbol, alignHorizontalSymbol, alignHorizontalValue, numberTypeSymbol);
            runtime.setAndCoerceProperty$Ex(formSymbol, appNameSymbol, "MeNuMericos", textTypeSymbol);
            runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorSymbol, primaryColorValue, numberTypeSymbol);
            runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorDarkSymbol, primaryColorDarkValue, numberTypeSymbol);
            runtime.setAndCoerceProperty$Ex(formSymbol, titleSymbol, "Menu Principal", textTypeSymbol);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(formSymbol, titleVisibleSymbol, Boolean.FALSE, booleanTypeSymbol), result);
        }
        else {
            // The Promise delays formProperties until $define forces it, which happens before any
            // component is created.
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        // The field stays null until $define creates the button. Outside the REPL only a queued
        // descriptor exists after this point.
        this.Series = null;
        // Within the REPL the button is built at once with the Repl thunk. Otherwise a (form,
        // type, name, thunk) descriptor is queued for $define.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formSymbol, seriesButtonTypeRepl, seriesSymbol, seriesPropertiesReplThunk), result);
        }
        else {
            addToComponents(formSymbol, seriesButtonType, seriesSymbol, seriesPropertiesThunk);
        }
        // Binds the handler under Series$Click, the name lookupHandler searches for when Series
        // raises Click.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(seriesClickSymbol, this.Series$Click);
        }
        else {
            addToFormEnvironment(seriesClickSymbol, this.Series$Click);
        }
        // Registers Click delegation to the current REPL form right away, or queues (Series .
        // Click) for $define to register with this form.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Series", "Click");
        }
        else {
            addToEvents(seriesSymbol, clickSymbol);
        }
        // Same four steps for the button whose handler opens the screen "Biseccion".
        this.Solución_de_Ecuaciones = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formSymbol, solucionButtonTypeRepl, solucionSymbol, solucionPropertiesReplThunk), result);
        }
        else {
            addToComponents(formSymbol, solucionButtonType, solucionSymbol, solucionPropertiesThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(solucionClickSymbol, this.Solución_de_Ecuaciones$Click);
        }
        else {
            addToFormEnvironment(solucionClickSymbol, this.Solución_de_Ecuaciones$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Solución_de_Ecuaciones", "Click");
        }
        else {
            addToEvents(solucionSymbol, clickSymbol);
        }
        // Same four steps for the button whose handler opens the screen "Integral".
        this.Integración_numerica = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formSymbol, integracionButtonTypeRepl, integracionSymbol, integracionPropertiesReplThunk), result);
        }
        else {
            addToComponents(formSymbol, integracionButtonType, integracionSymbol, integracionPropertiesThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(integracionClickSymbol, this.Integración_numerica$Click);
        }
        else {
            addToFormEnvironment(integracionClickSymbol, this.Integración_numerica$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Integración_numerica", "Click");
        }
        else {
            addToEvents(integracionSymbol, clickSymbol);
        }
        // Same four steps for the button whose handler opens "Interpolacion". The screen name has
        // no accent, unlike the component name.
        this.Interpolación = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formSymbol, interpolacionButtonTypeRepl, interpolacionSymbol, interpolacionPropertiesReplThunk), result);
        }
        else {
            addToComponents(formSymbol, interpolacionButtonType, interpolacionSymbol, interpolacionPropertiesThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(interpolacionClickSymbol, this.Interpolación$Click);
        }
        else {
            addToFormEnvironment(interpolacionClickSymbol, this.Interpolación$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Interpolación", "Click");
        }
        else {
            addToEvents(interpolacionSymbol, clickSymbol);
        }
        // Same four steps for the button whose handler opens "Regresion".
        this.Regresión = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formSymbol, regresionButtonTypeRepl, regresionSymbol, regresionPropertiesReplThunk), result);
        }
        else {
            addToComponents(formSymbol, regresionButtonType, regresionSymbol, regresionPropertiesThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(regresionClickSymbol, this.Regresión$Click);
        }
        else {
            addToFormEnvironment(regresionClickSymbol, this.Regresión$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Regresión", "Click");
        }
        else {
            addToEvents(regresionSymbol, clickSymbol);
        }
        // Same four steps for the button whose handler opens "Ediferenciales".
        this.Ecuaciones_Diferenciales = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formSymbol, ecuacionesDiferencialesButtonTypeRepl, ecuacionesDiferencialesSymbol, ecuacionesPropertiesReplThunk), result);
        }
        else {
            addToComponents(formSymbol, ecuacionesDiferencialesButtonType, ecuacionesDiferencialesSymbol, ecuacionesPropertiesThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(ecuacionesDiferencialesClickSymbol, this.Ecuaciones_Diferenciales$Click);
        }
        else {
            addToFormEnvironment(ecuacionesDiferencialesClickSymbol, this.Ecuaciones_Diferenciales$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Ecuaciones_Diferenciales", "Click");
        }
        else {
            addToEvents(ecuacionesDiferencialesSymbol, clickSymbol);
        }
        // The arrangement only gets created and sized; it has no handler and no event. Its
        // container is the form, so it nests nothing declared here.
        this.DisposiciónHorizontal1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formSymbol, horizontalArrangementTypeRepl, disposicionHorizontalSymbol, disposicionPropertiesReplThunk), result);
        }
        else {
            addToComponents(formSymbol, horizontalArrangementType, disposicionHorizontalSymbol, disposicionPropertiesThunk);
        }
        // Inicio also uses the form as its container, not the arrangement above. Its handler opens
        // "Screen1".
        this.Inicio = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formSymbol, inicioButtonTypeRepl, inicioSymbol, inicioPropertiesReplThunk), result);
        }
        else {
            addToComponents(formSymbol, inicioButtonType, inicioSymbol, inicioPropertiesThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(inicioClickSymbol, this.Inicio$Click);
        }
        else {
            addToFormEnvironment(inicioClickSymbol, this.Inicio$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Inicio", "Click");
        }
        else {
            addToEvents(inicioSymbol, clickSymbol);
        }
        // Last step, reached only after every declaration has been applied or queued.
        runtime.initRuntime();
    }
    
    /**
     * Sets the form's alignment, app name, both colours and title, then hides the title, returning
     * the last setter's result. Outside the REPL it runs only when $define forces the Promise
     * queued by run(), which happens before any component exists.
     */
    static Object formProperties() {
        runtime.setAndCoerceProperty$Ex(memu1.formSymbol, memu1.alignHorizontalSymbol, memu1.alignHorizontalValue, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.formSymbol, memu1.appNameSymbol, "MeNuMericos", memu1.textTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.formSymbol, memu1.primaryColorSymbol, memu1.primaryColorValue, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.formSymbol, memu1.primaryColorDarkSymbol, memu1.primaryColorDarkValue, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.formSymbol, memu1.titleSymbol, "Menu Principal", memu1.textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.formSymbol, memu1.titleVisibleSymbol, Boolean.FALSE, memu1.booleanTypeSymbol);
    }
    
    /**
     * Same settings as seriesProperties, including the label "Taylor y Maclaurin". The REPL path
     * reaches this copy through seriesPropertiesReplThunk, so an edit to one copy must be made to
     * the other.
     */
    static Object seriesPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.backgroundColorSymbol, memu1.seriesBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.heightSymbol, memu1.seriesHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.widthSymbol, memu1.seriesWidth, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.textSymbol, "Taylor y Maclaurin", memu1.textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.textColorSymbol, memu1.seriesTextColor, memu1.numberTypeSymbol);
    }
    
    /**
     * Run by $define's second pass, after every component has been created. It returns the value
     * of the last setter.
     */
    static Object seriesProperties() {
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.backgroundColorSymbol, memu1.seriesBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.heightSymbol, memu1.seriesHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.widthSymbol, memu1.seriesWidth, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.textSymbol, "Taylor y Maclaurin", memu1.textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.seriesSymbol, memu1.textColorSymbol, memu1.seriesTextColor, memu1.numberTypeSymbol);
    }
    
    /**
     * Makes this the current form, then asks the runtime to open the screen named "Series".
     * seriesOpenScreenCall types that one argument as text. dispatchEvent reaches this method
     * through the Series$Click binding.
     */
    public Object Series$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Series"), memu1.seriesOpenScreenCall, "open another screen");
    }
    
    /**
     * REPL copy of solucionProperties; keep both in step.
     */
    static Object solucionPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.backgroundColorSymbol, memu1.solucionBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.heightSymbol, memu1.solucionHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.widthSymbol, memu1.solucionWidth, memu1.numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.textSymbol, "Solución de Ecuaciones ", memu1.textTypeSymbol);
    }
    
    /**
     * Unlike Series, it sets no text colour. The label keeps its trailing space.
     */
    static Object solucionProperties() {
        runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.backgroundColorSymbol, memu1.solucionBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.heightSymbol, memu1.solucionHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.widthSymbol, memu1.solucionWidth, memu1.numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.solucionSymbol, memu1.textSymbol, "Solución de Ecuaciones ", memu1.textTypeSymbol);
    }
    
    /**
     * Opens "Biseccion", a name that differs from both the button's name and its label.
     */
    public Object Solución_de_Ecuaciones$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Biseccion"), memu1.solucionOpenScreenCall, "open another screen");
    }
    
    /**
     * REPL copy of integracionProperties; keep both in step.
     */
    static Object integracionPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.backgroundColorSymbol, memu1.integracionBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.heightSymbol, memu1.integracionHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.widthSymbol, memu1.integracionWidth, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.textSymbol, "Integración numerica", memu1.textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.textColorSymbol, memu1.integracionTextColor, memu1.numberTypeSymbol);
    }
    
    /**
     * Sets the same six properties as seriesProperties, with this button's own constants and
     * label.
     */
    static Object integracionProperties() {
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.backgroundColorSymbol, memu1.integracionBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.heightSymbol, memu1.integracionHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.widthSymbol, memu1.integracionWidth, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.textSymbol, "Integración numerica", memu1.textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.integracionSymbol, memu1.textColorSymbol, memu1.integracionTextColor, memu1.numberTypeSymbol);
    }
    
    /**
     * Opens the screen "Integral".
     */
    public Object Integración_numerica$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Integral"), memu1.integracionOpenScreenCall, "open another screen");
    }
    
    /**
     * Sets five properties and no text colour. Its REPL copy follows directly below.
     */
    static Object interpolacionProperties() {
        runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.backgroundColorSymbol, memu1.interpolacionBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.heightSymbol, memu1.interpolacionHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.widthSymbol, memu1.interpolacionWidth, memu1.numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.textSymbol, "Interpolación de Lagrange", memu1.textTypeSymbol);
    }
    
    /**
     * REPL copy of interpolacionProperties; keep both in step.
     */
    static Object interpolacionPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.backgroundColorSymbol, memu1.interpolacionBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.heightSymbol, memu1.interpolacionHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.widthSymbol, memu1.interpolacionWidth, memu1.numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.interpolacionSymbol, memu1.textSymbol, "Interpolación de Lagrange", memu1.textTypeSymbol);
    }
    
    /**
     * Opens "Interpolacion", spelled without the accent the component name has.
     */
    public Object Interpolación$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Interpolacion"), memu1.interpolacionOpenScreenCall, "open another screen");
    }
    
    /**
     * REPL copy of regresionProperties; keep both in step.
     */
    static Object regresionPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.backgroundColorSymbol, memu1.regresionBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.heightSymbol, memu1.regresionHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.widthSymbol, memu1.regresionWidth, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.textSymbol, "Regresión", memu1.textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.textColorSymbol, memu1.regresionTextColor, memu1.numberTypeSymbol);
    }
    
    /**
     * Sets background, bold font, height, width, label and text colour, in that order.
     */
    static Object regresionProperties() {
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.backgroundColorSymbol, memu1.regresionBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.heightSymbol, memu1.regresionHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.widthSymbol, memu1.regresionWidth, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.textSymbol, "Regresión", memu1.textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.regresionSymbol, memu1.textColorSymbol, memu1.regresionTextColor, memu1.numberTypeSymbol);
    }
    
    /**
     * Opens the screen "Regresion", without an accent.
     */
    public Object Regresión$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Regresion"), memu1.regresionOpenScreenCall, "open another screen");
    }
    
    /**
     * REPL copy of ecuacionesProperties; keep both in step.
     */
    static Object ecuacionesPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.backgroundColorSymbol, memu1.ecuacionesDiferencialesBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.heightSymbol, memu1.ecuacionesDiferencialesHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.widthSymbol, memu1.ecuacionesDiferencialesWidth, memu1.numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.textSymbol, "Ecuaciones Diferenciales", memu1.textTypeSymbol);
    }
    
    /**
     * Sets five properties and no text colour.
     */
    static Object ecuacionesProperties() {
        runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.backgroundColorSymbol, memu1.ecuacionesDiferencialesBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.heightSymbol, memu1.ecuacionesDiferencialesHeight, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.widthSymbol, memu1.ecuacionesDiferencialesWidth, memu1.numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.ecuacionesDiferencialesSymbol, memu1.textSymbol, "Ecuaciones Diferenciales", memu1.textTypeSymbol);
    }
    
    /**
     * Opens the screen "Ediferenciales".
     */
    public Object Ecuaciones_Diferenciales$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Ediferenciales"), memu1.ecuacionesDiferencialesOpenScreenCall, "open another screen");
    }
    
    /**
     * REPL copy; only the height is set.
     */
    static Object disposicionPropertiesRepl() {
        return runtime.setAndCoerceProperty$Ex(memu1.disposicionHorizontalSymbol, memu1.heightSymbol, memu1.disposicionHorizontalHeight, memu1.numberTypeSymbol);
    }
    
    /**
     * Sets only the arrangement's height.
     */
    static Object disposicionProperties() {
        return runtime.setAndCoerceProperty$Ex(memu1.disposicionHorizontalSymbol, memu1.heightSymbol, memu1.disposicionHorizontalHeight, memu1.numberTypeSymbol);
    }
    
    /**
     * Sets no height, unlike the other buttons. The label keeps its trailing space.
     */
    static Object inicioProperties() {
        runtime.setAndCoerceProperty$Ex(memu1.inicioSymbol, memu1.backgroundColorSymbol, memu1.inicioBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.inicioSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.inicioSymbol, memu1.widthSymbol, memu1.inicioWidth, memu1.numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.inicioSymbol, memu1.textSymbol, "Inicio ", memu1.textTypeSymbol);
    }
    
    /**
     * REPL copy of inicioProperties; keep both in step.
     */
    static Object inicioPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(memu1.inicioSymbol, memu1.backgroundColorSymbol, memu1.inicioBackgroundColor, memu1.numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.inicioSymbol, memu1.fontBoldSymbol, Boolean.TRUE, memu1.booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(memu1.inicioSymbol, memu1.widthSymbol, memu1.inicioWidth, memu1.numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(memu1.inicioSymbol, memu1.textSymbol, "Inicio ", memu1.textTypeSymbol);
    }
    
    /**
     * Opens "Screen1". This is the only button whose target is not one of the method screens.
     */
    public Object Inicio$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), memu1.inicioOpenScreenCall, "open another screen");
    }
    
    /**
     * Receives the messages formatted by the two environment adders and by dispatchEvent when a
     * handler fails.
     */
    public void androidLogForm(final Object message) {
    }
    
    /**
     * Formats a log line with three ~A slots (name, environment, value), then binds the name. A
     * second call with the same name replaces the earlier value.
     */
    public void addToFormEnvironment(final Symbol name, final Object value) {
        androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.formEnvironment, value }));
        // Requires run() to have created formEnvironment; before that this call would fail.
        this.formEnvironment.put(name, value);
    }
    
    /**
     * Returns defaultValue when the environment does not exist yet or the name is unbound. For
     * example, lookupHandler on an unregistered "X$Click" gets Boolean.FALSE through the
     * one-argument overload.
     */
    public Object lookupInFormEnvironment(final Symbol name, final Object defaultValue) {
        // The null check lets lookups made before run() return the default instead of failing.
        if (this.formEnvironment != null && this.formEnvironment.isBound(name)) {
            return this.formEnvironment.get(name);
        }
        return defaultValue;
    }
    
    /**
     * Has no null check, so it needs run() to have created formEnvironment. dispatchEvent calls it
     * first on every event.
     */
    public boolean isBoundInFormEnvironment(final Symbol name) {
        return this.formEnvironment.isBound(name);
    }
    
    /**
     * Same log-then-bind steps as addToFormEnvironment, but on the global-variable environment.
     */
    public void addToGlobalVarEnvironment(final Symbol name, final Object value) {
        androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.globalVarEnvironment, value }));
        this.globalVarEnvironment.put(name, value);
    }
    
    /**
     * Prepends a (component . event) pair. $define registers these without reversing, so their
     * order has no effect.
     */
    public void addToEvents(final Object componentName, final Object eventName) {
        this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
    }
    
    /**
     * Prepends a four-element list. $define reads it back with car (container), cadr (type), caddr
     * (name) and cadddr (init thunk), and reverses the queue so components are created in the
     * order run() queued them.
     */
    public void addToComponents(final Object containerName, final Object componentType, final Object componentName, final Object initThunk) {
        this.componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.componentsToCreate);
    }
    
    /**
     * Prepends a (name, thunk) list. The thunk is called only in $define, after every queued
     * global is known.
     */
    public void addToGlobalVars(final Object var, final Object valThunk) {
        this.globalVarsToCreate = lists.cons(LList.list2(var, valThunk), this.globalVarsToCreate);
    }
    
    /**
     * Prepends a thunk or Promise. $define reverses the queue and forces each entry in the
     * original order.
     */
    public void addToFormDoAfterCreation(final Object thunk) {
        this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
    }
    
    /**
     * Passes the error's text to RetValManager; a null error is passed on as null.
     */
    public void sendError(final Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }
    
    /**
     * Reads the exception's message, then shows a runtime error alert on this form. The alert's
     * title is the YailRuntimeError's error type, or "Runtime Error" for anything else, and "End
     * Application" is passed as the button text.
     */
    public void processException(final Object ex) {
        try {
            // GetNamedPart fetches the getMessage member of ex, and applyToArgs calls it with no
            // arguments.
            final Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
            // A null message is passed on as null, not as the string "null".
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                    ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error",
                    "End Application");
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Routes a component event to its handler. It turns the component name into a symbol and
     * checks that the name is bound and bound to this very component. It then looks up and applies
     * the handler and returns true. A failing handler gives false after logging and
     * processException. An unbound name cancels delegation for that event. A name bound to another
     * object gives false without calling anything.
     */
    @Override
    public boolean dispatchEvent(final Component component, final String componentName, final String eventName, final Object[] args) {
        // Components are bound in formEnvironment under symbols, so the string name must become a
        // symbol, e.g. "Series" becomes the symbol Series.
        final SimpleSymbol registeredObject = misc.string$To$Symbol(componentName);
        if (this.isBoundInFormEnvironment(registeredObject)) {
            // Compared by identity, so an event from any object other than the one bound under
            // this name is not handled.
            if (this.lookupInFormEnvironment(registeredObject) == component) {
                // For "Series" and "Click" this finds the Series$Click procedure bound by run().
                final Object handler = this.lookupHandler(componentName, eventName);
                try {
                    // The event's argument array becomes a Scheme list. Click handlers take no
                    // arguments, so for them it must be empty.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    return true;
                }
                catch (Throwable t) {
                    this.androidLogForm(t.getMessage());
                    t.printStackTrace();
                    this.processException(t);
                    return false;
                }
            }
            return false;
        }
        else {
            // Stops delegating this event to the form, so later events from an unknown component
            // do not come back here.
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            return false;
        }
    }
    
    /**
     * Joins the names with EventDispatcher.makeFullEventName, turns the result into a symbol and
     * looks it up with the FALSE default. run() binds the handlers under symbols such as
     * Series$Click. A null name is passed on as null.
     */
    public Object lookupHandler(final Object componentName, final Object eventName) {
        return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
                componentName == null ? null : componentName.toString(),
                eventName == null ? null : eventName.toString())));
    }
    
    /**
     * Turns the declarations recorded by run() into a live screen. An Exception from run() is
     * reported and setup still continues. A YailRuntimeError in the later steps is reported and
     * stops the remaining steps. Any other error propagates unchanged. The later steps are:
     * publish the instance, bind the form, register events, set globals, force deferred
     * properties, then create, configure and initialize the components.
     */
    @Override
    public void $define() {
        try {
            // Scheme must be the default language before run() evaluates anything.
            Language.setDefaults(Scheme.getInstance());
            try {
                // Calls the no-argument run(), so values written during declaration are dropped by
                // VoidConsumer.
                run();
            }
            catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            // Published only after run(), which sets this field to null at its start.
            memu1 = this;
            // Binding the form before the creation loop lets every component's container symbol,
            // memu1, resolve to this screen.
            addToFormEnvironment(formSymbol, this);
            // Registers each queued (component . event) pair with this form as handler.
            for (Object o = this.eventsToRegister; o != LList.Empty; o = ((Pair)o).getCdr()) {
                final Object eventInfo = ((Pair)o).getCar();
                final Object componentName = lists.car.apply1(eventInfo);
                final Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this,
                        componentName == null ? null : componentName.toString(),
                        eventName == null ? null : eventName.toString());
            }
            try {
                // Queued last, so after the reverse below it is created after every other global.
                this.addToGlobalVars(nullValueSymbol, nullValueThunk);
                // The reverse restores queue order. Each thunk is called, and its result is stored
                // under the variable's name.
                for (Object o = lists.reverse(this.globalVarsToCreate); o != LList.Empty; o = ((Pair)o).getCdr()) {
                    final Object varVal = ((Pair)o).getCar();
                    final Object var = lists.car.apply1(varVal);
                    final Object valThunk = lists.cadr.apply1(varVal);
                    // The cast requires every queued name to be a Symbol.
                    this.addToGlobalVarEnvironment((Symbol)var, Scheme.applyToArgs.apply1(valThunk));
                }
                // Forces each Promise in queue order. Outside the REPL this is where
                // formProperties runs, before any component exists.
                for (Object o = lists.reverse(this.formDoAfterCreation); o != LList.Empty; o = ((Pair)o).getCdr()) {
                    misc.force(((Pair)o).getCar());
                }
                // Reversed once and reused by all three passes, so each pass walks Series,
                // Solución_de_Ecuaciones, Integración_numerica, Interpolación, Regresión,
                // Ecuaciones_Diferenciales, DisposiciónHorizontal1, Inicio.
                final LList componentDescriptors = lists.reverse(this.componentsToCreate);
                // Create every component inside its container and register it.
                for (Object o = componentDescriptors; o != LList.Empty; o = ((Pair)o).getCdr()) {
                    final Object componentInfo = ((Pair)o).getCar();
                    final Object componentName = lists.caddr.apply1(componentInfo);
                    final Object componentType = lists.cadr.apply1(componentInfo);
                    // The container name is looked up in formEnvironment. For every component
                    // declared here it is memu1, bound to this screen above.
                    final Object componentContainer = this.lookupInFormEnvironment((Symbol)lists.car.apply1(componentInfo));
                    // Constructs the class named by componentType, passing the container as the
                    // argument.
                    final Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    // Stores the new object in the Java field named after the component.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    // Binds the component by name so that dispatchEvent's identity check can match
                    // it.
                    this.addToFormEnvironment((Symbol)componentName, componentObject);
                }
                // Run the property initializers of the components.
                for (Object o = componentDescriptors; o != LList.Empty; o = ((Pair)o).getCdr()) {
                    final Object componentInfo = ((Pair)o).getCar();
                    final Object initThunk = lists.cadddr.apply1(componentInfo);
                    // A FALSE thunk means there are no properties. Otherwise properties are set
                    // only after every component exists.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                for (Object o = componentDescriptors; o != LList.Empty; o = ((Pair)o).getCdr()) {
                    final Object componentInfo = ((Pair)o).getCar();
                    final Object componentName = lists.caddr.apply1(componentInfo);
                    // Reads each component back from its field and initializes it, after all
                    // properties in the pass above are set.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            }
            catch (YailRuntimeError yailRuntimeError) {
                // Reports the error; the components after the failing one are left unset.
                this.processException(yailRuntimeError);
            }
        }
        catch (Throwable thrown) {
            // Errors other than YailRuntimeError leave $define unchanged.
            throw rethrow(thrown);
        }
    }
    
    /**
     * Joins symbol names into one symbol. Each symbol becomes a string and is prepended to a list,
     * the list is reversed in place to restore the order, and string-append runs on it. For
     * example, Series and $Click give Series$Click. Every argument must be a Symbol, or the cast
     * fails.
     */
    public static SimpleSymbol symbolAppend(final Object[] argsArray) {
        try {
            final LList symbols = LList.makeList(argsArray, 0);
            LList list = LList.Empty;
            for (Object o = symbols; o != LList.Empty; o = ((Pair)o).getCdr()) {
                // Prepending builds the list backwards, which the reverseInPlace below undoes.
                list = Pair.make(misc.symbol$To$String((Symbol)((Pair)o).getCar()), list);
            }
            // The combined string is turned back into a symbol, so the result can be used as a
            // formEnvironment key.
            return misc.string$To$Symbol((CharSequence)Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(list)));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Body of nullValueThunk; $define stores its null result as the *the-null-value* global.
     */
    static Object nullValue() {
        return null;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // Never returns normally. The return type only lets callers write throw rethrow(t).
        throw (T)thrown;
    }
}
