package com.jalvolio.ui.form.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;

/**
 * Group which contains a table.
 **/
public class TableControlGroup extends CollapsableControlGroup implements BaseTableListener
{
   /**
    * Business object definition for the table.
    **/
   private BusinessObjectDefinition<? extends Persistent> _bod;
   
   /**
    * Attribute for back reference, used to populate table insertions.
    **/
   private Attribute _backReference;
   
   /**
    * Table contained in the group.
    **/
   private BaseTable _table;

   /**
    * Modes to use for the embedded table in edit and view mode.
    **/
   private TableMode _tableEditMode = TableMode.FORM_INSERT_DELETE;
   private TableMode _tableViewMode = TableMode.FORM_VIEW;
   
   /**
    * Creates a new TableControlGroup with the specified title and table.
    *
    * @param  title  title
    * @param  table  table
    **/
   public TableControlGroup(Message title, BaseTable table)
   {
      this(null, title, table, false);
   }
   
   /**
    * Passes no form; the group is built without an owning form.
    */
   public TableControlGroup(BaseForm form, Message title, BaseTable table)
   {
      this(form, title, table, false);
   }
   
   /**
    * Creates a new TableControlGroup which expects a BOD that will get lazily
    * initialized when necessary, and the attribute to automatically populate in
    * inserted objects.
    *
    * @param  bod                 business object definition for the table
    * @param  backReference       back reference attribute
    * @param  initiallyCollapsed  initially collapsed
    **/
   protected TableControlGroup(BusinessObjectDefinition<? extends Persistent> bod, Attribute backReference, boolean initiallyCollapsed)
   {
      this(null, bod, backReference, initiallyCollapsed);
   }
   
   /**
    * Lazy constructor. No table is created here; setRestored builds and populates one from the BOD
    * on first restore.
    */
   protected TableControlGroup(BaseForm form, BusinessObjectDefinition<? extends Persistent> bod, Attribute backReference, boolean initiallyCollapsed)
   {
      super(form, Message.BLANK, 1, BaseAlignment.WEST, initiallyCollapsed);
      _bod = bod;
      _backReference = backReference;
   }
   
   /**
    * Creates a new TableControlGroup with the specified title and table.
    *
    * @param  title               title
    * @param  table               table
    * @param  initiallyCollapsed  initially collapsed
    **/
   public TableControlGroup(Message title, BaseTable table, boolean initiallyCollapsed)
   {
	   this(null, title, table, initiallyCollapsed);
   }
   
   /**
    * Main table constructor. The BOD is taken from the supplied table, so setObject will drop this
    * table and rebuild it through createTable unless that BOD is null.
    */
   public TableControlGroup(BaseForm form, Message title, BaseTable table, boolean initiallyCollapsed)
   {   
      super(form, title, 1, BaseAlignment.WEST, initiallyCollapsed);
      _table = table;
      // Throws NullPointerException if table is null.
      _bod = _table.getBusinessObjectDefinition();
      // Adds the table as the group's only control, removing any earlier controls.
      setTable(table);
      if(!initiallyCollapsed)
      {
         // The table already exists, so restoring only applies group state and hides the advanced
         // search link; populateTable is not run.
         setRestored();
      }
   }
   
   public void setTableEditMode(TableMode tableEditMode)
   {
      // Edit mode must be one of the form table modes; anything else, including null, throws.
      if(tableEditMode != TableMode.FORM_INSERT_DELETE &&
         tableEditMode != TableMode.FORM_ADD_REMOVE &&
         tableEditMode != TableMode.FORM_EDIT &&
         tableEditMode != TableMode.FORM_VIEW &&
         tableEditMode != TableMode.FORM_VIEW_DO_NOTHING)         
         
      {
         throw new RMRuntimeException("Invalid table mode specified: " + tableEditMode);
      }
      _tableEditMode = tableEditMode;
   }
   
   public void setTableViewMode(TableMode tableViewMode)
   {
      // View mode only accepts the two read-only form modes.
      if(tableViewMode != TableMode.FORM_VIEW &&
         tableViewMode != TableMode.FORM_VIEW_DO_NOTHING)
      {
         throw new RMRuntimeException("Invalid table mode specified: " + tableViewMode);
      }
      _tableViewMode = tableViewMode;
   }
   
   /**
    * Does nothing; the group holds only the table.
    **/
   @Override
   protected void initControls() {}
   
   @Override
   public void setMode(FormMode mode)
   {
	   super.setMode(mode);
	   switch(mode)
	   {
	   	case VIEW:
	   		setTitle(getTitle(getObject()));
	   		if(_table != null)
	   			_table.setMode(_tableViewMode);
	   		break;
	   	case CONFIGURATION:
	   		setVisible(false);
	   		break;
	   	default:
	   		// Modes other than VIEW and CONFIGURATION expand the group, which forces table
	   		// creation through setRestored before the mode is applied.
	   		if(isCollapsed())
	   			setRestored();
	   		if(_table != null)
	   			_table.setMode(_tableEditMode);	           
	   		// Only EDIT hides the table options; other edit-like modes keep them.
	   		if(_table != null && mode.equals(FormMode.EDIT))
	   			_table.setOptionsVisible(false);
	           break;
	   }
   }
   
   /**
    * Replaces the subject.
    **/
   @Override
   public void setObject(Persistent object)
   {
      super.setObject(object);
      // Captured before removeAllControls so the previous collapsed state can be restored
      // afterwards.
      boolean wasCollapsed = isCollapsed();
      removeAllControls();
      // With a BOD the table is discarded so the next restore builds one for the new object.
      // Without a BOD the manually supplied table is kept, but it is no longer a control of the
      // group.
      if(_bod != null)
         _table = null; // if table was initiated manually leave it here
      updateTitle();
      if(!wasCollapsed)
         setRestored();      
   }

   
   @Override
   public void setRestored()
   {
      // Only a newly created table is populated; an existing table keeps its rows and queries.
      boolean populateTable = false;
      if(_table == null)
      {
         _table = createTable();
         addControl(_table);
         populateTable = true;
      }
      // Restoring must come before populating so the query runs against a displayed table.
      super.setRestored();
      if(populateTable)
         populateTable(); // called after the group has been restored
      // Runs on every restore, so the advanced search link stays hidden even for a table that was
      // supplied from outside.
      _table.setAdvanceSearchLinkVisible(false);
   }
   
   /**
    * Populates the table based on the current object.
    **/
   protected void populateTable()
   {
      _table.removeAllQueries();
      
      // get current object
      Persistent object = getObject();

      // get query
      ObjectQuery<? extends Persistent> query = getQuery(object);
      // An unnamed query, or one named "Undefined", gets a generic "all objects" name based on the
      // plural of its target.
      if(query.getName() == null || query.getName().equalsIgnoreCase("Undefined"))
         query.setName(Message.ALL_OBJECTS.args(query.getFrom().getPlural()));
      // Calls getQuery, which throws unless a subclass overrides it, so the lazy constructors need
      // a subclass.
      _table.setRowLevelSecurity(query);
      
      // apply query
      _table.executeDefaultQuery();
   }
   
   public BaseTable getTable()
   {
      return _table;
   }
   
   /**
    * Replaces the table with the specified table.
    *
    * @param  table  table
    **/
   public void setTable(BaseTable table)
   {
      // Replacing the table removes every control in the group and updates the _table field.
      removeAllControls();
      _table = table;
      addControl(table);
   }
   
   /**
    * Creates a table given the object and businessobjectdefinition.
    *
    * @return  table
    **/
   protected BaseTable createTable()
   {
      // Without a BOD, a table supplied through the constructor is reused instead of building a
      // new one.
      if(_bod == null && _table != null)
         return _table; // if table was initated manually use it
      
      // create table
      BaseTable table = null;
      // If _bod is null and no table was supplied, this throws NullPointerException.
      if(getObject() != null)
         table = _bod.createTable(getObject());
      else
         table = _bod.createDefaultTable();
      // FORM_EDIT shows every row; a page size of 0 means no paging.
      if(_tableEditMode == TableMode.FORM_EDIT)
         table.setPageSize(0); // show all
      else
         table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
      // Before any mode has been set, the table starts in view mode.
      if(getMode() != null && getMode() != FormMode.VIEW)
         table.setMode(_tableEditMode);
      else
    	  table.setMode(_tableViewMode);

      // clear queries
      table.removeAllQueries();
      
      // set back reference if necessary
      if(_backReference != null)
         table.setDefault(_backReference, getObject());      
      
      // add listener for table changes
      table.addListener(this);
      
      // hide edit all link if object is unsaved
      if(getForm() == null || getForm().getObject() == null || !getForm().getObject().isSaved())
         table.setEditAllApplicable(false);
      
      return table;
   }
   
   /**
    * Restores the group and inserts a new record into the table.
    **/
   public void doInsert()
   {
      // Restoring guarantees _table is non-null before the insert.
      setRestored();
      _table.doInsert();
   }
   
   /**
    * Returns the query to apply to the table.
    *
    * @param  object  owner object
    * @return         query
    **/
   protected ObjectQuery<? extends Persistent> getQuery(Persistent object)
   {
      // Subclasses that build their table from a BOD must override this.
      throw new UnsupportedOperationException("Subclasses are supposed to override this");
   }
   
   /**
    * Returns the title given the subject.
    *
    * @param  object  object
    * @return         title
    **/
   protected Message getTitle(Persistent object)
   {
      return getTitle();
   }
   
   /**
    * Event types 1 to 4 refresh the title; all other types are ignored.
    */
   public void tableChanged(BaseTableEvent e)
   {
      switch(e.getType())
      {
         // event types that affect the title
         case 1:
         case 2:
         case 3:
         case 4:
            updateTitle();
         break;
         default:
         break;
      }
   }
   public void tableStyleChanged(BaseTableEvent e){}
   public void newObjectCreated(Persistent object){}
   public void selectionChanged(BaseTableEvent e){}
   public void actionPerformed(BaseTableEvent e){}



   
   @Override
   public void convertToCurrency(Currency currency)
   {
      super.convertToCurrency(currency);
   }
   
   /**
    * Computes and sets the title based on the current object.
    **/
   private void updateTitle()
   {
      setTitle(getTitle(getObject()));
   }


   @Override
   public void validateControls() throws ValidationException {
      if(_table!=null){
         _table.validateControls();
      }
   }
   
	/**
	 * The flag is ignored; validation always delegates to the table.
	 */
	public void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException {
		validateControls();
	}


	@Override
	public void applyChanges(Persistent object) {
	   if(_table!=null){
	      _table.applyChanges();
	   }		
	}


	@Override
	public void saveOrUpdate(Persistent object) throws PersistenceException {
	   if(_table!=null){
	      _table.saveOrUpdate();
	   }			
	}


	/**
	 * Always false, so the group is never treated as empty.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}
}
