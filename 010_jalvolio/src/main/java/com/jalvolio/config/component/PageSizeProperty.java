/*
 * Supplies a component's integer page-size setting and edits it through a drop-down of fixed
 * choices instead of free text, so only the listed integers can be picked.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.IntProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * The page size property of a component, edited by choosing from a fixed list of sizes.
 * <p/>
 *
 */
public class PageSizeProperty extends IntProperty {

  //-------------------------------------------------------------------------
  //
  // Constructors
  //
  //-------------------------------------------------------------------------
  public PageSizeProperty(String componentType) {
    // The property key is always pageSize; only the component type passed in varies.
    super(componentType, "pageSize");
  }

  //-------------------------------------------------------------------------
  //
  // Overriden Methods
  //
  //-------------------------------------------------------------------------
  @Override
  public FormControl createControl(Group group, Configurable configurable) {
    SelectControl select = new SelectControl(getLabel(), true);
    // No empty entry is offered, so each selection is one of the integer values added below.
    select.setDisplayNullOption(false);
    // 0 is shown as the default choice and -1, added last, as no paging. Every other value is a
    // row count labelled with the same number; for example, 40 is shown as the ROWS_OBJECTS text
    // with the argument "40".
    select.addOption(0, Message.DEFAULT);
    select.addOption(10, Message.ROWS_OBJECTS.args("10"));
    select.addOption(15, Message.ROWS_OBJECTS.args("15"));
    select.addOption(20, Message.ROWS_OBJECTS.args("20"));
    select.addOption(40, Message.ROWS_OBJECTS.args("40"));
    select.addOption(60, Message.ROWS_OBJECTS.args("60"));
    select.addOption(80, Message.ROWS_OBJECTS.args("80"));
    select.addOption(100, Message.ROWS_OBJECTS.args("100"));
    select.addOption(200, Message.ROWS_OBJECTS.args("200"));
    select.addOption(500, Message.ROWS_OBJECTS.args("500"));
    select.addOption(1000, Message.ROWS_OBJECTS.args("1000"));
    select.addOption(-1, Message.NO_PAGING);

    return select;
  }

}
