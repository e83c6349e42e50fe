package com.jalvolio.ui.form;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Superclass for view tabs for an instance of a business object.
 */
public abstract class RelatedTab extends AbstractFormTab {

	/**
	 * Created lazily by the first addDataAction call; null means no actions were added.
	 */
	private DataActionBar _dataActionBar;
	private Component _relatedContent;
	
	/**
	 * Constructor for a RelatedTab shown for an instance of the type described by the {@link BusinessObjectDefinition} 
	 * specified.  The {@link BusinessObjectDefinition} provides some of the starting details for the tab (simple name, etc.). 
	 * 
	 * @param bod the BusinessObjectDefinition for the class it relates to
	 */
	public RelatedTab(BusinessObjectDefinition<? extends Persistent> bod){
		super(bod);
	}
	
	/**
	 * Constructor for a RelatedTab with a specific label.
	 * 
	 * @param bod the BusinessObjectDefinition for the class it relates to
	 * @param label the title to be shown for the tab
	 */
	protected RelatedTab(BusinessObjectDefinition<? extends Persistent> bod, Message label) {
		super(bod, label);
	}
	
	/** 
	 * Constructor for related tabs that do not have associated 
	 * business object definitions.
	 * 
	 * @param label the title shown on the tab
	 */
	protected RelatedTab(Message label) {
		super(null, label);
	}	
	
	
	/**
	 * Adds the specified action to the left hand side of the data action bar 
	 * (shown above the tab).<br><br>
	 * If the specified action is a {@link DataAction}, it's {@link DataAction#setRelatedTab(RelatedTab)} 
	 * is called to associate it with this tab. 
	 *  
	 * @param action the DataAction to be added
	 */
	public void addDataAction(Action action) {
		// DataActions are linked to this tab before their button is built.
		if (action instanceof DataAction) {
			((DataAction) action).setRelatedTab(this);
		}
		addDataAction(new ActionButton(action));
	}
	
	/**
	 * Adds the specified action to the data action bar which is shown above the tab content.
	 * The action is shown on the right hand side of the data action bar.
	 * 
	 * @param action the DataAction to be added
	 */
	public void addStandardDataAction(Action action) {
		if (action instanceof DataAction) {
			((DataAction) action).setRelatedTab(this);
		}
		addStandardDataAction(new ActionButton(action));
	}
	
	/**
	 * Adds a data action to the data action bar which is shown above the 
	 * tab content. The action is shown on the right hand side of the data action bar.
	 * 
	 * @param action the data action
	 */
	public void addStandardDataAction(Component action) {
		addDataAction(action, BaseAlignment.EAST);
	}
	
	/**
	 * Adds a data action to the data action bar which is shown above 
	 * the tab content. The action is shown on the left hand side of the data action bar.
	 * 
	 * @param c the data action
	 */
	public void addDataAction(Component c) {
		addDataAction(c, BaseAlignment.WEST);
	}
	
	private void addDataAction(Component c, BaseAlignment alignment) {
		if (_dataActionBar == null) {
			_dataActionBar = new DataActionBar();
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setInsets(new Insets(0,0,0,10));
			_dataActionBar.setLayoutData(cld);
			// If content already exists, the new bar is inserted at the top; otherwise
			// createContent adds it when the content is built.
			Component content = getContent();
			if (content != null) {
				content.add(_dataActionBar, 0);
			}
		}
		if (alignment == BaseAlignment.WEST) {
			_dataActionBar.addLeftDataAction(c);						
		}
		else if (alignment == BaseAlignment.EAST) {
			_dataActionBar.addRightDataAction(c);						
		}
		else {
			// Only WEST and EAST are valid; any other alignment is rejected.
			throw new IllegalArgumentException("Invalid alignment: " + alignment);
		}
	}

	/**
	 * Creates the tab's content (the data action bar followed by the content created 
	 * by calling {@link #createRelatedContent(Persistent)}). 
	 */
	@Override
	protected final Component createContent(Persistent object){
		Column col = new Column();
		
		// Related content is created before the bar is added, so actions that createRelatedContent
		// adds still land above the content.
		_relatedContent = createRelatedContent(object);
		
		if (_dataActionBar != null){
			col.add(_dataActionBar);
		}
		col.add(_relatedContent);
		
		return col;
	}
	
	/**
	 * Creates the main content of the related tab.
	 * 
	 * @param object the related object
	 * @return the related tab content
	 */
	protected abstract Component createRelatedContent(Persistent object);

	/** 
	 * Returns the related content.
	 * 
	 * @return the related content component
	 */
	protected Component getRelatedContent(){
		return _relatedContent;
	}

	/**
	 * Makes the data action bar visible or invisible in the tab based on the flag supplied.
	 *  
	 * @param visible flag indicating whether the data action bar should be visible (<code>true</code>) or not
	 */
	protected void setDataActionBarVisible(boolean visible){
		if (_dataActionBar != null) {
			_dataActionBar.setVisible(visible);
		}
	}
	
	protected void removeAllDataActions(){
		setDataActionBarVisible(false);
		// The old bar is hidden but stays in the content; a later addDataAction creates a new bar.
		_dataActionBar = null;
	}
	
	public DataActionBar getDataActionBar() {
		return _dataActionBar;
	}
}
