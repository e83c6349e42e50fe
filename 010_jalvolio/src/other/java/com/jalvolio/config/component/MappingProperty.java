/*
 * Configures the column mapping of an attribute. The control depends on the mapping type: a
 * read-only text field when unmapped, a select of free table columns for a direct mapping, and an
 * editable text field otherwise.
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

public class MappingProperty
extends StringProperty
{
	public MappingProperty()
	{
		super("attribute", "mapping");
	}
	

	public FormControl createControl(Group group, Configurable configurable)
	{
		AttributeDefinition attribute = (AttributeDefinition)configurable;
		// The current mapping type and declaring business object of the attribute decide which
		// kind of control is built.
		return createControl(attribute.getDeclaredBy(), attribute.getMappingType());
	}
	
	
	public static FormControl createControl(BusinessObjectDefinition<? extends Persistent> bod, MappingType mappingType)
	{
		FormControl ctrl = null;
		
		if(mappingType == MappingType.UNMAPPED) {
			ctrl = new TextFieldControl(Message.MAPPING, false);
			ctrl.setEditable(false);
		} else if(mappingType == MappingType.DIRECT) {
			SelectControl select = new SelectControl(Message.MAPPING, false);
			// Internet Explorer 10 or later gets the select width cleared.
			if(RequestContext.getInstance().isInternetExplorer10OrGreater()) {
				select.setWidth(null);
			}
			// Collects every column already mapped by any attribute of the business object, so the
			// select offers only columns still free.
			List<String> columnNamesInUse = new ArrayList<String>();
			for(Attribute attr : bod.getAttributes()) {
				if(attr instanceof AttributeDefinition) {
					for(String mappedColumnName : ((AttributeDefinition)attr).getMappedColumnNames()) {
						columnNamesInUse.add(mappedColumnName);
					}
				}
			}
			TableDefinition table = MetadataManager.getInstance().getTable(bod.getTableMapping());
			int numColumns = table.getColumnCount();
			for(int i = 0; i < numColumns; i++) {
				// The table column name is lowercased for the lookup in the in-use list, but the
				// option keeps the column's original spelling.
				if(!columnNamesInUse.contains(table.getColumn(i).getName().toLowerCase())) {
					select.addOption(table.getColumn(i).getName());
				}
			}
			
			ctrl = select;
		} else {
			// Derived, many-to-one, one-to-many and any other type get an editable free-text
			// mapping.
			ctrl = new TextFieldControl(Message.MAPPING, false);
		}
		
		return ctrl;
	}
	
}
