/*
 * Declares no properties of its own, so instances get only what the AnduinStyle constructor sets.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.ui.style.anduin.AnduinStyle;

public class TableStyle 
  extends AnduinStyle {

}
