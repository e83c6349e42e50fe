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
 * Used to display non-editable objects, such as a Persistent object that a property in another persistent object links to
 */
public class DrillTarget extends Hyperlink implements BaseActionListener
{
	private static final Logger s_log = Logger.getLogger(DrillTarget.class.getName());

	private Attribute _attribute;
	private Persistent _target;
	/* _nullText - displayed when the target is null - as with null Persistent links */
	private Message _nullText = Message.NONE;

	/** Construct a drill target with no referring attribute - drilling goes to the target itself */
	public DrillTarget()
	{
		this(null);
	}

	/**
	 * Construct a drill target using the specified attribute - the target's value for the
	 * specified attribute is the object that is drilled to
	 */
	public DrillTarget(Attribute attribute)
	{
		super(Message.NONE);
		_attribute = attribute;
		// Disabled until a target is set; the setEnabled override keeps it disabled while the
		// target is null.
		setEnabled(false);
		setLineWrap(true);
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (_target == null)
			throw new RMRuntimeException(); // the button should be disabled if the target is null, so we shouldn't end up here

		Persistent objectToDrillTo = _target;

		// With an attribute, the link drills to the object that attribute refers to in the target,
		// not to the target itself.
		if (_attribute != null)
		{
			objectToDrillTo = (Persistent)_target.getValue(_attribute);
			if (objectToDrillTo == null)
				return; // the attribute refers to no object, so there is nothing to drill to
		}

		try
		{
			// The object to drill to is not null here; a missing object is reported in a dialog.
			Application.getInstance().drillTo(objectToDrillTo.getDefinition(), objectToDrillTo.getIdentifier());
		}
		catch (NoSuchObjectException e2)
		{
			new ErrorDialog(e2).setVisible(true);
		}
	}

	/**
	 * Sets the target of this link.  The target must be a Persistent object that we can drill to.
	 * The target's string form will be displayed as this component.
	 *
	 * If null is passed in as an argument the link will be disabled.
	 *
	 * @param target the target object of this link
	 */
	public void setTarget(Object target)
	{
		setTarget(target,null);
	}

	/**
	 * Sets the target of this link.  The target must be a Persistent object that we can drill to.
	 * The given text, or the target's string form if the text is null, will be displayed as this component.
	 *
	 * If null is passed in as an argument the link will be disabled.
	 *
	 * @param target the target object of this link
	 * @param text the text to display for the target
	 */
	public void setTarget(Object target, String text)
	{
		if (text == null && target != null)
		{
			try
			{
				// If toString fails, the failure is logged and its text is shown instead, so
				// building the link does not stop.
				text = target.toString();
			}
			catch (Throwable t)
			{
				s_log.error(t);
				text = t + "";
			}
		}

		// Only Persistent targets can be drilled to, so any other type fails at once rather than
		// later on click.
		if (target != null && !(target instanceof Persistent))
		{
			throw new RMRuntimeException("View mode component set on " + this + " is a DrillTarget but the " +
				"last value set was not a Persistent object, it was a " + target.getClass().getName() + ": " + target);
		}

		_target = (Persistent)target;

		if (_target == null)
		{
			// A null target shows the configured null text and stays disabled.
			setText(_nullText);
			setEnabled(false);
		}
		else
		{
			setText(new Message(text));
			setEnabled(true);
		}
	}

	/**
	 * Sets the text to be displayed when the target is null.
	 */
	void setNullText(Message nullText)
	{
		_nullText = nullText;
	}

	/**
	 * A DrillTarget stays disabled while the target is null; otherwise the requested state is applied.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		if (_target == null)
			super.setEnabled(false);
		else
			super.setEnabled(enabled);
	}

	protected Persistent getTarget()
	{
		return _target;
	}
}
