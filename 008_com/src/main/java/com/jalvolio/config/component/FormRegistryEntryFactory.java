/*
 * Builds a CustomFormRegistryEntry from configuration. The clone-of class name is required, while
 * the selection expression, name, group order and implementation are optional. The business object
 * definition comes from the factory's reference string.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.CustomFormRegistryEntry;
import com.jalvolio.ui.app.FormRegistryEntry;

/**
 * <p>
 * Factory used to create custom FormRegistryEntry instances from configuration.
 * </p>
 */
public class FormRegistryEntryFactory extends ConfigurableFactory
{
    FormRegistryEntryFactory(String ref)
    {
        super("formRegistryEntry", ref);
    }

    /**
     * @see ConfigurableFactory#createInstance(Object)
     */
    @Override
    public Configurable createInstance(Object parent)
    {
        String cloneOfClassName = (String) getValue(FormRegistryEntry.CLONE_OF);
        // A missing clone-of aborts creation with an RMRuntimeException naming the reference.
        if (cloneOfClassName == null)
        {
            throw new RMRuntimeException("Clone-of can't be null for customer-added forms (" + getRef() + ")!");
        }
        
        Expression selectionExpression = (Expression) getValue(FormRegistryEntry.SELECTION_EXPRESSION);

        String impl = (String) getValue(FormRegistryEntry.IMPLEMENTATION);
        String name = (String) getValue(FormRegistryEntry.NAME);
        String groupOrder = (String) getValue(FormRegistryEntry.GROUP_ORDER);

        // The owning business object definition is derived from the reference string, not from a
        // configured value.
        BusinessObjectDefinition<? extends Persistent> bod =
            AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
        CustomFormRegistryEntry formRegistryEntry =
            new CustomFormRegistryEntry(bod, getRef(), cloneOfClassName, selectionExpression, name, groupOrder);
        // The implementation is set only when non-blank.
        if (impl != null && impl.trim().length() > 0)
        {
            formRegistryEntry.setImplementation(impl);
        }
        
        return formRegistryEntry;
    }
}
