package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.group.TableControlGroup;

/**
 * Very little is supported other than Add/Remove of associative objects
 */
public abstract class AssociativeTableControlGroup extends TableControlGroup {

    /**
     * Definition of the objects reached through the associative rows. It names the query and the
     * table's objects.
     */
    private BusinessObjectDefinition<? extends Persistent> _relatedBod;

    /**
     * @param form
     * @param associativeBod the semantic definition of the thing referred to by the associative table
     */
    public AssociativeTableControlGroup(BaseForm form, Message title, BusinessObjectDefinition<? extends Persistent> associativeBod,
            BusinessObjectDefinition<? extends Persistent> relatedBod) {
        super(form, title, associativeBod.createDefaultTable(), false);
        _relatedBod = relatedBod;
        throw new UnsupportedOperationException("This is a work in progress");
    }

    /**
     * @see com.jalvolio.ui.form.group.TableControlGroup#getQuery(com.jalvolio.or.Persistent)
     */
    protected ObjectQuery<? extends Persistent> getQuery(Persistent object) {
        // The query runs against the associative objects but is named after the related objects'
        // plural.
        ObjectQuery<? extends Persistent> query = getAssociativeQuery(object);
        query.setName(Message.ALL_OBJECTS.args(_relatedBod.getPlural()));
        return query;
    }

    /**
     * Get the query to be run against the associative object
     */
    protected abstract ObjectQuery<? extends Persistent> getAssociativeQuery(Persistent object);

    /**
     * Every object gets the same title.
     */
    protected Message getTitle(Persistent object) {
        return getTitle();
    }

    protected BaseTable createTable() {
        BaseTable table = super.createTable();

        // Rows can only be added or removed. The table names its objects after the related
        // definition, not the associative one.
        table.setMode(TableMode.FORM_ADD_REMOVE);
        table.setBusinessObjectName(_relatedBod.getName());
        table.setBusinessObjectPlural(_relatedBod.getPlural());

        return table;
    }
}
