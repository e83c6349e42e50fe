/*
 * Builds one column header of a table as a vertical stack: an optional search control on top, then
 * a row holding a label button and two sort indicators. Clicking the label asks the shared
 * BaseTable to sort on this cell's attribute, and editing or acting on the search control runs the
 * table's quick search. The constructor assembles the row and calls update() once. update() reads
 * the table's current search-field visibility and order-by list, so the header reflects later
 * changes only when it is called again. The label's client render id ties the search control and
 * the aria attributes of the indicators to the label.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.LocaleButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ResourcePath;

import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.TableLayoutData;
import nextapp.echo2.app.text.TextComponent;

public class TableHeaderCell extends Column {

	private Button _labelButton;

	private Message _label;

	private BaseTable _table;

	private Attribute _attribute;

	private FormControl _searchControl;

	private AscendingIndicator _ascendingIndicator;

	private DescendingIndicator _descendingIndicator;

	public TableHeaderCell(BaseTable table, Attribute attribute, Object value) {
		_table = table;
		_attribute = attribute;
		// The value must be non-null; its string form is the untranslated label text, and its
		// translation is used for the aria label, the search control's title and toString().
		_label = new Message(value.toString());
		setStyleName("default");
		BaseAlignment alignment = table.getAlignment(attribute);

		// MyButton logs each click through ActivityLogger before the sort runs.
		_labelButton = new MyButton(_label);
		_labelButton.setAlignment(alignment);
		_labelButton.setFont(BaseFont.TABLE_HEADER);
		_labelButton.setForeground(BaseColor.DEFAULT_TEXT);
		_labelButton.setLineWrap(true);
		_labelButton.addActionListener(new BaseActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doColumnClick();
			}
		});
		
		TableHeaderCellRow row = new TableHeaderCellRow(alignment);
		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(alignment);
		rld.setInsets(new Insets(5, 3, 5, 0)); 
		_labelButton.setLayoutData(rld);
		row.setAlignment(alignment);
		row.add(_labelButton);


		// Both indicators start hidden; the update() call at the end of the constructor shows at
		// most one of them.
		_ascendingIndicator = new AscendingIndicator();
		_ascendingIndicator.setVisible(false);
		row.add(_ascendingIndicator);

		_descendingIndicator = new DescendingIndicator();
		_descendingIndicator.setVisible(false);
		row.add(_descendingIndicator);
		
		ElementAttributes.set(_labelButton, "role", "columnheader");
		// A label whose trimmed text matches Message.BLANK is left out of keyboard focus
		// traversal, so a header with no visible text is not a tab stop.
		if (_label.toString().trim().equals(Message.BLANK.toString())){
			_labelButton.setFocusTraversalParticipant(false);
		}
		ElementAttributes.set(_labelButton, "aria-label", _label.getTranslatedText());
		
		String ariaLabel = _label.getTranslatedText();
		// Date columns get the user's date format combined with the label through a two-argument
		// message pattern; other columns keep the plain translated label.
		if (attribute.getDefaultControlType().equals(ControlType.DATE_CHOOSER)) {
			// Add the user's date format to the label of date columns
			ariaLabel = MessageCommon.OBJECT_0_SPACE_BRACE_OBJECT_1.args(_label, 
				Application.getInstance().getApplicationUser().getDateFormat())
				.getTranslatedText(); 
		}
		ElementAttributes.set(_labelButton, "aria-label", ariaLabel);
		
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.CENTERED);
		cld.setHeight(new Extent(100, Extent.PERCENT));
		row.setLayoutData(cld);

		add(row);

		// Layout for the enclosing table cell: a one-pixel left inset, north alignment and a
		// repeating header background image.
		TableLayoutData tld = new TableLayoutData();
		tld.setInsets(new Insets(1, 0, 0, 0));
		tld.setAlignment(BaseAlignment.NORTH);
		tld.setBackgroundImage(BackgroundImage.createRepeatingImage(BaseImage
				.getImage(ResourcePath.STYLE_IBM_TABLE, "columnHeader")));
		setLayoutData(tld);

		update();
	}
	
	/**
	 * The search control refers to this id through aria-labelledby, so the id must belong to the
	 * same button that gets the aria-label.
	 */
	public String getHeaderLabelRenderId() {
		return RenderIdentifierUtil.getClientRenderId(_labelButton); 
	}
	
	private void doColumnClick() {
		_table.sort(_attribute);
	}

	public Attribute getAttribute() {
		return _attribute;
	}

	public FormControl getSearchControl() {
		return _searchControl;
	}

	/**
	 * The search control is created lazily on the first update() that finds search fields showing,
	 * inserted at index 0 so it sits above the label row, and later only toggled visible or
	 * hidden.
	 */
	public void update() {
		if (_table.isSearchFieldsShowing()) {
			if (_searchControl == null) {
				_searchControl = createSearchControl();

				_searchControl.addActionListener(new BaseActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						doSearch();
					}
				});
				add(_searchControl, 0);
			} else {
				_searchControl.setVisible(true);
			}
		} else {
			if (_searchControl != null) {
				_searchControl.setVisible(false);
			}
		}

		boolean ascendingVisible = false;
		boolean descendingVisible = false;
		
		List<OrderBy> orderByList = _table.getCurrentOrderBy();
		
		// Only the first order-by entry for this attribute counts, because of the break. Any
		// direction other than ASCENDING shows the descending indicator, and aria-describedby
		// points at whichever indicator is visible.
		if (orderByList != null) {
			for (OrderBy orderBy : orderByList) {
				if (orderBy.getAttribute().equals(_attribute)) { 
					if (orderBy.getDirection() == SortDirection.ASCENDING) {
						ascendingVisible = true;
						ElementAttributes.set(_labelButton, "aria-describedby", 
								RenderIdentifierUtil.getClientRenderId(_ascendingIndicator));
					} else {
						descendingVisible = true;
						ElementAttributes.set(_labelButton, "aria-describedby", 
								RenderIdentifierUtil.getClientRenderId(_descendingIndicator));
					}
					break;
				}
			}
		}
		
		// When the column is unsorted, aria-describedby is removed so the label does not point at
		// a hidden indicator.
		if (!ascendingVisible && !descendingVisible) {
			Map<String, String> labelButtonAttributes = ElementAttributes.get(_labelButton);
			labelButtonAttributes.remove("aria-describedby");
		}

		_ascendingIndicator.setVisible(ascendingVisible);
		_descendingIndicator.setVisible(descendingVisible);
	}

	/**
	 * Returns false only when the attribute's type is a BusinessObjectDefinition whose table
	 * registry is empty; every other type counts as registered.
	 */
	private boolean isTableRegistered() {
		if (_attribute.getType() instanceof BusinessObjectDefinition) {
			BusinessObjectDefinition bod = (BusinessObjectDefinition) _attribute
			.getType();
			if (bod.getTableRegistry().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A searchable attribute gets the table's own search control, adjusted for its type. A
	 * non-searchable attribute, or a popup-list attribute whose business object type has no
	 * registered table, gets a disabled text field showing the column label. The disabled flag
	 * later selects the placeholder insets.
	 */
	private FormControl createSearchControl() {
		FormControl ctrl = null;
		boolean searchable = _table.isSearchable(_attribute);
		ColumnLayoutData cld = new ColumnLayoutData(); 
		boolean disabled = false;
		if (searchable
				&& (_attribute.getDefaultControlType() != ControlType.POPUP_LIST || isTableRegistered())) {
			ctrl = _table.createSearchControl(_attribute);
			// A text area is swapped for a single-line text field control so it fits in the
			// header.
			if (ctrl instanceof TextAreaControl) {
				ctrl = ((TextAreaControl) ctrl).createTextFieldControl();
			} else if (ctrl instanceof CurrencyControl) {
				CurrencyControl cc = (CurrencyControl) ctrl;
				cc.setCurrencyButtonVisible(false);
				cc.setNullText(Message.BLANK);
			} else if (ctrl instanceof DateControl) {
				DateControl dc = (DateControl) ctrl; 
				dc.setTimeVisible(false);
			} else if (ctrl instanceof SelectControl) {
				((SelectControl) ctrl).setNullText(Message.ALL_IN_PARENTHESES);
				((SelectControl) ctrl).setHeight(new Extent(20));
			}
			// Every adapted control is made editable, not required and empty, so the search starts
			// with no filter.
			ctrl.setEditable(true);
			ctrl.setMode(FormMode.EDIT);
			ctrl.setRequired(false);
			ctrl.setValue(null);
			
		} else {
			ctrl = new TextFieldControl(_attribute.getColumnLabel(), false);
			ctrl.setMode(FormMode.EDIT);
			TextField tf = (TextField) ctrl.getControl();
			tf.setEnabled(false);
			disabled = true;
		}
		
		ctrl.setElementAttribute("aria-labelledby", getHeaderLabelRenderId());
		ctrl.setElementAttribute("aria-required", "false");
		/** Insets */
		RequestContext appContext = RequestContext.getInstance();
		// appContext can be null, and then no client-specific insets apply. The isInternetExplorer
		// branch also clears the width of text fields and select controls.
		if ( null != appContext && appContext.isInternetExplorer()) {
			if (ctrl instanceof PopupListControl)
				cld.setInsets(new Insets(0, 0, 0, 1));
			else if (ctrl instanceof TextFieldControl) {	
				TextComponent tc = ((TextFieldControl) ctrl).getTextComponent();
				tc.setWidth(null);
				cld.setInsets(new Insets(0, 0, 0, 1));
			} else if (ctrl instanceof SelectControl) {
				ctrl.setWidth(null);
				if (appContext.isInternetExplorer6()) {
					cld.setInsets(new Insets(0, 2, 0, 3)); 
				} else {
					cld.setInsets(new Insets(0, 1, 0, 2)); 
				}
			} else if (ctrl instanceof DateControl) {
				cld.setInsets(new Insets(0, 0, 0, 0)); 
			} else if (ctrl instanceof CheckBoxControl) {
				cld.setInsets(new Insets(0, 3, 0, 3)); 
			}
		} else if (null != appContext && appContext.isFirefox()) {
			if (ctrl instanceof PopupListControl)
				cld.setInsets(new Insets(0, 0, 0, 0));
			else if (ctrl instanceof TextFieldControl) {
				cld.setInsets(new Insets(0, 0, 5, 0));
			}
		}
		// The disabled placeholder overrides any insets chosen above.
		if (disabled) {
			 if (null != appContext && appContext.isInternetExplorer()) {
				cld.setInsets(new Insets(0, 1, 0, 2)); 
			} else {
				cld.setInsets(new Insets(0, 1, 0, 1));
			}
		}
		
		ctrl.setLayoutData(cld);
		ctrl.setElementAttribute("title", _label.getTranslatedText());
		return ctrl;
	}

	/**
	 * Searches use the criteria from all header controls through the table, not just this one.
	 */
	private void doSearch() {
		_table.doQuickSearch();
	}

	@Override
	public String toString() {
		return _label.getTranslatedText();
	}

	/**
	 * Header label button that logs column clicks.
	 */
	private static final class MyButton extends LocaleButton {

		private MyButton(Message label) {
			super(label);
		}

		@Override
		protected void logActivity() {
			// Records the label text of the clicked header in the activity log.
			ActivityLogger.log("Column clicked: " + getText());
		}
	}

}
