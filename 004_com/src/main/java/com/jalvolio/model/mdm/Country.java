package com.jalvolio.model.mdm;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.util.StringUtil;

/**
 * A country of the gateway, with its numerical code.
 */
public class Country extends com.jalvolio.model.Country {
	/**
	 * The gateway type of the Country, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.Country> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.Country>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.Country");
	public static final Attribute NUMERICAL_CODE = DEFINITION.getAttribute("numericalCode");

	protected Country() {
		super();
	}

	public String getNumericalCode() {
		return (String) getValue(NUMERICAL_CODE, false);
	}

	public void setNumericalCode(String numericalCode) {
		setValue(NUMERICAL_CODE, numericalCode, false);
	}

	public static ObjectQuery<com.jalvolio.model.Country> select() {
		return new ObjectQuery<com.jalvolio.model.Country>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * The country whose code, ISO3 code or name is countryCode (ignoring case); null for an empty
	 * value.
	 *
	 * @throws RMException when no country or more than one matches
	 */
	public static Country getCountry(String countryCode) throws RMException {
		// The check runs before trimming, and the lookup uses the trimmed value.
		if (StringUtil.isEmptyString(countryCode)) {
			return null;
		}
		String value = countryCode.trim();
		// One query over three columns, all ignoring case, so a value can hit different countries
		// through different columns.
		ObjectQuery<com.jalvolio.model.Country> query = select().where(COUNTRY_CODE.isEqualToIgnoreCase(value)
				.or(ISO3_CODE.isEqualToIgnoreCase(value)).or(NAME.isEqualToIgnoreCase(value)));
		ObjectList<com.jalvolio.model.Country> countries = query.execute();
		if (countries.isEmpty()) {
			// The message gets the searched value twice and an empty third argument.
			throw new RMException(MessageVSM.COUNTRY_STATE_NOT_FOUND.args(value, value, ""));
		}
		// With several matches an exact country code wins, e.g. a value that is one country's code
		// and another's name returns the first.
		if (countries.size() > 1) {
			for (com.jalvolio.model.Country country : countries) {
				if (value.equalsIgnoreCase(country.getCountryCode())) {
					return (Country) country;
				}
			}
			throw new RMException(MessageVSM.AMBIGUOUS_COUNTRY.args(value));
		}
		return (Country) countries.get(0);
	}

	/**
	 * Exact key lookup by country code, without the trimming or case folding of getCountry.
	 */
	public static Country findByKey(String countryCode) throws NoSuchObjectException {
		return (Country) DEFINITION.findByKey(countryCode);
	}
}
