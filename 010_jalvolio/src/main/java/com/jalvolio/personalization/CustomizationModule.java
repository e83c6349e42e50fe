/*
 * Module holding the table customization screen for one business object definition. It keeps the
 * definition and passes it to the single customization sub-module it creates, which builds the
 * tree and its content.
 */
package com.jalvolio.personalization;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.SelectableComponent;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;

import java.util.ArrayList;
import java.util.List;

public class CustomizationModule extends ModuleWithSubModules
{
   private BusinessObjectDefinition<? extends Persistent> _bod;

   public CustomizationModule(BusinessObjectDefinition<? extends Persistent> bod)
   {
      // The same message serves as both module texts, and "table" names the icon shared with the
      // sub-module and its tree root.
      super(Message.CUSTOMIZE_TABLE,Message.CUSTOMIZE_TABLE,"table",250);

      _bod = bod;
   }

   protected List<SubModule> createSubModules()
   {
      // A fresh list holding exactly one CustomizationSubModule is built on each call, each time
      // bound to this module and its stored definition.
      List<SubModule> subModules = new ArrayList<SubModule>();

      CustomizationSubModule customizationSubModule = new CustomizationSubModule(this,_bod);
      subModules.add(customizationSubModule);

      return subModules;
   }

   public String getLegacyCode()
   {
      return null;
   }

   public void setSelectionLabel(SelectableComponent component,Message label)
   {
      //unused
   }
}
