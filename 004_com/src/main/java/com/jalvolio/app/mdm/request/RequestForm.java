/*
 * Base detail form for procurement requests. The constructor lays out the identity, requestor and
 * tracking groups and a related-suppliers tab. It then removes the Sourcing Event and Contract
 * options from the type dropdown when the matching suite app is not installed. It stores those
 * results in protected flags that subclasses read in setObject. setObject locks fields according
 * to the request's state, attaches the currency listener once and shows the last comment. doSubmit
 * marks the request submitted, commits it, closes the form and shows a confirmation.
 */
package com.jalvolio.app.mdm.request;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.pm.WorkflowEnabledForm;
import com.jalvolio.app.pm.supplier.RelatedSupplierTab;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.Currency;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;

import nextapp.echo2.app.event.ActionEvent;

public class RequestForm extends WorkflowEnabledForm
{
    /**
     * This is a read-only text field that is not bound to an attribute; setObject fills it from
     * the request's last comment.
     */
    private FormControl _lastComment;
    
    /**
     * Both flags are set during construction, so they are ready before any subclass setObject
     * reads them.
     */
    protected boolean _sourcingAppInstalled = false;
    protected boolean _contractAppInstalled = false;

    protected RequestForm()  {
             this(null);
         }
    
    public RequestForm(String type)
    {
        super(Request.DEFINITION, MessagePGM.REQUEST_DETAILS, Request.TYPE);
        setPrefersMaximized(true);

        addControl(Request.ID);
        FormControl supplier = addControl(Request.SUPPLIER);
        // Picking a supplier copies its legal name into the supplier-name field.
        supplier.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                doSupplierChanged();
            }
        });
        addControl(Request.STATUS);
        addControl(Request.SUPPLIER_NAME);
        addControl(Request.REQUESTED_DUE_DATE);
        addControl(Request.CATEGORY);
        startNewRow(false);
        addControl(Request.DESCRIPTION);

        startNewRow(true);
        addGroup(MessagePGM.REQUESTOR);
        addControl(Request.CREATED_BY);
        addControl(Request.CREATION_DATE);

        // Phone and email come from the creator's contact record and are shown read-only.
        FormControl phone = addControl(Request.createdBy().contact().phone());
        phone.setEditable(false);
        FormControl email = addControl(Request.createdBy().contact().email());
        email.setEditable(false);

        startNewRow(false);
        _lastComment = new TextFieldControl(Request.LAST_COMMENT.getFormLabel(), false);
        _lastComment.setEditable(false);
        addControl(_lastComment);
        
        
        addGroup(MessagePGM.REQUEST_TRACKING);
        addControl(Request.ASSIGNED_USER);
        addControl(Request.INITIAL_ASSIGNMENT_DATE);
        addControl(Request.START_DATE);
        addControl(Request.ACTUAL_COMPLETION_DATE);
        
        RelatedSupplierTab suppliersTab = new RelatedSupplierTab(this);
        suppliersTab.setStateful(false);
        addRelatedTab(suppliersTab);
        
        // Both calls read the TYPE control and prune its options, so they run after all controls
        // are in place.
        initializeSourcingEventTypeOption();
        initializeContractTypeOption();
    }
    
    
    /**
     * Sourcing Event Type is removed from the type dropdown if suite-ESP is not installed
     * 
     */
    private void initializeSourcingEventTypeOption (){
        // When ESP is missing, this looks for the first option from index 1 onward whose code is
        // "Sourcing Event" and removes it by index. The option at index 0 is never checked, and if
        // no match is found nothing is removed.
        _sourcingAppInstalled = SuiteApplicationsProperty.getInstance().isAppInstalled("ESP");
        if (_sourcingAppInstalled == false){
            SelectControl sc= (SelectControl) getControl(Request.TYPE);
            int optionCount = sc.getOptionCount();
            Integer optionIndex = null;
            for (int i = 1; i < optionCount; i++)
            {
                SelectOption so = (SelectOption) sc.getOption(i);
                if ("Sourcing Event".equals(so.getCode()))
                {
                    optionIndex = i;
                    break;
                }
            }
            if (optionIndex != null)
            {
                
               ((SelectControl) getControl(Request.TYPE)).removeOption(optionIndex);
            }
            
            return;
        }   
    }
    
    /**
     * Contract Type is removed from the type dropdown if suite-ECM is not installed
     * 
     */
    private void initializeContractTypeOption (){
        // Works the same way as the sourcing check, but uses the ECM app and the "Contract" option
        // code.
        _contractAppInstalled = SuiteApplicationsProperty.getInstance().isAppInstalled("ECM");
        if (_contractAppInstalled == false){
            SelectControl sc= (SelectControl) getControl(Request.TYPE);
            int optionCount = sc.getOptionCount();
            Integer optionIndex = null;
            for (int i = 1; i < optionCount; i++)
            {
                SelectOption so = (SelectOption) sc.getOption(i);
                if ("Contract".equals(so.getCode()))
                {
                    optionIndex = i;
                    break;
                }
            }
            if (optionIndex != null)
            {
                
               ((SelectControl) getControl(Request.TYPE)).removeOption(optionIndex);
            }
            
            return;
        }   
    }
    
    /**
     * Pushes the selected currency into every CurrencyControl on the form; setObject attaches this
     * handler.
     */
    private void doCurrencyChanged()
    {
        Currency currency = (Currency) getControl(Request.CURRENCY).getValue();
        for (FormControl ctrl : getControls())
        {
            if (ctrl instanceof CurrencyControl)
            {
                ((CurrencyControl) ctrl).setCurrency(currency);
            }
        }
    }
    
    /**
     * The name is overwritten only when the form has a supplier-name control and a supplier is
     * selected. Clearing the supplier leaves the old name in place.
     */
    private void doSupplierChanged()
    {
        FormControl supplierName = getControl(Request.SUPPLIER_NAME);
        if (supplierName != null)
        {
            Supplier supplier = (Supplier) getControl(Request.SUPPLIER).getValue();
            if (supplier != null)
            {
                supplierName.setValue(supplier.getLegalName());
            }
        }
    }

    @Override
    protected boolean isIncomplete(Persistent object)
    {
        // A request counts as incomplete only when its status is exactly "Incomplete".
        return ObjectUtil.equals(((Request) object).getStatus(), "Incomplete");
    }
    
    @Override
    protected void doSubmit()
    {
        Request request = (Request) getObject();
        request.setSubmitted();
        try
        {
            // If the commit fails, an error dialog is shown and the method returns, so the form
            // stays open with the request unsaved.
            request.commit();
        }
        catch (PersistenceException e)
        {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        
        // The form closes before the confirmation appears. The message text comes from
        // GatewayProperties, and the title includes the request definition's name.
        close();
        Message submittedMsg = new Message(GatewayProperties.getRequestSubmittedMessage());
        MessageDialog dialog = new MessageDialog(MessagePGM.REQUEST_SUBMITTED_TITLE.args(Request.DEFINITION.getName()), 
                submittedMsg,
                Buttons.OK);
        dialog.setWidth(500);
        dialog.setHeight(300);
        dialog.setVisible(true);
    }
    
    /**
     * Guards the currency listener so repeated setObject calls attach it only once. It is set to
     * true even when there is no currency control, so the lookup is not repeated.
     */
    private boolean _listeningToCurrencyControl;

    @Override
    public void setObject(Persistent object)
    {
        super.setObject(object);
        Request request = (Request) object;

        FieldTracking lastComment = request.getLastComment();

        // Closed or fully executed requests can no longer change their sourcing event code.
        if (request.isClosed() || request.isFullyExecuted())
        {
            FormControl sourcingEventCtrl = getControl(Request.SOURCING_EVENT_CODE);
            if (sourcingEventCtrl != null)
            {
                sourcingEventCtrl.setEditable(false);
            }
        }
        if (request.isClosed())
        {
            // Closed requests lose the edit action; nothing in this method shows it again.
            getEditAction().setVisible(false);
        }
        if (request.isSaved())
        {
            // Once a request is saved, its type is fixed.
            getControl(Request.TYPE).setEditable(false);
        }
        
        if (!_listeningToCurrencyControl)
        {
            FormControl currency = getControl(Request.CURRENCY);
            if (currency != null)
            {
                currency.addActionListener(new BaseActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        doCurrencyChanged();
                    }
                });   
            }
            _listeningToCurrencyControl = true;
        }

        // Formats the comment as "[date] display name: description". When there is no last
        // comment, the field keeps whatever value it already had.
        if (lastComment != null)
        {
            StringBuffer lastCommentText = new StringBuffer();
            lastCommentText.append("[");
            lastCommentText.append(DateUtil.formatDate(lastComment.getCreationDate(), true, false, true));
            lastCommentText.append("] ");
            lastCommentText.append(lastComment.getCreatedBy().getDisplayName());
            lastCommentText.append(": ");
            lastCommentText.append(lastComment.getDescription());
            _lastComment.setValue(lastCommentText.toString());
        }
    }

    
}
