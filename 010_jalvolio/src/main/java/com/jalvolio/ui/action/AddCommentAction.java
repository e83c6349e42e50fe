package com.jalvolio.ui.action;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.Date;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The add comment action.
 */
public class AddCommentAction extends AbstractAction
{
	/**
	 * The tracking table.
	 */
	private BaseTable _trackingTable;
	
	
	/**
	 * The object to add the comment to.
	 */
	private Persistent _object;
	
	
	/**
	 * The constructor.
	 * @param trackingTable The tracking table that has the meat of what you're looking for.
	 */
	public AddCommentAction(BaseTable trackingTable)
	{
		super(Message.ADD_COMMENT.append("..."), Message.ADD_A_COMMENT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "comment"));
		_trackingTable = trackingTable;
	}
	
	
	/**
	 * This needs to be called along with putting in the object.
	 * @param object The object to add the comment to.
	 */
	public void setObject(Persistent object)
	{
		_object = object;
	}
	
	
	/**
	 * Adds a new comment.
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// setObject must be called before the action fires. There is no target to attach the
		// comment to otherwise.
		if(_object == null)
		{
			throw new RMRuntimeException();
		}
		
		// The text area is limited to the size of the tracking description column, so the entered
		// comment fits the field it is stored in.
		TextAreaControl ctrl = new TextAreaControl(null, true, FieldTracking.DESCRIPTION.getSize());
		ctrl.setMode(FormMode.EDIT);
		
		PromptDialog prompt = new PromptDialog(Message.ADD_COMMENT, ctrl, Message.COMMENT, Buttons.OK_CANCEL); 
		prompt.addListener(new DialogListener()
		{
			public void dialogClosed(BaseDialog dialog)
			{
				if(!dialog.isCanceled())
				{
					String comment = ((PromptDialog) dialog).getEnteredText();
					try
					{
						doAddComment(new Message(comment));
					}
					catch(PersistenceException e)
					{
						new ErrorDialog(e).setVisible(true);
						return;
					}
				}					
			}
		});
		prompt.setVisible(true);
	}
	
	
	/**
	 * Adds the comment.
	 * @param comment The comment to add.
	 * @throws PersistenceException
	 */
	private void doAddComment(Message comment)
		throws PersistenceException
	{
		// The table name is upper-cased before it is stored in the tracking record.
		String tableName = _object.getDefinition().getTableMapping().toUpperCase();
		String key = _object.getPrimaryKey().toString();
		
		FieldTracking tracking = FieldTracking.DEFINITION.newInstance();
		tracking.setCategory(Message.COMMENT_SMALL.getUnTranslatedText());
		tracking.setDate(new Date());
		tracking.setDescription(comment.getUnTranslatedText());
		tracking.setField(Message.COMMENTS_SMALL_C.getUnTranslatedText());
		tracking.setKey(key);
		tracking.setOldValue(null);
		tracking.setNewValue(null);
		tracking.setTable(tableName);
		tracking.setType(Message.COMMENT_SMALL.getUnTranslatedText());
		tracking.setUser(Application.getInstance().getApplicationUser());
		// The tracking row is committed before it is shown in the table and before lastComment
		// points to it. This way the reference is to a saved record.
		tracking.commit();
		
		_trackingTable.addObject(tracking);
		
		// lastComment is updated only when the object's definition declares it and its type is the
		// tracking definition. Other objects get just the tracking row.
		if(_object.getDefinition().isAttributeDefined("lastComment"))
		{
			Attribute attribute = _object.getDefinition().getAttribute("lastComment");
			if(attribute.getType() == FieldTracking.DEFINITION)
			{
				_object.setValue("lastComment", tracking);
				// This second commit saves the owning object. If it fails, the tracking row is
				// already committed and shown.
				_object.commit();
			}
		}
	}
}
