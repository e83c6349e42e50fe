/*
 * Lays out a group's form components in a ControlGrid beneath a title bar, and collapses the group
 * by hiding the bordered column that holds the grid. Components added before validation are only
 * recorded in a list. validate() later adds security-manager-created controls, applies the
 * configured field order, skips disallowed or unviewable controls, assigns render ids and replays
 * row breaks and orientation into the grid. A group built without a form counts as validated from
 * the start, so its components go straight into the grid. Title, help text, controls per row and
 * the collapsed flag are kept in a ConfigurablePropertyMap that shares the group's ref. The first
 * restore runs initControls, currency conversion and view-mode setup once.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.IntProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.currency.MultiCurrencyUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Currency;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.ControlGrid;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.DrillTarget;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.ViewModeListener;
import com.jalvolio.util.ViewModeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * A <code>CollapsableControlGroup</code> is a container for FormControls.  It displays its
 * controls below a title bar that can collapse and restore the group.
 */
public class CollapsableControlGroup extends ControlGroup implements MultiCurrencyAware, ViewModeListener, Configurable {
	private static final Logger s_log = Logger.getLogger(CollapsableControlGroup.class.getName());

	public final static String COMPONENT_TYPE = "controlGroup";
	
	/**
	 * Configurable settings under the "controlGroup" component type; their values live in
	 * _properties and are read back through the getters below.
	 */
	public final static ConfigurableProperty ALLOWED 
		= new BooleanProperty("controlGroup", "allowed", true);
	
	public final static ConfigurableProperty CONTROLS_PER_ROW 
		= new IntProperty("controlGroup", "fieldsPerRow", MessageAdministration.FIELDS_PER_ROW);
	
	public final static ConfigurableProperty FIELD_ORDER 
		= new StringProperty("controlGroup", "fieldOrder");
	
	/**
	 * Read by validate to choose between collapse and restore; setCollapsed and setRestored write
	 * it so that choice follows the user's last action.
	 */
	public final static ConfigurableProperty INITIALLY_COLLAPSED
		= new BooleanProperty("controlGroup", "initCollapsed", false, MessageAdministration.INITIALLY_COLLAPSED);
	
	public final static ConfigurableProperty TITLE 
		= new MessageProperty("controlGroup", "title");
	
	public final static ConfigurableProperty HELP_TEXT 
		= new MessageProperty("controlGroup", "helpText");
	
	public final static ConfigurableProperty VISIBLE 
		= new BooleanProperty("controlGroup", "visible", true);
	
	private CollapsableControlGroupTitleBar _titleBar;	
	/**
	 * Column that wraps the grid and carries the border; collapsing hides this column, while the
	 * controls stay in the grid.
	 */
	private Column _gridContainer;
	private ControlGrid _grid;

	private boolean _collapsed = false;
	/**
	 * Set by the first restore after initControls and the currency and view-mode steps have run;
	 * removeAllControls clears it so the next restore runs them again.
	 */
	private boolean _initialized = false;

	
	/**
	 * Applied only during the first restore, so setting it after that has no effect until the
	 * group is initialized again.
	 */
	private Currency _convertToCurrency;
	private boolean _shouldOpenSubFormsInViewMode = false;
	/**
	 * Created without a ref; setRef gives it the group's ref so configured values resolve against
	 * it.
	 */
	private ConfigurablePropertyMap _properties = new ConfigurablePropertyMap(null);
	/**
	 * Every added component in order, reordered by reorderFields during validate; the grid
	 * receives only those that pass validate's filters.
	 */
	private ArrayList<Component> _controls = new ArrayList<Component>();
	/**
	 * While false, adding, removing, row breaks and orientation only update the recorded state and
	 * leave the grid alone; validate replays them into the grid and then sets this true.
	 */
	private boolean _validated = false;
	/**
	 * Maps the last component present when startNewRow was called to its stretch flag, so validate
	 * can insert the break after that component; created on first use.
	 */
	private HashMap<Component, Boolean> _controlsToStartNewRowAfter;
	private boolean _base = true;	
	private Orientation _orientation = Orientation.Default; 
	/**
	 * Both stay -1 until the matching orientation setter stores a value.
	 */
	private int _rows = -1;
	private int _columns = -1;

	private String _createdByGroupRef;

	/**
	 * Each shorter constructor fills in no form, WEST label alignment or not collapsed, and
	 * delegates to the five-argument constructor.
	 */
	public CollapsableControlGroup(Message title, int controlsPerRow) {
		this(null, title, controlsPerRow);
	}
	
	public CollapsableControlGroup(BaseForm form, Message title, int controlsPerRow) {
		this(form, title, controlsPerRow, BaseAlignment.WEST);
	}
	
	public CollapsableControlGroup(Message title, int controlsPerRow, BaseAlignment labelAlignment) {
		this(null, title, controlsPerRow, labelAlignment);
	}
	
	public CollapsableControlGroup(BaseForm form, Message title, int controlsPerRow, BaseAlignment labelAlignment) {
		this(form, title, controlsPerRow, labelAlignment, false);
	}
	
	public CollapsableControlGroup(Message title, int controlsPerRow, BaseAlignment labelAlignment, boolean initiallyCollapsed) {
		this(null, title, controlsPerRow, labelAlignment, initiallyCollapsed);
	}

	public CollapsableControlGroup(BaseForm form, Message title, int controlsPerRow, BaseAlignment labelAlignment, boolean initiallyCollapsed) {
		super(form);
		
		String titleText = null;
		if (title != null) {
			titleText = title.getUnTranslatedText();
		}
		
		// The ref is the form ref plus the untranslated title, so form ref "orders" and title
		// "Details" give "orders.Details"; a null title yields "orders.null" through string
		// concatenation. A group without a form is marked validated at once, so its controls go
		// straight into the grid.
		if (form != null) {
			setRef(form.getRef() + "." + titleText);
			_validated = false;
		} else {
			setRef(titleText);
			_validated = true;			
		}
		
		// _grid and _titleBar do not exist yet, so these calls only store properties; the grid and
		// the title bar read them back when they are built below.
		setControlsPerRow(controlsPerRow);
		setTitle(title);
		setAllowed(true);
		
		
		// Overridable hook, so subclasses can supply their own title component.
		CollapsableControlGroupTitle titleComponent = createTitleComponent(getTitle());
		_titleBar = new CollapsableControlGroupTitleBar(this, titleComponent, initiallyCollapsed);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.WEST);
		cld.setInsets(new Insets(0, 0, 0, 5));
		_titleBar.setLayoutData(cld);
		add(_titleBar);

		_grid = new ControlGrid(getControlsPerRow(), labelAlignment);

		// Only Chrome and Firefox requests stretch the grid to full width; without a request
		// context the width is left unset.
		RequestContext context = RequestContext.getInstance();
		if (context != null) {
			if (context.isChrome() || context.isFirefox()) {
				_grid.setWidth(new Extent(100, Extent.PERCENT));
			}
		}
		
		_gridContainer = new Column();
		// With EAST label alignment, the grid itself is aligned east inside its column as well.
		if (labelAlignment == BaseAlignment.EAST) {
			cld = new ColumnLayoutData();
			cld.setAlignment(labelAlignment);
			_grid.setLayoutData(cld);
		} 
		_gridContainer.add(_grid);
		cld = new ColumnLayoutData();
		cld.setInsets(new Insets(15, 0, 0, 5));
		cld.setAlignment(BaseAlignment.WEST);
		_gridContainer.setLayoutData(cld);
		_gridContainer.setInsets(new Insets(5,5,5,5));
		_gridContainer.setBorder(new Border(1, BaseColor.TABLE_BORDER, Border.STYLE_SOLID));
		add(_gridContainer);
		
		// Storing the flag lets validate reach the same state later; calling restore here runs the
		// one-time initialization during construction.
		setValue(INITIALLY_COLLAPSED, initiallyCollapsed);
		if (initiallyCollapsed) {
			collapse();
		} else {
			restore();
		}
	}
	
	public Message getTitle() {
		return _properties.getMessage(TITLE);
	}
	
	/**
	 * The title bar is updated only once it exists; during construction only the property is set.
	 */
	public void setTitle(Message title) {
		_properties.set(TITLE, title);
		if (_titleBar != null) {
			_titleBar.setTitle(getTitle());
		}
	}
	
	public Message getHelpText() {
		return _properties.getMessage(HELP_TEXT);
	}
	
	/**
	 * Stores the text and forwards it to the title bar when one exists; removeHelpText undoes
	 * both.
	 */
	public void addHelpText(Message helpText) {
		_properties.set(HELP_TEXT, helpText);
		if (_titleBar != null) {
			_titleBar.addHelpText(helpText);
		}		
	}
	
	public void removeHelpText() {
		_properties.set(HELP_TEXT, null);
		if (_titleBar != null) {
			_titleBar.removeHelpText();
		}
	}
	
	protected CollapsableControlGroupTitle createTitleComponent(Message title) {
		return new CollapsableControlGroupTitle(title);
	}
	
	protected CollapsableControlGroupTitle getTitleComponent() {
		return _titleBar.getTitleComponent();
	}
	
	public void resetAccessibilityElements() {
		_titleBar.resetAccessibilityElements();
	}
	
	/**
	 * Controls are loaded first so that the currency conversion and view-mode setting that follow
	 * reach them; the whole block runs only once until _initialized is cleared.
	 */
	void restore() {
		if (!_initialized) {
			initControls();
			if (_convertToCurrency != null) {
				MultiCurrencyUtil.convertToCurrency(this, _convertToCurrency);
			}
			ViewModeUtil.setViewMode(this, _shouldOpenSubFormsInViewMode);
			_initialized = true;
		}
		_titleBar.setRestored();
		_gridContainer.setVisible(true);
		_collapsed = false;
	}

	/**
	 * Called by restore() the first time the group is expanded to allow for
	 * subclasses to lazily load component fields.
	 */
	protected void initControls() {
		// meant for subclasses to override
	}
	
	/**
	 * Hides only the grid container; the grid keeps its controls and _initialized is unchanged.
	 */
	void collapse() {
		_titleBar.setCollapsed();
		_gridContainer.setVisible(false);
		_collapsed = true;
	}
	
	public void setWidth(Extent width) {
		_grid.setWidth(width);
	}

	/**
	 * Unlike collapse, this also stores INITIALLY_COLLAPSED as true, so a later validate keeps the
	 * group collapsed.
	 */
	public void setCollapsed() {
		collapse();
		_titleBar.setCollapsed();
		setValue(INITIALLY_COLLAPSED, true);
	}
	
	/**
	 * Restores the group and stores INITIALLY_COLLAPSED as false, so validate will later leave it
	 * expanded.
	 */
	public void setRestored() {
		restore();
		_titleBar.setRestored();
		setValue(INITIALLY_COLLAPSED, false);
	}

	public boolean isCollapsed() {
		return _collapsed;
	}
	
	/**
	 * The group is set as owner of each FormControl. A failure while assigning the render id is
	 * logged, and the control is still added to the grid.
	 */
	public void addControl(Component control) {
		_controls.add(control);
		
		if (control instanceof FormControl) {
			((FormControl)control).setGroup(this);
		}

		if (_validated) {
			try {
				initRenderId(control);
			} catch (Throwable t) {
				s_log.error(t);
			}
			_grid.addControl(control);
		}
	}
	
	/**
	 * The grid is touched only after validation, because before that the control was never added
	 * to it.
	 */
	public void removeControl(Component control) {
		_controls.remove(control);
		if (_validated) {
			_grid.removeControl(control);
		}
	}
	
	/**
	 * Clears _initialized so the next restore runs initControls again; the group ends collapsed
	 * with the flag stored as true.
	 */
	public void removeAllControls() {
		_grid.removeAll();
		_controls.clear();
		_initialized = false;
		setCollapsed();
	}
	
	/**
	 * The break is tied to the current last component. On an empty list nothing is recorded, but
	 * an already validated grid still gets the break at once.
	 */
	public void startNewRow(boolean stretchPrevious) {
		if (!_controls.isEmpty()) {
			if (_controlsToStartNewRowAfter == null) {
				_controlsToStartNewRowAfter = new HashMap<Component, Boolean>();
			}
			_controlsToStartNewRowAfter.put(_controls.get(_controls.size()-1), stretchPrevious);
		}
		
		if (_validated) {
			_grid.startNewRow(stretchPrevious);
		}
	}
	
	/**
	 * Builds a new list on each call and leaves out components that are not FormControls.
	 */
	public Collection<FormControl> getControls() {
		ArrayList<FormControl> controls = new ArrayList<FormControl>();
		for (Component c: _controls) {
			if (c instanceof FormControl) {
				controls.add((FormControl) c);
			}
		}
		return controls;
	}

	/**
	 * Sets the Currency to which the values of this group's controls are converted
	 * when the group is first restored.
	 * 
	 * @param convertToCurrency Currency to which values should be converted
	 */
	public void convertToCurrency(Currency convertToCurrency) {
		_convertToCurrency = convertToCurrency;
	}
	
	public Currency getConvertToCurrency() {
		return _convertToCurrency;
	}
	
	public void setCurrency(Currency currency) {
		// intentionally empty
	}
	
	public void setShouldOpenSubFormsInViewMode(boolean shouldOpenSubFormsInViewMode) {
		_shouldOpenSubFormsInViewMode = shouldOpenSubFormsInViewMode;
	}
	
	public void setBorder(Border border) {
		_gridContainer.setBorder(border);
	}
	
	public void setExpandable(boolean expandable) {
		_titleBar.setExpandable(expandable);
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_titleBar.setEnabled(enabled);
	}
	
	/**
	 * True draws a dashed red border two wide; false restores the solid one-pixel border set in
	 * the constructor.
	 */
	public void setHighlighted(boolean highlighted) {
		if (highlighted == true) {
			setBorder(new Border(new Extent(2), BaseColor.DEFAULT_RED, Border.STYLE_DASHED));
		} else {
			setBorder(new Border(1, BaseColor.TABLE_BORDER, Border.STYLE_SOLID));
		}
	}
	
	/**
	 * Pushes the new ref to the property map and to every FormControl found in or under each
	 * component.
	 */
	public void setRef(String ref) {
		super.setRef(ref);
		_properties.setRef(ref);
		for (Component ctrl: _controls) {
			setRef(ctrl, ref);
		}
	}
	
	/**
	 * Containers that are not FormControls are searched recursively. A control keeps its ref from
	 * the third dot on behind the new prefix: "a.b.c.amount" has dots at 1, 3 and 5, so with ref
	 * "x.y" it becomes "x.y.amount".
	 */
	private void setRef(Component parent, String ref) {
		if (!(parent instanceof FormControl)) {
			for (Component child: parent.getComponents()) {
				setRef(child, ref);
			}
		} else {
			FormControl ctrl = (FormControl) parent;
			String ctrlRef = ctrl.getRef();
			
			if (ctrlRef == null) {
				s_log.warn("control ref is null!");
				return;
			}

			int index1 = ctrlRef.indexOf(".");
			int index2 = ctrlRef.indexOf(".", index1+1);
			int index3 = ctrlRef.indexOf(".", index2+1);
			
			String newRef = ref + ctrlRef.substring(index3);
			
			ctrl.setRef(newRef);
		}
	}
	
	public String getComponentType() {
		return COMPONENT_TYPE;
	}

	public Object getValue(ConfigurableProperty property) {
		return _properties.get(property);
	}
	
	public Object getUnconfiguredValue(ConfigurableProperty property) {
		return _properties.getUnconfigured(property);
	}
	
	public void setValue(ConfigurableProperty property, Object value) {
		_properties.set(property, value);
	}
	
	public boolean isBase() {
		return _base;
	}
	
	public void setBase(boolean base) {
		_base = base;
	}

	/**
	 * The grid size is twice the controls per row, so 3 gives 6; before the grid exists only the
	 * property is stored.
	 */
	private void setControlsPerRow(int controlsPerRow) {
		_properties.set(CONTROLS_PER_ROW, controlsPerRow);
		
		if (_grid != null) {
			_grid.setSize(controlsPerRow * 2);
		}
	}
	
	private int getControlsPerRow() {
		return _properties.getInt(CONTROLS_PER_ROW);
	}
	
	public boolean isAllowed() {
		return _properties.getBoolean(ALLOWED);
	}

	public void setAllowed(boolean allowed) {
		_properties.set(ALLOWED, allowed);
	}
	
	private String getFieldOrder() {
		return _properties.getString(FIELD_ORDER);
	}
	
	/**
	 * Each comma-separated name is matched against "groupRef.name". With ref "g" and order
	 * "amount,date", "g.amount" and then "g.date" move to the front, and the rest keep their
	 * previous order. Names without a match are skipped, and each name moves at most one control.
	 */
	private void reorderFields() {
		String fieldOrder = getFieldOrder();
		
		// get order and set back
		if (fieldOrder != null && fieldOrder.length() > 0) {
			ArrayList<Component> reorderedControls = new ArrayList<Component>();
			for (String lastRefElement: StringUtil.toList(fieldOrder, ",")) {
				String fieldRef = getRef() + "." + lastRefElement;
				for (Component ctrl: _controls) {
					if (ctrl instanceof FormControl) {
						String ref = ((FormControl)ctrl).getRef();
						if (ObjectUtil.equals(ref, fieldRef)) {
							reorderedControls.add(ctrl);
							// Removing while iterating is immediately followed by break, so the
							// loop never advances on the changed list.
							_controls.remove(ctrl);
							break;
						}
					}
				}
			}
			for (Component ctrl: _controls) {
				reorderedControls.add(ctrl);
			}
			_controls = reorderedControls;
		}		
	}

	/**
	 * Sets the FormMode.
	 */
	public void setMode(FormMode mode) {
		// Validation runs first so the grid is filled before the mode is applied; a collapsed
		// group is expanded in EDIT mode only when the application property asks for it.
		validate();
		super.setMode(mode);
		
		if (isCollapsed() && mode == FormMode.EDIT && ApplicationProperties.shouldRestoreFormGroupsInEditMode()) {
			setRestored();
		}
	}
	
	/**
	 * Adds the group's allowed controls to the grid, applying the configured
	 * field order, row breaks and orientation.
	 */
	public void validate()  {
		// The grid is built only once; later calls go straight to super.validate.
		if (!_validated) {
			// refresh the title bar if the configured title differs from the displayed one
			if (_titleBar != null) {
				Message title = getTitle();
				String titleBarTitle = _titleBar.getTitle();
				if (!ObjectUtil.equals(title == null ? null : title.getTranslatedText(), titleBarTitle)) {
					_titleBar.setTitle(getTitle());
				}
			}
				
			// The stored controls per row may differ from the constructor value once configuration
			// is applied, so the grid size is brought in line with it.
			int controlsPerRow = getControlsPerRow();
			if (_grid.getSize() != controlsPerRow * 2) {
				_grid.setSize(controlsPerRow * 2);
			} 
			
			// Controls created by the security manager under this group's ref prefix are appended
			// before reorderFields, so the field order can place them. Their drillable
			// business-object attributes get a DrillTarget as the view-mode component.
			ApplicationSecurityManager securityMgr = Application.getInstance().getSecurityManager();
			String refPrefix = getRef() + ".";
			Collection customerAddedControls = securityMgr.createInstances(this, refPrefix, "control");
			for (Object control: customerAddedControls) {
				FormControl ctrl = (FormControl) control;
				
				Attribute attribute = ctrl.getAttribute();
				if (attribute != null && attribute.getType() instanceof BusinessObjectDefinition) {
					if (Application.getInstance().isDrillable((BusinessObjectDefinition) attribute.getType())) {
						ctrl.setViewModeComponent(new DrillTarget());
					} 
				}
				
				_controls.add(ctrl);
			}
			
			reorderFields();
			
			// FormControls that are not allowed, or whose attribute is not viewable, are left out
			// of the grid but stay in _controls; other components are always added.
			for (Component ctrl: _controls) {
				if (ctrl instanceof FormControl) {
					FormControl fc = (FormControl)ctrl;
					if (!fc.isAllowed()) {
						continue;
					}
					
					Attribute attribute = fc.getAttribute();
					if (attribute != null) {
						if (!attribute.isViewable()) {
							continue;
						}
					} 					
				} 
				
				if (ctrl instanceof SelectControl) {
					initSelectControl((SelectControl) ctrl);
				}
				
				try {
					initRenderId(ctrl);
				} catch (Throwable t) {
					s_log.error(t);
				}

				// Text areas and multi-selects get a row of their own: a plain break before them
				// and a stretching break after. Other controls use the breaks recorded by
				// startNewRow.
				if (ctrl instanceof TextAreaControl || ctrl instanceof MultiSelectControl) {
					_grid.startNewRow(false);	
				}
				_grid.addControl(ctrl);
				
				if (ctrl instanceof TextAreaControl || ctrl instanceof MultiSelectControl) {
					_grid.startNewRow(true);
				} else if (_controlsToStartNewRowAfter != null && _controlsToStartNewRowAfter.get(ctrl) != null) {
					_grid.startNewRow(_controlsToStartNewRowAfter.get(ctrl));
				}
			}
			
			switch (_orientation) {
			case Horizontal:
				_grid.setHorizontalOrientation(_rows);
				break;
			case Vertical:
				_grid.setVerticalOrientation(_columns);
				break;
			default:
				break;
			}
			
			// Marked validated before collapse or restore, so restore's first-time initialization
			// sees a filled grid.
			_validated = true;
			if (shouldBeInitiallyCollapsed()) {
				collapse();
			} else {
				restore();
			}
		}
		
		super.validate();
	}
	
	/**
	 * A missing INITIALLY_COLLAPSED value counts as false.
	 */
	private boolean shouldBeInitiallyCollapsed() {
		Boolean initiallyCollapsed 
			= (Boolean) getValue(INITIALLY_COLLAPSED);
		
		if (initiallyCollapsed == null) {
			initiallyCollapsed = false;
		}
		
		return initiallyCollapsed;
	}

	/**
	 * The id is the group ref plus the control's label, or the grid's current component count when
	 * the label is blank. A throwaway Label turns that message into a render id string. Composite
	 * controls then get suffixed ids ("df", "dc", "pop", "cur") on their parts. A null group ref
	 * leaves ids unassigned.
	 */
	private void initRenderId(Component ctrl) {
		String ref = getRef();
		if (ref == null) return;
		
		MessageBuffer text = new MessageBuffer(ref);
		
		if (ctrl instanceof FormControl) {
			FormControl fc = (FormControl)ctrl;
			Message label = fc.getLabel();
			if (label != null && label.trim().length() > 0) {
				text.append(label);
			} else {
				text.append("" + _grid.getComponentCount());
			}
		
			Component dummy = new Label();
			RenderIdentifierUtil.setRenderId(dummy, text.toMessage());
			String renderId = dummy.getRenderId();
			
			if (fc instanceof DateControl) {
				RenderIdentifierUtil.setRenderId(((DateControl)fc).getDateField(), new Message(renderId + "df"));
				RenderIdentifierUtil.setRenderId(((DateControl)fc).getDateField().getDateChooser(), new Message(renderId + "dc"));
			} else if (fc instanceof PopupControl) {
				RenderIdentifierUtil.setRenderId(((PopupControl)fc).getTextComponent(), new Message(renderId));
				RenderIdentifierUtil.setRenderId(((PopupControl)fc).getButton(), new Message(renderId+"pop"));
			} else if (fc instanceof CurrencyControl) {
				RenderIdentifierUtil.setRenderId(((CurrencyControl)fc).getButton(), new Message(renderId+"cur"));
				RenderIdentifierUtil.setRenderId(((CurrencyControl)fc).getTextComponent(), new Message(renderId));
			} else {
				fc.getControl().setRenderId(renderId);
			}
		} else {
			text.append("" + _grid.getComponentCount());
			RenderIdentifierUtil.setRenderId(ctrl, text.toMessage());
		}
	}

	private void initSelectControl(SelectControl select) {
		
		// In configuration mode the options are left as they are.
		if (getForm().getMode() == FormMode.CONFIGURATION) {
			return;
		}
		
		List<ValidationValue> validationValues 
			= (List<ValidationValue>) select.getValue(FormControl.VALIDATION_VALUES);
		
		// A non-empty list of validation values takes precedence, then validation SQL, then a
		// reference category; when none is set, the existing options are kept.
		if (validationValues != null && !validationValues.isEmpty()) {
			select.removeAllOptions();

			final int numValues = validationValues.size();
			for (int i=0; i<numValues; i++) {
				ValidationValue vv = validationValues.get(i);
				Object value = vv.getValue();
				
				// convert the value to the attribute's type
				if (select.getAttribute() != null && select.getAttribute().getType() != null) {
					value = vv.getTypeValue(select.getAttribute().getType(), value);
				}

				select.addOption(value, vv.getDisplayValue());
			}
		} else {
			String validationSql 
				= (String) select.getValue(FormControl.VALIDATION_SQL);
			
			if (validationSql != null && validationSql.trim().length() > 0) {
				select.removeAllOptions();
				select.setQuery(validationSql);
			} else {			
				String validationReferenceCategory 
					= (String) select.getValue(FormControl.VALIDATION_REFERENCE_CATEGORY);
				
				if (validationReferenceCategory != null && validationReferenceCategory.trim().length() > 0) {
					select.removeAllOptions();
					select.setReferenceCategory(validationReferenceCategory);
				}
			}
		}
	}
	
	/**
	 * The orientation is stored and applied now only if the grid is already built; otherwise
	 * validate applies it.
	 */
	public void setVerticalOrientation(int numColumns) {
		_orientation = Orientation.Vertical;
		_columns = numColumns;
		if (_validated) {
			_grid.setVerticalOrientation(numColumns);
		}
	}

	public void setHorizontalOrientation(int numRows) {
		_orientation = Orientation.Horizontal;
		_rows = numRows;
		if (_validated) {
			_grid.setHorizontalOrientation(numRows);
		}
	}

	/**
	 * Returns the internal list itself, so changes made by callers alter the group's controls.
	 */
	public ArrayList<Component> getAllControls() {
		return _controls;
	}
	
	public boolean isEmpty() {
        if (_controls == null || _controls.isEmpty()) {
            return true;
        }
        return false;
	}

	/**
	 * Orders groups by their translated title text, the value returned by toString.
	 */
	public int compareTo(Configurable that) {
		return toString().compareTo(that.toString());
	}
	
	/**
	 * Not valid for this control.
	 */
	public void save(Group group) throws PersistenceException {
		throw new UnsupportedOperationException();
	}	
	
	public String getCreatedByGroupRef() {
		return _createdByGroupRef;
	}
	
	public void setCreatedByGroupRef(String createdByGroupRef) {
		_createdByGroupRef = createdByGroupRef;
	}

	/**
	 * Returns null when no title is set.
	 */
	public String toString() {
		if (getTitle() != null) {
			return getTitle().getTranslatedText();
		}
		return null;
	}
	
	/**
	 * Returns null when no break was recorded after the control, otherwise its stretch flag.
	 */
	public Boolean getStartNewRowAfter(FormControl c) {
		return _controlsToStartNewRowAfter == null 
			? null : _controlsToStartNewRowAfter.get(c);
	}
	
	/**
	 * Default leaves the grid's own layout; the other two make validate replay the stored row or
	 * column count.
	 */
	private enum Orientation {
		Default, Horizontal, Vertical;
	}
}
