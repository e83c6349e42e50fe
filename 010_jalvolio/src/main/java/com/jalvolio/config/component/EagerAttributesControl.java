/*
 * List control labelled for eager attributes, with each entry edited by an AttributeListEditor
 * built for the given business object.
 */
package com.jalvolio.config.component;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.ListControl;

class EagerAttributesControl extends ListControl
{
    EagerAttributesControl(BusinessObjectDefinition<? extends Persistent> bod)
    {
        super(Message.EAGER_ATTRIBUTES, new AttributeListEditor(bod, Message.ATTRIBUTE));
    }
}
