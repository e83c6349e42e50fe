/*
 * Extends the task form with a related-data group that binds the task's contract to a popup
 * control and adds a hidden Go to Contract link. The popup's button runs LinkContractToTaskAction,
 * which gets this form through setMyForm. Each time a task is loaded, setObject points the link at
 * the contract's page and shows it only when the contract application flag is set, the task has a
 * contract and the current user has the ECM suite enabled.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.app.pm.contract.ContractHelper;
import com.jalvolio.app.pm.task.action.LinkContractToTaskAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.Hyperlink;

public class ContractTaskForm extends TaskForm {
	private Hyperlink _contractLink;
	
	private static final String FEATURES = "resizable,scrollbars,addressbar,status,location";

    public ContractTaskForm() {
		super("Contract");
		addGroup(Message.RELATED_DATA,3);
		
		//contract popup control whose own popup dialog is disabled
		ContractPopUpControl contractPopUpCtrl = new ContractPopUpControl(MessagePGM.CONTRACT);
		// Bound to the task's contract attribute; its own doPopup does nothing, so picking a
		// contract goes through the action attached to its button.
		addControl(Task.CONTRACT, contractPopUpCtrl);
		
		//go to Contract
		_contractLink = new Hyperlink(MessagePGM.GO_TO_CONTRACT);
		_contractLink.setVisible(false);
		addControl(_contractLink);		
		
		LinkContractToTaskAction linkAction = new LinkContractToTaskAction();
		linkAction.setMyForm(this);
		contractPopUpCtrl.getButton().addActionListener(linkAction);			
    }
    
    public void setObject(Persistent object) {
    	super.setObject(object);
    	  	
    	Task task =(Task)object;
    	// When the inherited contract-application flag is off, the link keeps whatever visibility
    	// it had before.
    	if(_contractAppInstalled){
			if(task.getContract() != null){
				Contract contract = task.getContract();
				String contractId = contract.getEcmId();
				
				String goToContractUrl = ContractHelper.getInstance().getContractUrl(contractId);
				_contractLink.setURL(goToContractUrl, FEATURES);
				_contractLink.setVisible(true);
				// The link is shown first and then hidden again for a user without the ECM suite
				// app, so it ends up visible only for users who have it.
				ApplicationUser user = (ApplicationUser)Application.getInstance().getApplicationUser();
				if(!user.isSuiteAppEnabled("ECM"))
					_contractLink.setVisible(false);
			}else
				_contractLink.setVisible(false);
		}
	}
}
