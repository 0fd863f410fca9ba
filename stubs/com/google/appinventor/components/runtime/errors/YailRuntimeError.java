// Stand-in for App Inventor's com.google.appinventor.components.runtime.errors.YailRuntimeError, written from the screens' calls.
package com.google.appinventor.components.runtime.errors;

/** An error of a screen's blocks at run time, with the type that titles its alert. */
public class YailRuntimeError extends RuntimeException {
  private final String errorType;

  public YailRuntimeError(String message, String errorType) {
    super(message);
    this.errorType = errorType;
  }

  public String getErrorType() {
    return errorType;
  }
}
