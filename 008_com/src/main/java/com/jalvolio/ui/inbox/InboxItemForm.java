/*
 * Lays out an inbox item form with header fields in a two-column group, the body as either a text
 * area or HTML, and a collapsible group of related objects. setObject rebuilds the related-object
 * controls and chooses which body view is visible. applyChanges writes the cleaned text-area body
 * back to the item, and afterCommit runs post-save processing after the superclass commit. The
 * nested drill target opens report subscription jobs in a dedicated form dialog instead of the
 * default drill behaviour.
 */
package com.jalvolio.ui.inbox;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.html.jsoup.HtmlUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.inbox.InboxItemObject;
import com.jalvolio.job.Job;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DrillTarget;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HtmlControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.BasicControlGroup;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;

public class InboxItemForm extends BaseForm 
{      
	private TextAreaControl _body;	
	private HtmlControl _bodyHtml;	
	private ControlGroup _relatedDataGroup;

	public InboxItemForm(InboxItem inboxItem)
	{
		// The no-argument constructor must run first, because setObject uses the controls and
		// groups it creates. setMode comes last so EDIT enables the body.
		this();
		setObject( inboxItem);
		setMode( FormMode.EDIT);
	}
	
	public InboxItemForm() 
	{
		super( InboxItem.DEFINITION);
		
		// PRIMARY
		
		addGroup( new BasicControlGroup( this, 2, true, BaseAlignment.WEST));
		addControl( InboxItem.FROM);
		addControl( InboxItem.CREATED);
		// With two columns, each startNewRow call pairs the header fields two per row.
		startNewRow();
		addControl( InboxItem.TO);
		addControl( InboxItem.SCHEDULED_COMPLETION_DATE);
		startNewRow();
		addControl( InboxItem.STATUS);
		FormControl completed = addControl( InboxItem.ACTUAL_COMPLETION_DATE);
		// An item with no completion date shows the NONE message instead of an empty value.
		completed.setNullText( Message.NONE);
		startNewRow();
		addControl( InboxItem.SUBJECT); 
		startNewRow();
		
		// BODY
		BasicControlGroup msgGroup = new BasicControlGroup( this, 1, false, BaseAlignment.NORTHWEST);
		msgGroup.setInsets( new Insets( 0, 10, 0, 0));
		msgGroup.setBorder( null);
		addGroup( msgGroup);
		
		_body = new TextAreaControl( Message.BODY, true);
		_body.setBackground( BaseColor.DEFAULT_WHITE);
		addControl( _body);
		
		// HTML view of the body, shown instead of the text area for saved items
		_bodyHtml = new HtmlControl( Message.BODY);
		addControl( _bodyHtml);		
		// Starts hidden; setObject shows it only for a saved item with a non-null body.
		_bodyHtml.setVisible( false);	
		
		// RELATED DATA
				
		_relatedDataGroup = new CollapsableControlGroup( this, Message.RELATED_DATA, 1, BaseAlignment.NORTHWEST, false);
		_relatedDataGroup.setBorder( null);
		_relatedDataGroup.setInsets( new Insets( 0, 10, 0, 0));
		addGroup( _relatedDataGroup);
	}
	
	@Override
	public void setObject(Persistent object) 
	{
		super.setObject(object);
		// The edit action is hidden whenever an object is set, including on the path through the
		// InboxItem constructor.
		getDataAction( EditAction.class).setVisible( false);
		
		InboxItem inboxItem = (InboxItem)object;			
		
		// Cleared first, so calling setObject again does not pile up controls from the previous
		// item.
		_relatedDataGroup.removeAllControls();
		
		for ( InboxItemObject iio : inboxItem.getObjects())
		{
			Component ctrl = null;
			try 
			{
				Persistent relatedObject = iio.getObject();
				// The field is labelled with the related object's definition name.
				TextFieldControl tf = new TextFieldControl( relatedObject.getDefinition().getName(), false);				
				
				// Only definitions the application reports as drillable get a drill link; others
				// show plain text.
				if ( Application.getInstance().isDrillable( relatedObject.getDefinition()))				
				{
					DrillTarget drillTarget = new MyDrillTarget();
					tf.setViewModeComponent( drillTarget);
				}
				
				tf.setValue( relatedObject);	
				ctrl = tf;
			} 
			catch (RMException e) 
			{
				// When a related object fails to load, its error message is shown in red in place
				// of the object, and the rest of the list still loads.
				TextFieldControl tf = new TextFieldControl( null, false);				
				tf.setValue( e.getMessage());
				tf.setForeground( BaseColor.DEFAULT_RED);
				ctrl = tf;
			}
			
			_relatedDataGroup.addControl( ctrl);
		}
		
		// An empty group is hidden; a non-empty one is shown and set to its restored state.
		if ( _relatedDataGroup.getControls().size() == 0)
		{
			_relatedDataGroup.setVisible( false);
		}
		else 
		{
			_relatedDataGroup.setVisible( true);
			((CollapsableControlGroup)_relatedDataGroup).setRestored();
		}
		
		
		String body = inboxItem.getBody();
				
		// The text area always receives the raw body, so applyChanges can read it even while the
		// HTML view is shown.
		_body.setValue( body);
		// Render saved bodies as HTML, converting newlines to line breaks.
		if ( object.isSaved() && body != null)
		{
			body = HtmlUtil.cleanUp( body);
			body = StringUtil.replace( body, "\n", "<BR/>");
			_bodyHtml.setHtml( body);
			_body.setVisible( false);
			_bodyHtml.setVisible( true);
		}
	}
	
	public void applyChanges() throws ValidationException
	{
		super.applyChanges();
		InboxItem inboxItem = (InboxItem)getObject();
		// The value is trimmed and then passed through the same cleanUp used for display before it
		// is stored.
		String body = _body.getValue().toString().trim();
		body = HtmlUtil.cleanUp( body);
		inboxItem.setBody( body);
	}

	public void setMode(FormMode mode) 
	{
		super.setMode(mode);
		
		// The body text area is editable only in EDIT mode; every other mode disables it.
		switch ( mode)
		{
			case EDIT:
				_body.setEnabled( true);
				break;
			default:
				_body.setEnabled( false);
				break;
		}
	}

    @Override
    public void afterCommit() {
        super.afterCommit();
        doPostSaveProcessing();
    }

    /**
     * A static nested class, so it holds no reference to the form.
     */
    private static final class MyDrillTarget extends DrillTarget 
    {

        @Override
        public void actionPerformed( ActionEvent e) 
        {
            // All windows and the persistence service instance are closed before the target is
            // read and opened.
            Application.getInstance().closeAllWindows();
            PersistenceService.closeInstance();
            
            Persistent target = getTarget();
            
            if ( target instanceof Job) 
            {
            	if ( ((Job)target).getJobDefinition() != null) 
            	{
            		// Only jobs whose definition class name matches the report subscription job
            		// take the custom path. Jobs with another class or no definition, and non-job
            		// targets, use the superclass behaviour.
            		if ( ((Job)target).getJobDefinition().getClassName().equals( "com.jalvolio.report.job.ReportSubscriptionJob")) 
                	{
                		Job job = (Job)getTarget();
                		try {
                        	drillTo( job.getDefinition(), job.getIdentifier(), true);
                        }
                        catch (NoSuchObjectException e1) 
                        {
                            // Wrapped unchecked because actionPerformed cannot throw
                            // NoSuchObjectException.
                            throw new RMRuntimeException( e1);
                        }
                	} 
            		else
            		{
            			super.actionPerformed( e);
            		}
            	}
            	else
            	{
            		super.actionPerformed( e);
            	}
            }
            else {
            	super.actionPerformed( e);
            }            
        }
        
        /**
         * Loads the object by key and rejects a logically deleted one unless showLogicalDeletes is
         * true; actionPerformed passes true. The form class is created reflectively by name. If
         * that fails, an error dialog is shown and null is returned. Otherwise the form is put in
         * a dialog with no buttons, and its post-cancel, post-insert and post-update actions are
         * all set to VIEW.
         */
        public FormDialog drillTo( BusinessObjectDefinition<? extends Persistent> bod, Serializable id, boolean showLogicalDeletes) throws NoSuchObjectException 
        {
            Persistent object = bod.findByKey( id);
            if ( !showLogicalDeletes && object.isLogicallyDeleted()) throw new NoSuchObjectException( bod, id);
            
            BaseForm form = null;
            
            try 
            {
                form = (BaseForm) ClassUtil.newInstance( "com.jalvolio.app.admin.reportsubscription.ReportSubscriptionJobForm");
            } 
            catch (RMException e) 
            {
                new ErrorDialog( e).setVisible( true);
                return null;                
            }
            
            form.setObject( object);
            FormDialog dialog = new FormDialog( form, Buttons.NONE, true);
            form.setPostCancelUpdateAction( BaseForm.PostCancelUpdateAction.VIEW);
            form.setPostInsertAction( BaseForm.PostInsertAction.VIEW);
            form.setPostUpdateAction( BaseForm.PostUpdateAction.VIEW);            
            dialog.setVisible( true);
            return dialog;
        }       
    }
}
