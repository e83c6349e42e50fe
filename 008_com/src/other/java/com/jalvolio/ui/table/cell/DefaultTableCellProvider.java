package com.jalvolio.ui.table.cell;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.or.multiselect.MultiSelectPopupControl;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.table.BaseTable;

import java.io.Serializable;
import java.util.HashMap;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.TableLayoutData;

/**
 * Builds header cells and per-column cell providers for one table and caches both, so repeated
 * calls reuse the same instances until they are cleared.
 */
public class DefaultTableCellProvider implements TableCellProvider, Serializable{

	private BaseTable _table;
	/**
	 * Keyed by column index, not attribute, so moving a column to a new index makes a new provider
	 * on the next call.
	 */
	private HashMap<Integer, TableColumnCellProvider> _columnCellProvidersByColumn = new HashMap<Integer, TableColumnCellProvider>();
	private HashMap<Attribute,Component> _headerCellsByAttribute = new HashMap<Attribute,Component>();

	/**
	 * Constructor
	 *
	 * @param table The table this cell provider is created for
	 */
	public DefaultTableCellProvider(BaseTable table) {
		_table = table;
	}


	/**
	 * Gets the table this cell provider is created for.
	 *
	 * @return The table this cell provider is created for
	 */
	protected BaseTable getTable() {
		return _table;
	}


	/**
	 * Find a header cell for the specified attribute. If the header cell already exists, it is returned
	 *
	 * @param attribute The attribute to locate the header cell for
	 * @return the existing header cell, or null
	 */
	protected Component getHeaderCell(Attribute attribute) {
		return _headerCellsByAttribute.get(attribute);
	}


	/**
	 * {@inheritDoc}
	 */
	public Component createHeaderCell(BaseTable table, Attribute attribute){
		// Header cells are cached per attribute and are never cleared by reset(), so a label
		// change after the first call is not shown.
		Component headerCell = _headerCellsByAttribute.get(attribute);

		if (headerCell == null) {
			// The cell is built for the constructor's table while its label comes from the table
			// argument; these differ only if a caller passes another table.
			headerCell = new TableHeaderCell(_table, attribute, table.getColumnLabel(attribute));
			_headerCellsByAttribute.put(attribute, headerCell);
		}

		return headerCell;
	}


	/**
	 * {@inheritDoc}
	 */
	public Component createTableCell(BaseTable table, int row, Attribute attribute){
		int col = table.getColumnIndex(attribute);
		// The provider captures alignment and hyperlink state when first created; a change to
		// either takes effect only after reset().
		TableColumnCellProvider provider = _columnCellProvidersByColumn.get(col);

		if (provider == null) {
			provider = new TableColumnCellProvider(attribute, table.getAlignment(attribute), table.isHyperlink(attribute));
			_columnCellProvidersByColumn.put(col, provider);
		}
		return provider.createTableCell(table, row);
	}


	/**
	 * {@inheritDoc}
	 */
	public final void associateTableCellToTableHeader(Component component, Attribute attribute){

		// Header cells only exist after createHeaderCell has run for this attribute; before that
		// this lookup returns null and nothing is associated.
		TableHeaderCell headerComp = (TableHeaderCell)getHeaderCell(attribute);
		// It could be null if the table does not have a header row
		if(headerComp != null){

			// if the data cell is a form control, associate with it's element
			if(component instanceof FormControl){
				FormControl control = (FormControl) component;
				control.associateTableComponent(headerComp.getHeaderLabelRenderId());
			// else associated with the component
			} else {
				component.setElementAttribute("aria-describedby", headerComp.getHeaderLabelRenderId());
			}
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public FormControl createSearchControl(BaseTable table, Attribute attribute){
		// A plain multi-select control is wrapped in its popup form for use as a search control;
		// every other control type is returned as built.
		FormControl ctrl = attribute.createDefaultControl();
		if (ctrl instanceof MultiSelectControl) {
			ctrl = new MultiSelectPopupControl((MultiSelectControl) ctrl);
		}
		return ctrl;
	}


	/**
	 * Create the layout settings
	 *
	 * @param component The component to apply the layout to
	 * @param row The row in the table the component exists on
	 */
	protected static void applyDefaultLayout(Component component, int row) {
		TableLayoutData layoutData = new TableLayoutData();
		layoutData.setInsets(new Insets(5, 0, 5, 0));
		layoutData.setAlignment(BaseAlignment.WEST);
		// Row 0 counts as even, so the first row takes the EVEN_ROW colour.
		if(row % 2 == 0) {
			BaseColor bg = (BaseColor) Application.getInstance().getStyledProperty(StyledProperty.EVEN_ROW);
			layoutData.setBackground(bg);
		} else {
			BaseColor bg = (BaseColor) Application.getInstance().getStyledProperty(StyledProperty.ODD_ROW);
			layoutData.setBackground(bg);
		}

		component.setLayoutData(layoutData);
	}


	/**
	 * {@inheritDoc}
	 */
	public void reset() {
		// Only column providers are dropped here; cached header cells stay.
		_columnCellProvidersByColumn.clear();
	}
}
