/*
 * Base form for editing the settings of one configurable component for a group or role. The
 * constructor adds optional revert, save and title parts plus an export action, then calls
 * validate(), which caches the subclass's editable properties and can build one control per
 * property in sorted sections. Each control is made through getControl(configurable, property),
 * kept in a map by property, and filled from getValue(), which falls back from the group to the
 * default role to the unconfigured value. On save, the values of visible controls are written back
 * to the group and attached tables apply their own edits. commitChanges() then commits the group
 * and may offer to cascade default-role changes.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.admin.sqlquery.SQLQuerySubModuleRoot;
import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.DefaultProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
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
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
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
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public abstract class ConfigurableForm extends PlainForm 
implements BaseTableListener {
	private ConfigurableTreeNode _root;
	private Group _group;
	/**
	 * At most one control per property, filled lazily by getControl(configurable, property) and
	 * read by getValuesByProperty() and validateControls().
	 */
	private HashMap<ConfigurableProperty, FormControl> _controlsByProperty = new HashMap<ConfigurableProperty, FormControl>();
	private Configurable _configurable;
	/**
	 * Result of getEditableProperties(), cached once by the first validate() call.
	 */
	private List<? extends ConfigurableProperty> _properties; 
	private ArrayList<ConfigurableTable> _configurableTables = new ArrayList<ConfigurableTable>();
	/**
	 * Node whose children are searched when a table row is activated; starts as the root and can
	 * be moved with setDrillParent().
	 */
	private AbstractTreeNode _drillParent;
	
	private SaveAction _save;
	private BaseButton _revert;
	private boolean _showModifiedTrailer = false;
	
	/**
	 * _addControls is the constructor's request; _addedControls stops addControls() from running
	 * again on later validate() calls.
	 */
	private boolean _addControls = false;
	private boolean _addedControls = false;
	
	private boolean _initializedProperties = false;
	
	protected ConfigurableForm(ConfigurableTreeNode root, Group group, Configurable configurable){
		this(root, group, configurable, true, true, true, true, false);
	}
	
	/**
	 * The validate() call at the end builds the properties and controls once, so
	 * getEditableProperties() and addControls() run before the subclass's own fields are set;
	 * subclass constructors use the controls so built.
	 */
	protected ConfigurableForm(ConfigurableTreeNode root, Group group, Configurable configurable, boolean addControls, boolean addSave, boolean addRevert, boolean addTitle, boolean showModifiedTrailer) {
		_root = root;
		_drillParent = root;
		_group = group;
		_configurable = configurable;
		_addControls = addControls;
		_showModifiedTrailer = showModifiedTrailer;
		
		setBusinessObjectName(new Message(ClassUtil.getSimpleName(configurable)));
		
		// Revert is offered only for base components, and then only to a personal group or, with
		// multi-customer mode on, to a system administrator.
		boolean showRevert = false;
		if(addRevert && _configurable.isBase()) {
			if (_group instanceof PersonalGroup) {
				showRevert = true;
			} else if (Application.getInstance().isSystemAdministrator() && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
				showRevert = true;
			}
		}
		
		if (showRevert) {
			_revert = new BaseButton(Message.REVERT.append("..."));
			_revert.setIconName("revert");
			_revert.addActionListener(new BaseActionListener(){
				public void actionPerformed(ActionEvent e) {
					doRevertPrompt();
				}
			});
			addStandardDataAction(_revert);
		}
		
		if (addSave) {
			_save = new SaveAction();
			_save.setForm(this);
			addStandardDataAction(_save);
		}
		
		if (addTitle) {
			setTitle(createTitle(configurable.getComponentType().toLowerCase()));
		}
		
		// The export action is added whatever the flags are.
		addStandardDataAction(ComponentFactory.getInstance().createExportAction(group));

		validate();
		setMode(FormMode.EDIT);
	}
	
	@Override
	public void validate() {
		// Properties are read and controls added only on the first call; super.validate() runs
		// every time.
		if (!_initializedProperties) {
			_properties = getEditableProperties();
			_initializedProperties = true;
		}
		
		if (_addControls && !_addedControls) {
			addControls();
			_addedControls = true;
		}
		
		super.validate();
	}
	
	protected void setShowModifiedTrailer(boolean showModifiedTrailer) {
		_showModifiedTrailer = showModifiedTrailer;
	}

	protected abstract List<? extends ConfigurableProperty> getEditableProperties();

	public Group getGroup() {
		return _group;
	}
	
	/**
	 * Collects the distinct property groups, sorts them, then adds one section per group holding
	 * its properties in list order; properties in groups B, A, B give section A, then section B
	 * with both B properties.
	 */
	protected void addControls() {
		ArrayList<Message> groups = new ArrayList<Message>();
		for (ConfigurableProperty property : _properties) {
			if (!groups.contains(property.getGroup())) {
				groups.add(property.getGroup());
			}
		}
		Collections.sort(groups);
		for (Message group : groups) {
			addGroup(group, 1);
			for (ConfigurableProperty property : _properties) {
				if (property.getGroup().equals(group)) {
					addControl(getControl(_configurable, property));
				}
			}
		}
	}
	
	/**
	 * Precondition: the form was built with addSave true, since _save is set only then.
	 */
	protected void setSaveVisible(boolean visible) {
		_save.setVisible(visible);
	}
	
	/**
	 * Builds a breadcrumb by walking up from the root node and inserting each element at position
	 * 0, so the farthest ancestor comes first. The root becomes a bold label, each ancestor a
	 * link, with SIGN_MORE labels between them. The walk stops after including the first GroupNode
	 * or SQLQuerySubModuleRoot, or when parents run out; the 24-pixel type icon is then put in
	 * front.
	 */
	protected Row createTitle(String componentTypeIconName) {
		Row row = new Row();
		AbstractTreeNode node = _root;
		BaseLabel lastElement = null;
		while(node != null) {
			if (node == _root) {
				lastElement = new BaseLabel(getText(node));
				lastElement.setFont(BaseFont.LABEL_BIGGER);
				RowLayoutData rld = new RowLayoutData();
				rld.setInsets(new Insets(5, 0, 0, 0));
				lastElement.setLayoutData(rld);
				row.add(lastElement, 0);
			} else {
				TreeNodeLink link = new TreeNodeLink(node, getText(node));
				RowLayoutData rld = new RowLayoutData();
				rld.setInsets(new Insets(5, 0, 0, 0));
				link.setLayoutData(rld);
				row.add(link, 0);
			}
			if (node instanceof GroupNode
			|| node instanceof SQLQuerySubModuleRoot) {
				break;
			}
			BaseLabel l = new BaseLabel(Message.SIGN_MORE);
			l.setFont(BaseFont.DEFAULT_BOLD);
			RowLayoutData rld = new RowLayoutData();
			rld.setInsets(new Insets(5, 0, 0, 0));
			l.setLayoutData(rld);
			row.add(l, 0);
			node = node.getParent();
		}
		BaseImage img = BaseImage.getImage(ResourcePath.IMAGE_ICON, componentTypeIconName + "24");
		row.add(new Icon(img, 24, 24), 0);
		// Keeps the first ten components; because the walk prepends, anything dropped sits at the
		// end, nearest the root node.
		while(row.getComponentCount() > 10) {
			row.remove(10);
		}
		// For Internet Explorer requests, the last component gets a west-aligned, 100% wide
		// layout, which replaces its inset layout.
		if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
			if (row.getComponentCount() > 0) {
				Component lastComponent = row.getComponent(row.getComponentCount() - 1);
				RowLayoutData rld = new RowLayoutData();
				rld.setAlignment(BaseAlignment.WEST);
				rld.setWidth(new Extent(100, Extent.PERCENT));
				lastComponent.setLayoutData(rld);
			}
		}
		return row;
	}
	
	/**
	 * Text longer than 25 characters is cut to 25 with "..." added, so a 30-character name shows
	 * 25 characters and the ellipsis; a null toString() gives an empty label.
	 */
	private static Message getText(Object o) {
		String text = o.toString();
		if (text == null) {
			text = "";
		}
		if (text.length() > 25) {
			return new Message(text.substring(0, 25)).append("...");
		}
		return new Message(text);
	}

	@Override
	public void applyChanges() {
		if (_configurable.getRef() == null) {
			setRef(_configurable);
		}
		
		applyChanges(_configurable);
		
		for (ConfigurableTable table : _configurableTables) {
			table.applyChanges();
		}
	}
	
	protected void applyChanges(Configurable configurable) {
		Map<ConfigurableProperty, Object> valuesByProperty = getValuesByProperty();
		Object value;
		for (ConfigurableProperty property : valuesByProperty.keySet()) {
			value = valuesByProperty.get(property);
			setValue(configurable, property, value);
		}
	}

	/**
	 * Only visible controls contribute, so hidden properties keep what the group already holds. A
	 * non-null value of a DefaultProperty is stored in the property's string form.
	 */
	protected Map<ConfigurableProperty, Object> getValuesByProperty() {
		HashMap<ConfigurableProperty, Object> valuesByProperty = new HashMap<ConfigurableProperty, Object>();
		FormControl ctrl;
		Object value;
		for (ConfigurableProperty property : _controlsByProperty.keySet()) {
			ctrl = _controlsByProperty.get(property);
			if (ctrl.isVisible()) {
				value = ctrl.getValue();
				if (property instanceof DefaultProperty && value != null) {
					value = property.toString(value);
				}
				valuesByProperty.put(property, value);
			}
		}
		return valuesByProperty;
	}
	
	/**
	 * Unlike the protected overload, this never creates a control; a property with none fails at
	 * once.
	 */
	public FormControl getControl(ConfigurableProperty property) {
		FormControl ctrl = _controlsByProperty.get(property);
		if (ctrl == null) {
			throw new RMRuntimeException("Couldn't find a control for " + property);
		}
		return ctrl;
	}
	
	protected abstract void setRef(Configurable configurable);

	/**
	 * Empty override, so this form inserts no tracking.
	 */
	@Override
	protected void insertTracking(boolean updating) {
		
	}

	/**
	 * For subclasses.
	 */
	@Override
	protected void doPostSaveChanges(boolean updating) throws RMException {
		
	}
	
	/**
	 * Returns the cached control or creates one for this form's group, puts it in EDIT mode, fills
	 * it when a configurable is present and caches it, so each property gets one control.
	 */
	protected FormControl getControl(Configurable configurable, ConfigurableProperty property) {
		FormControl ctrl = _controlsByProperty.get(property);
		if (ctrl == null) {
			ctrl = property.createControl(_group, configurable);
			addControl(property, ctrl);
		}
		return ctrl;
	}
	
	private void addControl(ConfigurableProperty property, FormControl ctrl) {
		ctrl.setMode(FormMode.EDIT);
		
		if (_configurable != null) {
			setControlValue(ctrl, property);
		}
		_controlsByProperty.put(property, ctrl);
	}
	
	protected void setControlValue(FormControl ctrl, ConfigurableProperty property) {
		// String values go through ctrl.getDefault() first to turn into the control's own value.
		Object value = getControlValue(property);
		if (value != null
		&& value instanceof String) {
			value = ctrl.getDefault((String) value);
		}
		ctrl.setValue(value);
		// A value the group reports as modified gets a bold label and, with _showModifiedTrailer
		// on, a modified trailer; otherwise both are reset, so a later call after a revert clears
		// the markers.
		boolean modified = isModified(property, value);
		if (modified) {
			ctrl.setLabelFont(BaseFont.DEFAULT_BOLD);
			if (_showModifiedTrailer) {
				ctrl.setTrailer(MessageAdministration._MODIFIED_);
			}
		} else {
			ctrl.setLabelFont(BaseFont.DEFAULT);
			if (_showModifiedTrailer) {
				ctrl.setTrailer((Message) null);
			}
		}
	}
	

	/**
	 * @return Returns the _configurable.
	 */
	protected Configurable getConfigurable() {
		return _configurable;
	}
	
	@Override
	public void validateControls() throws ValidationException {
		ArrayList<Message> errors = new ArrayList<Message>();
		for (FormControl ctrl : _controlsByProperty.values()) {
			if (ctrl.isVisible() && ctrl.isEditable()) {
				try {
					ctrl.validateValue();
				} catch (ValidationException e) {
					errors.addAll(e.getReasons());
				}
			}
		}
		if (!errors.isEmpty()) {
			throw new ValidationException(errors);
		}
	}

	/**
	 * @return Returns the _properties.
	 */
	List<? extends ConfigurableProperty> getProperties() {
		return _properties;
	}
	
	/**
	 * Tables are shown in explorer mode and report their events to this form; applyChanges() later
	 * asks each registered table to apply its edits.
	 */
	protected ControlGroup addConfigurableTable(ConfigurableTable table) {
		table.setMode(TableMode.EXPLORER);
		table.addListener(this);
		_configurableTables.add(table);
		TableControlGroup controlGroup = new TableControlGroup(this, table.getTitle(), table);
		addGroup(controlGroup);
		return controlGroup;
	}
	
	protected void setDrillParent(AbstractTreeNode drillParent) {
		_drillParent = drillParent;
	}

	@Override
	public void tableChanged(BaseTableEvent e) {
	}

	@Override
	public void tableStyleChanged(BaseTableEvent e) {
	}

	@Override
	public void selectionChanged(BaseTableEvent e) {
	}

	/**
	 * Drill-down from a table row to the matching child of _drillParent: first by configurable
	 * ref, then, if no child matches, by display text. A negative first row or a row that is not a
	 * ConfigurableTableRow does nothing.
	 */
	@Override
	public void actionPerformed(BaseTableEvent e) {
		int row = e.getFirstRow();
		if (row >= 0) {
			BaseTable table = e.getTable();
			TableRow itr = table.getRow(row);
			String ref = null;
			if (itr instanceof ConfigurableTableRow) {
				ref = ((ConfigurableTableRow) itr).getConfigurable().getRef();
			}
			if (ref != null) {
				int numChildren = _drillParent.getChildCount();
				AbstractTreeNode child;
				ConfigurableTreeNode ctn;
				for (int i = 0; i < numChildren; i++) {
					child = (AbstractTreeNode) _drillParent.getChildAt(i);
					if (child instanceof ConfigurableTreeNode) {
						ctn = (ConfigurableTreeNode) child;
						if (ctn.getValue() instanceof Configurable
						&& ObjectUtil.equals(((Configurable) ctn.getValue()).getRef(), ref)) {
							child.setSelected();
							return;
						}
					}
				}
				// The cast holds because a non-null ref can only come from a ConfigurableTableRow.
				String displayValue = ((ConfigurableTableRow) itr).getConfigurable().toString();
				for (int i = 0; i < numChildren; i++) {
					child = (AbstractTreeNode) _drillParent.getChildAt(i);
					if (ObjectUtil.equals(child.toString(), displayValue)) {
						child.setSelected();
						return;
					}
				}
			}
		}
	}

	@Override
	public void newObjectCreated(Persistent object) {
	}

	/**
	 * @return Returns the _root.
	 */
	protected AbstractTreeNode getRoot() {
		return _root;
	}

	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		// After saving, the parent of the root node is refreshed so the tree shows the new state.
		super.saveChanges();
		refresh();
	}
	
	public void commitChanges() throws PersistenceException {
		// The group is committed before the form's own commit. For the default role, a
		// SecurityForm also reloads the group manager, and any changes to cascade are offered in a
		// yes/no prompt.
		PendingChanges pendingChanges = getGroup().commit(true);
		super.commitChanges();
		if (getGroup() instanceof DefaultRole
		&& pendingChanges != null) {
			if (this instanceof SecurityForm) {
				GroupManager.getInstance().reload(true, true, false, false, false, false);
			}
			if (pendingChanges.getChangesToCascade().size() > 0) { 
				new CascadePrompt(pendingChanges).setVisible(true);
			}
		}
	}
	
	/**
	 * When a root is set, it must have a parent, since that parent node is the one refreshed.
	 */
	public void refresh() {
		if (getRoot() != null) {
			getRoot().getParent().refresh();
		}
	}

	/**
	 * Only a value identical to Boolean.TRUE returns true; null and every other value give false.
	 */
	protected boolean getBoolean(ConfigurableProperty property) {
		Object value = getValue(property);
		if (value == Boolean.TRUE) {
			return true;
		}
		return false;
	}
	
	/**
	 * Hook used by setControlValue(); subclasses can override it to show a value other than the
	 * resolved one.
	 */
	public Object getControlValue(ConfigurableProperty property) {
		return getValue(property);
	}
	
	public Object getValue(ConfigurableProperty property) {
		return getValue(getConfigurable(), property);
	}

	public Object getUnconfiguredValue(ConfigurableProperty property) {
		return getUnconfiguredValue(getConfigurable(), property);
	}
	
	/**
	 * Falls back to the default role's value and then to the unconfigured value;
	 * an "everything" value yields null.
	 */
	protected Object getValue(Configurable configurable, ConfigurableProperty property) {
		Object value = getGroup().getValue(configurable, property, false);
		if (value == Expression.EVERYTHING) {
			value = null;
		} else if (value == null) {
			// The default role is not asked about itself, so for it a null goes straight to the
			// unconfigured value.
			if (!(getGroup() instanceof DefaultRole)) {
				value = DefaultRole.getInstance().getValue(configurable, property, false);
			}
			if (value == Expression.EVERYTHING) {
				value = null;
			} else if (value == null) {
				value = getGroup().getUnconfiguredValue(configurable, property);
			}
		}
		return value;
	}

	protected Object getUnconfiguredValue(Configurable configurable, ConfigurableProperty property) {
		return getGroup().getUnconfiguredValue(configurable, property);
	}

	protected boolean isModified(ConfigurableProperty property, Object currentValue) {
		return getGroup().isModified(getConfigurable(), property, currentValue);
	}
	
	protected void setValue(Configurable configurable, ConfigurableProperty property, Object value) {
		getGroup().setValue(configurable, property, value);
	}
	
	/**
	 * Offers reverting just this component, through doRevert(), or reverting recursively from the
	 * root node. Any choice other than the first prompt counts as recursive, and a persistence
	 * failure there shows an error dialog.
	 */
	protected void doRevertPrompt() {
		ArrayList<Message> prompts = new ArrayList<Message>();
		prompts.add(getRevertPrompt());
		prompts.add(getRevertRecursivelyPrompt());
		PromptDialog dialog = new PromptDialog(Message.REVERT_CHANGES, prompts, Message.WHAT_CHANGES_DO_YOU_WANT_TO_REVERT, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener(){
			@Override
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					Message selectedPrompt = (Message) ((PromptDialog) d).getSelectedPrompt();
					if (selectedPrompt.equals(getRevertPrompt())) {
						doRevert();
					} else {
						try {
							doRevertRecursively();
						} catch (PersistenceException e) {
							new ErrorDialog(e).setVisible(true);
							return;
						}						
					}
				}
			}
		});
		dialog.setVisible(true);
	}

	protected abstract Message getRevertPrompt();
	
	protected abstract Message getRevertRecursivelyPrompt();

	protected void doRevert() {
		doRevert(getGroup(), getConfigurable(), getEditableProperties(), true);
		refresh();
	}
	
	/**
	 * Reverts the given properties in the group and commits only when asked, so callers can run
	 * several reverts before one commit.
	 */
	protected void doRevert(Group group, Configurable configurable, List<? extends ConfigurableProperty> editableProperties, boolean commit) {
		if (!configurable.isBase()) {
			throw new RMRuntimeException("Not supposed to have revert available for non-base components!");
		}
		
		group.revert(configurable, editableProperties);
		
		if (commit) {
			group.commit();
		}
	}
	
	@Override
	public void doDelete() throws ValidationException, PersistenceException {
		for (Group group : GroupManager.getInstance().getGroupsAndRoles()) {
			doDelete(group);
			group.commit(false);
		}
		
		if (getGroup() != null && getGroup().getRef().equalsIgnoreCase("Roles.Root.Default")) {
			EventConfig.deleteEventConfigurations(getConfigurable().getRef() + ".");
		}
		
		SecurityProfile.refreshAll();
		
		refreshAfterDelete();
	}
	
	protected void refreshAfterDelete() {
		AbstractTreeNode parent = getRoot().getParent();
		parent.refresh();
		parent.setSelected();
	}

	protected void doDelete(Group group) {
		group.delete(getConfigurable().getRef(), true);
	}

	/**
	 * Recursive revert is delegated to the root tree node, which must be set.
	 */
	protected void doRevertRecursively() throws PersistenceException {
		if (_root == null) {
			throw new RMRuntimeException("Not expecting root to be null!");
		}
		_root.doRevertRecursively();
	}
	
	/**
	 * Confirmation shown after a default-role commit; doOK() runs the dialog's own OK handling and
	 * then applies the pending cascading changes.
	 */
	private final static class CascadePrompt extends MessageDialog {
		private PendingChanges _pendingChanges;

		private CascadePrompt(PendingChanges pendingChanges) {
			super(MessageAdministration.CONFIRM_CASCADE, MessageAdministration.CASCADE_EXPLAINED, Buttons.YES_NO);
			_pendingChanges = pendingChanges;
		}

		@Override
		public void doOK() {
			super.doOK();
			_pendingChanges.cascadeChanges();
		}
	}
}
