/*
 * Shows and edits a report filter's default expression as a popup control. doPopup wraps the
 * filter's own control in a form, opens it in an OK/Cancel dialog sized by filter type, and on OK
 * passes the new value both to the popup and to the filter. setTextfieldValue renders the stored
 * expression as display text. _filter is shared by the dialog listener and the text rendering, and
 * it can be swapped with setFilter.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;
import com.jalvolio.util.StringUtil;

/**
 * Popup control for setting the default on a report filter.
 */
public class ReportFilterDefaultControl extends PopupControl
{
   /** current filter */
   private ReportFilter _filter;
   
   /**
    * Constructor.
    * 
    * @param filter  the filter
    */
   ReportFilterDefaultControl(ReportFilter filter)
   {
      super(ControlType.POPUP_FORM, Message.DEFAULT, false);
      _filter = filter;
   }
   
   /**
    * Sets the filter.
    * 
    * @param filter  the filter
    */
   public void setFilter(ReportFilter filter) { _filter = filter; }
   
   @Override
   public void doPopup()
   {
      // The control's current value seeds the form and may be null.
      Expression defaultValue = (Expression)getControlValue();
      ReportFilterDefaultForm form = null;
      try
      {
         form = new ReportFilterDefaultForm(_filter, defaultValue);
      }
      catch (ReportException e)
      {
         // If the filter cannot create its control, an error dialog is shown and no editing dialog
         // opens.
         new ErrorDialog(e).setVisible(true);
         return;         
      }
      FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
      dialog.addListener(new DialogListener()
      {
         @Override
         public void dialogClosed(BaseDialog d)
         {
            // Cancelling leaves both the control value and the filter default unchanged. On OK the
            // popup is notified before the filter is updated.
            if (!d.isCanceled())
            {
               ReportFilterDefaultForm f = (ReportFilterDefaultForm)((FormDialog)d).getForm();
               Object newValue = f.getDefault();
               
               notifyPopupClosed(newValue);
               _filter.setDefault((Expression)newValue);
            }
         }
      });

      // setup the size of the dialog
      switch (_filter.getType())
      {
         // Any filter type not listed here throws before the dialog is shown, so a new type needs
         // a size case here.
         case DATE_RANGE:
            dialog.setWidth(600);
            dialog.setHeight(200);
            break;
         case MULTI_VALUE:
            dialog.setWidth(900);
            dialog.setHeight(500);
            break;
         case SINGLE_VALUE:
            dialog.setWidth(600);
            dialog.setHeight(200);            
            break;
         case TOP_RESULTS:
            dialog.setWidth(400);
            dialog.setHeight(200);            
            break;
         case ENTER_TEXT:
            dialog.setWidth(600);
            dialog.setHeight(200);            
            break;
         case EXPRESSION:
            dialog.setWidth(600);
            dialog.setHeight(200);
            break;
         default:
            throw new RMRuntimeException();
      }
      dialog.setTitle(MessageReport.EDIT_DEFAULT);
      dialog.setVisible(true);
   }
   
   @Override
   protected void setTextfieldValue(Object value)
   {
      // A null value goes to the text field unchanged.
      if (value != null)
      {
         switch (_filter.getType())
         {
            case TOP_RESULTS:
               // The right side of the expression must parse as an integer, for example "10",
               // which gives the top-N message with 10. Non-numeric text throws
               // NumberFormatException.
               int topResults = Integer.parseInt(
                     ((Expression)value).getRight().toString());
               value = MessageReport.LIMIT_RESULTS_TO_THE_TOP_N_RESULTS.args(topResults);
               break;
            default:
               // Every parenthesis is removed, not just the outer pair, so text such as "(a, (b))"
               // becomes "a, b".
               value = StringUtil.replace(value.toString(), "(", "");
               value = StringUtil.replace(value.toString(), ")", "");
               break;
         }
      }
      super.setTextfieldValue(value);
   }
   
   /**
    * Form for editing the default value of a filter.
    */
   private static final class ReportFilterDefaultForm extends PlainForm
   {
      /** control to edit filter value */
      private ReportFilterControl _ctrl;
      
      /**
       * Constructor.
       * 
       * @param filter          filter defining expression
       * @param defaultValue    default value (MAY BE NULL)
       */
      private ReportFilterDefaultForm(ReportFilter filter, Expression defaultValue)
         throws ReportException
      {
         addGroup(Message.DEFAULT, 1);
         _ctrl = filter.createControl();
         // The control is not required, so the default can be left empty.
         _ctrl.setRequired(false);
         _ctrl.setValue(defaultValue);
         addControl(_ctrl);
      }
      
      /**
       * @return the default
       */
      private Object getDefault()
      {
         // This is read by the dialog listener only after OK.
         return _ctrl.getValue();
      }
   }
}
