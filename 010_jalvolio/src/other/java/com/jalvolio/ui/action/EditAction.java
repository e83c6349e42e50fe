package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * An EditAction is a DataAction that allows the user to edit objects in
 * a non-list page.
 */
public class EditAction extends DataAction {

  /**
   * Creates an EditAction for the specified BusinessObjectDefinition.
   *
   * @param bod the BusinessObjectDefinition for which the action will
   *            provide editing capabilities.
   */
  public EditAction(BusinessObjectDefinition<? extends Persistent> bod) {
    super(bod, Message.EDIT, Message.EDIT_THIS_OBJECTS.args(bod.getName()),
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"), false, true);
    setStandard(true);
  }

  /**
   * Creates an EditAction for the specified BusinessObjectDefinition,
   * text and description.
   * 
   * @param bod the BusinessObjectDefinition for which the action will
   *            provide editing capabilities.
   * @param text the text of the action.
   * @param description the description of the action.
   */
  public EditAction(BusinessObjectDefinition<? extends Persistent> bod,
      Message text, Message description) {
    super(bod, text, description,
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"), false, true);
    setStandard(true);
  }
  
  /**
   * Creates an EditAction with no associated BusinessObjectDefinition.
   * If present, the form with which this action is associated must
   * contain the information necessary to determine the proper context for the
   * edit action. 
   */
  public EditAction() {
    super(Message.EDIT, Message.EDIT,
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"), false, true);
    setStandard(true);
  }

  //~ Methods *****************************************************************

  /** {@inheritDoc} */
  public void actionPerformed(ActionEvent e) {
    getForm().setMode(FormMode.EDIT);
  }

  /** {@inheritDoc} */
  public void resetState() {
    BaseForm form = getForm();

    if (form != null) {
      // Without a definition the action cannot rely on the checks in super.resetState, so
      // enablement is decided from the form mode alone and the method returns early.
      if(getBusinessObjectDefinition() == null){
        //EditAction with no BOD: only enabled while viewing
        switch(form.getMode()){
          case VIEW:
            setEnabled(true);
            break;
          
          default:
            setEnabled(false);
        }
        
        return;
      }

      switch (form.getMode()) {
        case VIEW:

          // A dependent object is viewed through its owner, so editing is blocked by hiding the
          // action instead of disabling it.
          if (form.isDependent()) {
            // If the form is dependent, hide the action to avoid the user
            // editing the dependent object.
            setVisible(false);

            return;
          }

          break;

        // Falls through on purpose: EDIT and POPUP_LIST_CREATION both hide the action and skip
        // super.resetState.
        case EDIT:
          // Hide the edit action while already editing or while in a
          // list popup.
        case POPUP_LIST_CREATION:
          setVisible(false);
          return;

        default:
          break;
      }
    }

    // Reached when there is no form, or in VIEW on a non-dependent form or any other mode.
    super.resetState();
  }
  
}
