package com.jalvolio.model.mdm;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.StringUtil;

import java.util.List;

/**
 * A state (or province) of a country of the gateway.
 */
public class State extends com.jalvolio.model.State {
	/**
	 * The gateway type of the State, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.State> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.State>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.State");

	protected State() {
		super();
	}

	public static ObjectQuery<com.jalvolio.model.State> select() {
		return new ObjectQuery<com.jalvolio.model.State>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	public static State findByKey(Long id) throws NoSuchObjectException {
		return (State) DEFINITION.findByKey(id);
	}

	/**
	 * The state of country whose short name or name is stateName (ignoring case); null for an empty
	 * name.
	 *
	 * @throws RMException when no state or more than one matches
	 */
	public static State getState(com.jalvolio.model.Country country, String stateName) throws RMException {
		if (StringUtil.isEmptyString(stateName)) {
			return null;
		}
		// Short names are tried first. A value that is one state's short name and another state's
		// name returns the short-name match. An ambiguous short name throws; it does not fall back
		// to names.
		State state = getStateByShortName(country, stateName);
		if (state == null) {
			state = getStateByName(country, stateName);
		}
		if (state == null) {
			// A null country leaves an empty country code in the message.
			throw new RMException(MessageVSM.STATE_NOT_FOUND_FOR_COUNTRY.args(stateName, country == null ? "" : country.getCountryCode()));
		}
		return state;
	}

	/**
	 * The state of country (of any country when null) with this short name (ignoring case), or null.
	 *
	 * @throws RMException when more than one state matches
	 */
	public static State getStateByShortName(com.jalvolio.model.Country country, String shortName) throws RMException {
		return findState(country, SHORT_NAME, shortName);
	}

	/**
	 * The state of country (of any country when null) with this name (ignoring case), or null.
	 *
	 * @throws RMException when more than one state matches
	 */
	public static State getStateByName(com.jalvolio.model.Country country, String name) throws RMException {
		return findState(country, NAME, name);
	}

	private static State findState(com.jalvolio.model.Country country, Attribute attribute, String value) throws RMException {
		if (StringUtil.isEmptyString(value)) {
			return null;
		}
		// Only the given value is trimmed; the stored value must match it as it stands, ignoring
		// case.
		Expression where = attribute.isEqualToIgnoreCase(value.trim());
		// Without a country, every country is searched, so a short name shared by states in two
		// countries throws AMBIGUOUS_STATE.
		if (country != null) {
			where = where.and(COUNTRY.isEqualTo(country));
		}
		List<com.jalvolio.model.State> states = select().where(where).execute();
		if (states.isEmpty()) {
			return null;
		}
		if (states.size() > 1) {
			throw new RMException(MessageVSM.AMBIGUOUS_STATE.args(value, country == null ? "" : country.getCountryCode()));
		}
		// The cast holds because DEFINITION is the mdm State type.
		return (State) states.get(0);
	}
}
