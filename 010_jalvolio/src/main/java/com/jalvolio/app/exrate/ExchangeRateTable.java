/*
 * Lists ExchangeRate objects in five columns and replaces the delete behaviour for rates that have
 * no owner account. doDelete walks the selected rows, collects their ids and counts owner-less
 * against owned rates, rejecting a selection that mixes both. In multi-customer mode with
 * owner-less rates selected and an application account set, the base delete is skipped: the ids go
 * to copyExchangeRates unless the dataset overrides exchange rates, and the table is refreshed.
 * After the delete step the ExchangeRate cache is reset.
 */
package com.jalvolio.app.exrate;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>ExchangeRateTable</code> lists the exchange rates.
 * 
 * @see com.jalvolio.ui.table.BaseTable
 * @see com.jalvolio.model.ExchangeRate
 */
public class ExchangeRateTable extends BaseTable {

  /*------------------------------------------------------------------------------------------------------------------
  | CONSTRUCTORS
  ------------------------------------------------------------------------------------------------------------------*/

  /**
   * <code>ExchangeRateTable</code> constructs <code>ExchangeRateTable</code>.
   */
  public ExchangeRateTable() {
    super(ExchangeRate.DEFINITION);

    addColumn(ExchangeRate.BASE_CURRENCY_CODE);
    addColumn(ExchangeRate.CURRENCY_CODE);
    addColumn(ExchangeRate.CURRENCY_DATE);
    addColumn(ExchangeRate.CURRENCY_RATE, true);
    addColumn(ExchangeRate.CURRENT);
    
    // MyTableCellProvider adds no behaviour of its own; its one override passes straight to the
    // default provider.
    setCellProvider(new MyTableCellProvider(this));

  }

  /*------------------------------------------------------------------------------------------------------------------
  | EXTENDABLES
  ------------------------------------------------------------------------------------------------------------------*/

  /**
   * Deletes an object from the model.
   * 
   * @throws com.jalvolio.exception.ValidationException
   * @throws com.jalvolio.or.PersistenceException
   */
  public void doDelete() throws ValidationException, PersistenceException {
    List<TableRowInterval> intervals = getSelectionIntervals();
    List<Long> exchangeRateIdsToDelete = new ArrayList<Long>();
    int numSpecific = 0;
    int numAgnostic = 0;
    if (intervals.size() > 0) {
      Iterator<TableRowInterval> iterator = intervals.iterator();
      while (iterator.hasNext()) {
        TableRowInterval interval = iterator.next();
        int firstRow = interval.getFirstRow();
        int lastRow = interval.getLastRow();
        // Both row bounds are inclusive, and isSelected is checked for each row so only rows
        // reported as selected are collected and counted.
        for (int i = firstRow; i <= lastRow; i++) {
          if (isSelected(i)) {
            ExchangeRate exRate = (ExchangeRate) getObject(i);
            exchangeRateIdsToDelete.add(exRate.getId());
            // A rate with no owner account counts as owner agnostic; selecting two such rates and
            // one owned rate gives numAgnostic 2 and numSpecific 1, so the check below rejects the
            // delete.
            if (exRate.getOwnerAccount() == null)
              numAgnostic++;
            else
              numSpecific++;
          }
        }
      }
    }

    // If the user selected BOTH owner agnostic and specific ExchangeRates we
    // tell them we will do neither
    if (numAgnostic > 0 && numSpecific > 0)
      throw new ValidationException(MessageAdministration.PLEASE_SELECT_A_SPECIFIC_CUSTOMER_BEFORE_ATTEMPTING_THIS_ACTION);

    // Handle multi-customer stuff
    boolean needToRefresh = false;
    // An all-owned selection, or single-customer mode, skips this block and uses the superclass
    // delete.
    if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && numAgnostic > 0) {
      if (Application.getInstance().getApplicationAccountId() != null) {
        // If conversions needed to come from owner agnostic dataset, then copy them
        if (!Dataset.getInstance().overridesExchangeRates()) {
          // With an application account set, nothing is deleted through the superclass; the
          // selected ids are handed to copyExchangeRates when the dataset does not override
          // exchange rates.
          ExchangeRate.copyExchangeRates(exchangeRateIdsToDelete);
        }
        needToRefresh = true;
      }
      else {
        // Without an application account the owner-agnostic rates are deleted directly.
        super.doDelete();
      }
    }
    else
      super.doDelete();

    // (re)load cache
    ExchangeRate.reset();

    // Only the copy path refreshes the table, since it never calls super.doDelete.
    if (needToRefresh)
      refresh();
  }

  /*------------------------------------------------------------------------------------------------------------------
  | NOT PART OF PUBLIC API
  ------------------------------------------------------------------------------------------------------------------*/

  private static class MyTableCellProvider extends DefaultTableCellProvider {

    /**
     * @param aTable
     */
    MyTableCellProvider(BaseTable aTable) {
      super(aTable);
    }

    /**
     * Calls super's method.
     */
    public FormControl createSearchControl(BaseTable aTable, Attribute anAttribute) {
      // Pure delegation; search controls are built exactly as the default provider builds them.
      return super.createSearchControl(aTable, anAttribute);
    }
  }
}
