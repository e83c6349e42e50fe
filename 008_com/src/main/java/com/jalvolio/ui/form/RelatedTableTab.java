/*
 * Shows, inside a form tab, a table of the objects linked to the current object, keeping only rows
 * whose back-reference attribute equals that object's identifier. The back reference is looked up
 * lazily by matching attribute mappings, or set directly with setBackReference. getQuery builds
 * the filtered query, populateTable adds the definition's row-level security and runs it, and
 * setDefaults points the table's default for the back reference at the object.
 * createRelatedContent must run before setObject, because setObject reuses the table it stored.
 * Once displayCount has been called, the tab label shows a row count that is refreshed on each
 * table change and each new object.
 */
package com.jalvolio.ui.form;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

public class RelatedTableTab extends RelatedTab
{
    private static final Logger s_log = Logger.getLogger(RelatedTableTab.class.getName());

    /**
     * The collection attribute being shown. It is null when the bod-only constructor is used, and
     * then the back reference can only come from setBackReference.
     */
    private Attribute _attribute;
    private Attribute _backReference;
    /**
     * These three flags are copied onto the table only in createRelatedContent, so changing them
     * after the content is built does not affect the current table.
     */
    private boolean _quickSearchVisible = false;
    private boolean _searchVisible = true;
    private boolean _queriesVisible = false;
    /**
     * When null, no ordering is applied here, and populateTable may then take the row-level
     * security ordering instead.
     */
    private List<OrderBy> _orderBy;
    private boolean _displayCount = false;
    /**
     * The label without any count. Each count suffix is appended to this value rather than to the
     * current label, so repeated counts replace one another instead of stacking up.
     */
    private Message _origLabel = null;
    /**
     * The last object shown. The table listener reads it through getObject when it recounts.
     */
    private Persistent _object = null;

    public RelatedTableTab(Attribute attribute)
    {
        this(attribute, attribute.getFormLabel(), (List<OrderBy>) null);
    }

    public RelatedTableTab(Attribute attribute, List<OrderBy> orderBy)
    {
        this(attribute, attribute.getFormLabel(), orderBy);
    }

    public RelatedTableTab(Attribute attribute, Attribute orderByAttribute)
    {
        this(attribute, attribute.getFormLabel(), orderByAttribute, SortDirection.ASCENDING);
    }

    public RelatedTableTab(Attribute attribute, Attribute orderByAttribute, SortDirection direction) {
        this(attribute, attribute.getFormLabel(), orderByAttribute, direction);
    }

    public RelatedTableTab(Attribute attribute, Message label)
    {
        this(attribute, label, (List<OrderBy>) null);
    }

    public RelatedTableTab(Attribute attribute, Message label, Attribute orderByAttribute)
    {
        this(attribute, label, orderByAttribute, SortDirection.ASCENDING);
    }

    public RelatedTableTab(Attribute attribute, Message label, Attribute orderByAttribute, SortDirection direction)
    {
        this(attribute, label, createOrderBy(orderByAttribute, direction));
    }

    public RelatedTableTab(Attribute attribute, Message label, List<OrderBy> orderBy)
    {
        // The tab's definition is the attribute's type. The collection check runs only after the
        // superclass is built, so a non-collection attribute still fails with an exception.
        this((BusinessObjectDefinition<? extends Persistent>) attribute.getType(), label);
        _attribute = attribute;
        _orderBy = orderBy;

        if (!_attribute.isCollection()) {
            throw new RMRuntimeException("Can't created a related tab for " + attribute + " (it's not a collection)");
        }
    }

    public RelatedTableTab(BusinessObjectDefinition<? extends Persistent> bod, Message label)
    {
        super(bod, label);
        _origLabel = label;
    }

    private static List<OrderBy> createOrderBy(Attribute attribute, SortDirection direction)
    {
        List<OrderBy> orderBy = new ArrayList<OrderBy>();
        orderBy.add(new OrderBy(attribute, direction));
        return orderBy;
    }

    private Attribute getBackReference()
    {
        // The search runs only while no back reference is known and an attribute exists. An
        // unresolved search repeats and warns again on every call.
        if (_backReference == null && _attribute != null) {
            // Only AttributeDefinition instances are searched; other Attribute kinds depend on
            // setBackReference.
            if (_attribute instanceof AttributeDefinition) {
                // the back reference shares the collection attribute's mapping
                for (Attribute attribute : getBusinessObjectDefinition().getAttributes()) {
                    // Attributes with no mapping are skipped, the comparison ignores case, and the
                    // first match wins.
                    if (attribute.getMapping() != null && attribute.getMapping().equalsIgnoreCase(_attribute.getMapping())) {
                        _backReference = attribute;
                        break;
                    }
                }
            }

            if (_backReference == null) {
                s_log.warn("Could not find inverse for " + getBusinessObjectDefinition().getSimpleName() + "." + _attribute.getName());
            }
        }

        return _backReference;
    }

    public void setBackReference(Attribute backReference)
    {
        // Setting this before the first lookup skips the mapping search entirely.
        _backReference = backReference;
    }

    @Override
    protected Component createRelatedContent(Persistent object)
    {
        // Stored before the table is filled, so getObject already returns this object if the
        // listener runs during filling.
        _object = object;
        BaseTable table = createTable(object);
        table.setRelatedTableTab(this);

        table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
        table.setShowFormWhenJustOneRow(false);
        table.setQueriesVisible(isQueriesVisible());
        table.setSearchVisible(isSearchVisible());
        table.setQuickSearchVisible(isQuickSearchVisible());
        // Advanced search, saved queries and the query action are turned off, so the table shows
        // only the related set that populateTable installs.
        table.setAdvanceSearchLinkVisible(false);
        table.removeAllQueries();
        table.setQueryActionApplicable(false);

        populateTable(table, object);

        return table;
    }

    protected BaseTable createTable(Persistent object)
    {
        BaseTable table = getBusinessObjectDefinition().createDefaultTable();

        // Only tableChanged does any work, and it recounts only after displayCount has enabled
        // counting.
        table.addListener(new BaseTableListener() {
            @Override
            public void tableChanged(BaseTableEvent e) {
                if (_displayCount) {
                    displayCount(getObject());
                }
            }
            @Override
            public void tableStyleChanged(BaseTableEvent e) {
            }
            @Override
            public void selectionChanged(BaseTableEvent e) {
            }
            @Override
            public void actionPerformed(BaseTableEvent e) {
            }
            @Override
            public void newObjectCreated(Persistent obj) {
            }
        });

        return table;
    }

    @Override
    public void setObject(Persistent object)
    {
        _object = object;
        // This reuses the table stored by createRelatedContent, so it cannot run before the
        // content exists.
        populateTable(getTable(), object);
        if (_displayCount) {
            // Unlike displayCount, this takes the count from the table's own total row count. For
            // example, with an original label of Orders and 7 rows, the label becomes Orders
            // followed by " (7)", with the number in the number format.
            Message label = _origLabel.append(" (" + Format.NUMBER.getFormattedValue(getTable().getTotalRowCount()) + ")");
            setLabel(label);
        }
    }

    public Persistent getObject()
    {
        return _object;
    }

    public BaseTable getTable()
    {
        return (BaseTable) getRelatedContent();
    }

    public Attribute getAttribute()
    {
        return _attribute;
    }

    protected void populateTable(BaseTable table, Persistent object)
    {
        // Any earlier query is cleared so that only the new object's query is applied.
        table.removeAllQueries();

        ObjectQuery<? extends Persistent> query = getQuery(object);
        if (getBusinessObjectDefinition() != null) {
            ObjectQuery<? extends Persistent> rls = getBusinessObjectDefinition().getRowLevelSecurity();
            if (rls != null) {
                if (rls.getWhere() != null) {
                    query = query.where(rls.getWhere());
                }
                // An ordering already set from _orderBy is kept; the security ordering is used
                // only when there is none.
                if (query.getOrderBy() == null && rls.getOrderBy() != null) {
                    query = query.orderBy(rls.getOrderBy());
                }
                // setDistinct changes the query in place, so no reassignment is needed here.
                if (rls.isDistinct()) {
                    query.setDistinct(true);
                }
            }
        }

        // The combined query is handed to the table as its row-level security. The table then runs
        // its default query, and the defaults are set afterwards for the same object.
        table.setRowLevelSecurity(query);

        table.executeDefaultQuery();
        setDefaults(table, object);
    }

    protected void setDefaults(BaseTable table, Persistent object) {
        // getQuery already throws when no back reference exists, so this guard matters only when
        // getQuery is overridden.
        if (getBackReference() != null) {
            // Earlier defaults are cleared first, so after setObject the previous object no longer
            // stays as the default.
            table.clearDefaults();
            table.setDefault(getBackReference(), object);
        }
    }

    protected ObjectQuery<? extends Persistent> getQuery(Persistent object)
    {
        if (getBackReference() == null) {
            throw new RMRuntimeException("Don't know how to create query because we can't figure out what our back reference is!");
        }

        ObjectQuery<? extends Persistent> query = new ObjectQuery<>(getBusinessObjectDefinition());
        // Rows are matched on the object's identifier: for an object whose identifier is 42, only
        // rows whose back reference equals 42 are kept.
        query = query.where(getBackReference().isEqualTo(object.getIdentifier()));
        // The query name reads as the object's text followed by the attribute label, or the tab's
        // original label when the bod-only constructor left _attribute null.
        query.setName(new Message(object + " ").append(_attribute != null ? _attribute.getFormLabel() : _origLabel));
        if (_orderBy != null) {
            query = query.orderBy(_orderBy);
        }

        return query;
    }

    public boolean isSearchVisible()
    {
        return _searchVisible;
    }

    public void setSearchVisible(boolean searchVisible)
    {
        _searchVisible = searchVisible;
    }

    public boolean isQuickSearchVisible()
    {
        return _quickSearchVisible;
    }

    public void setQuickSearchVisible(boolean searchVisible)
    {
        _quickSearchVisible = searchVisible;
    }

    public boolean isQueriesVisible()
    {
        return _queriesVisible;
    }

    public void setQueriesVisible(boolean visible)
    {
        _queriesVisible = visible;
    }

    public void displayCount(Persistent object)
    {
        displayCount(object, true);
    }

    public void displayCount(Persistent object, boolean applyDatasetExpression)
    {
        // Counting is switched on here and never switched off in this class. From now on,
        // setObject and table changes also update the label.
        _displayCount = true;
        ObjectQuery<? extends Persistent> query = getQuery(object);
        // Only the security condition is applied here; ordering and distinct settings are left out
        // because only a count is needed.
        if (getBusinessObjectDefinition() != null) {
            ObjectQuery<? extends Persistent> rls = getBusinessObjectDefinition().getRowLevelSecurity();
            if (rls != null) {
                if (rls.getWhere() != null) {
                    query = query.where(rls.getWhere());
                }
            }
        }

        AttributeQuery countQuery = query.createCountQuery();
        // The dataset expression stays applied unless the caller passes false.
        if (!applyDatasetExpression) {
            countQuery.setApplyDatasetExpression(false);
        }

        AttributeList list = countQuery.execute();

        // The count query's result list holds the count at index 0.
        Number count = (Number) list.get(0);
        Message label = _origLabel.append(" (" + Format.NUMBER.getFormattedValue(count) + ")");
        setLabel(label);
    }

    protected Message getOrigLabel() {
        return _origLabel;
    }
}
