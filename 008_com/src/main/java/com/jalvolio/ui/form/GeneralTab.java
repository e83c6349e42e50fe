/*
 * Builds and runs the general tab of a data form: an ordered list of control groups holding
 * attribute-bound controls, an action bar of buttons, icons and links that is created on first
 * use, and an optional currency selector for showing amounts converted to another currency. The
 * constructor registers actions according to the FormActions choice. Callers then add groups and
 * controls, and every control goes into the group added last. Groups enter the content column on
 * the first validate, which setObject and the column's own validate both trigger; groups added
 * after that are placed at once. setObject pushes the object's values into the controls, setMode
 * switches groups and actions between modes, and validateControls, applyChanges and saveOrUpdate
 * carry edits back through the groups.
 */
package com.jalvolio.ui.form;

import bsh.Interpreter;

import com.jalvolio.config.component.eventconfig.EventConfigData;
import com.jalvolio.config.component.eventconfig.EventConfigUtil;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.currency.MultiCurrencyUtil;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Currency;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.CancelAction;
import com.jalvolio.ui.action.CloneAction;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.DownloadFormToExcelAction;
import com.jalvolio.ui.action.DownloadFormToPDFAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.action.FormActions;
import com.jalvolio.ui.action.HelpAction;
import com.jalvolio.ui.action.PrivacyLinkAction;
import com.jalvolio.ui.action.RefreshAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.action.SendObjectAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DrillTarget;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.ImageControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.ControlGroupGroup;
import com.jalvolio.ui.form.group.SeparatorControlGroup;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.ViewModeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class GeneralTab extends AbstractFormTab implements Serializable {


	 /**
	  * Used for the mismatched currency control warning and for errors swallowed during group
	  * creation and onSet handling.
	  */
	 private static final Logger s_log = Logger.getLogger(GeneralTab.class.getName());
	/**
	 * Created by the first getDataActionBar call, which also inserts it into _content; null until
	 * then, and resetDataActionBar sets it back to null.
	 */
	private DataActionBar _dataActionBar;
	/**
	 * Column returned as the tab's content; its validate override runs this tab's validate first,
	 * so the groups are placed before the column validates.
	 */
	private MyColumn _content;
	/**
	 * Target currency for converted display; null means amounts show in their own currency. Only
	 * convertToCurrency sets it, and setObject reads it.
	 */
	private Currency _convertToCurrency;
	
	/**
	 * Placed on the right of the action bar when the bar is created; hidden until
	 * setMultiCurrencyAware turns it on.
	 */
	private SelectControl _currencyControl;
	/**
	 * Makes setMultiCurrencyAware run its setup once; also decides whether view mode shows the
	 * selector and whether setObject strips the object's own currency from it.
	 */
	private boolean _multiCurrencyInitialized = false; 
	
	/**
	 * 
	 * Mapping of action classes to actions
	 */
	private HashMap<Class<? extends DataAction>, DataAction> _dataActionsByClass = new HashMap<Class<? extends DataAction>, DataAction>();

	
	/**
	 * Default edit action
	 */
	private DataAction _edit;
	/**
	 * Default Send Object action
	 */
	private DataAction _send;
	/**
	 * Default clone action
	 */
	private DataAction _clone;
	/**
	 * Default cancel action
	 */
	private DataAction _cancel;
	/**
	 * Default save action
	 */
	private DataAction _save;
	/**
	 * Default delete action
	 */
	private DataAction _delete;
	/**
	 * Current form mode
	 */
	private FormMode _mode = FormMode.VIEW;
	/**
	 * The Component representing the title of the object being edited (e.g.
	 * Project name). May be null.
	 */
	private Component _title;
	/**
	 * Top-level groups in display order; a ControlGroupGroup entry stands for two groups side by
	 * side. getControlGroups gives the flattened list.
	 */
	private List<ControlGroup> _controlGroups = new ArrayList<ControlGroup>();
	/**
	 * True once validate has moved the allowed groups into _content; from then on addGroup also
	 * adds new groups to the column.
	 */
	private boolean _validated = false;
	/**
	 * First RefreshAction registered; shown in view mode, hidden in edit and popup list creation
	 * modes.
	 */
	private RefreshAction _refresh;
	

	/**
	 * IBM Privacy link
	 */
	public static  String IBM_PRIVACY_LINK="https://www.ibm.com/privacy/";

	/**
	 * Actions are registered in a fixed order because the first action of each standard kind fills
	 * its field (_edit, _save and the others); later ones of the same kind only replace the class
	 * map entry for their exact class.
	 */
	public GeneralTab(BaseForm form,
			BusinessObjectDefinition<? extends Persistent> bod,
			FormActions actions) {
		super(bod,Message.GENERAL);
		// Built first: getDataActionBar, reached by the first action added below, inserts the bar
		// into this column.
		_content = new MyColumn(this);
		setForm(form);
		// Must exist before any action is added, because building the action bar places this
		// control on it.
		_currencyControl = new SelectControl(Message.CURRENCY, false);
		_currencyControl.setVisible(false);
		// Runs before the action switch; when the form has a privacy link, this is the call that
		// first creates the action bar.
		addPrivacyLink(form);
		switch (actions) {
		case DEFAULT:
			// With DEFAULT and no definition, no edit, save, cancel or delete action is added.
			if (bod != null) {
				addStandardDataAction(bod.createEditAction());
				addStandardDataAction(new SaveAction(bod));
				addStandardDataAction(new CancelAction(bod));
				addStandardDataAction(bod.createDeleteAction());

				// Standard definition actions go right and the rest go left. A definition action
				// of a kind whose field is already set only updates the class map.
				for (DataAction a : bod.getDataActions()) {
					if (a.isStandard()) {
						addStandardDataAction(a);
					} else {
						addDataAction(a);
					}
				}
			}
			break;
		case SAVE_CANCEL:
			// Unlike DEFAULT, these cases build their actions even when bod is null.
			addStandardDataAction(new EditAction(bod));
			addStandardDataAction(new SaveAction(bod));
			addStandardDataAction(new CancelAction(bod));

			break;
		case CANCEL:
			addStandardDataAction(new CancelAction(bod));
			break;
		case SAVE_DELETE_CANCEL:
			addStandardDataAction(new EditAction(bod));
			addStandardDataAction(new SaveAction(bod));
			addStandardDataAction(new DeleteAction(bod));
			addStandardDataAction(new CancelAction(bod));
			break;

		case DELETE_CANCEL:
			addStandardDataAction(new DeleteAction(bod));
			addStandardDataAction(new CancelAction(bod));
			break;
		// Any other FormActions value adds nothing here; the send, refresh, help and clone
		// additions below still apply.
		default:
			break;
		}
		
		if (bod != null) {
			// Send and refresh are added for every non-null definition, after whatever the switch
			// added.
			if (showSendObjectAction(bod)) {
				addStandardDataAction(new SendObjectAction(bod));
			}
			// Becomes an icon on the right through addDataAction, like help and send.
			addStandardDataAction(new RefreshAction(form));
		}

		// only when the form has help text
		if (form.getHelpText() != null) {
			// addDataAction gives help both an icon and a text link, both on the right.
			addDataAction(new HelpAction(form), BaseAlignment.EAST);
		}
		if (bod != null) {
			// Requested on the left, but if the factory returns a CloneAction, displayActionAsIcon
			// sends it to the right as an icon.
			addDataAction(ComponentFactory.getInstance()
					.createCloneAction(bod));
		}
	}
	
	/**
	 * This method adds a Privacy Link on form 
	 * @param form
	 */
	public void addPrivacyLink(BaseForm form)
	{
		// Used only for the language code added to the link URL.
		ApplicationUser user =  (ApplicationUser) ApplicationUser.getInstance();
		
		// Nothing is added unless the form has a privacy link; that value only turns the link on,
		// and the URL is built below.
		if (form.getPrivacyLink() != null ) {
			PrivacyLinkAction privacyAction=new PrivacyLinkAction(Message.PRIVACY_NOTICE,null,null);
			String countryCode = "";
			// The code is appended directly, with no separator, to the chosen base URL; with no
			// user language the suffix is empty.
			countryCode = user.getLanguage() != null ?user.getLanguage().getLanguageCode() : "";
			// A non-empty system property replaces the built-in base URL.
			String privacyLink = System.getProperty("ibm.privacy.link");
			if (!StringUtil.isEmptyString(privacyLink)) {
				privacyAction.setExternalURL(privacyLink + countryCode);
			} else {
				privacyAction.setExternalURL(IBM_PRIVACY_LINK + countryCode);
			}
			Hyperlink helpLink = new Hyperlink(Message.PRIVACY_NOTICE);
			helpLink.setAction(privacyAction);
			helpLink.setFont(BaseFont.LABEL_BIGGER);
			// A plain Component, so it goes to the right of the bar through the component overload
			// and skips the action bookkeeping.
			addDataAction(helpLink,BaseAlignment.EAST);
		}
		
		
	}

    /**
     * Returns whether to display the Send Object action.
     * @param bod the <code>BusinessObjectDefinition</code> of the associated form
     * @return true if the Send Object action should be displayed
     */
    protected boolean showSendObjectAction(BusinessObjectDefinition<? extends Persistent> bod) {
        // Reference comparison: only the inbox item definition itself hides Send.
        if (bod != InboxItem.DEFINITION) {
            return true;
        }
        return false;
    }
	
	/**
	 * Sets up the selector once, and only when more than one currency is in use; later calls do
	 * nothing.
	 */
	void setMultiCurrencyAware(){
		if( !Currency.isSingleCurrency() && !_multiCurrencyInitialized){ 
			_currencyControl.setVisible(true);
			// Choosing the null option, labelled Convert To, returns to the original amounts;
			// convertToCurrency relabels it Revert while a conversion is active.
			_currencyControl.setDisplayNullOption(true);
	        _currencyControl.setNullText(Message.CONVERT_TO);
	        // Edit mode keeps the selector usable while the form itself is in view mode.
	        _currencyControl.setMode(FormMode.EDIT);
	        _currencyControl.setWidth(100);
	        // The option list is fixed here; setObject may later remove the object's own currency
	        // from it.
	        List<Currency> currencies = Currency.selectAllActiveCurrencies().execute();
	        for (Currency currency: currencies) {
	            _currencyControl.addOption(currency);
	        }
	        _currencyControl.addActionListener(new BaseActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
			        // The null option yields null, and convertToCurrency treats null as a revert.
			        Currency convertToCurrency = (Currency)_currencyControl.getValue();
			        convertToCurrency(convertToCurrency);
				}});	
			_multiCurrencyInitialized=true;
		}
	}

	/**
	 * The default type makes the control come from the form's configuration, and it stays
	 * configurable.
	 */
	FormControl addControl(Attribute a){
		return addControl(a, ControlType.DEFAULT);
	}
	
	/**
	 * Adds an associated attribute FormControl.
	 * 
	 * @param a the Attribute to add
	 */
	FormControl addControl(Attribute a, ControlType ct) {
		FormControl newRenderer = null;
		// An explicit type builds that control directly and skips the form's configured override.
		if(ct!=null && ct!=ControlType.DEFAULT){
			newRenderer=a.createControl(ct);
		}else{
			newRenderer = a.createDefaultControl();
			// The form may replace the default control with one configured for this attribute.
			newRenderer = this.getForm().createConfiguredControl(a, newRenderer);
		}
		
		// This overload always clears the configurable flag, so the flag is set again below: true
		// only for default-type controls.
		this.addControl(a, newRenderer);
		
		if(ct!=null && ct!=ControlType.DEFAULT){
			newRenderer.setControlTypeConfigurable(false);
		}else{
			newRenderer.setControlTypeConfigurable(true);
		}
		return newRenderer;
	}

	/**
	 * Adds a control and binds it to the given attribute.
	 * 
	 * @param prop
	 * @param renderer
	 */
	void addControl(Attribute prop, FormControl renderer) {
		// Multi-select collections are the only collection attributes accepted.
		if (prop.isCollection() && !prop.isMultiSelect()) {
			throw new IllegalArgumentException(
					"Can't add collection attributes to a form!");
		}
		
		Object type = prop.getType();
		// Reference attributes whose definition is drillable show a DrillTarget in view mode.
		if(type instanceof BusinessObjectDefinition && 
				Application.getInstance().isDrillable((BusinessObjectDefinition)type)){
			DrillTarget dt = new DrillTarget();
			renderer.setViewModeComponent(dt);
		}
		
		// Goes into the last group, which throws when no group exists yet; binding passes no
		// group, so bindControl sets no ref.
		this.addControl(renderer);
		bindControl(prop, renderer);
		// A caller that wants the control configurable must set that after this call, as
		// addControl(Attribute, ControlType) does.
		renderer.setControlTypeConfigurable(false);
	}
	
	/**
	 * Only the last group is searched.
	 */
	void removeControl(Component c){
		ControlGroup lastGroup = getLastGroup();
		lastGroup.removeControl(c);
	}

	/**
	 * When a group is given it must be a CollapsableControlGroup, because setRef casts it before
	 * naming the control.
	 */
	void bindControl(Attribute prop, FormControl renderer, ControlGroup group) {
		renderer.setAttribute(prop);
		if(group!=null){
			setRef(group, renderer);
		}
	}
	 /*Associates a FormControl with an Attribute. Does not add
	  * the FormControl to the form. 
	  * 
	  * @param prop
      * @param renderer
	  */
	 void bindControl(Attribute prop, FormControl renderer) {
		 bindControl(prop,renderer,null);
	 }
	 
	 /**
	  * Every control goes into the most recently added group.
	  */
	 void addControl(Component c){
		 
		 ControlGroup lastGroup = getLastGroup();
		 //Name the control after its collapsable group
		if (lastGroup instanceof CollapsableControlGroup && c instanceof FormControl ) {
		// Runs before the control is added, so the count used by setRef does not include the new
		// control; the first unlabelled control in a group becomes '<group ref>.fc0'.
		setRef(lastGroup, c);
		}
		lastGroup.addControl(c);
	 }

	/**
	 * Builds '<group ref>.<label>', or '<group ref>.fcN' when the label is blank, where N is the
	 * group's control count at that moment. Example: an unlabelled control added to group F.G,
	 * which already holds two controls, gets F.G.fc2.
	 */
	void setRef(ControlGroup lastGroup, Component c) {
		StringBuffer ref=new StringBuffer();
		 
		 // Both casts require a CollapsableControlGroup and a FormControl.
		 ref.append(((CollapsableControlGroup)lastGroup).getRef());
		 ref.append(".");
		 Message label = (Message)(((FormControl)c).getUnconfiguredValue(FormControl.LABEL));
		 if(label!=null && label.trim().length()>0){
			 // Untranslated text, so the ref stays the same whatever the user's language.
			 ref.append(label.getUnTranslatedText());
		 }else{
			 if(lastGroup instanceof CollapsableControlGroup){
				 ref.append("fc");
				 ref.append(((CollapsableControlGroup)lastGroup).getAllControls().size());
			 }else{
				 ref.append("fc");
				 ref.append(lastGroup.getControls().size());
			 }
		 }
		((FormControl)c).setRef(ref.toString());
		
	}

	 void addGroup(ControlGroup group) {
		 addGroup(group, false);
	 }
	 	 /** 
	 * Adds a control group group to this tab. See the javadoc for
	 * CollapsableControlGroup for an explanation of groups.
	 * 
	 * @param group
	 * @param addBesideLastGroup
	 *            whether to add a tabular row of control groups, based on the
	 *            last control group added.
	 */
	 	@SuppressWarnings("unchecked")
		 void addGroup(ControlGroup group, boolean addBesideLastGroup) {
	 		// Collapsable groups keep their own ref; any other group gets a ref numbered from the
	 		// groups already present.
	 		if(!(group instanceof CollapsableControlGroup)){
	 			// ok we need to name this group
	 			if (group instanceof SeparatorControlGroup) {
	 				// Separators count from 1 plus the separators already present, so the third
	 				// separator added becomes '<form ref>.Line-3'.
	 				int lineNum = 1;
	 				for (ControlGroup aGroup : this.getControlGroups()) {
	 					if (aGroup instanceof SeparatorControlGroup) {
	 						lineNum = lineNum + 1;
	 					}
	 				}
	 				
	 				//This should be unlocalized
	 				group.setRef(getForm().getRef() + "." + "Line-" + lineNum);
	 			} 
	 			else {
	 				// Counts the non-separator groups in the flattened list, so each side of a
	 				// pair counts. With two unnamed groups and one separator present, the next
	 				// group becomes '<form ref>.Unnamed Group-3'.
	 				int groupNum = 1;
	 				for (ControlGroup aGroup : this.getControlGroups()) {
	 					if (!(aGroup instanceof SeparatorControlGroup)) {
		 					groupNum = groupNum + 1;
	 					} else{
	 						continue;
	 					}
	 				}
	 				//This should be unlocalized
	 				group.setRef(getForm().getRef() + "." + "Unnamed Group" + "-" + groupNum);
	 			}
	 		}
	 		 // Placing beside needs an earlier group; with none, the group is appended normally.
	 		 if (addBesideLastGroup && !_controlGroups.isEmpty()) {
	 			 // Read before wrapping, because the check below must use the new group's
	 			 // permission and not the pair's.
	 			 boolean allowed = group.isAllowed();
	 			 // The last entry becomes a pair with the previous group on the left and the new
	 			 // one on the right; getControlGroups unwraps it again.
	 			 group =  new ControlGroupGroup(getForm(),_controlGroups.get(_controlGroups.size() - 1),group);
	 			 _controlGroups.set(_controlGroups.size() - 1, group);
	 			 // Before validate, swapping the entry in the list is enough. After validate, the
	 			 // left group is already in the column, so it is removed and the pair is added at
	 			 // the end. If the new group is not allowed, the left group stays in the column
	 			 // alone.
	 			 if(_validated && allowed){
	 			 	_content.remove(((ControlGroupGroup)group).getLeft());
	 				_content.add(group);
	 				
	 				
	 				group.validate();
	 			 }
	 		 } else {
	 			 // Before validate the group only waits in the list, and validate places all
	 			 // groups at once.
	 			 _controlGroups.add(group);
	 			 if(_validated){
	 				 if(group.isAllowed()){
	 					_content.add(group);
	 					group.validate();
	 				 }
	 			 }
	 		 }
	 	 }
	 	 
	 	void addSeparator(int thickness) {
	 		SeparatorControlGroup sep = new SeparatorControlGroup(getForm(), thickness);
	 		addGroup(sep);
	 	}
	

	 	/**
	 	 * Returns the last <code>ControlGroup</code> that has been added to
	 	 * this <code>GeneralTab</code>.
	 	 * @return the relevant <code>ControlGroup</code>
	 	 */
	 	public ControlGroup getLastGroup() {
	 		// Uses the flattened list, so after a side-by-side add the right-hand group is last
	 		// and receives the next controls.
	 		List<ControlGroup> controlGroups = getControlGroups();
	 		if (controlGroups.isEmpty()) {
	 			// Adding a control or starting a row before any group exists fails here.
	 			throw new RMRuntimeException("No groups found!");
	 		}
	 		return controlGroups.get(controlGroups.size()-1);
	 	}

	 	/**
	 	 * Adds an action as a "standard" (right-aligned) control in the data action bar.
	 	 * @param action the <code>Action</code> to add 
	 	 */
	 	public void addStandardDataAction(Action action) {
	 		addDataAction(action, BaseAlignment.EAST);
	 	}
	 	
	 	/**
	 	 * Adds a component to the right side of the data action bar.
	 	 * @param c the component
	 	 */
	    public void addStandardDataAction(Component c) {
	        addDataAction(c, BaseAlignment.EAST);
	    }

	 	/**
	 	 * Adds an action as a "non-standard" (left-aligned) action in the DataActionBar.
	 	 * @param action the <code>Action</code> to add 
	 	 */
	 	public void addDataAction(Action action) {
	 		addDataAction(action, BaseAlignment.WEST);
	 	}
	 	
	 	/**
	 	 * Adds a component to the left side of the data action bar.
	 	 * @param c the component
	 	 */
	    public void addDataAction(Component c) {
	        addDataAction(c, BaseAlignment.WEST);
	    }
	    
	    /**
	     * Adds an action at the specified alignment.
	     * @param action the <code>Action</code> to add
	     * @param alignment the desired alignment
	     */
	    public void addDataAction(Action action, BaseAlignment alignment) {
	    	
	    	// Every DataAction is recorded by exact class, including ones not allowed or not
	    	// shown, so getDataAction and the getters can still find them.
	    	if (action instanceof DataAction) {
	    		DataAction dataAction = (DataAction)action;
	    		_dataActionsByClass.put(dataAction.getClass(), dataAction);
	    		// Only the first action of each kind fills its field, although later actions of
	    		// the same class still replace the map entry.
	    		if (action instanceof SaveAction && _save == null) {
	    			_save = (SaveAction)action;
	    		} else if (action instanceof EditAction && _edit == null) {
	    			_edit = (EditAction)action;
	    		} else if (action instanceof SendObjectAction && _send == null) {
					_send = (SendObjectAction)action;
	    		} else if (action instanceof CloneAction && _clone == null) {
					_clone = (CloneAction)action;
	    		} else if (action instanceof DeleteAction && _delete == null) {
	    			_delete = (DeleteAction)action;
	    		} else if (action instanceof CancelAction && _cancel == null) {
	    			_cancel = (CancelAction)action;
	    		}
	    		// Disallowed or hidden DataActions stop here and get no button or icon; setMode
	    		// can add save and cancel later once they are allowed.
	    		if (!dataAction.isAllowed() || !dataAction.isShownOnForm()) {
	    			return;
	    		}
	    		((DataAction)action).setForm(getForm());
	    	}
	    	// Only the first RefreshAction becomes an icon; a second one falls through to the
	    	// branches below and becomes a button.
	    	if (action instanceof RefreshAction && _refresh == null){
	    		ActionIcon actIcon = new ActionIcon(action); 
	    		addDataAction(actIcon, BaseAlignment.EAST);
	    		_refresh = (RefreshAction)action;
	    	} else if (action instanceof HelpAction) {
	    		// Help always gets an icon and a Help link on the right, whatever alignment was
	    		// asked for.
	    		ActionIcon actIcon = new ActionIcon(action); 
	    		addDataAction(actIcon, BaseAlignment.EAST);
				Hyperlink helpLink = new Hyperlink(Message.HELP);
				helpLink.setAction(action);
				addDataAction(helpLink, BaseAlignment.EAST);

	    	} else if (displayActionAsIcon(action)) {
	    		// Icons always go to the right and ignore the alignment argument.
	    		ActionIcon actIcon = new ActionIcon(action); 
	    		addDataAction(actIcon, BaseAlignment.EAST);
	    	} else {
		        // Only plain buttons use the requested alignment.
		        ActionButton button = new ActionButton(action);
		        addDataAction(button, alignment);
	    	}
	    }

	    /** 
	    * Returns whether the action should be displayed as an icon rather than a button.
	    * @param action the <code>Action</code> to be evaluated
	    * @return true if the action should be rendered as an icon
	    */
	    protected boolean displayActionAsIcon(Action action) {
	        // Protected, so subclasses can change which actions are shown as icons.
	        if (action instanceof SendObjectAction ||
 	        		action instanceof CloneAction ||
 	        		action instanceof DownloadFormToPDFAction ||
 	        		action instanceof DownloadFormToExcelAction) {
 	        	return true;
 	        }
             return false;
	    }
	    
	    private void addDataAction(Component c, BaseAlignment alignment) {
	    	// Each left addition sets new bar layout data with a 10-pixel inset on one side,
	    	// replacing any layout data set before, including the background and height that
	    	// getDataActionBar sets.
	    	if (alignment == BaseAlignment.WEST) {
	            ColumnLayoutData cld = new ColumnLayoutData();
	    		cld.setInsets(new Insets(0,0,0,10));
	            getDataActionBar().setLayoutData(cld);
		    	getDataActionBar().addLeftDataAction(c);
	    	} else if (alignment == BaseAlignment.EAST) {
				getDataActionBar().addRightDataAction(c);
	    	} else {
	    		// Any alignment other than WEST or EAST is rejected.
	    		throw new IllegalArgumentException("Invalid alignment: " + alignment);
	    	}
	    }

		
		/**
		 * Returns the components of the data action bar.
		 * 
		 * @return an ArrayList containing all the actions added so far.
		 */
		public ArrayList<Component> getDataActions() {
			// Returns an empty list instead of null before the bar exists.
			if (_dataActionBar != null) {
				return _dataActionBar.getDataActions();
			} else {
				return new ArrayList<Component>();
			}
		}


		DataActionBar getDataActionBar() {
			// Every action addition comes through here, so the bar is built on first use.
			if (_dataActionBar == null) {
		        _dataActionBar = new DataActionBar(this.getForm());
		        // The bar goes at the top of the column, or just below the title when one is set.
		        int addIndex = 0;
		        if (_title != null) {
		            addIndex = 1;
		        }
		        // Plain forms get no background strip and no fixed 30-pixel height.
		        if(!(this.getForm() instanceof PlainForm)){
		        	ColumnLayoutData cld = new ColumnLayoutData();
		        	cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.STYLE_IBM_BAR,"bar-bg")));
		        	cld.setHeight(new Extent(30));
		        	_dataActionBar.setLayoutData(cld);
		        }
		        _content.add(_dataActionBar, addIndex);
		        // Runs after _dataActionBar is assigned, so the nested addDataAction reuses this
		        // bar instead of building a new one.
		        addStandardDataAction(_currencyControl);
			}
			return _dataActionBar;
		}


		@Override
		protected Component createContent(Persistent object) {
			// The same column is returned for every object, and setObject fills it.
			return _content;
		}
		
		
		@Override
		public void setObject(Persistent object) {
			// Places the groups in the column on the first call, so every group exists before
			// values are pushed.
			validate();
			// An unsaved object counts as new: groups marked hide-on-new stay hidden, and controls
			// may take their defaults.
			boolean isNew = object.isSaved() ? false : true;
			boolean updatable=isUpdatable(object);
			
			// With multi-currency set up, the saved object's own currency is removed from the
			// selector, so only other currencies remain selectable.
			if( !Currency.isSingleCurrency() && _multiCurrencyInitialized && !isNew){
				try{
					// Objects without a 'currency' attribute throw here; the exception is
					// swallowed and the selector is left as it is.
					Attribute currencyAttribute = object.getDefinition().getAttribute("currency");
					Currency currency = (Currency)object.getValue(currencyAttribute);
					_currencyControl.removeOption(currency);
				}catch(RuntimeException e){
					//in case super object does not have currency attribute.
				}
			}
			
			List<ControlGroup> controlGroups = getControlGroups();
			
			// Groups hidden on new objects get no object; every other group is shown and given it.
			for (ControlGroup cg : controlGroups) {
				if (isNew && cg.shouldHideOnNew()) {
					cg.setVisible(false);
				} else {
					cg.setVisible(true);
					cg.setObject(object);
				}
				
			}
			
			// Second pass over the same flat list: empty groups are hidden, then each control is
			// filled, including controls in groups hidden on new.
			for (ControlGroup controlGroup : controlGroups) {
				if(controlGroup.isEmpty()){
					controlGroup.setVisible(false);
				}
				for(FormControl formControl:controlGroup.getControls()){
					formControl.setObject(object);
					Attribute a = formControl.getAttribute();
					// Controls without an attribute receive the object but no value.
					if(a==null){
						continue;
					}
					Object value = null;
			
					// Currency attributes are shown as a CurrencyAmount when the control is a CurrencyControl
					if (a.isCurrency()) {
						//if control extends currency control 
						if (!(formControl instanceof CurrencyControl)) {
							// A currency attribute in another kind of control gets the raw value,
							// and only a warning is logged.
							s_log.warn("Currency attribute specified but corresponding control is not a CurrencyControl (it's a "+formControl.getClass().getName()+")");
							value = object.getValue(a);
						} else {
							// When there is no amount, the control is still given the attribute's
							// currency from the object.
							CurrencyAmount curAmt = object.getCurrencyAmount(a);
							if(curAmt==null){
								((CurrencyControl)formControl).setCurrency(object.getCurrency(a));
							}
							// While a conversion is active, amounts are shown in the target
							// currency.
							if (_convertToCurrency!=null && curAmt!=null){
								curAmt=curAmt.toCurrency(_convertToCurrency);
							}
							value=curAmt;
						}
					} else {
						// Exact class check: a CurrencyControl subclass on a non-currency
						// attribute is accepted, but the base class throws.
						if (formControl.getClass() == CurrencyControl.class) {
							throw new RMRuntimeException("CurrencyControl specified for a non-currency attribute "+a+"!");
						}
						value = object.getValue(a);
					}
					// Error messages from an earlier object are cleared before the new value is
					// set.
					formControl.clearErrorMessage();
					// Outside view mode, a control becomes read-only when the object, or the
					// parent's object for dependent forms, is not updatable or the attribute is
					// not editable; nothing here turns a control back to editable.
					if(_mode!=FormMode.VIEW){
						if(!updatable || !a.isEditable()){
							formControl.setEditable(false);	
						}	
					}
					// Defaults apply only to new objects, outside service requests, and when the
					// object lets the form override values; otherwise the object's own value is
					// shown.
					if (isNew && formControl.getDefault() != null) {
						if (!ServiceRequestContext.isServiceRequest() && object.isOverridableOnForm()) {
							value = formControl.getDefault();
						}

					}
					formControl.setValue(value);

					//ExecuteControl onSet event config, if valid
					EventConfigData onSetEventConfig = 	formControl.getOnSetEventConfig(getForm());	
					// Failures in an onSet event config are logged and do not stop the remaining
					// controls from being filled.
					try{
						if(onSetEventConfig!=null){
							EventConfigUtil.executeOnChangeOnSet(getForm(), onSetEventConfig);
						}
					}catch(Throwable t){
						s_log.error(t);
					}
					String onSetImpl = formControl.getOnSetImplementation();
					// A BeanShell script runs only when there is no event config. It sees form,
					// ctrl, value and object, where value is what was set on the control after any
					// conversion or default.
					if(onSetEventConfig==null && onSetImpl!=null){
						try{
						    BaseForm form = getForm();

						    // A new interpreter per control, so script variables do not carry over
						    // between controls.
						    Interpreter i = new Interpreter();
						    i.set("form", form);
						    i.set("ctrl", formControl);
						    i.set("value", value);
						    i.set("object", object);
						    
						    i.eval(onSetImpl);
						}catch(Throwable t){
							s_log.error(t);
						}
					}
				}
			}
		}
		
		boolean isUpdatable(Persistent object){
			boolean updatable=false;
			// A dependent form with a parent takes updatability from the parent's object and
			// ignores the given object.
			if(getForm().isDependent() && getForm().getParentForm()!=null){
				BaseForm parentForm=getForm().getParentForm();
				updatable=parentForm.getObject().isUpdatable();
			}else{
				updatable=object.isUpdatable();	
			}
			return updatable;
		}


		// Validates all visible control groups, optionally skipping the
		// required-field checks.
		void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException {
			// Collects the reasons from every visible group and throws one ValidationException
			// holding all of them, instead of stopping at the first failing group.
			ArrayList<Message> errors = new ArrayList<Message>();
			//validate all fields
			for (Component c : _content.getComponents()) {
				// Only groups in the column are checked; groups that were not allowed never
				// entered it, and other children such as the title or action bar are skipped.
				if (c instanceof ControlGroup) {
					ControlGroup rg = (ControlGroup)c;
					try {
						if(rg.isVisible()){
					    	rg.validateControls(skipRequiredFieldsValidation);
						}
					} catch (ValidationException ex) {
						errors.addAll(ex.getReasons());
					}
				}
			}
			if (!errors.isEmpty()) {
				throw new ValidationException(errors);
			}
		}
		// Validates all visible control groups; the given form controls
		// are not validated.
		void validateControls(List<FormControl> skipFieldValidationlist) throws ValidationException {
			// Collects reasons in the same way, passing the listed controls down for the groups to
			// skip.
			ArrayList<Message> errors = new ArrayList<Message>();
			//validate all fields
			for (Component c : _content.getComponents()) {
				if (c instanceof ControlGroup) {
					ControlGroup rg = (ControlGroup)c;
					try {
						if(rg.isVisible()){
					    	rg.validateControls(skipFieldValidationlist);
						}
					} catch (ValidationException ex) {
						errors.addAll(ex.getReasons());
					}
				}
			}
			if (!errors.isEmpty()) {
				throw new ValidationException(errors);
			}
		}

		void applyChanges(Persistent object) throws ValidationException {
			for (ControlGroup group : getControlGroups()) {
				// Only visible, allowed groups write back, so groups that setObject hid (empty or
				// hide-on-new) leave the object untouched.
				if (group.isVisible() && group.isAllowed()) {
					group.applyChanges(object);
				} 
			}
		}	


		/**
		 * saves/updates the object through each control group
		 */
		void saveOrUpdate(Persistent object) throws PersistenceException {
			
	        // Unlike applyChanges, every group is called, whether visible or not.
	        for (ControlGroup group : getControlGroups()) {
	            group.saveOrUpdate(object);
	        }
 			
		}


		void startNewRow(boolean stretchPrevious) {
			// Needs at least one group, since getLastGroup throws otherwise.
			getLastGroup().startNewRow(stretchPrevious);
		}
		
		
		public void setMode(FormMode mode) {
			// Stored first, because setObject reads it to decide which controls become read-only.
			_mode = mode;
			if (_dataActionBar != null) {
			    _dataActionBar.setMode(mode);
			}
			switch(mode){				
			case VIEW:
			    // In view mode the selector reappears only if multi-currency was set up.
			    if (_currencyControl != null && _multiCurrencyInitialized) {
			        _currencyControl.setVisible(true);
			    }
			    if (_refresh != null) {
			        _refresh.setVisible(true);
			    }

			    break;
			case EDIT:
			    if (_currencyControl != null) {
			        _currencyControl.setVisible(false);
			    }
			    if (_refresh != null) {
			        _refresh.setVisible(false);
			    }
			    // dependent forms get their save/cancel DataActions enabled and added in edit mode
			    if (getForm().isDependent()) {
			        if (_save != null && !_save.isAllowed()) {
			            _save.setAllowed();
			            addStandardDataAction(_save);
			        } 
			        if (_cancel != null && !_cancel.isAllowed()) {
			            _cancel.setAllowed();
			            addStandardDataAction(_cancel);
			        }		        
			    }
			    break;
			case POPUP_LIST_CREATION:
			    if (_currencyControl != null) {
			        _currencyControl.setVisible(false);
			    }
	           if (_refresh != null) {
	              _refresh.setVisible(false);
	           }
			    break;
			// Forces the column to validate so every group exists before the groups' modes are
			// set.
			case CONFIGURATION:
				// make sure all control groups are built
				_content.validate();
				break;
			default:
				// Any mode not handled above throws.
				throw new RMRuntimeException();		
			}
			// Matches setObject: groups hidden on new objects keep their mode, except in
			// configuration mode, where every group is set.
			boolean isNew = false;
			if (getForm().getObject() != null) {
				isNew = !getForm().getObject().isSaved();
			}
			for (ControlGroup g : getControlGroups()) {
				if (mode == FormMode.CONFIGURATION) {
					g.setMode(mode);
				} else if (isNew && g.shouldHideOnNew()) {
					continue;
				} else {
					g.setMode(mode);
				}
			}
		}
		
		/**
		 * In each group only the first control bound to the attribute is changed; the break skips
		 * any further matches in that group.
		 */
		public void setEditable(Attribute attribute, boolean enabled) {
			for (ControlGroup g : getControlGroups()) {
                for (FormControl formControl : g.getControls()) {
                	
                	Attribute at = formControl.getAttribute();
                	if(at!=null && at.equals(attribute)){
                		
                		formControl.setEditable(enabled);
                		break;
                	}
                }
			}
			
		}
		
		void convertToCurrency(Currency toCurrency){
			// Choosing the current target again does nothing.
			if (ObjectUtil.equals(_convertToCurrency,toCurrency)){
				return;
			}
			// Conversion only runs with the form in view mode; any other mode throws.
			if(getForm().getMode() != FormMode.VIEW){
				throw new RMRuntimeException("Not expecting setCurrency to get called except in view mode!");
			}
			// Keeps the selector in step when this is called from code and not from the selector.
			if(!ObjectUtil.equals(_currencyControl.getValue(),toCurrency)){
				_currencyControl.setValue(toCurrency);
			}
			
			//check if exchange rate data exists to perform this conversion
			ExchangeRate[] rates = null;
			// Reverting to null skips the rate check.
			if (toCurrency != null){
				try {
					rates = getExchangeRates(toCurrency);
					if (rates != null){
						for (ExchangeRate exRate : rates) {
							// A negative rate means the data is insufficient: the selector goes
							// back to the previous target, a dialog explains, and the amounts
							// shown stay as they were.
							if (exRate.getCurrencyRate() < 0){
								 _currencyControl.setValue(_convertToCurrency);
						         _currencyControl.setNullText(Message.CONVERT_TO);
								 new MessageDialog(Message.CONVERT_TO_CURRENCY.args(toCurrency),
                                         Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION,
							             Buttons.OK).setVisible(true);
								 return;
							}
						}
					}
				} catch (RMException e) {
					// Lookup failures, including a currency attribute that names no currency
					// attribute, show an error dialog and leave _convertToCurrency unchanged.
					new ErrorDialog(e).setVisible(true);
					return;
				}
			}
			
			// Set before the content is converted, so later setObject calls convert their amounts
			// too.
			_convertToCurrency=toCurrency;
			MultiCurrencyUtil.convertToCurrency(getContent(),toCurrency);
			// Null means revert: the form re-runs its action processing, the left actions return,
			// and the selector is cleared.
			if (toCurrency==null) {
			    // Revert
			    getForm().processDataActions();
		          if (_dataActionBar != null) {
		             _dataActionBar.setLeftDataActionsVisible(true);
		          }
			    //Remove the current selection as well
			    _currencyControl.setValue(null);
			    _currencyControl.setNullText(Message.CONVERT_TO);
			} else {
			    // Convert
                if (_dataActionBar != null) {
                    // While converted, the left actions, edit and delete are hidden, and the null
                    // option reads Revert.
                    _dataActionBar.setLeftDataActionsVisible(false);
                }
			    getForm().getEditAction().setVisible(false);
			    getForm().getDeleteAction().setVisible(false);
			    _currencyControl.setNullText(Message.REVERT);
			    
			    // Taken from the first currency control whose date attribute has a value, which
			    // may be a different control from the one getExchangeRates used.
			    Date dateWeWereLookingFor = getCurrencyDate();
			    if (rates != null && dateWeWereLookingFor != null) {
    			    //If the rate found doesn't match the target date, we warn the user
    			    //If possible we warn the user of the actual date (as long as the rate was found)
    			    Calendar cal = Calendar.getInstance();
    			    // Only year, month and day are compared, so the time of day does not matter.
    			    cal.setTime(dateWeWereLookingFor);
    			    int year = cal.get(Calendar.YEAR);
    			    int month = cal.get(Calendar.MONTH);
    			    int day = cal.get(Calendar.DAY_OF_MONTH);
    			    
    			    List<Message> warnings = new ArrayList<Message>();
    			    for (ExchangeRate exRate:rates) {
    			        Date exRateDate = exRate.getCurrencyDate();
    			        // A rate without a date adds the 'using average' warning with the wanted
    			        // date and the rate.
    			        if (exRateDate == null) {
    			            warnings.add(MessageCommon.NO_EXCHANGE_RATE_FOUND_FOR_DATE_USING_AVERAGE.args(
    			                    exRate.getCurrencyCode(), 
    			                    exRate.getBaseCurrencyCode(), 
    			                    Format.DATE.getFormattedValue(dateWeWereLookingFor), 
    			                    exRate.getCurrencyRate()));
    			        } else {
        			        cal.setTime(exRateDate);
        			        int exRateYear = cal.get(Calendar.YEAR);
        			        int exRateMonth = cal.get(Calendar.MONTH);
        			        int exRateDay = cal.get(Calendar.DAY_OF_MONTH);
        			        
        			        // A dated rate for another day adds the 'approximate' warning with
        			        // both the wanted date and the rate's date.
        			        if (exRateYear != year ||
        			                exRateMonth != month ||
        			                exRateDay != day) {
        			            warnings.add(MessageCommon.NO_EXCHANGE_RATE_FOUND_FOR_DATE_USING_APPROXIMATE.args(
        			                    exRate.getCurrencyCode(),
        			                    exRate.getBaseCurrencyCode(),
        			                    Format.DATE.getFormattedValue(dateWeWereLookingFor),
        			                    exRate.getCurrencyRate(),
        			                    Format.DATE.getFormattedValue(exRate.getCurrencyDate())));
        			        }
    			        }
    			    }

    			    // All warnings go into one dialog, joined by line breaks.
    			    if (!warnings.isEmpty()) {
    			        Message msg = null;
    			        for (Message warning:warnings) {
    			            if (msg == null) {
    			                msg = warning;
    			            } else {
    			                msg = msg.append("\n");
    			                msg = msg.append(warning);
    			            }
    			        }
    		            new MessageDialog(Message.WARNING,
    	                        msg,
    	                        Buttons.OK).setVisible(true);
    			    }
    			
			    }
			
			}
		}
		
        void setCurrency(Currency currency) {
            // Applies the currency to the whole content tree through MultiCurrencyUtil and leaves
            // _convertToCurrency unchanged.
            MultiCurrencyUtil.setCurrency(this.getContent(), currency);
        }


		Currency getConvertToCurrency() {
			return _convertToCurrency;
		}
		
		/**
		 * Get the exchange rates to translate from the currency of the first
		 * currency attribute on the form to toCurrency (returns null if the
		 * form has no currency attribute)
		 */
		private ExchangeRate[] getExchangeRates(Currency toCurrency) throws RMException{
		    // Reads values from getForm().getObject(), so the form must have an object; only the
		    // first currency control counts.
		    for (ControlGroup group : getControlGroups()) {
			    for(FormControl formControl:group.getControls()){
			        Attribute a = formControl.getAttribute();
			        if(a==null){
			            continue;
			        }
			        if (a.isCurrency()) {
                        Attribute currencyAttribute = a.getCurrencyAttribute();
                        if (currencyAttribute == null) {
                            // The checked exception is caught in convertToCurrency, which shows it
                            // in an error dialog.
                            throw new RMException(MessageCommon.ATTRIBUTE_DOES_NOT_SPECIFY_CURRENCY_ATTRIBUTE.args(a));
                        }
                        Currency fromCurrency = (Currency)getForm().getObject().getValue(currencyAttribute);
                        Attribute currencyDateAttribute = a.getCurrencyDateAttribute();
                        
                        //get date
                        Date date = null;
                        // Without a date attribute, null is passed on to ExchangeRate.getRates as
                        // the date.
                        if (currencyDateAttribute != null) {
                            date = (Date)getForm().getObject().getValue(currencyDateAttribute);
                        }
                        
                        return ExchangeRate.getRates(fromCurrency,toCurrency,date);
                        
			        }
			    }
		    }
		    return null;
		}
		
		private Date getCurrencyDate(){
		    for (ControlGroup group : getControlGroups()) {
			    for(FormControl formControl:group.getControls()){
			        Attribute a = formControl.getAttribute();
			        if(a==null){
			            continue;
			        }
			        if (a.isCurrency()) {
			            Attribute currencyDateAttribute = a.getCurrencyDateAttribute();
			            if (currencyDateAttribute != null) {
			                Date date = (Date)getForm().getObject().getValue(currencyDateAttribute);
			                // A null date moves on to the next currency control instead of ending
			                // the search.
			                if (date != null) {
			                    return date;
			                }
			            }
			        }
			    }
		    }
		    return null;
		}
		
		List<ControlGroup> getControlGroups() {
			//expand control group groups in order to apply set operations
			List<ControlGroup> controlGroups = new ArrayList<ControlGroup>();
			// Builds a new flat list in which each pair contributes left then right, matching
			// screen order; changing the result does not change _controlGroups.
			for (ControlGroup group : _controlGroups) {
				if (group instanceof ControlGroupGroup) {
					controlGroups.add(((ControlGroupGroup)group).getLeft());
					controlGroups.add(((ControlGroupGroup)group).getRight());
				} else {
					controlGroups.add(group);
				}
			}
			return controlGroups;
		}


		/**
		 * Removes the data action bar from the content.
		 */
		public void removeAllDataActions() {
			// Only detaches the bar; the field and its actions are kept, so getDataActionBar
			// neither rebuilds nor re-adds it.
			if (_dataActionBar != null) {
				_content.remove(_dataActionBar);
			}
		}

		
		/**
		 * Replaces any previous title; the new title goes to index 0, so a bar already in place
		 * moves down.
		 */
		void setTitle(Component title) {
			if (_title != null) {
				_content.remove(_title);
			}
			_title = title;
			_content.add(title, 0);
		}
		
		public void setShouldOpenSubFormsInViewMode(boolean shouldOpenSubFormsInViewMode) {
			// This method and the two below need _dataActionBar to exist already; they do not
			// create it.
			ViewModeUtil.setViewMode(getContent(),shouldOpenSubFormsInViewMode);
			_dataActionBar.setRightDataActionsVisible(!shouldOpenSubFormsInViewMode);
		}
		void setLeftDataActionsVisible(boolean visible) {
			_dataActionBar.setLeftDataActionsVisible(visible);
		}

		void setLeftActionsVisible(boolean visible) {
			_dataActionBar.setLeftComponentsVisible(visible);
		}


		ControlGroup getFirstGroup() {
			List<ControlGroup> controlGroups = getControlGroups();
			// Returns null when there are no groups, while getLastGroup throws in that case.
			if(controlGroups.isEmpty()){
				return null;
			}
			return controlGroups.get(0);
		}
		
		
		void selectControl(FormControl ctrl) {
			clearSelections();
			// A control is marked as selected with a blank error message, which clearSelections
			// removes again.
			ctrl.setErrorMessage(Message.BLANK);
		}
		
        void selectGroup(ControlGroup group) {
            clearSelections();
            group.setHighlighted(true);
        }


		void clearSelections() {
			clearSelections(_content);
		}
		/**
		 * Walks the component tree: FormControls get their message cleared and are not descended
		 * into; groups are unhighlighted and their children are visited.
		 */
		private static void clearSelections(Component parent) {
			if (parent instanceof FormControl) {
				((FormControl)parent).clearErrorMessage();
			} else {
				if (parent instanceof ControlGroup) {
	                ((ControlGroup)parent).setHighlighted(false);
				}
				for (Component child:parent.getComponents()) {
					clearSelections(child);
				}
			}
		}
		
		/**
		 * Gets the DataAction associated with the passed class
		 * @param c the class 
		 * @return the associated <code>DataAction</code>
		 */
		DataAction getDataAction(Class<? extends DataAction> c) {
			// Exact class first; otherwise the first registered class that is a subclass or
			// superclass of c wins, in HashMap iteration order.
			DataAction dataAction = _dataActionsByClass.get(c);
			if (dataAction == null) {
				for (Class<? extends DataAction> actionClass:_dataActionsByClass.keySet()) {
					if (c.isAssignableFrom(actionClass) || actionClass.isAssignableFrom(c)) {
						dataAction = _dataActionsByClass.get(actionClass);
						break;
					}
				}
			}
			if (dataAction == null) {
				// Throws instead of returning null, so callers must ask only for classes that were
				// registered.
				throw new RMRuntimeException("Unrecognized DataAction class: " + c);
			} else {
				return dataAction;
			}
		}
		
		/**
		 * Returns this tab's EditAction
		 * @return the <code>DataAction</code>
		 */
		DataAction getEditAction() {
			return _edit;
		}
		
		/**
         * Returns this tab's SendObjectAction
         * @return the <code>DataAction</code>
		 * */
		DataAction getSendObjectAction() {
			return _send;
		}

        /**
         * Returns this tab's CloneAction
         * @return the <code>DataAction</code>
         * */
		DataAction getCloneAction() {
			return _clone;
		}
		
		/**
		 * Returns this tab's DeleteAction
		 * @return the <code>DataAction</code>
		 */
		DataAction getDeleteAction() {
			return _delete;
		}
		
		/**
		 * Returns this tab's SaveAction
		 * @return the <code>DataAction</code>
		 */
		DataAction getSaveAction() {
			return _save;	
		}
		
		/**
		 * Returns this tab's RefreshAction
		 * @return the <code>RefreshAction</code>
		 * */

		RefreshAction getRefreshAction() {
			return _refresh;
		}

        /**
		 * Returns this tab's CancelAction
		 * @return the <code>DataAction</code>
		 * */
		DataAction getCancelAction() {
			return _cancel;
		}		
		
		private void validate() {
			// Runs once: adds the groups created by the security manager, reorders all groups,
			// then places the allowed ones in the column.
			if (!_validated) {
				try {
					ApplicationSecurityManager securityMgr = Application.getInstance().getSecurityManager();
					StringBuffer parentPath = new StringBuffer();
					parentPath.append(getForm().getRef()).append(".");
					// Groups created by the security manager under '<form ref>.' are appended
					// after the groups added in code; any failure is logged and the tab goes on
					// with what it has.
					for (Object o : securityMgr.createInstances(getForm(), parentPath.toString(), "controlGroup")) {
						_controlGroups.add((ControlGroup)o);
					}
				} catch (Throwable t) {
					s_log.error(t);
				}
				
				String groupOrder = getGroupOrder();
				// Reordering works on the flattened list, so side-by-side pairs are split and each
				// group is placed on its own.
				this._controlGroups = getForm().getReorderedGroups(this.getControlGroups(), groupOrder);
				for (ControlGroup group : _controlGroups) {
					// Groups that are not allowed stay in the list, where setObject still reaches
					// them, but never enter the column.
					if (group.isAllowed()) {
						_content.add(group);
						group.validate();
					}
				}
					
				_validated = true;
			}
		}

		
		private String getGroupOrder() {
			String groupOrderStratification = getForm().getGroupOrder();
			// An empty order string is passed on as null.
			if (groupOrderStratification != null && groupOrderStratification.length() > 0) {
				return groupOrderStratification;
			} else {
				return null;
			}
		}
		
		/* This method replaces the ref prefix of all collapsable control groups with the given ref */
		
		void setRef(String ref) {
			// Keeps the last segment of each collapsable group's ref and puts the new prefix
			// before it: 'Old.Form.Details' with 'New' becomes 'New.Details'; a ref without a dot
			// is kept whole after the prefix. Refs already set on controls are not changed.
			for (ControlGroup controlGroup : this.getControlGroups()) {
				if (controlGroup instanceof CollapsableControlGroup ) {
					CollapsableControlGroup ccg = (CollapsableControlGroup) controlGroup;
					String ccgRef = ccg.getRef();
					int index = ccgRef.lastIndexOf(".");
					//This should be unlocalized
					String newRef = ref + "." + (ccgRef.substring(index+1));
					ccg.setRef(newRef);
				}
			}
		}
		
		/**
		 * Column whose validate also triggers the tab's one-time group placement.
		 */
		private static final  class MyColumn extends Column{
			private GeneralTab _tab;
			MyColumn(GeneralTab tab) {
				_tab = tab;
			}
			@Override
			public void validate(){
				// The tab runs first, so its groups are already in the column when the column's
				// own validate runs.
				_tab.validate();
				super.validate();
			}
		}


		void setActionBarVisible(boolean actionBarVisible) {
			// Creates the bar if needed, so even hiding it builds it.
			getDataActionBar().setVisible(actionBarVisible);
		}

		@Override
		public void setSelected(boolean selected) {
			// Before the selection changes, image controls are given the form's object again, but
			// only once the tab is initialized and the form has an object.
			if(isInitialized()){
				if(getForm().getObject() != null){
					for (ControlGroup cg :getControlGroups()) {
						for (FormControl formCtrl :cg.getControls()) {
							if (formCtrl instanceof ImageControl) {
								formCtrl.setObject(getForm().getObject());
							}
						}
					}
				}
			}
			super.setSelected(selected);
		}
		void resetDataActionBar(){
			// Only forgets the bar; it stays in the column, and the next getDataActionBar call
			// builds and inserts a new one.
			_dataActionBar=null;		
		}
		
		public void invokeValidate(){
			// Public way to run the one-time group placement.
			this.validate();
		}
}
