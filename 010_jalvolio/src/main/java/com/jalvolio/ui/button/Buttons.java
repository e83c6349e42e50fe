/*
 * Named choices of button sets, from none through dialog combinations to custom.
 */
package com.jalvolio.ui.button;

public enum Buttons {
  NONE,
  OK,
  OK_CANCEL,
  OK_CANCEL_CLEAR,
  CLOSE,
  CANCEL,
  CANCEL_CLEAR,
  YES_NO,
  CUSTOM
}
