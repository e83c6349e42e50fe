/*
 * Edits one category inside the hierarchy form and decides which controls, tabs and data actions
 * are shown. It bases this on the category's data source, its record state, and whether the
 * category is new. setObject configures visibility after construction. saveChanges then follows
 * either a batch-job path or an interactive path, and applyChanges refreshes fields derived from
 * the parent. commitChanges, discontinue and activate pass master categories to
 * DataSourceProcessorManager. Record state 2 is used with status Discontinued and state 0 with
 * status Active.
 */
package com.jalvolio.app.mdm.category;

import com.jalvolio.app.mdm.hierarchy.HierarchyForm;
import com.jalvolio.app.mdm.hierarchy.HierarchyPopupListControl;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.job.JobThread;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.service.AbstractFormServiceFactory;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.table.BaseTable;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.Component;

public class CategoryForm extends HierarchyForm
{
	private SelectControl _dataSourceCtrl = null;
	
	/**
	 * Popup limited to master categories; saveChanges copies the selected category's vsmId onto
	 * this one.
	 */
	private HierarchyPopupListControl _masterRecordCtrl = null;
	private FormControl _vsmIdCtrl = null;
	
	private HierarchyPopupListControl _parentCtrl = null;
	
	private RelatedTableTab _sourceRecordsRelatedTab = null;
	
	public CategoryForm()
	{
		this(false);
	}
	
	public CategoryForm(boolean isCreate) 
	{
		super(Category.DEFINITION, false, isCreate, true);
		
		
		initFormControls();
	}
	
	
	/**
	 * Controls are added in order: parent, translatable keywords, data source, master record,
	 * vsmId, then the source-records tab. setFormForUserLanguage runs only after all of them
	 * exist.
	 */
	private void initFormControls()
	{
		// parent
		_parentCtrl = getParentHierarchyControl();
		
		// translatable
		addTranslatableField(Category.DEFINITION,"keywords");
		
		// data source
		_dataSourceCtrl = (SelectControl)addControl(Category.DATA_SOURCE);
			// Options are loaded here so they exist before setObject assigns a value from them.
			populateValidDataSources();
			
		// automatically set the vsmId field when a master category is selected
		_masterRecordCtrl = new HierarchyPopupListControl(Category.MASTER_RECORD.getColumnLabel(), false, Category.DEFINITION, DataSource.getMaster());
			addControl(Category.MASTER_RECORD, _masterRecordCtrl);
		_vsmIdCtrl = addControl(Category.VSM_ID);
		
		_sourceRecordsRelatedTab = new CategorySourceRecordTab();
		addRelatedTab(_sourceRecordsRelatedTab);
		
		setFormForUserLanguage();
	}
	
	
	/*
	 * @see com.jalvolio.app.mdm.HierarchyForm#setObject(com.jalvolio.or.Persistent)
	 */
	@Override
	public void setObject(Persistent object) 
	{
		super.setObject(object);
		
		getDeleteAction().setVisible(false);

		Category category = (Category)object;
		
		DataSource dataSource = null;
			
		boolean hasMapped = false;
		// Finding any source record from an external data source hides the discontinue action. The
		// loop stops at the first such record.
		Set<Category> s = category.getSourceRecords();
		for(Category c : s) {
			if ( c.getDataSource().isExternal() == true ) {
				hasMapped = true;
				break;
			}
		}
	
		/*if not mapped then discontinue action available else not available. */
        if ( hasMapped == true ) {
        	getDataAction(DiscontinueCategoryAction.class).setVisible(false);
        }
		
		removeListener(getDeleteAction());
		
		/* If the category is discontinued, only the activate action stays visible
		 * for master categories; all other data actions are hidden.*/
		if(category.getRecordState().equals(2))
		{			
			dataSource = category.getDataSource();
			if(dataSource != null && dataSource.isMaster()) {
						
				// Only buttons wrapping an ActivateCategoryAction stay visible. Every other
				// data-action component is hidden, including components that are not buttons.
				for(Component component : getDataActions())
				{
					if(component instanceof ActionButton && (((ActionButton)component).getAction()) instanceof ActivateCategoryAction )
						component.setVisible(true);
					else
						component.setVisible(false);
				}		
			}
		}

		/*
		 * when user clicks on Category link on the dashboard, 
		 * we need to by default set the selected value for data source to 'Master'...
		 * Also apply similar behaviour for Category CREATE NEW
		 */
		dataSource = null;
		_dataSourceCtrl.setEditable(false);
		if(category != null && category.getId() == null)
		{
			// Batch jobs and service requests use the data source already set on the form, for
			// example by CategoryTable.createDefaultForm, and fall back to the category's own; the
			// field is then required. Interactive creation always defaults to the master data
			// source.
			if(Thread.currentThread() instanceof JobThread || isServiceRequest())
			{
				dataSource = getDataSource();
				
				if ( dataSource == null )
					dataSource = category.getDataSource();
				
				_dataSourceCtrl.setValue(dataSource );
				
				_dataSourceCtrl.setRequired(true);
			}
			else
			{
				_dataSourceCtrl.setValue(DataSource.getMaster());
			}			
			_vsmIdCtrl.setVisible(false);
			_sourceRecordsRelatedTab.setVisible(false);
			_masterRecordCtrl.setVisible(false);
		}
		else
		{
			// when user clicks on a master category, set the visibility of vsmid tree attribute
			dataSource = category.getDataSource();
			// Master categories show their vsmId and source records but hide the master link. For
			// other data sources the master-record control keeps whatever visibility it already
			// had.
			if(dataSource != null && dataSource.isMaster())
			{
				_vsmIdCtrl.setVisible(true);
				_sourceRecordsRelatedTab.setVisible(true);
				_masterRecordCtrl.setVisible(false);
			}
			else
			{
				_vsmIdCtrl.setVisible(false);
				_sourceRecordsRelatedTab.setVisible(false);
			}
				
			
			setDataSource(dataSource);
			 
		}//end else
		
		// Restricts the parent picker to the same data source. On the new-category path this value
		// can be null when neither the form nor the category has one.
		_parentCtrl.setDataSource(dataSource);
		
		postRenderForm();
	}
	
	/**
	 * Keeps only master or internal data sources among those with a category publish option.
	 * Boolean.TRUE.equals treats a null internal flag as not internal.
	 */
	private void populateValidDataSources() {
		
		_dataSourceCtrl.removeAllOptions();
		List<DataSource> dataSources = DataSource.getDataSourcesWithPublishOption(Category.DEFINITION);
		
		for(DataSource ds : dataSources) {
			if(!ds.isMaster() && !Boolean.TRUE.equals(ds.isIsInternal()))
				continue;
			
			_dataSourceCtrl.addOption(ds, new Message(ds.toDisplay()));
		}
		
	}
	
	
	/*
	 * @see com.jalvolio.ui.form.BusinessObjectForm#commitChanges()
	 */
	public void commitChanges()
	throws PersistenceException
	{
		// After the base commit, the category is marked Active, and only master categories go to
		// the processor.
		super.commitChanges();
		
		Category category = (Category)getObject();
		
		category.setStatus("Active");
		
		if(category.getDataSource().isMaster())
			DataSourceProcessorManager.getInstance().process(category);		
	}


	@Override
	protected void doPostSaveChanges(boolean updating) throws RMException 
	{
		super.doPostSaveChanges(updating);
		close();
	}


	/**
	 * Uses CategoryChildrenTab whatever definition is passed in.
	 */
	protected void addHierarchyChildrenTab(
			BusinessObjectDefinition<? extends Persistent> bod) 
	{
		
		RelatedTableTab childrenTab = new CategoryChildrenTab();
		addRelatedTab(childrenTab);
	}
	
	/**
	 * Lists child categories through the PARENT back reference. Its table must be a CategoryTable
	 * because populateTable casts to it.
	 */
	private static class CategoryChildrenTab extends RelatedTableTab
	{
		public CategoryChildrenTab()
		{
			super(Category.CHILDREN);
			setBackReference(Category.PARENT);
		}
		
		protected void populateTable(BaseTable table, Persistent object)
		{
			DataSource ds = ((Category)object).getDataSource();
			((CategoryTable)table).setDataSource(ds);
			
			table.removeAllQueries();
			
			ObjectQuery<? extends Persistent> query = getQuery(object);
			if(getBusinessObjectDefinition() != null)
			{
				boolean isDiscontinued = ((Category)object).getRecordState().equals(2);
				
				ObjectQuery<? extends Persistent> rls = getBusinessObjectDefinition().getRowLevelSecurity();
				// Row-level security adds its where clause, adds its ordering only when the
				// relation query has none, and applies distinct. For a discontinued category
				// (state 2), logically deleted rows are included and the table loses its data
				// actions. The combined query then becomes the table's row-level security before
				// the default query runs.
				if(rls != null)
				{
					if(rls.getWhere() != null) 
						query = query.where(rls.getWhere());
		
					if(query.getOrderBy() == null && rls.getOrderBy() != null)
						query = query.orderBy(rls.getOrderBy());
					
					if(rls.isDistinct())
						query.setDistinct(true);
					
					if(isDiscontinued)
					{
						query.setShowLogicalDeletes(true);
						table.removeAllDataActions();
					}
				}
			}
			
			table.setRowLevelSecurity(query);
			
			table.executeDefaultQuery();
			
			setDefaults(table, object);
		}
	}
	
	/**
	 * Lists the records mapped to this category. It removes data actions before every population
	 * and otherwise builds its query exactly as CategoryChildrenTab does.
	 */
	private static class CategorySourceRecordTab extends RelatedTableTab
	{
		public CategorySourceRecordTab()
		{
			super(Category.SOURCE_RECORDS);
		}
		
		protected void populateTable(BaseTable table, Persistent object)
		{
			DataSource ds = ((Category)object).getDataSource();
			((CategoryTable)table).setDataSource(ds);
			((CategoryTable)table).removeAllDataActions();
			
			table.removeAllQueries();
			
			ObjectQuery<? extends Persistent> query = getQuery(object);
			if(getBusinessObjectDefinition() != null)
			{
				boolean isDiscontinued = ((Category)object).getRecordState().equals(2);
				
				ObjectQuery<? extends Persistent> rls = getBusinessObjectDefinition().getRowLevelSecurity();
				if(rls != null)
				{
					if(rls.getWhere() != null) 
						query = query.where(rls.getWhere());
		
					if(query.getOrderBy() == null && rls.getOrderBy() != null)
						query = query.orderBy(rls.getOrderBy());
					
					if(rls.isDistinct())
						query.setDistinct(true);
					
					if(isDiscontinued)
					{
						query.setShowLogicalDeletes(true);
						table.removeAllDataActions();
					}
				}
			}
			
			table.setRowLevelSecurity(query);
			
			table.executeDefaultQuery();
			
			setDefaults(table, object);
		}
	}		
    
	/**
	 * Sets state 2 and status Discontinued, sends master categories to the processor, then
	 * refreshes the form.
	 */
	@Override
    public void discontinue(Persistent object) {
            Category category = (Category)object;
            category.setRecordState(2);
			category.setStatus("Discontinued");
            
            if(category.getDataSource().isMaster())
                    DataSourceProcessorManager.getInstance().process(category);
            
            doRefresh();
    }

	@Override
	public void saveChanges() throws ValidationException, PersistenceException, RMException
	{
		// In a batch job the controls hold imported values, and the code plus data source act as
		// the lookup key. A result of 0 from isCreateOrUpdate is treated as a create when language
		// fields are processed.
		if(Thread.currentThread() instanceof JobThread)
		{
			AbstractFormService<Persistent> abstractFormService = 
								AbstractFormServiceFactory.getInstance().getFormService(getBusinessObjectDefinition());
			
			HashMap<String,Object> _lookupValuesByAttributeName = new HashMap<String,Object>();
            _lookupValuesByAttributeName.put(Category.CODE.getName() ,  getControl(Category.CODE).getValue());
            _lookupValuesByAttributeName.put(Category.DATA_SOURCE.getName(), getControl(Category.DATA_SOURCE).getValue());
            
            boolean isCreate = abstractFormService.isCreateOrUpdate(_lookupValuesByAttributeName) == 0;
            
            processBatchImportsLanguageFields(isCreate);
		}
		else
		{
		// While the master-record control is visible, vsmId follows the selected master and is
		// cleared when none is selected.
		if(_masterRecordCtrl.isVisible())
		{
			Category category = (Category)getObject();
			Category masterCategory = (Category)_masterRecordCtrl.getValue();
			if(masterCategory != null)
				category.setVsmId(masterCategory.getVsmId());
			else
				category.setVsmId(null);
		}
		
		processUILanguageFields();
		}
    } 

	/*
	 * The level and the level1..level5 ancestors follow the parent, in the form as in batch uploads.
	 */
	@Override
	public void applyChanges() throws ValidationException
	{
		super.applyChanges();
		((Category)getObject()).updateParentInfo();
	}

	@Override
	public void activate(Persistent object) {
		Category category = (Category)object;
		category.setRecordState(0);
		category.setStatus("Active");
		
		if(category.getDataSource().isMaster())
		{
			DataSourceProcessorManager.getInstance().process(category);
		}
	}
	
	
	/*
	 * validate controls
	 */
	public void validateControls() throws ValidationException
	{
		super.validateControls();
		
		// Counts the chosen parent and its ancestors, stopping once the count passes 10. Example:
		// a parent with 9 ancestors ends at level 10 and passes, while one with 10 ancestors
		// reaches 11 and is rejected.
		Category parent = (Category)(getControl(Category.PARENT).getValue());
		if(parent != null)
		{
			int level = 1;
			while(level <= 10)
			{
				parent = parent.getParent();
				
				if(parent != null)
					level++;
				else
					break;
			}
			
			if(level > 10)
				throw new ValidationException(MessageVSM.CATEGORY_LEVEL_CANNOT_BE_MORE_THAN_10);
		}
	}
	
	
	protected Message getObjectDetailsMessage()
	{
		return MessageVSM.CATEGORY_DETAILS;
	}
}
