package com.jalvolio.ui.table.cell;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

/**
 * A table cell using hyperlinks.
 */
public class HyperlinkTableCell extends Button implements BaseActionListener {

	/**
	 * Zero-based when the source row index is; parity picks the even or odd style and the value is
	 * passed back to the table on click.
	 */
	private final int _row;
	private final Attribute _attribute;
	private final BaseAlignment _alignment;
	private final boolean _lineWrap;


	/**
	 * Constructor
	 *
	 * <p>Creates a table cell Button with the specified text.
	 *
	 * <p>If the text parameter is a String or Message, it will be treated as an i18n message,
	 * and the localized text will be substituted.
	 * Otherwise, the text is cast to String.
	 *
	 * @param row The row number this cell belongs to
	 * @param attribute The Attribute this is displaying data for
	 * @param text The un-translated value of this cell
	 * @param alignment The alignment for this cell
	 * @param lineWrap Whether this cell should wrap lines if text is longer than cell
	 * size
	 */
	public HyperlinkTableCell(int row, Attribute attribute, Object text, BaseAlignment alignment, boolean lineWrap) {
		// Text is translated before the main constructor runs, so the Button is never created with
		// untranslated text.
		this(row, attribute, getTranslatedText(text), alignment , lineWrap);
	}


	/**
	 * Constructor
	 * @param row The row number this cell belongs to
	 * @param attribute The Attribute this is displaying data for
	 * @param text The translated value of this cell
	 * @param alignment The alignment for this cell
	 * @param lineWrap Whether this cell should wrap lines if text is longer than cell
	 * size
	 */
	public HyperlinkTableCell(int row, Attribute attribute, String text,
			BaseAlignment alignment, boolean lineWrap) {
		super(text);

		_row = row;
		_attribute = attribute;
		_alignment = alignment;
		_lineWrap = lineWrap;
		resetStyle();
		addActionListener(this);

		// The render id joins the column label and the row, so two cells in the same column and
		// row share an id.
		RenderIdentifierUtil.setRenderId(this, attribute.getColumnLabel().append(row));

		setElementAttribute("role", "link");
	}


	/**
	 * Updates the style based on availability and whether row is odd or even
	 */
	private void resetStyle() {
		// Only two parity values are possible, so the inner throw branches cannot be reached; any
		// alignment other than WEST or EAST does throw.
		EvenOdd evenOdd = EvenOdd.ODD;
		if (_row % 2 == 0) {
			evenOdd = EvenOdd.EVEN;
		}

		if (_alignment == BaseAlignment.WEST){
			if(evenOdd == EvenOdd.EVEN){
				// Enabled cells take the style name ending in "h" and disabled cells the one
				// without it.
				if(isEnabled()){
					setStyleName("tcleh");
				} else {
					setStyleName("tcle");
				}
			} else if(evenOdd == EvenOdd.ODD){
				if(isEnabled()){
					setStyleName("tcloh");
				} else {
					setStyleName("tclo");
				}
			} else {
				throw new RMRuntimeException();
			}
		} else if(_alignment == BaseAlignment.EAST){
			if(evenOdd == EvenOdd.EVEN){
				if(isEnabled()){
					setStyleName("tcreh");
				} else {
					setStyleName("tcre");
				}
			} else if(evenOdd == EvenOdd.ODD){
				if(isEnabled()){
					setStyleName("tcroh");
				} else {
					setStyleName("tcro");
				}
			} else {
				throw new RMRuntimeException();
			}
		} else {
			throw new RMRuntimeException();
		}

		// Wrapping is only ever switched off here, never back on, so a cell created with wrapping
		// off stays that way.
		if(!_lineWrap){
			setLineWrap(false);
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Transactional(rollbackFor =Throwable.class)
	public void actionPerformed(ActionEvent e) {
		try {
			// Exceptions of type RMException are shown in an error dialog rather than passed on;
			// runtime exceptions still propagate.
			getTable().doActionPerformed(_row, _attribute);
		} catch (RMException err) {
			ErrorDialog dialog = new ErrorDialog(err);
			dialog.setVisible(true);
		}
	}


	/**
	 * Gets the table this cell is on.
	 *
	 * @return The table this cell is on
	 */
	protected BaseTable getTable() {
		// Climbs the parent chain to the nearest BaseTable; a cell that is not inside a table
		// reaches a null parent and fails.
		Component parent = getParent();
		while (!(parent instanceof BaseTable)) {
			parent = parent.getParent();
		}
		return (BaseTable) parent;
	}


	/**
	 * Returns the row this cell is on.
	 *
	 * @return The row this cell is on
	 */
	protected int getRow() {
		return _row;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		if (enabled) {
			setElementAttribute("aria-disabled", "false");
		} else {
			setElementAttribute("aria-disabled", "true");
		}

		// Runs after super.setEnabled so that isEnabled() in resetStyle sees the new state.
		resetStyle();
	}


	/**
	 * Return the translated text message.
	 *
	 * <p>If the specified object is a String or Message, it will be treated as an i18n message,
	 * and the translated form will be returned. Else, it is cast to String.
	 *
	 * @param text The un-translated String or Message
	 * @return The translated text
	 */
	private static String getTranslatedText(Object text) {
		// A plain String is treated as a message key and translated; any other non-Message type is
		// cast and fails unless it is null.
		if (text instanceof String) {
			text = new Message((String) text);
		}

		if (text instanceof Message) {
			return ((Message) text).getTranslatedText();
		} else {
			return (String) text;
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setText(String text){
		super.setText(text);
		// Reads getText() back instead of the argument, so the label matches whatever the
		// superclass actually stored.
		setElementAttribute("aria-label", getText());
	}

}
