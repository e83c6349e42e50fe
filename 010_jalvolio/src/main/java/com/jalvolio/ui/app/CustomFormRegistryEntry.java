/*
 * Registers a user-made copy of a form. The entry stores the name of the class it clones under
 * CLONE_OF, marks itself and every form it creates as non-base, and loads the cloned class by name
 * when a form is instantiated.
 */
package com.jalvolio.ui.app;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.util.ClassUtil;

public class CustomFormRegistryEntry extends FormRegistryEntry {

    public CustomFormRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod, String ref, String cloneOfClassName,
                                   Expression selectionExpression, String name, String groupOrder) {
        super(bod, ref, selectionExpression, name, null, groupOrder);
        setString(CLONE_OF, cloneOfClassName);
        setBase(false);
    }

    @Override
    public BaseForm createForm() {
        // The superclass builds the form from the class returned by getFormClassToInstantiate, so
        // the result is an instance of the cloned class.
        BaseForm form = super.createForm();
        form.setBase(false);
        return form;
    }

    @Override
    protected Class<? extends BaseForm> getFormClassToInstantiate() {
        try {
            // A class name that cannot be loaded surfaces as an RMRuntimeException that wraps the
            // ClassNotFoundException.
            return (Class<? extends BaseForm>) Class.forName(getString(CLONE_OF));
        }
        catch (ClassNotFoundException e) {
            throw new RMRuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return ClassUtil.getSimpleName(getRef());
    }
}
