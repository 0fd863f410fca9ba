// Stand-in for App Inventor's com.google.appinventor.components.runtime.Component, written from the screens' calls.
package com.google.appinventor.components.runtime;

/** A part of a screen; its events go to its dispatch delegate. */
public interface Component {
  HandlesEventDispatching getDispatchDelegate();
}
