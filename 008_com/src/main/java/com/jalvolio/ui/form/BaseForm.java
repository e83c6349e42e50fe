package com.jalvolio.ui.form;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.BeforeCompletionSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.jalvolio.app.IStoreApplication;
import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.StringProperty;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.CurrencyException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Currency;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.CancelAction;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DownloadFormToPDFAction;
import com.jalvolio.ui.action.FormActions;
import com.jalvolio.ui.action.RefreshAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.InternalDialogPane;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.FormControlUtil;
import com.jalvolio.ui.form.group.BasicControlGroup;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.tab.BaseTabbedPane;
import com.jalvolio.ui.tab.SimpleTabbedPane;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.ViewModeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base class for all forms in the system.
 */
public abstract class BaseForm extends nextapp.echo2.app.Column implements MultiCurrencyAware, ViewModeListener, com.jalvolio.config.Configurable, com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask, com.ibm.melnenix.tx.synchronization.BeforeCompletionSynchronizationTask, WorkflowListener {

    /**
     * The Enum PostUpdateAction.
     */
    public enum PostUpdateAction {

        /**
         * Close
         */
        CLOSE,
        /**
         * Do Nothing
         */
        DO_NOTHING,
        /**
         * Prompt
         */
        PROMPT,
        /**
         * View
         */
        VIEW
    }

    /**
     * The component type.
     */
    public static final String COMPONENT_TYPE = "form";

    /**
     * The Enum PostCancelUpdateAction.
     */
    public enum PostCancelUpdateAction {

        /**
         * Close
         */
        CLOSE,
        /**
         * Do Nothing
         */
        DO_NOTHING,
        /**
         * View
         */
        VIEW
    }

    /**
     * The Enum PostCancelInsertAction.
     */
    public enum PostCancelInsertAction {

        /**
         * Close
         */
        CLOSE,
        /**
         * Do Nothing
         */
        DO_NOTHING
    }

    /**
     * The Enum LastAction.
     */
    public enum LastAction {

        /**
         * CANCELLED
         */
        CANCELLED,
        /**
         * DELETED
         */
        DELETED,
        /**
         * SAVED
         */
        SAVED
    }

    /**
     * The Enum PostInsertAction.
     */
    public enum PostInsertAction {

        /**
         * Close
         */
        CLOSE,
        /**
         * Do Nothing
         */
        DO_NOTHING,
        /**
         * prompt
         */
        PROMPT,
        /**
         * View
         */
        VIEW
    }

    /**
     * The Constant GROUP_ORDER.
     */
    public static final ConfigurableProperty GROUP_ORDER = new StringProperty("form", "groupOrder");

    /**
     * The logger.
     */
    private static final Logger s_log = Logger.getLogger(BaseForm.class.getName());

    /**
     * The _alignment.
     */
    private BaseAlignment _alignment;

    /**
     * The Always-show attributes.
     */
    private List<Attribute> _attributesToAlwaysShow;

    /**
     * The Is system object.
     */
    private boolean _base = true;

    /**
     * The Business object definition.
     */
    private final BusinessObjectDefinition<? extends Persistent> _bod;

    /**
     * The Business object name.
     */
    private Message _businessObjectName;

    /**
     * The Last action.
     */
    protected LastAction _lastAction;

    /**
     * The Close handler.
     */
    private FormCloseHandler _closeHandler;

    // Guards against a re-entrant close
    /**
     * The _close in progress.
     */
    private boolean _closeInProgress = false;

    /**
     * The Created by group ref.
     */
    private String _createdByGroupRef;

    /**
     * The _dependent.
     */
    private boolean _dependent = false;
    /** set for a form driven by a service request, see setServiceRequest */
    private boolean _serviceRequest = false;

    /**
     * The Download PDF action.
     */
    private DownloadFormToPDFAction _downloadToPDF;

    /**
     * The _general.
     */
    private final GeneralTab _general;

    /**
     * The Hide controls with null values.
     */
    private boolean _hideControlsWithNullValues = false;

    /**
     * The _listeners.
     */
    private ArrayList<FormListener> _listeners;

    /**
     * The _mode.
     */
    private FormMode _mode = FormMode.VIEW;

    /**
     * The _name.
     */
    private String _name;

    // The component object the edit control is bound to

    /**
     * The _object.
     */
    protected Persistent _object = null;

    /**
     * The _object attached.
     */
    private boolean _objectAttached = false;

    /**
     * The original values.
     */
    private Map<Attribute, Object> _origValues = new HashMap<Attribute, Object>();

    /**
     * The _parent form.
     */
    // The component if a child form associated with table edit dialog
    private BaseForm _parentForm = null;

    // When the user cancels a new object

    /**
     * The _post cancel insert action.
     */
    private PostCancelInsertAction _postCancelInsertAction;

    // When the user cancels an existing object

    /**
     * The _post cancel update action.
     */
    private PostCancelUpdateAction _postCancelUpdateAction;

    // When the save succeeds and a new object has been inserted

    /**
     * The _post insert action.
     */
    private PostInsertAction _postInsertAction;

    // Prompt to use if there is no list of prompts.

    /**
     * The _post insert default prompt.
     */
    private Message _postInsertDefaultPrompt = null;

    // When the save succeeds and a new object has been inserted (with prompt)

    /**
     * The _post insert prompts.
     */
    private ArrayList<Message> _postInsertPrompts;

    // When the save succeeds and a existing object has been updated

    /**
     * The _post update action.
     */
    private PostUpdateAction _postUpdateAction;

    // Prompt to use if there is no list of prompts.

    /**
     * The _post update default prompt.
     */
    private Message _postUpdateDefaultPrompt = null;

    // When the save succeeds and an existing object has been updated (with
    // prompt)

    /**
     * The _post update prompts.
     */
    private ArrayList<Message> _postUpdatePrompts;

    /**
     * The _preferred height.
     */
    private int _preferredHeight = 450;

    /**
     * The _preferred width.
     */
    private int _preferredWidth = 825;

    /**
     * The _prefers maximized.
     */
    private boolean _prefersMaximized = false;

    /**
     * The _properties.
     */
    private final ConfigurablePropertyMap _properties;

    /**
     * The _ref.
     */
    private String _ref;

    /**
     * The Skip required fields validation.
     */
    private boolean _skipRequiredFieldsValidation = false;

    /**
     * The _tabs.
     */
    private final BaseTabbedPane _tabs;

    /**
     * The _title.
     */
    private Message _title;

    /**
     * The _validated.
     */
    private boolean _validated = false;

    /**
     * The _is closed.
     */
    private boolean _isClosed = false;

    /**
     * The Handle post save changes in afterCommit.
     */
    private boolean _handlePostSaveChangesInAfterCommit = true;

    /**
     * Whether the last save was an update, captured before its commit.
     */
    private Boolean _saveWasUpdate = null;

    /**
     * The _workflow listeners.
     */
    private ArrayList<WorkflowListener> _workflowListeners = null;

    /**
     * Instantiates a new base form.
     */
    protected BaseForm() {
        // Passes no definition, so the form gets no related tabs, no PDF action, and a ref built
        // from the class name alone.
        this(null);
    }

    /**
     * Instantiates a new base form.
     * 
     * @param bod
     *            the schema
     */
    protected BaseForm(BusinessObjectDefinition<? extends Persistent> bod) {
        // Initialize the schema.
        _bod = bod;

        // The ref is the key for configured properties, so it must be final before the property
        // map below is built. For example, a definition ref "invoice" and class DefaultInvoiceForm
        // give "invoice.DefaultInvoiceForm".
        if (bod != null) {

            // Initialize the name.
            _businessObjectName = _bod.getName();

            // Initialize the reference.
            _ref = bod.getRef() + "." + ClassUtil.getSimpleName(this);

        } else {

            // Initialize the defaults.
            _businessObjectName = Message.UNDEFINED;
            _ref = ClassUtil.getSimpleName(this).toString();
        }

        // Initialize properties.
        _properties = new ConfigurablePropertyMap(_ref);

        // Initialize the tabs.
        _tabs = new SimpleTabbedPane();
        // The persistence service stays open when the user switches tabs, so tabs can keep reading
        // the bound object.
        _tabs.setClosePersistenceServiceOnTabSelect(false);
        add(_tabs.getContainer());

        // Initialize the general tab.
        _general = createGeneralTab(bod);
        // The general tab is always first and selected at start. Related tabs are only added after
        // it.
        _tabs.addTab(_general);
        _tabs.selectTab(_general);

        // Related tabs and the PDF action all need a business object definition, so a form without
        // one gets only the general tab.
        if (bod != null) {

            ReportsTab reportsTab = createReportsTab();
            // Store applications never get a reports tab, even when the tab itself is allowed.
            if (!(Application.getInstance() instanceof IStoreApplication) && reportsTab.isAllowed()) {
                addRelatedTab(reportsTab);
            }

            // Initialize the tracking tab.
            addRelatedTab(createTrackingTab());

            // Store applications get no attachments tab either. A subclass may return null from
            // createAttachmentTab to leave it out.
            if (!(Application.getInstance() instanceof IStoreApplication)) {
                // Initialize the attachment tab.
                AttachmentTab attachmentsTab = createAttachmentTab();
                if (attachmentsTab != null && attachmentsTab.isAllowed()) {
                    addRelatedTab(attachmentsTab);
                }
            }

            // The PDF action is kept in a field so setMode can show it in view mode only.
            _downloadToPDF = createDownloadToPDFAction();
            if (_downloadToPDF != null) {
                addStandardDataAction(_downloadToPDF);
            }
        }

    }

    /**
     * Adds an element to the given table during a service invocation.
     * 
     * @param values
     *            the values
     * @param table
     *            the table
     * @param element
     *            the element to add
     * @throws RMException
     *             the RM exception
     */
    public void addCollectionElementDuringServiceInvocation(Map<String, String> values, BaseTable table, Persistent element) throws RMException {
        // The values map is not used here. Subclasses can override this to read it.
        table.addObject(element);
    }

    /**
     * Adds the control.
     * 
     * @param attribute
     *            the attribute
     * @return the configurable form control
     */
    public FormControl addControl(Attribute attribute) {
        return _general.addControl(attribute);
    }

    /**
     * Adds the control.
     * 
     * @param attribute
     *            the attribute
     * @param controlType
     *            the control kind
     * @return the configurable form control
     */
    public FormControl addControl(Attribute attribute, ControlType controlType) {
        return _general.addControl(attribute, controlType);
    }

    /**
     * Adds the control.
     * 
     * @param attribute
     *            the attribute
     * @param control
     *            the control
     */
    public void addControl(Attribute attribute, FormControl control) {
        _general.addControl(attribute, control);
    }

    /**
     * Adds the control.
     * 
     * @param control
     *            the control
     */
    public void addControl(Component control) {
        _general.addControl(control);
    }

    /**
     * Adds the data action.
     * 
     * @param action
     *            the data action
     */
    public void addDataAction(Action action) {
        _general.addDataAction(action);
    }

    /**
     * Adds the data action.
     * 
     * @param c
     *            the data action
     */
    public void addDataAction(Component c) {
        _general.addDataAction(c);
    }

    /**
     * Adds the group.
     * 
     * @param group
     *            the control group
     */
    public void addGroup(ControlGroup group) {
        addGroup(group, false);
    }

    /**
     * Adds the group.
     * 
     * @param group
     *            the control group
     * @param addBesideLastGroup
     *            the add beside last group
     */
    public void addGroup(ControlGroup group, boolean addBesideLastGroup) {
        _general.addGroup(group, addBesideLastGroup);
    }

    /**
     * Adds the group.
     * 
     * @param title
     *            the title
     * @return the control group
     */
    public ControlGroup addGroup(Message title) {
        // Groups made from a title default to two controls per row.
        return addGroup(title, 2);
    }

    /**
     * Adds the group.
     * 
     * @param title
     *            the title
     * @param controlsPerRow
     *            the controls per row
     * @return the control group
     */
    public ControlGroup addGroup(Message title, int controlsPerRow) {
        return addGroup(title, controlsPerRow, false);
    }

    /**
     * Adds the group.
     * 
     * @param title
     *            the title
     * @param controlsPerRow
     *            the controls per row
     * @param addBesideLastGroup
     *            the add beside last group
     * @return the control group
     */
    public ControlGroup addGroup(Message title, int controlsPerRow, boolean addBesideLastGroup) {
        // Title-based groups are always collapsable, which is what getGroup and
        // createConfiguredControl look for.
        ControlGroup group = new CollapsableControlGroup(this, title, controlsPerRow);
        addGroup(group, addBesideLastGroup);
        return group;
    }

    /**
     * Adds the group.
     * 
     * @param title
     *            the title
     * @return the control group
     */
    public ControlGroup addGroup(String title) {
        return addGroup(new Message(title));
    }

    /**
     * Adds the listener.
     * 
     * @param l
     *            the form event listener
     */
    public void addListener(FormListener l) {

        // Ensure the listeners list exists.
        if (_listeners == null) {
            // Created lazily. The fire methods treat a null list as having no listeners.
            _listeners = new ArrayList<FormListener>();
        }

        // Ensure the listener isn't already registered.
        if (!_listeners.contains(l)) {
            _listeners.add(l);
        }
    }

    /**
     * Adds the post insert prompt.
     * 
     * @param prompt
     *            the prompt
     */
    public void addPostInsertPrompt(Message prompt) {
        addPostInsertPrompt(prompt, false);
    }

    /**
     * Adds the post insert prompt.
     * 
     * @param prompt
     *            the prompt
     * @param isDefault
     *            whether this is the default
     */
    public void addPostInsertPrompt(Message prompt, boolean isDefault) {

        // Add the prompt.
        if (_postInsertPrompts == null) {
            _postInsertPrompts = new ArrayList<Message>();
        }
        // Adding any prompt switches the post-insert behaviour to PROMPT, replacing a CLOSE or
        // VIEW set earlier.
        _postInsertPrompts.add(prompt);

        // Require the prompt behavior.
        _postInsertAction = PostInsertAction.PROMPT;

        // Save this as the default, if necessary.
        if (isDefault) {
            setPostInsertDefaultPrompt(prompt);
        }
    }

    /**
     * Adds the post update prompt.
     * 
     * @param prompt
     *            the prompt
     */
    public void addPostUpdatePrompt(Message prompt) {
        addPostUpdatePrompt(prompt, false);
    }

    /**
     * Adds the post update prompt.
     * 
     * @param prompt
     *            the prompt
     * @param isDefault
     *            whether this is the default
     */
    public void addPostUpdatePrompt(Message prompt, boolean isDefault) {

        // Add the prompt.
        if (_postUpdatePrompts == null) {
            _postUpdatePrompts = new ArrayList<Message>();
        }
        // Adding any prompt switches the post-update behaviour to PROMPT, replacing a CLOSE or
        // VIEW set earlier.
        _postUpdatePrompts.add(prompt);

        // Require the prompt behavior.
        _postUpdateAction = PostUpdateAction.PROMPT;

        // Save this as the default, if necessary.
        if (isDefault) {
            setPostUpdateDefaultPrompt(prompt);
        }
    }

    /**
     * Adds the related tab.
     * 
     * @param relatedAttribute
     *            the related attribute
     * @return the related table tab
     */
    public RelatedTableTab addRelatedTab(Attribute relatedAttribute) {
        // The cast picks the List overload, because a bare null would be ambiguous.
        return addRelatedTab(relatedAttribute, (List<OrderBy>) null);
    }

    /**
     * Adds the related tab.
     * 
     * @param relatedAttribute
     *            the related attribute
     * @param orderByAttribute
     *            the order by attribute
     * @return the related table tab
     */
    public RelatedTableTab addRelatedTab(Attribute relatedAttribute, Attribute orderByAttribute) {
        return addRelatedTab(relatedAttribute, orderByAttribute, SortDirection.ASCENDING);
    }

    /**
     * Adds the related tab.
     * 
     * @param relatedAttribute
     *            the related attribute
     * @param orderByAttribute
     *            the order by attribute
     * @param direction
     *            the sort direction
     * @return the related table tab
     */
    public RelatedTableTab addRelatedTab(Attribute relatedAttribute, Attribute orderByAttribute, SortDirection direction) {
        List<OrderBy> orderBy = new ArrayList<OrderBy>();
        orderBy.add(new OrderBy(orderByAttribute, direction));
        return addRelatedTab(relatedAttribute, orderBy);
    }

    /**
     * Adds the related tab.
     * 
     * @param relatedAttribute
     *            the related attribute
     * @param orderBy
     *            the order by
     * @return the related table tab
     */
    public RelatedTableTab addRelatedTab(Attribute relatedAttribute, List<OrderBy> orderBy) {
        final RelatedTableTab tab = new RelatedTableTab(relatedAttribute, orderBy);
        addRelatedTab(tab);
        return tab;
    }

    /**
     * Adds the related tab.
     * 
     * @param tab
     *            the related tab
     */
    public void addRelatedTab(RelatedTab tab) {
        // The form is set before the allowed check, so isTabAllowed overrides can rely on it. A
        // tab that is not allowed is simply never added.
        tab.setForm(this);
        if (isTabAllowed(tab)) {
            _tabs.addTab(tab);
        }
    }

    /**
     * Adds the separator.
     * 
     * @param thickness
     *            the thickness
     */
    public void addSeparator(int thickness) {
        _general.addSeparator(thickness);
    }

    /**
     * Adds the standard data action.
     * 
     * @param action
     *            the data action
     */
    public void addStandardDataAction(Action action) {
        _general.addStandardDataAction(action);
    }

    /**
     * Adds the standard data action.
     * 
     * @param c
     *            the data action
     */
    public void addStandardDataAction(Component c) {
        _general.addStandardDataAction(c);
    }

    /**
     * Apply changes.
     * 
     * @throws ValidationException
     *             the validation exception
     */
    @SuppressWarnings("unchecked")
    public void applyChanges() throws ValidationException {
        Persistent object = getObject();
        if (object != null) {
            // A form with no bound object applies nothing, and this does not fail.
            applyChanges(object);
        }
    }

    /**
     * Apply changes.
     * 
     * @param object
     *            the object
     * @throws ValidationException
     *             the validation exception
     */
    public void applyChanges(Persistent object) throws ValidationException {
        _general.applyChanges(object);
    }

    /**
     * Indicates whether attachments can be edited. Without an object this is
     * always true; otherwise it follows whether the object is updatable.
     * 
     * @return true, if attachments are editable
     */
    public boolean areAttachmentsEditable() {
        // Each call to getObject may reattach the object, so both calls here go through the attach
        // check.
        if (getObject() != null) {
            return getObject().isUpdatable();
        }
        return true;
    }

    /**
     * Bind control to an attribute.
     * 
     * @param attribute
     *            the attribute
     * @param control
     *            the control
     */
    public void bindControl(Attribute attribute, FormControl control) {
        _general.bindControl(attribute, control);
    }

    /**
     * Bind control to an attribute.
     * 
     * @param attribute
     *            the attribute
     * @param control
     *            the control
     * @param group
     *            the control group
     */
    public void bindControl(Attribute attribute, FormControl control, ControlGroup group) {
        _general.bindControl(attribute, control, group);
    }

    /**
     * Caches the original value, initializing it first if needed.
     * 
     * @param attribute
     *            the attribute whose original value is being cached
     * @param value
     *            the original value
     */
    private void cacheOriginalValue(Attribute attribute, Object value) {
        // Make sure the value is fully initialized before it is cached
        if (!PersistenceService.isInitialized(value)) {
            try {
                PersistenceService.initialize(value);
            } catch (PersistenceException e) {
                // A load failure is rethrown unchecked, so saveCurrentFieldValues does not have to
                // declare it.
                throw new RMRuntimeException(e);
            }
        }

        _origValues.put(attribute, value);
    }

    /**
     * Cancel changes.
     */
    public void cancelChanges() {

        // Set last action.
        if (_lastAction == null) {
            _lastAction = LastAction.CANCELLED;
        }

        // Determine whether this object is an update.
        final boolean updating;
        // A form with no object counts as an update, so the update-side cancel behaviour applies.
        if (getObject() == null || getObject().isSaved()) {
            updating = true;
        } else {
            updating = false;
        }

        // Rollback changes to the existing controls.
        for (ControlGroup group : getControlGroups()) {
            // Only table groups hold pending edits outside the object. Refreshing them drops rows
            // that were added or changed but not yet saved.
            if (group instanceof TableControlGroup) {
                final BaseTable table = ((TableControlGroup) group).getTable();
                if (table != null && table.getPendingUpdates().size() > 0) {
                    table.refresh();
                }
            }
        }

        // Determine behavior.
        if (updating) {

            // By default, cancelling an edit of an existing object returns the form to view mode.
            PostCancelUpdateAction postAction = _postCancelUpdateAction;
            if (postAction == null) {
                postAction = PostCancelUpdateAction.VIEW;
            }

            switch (postAction) {

            case CLOSE:
                closeInternal();
                break;

            // Do nothing.
            case DO_NOTHING:
                if (getObject() != null) {
                    // Rebinding the same object pushes its current values back into the controls.
                    setObject(getObject());
                }
                break;

            case VIEW:
                // Show in view mode.
                setMode(FormMode.VIEW);
                if (getObject() != null) {
                    try {
                        // The object is reloaded from the store, which throws away unsaved field
                        // changes. If the reload fails, the form is closed instead of showing
                        // stale data.
                        getObject().refresh();
                        setObject(getObject());
                    } catch (Throwable t) {
                        s_log.error(t);
                        closeInternal();
                    }
                }
                break;

            default:
                throw new RMRuntimeException();
            }
        } else {
            // By default, cancelling the creation of a new object closes the form.
            PostCancelInsertAction postAction = _postCancelInsertAction;
            if (postAction == null) {
                postAction = PostCancelInsertAction.CLOSE;
            }

            switch (postAction) {

            case CLOSE:
                closeInternal();
                break;

            case DO_NOTHING:
                if (getObject() != null) {
                    setObject(getObject());
                }
                break;
            default:
                throw new RMRuntimeException();
            }
        }

        // Notify listeners.
        fireFormCancelled();
    }

    /**
     * Clear selections.
     */
    public void clearSelections() {
        _general.clearSelections();
    }

    /**
     * Reset is closed.
     */
    public void resetIsClosed() {
        _isClosed = false;
    }

    /**
     * Close.
     */
    public void close() {
        // Without this check, a close handler that calls close again would re-enter closeInternal
        // while it is still running.
        if (!_closeInProgress) {

            // Default the last action to cancelled if it has not been set
            if (_lastAction == null) {
                _lastAction = LastAction.CANCELLED;
            }
            closeInternal();
        }
    }

    /**
     * Close it with the last action passed in.
     * 
     * @param lastAction
     *            the last action
     */
    public void close(LastAction lastAction) {
        // The given last action replaces any earlier one, so the close handler sees it.
        _lastAction = lastAction;
        close();
    }

    /**
     * Handle close.
     */
    private void closeInternal() {

        // Closing is one-shot. Later calls do nothing until resetIsClosed is called.
        if (!_isClosed) {
            // A form must have a close handler and a last action before it can close. If either is
            // missing, it fails with an unchecked exception.
            if (_closeHandler == null) {
                throw new RMRuntimeException();
            }

            if (_lastAction == null) {
                throw new RMRuntimeException();
            }

            _closeInProgress = true;
            try {

                // The last action decides which close handler callback runs.
                switch (_lastAction) {

                case CANCELLED:
                    _closeHandler.closeFormAfterCancel(this);
                    break;

                case DELETED:
                    _closeHandler.closeFormAfterDelete(this);
                    break;

                case SAVED:
                    _closeHandler.closeFormAfterSave(this);
                    break;

                default:
                    throw new RMRuntimeException();
                }
            } finally {
                // The form is marked closed even when the handler throws, so a failed close is not
                // retried.
                _closeInProgress = false;
                _isClosed = true;
            } // finally
        } // if
    } // closeInternal

    /**
     * Apply and Commit the changes. Annotation added to ensure that this method
     * MUST be invoked from within an existing transaction
     * 
     * @throws PersistenceException
     *             the persistence exception
     */
    @Transactional(propagation = Propagation.MANDATORY, rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    public void commitChanges() throws PersistenceException {
        commitChanges(getObject());

        // Set the last action and reset the title.
        _lastAction = LastAction.SAVED;
        // Clearing the title makes getTitle rebuild it from the saved object. For example, "Create
        // Invoice" becomes the object's own title.
        if (getObject() != null) {
            _title = null;
        }

        // Notify listeners.
        fireFormSaved();
    }

    /**
     * Apply and Commit the changes in the transaction.
     * 
     * @param object
     *            the object which is committed
     * @throws PersistenceException
     *             the persistence exception
     */
    @Transactional(propagation = Propagation.MANDATORY, rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    protected void commitChanges(Persistent object) throws PersistenceException {

        // Save the object.
        if (object != null) {
            // saveOrUpdate also saves children through the general tab.
            saveOrUpdate(object);
        }
    }

    /**
     * Compare to.
     * 
     * @param that
     *            the that
     * @return the int
     */
    @Override
    public int compareTo(Configurable that) {
        // Configurables are ordered by toString, which is the simple class name.
        return toString().compareTo(that.toString());
    }

    /**
     * Complete save changes.
     * 
     * @throws RMException
     *             the RM exception
     */
    @RegistersTransactionalCallback
    public void completeSaveChanges() throws RMException {

        // Captured before the commit, because after the commit a new object is saved and would
        // look like an update.
        final boolean _wasUpdate = isUpdating();
        Persistent object = getObject();

        // Perform custom validation.
        try {
            validateObject();
        } catch (ValidationException e) {
            // On a failed validation, a saved object is reloaded so that rejected edits do not
            // stay in memory.
            if (object.isSaved()) {
                object.refetch();
            }
            throw e;
        }

        _saveWasUpdate = _wasUpdate;

        // set Modification date for base BO
        if (!_dependent) {
            if (_wasUpdate && object != null) {
                BusinessObjectDefinition def = object.getDefinition();
                if (def.isAttributeDefined("modificationDate")) {
                    // The modification date is set only on updates, and only when the definition
                    // has that attribute. It is set before the commit so it is saved with the
                    // object.
                    object.setValue(def.getAttribute("modificationDate"), new Date());
                } else {
                    s_log.warn("Modification Date is not recorded as the attribute not found in Business Object " + def.getName());
                }
            }
            commitChanges();
            // Tracking is written after the commit call so the inserted object already exists. It
            // compares against the values cached when edit mode began.
            insertTracking(_wasUpdate);
        }
    }

    /**
     * Convert to currency.
     * 
     * @param currency
     *            the currency
     */
    @Override
    public void convertToCurrency(Currency currency) {
        _general.convertToCurrency(currency);
        // The general tab is converted first, then the two subclass hooks, which do nothing here.
        convertToCurrencyInRelatedAction(currency);
        convertToCurrencyInRelatedTabs(currency);
    }

    /**
     * Converts the form ToCurrency
     * 
     * @param currency
     */
    protected void convertToCurrencyInRelatedAction(Currency currency) {

    }

    /**
     * Converts the related tab ToCurrency
     * 
     * @param currency
     */
    protected void convertToCurrencyInRelatedTabs(Currency currency) {

    }

    /**
     * Create the attachments tab, if applicable, for subclass.
     * 
     * @return the attachment tab
     */
    protected AttachmentTab createAttachmentTab() {
        return ComponentFactory.getInstance().createAttachmentTab();
    }

    /**
     * Creates the configured control.
     * 
     * @param attribute
     *            the attribute
     * @param control
     *            the control
     * @return the configurable form control
     */
    public FormControl createConfiguredControl(Attribute attribute, FormControl control) {
        FormControl result = control;
        ControlGroup group = this.getGeneralTab().getLastGroup();
        if (group instanceof CollapsableControlGroup) {
            // The control ref is the group ref plus the unconfigured label, for example
            // "invoice.DefaultInvoiceForm.Main.Amount".
            String ref = ((CollapsableControlGroup) group).getRef() + "." + control.getUnconfiguredValue(FormControl.LABEL);
            result.setRef(ref);
            // When configuration sets a different control type, a new control is built from the
            // attribute. The ref was set only on the original control.
            if (control.getConfiguredControlType() != null && control.getConfiguredControlType() != control.getUnconfiguredValue(FormControl.CONTROL_TYPE)) {
                result = attribute.createControl(control.getConfiguredControlType());
            } // if getConfiguredControlType()
        } // if group instanceof
        return result;
    }

    /**
     * Creates the action for downloading the form to pdf. Subclasses may
     * override this and return null to omit the action.
     * 
     * @return the DownloadFormToPDFAction
     */
    protected DownloadFormToPDFAction createDownloadToPDFAction() {
        return new DownloadFormToPDFAction(this);
    }

    /**
     * Creates the field tracking record for an updated attribute.
     * 
     * @param attribute
     *            the attribute
     * @param oldValue
     *            the old value
     * @param newValue
     *            the new value
     * @return the field tracking record
     */
    protected FieldTracking createFieldTrackingForUpdate(Attribute attribute, Object oldValue, Object newValue) {
        return FieldTracking.createTrackingForUpdate(getObject(), attribute, oldValue, newValue);
    }

    /**
     * Create the general tab for subclass.
     * 
     * @param bod
     *            the bod
     * @return the general tab
     */
    protected GeneralTab createGeneralTab(BusinessObjectDefinition<? extends Persistent> bod) {
        return ComponentFactory.getInstance().createGeneralTab(this, bod, FormActions.DEFAULT);
    }

    /**
     * Construct the reports tab for subclass.
     * 
     * @return the reports tab
     */
    protected ReportsTab createReportsTab() {
        return new ReportsTab(getBusinessObjectDefinition());
    }

    /**
     * Construct the tracking tab for subclass.
     * 
     * @return the tracking tab
     */
    protected TrackingTab createTrackingTab() {
        return ComponentFactory.getInstance().createTrackingTab();
    }

    /**
     * Delete the given object.
     * 
     * @param object
     *            the object
     * @throws ValidationException
     *             the validation exception
     * @throws PersistenceException
     *             the persistence exception
     */
    protected void delete(Persistent object) throws ValidationException, PersistenceException {
        // Validation runs first, so a rejected delete removes nothing.
        object.validateDelete();
        object.delete();
    }

    /**
     * Delete the current object wrapped in a transaction.
     * 
     * @throws ValidationException
     *             the validation exception
     * @throws PersistenceException
     *             the persistence exception
     */
    @Transactional(rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    public void doDelete() throws ValidationException, PersistenceException {

        // Delete the object.
        if (getObject() != null) {
            // Detaching and marking DELETED still happen when there is no object. beforeCompletion
            // and doPostSaveProcessing key off DELETED.
            delete(getObject());
        }

        // Detach the object.
        setObjectAttached(false);

        // Set the last action.
        _lastAction = LastAction.DELETED;
    }

    /**
     * Subclass may override this method to perform post processing after
     * setting subForms in view mode.
     */
    public void doPostProcessingAfterSettingSubFormsInViewMode() {

    }

    /**
     * Perform post save changes actions for supplied object, if applicable to
     * subclass.
     */
    protected void doPostSaveChangesForObject(Persistent object, BusinessProcessException workflowException) {
    }

    /**
     * Perform post save changes actions.
     * 
     * @param updating
     *            indicates whether this was update
     * @throws RMException
     */
    protected void doPostSaveChanges(boolean updating) throws RMException {

        // Make sure the last action is set if the code has not set it.
        if (_lastAction == null) {
            // doDelete has already set DELETED by the time it reaches here, so this default only
            // applies to saves.
            _lastAction = LastAction.SAVED;
        }

        if (updating) {
            PostUpdateAction postAction = _postUpdateAction;
            if (_lastAction == LastAction.DELETED) {
                // A delete closes the form whatever action is configured, because there is
                // nothing left to view.
                postAction = PostUpdateAction.CLOSE;
            } else if (postAction == null) {
                postAction = PostUpdateAction.VIEW;
            }

            List<Message> list = getPostUpdatePrompts();
            // PROMPT with no prompts falls back to VIEW, so the user never sees an empty prompt
            // dialog.
            if (postAction == PostUpdateAction.PROMPT && (list == null || list.isEmpty())) {
                postAction = PostUpdateAction.VIEW;
            }

            Message status = null;
            if (getBusinessObjectDefinition() != null) {
                // The status message needs the object name, so forms without a definition get a
                // null dialog title.
                status = Message.OBJECT_UPDATED_SUCCESSFULLY.args(getBusinessObjectName());
            }

            switch (postAction) {

            case CLOSE:
                closeInternal();
                break;

            case DO_NOTHING:
                if (getObject() != null) {
                    setObject(getObject());
                }
                break;

            case PROMPT:

                // Set form to view mode.
                setMode(FormMode.VIEW);

                // Refresh the object.
                if (getObject() != null) {
                    // The object is reloaded before it is rebound, so values set by the database
                    // or by workflows appear in view mode.
                    PersistenceService.getInstance().refresh(getObject());
                    setObject(getObject());
                }
                doPrompt(status, getPostUpdatePrompts(), _postUpdateDefaultPrompt);
                break;

            case VIEW:

                // Show in view mode.
                setMode(FormMode.VIEW);
                if (getObject() != null) {
                    PersistenceService.getInstance().refresh(getObject());
                    setObject(getObject());
                }
                break;

            default:
                throw new RMRuntimeException();
            }
        } else {
            PostInsertAction postAction = _postInsertAction;
            if (postAction == null) {
                // By default, after a new object is inserted, the form shows it in view mode.
                postAction = PostInsertAction.VIEW;
            }

            List<Message> list = getPostInsertPrompts();
            if (postAction == PostInsertAction.PROMPT && (list == null || list.isEmpty())) {
                postAction = PostInsertAction.VIEW;
            }

            Message status = null;
            if (getBusinessObjectDefinition() != null) {
                status = Message.OBJECT_CREATED_SUCCESSFULLY.args(getBusinessObjectName());
            }

            switch (postAction) {

            case CLOSE:
                closeInternal();
                break;

            case DO_NOTHING:
                if (getObject() != null) {
                    setObject(getObject());
                }
                break;

            case PROMPT:

                // Set form to view mode.
                setMode(FormMode.VIEW);

                // Refresh the object.
                getObject().refresh();
                setObject(getObject());
                doPrompt(status, getPostInsertPrompts(), _postInsertDefaultPrompt);
                break;

            case VIEW:

                // Show in view mode.
                setMode(FormMode.VIEW);

                // Refresh the object.
                getObject().refresh();
                setObject(getObject());
                break;

            default:
                throw new RMRuntimeException();
            }
        }
    }

    public void doPreSaveTasks() {
        // This only runs with session failover. It reattaches objects that may have been
        // serialised away from their session before the save.
        if (ApplicationProperties.SESSION_FAILOVER_ENABLED) {
            Persistent object = getObject();
            if (object != null) {
                // getting all the values calls a getPersistent to make sure it
                // is attached
                for (ControlGroup controlGroup : _general.getControlGroups()) {
                    for (FormControl control : controlGroup.getControls()) {
                        // The return value is thrown away. The call is made only so that the
                        // control reattaches its persistent value.
                        control.getValue();
                    }
                }

                // this is executed to ensure that all attributes of this type
                // are also attached
                PersistenceService ps = PersistenceService.getInstance();
                for (Attribute a : object.getDefinition().getAttributes()) {
                    // The second argument is passed as false. Any referenced object that is
                    // detached is replaced by its attached copy.
                    Object value = object.getValue(a, false);
                    if (value instanceof Persistent) {
                        Persistent pValue = (Persistent) value;
                        if (!ps.isAttached(pValue)) {
                            object.setValue(a, ps.attach(pValue));
                        }
                    }
                }
            }
        }
    }

    /**
     * Show a prompt dialog.
     * 
     * @param title
     *            the title
     * @param prompts
     *            the prompts
     * @param defaultPrompt
     *            the default prompt
     */
    private void doPrompt(Message title, List<Message> prompts, Message defaultPrompt) {

        // If there is no list of prompts, create a default list here.
        if (prompts == null) {
            // Used when no prompt list is set. Its entries match what handlePostActionPrompt
            // accepts.
            prompts = new ArrayList<Message>();
            prompts.add(Message.CLOSE);
            prompts.add(Message.KEEP_WORKING);
        }

        // Show the dialog.
        final PromptDialog prompt = new PromptDialog(title, prompts, defaultPrompt);

        // Set up the dialog listener
        prompt.addListener(new DialogListener() {

            @Override
            public void dialogClosed(BaseDialog dialog) {

                if (!dialog.isCanceled()) {
                    // Determine selection.
                    final Message selection = (Message) ((PromptDialog) dialog).getSelectedPrompt();

                    try {
                        // Post-save actions have already run by the time the prompt is answered.
                        // This stops the next doPostSaveProcessing from running them again. That
                        // method resets the flag to true.
                        _handlePostSaveChangesInAfterCommit = false;
                        handlePostActionPrompt(selection);
                    } catch (RMException e) {
                        // A custom prompt that a subclass does not handle raises an error dialog
                        // here.
                        new ErrorDialog(e).setVisible(true);
                    }

                } else {
                    handlePostActionPromptCancelled();
                }
            }
        });
        prompt.setVisible(true);
    }

    public void doPromptDelete() {

        // Show a delete dialog.
        final Message boName = getBusinessObjectName();
        MessageDialog dialog = new MessageDialog(Message.DELETE_OBJECT.args(boName), getDeletePrompt(), Buttons.YES_NO);

        // Set up the listener.
        dialog.addListener(new DialogListener() {

            @Override
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    // Delete the object and do any necessary post delete
                    // processing
                    try {
                        // Delete and post-processing run only after the user confirms. Failures
                        // are shown to the user and not rethrown.
                        doDeleteAndPostProcessing();
                    } catch (ValidationException e) {
                        new ErrorDialog(e).setVisible(true);
                    } catch (PersistenceException e) {
                        new ErrorDialog(e).setVisible(true);
                    }
                }
            }
        });
        dialog.setVisible(true);

    }

    /**
     * Delete the current object and do any necessary post delete processing.
     * 
     * @throws ValidationException
     *             if there are problems validating the object
     * @throws PersistenceException
     *             if there are problems deleting the object
     */
    protected void doDeleteAndPostProcessing() throws ValidationException, PersistenceException {

        // Delete the object.
        doDelete();

        // Trigger post save processing.
        doPostSaveProcessing();
    }

    public void doRefresh() {
        Currency oldConvertToCurrency = getConvertToCurrency();

        try {
            // A failed refresh shows the reason and closes the form once the dialog is dismissed.
            // Execution still falls through to the rebind below.
            getObject().refresh();
        } catch (PersistenceException e) {
            MessageDialog ed = new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK);
            ed.addListener(new DialogListener() {

                @Override
                public void dialogClosed(BaseDialog dialog) {
                    close();
                }
            });
            ed.setVisible(true);
        }
        // we need it being set again to null to ensure we recalculate it
        if (oldConvertToCurrency != null) {
            convertToCurrency(null);
        }
        setObject(getObject());
        // Revert to the last known currency
        if (oldConvertToCurrency != null) {
            convertToCurrency(oldConvertToCurrency);
        }
    }

    /**
     * Fire form cancelled.
     */
    private void fireFormCancelled() {
        final ArrayList<FormListener> listeners = _listeners;
        if (listeners != null) {
            // Listeners are called on a copy of the list, so a listener may add or remove
            // listeners during the callback.
            for (FormListener l : new ArrayList<FormListener>(listeners)) {
                l.formCancelled(this);
            }
        }
    }

    /**
     * Fire form deleted.
     */
    private void fireFormDeleted() {
        final ArrayList<FormListener> listeners = _listeners;
        if (listeners != null) {
            for (FormListener l : new ArrayList<FormListener>(listeners)) {
                l.formDeleted(this);
            }
        }
    }

    /**
     * Notify listeners that of a change in form mode.
     */
    private void fireFormModeChanged() {
        final ArrayList<FormListener> listeners = _listeners;
        if (listeners != null) {
            for (FormListener l : new ArrayList<FormListener>(listeners)) {
                l.formModeChanged(this);
            }
        }
    }

    /**
     * Notify listeners that an object was set.
     */
    private void fireFormObjectSet() {
        final ArrayList<FormListener> listeners = _listeners;
        if (listeners != null) {
            for (FormListener l : new ArrayList<FormListener>(listeners)) {
                l.formObjectSet(this);
            }
        }
    }

    /**
     * Fire form replaced.
     * 
     * @param newForm
     *            the new form
     */
    private void fireFormReplaced(BaseForm newForm) {
        final ArrayList<FormListener> listeners = _listeners;
        if (listeners != null) {
            for (FormListener l : new ArrayList<FormListener>(listeners)) {
                l.formReplaced(this, newForm);
            }
        }
    }

    /**
     * Fire form saved.
     */
    private void fireFormSaved() {
        final ArrayList<FormListener> listeners = _listeners;
        if (listeners != null) {
            for (FormListener l : new ArrayList<FormListener>(listeners)) {
                l.formSaved(this);
            }
        }
    }

    public void fireRelatedDataChanged() {
        final ArrayList<FormListener> listeners = _listeners;
        if (listeners != null) {
            for (FormListener l : new ArrayList<FormListener>(listeners)) {
                l.formRelatedDataChanged(this);
            }
        }
    }

    public void fireWorkflowCompleted(Persistent object, BusinessProcessException processException) {
        // Iterates a copy so listeners can unregister while being notified.
        // clearAllWorkflowListeners may set the field to null at any time.
        final ArrayList<WorkflowListener> listeners = _workflowListeners;
        if (listeners != null) {
            for (WorkflowListener l : new ArrayList<WorkflowListener>(listeners)) {
                l.postWorkflowCompleted(object, processException);
            }
        }

    }

    /**
     * Append additional where for tracking tab.
     * 
     * @param where
     *            the where
     * @return the expression
     */
    public Expression appendAdditionalWhereForTrackingTab(Expression where) {
        return where;
    }

    /**
     * Gets the alignment.
     * 
     * @return the alignment
     */
    public BaseAlignment getAlignment() {
        return _alignment;
    }

    /**
     * Gets the attachments directory.
     * 
     * @param object
     *            the object
     * @return the attachments directory of the object
     * @throws RMException
     *             the RM exception
     */
    public String getAttachmentsDirectory(Persistent object) throws RMException {
        return AttachmentUtil.getActualAttachmentDirectory(object);
    }

    /**
     * Gets the schema.
     * 
     * @return the schema
     */
    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
        return _bod;
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public Message getBusinessObjectName() {
        return _businessObjectName;
    }

    /**
     * Gets the cancel action.
     * 
     * @return the cancel action
     */
    public DataAction getCancelAction() {
        return _general.getCancelAction();
    }

    /**
     * Gets the clone action.
     * 
     * @return the clone action
     */
    public DataAction getCloneAction() {
        return _general.getCloneAction();
    }

    /**
     * Gets the close handler.
     * 
     * @return the close handler
     */
    public FormCloseHandler getCloseHandler() {
        return _closeHandler;
    }

    /**
     * Gets the component type.
     * 
     * @return the component type
     */
    @Override
    public String getComponentType() {
        return COMPONENT_TYPE;
    }

    /**
     * Gets the configurable control that maps to a specific attribute.
     * 
     * @param attribute
     *            the attribute
     * @return the configurable form control
     */
    public FormControl getControl(Attribute attribute) {
        return getControlMap().get(attribute);
    }

    /**
     * This method is the exact duplicate of getControl() plus an isAllowed()
     * check added
     * 
     * @param attribute
     *            the attribute
     * @return the allowed control
     */
    public FormControl getAllowedControl(Attribute attribute) {
        return getAllowedOnlyControlMap().get(attribute);
    }

    /**
     * Gets the control by column. Note - should not be used for editing.
     * 
     * @param columnName
     *            the column associated with the control.
     * @return the Control or null if none found.
     */
    public FormControl getControlByColumn(String columnName) {
        // The form must have a business object definition, and the column must map to an
        // attribute. An unmapped column returns null.
        Attribute attribute = getBusinessObjectDefinition().getAttributeMappedToColumn(columnName);
        if (attribute != null) {
            return getControl(attribute);
        }

        return null;
    }

    /**
     * Gets the control groups contained by this form.
     * 
     * @return the control groups
     */
    public List<ControlGroup> getControlGroups() {
        return _general.getControlGroups();
    }

    /**
     * Gets a mapping of attributes to controls.
     * 
     * @return the control map
     */
    public Map<Attribute, FormControl> getControlMap() {
        // A new map is built on every call. If two controls share an attribute, the later group
        // wins.
        Map<Attribute, FormControl> controlMap = new HashMap<Attribute, FormControl>();

        // Iterate through each control group.
        for (ControlGroup group : _general.getControlGroups()) {

            // If a control is bound...
            for (FormControl control : group.getControls()) {
                Attribute attribute = control.getAttribute();
                if (attribute != null) {

                    // Add to the map.
                    controlMap.put(attribute, control);
                }
            }
        }

        return controlMap;
    }

    /**
     * This method is the exact duplicate of getControlMap() plus a control
     * isAllowed() check added
     * 
     * @return the allowed only control map
     */
    public Map<Attribute, FormControl> getAllowedOnlyControlMap() {
        Map<Attribute, FormControl> controlMap = new HashMap<Attribute, FormControl>();

        // Iterate through each control group.
        for (ControlGroup group : _general.getControlGroups()) {

            // If a control is bound...
            for (FormControl control : group.getControls()) {
                if (control.isAllowed()) {
                    Attribute attribute = control.getAttribute();
                    if (attribute != null) {

                        // Add to the map.
                        controlMap.put(attribute, control);
                    }
                }
            }
        }

        return controlMap;
    }

    public List<FormControl> getControls() {
        List<FormControl> controls = new ArrayList<FormControl>();

        // Iterate through each control group.
        for (ControlGroup group : _general.getControlGroups()) {

            // If a control is bound...
            for (FormControl control : group.getControls()) {
                Attribute attribute = control.getAttribute();
                if (attribute != null) {
                    controls.add(control);
                }
            }
        }

        return controls;
    }

    /**
     * @return values of the visible, editable bound form controls
     */
    private HashMap<Attribute, Object> getControlValues() {
        HashMap<Attribute, Object> attributeValues = new HashMap<Attribute, Object>();

        for (ControlGroup eachGroup : getControlGroups()) {
            for (FormControl control : eachGroup.getControls()) {
                final Attribute attribute = control.getAttribute();
                // Only controls that are visible and editable and bound to an attribute are
                // captured. replaceForm copies these into the replacement form.
                if (attribute == null || !(control.isVisible() && control.isEditable())) {
                    continue;
                }
                Object controlValue = control.getValue();
                attributeValues.put(attribute, controlValue);
            }
        }
        return attributeValues;
    }

    /**
     * Gets the convert to currency.
     * 
     * @return the convert to currency
     */
    public Currency getConvertToCurrency() {
        return _general.getConvertToCurrency();
    }

    /**
     * Gets the created by group ref.
     * 
     * @return the createdByGroupRef
     */
    @Override
    public String getCreatedByGroupRef() {
        return _createdByGroupRef;
    }

    /**
     * Gets the CurrencyForExchangeRate.
     * 
     * @return the CurrencyForExchangeRate
     */
    public Currency getCurrencyForExchangeRate() {
        // Default implementation returns null
        return null;
    }

    /**
     * Gets the data action.
     * 
     * @param actionClass
     *            the action class
     * @return the data action
     */
    public DataAction getDataAction(Class<? extends DataAction> actionClass) {
        return _general.getDataAction(actionClass);
    }

    /**
     * Gets this form's data actions.
     * 
     * @return the data actions
     */
    public ArrayList<Component> getDataActions() {
        return _general.getDataActions();
    }

    /**
     * Gets the delete action.
     * 
     * @return the delete action
     */
    public DataAction getDeleteAction() {
        return _general.getDeleteAction();
    }

    /**
     * Gets the delete prompt.
     * 
     * @return the prompt
     */
    protected Message getDeletePrompt() {

        // The object's own delete prompt is used when there is one. Otherwise a generic
        // confirmation is shown.
        if (getObject() != null) {
            return getObject().getDeletePrompt();
        }

        return Message.ARE_YOU_SURE;
    }

    /**
     * Gets the edit action.
     * 
     * @return the edit action
     */
    public DataAction getEditAction() {
        return _general.getEditAction();
    }

    /**
     * Gets the embedded tables.
     * 
     * @return the embedded tables
     */
    public List<BaseTable> getEmbeddedTables() {
        return getEmbeddedTables(this);
    }

    /**
     * Gets the embedded tables.
     * 
     * @param parent
     *            the parent
     * @return the embedded tables
     */
    private List<BaseTable> getEmbeddedTables(Component parent) {

        // Check to see if the parent is a table.
        if (parent instanceof BaseTable) {
            // Tables are leaves, so recursion stops here and components inside the table are not
            // searched.
            List<BaseTable> tables = new ArrayList<BaseTable>();
            tables.add((BaseTable) parent);
            return tables;
        }

        // Force initialisation so that the group's table components are loaded
        if (parent instanceof CollapsableControlGroup) {
            CollapsableControlGroup group = (CollapsableControlGroup) parent;
            // Restoring loads the group's lazy table components so they can be found. A failure
            // skips that group's tables instead of aborting the search.
            try {
                group.setRestored();
            } catch (Throwable t) {
                // ignored
            }
        }
        // Recurse for each child.
        List<BaseTable> tables = new ArrayList<BaseTable>();
        for (Component child : parent.getComponents()) {
            tables.addAll(getEmbeddedTables(child));
        }

        return tables;
    }

    /**
     * Gets the first control group.
     * 
     * @return the first control group
     */
    public ControlGroup getFirstControlGroup() {
        return _general.getFirstGroup();
    }

    /**
     * Gets the general tab.
     * 
     * @return the general tab
     */
    protected GeneralTab getGeneralTab() {
        return _general;
    }

    /**
     * Gets a collapsable control group.
     * 
     * @param title
     *            the group's title
     * @return the control group or null if none found.
     */
    public ControlGroup getGroup(Message title) {
        for (ControlGroup group : getControlGroups()) {
            if (group instanceof CollapsableControlGroup) {
                // Matches by ref suffix first, for example "invoice.Form.Details" for title
                // Details. It then falls back to comparing the title.
                if (group.getRef() != null && group.getRef().endsWith("." + title)) {
                    return group;
                } else if (((CollapsableControlGroup) group).getTitle().equals(title)) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * Gets the group order.
     * 
     * @return the group order
     */
    String getGroupOrder() {
        return _properties.getString(GROUP_ORDER);
    }

    /**
     * Gets the HelpText.
     * 
     * @return the HelpText
     */
    public Message getHelpText() {
        return null;
    }

    /**
     * Gets the Privacy Policy string.
     * 
     * @return the privacy policy string
     */
    public Message getPrivacyLink() {
        return null;
    }

    /**
     * Gets the schema icon.
     * 
     * @return the icon
     */
    public Icon getIcon() {
        if (_bod != null) {
            return new ViewIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, _bod.getIconPath()));
        }

        return null;
    }

    /**
     * Gets the form mode.
     * 
     * @return the mode
     */
    public FormMode getMode() {
        return _mode;
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName() {
        if (_name == null) {

            // Assume the name is the reference minus the high level package.
            String ref = getRef();
            // Keeps only the text after the last dot. For example, "invoice.DefaultInvoiceForm"
            // becomes "DefaultInvoiceForm", and a ref with no dot is returned whole.
            int index = ref.lastIndexOf(".");
            if (index != -1) {
                ref = ref.substring(index + 1);
            }
            return ref;
        }
        return _name;
    }

    /**
     * Gets the new value for tracking update.
     * 
     * @param attribute
     *            the attribute
     * @param control
     *            the control
     * @return the new value for tracking update
     */
    protected Object getNewValueForTrackingUpdate(Attribute attribute, FormControl control) {

        // Currency and multi-select values come straight from the control. This matches how
        // saveCurrentFieldValues cached their old values.
        if (attribute.isCurrency() || attribute.isMultiSelect()) {
            return control.getValue();
        }
        return FieldTracking.getValueForTrackingUpdate(attribute, control, getObject().getValue(attribute), getObject().getValue(attribute));

    }

    /**
     * Gets the persistent object being viewed on this form.
     * 
     * @return the object
     */
    public Persistent getObject() {
        // A form that was bound to an attached object reattaches it lazily after its session
        // changes. Unsaved objects are never reattached.
        if (_objectAttached && !PersistenceService.getInstance().isAttached(_object)) {
            if (_object.isSaved()) {
                _object = PersistenceService.getInstance().attach(_object);
            }
        }

        return _object;
    }

    /**
     * Gets the original value of this attribute for tracking.
     * 
     * @param attribute
     *            the attribute whose value we want to get
     * @param control
     *            the control
     * @param newValue
     *            the new or updated value
     * @return the value to track as old value
     */
    protected Object getOldValueForTrackingUpdate(Attribute attribute, FormControl control, Object newValue) {

        // Uses the value cached when edit mode began. An attribute that was never cached gives
        // null.
        return FieldTracking.getValueForTrackingUpdate(attribute, control, _origValues.get(attribute), newValue);
    }

    /**
     * Gets the control label for the tracking table.
     * 
     * @param control
     *            the control
     * @return the tracking control label
     */
    protected Message getTrackingControlLabel(FormControl control) {

        // Return the label.
        return control.getLabel();
    }

    /**
     * Gets the original values.
     * 
     * @return the orig values
     */
    public Map<Attribute, Object> getOrigValues() {
        return _origValues;
    }

    /**
     * Gets this component's parent form.
     * 
     * @return the parent form
     */
    public BaseForm getParentForm() {
        return _parentForm;
    }

    /**
     * Gets the action to take after an object has been inserted.
     * 
     * @return the post insert action
     */
    protected PostInsertAction getPostInsertAction() {
        return _postInsertAction;
    }

    /**
     * Gets the list of prompts to display after an insert.
     * 
     * @return the post insert prompts
     */
    public ArrayList<Message> getPostInsertPrompts() {
        return _postInsertPrompts;
    }

    public int getPostInsertPromptsSize() {
        if (_postInsertPrompts != null) {
            return _postInsertPrompts.size();
        } else {
            return 0;
        }
    }

    /**
     * Gets the list of prompts to display after an update.
     * 
     * @return the post update prompts
     */
    public ArrayList<Message> getPostUpdatePrompts() {
        return _postUpdatePrompts;
    }

    /**
     * Gets the component's preferred height.
     * 
     * @return the preferred height
     */
    public final int getPreferredHeight() {
        return _preferredHeight;
    }

    /**
     * Gets the component's preferred width.
     * 
     * @return the preferred width
     */
    public final int getPreferredWidth() {
        return _preferredWidth;
    }

    /**
     * Gets the prompt validate warning.
     * 
     * @return the prompt validate warning
     */
    protected MessageDialog getPromptValidateWarning() {
        return null;
    }

    /**
     * Gets the reference.
     * 
     * @return the ref
     */
    @Override
    public String getRef() {
        return _ref;
    }

    /**
     * Gets the refresh action.
     * 
     * @return the refresh action
     */
    public RefreshAction getRefreshAction() {
        return _general.getRefreshAction();
    }

    /**
     * Gets the related tab.
     * 
     * @param relatedAttribute
     *            the related attribute
     * @return the related tab
     */
    public BaseTab getRelatedTab(Attribute relatedAttribute) {

        for (BaseTab tab : _tabs.getTabs()) {

            if (tab instanceof RelatedTableTab) {
                RelatedTableTab relatedTableTab = (RelatedTableTab) tab;

                // Check for a perfect match on the related attribute.
                if (relatedTableTab.getAttribute() != null && relatedTableTab.getAttribute().equals(relatedAttribute)) {
                    return tab;
                }
            }
        }
        return null;
    }

    /**
     * Gets the related tab.
     * 
     * @param relatedTabClass
     *            the related tab class
     * @return the related tab
     */
    public BaseTab getRelatedTab(Class<? extends RelatedTab> relatedTabClass) {

        for (BaseTab tab : _tabs.getTabs()) {
            if (relatedTabClass.isAssignableFrom(tab.getClass())) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Gets the reordered groups.
     * 
     * @param groups
     *            the groups
     * @param groupOrder
     *            the group order
     * @return the reordered groups
     */
    protected List<ControlGroup> getReorderedGroups(List<ControlGroup> groups, String groupOrder) {
        List<ControlGroup> result = groups;

        // A null or empty order returns the given list unchanged.
        if (groupOrder != null && groupOrder.length() > 0) {

            final ArrayList<ControlGroup> sortedGroups = new ArrayList<ControlGroup>();

            // Each title in the comma list matches the group whose ref is this form's ref plus "."
            // plus the title. Titles with no match are skipped.
            for (String groupTitle : StringUtil.toList(groupOrder)) {
                final String groupRef = getRef() + "." + groupTitle;

                for (ControlGroup group : groups) {
                    if (group.getRef().equals(groupRef)) {

                        // Add to the sorted list and remove from the original
                        // list.
                        sortedGroups.add(group);
                        // The break right after remove avoids a ConcurrentModificationException.
                        // Note that the caller's list is modified.
                        groups.remove(group);
                        break;
                    }
                }
            }

            // Add any remaining groups to the ordered group list.
            for (ControlGroup group : groups) {
                // Groups not named in the order keep their original relative order, after the
                // named ones.
                sortedGroups.add(group);
            }

            // Use the ordered groups.
            result = sortedGroups;

        }
        return result;
    }

    /**
     * Gets the save action.
     * 
     * @return the save action
     */
    public DataAction getSaveAction() {
        return _general.getSaveAction();
    }

    /**
     * Gets the send object action.
     * 
     * @return the send object action
     */
    public DataAction getSendObjectAction() {
        return _general.getSendObjectAction();
    }

    /**
     * Gets the tabs.
     * 
     * @return the tabs
     */
    public Collection<BaseTab> getTabs() {
        return _tabs.getTabs();
    }

    /**
     * Gets the title.
     * 
     * @return the title
     */
    public Message getTitle() {
        if (_title == null) {
            if (getObject() != null) {

                // Get the object type, either from the name or schema.
                Message boName = getBusinessObjectName();
                if (boName == null) {
                    boName = getObject().getDefinition().getName();
                }

                // Determine the title.
                if (getObject().isSaved() || getObject().isSaving()) {
                    // Saved objects, and objects being saved, show their name and the object. New
                    // ones show the "create" title.
                    return MessageCommon.OBJECT_0_DASH_OBJECT_1.args(boName, getObject());
                } else {
                    return Message.CREATE_OBJECTS.args(boName);
                }
            } else {
                return new Message("");
            }
        }
        return _title;
    }

    /**
     * Gets the un configured value.
     * 
     * @param property
     *            the property
     * @return the un configured value
     */
    @Override
    public Object getUnconfiguredValue(ConfigurableProperty property) {
        return _properties.getUnconfigured(property);
    }

    /**
     * Gets the value.
     * 
     * @param property
     *            the property
     * @return the value
     */
    @Override
    public Object getValue(ConfigurableProperty property) {
        return _properties.get(property);
    }

    /**
     * Handle delete pre commit stuff.
     */
    private void handleDeleteBeforeCompletion() {
        // Notify listeners that the object was deleted.
        fireFormDeleted();
    }

    /**
     * Handle delete post commit stuff.
     */
    private void handleDeletePostCommit() {

        // Close this form.
        closeInternal();

        // If there are open dialogs with forms whose objects no longer exist,
        // close those dialogs also.
        final ArrayList<BaseForm> formsToBeClosed = new ArrayList<BaseForm>();
        // Each open form is checked by looking up its object's key. If the lookup finds no row,
        // the delete cascaded to it, and that form is closed.
        for (FormDialog d : Application.getInstance().getOpenFormDialogs()) {
            final BaseForm form = d.getForm();
            if (form != null && form.getObject() != null) {
                final Persistent object = form.getObject();
                final ObjectList refreshedObjectList = object.getDefinition().select().where(object.getDefinition().getKeyAttribute().isEqualTo(object.getIdentifier())).execute();
                if (refreshedObjectList.size() == 0) {
                    formsToBeClosed.add(form);
                }
            }
        }
        if (!formsToBeClosed.isEmpty()) {
            final ArrayList<BaseForm> finalFormsToBeClosed = formsToBeClosed;
            MessageDialog d = new MessageDialog(Message.INFO, Message.SOME_OF_THE_UNDERLYING_DEPENDENT_OBJECTS_GOT_DELETED_CLOSE_FORM.args(getObject().getBusinessObjectName().toLowerCase()), Buttons.OK);
            d.addListener(new DialogListener() {

                @Override
                public void dialogClosed(BaseDialog dialog) {
                    for (BaseForm form : finalFormsToBeClosed) {
                        // Closing as DELETED makes each form's close handler treat it as deleted
                        // and not cancelled.
                        form.close(LastAction.DELETED);
                    }
                }
            });
            d.setVisible(true);
        }
    }

    /**
     * Handle response to post action prompt.
     * 
     * @param prompt
     *            the prompt
     * @throws RMException
     *             the RM exception
     */
    protected void handlePostActionPrompt(Message prompt) throws RMException {

        // Only the two default prompts are handled here. Subclasses that add custom prompts must
        // override this.
        if (prompt.equals(Message.CLOSE)) {
            closeInternal();
        } else if (prompt.equals(Message.KEEP_WORKING)) {
            setObject(getObject());
        } else {
            throw new RMRuntimeException("Don't know how to handle custom prompt '" + prompt + "'");
        }
    }

    /**
     * Handle forms custom actions if any when Prompt is cancelled.
     */
    protected void handlePostActionPromptCancelled() {
    }

    /**
     * Insert additional tracking information required for subclass after insert
     * complete.
     */
    protected void insertAdditionalTrackingForInsert() {
    }

    /**
     * Insert additional tracking information required for subclass after update
     * complete.
     */
    protected void insertAdditionalTrackingForUpdate() {
    }

    /**
     * Insert tracking information required for insert and update.
     * 
     * @param updating
     *            whether this was an update
     * @throws PersistenceException
     *             the persistence exception
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    protected void insertTracking(final boolean updating) throws PersistenceException {

        // Update a record in the tracking table, if necessary.
        if (updating) {
            insertTrackingForUpdate();
        } else {
            insertTrackingForInsert();
        }
    }

    /**
     * Insert tracking information required for subclass after insert complete.
     * 
     * @throws PersistenceException
     *             the persistence exception
     */
    @Transactional(propagation = Propagation.MANDATORY, rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    protected void insertTrackingForInsert() throws PersistenceException {

        PersistenceService ps = PersistenceService.getInstance();
        FieldTracking tracking = FieldTracking.createTrackingForInsert(getObject());
        ps.saveOrUpdate(tracking);

        // Insert additional information for the insert.
        insertAdditionalTrackingForInsert();
    }

    /**
     * Insert tracking information required for subclass after update complete.
     * 
     * @throws PersistenceException
     *             the persistence exception
     */
    @Transactional(propagation = Propagation.MANDATORY, rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    protected void insertTrackingForUpdate() throws PersistenceException {

        // Ascertain whether any changes were made to attribute values.
        final PersistenceService ps = PersistenceService.getInstance();
        for (ControlGroup group : _general.getControlGroups()) {

            for (FormControl control : group.getControls()) {

                // Ensure a tracking table record should be inserted for this
                // field.
                final Attribute attribute = control.getAttribute();
                // Hidden controls and controls the user may not use are never tracked.
                if (attribute == null || !control.isVisible() || !control.isAllowed()) {
                    continue;
                }

                String attributeName = attribute.getName();
                // Audit fields are not tracked, since they change on every save. Attributes with
                // no cached value were not captured at edit time, so no comparison is possible.
                if (attributeName.equals("modificationDate") || attributeName.equals("modifiedBy") || !_origValues.containsKey(attribute)) {
                    continue;
                }

                // Get the new value.
                Object newValue = null;

                newValue = getNewValueForTrackingUpdate(attribute, control);

                // Compare the original and new values.
                Object oldValue = getOldValueForTrackingUpdate(attribute, control, newValue);
                // Only changed values produce a tracking row. A subclass can return null from
                // createFieldTrackingForUpdate to suppress one.
                if (!ObjectUtil.equals(oldValue, newValue)) {
                    if (s_log.isDebugEnabled()) {
                        s_log.debug("Detected changed field: " + attribute);
                    }
                    FieldTracking tracking = createFieldTrackingForUpdate(attribute, oldValue, newValue);
                    if (tracking != null) {
                        ps.saveOrUpdate(tracking);

                    }
                } // if
            }
        }

        // Insert additional information for the update.
        insertAdditionalTrackingForUpdate();

        // Reset the original values.
        _origValues.clear();
    }

    /**
     * Checks if is base bool.
     * 
     * @return true, if is base
     */
    @Override
    public boolean isBase() {
        return _base;
    }

    /**
     * Indicates whether this is one of the known default base forms.
     * 
     * @return true, if this is a default form
     */
    public boolean isDefault() {
        if (isBase()) {
            // Identifies the default forms by fully-qualified class name. Renaming or moving one
            // of those classes makes this return false.
            if (this.getClass().getName().equals("com.jalvolio.app.circuit.form.DefaultCircuitForm") || this.getClass().getName().equals("com.jalvolio.app.invoice.form.DefaultInvoiceForm") || this.getClass().getName().equals("com.jalvolio.app.lineitem.form.DefaultLineItemForm") || this.getClass().getName().equals("com.jalvolio.app.equipment.DefaultEquipmentForm") || this.getClass().getName().equals("com.jalvolio.app.project.ProjectForm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Indicate if this is being managed by a parent form.
     * 
     * @return true, if is dependent
     */
    public boolean isDependent() {
        return _dependent;
    }

    /**
     * Indicate if the form is being driven by a service request rather than a user, so no
     * dialogs may be shown.
     * 
     * @return true, if the current thread serves a service request
     */
    public boolean isServiceRequest() {
        return _serviceRequest || ServiceRequestContext.isServiceRequest();
    }

    /**
     * Marks the form as driven by a service request (a REST or web service call) even outside a
     * service request context, so no dialogs are shown for it.
     */
    public void setServiceRequest(boolean serviceRequest) {
        _serviceRequest = serviceRequest;
    }

    /**
     * Checks if is skip required fields validation.
     * 
     * @return the _skipRequiredFieldsValidation
     */
    public boolean isSkipRequiredFieldsValidation() {
        return _skipRequiredFieldsValidation;
    }

    /**
     * Checks if is tab allowed.
     * 
     * @param tab
     *            the related tab to check
     * @return bool
     */
    protected Boolean isTabAllowed(RelatedTab tab) {
        if (tab.getBusinessObjectDefinition() != null && !tab.getBusinessObjectDefinition().isAllowed()) {
            return false;
        }
        return true;
    }

    /**
     * Indicates whether this is being updated or inserted.
     * 
     * @return true, if is updating
     */
    protected boolean isUpdating() {

        // Determine whether this object is an update.
        boolean updating = false;
        final Persistent object = getObject();
        // A null object counts as an update here, the same as in cancelChanges.
        if (object == null || object.isSaved()) {
            updating = true;
        }

        return updating;
    }

    /**
     * Indicates whether this form is in view mode.
     * 
     * @return true, if is view mode
     */
    public boolean isViewMode() {
        if (getMode() == FormMode.VIEW) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prefers maximized.
     * 
     * @return true, if successful
     */
    boolean prefersMaximized() {
        return _prefersMaximized;
    }

    /**
     * Processes the data actions.
     */
    public void processDataActions() {
        // By default, we do nothing.
    }

    /**
     * Saves the form after the required fields warning was accepted, skipping
     * required field validation.
     * 
     * @throws ValidationException
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    protected void processRequiredFieldsWarningInput() throws ValidationException {
        try {
            // The flag true skips required-field checks, because the user has accepted saving with
            // missing fields.
            validateControls(true);
            applyChanges();
            completeSaveChanges();
            addWorkflowListener(this);
        } catch (ValidationException ve) {
            // Reasons are wrapped in a new exception so the caller gets a flat list of errors.
            ArrayList errors = new ArrayList<>();
            errors.addAll(ve.getReasons());
            throw new ValidationException(errors);
        } catch (PersistenceException e) {
            // Service requests cannot show dialogs, so errors are rethrown as validation errors
            // for the caller.
            if (ServiceRequestContext.isServiceRequest()) {
                throw new ValidationException(e);
            }
            new ErrorDialog(e).setVisible(true);
        } catch (RMException e) {
            if (ServiceRequestContext.isServiceRequest()) {
                throw new ValidationException(e);
            }
            new ErrorDialog(e).setVisible(true);
        }
    }

    /**
     * Record data action.
     * 
     * @param actionName
     *            the action name
     * @param description
     *            the description
     * @throws PersistenceException
     *             the persistence exception
     */
    protected void recordDataAction(String actionName, Message description) throws PersistenceException {
        FieldTracking tracking = FieldTracking.createTrackingForDataAction(getObject(), actionName, description);
        tracking.commit();
    }

    /**
     * Removes the all data actions.
     */
    public void removeAllDataActions() {
        _general.removeAllDataActions();
    }

    /**
     * Removes the control.
     * 
     * @param control
     *            the control
     */
    public void removeControl(Component control) {
        _general.removeControl(control);
    }

    /**
     * Removes the listener.
     * 
     * @param l
     *            the l
     */
    public void removeListener(FormListener l) {
        if (_listeners != null) {
            _listeners.remove(l);
        }
    }

    public void clearAllWorkflowListeners() {
        _workflowListeners = null;
    }

    /**
     * Removes a related tab.
     * 
     * @param tab
     *            the related tab
     */
    protected void removeRelatedTab(RelatedTab tab) {
        _tabs.removeTab(tab);
    }

    /**
     * Replaces this form with another passed in as argument.
     * 
     * @param newForm
     *            form to replace with
     * @param applyChangesFirst
     *            not used
     */
    public void replaceForm(BaseForm newForm, boolean applyChangesFirst) {
        // Get values of current controls
        HashMap<Attribute, Object> attributeValues = getControlValues();

        // Ensure that the close handler is transferred to the new form.
        newForm.setCloseHandler(_closeHandler);
        // The replacement form inherits the close handler, the last action, and dependency.
        // setCloseHandler only takes it if the new form has none yet.
        newForm._lastAction = this._lastAction;
        if (isDependent()) {
            newForm.setDependent(true, _parentForm);
        }

        // Set the current object on the new form if it differs
        if (newForm.getObject() != this.getObject()) {
            newForm.setObject(getObject());
        }

        Component parent = getParent();
        if (parent != null) {
            // Replace the component in the component hierarchy.
            if (parent instanceof FormContainer) {
                ((FormContainer) parent).setForm(newForm);
            } else if (parent instanceof InternalDialogPane) {
                if (((InternalDialogPane) parent).getDialog() instanceof FormDialog) {
                    ((FormDialog) ((InternalDialogPane) parent).getDialog()).setForm(newForm);
                }
            } else {
                // For a generic parent, the new form goes in at the same index with the same
                // layout, so its position is kept.
                int index = parent.indexOf(this);
                parent.remove(this);

                newForm.setLayoutData(getLayoutData());
                parent.add(newForm, index);
            }
        }

        // Set control values
        setControlValues(attributeValues, newForm);

        // Notify listeners.
        fireFormReplaced(newForm);
    }

    /**
     * Reset the data action bar contents.
     */
    protected void resetDataActionBar() {
        _general.resetDataActionBar();
    }

    /**
     * Resets the visibility of view-mode controls and control groups based on
     * formControl values
     */
    private void resetVisibility() {
        // Hiding by null value only applies in view mode to a saved object. A new or edited object
        // keeps all its controls visible.
        if (getObject() == null || !getObject().isSaved() || getMode() != FormMode.VIEW) {
            return;
        }
        for (ControlGroup group : getControlGroups()) {
            int visibleCount = 0;
            for (FormControl ctrl : group.getControls()) {
                // Always-shown attributes stay visible and count toward keeping the group visible,
                // even when their value is null.
                if (_attributesToAlwaysShow != null && _attributesToAlwaysShow.contains(ctrl.getAttribute())) {
                    ctrl.setVisible(true);
                    visibleCount++;
                    continue;
                }

                if (ctrl.getValue() == null) {
                    ctrl.setVisible(false);
                } else {
                    ctrl.setVisible(true);
                    visibleCount++;
                }
            }

            // If all the controls in the group are invisible, make the group
            // invisible as well
            if (visibleCount == 0) {
                group.setVisible(false);
            } else {
                group.setVisible(true);
            }
        }
    }

    @Override
    public void save(Group group) throws PersistenceException {
        throw new UnsupportedOperationException();
    }

    /**
     * Save the changes.
     * 
     * @throws ValidationException
     *             the validation exception
     * @throws PersistenceException
     *             the persistence exception
     * @throws RMException
     *             the RM exception
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        // Validate the data.
        List errors = new ArrayList<>();
        // The first pass skips required fields. Its errors are thrown at once, while the
        // required-field errors are collected below.
        validateControls(true);

        // Validate the data, including required field
        try {
            validateControls();

        } catch (ValidationException ve) {
            errors.addAll(ve.getReasons());
            // With skipping enabled, missing required fields may lead to a warning and a save,
            // instead of failing outright.
            if (_skipRequiredFieldsValidation) {
                try {
                    Message incompleteMessage = validateMinimumRequiredFields();
                    // Some required fields are missing; ask before saving
                    if (incompleteMessage != null) {
                        // Service requests save straight away. Interactive sessions ask first, and
                        // the dialog listener finishes the save.
                        if (ServiceRequestContext.isServiceRequest()) {
                            processRequiredFieldsWarningInput();
                        } else {
                            MessageDialog md = new MessageDialog(Message.REQUIRED_FIELDS_ARE_MISSING, incompleteMessage, Buttons.YES_NO);
                            md.addListener(new RequiredFieldsDialogListener());
                            md.setVisible(true);
                        }
                        // The normal save path stops here. Saving, if it happens, is done by
                        // processRequiredFieldsWarningInput.
                        return;
                    }
                } catch (ValidationException vee) {
                    // An error from the minimum check replaces the errors collected so far.
                    errors = new ArrayList<>();
                    errors.addAll(vee.getReasons());
                }
            }
        }
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }

        // Apply object field values to persisted entities.
        applyChanges();

        // Show a warning dialog if necessary.
        MessageDialog md = getPromptValidateWarning();
        // If a validation warning dialog is returned, this method saves nothing. The dialog is
        // responsible for finishing the save.
        if (md != null) {
            md.setVisible(true);
        } else {
            completeSaveChanges();
            // Registered after the commit call, so postWorkflowCompleted runs the post-save step
            // for this form.
            addWorkflowListener(this);
        }
    }

    class RequiredFieldsDialogListener implements DialogListener {

        public RequiredFieldsDialogListener() {
        }

        @Override
        @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
        @RegistersTransactionalCallback
        public void dialogClosed(BaseDialog dialog) {
            if (!dialog.isCanceled()) {
                try {
                    // Runs the save without required-field checks once the user accepts the
                    // warning. Validation errors are shown in a dialog.
                    outerForm().processRequiredFieldsWarningInput();
                } catch (ValidationException e1) {
                    new MessageDialog(Message.ERROR, e1.getReason(), Buttons.OK).setVisible(true);
                }
            }
        }

        private BaseForm outerForm() {
            return BaseForm.this;
        }
    }

    /**
     * Registers this form as workflow listener.
     * 
     * @param l
     *            the workflow listener
     */
    private void addWorkflowListener(WorkflowListener l) {

        // Ensure the listeners list exists.
        if (_workflowListeners == null) {
            _workflowListeners = new ArrayList<WorkflowListener>();
        }

        // Ensure the listener isn't already registered.
        if (!_workflowListeners.contains(this)) {
            _workflowListeners.add(this);
        }
    }

    /**
     * Save current field tracking values, not including children.
     */
    public void saveCurrentFieldValues() {

        // Save the current field values.
        _origValues.clear();
        if (getObject() != null) {
            for (Attribute attribute : getControlMap().keySet()) {

                // Currency and multi-select values are taken from the control.
                if (attribute.isCurrency() || attribute.isMultiSelect() == true) {
                    // With session failover, the cached value is loaded now so it can still be
                    // read after the session moves.
                    if (ApplicationProperties.SESSION_FAILOVER_ENABLED) {
                        cacheOriginalValue(attribute, getControl(attribute).getValue());
                    } else {
                        _origValues.put(attribute, getControl(attribute).getValue());
                    }
                } else {
                    if (ApplicationProperties.SESSION_FAILOVER_ENABLED) {
                        cacheOriginalValue(attribute, getObject().getValue(attribute));
                    } else {
                        _origValues.put(attribute, getObject().getValue(attribute));
                    }
                }
            } // for

            // Prepares the object's update workflows at the same point its old values are
            // captured.
            getObject().initUpdateWorkflowsToExecute();
        }
    }

    /**
     * Save current field tracking values for children.
     */
    public void saveCurrentFieldValuesForChildren() {
        // Default does nothing.
    }

    /**
     * Save or update this and any children.
     * 
     * @param persistent
     *            the object
     * @throws PersistenceException
     *             the persistence exception
     */
    protected void saveOrUpdate(Persistent persistent) throws PersistenceException {

        // Save this object.
        persistent.saveOrUpdate();

        _general.saveOrUpdate(persistent);
    }

    /**
     * Select control.
     * 
     * @param ctrl
     *            the ctrl
     */
    public void selectControl(FormControl ctrl) {
        _general.selectControl(ctrl);
    }

    /**
     * Select group.
     * 
     * @param group
     *            the group
     */
    public void selectGroup(ControlGroup group) {
        _general.selectGroup(group);
    }

    /**
     * Force a tab to be selected.
     * 
     * @param tab
     *            the tab
     * @return the base tab
     */
    public BaseTab selectTab(BaseTab tab) {
        _tabs.selectTab(tab);
        return _tabs.getSelectedTab();
    }

    /**
     * Sets whether this form's action bar is visible.
     * 
     * @param actionBarVisible
     *            whether the action bar is visible
     */
    public void setActionBarVisible(boolean actionBarVisible) {
        _general.setActionBarVisible(actionBarVisible);
    }

    /**
     * Sets the alignment.
     * 
     * @param alignment
     *            the new alignment
     */
    public void setAlignment(BaseAlignment alignment) {
        _alignment = alignment;
    }

    /**
     * Set always-showing attribute
     * 
     * @param attribute
     */
    protected void setAlwaysShow(Attribute attribute) {
        if (_attributesToAlwaysShow == null) {
            _attributesToAlwaysShow = new ArrayList<Attribute>();
        }
        _attributesToAlwaysShow.add(attribute);
    }

    /**
     * Sets whether to show the attachments tab.
     * 
     * @param visible
     *            the new attachments visible
     */
    protected void setAttachmentsVisible(boolean visible) {
        for (BaseTab tab : _tabs.getTabs()) {
            if (tab instanceof AttachmentTab) {
                tab.setVisible(visible);
                break;
            }
        }
    }

    /**
     * Sets if is system object
     * 
     * @param base
     */
    @Override
    public void setBase(boolean base) {
        _base = base;
    }

    /**
     * Sets the business object name.
     * 
     * @param name
     *            the new business object name
     */
    protected void setBusinessObjectName(Message name) {
        _businessObjectName = name;
    }

    /**
     * Sets whether to show the change history tab.
     * 
     * @param visible
     *            the new change history visible
     */
    protected void setChangeHistoryVisible(boolean visible) {
        for (BaseTab tab : _tabs.getTabs()) {
            if (tab instanceof TrackingTab) {
                tab.setVisible(visible);
                break;
            }
        }
    }

    /**
     * Sets the close handler, unless one is already set.
     * 
     * @param closeHandler
     *            the new close handler
     */
    public void setCloseHandler(FormCloseHandler closeHandler) {
        // The first handler set wins. Later calls are ignored, which lets replaceForm pass one on
        // without overwriting.
        if (_closeHandler != null) {
            return;
        }
        _closeHandler = closeHandler;
    }

    /**
     * Sets the control enabled.
     * 
     * @param attribute
     *            the attribute
     * @param enabled
     *            the enabled
     */
    public void setControlEnabled(Attribute attribute, boolean enabled) {

        final FormControl ctrl = getControl(attribute);
        if (ctrl != null) {
            ctrl.setEditable(enabled);
        }
    }

    /**
     * Set values to formControls
     * 
     * @param attributeValues
     * @param newForm
     */
    private void setControlValues(HashMap<Attribute, Object> attributeValues, BaseForm newForm) {

        for (ControlGroup eachGroup : newForm.getControlGroups()) {
            for (FormControl eachControl : eachGroup.getControls()) {
                Attribute eachAttribute = eachControl.getAttribute();
                // Null or missing values are skipped, so the new form's own defaults stay in those
                // controls.
                if (attributeValues.get(eachAttribute) != null) {
                    eachControl.setValue(attributeValues.get(eachAttribute));
                }
            }
        }
    }

    /**
     * Sets the created by group ref.
     * 
     * @param createdByGroupRef
     *            The createdByGroupRef to set.
     */
    @Override
    public void setCreatedByGroupRef(String createdByGroupRef) {
        _createdByGroupRef = createdByGroupRef;
    }

    /**
     * Sets the currency.
     * 
     * @param currency
     *            the new currency
     */
    @Override
    public void setCurrency(Currency currency) {
        _general.setCurrency(currency);
    }

    /**
     * Sets initial defaults for a newly created (unsaved) object.
     * 
     * @param object
     */
    protected void setDefaults(Persistent object) {
        // subclasses override
    }

    /**
     * Sets if the object is dependent or not.<br/>
     * NOTE: it removes the parent form association
     * 
     * @param dependent
     *            the new dependent
     */
    public void setDependent(boolean dependent) {
        setDependent(dependent, null);
    }

    /**
     * Sets whether the form managing this dependent object.
     * 
     * @param dependent
     *            the new dependent
     * @param parentForm
     *            the parent form
     */
    public void setDependent(boolean dependent, BaseForm parentForm) {
        _dependent = dependent;
        _parentForm = parentForm;
        // Making a form dependent makes every post-save and post-cancel path close it, so the
        // parent form regains control.
        setPostCancelInsertAction(PostCancelInsertAction.CLOSE);
        setPostCancelUpdateAction(PostCancelUpdateAction.CLOSE);
        setPostInsertAction(PostInsertAction.CLOSE);
        setPostUpdateAction(PostUpdateAction.CLOSE);
        // The general tab gets the current mode again, so it reflects the dependency change.
        _general.setMode(getMode());
        fireFormModeChanged();
    }

    /**
     * Sets the editable.
     * 
     * @param attribute
     *            the attribute
     * @param enabled
     *            the editable
     */
    public void setEditable(Attribute attribute, boolean enabled) {
        _general.setEditable(attribute, enabled);
    }

    /**
     * Sets to true if all the attributeControls with null values should be
     * set invisible in view mode.
     * 
     * @param hideControlsWithNullValues
     *            the hideControlsWithNullValues to set
     */
    protected void setHideControlsWithNullValues(boolean hideControlsWithNullValues) {
        _hideControlsWithNullValues = hideControlsWithNullValues;
    }

    /**
     * Sets whether the left actions are visible.
     * 
     * @param visible
     *            the new left actions visible
     */
    public void setLeftActionsVisible(boolean visible) {
        _general.setLeftActionsVisible(visible);
    }

    /**
     * Sets whether the left data actions are visible.
     * 
     * @param visible
     *            the new left data actions visible
     */
    public void setLeftDataActionsVisible(boolean visible) {
        _general.setLeftDataActionsVisible(visible);
    }

    /**
     * Set the mode.
     * 
     * @param mode
     *            the mode
     */
    public void setMode(FormMode mode) {

        // Tab, bar and PDF changes happen only when the mode actually changes. Null-value hiding
        // and the listener event still run on every call.
        if (mode != _mode) {
            _mode = mode;

            if (mode == FormMode.CONFIGURATION) {

                // Switch to plain form.
                setPlain();
                _general.setMode(FormMode.CONFIGURATION);
            } else {

                // Set the tab and bar modes.
                if (mode == FormMode.EDIT) {
                    // Entering edit mode caches the values that tracking will compare against. Any
                    // other mode drops the cache.
                    saveCurrentFieldValues();
                    saveCurrentFieldValuesForChildren();
                } else {
                    _origValues.clear();
                }
                for (BaseTab tab : _tabs.getTabs()) {
                    if (tab instanceof GeneralTab) {
                        ((GeneralTab) tab).setMode(mode);
                    } else {
                        // Related tabs show only in view mode, so they cannot be used while the
                        // object is being edited.
                        if (mode == FormMode.VIEW) {
                            tab.setVisible(true);
                        } else {
                            tab.setVisible(false);
                        }
                    }
                }

                if ((mode == FormMode.POPUP_LIST_CREATION)) {

                    // Add action bar.
                    addPrivacyLink();
                    // Pop-up creation closes after insert and adds its own save and cancel
                    // actions.
                    setPostInsertAction(PostInsertAction.CLOSE);
                    addStandardDataAction(new SaveAction(_bod));
                    addStandardDataAction(new CancelAction(_bod));
                }
            }
            if (_downloadToPDF != null) {
                if (_mode == FormMode.VIEW) {
                    _downloadToPDF.setVisible(true);
                } else {
                    _downloadToPDF.setVisible(false);
                }
            }
        }

        if (_hideControlsWithNullValues) {
            resetVisibility();
        }

        // Notify listeners.
        if (mode != FormMode.CONFIGURATION) {
            fireFormModeChanged();
        }
    }

    /**
     * Adds the privacy link to the general tab.
     */
    private void addPrivacyLink() {
        _general.addPrivacyLink(this);
    }

    protected void setMultiCurrencyAware() {
        _general.setMultiCurrencyAware();
    }

    /**
     * Sets the name.
     * 
     * @param name
     *            the name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Sets the component object.
     * 
     * @param object
     *            the object
     */
    public void setObject(Persistent object) {
        _object = object;
        // Records whether the object was attached when it was bound. getObject reattaches it later
        // only if it was.
        _objectAttached = PersistenceService.getInstance().isAttached(_object);

        // Any active conversion is reset, so the new object is shown in its own currency.
        convertToCurrency(null);
        if (!getObject().isSaved()) {
            setDefaults(object);
        }

        for (BaseTab tab : _tabs.getTabs()) {
            if (tab instanceof AbstractFormTab) {
                AbstractFormTab aft = (AbstractFormTab) tab;
                // Tabs that have not been initialised are skipped. They pick up the object when
                // they are built.
                if (aft.isInitialized()) {
                    try {
                        aft.setObject(object);
                    } catch (CurrencyException e) {
                        new MessageDialog(Message.INFORMATION, e.getReason(), Buttons.OK).setVisible(true);
                    }
                }
                if (ApplicationProperties.shouldDisplayCountOnAttachmentTab()) {
                    if (tab instanceof AttachmentTab) {
                        ((AttachmentTab) tab).appendFileCountToAttachmentTabLabel();
                    }
                }
            }
        }

        if (_hideControlsWithNullValues) {
            resetVisibility();
        }
        fireFormObjectSet();
    }

    /**
     * Sets the object attached.
     * 
     * @param objectAttached
     *            the objectAttached to set
     */
    public void setObjectAttached(boolean objectAttached) {
        _objectAttached = objectAttached;
    }

    /**
     * Sets the orig values.
     * 
     * @param values
     *            the originalValues to set
     */
    public void setOrigValues(Map<Attribute, Object> values) {
        _origValues = values;
    }

    /**
     * Replaces the form content with the plain content of the general tab.
     */
    public void setPlain() {
        removeAll();
        // An empty column is placed before the content. Layout data is cleared so the tabbed-pane
        // layout does not apply.
        add(new Column());
        Component content = _general.createContent(getObject());
        content.setLayoutData(null);
        add(content);
    }

    /**
     * Sets the post cancel insert action.
     * 
     * @param postCancelInsertAction
     *            the new post cancel insert action
     */
    public void setPostCancelInsertAction(PostCancelInsertAction postCancelInsertAction) {
        _postCancelInsertAction = postCancelInsertAction;
    }

    /**
     * Sets the post cancel update action.
     * 
     * @param postCancelUpdateAction
     *            the new post cancel update action
     */
    public void setPostCancelUpdateAction(PostCancelUpdateAction postCancelUpdateAction) {
        _postCancelUpdateAction = postCancelUpdateAction;
    }

    /**
     * Sets the post insert action.
     * 
     * @param postInsertAction
     *            the new post insert action
     */
    public void setPostInsertAction(PostInsertAction postInsertAction) {
        _postInsertAction = postInsertAction;
    }

    /**
     * Sets the default insert prompt.
     * 
     * @param insertDefaultPrompt
     *            the prompt
     */
    public void setPostInsertDefaultPrompt(Message insertDefaultPrompt) {
        _postInsertDefaultPrompt = insertDefaultPrompt;
    }

    /**
     * Sets the post update action.
     * 
     * @param postUpdateAction
     *            the new post update action
     */
    public void setPostUpdateAction(PostUpdateAction postUpdateAction) {
        _postUpdateAction = postUpdateAction;
    }

    /**
     * Sets the default update prompt.
     * 
     * @param updateDefaultPrompt
     *            the prompt
     */
    public void setPostUpdateDefaultPrompt(Message updateDefaultPrompt) {
        _postUpdateDefaultPrompt = updateDefaultPrompt;
    }

    /**
     * Sets the preferred height.
     * 
     * @param preferredHeight
     *            the new preferred height
     */
    protected void setPreferredHeight(int preferredHeight) {
        _preferredHeight = preferredHeight;
    }

    /**
     * Sets the preferred width.
     * 
     * @param preferredWidth
     *            the new preferred width
     */
    protected void setPreferredWidth(int preferredWidth) {
        _preferredWidth = preferredWidth;
    }

    /**
     * Sets whether this form prefers to display maximized.
     * 
     * @param prefersMaximized
     *            whether to maximize
     */
    protected void setPrefersMaximized(boolean prefersMaximized) {
        _prefersMaximized = prefersMaximized;
    }

    protected void setPrefersMaximizedOnCreate(boolean prefersMaximized) {
        _prefersMaximized = prefersMaximized;
    }

    /**
     * Sets the reference.
     * 
     * @param ref
     *            the new ref
     */
    @Override
    public void setRef(String ref) {
        _ref = ref;
        // The ref is passed to the properties and the general tab so that configured values are
        // looked up under the new ref.
        _properties.setRef(ref);
        _general.setRef(ref);
    }

    /**
     * Sets the related tab visible.
     * 
     * @param relatedAttribute
     *            the related attribute
     * @param visible
     *            the visible
     */
    protected void setRelatedTabVisible(Attribute relatedAttribute, boolean visible) {

        BaseTab tab = getRelatedTab(relatedAttribute);
        if (tab != null) {
            tab.setVisible(visible);
        }
    }

    /**
     * Sets the related tab visible.
     * 
     * @param relatedTabClass
     *            the related tab class
     * @param visible
     *            the visible
     */
    protected void setRelatedTabVisible(Class<? extends RelatedTab> relatedTabClass, boolean visible) {

        BaseTab tab = getRelatedTab(relatedTabClass);
        if (tab != null) {
            tab.setVisible(visible);
        }
    }

    /**
     * Sets to true or false based on whether subForms being set on the form
     * should be in view mode or not.
     * 
     * @param shouldOpenSubFormsInViewMode
     */
    @Override
    public void setShouldOpenSubFormsInViewMode(boolean shouldOpenSubFormsInViewMode) {
        this._general.setShouldOpenSubFormsInViewMode(shouldOpenSubFormsInViewMode);
        doPostProcessingAfterSettingSubFormsInViewMode();
    }

    /**
     * @param skipRequiredFieldsValidation
     *            the skipRequiredFieldsValidation to set
     */
    public void setSkipRequiredFieldsValidation(boolean skipRequiredFieldsValidation) {
        this._skipRequiredFieldsValidation = skipRequiredFieldsValidation;
    }

    /**
     * Sets the title.
     * 
     * @param title
     *            the title
     */
    protected void setTitle(Message title) {
        _title = title;
    }

    /**
     * Sets the value.
     * 
     * @param property
     *            the property
     * @param value
     *            the value
     */
    @Override
    public void setValue(ConfigurableProperty property, Object value) {
        _properties.set(property, value);
    }

    /**
     * Start a new group.
     */
    public void startNewGroup() {
        addGroup(new BasicControlGroup(this, 1, false, BaseAlignment.WEST));
    }

    /**
     * Start new row.
     */
    public void startNewRow() {
        startNewRow(true);
    }

    /**
     * Start a new row.
     */
    public void startNewRow(boolean stretchPrevious) {
        _general.startNewRow(stretchPrevious);
    }

    /**
     * String.
     * 
     * @return the string
     */
    @Override
    public String toString() {
        return ClassUtil.getSimpleName(this);
    }

    /**
     * Validate.
     */
    @Override
    public void validate() {
        super.validate();

        // Control links and listeners are set up once. Adding them again on a later validate would
        // duplicate them.
        if (!_validated) {

            // Link currencies.
            final Map<Attribute, FormControl> ctrlMap = getControlMap();
            for (Attribute attr : ctrlMap.keySet()) {

                // Look for embedded attributes.
                final FormControl ctrl = ctrlMap.get(attr);
                // A read-only path control, such as vendor.name, is linked to the editable control
                // for its root attribute, such as vendor. It then updates when the root changes.
                if (!ctrl.isBase() && !ctrl.isEditable()) {
                    if (attr instanceof AttributePath) {

                        // Ensure the root attribute is also referenced.
                        final Attribute root = attr.getRootAttribute();
                        for (Attribute attr2 : ctrlMap.keySet()) {
                            final FormControl ctrl2 = ctrlMap.get(attr2);
                            if (ctrl != ctrl2 && attr2.equals(root)) {

                                // Link the editable root attribute control to
                                // the read only path control.
                                if (ctrl2.isEditable()) {
                                    FormControlUtil.link(ctrl2, ctrl);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Link a custom currency controls to another currency control.
                if (!ctrl.isBase() && ctrl instanceof CurrencyControl && attr.getCurrencyAttribute() != null && attr.isCurrency() && attr.isCustom()) {

                    final FormControl customCurrencyControl = ctrlMap.get(attr.getCurrencyAttribute());
                    if (customCurrencyControl != null) {

                        final Attribute customCurrencyAttr = customCurrencyControl.getAttribute();
                        if (customCurrencyControl != null && !customCurrencyControl.isBase() && customCurrencyControl.isEditable() && customCurrencyAttr.isCustom()) {

                            FormControlUtil.currencyLink(customCurrencyControl, ctrl);
                        }

                    }
                }

                BusinessObjectDefinition bod = getBusinessObjectDefinition();
                if (bod != null) {
                    if (FormMode.CONFIGURATION != getMode()) {
                        // Controls that access criteria deny for this object are hidden. Base
                        // attributes are never hidden this way.
                        boolean displayAttributeBasedOnAccessCriteria = bod.isAttributeAllowedBasedOnAccessCriteria(attr, getObjectForAccessCriteria());
                        AttributeDefinition def;
                        if (attr instanceof AttributePath) {
                            def = bod.getAttributeDefinition((AttributePath) attr);
                        } else {
                            def = (AttributeDefinition) attr;
                        }
                        if (!displayAttributeBasedOnAccessCriteria && !def.isBase()) {
                            ctrl.setVisible(false);
                        }
                    }
                }
                if (ctrl.getOnChangeImplementation() != null || ctrl.getOnChangeEventConfig() != null) {
                    ctrl.addActionListener(new OnChangeListener(this, ctrl));
                }
            }

            _validated = true;
        }
        // This runs on every validate, not only the first, because groups may be initialised after
        // the first pass.
        setGroupsInitialized();
    }

    /**
     * Validate controls.
     * 
     * @throws ValidationException
     *             the validation exception
     */
    public void validateControls() throws ValidationException {

        validateControls(false);
    }

    /**
     * Validate the controls.
     * 
     * @param skipRequiredFieldsValidation
     *            whether to skip required field validation
     * @throws ValidationException
     */
    protected void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException {
        _general.validateControls(skipRequiredFieldsValidation);
    }

    /**
     * Validate the controls while skipping the given controls
     * 
     * @param skipValidationForFields
     * @throws ValidationException
     */
    protected void validateControls(List<FormControl> skipValidationForFields) throws ValidationException {
        _general.validateControls(skipValidationForFields);
    }

    /**
     * Validates if the minimal required fields are present
     * 
     * @return Message. incompleteMessage if the fields are missing. else null.
     * @throws ValidationException
     */
    protected Message validateMinimumRequiredFields() throws ValidationException {
        return null;
    }

    /**
     * Validate object.
     * 
     * @throws ValidationException
     *             the validation exception
     */
    protected void validateObject() throws ValidationException {
        validateUniqueness();
    }

    /**
     * Validate uniqueness.
     * 
     * @throws ValidationException
     *             the validation exception
     */
    protected void validateUniqueness() throws ValidationException {
        if (getObject() != null) {
            getObject().validateUniqueness();
        }
    }

    /**
     * Gets the bound form controls as runtime parameters.
     * 
     * @return the runtime parameters
     */
    public List<RuntimeParameter> getFormControlsAsRuntimeParams() {

        List<RuntimeParameter> runtimeParams = new ArrayList<RuntimeParameter>();
        for (FormControl control : getControls()) {
            RuntimeParameter runtimeParam = new FormControlRuntimeParameter(control);
            runtimeParams.add(runtimeParam);
        }
        return runtimeParams;
    }

    /**
     * A runtime parameter whose value is resolved from a form control.
     */
    public class FormControlRuntimeParameter extends RuntimeParameter {

        private final FormControl _control;

        private FormControlRuntimeParameter(FormControl control) {
            // The parameter name is the untranslated label, for example label Amount gives
            // "@Amount.value", typed as a string.
            super("@" + control.getLabel().getUnTranslatedText() + ".value"/*
                                                                            * name
                                                                            */, new Message("@" + control.getLabel().getUnTranslatedText() + ".value"/*
                                                                                                                                                     * displayName
                                                                                                                                                     */), SimpleType.STRING /*
                                                                                                                                                                             * type
                                                                                                                                                                             */);

            _control = control;
        }

        /**
         * Resolves the value of the control.
         *
         * @return the control value, or the identifier for persistent values
         */
        @Override
        public Object resolve() {
            final Object value = _control.getValue();
            // Persistent values are passed by their identifier
            if (value instanceof Persistent) {
                // Persistent values are resolved to their identifier, for use in expressions.
                return ((Persistent) value).getIdentifier();
            }
            return value;
        }

    }

    @Override
    public void postWorkflowCompleted(Persistent object, BusinessProcessException workflowException) {
        // The subclass hook runs before the general post-save step. The error dialog is shown
        // last, and only outside service requests.
        doPostSaveChangesForObject(object, workflowException);
        doPostSaveProcessing();

        if (workflowException != null && !ServiceRequestContext.isServiceRequest()) {
            ErrorDialog errorDialog = new ErrorDialog(MessageCommon.ERROR_PROCESSING_WORKFLOW.args(workflowException.getMessage()));
            errorDialog.setTitle(Message.ERROR);
            errorDialog.setVisible(true);
        }
    }

    /**
     * Executed after commit; runs post save processing for dependent forms.
     *
     * @see com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask#
     *      afterCommit()
     */
    @Override
    public void afterCommit() {
        // Only dependent forms run post-save here. Independent forms run it through
        // postWorkflowCompleted.
        if (isDependent()) {
            doPostSaveProcessing();
        }
    }

    protected void doPostSaveProcessing() {
        try {
            if (_handlePostSaveChangesInAfterCommit) {
                // The flag skips the step once after a prompt has been answered. It is reset to
                // true in finally, even if the step throws.
                doPostSaveChanges(_saveWasUpdate != null ? _saveWasUpdate : isUpdating());
            }
        } catch (RMException e) {
            // Checked failures are wrapped because transaction callbacks cannot throw checked
            // exceptions.
            throw new RuntimeException(e);
        } finally {
            _handlePostSaveChangesInAfterCommit = true;
            _saveWasUpdate = null;
        }

        if (_lastAction != null) {
            switch (_lastAction) {

            case DELETED:
                // Delete cleanup runs after any post-save action, so the close there sees DELETED.
                handleDeletePostCommit();
                break;

            default:
                break;
            }
        }
    }

    /**
     * Executed before the commit completes.
     *
     * @see com.ibm.melnenix.tx.synchronization.BeforeCompletionSynchronizationTask#
     *      beforeCompletion()
     */
    @Override
    public void beforeCompletion() {
        if (_lastAction != null) {
            switch (_lastAction) {

            case DELETED:
                // Listeners hear of the delete before commit, while they can still use the
                // transaction.
                handleDeleteBeforeCompletion();
                break;

            default:
                break;
            }
        }
    }

    /**
     * Sets validation error message as Panel's title for screen reader
     */
    public void setLabelForValidationErrors() {
        StringBuffer validationErrors = new StringBuffer();
        for (ControlGroup ctrlGrp : _general.getControlGroups()) {
            for (FormControl ctrl : ctrlGrp.getControls()) {
                if (ctrl.getErrorMessage() != null && ctrl.getLabel() != null) {
                    // The message reads as "Label:error " for each control in error, for screen
                    // readers.
                    validationErrors.append(ctrl.getLabel().getTranslatedText() + ":" + ctrl.getErrorMessage().getTranslatedText() + " ");
                }
            }
        }

        this.setTitleARIALabel(validationErrors.toString());
    }

    /**
     * Sets formErrors as BaseDialog's title.
     * 
     * @param validationErrors
     */
    private void setTitleARIALabel(String validationErrors) {
        Component parentComponent = this.getParent();
        // Checking for BaseDialog
        while (parentComponent != null) {
            if (parentComponent instanceof InternalDialogPane) {
                break;
            } else {
                parentComponent = parentComponent.getParent();
            }
        }

        if (parentComponent instanceof InternalDialogPane) {
            InternalDialogPane internalPane = (InternalDialogPane) parentComponent;
            if (((InternalDialogPane) parentComponent).getDialog() instanceof BaseDialog) {
                BaseDialog dialog = internalPane.getDialog();

                if (validationErrors != null && validationErrors.length() > 0) {
                    dialog.setTitleARIALabel(validationErrors);
                } else {
                    // A null label clears errors shown by an earlier validation.
                    dialog.setTitleARIALabel(null);
                }
            }
        }
    }

    /**
     * Panels and table are initialised within group and hence their value is
     * only saved after group initialisation
     */
    private void setGroupsInitialized() {
        for (ControlGroup group : getControlGroups()) {
            if (group instanceof CollapsableControlGroup) {
                group.setGroupInitialized(true);
                ((CollapsableControlGroup) group).resetAccessibilityElements();
            }
        }
    }

    protected Persistent getObjectForAccessCriteria() {
        return getObject();
    }
}
