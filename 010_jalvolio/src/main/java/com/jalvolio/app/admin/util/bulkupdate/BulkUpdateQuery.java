/*
 * Describes a configurable bulk update query: a named object whose type, where expression, what
 * expression and ignore-logical-deletes flag are all stored through the ConfigurableObject
 * property accessors. A class-wide cache maps each ref to its query. The first call to addQuery or
 * getQueries fills that cache by reading the administrator role's stored properties for this
 * component type and building one object per ref. Both methods are synchronized, so the lazy load
 * and later changes to the map run one at a time.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.config.component.TypeProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BulkUpdateQuery extends ConfigurableObject {

    private static final Logger s_log = Logger.getLogger(BulkUpdateQuery.class.getName());

    /**
     * Component type key shared by every property below and by the database filter in the reload,
     * so stored rows and these properties line up.
     */
    public static final String COMPONENT_TYPE = "bulkQuery";

    public static final ConfigurableProperty TYPE = new TypeProperty(COMPONENT_TYPE, "type");

    public static final ConfigurableProperty NAME = new MessageProperty(COMPONENT_TYPE, "name");

    public static final ConfigurableProperty IGNORE_LOGICAL_DELETES =
            new BooleanProperty(COMPONENT_TYPE, "ignoreLogicalDeletes", false);

    public static final ConfigurableProperty WHERE =
        new ExpressionProperty(COMPONENT_TYPE, "where", AttributeSelectionMode.QUERY_MODE);

    public static final ConfigurableProperty WHAT =
        new ExpressionProperty(COMPONENT_TYPE, "what", AttributeSelectionMode.QUERY_MODE);

    /**
     * Null until the first synchronized access loads it; keyed by ref, so a query put with an
     * existing ref replaces the earlier one.
     */
    private static HashMap<String, BulkUpdateQuery> _queriesByRef;

    public BulkUpdateQuery(String ref) {
        super(COMPONENT_TYPE, ref);
        setBase(false);
    }

    public static synchronized void addQuery(BulkUpdateQuery query) {
        // Loading first ensures an added query goes into the full cache instead of being
        // overwritten when a later first access builds the map.
        if (_queriesByRef == null) {
            reloadBulkUpdateQueries();
        }
        _queriesByRef.put(query.getRef(), query);
    }

    public static synchronized List<BulkUpdateQuery> getQueries() {
        if (_queriesByRef == null) {
            reloadBulkUpdateQueries();
        }
        // Returns a new list, so callers can change it without touching the cache; its order
        // follows the HashMap and is not fixed.
        return new ArrayList<BulkUpdateQuery>(_queriesByRef.values());
    }

    // Builds the queries from the administrator's configured properties, grouped by ref.
    private static void reloadBulkUpdateQueries() {
        Role administratorRole = GroupManager.getInstance().getRole("Roles.Root.Administrator");
        ObjectList<AdfConfiguredProperty> configuredProperties  =
                AdfConfiguredProperty.select().where(
                    AdfConfiguredProperty.group().id().isEqualTo(administratorRole.getId()).
                        and(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo(COMPONENT_TYPE))).execute();
        HashMap<String, ConfigurableFactory> factoriesByRef = new HashMap<String, ConfigurableFactory>();
        // Groups rows by ref: the first row for a ref creates its factory, and every row, that
        // first one included, is set on it; rows for refs a, a, b give two factories, the first
        // holding two properties.
        for (AdfConfiguredProperty property : configuredProperties) {
            String ref = property.getRef();
            ConfigurableFactory factory = factoriesByRef.get(ref);
            if (factory == null) {
                factory = ConfigurableFactory.getFactory(property.getComponentType(), ref);
                factoriesByRef.put(ref, factory);
            }
            factory.setProperty(property);
        }
        _queriesByRef = new HashMap<String, BulkUpdateQuery>();
        for (ConfigurableFactory factory : factoriesByRef.values()) {
            Configurable configurable = null;
            // A factory that fails to build is logged with only the exception message and skipped,
            // so one broken configuration does not stop the others loading.
            try {
                configurable = factory.newInstance(null);
            } catch (Throwable t) {
                s_log.error(t.getMessage());
                continue;
            }
            // The cast relies on the factory for this component type producing BulkUpdateQuery
            // instances, and the key is the ref the built object reports.
            _queriesByRef.put(configurable.getRef(), (BulkUpdateQuery) configurable);
        }
    }

    public void setName(Message name) {
        setMessage(NAME, name);
    }

    public Message getName() {
        Message name = getMessage(NAME);
        // Falls back to the undefined message so getName, and toString through it, never returns
        // null.
        if (name == null) {
            name = Message.UNDEFINED;
        }
        return name;
    }

    public Expression getWhere() {
        return (Expression) getValue(WHERE);
    }

    public void setWhere(Expression where) {
        setValue(WHERE, where);
    }

    public Expression getWhat() {
        return (Expression) getValue(WHAT);
    }

    public void setWhat(Expression what) {
        setValue(WHAT, what);
    }

    @Override
    public String toString() {
        // Uses the untranslated text, so the string does not change with the current locale.
        return getName().getUnTranslatedText();
    }

    public Type getType() {
        return (Type) getValue(TYPE);
    }

    public void setType(Type type) {
        setValue(TYPE, type);
    }

    public void setIgnoreLogicalDeletes(boolean ignoreLogicalDeletes) {
        setValue(IGNORE_LOGICAL_DELETES, ignoreLogicalDeletes);
    }

    public boolean getIgnoreLogicalDeletes() {
        return getBoolean(IGNORE_LOGICAL_DELETES);
    }
}
