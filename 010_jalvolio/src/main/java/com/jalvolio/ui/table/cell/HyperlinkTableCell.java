/*
 * Shows a button in a table body cell. When it is pressed, it finds the enclosing BaseTable and
 * asks it to handle the action for this cell's row and attribute. Its style name depends on row
 * parity, alignment and enabled state, and it is worked out again each time enabled changes. An
 * RMException from the action is shown in an ErrorDialog rather than passed on.
 */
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

public class HyperlinkTableCell extends Button implements BaseActionListener
{
	private int _row;
	private Attribute _attribute;
	private BaseAlignment _alignment;
	private boolean _lineWrap;
	
	public HyperlinkTableCell(int row, Attribute attribute, Object text, BaseAlignment alignment, boolean lineWrap){
		// The text may be a String, a Message or anything else; getTranslatedText turns it into
		// the button's String.
		this(row, attribute, getTranslatedText(text), alignment, lineWrap);
	}
	
	public HyperlinkTableCell(int row, Attribute attribute, String text, BaseAlignment alignment, boolean lineWrap)
	{
		super(text);
		_row = row;
		_attribute = attribute;
		_alignment = alignment;
		_lineWrap = lineWrap;
		resetStyle();
		addActionListener(this);
		// The render id is the attribute's column label with the row number appended.
		RenderIdentifierUtil.setRenderId(this, attribute.getColumnLabel().append(row));
	}
	
	private void resetStyle(){
		EvenOdd evenOdd = EvenOdd.ODD;
		if(_row % 2 == 0)
		{
			evenOdd = EvenOdd.EVEN;
		}

		// Only WEST and EAST are handled. Any other alignment, null included, throws
		// RMRuntimeException.
		if (_alignment == BaseAlignment.WEST){
			if (evenOdd == EvenOdd.EVEN){
				if (isEnabled()){
					setStyleName("tcleh");
				}else{
					setStyleName("tcle");
				}

			} else if (evenOdd == EvenOdd.ODD){
				if (isEnabled()){
					setStyleName("tcloh");
				}else{
					setStyleName("tclo");
				}
			} else {throw new RMRuntimeException();}

		}else if (_alignment == BaseAlignment.EAST){
			if (evenOdd == EvenOdd.EVEN){
				if (isEnabled()){
					setStyleName("tcreh");
				}else{
					setStyleName("tcre");
				}

			} else if (evenOdd == EvenOdd.ODD){
				if (isEnabled()){
					setStyleName("tcroh");
				}else{
					setStyleName("tcro");
				}
			} else {throw new RMRuntimeException();}

		} else {throw new RMRuntimeException();}

		// Wrapping is only ever switched off here; a true flag leaves the button's existing
		// setting alone.
		if (!_lineWrap){
			setLineWrap(false);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			getTable().doActionPerformed(_row, _attribute);
		}
		catch (RMException ex)
		{
			new ErrorDialog(ex).setVisible(true);
		}
	}
	
	protected BaseTable getTable()
	{
		Component parent = getParent();
		// Climbs the parent chain until it reaches a BaseTable, so the cell must sit somewhere
		// beneath one when it is clicked.
		while (!(parent instanceof BaseTable)){
			parent = parent.getParent();
		}
		return (BaseTable)parent;
	}
	
	protected int getRow()
	{
		return _row;
	}
	
	@Override
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		// Runs after the superclass call so that isEnabled() inside resetStyle sees the new state.
		// For example, disabling an even WEST cell changes its style from "tcleh" to "tcle".
		resetStyle();
	}
	
	private static String getTranslatedText(Object text){
		if (text instanceof String){
			// A String is wrapped in a Message so that it gets translated. Null is neither type
			// and falls through to the cast as null text.
			text = new Message((String)text);
		}
		if (text instanceof Message){
			return ((Message)text).getTranslatedText();
		}else{
			return (String)text;
		}
	}
}
