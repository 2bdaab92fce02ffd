package org.apache.cordova;

/**
 * Stand-in for the Cordova framework's CallbackContext, whose jar no registry here serves. The
 * project only stores and hands back instances of it (app.callback.CallbackRegistry), so it has no
 * members.
 */
public class CallbackContext {
}
