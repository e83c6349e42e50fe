/*
 * A two-table picker: the left table lists objects that can still be chosen and the right table
 * lists the ones assigned, which form the control's value. setControlValue fills the right table
 * first, then asks the subclass for every candidate and shows only those the right table lacks.
 * The nested grid holds both tables and the ">" and "<" buttons, which call back into doAdd and
 * doRemove to move the selected rows. The caller can also attach two plain lists: the available
 * list gets the moved objects, and the assigned list gets their identifier strings.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PagedObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableRowInterval;

import echopointng.ContainerEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

@SuppressWarnings("serial")
public abstract class AddRemoveControl extends FormControl {
    private BaseTable _chooseFrom;
    private BaseTable _table;
    /**
     * Unfiltered candidates from the last getChooseFromObjects call; it is reread on each
     * setControlValue and filtered against the right table before display.
     */
    private List _chooseFromObjects;
    private List _availableList;  // basically an object cache of _chooseFrom
    private List _assignedList;  // basically an object cache of _table
    
    public AddRemoveControl(BaseTable chooseFrom, BaseTable table, Message chooseFromLabel, Message ivLabel, boolean required) {
        this(chooseFrom, table, chooseFromLabel, ivLabel, required, 400);
    }

    public AddRemoveControl(BaseTable chooseFrom, BaseTable table, Message chooseFromLabel, Message ivLabel, boolean required, int parmHeight) {
        // The form label passed to super is null; ivLabel becomes the right table's title instead.
        // The pane needs a back-reference to this control because its buttons call doAdd and
        // doRemove through it.
        super(ControlType.ADD_REMOVE_TABLES, new AddRemovePane(chooseFrom, table, parmHeight), null, required);
        ((AddRemovePane) getControl()).setAddRemoveControl(this);
        _chooseFrom = chooseFrom;
        
        // Strips both tables down to a bare list with a title, with no actions, searches, queries
        // or options; setAdvanceSearchLinkVisible is called twice on each table.
        _chooseFrom.removeAllDataActions();
        _chooseFrom.setActionBarVisible(false);
        _chooseFrom.setQueriesVisible(false);
        _chooseFrom.setSearchVisible(false);
        _chooseFrom.setQuickSearchVisible(false);
        _chooseFrom.setAdvanceSearchLinkVisible(false);
        _chooseFrom.setTitle(chooseFromLabel);
        _chooseFrom.setAdvanceSearchLinkVisible(false);
        _chooseFrom.setOptionsVisible(false);
        
        _table = table;
        
        _table.removeAllDataActions();
        _table.setActionBarVisible(false);
        _table.setQueriesVisible(false);
        _table.setSearchVisible(false);
        _table.setQuickSearchVisible(false);
        _table.setAdvanceSearchLinkVisible(false);
        _table.setTitle(ivLabel);
        _table.setAdvanceSearchLinkVisible(false);
        _table.setOptionsVisible(false);
        
        // With JUST_SELECT, a click only marks a row, and the pane's selectionChanged then turns
        // the matching button on or off.
        _chooseFrom.setRowSelectionAction(RowSelectionAction.JUST_SELECT);
        _table.setRowSelectionAction(RowSelectionAction.JUST_SELECT);
    }
    
    @Override
    protected Component createViewModeComponent() {
        return getControl();
    }

    /**
     * Returns early while _table is still unset, as it is until the constructor assigns it. A null
     * last value clears the table; an ObjectList refills it; any other type throws.
     */
    @Override
    protected void updateViewModeLabel() {
        if (_table == null) {
            return;
        }
        Object value = getLastValueSet();
        if (value == null) {
            _table.reset();
        }
        else if (value instanceof ObjectList) {
            _table.setObjects((ObjectList) value);
        }
        else {
            throw new RMRuntimeException("Expected an ObjectList, got a " + value.getClass().getName());
        }
    }

    /**
     * The pane shows the chooser column and buttons in every mode but VIEW, so in view mode only
     * the assigned table stays visible.
     */
    @Override
    public void setMode(FormMode mode) {
        super.setMode(mode);
        ((AddRemovePane) getControl()).setMode(mode);
    }

    /**
     * The pane's setEnabled always turns both buttons off; they come back only through a later
     * selectionChanged while the pane is enabled.
     */
    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        ((AddRemovePane) getControl()).setEnabled(editable);
    }
    
    public BaseTable getChooseFrom() {
        return _chooseFrom;
    }
    
    /**
     * This is a reference to the list of objects that are already added to the table.
     * 
     * @param assignedList
     */
    public void setAssignedList(List assignedList) {
        _assignedList = assignedList;
    }
    
    public void setAvailableList(List availableList) {
        _availableList = availableList;
    }
        
    public List getAvailableList() { 
        return _availableList; 
    }
    
    public List getAssignedList() { 
        return _assignedList; 
    }

    public BaseTable getTable() {
        return _table;
    }
    
    // this method needs to return all objects that should be available from the choose from list.
    protected abstract List getChooseFromObjects();
    
    /**
     * Does nothing until setControlValue has loaded the candidates. Example: candidates A, B, C
     * with B already in the right table leaves the left table showing A and C.
     */
    private void resetChooseFromObjects() {
        if (_chooseFromObjects != null) {
            ArrayList<Persistent> alClone = new ArrayList<Persistent>();
            int numChooseFrom = _chooseFromObjects.size();
            for (int ii=0; ii<numChooseFrom; ii++) {
                Persistent chooseFromObject = (Persistent) _chooseFromObjects.get(ii);
                if (!tableContains(chooseFromObject)) {
                    alClone.add(chooseFromObject);
                }
            }
            _chooseFrom.setObjects(new DefaultObjectList(alClone));
        }
    }

    /**
     * This method is called from resetChooseFromObjects() above.  It is used to determine if the
     * given object (which is from the chooseFrom list) is already in the table.
     * 
     * @param parmObject An object from the chooseFrom list.
     * @return
     */
    protected boolean tableContains(Persistent parmObject) {
        // Subclasses can override this when the right table holds converted objects (see
        // toTableObject) that plain containment would not match.
        return _table.contains(parmObject);
    }
    
    @Override
    public void setControlValue(Object obj) {
        // Order matters here: the right table is filled before the candidates are fetched and
        // filtered, because the filtering checks what the right table contains.
        if (obj instanceof PagedObjectList) {
            throw new IllegalArgumentException("PagedList is not supported yet by AddRemoveControl!");
        }
        if (obj == null) {
            _table.reset();
        }
        else if (obj instanceof ObjectList) {
            _table.setObjects((ObjectList) obj);
        }
        else if (obj instanceof Set) {
            // A Set is copied into a new ArrayList, while an ArrayList is only cast and passed on
            // as it is.
            _table.setObjects(new DefaultObjectList(createPersistentObjectList((Set) obj)));
        }
        else if (obj instanceof ArrayList) {
            _table.setObjects(new DefaultObjectList(createPersistentObjectList((ArrayList) obj)));
        }
        else {
            throw new IllegalArgumentException();
        }
        // A paged candidate list is rejected only after the right table has already been updated.
        _chooseFromObjects = getChooseFromObjects();
        if (_chooseFromObjects instanceof PagedObjectList) {
            throw new IllegalArgumentException("PagedList is not supported yet by AddRemoveControl!");
        }
        resetChooseFromObjects();
    }
    
    /**
     * An unchecked cast with no copy: the elements are assumed to be Persistent and are not
     * checked here.
     */
    private static List<Persistent> createPersistentObjectList(ArrayList lst) {
        return (List<Persistent>) lst;
    }
    
    private static List<Persistent> createPersistentObjectList(Set st) {
        return new ArrayList<Persistent>(st);
    }
    
    /**
     * Builds a new list from the right table's rows in display order, so later changes to the list
     * do not reach the table.
     */
    @Override
    protected Object getControlValue() {
        ArrayList objects = new ArrayList();
        int ii=0;
        int numObjects = _table.getRowCount();
        while (ii<numObjects) {
            objects.add(_table.getObject(ii++));
        }
        return objects;
    }

    /**
     * Width is not applied to this control; getWidth always returns null.
     */
    @Override
    public void setWidth(Extent width) {
    }

    @Override
    public Extent getWidth() {
        return null;
    }
    
    /**
     * For each selected row in each selection interval, copies the object into the right table,
     * drops it from the available list, and appends its identifier string to the assigned list.
     * The rows leave the left table in one step at the end.
     */
    protected void doAdd() {
        List linties = _chooseFrom.getSelectionIntervals();
        
        TableRowInterval tableRowInterval;
        for (Object intervalSel : linties) {
            tableRowInterval = (TableRowInterval)intervalSel;
            int start = tableRowInterval.getFirstRow();
            int end = tableRowInterval.getLastRow();
            // Rows are walked from last to first, so an interval of rows 2 to 4 adds rows 4, 3, 2
            // to the right table in that order.
            for (int row=end; row>=start; row--) {
                if (_chooseFrom.isSelected(row)) {
                    Persistent objectToMove = (Persistent) _chooseFrom.getObject(row);
                    _table.addObject(toTableObject(objectToMove));

                    // The available list is treated as a DefaultObjectList, and the object is
                    // removed from its backing list.
                    if (_availableList != null) {
                    	List listOpt = ((DefaultObjectList)_availableList).getObjects();
                    	listOpt.remove(objectToMove);
                    }
                                        
                    // The assigned list stores identifier strings, not the objects themselves;
                    // doRemove looks entries up by that same string.
                    if (_assignedList != null) {
                        _assignedList.add(objectToMove.getIdentifier().toString());
                    }
                }
            }         
        }         
        
        // Removal waits until the loop ends, because removing earlier would shift row indices
        // while the intervals are still being read.
        _chooseFrom.removeRows(linties);
    }

    /**
     * The reverse of doAdd: collects the selected right-table objects in ascending row order,
     * removes their identifier strings from the assigned list, adds the objects to the available
     * list, and then moves them back to the left table.
     */
    protected void doRemove() {
        List intervals = _table.getSelectionIntervals();
        ArrayList<Persistent> objectsToAddToChooseFromTable = new ArrayList<Persistent>();
        TableRowInterval tableRowInterval;

        for (Object intervalSel : intervals) {
            tableRowInterval = (TableRowInterval)intervalSel;
            int start = tableRowInterval.getFirstRow();
            int end = tableRowInterval.getLastRow();

            for (int row=start; row<=end; row++) {
                if (_table.isSelected(row)) {
                    Persistent objectToMove = (Persistent) _table.getObject(row);                        

                    if (_assignedList != null) 
                        _assignedList.remove(_assignedList.indexOf(_table.getObject(row).getIdentifier().toString()));
                                                
                    if (_availableList != null) 
                        _availableList.add(objectToMove);
                                        
                    objectsToAddToChooseFromTable.add(objectToMove);
                }
            }
        }
        
        // The selected rows are removed before the collected objects are re-added to the left
        // table; each one goes through toChooseFromObject.
        _table.removeRows(intervals);
        
        for (Persistent per : objectsToAddToChooseFromTable) {
            _chooseFrom.addObject(toChooseFromObject(per));
        }
    }
    
    /**
     * An identity hook; subclasses may map between the object types the two tables show, and
     * tableContains should agree with the mapping.
     */
    protected Persistent toTableObject(Persistent chooseFromObject) {
        return chooseFromObject;
    }
    
    protected Persistent toChooseFromObject(Persistent tableObject) {
        return tableObject;
    }

    /** Not Supported--Throw this new exception */
    @Override
    public void addActionListener(BaseActionListener actionListener) {
        throw new UnsupportedOperationException();
    }

    /** Not Supported--Throw this new exception */
    @Override
    public void removeActionListener(BaseActionListener actionListener) {
        throw new UnsupportedOperationException();
    }
           
    /**
     * Lays out three grid cells: the scrollable chooser, a narrow column with the buttons, and the
     * scrollable assigned table. It listens to both tables only to keep the buttons in step with
     * their selections.
     */
    private static class AddRemovePane extends BaseGrid implements BaseTableListener {
        private Column _leftCol;
        private Column _addRemoveCol;
        private BaseTable _chooseFrom;
        private BaseTable _table;
        private BaseButton _add;
        private BaseButton _remove;
        private AddRemoveControl _ttc;
        
        private AddRemovePane(BaseTable chooseFrom, BaseTable table, int parmHeight) {
            super(3);
            
            _chooseFrom = chooseFrom;
            _table = table;

            // The two table columns take 49% each, with a fixed 30-pixel strip between them for
            // the buttons.
            setWidth(new Extent(100, Extent.PERCENT));
            setColumnWidth(0, new Extent(49, Extent.PERCENT));
            setColumnWidth(1, new Extent(30));
            setColumnWidth(2, new Extent(49, Extent.PERCENT));

            _leftCol = new Column();
            
            ContainerEx leftContainer = new ContainerEx();
            // A height of zero or less leaves the scroll container's height unset.
            if (parmHeight > 0) {
                leftContainer.setHeight(new Extent(parmHeight));
            }
            leftContainer.setScrollBarPolicy(4);
            leftContainer.setBorder(new Border(1, BaseColor.TABLE_EXTERNAL_BORDER, Border.STYLE_SOLID));
            leftContainer.setInsets(new Insets(1,0,1,0));
            leftContainer.setBackground((Color)Application.getInstance().getStyledProperty(StyledProperty.EVEN_ROW));

            leftContainer.add(chooseFrom);
            _leftCol.add(leftContainer);
            
            GridLayoutData gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.NORTHWEST);
            _leftCol.setLayoutData(gld);
            add(_leftCol);
            // The chooser and buttons start hidden and appear once setMode is called with any mode
            // other than VIEW.
            _leftCol.setVisible(false);
            
            _addRemoveCol = new Column();

            _add = new BaseButton(new Message(">"));
            _add.setWidth(new Extent(20));
            _add.setEnabled(false);
            _add.addActionListener(new BaseActionListener() { 
                @Override public void actionPerformed(ActionEvent e) { doAdd(); }
            });
            _addRemoveCol.add(_add);
            
            _remove = new BaseButton(new Message("<"));
            _remove.setWidth(new Extent(20));
            _remove.setEnabled(false);
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setInsets(new Insets(0,10,0,0));
            _remove.setLayoutData(cld);
            _remove.addActionListener(new BaseActionListener() {
                @Override public void actionPerformed(ActionEvent e) { doRemove(); }
            });
            _addRemoveCol.add(_remove);

            gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.CENTERED);
            gld.setInsets(new Insets(10,0,10,0));
            _addRemoveCol.setLayoutData(gld);
            add(_addRemoveCol);
            _addRemoveCol.setVisible(false);
            
            Column rightCol = new Column();

            ContainerEx rightContainer = new ContainerEx();
            if (parmHeight > 0) {
                rightContainer.setHeight(new Extent(parmHeight));
            }
            rightContainer.setScrollBarPolicy(4);
            rightContainer.setBorder(new Border(1, BaseColor.TABLE_EXTERNAL_BORDER, Border.STYLE_SOLID));
            rightContainer.setBackground((Color)Application.getInstance().getStyledProperty(StyledProperty.EVEN_ROW));
            rightContainer.setInsets(new Insets(1,0,1,0));

            rightContainer.add(table);
            rightCol.add(rightContainer);
            
            gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.NORTHWEST);
            rightCol.setLayoutData(gld);
            add(rightCol);
            
            // Sets the buttons' starting state from each table's current selection before the pane
            // starts listening.
            selectionChanged(new BaseTableEvent(_chooseFrom));
            selectionChanged(new BaseTableEvent(_table));

            _chooseFrom.addListener(this);
            _table.addListener(this);
        }
        
        /**
         * Besides hiding the editing columns, VIEW turns off row selection in both tables, so no
         * selection can switch a button on.
         */
        private void setMode(FormMode mode) {
            if (mode == FormMode.VIEW) {
                _leftCol.setVisible(false);
                _addRemoveCol.setVisible(false);
                _chooseFrom.setSelectable(false);
                _table.setSelectable(false);
            }
            else {
                _leftCol.setVisible(true);
                _addRemoveCol.setVisible(true);
                _chooseFrom.setSelectable(true);
                _table.setSelectable(true);
            }
        }
        
        private void setAddRemoveControl(AddRemoveControl ttc) {
            _ttc = ttc;
        }

        /**
         * A disabled pane ignores selection changes, which leaves both buttons off. Otherwise each
         * button tracks its own table: ">" is on while the chooser has a selected row, and "<" is
         * on while the assigned table has one.
         */
        @Override
        public void selectionChanged(BaseTableEvent e) {
            if (isEnabled()) {
                BaseTable bt = e.getTable();
                if (bt.getSelectionCount() == 0) {
                    if (bt == _chooseFrom) {
                        _add.setEnabled(false);
                    }
                    else {
                        _remove.setEnabled(false);
                    }
                }
                else {
                    if (bt == _chooseFrom) {
                        _add.setEnabled(true);
                    }
                    else {
                        _remove.setEnabled(true);
                    }
                }
            }
        }

        private void doAdd() {
            _ttc.doAdd();
        }
        
        private void doRemove() {
            _ttc.doRemove();
        }

        @Override
        public void newObjectCreated(Persistent parmObject) {
        }

        @Override
        public void tableChanged(BaseTableEvent e) {
        }
        
        @Override
        public void actionPerformed(BaseTableEvent e) {
        }

        @Override
        public void tableStyleChanged(BaseTableEvent e) {
        }
        
        /**
         * Both buttons are turned off even when the pane is being enabled, because their state is
         * only restored by the next selection change.
         */
        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            _add.setEnabled(false);
            _remove.setEnabled(false);
        }
    }    
}
