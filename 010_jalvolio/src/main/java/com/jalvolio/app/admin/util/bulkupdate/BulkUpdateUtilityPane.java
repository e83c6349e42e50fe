/*
 * Builds the form where an administrator picks an updatable top-level business object type,
 * chooses whether to exclude logically deleted objects, writes a where-expression that selects
 * objects and an attribute-value expression that holds the new data, and then previews and submits
 * the change as a background job. Choosing a type fires doBusinessObjectSelected, which rebuilds
 * the three numbered groups and creates the checkbox and both editors, so those fields exist only
 * after a selection. Preview (actionPerformed) counts the matches and lists them in a dialog,
 * whose run button leads through a confirmation to doUpdate and triggerBulkUpdateJob. Given an
 * existing BulkUpdateQuery, the form is filled from it, and saveChanges writes the values into the
 * Group and back onto the query.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.pdf.DownloadTableToPDFAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobNotification;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.BusinessObjectDefinitionComparator;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.AttributeValue;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DownloadTableToExcelAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.MessageFieldControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.misc.expression.AttributeValueEditor;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
import com.jalvolio.ui.misc.expression.ExpressionEditor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class BulkUpdateUtilityPane extends PlainForm implements BaseActionListener
{

    /**
     * Holds the chosen BusinessObjectDefinition as its value, and its listener calls
     * doBusinessObjectSelected on every change.
     */
    private SelectControl           _businessObject;

    /**
     * Recreated on each non-null type selection; true means logically deleted objects are
     * excluded, so every query receives the negated value as showLogicalDeletes.
     */
    private CheckBoxControl         _ignoreLogicalDelete;

    /**
     * The groups for steps 2 to 4 are created hidden in the constructor and are filled, titled and
     * shown by doBusinessObjectSelected.
     */
    private CollapsableControlGroup _logicalDeletedGroup;
    private CollapsableControlGroup _expressionEditorGroup;
    private ExpressionEditor        _expressionEditor;

    private CollapsableControlGroup _attributeValueGroup;
    private AttributeValueEditor    _attributeValues;

    /**
     * _update is the Preview button; _bulkUpdateButton is replaced each time a preview dialog is
     * built.
     */
    private BaseButton              _update;
    private BaseButton              _bulkUpdateButton;
    /**
     * Created only when an existing query is passed in, so it stays null for a new query and every
     * use checks it first.
     */
    private SaveAction              _save;

    /**
     * The query being edited; null for a new one until saveChanges creates and registers it.
     */
    BulkUpdateQuery                 _query;

    private MessageFieldControl     _nameControl;

    /**
     * Node whose parent is refreshed after a save; refresh skips it when null.
     */
    private ConfigurableTreeNode    _root;
    private Group                   _group;

    /**
     * Optional enclosing dialog set through setDialog; its OK button follows the same enabled
     * state as Preview.
     */
    private BaseDialog              _dialog;
    
    public BulkUpdateUtilityPane(BulkUpdateQuery query, ConfigurableTreeNode root,Group group)
    {
        _root=root;
        _group=group;
        setPreferredWidth(800);
        setPreferredHeight(500);
        
        Row title = new Row();
        BaseImage img = BaseImage.getImage(ResourcePath.IMAGE_ICON,"bulk-update24");
        title.add(new Icon(img,24,24));
        BaseLabel l=new BaseLabel(Message.BULK_UPDATE_UTILITY);
        l.setFont(BaseFont.LABEL_BIGGER);
        l.setForeground(Color.BLACK);
        RowLayoutData rld=new RowLayoutData();
        rld.setInsets(new Insets(5,0,0,0));
        l.setLayoutData(rld);
        title.add(l);
        setTitle(title);

        addGroup(new Message("1. ").append(Message.SPECIFY_WHAT_KIND_OF_BUSINESS_OBJECT_TO_UPDATE));

        _nameControl = new MessageFieldControl(Message.NAME, true);
        _nameControl.setMode(FormMode.EDIT);
        addControl(_nameControl);
        startNewRow();

        _businessObject = new SelectControl(Message.BUSINESS_OBJECT, true);
        _businessObject.setMode(FormMode.EDIT);

        // Only definitions that are bulk-updatable, allowed, updatable and top level are offered
        // in the select.
        ArrayList<BusinessObjectDefinition> businessObjectDefinitions = new ArrayList<BusinessObjectDefinition>();

        for (Type type : MetadataManager.getInstance().getTypes())
        {
            if (type instanceof BusinessObjectDefinition)
            {
                BusinessObjectDefinition bod = (BusinessObjectDefinition) type;

                if (bod.isBulkUpdateable() && bod.isAllowed() && bod.isUpdatable() && bod.isTopLevel())
                {
                    businessObjectDefinitions.add(bod);
                }
            }
        }

        // Sorts with BusinessObjectDefinitionComparator so the options appear in that order
        // instead of the order of MetadataManager.getTypes.
        Collections.sort(businessObjectDefinitions, new BusinessObjectDefinitionComparator());

        for (BusinessObjectDefinition bod : businessObjectDefinitions)
        {
            _businessObject.addOption(bod, bod.getName());
        }

        _businessObject.addActionListener(new BaseActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                doBusinessObjectSelected();
            }
        });

        addControl(_businessObject);

        // These groups start hidden with blank titles; doBusinessObjectSelected gives them their
        // numbered titles when a type is chosen.
        _logicalDeletedGroup = (CollapsableControlGroup) addGroup(Message.BLANK);
        _logicalDeletedGroup.setVisible(false);

        _expressionEditorGroup = (CollapsableControlGroup) addGroup(Message.BLANK);
        _expressionEditorGroup.setVisible(false);

        _attributeValueGroup = (CollapsableControlGroup) addGroup(Message.BLANK);
        _attributeValueGroup.setVisible(false);

        // Preview stays disabled until a type is chosen, because actionPerformed reads editors
        // that are created only on selection.
        _update = new BaseButton(Message.PREVIEW);
        _update.setEnabled(false);
        _update.addActionListener(this);
        addStandardDataAction(_update);

        _query = query;

        if (query != null)
        {
            _save = new SaveAction();
            _save.setEnabled(false);
            _save.setVisible(false);
            _save.setForm(this);
            _save.setText(MessageAdministration.SAVE_QUERY);
            addStandardDataAction(_save);
            
            BusinessObjectDefinition bod = (BusinessObjectDefinition) query.getType();
            // Calling doBusinessObjectSelected here creates _expressionEditor, _attributeValues
            // and _ignoreLogicalDelete, which the next lines then fill from the saved query.
            _businessObject.setValue(bod);
            doBusinessObjectSelected();

            _expressionEditor.setExpression(query.getWhere(), true);
            _attributeValues.setExpression(query.getWhat(), true);
            // After loading, the type cannot be changed, so the loaded where and what expressions
            // stay with the type their editors were built for.
            _businessObject.setEditable(false);
            _nameControl.setValue(query.getName());
            _ignoreLogicalDelete.setValue(query.getIgnoreLogicalDeletes());
        }
        else
        {
            // For a new query, cancelling an insert or an update closes the form.
            setPostCancelInsertAction(PostCancelInsertAction.CLOSE);
            setPostCancelUpdateAction(PostCancelUpdateAction.CLOSE);
        }
    }

    /**
     * Rebuilds steps 2 to 4 for the selected type. All three groups are cleared first. With no
     * type, the editors are hidden and Preview, Save and the dialog OK button are disabled.
     * Otherwise the groups are titled and shown, and a fresh checkbox and fresh editors bound to
     * the type are created. Anything entered in the editors before the change is discarded.
     */
    protected void doBusinessObjectSelected()
    {
        @SuppressWarnings("unchecked")
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();

        _logicalDeletedGroup.removeAllControls();
        _expressionEditorGroup.removeAllControls();
        _attributeValueGroup.removeAllControls();

        if (bod == null)
        {
            _expressionEditorGroup.setVisible(false);
            _attributeValueGroup.setVisible(false);
            _update.setEnabled(false);
            if (_save != null)
            {
                _save.setEnabled(false);
            }
            if (_dialog != null)
            {
                _dialog.setOkButtonEnabled(false);
            }
        }
        else
        {
            _logicalDeletedGroup.setVisible(true);
            _logicalDeletedGroup.setRestored();
            _logicalDeletedGroup.setTitle(new Message("2. ").append(Message.SPECIFY_IF_LOGICALLY_DELETED_OBJECTS_SHOULD_BE_IGNORED));

            _expressionEditorGroup.setVisible(true);
            _expressionEditorGroup.setRestored();
            _expressionEditorGroup.setTitle(new Message("3. ").append(Message.SPECIFY_WHICH_PLURAL_SHOULD_BE_UPDATED.args(bod.getPlural())));

            _attributeValueGroup.setVisible(true);
            _attributeValueGroup.setRestored();
            _attributeValueGroup.setTitle(new Message("4. ").append(Message.SPECIFY_WHAT_NAME_DATA_SHOULD_BE_UPDATED.args(bod.getName())));

            // Both the default and the current value are true, so each new selection starts with
            // logically deleted objects excluded.
            _ignoreLogicalDelete = new CheckBoxControl(Message.EXCLUDE_LOGICALLY_DELETED);
            _ignoreLogicalDelete.setDefault(new Boolean(true));
            _ignoreLogicalDelete.setValue(new Boolean(true));
            _ignoreLogicalDelete.setMode(FormMode.EDIT);

            _logicalDeletedGroup.addControl(_ignoreLogicalDelete);

            _expressionEditor = new ExpressionEditor(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.DEFAULT));
            // Seeds the where editor with one equality expression whose two sides are empty.
            _expressionEditor.setExpression(new Expression(null, Operator.EQUAL_TO, null), true);
            _expressionEditorGroup.addControl(_expressionEditor);

            // The value editor offers only non-collection attributes, and primary keys are hidden
            // when the factory is the default implementation, so neither can be picked as an
            // update target.
            AttributeTreeNodeChildFactory factory = ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS);

            if (factory instanceof DefaultAttributeTreeNodeChildFactory)
            {
                DefaultAttributeTreeNodeChildFactory defaultFactory = (DefaultAttributeTreeNodeChildFactory) factory;
                defaultFactory.setHidePrimaryKeys(true);
            }

            _attributeValues = new AttributeValueEditor(bod, factory);
            _attributeValueGroup.addControl(_attributeValues);

            _update.setEnabled(true);
            if (_save != null)
            {
                _save.setEnabled(true);
            }
            if (_dialog != null)
            {
                _dialog.setOkButtonEnabled(true);
            }
        }
    }

    /**
     * Preview handler. It requires an attribute-value expression, counts the matching objects with
     * a COUNT query that honours the checkbox, and stops with a message when the count is zero.
     * Otherwise it lists the same objects in a table dialog that offers Excel and PDF downloads
     * and a run button. A ValidationException from either editor is shown in an ErrorDialog.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            Expression attributeValuesExpr = _attributeValues.getExpression();

            if (attributeValuesExpr == null)
            {
                new MessageDialog(Message.ERROR, Message.YOU_MUST_SPECIFY_WHAT_ATTRIBUTE_VALUES_YOU_WANT_TO_UPDATE, Buttons.OK).setVisible(true);
                return;
            }

            @SuppressWarnings("unchecked")
            BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();
            Expression where = _expressionEditor.getExpression();

            AttributeQuery query = new AttributeQuery(bod, null, AttributeOperator.COUNT).where(where);
            query.setShowLogicalDeletes(!((Boolean) _ignoreLogicalDelete.getValue()));

            // The COUNT query yields one result whose string form is parsed; for example, a result
            // printing as 42 gives a count of 42.
            int count = Integer.parseInt(query.execute().get(0).toString());

            if (count == 0)
            {
                new MessageDialog(Message.FOUND_COUNT_MATCHING_PLURAL.args(count, bod.getPlural()), Message.NO_MATCHING_IBJECT_WERE_FOUND.args(bod.getPlural()),
                        Buttons.OK).setVisible(true);
                return;
            }

            // Strips the type's default table down to a non-selectable list with no queries,
            // search, advanced search link or options, paged by the default page-size preference.
            BaseTable previewBulkUpdateChangesTable = bod.createDefaultTable();
            previewBulkUpdateChangesTable.removeAllDataActions();
            previewBulkUpdateChangesTable.removeAllQueries();
            previewBulkUpdateChangesTable.setQueriesVisible(false);
            previewBulkUpdateChangesTable.setSearchVisible(false);
            previewBulkUpdateChangesTable.setSelectable(false);
            previewBulkUpdateChangesTable.setAdvanceSearchLinkVisible(false);
            previewBulkUpdateChangesTable.setOptionsVisible(false);
            previewBulkUpdateChangesTable.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());

            previewBulkUpdateChangesTable.addDataAction(new ActionIcon(new DownloadTableToExcelAction(previewBulkUpdateChangesTable)));
            previewBulkUpdateChangesTable.addDataAction(new ActionIcon(new DownloadTableToPDFAction(previewBulkUpdateChangesTable)));

            // Uses the same where expression and logical-delete setting as the count query, so the
            // listed rows are the ones that were counted.
            ObjectQuery<Persistent> previewBulkUpdateQuery = new ObjectQuery<Persistent>(bod);
            previewBulkUpdateQuery.setWhere(where);
            previewBulkUpdateQuery.setShowLogicalDeletes(!((Boolean) _ignoreLogicalDelete.getValue()));

            DefaultObjectList previewBulkUpdateQueryResults = new DefaultObjectList<Persistent>(previewBulkUpdateQuery.execute());
            previewBulkUpdateChangesTable.setObjects(previewBulkUpdateQueryResults);

            BaseDialog previewBulkUpdateDialog = new BaseDialog(previewBulkUpdateChangesTable.getTitle(), 800, 400, false, Buttons.CLOSE);

            previewBulkUpdateDialog.setContent(previewBulkUpdateChangesTable);

            _bulkUpdateButton = new BaseButton(MessageAdministration.RUN_BULK_UPDATE_NOW);
            _bulkUpdateButton.setEnabled(true);

            // Final copies let the listener show the count taken at preview time, even if the data
            // has changed since then.
            final BusinessObjectDefinition<? extends Persistent> bodToUpdate = bod;
            final int upadateCount = count;

            // Run asks for a YES/NO confirmation, and only a close that is not cancelled calls
            // doUpdate.
            _bulkUpdateButton.addActionListener(new BaseActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent actionEvent)
                {
                    MessageDialog d = new MessageDialog(Message.FOUND_COUNT_MATCHING_PLURAL.args(upadateCount, bodToUpdate.getPlural()),
                            Message.COUNT_PLURAL_WILL_BE_UPDATED_PROCEED.args(upadateCount, bodToUpdate.getPlural()), Buttons.YES_NO);

                    d.addListener(new DialogListener()
                    {
                        public void dialogClosed(BaseDialog dialog)
                        {
                            if (!dialog.isCanceled())
                            {
                                doUpdate();
                            }
                        }
                    });
                    d.setVisible(true);
                }
            });

            previewBulkUpdateChangesTable.addDataAction(_bulkUpdateButton);

            previewBulkUpdateDialog.setVisible(true);
        }
        catch (ValidationException e2)
        {
            new ErrorDialog(e2).setVisible(true);
        }
    }

    /**
     * Reads the type, the where expression and the attribute values from the editors at call time,
     * so edits made after the preview are what get submitted. It then submits the job and tells
     * the user that the job is queued and that an email will follow. Editor validation failures
     * are rethrown as RMRuntimeException.
     */
    private void doUpdate()
    {
        @SuppressWarnings("unchecked")
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();

        Expression where = null;
        Collection<AttributeValue> attributeValues;

        try
        {
            where = _expressionEditor.getExpression();
            attributeValues = null;
        }
        catch (ValidationException e)
        {
            throw new RMRuntimeException(e);
        }

        try
        {
            attributeValues = _attributeValues.getAttributeValues();
        }
        catch (ValidationException e)
        {
            throw new RMRuntimeException(e);
        }

        // A checked box (exclude) becomes showLogicalDeletes false for the job.
        boolean showLogicalDeletes = !((Boolean) _ignoreLogicalDelete.getValue());

        triggerBulkUpdateJob(bod, where, attributeValues, showLogicalDeletes);

        MessageDialog dialog = new MessageDialog(Message.BULK_UPDATE,
                Message.A_JOB_HAS_BEEN_SUBMITTED_FOR_BULK_UPDATE.append(Message.EMAIL_NOTIFICATION_WILL_BE_SENT_AFTER_THE_BULK_UPDATE_HAS_COMPLETED), Buttons.OK);
        dialog.setVisible(true);
    }

    /**
     * Saves the form as a named query. A blank name, or a what expression that is missing or fails
     * validation, shows an error dialog and returns without saving. A where validation failure is
     * rethrown as RMRuntimeException instead.
     */
    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException
    {
        Message name = (Message) _nameControl.getValue();
        
        if (name==null || name.trim().equals(""))
        {
            new MessageDialog(Message.ERROR,Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.NAME),Buttons.OK).setVisible(true);
            return;
        }
        
        @SuppressWarnings("unchecked")
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();
        
        Expression where=null;
        Expression what=null;
        
        try
        {
            where = _expressionEditor.getExpression();
        }
        catch (ValidationException e)
        {
            throw new RMRuntimeException(e);
        }
        
        try
        {    
            what = _attributeValues.getExpression();
        }
        catch (ValidationException e)
        {
            new MessageDialog(Message.ERROR,Message.YOU_MUST_SPECIFY_WHAT_ATTRIBUTE_VALUES_YOU_WANT_TO_UPDATE,Buttons.OK).setVisible(true);
            return;
        }
        
        if (what==null)
        {
            new MessageDialog(Message.ERROR,Message.YOU_MUST_SPECIFY_WHAT_ATTRIBUTE_VALUES_YOU_WANT_TO_UPDATE,Buttons.OK).setVisible(true);
            return;            
        }
        
        boolean isNew = false;

        // A new query gets a reference made of the type's ref, a dot and the next ref id; for
        // example, ref Order and id 12 give Order.12. Its type is stored only at creation.
        if (_query == null)
        {
            isNew=true;
            _query = new BulkUpdateQuery(bod.getRef()+"."+ConfigurableObject.getNextRefId());
            setValue(_group,_query,BulkUpdateQuery.TYPE,bod);
        }

        // Values are written to the Group and committed before the in-memory query is updated, so
        // an exception from commit propagates before any setter runs.
        setValue(_group,_query,BulkUpdateQuery.NAME,name);
        setValue(_group,_query,BulkUpdateQuery.WHERE,where);
        setValue(_group,_query,BulkUpdateQuery.WHAT,what);
        setValue(_group,_query,BulkUpdateQuery.IGNORE_LOGICAL_DELETES,_ignoreLogicalDelete.getValue());
        _group.commit();
        
        _query.setName(name);
        _query.setType(bod);
        _query.setWhere(where);
        _query.setWhat(what);
        _query.setIgnoreLogicalDeletes((Boolean)_ignoreLogicalDelete.getValue());
        
        // Only a new query is added through BulkUpdateQuery.addQuery and closes the form; refresh
        // runs in both cases.
        if (isNew)
        {
            BulkUpdateQuery.addQuery(_query);
            close();
        }
        refresh();
    }
    /**
     * Refreshes the parent of the root node, if a root was given.
     */
    protected void refresh()
    {
        if (_root!=null)
        {
            _root.getParent().refresh();
        }
    }

    /**
     * Wrapper over Group.setValue that saveChanges uses for every property.
     */
    private static void setValue(Group group,Configurable configurable,ConfigurableProperty property,Object value)
    {
        group.setValue(configurable,property,value);
    }

    public BaseDialog getDialog()
    {
        return _dialog;
    }

    /**
     * Sets the utility's title on the dialog and keeps it, so later type selections can toggle its
     * OK button.
     */
    public void setDialog(BaseDialog dialog)
    {
        dialog.setTitle(Message.BULK_UPDATE_UTILITY);
        this._dialog = dialog;
    }

    /**
     * Add and trigger bulk update job.
     */
    private void triggerBulkUpdateJob(BusinessObjectDefinition bod, Expression where, Collection<AttributeValue> attributeValues, boolean showLogicalDeletes)
    {
        // Job parameters are strings: the definition's class name, the where expression as XML and
        // the flag as "true" or "false". The attribute values are passed through
        // addAttributeValueParameter.
        Job job = Job.createJob("com.jalvolio.app.job.BulkUpdateJob");
        job.addParameter("BusinessObjectDefinition", bod.getClassName());
        job.addParameter("where", where.toXML());
        job.addAttributeValueParameter("attributeValues", attributeValues);
        job.addParameter("showLogicalDeletes", new Boolean(showLogicalDeletes).toString());
        // The current application user is added as a notification subscriber of the job.
        JobNotification subscriber = JobNotification.DEFINITION.newInstance();
        subscriber.setUser(Application.getInstance().getApplicationUser());
        job.addSubscriber(subscriber);

        // A PersistenceException on submit is rethrown unchecked, so doUpdate stops before it
        // shows the submitted message.
        try
        {
            job.submit();
        }
        catch (PersistenceException e1)
        {
            throw new RMRuntimeException(e1);
        }
    }
}
