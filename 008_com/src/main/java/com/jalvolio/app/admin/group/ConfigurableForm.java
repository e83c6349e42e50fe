/*
 * Edits the settings of one Configurable as seen by one Group, and records each change as
 * ConfigurationTracking audit rows. Construction adds the revert, save, export and tracking
 * actions, then calls validate(), which loads the editable properties once and builds one control
 * per property, sorted into groups. After that it snapshots the control values so later edits can
 * be diffed. Save, delete, revert and recursive revert share a two-pass pattern: the first call
 * may open a comment dialog and return, and the dialog's close handler clears
 * _shouldDisplayCommentPromptForTracking and calls the same operation again to do the work.
 * Control values are read through a fallback chain of group, default role, then unconfigured
 * value.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.admin.sqlquery.SQLQuerySubModuleRoot;
import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.DefaultProperty;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PendingChanges;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.HeadingLabel;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.TreeNodeLink;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public abstract class ConfigurableForm extends PlainForm implements BaseTableListener {

    private static final Logger s_log = Logger.getLogger ( ConfigurableForm.class.getName() );

    private ConfigurableTreeNode                            _root;
    private Group                                           _group;
    /**
     * One control per property, created lazily by getControl(Configurable, ConfigurableProperty).
     * Its keys decide which properties are written back by applyChanges, validated, and compared
     * for audit rows.
     */
    private HashMap<ConfigurableProperty, FormControl> _controlsByProperty  = new HashMap<ConfigurableProperty, FormControl> ();
    private Configurable                                    _configurable;
    private List<? extends ConfigurableProperty>             _properties;
    private ArrayList<ConfigurableTable>                    _configurableTables = new ArrayList<ConfigurableTable> ();
    private AbstractTreeNode                                _drillParent;
    private SaveAction                                      _save;
    private BaseButton                                       _revert;
    /**
     * When true, setControlValue also shows or clears a "modified" trailer next to the label, not
     * just a bold label.
     */
    private boolean                                         _showModifiedTrailer            = false;
    /**
     * _addControls is the constructor request to build controls. _addedControls and
     * _initializedProperties make validate() do that work only once, however often it runs.
     */
    private boolean                                         _addControls                    = false;
    private boolean                                         _addedControls                  = false;
    private boolean                                         _initializedProperties          = false;
    /**
     * Values of the controls when the snapshot was taken. Entries that differ from the current
     * control values become EDIT audit rows. The map is cleared after tracking is written.
     */
    private Map<ConfigurableProperty, Object>                _origValuesMapForTracking       = new HashMap<ConfigurableProperty, Object> ();
    private String                                          _configurationCommentForTracking = null;
    /**
     * When set, insertTracking passes false to the superclass instead of true, whatever argument
     * insertTracking itself receives.
     */
    private boolean                                         _createObjectFlagForTracking     = false;
    /**
     * True means the next save, delete or revert opens the comment dialog first. completeSave sets
     * it to false so the call it makes again goes straight to the work.
     */
    private boolean                                         _shouldDisplayCommentPromptForTracking    = true;
    /**
     * Set by any call to setConfigurationCommentForTracking, even one with a null comment. Nothing
     * in this class clears it.
     */
    private boolean                                         _configurationCommentHasBeenSet = false;

    /*
     * Protected Methods
     */
    protected ConfigurableForm ( ConfigurableTreeNode root, Group group, Configurable config ) {

        // Default form: builds controls and adds save, revert (if permitted) and a title. The
        // modified trailer is off.
        this ( root, group, config, true, true, true, true, false );
    }

    protected ConfigurableForm ( ConfigurableTreeNode root, Group group, Configurable config, boolean addControls, boolean addSave, boolean addRevert, boolean addTitle, boolean showModifiedTrailer ) {

        super();

        _root = root;
        _drillParent = root;
        _group = group;
        _configurable = config;
        _addControls = addControls;
        _showModifiedTrailer = showModifiedTrailer;
        // The business object name comes from the simple class name of the configurable, not from
        // the group.
        setBusinessObjectName ( new Message ( ClassUtil.getSimpleName ( config ) ) );

        /*
         * Revert
         */
        boolean showRevert = false;

        /*
         * We show the revert button if we are a base component in the
         * context of either (a) a Personal role, or (b) a multi-customer
         * deploy and the current user is an sa user
         */
        if ( addRevert && config.isBase () ) {

            if ( _group instanceof PersonalGroup ) {

                showRevert = true;
            } else if ( Application.getInstance ().isSystemAdministrator () && ApplicationProperties.MULTI_CUSTOMER_ENABLED ) {

                showRevert = true;
            }
        }

        if ( showRevert ) {

            _revert = new BaseButton ( Message.REVERT.append ( "..." ) );
            _revert.setIconName ( "revert" );
            _revert.addActionListener ( new BaseActionListener () {

                @Override
                public void actionPerformed ( ActionEvent e ) {

                    doRevertPrompt ();
                }
            } );
            addStandardDataAction ( _revert );
        }

        /*
         * Save
         */
        if ( addSave ) {

            _save = new SaveAction ();
            _save.setForm ( this );
            addStandardDataAction ( _save );
        }

        if ( addTitle ) {

            setTitle ( createTitle ( config.getComponentType ().toLowerCase () ) );
        }

        /*
         * Export...
         */
        addStandardDataAction ( ComponentFactory.getInstance ().createExportAction ( group ) );

        // validate() must run before the tracking snapshot below; otherwise _controlsByProperty
        // would still be empty and no edit could ever be detected. It calls the abstract
        // getEditableProperties() and the control-building path while a subclass constructor has
        // not yet run its body. Subclass overrides must therefore not rely on fields the subclass
        // assigns in its own constructor.
        validate ();

        if ( shouldEnableTracking () ) {

            addTrackingAction ();
            /*
             * We need to fill in the _origValuesMapForTracking on construction
             * since we won't have the chance to do this in saveChanges() when
             * a new Object is created and saved.
             */
            initOrigValuesMapForTracking ();
        }

        // Controls were already set to EDIT one by one in addControl. This sets the form-level
        // mode.
        setMode ( FormMode.EDIT );
    }

    /**
     * Adds the action that lists past audit rows. The query is built once, here, from the group
     * and configurable as they are at construction.
     */
    protected void addTrackingAction () {

        ConfigurationTrackingAction configurationTrackingAction = new ConfigurationTrackingAction ();
        configurationTrackingAction.setTrackingQuery ( getTrackingQuery () );
        addStandardDataAction ( configurationTrackingAction );
    }

    /**
     * Returns a query used by the {@link ConfigurationTrackingAction} to bring
     * up a listing of audit table entries
     * 
     * By default, we're auditing all base component descendants
     * 
     * @return an object query of {@link ConfigurationTracking} objects
     */
    private ObjectQuery<ConfigurationTracking> getTrackingQuery () {

        // Narrows audit rows to this group and to the configured-property table, then applies the
        // subclass filter when there is one. Rows are ordered by descending ID.
        // getTrackingExpression() is called twice, so each call builds a fresh expression.
        ObjectQuery<ConfigurationTracking> trackingQuery = ConfigurationTracking.select ()
                .and ( ConfigurationTracking.GROUP_ID.isEqualTo ( getGroup ().getId () ) )
                .and ( ConfigurationTracking.TABLE.isEqualTo ( AdfConfiguredProperty.DEFINITION.getTableMapping () ) );

        if ( getTrackingExpression () != null ) {

            trackingQuery = trackingQuery.and ( getTrackingExpression () );
        }

        if ( getOrderByClause () != null ) {

            trackingQuery.setOrderBy ( getOrderByClause () );
        }

        return trackingQuery;
    }

    /**
     * Returns an expression used by the {@link ConfigurationTrackingAction} to
     * filter configuration objects in the query used to display results in the
     * {@link ChangeAuditTable}
     * 
     * By default, we're auditing all base component descendants
     * 
     * @return an {@link Expression}
     */
    protected Expression getTrackingExpression () {

        // Stays null when there is no configurable, and the tracking query then skips this filter.
        // The prefix test adds a trailing period. For example, with ref "Comp.A", "Comp.A" and
        // "Comp.A.Range1" match but "Comp.AB" does not.
        Expression trackingExpression = null;

        if ( _configurable != null ) {

            /*
             * Base case for singleton objects (directly attached to metadata
             * collections) is the ref matches exactly
             */
            trackingExpression = ConfigurationTracking.REF.isEqualTo ( _configurable.getRef () )
                    /*
                     * For the case that this item serves as a parent for
                     * multiple child objects (Ex: Range descendants of
                     * components), the expression should do a "like" match with
                     * the parent ref followed by a period
                     */
                    .or ( ConfigurationTracking.REF.startsWith ( _configurable.getRef () + "." ) )
                    /*
                     * Also add where component type is appropriate:
                     * AdfComponentBase, AdfRangeBase, AdfOptionList...
                     */
                    .and ( ConfigurationTracking.COMPONENT_TYPE.isEqualTo ( _configurable.getComponentType () ) );
        }

        return trackingExpression;
    }

    /**
     * Returns a {@link List} of categories used by the
     * {@link ConfigurationTrackingAction} to filter logs in the query used to
     * display results in the {@link ChangeAuditTable}
     * 
     * By default, we're auditing all base components for CREATE, DELETE, CLONE,
     * CASCADE, REVERT and REVERT_RECURSIVELY
     * 
     * @return a {@link List} of tracking categories
     */
    protected List<String> getTrackingCategories () {

        // Each call returns a new list, so callers may change it. EDIT is not among the six
        // categories returned.
        List<String> trackingCategories = new ArrayList<String> ();
        trackingCategories.add ( ConfigurationTracking.CATEGORY_CREATE );
        trackingCategories.add ( ConfigurationTracking.CATEGORY_DELETE );
        trackingCategories.add ( ConfigurationTracking.CATEGORY_CLONE );
        trackingCategories.add ( ConfigurationTracking.CATEGORY_CASCADE );
        trackingCategories.add ( ConfigurationTracking.CATEGORY_REVERT );
        trackingCategories.add ( ConfigurationTracking.CATEGORY_REVERT_RECURSIVELY );
        return trackingCategories;
    }

    private List<OrderBy> getOrderByClause () {

        ArrayList<OrderBy> orderByClauseList = new ArrayList<OrderBy> ();
        orderByClauseList.add ( new OrderBy ( ConfigurationTracking.ID, SortDirection.DESCENDING ) );
        return orderByClauseList;
    }

    /**
     * This will iterate the _controlsByProperty map and initialize the
     * _origValuesMapForTracking map.
     * 
     * This method is called on construction since we won't have the chance
     * to do this in saveChanges() when a new Object is created and saved.
     */
    protected void initOrigValuesMapForTracking () {

        // Takes each control's value at this moment. A property whose control is created later has
        // no snapshot entry, so changes to it never produce an audit row.
        Set<ConfigurableProperty> properties = _controlsByProperty.keySet ();

        for ( ConfigurableProperty configurableProperty : properties ) {

            getOrigValuesMapForTracking().put ( configurableProperty, _controlsByProperty.get ( configurableProperty ).getValue () );
        }
    }

    @Override
    public void validate () {

        // Properties are cached on the first call. Later changes to what getEditableProperties()
        // returns are not picked up here, though doRevert fetches the list anew.
        if ( _initializedProperties == false ) {

            _properties = getEditableProperties ();
            _initializedProperties = true;
        }
        if ( _addControls && !_addedControls ) {

            addControls ();
            _addedControls = true;
        }

        super.validate ();
    }

    protected void setShowModifiedTrailer ( boolean showModifiedTrailer ) {

        _showModifiedTrailer = showModifiedTrailer;
    }

    protected abstract List<? extends ConfigurableProperty> getEditableProperties ();

    public Group getGroup () {

        return _group;
    }

    protected void addControls () {

        // First collects the distinct property groups, then sorts them so the sections appear in
        // Message order, not in property order. For example, properties in groups B, A, B give
        // sections A then B, and each section lists its properties in _properties order.
        ArrayList<Message> groups = new ArrayList<Message> ();
        for ( ConfigurableProperty property : _properties ) {

            if ( groups.contains ( property.getGroup () ) == false ) {

                groups.add ( property.getGroup () );
            }
        }
        Collections.sort ( groups );
        for ( Message group : groups ) {

            addGroup ( group, 1 );
            for ( ConfigurableProperty property : _properties ) {

                if ( property.getGroup ().equals ( group ) ) {

                    // getControl reuses a control already in _controlsByProperty, so a property
                    // cannot be given two controls.
                    addControl ( getControl ( _configurable, property ) );
                }
            }
        }
    }

    /**
     * _save exists only if the form was built with addSave true; otherwise this call fails on a
     * null field.
     */
    protected void setSaveVisible ( boolean visible ) {

        _save.setVisible ( visible );
    }

    /**
     * Walks from _root up through its parents and inserts each element at index 0, so the row
     * reads from the outermost ancestor down to the root heading. Each node except the stopping
     * one is preceded by a SIGN_MORE separator. A node with blank text is skipped, but its
     * separator is still added. The icon is inserted last, at the far left.
     */
    protected Row createTitle ( String componentTypeIconName ) {

        Row row = new Row ();
        AbstractTreeNode node = _root;
        BaseLabel lastElement = null;

        // Ends at a node with no parent, or after adding a GroupNode or SQLQuerySubModuleRoot,
        // which appears without a separator in front.
        while ( node != null ) {

            if ( node == _root ) {

                lastElement = new HeadingLabel ( getText ( node ), 2 );
                lastElement.setFont ( BaseFont.LABEL_BIGGER );
                RowLayoutData rld = new RowLayoutData ();
                rld.setInsets ( new Insets ( 5, 0, 0, 0 ) );
                lastElement.setLayoutData ( rld );
                row.add ( lastElement, 0 );
            } else {

                Message text = getText ( node );

                if ( text.equals ( Message.BLANK ) == false ) {

                    TreeNodeLink link = new TreeNodeLink ( node, text );
                    RowLayoutData rld = new RowLayoutData ();
                    rld.setInsets ( new Insets ( 5, 0, 0, 0 ) );
                    link.setLayoutData ( rld );
                    row.add ( link, 0 );
                }
            }

            /*
             * Stop linking once a group node or the SQL Query/Report tree
             * root is reached
             */
            if ( node instanceof GroupNode || node instanceof SQLQuerySubModuleRoot ) {

                break;
            }

            BaseLabel moreLabel = new BaseLabel ( Message.SIGN_MORE );
            moreLabel.setFont ( BaseFont.DEFAULT_BOLD );
            RowLayoutData rld = new RowLayoutData ();
            rld.setInsets ( new Insets ( 5, 0, 0, 0 ) );
            moreLabel.setLayoutData ( rld );
            row.add ( moreLabel, 0 );
            node = node.getParent ();
        }
        BaseImage img = BaseImage.getImage ( ResourcePath.IMAGE_ICON, componentTypeIconName + "24" );
        row.add ( new ViewIcon ( img, 24, 24 ), 0 );

        // Keeps only the first ten components and removes from the right, which is the end nearest
        // the root heading. Example: icon, p5, >, p4, >, p3, >, p2, >, p1, >, root is twelve
        // components, so the last ">" and the root heading are dropped and the row ends at p1.
        while ( row.getComponentCount () > 10 ) {

            row.remove ( 10 );
        }

        // Under Internet Explorer the last remaining component takes full width and aligns west,
        // which pushes the breadcrumb to the left.
        if ( RequestContext.getInstance () != null && RequestContext.getInstance ().isInternetExplorer () && row.getComponentCount () > 0 ) {

            Component lastComponent = row.getComponent ( row.getComponentCount () - 1 );
            RowLayoutData rld = new RowLayoutData ();
            rld.setAlignment ( BaseAlignment.WEST );
            rld.setWidth ( new Extent ( 100, Extent.PERCENT ) );
            lastComponent.setLayoutData ( rld );
        }
        return row;
    }

    /**
     * Caps text at 25 characters. A 30-character name shows its first 25 characters followed by
     * "...". A null toString() result becomes an empty message.
     */
    private static Message getText ( Object object ) {

        String text = object.toString ();

        if ( text == null ) {

            text = "";
        }

        if ( text.length () > 25 ) {

            return new Message ( text.substring ( 0, 25 ) ).append ( "..." );
        }

        return new Message ( text );
    }

    @Override
    public void applyChanges () {

        // A new configurable gets its ref from the subclass before any value is written, because
        // the group stores values against that configurable. Embedded tables apply their changes
        // after the form's own controls.
        if ( _configurable.getRef () == null ) {

            setRef ( _configurable );
        }

        applyChanges ( _configurable );
        for ( ConfigurableTable table : _configurableTables ) {

            table.applyChanges ();
        }
    }

    protected void applyChanges ( Configurable component ) {

        // Only properties returned by getValuesByProperty are written, so the stored values of
        // hidden controls are left as they were.
        Map<ConfigurableProperty, Object> valuesByProperty = getValuesByProperty ();

        Set<ConfigurableProperty> properties = valuesByProperty.keySet ();

        for ( ConfigurableProperty property : properties ) {

            Object value = valuesByProperty.get ( property );
            setValue ( component, property, value );
        }
    }

    protected Map<ConfigurableProperty, Object> getValuesByProperty () {

        // Skips invisible controls. For DefaultProperty, non-null values are turned into their
        // string form by the property itself, and null stays null.
        HashMap<ConfigurableProperty, Object> valuesByProperty = new HashMap<ConfigurableProperty, Object> ();
        Set<ConfigurableProperty> properties = _controlsByProperty.keySet ();

        for ( ConfigurableProperty property : properties ) {

            FormControl ctrl = _controlsByProperty.get ( property );

            if ( ctrl.isVisible () ) {

                Object value = ctrl.getValue ();

                if ( property instanceof DefaultProperty ) {

                    if ( value != null ) {

                        value = property.toString ( value );
                    }
                }

                valuesByProperty.put ( property, value );
            }
        }
        return valuesByProperty;
    }

    /**
     * Unlike the protected overload, this never creates a control and throws when none has been
     * built for the property.
     */
    public FormControl getControl ( ConfigurableProperty property ) {

        FormControl ctrl = _controlsByProperty.get ( property );

        if ( ctrl == null ) {

            throw new RMRuntimeException ( "Couldn't find a control for " + property );
        }
        return ctrl;
    }

    protected abstract void setRef ( Configurable component );

    @Override
    protected void insertTracking ( boolean updating ) {

        // Tracking failures are logged rather than thrown, so the save still completes. The
        // snapshot is cleared only when insertTracking succeeds, so after a failure the old
        // snapshot is kept.
        if ( shouldEnableTracking () ) {

            try {

                super.insertTracking ( !_createObjectFlagForTracking );

                /*
                 * we're done with this map so we'll clear it
                 */
                getOrigValuesMapForTracking().clear ();
            } catch ( Exception e ) {

                s_log.error ( e );
            }
        }
    }

    @Override
    protected void insertTrackingForInsert () throws PersistenceException {

        // Writes one CREATE row for the whole configurable, carrying whatever comment the prompt
        // stored, which may be null.
        ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForConfiguration ( getConfigurable (), getGroup ()
                .getAdfGroup (), getConfigurationCommentForTracking () );
        configurationTracking.setCategory ( ConfigurationTracking.CATEGORY_CREATE );
        configurationTracking.commit ();
    }

    @Override
    protected void insertTrackingForUpdate () throws PersistenceException {

        // Saves every changed-property row and commits once at the end. When nothing changed, it
        // makes no commit at all.
        PersistenceService persistenceService = PersistenceService.getInstance ();
        List<ConfigurationTracking> trackingForUpdateConfigurationList = getTrackingsForUpdateConfiguration ();

        for ( ConfigurationTracking configurationTracking : trackingForUpdateConfigurationList ) {

            persistenceService.saveOrUpdate ( configurationTracking );
        }

        if ( trackingForUpdateConfigurationList.isEmpty () == false ) {

            persistenceService.commit ();
        }
    }

    /**
     * Builds one row per changed property, holding the old and new values. For example, a snapshot
     * "5" against a control now showing "7" gives one row with 5 and 7, while an unchanged
     * property gives none. The skip rules match isChangeFound, so a prompt is shown only when this
     * list will not be empty.
     */
    protected List<ConfigurationTracking> getTrackingsForUpdateConfiguration () {

        List<ConfigurationTracking> configurationTrackingList = new ArrayList<ConfigurationTracking> ();
        AdfGroup adfGroup = getGroup ().getAdfGroup ();
        Map<ConfigurableProperty, Object> origValuesMap = getOrigValuesMapForTracking ();

        for ( ConfigurableProperty configurableProperty : origValuesMap.keySet () ) {

            /*
             * We don't audit anything other than AdfConfiguredProperty records,
             * even though this ConfigurableForm can display "implemented"
             * values.. ie, if an Option List is forcing a particular range
             * field, the form will go to the CHC to get that value and display
             * it, but exclude auditing this from the revision history
             */
            if ( ( configurableProperty instanceof ImplementationProperty ) ) {

                continue;
            }

            /*
             * Make sure we don't raise an audit trail entry for an item that
             * wasn't represented on the form
             */
            if ( _controlsByProperty.containsKey ( configurableProperty ) == false ) {

                continue;
            }

            Object origValue = origValuesMap.get ( configurableProperty );
            Object controlValue = _controlsByProperty.get ( configurableProperty ).getValue ();

            if ( ObjectUtil.equals ( origValue, controlValue ) == false ) {

                ConfigurationTracking tracking = ConfigurationTracking.createTrackingForUpdateConfiguration ( _configurable,
                                                                                                              adfGroup,
                                                                                                              getConfigurationCommentForTracking (),
                                                                                                              origValue,
                                                                                                              controlValue,
                                                                                                              configurableProperty );

                configurationTrackingList.add ( tracking );
            }
        }

        return configurationTrackingList;
    }

    /**
     * Does nothing within ConfigurableForm; the intent is that subclasses that
     * need to do something after saving changes can override this method
     * 
     * @throws RMException
     */
    @Override
    protected void doPostSaveChanges ( boolean updating ) throws RMException {

    }

    /**
     * Creates the control on first request, stores it and loads its value. Later calls return the
     * same control, so configComponent is used only for the first creation.
     */
    protected FormControl getControl ( Configurable configComponent, ConfigurableProperty property ) {

        FormControl ctrl = _controlsByProperty.get ( property );

        if ( ctrl == null ) {

            ctrl = property.createControl ( _group, configComponent );
            addControl ( property, ctrl );
        }
        return ctrl;
    }

    /**
     * The value is loaded only when the form has a configurable, so with a null configurable the
     * control keeps whatever value it was created with.
     */
    private void addControl ( ConfigurableProperty property, FormControl ctrl ) {

        ctrl.setMode ( FormMode.EDIT );
        if ( _configurable != null ) {

            setControlValue ( ctrl, property );
        }
        _controlsByProperty.put ( property, ctrl );
    }

    /**
     * Goes through getControlValue so subclasses can change where the initial value comes from.
     * Strings pass through ctrl.getDefault first, and the converted value is what isModified
     * checks.
     */
    protected void setControlValue ( FormControl ctrl, ConfigurableProperty property ) {

        Object value = getControlValue ( property );

        if ( value != null && value instanceof String ) {

            value = ctrl.getDefault ( (String) value );
        }
        ctrl.setValue ( value );

        boolean modified = isModified ( property, value );

        if ( modified ) {

            ctrl.setLabelFont ( BaseFont.DEFAULT_BOLD );
            if ( _showModifiedTrailer ) {

                ctrl.setTrailer ( MessageAdministration._MODIFIED_ );
            }
        } else {

            ctrl.setLabelFont ( BaseFont.DEFAULT );
            if ( _showModifiedTrailer ) {

                ctrl.setTrailer ( (Message) null );
            }
        }
    }

    protected Configurable getConfigurable () {

        return _configurable;
    }

    @Override
    public void validateControls () throws ValidationException {

        // Gathers the reasons from every visible, editable control and throws once with all of
        // them, so the user sees every error together. Hidden or read-only controls are not
        // checked.
        ArrayList errors = new ArrayList ();

        for ( FormControl ctrl : _controlsByProperty.values () ) {

            if ( ctrl.isVisible () && ctrl.isEditable () ) {

                try {

                    ctrl.validateValue ();
                } catch ( ValidationException e ) {

                    errors.addAll ( e.getReasons () );
                }
            }
        }
        if ( ( errors.isEmpty () == false ) ) {

            throw new ValidationException ( errors );
        }
    }

    /**
     * Package-private. It is null until validate() has run for the first time.
     */
    List<? extends ConfigurableProperty> getProperties () {

        return _properties;
    }

    protected ControlGroup addConfigurableTable ( ConfigurableTable table ) {

        // The table is kept for applyChanges, and row clicks come back to actionPerformed below.
        table.setMode ( TableMode.EXPLORER );
        // As in ConfigurableTreeNode.initConfigurableTable: a click on a row only fires actionPerformed.
        table.setRowSelectionAction ( RowSelectionAction.FIRE_ACTION_PERFORMED );
        table.addListener ( this );
        _configurableTables.add ( table );

        TableControlGroup controlGroup = new TableControlGroup ( this, table.getTitle (), table );
        addGroup ( controlGroup );
        return controlGroup;
    }

    /**
     * Changes which tree node's children actionPerformed searches when a table row is clicked. It
     * starts as _root.
     */
    protected void setDrillParent ( AbstractTreeNode drillParent ) {

        _drillParent = drillParent;
    }

    @Override
    public void tableChanged ( BaseTableEvent e ) {

    }

    @Override
    public void tableStyleChanged ( BaseTableEvent e ) {

    }

    @Override
    public void selectionChanged ( BaseTableEvent e ) {

    }

    @Override
    public void actionPerformed ( BaseTableEvent e ) {

        // Clicking a row selects the matching child of _drillParent. The first pass matches
        // ConfigurableTreeNode children by ref, and the fallback pass matches any child by display
        // text. A negative row, a row with no ref, or no match at all does nothing.
        int row = e.getFirstRow ();

        if ( row >= 0 ) {

            BaseTable table = e.getTable ();
            TableRow tableRow = table.getRow ( row );
            String ref = null;

            if ( tableRow instanceof ConfigurableTableRow ) {

                ref = ( (ConfigurableTableRow) tableRow ).getConfigurable ().getRef ();
            }

            if ( ref != null ) {

                int numChildren = _drillParent.getChildCount ();
                AbstractTreeNode child;

                for ( int i = 0; i < numChildren; i++ ) {

                    child = (AbstractTreeNode) _drillParent.getChildAt ( i );

                    if ( child instanceof ConfigurableTreeNode ) {

                        ConfigurableTreeNode ctn = (ConfigurableTreeNode) child;

                        if ( ctn.getValue () instanceof Configurable ) {

                            if ( ObjectUtil.equals ( ( (Configurable) ctn.getValue () ).getRef (), ref ) ) {

                                child.setSelected ();
                                return;
                            }
                        }
                    }
                }

                // Reached only when ref is non-null, which requires the row to be a
                // ConfigurableTableRow, so this cast matches the earlier check.
                String displayValue = ( (ConfigurableTableRow) tableRow ).getConfigurable ().toString ();

                for ( int i = 0; i < numChildren; i++ ) {

                    child = (AbstractTreeNode) _drillParent.getChildAt ( i );

                    if ( ObjectUtil.equals ( child.toString (), displayValue ) ) {

                        child.setSelected ();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void newObjectCreated ( Persistent object ) {

    }

    protected AbstractTreeNode getRoot () {

        return _root;
    }

    /**
     * Works asynchronously: completeSave runs only when the dialog closes without being cancelled.
     * A cancel leaves everything unsaved and the prompt flag still set. When the dialog is turned
     * off globally, the operation completes at once with a null comment.
     */
    protected void promptCommentDialogForTracking ( final String trackingCategory ) {
        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()){
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
            promptDialog.addListener(
                    new DialogListener() {
                        public void dialogClosed( BaseDialog baseDialog ) {
                            if ( baseDialog.isCanceled() == false ) {
                                completeSave(trackingCategory, promptDialog.getEnteredText());
                            }
                        }
                    }
            );
            promptDialog.setVisible(true);
        } else {
            completeSave(trackingCategory, null);
        }
    }

    /**
     * Clears the prompt flag before making the call again, so that saveChanges, doDelete or the
     * revert methods do the work instead of prompting again. A category not listed here does
     * nothing beyond setting the flag and the comment. Failures are shown in an ErrorDialog and
     * logged, not thrown.
     */
    protected void completeSave(String trackingCategory, String configurationComment) {
        try {
            setShouldDisplayCommentPromptForTracking(false);
            setConfigurationCommentForTracking(configurationComment);

            if (trackingCategory.equals(ConfigurationTracking.CATEGORY_EDIT)) {
                saveChanges();
            } else if (trackingCategory.equals(ConfigurationTracking.CATEGORY_DELETE)) {
                doDelete();
            } else if (trackingCategory.equals(ConfigurationTracking.CATEGORY_REVERT)) {
                doRevert();
            } else if (trackingCategory.equals(ConfigurationTracking.CATEGORY_REVERT_RECURSIVELY)) {
                doRevertRecursively();
            }
        } catch ( Exception e ) {
            new ErrorDialog( e ).setVisible(true);
            s_log.error( e );
        }
    }

    /**
     * Uses the same skip rules as getTrackingsForUpdateConfiguration and stops at the first
     * difference. An empty snapshot gives false, so no prompt is shown and the save goes ahead.
     */
    protected boolean isChangeFound() {
        boolean changeFound = false;

        Map<ConfigurableProperty, Object> origValuesMap = getOrigValuesMapForTracking();

        for ( ConfigurableProperty configurableProperty : origValuesMap.keySet() ) {
            if ( ( configurableProperty instanceof ImplementationProperty ) ) {
                /*
                 * We don't audit anything other than AdfConfiguredProperty
                 * records, even though this ConfigurableForm can display
                 * "implemented" values.. ie, if an Option List is forcing a
                 * particular range field, the form will go to the CHC to get
                 * that value and display it, but exclude auditing this from the
                 * revision history
                 */
                continue;
            }

            /*
             * Make sure we don't raise an audit trail entry for an item that
             * wasn't represented on the form
             */
            if ( _controlsByProperty.containsKey( configurableProperty ) == false ) {
                continue;
            }

            /*
             * We found a value in the original map that doesn't match the
             * current value; edit will be logged.
             */
            if ( ObjectUtil.equals( _controlsByProperty.get( configurableProperty ).getValue(), origValuesMap.get( configurableProperty ) ) == false ) {
                changeFound = true;
                break;
            }
        }
        return changeFound;
    }

    @Override
    public void saveChanges () throws ValidationException, PersistenceException, RMException {

        // Validation runs before the prompt, so the user is never asked for a comment on input
        // that would be rejected.
        validateControls ();

        if ( shouldEnableTracking () && shouldDisplayCommentPromptForTracking() && isChangeFound() ) {

            // Returns without saving. The actual save happens later, when completeSave calls this
            // method again with the prompt flag cleared.
            promptCommentDialogForTracking( ConfigurationTracking.CATEGORY_EDIT );
            return;
        }

        super.saveChanges ();
        // Turns prompting back on for the next save. This line is not reached if the superclass
        // save throws.
        setShouldDisplayCommentPromptForTracking( true );

        refresh ();
    }

    @Override
    public void commitChanges () throws PersistenceException {

        // The group commit runs first so that its pending changes are known. Only for the default
        // role do those changes lead to a security reload (on a SecurityForm) or an offer to
        // cascade.
        PendingChanges pendingChanges = getGroup ().commit ( true );
        super.commitChanges ();

        if ( ( getGroup () instanceof DefaultRole ) && ( pendingChanges != null ) ) {

            if ( this instanceof SecurityForm ) {

                GroupManager.getInstance ().reload ( true, true, false, false, false, false );
            }

            if ( pendingChanges.getChangesToCascade ().size () > 0 ) {

                new CascadePrompt ( pendingChanges, getCascadeComponentTypeForTracking (), getConfigurable ().toString (), getConfigurationCommentForTracking (), getConfigurable ().getRef () ).setVisible ( true );
            }
        }
    }

    /**
     * Yes/No dialog. Only Yes (doOK) pushes the pending changes to dependants, using the component
     * type, display name, comment and ref captured when it was opened.
     */
    private static final class CascadePrompt extends MessageDialog {

        private PendingChanges _pendingChanges;
        private String             _configurationComment = null;
        private  String _componentType;
        private String _fieldName;
        private String _refForTracking;

        private CascadePrompt ( PendingChanges pendingChanges, String componentType, String fieldName, String configurationComment, String refForTracking ) {

            super ( MessageAdministration.CONFIRM_CASCADE, MessageAdministration.CASCADE_EXPLAINED, Buttons.YES_NO );
            _pendingChanges = pendingChanges;
            _configurationComment = configurationComment;
            _componentType = componentType;
            _fieldName = fieldName;
            _refForTracking = refForTracking;
        }

        @Override
        public void doOK () {

            super.doOK ();
            _pendingChanges.cascadeChanges ( _componentType, _fieldName, _configurationComment, _refForTracking );
        }
    }

    /**
     * Refreshes the parent of the root node, not the root itself, and does nothing when there is
     * no root.
     */
    public void refresh () {

        if ( getRoot () != null ) {

            getRoot().getParent().refresh();
        }
    }

    /**
     * Only a value identical to Boolean.TRUE counts as true. Null, FALSE and non-Boolean values
     * all give false.
     */
    protected boolean getBoolean ( ConfigurableProperty property ) {

        Object value = getValue ( property );

        if ( value == Boolean.TRUE ) {

            return true;
        }
        return false;
    }

    public Object getControlValue ( ConfigurableProperty property ) {

        return getValue ( property );
    }

    @Override
    public Object getValue ( ConfigurableProperty property ) {

        return getValue ( getConfigurable (), property );
    }

    @Override
    public Object getUnconfiguredValue ( ConfigurableProperty property ) {

        return getUnconfiguredValue ( getConfigurable (), property );
    }

    /**
     * Fallback order: the group's own value, then the default role's value (unless the group is
     * the default role), then the unconfigured value. Expression.EVERYTHING at either of the first
     * two steps ends the search with null. For example, a personal group with no value and a
     * default role holding "X" gives "X".
     */
    protected Object getValue ( Configurable configurable, ConfigurableProperty property ) {

        Object value = getGroup ().getValue ( configurable, property, false );

        if ( value == Expression.EVERYTHING ) {

            value = null;
        } else if ( value == null ) {

            /*
             * Fall back to the default role's value, then to the normal
             * unconfigured value
             */
            if ( ( getGroup () instanceof DefaultRole ) == false ) {

                value = DefaultRole.getInstance ().getValue ( configurable, property, false );
            }

            if ( value == Expression.EVERYTHING ) {

                value = null;
            } else if ( value == null ) {

                value = getGroup ().getUnconfiguredValue ( configurable, property );
            }
        }
        return value;
    }

    protected Object getUnconfiguredValue ( Configurable configurable, ConfigurableProperty property ) {

        return getGroup ().getUnconfiguredValue ( configurable, property );
    }

    /**
     * Delegates to the group, which compares the value against the configurable's stored setting
     * for that property.
     */
    protected boolean isModified ( ConfigurableProperty property, Object currentValue ) {

        return getGroup ().isModified ( getConfigurable (), property, currentValue );
    }

    protected void setValue ( Configurable configurable, ConfigurableProperty property, Object currentValue ) {

        getGroup ().setValue ( configurable, property, currentValue );
    }

    protected void doRevertPrompt () {

        // Offers a choice between a single revert and a recursive revert. Any choice that does not
        // equal getRevertPrompt() is treated as recursive. Only the recursive path catches
        // PersistenceException and shows it in a dialog.
        ArrayList<Message> prompts = new ArrayList<Message> ();
        prompts.add ( getRevertPrompt () );
        prompts.add ( getRevertRecursivelyPrompt () );
        final PromptDialog dialog = new PromptDialog ( Message.REVERT_CHANGES, prompts, Message.WHAT_CHANGES_DO_YOU_WANT_TO_REVERT, Buttons.OK_CANCEL );
        dialog.addListener ( new DialogListener () {

            @Override
            public void dialogClosed ( BaseDialog d ) {

                if ( d.isCanceled () == false ) {

                    Message selectedPrompt = (Message) ( (PromptDialog) d ).getSelectedPrompt ();

                    if ( selectedPrompt.equals ( getRevertPrompt () ) ) {

                        doRevert ();
                    } else {

                        try {

                            doRevertRecursively ();
                        } catch ( PersistenceException e ) {

                            new ErrorDialog ( e ).setVisible ( true );
                            return;
                        }
                    }
                }
            }
        } );
        dialog.setVisible ( true );
    }

    protected abstract Message getRevertPrompt ();

    protected abstract Message getRevertRecursivelyPrompt ();

    protected void doRevert () {

        // Same two-pass pattern as saveChanges. The first call may only open the comment prompt.
        if ( shouldEnableTracking () && shouldDisplayCommentPromptForTracking()){

            promptCommentDialogForTracking( ConfigurationTracking.CATEGORY_REVERT );
            return;
        }

        // Uses a freshly fetched property list rather than the cached _properties, and commits
        // right away.
        doRevert ( getGroup (), getConfigurable (), getEditableProperties (), true );

        if ( shouldEnableTracking () ) {

            insertTrackingForRevert( ConfigurationTracking.CATEGORY_REVERT );
            setShouldDisplayCommentPromptForTracking( true );
        }

        refresh ();

    }

    protected void insertTrackingForRevert( String trackingCategory ) {

        // The snapshot is cleared even when writing the audit row fails, because after a revert
        // the old values no longer describe the form.
        try {

            ConfigurationTracking configurationTracking = createTrackingForRevert( trackingCategory );
            configurationTracking.commit ();
        } catch ( Exception e ) {

            s_log.error ( e );
        }

        /*
         * we're done with this map so we'll clear it
         */
        getOrigValuesMapForTracking().clear ();
    }

    /**
     * The row carries the category, component type, display name and comment, and its ref is set
     * afterwards from the configurable.
     */
    protected ConfigurationTracking createTrackingForRevert( String trackingCategory ) {

        AdfGroup adfGroup = getGroup ().getAdfGroup ();
        ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingByCategory( adfGroup, trackingCategory,
                                                                                                      getConfigurable ().getComponentType (),
                                                                                                      getConfigurable ().toString (),
                                                                                                      getConfigurationCommentForTracking () );
        configurationTracking.setRef ( getConfigurable ().getRef () );
        return configurationTracking;
    }

    @Transactional ( propagation = Propagation.REQUIRED, rollbackFor = Throwable.class )
    protected void doRevert ( Group group, Configurable configurable, List<? extends ConfigurableProperty> editableProperties, boolean commit ) {

        // Reverting applies only to base components. The commit flag lets a caller revert several
        // items and commit them together.
        if ( configurable.isBase () == false ) {

            throw new RMRuntimeException ( "Not supposed to have revert available for non-base components!" );
        }

        group.revert ( configurable, editableProperties );

        if ( commit ) {

            group.commit ();
        }
    }

    @Override
    @Transactional ( propagation = Propagation.REQUIRED, rollbackFor = Throwable.class )
    public void doDelete () throws ValidationException, PersistenceException {

        // First pass may only open the prompt. The second pass deletes the configurable's ref from
        // every group and role, committing each with commit(false).
        if ( shouldEnableTracking () && shouldDisplayCommentPromptForTracking() ) {

            promptCommentDialogForTracking( ConfigurationTracking.CATEGORY_DELETE );
            return;
        }

        Iterator<Group> iterator = GroupManager.getInstance ().getGroupsAndRoles ().iterator ();
        while ( iterator.hasNext () ) {

            Group group = iterator.next ();
            doDelete ( group );
            group.commit ( false );
        }

        // Only when this form edits the default role are event configurations removed. They are
        // matched by the ref plus a trailing period, so "Comp.A." removes "Comp.A.x" but not
        // "Comp.AB.x".
        if ( getGroup () != null && getGroup ().getRef ().equalsIgnoreCase ( "Roles.Root.Default" ) ) {
            EventConfig.deleteEventConfigurations( getConfigurable ().getRef () + "." );
        }

        SecurityProfile.refreshAll ();

        if ( shouldEnableTracking () ) {

            insertTrackingForDelete ();
        }

        // The audit row is written before the tree refresh, while getConfigurable() still returns
        // the deleted item.
        refreshAfterDelete ();
    }

    /**
     * Errors are logged so the delete, which has already been committed, is not reported as
     * failed.
     */
    protected void insertTrackingForDelete () {

        try {

            ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForConfiguration ( getConfigurable (),
                                                                                                                 getGroup ().getAdfGroup (),
                                                                                                                 getConfigurationCommentForTracking () );
            configurationTracking.setCategory ( ConfigurationTracking.CATEGORY_DELETE );
            configurationTracking.commit ();
        } catch ( Exception e ) {

            s_log.error ( e );
        }
    }

    /**
     * Refreshes and selects the parent node, because the node for the deleted item goes away.
     */
    protected void refreshAfterDelete () {

        AbstractTreeNode parent = getRoot ().getParent ();
        parent.refresh ();
        parent.setSelected ();
    }

    protected void doDelete ( Group group ) {

        group.delete ( getConfigurable ().getRef (), true );
    }

    /**
     * The root is guaranteed to be a {@link ConfigurableTreeNode}
     * 
     * @throws PersistenceException
     */
    protected void doRevertRecursively () throws PersistenceException {

        // Checks for a null root before prompting, so the dialog never opens for a revert that
        // could not run.
        if ( _root == null ) {

            throw new RMRuntimeException ( "Not expecting root to be null!" );
        }

        if ( shouldEnableTracking () && shouldDisplayCommentPromptForTracking() ) {

            promptCommentDialogForTracking ( ConfigurationTracking.CATEGORY_REVERT_RECURSIVELY );
            return;
        }

        // The root node does the recursive revert. This method only adds tracking and the prompt
        // handling around it.
        _root.doRevertRecursively ();

        if ( shouldEnableTracking() ) {

            try {

                insertTrackingForRevert(ConfigurationTracking.CATEGORY_REVERT_RECURSIVELY);
            } catch ( Exception e ) {

                s_log.error ( e );
            }
        }
        // The prompt is switched back on whether or not tracking is enabled.
        setShouldDisplayCommentPromptForTracking( true );
    }

    protected Map<ConfigurableProperty, Object> getOrigValuesMapForTracking() {

        return _origValuesMapForTracking;
    }

    protected void setShouldDisplayCommentPromptForTracking( boolean shouldDisplayCommentPromptForTracking ) {

        _shouldDisplayCommentPromptForTracking = shouldDisplayCommentPromptForTracking;
    }

    protected boolean shouldDisplayCommentPromptForTracking() {

        return _shouldDisplayCommentPromptForTracking;
    }

    protected String getConfigurationCommentForTracking() {

        return _configurationCommentForTracking;
    }

    /**
     * Marks the comment as set even when it is null, so isConfigurationCommentSet reports whether
     * this setter has ever been called.
     */
    public void setConfigurationCommentForTracking( String configurationCommentForTracking ) {

        _configurationCommentForTracking = configurationCommentForTracking;
        _configurationCommentHasBeenSet = true;
    }

    protected boolean isConfigurationCommentSet() {

        return _configurationCommentHasBeenSet;
    }

    protected void setCreateObjectFlagForTracking( boolean createObjectFlagForTracking ) {

        _createObjectFlagForTracking = createObjectFlagForTracking;
    }

    /**
     * Every tracking path checks this first. A subclass can return false to skip the prompts, the
     * snapshot use and all audit rows.
     */
    protected boolean shouldEnableTracking() {

        return true;
    }

    protected HashMap<ConfigurableProperty, FormControl> getControlsByProperty() {

        return _controlsByProperty;
    }

    /**
     * Overridable, so a subclass can record a different component type for cascaded changes than
     * its own configurable's type.
     */
    protected String getCascadeComponentTypeForTracking() {

        return getConfigurable ().getComponentType ();
    }
}
