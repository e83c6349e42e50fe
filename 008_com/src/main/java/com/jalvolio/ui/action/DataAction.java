package com.jalvolio.ui.action;

import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.component.ClassImplementationValidator;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.tree.TreeSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import echopointng.tree.TreePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * Base abstract class for implementing data actions. A
 * data action performs an action based on the state of an 
 * ObjectTable and/or an ObjectForm.
 *
 */
public abstract class DataAction
extends AbstractAction
implements BaseTableListener, FormListener, Configurable
{
    
	private static final Logger s_log = Logger.getLogger(DataAction.class.getName());
	
	public static final String COMPONENT_TYPE = "action";
    public static final ConfigurableProperty ALLOW_ALL = new BooleanProperty(COMPONENT_TYPE, "allowAll", true);
    public static final ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true, Message.VIEW);
    public static final ConfigurableProperty BASE_RULE_EXPRESSION = new ExpressionProperty(COMPONENT_TYPE, "baseRuleExpression", AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY, ExpressionProperty.RECONCILE_EXPRESSIONS_WITH_OR);
    public static final ConfigurableProperty ENABLEMENT_EXPRESSION = new ExpressionProperty(COMPONENT_TYPE, "enablementExpression", AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY, ExpressionProperty.RECONCILE_EXPRESSIONS_WITH_OR);
    protected static final ConfigurableProperty EXCLUDE_SERVICE_REPS = new BooleanProperty(COMPONENT_TYPE, "excludeServiceReps", false, Message.EXCLUDE_SERVICE_REPRESENTATIVES);
    public static final ConfigurableProperty IMPLEMENTATION = new ImplementationProperty(COMPONENT_TYPE, "impl", Message.IMPLEMENATION_INSTRUCTIONS_FOR_DATA_ACTION, new ClassImplementationValidator(DataAction.class));
    public static ConfigurableProperty LABEL = new MessageProperty(COMPONENT_TYPE, "label");

    private BusinessObjectDefinition<? extends Persistent> _bod;
    private boolean _shownOnTable = true;
    private boolean _shownOnForm = true;
    private boolean _shownOnTab = true;
    private BaseTable _table;
    private BaseForm _form;
    private ConfigurablePropertyMap _properties;
    private List<ConfigurableProperty> _list = new ArrayList<ConfigurableProperty>();
    private String _ref;
    private Expression _baseRule;
    private boolean _standard = false;
    
    protected boolean _explicitlyAllowed = false; //not a configuration property so we can manage visibility outside the config.
    private boolean _base = true;
    private Message _errorMessage = null;
    
    private String _createdByGroupRef;
    
    private RelatedTab _relatedTab;
    
    private boolean _displayInAdministrationModule = true;
    
    /**
     * Constructor
     * @param text Button Text
     * @param description Button tool tip
     * @param icon Button icon
     * @param showOnTable Flag indicating whether action is displayed on a table
     * @param showOnForm Flag indicating whether action is displayed on a form
     */
    protected DataAction(Message text, Message description, BaseImage icon, boolean showOnTable, boolean showOnForm)
    {
        this(null, text, description, icon, showOnTable, showOnForm);
    }
    
    /**
     * Constructor
     * @param bod BusinessObjectDefinition for the data action (null if object not in the DB)
     * @param text Button Text
     * @param description Button tool tip
     * @param icon Button icon
     * @param showOnTable Flag indicating whether action is displayed on a table
     * @param showOnForm Flag indicating whether action is displayed on a form
     */
    protected DataAction(BusinessObjectDefinition<? extends Persistent> bod,
            Message text, Message description, BaseImage icon, 
            boolean showOnTable, boolean showOnForm)
    {
        this(bod, text, description, icon, showOnTable, showOnForm, false);
    }    
    /**
     * Constructor
     * @param bod BusinessObjectDefinition for the data action (null if object not in the DB)
     * @param text Button Text
     * @param description Button tool tip
     * @param icon Button icon
     * @param shownOnTable Flag indicating whether action is displayed on a table
     * @param shownOnForm Flag indicating whether action is displayed on a form
     * @param shownOnTab Flag indicating whether action should be displayed on a tab
     */
    protected DataAction(BusinessObjectDefinition<? extends Persistent> bod,
            Message text, Message description, BaseImage icon, 
            boolean shownOnTable, boolean shownOnForm, boolean shownOnTab)
    {
        super(text, description, icon);
        _bod = bod;
        _shownOnTable = shownOnTable;
        _shownOnForm = shownOnForm;
        _shownOnTab = shownOnTab;
        if (bod != null)
        {
            // The ref joins the definition ref and this class's simple name, then drops every
            // "..." so an ellipsis in a name never reaches the configuration key.
            _ref = StringUtil.replace(bod.getRef() + "." + ClassUtil.getSimpleName(this), "...", "");
            // Configuration is keyed by the ref, so an action bound to a definition reads its
            // stored settings under that ref.
            _properties = new ConfigurablePropertyMap(_ref);
        }
        else
        {
            // With no definition there is no ref to look settings up by, so ALLOWED is forced true
            // here; otherwise such an action would depend on its unconfigured default.
            _properties = new ConfigurablePropertyMap(null);
            _properties.setBoolean(ALLOWED, true);
        }
        // The label is written without firing a property change, because listeners cannot be
        // attached yet during construction.
        setText(text,false);
        // Actions start disabled; only resetState() turns them on once a table or form supplies
        // something to act on.
        setEnabled(false);
    }
    
	public List<ConfigurableProperty> getDeclaredProperties()
    {
        return _list;
    }
    
    public void addDeclaredProperty(ConfigurableProperty property)
    {
    	_list.add(property);
    }
    
    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
    { 
    	return _bod; 
    }
    
    /**
     * Flag indicating whether the action is displayed on a table
     * @return Flag indicating whether the action is displayed on a table
     */
    public boolean isShownOnTable()
    { 
    	return _shownOnTable; 
    }
    
    /**
     * Set whether the action is displayed on a table
     * @param value
     */
    public void setShowOnTable(boolean value)
    {
    	_shownOnTable = value;
    }
    
    /**
     * Flag indicating whether the action is displayed on a form
     * @return Flag indicating whether the action is displayed on a form
     */
    public boolean isShownOnForm()
    { 
    	return _shownOnForm; 
    }
    
    /**
     * Flag indicating whether the action should be displayed on a tab
     * @return Flag indicating whether the action should be displayed on a tab
     */
    public boolean isShownOnTab()
    {
    	return _shownOnTab;
    }
    
    /**
     * Sets whether the action should be displayed on a tab
     * @param value
     */
    public void setShowOnTab(boolean value)
    {
    	_shownOnTab = value;
    }
    
    /**
     * Sets the table associated with this action (may be null)
     * @param table BaseTable associated with this action
     */
    public void setTable(BaseTable table)
    {
        // A table and a form are never attached together: attaching a table first detaches any
        // form, and setForm does the reverse.
        if (_form != null) setForm(null);
        // The old table stops notifying this action before the field is replaced, so an earlier
        // table cannot toggle enablement afterwards.
        if (_table != null) _table.removeListener(this);
        _table = table;
        if (_table != null)
        {
            // Enablement is computed once before listening begins, so the button reflects the
            // current selection immediately.
            resetState();
            _table.addListener(this);
        }
    }

    /**
     * Sets the form associated with this action (may be null)
     * @param form BaseForm associated with this action
     */
    public void setForm(BaseForm form)
    {
        // Mirrors setTable: this call clears the table, and the recursive setForm(null) it makes
        // finds _form already null.
        if (_table != null) setTable(null);
        if (_form != null) _form.removeListener(this);
        _form = form;
        if (_form != null)
        {
            // State is reset only when the form already holds an object; otherwise the action
            // stays disabled until formObjectSet arrives.
            if (_form.getObject() != null) resetState();
            _form.addListener(this);
        }
    }
    
    /**
     * Return the table this action is associated with (may be null)
     * @return BaseTable this action is associated with
     */
    protected BaseTable getTable()
    {
        return _table;
    }

    /**
     * Return the form this action is associated with ( may be null )
     * @return BaseForm this action is associated with
     */
    protected BaseForm getForm()
    {
        return _form;
    }
    
    @Override
	public void tableChanged(BaseTableEvent e)
    {
        resetState();
    }
    
    @Override
	public void tableStyleChanged(BaseTableEvent e)
    {
        /*do nothing*/
    }

    @Override
	public void selectionChanged(BaseTableEvent e)
    {
        resetState();
    }

    @Override
	public void actionPerformed(BaseTableEvent e)
    {
        resetState();
    }

    /**
     * Base implementation
     * @throws RMException
     * @throws ValidationException
     */
    public void performAction()
    throws RMException, ValidationException
    {
        // extend me
    }

    @Override
	public void newObjectCreated(Persistent object)
    {
        /*ignore*/
    }

    @Override
	public void formSaved(BaseForm form)
    {
        resetState();
    }

    @Override
	public void formCancelled(BaseForm form)
    {
        resetState();
    }

    @Override
	public void formDeleted(BaseForm form)
    {
        resetState();
    }

    @Override
    public void formObjectSet(BaseForm form)
    {
        resetState();
    }

    @Override
	public void formReplaced(BaseForm oldForm, BaseForm newForm)
    {
        // Only the old form is released; the new form is not listened to here and _form is left
        // unchanged.
        oldForm.removeListener(this);
    }

    @Override
	public void formModeChanged(BaseForm form)
    {
        resetState();
    }

    @Override
	public void formRelatedDataChanged(BaseForm form)
    {
        /*ignore*/
    }

    /**
     * Enables/disables action based on the state of associated table/form
     */
    public void resetState()
    {
        // Enabled only when the form has an object, or the table has a selection that passes; with
        // neither attached the result is false.
        boolean enabled = false;
        if (getForm() != null)
        {
            // When a form is attached it wins, even if a table reference somehow remains.
            if (getForm().getObject() != null) enabled = isEnabledFor(getForm().getObject());
        }
        else if (getTable() != null)
        {
            BaseTable table = getTable();
            int minSelectedRow = table.getMinSelectedIndex();
            // Tables backed by a definition check every selected object; tables without one only
            // need any row selected.
            if (table.getBusinessObjectDefinition() != null)
            {
                List<Persistent> selectedObjects = table.getSelectedObjects();
                // An empty selection leaves this false; one object failing isEnabledFor disables
                // the action for the whole selection.
                if (selectedObjects.size() > 0) enabled = true;
                for (Persistent selectedObject : selectedObjects)
                {
                    if (isEnabledFor(selectedObject) == false)
                    {
                        enabled = false;
                        break;
                    }
                }
            }
            else if (minSelectedRow >= 0)
                enabled = true;
        }
        // Through the override below, on a form this also shows or hides the action.
        setEnabled(enabled);
    }

    /**
     * Returns whether action is enabled for a particular object
     * @param object Object to test against
     * @return Flag indicating whether action is enabled
     */
    public boolean isEnabledFor(Persistent object)
    {
        // A null object counts as enabled; no rule is evaluated against it.
        boolean enabled = true;
        if (object != null)
        {
            // allowAll skips the base rule completely; the enablement rule is still checked below.
            if ( isAllowAll() == false )
            {
                // The configured base rule takes precedence; the rule set through setBaseRule()
                // applies only when none is configured.
                if ( getBaseRuleExpression() != null )
                {
                    enabled = getBaseRuleExpression().evaluate(object);
                }
                else if ( _baseRule != null )	// old setup from setBaseRule() method
                {
                    enabled = _baseRule.evaluate(object);
                }
            }
            // Both checks must pass: the enablement rule is evaluated only when the base rule let
            // the object through.
            if (enabled)
            {
                Expression rule = getRule();
                if (rule != null)
                    enabled = getRule().evaluate(object);
            }
        }
        return enabled;
    }

    /**
     * Returns the base rule for the action (may be null)
     * @return Base rule for the action (may be null)
     */
    public Expression getBaseRule()
    {
        return _baseRule;
    }

    /**
     * Returns additional enablement rule for the action (may be null)
     * @return Additional enablement rule for the action (may be null)
     */
    public Expression getRule()
    {
        return (Expression) _properties.get(ENABLEMENT_EXPRESSION);
    }
    
    /**
     * Returns base rule for the action, which is configurable (may be null)
     * 
     * @return Configurable base rule for the action (may be null)
     */
    public Expression getBaseRuleExpression()
    {
        return (Expression) _properties.get(BASE_RULE_EXPRESSION);
    }

    /**
     * Sets the base rule for the action ( note - may not use null value )
     * @param expression Base rule for the action (may not be null)
     */
    protected void setBaseRule(Expression expression)
    {
        _baseRule = expression;
    }

    /**
     * Sets the action ref
     */
    @Override
    public void setRef(String ref)
    {
        _ref = ref;
        // The property map is re-keyed as well, so later reads and writes use the new ref.
        _properties.setRef(ref);
    }

    /**
     * Returns the action ref
     */
    @Override
    public String getRef()
    {
        return _ref;
    }
    
    @Override
    public String getComponentType()
    {
        return COMPONENT_TYPE;
    }

	@Override
	public Object getValue(ConfigurableProperty property)
	{
		return _properties.get(property);
	}
	
	@Override
	public Object getUnconfiguredValue(ConfigurableProperty property)
	{
		return _properties.getUnconfigured(property);
	}

	@Override
	public void setValue(ConfigurableProperty property, Object value)
	{
		_properties.set(property, value);
	}
    
    /**
     * Returns true if this action is a base action or false if it is inherited from a config
     */
    @Override
    public boolean isBase()
    {
        return _base;
    }
    
    /**
     * set whether this action is a base action or not
     */
    @Override
    public void setBase(boolean base)
    {
        _base = base;
    }
    
    /**
     * Sets whether this action is a standard one that shouldn't be deleted
     * 
     * @param standard Flag indicating whether this is a standard action.
     */
    protected void setStandard(boolean standard)
    {
        _standard = standard;
    }
    
    /**
     * Returns whether this is a standard action that can't be deleted
     * @return flag indicating whether this is a standard action.
     */
    public boolean isStandard()
    {
        return _standard;
    }
    
    /**
     * Overridden to toggle visibility if this is attached to a form.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        // On a form a disabled action is hidden instead of shown greyed out; on a table only the
        // enabled state changes.
        super.setEnabled(enabled);
        if(_form != null)
        {
        	setVisible(enabled);
        }
    }
    
    /**
     * Returns flag indicating whether this action is allowed to be performed by the application user.
     * 
     * @return Flag indicating whether this action is allowed to be performed by the application user
     */
    public boolean isAllowed()
    {
    	// An explicit grant always overrides the ALLOWED configuration, and no method here clears
    	// it once set.
    	if (_explicitlyAllowed)
    	{
    		// if explicitly set to allowed we're done
    		return true;
    	}
    	// otherwise check configuration
    	return _properties.getBoolean(ALLOWED);
    }
    
    /**
     * Enables this action even if it isn't enum'ed in configuration
     */
    public void setAllowed()
    {
    	_explicitlyAllowed = true;
    }
    
    /**
     * Flag indicating whether all rows are allowed (default true)
     * @return Flag indicating whether all rows are allowed
     */
    public boolean isAllowAll()
    {
        return _properties.getBoolean(ALLOW_ALL);
    }
    
    /**
     * Set flag indicating whether all rows are allowed.
     * @param allowAll Flag indicating whether all rows are allowed.
     */
    public void setAllowAll(boolean allowAll)
    {
        _properties.setBoolean(ALLOW_ALL, allowAll);
    }

    /**
     * See {@link #createDataActionTracking(Persistent, String)}
     */
    @Deprecated
    protected void createDataActionTracking(Persistent object)
    throws PersistenceException
    {
    	// An empty string is passed rather than null, so the "with comments" message is used with
    	// empty comments.
    	createDataActionTracking(object, "");
    }
    /**
     * Create and save data action tracking.  The given comments, if not null, are appended to the text.
     * @param object
     * @param comments
     * @throws PersistenceException
     */
    @Deprecated
    protected void createDataActionTracking(Persistent object, String comments)
    throws PersistenceException
    {
    	// The "..." is removed for the user-facing description only; the tracking record itself
    	// receives the raw translated label.
    	String actionName = StringUtil.replace(getText().getTranslatedText(), "...", "");
    	ApplicationUser user = Application.getInstance().getApplicationUser();
    	Message description = null;
    	// A null comments value selects the message without a comments argument.
    	if (comments == null)
    	{
    		description = Message.USER_CLICKED_ACTION.args(user.getDisplayName(), actionName);
    	}
    	else
    	{
    		description = Message.USER_CLICKED_ACTION_WITH_COMMENTS.args(user.getDisplayName(), actionName, comments);
    	}
    	FieldTracking tracking = FieldTracking.createTrackingForDataAction(object, getText().getTranslatedText(), description);
    	PersistenceService.getInstance().saveOrUpdate(tracking);
    }
    
    /**
     * Create and save data action tracking.  No comments will be appended to the text.
     * @param object
     * @throws PersistenceException
     */
    protected void createDataActionTracking(Persistent object, Message description)
    throws PersistenceException
    {
    	String actionName = getText().getTranslatedText();
    	FieldTracking tracking = FieldTracking.createTrackingForDataAction(object, actionName, description);
    	PersistenceService.getInstance().saveOrUpdate(tracking);
    }

    /**
     * Create and save data action tracking of a field the action changed.
     * @param object Object to track the action against
     * @param attribute Attribute the action changed
     * @param oldValue Old value
     * @param newValue New value
     * @param description Description of the action
     * @throws PersistenceException
     */
    protected void createDataActionTracking(Persistent object, Attribute attribute, Object oldValue, Object newValue,
    		Message description)
    throws PersistenceException
    {
    	String actionName = getText().getTranslatedText();
    	FieldTracking tracking = FieldTracking.createTrackingForDataAction(object, actionName, attribute, oldValue, newValue,
    			description);
    	PersistenceService.getInstance().saveOrUpdate(tracking);
    }

    /**
     * Commit data and trigger workflows
     * 
     * @param object
     * @throws PersistenceException
     */
    protected void triggerDataActionWorkflows(Persistent object) 
    throws PersistenceException
    {
    	// commit
    	PersistenceService.getInstance().commit();
    	try
        {
            // Runs only after the commit above, so workflows see the saved data; a workflow
            // failure is logged, not thrown, and does not undo the commit.
            BusinessProcessEngine.getInstance().executeWorkflowsForAction(object, this);
        }
        catch (BusinessProcessException e)
        {
        	s_log.error(e);
        }
        doAftertWorkflowCompletion();
    }

    /**
     * Called once the workflows the action triggered for an object have run (or failed), so an
     * action can refresh what it shows; does nothing by default.
     */
    protected void doAftertWorkflowCompletion()
    {
    }
    
    /**
     * Creates and saves field tracking for the given field
     * @param object Object to track update against
     * @param attribute Attribute that has been updated
     * @param oldValue Old value
     * @param newValue New value
     */
    protected void createFieldTracking(Persistent object, Attribute attribute, Object oldValue, Object newValue)
    throws PersistenceException
    {
        createFieldTracking(object, attribute, oldValue, newValue, Message.NONE);
    }

    /**
     * Creates and saves field tracking for the given field
     * @param object Object to track update against
     * @param attribute Attribute that has been updated
     * @param oldValue Old value
     * @param newValue New value
     */
    protected void createFieldTracking(Persistent object, Attribute attribute, Object oldValue, Object newValue, Message desc)
    throws PersistenceException
    {
        FieldTracking tracking = FieldTracking.createTrackingForUpdate(object, attribute, oldValue, newValue, desc);
        // Each field tracking record is committed immediately, unlike data action tracking, which
        // is only passed to saveOrUpdate.
        tracking.commit();
    }

    /**
     * Returns the class for custom implementation (may be null).
     * 
     * @return Class for custom implementation (may be null)
     */
    public String getImplementation()
    {
    	return _properties.getString(IMPLEMENTATION);
    }
    
    /**
     * Returns selected node, or null if a dialog is being displayed.
     * @return selected node
     */
    protected AbstractTreeNode getCurrentlySelectedNode()
    {
    	return getCurrentlySelectedNode(getForm());
    }
    
    /**
     * Returns selected node in the tree.  Will return null if the component belongs to a dialog.
     * @param c component to examine
     * @return AbstractTreeNode
     */
    public static AbstractTreeNode getCurrentlySelectedNode(Component c)
    {
    	// Tree may not be drawing the displayed content.
    	if (c == null) return null;
    	// Walks up the full parent chain; any enclosing dialog means the tree selection is not
    	// what this component shows, so null is returned.
    	Component parent = c;
    	while (parent != null)
    	{
    		if (parent instanceof BaseDialog)
    		{
    			return null;
    		}
    		parent = parent.getParent();
    	}
    	// A node is found only when the selected module has sub-modules, the selected one is a
    	// tree, and its selection path ends in an AbstractTreeNode; in every other case null is
    	// returned.
    	Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
    	if (module instanceof ModuleWithSubModules)
    	{
    		ModuleWithSubModules mwsm = (ModuleWithSubModules)module;
    		SubModule subModule = mwsm.getSelectedSubModule();
    		if (subModule instanceof TreeSubModule)
    		{
    			TreeSubModule tsm = (TreeSubModule)subModule;
    			TreePath path = tsm.getSelectionPath();
    			if (path != null)
    			{
    				Object lastComponent = path.getLastPathComponent();
    				if (lastComponent != null && lastComponent instanceof AbstractTreeNode)
    				{
    					return (AbstractTreeNode)lastComponent;
    				}
    			}
    		}
    	} 
    	return null;
    }
    
    /**
     * Returns currently displayed content in the tree.
     * @return Component the component that is being displayed
     */
    public static Component getCurrentlyDisplayedTreeContent()
    {
    	Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
    	if (module instanceof ModuleWithSubModules)
    	{
    		ModuleWithSubModules mwsm = (ModuleWithSubModules)module;
    		SubModule subModule = mwsm.getSelectedSubModule();
    		if (subModule instanceof TreeSubModule)
    		{
    			TreeSubModule tsm = (TreeSubModule)subModule;
    			TreePath path = tsm.getSelectionPath();
    			if (path != null)
    			{
    				Object lastComponent = path.getLastPathComponent();
    				// Only SubModuleTreeNode carries displayable content; other node kinds give
    				// null.
    				if (lastComponent != null && lastComponent instanceof SubModuleTreeNode)
    				{
    					return ((SubModuleTreeNode)lastComponent).getContent();
    				}
    			}
    		}
    	} 
    	return null;
    }
    
    @Override
    public int compareTo(Configurable that)
    {
    	// Ordering is by the translated label, so it can change with locale, and actions with
    	// equal labels compare equal.
    	return this.toString().compareTo(that.toString());
    }

	@Override
	public void save(Group group) throws PersistenceException
	{
		// Data actions cannot be saved per group; any call fails.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Returns a list of objects that are selected.  If a table is being used, the selected rows will be returned, as objects.
	 * If a form is being used, the object that is being viewed will be returned.
	 * 
	 * @return List
	 */
	protected List<Persistent> getSelectedObjects()
	{
		// Null when neither a table nor a form is attached; callers must handle that case.
		List<Persistent> selectedObjects = null;
		if (getTable() != null)
		{
			selectedObjects = getTable().getSelectedObjects();
		}
		else if (getForm() != null)
		{
			// set up single item list
			selectedObjects = new ArrayList<Persistent>();
			// The list may hold a single null when the form has no object.
			selectedObjects.add(getForm().getObject());
		}
		return selectedObjects;
	}
	
	/**
	 * Refresh either the table or the form, depending on what the data action has attached to it.
	 */
	protected void refresh()
	{
		if (getTable() != null)
		{
			getTable().refresh();
		}
		else if (getForm() != null)
		{
			Persistent object = getForm().getObject();
			try
			{
				// If the refresh fails, the error is shown but the object is still set back on the
				// form below, so the form redraws with whatever state it holds.
				object.refresh();
			}
			catch (PersistenceException e)
			{
				new ErrorDialog(e).setVisible(true);
			}
			getForm().setObject(object);
		}
	}
	
	protected void clearErrors()
	{
		_errorMessage = null;
	}
	
	/**
	 * Adds an error to the composite error message that gets displayed at the end of an action's execution
	 * @param object Object that the error occurred upon
	 * @param t Throwable
	 */
	protected void addError(Persistent object, Throwable t)
	{
		s_log.error(t);
		Message msg = ErrorDialog.getMessage(t);
		if (getTable() != null)
		{
			// In table mode the errors are gathered under one heading, and each line is prefixed
			// with its object so a user can tell which row failed.
			if (_errorMessage == null)
			{
				_errorMessage = MessageCommon.THE_FOLLOWING_ERRORS_OCCURRED_WHILE_PROCESSING_YOUR_REQUEST;
			}
			_errorMessage = _errorMessage.append("\n").append(object).append(") ").append(msg);
		}
		else
		{
			// In form mode there is only one object, so the first message is used as-is and later
			// messages are joined by newlines.
			if (_errorMessage == null)
			{
				_errorMessage = msg;
			}
			else
			{
				_errorMessage = _errorMessage.append("\n").append(msg);
			}
		}
	}
	
	/**
	 * Display an error dialog containing errors that occurred during the action's execution (if any).
	 * The error dialog is intended to convey to the user whether the action was successful, in cases where
	 * no other dialog is produced upon success.
	 */
	protected void showErrorDialogIfErrorsOccurred()
	{
		if (_errorMessage != null)
		{
			// show error message and reset it
			new MessageDialog(Message.ERROR, _errorMessage, Buttons.OK).setVisible(true);
			// The message is cleared after display, so the next run of the action starts with no
			// errors carried over.
			_errorMessage = null;
		}
	}
	
	@Override
	public String getCreatedByGroupRef()
	{
		return _createdByGroupRef;
	}

	@Override
	public void setCreatedByGroupRef(String createdByGroupRef)
	{
		_createdByGroupRef = createdByGroupRef;
	}
	
	@Override
	public Message getText()
	{
		// The label lives in the configuration map, so a configured label overrides the one given
		// to the constructor.
		return _properties.getMessage(LABEL); 
	}
	
	@Override
	public void setText(Message text)
	{
		setText(text, true);
	}

	private void setText(Message text, boolean notifyListeners)
	{
		if (notifyListeners)
		{
			Message oldText = getText();
			// A change event fires only when the label actually differs, so setting the same text
			// again causes no redraw.
			if (!ObjectUtil.equals(oldText, text))
			{
				_properties.setMessage(LABEL, text);
				firePropertyChanged("text", oldText, text);
			}
		}
		else
		{
			_properties.setMessage(LABEL, text);
		}
	}
	
	/**
	 * If the data action is to be displayed in a tab, set the tab that will display it.
	 * @param relatedTab
	 */
	public void setRelatedTab(RelatedTab relatedTab)
	{
		_relatedTab = relatedTab;
	}
	
	/**
	 * Returns the tab that displays this action.
	 * @return RelatedTab
	 */
	protected RelatedTab getRelatedTab()	
	{
		return _relatedTab;
	}
	
	protected void setDisplayInAdministrationModule(boolean displayInAdministrationModule)
	{
		_displayInAdministrationModule = displayInAdministrationModule;
	}
	
	public boolean shouldDisplayInAdministrationModule()
	{
		return _displayInAdministrationModule;
	}

	/**
	 * Returns true if displaying on a service request
	 * @return
	 */
	public boolean isServiceAction()
	{
		// Only true while attached to a form; table-attached actions are never service actions.
		return _form != null && _form.isServiceRequest();
	}
	
	@Override
    public String toString()
    {
		Message txt = getText();
        if (txt == null)
        	return "";
        return txt.getTranslatedText();
    }
	
    /**
     * Returns whether the action rules are displayed in the administration configuration
     */
	public boolean shouldDisplayActionRulesInAdminConfig()
    {
        return true;
    }

    /**
     * Returns whether this data action can be added as a workflow action
     */
	public boolean shouldDisplayAsWorkflowAction()
    {
        return true;
    }
}
