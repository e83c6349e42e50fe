package com.jalvolio.ui.form.control;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.PagedObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.AddArrowButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.RemoveArrowButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseListBox;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.ListBox;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.list.DefaultListModel;
import nextapp.echo2.app.list.ListSelectionModel;

/**
 * A Control that allows selection of items from one list and adds them to
 * another list.
 */
public abstract class AddRemoveListControl extends FormControl {
	/**
	 * Both list fields are copied from the pane at the end of the constructor, so they are null
	 * while the subclass hooks run during construction.
	 */
	private ListBox _chooseFrom;
	private ListBox _list;
	/**
	 * Master list of allowed items, cached by setControlValue or lazily by getItemToAdd; never
	 * shrunk by add/remove, so it is the source for rebuilding the "Choose From" list.
	 */
	private List _chooseFromItems;
	/**
	 * Created on the first addActionListener; holds no duplicates, since addActionListener checks
	 * contains before adding.
	 */
	private List<BaseActionListener> _listeners;
	
	/** strict (case-sensitive by value comparison) */
	private boolean _strict = false;

    /**
     * Constructor
     * @param label  label to place in front of the Control
     * @param mandatory indicates whether this is a mandatory field or not
     * @param height  height
     */
    protected AddRemoveListControl(Message label, boolean mandatory, int height) {
        // The field label doubles as the aria-label for both lists.
        this(label, mandatory, height, label);
    }
    
    /**
     * Constructor
     * @param label  label to place in front of the Control
     * @param mandatory indicates whether this is a mandatory field or not
     * @param height  height
     * @param accessibleLabel  label applied as aria-label to both lists
     */
    protected AddRemoveListControl(Message label, boolean mandatory, int height, Message accessibleLabel) {
        // The pane is built before the hooks below are called, so getChooseFromSouthComponent and
        // getListEastComponent run while this object's fields are still unset; overrides must not
        // touch _list, _chooseFrom or subclass fields.
        super(ControlType.ADD_REMOVE_TABLES, new AddRemoveListPane(height), label, mandatory);
        AddRemoveListPane arlp = (AddRemoveListPane)getControl();
        Component chooseFromSouth = getChooseFromSouthComponent();
        Component listEast = getListEastComponent();
        // A blank label always fills the east slot, so the list's row has a second cell even when
        // no component is supplied; the null check further down is therefore always true.
        if (listEast == null) {
            listEast = new BaseLabel(Message.BLANK);
        }
        if (chooseFromSouth != null) {
            GridLayoutData gld = new GridLayoutData();
            gld.setInsets(new Insets(0, 5, 0, 0));
            gld.setAlignment(BaseAlignment.WEST);
            chooseFromSouth.setLayoutData(gld);
            // Added after the three grid cells, so it flows into the next grid row under the
            // "Choose From" list.
            arlp.add(chooseFromSouth);
        }
        if (listEast != null) {
            RowLayoutData rld = new RowLayoutData();
            rld.setAlignment(BaseAlignment.EAST);
            rld.setInsets(new Insets(5, 0, 0, 0));
            listEast.setLayoutData(rld);
            // Goes into the Row that wraps the "Chosen" list, placing it to the right of that
            // list.
            arlp._list.getParent().add(listEast);
        }
        // Wired here rather than in the pane constructor because the pane is created before this
        // control exists; until then the arrow buttons have no control to call.
        arlp.setAddRemoveListControl(this);
        _chooseFrom = arlp._chooseFrom;
        _list = arlp._list;
        // A null or blank accessible label leaves the lists without an aria-label.
        if (accessibleLabel != null && !accessibleLabel.equals(Message.BLANK)) {
            this.applyAccessibleLabel(accessibleLabel);
        }
    }

    /**
     * Apply the accessible label
     * @param label label to apply
     */
    private void applyAccessibleLabel(Message label) {
    	ElementAttributes.set(_chooseFrom, "aria-label", label.getTranslatedText());
        ElementAttributes.set(_list, "aria-label", label.getTranslatedText());
    }
    
    /**
     * Set is this control is strict when adding an item into the list.
     * @param strict whether this is strict or not
     */
    protected void setStrict(boolean strict) {
    	this._strict = strict;
    }
    
    /**
     * Override this to provide a Component that will be rendered beneath
     * the "Choose From" list.
     *
     * @return  the Component that will be rendered beneath the "Choose From"
     *          list
     */
    protected Component getChooseFromSouthComponent() {
        return null;
    }

    /**
     * Override this to provide a Component that will be rendered to the right
     * of the "Chosen" list.
     *
     * @return  the Component that will be rendered to the right of the
     *          "Chosen" list
     */
    protected Component getListEastComponent() {
        return null;
    }

    /**
     * Returns the "Choose From" list.
     *
     * @return  the "Choose From" list
     */
    public ListBox getChooseFrom() {
        return ((AddRemoveListControl.AddRemoveListPane)getControl())._chooseFrom;
    }

    /**
     * Returns the "Chosen" list.
     *
     * @return  the "Chosen" list
     */
    protected ListBox getList() {
        return ((AddRemoveListControl.AddRemoveListPane)getControl())._list;
    }

    /**
     * Determines whether the add button is enabled
     *
     * @param enabled whether the add button is to be enabled
     */
    protected void setAddEnabled(boolean enabled) {
        ((AddRemoveListControl.AddRemoveListPane)getControl())._add.setEnabled(enabled);
    }

    /**
     * @see com.jalvolio.ui.form.control.FormControl#createViewModeComponent()
     */
    @Override
    protected Component createViewModeComponent() {
        return super.createViewModeComponent();
    }

    /**
     * Sets the label that will be displayed in View mode
     */
    @Override
    protected void updateViewModeLabel() {
        super.updateViewModeLabel();
        // Read before the null check so the superclass label update always runs; _list is null
        // only if this runs during construction.
        Object value = getLastValueSet();
        if (_list == null) {
            return;
        }
        DefaultListModel model = (DefaultListModel)_list.getModel();
        model.removeAll();
        // value may be a Collection or a String of comma-escaped items
        if (value != null) {
            if (value instanceof String) {
                value = StringUtil.trimElements(StringUtil.getListFromCsvEscapedString((String)value));
            }
            if (value instanceof Collection) {
                Collection items = (Collection)value;
                for (Object item : items) {
                    Object itemToAdd = getItemToAdd(item);
                    if (itemToAdd != null) {
                        model.add(itemToAdd);
                    }
                }
            } else {
                // Uses getLastValueSet() rather than value; they are the same here because a
                // String is always converted to a List above.
                throw new RMRuntimeException("Expected a Collection, got a " + getLastValueSet().getClass().getName());
            }
        }
    }

    @Override
    public void setMode(FormMode mode) {
        super.setMode(mode);
    }

    /**
     * Sets whether the control and its add/remove buttons are enabled.
     *
     * @param editable a flag indicating whether the component is editable
     */
    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        ((AddRemoveListControl.AddRemoveListPane)getControl()).setEnabled(editable);
    }

    /**
     * Override this to be able to provide the items that can
     * be chosen.
     */
    protected abstract List getChooseFromItems();

    /**
     * Call this to recreate the "Choose From" list to exclude any
     * items that have already been added to the "Chosen" list.
     */
    private void resetChooseFromItems() {
        // Stays null until setControlValue or getItemToAdd has run, in which case the "Choose
        // From" list is left untouched.
        if (_chooseFromItems != null) {
            // we need to get a list of options to display that does not
            // include any that are in _list
            List currentChoices = new ArrayList();
            DefaultListModel listModel = (DefaultListModel)_list.getModel();
            for (Iterator iter = _chooseFromItems.iterator(); iter.hasNext(); ) {
                Object item = iter.next();
                // Membership uses the model's indexOf, so subclasses may override isAdded to match
                // by code rather than by object equality.
                if (!isAdded(listModel, item)) {
                    currentChoices.add(item);
                }
            }
            DefaultListModel chooseFromModel = (DefaultListModel)_chooseFrom.getModel();
            chooseFromModel.removeAll();
            for (Iterator iter = currentChoices.iterator(); iter.hasNext(); ) {
                Object choice = iter.next();
                chooseFromModel.add(choice);
            }
        }
    }

    /**
     * Checks whether the item has been added to the given list model
     * (assuming populated already via #getValue()).
     *
     * @param listModel  the list model to check against
     * @param chooseFromItem  the item in question
     * @return whether the item has been added to the given list model
     */
    protected boolean isAdded(DefaultListModel listModel, Object chooseFromItem) {
        if (listModel.indexOf(chooseFromItem) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Sets the value of the Control when the model value changes
     */
    @Override
    public void setControlValue(Object value) {
        // Paged lists are rejected for both the value and the choices, because both are walked in
        // full.
        if (value instanceof PagedObjectList) {
        	throw new IllegalArgumentException("PagedList is not supported yet by AddRemoveListControl!");
        }
        DefaultListModel model = (DefaultListModel)_list.getModel();
        // clear the current model
        model.removeAll();
        // Refreshed on every value set so the matching in getItemToAdd and the rebuild below see
        // the current choices.
        _chooseFromItems = getChooseFromItems();
        if (_chooseFromItems instanceof PagedObjectList) {
        	throw new IllegalArgumentException("PagedList is not supported yet by AddRemoveListControl!");
        }
        
        // value may be a Collection or a String of comma-escaped items
        if (value != null) {
            if (value instanceof String) {
                value = StringUtil.trimElements(StringUtil.getListFromCsvEscapedString((String)value));
            }
            if (value instanceof Collection) {
                Collection items = (Collection)value;
                for (Object item : items) {
                    // Null results from getItemToAdd are skipped, so in strict mode unknown items
                    // are dropped silently.
                    Object itemToAdd = getItemToAdd(item);
                    if (itemToAdd != null) {
                        model.add(itemToAdd);
                    }
                }
            } else {
                throw new IllegalArgumentException("Expected a Collection, got a " + value.getClass().getName());
            }
        }
        // Must run after the "Chosen" model is filled so items already chosen are left out of
        // "Choose From".
        resetChooseFromItems();
    }

    /**
     * Retrieves the correct <code>SelectOption</code> depends on the value given(item id).
     * 
     * @param item item to be added to the list box model
     * @return Object
     */
    protected Object getItemToAdd(Object item) {
        if (item == null) {
            return null;
        }
        String stringItem = item.toString();
        // Loaded lazily so this works when called before setControlValue; a null result becomes an
        // empty list so the loop below never fails.
        if (_chooseFromItems == null) {
            _chooseFromItems = this.getChooseFromItems();
            if (_chooseFromItems == null) {
                _chooseFromItems = new ArrayList();
            }
        }
        for (Object chooseFromItem : _chooseFromItems) {
            if (chooseFromItem instanceof SelectOption) {
                SelectOption choice = (SelectOption)chooseFromItem;
                // SelectOption matches ignore case and accept the code, the translated text or the
                // untranslated text; for example, "yes" matches a code "YES".
                if (choice.getCode().toString().equalsIgnoreCase(stringItem) ||
                    choice.getDisplay().getTranslatedText().equalsIgnoreCase(stringItem) ||
                    choice.getDisplay().getUnTranslatedText().equalsIgnoreCase(stringItem)) {
                    return chooseFromItem;
                }
            } else {
            	// Plain items match only in strict mode; otherwise the loop falls through and the
            	// raw item is returned below.
            	if (this._strict && chooseFromItem.equals(item)) {
            		return item;
            	}
            }
        }
        // this item is presumably not in the allowed range
        if (this._strict) {
        	return null;
        }
        // In non-strict mode any non-null item is accepted, even one not among the choices.
        return item;
    }

    /**
     * Gets the value of the Control when the model is populated
     */
    @Override
    protected Object getControlValue() {
        List selectedItems = new ArrayList();
        DefaultListModel model = (DefaultListModel)_list.getModel();
        int numItems = model.size();
        for (int i = 0; i < numItems; i++) {
            Object item = model.get(i);
            Object value = item;
            if (item instanceof SelectOption) {
                // SelectOptions are reported by code, so the value returned matches what
                // getItemToAdd accepts back.
                value = ((SelectOption)item).getCode();
            }
            selectedItems.add(value);
        }
        return selectedItems;
    }

    /**
     * Override nothing
     */
    @Override
    public void setWidth(Extent width) {
    }

    /**
     * Override to return nothing
     * @return null
     */
    @Override
    public Extent getWidth() {
        return null;
    }

    /**
     * Called by an ActionListener when the add button is clicked.
     */
    protected void doAdd() {
        DefaultListModel chooseFromModel = (DefaultListModel)_chooseFrom.getModel();
        DefaultListModel listModel = (DefaultListModel)_list.getModel();
        List newChooseFromItems = new ArrayList();
        int numItems = chooseFromModel.size();
        for (int i = 0; i < numItems; i++) {
            // if selected, then add to listModel, otherwise put back in choose
            // from's model
            if (_chooseFrom.isSelectedIndex(i)) {
                // Items keep their "Choose From" order and are appended after the existing chosen
                // items.
                listModel.add(chooseFromModel.get(i));
            } else {
                newChooseFromItems.add(chooseFromModel.get(i));
            }
        }
        // update the model
        chooseFromModel.removeAll();
        for (Object item : newChooseFromItems) {
            chooseFromModel.add(item);
        }
        // Selection is cleared because the old indices no longer point at the same items.
        _chooseFrom.getSelectionModel().clearSelection();
        this.fireActionPerformed();
    }

    /**
     * Called by an ActionListener when the remove button is clicked.
     */
    protected void doRemove() {
        DefaultListModel chooseFromModel = (DefaultListModel)_chooseFrom.getModel();
        DefaultListModel listModel = (DefaultListModel)_list.getModel();
        List newItems = new ArrayList();
        int numItems = listModel.size();
        for (int i = 0; i < numItems; i++) {
            // if selected, then add to choose from's model, otherwise keep in
            // listModel
            if (_list.isSelectedIndex(i)) {
                // Removed items are appended to the end of "Choose From", not put back in their
                // original order.
                chooseFromModel.add(listModel.get(i));
            } else {
                newItems.add(listModel.get(i));
            }
        }
        // update the model
        listModel.removeAll();
        for (Object item : newItems) {
            listModel.add(item);
        }
        _list.getSelectionModel().clearSelection();
        this.fireActionPerformed();
    }

    /**
     * Returns a table object from a "Choose From" object.
     *
     * @param chooseFromObject  a Choose From object
     * @return                  a table object from a Choose From object
     */
    protected Persistent toTableObject(Persistent chooseFromObject) {
        return chooseFromObject;
    }

    /**
     * Returns a "Choose From" object from a table object.
     *
     * @param tableObject  a table object
     * @return             a Choose From object from a table object
     */
    protected Persistent toChooseFromObject(Persistent tableObject) {
        return tableObject;
    }

	@Override
	public void addActionListener(BaseActionListener l) {
		// The list is created lazily, so a control with no listeners never allocates it.
		if (this._listeners == null) {
			this._listeners = new ArrayList<BaseActionListener>();
		}
		if (!this._listeners.contains(l)) {
			this._listeners.add(l);
		}
	}

	@Override
	public void removeActionListener(BaseActionListener l) {
		if (this._listeners != null) {
			this._listeners.remove(l);
		}
	}
	
    /**
     * Fire the action listener to notify.
     */
	protected void fireActionPerformed() {
		if (this._listeners != null && !this._listeners.isEmpty()) {
			// The event source is this control, not the list box or button that was clicked.
			ActionEvent e = new ActionEvent(this, "actionPerformed");
			for (BaseActionListener l : this._listeners) {
				l.actionPerformed(e);
			}
		}
	}
	
    /**
     * The Control that shows the "Choose From" and "Chosen" lists/buttons
     */
    private static class AddRemoveListPane
    extends BaseGrid implements BaseActionListener {
    	/** Middle column with the add/remove buttons */
    	private Column _addRemoveCol;
        /** The Choose From list */
        private ListBox _chooseFrom = new BaseListBox();
        /** The "Chosen list */
        private ListBox _list;
        /** Add button */
        private BaseButton _add;
        /** Remove button */
        private BaseButton _remove;
        
        private AddRemoveListControl _listControl;

        /**
         * Constructor
         * @param height Extent of the height
         */
        private AddRemoveListPane(int height) {
            super(3);
            _chooseFrom.setFont(BaseFont.DEFAULT);
            _list = new BaseListBox();
            _list.setFont(BaseFont.DEFAULT);
            // multiple selection
            _chooseFrom.setSelectionMode(ListSelectionModel.MULTIPLE_SELECTION);
            _list.setSelectionMode(ListSelectionModel.MULTIPLE_SELECTION);
            setWidth(new Extent(99, Extent.PERCENT));

            // middle add/remove controls column
            setColumnWidth(1, new Extent(30));
            _chooseFrom.setHeight(new Extent(height));
            _chooseFrom.setWidth(new Extent(300));
            add(_chooseFrom);

            // the middle column (add/remove arrow buttons)
            _addRemoveCol = new Column();
        	_add = new AddArrowButton();
        	// When list listening is off, the buttons start enabled and stay usable without any
        	// selection.
        	if (!ApplicationProperties.shouldListenToList()) {
        		_add.setEnabled(true);
        	}
        	_add.addActionListener(new BaseActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    doAdd();
                }
            });
        	_addRemoveCol.add(_add);
        	
        	_remove = new RemoveArrowButton();
        	if (!ApplicationProperties.shouldListenToList()) {
        		_remove.setEnabled(true);
        	}
        	ColumnLayoutData cld = new ColumnLayoutData();
        	cld.setInsets(new Insets(0, 10, 0, 0));
            _remove.setLayoutData(cld);
        	_remove.addActionListener(new BaseActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    doRemove();
                }
            });
        	_addRemoveCol.add(_remove);
        	
            GridLayoutData gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.CENTERED);
            gld.setInsets(new Insets(10, 0, 10, 0));
            _addRemoveCol.setLayoutData(gld);
            add(_addRemoveCol);

            _list.setHeight(new Extent(height));
            _list.setWidth(new Extent(300));
            Row row = new Row();
            RowLayoutData rld = new RowLayoutData();
            // always fill the rest of its row
            rld.setWidth(new Extent(99, Extent.PERCENT));
            _list.setLayoutData(rld);
            row.add(_list);
            add(row);

            // Trigger the enable state
            if (ApplicationProperties.shouldListenToList()) {
                // Runs before the listeners are added and while both lists are empty, so both
                // buttons start disabled.
                actionPerformed(new ActionEvent(_chooseFrom, "actionPerformed"));
                actionPerformed(new ActionEvent(_list, "actionPerformed"));
            }

            _chooseFrom.setEnabled(true);
            // register the selection listener
            if (ApplicationProperties.shouldListenToList()) {
                _chooseFrom.addActionListener(this);
                _list.addActionListener(this);
            }
        }

		private void setAddRemoveListControl(AddRemoveListControl listControl) {
			this._listControl = listControl;
		}

        final void doAdd() {
        	this._listControl.doAdd();
        }

        final void doRemove() {
        	this._listControl.doRemove();
        }

        /**
         * @param enabled Make the control enabled or disabled.
         */
        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            if (ApplicationProperties.shouldListenToList()) {
                // In listening mode the buttons are always reset to disabled, even when enabling;
                // they come back on only when a list selection event arrives.
                _add.setEnabled(false);
                _remove.setEnabled(false);
            } else {
                _add.setEnabled(enabled);
                _remove.setEnabled(enabled);
            }
        }
        
        @Override
    	public void actionPerformed(ActionEvent e) {
            // Ignored while the pane is disabled, so selection events cannot turn the buttons back
            // on.
            if (isEnabled()) {
                ListBox list = (ListBox)e.getSource();
                if (list.getSelectionModel().isSelectionEmpty()) {
                    if (list == _chooseFrom) {
                        _add.setEnabled(false);
                    } else {
                        _remove.setEnabled(false);
                    }
                } else {
                    if (list == _chooseFrom) {
                        _add.setEnabled(true);
                    } else {
                        _remove.setEnabled(true);
                    }
                }
            }
        }
    }
}
