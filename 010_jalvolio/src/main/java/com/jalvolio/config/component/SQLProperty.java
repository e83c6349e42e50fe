/*
 * Stores an SQL text as a string property edited in a text area and builds its SQLControl editor.
 * The editor starts from an empty pseudo business object definition, and its attribute tree lists
 * non-collection attributes plus runtime parameters; the constructor flag decides whether the Test
 * button stays visible.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.PseudoBusinessObjectDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;

public class SQLProperty extends StringProperty
{
	private boolean _showTest;
	
	public SQLProperty(String componentType, boolean showTest)
	{
		super(componentType, "sql", ControlType.TEXT_AREA);
		_showTest = showTest;
	}
	
	public FormControl createControl(Group group, Configurable configurable)
	{
		// The cast requires the component factory to return the default child factory, because
		// only that type offers the switch for exposing runtime parameters.
		DefaultAttributeTreeNodeChildFactory childFactory = (DefaultAttributeTreeNodeChildFactory)ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS);
		childFactory.setExposeRuntimeParametersAsAttributes(true);
		return new SQLControl(new PseudoBusinessObjectDefinition(), childFactory, _showTest);
	}
}
