package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.misc.Hyperlink;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Hyperlink that opens the target object, or its value for the given attribute, in the
 * application.
 */
public class DrillTarget extends Hyperlink implements BaseActionListener {

	private static final Logger s_log = Logger.getLogger(DrillTarget.class.getName());
	
	private Attribute _attribute;
	private Persistent _target;
	private Message _nullText = Message.NONE;
	
	public DrillTarget() {
		this(null);
	}
	
	public DrillTarget(Attribute attribute) {
		//text is replaced once a target is set
		super(Message.NONE);
		_attribute = attribute;
		// The link starts disabled and only becomes clickable once a Persistent target is set.
		setEnabled(false);
		setLineWrap(false);
		addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e) {
		if (_target == null) {
			throw new RMRuntimeException();
		}
		Persistent objectToDrillTo = _target;
		//if no attribute specified, then drill to whole object, else get child object
		if (_attribute != null) {
			// The attribute value is cast to Persistent, so the attribute must refer to an object.
			objectToDrillTo = (Persistent) _target.getValue(_attribute);
			if (objectToDrillTo == null) {
				return; // the attribute refers to no object, so there is nothing to drill to
			}
		}
		try {
            Application.getInstance().drillTo(objectToDrillTo.getDefinition(), objectToDrillTo.getIdentifier());
        }
        catch (NoSuchObjectException nsoe) {
            new ErrorDialog(nsoe).setVisible(true);
        }
	}
	
	public void setTarget(Object target) {
		setTarget(target, null);
	}
	
	public void setTarget(Object target, String text) {
		//set text based on contents if not specified
		if (text == null && target != null) {
			// A failing toString is logged and its exception text is shown instead, so setting the
			// target does not fail on it.
			try {
				text = target.toString();
			}
			catch (Throwable t) {
				s_log.error(t);
				text = "" + t;
			}
		}
		if (target != null && !(target instanceof Persistent)) {
			throw new RMRuntimeException("View mode component set on " + this + " is a DrillTarget but the " +
					"last value set was not a Persistent object, it was a " + target.getClass().getName() + ": " + target);
		}
		_target = (Persistent) target;
		//enable the link only when a target is set
		if (_target == null) {
			setText(_nullText);
			setEnabled(false);
		}
		else {
			setText(new Message(text));
			setEnabled(true);
		}
	}
	
	void setNullText(Message nullText) {
		_nullText = nullText;
	}
	
	/**
	 * A link with no target stays disabled whatever is requested.
	 */
	public void setEnabled(boolean enabled) {
		if (_target == null) {
			super.setEnabled(false);
		}
		else {
			super.setEnabled(enabled);
		}
	}

	protected Persistent getTarget() {
		return _target;
	}
	
}
