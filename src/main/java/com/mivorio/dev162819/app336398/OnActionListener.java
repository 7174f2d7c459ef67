/*
 * Callback with one method, onAction, taking no arguments and returning nothing.
 */
package com.mivorio.dev162819.app336398;

public interface OnActionListener {
  void onAction();
}
