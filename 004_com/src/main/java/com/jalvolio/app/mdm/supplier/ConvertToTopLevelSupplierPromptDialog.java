/*
 * Shows a prompt for a supplier that has children, where the user must tick the single radio
 * choice before confirming. The constructor picks the title and a closing hint for either
 * activating or discontinuing, then builds the content column. The content holds a red info line,
 * a group box titled with the given prompt that contains the choice, and two tip-icon labels. The
 * OK button starts disabled, and only the radio control's action listener turns it on.
 */
package com.jalvolio.app.mdm.supplier;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGroupBox;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class ConvertToTopLevelSupplierPromptDialog extends BaseDialog {
	
	private Message _additionalMessage;
	
	public ConvertToTopLevelSupplierPromptDialog(Message promptMessage, boolean showForActivate) {
		super(MessageVSM.DISCONTINUE, 650, 250, true, Buttons.OK_CANCEL);
		// When showForActivate is true, the title switches from DISCONTINUE to ACTIVATE and the
		// activate hint is used. Otherwise the discontinue title from the super call stays.
		if(showForActivate) {
			setTitle(Message.ACTIVATE);
			_additionalMessage = MessageVSM.ACTIVATE_SUPPLIER_WITH_CHILDREN_ADDITIONAL_MESSAGE;
		} else {
			_additionalMessage = MessageVSM.DISCONTINUE_SUPPLIER_WITH_CHILDREN_ADDITIONAL_MESSAGE;
		}
		// createContent reads _additionalMessage, so it must run after the branch above has set
		// that field.
		setContent(createContent(promptMessage));		
	}
	
	private Component createContent(Message promptMessage) {
		// This keeps the user from confirming before picking the choice. The listener below is the
		// only place that re-enables OK.
		setOkButtonEnabled(false);
		
		Column content = new Column();
		
		ColumnLayoutData columnLayout = new ColumnLayoutData();
		columnLayout.setAlignment(BaseAlignment.WEST);
		columnLayout.setInsets(new Insets(5, 0, 0, 5));
		content.setLayoutData(columnLayout);
		
		BaseLabel info = new BaseLabel(MessageVSM.ACTIVATE_DISCONTINUE_SUPPLIER_WITH_CHILDREN_INFO_MSG);
		info.setLayoutData(columnLayout);
		info.setForeground(Color.RED);
		content.add(info);
		
		BaseGroupBox optionsGroupBox = new BaseGroupBox(promptMessage);
		optionsGroupBox.setLayoutData(columnLayout);
		content.add(optionsGroupBox);		
		
		// The control has just one choice, value 3. Any action on it therefore means that choice
		// was picked, and the listener enables OK without checking the value.
		ButtonGroupControl optionsCtrl = new ButtonGroupControl(new Message(""), false, Integer.class, ButtonGroupControl.Style.RADIO);
		Message supplierLabel = Supplier.DEFINITION.getName();
		optionsCtrl.addChoice(3, MessageVSM.DISCONTINUE_SUPPLIER_WITH_CHILDREN_OPTION.args(supplierLabel));
		optionsGroupBox.add(optionsCtrl);
		optionsCtrl.addActionListener(new BaseActionListener(){
			public void actionPerformed(ActionEvent e) {
				setOkButtonEnabled(true);				
			}
		});
		optionsCtrl.setVerticalOrientation(1);
		optionsCtrl.setMode(FormMode.EDIT);
		optionsCtrl.setEnabled(true);
		
		BaseLabel tip = new BaseLabel(MessageVSM.ACTIVATE_DISCONTINUE_SUPPLIER_WITH_CHILDREN_ABORT_MESSAGE.args(supplierLabel));
		tip.setLayoutData(columnLayout);
		tip.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "tip"));
		content.add(tip);
		
		// This label's text depends on showForActivate, because the constructor sets it before
		// building the content.
		BaseLabel additionalInfo = new BaseLabel(_additionalMessage);
		additionalInfo.setLayoutData(columnLayout);
		additionalInfo.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "tip"));
		content.add(additionalInfo);
		
		return content;
	}
	
	

}
