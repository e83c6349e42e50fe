/*
 * Edit form for Site objects with name, application account and type controls. Names may contain
 * only ASCII letters, digits and spaces. For editable sites, the built-in HOME, ATTACHMENT and
 * UNKNOWN types are removed from the type list. Home, published-home, attachment and unknown sites
 * are made read-only by disabling edit and delete. Changing the type swaps in whichever form class
 * Site.DEFINITION builds for the new type. Saving a new site refreshes the site tree, selects the
 * new node and closes the form.
 */
package com.jalvolio.app.site;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.site.Site;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Site Form
 * 
 */
public class SiteForm extends BaseForm {

  public SiteForm() {
    super(Site.DEFINITION);

    addGroup(Message.SITE_INFO, 1);
    addControl(Site.NAME);
    FormControl ctrl = addControl(Site.APPLICATION_ACCOUNT);
    // An empty account is displayed as the ANY_CUSTOMER message wrapped in square brackets.
    ctrl.setNullText(new Message("[").append(Message.ANY_CUSTOMER).append("]"));
    FormControl typeControl = addControl(Site.TYPE);
    // A different type may need a different form subclass, so the listener hands off to
    // doTypeChanged.
    typeControl.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doTypeChanged();
      }
    });
    
    // hide change history and attachments
    setChangeHistoryVisible(false);
    setAttachmentsVisible(false);
  }
  
  @Override
  public void validateControls() throws ValidationException {
    super.validateControls();
    
    // A null name is left to the base validation. Example: "Site 1" passes, while "Site-1" fails
    // on '-', which is reported in the message.
    String name = (String) getControl(Site.NAME).getValue();
    if (name != null) {
      int length = name.length();
      for (int i = 0; i < length; i++) {
        char c = name.charAt(i);
        if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (c == ' '))) {
          throw new ValidationException(
              Message.INVALID_CHARACTER_FOUND_IN_SITE_NAME_OBJECTS.args(c));
        }
      }
    }
  }

  @Override
  public void setObject(Persistent object) {
    Site site = (Site) object;
    
    // suppress HOME, ATTACHMENT and UNKNOWN types from the type combo box
    // but only for sites that can be edited
    if (!site.isHome() && !site.isPublishedHome() && !site.isAttachments() && !site.isUnknown()) {
      SelectControl type = (SelectControl) getControl(Site.TYPE);
      // Removing an option shifts later options down, so the index and the count both drop by one
      // and the same position is checked again.
      for (int i = 0, numOptions = type.getOptionCount(); i < numOptions; i++) {
        if (type.getOption(i) != null && filterType(type.getOption(i).toString())) {
          type.removeOption(i);
          i--;
          numOptions--;
        }
      }
    }
    super.setObject(object);
    
    if (site.isHome() || site.isPublishedHome() || site.isAttachments() || site.isUnknown()) {
      getDataAction(EditAction.class).setEnabled(false);
      getDataAction(DeleteAction.class).setEnabled(false);
    }
    
    // hide change history and attachments
    setChangeHistoryVisible(false);
    setAttachmentsVisible(false);
  }
  
  protected boolean filterType(String type) {
    if (type != null && (type.equals("HOME") || type.equals("ATTACHMENT") || type.equals("UNKNOWN"))) {
      return true;
    }
    return false;
  }
  
  private void doTypeChanged() {
    String siteType = (String) getControl(Site.TYPE).getValue();
    try {
      // Pending control values are copied onto the site before the form is swapped; any failure
      // here is ignored.
      applyChanges();
    } 
    catch (Throwable ignore) {
      // ignored; the type change proceeds regardless
    }
    Site site = (Site) getObject();
    site.setType(siteType);
    
    SiteForm newForm = (SiteForm) Site.DEFINITION.createForm(site);
    SiteForm currentForm = this;
    
    boolean formChanged = false;
    // The form is replaced only when the new type maps to a different form class; otherwise this
    // form stays in place.
    if (newForm.getClass() != this.getClass()) {
      newForm.setMode(FormMode.EDIT);
      replaceForm(newForm, false);
      formChanged = true;
    }

    if (formChanged) {
      currentForm = newForm;
      currentForm.getControl(Site.TYPE).setEditable(true);
    }
  }
  
  @Override
  public void saveChanges() throws ValidationException, PersistenceException, RMException {
    Site site = (Site) getObject();
    site.refresh();
    // isSaved must be read before super.saveChanges, because afterwards the site would count as
    // saved.
    boolean newSite = !site.isSaved();
    super.saveChanges();
    
    
    if (newSite) {
      ModuleWithSubModules module = (ModuleWithSubModules) ApplicationWithModules
        .getInstanceWithModules().getSelectedModule();
      SubModule subModule = module.getSelectedSubModule();
      if (subModule instanceof SiteSubModule) {
        subModule.getSubModuleRoot().refresh();
        // The containsChild check on the name comes before the lookup of the node whose label
        // starts with the site name.
        if (subModule.getSubModuleRoot().containsChild(site.getName())) {
          AbstractTreeNode newNode = subModule.getSubModuleRoot().getChildStartingWith(
            new Message(site.getName()));
          if (newNode != null) {
            newNode.setSelected();
          }
        }
      }
      close();
    }
  }
}
