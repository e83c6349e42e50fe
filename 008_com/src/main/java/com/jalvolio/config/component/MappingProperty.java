/*
 * Defines the mapping property of an attribute definition and builds its editing control from the
 * attribute's mapping type. Unmapped attributes get a read-only text field. Directly mapped
 * attributes get a select of table columns not yet mapped by any attribute of the same business
 * object. Any other type gets an editable text field.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.servlet.RequestContext;

import java.util.ArrayList;
import java.util.List;

public class MappingProperty extends StringProperty {
   public MappingProperty() {
      super("attribute", "mapping");
   }
   
   @Override
   public FormControl createControl(Group group, Configurable configurable) {
      // The configurable must be an AttributeDefinition or the cast throws ClassCastException.
      AttributeDefinition attribute = (AttributeDefinition)configurable;
      return createControl(attribute.getDeclaredBy(), attribute.getMappingType());
   }
   
   public static FormControl createControl(BusinessObjectDefinition<? extends Persistent> bod, MappingType mappingType) {
      FormControl ctrl = null;
      if (mappingType == MappingType.UNMAPPED) {
         ctrl = new TextFieldControl(Message.MAPPING, false);
         ctrl.setEditable(false);
      } else if (mappingType == MappingType.DIRECT) {
         SelectControl select = new SelectControl(Message.MAPPING, false);
         if (RequestContext.getInstance().getInternetExplorerVersion() >= 11){
            select.setWidth(null); //get natural extent
         }
         // Collects the mapped column names of every attribute definition of the business object,
         // including the one being edited, so its own current column is not offered either.
         List<String> columnNamesInUse = new ArrayList<String>();
         for (Attribute attr : bod.getAttributes()) {
            if (attr instanceof AttributeDefinition) {
               for (String mappedColumnName : ((AttributeDefinition)attr).getMappedColumnNames()) {
                  columnNamesInUse.add(mappedColumnName);
               }
            }
         }
         
         TableDefinition table = MetadataManager.getInstance().getTable(bod.getTableMapping());
         int numColumns = table.getColumnCount();
         for (int i = 0; i < numColumns; i++) {
            // Table column names are lowercased before the lookup, so a mapped name "cust_id"
            // hides column "CUST_ID"; the option keeps the table's original case.
            if (!columnNamesInUse.contains(table.getColumn(i).getName().toLowerCase())) {
               select.addOption(table.getColumn(i).getName());
            }
         }
         ctrl = select;
      } else {
         // Mapping types other than unmapped and direct get a text field with no editability
         // change.
         ctrl = new TextFieldControl(Message.MAPPING, false);
      }
      return ctrl;
   }
}
