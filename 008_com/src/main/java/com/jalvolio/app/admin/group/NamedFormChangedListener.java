/*
 * Forwards every action event it receives to the clone form's doNamedFormChanged; the form is
 * fixed at construction and the event's contents are ignored.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.ui.action.BaseActionListener;

import nextapp.echo2.app.event.ActionEvent;

class NamedFormChangedListener implements BaseActionListener
{
  final FormForm.CloneFormForm cloneForm;

  NamedFormChangedListener(FormForm.CloneFormForm form)
  {
    this.cloneForm = form;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    cloneForm.doNamedFormChanged();
  }
}
