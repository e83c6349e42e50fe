/*
 * A wizard that builds a new master supplier from a set of source supplier records and links those
 * sources to it. The constructor sorts the sources, picks the last-updated source as the target
 * source and takes it out of the list, then adds pages in order: an optional side-by-side
 * comparison of sources, the master edit form, a closest-match check and, when a parent
 * propagation option is set, a parent selection page. The pages share state through the dialog's
 * fields: the supplier being mastered, the source list, the form, the match flag and the chosen
 * parent and option. Finishing saves the form, links every source to the master, moves users,
 * addresses and phone numbers, commits, and then hands the master to the data source processor.
 */
package com.jalvolio.app.mdm.supplier;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.ibm.melnenix.ssm.indexserver.mdm.ClosestSupplierMatchSearchHelper;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.WizardDialog;
import com.jalvolio.ui.dialog.WizardPage;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DrillTarget;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.TableCell;
import com.jalvolio.ui.table.cell.TableHeaderCell;
import com.jalvolio.util.ResourcePath;

import echopointng.Separator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.TableLayoutData;

public class MasterSupplierCreateWizardDialog extends WizardDialog {
	private Supplier _toBeMasteredSupplier;
	private SupplierObjectsTable _table;
	private List<Supplier> _sourceSuppliers;
	private boolean _showSourceSupplierSelection;
	private SupplierForm _masterForm;
	/**
	 * Set each time the closest-match page builds its content; doNext reads it to lock the Next
	 * button until the user confirms.
	 */
	private boolean _foundClosestMatches = false;
	/**
	 * Last-updated source of the supplier being mastered. The constructor removes it from
	 * _sourceSuppliers, and doCreateMasterSupplier appends it again at the end of the list.
	 */
	private Supplier _targetSourceSupplier;
	/**
	 * Null when the three-argument constructor is used; in that case no table is refreshed after
	 * the master is created.
	 */
	private BaseTable _suppliersTable = null;
	/**
	 * Set only by the parent selection page: options 1 and 2 store the chosen supplier and option
	 * 3 clears it.
	 */
	private Supplier _newMasterParent = null;
	/**
	 * Propagation option read from the supplier. When it is 0 the parent selection page is not
	 * added.
	 */
	private int _masterParentPropageOption;
	private boolean _showParentSelectionPage = false;
	private Set<Supplier> _masterParentSuppliers = null; 
	
	/**
	 * Attribute names that get no row in the comparison table. The list is static, so every dialog
	 * instance uses the same list.
	 */
	private static List<String> _excludeAttributes = new ArrayList<String>(Arrays.asList(new String[] {
		Supplier.MASTER_RECORD.getName(),
		Supplier.DUPLICATE_OF.getName(),
		Supplier.PRIMARY_PHONE_NUMBER.getName(),
		Supplier.PRIMARY_FAX_NUMBER.getName(),
		Supplier.LEGAL_ADDRESS.getName(),
		Supplier.POBOX_ADDRESS.getName(),
		Supplier.PARENT.getName(),
		Supplier.LINKING_STATUS.getName(),
		Supplier.ASSIGNED_USER.getName(),
		Supplier.PRIMARY_SOURCE.getName(),
		Supplier.ID.getName(),
		Supplier.STATUS.getName(),
		Supplier.DATA_SOURCE_APP_ID.getName(),
		Supplier.EXT_ID1.getName(),
		Supplier.EXT_ID2.getName(),
	}));
	
	
	/**
	 * Header background for each data source, filled once from the sorted sources.
	 */
	private Map<DataSource,Color> _dataSourcesColorMap = null;
	/**
	 * Base gray level. Headers of sources that have no data source also use it.
	 */
	private int _dataSourceGrayStart = 150;
	
	public MasterSupplierCreateWizardDialog(Supplier masterSupplier, List<Supplier> sources, boolean showSourceSupplierSelection) {
		this(null, masterSupplier, sources, showSourceSupplierSelection);
	}
	
	/**
	 * sources is the same list that is stored in _sourceSuppliers. The sort and the removal below
	 * therefore change the caller's list.
	 */
	public MasterSupplierCreateWizardDialog(BaseTable suppliersTable, Supplier toBeMasteredSupplier, List<Supplier> sources, boolean showSourceSupplierSelection) {
		super(MessageVSM.CREATE_MASTER, 850, 580);
		_suppliersTable = suppliersTable;
		_toBeMasteredSupplier = toBeMasteredSupplier;
		_sourceSuppliers = sources;
		_showSourceSupplierSelection = showSourceSupplierSelection;
		Comparator suppliersComparator = new SuppliersDataSourcesComparator();
		// Sorting before the color map is built means gray levels are handed out in data source
		// name order.
		Collections.sort(sources, suppliersComparator);
		createDataSourcesColorMap(sources);
		
		// The default option has to be set before it is read back on the next line, and before the
		// parent page is chosen below.
		_toBeMasteredSupplier.setDefaultParentPropagationOption(_sourceSuppliers);
		_masterParentPropageOption = _toBeMasteredSupplier.getParentPropagateOption();
		_masterParentSuppliers = _toBeMasteredSupplier.getMasterParentSuppliers();
		_targetSourceSupplier = _toBeMasteredSupplier.getLastUpdatedSourceRecord();
		sources.remove(_targetSourceSupplier);

		if (_showSourceSupplierSelection) {
			addPage(new DataSourceSuppliersPage());
		}
		addPage(new MasterSupplierEditPage());
		addPage(new ClosestMasterSuppliersPage());
		// The prompt depends on whether any sources are left after the target source has been
		// removed.
		if (_toBeMasteredSupplier.getParentPropagateOption() != 0) {
			MasterParentSupplierSelectionPage masterParentSelectionPage = new MasterParentSupplierSelectionPage();
			if (_sourceSuppliers.size() == 0) {
				masterParentSelectionPage.setPromptMessage(MessageVSM.PARENT_MASTER_SUPPLIER_SELECT_PROMPT.args(Supplier.DEFINITION.getName()));
			} else {
				masterParentSelectionPage.setPromptMessage(MessageVSM.PARENT_MASTER_SUPPLIER_SELECT_PROMPT_1.args(Supplier.DEFINITION.getName()));
			}
			addPage(masterParentSelectionPage);
			_showParentSelectionPage = true;
		} 
	}
	
	/**
	 * Each data source, the first time it is seen, gets gray level 150 + 15 * idx. The first five
	 * get 165, 180, 195, 210 and 225. A sixth would get 240, which is above 230, so idx restarts
	 * at 1 and the sixth gets 165 again. Colors therefore repeat every five data sources.
	 */
	private void createDataSourcesColorMap(List<Supplier> suppliers){
		_dataSourcesColorMap = new HashMap<DataSource,Color>();
		int grayLevel, idx = 0;
		for (Supplier sup : suppliers) {
			DataSource ds = sup.getDataSource();
			if (_dataSourcesColorMap.get(ds) == null) {
				idx++;
				grayLevel = _dataSourceGrayStart + 15 * idx;
				if (grayLevel > 230) {
					idx = 1;
					grayLevel = _dataSourceGrayStart + 15 * idx;
				}
				_dataSourcesColorMap.put(ds, new Color(grayLevel, grayLevel, grayLevel));
			}
		}
	}

	/**
	 * Built lazily by MasterSupplierEditPage. The form edits _toBeMasteredSupplier directly in
	 * EDIT mode, and its own data actions are removed so that saving only happens at finish.
	 */
	private void createMasterSupplierForm() {
		_masterForm = (SupplierForm) Supplier.DEFINITION.createDefaultForm();
		_masterForm.setCreateMasterAction(true);
		_masterForm.removeAllDataActions();
		_masterForm.setPlain();
		_masterForm.setMode(FormMode.EDIT);
		_masterForm.setObject(_toBeMasteredSupplier);
	}

	/**
	 * Runs on Finish. It saves the form, sets the parent and propagation option, links and updates
	 * each source, commits once, then propagates parent changes and processes the master. Any
	 * exception is only shown in an ErrorDialog.
	 */
	private void doCreateMasterSupplier() {
		try {
			_masterForm.saveChanges();
			Supplier masterSupplier = (Supplier) _masterForm.getObject();
			masterSupplier.setNewMasterCreate(true);
			
			// Without the parent page the parent stays as the form left it.
			if (_showParentSelectionPage) {
				masterSupplier.setParent(_newMasterParent);
			}
			
			masterSupplier.setParentPropagateOption(_masterParentPropageOption);
			
			// remove(Object) drops only the first null placeholder, if there is one.
			_sourceSuppliers.remove(null);
			if (_targetSourceSupplier != null) {
				_targetSourceSupplier.setIsSourceForMaster(true);
				// Appended last, so the target is handled at the end of the loop. Because its data
				// source is already registered below, the loop never marks it primary.
				_sourceSuppliers.add(_targetSourceSupplier);
			}
			
			if (_sourceSuppliers.size() > 0) {
				
				// The target source's data source is registered first, so no other source from
				// that same data source is marked primary. For each other data source, only the
				// first source in list order becomes primary. With no target source, the first
				// source of every data source becomes primary.
				Set<DataSource> processedPrimarySources = new HashSet<DataSource>();
				if (_targetSourceSupplier != null) {
					processedPrimarySources.add(_targetSourceSupplier.getDataSource());
				}
				// link sources to master
				for (Supplier source : _sourceSuppliers) {
					// Every source, including the target, points to the master and gets the status
					// "Mastered".
					source.setMasterRecord(masterSupplier);
					source.setLinkingStatus("Mastered");
					if (processedPrimarySources.add(source.getDataSource())) {
						source.setPrimarySource(true);
					}

					// point each source's users to the master supplier
					ObjectQuery<ApplicationUser> query = com.jalvolio.model.mdm.ApplicationUser.select().where(com.jalvolio.model.mdm.ApplicationUser.SUPPLIER.isEqualTo(source));
					for (ApplicationUser contact : query.execute()) {
						((com.jalvolio.model.mdm.ApplicationUser) contact).setSupplier(masterSupplier);
						PersistenceService.getInstance().saveOrUpdate(contact);
					}
						
					// copy the source addresses to the master
	                SupplierManager.getInstance().copySourceAddressesToMasterAndAttachMasterReferenceToSourceAddress(source, masterSupplier);
	                // move the "Primary address" to be "Additional Address", if there are more than 1 sources
	                if (_sourceSuppliers.size() > 1 ) {
	                	SupplierManager.getInstance().movePrimaryAddressesToAdditionalAddresses(source);
	                }	  
	                // copy the source phone numbers to the master
	                SupplierManager.getInstance().copySourcePhoneNumbersToMasterAndAttachMasterReferenceToPhoneNumbers(source, masterSupplier);
	                // move the "Primary phone" / "Primary fax" to be "Additional Phone"/"Additional Fax", if there are more than 1 sources
	                if (_sourceSuppliers.size() > 1 ) {
	                	SupplierManager.getInstance().movePrimaryPhonesToAdditionalPhones(source);
	                }	          
	                
	                SupplierManager.getInstance().propagateCompnayName(masterSupplier, source);
	                
	                // Saved here and committed once after the loop. With no sources at all there
	                // is no commit in this method.
	                PersistenceService.getInstance().saveOrUpdate(source);
				}
				
				PersistenceService.getInstance().commit();
			}
			
			// Runs after the commit and also runs when the source list is empty.
			SupplierManager.getInstance().propagateParentChanges(masterSupplier, _sourceSuppliers);
			
			// Flag set just before processing, so the processor pushes the master's data back to
			// the source records.
			masterSupplier.setForceUpdateSourceRecord(true);
			DataSourceProcessorManager.getInstance().process(masterSupplier);
			new MessageDialog(MessageVSM.MASTER_CREATED, MessageVSM.ONE_MASTER_RECORD_HAS_BEEN_CREATED_AND_IS_NOW_LINKED_TO_THE_SUPPLIER_S, Buttons.OK).setVisible(true);
			// refresh the supplier table
			if (_suppliersTable != null) {
				// Selection is cleared before the refresh so no stale rows stay selected.
				_suppliersTable.clearSelection(true);
				_suppliersTable.refresh();
			}
			
			_toBeMasteredSupplier.refresh();
			
			// This runs after the master has been refreshed and is skipped when there is no
			// target source. Any exception here or earlier is only shown in an error dialog, and
			// nothing is rolled back.
			Supplier qualifiedSourceSupplier = _targetSourceSupplier != null ? _targetSourceSupplier.getQualifiedSourceSupplier() : null;
			if (qualifiedSourceSupplier != null) {
				SupplierManager.getInstance().linkQualifiedSourceSupplierToMaster(masterSupplier, qualifiedSourceSupplier);
			}
			
		} catch (Exception e) {
			new ErrorDialog(e).setVisible(true);
		}
	}
	
	/**
	 * Copies the master column of the comparison table into _toBeMasteredSupplier. It returns at
	 * once when the comparison page was never added, because _table is only built on that page.
	 */
	private void populateChangesToMasterSupplier() {
		if (!_showSourceSupplierSelection) {
			return;
		}
		int numRows = _table.getRowCount();
		for (int i = 0; i < numRows; i++) {
			SupplierAttributeTableRow row = (SupplierAttributeTableRow) _table.getRow(i);
			// Only editable master cells are FormControls; read-only cells are TableCells and are
			// skipped.
			if (row.getControl(1) instanceof FormControl) {
				Object value = ((FormControl)row.getControl(1)).getValue();
				if (value instanceof CurrencyAmount) {
					// Currency controls hold a CurrencyAmount, but the supplier is given only its
					// plain amount.
					_toBeMasteredSupplier.setValue(row.getAttribute(), ((CurrencyAmount)value).getAmount());
				} else {
					_toBeMasteredSupplier.setValue(row.getAttribute(), value);
				}
			}
		}
	}
	
	/**
	 * Table edits are copied before the page changes. On reaching the closest-match page with
	 * matches found, Next stays off until the confirm checkbox is ticked.
	 */
	protected void doNext() {
		populateChangesToMasterSupplier();
		super.doNext();
		if (getCurrentPage() instanceof ClosestMasterSuppliersPage && _foundClosestMatches) {
			getNext().setEnabled(false);
		}
	}

	protected void doFinish() {
		doCreateMasterSupplier();
	}

	/**
	 * Called when a supplier is picked in the add control. The first null placeholder is dropped
	 * and the new source is appended, so it gets a new column.
	 */
	private void addSource(Supplier newSource) {
		_sourceSuppliers.remove(null);
		_sourceSuppliers.add(newSource);
		doRefresh();
	}
	
	/**
	 * Rebuilds the comparison table with the current source list. It then replaces the current
	 * page's stored content directly in the wizard's page map and refreshes the dialog.
	 */
	private void doRefresh() {
		_table = new SupplierObjectsTable(_toBeMasteredSupplier, _sourceSuppliers, MessageVSM.MASTER_DATA_SOURCE);
		Map<WizardPage, Component> contentByPage = getContentByPage();
		Column c = new Column();
		Row buttonRow = new Row();
		SupplierSelectPopupListControl addSupplierButton = new SupplierSelectPopupListControl(_table, _table.getBod(), null);
		buttonRow.add(addSupplierButton);
		c.add(buttonRow);
		c.add(_table);
		contentByPage.put(getCurrentPage(), c);
		refresh();
	}

	/**
	 * oldSource must be in the list. Otherwise indexOf returns -1 and set throws
	 * IndexOutOfBoundsException.
	 */
	private void updateSource(Supplier oldSource, Supplier newSource) {
		int index = _sourceSuppliers.indexOf(oldSource);
		_sourceSuppliers.set(index, newSource);
	}

	/**
	 * Grid with an attribute label column, an editable master column when a target is given, and
	 * one column per source. There is one row per form attribute, minus the excluded names.
	 * Columns are built from the outer _sourceSuppliers list; the sources parameter is used only
	 * to find the definition.
	 */
	private final class SupplierObjectsTable extends BaseTable {
		private Attribute _targetColumnAttribute;
		private BusinessObjectDefinition<? extends Persistent> _bod = null;

		public SupplierObjectsTable(Supplier target, List<? extends Supplier> sources, Message targetColumnName) {
			setRolloverEnabled(false);
			setSelectable(false);

			BusinessObjectDefinition<? extends Persistent> bod = null;
			// With no target, the definition comes from the first source, so sources must then
			// hold at least one element.
			if (target == null) {
			    bod = sources.get(0).getDefinition();
			} else {
				bod = target.getDefinition();
			}
			
			_bod = bod;
			setCellProvider(new SupplierAttributeTableCellProvider(this));
			addColumn(Message.ATTRIBUTE);
			if (target != null) {
				_targetColumnAttribute = addColumn(targetColumnName);
			}

			BaseForm form = bod.createDefaultForm();
			
			List<Attribute> sourceColumnAttributes = new ArrayList<Attribute>();
			int numSources = _sourceSuppliers.size();
			for (int i = 0; i < numSources; i++) {
				Supplier supplier = _sourceSuppliers.get(i);
				String header;
				// Null placeholders get a zero-based "Source i" header. Real sources are numbered
				// from one, so index 0 from data source "CRM" becomes "1. CRM".
				if (supplier == null) {
					header = "Source " + i;
				} else {
					String dsName = MessageVSM.MANUALLY_ENTERED.getTranslatedText();
					if(supplier.getDataSource() != null){
						dsName = supplier.getDataSource().getName();
					}
					header = (i+1)+ ". " + dsName;
				}
				Attribute sourceColumnAttribute = addColumn(header, false);
				sourceColumnAttributes.add(sourceColumnAttribute);
			}

			List<SupplierAttributeTableRow> rows = new ArrayList<SupplierAttributeTableRow>();
			
			List<Attribute> primaryAttributes = new ArrayList<Attribute>();
			for (ControlGroup group : form.getControlGroups()) {
				for (FormControl ctrl : group.getControls()) {
					Attribute attribute = ctrl.getAttribute();
					// Controls with no attribute, and excluded attributes, produce no row.
					if (attribute == null || _excludeAttributes.contains(attribute.getName())) {
						continue;
					}
					primaryAttributes.add(attribute);
				}
			}
			int row = 0;
			for (Attribute attribute : primaryAttributes) {
				rows.add(new SupplierAttributeTableRow(this, row, target, _sourceSuppliers, sourceColumnAttributes, attribute));
				row++;
			}
			setRows(rows);
		}
		
		public BusinessObjectDefinition<? extends Persistent> getBod(){
			return _bod;
		}

		/**
		 * Converts the attribute's column into a position in the row's parallel control list.
		 */
		public Component getControl(int row, Attribute attribute) {
			int index = getColumnIndex(attribute);
			return ((SupplierAttributeTableRow) getRow(row)).getControl(index);
		}

		/**
		 * Copies the value in the given column and row into the master column. It always returns
		 * null.
		 */
		public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException {
			Object sourceValue = getValueAt(row, attribute);
			setValueAt(row, _targetColumnAttribute, sourceValue);
			return null;
		}
		
		private final class SupplierAttributeTableCellProvider extends DefaultTableCellProvider {
			private SupplierAttributeTableCellProvider(BaseTable table) {
				super(table);
			}
			
			/**
			 * Source headers are tinted with their data source's gray.
			 */
			public Component createHeaderCell(BaseTable table, Attribute attribute) {
				int index = table.getColumnIndex(attribute);
				if(index < 2){ //dealing with Attribute column and Master Column
					return super.createHeaderCell(table, attribute);
				}
				// Example: column index 3 maps to _sourceSuppliers.get(1). This assumes the master
				// column exists.
				Supplier sup = _sourceSuppliers.get(index-2);//-2 to compensate for offset (the attribute and Master columns)
				DataSource ds = sup.getDataSource();
				TableHeaderCell headerCell = (TableHeaderCell)super.createHeaderCell(table, attribute);
				Color bg = new Color(_dataSourceGrayStart, _dataSourceGrayStart, _dataSourceGrayStart);//dark gray
				if(ds != null){
					bg = _dataSourcesColorMap.get(ds);
				}
				TableLayoutData tld = new TableLayoutData();
				tld.setBackground(bg);
				headerCell.setLayoutData(tld);
				
				ColumnLayoutData cld = new ColumnLayoutData();
				cld.setBackground(bg);
				// The color is also set on the header's first inner Row, so the row's own
				// background shows the tint too.
				Component[] cs = headerCell.getComponents();
				for(int i=0; i<cs.length; i++){
					if(cs[i] instanceof Row){
						cs[i].setLayoutData(cld);
						break;
					}
				}
				return headerCell;
			}
		}
	}

	/**
	 * _controls runs parallel to the table columns: index 0 is the label cell, index 1 is the
	 * master cell when there is a target, and then one entry per source.
	 */
	private final class SupplierAttributeTableRow extends BaseTableRow {
		private Attribute _attribute;

		private List<Component> _controls = new ArrayList<Component>();

		SupplierAttributeTableRow(BaseTable table, int row, Supplier target, List<Supplier> sources, List<Attribute> sourceColumnAttributes, Attribute attribute) {
			super(table);
			_attribute = attribute;
			addValue(attribute.getFormLabel());

			Message label;
			// Phone, fax and PO box sub-attributes get explicit labels, replacing the attribute's
			// own form label.
			if (Supplier.primaryPhoneNumber().number().equals(attribute)) {
				label = Supplier.PRIMARY_PHONE_NUMBER.getFormLabel();
			} else if (Supplier.primaryFaxNumber().number().equals(attribute)) {
				label = Supplier.PRIMARY_FAX_NUMBER.getFormLabel();
			} else if (Supplier.poboxAddress().street1().equals(attribute)) {
				label = MessageVSM.PO_BOX_NUMBER;
			} else if (Supplier.poboxAddress().city().equals(attribute)) {
				label = MessageVSM.PO_CITY;
			} else if (Supplier.poboxAddress().postalCode().equals(attribute)) {
				label = MessageVSM.PO_ZIP;
			} else {
				label = attribute.getFormLabel();
			}
			TableCell cell = new TableCell(label, row, BaseAlignment.WEST, true);
			cell.setFont(BaseFont.DEFAULT_BOLD);
			_controls.add(cell);

			boolean readOnly = false;
			// With no target, every row after the first is read-only, so only the first row offers
			// drill links.
			if (target == null) {
				if (row > 0) {
					readOnly = true;
				}
			} else if (attribute.getName().equalsIgnoreCase("dataSource") || attribute.isPartOfKey()) {//the data source and key fields should not be editable
				readOnly = true;
			}
			
			if (target != null) {
				addValue(target.getValue(attribute));
				if (readOnly) {
					String displayValue = target.getFormattedValue(attribute);
					// An empty data source is shown as manually entered.
					if ((displayValue == null || displayValue.equals("")) && attribute.getName().equalsIgnoreCase("dataSource")) {
						displayValue = MessageVSM.MANUALLY_ENTERED.getTranslatedText(); 
					}
					_controls.add(new TableCell(displayValue, row, BaseAlignment.WEST, true));
				} else {
					FormControl ctrl = attribute.createDefaultControl();
					Object value = null;
					// Currency controls are given a CurrencyAmount; all other controls are given
					// the raw value.
					if (ctrl instanceof CurrencyControl) {
						value = target.getCurrencyAmount(attribute);
					} else {
						value = target.getValue(attribute);
					}
					ctrl.setValue(value);
					ctrl.setMode(FormMode.EDIT);
					_controls.add(ctrl);
				}
			}

			int numSources = sources.size();
			for (int i = 0; i < numSources; i++) {
				Persistent source = sources.get(i);
				Object value = null;
				String displayValue = "";
				// A null placeholder column shows a null value and empty text.
				if (source != null) {
					value = source.getValue(attribute);
					// Fiscal year end is shown through its translated display value, not the
					// formatted value.
					if (Supplier.FISCAL_YEAR_END.equals(attribute)) {
						displayValue = Supplier.FISCAL_YEAR_END.getDisplayValue(value).getTranslatedText();
					} else {
						displayValue = source.getFormattedValue(attribute);
					}
				}
				addValue(value);
				if (readOnly) {
					if ((displayValue == null || displayValue.equals("")) && attribute.getName().equalsIgnoreCase("dataSource")) {
						displayValue = MessageVSM.MANUALLY_ENTERED.getTranslatedText(); 
					}
					_controls.add(new TableCell(displayValue, row, BaseAlignment.WEST, true));
				} else {
					Component link = null;
					// Without a target there is no master column to copy into, so each cell opens
					// the source record instead.
					if (target == null) {
						DrillTarget drillTarget = new DrillTarget();
						drillTarget.setTarget(source);
						drillTarget.setText(displayValue);
						drillTarget.setLineWrap(true);
						link = drillTarget;
						// close the enclosing dialog when drilling into a source
						drillTarget.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								// Walks up the component tree and closes only the nearest
								// BaseDialog.
								for (Component parent = ((Component)e.getSource()).getParent(); parent!= null; parent = parent.getParent()) {
									if (parent instanceof BaseDialog) {
										((BaseDialog)parent).close();
										break;
									}
								}
							}
						});						
					} else {
						// With a target, clicking the cell copies this source's value into the
						// master cell of the same row.
						link = new SupplierAttributeSelectHyperlink(this, row, sourceColumnAttributes.get(i), value, displayValue, sourceColumnAttributes.get(i).getPreferredAlignment(), true);
					}
					_controls.add(link);
				}
			}
		}

		public Attribute getAttribute() {
			return _attribute;
		}

		public Component getControl(int index) {
			return _controls.get(index);
		}

		private final class SupplierAttributeSelectHyperlink extends HyperlinkTableCell {
			private SupplierAttributeTableRow _atr;
			private Object _value;

			private SupplierAttributeSelectHyperlink(SupplierAttributeTableRow atr, int row, Attribute attribute, Object value, String displayValue, BaseAlignment alignment,
					boolean lineWrap) {
				super(row, attribute, displayValue, alignment, lineWrap);
				_atr = atr;
				_value = value;
			}

			/**
			 * Writes the stored source value into the master control at index 1. For currency
			 * controls the value is cast to Number and wrapped in a CurrencyAmount.
			 */
			public void actionPerformed(ActionEvent e) {
				Component control = _atr._controls.get(1);
				if (control instanceof FormControl) {
					if (control instanceof CurrencyControl) {
						((CurrencyControl)control).setValue(new CurrencyAmount((Number)_value));
					} else {
						((FormControl)control).setValue(_value);
					}
				}
			}
		}
	}

	/**
	 * First page, present only when source selection is enabled. It builds the shared _table
	 * together with a control for adding more sources.
	 */
	private class DataSourceSuppliersPage implements WizardPage {
		public Message getTitle() {
			return MessageVSM.CREATE_MASTER_WIZARD_PAGE1.args(Supplier.DEFINITION.getName());
		}

		public Component createContent(WizardDialog dialog, Map<String, Object> values) {
			_table = new SupplierObjectsTable(_toBeMasteredSupplier, _sourceSuppliers, MessageVSM.MASTER_DATA_SOURCE);

			Column c = new Column();
			Row buttonRow = new Row();
			SupplierSelectPopupListControl addSupplierButton = new SupplierSelectPopupListControl(_table, _table.getBod(), null);
			buttonRow.add(addSupplierButton);
			c.add(buttonRow);
			c.add(_table);
			return c;
		}

		/**
		 * Leaving the page copies the master column edits into the supplier; doNext does the same
		 * copy.
		 */
		public void validateContent(Component content) throws ValidationException {
			populateChangesToMasterSupplier();
		}

		public Map<String, Object> getValues() {
			return null;
		}
	};

	/**
	 * The form is created only once, so edits survive when the user goes back and forth between
	 * pages.
	 */
	private class MasterSupplierEditPage implements WizardPage {
		public Message getTitle() {
			return MessageVSM.CREATE_MASTER_WIZARD_PAGE2.args(Supplier.DEFINITION.getName());
		}

		public Component createContent(WizardDialog dialog, Map<String, Object> values) {
			if (_masterForm == null) {
				createMasterSupplierForm();
			}
			return _masterForm;
		}

		/**
		 * Required fields are checked before the form is applied, so the closest-match search on
		 * the next page sees the edited values.
		 */
		public void validateContent(Component content) throws ValidationException {
			_masterForm.validateRequiredFields();
			_masterForm.applyChanges(_toBeMasteredSupplier);
		}

		public Map<String, Object> getValues() {
			return null;
		}
	};

	/**
	 * Searches for existing masters that resemble the supplier being mastered. If any are found,
	 * moving on requires ticking a confirm checkbox.
	 */
	private class ClosestMasterSuppliersPage implements WizardPage {
		private BaseCheckBox _confirmCheckBox;
		
		public Message getTitle() {
			return MessageVSM.CREATE_MASTER_WIZARD_PAGE3.args(Supplier.DEFINITION.getName());
		}
	
		public Component createContent(WizardDialog dialog, Map<String, Object> values) {
			// The search runs again every time the page content is built, and it resets
			// _foundClosestMatches.
			List<Supplier> closestMatchSuppliers = ClosestSupplierMatchSearchHelper.getInstance().searchMaster(_toBeMasteredSupplier);
			int size = closestMatchSuppliers.size();
			if (size > 0) {
				_foundClosestMatches = true;
			} else {
				_foundClosestMatches = false;
			}
			
			Column content = new Column();
			
			ColumnLayoutData columnLlayout = new ColumnLayoutData();
			columnLlayout.setAlignment(BaseAlignment.WEST);
			columnLlayout.setInsets(new Insets(5,0,0,5));
			
			content.setLayoutData(columnLlayout);
			// When the supplier search index is disabled, a red warning is shown above the result
			// count.
			if (!(EnterpriseSolrSearchServer.getInstance().isSearchIndexEnabled(Supplier.DEFINITION))) {
    			BaseLabel info = new BaseLabel(MessageVSM.CLOSEST_MATCHES_SUPPLIER_INDEX_DISABLED_WARNING);
    			info.setLayoutData(columnLlayout);
    			info.setForeground(Color.RED);
    			info.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "warning"));		
    			content.add(info);	    
    			content.add(new Separator());
			}
			BaseLabel label = new BaseLabel(MessageVSM.FOUND_CLOSEST_MATCHES_MESSAGE.args(size, _toBeMasteredSupplier.getCompanyName()));
			label.setFont(BaseFont.DEFAULT_BOLD);
			label.setLayoutData(columnLlayout);
			content.add(label);
			
			// The checkbox and the match table are only created when matches exist.
			if(_foundClosestMatches){
				_confirmCheckBox = new BaseCheckBox(MessageVSM.ADD_NEW_SUPPLIER_ANYWAY.args(Supplier.DEFINITION.getName()));
				_confirmCheckBox.setFont(BaseFont.DEFAULT_BOLD);
				_confirmCheckBox.setLayoutData(columnLlayout);
				_confirmCheckBox.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent event) {
						enableDisableFinishButton();
					}
				});
				content.add(_confirmCheckBox);
				SupplierClosestMatchesTable supplierClosestMatchesTable = new SupplierClosestMatchesTable(closestMatchSuppliers);
				content.add(supplierClosestMatchesTable);
			}
			
			return content;
		}
	
		public void validateContent(Component content) throws ValidationException {
		}
	
		public Map<String, Object> getValues() {
			return null;
		}
	
		
		/**
		 * Ties the Next button to the checkbox. It is only called from the checkbox listener, so
		 * _confirmCheckBox is set whenever it runs.
		 */
		public void enableDisableFinishButton(){
			if(_confirmCheckBox.isSelected()){
				getNext().setEnabled(true);
			}else{
				getNext().setEnabled(false);
			}
		}
	};
	
	/**
	 * Lets the user choose the parent and propagation option for the new master. Its selection is
	 * stored in the dialog fields that doCreateMasterSupplier reads.
	 */
	private class MasterParentSupplierSelectionPage implements WizardPage {
		private Message _promptMessage = null;
		private MasterSupplierParentSelectionComponent _masterSupplierParentSelection;

		public Message getTitle() {
			return MessageVSM.CREATE_MASTER_WIZARD_PAGE4.args(Supplier.DEFINITION.getName());
		}
		
		public void setPromptMessage(Message promptMessage) {
			_promptMessage = promptMessage;
		}

		public Component createContent(WizardDialog dialog, Map<String, Object> values) {
			Supplier parent = null;
			// The parent default comes from the target source. Only if it is null does it fall
			// back to the first remaining source. The target source is used below only when it
			// exists.
			if (_targetSourceSupplier != null) {
				parent = _targetSourceSupplier.getParent();
			} else {
				// Reached only when there is no target source. It then needs at least one
				// remaining source.
				parent = _sourceSuppliers.get(0).getParent();
			}
			// True if any remaining source, or the target source, is an external supplier.
			boolean hasExternalDsSuppliers = false;
			for (Supplier s : _sourceSuppliers) {
				if (s.isExternalSupplier()) {
					hasExternalDsSuppliers = true;
					break;
				}
			}
			if (!hasExternalDsSuppliers && _targetSourceSupplier != null) {
				hasExternalDsSuppliers = _targetSourceSupplier.isExternalSupplier();
			}
			
			if (_targetSourceSupplier != null) {
				// The current option is pushed onto the target before the selection component is
				// built from it.
				_targetSourceSupplier.setParentPropagateOption(_masterParentPropageOption);
			}
			_masterSupplierParentSelection = new MasterSupplierParentSelectionComponent(_promptMessage, _targetSourceSupplier, parent, _masterParentSuppliers, hasExternalDsSuppliers);
			return _masterSupplierParentSelection;
		}

		/**
		 * Options 1 and 2 require a selected supplier and use the first one. A descendant of the
		 * supplier being mastered is rejected. Option 3 clears the parent, and any other value
		 * leaves _newMasterParent unchanged.
		 */
		public void validateContent(Component content) throws ValidationException {
			_masterParentPropageOption = _masterSupplierParentSelection.getSelectedOptionValue();
			switch (_masterParentPropageOption) {
				case 1:
				case 2: {
					List<Persistent> selectedObjects = _masterSupplierParentSelection.getSelected();
					Supplier parent = null;
					if (selectedObjects.isEmpty()) {
						throw new ValidationException(MessageVSM.ERROR_NO_MASTER_SUPPLIER_PARENT_SELECTED.args(Supplier.DEFINITION.getName()));
					}
					parent = (Supplier) selectedObjects.get(0);
					if (parent.isDescendant(_toBeMasteredSupplier)) {
						throw new ValidationException(MessageVSM.ERROR_CHILD_OBJECT_AS_PARENT.args(Supplier.DEFINITION.getName()));
					}
					_newMasterParent = parent;
					break;
				}
				case 3: {
					_newMasterParent = null;
					break;
				}
				default: {
					break;
				}
			}
		}

		public Map<String, Object> getValues() {
			return null;
		}
	}

	/**
	 * Read-only listing of the closest matches with an extra score column, with no search, actions
	 * or row selection.
	 */
	private class SupplierClosestMatchesTable extends SupplierTable {
		private SupplierClosestMatchesTable(List<Supplier> fuzzyMatchSuppliers) {
    		addColumn(Supplier.SCORE);
			setSearchable(false);
			setActionBarVisible(false);
			setOptionsVisible(false);
			removeAllDataActions();
			setRowSelectionColumnVisible(false);
			reset();
			setObjects(new DefaultObjectList(fuzzyMatchSuppliers));
		}
	}

	/**
	 * Popup picker for adding a source. It lists only suppliers of the same definition that are
	 * not already in the list, not linked to a master, not from a data source named "Master", not
	 * duplicates, and in record state 0.
	 */
	private final class SupplierSelectPopupListControl extends PopupListControl implements BaseActionListener {
		private Supplier _source;

		private SupplierSelectPopupListControl(SupplierObjectsTable table, BusinessObjectDefinition<? extends Persistent> bod, Supplier source) {
			super(null, false, (BusinessObjectDefinition)bod);
			SupplierTable supTable = (SupplierTable)super.getTable();
			supTable.removeInsertAction();
			// Assigns the dialog's shared _table field, not a field of this control.
			_table = table;
			_source = source;

			setClearTable(false);
			addActionListener(this);
			setMode(FormMode.EDIT);
			setNullText(MessageVSM.ADD_ANOTHER_OBJECT.args(bod.getName()));
			// A null value makes the control show the "add another" prompt text.
			setValue(null);
			
			List<Serializable> primaryKeys = new ArrayList<Serializable>();
			for (Supplier aSource : _sourceSuppliers) {
				// Null placeholders have no key and are left out of the exclusion list.
				if (aSource != null) {
					primaryKeys.add(aSource.getPrimaryKey());	
				}
			}
			
			ObjectQuery<? extends Persistent> rls = bod.getRowLevelSecurity().where(bod.getKeyAttribute().isNotContainedIn(primaryKeys));
			
			Expression unmapped = Supplier.MASTER_RECORD.isNull();
			Expression notMasterData = Supplier.DATA_SOURCE.isNull().or(Supplier.dataSource().name().isNotEqualTo("Master"));
			Expression notDuplicate = Supplier.DUPLICATE_OF.isNull();
			Expression notDeleted = Supplier.RECORD_STATE.isEqualTo(0);
			rls  = rls.and(unmapped.and(notMasterData).and(notDuplicate).and(notDeleted));
			setRowLevelSecurity(rls);
		}

		/**
		 * Both calls in this file pass null for the source, so a pick is appended as a new column.
		 */
		public void actionPerformed(ActionEvent e) {
			Supplier newSource = (Supplier)getValue();
			if (_source == null) {
				addSource(newSource);
			} else {
				updateSource(_source, newSource);
			}
		}
	}

	/**
	 * Orders by lowercased data source name, treating no data source as "aaaa", then by company
	 * name. Different data source names give exactly 1 or -1. For example, "erp" against "crm"
	 * compares positive and returns 1.
	 */
	private final class SuppliersDataSourcesComparator implements Comparator<Supplier> {
	    public int compare(Supplier o1, Supplier o2) {
	    	String dsName1 = "aaaa";
			if (o1.getDataSource() != null) {
				dsName1 = o1.getDataSource().getName().toLowerCase();
			}
			String dsName2 = "aaaa";
			if (o2.getDataSource() != null) {
				dsName2 = o2.getDataSource().getName().toLowerCase();
			}

			int comp = 0;
			comp = dsName1.compareTo(dsName2);
			
			if (comp == 0) {
				comp = o1.getCompanyName().compareTo(o2.getCompanyName());
			} else {
				if (comp > 0) {
					comp = 1;
				} else {
					comp = -1;
				}
			}

			return comp;
	    }
	}
}
