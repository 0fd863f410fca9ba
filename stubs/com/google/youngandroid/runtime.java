// Stand-in for App Inventor's com.google.youngandroid.runtime (the Scheme runtime of the blocks),
// written from the screens' calls.
package com.google.youngandroid;

import android.content.Intent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * What the screens' blocks call: the current form, property setting with coercion, primitives,
 * opening screens and, for the Companion (REPL), adding components to the current form.
 */
public class runtime implements Runnable {
  public static final runtime $instance = new runtime();

  /** Anything but Boolean.FALSE means the screens run in the Companion. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

  /** The form that the blocks act on. */
  public static Object $Stthis$Mnform$St;

  /** open-another-screen(name): starts the screen class of that name in the current form's package. */
  public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      Form form = (Form) $Stthis$Mnform$St;
      Class<?> screen;
      try {
        screen = Class.forName(form.getClass().getPackage().getName() + "." + args[0]);
      } catch (ClassNotFoundException e) {
        throw new YailRuntimeError("There is no screen named " + args[0], "Screen not found");
      }
      form.startActivity(new Intent(form, screen));
      return Values.empty;
    }
  };

  /** The body of the runtime module: it has nothing to set up beyond this class's fields. */
  @Override
  public void run() {
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static void initRuntime() {
    setThisForm();
  }

  /**
   * Sets a property of the component (or the form) of that name, after coercing the value to the
   * type (number, text or boolean) and then to the setter's parameter type.
   */
  public static Object setAndCoerceProperty$Ex(Object componentName, Object property, Object value, Object type) {
    Object component = component(componentName);
    try {
      for (Method setter : component.getClass().getMethods()) {
        if (setter.getName().equals(property.toString()) && setter.getParameterCount() == 1) {
          Object coerced = coerce(value, type.toString());
          Class<?> parameter = setter.getParameterTypes()[0];
          return setter.invoke(component, parameter == int.class ? ((Number) coerced).intValue()
              : parameter == float.class ? ((Number) coerced).floatValue() : coerced);
        }
      }
    } catch (InvocationTargetException e) {
      throw rethrow(e.getCause());
    } catch (IllegalArgumentException | ClassCastException | IllegalAccessException e) {
      // Falls through to the error below.
    }
    throw new YailRuntimeError("The " + property + " of " + componentName + " can't be set to " + value,
        "Invalid property value");
  }

  /** Applies the primitive to the arguments, each coerced to the type at its place in types. */
  public static Object callYailPrimitive(Object primitive, Object args, Object types, String description)
      throws Throwable {
    ArrayList<Object> coerced = new ArrayList<>();
    for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
      try {
        coerced.add(coerce(((Pair) arg).getCar(), ((Pair) type).getCar().toString()));
      } catch (IllegalArgumentException e) {
        throw new YailRuntimeError("The operation " + description + " cannot accept the argument "
            + ((Pair) arg).getCar(), "Bad arguments to " + description);
      }
    }
    return ((Procedure) primitive).applyN(coerced.toArray());
  }

  /** Creates a component in the current form at once, binds it there and sets its properties. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName,
      Object initThunk) {
    try {
      Form form = (Form) $Stthis$Mnform$St;
      Object component = Invoke.make.apply2(type, component(containerName));
      SlotSet.set$Mnfield$Ex.apply3(form, componentName, component);
      addToCurrentFormEnvironment((Symbol) componentName, component);
      if (initThunk != Boolean.FALSE) {
        ((Procedure) initThunk).apply0();
      }
      form.callInitialize(component);
      return component;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) {
    ((Form) $Stthis$Mnform$St).addToFormEnvironment(name, value);
  }

  /** The current form, if the name is its own, else what the form's environment binds to the name. */
  private static Object component(Object name) {
    Form form = (Form) $Stthis$Mnform$St;
    return form.getClass().getSimpleName().equals(name.toString()) ? form : form.lookupInFormEnvironment((Symbol) name);
  }

  private static Object coerce(Object value, String type) {
    switch (type) {
      case "number":
        return value instanceof Number ? value : new java.math.BigDecimal(String.valueOf(value));
      case "text":
        if (value instanceof CharSequence || value instanceof Number) {
          return value.toString();
        }
        break;
      case "boolean":
        if (value instanceof Boolean) {
          return value;
        }
        break;
      default:
        return value;
    }
    throw new IllegalArgumentException(value + " is not " + type);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
