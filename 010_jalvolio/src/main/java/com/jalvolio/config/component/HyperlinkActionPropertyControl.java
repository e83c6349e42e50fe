/*
 * Provides a popup form control whose value is a HyperlinkAction, which is edited in a modal
 * dialog. The dialog's form has three groups, each picked by a radio button: internal drill,
 * external URL and execute query. Each group is pre-filled from the current action. Picking a
 * group selects its radio button and makes its controls editable, and the other two are deselected
 * and made read-only. On save, the form builds a new HyperlinkAction of the chosen type and checks
 * the fields that type needs. The dialog listener then copies that action back into the control
 * and notifies the popup's listeners. Drill ids and query prompt mappings are stored as attribute
 * full names, and the form resolves them back into attributes on the given business object
 * definition when it opens.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.RuntimeAttribute;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryPrompt;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupFormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.CollapsableControlGroupTitle;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
import com.jalvolio.util.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Form control that displays a hyperlink action and opens the configuration dialog. The group
 * decides which queries are offered, and the definition supplies the attributes that link text,
 * URL, drill id and prompts can refer to.
 */
class HyperlinkActionPropertyControl extends PopupFormControl {
    private static final Logger s_log = Logger.getLogger(HyperlinkActionPropertyControl.class.getName());

    /**
     * Security group applied only while the list of queries is fetched for the dialog.
     */
    private Group _group;
    /**
     * Definition whose attributes, plus runtime parameters, are offered for link text, URL, drill
     * id and prompt values.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;
    /**
     * Current value: replaced by the form's action when the dialog closes with OK, and set to null
     * on Clear.
     */
    private HyperlinkAction _action;
    /**
     * When true, link text is optional while internal drill is selected; external and query links
     * require it in every case.
     */
    private boolean _isLinkTextEnabledForInternalDrill;

    /**
     * Link text is required for internal drills with this constructor.
     */
    HyperlinkActionPropertyControl(Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        this(group, bod, false);
    }

    HyperlinkActionPropertyControl(Group group, BusinessObjectDefinition<? extends Persistent> bod, boolean isLinkTextEnabledForInternalDrill) {
        super(Message.HYPERLINK, false);
        _group = group;
        _bod = bod;
        _isLinkTextEnabledForInternalDrill = isLinkTextEnabledForInternalDrill;
    }

    /**
     * @see com.jalvolio.ui.form.control.FormControl#setControlValue(Object)
     */
    @Override
    protected void setControlValue(Object value) {
        // The value must be a HyperlinkAction or null, because it is cast after the superclass has
        // stored it.
        super.setControlValue(value);
        _action = (HyperlinkAction) value;
    }

    protected HyperlinkAction getAction() {
        return _action;
    }

    /**
     * @see com.jalvolio.ui.form.control.PopupFormControl#doPopup()
     */
    @Override
    public void doPopup() {
        // A new form is built from the current action on each popup, so a cancelled edit leaves
        // _action as it was.
        HyperlinkActionPropertyForm form = new HyperlinkActionPropertyForm(_group, _action, _bod, _isLinkTextEnabledForInternalDrill);
        FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL_CLEAR, true);
        dialog.setModal(true);
        dialog.setWidth(500);
        dialog.setHeight(375);
        dialog.addListener(new DialogListener() {
                @Override
                public void dialogClosed(BaseDialog d) {
                    // Cancel changes nothing, Clear removes the action, and OK takes the action
                    // that saveChanges built on the form.
                    if (!d.isCanceled()) {
                        if (d.isCleared()) {
                            _action = null;
                            notifyPopupClosed(null);
                        }

                        else {
                            // This reads the form's field, which saveChanges has replaced with a
                            // newly built action, not the action passed into the form.
                            _action = form._action;
                            notifyPopupClosed(_action);
                        }
                    }
                }
            });
        dialog.setVisible(true);
    }

    /**
     * Form for configuring a hyperlink action.
     *
     */
    private static final class HyperlinkActionPropertyForm extends PlainForm implements BaseActionListener {
        /**
         * The hyperlink action.
         */
        private HyperlinkAction _action;
        /**
         * Definition used to resolve stored attribute names and to offer attributes in the prompt
         * controls.
         */
        private BusinessObjectDefinition<? extends Persistent> _bod;
        private TextFieldAttributeControl _linkText;
        /**
         * The three groups act as radio choices; when the constructor or actionPerformed finishes,
         * exactly one of them is selected.
         */
        private MyControlGroup _drillGroup;
        private SelectControl _drillToClassName;
        private AttributeControl _drillToId;
        private MyControlGroup _externalGroup;
        private TextFieldAttributeControl _externalURL;
        private MyControlGroup _queryGroup;
        private SelectControl _query;
        /**
         * Prompt controls for the selected query, keyed by prompt. doQuerySelected rebuilds them,
         * and saveChanges reads them to build the query mapping.
         */
        private Map<QueryPrompt, AttributeControl> _prompts = new HashMap<QueryPrompt, AttributeControl>();
        private boolean _isLinkTextEnabledForInternalDrill;

        private HyperlinkActionPropertyForm(Group group, HyperlinkAction action, BusinessObjectDefinition<? extends Persistent> bod, boolean isLinkTextEnabledForInternalDrill) {
            _action = action;
            _bod = bod;
            _isLinkTextEnabledForInternalDrill = isLinkTextEnabledForInternalDrill;
            setTitle(Message.CONFIGURE_HYPERLINK);
            addGroup(Message.GENERAL);
            // One child factory is shared by the link text, drill id and URL controls. It offers
            // non-collection attributes and exposes runtime parameters as attributes, which is why
            // stored names may start with "@".
            DefaultAttributeTreeNodeChildFactory attributeChildFactory = (DefaultAttributeTreeNodeChildFactory) ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS);
            attributeChildFactory.setExposeRuntimeParametersAsAttributes(true);
            _linkText = new TextFieldAttributeControl(Message.LINK_TEXT, false, bod, attributeChildFactory);
            _linkText.setMode(FormMode.EDIT);
            if (action != null) {
                _linkText.setValue(action.getLinkText());
            }
            this.addControl(_linkText);
            _drillGroup = new MyControlGroup(Message.INTERNAL_DRILL);
            // A new action, or a drill action, starts with internal drill selected.
            if (action == null || action.getType() == HyperlinkAction.TYPE_DRILL) {
                _drillGroup.setSelected(true);
            }
            this.addGroup(_drillGroup);

            // Holds the drill target's class name. The option values are class names, matching
            // what the action stores, and the labels are type names.
            _drillToClassName = new SelectControl(Message.DRILL_TO, false);

            // Only top-level business object definitions are offered as drill targets.
            for (Type type : MetadataManager.getInstance().getTypes()) {
                if (type instanceof BusinessObjectDefinition) {
                    if (((BusinessObjectDefinition) type).isTopLevel()) {
                        _drillToClassName.addOption(type.getClassName(), type.getName());
                    }
                }
            }

            if (action != null) {
                _drillToClassName.setValue(action.getDrillToClassName());
            }
            _drillToClassName.setMode(FormMode.EDIT);
            this.addControl(_drillToClassName);
            _drillToId = new AttributeControl(bod, attributeChildFactory);
            _drillToId.setLabel(Message.DRILL_TO_ID);
            _drillToId.setMode(FormMode.EDIT);
            // A missing or blank stored drill id leaves the control empty.
            if (action != null && action.getDrillToId() != null && action.getDrillToId().trim().length() > 0) {
                Attribute drillToId = null;
                // An id starting with "@" names a runtime parameter, optionally followed by an
                // attribute of that parameter's type. For example, "@p.id" splits at the first dot
                // into parameter "@p" and sub-attribute "id", and these are wrapped in a two-step
                // AttributePath, while "@p" alone becomes a plain RuntimeAttribute.
                if (action.getDrillToId().trim().startsWith("@")) {
                    String paramName = action.getDrillToId();
                    int index = action.getDrillToId().indexOf(".");
                    if (index != -1) {
                        paramName = paramName.substring(0, index);
                    }
                    RuntimeParameter param = RuntimeParameter.getInstance(paramName);
                    Attribute attr = new RuntimeAttribute(bod, param);
                    if (index != -1) {
                        // Only the first dot splits the id: for "@p.a.b", the whole text "a.b" is
                        // passed to getAttribute on the parameter's type.
                        Attribute subAttr = ((BusinessObjectDefinition) attr.getType()).getAttribute(action.getDrillToId().substring(index + 1));
                        attr = new AttributePath(new AttributePath(new AttributePath(), attr), subAttr);
                    }
                    drillToId = attr;
                }
                else {
                    // A plain id is looked up directly on bod. Any failure is logged, and the
                    // control is then set to null instead of aborting the form.
                    try {
                        drillToId = bod.getAttribute(action.getDrillToId());
                    }
                    catch (Throwable t) {
                        s_log.error(t);
                    }
                }
                _drillToId.setValue(drillToId);
            }
            this.addControl(_drillToId);
            _externalGroup = new MyControlGroup(Message.EXTERNAL_HYPERLINK);
            if (action != null && action.getType() == HyperlinkAction.TYPE_EXTERNAL) {
                _externalGroup.setSelected(true);
            }
            this.addGroup(_externalGroup);
            _externalURL = new TextFieldAttributeControl(Message.URL, false, bod, attributeChildFactory);
            _externalURL.setMode(FormMode.EDIT);
            if (action != null) {
                _externalURL.setValue(action.getExternalURL());
            }
            this.addControl(_externalURL);
            _queryGroup = new MyControlGroup(Message.EXECUTE_QUERY);
            if (action != null && action.getType() == HyperlinkAction.TYPE_QUERY) {
                _queryGroup.setSelected(true);
            }
            this.addGroup(_queryGroup);
            _query = new SelectControl(Message.QUERY, false);
            // Queries are fetched as seen by the configured group, and revertToAssignedGroups then
            // restores the security manager's assigned groups.
            Application.getInstance().getSecurityManager().setGroup(group);
            List<ObjectQuery<? extends Persistent>> queries = Application.getInstance().getQueries();
            Application.getInstance().getSecurityManager().revertToAssignedGroups();
            //add the system queries
            SystemGroup systemGroup = SystemGroup.getInstance();
            // A system query is appended only when no query with the same name is already in the
            // list.
            for (Object o : systemGroup.createInstances(null, null, "query")) {
                ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>) o;
                if (!isAlreadyAdded(queries, query)) {
                    queries.add(query);
                }
            }
            //add the report definitions
            for (Object reportDefinitionObject : systemGroup.createInstances(null, null, "report")) {
                ReportDefinition reportDefinition = (ReportDefinition) reportDefinitionObject;
                // Reports without SQL are skipped. Each of the others is wrapped as an ObjectQuery
                // carrying the report's name and ref, so it can be stored and reselected by ref
                // like any query.
                if (reportDefinition.getSQL() != null) {
                    ObjectQuery<? extends Persistent> query = new ObjectQuery<Persistent>(reportDefinition.getSQL());
                    query.setName(reportDefinition.getName());
                    query.setRef(reportDefinition.getRef());
                    if (!isAlreadyAdded(queries, query)) {
                        queries.add(query);
                    }
                }
            }
            String queryRef = null;
            ObjectQuery<? extends Persistent> queryToSelect = null;
            if (action != null) {
                queryRef = action.getQueryRef();
            }

            // The options follow ObjectQuery's natural ordering.
            Collections.sort(queries);
            for (ObjectQuery<? extends Persistent> query : queries) {
                // A query without a ref cannot be stored in the action, so it is not offered.
                if (query.getRef() == null) {
                    continue;
                }
                //skip queries granted by a default role
                if (query.getGrantedBy() != null && query.getGrantedBy().isRole() && query.getGrantedBy().isDefault()) {
                    continue;
                }
                _query.addOption(query);
                // The first query whose ref equals the stored ref becomes the selection; later
                // queries with the same ref are listed but not chosen.
                if (queryRef != null && queryToSelect == null && query.getRef().equals(queryRef)) {
                    queryToSelect = query;
                }
            }

            if (queryToSelect != null) {
                _query.setValue(queryToSelect);
            }
            _query.setMode(FormMode.EDIT);
            this.addControl(_query);
            // Changing the query rebuilds its prompt controls.
            _query.addActionListener(new BaseActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    doQuerySelected();
                }
            });
            // Called once here so that a pre-selected query shows its prompts, filled from the
            // stored mapping.
            doQuerySelected();
            // The form itself handles all three radio buttons in actionPerformed, which keeps the
            // groups mutually exclusive.
            _drillGroup.addActionListener(this);
            _externalGroup.addActionListener(this);
            _queryGroup.addActionListener(this);
            // Selection is applied again now that the controls exist, so setSelected can also set
            // their editable state. If the action's type matched none of the three groups, the
            // query group is selected.
            if (_drillGroup.isSelected()) {
                _drillGroup.setSelected(true);
                _externalGroup.setSelected(false);
                _queryGroup.setSelected(false);
                if(_isLinkTextEnabledForInternalDrill) {
                    _linkText.setRequired(false);
                }
                else {
                    _linkText.setRequired(true);
                }
            }
            else if (_externalGroup.isSelected()) {
                _drillGroup.setSelected(false);
                _externalGroup.setSelected(true);
                _queryGroup.setSelected(false);
                _linkText.setRequired(true);
            }
            else {
                _drillGroup.setSelected(false);
                _externalGroup.setSelected(false);
                _queryGroup.setSelected(true);
                _linkText.setRequired(true);
            }
        }

        /**
         * Rebuilds the prompt controls for the currently selected query.
         */
        private void doQuerySelected() {
            // Removes the previous query's prompt controls from the query group before any new
            // ones are built.
            Iterator iterator = _prompts.values().iterator();
            while (iterator.hasNext()) {
                FormControl promptCtrl = (AttributeControl) iterator.next();
                _queryGroup.removeControl(promptCtrl);
            }
            _prompts.clear();

            // With no query selected, the group is left with no prompts.
            ObjectQuery<? extends Persistent> selectedQuery = (ObjectQuery<? extends Persistent>) _query.getValue();
            if (selectedQuery != null) {
                // The link text defaults to the query's name only when nothing has been entered
                // yet.
                if (_linkText.getValue() == null) {
                    _linkText.setValue(selectedQuery.getName());
                }
                // Values come from the action the form was opened with, so a prompt whose name
                // matches a stored entry gets its stored value back even after switching queries.
                Map<String, Attribute> promptValues = parsePromptValues();
                DefaultAttributeTreeNodeChildFactory attributeChildFactory = (DefaultAttributeTreeNodeChildFactory) ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS);
                attributeChildFactory.setExposeRuntimeParametersAsAttributes(true);
                for (QueryPrompt prompt : selectedQuery.getPrompts()) {
                    // Prompts whose names start with "@" get no control, so they also get no entry
                    // in the saved mapping.
                    if (prompt.getName().startsWith("@")) {
                        continue;
                    }
                    // Each prompt control is required and labelled with the prompt's label; a
                    // prompt with no stored value starts empty.
                    AttributeControl promptCtrl = new AttributeControl(prompt.getLabel(), true, _bod, attributeChildFactory);
                    Attribute promptValue = promptValues.get(prompt.getName());
                    promptCtrl.setValue(promptValue);
                    promptCtrl.setMode(FormMode.EDIT);
                    _queryGroup.addControl(promptCtrl);
                    _prompts.put(prompt, promptCtrl);
                }
            }
        }

        /**
         * Parses the action's query mapping into prompt name → attribute, where each entry has the
         * form name=attribute, as written by saveChanges. For example, "p1=customer.id" maps p1 to
         * a resolved path, while "p2=" maps p2 to null. A new action yields an empty map.
         */
        private Map<String, Attribute> parsePromptValues() {
            HashMap<String, Attribute> promptValues = new HashMap<String, Attribute>();
            if (_action != null) {
                for (String promptValue : StringUtil.toList(_action.getQueryMapping())) {
                    int index = promptValue.indexOf("=");
                    // An entry with no "=" is malformed and aborts with RMRuntimeException.
                    if (index == -1) {
                        throw new RMRuntimeException();
                    }
                    String promptName = promptValue.substring(0, index);
                    // The split uses the first "="; nothing after it means the prompt had no
                    // value.
                    if (index == promptValue.length() - 1) {
                        promptValues.put(promptName, null);
                        continue;
                    }
                    String attributeName = promptValue.substring(index + 1);
                    Attribute attribute = resolveAttribute(attributeName);
                    promptValues.put(promptName, attribute);
                }
            }
            return promptValues;
        }

        /**
         * Resolves a stored full name, which may start with a runtime parameter ("@p") and may be
         * a dotted attribute path, into an attribute on _bod.
         */
        private Attribute resolveAttribute(String fullName) {
            // Splits at every dot, unlike the constructor's drill id parsing, which splits only at
            // the first. Each step after the first is looked up on the previous attribute's type,
            // which must be a BusinessObjectDefinition.
            String[] names = fullName.split("\\.");
            Attribute attr = names[0].startsWith("@") ? new RuntimeAttribute(_bod, RuntimeParameter.getInstance(names[0])) : _bod.getAttribute(names[0]);
            if (names.length == 1) {
                return attr;
            }
            // Each step wraps the previous path, so "a.b.c" becomes path(path(path(empty, a), b),
            // c).
            Attribute path = new AttributePath(new AttributePath(), attr);
            for (int i = 1; i < names.length; i++) {
                attr = ((BusinessObjectDefinition) attr.getType()).getAttribute(names[i]);
                path = new AttributePath((AttributePath) path, attr);
            }
            return path;
        }

        /**
         * @see BaseActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Any source other than the drill or external radio button is treated as the query
            // button. The selection and the link text's required flag follow the same rules as at
            // the end of the constructor.
            if (e.getSource() == _drillGroup.getRadioButton()) {
                _drillGroup.setSelected(true);
                _externalGroup.setSelected(false);
                _queryGroup.setSelected(false);
                if(_isLinkTextEnabledForInternalDrill) {
                    _linkText.setRequired(false);
                }
                else {
                    _linkText.setRequired(true);
                }
            }
            else if (e.getSource() == _externalGroup.getRadioButton()) {
                _drillGroup.setSelected(false);
                _externalGroup.setSelected(true);
                _queryGroup.setSelected(false);
                _linkText.setRequired(true);
            }
            else {
                _drillGroup.setSelected(false);
                _externalGroup.setSelected(false);
                _queryGroup.setSelected(true);
                _linkText.setRequired(true);
            }
        }

        /**
         * @see com.jalvolio.ui.form.Form#saveChanges()
         */
        @Override
        public void saveChanges() throws ValidationException, PersistenceException, RMException {
            // A new action is built on every save, so fields belonging to the unchosen types are
            // not carried over from the old action.
            _action = new HyperlinkAction();

            // Whether link text is checked depends on the required flag, which the selected group
            // sets.
            Message linkText = new Message((String) _linkText.getValue());
            if (_linkText.isRequired() && linkText.equals(Message.BLANK)) {
                throw new ValidationException(Message.LINK_TEXT_MUST_BE_SPECIFIED);
            }

            // Only the selected group's fields are checked and copied. The first missing field
            // throws a ValidationException with a matching message, before super.saveChanges runs.
            if (_drillGroup.isSelected()) {
                _action.setType(HyperlinkAction.TYPE_DRILL);
                String drillToClassName = (String) _drillToClassName.getValue();
                if (drillToClassName == null) {
                    throw new ValidationException(Message.DRILL_TO_OBJECT_MUST_BE_SPECIFIED);
                }
                Attribute drillToId = (Attribute) _drillToId.getValue();
                if (drillToId == null) {
                    throw new ValidationException(Message.DRILL_TO_ID_MUST_BE_SPECIFIED);
                }
                _action.setLinkText(linkText);
                _action.setDrillToClassName(drillToClassName);
                // Stored as a full name, the same form that the constructor parses back.
                _action.setDrillToId(drillToId.getFullName());
            }

            else if (_externalGroup.isSelected()) {
                _action.setType(HyperlinkAction.TYPE_EXTERNAL);
                String externalURL = (String) _externalURL.getValue();
                if (externalURL == null) {
                    throw new ValidationException(Message.EXTERNAL_URL_MUST_BE_SPECIFIED);
                }
                _action.setLinkText(linkText);
                _action.setExternalURL(externalURL);
            }

            else {
                _action.setType(HyperlinkAction.TYPE_QUERY);
                ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>) _query.getValue();
                if (query == null) {
                    throw new ValidationException(Message.QUERY_MUST_BE_SPECIFIED);
                }
                // Builds entries of the form name=fullName joined by ";", for example
                // "p1=customer.id;p2=@p.id", which is the format parsePromptValues reads. Entry
                // order follows the HashMap's iteration order.
                StringBuffer queryMapping = new StringBuffer();
                for (QueryPrompt prompt : _prompts.keySet()) {
                    AttributeControl ctrl = _prompts.get(prompt);
                    if (ctrl.getValue() == null) {
                        throw new ValidationException(Message.QUERY_PROMPT_MUST_BE_SPECIFIED_OBJECTS.args(prompt.getLabel()));
                    }
                    if (queryMapping.length() > 0) {
                        queryMapping.append(";");
                    }
                    queryMapping.append(prompt.getName());
                    queryMapping.append("=");
                    queryMapping.append(((Attribute) ctrl.getValue()).getFullName());
                }
                _action.setLinkText(linkText);
                // The query is stored by ref, which the constructor later matches to reselect it.
                _action.setQueryRef(query.getRef());
                _action.setQueryMapping(queryMapping.toString());
            }

            super.saveChanges();
        }

        /**
         * Matches by name, not by ref: returns true when any query already in the list has the
         * same name.
         */
        private boolean isAlreadyAdded(List<ObjectQuery<? extends Persistent>> addedQueries, ObjectQuery query) {
            boolean isAlreadyAdded = false;
            for (ObjectQuery addedQuery : addedQueries) {
                if (addedQuery.getName().equals(query.getName())) {
                    isAlreadyAdded = true;
                }
            }
            return isAlreadyAdded;
        }
    }

    /**
     * Collapsible group with a radio button in its title. The button's state is the group's
     * selection, and selecting or deselecting also sets whether its controls are editable.
     */
    private static final class MyControlGroup extends CollapsableControlGroup {
        private BaseRadioButton _rb;

        private MyControlGroup(Message title) {
            super(title, 1);
        }

        /**
         * @see com.jalvolio.ui.form.group.CollapsableControlGroup#createTitleComponent(Message)
         */
        @Override
        protected CollapsableControlGroupTitle createTitleComponent(Message title) {
            CollapsableControlGroupTitle c = super.createTitleComponent(title);
            // The radio button is inserted at index 0, ahead of the title's other content.
            c.add(this.getRadioButton(), 0);
            return c;
        }

        /**
         * Affects only this group's button and the controls it holds when called; callers deselect
         * the other groups themselves.
         */
        private void setSelected(boolean selected) {
            this.getRadioButton().setSelected(selected);
            for (FormControl ctrl : this.getControls()) {
                ctrl.setEditable(selected);
            }
        }

        private boolean isSelected() {
            return this.getRadioButton().isSelected();
        }

        private void addActionListener(BaseActionListener l) {
            this.getRadioButton().addActionListener(l);
        }

        /**
         * Created on first use, so the title component, the listeners and the selection all share
         * one button.
         */
        private BaseRadioButton getRadioButton() {
            if (_rb == null) {
                _rb = new BaseRadioButton();
            }
            return _rb;
        }
    }
}
