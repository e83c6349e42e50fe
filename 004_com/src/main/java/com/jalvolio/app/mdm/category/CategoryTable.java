/*
 * Lists categories and creates their forms, adapting the available actions to the data source of a
 * query or of an enclosing form. search(query, forceRefresh) chooses actions and filters popup
 * queries before delegating. createDefaultForm resolves a data source before calling setObject.
 * createSearchControl narrows the data-source and status pickers. Data sources are looked up from
 * the row-level security query, from the table's own setting, or from the nearest enclosing
 * CategoryForm.
 */
package com.jalvolio.app.mdm.category;

import com.jalvolio.app.mdm.hierarchy.HierarchyTable;
import com.jalvolio.app.mdm.hierarchy.HierarchyTranslationManager;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.io.Serializable;
import java.util.List;

import nextapp.echo2.app.Component;

public class CategoryTable extends HierarchyTable
{
	public CategoryTable()
	{
		// Adds description and keywords columns in the user's language, each labelled by its base
		// attribute, plus data source and vsmId columns.
		super(Category.DEFINITION, true, null, new String[]{"category"});
		String currLangSuffix = 
			HierarchyTranslationManager.getInstance().getUserLanguageSuffix();
		addColumn(Category.DEFINITION.getAttribute("description"+currLangSuffix), 
					Category.DEFINITION.getAttribute("description").getColumnLabel());
		addColumn(Category.DEFINITION.getAttribute("keywords"+currLangSuffix), 
				Category.DEFINITION.getAttribute("keywords").getColumnLabel());
		addColumn(Category.DATA_SOURCE, false);
		addColumn(Category.VSM_ID, false);
		removeDeleteAction();
		
		setPreserveSelectionsAcrossPages(true);
		//represents the number of records above where the "select all" button will be shown
		setSelectAllRowsThreshold(500);
	}


	/*
	 * @see RMTable#search(com.jalvolio.or.ObjectQuery)
	 */
	public <E extends Persistent> void search(ObjectQuery<E> query)
	{
		// Edit-all is marked applicable only for a query on the master data source.
		DataSource dataSource = getDataSourceFromQuery(query);
		
		setEditAllApplicable((dataSource != null && dataSource.isMaster()));
		
		super.search(query);
	}
	
	protected BaseForm createDefaultForm(Persistent object)
	{
		// A new object (null id) takes its data source from the table's row-level security. For
		// example, a new subcategory created inside a CategoryForm falls back to that form's data
		// source.
		boolean isCreate = (object.getValue("id") == null);		
		CategoryForm form = new CategoryForm(isCreate);
		
		DataSource dataSource = null;
		if(isCreate) 
			dataSource = getDataSourceFromQuery(getRowLevelSecurity());
		else 
			dataSource = ((Category)object).getDataSource();
		
		//When creating a new subcategory from form, set the datasource 
		//we must know the parents data source 
		if(dataSource == null) 
			dataSource = getParentCategoryDataSource();
		
		// Must precede setObject, which reads the form's data source for new records created by
		// jobs or service requests.
		form.setDataSource(dataSource);
		
		if(dataSource != null && !dataSource.isMaster())
		{
			removeTableActionsButtons();
		}
		
		form.setObject(object);
		
		return form;		
	}
	
	
	protected <E extends Persistent> void search(ObjectQuery<E> query, boolean forceRefresh)
	{
		DataSource dataSource = null;
		// PARENT popups restrict queries whose untranslated name starts with "all" to the table's
		// data source. MASTER_RECORD popups restrict such queries to the master data source.
		if(getPopupControlAttribute() != null && 
				Category.PARENT.getName().equals(getPopupControlAttribute().getName()))
		{
			dataSource = getDataSource();
			if(dataSource != null && 
					query.getName().getUnTranslatedText().toLowerCase().startsWith("all"))
			{
					query = query.where(Category.dataSource().name().isEqualTo(dataSource.getName()));
			}
		}
		else if (getPopupControlAttribute() != null && 
				Category.MASTER_RECORD.getName().equals(getPopupControlAttribute().getName()))
		{
			dataSource = DataSource.getMaster();
			if(query.getName().getUnTranslatedText().toLowerCase().startsWith("all"))
			{
				query = query.where(Category.dataSource().name().isEqualTo(dataSource.getName()));
			}
			
		}
		else
		{
			//disable any insert/delete operation on category table queries
			//based on RLS data source
			dataSource = getDataSourceFromQuery(getRowLevelSecurity());
			// Outside popups, the row-level security query decides the data source, falling back
			// to the table's own. Master tables keep their actions but drop activate. Others lose
			// all table actions and regain only activate for the discontinued query.
			if(dataSource == null)
				dataSource = getDataSource();
			if(dataSource != null && dataSource.isMaster()) 
			{	
				
				if(dataSource.isMaster())
				{
					DataAction activateAction = getDataAction(ActivateCategoryAction.class);
					removeAction(activateAction);
				}
			}
			else {
				removeTableActionsButtons();
				if ( this.getRowLevelSecurity ().getName ().equalsIgnoreCase( MessageVSM.DISCONTINUED ) )
					addDataAction( new ActivateCategoryAction () );
			}
		}
		
		super.search(query,forceRefresh);
	}

	@Override
	public void setSearchMode() {
		removeTableActionsButtons();
		super.setSearchMode();
	}


	@Override
	public void showRecentlyViewed(List<Serializable> recentKeys) {
		
		removeTableActionsButtons();
		super.showRecentlyViewed(recentKeys);
	}


	public FormControl createSearchControl(Attribute attribute)
	{
		FormControl ctrl = super.createSearchControl(attribute);
	    
		// Drops two data sources found by fixed name. It then resolves the table's data source,
		// caching it with setDataSource when it comes from the enclosing form.
		if("dataSource".equals(attribute.getName()))
	    {
	    	SelectControl dsCtrl = (SelectControl)ctrl;
	    	//removing DataSource = Equifax from the drop down while searching for category.
	    	DataSource equifax = DataSource.findByName("Equifax");
	    	dsCtrl.removeOption(equifax);
	    	
	    	//removing DataSource = ECM from the drop down while searching for category.
	    	DataSource ecm = DataSource.findByName("ECM");
	    	dsCtrl.removeOption(ecm);
	    	
	    	DataSource tableDataSource = getDataSource();
	    	if(tableDataSource == null)
	    	{
	    		tableDataSource = getParentCategoryDataSource();
	    		setDataSource(tableDataSource);
	    	}
	    	if(tableDataSource == null)
	    		tableDataSource =  getDataSourceFromQuery(getRowLevelSecurity());
	    	
	    	//keep only the option matching the table's data source
	    	if(tableDataSource != null)
	    	{
	    		int nopts = dsCtrl.getOptionCount();
    			// Walks backwards so that removing an option never shifts indices still to be
    			// visited. Every option that is not the table's data source, compared by name, is
    			// removed.
    			for ( int i = nopts-1; i >= 0; i-- )
    			{
    				Object opt = dsCtrl.getOption(i);
    				if ( opt instanceof DataSource ) {
    					DataSource ds = (DataSource)opt; 
    					if ( ! ds.getName().equals( tableDataSource.getName() ) ) {
    						dsCtrl.removeOption(opt);  // remove if not equal to the parent data source
    					}
    				}
    				else {
    					// remove if option is not a data source.
    					dsCtrl.removeOption(opt);
    				}
    			}
	    	}
	    }
	    
	    // The Discontinued status is offered alone for the Discontinued query and removed for
	    // every other query.
	    if (attribute.getName().equals(Category.STATUS.getName()))
	    {
	    	SelectControl statusCtrl = (SelectControl) ctrl;
	    	if (getCurrentQuery() != null && getCurrentQuery().getName().equals("Discontinued") )
			{
	    		statusCtrl.removeAllOptions();
	    		statusCtrl.addOption("Discontinued");
			}
			else
			{
				statusCtrl.removeOption("Discontinued");
			}
	    }
	    
	    return ctrl;
	}
	
	/**
	 * Returns the data source of the nearest CategoryForm above this table in the component tree,
	 * or null if there is none.
	 */
	private DataSource getParentCategoryDataSource() 
	{
		DataSource dataSource = null;
		//walk up the ui hierarchy to the nearest enclosing category form
		Component parentComp = this.getParent();
		while(parentComp != null)
		{
			if(parentComp instanceof CategoryForm)
			{
				dataSource = ((CategoryForm)parentComp).getDataSource();
				break;				
			}
			
			parentComp = parentComp.getParent();
		}
		return dataSource;
	}


	protected void doDelete(Persistent object)
			throws ValidationException, PersistenceException {
		// In the three form-table modes nothing is deleted here. In any other mode the object is
		// deleted, and a master category is then processed.
		switch(getMode())
		{
		case FORM_INSERT_DELETE:
		case FORM_ADD_REMOVE:
		case FORM_VIEW:
			/* Can delete using insert / delete, add / remove on the form table if in the same mode*/
		break;
		default:
		{
			object.delete();
			
			Category category = (Category)object;
			if(category.getDataSource().isMaster()) 
				DataSourceProcessorManager.getInstance().process(category);
		}
		}
	}
	
	/**
	 * Same state change as CategoryForm.discontinue, but without the form refresh.
	 */
	public void discontinue(Persistent object) 
	{
        Category category = (Category)object;
        category.setRecordState(2);
		category.setStatus("Discontinued");
        
        if(category.getDataSource().isMaster())
                DataSourceProcessorManager.getInstance().process(category);
    }
	
	@Override
	public void activate(Persistent object) 
	{
		Category category = (Category)object;
		category.setRecordState(0);
		category.setStatus("Active");
		
		if(category.getDataSource().isMaster())
			DataSourceProcessorManager.getInstance().process(category);
	}
	
	public void removeTableActionsButtons() 
	{
		removeInsertAction();
		removeDeleteAction();
		removeAllDataActions();		
	}
	
	//for table, disable editAll functionality
	public boolean isEditAllApplicable()
	{
		return false;
	}
}
