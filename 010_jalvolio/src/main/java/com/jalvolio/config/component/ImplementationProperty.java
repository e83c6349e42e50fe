package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;

import java.util.List;

/**
 * <code>ImplementationProperty</code> is a base class for configurable
 * properties that represent BeanShell implementations within the system
 * (e.g. event handlers).
 *
 */

public class ImplementationProperty
extends StringProperty
{
	private Message _instructions;
	private ImplementationValidator _validator;
	
	/**
	 * Constructs a new <code>ImplementationProperty</code>.
	 *
	 * @param componentType the component type
	 * @param name the property name
	 * @param instructions the instructions for the implementation
	 * @param validator the <code>ImplementationValidator</code> used
	 * to validate new implementations
	 */
	
	public ImplementationProperty(String componentType, String name, Message instructions, ImplementationValidator validator)
	{
		this(componentType, name, instructions, validator, Message.IMPLEMENTATION);
	}
	
	
	/**
	 * Constructs a new <code>ImplementationProperty</code>.
	 *
	 * @param componentType the component type
	 * @param name the property name
	 * @param instructions the instructions for the implementation
	 * @param validator the <code>ImplementationValidator</code> used
	 * to validate new implementations
	 * @param label the user-visible label for the property
	 */
	
	public ImplementationProperty(String componentType, String name, Message instructions, ImplementationValidator validator, Message label)
	{
		// Always edited as a text area, because implementations are multi-line code.
		super(componentType, name, label, ControlType.TEXT_AREA);
		
		_instructions = instructions;
		_validator = validator;
	}
	
	
	/**
	 * Create the <code>FormControl</code> for the property.
	 */
	
	public FormControl createControl(Group group, Configurable configurable)
	{
		// The control gets its own minimal form wrapping the group and configurable, and the
		// control label follows this property's label.
		ImplementationControl ctrl = new ImplementationControl(new MyForm(group, configurable), configurable, this);
		ctrl.setLabel(getLabel());
		return ctrl;
	}
	
	
	/**
	 * Returns the instructions for the implementation.
	 */
	
	public Message getInstructions()
	{
		return _instructions;
	}
	
	
	/**
	 * Returns the <code>ImplementationValidator</code> used
	 * to validate new implementations.
	 */
	
	public ImplementationValidator getValidator()
	{
		return _validator;
	}
	
	
	/**
	 * Returns the label as the <code>String</code> representation.
	 */
	
	@Override
	public String toString()
	{
		// The dialog's select field lists properties by this text, so the label must be
		// translatable.
		return getLabel().getTranslatedText();
	}
	
	
	/**
	 * <code>MyForm</code> extends <code>ConfigurableForm</code> to
	 * override its abstract methods for use by an <code>ImplementationControl</code>.
	 */
	
	private static final class MyForm
	extends ConfigurableForm
	{
		/**
		 * Constructs a new <code>MyForm</code>.
		 */
		
		private MyForm(Group group, Configurable configurable)
		{
			// A form with no parent, used only so the control has a group and configurable to work
			// with; the flags are all false.
			super(null, group, configurable, false, false, false, false, false);
		}


		/**
		 * Returns null to indicate no properties are editable.
		 */
		
		@Override
		protected List<? extends ConfigurableProperty> getEditableProperties()
		{
			// The form edits no properties of its own; it only hosts the implementation control.
			return null;
		}


		/**
		 * Throws <code>UnsupportedOperationException</code> to avoid implementation.
		 */
		
		@Override
		protected Message getRevertPrompt()
		{
			throw new UnsupportedOperationException();
		}


		/**
		 * Throws <code>UnsupportedOperationException</code> to avoid implementation.
		 */
		
		@Override
		protected Message getRevertRecursivelyPrompt()
		{
			throw new UnsupportedOperationException();
		}


		/**
		 * Throws <code>UnsupportedOperationException</code> to avoid implementation.
		 */
		
		@Override
		protected void setRef(Configurable configurable)
		{
			throw new UnsupportedOperationException();
		}
	}

}
