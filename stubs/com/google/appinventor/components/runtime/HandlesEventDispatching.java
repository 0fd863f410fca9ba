// Stand-in for App Inventor's com.google.appinventor.components.runtime.HandlesEventDispatching, written from the screens' calls.
package com.google.appinventor.components.runtime;

/** Runs the handler of an event that a component registered under componentName raised; true when handled. */
public interface HandlesEventDispatching {
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
