package com.jalvolio.ui.style.coalmine;

import com.jalvolio.ui.style.anduin.AnduinStyle;

/**
 * Base class for all coalmine style objects.
 */
public abstract class CoalmineStyle 
  extends AnduinStyle {

  /**
   * Base for coalmine styles; it adds nothing beyond AnduinStyle.
   */
  protected CoalmineStyle() {
    super();
  }
}
