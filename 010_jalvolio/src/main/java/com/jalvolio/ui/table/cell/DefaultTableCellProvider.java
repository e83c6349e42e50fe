/*
 * Builds the components a BaseTable shows for headers and body cells, and keeps them for reuse.
 * Header cells are cached per attribute and reused on later calls. Body cells are handed to one
 * TableColumnCellProvider per column index, which is made on first request and kept until reset.
 * Search controls come straight from the attribute's default control. applyDefaultLayout gives a
 * component table layout data with fixed insets, west alignment and a row background read from the
 * application's styled properties.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.table.BaseTable;

import java.io.Serializable;
import java.util.HashMap;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.TableLayoutData;

public class DefaultTableCellProvider implements TableCellProvider, Serializable
{
	private BaseTable _table;
	private HashMap<Integer, TableColumnCellProvider> _columnCellProvidersByColumn = new HashMap<Integer, TableColumnCellProvider>();
	private HashMap<Attribute, Component> _headerCellsByAttribute = new HashMap<Attribute, Component>();
	
	public DefaultTableCellProvider(BaseTable table)
	{
		_table = table;
	}
	
	protected BaseTable getTable()
	{
		return _table;
	}
	
	@Override
	public Component createHeaderCell(BaseTable table, Attribute attribute){
		Component headerCell = _headerCellsByAttribute.get(attribute);
		if(headerCell == null){
			// The new cell is bound to the table given at construction, while its label comes from
			// the table passed in. Once cached, it is returned to any later caller.
			headerCell = new TableHeaderCell(_table, attribute, table.getColumnLabel(attribute));
			_headerCellsByAttribute.put(attribute, headerCell);
		}
		return headerCell;
	}
	
	@Override
	public Component createTableCell(BaseTable table, int row, Attribute attribute){
		int col = table.getColumnIndex(attribute);
		// The cache is keyed by column index, not by attribute. A provider therefore keeps the
		// attribute, alignment and hyperlink flag it was built with until reset clears it.
		TableColumnCellProvider provider = _columnCellProvidersByColumn.get(col);
		if (provider == null)
		{
			provider = new TableColumnCellProvider(attribute, table.getAlignment(attribute), table.isHyperlink(attribute));
			_columnCellProvidersByColumn.put(col, provider);
		}
		return provider.createTableCell(table, row);
	}
	
	@Override
	public FormControl createSearchControl(BaseTable table, Attribute attribute) {
		return attribute.createDefaultControl();
	}

	protected static void applyDefaultLayout(Component component, int row){
		TableLayoutData tld = new TableLayoutData();
		tld.setInsets(new Insets(5, 0, 5, 0));
		tld.setAlignment(BaseAlignment.WEST);
		// Row 0 counts as even. Row 3 gives 3 % 2 == 1 and takes the ODD_ROW color, and a negative
		// odd row gives -1, which also falls to the odd branch.
		if (row % 2 == 0) {
			Color bg = (Color)Application.getInstance().getStyledProperty(StyledProperty.EVEN_ROW);
			tld.setBackground(bg);
		} else {
			Color bg = (Color)Application.getInstance().getStyledProperty(StyledProperty.ODD_ROW);
			tld.setBackground(bg);
		}
		component.setLayoutData(tld);
	}
	
	@Override
	public void reset()
	{
		// Only the column providers are dropped; cached header cells are kept across a reset.
		_columnCellProvidersByColumn.clear();
	}
}
