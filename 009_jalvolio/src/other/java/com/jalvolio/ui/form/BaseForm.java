/*
 * Lets a user view, create, edit and delete one persistent business object through a tabbed column
 * whose first tab is the general tab of control groups, followed by related tabs for reports,
 * change tracking, attachments and related tables. Entering EDIT mode snapshots the original field
 * values. saveChanges validates the controls, copies their values into the object and hands off to
 * completeSaveChanges, which checks uniqueness, stamps the modification date, saves, and writes
 * field tracking records. After the transaction, afterCommit, beforeCompletion or
 * postWorkflowCompleted run doPostSaveProcessing, which picks the post-insert or post-update
 * action (view, close or prompt). Closing goes through a FormCloseHandler chosen by _lastAction,
 * and FormListeners are told of each step.
 */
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
 * Besides being a UI column, the form acts as a currency, view-mode and configuration participant,
 * and as a task whose afterCommit and beforeCompletion methods run the post-save and delete
 * handling.
 */
@SuppressWarnings("unchecked")
public abstract class BaseForm extends Column implements MultiCurrencyAware, ViewModeListener, Configurable, AfterCommitSynchronizationTask, BeforeCompletionSynchronizationTask, WorkflowListener {
	/**
	 * Answers the "required fields are missing" yes/no dialog that saveChanges opens. Unless it
	 * was cancelled, it resumes the save without mandatory-field checks, and it shows any
	 * validation failure in an error dialog instead of throwing it.
	 */
	class RequiredFieldsDialogListener implements DialogListener {

		public RequiredFieldsDialogListener() {
		}

		@Override
		@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
		public void dialogClosed(BaseDialog dialog) {
			if (!dialog.isCanceled()) {
				try {
					getBaseForm().processRequiredFieldsWarningInput();
				} catch (ValidationException e) {
					new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
				}
			}
		}

		/**
		 * An inner class cannot use plain "this" for the enclosing form, so this helper returns
		 * the outer instance explicitly.
		 */
		private BaseForm getBaseForm() {
			return BaseForm.this;
		}
	}

	/**
	 * doPostSaveChanges chooses one of these after saving an existing object; PROMPT needs at
	 * least one post-update prompt or it falls back to VIEW.
	 */
	public enum PostUpdateAction {
		CLOSE, DO_NOTHING, PROMPT, VIEW
	}

	/**
	 * Read by cancelChanges when the cancelled object was never saved; a null setting behaves as
	 * CLOSE.
	 */
	public enum PostCancelInsertAction {
		CLOSE, DO_NOTHING
	}

	/**
	 * Read by doPostSaveChanges after a new object is inserted; addPostInsertPrompt switches the
	 * setting to PROMPT.
	 */
	public enum PostInsertAction {
		CLOSE, DO_NOTHING, PROMPT, VIEW
	}

	/**
	 * Read by cancelChanges when the object already exists or is null; a null setting behaves as
	 * VIEW.
	 */
	public enum PostCancelUpdateAction {
		CLOSE, DO_NOTHING, VIEW
	}

	/**
	 * The outcome that closeInternal uses to pick the close-handler callback; DELETED also
	 * triggers delete notification before commit and closing of stale forms after it.
	 */
	public enum LastAction {
		CANCELLED, DELETED, SAVED
	}

	public static final String COMPONENT_TYPE = "form";
	/**
	 * Stored per form ref in _properties; getReorderedGroups treats its list items as group ref
	 * suffixes to put first.
	 */
	public static final ConfigurableProperty GROUP_ORDER = new StringProperty(COMPONENT_TYPE, "groupOrder");

	private static final Logger s_log = Logger.getLogger(BaseForm.class.getName());

	/**
	 * The base form ignores additionalFields and the service context and just appends the object
	 * to the table; subclasses can override to fill extra fields.
	 */
	public void addCollectionElementDuringServiceInvocation(Map<String, String> additionalFields, BaseTable table, Persistent newObject) throws RMException {
		table.addObject(newObject);
	}

	private BaseAlignment _alignment;
	/**
	 * Attributes whose controls resetVisibility keeps visible even when their value is null;
	 * created lazily by setAlwaysShow.
	 */
	private List<Attribute> _attributesToAlwaysShow;
	/**
	 * Reported by isBase and required by isDefault; set through the Configurable setBase.
	 */
	private boolean _base = true;

	private final BusinessObjectDefinition<? extends Persistent> _bod;
	private Message _businessObjectName;
	/**
	 * Set once through setCloseHandler; closeInternal throws if it is still null when the form
	 * closes.
	 */
	private FormCloseHandler _closeHandler;
	/**
	 * True only while the close handler runs, so a handler that calls close() back does not start
	 * a second close.
	 */
	private boolean _closeInProgress = false;
	private String _createdByGroupRef;
	/**
	 * A dependent form does not commit or track on its own; the parent form saves, and afterCommit
	 * then runs this form's post-save handling.
	 */
	private boolean _dependent = false;
	private DownloadFormToPDFAction _downloadToPDF;
	private final GeneralTab _general;
	private boolean _hideControlsWithNullValues = false;
	/**
	 * Null until a cancel, save or delete happens; cancelChanges and close only fill it when it is
	 * still null, so an earlier SAVED or DELETED is kept.
	 */
	protected LastAction _lastAction;
	private ArrayList<FormListener> _listeners;
	/**
	 * Starts in VIEW, so a first setMode(VIEW) changes no tabs and only refreshes visibility and
	 * notifies listeners.
	 */
	private FormMode _mode = FormMode.VIEW;
	private String _name;
	protected Persistent _object = null;
	/**
	 * Remembers whether the object was attached to the persistence session when set, so getObject
	 * knows to reattach it later.
	 */
	private boolean _objectAttached = false;
	/**
	 * Field values captured on entering EDIT mode, keyed by attribute, and compared against the
	 * new values by insertTrackingForUpdate.
	 */
	private Map<Attribute, Object> _origValues = new HashMap<Attribute, Object>();
	private BaseForm _parentForm = null;
	private PostCancelInsertAction _postCancelInsertAction;
	private PostCancelUpdateAction _postCancelUpdateAction;
	private PostInsertAction _postInsertAction;
	private Message _postInsertDefaultPrompt = null;
	private ArrayList<Message> _postInsertPrompts;

	private PostUpdateAction _postUpdateAction;
	private Message _postUpdateDefaultPrompt = null;
	private ArrayList<Message> _postUpdatePrompts;
	/**
	 * Default size in pixels read by whatever hosts the form; subclasses change it through the
	 * protected setters.
	 */
	private int _preferredHeight = 450;

	private int _preferredWidth = 825;
	private boolean _prefersMaximized = false;
	private final ConfigurablePropertyMap _properties;

	private String _ref;
	private boolean _skipRequiredFieldsValidation = false;
	private final BaseTabbedPane _tabs;
	private Message _title;
	/**
	 * Set after the first validate() so that control links and on-change listeners are wired only
	 * once.
	 */
	private boolean _validated = false;
	/**
	 * Makes closeInternal one-shot; later closes do nothing.
	 */
	private boolean _isClosed = false;
	/**
	 * When false, the next doPostSaveProcessing skips doPostSaveChanges because a prompt answer
	 * already handled the result; it is reset to true after every run.
	 */
	private boolean _handlePostSaveChangesInAfterCommit = true;
	private Boolean _saveWasUpdate = null; // whether the last save was an update, taken before its commit
	/**
	 * Filled by saveChanges with this form so that fireWorkflowCompleted can call
	 * postWorkflowCompleted; null until the first save.
	 */
	private ArrayList<WorkflowListener> _workflowListeners = null;

	protected BaseForm() {
		this(null);
	}

	/**
	 * The ref is the definition ref, a dot and the simple class name, e.g. definition ref "Order"
	 * and class OrderForm give "Order.OrderForm"; without a definition it is just the class name.
	 * _properties is built after _ref because it is keyed by it. createGeneralTab is overridable
	 * and runs during construction, before any subclass field initializers. The general tab is
	 * added and selected first; reports and attachment tabs are skipped for IStoreApplication
	 * instances and when not allowed, and all related tabs and the PDF action need a definition.
	 */
	protected BaseForm(BusinessObjectDefinition<? extends Persistent> bod) {
		_bod = bod;

		if (_bod != null) {
			_businessObjectName = _bod.getName();
			_ref = _bod.getRef() + "." + ClassUtil.getSimpleName(this);
		} else {
			_businessObjectName = Message.UNDEFINED;
			_ref = ClassUtil.getSimpleName(this).toString();
		}

		_properties = new ConfigurablePropertyMap(_ref);

		_tabs = new SimpleTabbedPane();
		_tabs.setClosePersistenceServiceOnTabSelect(false);
		add(_tabs.getContainer());

		_general = createGeneralTab(bod);
		_tabs.addTab(_general);
		_tabs.selectTab(_general);

		if (bod != null) {
			ReportsTab reportsTab = createReportsTab();
			if (!(Application.getInstance() instanceof IStoreApplication) && reportsTab.isAllowed()) {
				addRelatedTab(reportsTab);
			}
			addRelatedTab(createTrackingTab());

			if (!(Application.getInstance() instanceof IStoreApplication)) {
				AttachmentTab attachmentsTab = createAttachmentTab();
				if (attachmentsTab != null && attachmentsTab.isAllowed()) {
					addRelatedTab(attachmentsTab);
				}
			}
			_downloadToPDF = createDownloadToPDFAction();
			if (_downloadToPDF != null) {
				addStandardDataAction(_downloadToPDF);
			}
		}
	}

	/**
	 * The control, group, separator and data-action methods that follow pass straight to the
	 * general tab, which owns all control groups.
	 */
	public FormControl addControl(Attribute attribute) {
		return _general.addControl(attribute);
	}

	public FormControl addControl(Attribute attribute, ControlType controlType) {
		return _general.addControl(attribute, controlType);
	}

	public void addControl(Attribute attribute, FormControl control) {
		_general.addControl(attribute, control);
	}

	public void addControl(Component component) {
		_general.addControl(component);
	}

	public void addDataAction(Action action) {
		_general.addDataAction(action);
	}

	public void addDataAction(Component component) {
		_general.addDataAction(component);
	}

	public void addGroup(ControlGroup newGroup) {
		addGroup(newGroup, false);
	}

	public void addGroup(ControlGroup newGroup, boolean addToExistingGroupRow) {
		_general.addGroup(newGroup, addToExistingGroupRow);
	}

	/**
	 * A title-only group gets two columns and starts a new group row.
	 */
	public ControlGroup addGroup(Message title) {
		return addGroup(title, 2);
	}

	public ControlGroup addGroup(Message title, int columnCount) {
		return addGroup(title, columnCount, false);
	}

	/**
	 * Builds a collapsable group bound to this form, so its ref can later be matched by getGroup
	 * and getReorderedGroups.
	 */
	public ControlGroup addGroup(Message title, int columnCount, boolean addToExistingGroupRow) {
		ControlGroup newGroup = new CollapsableControlGroup(this, title, columnCount);
		addGroup(newGroup, addToExistingGroupRow);
		return newGroup;
	}

	public ControlGroup addGroup(String title) {
		return addGroup(new Message(title));
	}

	/**
	 * Creates the list on first use and ignores a listener already present (by equals), so it is
	 * notified once per event.
	 */
	public void addListener(FormListener l) {
		if (_listeners == null) {
			_listeners = new ArrayList<FormListener>();
		}
		if (!_listeners.contains(l)) {
			_listeners.add(l);
		}
	}

	public void addPostInsertPrompt(Message prompt) {
		addPostInsertPrompt(prompt, false);
	}

	/**
	 * Adding any prompt switches the post-insert action to PROMPT, overriding an earlier
	 * setPostInsertAction; a later setPostInsertAction call wins again. isDefault marks the prompt
	 * preselected in the dialog.
	 */
	public void addPostInsertPrompt(Message prompt, boolean isDefault) {
		if (_postInsertPrompts == null) {
			_postInsertPrompts = new ArrayList<Message>();
		}
		_postInsertPrompts.add(prompt);
		_postInsertAction = PostInsertAction.PROMPT;
		if (isDefault) {
			setPostInsertDefaultPrompt(prompt);
		}
	}

	public void addPostUpdatePrompt(Message prompt) {
		addPostUpdatePrompt(prompt, false);
	}

	/**
	 * Same rules as addPostInsertPrompt, applied to the post-update prompt list and action.
	 */
	public void addPostUpdatePrompt(Message prompt, boolean isDefault) {
		if (_postUpdatePrompts == null) {
			_postUpdatePrompts = new ArrayList<Message>();
		}
		_postUpdatePrompts.add(prompt);
		_postUpdateAction = PostUpdateAction.PROMPT;
		if (isDefault) {
			setPostUpdateDefaultPrompt(prompt);
		}
	}

	/**
	 * Without orderings the related table keeps whatever order RelatedTableTab uses by default.
	 */
	public RelatedTableTab addRelatedTab(Attribute relatedAttribute) {
		return addRelatedTab(relatedAttribute, (List<OrderBy>) null);
	}

	public RelatedTableTab addRelatedTab(Attribute relatedAttribute, Attribute orderBy) {
		return addRelatedTab(relatedAttribute, orderBy, SortDirection.ASCENDING);
	}

	/**
	 * Wraps a single sort attribute and direction in a one-element ordering list.
	 */
	public RelatedTableTab addRelatedTab(Attribute relatedAttribute, Attribute orderBy, SortDirection direction) {
		List<OrderBy> orderings = new ArrayList<OrderBy>();
		orderings.add(new OrderBy(orderBy, direction));
		return addRelatedTab(relatedAttribute, orderings);
	}

	public RelatedTableTab addRelatedTab(Attribute relatedAttribute, List<OrderBy> orderings) {
		RelatedTableTab newTab = new RelatedTableTab(relatedAttribute, orderings);
		addRelatedTab(newTab);
		return newTab;
	}

	/**
	 * The tab is bound to the form even when it is not added, and it is shown only if its business
	 * object definition, when it has one, is allowed.
	 */
	public void addRelatedTab(RelatedTab relatedTab) {
		relatedTab.setForm(this);
		if (isTabAllowed(relatedTab)) {
			_tabs.addTab(relatedTab);
		}
	}

	public void addSeparator(int height) {
		_general.addSeparator(height);
	}

	public void addStandardDataAction(Action action) {
		_general.addStandardDataAction(action);
	}

	public void addStandardDataAction(Component component) {
		_general.addStandardDataAction(component);
	}

	/**
	 * With no object there is nothing to receive the values, so this does nothing; otherwise the
	 * general tab copies control values into the object.
	 */
	public void applyChanges() throws ValidationException {
		Persistent object = getObject();
		if (object != null) {
			applyChanges(object);
		}
	}

	public void applyChanges(Persistent object) throws ValidationException {
		_general.applyChanges(object);
	}

	/**
	 * A form without an object is creating one, so attachments are editable; otherwise the
	 * object's own updatable flag decides.
	 */
	public boolean areAttachmentsEditable() {
		if (getObject() != null) {
			return getObject().isUpdatable();
		} else {
			return true;
		}
	}

	public void bindControl(Attribute a, FormControl control) {
		_general.bindControl(a, control);
	}

	public void bindControl(Attribute a, FormControl control, ControlGroup group) {
		_general.bindControl(a, control, group);
	}

	/**
	 * Loads a lazily initialized value before caching it, so the snapshot can be read without a
	 * live session; a load failure becomes an unchecked RMRuntimeException.
	 */
	private void cacheOriginalValue(Attribute attribute, Object value) {
		if (!PersistenceService.isInitialized(value)) {
			try {
				PersistenceService.initialize(value);
			} catch (PersistenceException e) {
				throw new RMRuntimeException(e);
			}
		}
		_origValues.put(attribute, value);
	}

	/**
	 * A null or saved object counts as an update cancel (default VIEW), an unsaved one as an
	 * insert cancel (default CLOSE). Table groups with pending edits are refreshed first to drop
	 * those edits. VIEW reloads the object from the store and closes the form if that fails.
	 * Listeners hear formCancelled after the chosen action, even when it closed the form.
	 */
	public void cancelChanges() {
		if (_lastAction == null) {
			_lastAction = LastAction.CANCELLED;
		}

		boolean updating = false;
		if (getObject() == null || getObject().isSaved()) {
			updating = true;
		}

		// refresh editing grids of tab
		for (ControlGroup controlGroup : getControlGroups()) {
			if (controlGroup instanceof TableControlGroup) {
				BaseTable table = ((TableControlGroup) controlGroup).getTable();
				if (table != null && table.getPendingUpdates().size() > 0) {
					table.refresh();
				}
			}
		}

		if (updating) {
			PostCancelUpdateAction action = _postCancelUpdateAction;
			if (action == null) {
				action = PostCancelUpdateAction.VIEW;
			}
			switch (action) {
				case DO_NOTHING:
					if (getObject() != null) {
						setObject(getObject());
					}
					break;
				case CLOSE:
					closeInternal();
					break;
				case VIEW:
					setMode(FormMode.VIEW);
					if (getObject() != null) {
						try {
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
			PostCancelInsertAction action = _postCancelInsertAction;
			if (action == null) {
				action = PostCancelInsertAction.CLOSE;
			}
			switch (action) {
				case DO_NOTHING:
					if (getObject() != null) {
						setObject(getObject());
					}
					break;
				case CLOSE:
					closeInternal();
					break;
				default:
					throw new RMRuntimeException();
			}
		}
		fireFormCancelled();
	}

	public void clearSelections() {
		_general.clearSelections();
	}

	/**
	 * Ignored while a close is running; a null last action is recorded as CANCELLED so
	 * closeInternal can pick a handler.
	 */
	public void close() {
		if (!_closeInProgress) {
			if (_lastAction == null) {
				_lastAction = LastAction.CANCELLED;
			}
			closeInternal();
		}
	}

	/**
	 * Overwrites any earlier outcome before closing; handleDeletePostCommit uses this to close
	 * other forms as DELETED.
	 */
	public void close(LastAction lastAction) {
		_lastAction = lastAction;
		close();
	}

	/**
	 * Requires both a close handler and a last action or throws. _isClosed is set in finally, so
	 * even a handler that throws leaves the form closed and later calls do nothing.
	 */
	private void closeInternal() {
		if (!_isClosed) {
			if (_closeHandler == null) {
				throw new RMRuntimeException();
			} else if (_lastAction == null) {
				throw new RMRuntimeException();
			} else {
				_closeInProgress = true;
				try {
					switch (_lastAction) {
						case SAVED:
							_closeHandler.closeFormAfterSave(this);
							break;
						case DELETED:
							_closeHandler.closeFormAfterDelete(this);
							break;
						case CANCELLED:
							_closeHandler.closeFormAfterCancel(this);
							break;
						default:
							throw new RMRuntimeException();
					}
				} finally {
					_closeInProgress = false;
					_isClosed = true;
				}
			}
		}
	}

	/**
	 * MANDATORY propagation means the caller must already run inside a transaction. Clearing
	 * _title makes getTitle compute the title again, so a "create" title becomes the
	 * name-and-object title once the object is saved.
	 */
	@Transactional(propagation = Propagation.MANDATORY, rollbackFor = Throwable.class)
	public void commitChanges() throws PersistenceException {
		commitChanges(getObject());
		_lastAction = LastAction.SAVED;
		if (getObject() != null) {
			_title = null;
		}
		fireFormSaved();
	}

	@Transactional(propagation = Propagation.MANDATORY, rollbackFor = Throwable.class)
	protected void commitChanges(Persistent object) throws PersistenceException {
		if (object != null) {
			saveOrUpdate(object);
		}
	}

	@Override
	public int compareTo(Configurable that) {
		return toString().compareTo(that.toString());
	}

	@RegistersTransactionalCallback
	public void completeSaveChanges() throws RMException {
		boolean _wasUpdate = isUpdating();
		Persistent object = getObject();
		try {
			validateObject();
		} catch (ValidationException e) {
			if (object.isSaved()) {
				object.refetch();
			}
			throw e;
		}
		_saveWasUpdate = _wasUpdate;
		if (!_dependent) {
			if (_wasUpdate && object != null) {
				BusinessObjectDefinition def = object.getDefinition();
				if (def.isAttributeDefined("modificationDate")) {
					object.setValue(def.getAttribute("modificationDate"), new Date());
				} else {
					s_log.warn("Modification Date is not recorded as the attribute not found in Business Object " + def.getName());
				}

			}
			commitChanges();
			insertTracking(_wasUpdate);
		}
	}

	@Override
	public void convertToCurrency(Currency c) {
		_general.convertToCurrency(c);
		convertToCurrencyInRelatedAction(c);
		convertToCurrencyInRelatedTabs(c);
	}

	protected void convertToCurrencyInRelatedAction(Currency c) {
		return;
	}

	protected void convertToCurrencyInRelatedTabs(Currency c) {
		return;
	}

	protected AttachmentTab createAttachmentTab() {
		return ComponentFactory.getInstance().createAttachmentTab();
	}

	/**
	 * When the last group is collapsable, the control's ref becomes the group ref, a dot and its
	 * unconfigured label. If configuration sets a control type different from the unconfigured
	 * one, a new control of that type is created from the attribute and returned instead.
	 */
	public FormControl createConfiguredControl(Attribute attribute, FormControl control) {
		ControlGroup lastGroup = getGeneralTab().getLastGroup();
		if (lastGroup instanceof CollapsableControlGroup) {
			String ref = ((CollapsableControlGroup) lastGroup).getRef() + "." + control.getUnconfiguredValue(FormControl.LABEL);
			control.setRef(ref);
			if (control.getConfiguredControlType() != null && control.getConfiguredControlType() != control.getUnconfiguredValue(FormControl.CONTROL_TYPE)) {
				control = attribute.createControl(control.getConfiguredControlType());
			}
		}
		return control;
	}

	protected DownloadFormToPDFAction createDownloadToPDFAction() {
		return new DownloadFormToPDFAction(this);
	}

	/**
	 * Returning null from an override makes insertTrackingForUpdate skip writing a record for that
	 * field.
	 */
	protected FieldTracking createFieldTrackingForUpdate(Attribute a, Object oldValue, Object newValue) {
		return FieldTracking.createTrackingForUpdate(getObject(), a, oldValue, newValue);
	}

	protected GeneralTab createGeneralTab(BusinessObjectDefinition<? extends Persistent> bod) {
		return ComponentFactory.getInstance().createGeneralTab(this, bod, FormActions.DEFAULT);
	}

	protected ReportsTab createReportsTab() {
		return new ReportsTab(getBusinessObjectDefinition());
	}

	protected TrackingTab createTrackingTab() {
		return ComponentFactory.getInstance().createTrackingTab();
	}

	/**
	 * validateDelete runs first so that a ValidationException stops the delete before anything is
	 * removed.
	 */
	protected void delete(Persistent object) throws ValidationException, PersistenceException {
		object.validateDelete();
		object.delete();
	}

	@Transactional(rollbackFor = Throwable.class)
	public void doDelete() throws ValidationException, PersistenceException {
		if (getObject() != null) {
			delete(getObject());
		}
		setObjectAttached(false);
		_lastAction = LastAction.DELETED;
	}

	public void doPostProcessingAfterSettingSubFormsInViewMode() {
		return;
	}

	/**
	 * Chooses what the form does after a save or delete. After a delete the form always closes;
	 * otherwise the default update action is VIEW. PROMPT with no prompts falls back to VIEW. On
	 * the insert path an empty prompt list forces VIEW even for CLOSE or DO_NOTHING, while a null
	 * list only downgrades PROMPT.
	 */
	protected void doPostSaveChanges(boolean updating) throws RMException {
		// When _lastAction is null a save is assumed; a DELETED value set by doDelete is kept.
		if (_lastAction == null) {
			_lastAction = LastAction.SAVED;
		}
		if (updating) {
			PostUpdateAction action = _postUpdateAction;
			if (_lastAction == LastAction.DELETED) {
				action = PostUpdateAction.CLOSE;
			} else if (action == null) {
				action = PostUpdateAction.VIEW;
			}
			List<Message> postSaveDialogOptions = getPostUpdatePrompts();
			// Example: action PROMPT with no prompts added gives a null list, so the form shows
			// VIEW instead of opening an empty prompt dialog.
			if (action == PostUpdateAction.PROMPT && (postSaveDialogOptions == null || postSaveDialogOptions.isEmpty())) {
				action = PostUpdateAction.VIEW;
			}
			Message status = null;
			// The success message is built only when the form has a definition; doPrompt uses it
			// as the dialog title.
			if (getBusinessObjectDefinition() != null) {
				status = Message.OBJECT_UPDATED_SUCCESSFULLY.args(getBusinessObjectName());
			}
			switch (action) {
				case DO_NOTHING:
					if (getObject() != null) {
						setObject(getObject());
					}
					break;
				case CLOSE:
					closeInternal();
					break;
				case PROMPT:
					setMode(FormMode.VIEW);
					if (getObject() != null) {
						// The object is reloaded from the store before it is pushed back into the
						// tabs, so values set on save appear in view mode.
						PersistenceService.getInstance().refresh(getObject());
						setObject(getObject());
					}
					doPrompt(status, getPostUpdatePrompts(), _postUpdateDefaultPrompt);
					break;
				case VIEW:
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
			PostInsertAction action = _postInsertAction;
			if (action == null) {
				action = PostInsertAction.VIEW;
			}
			List<Message> postInsertPrompts = getPostInsertPrompts();
			// Example: action CLOSE with a prompt list that was created but is empty becomes VIEW,
			// while a null list leaves CLOSE as it is.
			if ((action == PostInsertAction.PROMPT && postInsertPrompts == null) || (postInsertPrompts != null && postInsertPrompts.isEmpty())) {
				action = PostInsertAction.VIEW;
			}
			Message status = null;
			if (getBusinessObjectDefinition() != null) {
				status = Message.OBJECT_CREATED_SUCCESSFULLY.args(getBusinessObjectName());
			}
			switch (action) {
				case DO_NOTHING:
					if (getObject() != null) {
						setObject(getObject());
					}
					break;
				case CLOSE:
					closeInternal();
					break;
				case PROMPT:
					setMode(FormMode.VIEW);
					// A null object counts as updating, so reaching the insert path implies the
					// object is not null.
					getObject().refresh();
					setObject(getObject());
					doPrompt(status, getPostInsertPrompts(), _postInsertDefaultPrompt);
					break;
				case VIEW:
					setMode(FormMode.VIEW);
					getObject().refresh();
					setObject(getObject());
					break;
				default:
					throw new RMRuntimeException();
			}
		}
	}

	/**
	 * Runs only with session failover on. Each control's value is read once, then every persistent
	 * attribute value that is not attached to the current session is attached and set back, so the
	 * object refers to attached instances before it is saved.
	 */
	public void doPreSaveTasks() {
		if (ApplicationProperties.SESSION_FAILOVER_ENABLED) {
			Persistent object = getObject();
			if (object != null) {
				for (ControlGroup group : _general.getControlGroups()) {
					for (FormControl control : group.getControls()) {
						control.getValue();
					}
				}
				PersistenceService ps = PersistenceService.getInstance();
				for (Attribute a : object.getDefinition().getAttributes()) {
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
	 * A null prompt list falls back to Close and Keep working. Choosing a prompt clears
	 * _handlePostSaveChangesInAfterCommit so the next post-save run does not repeat the action
	 * just taken; cancelling goes to the overridable cancelled hook.
	 */
	private void doPrompt(Message title, List<Message> prompts, Message defaultPrompt) {
		if (prompts == null) {
			prompts = new ArrayList<Message>();
			prompts.add(Message.CLOSE);
			prompts.add(Message.KEEP_WORKING);
		}
		PromptDialog prompt = new PromptDialog(title, prompts, defaultPrompt);
		prompt.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog dialog) {
				if (!dialog.isCanceled()) {
					Message selection = (Message) ((PromptDialog) dialog).getSelectedPrompt();
					try {
						_handlePostSaveChangesInAfterCommit = false;
						handlePostActionPrompt(selection);
					} catch (RMException e) {
						new ErrorDialog(e).setVisible(true);
					}
				} else {
					handlePostActionPromptCancelled();
				}
			}
		});
		prompt.setVisible(true);

	}

	/**
	 * Asks yes/no with the object's own delete prompt; on yes it deletes and runs post-processing,
	 * showing any validation or persistence error in a dialog.
	 */
	public void doPromptDelete() {

		Message boName = getBusinessObjectName();
		MessageDialog dialog = new MessageDialog(Message.DELETE_OBJECT.args(boName), getDeletePrompt(), Buttons.YES_NO);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					try {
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
	 * Post-processing runs right after doDelete, which closes this form and any forms whose
	 * objects no longer exist.
	 */
	protected void doDeleteAndPostProcessing() throws ValidationException, PersistenceException {
		doDelete();
		doPostSaveProcessing();
	}

	/**
	 * On a refresh failure an error dialog closes the form once dismissed, and the rest of the
	 * method still runs. An active currency conversion is dropped before setObject and applied
	 * again after it, so the reloaded values appear converted to the same currency.
	 */
	public void doRefresh() {
		Currency oldConvertToCurrency = getConvertToCurrency();
		try {
			getObject().refresh();
		} catch (PersistenceException e) {
			MessageDialog messageDialog = new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK);
			messageDialog.addListener(new DialogListener() {
				@Override
				public void dialogClosed(BaseDialog dialog) {
					close();
				}
			});
			messageDialog.setVisible(true);
		}
		if (oldConvertToCurrency != null) {
			convertToCurrency(null);
		}
		setObject(getObject());
		if (oldConvertToCurrency != null) {
			convertToCurrency(oldConvertToCurrency);
		}
	}

	/**
	 * Each fire method loops over a copy, so a listener can add or remove listeners during its
	 * callback without a concurrent modification error.
	 */
	private void fireFormCancelled() {
		if (_listeners != null) {
			for (FormListener l : new ArrayList<FormListener>(_listeners)) {
				l.formCancelled(this);
			}
		}
	}

	private void fireFormDeleted() {
		if (_listeners != null) {
			for (FormListener l : new ArrayList<FormListener>(_listeners)) {
				l.formDeleted(this);
			}
		}
	}

	private void fireFormModeChanged() {
		if (_listeners != null) {
			for (FormListener l : new ArrayList<FormListener>(_listeners)) {
				l.formModeChanged(this);
			}
		}
	}

	private void fireFormObjectSet() {
		if (_listeners != null) {
			for (FormListener l : new ArrayList<FormListener>(_listeners)) {
				l.formObjectSet(this);
			}
		}
	}

	private void fireFormReplaced(BaseForm newForm) {
		if (_listeners != null) {
			for (FormListener l : new ArrayList<FormListener>(_listeners)) {
				l.formReplaced(this, newForm);
			}
		}
	}

	private void fireFormSaved() {
		if (_listeners != null) {
			for (FormListener l : new ArrayList<FormListener>(_listeners)) {
				l.formSaved(this);
			}
		}
	}

	public void fireRelatedDataChanged() {
		if (_listeners != null) {
			for (FormListener l : new ArrayList<FormListener>(_listeners)) {
				l.formRelatedDataChanged(this);
			}
		}
	}

    /**
     * Called when a workflow finishes; the saving form registered itself through saveChanges, so
     * it receives postWorkflowCompleted with the exception, or null.
     */
    public void fireWorkflowCompleted(BusinessProcessException processException) {
        if (_workflowListeners != null) {
            for (WorkflowListener l : new ArrayList<>(_workflowListeners)) {
                l.postWorkflowCompleted(processException);
            }
        }
    }

    /**
     * The base form returns the tracking tab's expression unchanged; subclasses can add
     * conditions.
     */
    public Expression appendAdditionalWhereForTrackingTab(Expression expr) {
		return expr;
	}

	public BaseAlignment getAlignment() {
		return _alignment;
	}

	public String getAttachmentsDirectory(Persistent object) throws RMException {
		return AttachmentUtil.getActualAttachmentDirectory(object);
	}

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _bod;
	}

	public Message getBusinessObjectName() {
		return _businessObjectName;
	}

	public DataAction getCancelAction() {
		return _general.getCancelAction();
	}

	public DataAction getCloneAction() {
		return _general.getCloneAction();
	}

	public FormCloseHandler getCloseHandler() {
		return _closeHandler;
	}

	@Override
	public String getComponentType() {
		return COMPONENT_TYPE;
	}

	public FormControl getControl(Attribute a) {
		// Looks in the full map, including controls that are not allowed.
		return getControlMap().get(a);
	}

	public FormControl getControl(Attribute a, boolean includeDeletedControls) {
		return getControlMap(includeDeletedControls).get(a);
	}

	/**
	 * Needs a form definition; returns null when no attribute maps to the column.
	 */
	public FormControl getControlByColumn(String column) {
		Attribute a = getBusinessObjectDefinition().getAttributeMappedToColumn(column);
		if (a != null) {
			return getControl(a);
		} else {
			return null;
		}
	}

	public List<ControlGroup> getControlGroups() {
		return _general.getControlGroups();
	}

	public Map<Attribute, FormControl> getControlMap() {
		return getControlMap(true);
	}

	/**
	 * Builds a new map on every call. Controls without an attribute are skipped, and if two
	 * controls share an attribute the later group or control wins. With includeDeletedControls
	 * false, controls that are not allowed are left out.
	 */
	public Map<Attribute, FormControl> getControlMap(boolean includeDeletedControls) {
		Map<Attribute, FormControl> ctrlMap = new HashMap<Attribute, FormControl>();
		for (ControlGroup group : _general.getControlGroups()) {
			for (FormControl ctrl : group.getControls()) {
				if (!includeDeletedControls && !ctrl.isAllowed()) {
					continue;
				}
				Attribute a = ctrl.getAttribute();
				if (a != null) {
					ctrlMap.put(a, ctrl);
				}
			}
		}
		return ctrlMap;
	}

	/**
	 * Keeps every control with an attribute, allowed or not, in group order.
	 */
	public List<FormControl> getControls() {
		List<FormControl> ctrlList = new ArrayList<FormControl>();
		for (ControlGroup group : _general.getControlGroups()) {
			for (FormControl ctrl : group.getControls()) {
				Attribute a = ctrl.getAttribute();
				if (a != null) {
					ctrlList.add(ctrl);
				}
			}
		}
		return ctrlList;
	}

	/**
	 * Only visible, editable controls are read, so replaceForm carries over just what the user
	 * could change.
	 */
	private HashMap<Attribute, Object> getControlValues() {
		HashMap<Attribute, Object> ctrlMap = new HashMap<Attribute, Object>();
		for (ControlGroup eachGroup : getControlGroups()) {
			for (FormControl control : eachGroup.getControls()) {
				Attribute attribute = control.getAttribute();
				if (attribute != null) {
					if (control.isVisible() && control.isEditable()) {
						Object value = control.getValue();
						ctrlMap.put(attribute, value);
					}
				}
			}
		}
		return ctrlMap;
	}

	public Currency getConvertToCurrency() {
		return _general.getConvertToCurrency();
	}

	@Override
	public String getCreatedByGroupRef() {
		return _createdByGroupRef;
	}

	/**
	 * Base forms supply no exchange-rate currency.
	 */
	public Currency getCurrencyForExchangeRate() {
		return null;
	}

	public DataAction getDataAction(Class<? extends DataAction> clazz) {
		return _general.getDataAction(clazz);
	}

	public ArrayList<Component> getDataActions() {
		return _general.getDataActions();
	}

	public DataAction getDeleteAction() {
		return _general.getDeleteAction();
	}

	/**
	 * Without an object a generic "are you sure" message is used.
	 */
	protected Message getDeletePrompt() {
		if (getObject() != null) {
			return getObject().getDeletePrompt();
		} else {
			return Message.ARE_YOU_SURE;
		}
	}

	public DataAction getEditAction() {
		return _general.getEditAction();
	}

	public List<BaseTable> getEmbeddedTables() {
		return getEmbeddedTables(this);
	}

	/**
	 * Depth-first walk of the component tree: a BaseTable is returned without searching inside it.
	 * Each collapsable group is restored before its children are scanned, and any error from
	 * restoring is ignored.
	 */
	private List<BaseTable> getEmbeddedTables(Component parent) {
		if (parent instanceof BaseTable) {
			List<BaseTable> newList = new ArrayList<BaseTable>();
			newList.add(((BaseTable) parent));
			return newList;
		} else {
			if (parent instanceof CollapsableControlGroup) {
				CollapsableControlGroup group = (CollapsableControlGroup) parent;
				try {
					group.setRestored();
				} catch (Throwable t) {
					//do nothing
				}
			}
			List<BaseTable> newList = new ArrayList<BaseTable>();
			for (Component child : parent.getComponents()) {
				newList.addAll(getEmbeddedTables(child));
			}
			return newList;
		}
	}

	public ControlGroup getFirstControlGroup() {
		return _general.getFirstGroup();
	}

	protected GeneralTab getGeneralTab() {
		return _general;
	}

	/**
	 * A collapsable group matches when its ref ends with a dot and the title's text, or its title
	 * equals the given message; the first match in group order is returned.
	 */
	public ControlGroup getGroup(Message title) {
		for (ControlGroup group : getControlGroups()) {
			if (group instanceof CollapsableControlGroup) {
				if ((group.getRef() != null && group.getRef().endsWith("." + title)) || ((CollapsableControlGroup) group).getTitle().equals(title)) {
					return group;
				}
			}
		}
		return null;
	}

	String getGroupOrder() {
		return _properties.getString(GROUP_ORDER);
	}

	public Message getHelpText() {
		return null;
	}

	/**
	 * Null without a definition; otherwise the definition's icon path is resolved under the icon
	 * resource path.
	 */
	public Icon getIcon() {
		if (_bod != null) {
			return new ViewIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, _bod.getIconPath()));
		}

		return null;
	}

	public FormMode getMode() {
		return _mode;
	}

	/**
	 * Without an explicit name this is the ref after its last dot, e.g. "Order.OrderForm" gives
	 * "OrderForm"; a ref with no dot is returned whole.
	 */
	public String getName() {
		if (_name == null) {
			String ref = getRef();
			int lastDot = ref.lastIndexOf(".");
			if (lastDot != -1) {
				ref = ref.substring(lastDot + 1);
			}
			return ref;
		} else {
			return _name;
		}
	}

	/**
	 * Currency values come from the control, matching how saveCurrentFieldValues snapshots them;
	 * other values go through FieldTracking with the object's current value passed as both value
	 * arguments.
	 */
	protected Object getNewValueForTrackingUpdate(Attribute attr, FormControl ctrl) {
		if (attr.isCurrency()) {
			return ctrl.getValue();
		} else {
			return FieldTracking.getValueForTrackingUpdate(attr, ctrl, getObject().getValue(attr), getObject().getValue(attr));
		}
	}

	/**
	 * An object that was attached when set, is saved and has left the current session is
	 * reattached, and the field is replaced with the attached instance; unsaved objects are
	 * returned as they are.
	 */
	public Persistent getObject() {
		if (_objectAttached && !PersistenceService.getInstance().isAttached(_object) && _object.isSaved()) {
			_object = PersistenceService.getInstance().attach(_object);
		}
		return _object;
	}

	/**
	 * The old value comes from the EDIT-mode snapshot, so tracking compares what the field held
	 * before editing with what it holds now.
	 */
	protected Object getOldValueForTrackingUpdate(Attribute attribute, FormControl control, Object newValue) {
		return FieldTracking.getValueForTrackingUpdate(attribute, control, _origValues.get(attribute), newValue);
	}

	protected Message getTrackingControlLabel(FormControl control) {
		return control.getLabel();
	}

	/**
	 * Returns the live map, so callers that change it change the snapshot used for tracking.
	 */
	public Map<Attribute, Object> getOrigValues() {
		return _origValues;
	}

	public BaseForm getParentForm() {
		return _parentForm;
	}

	protected PostInsertAction getPostInsertAction() {
		return _postInsertAction;
	}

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

	public ArrayList<Message> getPostUpdatePrompts() {
		return _postUpdatePrompts;
	}

	public final int getPreferredHeight() {
		return _preferredHeight;
	}

	public final int getPreferredWidth() {
		return _preferredWidth;
	}

	/**
	 * A non-null dialog makes saveChanges show it and stop after applying changes, without saving.
	 */
	protected MessageDialog getPromptValidateWarning() {
		return null;
	}

	@Override
	public String getRef() {
		return _ref;
	}

	public RefreshAction getRefreshAction() {
		return _general.getRefreshAction();
	}

	/**
	 * Only RelatedTableTab instances are matched, by the attribute they show.
	 */
	public BaseTab getRelatedTab(Attribute relatedAttribute) {
		for (BaseTab tab : _tabs.getTabs()) {
			if (tab instanceof RelatedTableTab) {
				RelatedTableTab relatedTableTab = (RelatedTableTab) tab;
				if (relatedTableTab.getAttribute() != null && relatedTableTab.getAttribute().equals(relatedAttribute)) {
					return tab;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first tab whose class is the given class or a subclass of it, in tab order.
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
	 * Example: ref "Order.OrderForm" and items "b","a" put the group with ref "Order.OrderForm.b"
	 * first, then ".a", then the rest in their original order. Matched groups are removed from the
	 * list passed in, and items with no matching group are skipped.
	 */
	protected List<ControlGroup> getReorderedGroups(List<ControlGroup> groups, String groupOrder) {
		if (groupOrder != null && groupOrder.length() > 0) {
			ArrayList<ControlGroup> newGroups = new ArrayList<ControlGroup>();
			for (String orderItem : StringUtil.toList(groupOrder)) {
				String ref = getRef() + "." + orderItem;
				for (ControlGroup group : groups) {
					if (group.getRef().equals(ref)) {
						newGroups.add(group);
						groups.remove(group);
						break;
					}
				}
			}
			for (ControlGroup group : groups) {
				newGroups.add(group);
			}
			groups = newGroups;
		}
		return groups;
	}

	public DataAction getSaveAction() {
		return _general.getSaveAction();
	}

	public DataAction getSendObjectAction() {
		return _general.getSendObjectAction();
	}

	public Collection<BaseTab> getTabs() {
		return _tabs.getTabs();
	}

	/**
	 * An explicit title always wins. Otherwise a new object that is not being saved gets a
	 * "create" title, a saved or saving one gets the name-dash-object title, and no object gives
	 * an empty message; the computed result is not cached.
	 */
	public Message getTitle() {
		if (_title == null) {
			if (getObject() != null) {
				Message boName = getBusinessObjectName();
				if (boName == null) {
					boName = getObject().getDefinition().getName();
				}
				if (!getObject().isSaved() && !getObject().isSaving()) {
					return (Message.CREATE_OBJECTS.args(boName));
				} else {
					return MessageCommon.OBJECT_0_DASH_OBJECT_1.args(boName, getObject());
				}
			} else {
				return new Message("");
			}
		} else {
			return _title;
		}
	}

	@Override
	public Object getUnconfiguredValue(ConfigurableProperty property) {
		return _properties.getUnconfigured(property);
	}

	@Override
	public Object getValue(ConfigurableProperty property) {
		return _properties.get(property);
	}

	/**
	 * Runs before commit, so listeners learn of the delete while the transaction is still open.
	 */
	private void handleDeleteBeforeCompletion() {
		fireFormDeleted();
	}

	/**
	 * Closes this form, then queries by key the object of every open form dialog. A query with no
	 * rows means that object was deleted too, so after an info dialog is dismissed those forms are
	 * closed as DELETED.
	 */
	private void handleDeletePostCommit() {
		closeInternal();
		ArrayList<BaseForm> formsToBeClosed = new ArrayList<BaseForm>();
		for (FormDialog d : Application.getInstance().getOpenFormDialogs()) {
			BaseForm form = (BaseForm) d.getForm();
			if (form != null && form.getObject() != null) {
				Persistent object = form.getObject();
				ObjectList refreshedObjectList = object.getDefinition().select().where(object.getDefinition().getKeyAttribute().isEqualTo(object.getIdentifier())).execute();
				if (refreshedObjectList.size() == 0) {
					formsToBeClosed.add(form);
				}
			}
		}
		if (!formsToBeClosed.isEmpty()) {
			final ArrayList finalFormsToBeClosed = formsToBeClosed;
			MessageDialog d = new MessageDialog(Message.INFO,
					Message.SOME_OF_THE_UNDERLYING_DEPENDENT_OBJECTS_GOT_DELETED_CLOSE_FORM.args(getObject().getBusinessObjectName().toLowerCase()), Buttons.OK);
			d.addListener(new DialogListener() {
				@Override
				public void dialogClosed(BaseDialog dialog) {
					for (BaseForm form : (ArrayList<BaseForm>) finalFormsToBeClosed) {
						form.close(LastAction.DELETED);
					}
				}
			});
			d.setVisible(true);
		}

	}

	/**
	 * Only the two built-in prompts are handled here; subclasses that add custom prompts must
	 * override, or a runtime exception is thrown. Keep working reloads the object into the tabs.
	 */
	protected void handlePostActionPrompt(Message selectedPrompt) throws RMException {
		if (selectedPrompt.equals(Message.CLOSE)) {
			closeInternal();
		} else if (selectedPrompt.equals(Message.KEEP_WORKING)) {
			setObject(getObject());
		} else {
			throw new RMRuntimeException("Don't know how to handle custom prompt '" + selectedPrompt + "'");
		}
	}

	protected void handlePostActionPromptCancelled() {
		return;
	}

	/**
	 * Subclasses are free to override this method to insert additional tracked changes for insert.
	 */
	protected void insertAdditionalTrackingForInsert() {

	}

	/**
	 * Subclasses are free to override this method to insert additional tracked changes for update.
	 */
	protected void insertAdditionalTrackingForUpdate() {

	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	protected void insertTracking(boolean wasUpdating) throws PersistenceException {
		if (wasUpdating) {
			insertTrackingForUpdate();
		} else {
			insertTrackingForInsert();
		}
	}

	@Transactional(propagation = Propagation.MANDATORY, rollbackFor = Throwable.class)
	protected void insertTrackingForInsert() throws PersistenceException {
		PersistenceService ps = PersistenceService.getInstance();
		FieldTracking tracking = FieldTracking.createTrackingForInsert(getObject());
		ps.saveOrUpdate(tracking);

		insertAdditionalTrackingForInsert();
	}

	@Transactional(propagation = Propagation.MANDATORY, rollbackFor = Throwable.class)
	protected void insertTrackingForUpdate() throws PersistenceException {
		PersistenceService ps = PersistenceService.getInstance();

		for (ControlGroup eachGroup : _general.getControlGroups()) {
			for (FormControl control : eachGroup.getControls()) {
				Attribute attribute = control.getAttribute();
				if (attribute != null && control.isVisible() && control.isAllowed()) {
					String name = attribute.getName();
					if (!name.equals("modificationDate") && !name.equals("modifiedBy")) {
						if (_origValues.containsKey(attribute)) {
							Object newValue = getNewValueForTrackingUpdate(attribute, control);
							Object oldValue = getOldValueForTrackingUpdate(attribute, control, newValue);
							if (!ObjectUtil.equals(oldValue, newValue)) {
								if (s_log.isDebugEnabled()) {
									s_log.debug("Detected changed field: " + attribute);
								}
								FieldTracking tracking = createFieldTrackingForUpdate(attribute, oldValue, newValue);
								if (tracking != null) {
									ps.saveOrUpdate(tracking);
								}
							}
						}
					}
				}
			}
		}
		insertAdditionalTrackingForUpdate();
		_origValues.clear();
	}

	@Override
	public boolean isBase() {
		return _base;
	}

	/**
	 * True only for a base form whose runtime class name is exactly one of the five listed;
	 * subclasses of those classes do not match.
	 */
	public boolean isDefault() {
		if (isBase() && (this.getClass().getName().equals("com.jalvolio.app.circuit.form.DefaultCircuitForm")
				|| this.getClass().getName().equals("com.jalvolio.app.invoice.form.DefaultInvoiceForm")
				|| this.getClass().getName().equals("com.jalvolio.app.lineitem.form.DefaultLineItemForm")
				|| this.getClass().getName().equals("com.jalvolio.app.equipment.DefaultEquipmentForm")
				|| this.getClass().getName().equals("com.jalvolio.app.project.ProjectForm"))) {
					return true;
		} else {
			return false;
		}
	}

	public boolean isDependent() {
		return _dependent;
	}

	public boolean isSkipRequiredFieldsValidation() {
		return _skipRequiredFieldsValidation;
	}

	/**
	 * A tab without a definition is always allowed.
	 */
	protected Boolean isTabAllowed(RelatedTab relatedTab) {
		if (relatedTab.getBusinessObjectDefinition() != null && !relatedTab.getBusinessObjectDefinition().isAllowed()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * A null object counts as updating, so only an unsaved object leads to the insert paths.
	 */
	protected boolean isUpdating() {
		boolean updating = false;
		Persistent object = getObject();
		if (object == null || object.isSaved()) {
			updating = true;
		}
		return updating;
	}

	public boolean isViewMode() {
		if(this.getMode() == FormMode.VIEW) {
			return true;
		} else {
			return false;
		}
	}

	boolean prefersMaximized() {
		return _prefersMaximized;
	}

	/**
	 * Subclasses are free to override this method to process the data actions.
	 */

	public void processDataActions() {

	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	protected void processRequiredFieldsWarningInput() throws ValidationException {
		try {
			validateControls(true);
			applyChanges();
			completeSaveChanges();
			addWorkflowListener(this);
		} catch (ValidationException ve) {
			ArrayList<Message> errors = new ArrayList<Message>();
			errors.addAll(ve.getReasons());
			throw new ValidationException(errors);
		} catch (PersistenceException pe) {
			if (ServiceRequestContext.isServiceRequest()) {
				throw new ValidationException(pe);
			} else {
				new ErrorDialog(pe).setVisible(true);
			}
		} catch (RMException e) {
			if (ServiceRequestContext.isServiceRequest()) {
				throw new ValidationException(e);
			} else {
				new ErrorDialog(e).setVisible(true);
			}
		}
	}

	/**
	 * Commits the tracking record at once, separately from any form save.
	 */
	protected void recordDataAction(String dataActionName, Message actionDisplayName) throws PersistenceException {
		FieldTracking tracking = FieldTracking.createTrackingForDataAction(getObject(), dataActionName, actionDisplayName);
		tracking.commit();
	}

	public void removeAllDataActions() {
		_general.removeAllDataActions();
	}

	public void removeControl(Component component) {
		_general.removeControl(component);
	}

	public void removeListener(FormListener l) {
		if (_listeners != null) {
			_listeners.remove(l);
		}
	}

	public void clearAllWorkflowListeners() {
		_workflowListeners = null;
	}

	protected void removeRelatedTab(RelatedTab tab) {
		_tabs.removeTab(tab);
	}

	/**
	 * Control values are captured before anything changes. The new form receives the close handler
	 * (kept only if it has none), last action, dependency and object. It then takes this form's
	 * place in a form container, a form dialog, or directly in the parent at the same index with
	 * the same layout data. The captured values are copied into its controls, and listeners get
	 * formReplaced.
	 */
	public void replaceForm(BaseForm newForm, boolean newFormApplyChanges) {
		HashMap<Attribute, Object> controlValues = getControlValues();
		newForm.setCloseHandler(_closeHandler);
		newForm._lastAction = _lastAction;
		if (isDependent()) {
			newForm.setDependent(true, _parentForm);
		}

		if (newForm.getObject() != getObject()) {
			newForm.setObject(getObject());
		}

		Component parent = getParent();
		if (parent != null) {
			if (parent instanceof FormContainer) {
				((FormContainer) parent).setForm(newForm);
			} else if (parent instanceof InternalDialogPane) {
				if (((InternalDialogPane) parent).getDialog() instanceof FormDialog) {
					((FormDialog) ((InternalDialogPane) parent).getDialog()).setForm(newForm);
				}
			} else {
				int index = parent.indexOf(this);
				parent.remove(this);
				newForm.setLayoutData(getLayoutData());
				parent.add(newForm, index);
			}
		}
		setControlValues(controlValues, newForm);
		fireFormReplaced(newForm);
	}

	protected void resetDataActionBar() {
		_general.resetDataActionBar();
	}

	/**
	 * Applies only to a saved object in VIEW mode. Controls with null values are hidden unless
	 * always shown, and a group with no visible control is hidden; e.g. three controls with two
	 * nulls leave one visible and the group shown.
	 */
	private void resetVisibility() {
		if (getObject() != null && getObject().isSaved() && getMode() == FormMode.VIEW) {
			for (ControlGroup group : getControlGroups()) {
				int numberOfControls = 0;
				for (FormControl ctrl : group.getControls()) {
					if (_attributesToAlwaysShow != null && _attributesToAlwaysShow.contains(ctrl.getAttribute())) {
						ctrl.setVisible(true);
						numberOfControls++;
					} else if (ctrl.getValue() == null) {
						ctrl.setVisible(false);
					} else {
						ctrl.setVisible(true);
						numberOfControls++;
					}
				}
				if (numberOfControls == 0) {
					group.setVisible(false);
				} else {
					group.setVisible(true);
				}
			}
		}
	}

	@Override
	public void save(Group group) throws PersistenceException {
		throw new UnsupportedOperationException();
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		boolean changesValidated = false;
		ArrayList<Message> errors = new ArrayList<Message>();

		//Validate users inputs before setting these values in corresponding attributes of object
		validateControls(true);
		//following try-catch finds out any required fields missing.
		try {
			validateControls();
			changesValidated = true;
		} catch (ValidationException ve) {
			errors.addAll(ve.getReasons());
			if (_skipRequiredFieldsValidation) {
				try {
					Message incompleteMessage = validateMinimumRequiredFields();
					if (incompleteMessage != null) {
						if (!ServiceRequestContext.isServiceRequest()) {
							MessageDialog md = new MessageDialog(Message.REQUIRED_FIELDS_ARE_MISSING, incompleteMessage, Buttons.YES_NO);
							md.addListener(new RequiredFieldsDialogListener());
							md.setVisible(true);
							// This call ends without saving; RequiredFieldsDialogListener performs
							// the save in its own transactional call if the user agrees.
							return;
						} else {
							processRequiredFieldsWarningInput();
							return;
						}
					}
				} catch (ValidationException ve1) {
					errors = new ArrayList<Message>();
					errors.addAll(ve1.getReasons());
				}

			}
		}
		// When validation failed but produced no reasons, the save continues.
		if (!changesValidated) {
			if (!errors.isEmpty()) {
				throw new ValidationException(errors);
			}
		}
		applyChanges();

		MessageDialog md = getPromptValidateWarning();
		if (md != null) {
			md.setVisible(true);
			return;
		}
		completeSaveChanges();
		addWorkflowListener(this);
	}

	/**
	 * Created on first use; duplicates are not added.
	 */
	private void addWorkflowListener(WorkflowListener listener) {
		if (_workflowListeners == null) {
            _workflowListeners = new ArrayList<>();
        }
        if (!_workflowListeners.contains(this)) {
            _workflowListeners.add(this);
        }
	}

	/**
	 * Snapshots every attribute that has a control. Currency attributes take the control's
	 * displayed value, others the object's value; with session failover the value is loaded first
	 * through cacheOriginalValue. The object then records which update workflows may need to run.
	 */
	public void saveCurrentFieldValues() {
		_origValues.clear();
		if (getObject() != null) {
			for (Attribute attribute : getControlMap().keySet()) {
				if (attribute.isCurrency()) {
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
			}
			// Save the workflows to be fired for fields
			getObject().initUpdateWorkflowsToExecute();
		}
	}
	
	/**
	 * These are child objects in the case of parent child relationship
	 * For example, invoice for invoice line items or
	 * Circuit for circuit line items
	 * Or, Project for Site
	 * The idea is to push save changes call to the child object
	 */
	public void saveCurrentFieldValuesForChildren() {
	}

	/**
	 * Saves the object first, then lets the general tab save what its groups hold for it.
	 */
	protected void saveOrUpdate(Persistent object) throws PersistenceException {
		object.saveOrUpdate();
		_general.saveOrUpdate(object);
	}

	public void selectControl(FormControl ctrl) {
		_general.selectControl(ctrl);
	}

	public void selectGroup(ControlGroup group) {
		_general.selectGroup(group);
	}

	/**
	 * Returns the tab the pane actually selected, which callers should use rather than the
	 * requested one.
	 */
	public BaseTab selectTab(BaseTab tab) {
		_tabs.selectTab(tab);
		return _tabs.getSelectedTab();
	}

	public void setActionBarVisible(boolean visible) {
		_general.setActionBarVisible(visible);
	}

	public void setAlignment(BaseAlignment alignment) {
		_alignment = alignment;
	}

	/**
	 * Duplicates are allowed; resetVisibility only checks membership.
	 */
	protected void setAlwaysShow(Attribute a) {
		if (_attributesToAlwaysShow == null) {
			_attributesToAlwaysShow = new ArrayList<Attribute>();
		}

		_attributesToAlwaysShow.add(a);
	}

	protected void setAttachmentsVisible(boolean visible) {
		for (BaseTab tab : _tabs.getTabs()) {
			if (tab instanceof AttachmentTab) {
				tab.setVisible(visible);
				break;
			}
		}
	}

	@Override
	public void setBase(boolean base) {
		_base = base;
	}

	protected void setBusinessObjectName(Message businessObjectName) {
		_businessObjectName = businessObjectName;
	}

	protected void setChangeHistoryVisible(boolean visible) {
		for (BaseTab tab : _tabs.getTabs()) {
			if (tab instanceof TrackingTab) {
				tab.setVisible(visible);
				break;
			}
		}
	}

	public void setCloseHandler(FormCloseHandler closeHandler) {
		// replaceForm relies on this so a new form that already has a handler keeps its own.
		if (_closeHandler != null) {//if close handler is already set cant go any further
			return;
		}
		_closeHandler = closeHandler;
	}

	/**
	 * Does nothing when no control exists for the attribute.
	 */
	public void setControlEnabled(Attribute attribute, boolean enabled) {
		FormControl ctrl = getControl(attribute);
		if (ctrl != null) {
			ctrl.setEditable(enabled);
		}
	}

	/**
	 * Null or absent values are skipped, so the new form keeps its own defaults for fields the
	 * user left empty.
	 */
	private void setControlValues(HashMap<Attribute, Object> controlValues, BaseForm newForm) {
		for (ControlGroup eachGroup : newForm.getControlGroups()) {
			for (FormControl eachControl : eachGroup.getControls()) {
				Attribute eachAttribute = eachControl.getAttribute();
				if (controlValues.get(eachAttribute) != null) {
					eachControl.setValue(controlValues.get(eachAttribute));
				}
			}
		}
	}

	@Override
	public void setCreatedByGroupRef(String groupRef) {
		_createdByGroupRef = groupRef;
	}

	@Override
	public void setCurrency(Currency currency) {
		_general.setCurrency(currency);
	}

	protected void setDefaults(Persistent persistent) {
		return;
	}

	public void setDependent(boolean isDependent) {
		setDependent(isDependent, null);
	}

	/**
	 * Forces every post-save and post-cancel action to CLOSE, replacing earlier settings; later
	 * setters can still change them. The current mode is applied to the general tab again and
	 * listeners get formModeChanged.
	 */
	public void setDependent(boolean isDependent, BaseForm parentForm) {
		_dependent = isDependent;
		_parentForm = parentForm;
		setPostCancelInsertAction(PostCancelInsertAction.CLOSE);
		setPostCancelUpdateAction(PostCancelUpdateAction.CLOSE);
		setPostInsertAction(PostInsertAction.CLOSE);
		setPostUpdateAction(PostUpdateAction.CLOSE);
        _general.setMode(getMode());
		fireFormModeChanged();
	}

	public void setEditable(Attribute attribute, boolean enabled) {
		_general.setEditable(attribute, enabled);
	}

	protected void setHideControlsWithNullValues(boolean hideControlsWithNullValues) {
		_hideControlsWithNullValues = hideControlsWithNullValues;
	}

	public void setLeftActionsVisible(boolean left) {
		_general.setLeftActionsVisible(left);
	}

	public void setLeftDataActionsVisible(boolean left) {
		_general.setLeftDataActionsVisible(left);
	}

	/**
	 * Tabs change only when the mode really changes, but visibility is still reset and listeners
	 * notified on every call except for CONFIGURATION. EDIT snapshots field values and any other
	 * mode drops the snapshot. Non-general tabs are shown only in VIEW. POPUP_LIST_CREATION makes
	 * saving close the form and adds save and cancel actions each time the mode is entered. The
	 * PDF action is visible only in VIEW.
	 */
	public void setMode(FormMode mode) {
		if (mode != _mode) {
			_mode = mode;

			if (mode == FormMode.CONFIGURATION) {
				setPlain();
				_general.setMode(FormMode.CONFIGURATION);
			} else {
				if (mode == FormMode.EDIT) {
					saveCurrentFieldValues();
					saveCurrentFieldValuesForChildren();
				} else {
					_origValues.clear();
				}

				for (BaseTab tab : _tabs.getTabs()) {
					if (tab instanceof GeneralTab) {
						((GeneralTab) tab).setMode(mode);
					} else if (mode == FormMode.VIEW) {
						tab.setVisible(true);
					} else {
						tab.setVisible(false);
					}
				}

				if (mode == FormMode.POPUP_LIST_CREATION) {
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
		if (mode != FormMode.CONFIGURATION) { //do not call
			fireFormModeChanged();
		}
	}

	protected void setMultiCurrencyAware() {
		_general.setMultiCurrencyAware();
	}

	public void setName(String name) {
		_name = name;
	}

	/**
	 * The object must be non-null, since its saved state is read at once. The attached state is
	 * recorded for getObject, currency conversion is reset, and unsaved objects get defaults. Only
	 * tabs that are already initialized receive the object, and currency errors from a tab are
	 * shown as information rather than stopping the loop.
	 */
	public void setObject(Persistent object) {
		_object = object;
		_objectAttached = PersistenceService.getInstance().isAttached(_object);
		convertToCurrency(null);
		if (!getObject().isSaved()) {
			setDefaults(object);
		}
		for (BaseTab tab : _tabs.getTabs()) {
			if (tab instanceof AbstractFormTab) {
				AbstractFormTab aft = (AbstractFormTab) tab;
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

	public void setObjectAttached(boolean objectAttached) {
		_objectAttached = objectAttached;
	}

	/**
	 * Replaces the map reference, so the caller's map becomes the snapshot used for tracking.
	 */
	public void setOrigValues(Map<Attribute, Object> origValues) {
		_origValues = origValues;
	}

	/**
	 * Drops the tabbed pane and shows only an empty column followed by the general tab's content
	 * for the current object; setMode uses this for CONFIGURATION.
	 */
	public void setPlain() {
		removeAll();
		add(new Column());
		Component g = _general.createContent(getObject());
		g.setLayoutData(null);
		add(g);
	}

	public void setPostCancelInsertAction(PostCancelInsertAction action) {
		_postCancelInsertAction = action;
	}

	public void setPostCancelUpdateAction(PostCancelUpdateAction action) {
		_postCancelUpdateAction = action;
	}

	public void setPostInsertAction(PostInsertAction action) {
		_postInsertAction = action;
	}

	public void setPostInsertDefaultPrompt(Message defaultPrompt) {
		_postInsertDefaultPrompt = defaultPrompt;
	}

	public void setPostUpdateAction(PostUpdateAction action) {
		_postUpdateAction = action;
	}

	public void setPostUpdateDefaultPrompt(Message defaultPrompt) {
		_postUpdateDefaultPrompt = defaultPrompt;
	}

	protected void setPreferredHeight(int height) {
		_preferredHeight = height;
	}

	protected void setPreferredWidth(int width) {
		_preferredWidth = width;
	}

	protected void setPrefersMaximized(boolean maximized) {
		_prefersMaximized = maximized;
	}

	/**
	 * Sets the same flag as setPrefersMaximized.
	 */
	protected void setPrefersMaximizedOnCreate(boolean maximized) {
		_prefersMaximized = maximized;
	}

	/**
	 * The new ref is passed to the property map and the general tab, so configured values and
	 * group refs resolve under it.
	 */
	@Override
	public void setRef(String ref) {
		_ref = ref;
		_properties.setRef(_ref);
		_general.setRef(_ref);
	}

	protected void setRelatedTabVisible(Attribute relatedAttribute, boolean visible) {
		BaseTab relatedTab = getRelatedTab(relatedAttribute);
		if (relatedTab != null) {
			relatedTab.setVisible(visible);
		}
	}

	protected void setRelatedTabVisible(Class<? extends RelatedTab> relatedTabClass, boolean visible) {
		BaseTab relatedTab = getRelatedTab(relatedTabClass);
		if (relatedTab != null) {
			relatedTab.setVisible(visible);
		}
	}

	@Override
	public void setShouldOpenSubFormsInViewMode(boolean doSet) {
		_general.setShouldOpenSubFormsInViewMode(doSet);
		doPostProcessingAfterSettingSubFormsInViewMode();
	}

	public void setSkipRequiredFieldsValidation(boolean skipRequiredFields) {
		_skipRequiredFieldsValidation = skipRequiredFields;
	}

	protected void setTitle(Message title) {
		_title = title;
	}

	@Override
	public void setValue(ConfigurableProperty property, Object value) {
		_properties.set(property, value);
	}

	public void startNewGroup() {
		addGroup(new BasicControlGroup(this, 1, false, BaseAlignment.WEST));
	}

	public void startNewRow() {
		startNewRow(true);
	}

	public void startNewRow(boolean doFormatControl) {
		_general.startNewRow(doFormatControl);
	}

	@Override
	public String toString() {
		return ClassUtil.getSimpleName(this);
	}

	@Override
	public void validate() {
		super.validate();
		if (!_validated) {
			Map<Attribute, FormControl> ctrlMap = getControlMap();
			for (Attribute attr : ctrlMap.keySet()) {
				final FormControl ctrl = ctrlMap.get(attr);
				if (!ctrl.isBase() && !ctrl.isEditable() && attr instanceof AttributePath) {
					Attribute root = attr.getRootAttribute();
					for (Attribute attr2 : ctrlMap.keySet()) {
						FormControl ctrl2 = ctrlMap.get(attr2);
						if (ctrl != ctrl2 && attr2.equals(root) && ctrl2.isEditable()) {
							FormControlUtil.link(ctrl2, ctrl);
							break;
						}
					}
				}
				if (!ctrl.isBase() && ctrl instanceof CurrencyControl && attr.getCurrencyAttribute() != null && attr.isCurrency()) {
					if (attr.isCustom()) {
						FormControl customCurrencyControl = ctrlMap.get(attr.getCurrencyAttribute());
						if (customCurrencyControl != null) {
							Attribute customCurrencyAttr = customCurrencyControl.getAttribute();
							if (customCurrencyControl != null && !customCurrencyControl.isBase() && customCurrencyControl.isEditable() && customCurrencyAttr.isCustom()) {
								FormControlUtil.currencyLink(customCurrencyControl, ctrl);
							}
						}
					}
				}
				if (ctrl.getOnChangeImplementation() != null || ctrl.getOnChangeEventConfig() != null) {
					ctrl.addActionListener(new OnChangeListener(this, ctrl));
				}
			}
			_validated = true;
		}
		setGroupsInitialized();
	}

	public void validateControls() throws ValidationException {
		validateControls(false);
	}

	/**
	 * With true, mandatory-field checks are skipped and only the values given are checked.
	 */
	protected void validateControls(boolean skipMandatoryFieldValidations) throws ValidationException {
		_general.validateControls(skipMandatoryFieldValidations);
	}

	protected void validateControls(List<FormControl> skipValidationForFields) throws ValidationException {
		_general.validateControls(skipValidationForFields);
	}

	/**
	 * A non-null message turns a failed required-field check into a yes/no question in
	 * saveChanges; null means the failure stands.
	 */
	protected Message validateMinimumRequiredFields() throws ValidationException {
		// subclasses have to override it to decide minimum mandatory fileds to be filled
		return null;
	}

	/**
	 * Only uniqueness is checked here; completeSaveChanges calls this before committing.
	 */
	protected void validateObject() throws ValidationException {
		validateUniqueness();
	}

	protected void validateUniqueness() throws ValidationException {
		if (getObject() != null) {
			getObject().validateUniqueness();
		}
	}

	/**
	 * One parameter per control with an attribute, so expressions can refer to values on the form.
	 */
	public List<RuntimeParameter> getFormControlsAsRuntimeParams() {
		List<RuntimeParameter> controlParams = new ArrayList<RuntimeParameter>();
		for (FormControl control : getControls()) {
			controlParams.add(new FormControlRuntimeParameter(control));
		}
		return controlParams;
	}

	/**
	 * Represents the value of an FormControl as an OR Runtime Parameter
	 */
	public class FormControlRuntimeParameter extends RuntimeParameter {

		private final FormControl _control;

		private FormControlRuntimeParameter(FormControl control) {
			super("@" + control.getLabel().getUnTranslatedText() + ".value", new Message("@" + control.getLabel().getUnTranslatedText() + ".value"), SimpleType.STRING);
			_control = control;
		}

		@Override
		public Object resolve() {
			Object value = _control.getValue();
			if (value instanceof Persistent) {
				value = ((Persistent) value).getIdentifier();
			}
			return value;
		}
	}

	/**
	 * Only dependent forms finish here; other forms finish through postWorkflowCompleted after
	 * saveChanges registered them.
	 */
	public void afterCommit() {
		if (isDependent()) {
			doPostSaveProcessing();
		}
	}

	@Override
	public void postWorkflowCompleted(BusinessProcessException workflowException) {
		doPostSaveProcessing();
		if (workflowException != null) {
			if (!ServiceRequestContext.isServiceRequest()) {
				ErrorDialog errorDialog = new ErrorDialog(MessageCommon.ERROR_PROCESSING_WORKFLOW.args(workflowException.getMessage()));
				errorDialog.setTitle(Message.ERROR);
				errorDialog.setVisible(true);
			}
		}
	}

	/**
	 * Uses the update flag captured before commit, falling back to isUpdating when none was
	 * captured, as on the delete path. The skip flag and captured value are reset in finally, so
	 * each holds for one run only. A DELETED outcome then closes this form and any forms whose
	 * objects were removed.
	 */
	protected void doPostSaveProcessing() {
		try {
			if (_handlePostSaveChangesInAfterCommit) {
				doPostSaveChanges(_saveWasUpdate != null ? _saveWasUpdate : isUpdating());
			}
		} catch (RMException e) {
			throw new RuntimeException(e);
		} finally {
			_handlePostSaveChangesInAfterCommit = true;
			_saveWasUpdate = null;
		}
		if (_lastAction != null) {
			switch (_lastAction) {
				case DELETED:
					handleDeletePostCommit();
					break;
			}
		}
	}

	/**
	 * Only a delete has work to do before commit: listeners get formDeleted.
	 */
	public void beforeCompletion() {
		if (_lastAction != null) {
			switch (_lastAction) {
				case DELETED:
					handleDeleteBeforeCompletion();
					break;
			}
		}

	}

	/**
	 * Builds "label:error " for each control that has both, e.g. "Name:Required "; an empty result
	 * clears the dialog's ARIA title label.
	 */
	public void setLabelForValidationErrors() {
		StringBuffer validationErrors = new StringBuffer();
		for (ControlGroup group : _general.getControlGroups()) {
			for (FormControl ctrl : group.getControls()) {
				if (ctrl.getErrorMessage() != null && ctrl.getLabel() != null) {
					validationErrors.append(ctrl.getLabel().getTranslatedText() + ":" + ctrl.getErrorMessage().getTranslatedText() + " ");
				}
			}
		}
		setTitleARIALabel(validationErrors.toString());
	}

	/**
	 * Walks up the parent chain to the nearest internal dialog pane; without one, nothing is set.
	 */
	private void setTitleARIALabel(String title) {
		Component parent = getParent();
		while (parent != null && !(parent instanceof InternalDialogPane)) {
			parent = parent.getParent();
		}
		if (parent instanceof InternalDialogPane && ((InternalDialogPane) parent).getDialog() instanceof BaseDialog) {
			BaseDialog dialog = ((InternalDialogPane) parent).getDialog();
			if (title != null && title.length() > 0) {
				dialog.setTitleARIALabel(title);
			} else {
				dialog.setTitleARIALabel(null);
			}
		}
	}

    /**
     * Marks each collapsable group initialized and rebuilds its accessibility elements; validate
     * calls this on every run.
     */
    private void setGroupsInitialized() {
		for (ControlGroup group : getControlGroups()) {
			if (group instanceof CollapsableControlGroup) {
				group.setGroupInitialized(true);
				((CollapsableControlGroup) group).resetAccessibilityElements();

			}
		}
    }
}
