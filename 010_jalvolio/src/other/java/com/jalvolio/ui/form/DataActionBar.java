/*
 * Wraps a bar of data-action components in left and right rows, and stays hidden until the first
 * action is added. Each added component gets a render id made from the form's ref and the action's
 * ref, class name or button text. setMode changes the left row's visibility, clears both rows or
 * hides the whole bar, depending on the form mode. The package-level visibility helpers toggle
 * buttons one by one but leave a few action types as they are.
 */
package com.jalvolio.ui.form;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.RefreshAction;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.misc.BaseBar;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ClassUtil;

import java.util.ArrayList;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class DataActionBar extends Column {

   private BaseBar _bar;
   private BaseForm _form;

   /**
    * Without a form, render ids have no form prefix and setMode always throws.
    */
   public DataActionBar() {
      this(null);
   }

   DataActionBar(BaseForm form) {
      super();

      _form = form;

      // Both branches build the same bar; a PlainForm only leaves the outer column without a style
      // name.
      if (form instanceof PlainForm) {
         _bar = new BaseBar("default");
         setStyleName(null);
      } else {
         _bar = new BaseBar("default");
         setStyleName("default");
      }

      add(_bar);
      // Hidden while empty; each add method makes it visible.
      setVisible(false);
   }

   public void addLeftDataAction(Component dataAction) {
      initRenderId(dataAction);
      RowLayoutData rld = new RowLayoutData();
      // Echo2 insets are left, top, right, bottom, so left actions get a 3-pixel gap on their
      // right side.
      rld.setInsets(new Insets(0, 0, 3, 0));
      dataAction.setLayoutData(rld);
      _bar.addLeft(dataAction);
      setVisible(true);
   }

   public void addRightDataAction(Component dataAction) {
      initRenderId(dataAction);
      RowLayoutData rld = new RowLayoutData();
      // Right actions get a 3-pixel gap on their left side.
      rld.setInsets(new Insets(3, 0, 0, 0));
      dataAction.setLayoutData(rld);
      _bar.addRight(dataAction);
      setVisible(true);
   }

   /**
    * For example, form ref "order" with a DataAction ref "save" gives "ordersave". Other actions
    * add their simple class name, plain buttons add their text, and other components get only the
    * form ref.
    */
   private void initRenderId(Component c) {
      StringBuffer renderId = new StringBuffer();
      if (_form != null) {
         renderId.append(_form.getRef());
      }
      if (c instanceof ActionButton) {
         Action action = ((ActionButton)c).getAction();
         if (action instanceof DataAction) {
            renderId.append(((DataAction)action).getRef());
         } else {
            renderId.append(ClassUtil.getSimpleName(action));
         }
      } else if (c instanceof Button) {
         renderId.append(((Button)c).getText());
      }
      RenderIdentifierUtil.setRenderId(c, new Message(renderId.toString()));
   }

   /**
    * POPUP_LIST_CREATION removes every action, so a later switch back to VIEW has nothing to show.
    * CONFIGURATION hides the whole bar, not just one row.
    */
   public void setMode(FormMode mode) {
      if (_form == null) {
         throw new RMRuntimeException("form is null!");
      }

      switch (mode) {
      case EDIT:
         _bar.setLeftVisible(false);
         break;
      case VIEW:
         _bar.setLeftVisible(true);
         break;
      case POPUP_LIST_CREATION:
         _bar.removeAllFromLeft();
         _bar.removeAllFromRight();
         break;
      case CONFIGURATION:
         setVisible(false);
         break;
      }
   }

   /**
    * Returns a new list, with left actions first and then right ones.
    */
   public ArrayList<Component> getDataActions() {
      ArrayList<Component> dataActions = new ArrayList<Component>();
      for (Component c : _bar.getLeftRow().getComponents()) {
         dataActions.add(c);
      }
      for (Component c : _bar.getRightRow().getComponents()) {
         dataActions.add(c);
      }

      return dataActions;
   }

   /**
    * Only ActionButtons change. Download and print-invoice actions are matched by class name and
    * keep their visibility.
    */
   void setLeftDataActionsVisible(boolean visible) {

      for (Component comp : _bar.getLeftRow().getComponents()) {

         if (comp instanceof ActionButton) {

            ActionButton button = (ActionButton)comp;

            if (!ClassUtil.instanceOf(button.getAction(), "com.jalvolio.app.invoice.action.DownloadAction")
                && !ClassUtil.instanceOf(button.getAction(), "com.jalvolio.app.invoice.action.PrintInvoiceAction")) {
               comp.setVisible(visible);
            }
         }
      }
   }

   /**
    * Refresh and delete actions keep their visibility; other ActionButtons follow the flag.
    */
   void setRightDataActionsVisible(boolean visible) {

      for (Component comp : _bar.getRightRow().getComponents()) {

         if (comp instanceof ActionButton) {

            ActionButton button = (ActionButton)comp;

            if (!(button.getAction() instanceof RefreshAction) && !(button.getAction() instanceof DeleteAction)) {

               comp.setVisible(visible);
            }
         }
      }
   }

   /**
    * Toggles the whole left row at once, unlike the per-button helper above.
    */
   void setLeftComponentsVisible(boolean visible) {

      _bar.setLeftVisible(visible);
   }
}
