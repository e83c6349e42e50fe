package com.jalvolio.ui.form;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * Refreshes the open forms showing a given object, the form counterpart of TableUtil.
 */
public class FormUtil
{
  /**
   * The class has only static methods; the private constructor keeps it from being instantiated.
   */
  private FormUtil()
  {
  }

  /**
   * Refreshes every open form whose object is the given one, so a change made elsewhere shows at
   * once. Forms of other objects, and forms being edited, are left alone.
   */
  public static void updateForms(Persistent object)
  {
    if (object == null) {
      return;
    }
    for (BaseForm form : getForms(object)) {
      // Only forms in view mode are refreshed; a form in any other mode keeps the values being
      // entered.
      if (form.getMode() == FormMode.VIEW) {
        form.doRefresh();
      }
    }
  }

  /**
   * Refreshes the table of the related tab for the given relation on every open form of the object.
   */
  public static void updateRelatedTabTable(Persistent object, Attribute relatedAttribute)
  {
    if (object == null) {
      return;
    }
    for (BaseForm form : getForms(object)) {
      // Forms are refreshed whatever their mode. A null tab from getRelatedTab is skipped by
      // refreshTabTable.
      refreshTabTable(form.getRelatedTab(relatedAttribute));
    }
  }

  /**
   * Refreshes the table of the related tab of the given class on every open form of the object.
   */
  public static void updateRelatedTabTable(Persistent object, Class<? extends RelatedTab> relatedTabClass)
  {
    if (object == null) {
      return;
    }
    for (BaseForm form : getForms(object)) {
      refreshTabTable(form.getRelatedTab(relatedTabClass));
    }
  }

  /**
   * Only tabs that are table tabs and have built their table are refreshed; a tab not shown yet
   * builds its table from fresh data when it is opened.
   */
  private static void refreshTabTable(BaseTab tab)
  {
    if (tab instanceof RelatedTableTab) {
      BaseTable table = ((RelatedTableTab) tab).getTable();
      if (table != null) {
        table.refresh();
      }
    }
  }

  /**
   * Returns the open forms of the application window that show the object. Definitions are compared
   * by reference and objects by equals, as TableUtil does for tables.
   */
  private static List<BaseForm> getForms(Persistent object)
  {
    List<BaseForm> matching = new ArrayList<BaseForm>();
    // With no application or no window there is nothing to search, and an empty list is returned.
    if (Application.getInstance() == null || Application.getInstance().getWindow() == null) {
      return matching;
    }
    for (BaseForm form : getForms(Application.getInstance().getWindow())) {
      Persistent formObject = form.getObject();
      // Forms without an object never match. The definition check comes first, so equals only
      // compares objects of the same definition.
      if (formObject != null && formObject.getDefinition() == object.getDefinition() && formObject.equals(object)) {
        matching.add(form);
      }
    }
    return matching;
  }

  /**
   * Depth first, with each form listed before the forms it holds, so outer forms come first in the
   * list.
   */
  private static List<BaseForm> getForms(Component parent)
  {
    List<BaseForm> forms = new ArrayList<BaseForm>();
    if (parent instanceof BaseForm) {
      forms.add((BaseForm) parent);
    }
    // Forms can hold other forms (related tabs, dialogs), so the search goes on below a form.
    for (Component child : parent.getComponents()) {
      forms.addAll(getForms(child));
    }
    return forms;
  }
}
