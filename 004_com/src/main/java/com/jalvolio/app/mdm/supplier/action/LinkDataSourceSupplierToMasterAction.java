package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseGroupBox;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * The LinkDataSourceSupplierToMasterAction.java links supplier records to a master supplier.
 */
public class LinkDataSourceSupplierToMasterAction extends DataAction 
{
	/**
	 * Set only through setTargetLinkSourceSupplier; while null, doLink links every selected row
	 * instead of this single supplier.
	 */
	private Supplier _targetLinkSourceSupplier = null;
	/**
	 * Filled from the first selected row when no caller has set it, and taken again from the
	 * current selection each time the action runs.
	 */
	private Supplier _targetLinkToMaster = null;
	private BaseForm _parentForm = null;
	private List<Persistent> _allSelectedSuppliers = null;
	/**
	 * Set to true when the master was taken from the selection; it then selects the single-source
	 * branch of displayLinkOptions, which passes _targetLinkSourceSupplier to the master.
	 */
	private boolean _isLinkSingleSource = false;
	
	/**
	 * Constructor
	 */
	public LinkDataSourceSupplierToMasterAction()
	{
		super(Supplier.DEFINITION, MessageVSM.LINK_SUPPLIER_TO_MASTER, 
				MessageVSM.LINK_TO_MASTER_SUPPLIER_DESCRIPTION.args(Supplier.DEFINITION.getName()), BaseImage.getImage
				(ResourcePath.IMAGE_ICON, "map"), false, false);
	}
	
	/**
	 * @see Action#resetState()
	 */
    @Override
    public void resetState()
    {
        super.resetState();

        BaseTable table = getTable();
        
        if(table == null)
        {
        	return;
        }
        
        // for Supplier tables, Active data source supplier needs to enable Linkprompt button
        // if the user selected a Active master supplier
        if(table != null && table.getParentForm() != null)
        {
            // The form object is cast without a null check, so resetState assumes the parent form
            // always holds a Supplier.
            List<Persistent> allSelectedObjects = table.getSelectedObjects(true);
            Supplier linkSourceSupplier = (Supplier)table.getParentForm().getObject();
                	
        	// if target linkSourceSupplier is not a Master Supplier And Active and This is a tab Selection
        	if(linkSourceSupplier.isActive() && linkSourceSupplier.getVsmId() == null)
        	{
        		// The isEmpty test is redundant next to size() == 1; exactly one row must be
        		// selected, since only one master can be the link target.
        		if(!allSelectedObjects.isEmpty() && allSelectedObjects.size() == 1)
        		{
	            	// if user selected an Active legal supplier entity, enable the Link Buttons
	                setEnabled(enableLinkButtonForSelectedMasterSupplier(allSelectedObjects));
        		}
        		else
        			setEnabled(false);
        	}
        	// linkSourceSupplier is a Master Supplier and Active
        	else
        	{
        		// A supplier that is inactive, or has a VSM id without being a master, leaves the
        		// button disabled.
        		if(linkSourceSupplier.isMaster() && linkSourceSupplier.isActive())
        		{
                	if(!allSelectedObjects.isEmpty())
                	{
                    // if user selected a group of un-master Supplier Entities, enable the Link Buttons
                    setEnabled(enableLinkButtonForSelectedUnMasterSupplier(allSelectedObjects));
                	}
    	        	else
    	        		setEnabled(false);
        		}
        		else
    	    		setEnabled(false);
        	}
        }
    }

    /**
     * Returns true only when every row is a master with a VSM id. An empty list returns true,
     * which is why callers check emptiness first.
     */
    private boolean enableLinkButtonForSelectedMasterSupplier(List<Persistent> selectedSuppliers)
    {
    	boolean enableLinkButton = true;
    	
    	for (Persistent object : selectedSuppliers)
    	{
    		Supplier supplier = (Supplier) object;
    		// if this supplier is a master supplier with an id
    		if (supplier.getVsmId() != null && supplier.isMaster())
    		{
    			// ok to enable the link button on Mater Supplier with id
    			continue;
    		}
    		else
    		{
    			enableLinkButton = false;
    		}
    	}
    	
    	return enableLinkButton;
    }

    /**
     * Returns true only when no selected row has a VSM id yet, i.e. none is already linked. An
     * empty list returns true.
     */
    private boolean enableLinkButtonForSelectedUnMasterSupplier(List<Persistent> selectedSuppliers)
    {
    	boolean enableLinkButton = true;
    	
    	for (Persistent object : selectedSuppliers)
    	{
    		Supplier supplier = (Supplier) object;
    		// if this supplier has no master id yet
    		if (supplier.getVsmId() == null)
    		{
    			// ok to enable the link button on a supplier without a master id
    			continue;
    		}
    		else
    		{
    			enableLinkButton = false;
    		}
    	}
    	
    	return enableLinkButton;
    }

	/**
	 * Sets the TargetLinkSourceSupplier object - possible when loading tab created records
	 * 
	 * @param targetLinkSourceSupplier - to be linked on master parent
	 */
	public void setTargetLinkSourceSupplier(Supplier targetLinkSourceSupplier) 
	{
		_targetLinkSourceSupplier = targetLinkSourceSupplier;
	}

	/**
	 * Sets the LinkToMasterSupplier object
	 * 
	 * @param targetLinkToMaster - master supplier, optional call set method
	 */
	public void setLinkToMasterSupplier(Supplier targetLinkToMaster) 
	{
		_targetLinkToMaster = targetLinkToMaster;
		_isLinkSingleSource = false;
	}
	
	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
    {
		BaseTable table = getTable();
		
		if(table == null)
		{
			return;
		}
		
		_parentForm = table.getParentForm();
		 			
		// These fields are kept so that the dialog callbacks and doLink can run after this method
		// has returned.
		_allSelectedSuppliers = table.getSelectedObjects(true);
		
    	if(_allSelectedSuppliers.isEmpty())
    	{
    		new MessageDialog(Message.ERROR, Message.NO_VALUE_TO_SELECT, Buttons.OK).setVisible(true);
    		return;
    	}
		
		// if not set in tab selection mode
		if(_targetLinkToMaster == null || _isLinkSingleSource)
		{
			// selected master supplier
			_targetLinkToMaster = (Supplier) _allSelectedSuppliers.get(0);
			// Only the implicit pick sets this flag; while it is set, each call takes the master
			// from the current selection.
			_isLinkSingleSource = true;
		}

		final MessageDialog promptDialog = new MessageDialog(MessageVSM.LINK_SUPPLIER_TO_MASTER,
        		MessageVSM.LINK_SUPPLIER_TO_MASTER_CONFIRM.args(Supplier.DEFINITION.getName()), 
        		Buttons.YES_NO);
		
        // The link options open only on Yes; No or closing the prompt leaves every record
        // unchanged.
        promptDialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
                if (!d.isCanceled())
                {
                	displayLinkOptions();
                }
            }
        });

        promptDialog.setVisible(true);
    }
	
	private void displayLinkOptions()
	{
		// now set default parent propogation option
		int parentPropagateOption = -1;
		boolean showParentSelectionDialog = false;
		
    	// Sets the default parent propagation option on all linked source suppliers
		if(_isLinkSingleSource)
		{
			// set default parent propagation option based on parent relations of master and source suppliers
			showParentSelectionDialog = _targetLinkToMaster.setLinkDefaultParentPropagationOption(_targetLinkSourceSupplier);
			
			parentPropagateOption = _targetLinkToMaster.getParentPropagateOption();
		}
		else
		{
			showParentSelectionDialog = _targetLinkToMaster.setLinkDefaultParentPropagationOption(_allSelectedSuppliers);
			
			parentPropagateOption = _targetLinkToMaster.getParentPropagateOption();
		}

		if(showParentSelectionDialog)
		{
			//dislay options on how to handle parent propagation option here then link
			final MasterSupplierLinkOptionDialog dialog = new MasterSupplierLinkOptionDialog(_targetLinkToMaster, parentPropagateOption);
	        dialog.setVisible(true);
		}
		else
		{
			// do the link action here
			doLink(_targetLinkToMaster.getParent(), parentPropagateOption);
		}
	}
		
	private void doLink(Supplier parentMasterSupplier, int propagateOption)
	{
        try
        {
        	// The count shown afterwards is 1 for a single preset source and otherwise the number
        	// of selected rows, e.g. 4 rows gives 4.
        	int size = 1;
        	
        	if(_targetLinkSourceSupplier == null)
        	{
        		size = _allSelectedSuppliers.size();
                SupplierManager.getInstance().linkToMasterSupplier(_targetLinkToMaster, parentMasterSupplier, _allSelectedSuppliers, propagateOption);
        	}
        	else
        	{
        		List<Persistent> linkSourceSuppliers = new ArrayList<Persistent>();
        		linkSourceSuppliers.add(_targetLinkSourceSupplier);
        		SupplierManager.getInstance().linkToMasterSupplier(_targetLinkToMaster, parentMasterSupplier, linkSourceSuppliers, propagateOption);
        	}
			
			if(getTable() != null)
			{
				getTable().clearSelection();
			}
			// Assumes actionPerformed already ran and set _parentForm; with no parent form this
			// line throws.
			_parentForm.doRefresh();
			new MessageDialog(MessageVSM.LINK_SUPPLIER_TO_MASTER,
                    MessageVSM.LINKED_SUPPLIER_TO_MASTER.args(size, Supplier.DEFINITION.getName(), Supplier.DEFINITION.getName()),
                    Buttons.OK).setVisible(true);

        } catch (PersistenceException e)
        {
            new ErrorDialog(e).setVisible(true);
        }
	}
	
	private final class MasterSupplierLinkOptionDialog extends BaseDialog
    {
		//master supplier
		private Supplier _linkToMasterSupplier;
		
		//master's parent
		private Supplier _targetLinkMasterParent;
		
		//parent propagation option: 3 converts to a top level supplier,
		//4 links to the master's parent, -1 means not chosen yet
		private Integer _parentPropagateOption = -1;
		
        private BaseCheckBox _confirmCheckBox;
        
        private Integer _selectedOption;
		
		MasterSupplierLinkOptionDialog(final Supplier linkToMasterSupplier, int parentPropagateOption)
        {
            super(MessageVSM.LINK_SUPPLIER_TO_MASTER, 750, 280, true, Buttons.OK_CANCEL);
            
            _linkToMasterSupplier = linkToMasterSupplier;
            _parentPropagateOption = parentPropagateOption;
            
            // The master's parent is offered as a target only when it has a VSM id; otherwise the
            // radio branch that offers only option 3 is shown.
            if(_linkToMasterSupplier.getParent() != null && _linkToMasterSupplier.getParent().getVsmId() != null)
            {
            	_targetLinkMasterParent = _linkToMasterSupplier.getParent();
            }
            
            final Component content = createContent();
            setContent(content);
            
            addListener(new DialogListener()
            {
                public void dialogClosed(BaseDialog dialog)
                {
                    if (!dialog.isCanceled())
                    {
                    	Supplier parent = null;

                    	// With the checkbox path, _selectedOption stays -1 and is not null, so the
                    	// else branch runs and the option is forced to 4 with the master's parent.
                    	if(_selectedOption != null)
                    	{
                    		if(_selectedOption == 3)
                    		{
                
                    			parent = null;
                    			_parentPropagateOption = 3;
                    		}
                    		else
                    		{
                    			parent = _targetLinkMasterParent;
                    			_parentPropagateOption = 4;
                    		}
                    	}

	           			// With no option selected, the link still runs using the option passed to
	           			// the constructor and no parent.
	           			doLink(parent, _parentPropagateOption);
                    }
                }
            });
            
        }
	
        private Component createContent()
        {
        	boolean hasExternalDsSuppliers = false;
        	
			// The external-supplier warning also considers the single preset source, in case the
			// selection itself holds no external supplier.
			for (Persistent p : _allSelectedSuppliers)
			{
				Supplier s = (Supplier)p;
				if (s.isExternalSupplier())
				{
					hasExternalDsSuppliers = true;
					break;
				}
			}
			
			if (hasExternalDsSuppliers == false &&
				_targetLinkSourceSupplier != null &&
				_targetLinkSourceSupplier.isExternalSupplier())
			{
				hasExternalDsSuppliers = true;
			}
        	
        	Column content = new Column();

            final ColumnLayoutData columnLayout = new ColumnLayoutData();
            columnLayout.setAlignment(BaseAlignment.WEST);
            columnLayout.setInsets(new Insets(5, 0, 0, 5));
            content.setLayoutData(columnLayout);
            
            //if master has parent an and not converted to top level via option 3
            if(_targetLinkMasterParent != null && _parentPropagateOption != 3)
            {
            	_selectedOption = -1;
            	
            	setOkButtonEnabled(false);
            	
            	BaseLabel promptLabel = new BaseLabel(MessageVSM.PARENT_MASTER_SUPPLIER_LINK_PROMPT.args(Supplier.DEFINITION.getName()));
            	promptLabel.setForeground(Color.BLUE);
                promptLabel.setLayoutData(columnLayout);

                content.add(promptLabel);
                
            	_confirmCheckBox = new BaseCheckBox(MessageVSM.LINK_TO_MASTER_SUPPLIER_CONFIRM);
            	_confirmCheckBox.setLayoutData(columnLayout);
            	
            	_confirmCheckBox.addActionListener(new BaseActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                    	if(_confirmCheckBox.isSelected())
                    	{
                    		_parentPropagateOption = 4;
                    		setOkButtonEnabled(true);
                    	}
                    	else
                    	{
                    	    setOkButtonEnabled(false);
                    		_parentPropagateOption = -1;
                    	}
                    }
                });

            	content.add(_confirmCheckBox);
            }
            else
            {
                final Message promptMessage = MessageVSM.PARENT_MASTER_SUPPLIER_SELECT_PROMPT_1.args(Supplier.DEFINITION.getName());

                final BaseGroupBox optionsGroupBox = new BaseGroupBox(promptMessage);

                optionsGroupBox.setLayoutData(columnLayout);

                content.add(optionsGroupBox);
        		            	
                // Only option 3 is ever added, so the radio group offers a single choice,
                // preselected so that OK works at once.
                final ButtonGroupControl optionsCtrl = new ButtonGroupControl(new Message(""), false, Integer.class, ButtonGroupControl.Style.RADIO);
            	optionsCtrl.addChoice(3, MessageVSM.CONVERT_TO_TOPLEVEL_SUPPLIER.args(Supplier.DEFINITION.getName()));
            	
            	_selectedOption = 3;
            	
            	optionsCtrl.addActionListener(new BaseActionListener()
            	{
            		public void actionPerformed(ActionEvent event)
            		{
            			ButtonGroupControl optsCtrl = (ButtonGroupControl)event.getSource();
            			Integer optionValue = (Integer)optsCtrl.getValue();
            			
            			// A null value from deselecting leaves the earlier choice in place rather
            			// than clearing it.
            			if(optionValue!=null)
            			{
            				_selectedOption = optionValue;
            			}
            			
            		}
            	});

            	optionsCtrl.setValue(_selectedOption);
            	optionsCtrl.setVerticalOrientation(1);            	
            	optionsCtrl.setMode(FormMode.EDIT);
            	optionsCtrl.setEnabled(true);
            	
            	optionsGroupBox.add(optionsCtrl);
                // The group box was already added at the line above; this repeated add relies on
                // how Column handles a child that is already present.
                content.add(optionsGroupBox);
            }
            
            if (hasExternalDsSuppliers)
            {
            	BaseLabel info = new BaseLabel(MessageVSM.PARENT_SUPPLIER_SELECT_EXTERNAL_MESSAGE);
            	info.setLayoutData(columnLayout);
            	info.setForeground(Color.RED);
            	content.add(info);
            }
            
            BaseLabel l = new BaseLabel(MessageVSM.PARENT_MASTER_SUPPLIER_SELECT_ABORT_MESSAGE);
            l.setLayoutData(columnLayout);
            l.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "tip"));
            content.add(l);
            

            return content;
        }
        
    }
	
}
