/*
 * A form control that shows a source table of candidate persistent objects beside a target table
 * holding the control's value, with arrow buttons that move selected rows between them.
 * setControlValue fills the target from a list or set, then asks the subclass for candidates
 * through getChooseFromObjects and shows only those not already in the target. AddRemovePane lays
 * out the grid, enables each button from its table's selection, and sends clicks back to the
 * owning control, so the constructor wires that back-reference before any click can happen.
 * getControlValue reads the target rows back, and the optional available and assigned lists are
 * updated on every move.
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
import com.jalvolio.ui.button.AddArrowButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.RemoveArrowButton;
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
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * Subclasses supply the candidates and may override toTableObject, toChooseFromObject and
 * tableContains to map objects between the two tables.
 */
public abstract class AddRemoveControl
  extends FormControl
{
  private BaseTable _chooseFrom;
  private BaseTable _table;
  /**
   * Full candidate list from the last setControlValue; resetChooseFromObjects filters it against
   * the target table.
   */
  private List _chooseFromObjects;
  /**
   * Optional; doAdd casts it to DefaultObjectList and removes from its getObjects(), while
   * doRemove adds to it directly.
   */
  private List _availableList;
  /**
   * Optional list of identifier strings, each built from getIdentifier().toString().
   */
  private List _assignedList;
  
  /**
   * Uses a default height of 400 for both scrolling containers.
   */
  public AddRemoveControl(BaseTable chooseFrom, BaseTable table, Message chooseFromLabel, Message label, boolean required)
  {
    this(chooseFrom, table, chooseFromLabel, label, required, 400);
  }
  
  public AddRemoveControl(BaseTable chooseFrom, BaseTable table, Message chooseFromLabel, Message label, boolean required, int height)
  {
    // Without this back-reference the pane's button handlers would call doAdd or doRemove on a
    // null control.
    super(ControlType.ADD_REMOVE_TABLES, new AddRemovePane(chooseFrom, table, height), null, required);
    
    ((AddRemovePane)getControl()).setAddRemoveControl(this);
    
    // Strips data actions, search, queries, options and the action bar from both tables so they
    // act only as selection lists; JUST_SELECT makes a row click only select it.
    _chooseFrom = chooseFrom;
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
    
    _table.setTitle(label);
    _table.setAdvanceSearchLinkVisible(false);
    _table.setOptionsVisible(false);
    
    _chooseFrom.setRowSelectionAction(RowSelectionAction.JUST_SELECT);
    _table.setRowSelectionAction(RowSelectionAction.JUST_SELECT);
  }
  
  protected Component createViewModeComponent()
  {
    return getControl();
  }
  
  /**
   * Mirrors the last value into the target table: null clears it, an ObjectList replaces its rows,
   * and any other type throws. Does nothing while _table is unset.
   */
  protected void updateViewModeLabel()
  {
    if (_table == null) {
      return;
    }
    if (getLastValueSet() == null)
    {
      _table.reset();
    }
    else
    {
      if (!(getLastValueSet() instanceof ObjectList)) {
        throw new RMRuntimeException("Expected an ObjectList, got a " + getLastValueSet().getClass().getName());
      }
      _table.setObjects((ObjectList)getLastValueSet());
    }
  }
  
  /**
   * The pane shows or hides the source column and buttons according to the mode.
   */
  public void setMode(FormMode mode)
  {
    super.setMode(mode);
    ((AddRemovePane)getControl()).setMode(mode);
  }
  
  /**
   * The pane's setEnabled also turns both buttons off; they come back on the next selection
   * change.
   */
  public void setEditable(boolean editable)
  {
    super.setEditable(editable);
    ((AddRemovePane)getControl()).setEnabled(editable);
  }
  
  public BaseTable getChooseFrom()
  {
    return _chooseFrom;
  }
  
  public void setAssignedList(List assignedList)
  {
    _assignedList = assignedList;
  }
  
  public void setAvailableList(List availableList)
  {
    _availableList = availableList;
  }
  
  public List getAvailableList()
  {
    return _availableList;
  }
  
  public List getAssignedList()
  {
    return _assignedList;
  }
  
  public BaseTable getTable()
  {
    return _table;
  }
  
  protected abstract List getChooseFromObjects();
  
  /**
   * Does nothing before the first setControlValue. Example: candidates A, B, C with B already in
   * the target leave A and C in the source table.
   */
  private void resetChooseFromObjects()
  {
    if (_chooseFromObjects != null)
    {
      ArrayList<Persistent> currentChoices = new ArrayList();
      int numChooseFrom = _chooseFromObjects.size();
      for (int i = 0; i < numChooseFrom; i++)
      {
        Persistent object = (Persistent)_chooseFromObjects.get(i);
        if (!tableContains(object)) {
          currentChoices.add(object);
        }
      }
      _chooseFrom.setObjects(new DefaultObjectList(currentChoices));
    }
  }
  
  protected boolean tableContains(Persistent chooseFromObject)
  {
    return _table.contains(chooseFromObject);
  }
  
  /**
   * A PagedObjectList is rejected first. null resets the table, an ObjectList is used directly, a
   * Set is copied, an ArrayList is wrapped as is, and any other type, including other List kinds,
   * throws. The source table is then rebuilt from fresh candidates.
   */
  public void setControlValue(Object value)
  {
    if ((value instanceof PagedObjectList)) {
      throw new IllegalArgumentException("PagedList is not supported yet by AddRemoveControl!");
    }
    if (value == null)
    {
      _table.reset();
    }
    else if ((value instanceof ObjectList))
    {
      _table.setObjects((ObjectList)value);
    }
    else if ((value instanceof Set))
    {
      _table.setObjects(new DefaultObjectList(createPersistentObjectList((Set)value)));
    }
    else if ((value instanceof ArrayList))
    {
      _table.setObjects(new DefaultObjectList(createPersistentObjectList((ArrayList)value)));
    }
    else
    {
      throw new IllegalArgumentException();
    }
    _chooseFromObjects = getChooseFromObjects();
    if (_chooseFromObjects instanceof PagedObjectList) {
      throw new IllegalArgumentException("PagedList is not supported yet by AddRemoveControl!");
    }
    resetChooseFromObjects();
  }
  
  /**
   * Returns the caller's list itself, so the table's DefaultObjectList wraps that same list.
   */
  private static List<Persistent> createPersistentObjectList(ArrayList list)
  {
    return list;
  }
  
  /**
   * The copy follows the set's iteration order.
   */
  private static List<Persistent> createPersistentObjectList(Set set)
  {
    return new ArrayList(set);
  }
  
  /**
   * Builds a new list in row order; an empty table gives an empty list, not null.
   */
  protected Object getControlValue()
  {
    ArrayList<Persistent> objects = new ArrayList();
    int numObjects = _table.getRowCount();
    for (int i = 0; i < numObjects; i++) {
      objects.add(_table.getObject(i));
    }
    return objects;
  }
  
  /**
   * Width is ignored and getWidth returns null; the pane sets its own width of 100 percent.
   */
  public void setWidth(Extent width) {}
  
  public Extent getWidth()
  {
    return null;
  }
  
  public void doAddToControl()
  {
    doAdd();
  }
  
  public void doRemoveFromControl()
  {
    doRemove();
  }
  
  /**
   * Each interval is walked from its last row down, so for a selected interval 2..4 the objects
   * reach addObject in the order 4, 3, 2. The source rows are removed only after every interval
   * has been read, which keeps the row indexes valid during the walk.
   */
  protected void doAdd()
  {
    List<TableRowInterval> intervals = _chooseFrom.getSelectionIntervals();
    for (TableRowInterval interval : intervals)
    {
      int firstRow = interval.getFirstRow();
      int lastRow = interval.getLastRow();
      for (int i = lastRow; i >= firstRow; i--) {
        if (_chooseFrom.isSelected(i))
        {
          Persistent object = _chooseFrom.getObject(i);
          _table.addObject(toTableObject(object));
          if (_availableList != null)
          {
            // Removes the first element equal to the object.
            List list = ((DefaultObjectList)_availableList).getObjects();
            list.remove(object);
          }
          if (_assignedList != null) {
            _assignedList.add(object.getIdentifier().toString());
          }
        }
      }
    }
    _chooseFrom.removeRows(intervals);
  }
  
  /**
   * Selected objects are collected before removeRows so that getObject(i) still reads the original
   * row indexes; they go back to the source table only after the target rows are gone.
   */
  protected void doRemove()
  {
    List<TableRowInterval> intervals = _table.getSelectionIntervals();
    ArrayList<Persistent> objectsToAddToChooseFromTable = new ArrayList();
    for (TableRowInterval interval : intervals)
    {
      int firstRow = interval.getFirstRow();
      int lastRow = interval.getLastRow();
      for (int i = firstRow; i <= lastRow; i++) {
        if (_table.isSelected(i))
        {
          Persistent object = _table.getObject(i);
          if (_assignedList != null) {
            // Precondition: the identifier string must be in the list, or indexOf gives -1 and
            // remove(-1) throws IndexOutOfBoundsException.
            _assignedList.remove(_assignedList.indexOf(_table.getObject(i).getIdentifier().toString()));
          }
          if (_availableList != null) {
            _availableList.add(object);
          }
          objectsToAddToChooseFromTable.add(object);
        }
      }
    }
    _table.removeRows(intervals);
    for (Persistent object : objectsToAddToChooseFromTable) {
      _chooseFrom.addObject(toChooseFromObject(object));
    }
  }
  
  /**
   * Identity mappings by default; the object moved is the one shown in the other table.
   */
  protected Persistent toTableObject(Persistent chooseFromObject)
  {
    return chooseFromObject;
  }
  
  protected Persistent toChooseFromObject(Persistent tableObject)
  {
    return tableObject;
  }
  
  /**
   * Listener registration is rejected for this control.
   */
  public void addActionListener(BaseActionListener l)
  {
    throw new UnsupportedOperationException();
  }
  
  public void removeActionListener(BaseActionListener l)
  {
    throw new UnsupportedOperationException();
  }
  
  /**
   * A three-column grid holding the source table, the arrow buttons and the target table; it
   * listens to both tables to keep the buttons in step with their selections.
   */
  private static class AddRemovePane
    extends BaseGrid
    implements BaseTableListener
  {
    private Column _leftCol;
    private Column _addRemoveCol;
    private BaseTable _chooseFrom;
    private BaseTable _table;
    private BaseButton _add;
    private BaseButton _remove;
    private AddRemoveControl _ttc;
    
    private AddRemovePane(BaseTable chooseFrom, BaseTable table, int height)
    {
      super(3);
      
      _chooseFrom = chooseFrom;
      
      _table = table;
      
      // 49 percent plus 30 pixels plus 49 percent fills the full width.
      setWidth(new Extent(100, Extent.PERCENT));
      setColumnWidth(0, new Extent(49, Extent.PERCENT));
      setColumnWidth(1, new Extent(30));
      setColumnWidth(2, new Extent(49, Extent.PERCENT));
      
      _leftCol = new Column();
      
      ContainerEx leftContainer = new ContainerEx();
      if (height > 0) {
        leftContainer.setHeight(new Extent(height));
      }
      leftContainer.setScrollBarPolicy(4);
      leftContainer.setFocusTraversalParticipant(false);
      
      leftContainer.setBorder(new Border(1, BaseColor.TABLE_EXTERNAL_BORDER, Border.STYLE_SOLID));
      leftContainer.setInsets(new Insets(1, 0, 1, 0));
      leftContainer.setBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.EVEN_ROW));
      leftContainer.add(chooseFrom);
      _leftCol.add(leftContainer);
      GridLayoutData gld = new GridLayoutData();
      gld.setAlignment(BaseAlignment.NORTHWEST);
      _leftCol.setLayoutData(gld);
      add(_leftCol);
      // The source column and buttons start hidden; setMode shows them in any mode but VIEW.
      _leftCol.setVisible(false);
      
      _addRemoveCol = new Column();
      _add = new AddArrowButton();
      _add.addActionListener(new BaseActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Routes through _ttc, which is set only by setAddRemoveControl.
          AddRemoveControl.AddRemovePane.this.doAdd();
        }
      });
      _addRemoveCol.add(_add);
      _remove = new RemoveArrowButton();
      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setInsets(new Insets(0, 10, 0, 0));
      _remove.setLayoutData(cld);
      _remove.addActionListener(new BaseActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          AddRemoveControl.AddRemovePane.this.doRemove();
        }
      });
      _addRemoveCol.add(_remove);
      gld = new GridLayoutData();
      gld.setAlignment(BaseAlignment.CENTERED);
      gld.setInsets(new Insets(10, 0, 10, 0));
      _addRemoveCol.setLayoutData(gld);
      add(_addRemoveCol);
      _addRemoveCol.setVisible(false);
      
      Column rightCol = new Column();
      ContainerEx rightContainer = new ContainerEx();
      if (height > 0) {
        rightContainer.setHeight(new Extent(height));
      }
      rightContainer.setScrollBarPolicy(4);
      rightContainer.setFocusTraversalParticipant(false);
      
      rightContainer.setBorder(new Border(1, BaseColor.TABLE_EXTERNAL_BORDER, Border.STYLE_SOLID));
      rightContainer.setBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.EVEN_ROW));
      rightContainer.setInsets(new Insets(1, 0, 1, 0));
      rightContainer.add(table);
      rightCol.add(rightContainer);
      gld = new GridLayoutData();
      gld.setAlignment(BaseAlignment.NORTHWEST);
      rightCol.setLayoutData(gld);
      add(rightCol);
      
      // Syncs the buttons with the current selections before the listeners are added; with nothing
      // selected, both buttons start disabled.
      selectionChanged(new BaseTableEvent(_chooseFrom));
      selectionChanged(new BaseTableEvent(_table));
      
      _chooseFrom.addListener(this);
      _table.addListener(this);
    }
    
    /**
     * VIEW hides the source column and buttons and makes both tables unselectable; every other
     * mode reverses all four settings.
     */
    private void setMode(FormMode mode)
    {
      if (mode == FormMode.VIEW)
      {
        _leftCol.setVisible(false);
        _addRemoveCol.setVisible(false);
        _chooseFrom.setSelectable(false);
        _table.setSelectable(false);
      }
      else
      {
        _leftCol.setVisible(true);
        _addRemoveCol.setVisible(true);
        _chooseFrom.setSelectable(true);
        _table.setSelectable(true);
      }
    }
    
    private void setAddRemoveControl(AddRemoveControl ttc)
    {
      _ttc = ttc;
    }
    
    /**
     * Ignored while the pane is disabled, so the buttons stay off as setEnabled left them. An
     * empty selection turns off the button for that table: Add for the source, Remove for the
     * target.
     */
    public void selectionChanged(BaseTableEvent e)
    {
      if (isEnabled())
      {
        BaseTable table = e.getTable();
        if (table.getSelectionCount() == 0)
        {
          if (table == _chooseFrom) {
            _add.setEnabled(false);
          } else {
            _remove.setEnabled(false);
          }
        }
        else if (table == _chooseFrom) {
          _add.setEnabled(true);
        } else {
          _remove.setEnabled(true);
        }
      }
    }
    
    final void doAdd()
    {
      _ttc.doAdd();
    }
    
    final void doRemove()
    {
      _ttc.doRemove();
    }
    
    /**
     * Both buttons are turned off even when enabling; selectionChanged switches them back on once
     * a table reports a selection.
     */
    public void setEnabled(boolean enabled)
    {
      super.setEnabled(enabled);
      _add.setEnabled(false);
      _remove.setEnabled(false);
    }
    
    /**
     * The other table callbacks need no handling here.
     */
    public void tableChanged(BaseTableEvent e) {}
    
    public void tableStyleChanged(BaseTableEvent e) {}
    
    public void actionPerformed(BaseTableEvent e) {}
    
    public void newObjectCreated(Persistent object) {}
  }
  
  /**
   * The attribute is the inverse of editable: editable true sets aria-disabled to "false".
   */
  protected void setAriaEditableProperties(boolean editable)
  {
    String elementAttrValue = editable ? "false" : "true";
    setAriaPropertiesToTargetComponents("aria-disabled", elementAttrValue);
  }
}
