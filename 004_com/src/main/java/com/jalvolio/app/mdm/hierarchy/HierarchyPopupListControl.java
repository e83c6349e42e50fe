package com.jalvolio.app.mdm.hierarchy;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.table.BaseTable;

/**
 * Popup list for picking a hierarchy object (a parent, a master record) of one data source. The
 * popup table is told the data source and which attribute is being picked, so it can limit its
 * queries to that data source.
 */
@SuppressWarnings("serial")
public class HierarchyPopupListControl extends PopupListControl {

	private DataSource _dataSource;

	/**
	 * @param label the control label
	 * @param required whether a value is required
	 * @param bod the hierarchy business object listed
	 * @param dataSource the data source of the objects offered, or null for the table's own
	 */
	public HierarchyPopupListControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod, DataSource dataSource) {
		super(label, required, bod);
		// May be null. initTable and doPopup then pass null to the table as well, replacing any
		// data source it had.
		_dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return _dataSource;
	}

	/**
	 * Changes the data source of the objects offered; the popup table takes it when it is next
	 * opened.
	 */
	public void setDataSource(DataSource dataSource) {
		_dataSource = dataSource;
	}

	@Override
	protected void initTable(BaseTable table) {
		super.initTable(table);
		// Tables of other types are left as they are.
		if (table instanceof HierarchyTable) {
			((HierarchyTable) table).setDataSource(_dataSource);
		}
	}

	/**
	 * The attribute is known only once the control is bound to the form, so the table learns it
	 * when the popup opens.
	 */
	@Override
	public void doPopup() {
		BaseTable table = getTable();
		if (table instanceof HierarchyTable) {
			((HierarchyTable) table).setPopupControlAttribute(getAttribute());
			((HierarchyTable) table).setDataSource(_dataSource);
		}
		// The table is prepared before super.doPopup shows it.
		super.doPopup();
	}
}
