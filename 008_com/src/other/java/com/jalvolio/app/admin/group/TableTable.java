/*
 * Lists the table registry entries of one business object in a configurable admin table: the
 * object's base entries first, then those the group added. Only the selection expression and the
 * name can be edited. Tracking entries are filtered to table and table-registry-entry components
 * whose ref is the object's ref or lies under it. Cascade and revert trackings are tied to that
 * same ref, so the two views line up.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.misc.Spacer;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Row;

/**
 * TableTable represents the table for viewing tables registered for a business object.
 */
class TableTable extends ConfigurableTable {
    
    private BusinessObjectDefinition<? extends Persistent> _bod;

    /**
     * @param root the tree node
     * @param group the group
     * @param bod the business object definition
     */
    TableTable(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        super(root, group, Message.TABLE, "table", true);
        _bod = bod;
        // Compares the class name as a string. For that class, a red legacy note row is inserted
        // at index 0, above the table rows.
        if (bod.getClassName().equals("com.jalvolio.model.finance.LineItem")) {
            BaseLabel label = new NoteLabel(MessageAdministration.THESE_CONFIGURATION_ARE_FOR_LEGACY_PURPOSE); 
            label.setForeground(BaseColor.DEFAULT_RED);
            Row row = new Row();
            row.add(new Spacer(5));
            row.add(label);
            add(row, 0);
        }
        // Base entries are added before the group's own. Nothing removes an entry that appears in
        // both lists.
        List<Configurable> configurableObjects = new ArrayList<Configurable>();
        for (TableRegistryEntry tableRegistryEntry : bod.getTableRegistry()) {
            configurableObjects.add(tableRegistryEntry);
        }
        
        for (TableRegistryEntry tableRegistryEntry : group.getTableRegistryEntries(bod)) {
            configurableObjects.add(tableRegistryEntry);
        }
        setConfigurableObjects(configurableObjects);
    }
    
    @Override
	protected Expression getTrackingExpression() {
		// Groups as component type in the list AND (property name in the editable names OR
		// category in the tracking categories).
		Expression trackingExpression =	ConfigurationTracking.COMPONENT_TYPE.isContainedIn(getComponentTypeNamesForTracking()).and(
				ConfigurationTracking.PROP_NAME.isContainedIn(getPropertyNames()).or(
				ConfigurationTracking.CATEGORY.isContainedIn(getTrackingCategories())));
		// Requires the ref to equal the object's ref or start with it plus a dot. For ref "X", "X"
		// and "X.t1" match but "XY" does not, which a bare prefix test would also accept.
		if(_bod != null) {
			trackingExpression = trackingExpression.and(ConfigurationTracking.REF.isEqualTo(
					_bod.getRef()).
					or(ConfigurationTracking.REF.startsWith(_bod.getRef() + ".")));
		}
		
		return trackingExpression;	     
	}
	
	/**
	 * Both component types a registry entry's changes may be tracked under.
	 */
	private List<String> getComponentTypeNamesForTracking() {
		List<String> componentTypes = new ArrayList<String>();
		componentTypes.add("tableRegistryEntry");
		componentTypes.add(getComponentTypeNameForTracking());
		return componentTypes;
	}

    @Override
    protected TableRow createRow(int row, Configurable configurable, List<ConfigurableProperty> properties) {
                
        return super.createRow(row, configurable, properties);
    }

    /**
     * @see com.jalvolio.app.admin.group.ConfigurableTable#getEditableProperties()
     */
    @Override
    protected List<ConfigurableProperty> getEditableProperties() {
        // Editable properties are the selection expression and then the name.
        List<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(TableRegistryEntry.SELECTION_EXPRESSION);
        properties.add(TableRegistryEntry.NAME);
        return properties;
    }

    /**
     * @see com.jalvolio.app.admin.group.ConfigurableTable#getRevertPrompt()
     */
    @Override
    protected Message getRevertPrompt() {
        return Message.REVERT_SELECTION_CRITERIA_I_E_THE_WHEN_TO_USE_CRITERIA_ONLY;
    }

    /**
     * @see com.jalvolio.app.admin.group.ConfigurableTable#getRevertRecursivelyPrompt()
     */
    @Override
    protected Message getRevertRecursivelyPrompt() {
        return Message.REVERT_ALL_TABLES_BACK_TO_THEIR_BASE_CONFIGURATION_DELETES_ANY_TABLES_YOU_HAVE_ADDED;
    }

    @Override
	protected String getComponentTypeNameForTracking() {
		return "table";
	}

	@Override
	protected String getFieldNameForTracking() {
		// Untranslated text, so the stored field name does not depend on the user's language.
		return MessageAdministration.TABLES.getUnTranslatedText();
	}

	@Override
	protected String getRefForCascadeTracking() {
		// Without a definition, the ref comes from the superclass.
		if(_bod != null ) {
			return _bod.getRef();
		} else {
			return super.getRefForCascadeTracking();
		}
	}

	@Override
	protected ConfigurationTracking createTrackingForRevert(
			String trackingCategory) {
		ConfigurationTracking tracking = super
				.createTrackingForRevert(trackingCategory);

		// The revert tracking gets the object's ref, so getTrackingExpression's ref filter finds
		// it again.
		if (_bod != null) {
			tracking.setRef(_bod.getRef());
		}

		return tracking;
	}
}
