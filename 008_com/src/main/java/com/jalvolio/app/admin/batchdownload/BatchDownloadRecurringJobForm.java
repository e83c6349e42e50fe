/*
 * Extends the generic job form for the batch download job. After the base form builds its
 * parameter controls, the definition chooser gets a listener that rebuilds the expression editor
 * for that definition's object type and re-evaluates the logical-delete control. The format
 * chooser gets a listener that rejects fixed-width output for definitions that are not fixed
 * width. The definition is found by querying on the chooser's current value, and the object type
 * falls back to the base form's. All of this works through the base class's
 * _parameterControlsByName, _parametersGroup and _expressionControl.
 */
package com.jalvolio.app.admin.batchdownload;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.StringExpressionTableControl;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class BatchDownloadRecurringJobForm extends JobForm{

	@Override
	protected void showJobParameters() {
		super.showJobParameters();
		// Listeners are added each time this method runs, alongside whatever the base form
		// installed.
		for (String paramName : _parameterControlsByName.keySet()) {
			FormControl control = _parameterControlsByName.get(paramName);
			if (paramName.equals(MessageAdministration.BATCH_DEFINITION_PARAM.getUnTranslatedText())) {
				control.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
							initializeExpressionEditorControl();
		                    showLogicalDeleteControl();
						}
					});
			}
			// The format parameter is matched case-insensitively, unlike the definition parameter
			// above.
			if (paramName.equalsIgnoreCase(Message.FORMAT.getUnTranslatedText())) {
				control.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
							checkBatchTypeAndFileTypeFixedWidth();
						}
				});
			}
		}
		// Only the initial editor needs its child factory set here; replacements built later are
		// constructed in QUERY_MODE directly.
		if (_expressionControl != null && _expressionControl.getExpressionEditor() != null) {
			_expressionControl.getExpressionEditor().setChildFactory(
		            ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.QUERY_MODE));
		}
		// Sets the initial visibility before any definition is chosen.
		showLogicalDeleteControl();
	}

	private String getBatchDefnName() {
		// The definition control is found by its label, and null is returned when no control
		// carries that label.
		for (Object control : _parametersGroup.getControls()) {
			FormControl ctrl = (FormControl) control;
			if (ctrl.getLabel().equals(MessageAdministration.BATCH_DEFINITION_PARAM.getUnTranslatedText())) {
				return (String)ctrl.getValue();
			}
		}
		return null;
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getObjectDefinition() {
		BusinessObjectDefinition<? extends Persistent> bod = null;

		BatchUploadDefinition defn = getBatchDefinitionObject();
		if (defn != null) {
			bod = BusinessObjectDefinition.getInstance(defn.getObjectClassName());
		}
		if (bod == null) {
			bod = super.getObjectDefinition();
		}
		return bod;
	}
	
	private BatchUploadDefinition getBatchDefinitionObject(){
		String batchDefinitionName = getBatchDefnName();
		List<BatchUploadDefinition> allDefinition=null;

		if(batchDefinitionName != null){
			// With no name selected there is no query, and null is returned; otherwise the first
			// definition with that exact name is used.
			allDefinition = BatchUploadDefinition.select().where(
						BatchUploadDefinition.DEFINITION_NAME.isEqualTo(batchDefinitionName)).execute();
		}
		if(allDefinition == null || allDefinition.isEmpty()){
			return null;
		}
		return allDefinition.get(0);
		
	}

	/**
	 * Create a new expression editor control
	 * in cases where the definition object name has been changed
	 */
	protected void initializeExpressionEditorControl()
	{
		BusinessObjectDefinition<? extends Persistent> bod = getObjectDefinition();
		// The required flag and help text are read before removal so the replacement control keeps
		// them.
		boolean required = _expressionControl.isRequired();
		Message helpTxt = _expressionControl.getHelpText();
		_parametersGroup.removeControl(_expressionControl);
        _expressionControl = new StringExpressionTableControl(bod, AttributeSelectionMode.QUERY_MODE);
        if (getMode() != FormMode.VIEW) _expressionControl.setMode(FormMode.EDIT);
        _expressionControl.setRequired(required);
        _expressionControl.setHelpText(helpTxt);
        _parametersGroup.addControl(_expressionControl);
        // The new control is stored under the expression key so later name lookups find it instead
        // of the removed one.
        _parameterControlsByName.put(Message.EXPRESSION.toString(), _expressionControl);
        // The format is rechecked because the newly chosen definition may not allow fixed-width
        // output.
        checkBatchTypeAndFileTypeFixedWidth();
	}

	private void checkBatchTypeAndFileTypeFixedWidth()
	{
		BatchUploadDefinition bUploadDefn = getBatchDefinitionObject();
		// The check applies only when a definition resolves and it is not fixed width; with no
		// definition it is skipped.
		if(bUploadDefn!=null && !bUploadDefn.isFixedWidth()){
			String downloadType="";
			FormControl control=null;
			for (String paramName : _parameterControlsByName.keySet()) {
				if(paramName.equalsIgnoreCase(Message.FORMAT.getUnTranslatedText())){
					control= _parameterControlsByName.get(paramName) ;
					downloadType = (String)control.getValue() ;
					break;
				}
			}
			if(downloadType!=null &&
					downloadType.equalsIgnoreCase(MessageAdministration.FIXED_WIDTH.getUnTranslatedText())){
				new MessageDialog(
					Message.ERROR, MessageAdministration.FIXED_FILE_DOWNLOAD_FORMAT_NOT_SUPPORTED, Buttons.OK
				).setVisible(true);
				// The format is cleared after the error dialog so the rejected choice cannot stay
				// selected.
				control.setValue(null);
				return;
			}
		}
	}
	private void showLogicalDeleteControl() {
		FormControl showLogicalDeleteControl = _parameterControlsByName.get(MessageAdministration.SHOW_LOGICAL_DELETES.getUnTranslatedText());
		if (showLogicalDeleteControl != null) {
			BusinessObjectDefinition<? extends Persistent> bod = getObjectDefinition();
			// The control is hidden when no object type resolves or the type does not enable
			// logical deletes on batch jobs.
			boolean showLogicalDeletes = bod != null ? bod.isShowLogicalDeletesOnBatchJob() : false;
			showLogicalDeleteControl.setVisible(showLogicalDeletes);
		}
	}
}
