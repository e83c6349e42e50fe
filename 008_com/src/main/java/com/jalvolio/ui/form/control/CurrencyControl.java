package com.jalvolio.ui.form.control;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.text.TextComponent;

/**
 * Control for an amount of money: a number field and, beside it, a button showing the currency
 * code, which opens a choice of the active currencies. Its value is a CurrencyAmount; without a
 * chosen currency the base currency applies.
 */
public class CurrencyControl extends NumberControl
{
	private BaseButton _currencyButton;
	private Currency _currency;

	public CurrencyControl(Message label, boolean required)
	{
		// The Row is the control; the number field and the currency button are added to it below.
		super(new Row(), label, required, -1, BaseAlignment.WEST, Format.getNumberFormatter(2));
		setPrecision(2);
		Row row = (Row)getControl();
		// _textComponent is created by the parent constructor, so it can be added here.
		row.add(_textComponent);

		// Shows the base currency code until setCurrency is called.
		_currencyButton = new BaseButton(new Message(ApplicationProperties.getBaseCurrency()));
		_currencyButton.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doSelectCurrency();
			}
		});
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(2, 0, 0, 0));
		_currencyButton.setLayoutData(rld);
		row.add(_currencyButton);
	}

	public TextComponent getTextComponent()
	{
		return _textComponent;
	}

	/**
	 * @return the button showing the currency.
	 */
	public BaseButton getButton()
	{
		return _currencyButton;
	}

	public void setCurrencyButtonEnabled(boolean enabled)
	{
		_currencyButton.setEnabled(enabled);
	}

	public void setCurrencyButtonVisible(boolean visible)
	{
		_currencyButton.setVisible(visible);
	}

	/**
	 * @return the chosen currency, else the base currency.
	 */
	public Currency getCurrency()
	{
		return _currency != null ? _currency : Currency.getInstance();
	}

	public void setCurrency(Currency currency)
	{
		_currency = currency;
		// A null currency puts the button back to the base currency code.
		_currencyButton.setText(new Message(currency != null ? currency.getCurrencyCode() : ApplicationProperties.getBaseCurrency()));
	}

	/**
	 * @return the amount entered in the control's currency, or null when no amount is entered.
	 */
	public CurrencyAmount getCurrencyAmount()
	{
		Object value = getValue();
		// getValue may already give a CurrencyAmount from getControlValue; a plain number gets the
		// control's currency.
		if (value instanceof CurrencyAmount)
		{
			return (CurrencyAmount)value;
		}
		if (value instanceof Number)
		{
			return new CurrencyAmount(getCurrency(), (Number)value);
		}
		return null;
	}

	/**
	 * An amount with a currency also sets the control's currency.
	 */
	protected void setControlValue(Object value)
	{
		if (value instanceof CurrencyAmount)
		{
			CurrencyAmount amount = (CurrencyAmount)value;
			// An amount without a currency keeps the control's current one.
			if (amount.getCurrency() != null)
			{
				setCurrency(amount.getCurrency());
			}
			// Only the number goes on to the text field.
			value = amount.getAmount();
		}
		super.setControlValue(value);
	}

	protected Object getControlValue()
	{
		Object value = super.getControlValue();
		if (value instanceof Number)
		{
			// Any entered number comes back wrapped with the control's currency, the base one when
			// none is chosen.
			return new CurrencyAmount(getCurrency(), (Number)value);
		}
		return value;
	}

	/**
	 * Offers the active currencies; the one chosen becomes the control's currency and the action
	 * listeners are told.
	 */
	private void doSelectCurrency()
	{
		final SelectControl currencies = new SelectControl(Message.CURRENCY, true);
		for (Currency currency : Currency.selectAllActiveCurrencies().execute())
		{
			currencies.addOption(currency);
		}
		currencies.setMode(FormMode.EDIT);
		// Preselects the current currency, the base one when none is chosen.
		currencies.setValue(getCurrency());

		PromptDialog dialog = new PromptDialog(Message.CURRENCY, currencies, Message.CURRENCY, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener()
		{
			public void dialogClosed(BaseDialog d)
			{
				// Nothing happens on cancel or without a chosen currency; choosing the same
				// currency again still tells the listeners.
				if (!d.isCanceled() && currencies.getValue() instanceof Currency)
				{
					setCurrency((Currency)currencies.getValue());
					doActionPerformed();
				}
			}
		});
		dialog.setVisible(true);
	}
}
