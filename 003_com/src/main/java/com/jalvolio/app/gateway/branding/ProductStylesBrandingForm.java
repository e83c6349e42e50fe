/*
 * Extends the product style branding form with a navbar separator color and, when "ESP" is in the
 * installed-app list, an extra group with color pairs for the header dropdown and the selected
 * item. Each color field or background/foreground pair is followed by a ColorLabel built from
 * those controls, and refresh updates these labels. The ESP check is repeated in setMode, refresh
 * and validateControls, so they touch the extra group and its two labels only after
 * populateProductStylesGroup has created them. validateControls merges the parent's failures with
 * its own into one exception.
 */
package com.jalvolio.app.gateway.branding;

import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for product style branding.
 */
public class ProductStylesBrandingForm extends com.jalvolio.app.branding.ProductStylesBrandingForm
{
  /**
   * Read once at class initialization; every ESP check below uses this list.
   */
  private static List<String> installedApps = SuiteApplicationsProperty.getInstance().getInstalledAppNames();

  /**
   * Set in populateProductStylesGroup. The two labels below are assigned only when "ESP" is
   * installed, which is why refresh guards them with the same check.
   */
  private ColorLabel navsepLabel;
  private ColorLabel headerDropdownLabel;
  private ColorLabel selectedItemLabel;

  protected void populateProductStylesGroup()
  {
    FormControl backCtrl = addControl(Branding.NAVBAR_SEPARATOR);
    backCtrl.setHelpText(MessageVSM.STYLE_NAVBAR_SEPARATOR_HELP);
    addControl(new BaseLabel(Message.BLANK));
    // The separator has no foreground control, so its one control is passed as both background and
    // foreground.
    navsepLabel = new ColorLabel(backCtrl, backCtrl);
    addControl(navsepLabel);

    backCtrl = addControl(Branding.HEADER_BACKGROUND);
    backCtrl.setHelpText(MessageVSM.VSM_STYLE_HEADER_HELP);
    FormControl foreCtrl = addControl(Branding.HEADER_FOREGROUND);
    // headerLabel, headerRolloverLabel, appMenuLabel and searchLabel are not declared in this
    // class; they are the parent's fields.
    headerLabel = new ColorLabel(backCtrl, foreCtrl);
    addControl(headerLabel);

    backCtrl = addControl(Branding.HEADER_ROLLOVER_BACKGROUND);
    backCtrl.setHelpText(MessageVSM.VSM_STYLE_HEADER_ROLLOVER_HELP);
    foreCtrl = addControl(Branding.HEADER_ROLLOVER_FOREGROUND);
    headerRolloverLabel = new ColorLabel(backCtrl, foreCtrl);
    addControl(headerRolloverLabel);

    backCtrl = addControl(Branding.APP_MENU_BACKGROUND);
    backCtrl.setHelpText(MessageAdministration.STYLE_APP_MENU_HELP);
    foreCtrl = addControl(Branding.APP_MENU_FOREGROUND);
    appMenuLabel = new ColorLabel(backCtrl, foreCtrl);
    addControl(appMenuLabel);

    backCtrl = addControl(Branding.SEARCH_BACKGROUND);
    backCtrl.setHelpText(MessageAdministration.STYLE_SEARCH_HELP);
    foreCtrl = addControl(Branding.SEARCH_FOREGROUND);
    searchLabel = new ColorLabel(backCtrl, foreCtrl);
    addControl(searchLabel);
    
    if (installedApps.contains("ESP"))
    {
      // Additional style for application
      addGroup(MessageVSM.ADDITIONAL_STYLE_FOR_APPLICATIONS, 3);
      
      backCtrl = addControl(Branding.HEADER_DROPDOWN_BACKGROUND);
      backCtrl.setHelpText(MessageVSM.STYLE_HEADER_DROPDOWN_HELP);
      foreCtrl = addControl(Branding.HEADER_DROPDOWN_FOREGROUND);
      headerDropdownLabel = new ColorLabel(backCtrl, foreCtrl);
      addControl(headerDropdownLabel);
      
      backCtrl = addControl(Branding.SELECTED_ITEM_BACKGROUND);
      backCtrl.setHelpText(MessageVSM.STYLE_SELECTED_ITEM_HELP);
      foreCtrl = addControl(Branding.SELECTED_ITEM_FOREGROUND);
      selectedItemLabel = new ColorLabel(backCtrl, foreCtrl);
      addControl(selectedItemLabel);
    }
  }

  @Override
  protected void setDefaultValues(boolean isSystemPackage)
  {
    // NAVBAR_SEPARATOR gets its default before the parent sets its defaults, and the four dropdown
    // and selected-item colors get theirs after.
    setDefaultValue(Branding.NAVBAR_SEPARATOR, isSystemPackage);
    super.setDefaultValues(isSystemPackage);
    setDefaultValue(Branding.HEADER_DROPDOWN_BACKGROUND, isSystemPackage);
    setDefaultValue(Branding.HEADER_DROPDOWN_FOREGROUND, isSystemPackage);
    setDefaultValue(Branding.SELECTED_ITEM_BACKGROUND, isSystemPackage);
    setDefaultValue(Branding.SELECTED_ITEM_FOREGROUND, isSystemPackage);
  }

  @Override
  public void setObject(Persistent newObject)
  {
    super.setObject(newObject);

    Branding branding = (Branding)newObject;
    // Help text is added for an unsaved record, or for a saved one that is neither a system
    // package nor active; Boolean.TRUE.equals treats a null flag as false. For example, a saved
    // record with systemPackage null and active false gets the text, while a saved active one does
    // not.
    if (!newObject.isSaved()
        || (!Boolean.TRUE.equals(branding.isSystemPackage()) && !Boolean.TRUE.equals(branding.isActive())))
    {
      // The top group is looked up by the Branding definition's name and cast, so it must be a
      // CollapsableControlGroup.
      CollapsableControlGroup topGroup = (CollapsableControlGroup)getGroup(Branding.DEFINITION.getName());
      topGroup.addHelpText(MessageVSM.STYLE_BASIC_HELP);
    }
  }

  @Override
  public void setMode(FormMode newMode)
  {
    super.setMode(newMode);
    if (installedApps.contains("ESP"))
    {
      getGroup(MessageVSM.ADDITIONAL_STYLE_FOR_APPLICATIONS).setMode(newMode);
    }
  }

  @Override
  protected void refresh()
  {
    // The separator label is refreshed before the parent's labels. The ESP labels are refreshed
    // only when the group exists, since otherwise they are null.
    navsepLabel.refresh();
    super.refresh();
    if (installedApps.contains("ESP"))
    {
      headerDropdownLabel.refresh();
      selectedItemLabel.refresh();
    }
  }

  @Override
  public void validateControls() throws ValidationException
  {
    BaseColor backgroundColor;
    BaseColor foregroundColor;
    List<Message> reasons = new ArrayList<Message>();
    // Parent failures are caught and kept so that this form's checks still run and all problems
    // are reported in one exception.
    try
    {
      super.validateControls();
    }
    catch (ValidationException e)
    {
      reasons.addAll(e.getReasons());
    }
    // The separator has no foreground, so only its own color is checked and there is no contrast
    // test.
    validateColor(Branding.NAVBAR_SEPARATOR, reasons);
    if (installedApps.contains("ESP"))
    {
      backgroundColor = validateColor(Branding.HEADER_DROPDOWN_BACKGROUND, reasons);
      foregroundColor = validateColor(Branding.HEADER_DROPDOWN_FOREGROUND, reasons);
      // Colors that are too alike add a detail reason naming the foreground field and also put the
      // short message on that foreground control, so the error shows in both the summary and the
      // field.
      if (colorsTooAlike(backgroundColor, foregroundColor))
      {
        reasons.add(MessageAdministration.COLOR_TOO_ALIKE_DETAIL.args(new Object[]{Branding.HEADER_DROPDOWN_FOREGROUND.getFormLabel()}));
        getControl(Branding.HEADER_DROPDOWN_FOREGROUND).setErrorMessage(MessageAdministration.COLOR_TOO_ALIKE);
      }
      backgroundColor = validateColor(Branding.SELECTED_ITEM_BACKGROUND, reasons);
      foregroundColor = validateColor(Branding.SELECTED_ITEM_FOREGROUND, reasons);
      if (colorsTooAlike(backgroundColor, foregroundColor))
      {
        reasons.add(MessageAdministration.COLOR_TOO_ALIKE_DETAIL.args(new Object[]{Branding.SELECTED_ITEM_FOREGROUND.getFormLabel()}));
        getControl(Branding.SELECTED_ITEM_FOREGROUND).setErrorMessage(MessageAdministration.COLOR_TOO_ALIKE);
      }
    }
    // Throws only if the parent or this method found a problem; an empty list means the form is
    // valid.
    if (reasons.size() > 0)
      throw new ValidationException(reasons);
  }
}
