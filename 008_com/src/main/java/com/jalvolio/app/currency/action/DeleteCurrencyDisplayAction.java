/*
 * Deletes currency display formats from either a table selection or a form, after checking each
 * format for currencies that still use it, counting logically deleted ones too. If any checked
 * format is in use, nothing is deleted and one error dialog lists each blocking format with its
 * currencies' names. The table path is used whenever a table is present; the form path is used
 * only when there is no table.
 */
package com.jalvolio.app.currency.action;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.model.Currency;
import com.jalvolio.model.CurrencyDisplayFormat;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A <code>DataAction</code> that performs "delete" for <code>CurrencyDisplayFormat</code>'s.
 * 
 */
public class DeleteCurrencyDisplayAction extends DeleteAction {

	public DeleteCurrencyDisplayAction() {
		super(CurrencyDisplayFormat.DEFINITION);
		// Registers a base rule of NUM_CURRENCIES less than 1 with DeleteAction.
		setBaseRule(CurrencyDisplayFormat.NUM_CURRENCIES.isLessThan(new Integer(1)));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {

		if (this.getTable() != null) {
			int minSelectedRow = this.getTable().getMinSelectedIndex();
			int maxSelectedRow = this.getTable().getMaxSelectedIndex();
			boolean shouldDelete = true;
			MessageBuffer message = new MessageBuffer();
			if (minSelectedRow >= 0) {
				// The prefix is added before any check but is shown only if some check fails.
				message.append("Selected Currency format(s) cannot be deleted as ");
				for (int i = minSelectedRow; i <= maxSelectedRow; i++) {
					if (this.getTable().isSelected(i)) {
						CurrencyDisplayFormat currencyDisplayFormat = (CurrencyDisplayFormat) this.getTable().getObject(i);
						// The check comes before the && so that every selected format is verified
						// and appends its own lines even after an earlier one failed. With the
						// operands swapped, evaluation would stop at the first failure.
						shouldDelete = verifyAssociatedCurrencies(currencyDisplayFormat, message) && shouldDelete;
					}
				}

			}
			if (shouldDelete) {
				try {
					// The checked ValidationException and PersistenceException are rethrown
					// wrapped in RMRuntimeException.
					this.getTable().doDelete();
				} catch (ValidationException e) {
					throw new RMRuntimeException(e);
				} catch (PersistenceException e) {
					throw new RMRuntimeException(e);
				}
			} else {
				MessageDialog dialog = new MessageDialog(Message.ERROR, message.toMessage(), Buttons.CLOSE);
				dialog.setVisible(true);
			}
		} else if (this.getForm() != null) {
			MessageBuffer message = new MessageBuffer();
			CurrencyDisplayFormat currencyDisplayFormat = (CurrencyDisplayFormat) this.getForm().getObject();
			boolean shouldDelete = true;
			message.append("Selected Currency format cannot be deleted as ");
			// A form holds a single object, so its check result alone decides the delete.
			shouldDelete = verifyAssociatedCurrencies(currencyDisplayFormat, message);
			if (shouldDelete) {
				try {
					this.getForm().doDelete();
				} catch (ValidationException e) {
					throw new RMRuntimeException(e);
				} catch (PersistenceException e) {
					throw new RMRuntimeException(e);
				}
			} else {
				MessageDialog dialog = new MessageDialog(Message.ERROR, message.toMessage(), Buttons.CLOSE);
				dialog.setVisible(true);
			}
		}

	}

	private boolean verifyAssociatedCurrencies(CurrencyDisplayFormat currencyDisplayFormat, MessageBuffer message) {
		// Currencies are matched on the format's Java display format string, so any currency whose
		// format has an equal string counts as associated.
		ObjectQuery<Currency> query = Currency.select().where(Currency.displayFormat().javaDisplayFormat().isEqualTo(currencyDisplayFormat.getJavaDisplayFormat()));
		// Logically deleted currencies are included, so inactive currencies also block the delete.
		query.setShowLogicalDeletes(true);
		ObjectList<Currency> list = query.execute();
		boolean shouldDelete = true;
		if (list.size() > 0) {
			Currency currency;
			shouldDelete = false;
			message.append("\n");
			message.append(Message.CURRENCY_FORMAT_CF_IS_ASSOCIATED_WITH_THE_CURRENCIES.args(currencyDisplayFormat.getJavaDisplayFormat()));

			// Names are comma-joined with no trailing comma and no space, for example
			// "Euro,Dollar".
			for (int k = 0; k < list.size(); k++) {
				currency = list.get(k);
				if (k != list.size() - 1) {
					message.append(currency.getCurrencyName() + ",");
				} else {
					message.append(currency.getCurrencyName());
				}
			}

		}
		return shouldDelete;
	}
}
