/*
 * Extends the generic batch upload definition form with five processor-specific controls (full
 * index, field tracking, detail tracking, insert-only, batch size) and a data source selector
 * whose options depend on the chosen business object. Subclasses set the flags through
 * showCreateFullIndexOption, setVisibleTrackingControls, setEnableBatchCommits and
 * showMasterDataSourceForSelection, and these take effect only if set before setObject, which
 * reads them to pick initial values and visibility. applyChanges copies the five control values
 * back onto the BatchUploadDefinition after the superclass applies its own fields. Selecting a
 * business object, through the control listener or setBusinessObject, rebuilds the data source
 * options.
 */
package com.jalvolio.app.mdm.batch;

import com.jalvolio.app.admin.batchupload.GenericBatchUploadDefinitionForm;
import com.jalvolio.app.mdm.category.CategoryBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.BaseSelectField;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class BatchUploadDefinitionForm extends
		GenericBatchUploadDefinitionForm {

	private FormControl _createFullIndex;

	private NumberControl _batchSize;

	private FormControl _insertOnly;

	private FormControl _enableFieldTracking;

	private FormControl _enableFieldDetailTracking;

	/**
	 * Turned on only by showCreateFullIndexOption; there is no call that turns it off again.
	 */
	private boolean _showCreateFullIndexOption = false;

	private boolean _showMasterDataSourceForSelection = false;

	/**
	 * When true, insert-only and batch size are shown and new definitions default to a batch size
	 * of 100 instead of 0.
	 */
	private boolean _enableBatchCommits = false;

	/**
	 * Controls both the visibility of the two tracking controls and whether saved tracking values
	 * are loaded when the full index option is hidden.
	 */
	private boolean _visibleTrackingControls = false;

	public BatchUploadDefinitionForm() {
		// hide the fixed-width option
		getControl(BatchUploadDefinition.FIXED_WIDTH).setVisible(false);

		// All five fields are assigned before the addProcessorSpecificControl calls below, because
		// the override only accepts a control equal to one of these fields.
		_createFullIndex = BatchUploadDefinition.CREATE_FULL_INDEX
				.createDefaultControl();
		_enableFieldTracking = BatchUploadDefinition.ENABLE_FIELD_TRACKING
				.createDefaultControl();
		_enableFieldTracking.setHelpText(MessageVSM.ENABLE_FIELD_TRACKING_HELP_TEXT);
		_enableFieldDetailTracking = BatchUploadDefinition.ENABLE_FIELD_DETAIL_TRACKING
				.createDefaultControl();
		_enableFieldDetailTracking
				.setHelpText(MessageVSM.ENABLE_FIELD_DETAIL_TRACKING_HELP_TEXT);
		_batchSize = (NumberControl) BatchUploadDefinition.BATCH_SIZE
				.createDefaultControl();
		// Batch size is limited to 0..1000; 0 is the value used whenever batch commits or tracking
		// controls are off.
		_batchSize.setRangeMin(0);
		_batchSize.setRangeMax(1000);
		_insertOnly = BatchUploadDefinition.INSERT_ONLY.createDefaultControl();
		_insertOnly.setHelpText(MessageVSM.BATCH_UPLOAD_INSERT_ONY_HELPTEXT);

		addProcessorSpecificControl(_createFullIndex);
		addProcessorSpecificControl(_enableFieldTracking);
		addProcessorSpecificControl(_enableFieldDetailTracking);
		addProcessorSpecificControl(_insertOnly);
		addProcessorSpecificControl(_batchSize);
	}

	@Override
	public void applyChanges() throws ValidationException {
		// The superclass applies the generic fields first; the five processor-specific values are
		// then written onto the same definition object.
		super.applyChanges();

		BatchUploadDefinition batchDefn = (BatchUploadDefinition) getObject();
		batchDefn.setCreateFullIndex((Boolean) _createFullIndex.getValue());
		batchDefn.setEnableFieldTracking((Boolean) _enableFieldTracking
				.getValue());
		batchDefn
				.setEnableFieldDetailTracking((Boolean) _enableFieldDetailTracking
						.getValue());
		batchDefn.setInsertOnly((Boolean) _insertOnly.getValue());
		batchDefn.setBatchSize((Integer) _batchSize.getValue());
	}

	/**
	 * Add controls specific to subclasses.
	 */
	protected void addSubclassControls() {
		// The data source is required but starts hidden; doBusinessObjectChanged shows it only
		// when the selected business object has a non-custom dataSource attribute.
		SelectControl dataSourceControl = (SelectControl) addControl(BatchUploadDefinition.DATA_SOURCE);
		dataSourceControl.setRequired(true);
		dataSourceControl.setVisible(false);

		// Every selection change on the business object control rebuilds the data source options.
		_businessObject.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doBusinessObjectChanged();
			}
		});
	}

	/**
	 * Filter the controls which user wants to add on processor specific panel.
	 */
	protected void addProcessorSpecificControl(FormControl ctrl) {
		// Only the five controls held in fields reach the superclass panel; any other control
		// passed here is dropped without notice.
		if (ctrl.equals(_createFullIndex)
				|| ctrl.equals(_enableFieldTracking)
				|| ctrl.equals(_enableFieldDetailTracking)
				|| ctrl.equals(_insertOnly) || ctrl.equals(_batchSize)) {
			super.addProcessorSpecificControl(ctrl);
		}

	}

	public void setObject(Persistent object) {
		super.setObject(object);
		BatchUploadDefinition batchDefn = (BatchUploadDefinition) getObject();

		// A saved definition keeps its processor fixed; only new definitions may choose one.
		if (object.isSaved()) {
			// disallow batch processor selection
			getBatchDefinitionProcessorControl().setEditable(false);
		} else { // new bud
			/*
			 * Users with the Category Administrator role who are not
			 * administrators may only use the Category batch processor and
			 * the Category BOD.
			 */
			ApplicationUser applicationUser = (ApplicationUser) com.jalvolio.ui.app.Application
					.getInstance().getApplicationUser();
			List<String> roleRefs = applicationUser.getGrantedRoles();

			// The restriction applies only when the user holds "Category Administrator" and none
			// of the three admin flags; both the processor and business object lists are then cut
			// down to the single Category option.
			if (roleRefs.contains("Category Administrator")
					&& !applicationUser.isSystemAdministrator() && 
					!applicationUser.isAdminUser() &&
					!applicationUser.isInternalUserAdministrator()) {
				getBatchDefinitionProcessorControl().removeAllOptions();
				getBatchDefinitionProcessorControl().addOption(
						CategoryBatchProcessor.class.getName(),
						MessageVSM.CATEGORY_BATCH_PROCESSOR);

				_businessObject.removeAllOptions();
				_businessObject.addOption(
						Category.DEFINITION.getClassName(), Category.DEFINITION
								.getName());
			}
		}

		// With the full index option shown, a saved definition loads all five stored values, while
		// a new one gets full index on, tracking on, detail off, insert-only off and batch size
		// 100 with batch commits or 0 without.
		if (_showCreateFullIndexOption) {
			if (object.isSaved()) {
				_createFullIndex.setValue(batchDefn.isCreateFullIndex());
				_enableFieldTracking.setValue(batchDefn
						.isEnableFieldTracking());
				_enableFieldDetailTracking.setValue(batchDefn
						.isEnableFieldDetailTracking());
				_insertOnly.setValue(batchDefn.isInsertOnly());
				_batchSize.setValue(batchDefn.getBatchSize());
			} else {
				_createFullIndex.setValue(true);
				_enableFieldTracking.setValue(true);
				_enableFieldDetailTracking.setValue(false);
				_insertOnly.setValue(false);
				if (_enableBatchCommits)
					_batchSize.setValue(100);
				else
					_batchSize.setValue(0);
			}
		}else{
			//not showing create full index option
			_createFullIndex.setValue(false);
			// Defaults here are overwritten below from a saved definition wherever its stored
			// value is non-null.
			_enableFieldTracking.setValue(true);
			_enableFieldDetailTracking.setValue(false);
			_insertOnly.setValue(false);
			//if it is not showing tracking controls, then set batch size to 0
			if(_visibleTrackingControls) {
				// For a saved definition, batch size and insert-only are read only when batch
				// commits are enabled; otherwise batch size keeps whatever value the control
				// already holds.
				if (batchDefn.isSaved()) {
					//only when batch commits are enabled
					if (_enableBatchCommits) {
						//if batch definition is loaded, then only try to use existing value
						if (batchDefn.getBatchSize() != null)
							_batchSize.setValue(batchDefn.getBatchSize());
						if (batchDefn.isInsertOnly() != null)
							_insertOnly.setValue(batchDefn.isInsertOnly());
					}
					if(batchDefn.isEnableFieldTracking() != null)
						_enableFieldTracking.setValue(batchDefn
								.isEnableFieldTracking());
					if(batchDefn.isEnableFieldDetailTracking() != null)
						_enableFieldDetailTracking.setValue(batchDefn
								.isEnableFieldDetailTracking());
				} else {
					if (_enableBatchCommits)
						_batchSize.setValue(100);
					else
						_batchSize.setValue(0);
				}
			} else {
				// Hidden tracking controls force batch size to 0, whether or not the definition is
				// saved.
				_batchSize.setValue(0);
			}
		}
		// Visibility is set after the values, so insert-only and batch size are shown only with
		// batch commits, whatever values were assigned above.
		_createFullIndex.setVisible(_showCreateFullIndexOption);
		_enableFieldTracking.setVisible(_visibleTrackingControls);
		_enableFieldDetailTracking.setVisible(_visibleTrackingControls);
		_insertOnly.setVisible(_enableBatchCommits);
		_batchSize.setVisible(_enableBatchCommits);

		// Rebuilds the data source options for the business object of the definition just loaded.
		doBusinessObjectChanged();
	}

	protected void setBusinessObject(BusinessObjectDefinition bod) {
		super.setBusinessObject(bod);

		doBusinessObjectChanged();
	}

	protected void doBusinessObjectChanged() {
		// Hides the selector when there is no business object or no non-custom dataSource
		// attribute; otherwise reloads its options from DataSource records with RECORD_STATE 0 and
		// tries to keep the earlier choice.
		SelectControl dataSourceControl = (SelectControl) getControl(BatchUploadDefinition.DATA_SOURCE);
		boolean hasDataSource = hasDataSource();

		// When there is no data source, the control is hidden.
		if (!hasDataSource) {
			dataSourceControl.setVisible(false);
			return;
		}

		BusinessObjectDefinition bod = getReferenceBusinessObjectDefinition();
		if (bod == null) {
			dataSourceControl.setVisible(false);
			return;
		}

		dataSourceControl.setVisible(true);

		// The current choice is read before removeAllOptions so it can be matched against the
		// reloaded list.
		DataSource selected = (DataSource) dataSourceControl.getValue();
		dataSourceControl.removeAllOptions();

		int index = 0;
		int matchedIndex = 0;
		ObjectList<com.jalvolio.model.DataSource> dataSourceList = DataSource
				.select().where(
						DataSource.RECORD_STATE.isEqualTo(0))
				.execute();
		for (com.jalvolio.model.DataSource dataSource : dataSourceList) {
			// A non-Master source is skipped when its subscription option for this business object
			// is negative or 2; the Master source is listed only when its flag is set.
			if (!"Master".equals(dataSource.getName())) {
				int subscriptionOption = ((DataSource) dataSource)
						.getSubscriptionOption(bod);

				if ((subscriptionOption < 0)
						|| (subscriptionOption == 2))
					continue;
			} else if (!_showMasterDataSourceForSelection) {
				// not to show Master data source for selection
				continue;
			}

			dataSourceControl.addOption(dataSource, new Message(dataSource.toDisplay()));
			// The index is incremented before the comparison, so matchedIndex is the 1-based
			// position of the match: a selected source added third gives 3, and no match leaves 0.
			index++;
			if (dataSource.equals(selected)) {
				matchedIndex = index;
			}
		}

		((BaseSelectField) dataSourceControl.getControl())
				.setSelectedIndex(matchedIndex);
	}

	protected BusinessObjectDefinition getReferenceBusinessObjectDefinition() {
		// The business object control holds a class name string that is resolved through
		// BusinessObjectDefinition.getInstance; an empty control gives null.
		BusinessObjectDefinition bod = _businessObject.getValue() == null ? null
				: BusinessObjectDefinition
						.getInstance((String) _businessObject.getValue());

		return bod;
	}

	protected boolean hasDataSource() {
		BusinessObjectDefinition bod = getReferenceBusinessObjectDefinition();

		// True only when the business object exists, defines "dataSource", the attribute is found
		// and it is not custom.
		if (bod != null && bod.isAttributeDefined("dataSource")) {
			Attribute attr = (bod == null ? null : bod
					.getAttribute("dataSource"));

			return (attr != null) && !attr.isCustom();
		}

		return false;
	}

	protected void showCreateFullIndexOption() {
		_showCreateFullIndexOption = true;
	}

	protected void setVisibleTrackingControls(
			boolean visibleTrackingControls) {
		this._visibleTrackingControls = visibleTrackingControls;
	}

	protected void setEnableBatchCommits(boolean enableBatchCommits) {
		this._enableBatchCommits = enableBatchCommits;
	}

	protected SelectControl getBatchDefinitionProcessorControl() {
		return super.getBatchDefinitionProcessorControl();
	}

	protected void showMasterDataSourceForSelection(
			boolean showMasterDataSourceForSelection) {
		this._showMasterDataSourceForSelection = showMasterDataSourceForSelection;
	}
	
	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		// validate required controls before saving
		validateControls();
		
		super.saveChanges();
	}
}
