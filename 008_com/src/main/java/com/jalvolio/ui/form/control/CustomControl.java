package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.util.ClassUtil;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * Control of type CUSTOM: shows the component whose class its implementation property names. When
 * that component is a FormControl, the value is read and written through it.
 */
public class CustomControl extends FormControl
{
	private Component _custom;

	public CustomControl()
	{
		// The column holds the custom component, so setImplementation can swap it without
		// replacing the control's own component.
		super(ControlType.CUSTOM, new Column(), null, false);
		// This calls super.setMode because this class's setMode only passes the mode on to the
		// custom component, and there is none yet.
		super.setMode(FormMode.EDIT);
	}

	/**
	 * Replaces the shown component by a new instance of the named class.
	 */
	public void setImplementation(String impl)
	{
		super.setImplementation(impl);
		// The old component goes first, so a null name leaves the column empty and the value reads
		// as null.
		getControl().removeAll();
		_custom = null;
		if (impl != null)
		{
			try
			{
				_custom = (Component)ClassUtil.newInstance(impl);
			}
			catch (RMException e)
			{
				// The checked failure is wrapped so that setImplementation needs no throws clause.
				throw new RMRuntimeException(e);
			}
			getControl().add(_custom);
		}
	}

	protected void setControlValue(Object value)
	{
		// A component that is not a FormControl has no value here: set values are dropped and
		// getControlValue gives null.
		if (_custom instanceof FormControl)
		{
			((FormControl)_custom).setValue(value);
		}
	}

	protected Object getControlValue()
	{
		if (_custom instanceof FormControl)
		{
			return ((FormControl)_custom).getValue();
		}
		return null;
	}

	public void setMode(FormMode mode)
	{
		if (_custom instanceof FormControl)
		{
			((FormControl)_custom).setMode(mode);
		}
	}

	/**
	 * Width is ignored; the custom component keeps its own.
	 */
	public void setWidth(Extent width)
	{
	}

	public Extent getWidth()
	{
		return null;
	}
}
