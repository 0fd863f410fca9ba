/*
 * Routes calls on the Ediferenciales screen's ModuleMethods, by selector number, to the matching
 * instance method of the screen or static method of Ediferenciales. For each argument count, a
 * matchN method checks any typed arguments and stores them with the procedure in the CallContext.
 * It returns 0 to accept, or a negative code when a typed argument does not fit. The paired applyN
 * casts the arguments again and makes the call, returning Values.empty for calls with no result
 * and Boolean constants for boolean results. apply1, apply2 and apply4 pass any throwable on
 * unchanged through rethrow, while apply0 declares it, and unhandled selectors go to ModuleBody.
 */
package io.miredex.williamajg.MeNuMericos;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatcher for the ModuleMethods created in the Ediferenciales constructor. Each selector number
 * maps to one instance method of the screen or one static method. The numbers must stay in step
 * with the constructor.
 */
public class EdiferencialesFrame extends ModuleBody {
   /**
    * Target of every instance selector, both in apply0 and in each case of apply1, apply2 and
    * apply4. It is never assigned in this class, so it must be set before any of those calls or
    * they throw NullPointerException.
    */
   Ediferenciales screen;

   /**
    * Selectors 15 to 31 are the zero-argument thunks, click handlers and $define. Accepting a call
    * records the procedure and sets pc to the argument count.
    */
   @Override
   public int match0(ModuleMethod proc, CallContext context) {
      // All seventeen zero-argument selectors share one body, since none has an argument to check.
      switch (proc.selector) {
         case 15:
         case 16:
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
            context.proc = proc;
            context.pc = 0;
            return 0;
         // Any other selector, including one that takes arguments, is handed to ModuleBody's
         // match0.
         default:
            return super.match0(proc, context);
      }
   }

   @Override
   public Object apply0(ModuleMethod method) throws Throwable {
      // Static selectors call Ediferenciales directly and need no screen, while 16, 20, 23, 26 and
      // 31 go through screen.
      switch (method.selector) {
         case 15:
            return Ediferenciales.nullValue();
         case 16:
            // $define has no return value, so Values.empty is returned as the no-value result.
            this.screen.$define();
            return Values.empty;
         case 17:
            return Ediferenciales.formInit();
         case 18:
            return Ediferenciales.eulerReplInitialize();
         case 19:
            return Ediferenciales.eulerInitialize();
         case 20:
            return this.screen.Euler$Click();
         case 21:
            return Ediferenciales.eulerMejoradoReplInitialize();
         case 22:
            return Ediferenciales.eulerMejoradoInitialize();
         case 23:
            return this.screen.Euler_Mejorado$Click();
         case 24:
            return Ediferenciales.rk4ReplInitialize();
         case 25:
            return Ediferenciales.rk4Initialize();
         case 26:
            return this.screen.RK4$Click();
         case 27:
            return Ediferenciales.horizontalReplInitialize();
         case 28:
            return Ediferenciales.horizontalInitialize();
         case 29:
            return Ediferenciales.inicioReplInitialize();
         case 30:
            return Ediferenciales.inicioInitialize();
         case 31:
            return this.screen.Inicio$Click();
         default:
            return super.apply0(method);
      }
   }

   /**
    * Selector 3 (lookup-in-form-environment) takes one or two arguments, so it is matched here and
    * in match2. Typed positions are checked before accepting. A mismatch returns a non-zero code
    * instead of 0. Selectors not listed fall through to the superclass.
    */
   @Override
   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      // The default label sits between cases, but Java picks it only when no case label matches,
      // so its position does not change the result.
      switch (proc.selector) {
         // Selectors 1, 10 and 11 accept any object, while 3, 5 and 12 check the type first.
         case 1:
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         default:
            return super.match1(proc, value1, context);
         case 3:
            // Rejects before writing to context, so a failed match leaves context as it was.
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 5:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 10:
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 11:
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 12:
            // Selector 12 accepts only a Throwable, although apply1 passes it on as a plain
            // Object.
            if (!(value1 instanceof Throwable)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
      }
   }

   @Override
   public Object apply1(ModuleMethod method, Object arg) {
      // Each cast repeats the check match1 made, because the public apply1 can be reached without
      // a prior match. A failed cast becomes a WrongType that names the procedure and argument
      // position 1.
      try {
         switch (method.selector) {
            case 1:
               this.screen.androidLogForm(arg);
               return Values.empty;
            // The one-argument form of selector 3. The two-argument form in apply2 also passes
            // arg2 to the lookup.
            case 3: {
               Symbol name;
               try {
                  name = (Symbol) arg;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 1, arg);
               }
               return this.screen.lookupInFormEnvironment(name);
            }
            case 5: {
               Symbol name;
               try {
                  name = (Symbol) arg;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
               }
               // The primitive result is returned as one of the shared Boolean constants.
               return this.screen.isBoundInFormEnvironment(name) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 10:
               this.screen.addToFormDoAfterCreation(arg);
               return Values.empty;
            case 11:
               this.screen.sendError(arg);
               return Values.empty;
            case 12:
               this.screen.processException(arg);
               return Values.empty;
            default:
               return super.apply1(method, arg);
         }
      } catch (Throwable thrown) {
         // This also catches the WrongType thrown above, and rethrow passes it and any checked
         // throwable on unchanged rather than wrapped.
         throw rethrow(thrown);
      }
   }

   /**
    * Two-argument selectors. Only the first argument is type-checked, and only for 2, 3 and 6.
    */
   @Override
   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      // value2 is stored unchecked for every selector here, so any object is accepted in the
      // second position.
      switch (proc.selector) {
         case 2:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         // The second entry for selector 3, its two-argument form, with the same Symbol check as
         // in match1.
         case 3:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         default:
            return super.match2(proc, value1, value2, context);
         case 6:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         // Selectors 7, 9 and 14 accept any two objects, and their apply2 cases pass them on
         // uncast.
         case 7:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         case 9:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         case 14:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
      }
   }

   @Override
   public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
      try {
         // For example, selector 2 with a Symbol and a value calls addToFormEnvironment(name,
         // value) and returns Values.empty, while selector 14 returns whatever lookupHandler
         // gives.
         switch (method.selector) {
            case 2: {
               Symbol name;
               try {
                  name = (Symbol) arg1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 1, arg1);
               }
               this.screen.addToFormEnvironment(name, arg2);
               return Values.empty;
            }
            case 3: {
               Symbol name;
               try {
                  name = (Symbol) arg1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
               }
               return this.screen.lookupInFormEnvironment(name, arg2);
            }
            case 6: {
               Symbol name;
               try {
                  name = (Symbol) arg1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
               }
               this.screen.addToGlobalVarEnvironment(name, arg2);
               return Values.empty;
            }
            case 7:
               this.screen.addToEvents(arg1, arg2);
               return Values.empty;
            case 9:
               this.screen.addToGlobalVars(arg1, arg2);
               return Values.empty;
            case 14:
               return this.screen.lookupHandler(arg1, arg2);
            default:
               return super.apply2(method, arg1, arg2);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Four-argument selectors are 8 (add-to-components) and 13 (dispatchEvent). For 13 each
    * argument is checked in turn, and the returned code differs by the position that failed.
    */
   @Override
   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      switch (proc.selector) {
         // Selector 8 stores all four values unchecked.
         case 8:
            context.value1 = value1;
            context.value2 = value2;
            context.value3 = value3;
            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         case 13:
            // Each check runs only after the earlier ones pass, and each passing value is written
            // before the next check. So a failure at position 3 returns -786429 with value1 and
            // value2 already in context, but proc and pc left unset.
            if (!(value1 instanceof Component)) {
               return -786431;
            } else {
               context.value1 = value1;
               if (!(value2 instanceof String)) {
                  return -786430;
               } else {
                  context.value2 = value2;
                  if (!(value3 instanceof String)) {
                     return -786429;
                  } else {
                     context.value3 = value3;
                     if (!(value4 instanceof Object[])) {
                        return -786428;
                     } else {
                        context.value4 = value4;
                        context.proc = proc;
                        context.pc = 4;
                        return 0;
                     }
                  }
               }
            }
         default:
            return super.match4(proc, value1, value2, value3, value4, context);
      }
   }

   @Override
   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
      try {
         switch (method.selector) {
            case 8:
               this.screen.addToComponents(arg1, arg2, arg3, arg4);
               return Values.empty;
            case 13: {
               // The casts run in the same order as the checks in match4, so WrongType reports the
               // first wrong position, from 1 to 4.
               Component component;
               try {
                  component = (Component) arg1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 1, arg1);
               }
               String componentName;
               try {
                  componentName = (String) arg2;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 2, arg2);
               }
               String eventName;
               try {
                  eventName = (String) arg3;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 3, arg3);
               }
               Object[] args;
               try {
                  args = (Object[]) arg4;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 4, arg4);
               }
               // The boolean is returned as a Boolean object.
               return this.screen.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
               return super.apply4(method, arg1, arg2, arg3, arg4);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
      // declared RuntimeException is never returned, and it only lets callers write throw
      // rethrow(...) so the compiler treats the branch as ended.
      throw (T) thrown;
   }
}
