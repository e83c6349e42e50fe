package com.jalvolio.ui.table;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PagedAttributeList;
import com.jalvolio.or.PagedAttributeListListener;
import com.jalvolio.or.PagedGroupByList;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a table over the objects of an attribute query's result (one row an object); the
 * rows are made when first read. A paged result fetches its pages as the rows are read.
 */
public class AttributeTableRowList extends AbstractList<TableRow> implements PagedAttributeListListener, Serializable
{
	private BaseTable _table;
	private List<Attribute> _attributes;
	private AttributeList _objects;

	/**
	 * Rows made so far, by index; dropped when the objects are sorted or their page changes.
	 */
	private Map<Integer, TableRow> _tableRows = new HashMap<Integer, TableRow>();

	/**
	 * Rows added to the table (an object made in its form), after the result's rows.
	 */
	private List<TableRow> _addedRows = new ArrayList<TableRow>();

	public AttributeTableRowList(BaseTable table, List<Attribute> attributes, AttributeList objects)
	{
		_table = table;
		_attributes = attributes;
		_objects = objects;
		// Only a paged attribute list reports page changes, which drop the rows made so far.
		if (objects instanceof PagedAttributeList)
		{
			((PagedAttributeList)objects).addListener(this);
		}
	}

	@SuppressWarnings("unchecked")
	public TableRow get(int index)
	{
		// Indexes past the result reach the added rows: with 10 objects and 2 added rows, index 11
		// is the second added row.
		if (index >= _objects.size())
		{
			return _addedRows.get(index - _objects.size());
		}
		// A row is made once per index and reused until a sort or a page change drops it.
		TableRow row = _tableRows.get(Integer.valueOf(index));
		if (row == null)
		{
			row = new ObjectTableRow<Persistent>(_table, _attributes, (Persistent)_objects.get(index));
			_tableRows.put(Integer.valueOf(index), row);
		}
		return row;
	}

	public int size()
	{
		return _objects.size() + _addedRows.size();
	}

	public boolean add(TableRow row)
	{
		return _addedRows.add(row);
	}

	/**
	 * Sorts the objects (a paged result by querying again in the new order).
	 */
	void sort(List<OrderBy> orderByValues)
	{
		// Cleared before sorting, since each index then points at another object.
		_tableRows.clear();
		_objects.sort(orderByValues);
	}

	/**
	 * @return whether the result is read page by page.
	 */
	boolean isPaged()
	{
		return _objects instanceof PagedAttributeList || _objects instanceof PagedGroupByList;
	}

	public void listChanged(PagedAttributeList list)
	{
		// The page changed, so rows made for its indexes no longer match their objects.
		_tableRows.clear();
	}
}
