/*
 * Shows a multi-select popup of inactive currencies and, once the user confirms with OK, re-reads
 * each checked currency by its code, sets its record state to 0.0, saves it and commits. If no
 * inactive currency exists, only an info message appears and no popup opens. After a successful
 * save, the action's own table and the popup table are both refreshed and a success message is
 * shown. A persistence failure shows an error dialog instead and skips the refresh.
 */
package com.jalvolio.app.currency.action;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Currency;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A <code>DataAction</code> that activates inactive <code>Currency</code>'s.
 */
public class ActivateCurrencyAction extends DataAction {

    public ActivateCurrencyAction() {
        // The first label carries a trailing "..." and the second does not; both name the currency
        // type, and the activate icon comes from the image icon path.
        super(Currency.DEFINITION, Message.ACTIVATE_OBJECTS.args(Message.CURRENCY.append("...")), Message.ACTIVATE_OBJECTS.args(Message.CURRENCY),
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "activate"), true, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        final BaseTable table = Currency.DEFINITION.createDefaultTable();

        // This query is executed only to count rows. A fresh query is built for the table below,
        // so the popup lists only inactive currencies.
        if (Currency.selectAllInactiveCurrencies().execute().size() == 0) {
            new MessageDialog(Message.INFO, Message.NO_INACTIVE_CURRENCY, Buttons.OK).setVisible(true);
            return;
        }

        table.setRowLevelSecurity(Currency.selectAllInactiveCurrencies());
        // The popup is for picking rows only, so the table's own data actions are stripped.
        table.removeAllDataActions();

        final PopupListDialog dialog = new PopupListDialog(getDescription(), Buttons.OK_CANCEL, table);
        dialog.setCloseOnClear(false);
        dialog.setMultiSelectMode(true);
        dialog.setOkButtonLabel(Message.ACTIVATE_OBJECTS.args(Message.CURRENCY));
        // The listener runs when the dialog closes; a cancelled dialog changes nothing.
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    doActivateCurrency(table);
                }

            }
        });
        dialog.setVisible(true);
    }

    /**
     * retrieves the selected objects and invokes <code>activateSelectedCurrencies()</code> method
     * 
     * @param table
     */
    private void doActivateCurrency(BaseTable table) {

        if (table != null) {
            Currency currency;
            List<Currency> currencies = new ArrayList<Currency>();
            // A negative minimum means no row is selected, and the scan is skipped. Otherwise each
            // index from min to max is tested, so rows 2 and 5 selected gives a loop over 2 to 5
            // that keeps only those two.
            int minSelectedRow = table.getMinSelectedIndex();
            int maxSelectedRow = table.getMaxSelectedIndex();
            // Collect checked rows ..
            if (minSelectedRow >= 0) {
                for (int i = minSelectedRow; i <= maxSelectedRow; i++) {
                    if (table.isSelected(i)) {
                        currency = (Currency) table.getObject(i);
                        try {
                            // Each row is reloaded by currency code so the stored object is the
                            // one saved. A code with no record throws RMRuntimeException before
                            // anything is saved.
                            currency = Currency.findByKey(currency.getCurrencyCode());
                            currencies.add(currency);
                        } catch (NoSuchObjectException e) {
                            throw new RMRuntimeException("No Currency found for given currency code :" + currency.getCurrencyCode(), e);
                        }
                    }
                }
            }

            if (currencies != null) {
                try {
                    // An empty list performs no saves, only the commit.
                    activateSelectedCurrencies(currencies);
                } catch (PersistenceException e) {
                    // Returning here means neither table is refreshed and no success message
                    // appears.
                    new ErrorDialog(e).setVisible(true);
                    return;
                }
            }

            // update the defaultTable
            this.getTable().refresh();
            new MessageDialog(Message.SUCCESS, Message.ACTIVATED_SELECTED_OBJECTS, Buttons.OK).setVisible(true);
            // update popupList table
            table.refresh();
        }

    }

    /**
     * sets the state of the currencies to active (0)
     * 
     * @param currencies
     */
    private void activateSelectedCurrencies(List<Currency> currencies) throws PersistenceException {
        PersistenceService ps = PersistenceService.getInstance();
        // Every currency is saved first and the single commit comes after the loop.
        for (Currency currency : currencies) {
            currency.setRecordState(0.0);
            ps.saveOrUpdate(currency);
        }
        ps.commit();
    }

    @Override
    public void resetState() {
        // Re-enables the action unconditionally, whatever rows are selected.
        this.setEnabled(true);

    }

}
