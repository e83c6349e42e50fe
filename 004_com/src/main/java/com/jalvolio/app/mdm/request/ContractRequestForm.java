/*
 * Request form for contract-type requests. It adds a related-data group holding a contract pop-up
 * selector and a hyperlink to the contract that starts hidden. The pop-up's button runs a
 * LinkContractToRequestAction tied to this form. setObject shows the link only when three things
 * are true: RequestForm found the contract app installed, the request has a contract, and the
 * current user has ECM enabled.
 */
package com.jalvolio.app.mdm.request;

import com.jalvolio.app.mdm.request.action.LinkContractToRequestAction;
import com.jalvolio.app.pm.contract.ContractHelper;
import com.jalvolio.app.pm.task.ContractPopUpControl;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.Hyperlink;

public class ContractRequestForm extends RequestForm
{

    private Hyperlink _contractLink;
    
    /**
     * Browser window features used when opening the contract link.
     */
    private static final String FEATURES = "resizable,scrollbars,addressbar,status,location"; 

    
    public ContractRequestForm()
    {
        super("Contract");
        
        addGroup(Message.RELATED_DATA, 3);
        ContractPopUpControl contractPopUpCtrl = new ContractPopUpControl(MessagePGM.CONTRACT);
        addControl(Request.CONTRACT, contractPopUpCtrl);
        
        // The link stays hidden until setObject finds a contract to point it at.
        _contractLink = new Hyperlink(MessagePGM.GO_TO_CONTRACT);
        _contractLink.setVisible(false);
        addControl(_contractLink);
        
        LinkContractToRequestAction linkAction = new LinkContractToRequestAction();
        linkAction.setMyForm(this);
        contractPopUpCtrl.getButton().addActionListener(linkAction);
   
    }
    
    @Override
    public void setObject(Persistent object)
    {
        super.setObject(object);
        Request request = (Request) object;
        
        // When the contract app is not installed, the link's visibility is not changed here, so it
        // keeps its earlier state.
        if (_contractAppInstalled == true) {
            
        if (request.getContract() != null)
        {
            String contractId = request.getContract().getEcmId();
            // The URL comes from the contract's ECM id, and the window opens with the FEATURES
            // options.
            String goToContractUrl = ContractHelper.getInstance().getContractUrl(contractId);

            _contractLink.setURL(goToContractUrl, FEATURES);
            _contractLink.setVisible(true);
            
            // The user check runs after the link is made visible, so a user without ECM always
            // ends with a hidden link.
            ApplicationUser user = (ApplicationUser) Application.getInstance().getApplicationUser();
            if (!user.isSuiteAppEnabled("ECM")) {
                _contractLink.setVisible(false);
            }
        }
        else
        {
            _contractLink.setVisible(false);
        }
        }
        
    }
}
