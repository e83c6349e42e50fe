/*
 * Single centred row with a label, a text field and a go button. The text field holds the search
 * string, so the getter and setter read and write it directly. Any listener added is attached to
 * both the button and the field, so a click or pressing enter in the field triggers the same
 * action.
 */
package com.jalvolio.ui.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseTextField;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class SimpleSearchFieldComponent extends AbstractSearchFieldComponent {

	private BaseTextField _search;
	private BaseButton _go;

	/**
	 * Constructor.
	 */
	public SimpleSearchFieldComponent() {
		// Builds the row right away; the accessors and addActionListener rely on _search and _go
		// being created here.
		createContent(null);
	}

	/***
	 * Constructor.
	 */
	public SimpleSearchFieldComponent(String searchString) {
		createContent(searchString);
	}

	@Override
	public void setSearchString(String searchString) {
		_search.setText(searchString);
	}

	@Override
	public String getSearchString() {
		return _search.getText();
	}

	/***
	 * Initialize content
	 */
	protected void createContent(String searchString) {
		// Clears earlier children so a second call replaces the row instead of adding another; the
		// fields are then reassigned to the new controls.
		removeAll();

		Row row = new Row();
		{
			BaseLabel label = new BaseLabel(Message.SEARCH.append(":"));
			row.add(label);

			_search = new BaseTextField();
			// A null initial string leaves the field at its default text.
			if (null != searchString)
				_search.setText(searchString);
			{
				RowLayoutData rld = new RowLayoutData();
				// A 10-pixel left inset separates each control from the one before it.
				rld.setInsets(new Insets(10, 0, 0, 0));
				_search.setLayoutData(rld);
			}
			row.add(_search);

			_go = new BaseButton(Message.GO);
			{
				RowLayoutData rld = new RowLayoutData();
				rld.setInsets(new Insets(10, 0, 0, 0));
				_go.setLayoutData(rld);
			}
			row.add(_go);

			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.CENTERED);
			row.setLayoutData(cld);
		}
		add(row);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.search.AbstractSearchFieldComponent#addActionListener
	 * (nextapp.echo2.app.event.ActionListener)
	 */
	@Override
	public void addActionListener(ActionListener listener) {
		// The same listener goes to both controls, so it may fire from either one.
		_go.addActionListener(listener);
		_search.addActionListener(listener);
	}
}
