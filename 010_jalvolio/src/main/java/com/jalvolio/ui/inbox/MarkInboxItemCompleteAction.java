/*
 * Marks inbox task items complete, either every selected row of a table or the one item shown in a
 * form. Each item goes through markComplete, which resumes the item's business process at its
 * step, or sets the item complete when it has no process, and then saves it. In the table path,
 * failures are logged and gathered into one message that is shown after a single commit. In the
 * form path, the first failure opens an error dialog and stops. Both successful paths end with
 * Inbox.update.
 */
package com.jalvolio.ui.inbox;

import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.Inbox;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class MarkInboxItemCompleteAction extends DataAction {
	private static final Logger s_log = Logger.getLogger(MarkInboxItemCompleteAction.class.getName());
	
	public MarkInboxItemCompleteAction() {
		super(InboxItem.DEFINITION,
			Message.MARK_COMPLETE,
			Message.MARK_THIS_ITEM_AS_COMPLETE,
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "ok"),
			true,
			true);

		// The action applies only when all four conditions hold: the item's business process
		// status is active, its type is task, its status is not complete, and its addressee equals
		// the runtime USER parameter.
		setBaseRule(
			InboxItem.businessProcess().status().isEqualTo("active")    
			.and(InboxItem.TYPE.isEqualTo("task")
				.and(InboxItem.STATUS.isNotEqualTo("complete")
					.and(InboxItem.TO.isEqualTo(RuntimeParameter.USER))
				)
			)
		);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StringBuffer errors = null;
		if (getTable() != null) {
			int minSelectedRow = getTable().getMinSelectedIndex();
			int maxSelectedRow = getTable().getMaxSelectedIndex();
			
			if (minSelectedRow >= 0) {
				// The selection may be non-contiguous, so the loop scans from min to max and
				// isSelected filters each row; with rows 2 and 5 selected, rows 2 to 5 are visited
				// but only 2 and 5 are marked.
				for (int i = minSelectedRow; i <= maxSelectedRow; ++i) {
					if (getTable().isSelected(i)) {
						InboxItem inboxItem = (InboxItem) getTable().getObject(i);
						try {
							markComplete(inboxItem);
						} catch (BusinessProcessException e2) {
							s_log.error(e2);
							if (errors == null) {
								errors = new StringBuffer(e2.getMessage());
							} else {
								errors.append(SystemProperties.LINE_SEPARATOR);
								errors.append(e2.getMessage());
							}
						} catch (PersistenceException e2) {
							s_log.error(e2);
							if (errors == null) {
								errors = new StringBuffer(e2.getMessage());
							} else {
								errors.append(SystemProperties.LINE_SEPARATOR);
								errors.append(e2.getMessage());
							}
						}
					}
				}
			}
			
			// One commit covers every item saved in the loop; if it fails, the table is not
			// refreshed and the gathered errors are not shown.
			try {
				PersistenceService.getInstance().commit();
			} catch (PersistenceException e1) {
				new ErrorDialog(e1).setVisible(true);
				return;
			}
			getTable().refresh();
			
			Inbox.update();
			
		} else if (getForm() != null) {
			InboxItem inboxItem = (InboxItem) getForm().getObject();
			try {
				markComplete(inboxItem);
			} catch (BusinessProcessException e2) {
				new ErrorDialog(e2).setVisible(true);
				return;
			} catch (PersistenceException e2) {
				new ErrorDialog(e2).setVisible(true);
				return;
			}
			getForm().close(BaseForm.LastAction.DELETED);
			
			Inbox.update();
		} else {
			throw new RMRuntimeException();
		}
		
		if (errors != null) {
			new MessageDialog(Message.ERROR, new Message(errors.toString()), Buttons.OK).setVisible(true);
		}
	}
	
	/**
	 * Saves the item but does not commit; the table path commits once after its loop.
	 */
	private static void markComplete(InboxItem inboxItem) throws BusinessProcessException, PersistenceException {
		if (inboxItem.getBusinessProcess() != null) {
			inboxItem.getBusinessProcess().resume(inboxItem.getStepId(), false);
		} else {
			inboxItem.setComplete();
		}
		PersistenceService.getInstance().saveOrUpdate(inboxItem);
	}
}
