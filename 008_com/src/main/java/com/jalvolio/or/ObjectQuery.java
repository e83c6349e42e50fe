package com.jalvolio.or;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ListProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.config.component.OrderByProperty;
import com.jalvolio.config.component.PageSizeProperty;
import com.jalvolio.config.component.PromptConfigurationProperty;
import com.jalvolio.config.component.QueryColumnsProperty;
import com.jalvolio.config.component.SQLProperty;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.util.JDBCUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A query for business objects of one type, run through the persistence service. A query is
 * built in code (<code>bod.select().where(...).orderBy(...)</code>), or from raw SQL or HQL, and
 * is also a configurable component ("query"): the queries shown in a table's query list are
 * configured per group, with a name, a where clause, an order by, a page size and so on. The
 * settings are held as configurable properties, so a query copied from a configured one carries
 * the values in force for the current user.
 * <p>
 * The SQL of a SQL based query may hold prompts, written as <code>[name]</code>. A prompt whose
 * name starts with "@" is a runtime parameter, optionally followed by ".attribute"; the others
 * are filled in by the user.
 *
 * @see ObjectList
 */
public class ObjectQuery<E extends Persistent> extends ConfigurableObject implements ObjectBasedQuery<E>, Exportable {

    /**
     * The component type for this configurable object.
     */
    public static final String COMPONENT_TYPE = "query";

    public static final ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true, MessageAdministration.ALLOWED);

    public static final ConfigurableProperty COLUMNS = new QueryColumnsProperty(COMPONENT_TYPE, "columns");

    /**
     * Marks the query a table shows first.
     */
    public static final ConfigurableProperty DEFAULT = new BooleanProperty(COMPONENT_TYPE, "default", true);

    public static final ConfigurableProperty DISTINCT = new BooleanProperty(COMPONENT_TYPE, "distinct", false);

    /**
     * Lists the query in its table's tree (the tables take only such queries); a query is listed
     * unless set otherwise.
     */
    public static final ConfigurableProperty IS_QUERY_FOLDER = new BooleanProperty(COMPONENT_TYPE, "isQueryFolder", true);

    static {
        IS_QUERY_FOLDER.setDefaultValue(Boolean.TRUE);
    }

    /**
     * The refs of the modules the query is offered in.
     */
    public static final ConfigurableProperty MODULES = new ListProperty(COMPONENT_TYPE, "modules");

    /**
     * The name shown for the query; a query not named is "Undefined".
     */
    public static final ConfigurableProperty NAME = new MessageProperty(COMPONENT_TYPE, "name");

    static {
        NAME.setDefaultValue(Message.UNDEFINED);
    }

    public static final ConfigurableProperty ORDER_BY = new OrderByProperty(COMPONENT_TYPE);

    /**
     * The application account id of the user who saved the query, for personal queries.
     */
    public static final ConfigurableProperty OWNER = new StringProperty(COMPONENT_TYPE, "owner");

    public static final ConfigurableProperty PAGE_SIZE = new PageSizeProperty(COMPONENT_TYPE);

    public static final ConfigurableProperty PROMPT_CONFIG = new PromptConfigurationProperty(COMPONENT_TYPE);

    /**
     * Marks the query that restricts which objects of its type a group may see.
     */
    public static final ConfigurableProperty ROW_LEVEL_SECURITY = new BooleanProperty(COMPONENT_TYPE, "rowLevelSecurity", true);

    public static final ConfigurableProperty SHOW_LOGICAL_DELETES = new BooleanProperty(COMPONENT_TYPE, "showLogicalDeletes", true);

    public static final ConfigurableProperty SHOW_TOTALS = new BooleanProperty(COMPONENT_TYPE, "showTotals", true);

    public static final ConfigurableProperty SQL = new SQLProperty(COMPONENT_TYPE, true);

    /**
     * "object" for a query built from a where clause, "sql" for a SQL based query.
     */
    public static final ConfigurableProperty TYPE = new QueryTypeProperty();

    public static final ConfigurableProperty WHERE = new ExpressionProperty(COMPONENT_TYPE, "where", AttributeSelectionMode.QUERY_MODE);

    /**
     * A prompt in the SQL: a name in square brackets.
     */
    private static final Pattern PROMPT = Pattern.compile("\\[([^\\[\\]]+)\\]");

    private BusinessObjectDefinition<E> _from;

    /**
     * The ref of the configured query this one was copied from.
     */
    private String _origRef;

    private String _hql;

    /**
     * SQL counting the rows of a SQL based query, where the count cannot be derived from it.
     */
    private String _countSQL;

    private int _firstResult = 0;

    /**
     * The group whose configuration granted this query to the user.
     */
    private Group _grantedBy;

    private boolean _transient;

    private boolean _useParameters = true;

    private List<Attribute> _eagerFetchAttributes;

    private boolean _applyDatasetExpression = true;

    private boolean _cacheable;

    private boolean _notCacheable;

    /**
     * Set by the persistence service when order by paths are selected along with the objects.
     */
    private boolean _retrieveOrderByAttributes;

    /**
     * The definition may be given with a wildcard type, as callers holding a definition of
     * unknown type create queries typed by the caller. A query made here or copied is not a base
     * query; a group marks its base queries when they are added to it.
     */
    @SuppressWarnings("unchecked")
    public ObjectQuery(BusinessObjectDefinition<? extends Persistent> from) {
        super(COMPONENT_TYPE);
        setBase(false);
        _from = (BusinessObjectDefinition<E>) from;
    }

    /**
     * Text that starts with "select", ignoring case and leading whitespace, is kept as SQL and
     * makes a SQL based query. Anything else is treated as HQL.
     */
    public ObjectQuery(String hqlOrSql) {
        super(COMPONENT_TYPE);
        setBase(false);
        // The text is lowercased and trimmed before the check, so "  SELECT ..." is SQL. Text
        // starting with "with", a parenthesis or "from" is taken as HQL. hqlOrSql must not be
        // null.
        if (hqlOrSql.toLowerCase().trim().startsWith("select")) {
            setSQL(hqlOrSql);
            // TYPE is set only for SQL. HQL text leaves the default "object".
            setValue(TYPE, "sql");
        } else {
            _hql = hqlOrSql;
        }
    }

    /**
     * The copy takes the values in force for the given query, with new lists for the order by,
     * columns and prompt configurations; the where expression is shared. The copy has no ref.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ObjectQuery(ObjectQuery<E> query) {
        super(COMPONENT_TYPE);
        setBase(false);
        // Values are read with getValue, so inherited and default values become the copy's own.
        // Lists are copied one level deep: the list is new, but its entries are the same objects.
        for (ConfigurableProperty property : ConfigurableProperty.getProperties(COMPONENT_TYPE)) {
            Object value = query.getValue(property);
            if (value instanceof List) {
                value = new ArrayList((List) value);
            }
            setValue(property, value);
        }
        _from = query.getFrom();
        _origRef = query.getOrigRef();
        _hql = query.getHQL();
        _countSQL = query.getCountSQL();
        _firstResult = query.getFirstResult();
        _grantedBy = query.getGrantedBy();
        _transient = query.isTransient();
        _useParameters = query.getUseParameters();
        // A new list, so setEager on the copy leaves the original's eager attributes unchanged.
        if (query.getEagerFetchAttributes() != null) {
            _eagerFetchAttributes = new ArrayList<Attribute>(query.getEagerFetchAttributes());
        }
        _applyDatasetExpression = query.shouldApplyDatasetExpression();
        _cacheable = query.isCacheable();
        _notCacheable = query.isNotCacheable();
        setPersonal(query.isPersonal());
    }

    //*****************************
    // Building the query
    //*****************************

    /**
     * Adds an "AND" where clause to this query; a null clause is ignored.
     *
     * @param where The where clause to add
     * @return This query
     */
    public ObjectQuery<E> where(Expression where) {
        if (where != null) {
            Expression current = getWhere();
            // Each call ANDs onto the current clause: where(a).where(b) gives a and b.
            setWhere((current == null) ? where : current.and(where));
        }
        return this;
    }

    /**
     * Same as {@link #where(Expression)}, for chains such as
     * <code>select().where(a).and(b)</code>.
     */
    public ObjectQuery<E> and(Expression where) {
        return where(where);
    }

    /**
     * Adds an "OR" where clause to this query; a null clause is ignored.
     *
     * @param where The where clause to add
     * @return This query
     */
    public ObjectQuery<E> or(Expression where) {
        if (where != null) {
            Expression current = getWhere();
            // The OR applies to the whole current clause: where(a).and(b).or(c) gives (a and b) or
            // c.
            setWhere((current == null) ? where : current.or(where));
        }
        return this;
    }

    /**
     * Adds the attribute in ascending order to the order by of this query.
     */
    public ObjectQuery<E> orderBy(Attribute attribute) {
        return orderBy(attribute, SortDirection.ASCENDING);
    }

    /**
     * Adds an entry to the order by of this query. The order by list is replaced, not changed, so
     * a list shared with another query stays as it was.
     */
    public ObjectQuery<E> orderBy(Attribute attribute, SortDirection direction) {
        // A new list is built because the current one may be shared with the query this was copied
        // from. Adding in place would change that query too.
        List<OrderBy> orderBy = new ArrayList<OrderBy>();
        if (getOrderBy() != null) {
            orderBy.addAll(getOrderBy());
        }
        orderBy.add(new OrderBy(attribute, direction));
        setOrderBy(orderBy);
        return this;
    }

    /**
     * Adds the given entry to the order by of this query.
     */
    public ObjectQuery<E> orderBy(OrderBy orderBy) {
        return orderBy(orderBy.getAttribute(), orderBy.getDirection());
    }

    /**
     * Creates a copy of the query with the given order by and returns the copy; this query is
     * left as it was.
     */
    public ObjectQuery<E> orderBy(List<OrderBy> orderBy) {
        // Unlike the other orderBy methods, this one returns a different query, so callers must
        // use the result.
        ObjectQuery<E> query = new ObjectQuery<E>(this);
        query.setOrderBy(orderBy);
        return query;
    }

    /**
     * Fetches the given attribute along with the objects instead of on first use.
     */
    public void setEager(Attribute attribute) {
        if (_eagerFetchAttributes == null) {
            _eagerFetchAttributes = new ArrayList<Attribute>();
        }
        // Each attribute is kept once; repeated calls for the same attribute add nothing.
        if (!_eagerFetchAttributes.contains(attribute)) {
            _eagerFetchAttributes.add(attribute);
        }
    }

    //*****************************
    // Running the query
    //*****************************

    /**
     * Runs the query through the persistence service of this thread.
     *
     * @return the objects found; a paged list when a page size is set
     */
    public ObjectList<E> execute() {
        return PersistenceService.getInstance().getObjects(this);
    }

    /**
     * Creates a query that counts the objects this query returns. Paging and order by are left
     * off the count.
     */
    public AttributeQuery createCountQuery() {
        // Precedence: an explicit count SQL first, then a count wrapped around the query's SQL,
        // then a COUNT over the definition.
        if (_countSQL != null) {
            return new AttributeQuery(_countSQL);
        }
        if (getSQL() != null) {
            // Prompts are filled from an empty map, so user prompts become empty text in the
            // counted SQL. Runtime parameters are still resolved.
            return createCountQueryFromSQL(getSQL(new HashMap<String, Object>()));
        }
        // Only the where clause, logical deletes, dataset expression and distinct carry over.
        // First result, page size and order by do not, so the count covers all pages.
        AttributeQuery query = new AttributeQuery(getFrom(), (Attribute) null, AttributeOperator.COUNT);
        query.setShowLogicalDeletes(getShowLogicalDeletes());
        query.setApplyDatasetExpression(_applyDatasetExpression);
        query.where(getWhere());
        query.setDistinct(isDistinct());
        return query;
    }

    /**
     * Creates a query counting the rows the given SQL returns.
     */
    public static AttributeQuery createCountQueryFromSQL(String sql) {
        if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
            return new AttributeQuery(JDBCUtil.getSQLServerCountSQL(sql));
        }
        // "SELECT id FROM T" becomes "SELECT COUNT(*) FROM (SELECT id FROM T) COUNTED". The alias
        // is there because some databases require one on a derived table.
        return new AttributeQuery("SELECT COUNT(*) FROM (" + sql + ") COUNTED");
    }

    /**
     * Creates a query selecting the given attribute of the objects this query returns, with the
     * same where clause, order, paging and settings.
     */
    public AttributeQuery createAttributeQuery(Attribute attribute) {
        AttributeQuery query = new AttributeQuery(getFrom(), attribute);
        query.where(getWhere());
        if (getOrderBy() != null) {
            // The order by list is copied so that changes to the attribute query's order leave
            // this query's order as it was.
            query.setOrderBy(new ArrayList<OrderBy>(getOrderBy()));
        }
        query.setFirstResult(getFirstResult());
        query.setPageSize(getPageSize());
        query.setShowLogicalDeletes(getShowLogicalDeletes());
        query.setApplyDatasetExpression(_applyDatasetExpression);
        query.setDistinct(isDistinct());
        return query;
    }

    //*****************************
    // SQL based queries
    //*****************************

    /**
     * The SQL of a SQL based query, or null for a query built from a where clause.
     */
    public String getSQL() {
        return getString(SQL);
    }

    public void setSQL(String sql) {
        setString(SQL, sql);
    }

    /**
     * Returns the prompts of the SQL, each name once, in the order they first appear.
     */
    public List<QueryPrompt> getPrompts() {
        List<QueryPrompt> prompts = new ArrayList<QueryPrompt>();
        if (getSQL() != null) {
            Map<String, QueryPrompt> promptsByName = new LinkedHashMap<String, QueryPrompt>();
            Matcher matcher = PROMPT.matcher(getSQL());
            while (matcher.find()) {
                String name = matcher.group(1);
                // Repeats are dropped and first appearance sets the order: "[a] [b] [a]" gives a,
                // b.
                if (!promptsByName.containsKey(name)) {
                    promptsByName.put(name, new QueryPrompt(name));
                }
            }
            prompts.addAll(promptsByName.values());
        }
        return prompts;
    }

    /**
     * Returns the SQL with every prompt replaced by its value: runtime parameters are resolved,
     * the others are taken from the given values (a prompt without a value becomes empty text).
     * Dates are written as yyyy-MM-dd, collections as their elements separated by commas, and
     * business objects as their keys.
     */
    public String getSQL(Map<String, Object> promptValues) {
        String sql = getSQL();
        if (sql == null) {
            return null;
        }
        for (QueryPrompt prompt : getPrompts()) {
            String name = prompt.getName();
            Object value;
            if (name.startsWith("@")) {
                // "@user" gives the runtime parameter's value; "@user.id" gives its attribute "id"
                try {
                    value = RuntimeParameter.resolve(name);
                } catch (RMException e) {
                    // Wrapped in an unchecked exception because this method declares none.
                    throw new RMRuntimeException(e);
                }
            } else {
                value = promptValues.get(name);
            }
            // replace substitutes every occurrence of the prompt, so handling each name once is
            // enough. Values go in as bare text, so any quotes must be written in the SQL around
            // the prompt.
            sql = sql.replace("[" + name + "]", toSQLText(value));
        }
        return sql;
    }

    private static String toSQLText(Object value) {
        if (value == null) {
            return "";
        } else if (value instanceof Date) {
            // Only the date is kept, in the default time zone; the time of day is dropped.
            return new SimpleDateFormat("yyyy-MM-dd").format((Date) value);
        } else if (value instanceof Persistent) {
            // The key is written with String.valueOf, so a null key becomes "null".
            return String.valueOf(((Persistent) value).getPrimaryKey());
        } else if (value instanceof Collection) {
            StringBuilder sb = new StringBuilder();
            for (Iterator<?> i = ((Collection<?>) value).iterator(); i.hasNext();) {
                // Elements are converted recursively, so nested collections are flattened. [3, 7]
                // gives "3,7", and a null element leaves an empty slot, as in "3,,7".
                sb.append(toSQLText(i.next()));
                if (i.hasNext()) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        return value.toString();
    }

    public String getCountSQL() {
        return _countSQL;
    }

    public void setCountSQL(String countSQL) {
        _countSQL = countSQL;
    }

    public String getHQL() {
        return _hql;
    }

    public void setHQL(String hql) {
        _hql = hql;
    }

    @SuppressWarnings("unchecked")
    public List<QueryColumn> getColumns() {
        return (List<QueryColumn>) getValue(COLUMNS);
    }

    public void setColumns(List<QueryColumn> columns) {
        setValue(COLUMNS, columns);
    }

    /**
     * Never null; an empty list when no prompt is configured.
     */
    @SuppressWarnings("unchecked")
    public List<PromptConfiguration> getPromptConfigurations() {
        List<PromptConfiguration> promptConfigurations = (List<PromptConfiguration>) getValue(PROMPT_CONFIG);
        // The empty list is new on each call and not stored. Adding to it configures nothing; use
        // setPromptConfigurations instead.
        if (promptConfigurations == null) {
            promptConfigurations = new ArrayList<PromptConfiguration>();
        }
        return promptConfigurations;
    }

    public void setPromptConfigurations(List<PromptConfiguration> promptConfigurations) {
        setValue(PROMPT_CONFIG, promptConfigurations);
    }

    //*****************************
    // ObjectBasedQuery interface
    //*****************************

    public BusinessObjectDefinition<E> getFrom() {
        return _from;
    }

    @SuppressWarnings("unchecked")
    public void setFrom(BusinessObjectDefinition<? extends Persistent> from) {
        _from = (BusinessObjectDefinition<E>) from;
    }

    public Expression getWhere() {
        return (Expression) getValue(WHERE);
    }

    public void setWhere(Expression where) {
        setValue(WHERE, where);
    }

    @SuppressWarnings("unchecked")
    public List<OrderBy> getOrderBy() {
        return (List<OrderBy>) getValue(ORDER_BY);
    }

    public void setOrderBy(List<OrderBy> orderBy) {
        setValue(ORDER_BY, orderBy);
    }

    /**
     * Orders the query by the given attribute alone.
     */
    public void setOrderBy(Attribute attribute, SortDirection direction) {
        List<OrderBy> orderBy = new ArrayList<OrderBy>();
        orderBy.add(new OrderBy(attribute, direction));
        setOrderBy(orderBy);
    }

    public void setShowLogicalDeletes(boolean showLogicalDeletes) {
        setBoolean(SHOW_LOGICAL_DELETES, showLogicalDeletes);
    }

    public boolean getShowLogicalDeletes() {
        return getBoolean(SHOW_LOGICAL_DELETES);
    }

    /**
     * Null when applying the dataset expression is turned off.
     */
    public Expression getDatasetExpression() {
        Expression datasetExpression = null;
        if (_applyDatasetExpression) {
            // The definition builds the dataset expression from the current where clause, so it
            // can change as the where clause changes.
            datasetExpression = getFrom().getDatasetExpression(getWhere());
        }
        return datasetExpression;
    }

    public void setApplyDatasetExpression(boolean applyDatasetExpression) {
        _applyDatasetExpression = applyDatasetExpression;
    }

    public boolean shouldApplyDatasetExpression() {
        return _applyDatasetExpression;
    }

    /**
     * The HQL or SQL text when present; otherwise a readable pseudo-SELECT.
     */
    public String getDescription() {
        // HQL wins when both HQL and SQL are set.
        if (_hql != null) {
            return _hql;
        } else if (getSQL() != null) {
            return getSQL();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT ");
        if (isDistinct()) {
            sb.append("DISTINCT ");
        }
        sb.append(getFrom().getClassName());
        if (getWhere() != null) {
            sb.append(" WHERE ");
            sb.append(getWhere());
        }
        if ((getOrderBy() != null) && !getOrderBy().isEmpty()) {
            sb.append(" ORDER BY ");
            for (int i = 0; i < getOrderBy().size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(getOrderBy().get(i));
            }
        }
        return sb.toString();
    }

    //*****************************
    // Paging and fetching
    //*****************************

    public int getFirstResult() {
        return _firstResult;
    }

    public void setFirstResult(int firstResult) {
        _firstResult = firstResult;
    }

    /**
     * 0 returns all objects at once; a positive size returns a paged list.
     */
    public int getPageSize() {
        return getInt(PAGE_SIZE);
    }

    public void setPageSize(int pageSize) {
        setInt(PAGE_SIZE, pageSize);
    }

    public boolean isDistinct() {
        return getBoolean(DISTINCT);
    }

    public boolean getDistinct() {
        return isDistinct();
    }

    public void setDistinct(boolean distinct) {
        setBoolean(DISTINCT, distinct);
    }

    public Collection<Attribute> getEagerFetchAttributes() {
        if (_eagerFetchAttributes != null) {
            // The view is read-only, but later setEager calls still show through it.
            // setEagerFetchAttributes keeps the caller's list as it is.
            return Collections.unmodifiableCollection(_eagerFetchAttributes);
        }
        return null;
    }

    public void setEagerFetchAttributes(List<Attribute> eagerFetchAttributes) {
        _eagerFetchAttributes = eagerFetchAttributes;
    }

    public boolean isCacheable() {
        return _cacheable;
    }

    public boolean isNotCacheable() {
        return _notCacheable;
    }

    /**
     * Keeps the results of this query out of the query caches, so it always reads current data.
     */
    public void setNotCacheable() {
        _notCacheable = true;
    }

    public boolean isRetrieveOrderByAttributes() {
        return _retrieveOrderByAttributes;
    }

    public void setRetrieveOrderByAttributes(boolean retrieveOrderByAttributes) {
        _retrieveOrderByAttributes = retrieveOrderByAttributes;
    }

    public boolean getUseParameters() {
        return _useParameters;
    }

    public void setuseParameters(boolean useParameters) {
        _useParameters = useParameters;
    }

    public boolean isTransient() {
        return _transient;
    }

    public void setTransient(boolean isTransient) {
        _transient = isTransient;
    }

    //*****************************
    // Configured query settings
    //*****************************

    /**
     * A query given no name is "Undefined", as the tables that list queries by name expect.
     */
    public Message getName() {
        return getMessage(NAME);
    }

    public void setName(Message name) {
        setMessage(NAME, name);
    }

    public String getOwner() {
        return getString(OWNER);
    }

    public void setOwner(String owner) {
        setString(OWNER, owner);
    }

    public boolean isAllowed() {
        return getBoolean(ALLOWED);
    }

    public void setAllowed(boolean allowed) {
        setBoolean(ALLOWED, allowed);
    }

    public boolean isDefault() {
        return getBoolean(DEFAULT);
    }

    public void setDefault(boolean isDefault) {
        setBoolean(DEFAULT, isDefault);
    }

    public boolean isQueryFolder() {
        return getBoolean(IS_QUERY_FOLDER);
    }

    public void setIsQueryFolder(boolean isQueryFolder) {
        setBoolean(IS_QUERY_FOLDER, isQueryFolder);
    }

    public boolean isRowLevelSecurity() {
        return getBoolean(ROW_LEVEL_SECURITY);
    }

    public void setRowLevelSecurity(boolean rowLevelSecurity) {
        setBoolean(ROW_LEVEL_SECURITY, rowLevelSecurity);
    }

    public boolean getShowTotals() {
        return getBoolean(SHOW_TOTALS);
    }

    public void setShowTotals(boolean showTotals) {
        setBoolean(SHOW_TOTALS, showTotals);
    }

    public String getOrigRef() {
        return _origRef;
    }

    public void setOrigRef(String origRef) {
        _origRef = origRef;
    }

    public Group getGrantedBy() {
        return _grantedBy;
    }

    public void setGrantedBy(Group grantedBy) {
        _grantedBy = grantedBy;
    }

    /**
     * The set values of the query's properties, as the text they are stored as, by property name.
     */
    public HashMap<String, String> getExportableProperties() {
        HashMap<String, String> valuesByName = new HashMap<String, String>();
        for (ConfigurableProperty property : ConfigurableProperty.getProperties(COMPONENT_TYPE)) {
            Object value = getValue(property);
            // Null values and empty lists are left out of the map, not exported as empty text.
            if ((value != null) && (!(value instanceof List) || !((List<?>) value).isEmpty())) {
                valuesByName.put(property.getName(), property.toString(value));
            }
        }
        return valuesByName;
    }

    /**
     * The name, for lists of queries sorted in their natural order; the description for a query
     * without a name.
     */
    public String toString() {
        return (getName() != null) ? getName().toString() : getDescription();
    }

    /**
     * Chooses between a query built from a where clause and a SQL based query.
     */
    private static class QueryTypeProperty extends StringProperty {

        private static final Message OBJECT_BASED_QUERY = new Message("Object Based Query");

        QueryTypeProperty() {
            super(COMPONENT_TYPE, "type");
            // A query with no type set is treated as built from its where clause.
            setDefaultValue("object");
        }

        public FormControl createControl(Group group, Configurable configurable) {
            SelectControl ctrl = new SelectControl(getLabel(), true);
            // No null option, so the type chosen is always "object" or "sql".
            ctrl.setDisplayNullOption(false);
            ctrl.addOption("object", OBJECT_BASED_QUERY);
            ctrl.addOption("sql", Message.SQL_BASED_QUERY);
            return ctrl;
        }
    }
}
