/*
 * Lets the user decide how a master supplier gets its parent: pick from a table of master
 * suppliers, pick from a dropdown of known master parents, take fuzzy-match suggestions near a
 * target parent, or become top-level. The constructor chooses which radio choices, values 1 to 3,
 * appear and which control is preselected. _selectedOption is shared between the constructor, the
 * radio listener and the getters. The listener keeps it in step with the radio control and shows
 * one table at a time, building the suggestion table on first use. Callers then read
 * getSelectedOptionValue and getSelected to learn what was chosen.
 */
package com.jalvolio.app.mdm.supplier;

import com.ibm.melnenix.ssm.indexserver.mdm.ClosestSupplierMatchSearchHelper;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.matching.MatchingCriteria;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGroupBox;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.ResourcePath;

import echopointng.Separator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class MasterSupplierParentSelectionComponent extends Column {
	private BaseTable _supplierTable;
	private BaseTable _closestSupplierTable =null;
	/**
	 * Holds the current radio value, matching the choice values: 1 means manual pick, 2 means
	 * suggestions, 3 means top-level. The constructor always sets it.
	 */
	private Integer _selectedOption= null;
	private Message _promptMessage = null;
	private Supplier _masterSupplier = null;
	private Supplier _targetParentSupplier = null;
	private Set<Supplier> _masterParentSuppliers = null;
	/**
	 * Set to false when more than one master parent is known, so that a dropdown is used instead
	 * of the searchable table.
	 */
	private boolean _showSupplierTable = true;
	private SelectControl _parentSelectionCtrl;
	
	public MasterSupplierParentSelectionComponent(Message promptMessage, Supplier masterSupplier, Supplier targetParentSupplier,
			Set<Supplier> masterParentSuppliers, boolean hasExternalSourceSuppliers) {
		_promptMessage = promptMessage;
		_masterSupplier = masterSupplier;
		_targetParentSupplier = targetParentSupplier;
		_masterParentSuppliers = masterParentSuppliers;
		boolean showManualSelectionOptions = true;
		// When the propagate option is 3, the manual and suggestion choices are left out. Only the
		// top-level choice is added, and it is preselected.
		if(3 == _masterSupplier.getParentPropagateOption()) {
			showManualSelectionOptions = false;
		}
		
		ColumnLayoutData columnLayout = new ColumnLayoutData();
		columnLayout.setAlignment(BaseAlignment.WEST);
		columnLayout.setInsets(new Insets(5, 0, 0, 5));
		setLayoutData(columnLayout);
		
		BaseGroupBox optionsGroupBox = new BaseGroupBox(_promptMessage);
		optionsGroupBox.setLayoutData(columnLayout);
		add(optionsGroupBox);		
		
		Message supplierLabel = Supplier.DEFINITION.getName();
		ButtonGroupControl optionsCtrl = new ButtonGroupControl(new Message(""), false, Integer.class, ButtonGroupControl.Style.RADIO);
		if(showManualSelectionOptions) {
			// With two or more master parents, choice 1 becomes "select from list", which is
			// backed by the dropdown built further down. With zero or one, choice 1 is the manual
			// table pick.
			if((_masterParentSuppliers != null) && (_masterParentSuppliers.size() > 1)) {
				optionsCtrl.addChoice(1, 
						MessageVSM.SELECT_MASTER_PARENT_FROM_LIST.args(supplierLabel));
				_showSupplierTable = false;
				_selectedOption = 1;
			} else {
				optionsCtrl.addChoice(1, 
						MessageVSM.SELECT_MASTER_PARENT_MANUALLY.args(supplierLabel));
				// The suggestion choice is only offered when there is a target parent to match
				// around. When offered, it is preselected.
				if(_targetParentSupplier != null) {
					optionsCtrl.addChoice(2, 
							MessageVSM.SUGGEST_CLOSEST_MASTER_PARENT.args(supplierLabel));
					_selectedOption = 2;
				} else {
					_selectedOption = 1;
				}
			}
			// The listener reads the new radio value into _selectedOption and toggles visibility.
			// On the first pick of 2, it creates the suggestion table and appends it at the end of
			// the column; later picks reuse that table.
			optionsCtrl.addActionListener(new BaseActionListener(){
				public void actionPerformed(ActionEvent event) {
					ButtonGroupControl optsCtrl = (ButtonGroupControl)event.getSource();
					_selectedOption = (Integer)optsCtrl.getValue();
					if(1 == _selectedOption) {
						if(_supplierTable != null) {
							_supplierTable.setVisible(true);
						}
						if(_closestSupplierTable != null) {
							_closestSupplierTable.setVisible(false);
						}						
					} else if(2 == _selectedOption) {
						if(_closestSupplierTable == null) {
							_closestSupplierTable = new MasterSupplierParentClosestMatchesTable(_masterSupplier, _targetParentSupplier);
							add(_closestSupplierTable);
						}
						_closestSupplierTable.setVisible(true);
						if(_supplierTable != null) {
							_supplierTable.setVisible(false);
						}						
					} else {
						if(_supplierTable != null) {
							_supplierTable.setVisible(false);
						}
						if(_closestSupplierTable != null) {
							_closestSupplierTable.setVisible(false);
						}						
					}
				}				
			});	
			if(_showSupplierTable) {
				_supplierTable = new MasterSupplierParentSelectionTable();
				_supplierTable.setVisible(true);
			}
		} else {			
			_selectedOption = 3;
		}
		// The top-level choice is added in every branch. It comes after any others, so it is
		// listed last.
		optionsCtrl.addChoice(3, 
		MessageVSM.CONVERT_TO_TOPLEVEL_SUPPLIER.args(supplierLabel));
		optionsCtrl.setValue(_selectedOption);
		optionsCtrl.setVerticalOrientation(1);
		optionsCtrl.setMode(FormMode.EDIT);
		optionsCtrl.setEnabled(true);
		optionsGroupBox.add(optionsCtrl);
		add(optionsGroupBox);
		
		BaseLabel label = new BaseLabel(MessageVSM.PARENT_MASTER_SUPPLIER_SELECT_ABORT_MESSAGE);
		label.setLayoutData(columnLayout);
		label.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "tip"));		
		if(hasExternalSourceSuppliers) {
			BaseLabel info = new BaseLabel(MessageVSM.PARENT_SUPPLIER_SELECT_EXTERNAL_MESSAGE);
			info.setLayoutData(columnLayout);
			info.setForeground(Color.RED);
			add(info);
		}
		add(label);
		add(new Separator());
		// The table goes below the tip and the separator, so it ends up under the radio choices.
		if(showManualSelectionOptions && _showSupplierTable) {
			add(_supplierTable);
		}
		// The dropdown exists only when more than one master parent is known. Each option carries
		// the supplier itself and shows its company name.
		if(!_showSupplierTable) {
			if((_masterParentSuppliers != null) && (_masterParentSuppliers.size() > 1)) {
				_parentSelectionCtrl = new SelectControl();
				for(Supplier parentSupplier : _masterParentSuppliers) {
					_parentSelectionCtrl.addOption(parentSupplier, new Message(parentSupplier.getCompanyName()));
				}
				_parentSelectionCtrl.setMode(FormMode.EDIT);
				add(_parentSelectionCtrl);					
			}
		}
		// If option 2 is preselected, the suggestion table is built now, so the suggestions show
		// on first display without the user touching the radio buttons.
		if(2 == _selectedOption) {
			if(_closestSupplierTable == null) {
				_closestSupplierTable = new MasterSupplierParentClosestMatchesTable(_masterSupplier, _targetParentSupplier);
				add(_closestSupplierTable);
			}
			_closestSupplierTable.setVisible(true);
			if(_supplierTable != null) {
				_supplierTable.setVisible(false);
			}	
		}
	}
	
	public Message getTitle() {
		return MessageVSM.CREATE_MASTER_WIZARD_PAGE4.args(Supplier.DEFINITION.getName());
	}
	
	public void setPromptMessage(Message promptMessage) {
		_promptMessage = promptMessage;
	}
	
	public Integer getSelectedOptionValue() {		
		return _selectedOption;		
	}
	
	/**
	 * Returns the current selection. For option 1 this is the table's selected rows, or else the
	 * dropdown value wrapped in a one-element list. For option 2 it is the suggestion table's
	 * selected rows. For option 3, or an empty dropdown, it returns an empty list.
	 */
	public List<Persistent> getSelected() {
		if(_selectedOption == 1) {
			if(_supplierTable != null) {
				return _supplierTable.getSelectedObjects();
			} else if(_parentSelectionCtrl != null) {
				if(_parentSelectionCtrl.getValue() != null) {
					List<Persistent> retValue = new ArrayList<Persistent>();
					retValue.add((Persistent)_parentSelectionCtrl.getValue());
					return retValue;
				}
			}
		} else if(_selectedOption == 2) {
			return _closestSupplierTable.getSelectedObjects();
		}
		return new ArrayList<Persistent>();		
	}
	
	/**
	 * Base table for picking master suppliers. It is read-only, has no search or actions, and is
	 * limited to rows from the "Master" data source.
	 */
	private class MasterSupplierSelectionTable extends BaseTable {
		private MasterSupplierSelectionTable() {
			super(Supplier.DEFINITION);
			addColumn(Supplier.COMPANY_NAME, true);
			addColumn(Supplier.LEGAL_NAME);
			addColumn(Supplier.VSM_ID);
			addColumn(Supplier.DUPLICATE_OF);
			addColumn(Supplier.legalAddress().street1());
			addColumn(Supplier.legalAddress().city());
			addColumn(Supplier.legalAddress().state(), false);
			addColumn(Supplier.legalAddress().country().countryCode(), Address.COUNTRY.getColumnLabel(), false);
			addColumn(Supplier.legalAddress().postalCode());
			addColumn(Supplier.legalAddress().country().region(), false);

			setMode(TableMode.POPUP_LIST);
			setPageSize(PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
			setSearchable(false);
			setSearchVisible(false);
			setActionBarVisible(false);
			setOptionsVisible(false);
			removeAllDataActions();
			Expression rls = Supplier.DEFINITION.getRowLevelSecurity().getWhere();
			Expression dsExpr = Supplier.dataSource().name().isEqualTo("Master");

			// Restrict the rows to the master datasource, combined with the
			// row level security condition if there is one.
			Expression where = rls;
			// With no row-level security condition, the data-source filter is used alone.
			// Otherwise both conditions are ANDed, so neither restriction is lost.
			if (where == null) {
				where = dsExpr;
			} else {
				where = where.and(dsExpr);
			}

			ObjectQuery<Supplier> masterSuppliers = Supplier.select().where(where);
			setRowLevelSecurity(masterSuppliers);			
		}		
	}
	
	private class MasterSupplierParentSelectionTable extends MasterSupplierSelectionTable {
		private MasterSupplierParentSelectionTable() {
			super();
		}
		
		/**
		 * Adds a DUPLICATE_OF-is-null condition so duplicates cannot be picked as parents. It uses
		 * and() when the query already has a condition and where() when it has none.
		 */
		public <E extends Persistent> void search(ObjectQuery<E> query) {
			Expression where = query.getWhere();

			if (where != null) {
				query = query.and(Supplier.DUPLICATE_OF.isNull());
			} else {
				query = query.where(Supplier.DUPLICATE_OF.isNull());
			}

			super.search(query);
		}
	}
	
	private class MasterSupplierParentClosestMatchesTable extends MasterSupplierSelectionTable {
		private Supplier _parentSupplier;
		private Supplier _supplier;

		private MasterSupplierParentClosestMatchesTable(Supplier supplier, Supplier parentSupplier) {
			super();
			addColumn(Supplier.SCORE);
			_supplier = supplier;
			_parentSupplier = parentSupplier;
			executeDefaultQuery();
		}	
		
		/**
		 * Ignores the table query's conditions, except for a data-source name. It runs a fuzzy
		 * match around the original parent, capped by the configured sample size and score
		 * threshold.
		 */
		protected <E extends Persistent> void search(ObjectQuery<E> query, boolean forceRefresh) {
			String dsName = null;
			Expression where = query.getWhere();

			if (where != null) {
				// Scans the top-level expressions for the first one whose left side is the
				// data-source name, and takes its right side as the name. For example, a condition
				// dataSource.name = "Master" yields dsName "Master".
				Iterator iterator = where.getExpressions().iterator();
				Expression expr;
				do {
					if (!iterator.hasNext()) {
						break;
					}
					expr = (Expression) iterator.next();
					if (expr.getLeft().equals(Supplier.dataSource().name())) {
						dsName = (String) expr.getRight();
						break;
					}
				} while (true);
			}
			
			MatchingCriteria matchingCriteria = new MatchingCriteria();
			matchingCriteria.setSource(_parentSupplier);
			matchingCriteria.setMaxResults(GatewayProperties.getSupplierFuzzyMatchResultSampleSize());
			matchingCriteria.setMatchingScoreThreshold(GatewayProperties.getSupplierScoreThreshold());
			// Without a data-source condition, no data source is added to the matching criteria.
			if (dsName != null) {
				matchingCriteria.addDataSource(dsName);
			}
			List<? extends Persistent> fuzzyMatchSuppliers = ClosestSupplierMatchSearchHelper.getInstance()
					.search(matchingCriteria);
			
			if(fuzzyMatchSuppliers.size() > 0) {
				List<Supplier> suppliersList = new ArrayList<Supplier>();
				for(Persistent mSupplier : fuzzyMatchSuppliers) {
					Supplier supplier = (Supplier)mSupplier;
					// Duplicates and discontinued suppliers are skipped, so neither can be
					// suggested as a parent.
					if((supplier.isDuplicate() == false) && (supplier.isDiscontinued() == false)) {
						suppliersList.add(supplier);
					}
				}
				// Remove the supplier and the original parent supplier from the result list
				suppliersList.remove(_supplier);
				suppliersList.remove(_parentSupplier);
				setObjects(new DefaultObjectList(suppliersList), query);
			} else {
				// With no matches, an empty list is still set, so the table shows no rows.
				setObjects(new DefaultObjectList(), query);
			}
		}
		
		/**
		 * Ignores the argument and always keeps the table non-searchable, whichever caller sets
		 * it.
		 */
		public void setSearchable(boolean searchable) {
			super.setSearchable(false);
		}
	}
}
