/*
 * Builds a tab tied to a business-object definition whose content is made from the object of one
 * attached form. The form is set once through setForm and read back through getForm. The
 * base-class hook createContent passes that form's current object to the subclass's
 * createContent(Persistent). Subclasses also supply setObject to refresh for a new object. The tab
 * is always stateful, and its label defaults to the definition's plural.
 */
package com.jalvolio.ui.form;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.tab.BaseTab;

import nextapp.echo2.app.Component;

abstract class AbstractFormTab extends BaseTab {

   private BaseForm _form;

   AbstractFormTab(BusinessObjectDefinition<? extends Persistent> bod) {
      this(bod, bod.getPlural());
   }

   AbstractFormTab(BusinessObjectDefinition<? extends Persistent> bod, Message label) {
      super(bod);
      setLabel(label);
      setStateful(true);
   }

   /**
    * Only one form may ever be attached: a second call throws, even when it passes the same form.
    */
   public void setForm(BaseForm form) {
      if (_form != null) {
         throw new RMRuntimeException();
      }
      _form = form;
   }

   public BaseForm getForm() {
      if (_form == null) {
         throw new RMRuntimeException("form is null!");
      }
      return _form;
   }

   @Override
   protected Component createContent() {
      return createContent(_form.getObject());
   }

   protected abstract Component createContent(Persistent object);

   public abstract void setObject(Persistent object);
}
