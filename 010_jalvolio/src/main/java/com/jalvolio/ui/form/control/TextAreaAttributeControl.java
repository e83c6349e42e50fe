/*
 * Turns the single-line attribute picker into a multi-line editor. After the superclass builds its
 * column, the column is emptied and rebuilt with an east-aligned action bar holding the
 * paste-attribute button, followed by a 250-pixel-high, full-width TextArea. Both constructors
 * call initComponents last, so the superclass's button and text component already exist when it
 * runs.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.DataActionBar;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.TextArea;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * TextFieldAttributeControl which uses a TextArea instead of TextField and layouts a "Paste Attribute" button over the TextArea.
 */
public class TextAreaAttributeControl extends TextFieldAttributeControl {
	
	private TextArea _textArea;

	public TextAreaAttributeControl(Message label, boolean visible, BusinessObjectDefinition<? extends Persistent> bod) {
		super(label, visible, bod);
		initComponents();
	}
	
	public TextAreaAttributeControl(Message label, boolean visible, BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory cf){
		super(label, visible, bod, cf);
		initComponents();
	}
	
	private void initComponents(){
		// Remove components from TextFieldAttributeControl
		Column col = (Column) getControl();
		// Clearing first also detaches the old text component, so setTextComponent below only
		// swaps the reference instead of replacing it inside the column.
		col.removeAll();
		
		// Create actions bar
		DataActionBar dataActionBar = new DataActionBar();
		
		// Add data actions (if any)
		for (Component dataAction : getDataActions()){
			dataActionBar.addRightDataAction(dataAction);
		}
		
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.EAST);
		dataActionBar.setLayoutData(cld);
		col.add(dataActionBar);
				
		// Create text area
		_textArea = new TextArea(); 
		setTextComponent(_textArea);
		_textArea.setHeight(new Extent(250));
		_textArea.setWidth(new Extent(100, Extent.PERCENT));
		_textArea.setLayoutData(null); // Clear layout data from TextFieldAttributeControl
		col.add(_textArea);
	}
	
	/**
	 * Reuses the superclass's popup button, relabelled and stripped of its fixed size and layout
	 * data so it fits the action bar; subclasses can override this to return more actions.
	 */
	protected List<Component> getDataActions(){
		List<Component> dataActions = new ArrayList<Component>();
		
		// Paste attribute 
		BaseButton pasteAttribute = getButton();
		pasteAttribute.setText(MessageCommon.PASTE_ATTRIBUTE.append("..."));
		pasteAttribute.setWidth(null);
		pasteAttribute.setHeight(null);
		pasteAttribute.setLayoutData(null); // Clear layout data from TextFieldAttributeControl
		dataActions.add(pasteAttribute);
		
		return dataActions;
	}
	
	/**
	 * _textArea is null until initComponents has run, so earlier calls are ignored rather than
	 * failing.
	 */
	public void setHeight(Extent height){
		if (_textArea != null){
			_textArea.setHeight(height);
		}
	}
}
