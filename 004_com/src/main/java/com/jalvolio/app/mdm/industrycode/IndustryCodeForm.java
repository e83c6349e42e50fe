/*
 * Provides the edit form for industry codes, whose type is stored as "industry" or "sic", and
 * keeps each code's type consistent with its parent's. Changing the type either narrows the parent
 * popup search to codes of that type or, if a parent of another type is already chosen, asks the
 * user to confirm. Confirming clears the parent and narrows the search; cancelling restores the
 * previous type. setObject locks the type and code fields once suppliers reference the code, and
 * validateControls normalizes the type and rejects a mismatch with the parent. _currentType holds
 * the type last used to filter the parent search.
 */
package com.jalvolio.app.mdm.industrycode;

import com.jalvolio.app.mdm.hierarchy.HierarchyForm;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.event.ActionEvent;

public class IndustryCodeForm extends HierarchyForm
{
	private static final Logger s_log = Logger.getLogger(IndustryCodeForm.class.getName());
	private SelectControl _industryCodetype;
	private FormControl _parentControl;
	
	/**
	 * Updated only by _resetParentSearchContext and read when the user cancels a type change, so
	 * it always holds the last type actually applied.
	 */
	String _currentType = null;

	public IndustryCodeForm()
	{
		super( IndustryCode.DEFINITION, false);
		
		_industryCodetype = (SelectControl) this.addControl(IndustryCode.TYPE);
		_industryCodetype.setDisplayNullOption(false);
		
		_industryCodetype.addActionListener( new BaseActionListener()
		{

			
			public void actionPerformed(ActionEvent e)
			{
				String selectedType = (String)_industryCodetype.getValue();
				
				// With no type or no parent chosen there is nothing to conflict with, so the
				// parent search is simply refiltered.
				if(selectedType == null || _parentControl.getValue() == null )
				{
					_resetParentSearchContext(selectedType);
				}
				else
				{
					_checkMatchingParentCodeType(selectedType);
				}
			}



			
		});
		
		
	}
	
	
	private void _checkMatchingParentCodeType(String selectedType) 
	{
		IndustryCode parentCode = (IndustryCode)_parentControl.getValue();
		String parentCodeType = parentCode.getType();
		
		if (!parentCodeType.equals(selectedType))
		{			
			// CODE_TYPE_NAMES maps a stored type key to its message, so the alert shows translated
			// type names rather than raw keys.
			String selectedTypeName = IndustryCode.CODE_TYPE_NAMES.get(selectedType).getTranslatedText();
			String parentTypeName = IndustryCode.CODE_TYPE_NAMES.get(parentCodeType).getTranslatedText();					
			
			MessageDialog m = new MessageDialog(MessageVSM.INDUSTRY_CODE_TYPE_MISMATCH, MessageVSM.INDUSTRY_CODE_TYPE_MISMATCH_ALERT.args(selectedTypeName, parentTypeName), Buttons.OK_CANCEL);
			m.setVisible(true);						
			m.addListener( new DialogListener(){
				
				public void dialogClosed(BaseDialog d) 
				{
					if (d.isCanceled())
					{
						// Reverts the selection to the type last applied, which is unchanged
						// because the reset only runs on confirmation.
						_industryCodetype.setValue(_currentType);
					}
					else
					{
						String selectedType = (String)_industryCodetype.getValue();
						// Confirming first refilters the parent search to the new type, then
						// clears the now mismatching parent.
						_resetParentSearchContext(selectedType);
						_parentControl.setValue(null);
					}				
				}
			});					
		}			
	}


	private void _resetParentSearchContext(String selectedType) 
	{
		
		// The cast holds because createParentControl builds this control type. The table is reset
		// before its row-level security filter is replaced.
		BaseTable  industryCodeTable = ((IndustryCodeParentPopupListControl)_parentControl).getTable();
		industryCodeTable.reset();
		if ( selectedType != null )
		{
			// Limits parent candidates to codes of the selected type; the null branch removes the
			// filter so every code can be chosen.
			industryCodeTable.getRowLevelSecurity().setWhere(IndustryCode.TYPE.isEqualTo(selectedType));
		}
		else
		{
			industryCodeTable.getRowLevelSecurity().setWhere(null);
		}		
		_currentType = selectedType;
	}
	
	/**
	 * Stores the created control in _parentControl, which the listener, setObject and
	 * validateControls all read.
	 */
	@Override
	protected FormControl createParentControl(
			BusinessObjectDefinition<? extends Persistent> bod)
	{
		Attribute parentAttribute = bod.getAttribute("parent");	
		_parentControl = new IndustryCodeParentPopupListControl(parentAttribute.getColumnLabel(), false, IndustryCode.DEFINITION);
		return this._parentControl;		
	}
	
	@Override
	public void discontinue(Persistent object)
	{
		// The form only logs here; no state change occurs.
		s_log.error("discontinue not supported");
	}

	@Override
	public void activate(Persistent object)
	{
		s_log.error("activate not supported");
	}


	@Override
	public void setObject( Persistent object)
	{
		// The parent setObject runs first, so the controls hold the new object's values before
		// they are locked or filtered.
		super.setObject(object);

		IndustryCode industryCode = (IndustryCode)object;
		String industryCodeType = industryCode.getType();

		if(industryCodeType != null)
		{
			ObjectQuery q;
			if(industryCode.getId() != null)
			{
				// Type "industry" codes are counted against suppliers' PRIMARY_NAICS; every other
				// type is counted against PRIMARY_SIC.
				if(industryCodeType.equals("industry"))
				{				
					q = (Supplier.select()
							.where(Supplier.PRIMARY_NAICS.isEqualTo(industryCode)));
				}
				else
				{
					q = (Supplier.select()
							.where(Supplier.PRIMARY_SIC.isEqualTo(industryCode)));
				}			    			    


				AttributeList countQueryResult =  q.createCountQuery().execute();			
				// The count query returns a single row whose first value is the Integer count.
				Integer codeOccurences = (Integer)countQueryResult.get(0);

				if (codeOccurences.intValue() > 0) // at least one associated supplier
				{
					// Once any supplier uses the code, its type and code become read-only, so the
					// referencing suppliers keep a consistent value.
					_industryCodetype.setEditable(false);
					getControl(IndustryCode.CODE).setEditable(false);
				}				
			}


			// A new code created with a parent already set keeps the parent's context, so its type
			// is locked.
			if(industryCode.getId() == null && _parentControl.getValue() != null)
			{
				_industryCodetype.setEditable(false);
			}

			this._resetParentSearchContext( (industryCode).getType());
		}

	}
	
	@Override
	 public void validateControls() throws ValidationException 
	{
		super.validateControls();
		
		String codeVal = (String)getControl(IndustryCode.CODE).getValue();
		// Codes longer than six characters are rejected; "123456" passes, "1234567" fails, and the
		// error is also marked on the control.
		if ( codeVal != null && codeVal.length() > 6)
		{
			FormControl codeControl = getControl(IndustryCode.CODE);
			codeControl.setErrorMessage(MessageVSM.INDUSTRY_CODES_LENGTH_VALIDATION);			
			throw new ValidationException(MessageVSM.INDUSTRY_CODES_LENGTH_VALIDATION);
		}
		
		FormControl typeControl = getControl(IndustryCode.TYPE);
		String typeVal = (String) typeControl.getValue(); 
		// Matching ignores case. The untranslated NAICS label or "industry" is stored as
		// "industry", and "sic" or "SIC" as "sic". Any other value fails, while an empty type
		// passes this check.
		if ( typeVal != null )
		{
			// Make sure that the type is industry or sic
			if ( typeVal.equalsIgnoreCase(MessageVSM.NAICS.getUnTranslatedText()) )
				typeControl.setValue("industry");
			else if ( typeVal.equalsIgnoreCase("industry"))
				typeControl.setValue("industry");
			else if ( typeVal.equalsIgnoreCase("sic"))
				typeControl.setValue("sic");
			else
			{
				throw new ValidationException(MessageVSM.INDUSTRY_CODE_TYPE_VALIDATION);
			}
		}
		
		// make sure the type matches that of the parent			
		IndustryCode parent = (IndustryCode)_parentControl.getValue();
		if (  parent != null )
		{
			String parentType = parent.getType();
			String selectedType = (String) this._industryCodetype.getValue();
			
			// Compares the parent's type with the selected type, ignoring case, so a child can
			// never be saved under a parent of another type.
			if (!parentType.equalsIgnoreCase(selectedType))
			{		
				throw new ValidationException(MessageVSM.INDUSTRY_CODE_TYPE_MISMATCH_WITH_PARENT);
			}
			
		}
	}
	
	@Override
	protected Message getObjectDetailsMessage() 
	{
		return MessageVSM.INDUSTRY_CODE_DETAIL;
	}
	
}
