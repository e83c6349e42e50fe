/*
 * Offers one shared instance that forwards form registrations to the FormManager of each business
 * object definition: forms chosen by a selection expression, named forms, and named forms under a
 * custom name. It keeps no state of its own, so each call passes straight through to the
 * definition's manager.
 */
package com.jalvolio.app.registry;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.form.BaseForm;

public class FormRegistry {

    /**
     * Created eagerly when the class loads; the private constructor means callers reach it only
     * through getInstance.
     */
    private static final FormRegistry s_instance = new FormRegistry();
    
    private FormRegistry()
    {
    }
    
    public static FormRegistry getInstance()
    {
        return s_instance;
    }
    
    public void registerForm(BusinessObjectDefinition<? extends Persistent> bod, Expression selectionExpression, Class<? extends BaseForm> formClass)
	{
		FormManager.getFormManager(bod).registerForm(selectionExpression, formClass);
	}
    
	public void registerNamedForm(BusinessObjectDefinition<? extends Persistent> bod, Class<? extends BaseForm> formClass)
	{
		FormManager.getFormManager(bod).registerNamedForm(formClass);
	}
	
	public void registerNamedForm(BusinessObjectDefinition<? extends Persistent> bod, Class<? extends BaseForm> formClass, String customFormName)
	{
		FormManager.getFormManager(bod).registerNamedForm(formClass, customFormName);
	}

}
