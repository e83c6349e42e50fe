/*
 * Radio button group that ties each selection to the editability of form controls. Only
 * FormControlRadioButton members are handled. After a selection made through one of them, the
 * selected button's control becomes editable and every other member's control becomes read-only.
 */
package com.jalvolio.ui.button;

import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.FormControlRadioButton;

import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.button.ButtonGroup;
import nextapp.echo2.app.event.ActionEvent;

public class BaseButtonGroup extends ButtonGroup implements BaseActionListener {
  @Override
  public void addButton(RadioButton radioButton) {
    super.addButton(radioButton);
    // Only form-control radio buttons get this group as an action listener; the handler below does
    // nothing.
    if (radioButton instanceof FormControlRadioButton) {
      radioButton.addActionListener(this);
    }
  }

  @Override
  public void updateSelection(RadioButton rb) {
    super.updateSelection(rb);
    // Runs after the base class has changed the selection, so isSelected already reflects the new
    // choice.
    if (rb instanceof FormControlRadioButton) {
      for (RadioButton button : getButtons()) {
        if (button instanceof FormControlRadioButton) {
          FormControl ctrl = ((FormControlRadioButton) button).getControl();
          if (button.isSelected()) {
            // setEditable is called only when the state actually changes.
            if (!ctrl.isEditable()) {
              ctrl.setEditable(true);
            }
          } else {
            if (ctrl.isEditable()) {
              ctrl.setEditable(false);
            }
          }
        }
      }
    }
  }

  public void actionPerformed(ActionEvent e) {
  }
}
