/*
 * Wraps a BaseForm as a closable tab, labelled with the form's title, whose content is that form
 * itself.
 */
package com.jalvolio.ui.form;

import com.jalvolio.ui.tab.BaseTab;

import nextapp.echo2.app.Component;

public class FormTab extends BaseTab implements FormContainer{
	private BaseForm _form;
	private boolean _createContentCalled = false;
	
	public FormTab(BaseForm form){
		super(form.getBusinessObjectDefinition());
		setForm(form);
		setClosable(true);
	}
	
	@Override
	protected Component createContent() {
		_createContentCalled = true;
		return _form;
	}
	
	public BaseForm getForm(){
		return _form;
	}
	
	@Override
	public void setForm(BaseForm form){
		_form = form;
		setLabel(form.getTitle());
		// The content is swapped at once only after createContent has run and while the tab is
		// selected; otherwise the new form shows when content is next created.
		if (_createContentCalled && isSelected()){
			setContent(_form);
		}
	}
}
