/*
 * Lets an event action replace a form control's hyperlink action with one stored as XML.
 * createControl builds the editor from FormControl.HYPERLINK_ACTION and loads a stored value by
 * parsing it into a HyperlinkAction. executeAction parses the action's value the same way and sets
 * the result on the resolved control.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.List;

public class EventConfigHyperlinkProperty extends AbstractEventConfigProperty {

  private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
  /**
   * Nothing in this class adds to this list, so hyperlinks cannot be tested in conditions on this
   * property.
   */
  private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

  static {
    s_actionControlTypes.add(ControlType.HYPERLINK);
  }

  @Override
  public List<ControlType> getActionFormControls() {
    return s_actionControlTypes;
  }

  @Override
  public List<ControlType> getConditionFormControls() {
    return s_conditionControlTypes;
  }

  @Override
  protected ConfigurableProperty getConfigurableProperty() {
    return FormControl.HYPERLINK_ACTION;
  }

  @Override
  protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode) {
    FormControl control = FormControl.HYPERLINK_ACTION.createControl(group, fieldOrGroup);

    // A null value leaves the editor empty. Otherwise currentValue must be a String holding XML
    // whose root element HyperlinkAction reads. Malformed XML becomes RMRuntimeException("Invalid
    // hyperlink"), and the cause is not attached.
    if (currentValue != null) {
      HyperlinkAction value;
      try {
        XMLDocument doc = new XMLDocument((String) currentValue);
        value = new HyperlinkAction(doc.getRoot());
      } catch (InvalidXMLException e) {
        throw new RMRuntimeException("Invalid hyperlink");
      }

      control.setValue(value);
    }

    return control;
  }

  @Override
  public void executeAction(BaseForm baseForm, EventConfigActionData action) {
    Configurable configurable = action.getGroupOrField(baseForm);

    String value = action.getValue();
    // Blank or whitespace-only values are skipped, which leaves the current hyperlink in place.
    // The target is cast to FormControl, so a group resolved here fails with ClassCastException.
    if ((configurable != null) && (value != null) && (!value.trim().isEmpty())) {
      XMLDocument doc;

      try {
        doc = new XMLDocument(value);
        HyperlinkAction hyperLinkAction = new HyperlinkAction(doc.getRoot());

        ((FormControl) configurable).setHyperlinkAction(hyperLinkAction);

      } catch (InvalidXMLException e) {
        // A parse failure is rethrown unchecked, with the InvalidXMLException as its cause.
        throw new RMRuntimeException(e);
      }

    }
  }

}
