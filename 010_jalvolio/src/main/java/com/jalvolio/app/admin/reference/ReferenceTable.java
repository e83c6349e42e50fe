/*
 * Reference table that shows subcategory and text. New rows inherit their category from the
 * current query's where clause. Deletion counts owner-less and account-owned rows separately and
 * treats shared rows specially in multi-customer mode. In both delete paths, every category
 * touched is reset afterwards.
 */
package com.jalvolio.app.admin.reference;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.Reference;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;
import java.util.List;

public class ReferenceTable extends BaseTable {

    public ReferenceTable() {
        super(Reference.DEFINITION);
        addColumn(Reference.SUBCATEGORY, true);
        addColumn(Reference.TEXT);
    }

    protected void setDefaults(Persistent newObject) {
        super.setDefaults(newObject);
        Reference reference = (Reference) newObject;

        Attribute attribute;
        // Fills the category only when the top-level where expression has an Attribute on its left
        // and that attribute is CATEGORY. For example, a query with CATEGORY = "X" gives the new
        // reference category "X"; any other where shape leaves the category unset.
        if (getCurrentQuery() == null || getCurrentQuery().getWhere() == null || getCurrentQuery().getWhere().getLeft() == null || !(getCurrentQuery().getWhere().getLeft() instanceof Attribute)) {
            return;
        }
        attribute = (Attribute) getCurrentQuery().getWhere().getLeft();
        if (attribute == Reference.CATEGORY) {
            reference.setCategory(getCurrentQuery().getWhere().getRight().toString());
        }

    }

    public void doDelete() throws ValidationException, PersistenceException {
        List<TableRowInterval> intervals = getSelectionIntervals();
        Reference reference;
        List<String> categories = new ArrayList<String>();
        List<Long> referenceIdsToDelete = new ArrayList<Long>();
        int numSpecific = 0;
        int numAgnostic = 0;

        // Walks every selected row in each interval, collecting ids and the distinct categories,
        // and counting rows with no owner account (agnostic) against owned rows (specific).
        for (TableRowInterval interval : intervals) {
            int firstRow = interval.getFirstRow();
            int lastRow = interval.getLastRow();
            for (int i = firstRow; i <= lastRow; ++i) {
                if (isSelected(i)) {
                    reference = (Reference) getObject(i);
                    referenceIdsToDelete.add(reference.getId());
                    if (reference.getOwnerAccount() == null) {
                        numAgnostic++;
                    } else {
                        numSpecific++;
                    }
                    if (!categories.contains(reference.getCategory())) {
                        categories.add(reference.getCategory());
                    }
                }
            }
        }

        // Mixing shared and account-owned rows is rejected before anything is changed.
        if (numAgnostic > 0 && numSpecific > 0) {
            throw new ValidationException(MessageAdministration.PLEASE_SELECT_A_SPECIFIC_CUSTOMER_BEFORE_ATTEMPTING_THIS_ACTION);
        }

        boolean needToRefresh = false;
        // With shared rows and an account selected, nothing is deleted. Instead, copyReferences
        // runs for each category the dataset does not override, always with the full id list. For
        // example, two rows in A and one in B give copyReferences(A, [3 ids]) and
        // copyReferences(B, [3 ids]).
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && numAgnostic > 0 && Application.getInstance().getApplicationAccountId() != null) {
            for (String category : categories) {
                if (!Dataset.getInstance().overridesReference(category)) {
                    Reference.copyReferences(category, referenceIdsToDelete);
                }
            }
            needToRefresh = true;
        } else {
            // Reached when multi-customer mode is off, no shared rows are selected, or no account
            // is selected.
            super.doDelete();
        }
        for (String category : categories) {
            Reference.reset(category);
        }

        // Only the copy path refreshes the table explicitly.
        if (needToRefresh) {
            refresh();
        }
    }

}
