package com.jalvolio.app.exrate;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.SendObjectAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.DateUtil;

import java.util.Date;

/**
 * @see com.jalvolio.model.ExchangeRate
 */
public class ExchangeRateForm extends BaseForm {

	/*------------------------------------------------------------------------------------------------------------------
	| LOCALS
	------------------------------------------------------------------------------------------------------------------*/

	private FormControl _dateControl = null;
	/**
	 * Key fields kept so they can be locked once a rate is saved.
	 */
	private FormControl _currencyControl = null;
	private FormControl _fromCurrencyControl = null;

	/*------------------------------------------------------------------------------------------------------------------
	| CONSTRUCTORS
	------------------------------------------------------------------------------------------------------------------*/

	/**
	 * Constructs <code>ExchangeRateForm</code> for the object of {@link com.jalvolio.model.ExchangeRate}.
	 */
	public ExchangeRateForm() {
		super(ExchangeRate.DEFINITION);

		addGroup(Message.EXCHANGE_RATE_DETAIL);
		_fromCurrencyControl = addControl(ExchangeRate.BASE_CURRENCY_CODE);
		_dateControl = addControl(ExchangeRate.CURRENCY_DATE);
		_currencyControl = addControl(ExchangeRate.CURRENCY_CODE);
		addControl(ExchangeRate.CURRENCY_RATE);
	}

	/*------------------------------------------------------------------------------------------------------------------
	| MUTATORS
	------------------------------------------------------------------------------------------------------------------*/

	public void setObject(Persistent object) {
		ExchangeRate exRate = (ExchangeRate) object;
		if (!exRate.isSaved()) {
			// Service requests keep their supplied base currency, date and rate; only interactive
			// new rates get the defaults, for example today with a rate of 1.0.
			if (!isServiceRequest()) {
				exRate.setBaseCurrencyCode(ApplicationProperties.getBaseCurrency());
				exRate.setCurrencyDate(DateUtil.getTodayDateWithOutTime());
				exRate.setCurrencyRate(new Double(1.0));
			}
			exRate.setCurrent(Boolean.TRUE);
			exRate.setCopyOfDate(null);
			exRate.setCreationDate(new Date());
			exRate.setModificationDate(new Date());
		}
		else {
			// Base currency, date and target currency identify a saved rate, so only the rate
			// value stays editable.
			_dateControl.setEditable(false);
			_currencyControl.setEditable(false);
			_fromCurrencyControl.setEditable(false);
		}
		super.setObject(object);
		// The send action is hidden for both new and saved rates.
		getDataAction(SendObjectAction.class).setVisible(false);
	}

	/**
	 * Validates controls for this <code>ExchangeRateForm</code>.
	 * 
	 * @throws ValidationException If exchange rate is not valid or converts a currency to itself
	 */
	public void validateControls() throws ValidationException {
		super.validateControls();
		double currencyRate = ((Number) getControl(ExchangeRate.CURRENCY_RATE).getValue()).doubleValue();
		// Zero passes; only negative rates are rejected.
		if (currencyRate < 0) {
			getControl(ExchangeRate.CURRENCY_RATE).setErrorMessage(Message.NOT_A_VALID_EXCHANGE_RATE);
			throw new ValidationException(Message.OBJECT_IS_NOT_A_VALID_EXCHANGE_RATE.args(new Double(currencyRate)));
		}
		// The self-conversion check is skipped while either currency is empty.
		if (_currencyControl.getValue() != null && _fromCurrencyControl.getValue() != null) {
			if (_currencyControl.getValue().equals(_fromCurrencyControl.getValue())) {
				throw new ValidationException(Message.EXCHANGE_RATE_CANNOT_BE_FROM_CURRENCY_TO_ITSELF);
			}
		}
	}

	/**
	 * @throws ValidationException
	 * @throws PersistenceException
	 */
	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		ExchangeRate exRate = (ExchangeRate) getObject();

		exRate.setCurrent(Boolean.TRUE);
		exRate.setModificationDate(new Date());
		exRate.setCopyOfDate(null);

		// If it is a multi-customer application, we need to do a little extra work.
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {

			// If there is no application account, then all rates will be set to owner agnostic!
			if (Application.getInstance().getApplicationAccountId() == null) {
				// With no account selected the rate is saved as owner agnostic through the normal
				// path.
				super.saveChanges();

				// (re)load cache
				ExchangeRate.reset();

				return;
			}

			// Validation and apply run here because this path commits directly instead of calling
			// super.saveChanges.
			validateControls();
			applyChanges();

			// If this is first time we are saving this, then we need to handle it a little differently...
			if (!exRate.isSaved()) {

				// If conversions needed to come from owner agnostic dataset then copy them
				if (!Dataset.getInstance().overridesExchangeRates()) {
					ExchangeRate.copyExchangeRates((Long) null);
				}

				commitChanges();
				close();

				// (re)load cache
				ExchangeRate.reset();
				return;
			}

			// If owner agnostic, the changes go into a new copy instead
			if (exRate.getOwnerAccount() == null) {
				// An agnostic rate is left untouched: edits go to a copy, and the original is
				// reloaded to drop the edits.
				ExchangeRate newExRate = new ExchangeRate(exRate);
				exRate.refresh();

				// If conversions needed to come from owner agnostic dataset then copy them
				if (!Dataset.getInstance().overridesExchangeRates()) {
					// The id of the agnostic rate is passed, unlike the null passed for a new
					// rate.
					ExchangeRate.copyExchangeRates(exRate.getId());
				}

				newExRate.commit();
				close();

				// (re)load cache
				ExchangeRate.reset();
				return;
			}
		}

		// Single-customer mode, or an account-owned rate, saves in place.
		super.saveChanges();

		// (re)load cache
		ExchangeRate.reset();
	}

	/**
	 * Delegates to the superclass.
	 *
	 * @param updating <code>true</code> if changes were updated, otherwise
	 * <code>false</code>.
	 * @exception RMException
	 */
	protected void doPostSaveChanges(boolean updating) throws RMException {
		super.doPostSaveChanges(updating);
	}

	/**
	 * @throws com.jalvolio.exception.ValidationException
	 * @throws com.jalvolio.or.PersistenceException
	 */
	public void doDelete() throws ValidationException, PersistenceException {

		ExchangeRate exRate = (ExchangeRate) getObject();

		// We need to check if we have an owner agnostic delete
		boolean eraseForm = false;
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
			// With an account selected, an agnostic rate is not erased; only the account copies
			// are made and the form closes.
			if (exRate.getOwnerAccount() == null && Application.getInstance().getApplicationAccountId() != null) {

				// If conversions needed to come from owner agnostic dataset then copy them
				if (!Dataset.getInstance().overridesExchangeRates()) {
					ExchangeRate.copyExchangeRates(exRate.getId());
				}
				close();

			}
			else
				eraseForm = true;
		}
		else
			eraseForm = true;

		if (eraseForm) {
			// Reached when the rate is account owned, no account is selected, or multi-customer
			// mode is off.
			super.doDelete();
		}

		// (re)load cache
		ExchangeRate.reset();
	}
}
