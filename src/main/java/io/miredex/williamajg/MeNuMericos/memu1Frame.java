/*
 * Dispatches the Scheme procedures built in memu1's constructor back to memu1; each ModuleMethod
 * carries a selector number that these switches map to a screen method or a static property
 * method. Each matchN method checks the argument types for an N-argument call. If they fit, it
 * stores the arguments, the procedure and the argument count in the CallContext and returns 0.
 * Each applyN method casts its arguments and calls the target. A method without a result returns
 * Values.empty, and a boolean comes back as Boolean. Unhandled selectors fall through to
 * ModuleBody.
 */
package io.miredex.williamajg.MeNuMericos;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class memu1Frame extends ModuleBody {
    /**
     * Set by memu1's constructor right after the frame is built. Every instance-method selector
     * calls through it, while the property selectors do not.
     */
    memu1 screen;
    
    /**
     * Handles the one-argument selectors 5, 3, 1, 10, 11 and 12. Symbol arguments are cast first,
     * and a failed cast becomes a WrongType naming the Scheme procedure and argument 1.
     */
    @Override
    public Object apply1(final ModuleMethod moduleMethod, final Object arg) {
        try {
            switch (moduleMethod.selector) {
                case 5: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg;
                    }
                    catch (ClassCastException ex) {
                        // Reports the error in Scheme terms: the procedure name and the position
                        // of the bad argument.
                        throw new WrongType(ex, "is-bound-in-form-environment", 1, arg);
                    }
                    // Boxes the result as Boolean.TRUE or Boolean.FALSE for Scheme callers.
                    return this.screen.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "lookup-in-form-environment", 1, arg);
                    }
                    // With one argument, lookup uses the overload whose default is Boolean.FALSE.
                    return this.screen.lookupInFormEnvironment(symbol);
                }
                case 1: {
                    this.screen.androidLogForm(arg);
                    // Values.empty stands for "no values" for methods that return void.
                    return Values.empty;
                }
                case 10: {
                    this.screen.addToFormDoAfterCreation(arg);
                    return Values.empty;
                }
                case 11: {
                    this.screen.sendError(arg);
                    return Values.empty;
                }
                case 12: {
                    // processException takes an Object, so no cast is made; match1 still requires
                    // a Throwable first.
                    this.screen.processException(arg);
                    return Values.empty;
                }
                default: {
                    // Selectors not listed are handled by ModuleBody.
                    return super.apply1(moduleMethod, arg);
                }
            }
        }
        catch (Throwable thrown) {
            // Rethrows errors from the casts or the screen methods unchanged.
            throw rethrow(thrown);
        }
    }
    
    /**
     * Checks types before apply1 runs. Selectors 5 and 3 need a Symbol and 12 needs a Throwable,
     * while 1, 10 and 11 take any value. On a mismatch it returns -786431 without touching the
     * context.
     */
    @Override
    public int match1(final ModuleMethod moduleMethod, final Object value1, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 5: {
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.proc = moduleMethod;
                    // pc records how many values were stored, one here. The other match methods
                    // set 2 or 4 the same way.
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            }
            case 3: {
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            }
            case 12: {
                if (value1 instanceof Throwable) {
                    callContext.value1 = value1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            }
            case 1:
            case 10:
            case 11: {
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            default: {
                return super.match1(moduleMethod, value1, callContext);
            }
        }
    }
    
    /**
     * Handles the two-argument selectors 7, 9, 6, 3, 2 and 14. A Symbol first argument is cast
     * where the target needs one, and a failed cast becomes a WrongType at position 1.
     */
    @Override
    public Object apply2(final ModuleMethod moduleMethod, final Object arg1, final Object arg2) {
        try {
            switch (moduleMethod.selector) {
                case 7: {
                    this.screen.addToEvents(arg1, arg2);
                    return Values.empty;
                }
                case 9: {
                    this.screen.addToGlobalVars(arg1, arg2);
                    return Values.empty;
                }
                case 6: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg1;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "add-to-global-var-environment", 1, arg1);
                    }
                    this.screen.addToGlobalVarEnvironment(symbol, arg2);
                    return Values.empty;
                }
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg1;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "lookup-in-form-environment", 1, arg1);
                    }
                    // With two arguments, the caller's default is returned for an unbound name
                    // instead of FALSE.
                    return this.screen.lookupInFormEnvironment(symbol, arg2);
                }
                case 2: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg1;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "add-to-form-environment", 1, arg1);
                    }
                    this.screen.addToFormEnvironment(symbol, arg2);
                    return Values.empty;
                }
                case 14: {
                    // lookupHandler takes any objects and converts them with toString itself, so
                    // no cast is needed.
                    return this.screen.lookupHandler(arg1, arg2);
                }
                default: {
                    return super.apply2(moduleMethod, arg1, arg2);
                }
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Selectors 7, 9 and 14 take any two values; 6, 3 and 2 return -786431 unless the first value
     * is a Symbol.
     */
    @Override
    public int match2(final ModuleMethod moduleMethod, final Object value1, final Object value2, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 7: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 9: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 6: {
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.value2 = value2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            }
            case 3: {
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.value2 = value2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            }
            case 2: {
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.value2 = value2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            }
            case 14: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            default: {
                return super.match2(moduleMethod, value1, value2, callContext);
            }
        }
    }
    
    /**
     * Selector 13 casts its four arguments in turn, so the first bad one raises WrongType with its
     * position, 1 to 4. Selector 8 passes any four values on to addToComponents.
     */
    @Override
    public Object apply4(final ModuleMethod moduleMethod, final Object arg1, final Object arg2, final Object arg3, final Object arg4) {
        try {
            switch (moduleMethod.selector) {
                case 13: {
                    Component component;
                    try {
                        component = (Component)arg1;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "dispatchEvent", 1, arg1);
                    }
                    String componentName;
                    try {
                        componentName = (String)arg2;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "dispatchEvent", 2, arg2);
                    }
                    String eventName;
                    try {
                        eventName = (String)arg3;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "dispatchEvent", 3, arg3);
                    }
                    Object[] args;
                    try {
                        args = (Object[])arg4;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "dispatchEvent", 4, arg4);
                    }
                    // The boolean result of dispatchEvent is boxed for the Scheme caller.
                    return this.screen.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 8: {
                    // The descriptor is only queued here; the component is created later in
                    // $define.
                    this.screen.addToComponents(arg1, arg2, arg3, arg4);
                    return Values.empty;
                }
                default: {
                    return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
                }
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /**
     * For selector 13 each argument is checked in order, and the failure code names its position:
     * -786431 for the first, -786430 for the second, -786429 for the third, -786428 for the
     * fourth. Values checked before the failure are already in the context. Selector 8 accepts any
     * four values.
     */
    @Override
    public int match4(final ModuleMethod moduleMethod, final Object value1, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 8: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            case 13: {
                if (!(value1 instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = value1;
                if (!(value2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                if (!(value4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            default: {
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
            }
        }
    }
    
    /**
     * Handles the zero-argument selectors. 17 through 39 without 20, 23, 26, 29, 32 and 35 call
     * static property methods and need no screen. 20, 23, 26, 29, 32, 35 and 40 call the Click
     * handlers through the screen. 16 runs $define, and 15 returns null.
     */
    @Override
    public Object apply0(final ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 17: {
                return memu1.formProperties();
            }
            case 38: {
                return memu1.inicioPropertiesRepl();
            }
            case 39: {
                return memu1.inicioProperties();
            }
            case 36: {
                return memu1.disposicionPropertiesRepl();
            }
            case 37: {
                return memu1.disposicionProperties();
            }
            case 33: {
                return memu1.ecuacionesPropertiesRepl();
            }
            case 34: {
                return memu1.ecuacionesProperties();
            }
            case 30: {
                return memu1.regresionPropertiesRepl();
            }
            case 31: {
                return memu1.regresionProperties();
            }
            case 27: {
                return memu1.interpolacionPropertiesRepl();
            }
            case 28: {
                return memu1.interpolacionProperties();
            }
            case 24: {
                return memu1.integracionPropertiesRepl();
            }
            case 25: {
                return memu1.integracionProperties();
            }
            case 21: {
                return memu1.solucionPropertiesRepl();
            }
            case 22: {
                return memu1.solucionProperties();
            }
            case 18: {
                return memu1.seriesPropertiesRepl();
            }
            case 19: {
                return memu1.seriesProperties();
            }
            case 40: {
                return this.screen.Inicio$Click();
            }
            case 35: {
                return this.screen.Ecuaciones_Diferenciales$Click();
            }
            case 32: {
                return this.screen.Regresión$Click();
            }
            case 29: {
                return this.screen.Interpolación$Click();
            }
            case 26: {
                return this.screen.Integración_numerica$Click();
            }
            case 23: {
                return this.screen.Solución_de_Ecuaciones$Click();
            }
            case 20: {
                return this.screen.Series$Click();
            }
            case 16: {
                // $define returns void, so this yields Values.empty.
                this.screen.$define();
                return Values.empty;
            }
            case 15: {
                // Returns null, which $define stores as the *the-null-value* global.
                return memu1.nullValue();
            }
            default: {
                return super.apply0(moduleMethod);
            }
        }
    }
    
    /**
     * There are no arguments to check, so every selector from 15 to 40 is accepted and the context
     * records a count of zero.
     */
    @Override
    public int match0(final ModuleMethod moduleMethod, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 16: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 15: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            default: {
                return super.match0(moduleMethod, callContext);
            }
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // Never returns normally. The return type only lets callers write throw rethrow(t).
        throw (T)thrown;
    }
}
