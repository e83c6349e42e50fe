package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.MultiControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Base class for downloading forms to file
 *
 */
public abstract class DownloadFormAction extends AbstractAction
{
	/**
	 * Every form download action must have a BaseForm to interact with
	 */
	private BaseForm _form = null;

	/**
	 * Constructor of the DownloadFormAction
	 * @see com.jalvolio.ui.action.AbstractAction#AbstractAction(Message, Message, BaseImage)
	 */
	protected DownloadFormAction(BaseForm form, Message text, Message description, BaseImage icon)
	{
		super(text, description, icon);
		_form = form;
	}

	/** 
	 * Operation to return a collection of valid controls to download
	 * - i.e. controls that are allowed and visible in a control group
	 * @param controlGroup the control group to inspect
	 * @return a collection of valid form controls
	 */
	protected Collection<FormControl> getValidControls(ControlGroup controlGroup)
	{
		Collection<FormControl> validControls = new ArrayList<FormControl>();
		for (FormControl formControl : controlGroup.getControls())
		{
			// Controls must be both allowed and visible; hidden or disallowed ones are never
			// exported.
			if (formControl.isAllowed() && formControl.isVisible())
			{
				validControls.add(formControl);
			}
		}
		
		return validControls;
	}
	/**
	 * Operation to return the label of a form control
	 * @param fc form control
	 * @return the translated text of the label of the form control
	 */
	protected String getLabel(FormControl fc)
	{
		if (fc.getLabel() != null)
		{
			return fc.getLabel().getTranslatedText();
		}
		else
		{
			// An unlabelled control yields an empty string, never null, so callers may treat the
			// result as text.
			return "";
		}
	}
	
	/**
	 * Operation to return a properly formatted, translated value of a control.
	 * @param control
	 * @return value in control
	 */
	protected String getDisplayValue(FormControl control)
	{
		if (control == null) return null;
		String displayValue = null;
		
		//Get the control value
		Object value = control.getValue();
		
		// These control types map stored values to display text themselves; other types fall
		// through to the raw value handling below.
		if (control.getControlType() == ControlType.SELECT || 
			control.getControlType() == ControlType.CHECKBOX ||
			control.getControlType() == ControlType.RADIO_BUTTON ||
			control.getControlType() == ControlType.TEXT_FIELD ||
			control.getControlType() == ControlType.PASSWORD ||
			control.getControlType() == ControlType.TABLE ||
			control.getControlType() == ControlType.POPUP_LIST ||
			control.getControlType() == ControlType.TEXT_AREA ||
			control.getControlType() == ControlType.MULTI_SELECT ||
			control instanceof CurrencyControl ||
			control instanceof MultiControl)
		{
			
			displayValue = control.getDisplayValue(value).getTranslatedText();
			
			if (displayValue == null)
			{
				displayValue = Message.NONE.getTranslatedText();
			}
		}
		
		// Later checks override the control's text: dates always use the date format, and empty
		// values become "none" except for currency controls.
		if (value instanceof Date)
		{
			displayValue = Format.DATE.getFormattedValue(value);
		}
		else if (value == null || value.toString().trim().equals(""))
		{
			if (control instanceof CurrencyControl)
			{
				// Currency controls format even an empty value, keeping their own representation
				// of it.
				displayValue = control.getDisplayValue(value).toString();
			}
			else
			{
				displayValue = Message.NONE.getTranslatedText();
			}
		}
		else if (displayValue == null)
		{
			// Fallback for control types not listed above: the raw value's string is used as a
			// message key or text.
			displayValue = new Message(value.toString()).getTranslatedText();
		}
		
		return displayValue;
	}
	
	protected BaseForm getForm()
	{
		return _form;
	}
		
	protected ObjectQuery<? extends Persistent> getPagedQuery(BaseTable table)
	{
		
		// Get default query from the table
		ObjectQuery<? extends Persistent> query = table.getDefaultQuery();
		
		int pageSize = getPageSize();
		
		// Set page size in the query
		query.setPageSize(pageSize);
		
		return query; 
	}
	
	protected int getPageSize()
	{
		// Each query page holds 1000 rows.
		return 1000;
	}
	
	protected boolean isDownloadLimitExceeded(BaseTable table)
	{
		int downloadLimit = table.getDownloadLimit();
		int totalRowCount = table.getTotalRowCount();
		
		// A limit of zero or less means no limit.
		if (downloadLimit > 0 && totalRowCount > downloadLimit)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Get the total row count from the table's default query
	 * @param table
	 * @return the row count reported by the count query
	 */
	protected int getCountFromQuery(BaseTable table)
	{
		ObjectQuery<? extends Persistent> query = table.getDefaultQuery();
		List listCount = query.createCountQuery().execute();
		// The count query is expected to return a single Integer row.
		return (Integer)listCount.get(0);
	}
	
	protected abstract void completeDownload();
	
	/**
	 * Iterate through all the table control groups in the form
	 * If the collapsed state is true for the table control group restore it
	 * Check if the total row count of a table is greater than its download limit
	 * if true a dialog is displayed and the download completes only if it is confirmed
	 * if false the download completes directly
	 */
	protected void checkIfThresholdExceeded()
	{
		boolean isThresholdExceeded = false;
		
		// Iterate through all the table control groups
		for (ControlGroup controlGroup : getForm().getControlGroups())
		{
			if (!(controlGroup instanceof TableControlGroup))
			{
				continue;
			}
			
			// Check if the collapsed state is true for the table control group 
			if (((TableControlGroup)controlGroup).isCollapsed()) 
			{
				// If so, restore the controlgroup to get the table row count
				((TableControlGroup)controlGroup).setRestored(); 
			}
			
			if (isDownloadLimitExceeded(((TableControlGroup)controlGroup).getTable()))
			{
				isThresholdExceeded = true;
				// One over-limit table is enough to ask for confirmation, so the scan stops.
				break;
			}
		}
		
		
		if (isThresholdExceeded)
		{
			MessageDialog confirmDialog = new MessageDialog(Message.ERROR, MessageAdministration.ONE_OR_MORE_TABLES_EXCEED_CONFIGURED_BUSINESS_OBJECT_THRESHOLD_LIMIT, Buttons.OK_CANCEL);
			confirmDialog.addListener(new DialogListener()
			{
				@Override
				public void dialogClosed(BaseDialog dialog)
				{
					if (!dialog.isCanceled())
					{
						// On OK the download runs in full; populateTableSheet still skips the
						// over-limit tables.
						completeDownload();
					}
				}
			});
			confirmDialog.setVisible(true);
		}
		else
		{
			completeDownload();
		}
	}
}
