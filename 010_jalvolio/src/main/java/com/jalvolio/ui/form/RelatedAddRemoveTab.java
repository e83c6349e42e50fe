/*
 * A related tab that edits a parent object's related records in an add/remove control, with a save
 * action on the tab's action bar. Subclasses supply the control, load the related data for a
 * parent and persist the control's contents. Any table change enables save. Loading a new object
 * or saving disables it again.
 */
package com.jalvolio.ui.form;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.SaveTabAction;
import com.jalvolio.ui.form.control.AddRemoveControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

public abstract  class RelatedAddRemoveTab extends RelatedTab implements BaseTableListener {
	
	private SaveTabAction _save;
	private AddRemoveControl _control;
	private Persistent _object;
	
	public RelatedAddRemoveTab(BusinessObjectDefinition<? extends Persistent> bod){
		this(bod, bod.getPlural());
	}
	
	public RelatedAddRemoveTab(BusinessObjectDefinition<? extends Persistent> bod, Message label){
		super(bod, label);
	}
	
	protected AddRemoveControl getControl() {
		return _control;
	}
	
	protected BaseTable getTable() {
		return _control.getTable();
	}
	
	@Override
	protected Component createRelatedContent(Persistent object){
		Column col = new Column();
		
		_save = new SaveTabAction(this);
		addStandardDataAction(_save);
		
		Component header = createHeader(object);
		// A null header, which createHeader returns by default, adds nothing; otherwise the header
		// sits right-aligned above the control with a bottom inset of 10.
		if (header != null){
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setInsets(new Insets(0,0,0,10));
			cld.setAlignment(BaseAlignment.EAST);
			header.setLayoutData(cld);
			col.add(header);
		}
		
		_object = object;
		// The control must exist before setObject runs, because setObject fills and configures it;
		// both _save and _control would otherwise be null there.
		_control = createAddRemoveControl();		
		_control.setMode(FormMode.EDIT);
		setObject(object);
		col.add(_control);
		_control.getTable().addListener(this);
		// Save starts disabled; only a tableChanged event from the control's table turns it on.
		_save.setEnabled(false);
		return col;
	}
	
	protected Component createHeader(Persistent object){
		return null;
	}

	@Override
	public void setObject(Persistent object) {
		_object = object;
		_control.setValue(getRelatedData(object));
		_save.setEnabled(false);
		// Editability and action bar visibility follow only the object's flag, but the mode below
		// also needs the definition to be updatable; e.g. an updatable object with a read-only
		// definition gets an editable control in VIEW mode.
		if (isUpdatable(object)) {
			_control.setEditable(true);
			setDataActionBarVisible(true);
		}
		else {
			_control.setEditable(false);
			setDataActionBarVisible(false);
		}
		
		if (isUpdatable(object) && getBusinessObjectDefinition().isUpdatable()) {
			getControl().setMode(FormMode.EDIT);
		}
		else {
			getControl().setMode(FormMode.VIEW);
		}
	}
	
	// BaseTableListener methods
	
	@Override
	public void tableChanged(BaseTableEvent e) {
		_save.setEnabled(true);
	}
	
	protected void setSaveEnabled(boolean enabled) {
		_save.setEnabled(enabled);
	}

	@Override
	public void tableStyleChanged(BaseTableEvent e) {}
	@Override
	public void selectionChanged(BaseTableEvent e) {}
	@Override
	public void newObjectCreated(Persistent object) {}
	@Override
	public void actionPerformed(BaseTableEvent e) {}
	
	protected Persistent getObject(){
		return _object;
	}
	
	@Override
	public void saveChanges() throws ValidationException, PersistenceException {
		// Saves against the object last given to createRelatedContent or setObject, then disables
		// save until the table changes again.
		saveChanges(getObject(), _control);
		_save.setEnabled(false);
	}
	
	/**
	 * Subclasses can override this to apply their own rule; by default it defers to the object.
	 */
	protected boolean isUpdatable(Persistent object) {
		return object.isUpdatable();
	}

	protected abstract AddRemoveControl createAddRemoveControl();
	protected abstract ObjectList<? extends Persistent> getRelatedData(Persistent parent);
	protected abstract void saveChanges(Persistent parent, AddRemoveControl ctrl) throws ValidationException, PersistenceException;
	
}
