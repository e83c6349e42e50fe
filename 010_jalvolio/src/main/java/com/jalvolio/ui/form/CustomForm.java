/*
 * A form that adds nothing to BaseForm and is built from a business-object definition alone.
 */
package com.jalvolio.ui.form;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class CustomForm extends BaseForm {

    public CustomForm(BusinessObjectDefinition<? extends Persistent> bod) {
        super(bod);
    }

}
