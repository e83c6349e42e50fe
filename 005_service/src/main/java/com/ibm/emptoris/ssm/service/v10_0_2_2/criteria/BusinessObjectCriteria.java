package com.ibm.emptoris.ssm.service.v10_0_2_2.criteria;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.BODFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.CustomAttribute;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.Where;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.BusinessObjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a web service Criteria, or the fields of a key, into an ObjectQuery on a business object
 * definition. Every where of the criteria must hold (they are joined with "and"); the where names
 * are property names of the web service type, which subclasses map to attribute paths in
 * getAttributeName.
 */
public class BusinessObjectCriteria {

	private final BusinessObjectDefinition<? extends Persistent> _bod;
	private boolean _includeDeleted;
	private Criteria _criteria;

	protected BusinessObjectCriteria(BusinessObjectDefinition<? extends Persistent> bod) {
		this(false, bod);
	}

	/**
	 * @param includeDeleted true to find logically deleted objects too
	 */
	protected BusinessObjectCriteria(boolean includeDeleted, BusinessObjectDefinition<? extends Persistent> bod) {
		_bod = bod;
		_includeDeleted = includeDeleted;
		// Passing null ensures that _criteria and its where list are non-null from construction
		// on. Subclass constructors add to getCriteria().getWheres() directly and rely on this.
		setCriteria(null);
	}

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _bod;
	}

	public Criteria getCriteria() {
		return _criteria;
	}

	/**
	 * A null criteria stands for "no condition".
	 */
	public void setCriteria(Criteria criteria) {
		if (criteria == null) {
			criteria = new Criteria();
		}
		if (criteria.getWheres() == null) {
			// The where list is set on the caller's Criteria object, and the same object is stored
			// below. Later adds, such as custom attribute wheres, land in the caller's list.
			criteria.setWheres(new ArrayList<Where>());
		}
		_criteria = criteria;
	}

	public boolean isIncludeDeleted() {
		return _includeDeleted;
	}

	public void setIncludeDeleted(boolean includeDeleted) {
		_includeDeleted = includeDeleted;
	}

	/**
	 * Maps a property name of the web service type to the attribute path; the default is the name
	 * itself.
	 */
	protected String getAttributeName(String pojoName) {
		return pojoName;
	}

	/**
	 * Adds a where for every custom attribute of the key that has a value.
	 */
	protected void addCustomAttributeWheres(BusinessObjectKey key) throws RMException {
		if (key == null || key.getCustomAttributes() == null) {
			return;
		}
		for (CustomAttribute customAttribute : key.getCustomAttributes()) {
			Object value = customAttribute.getValue();
			// The order of checks matters. A key value becomes a key match and a Number becomes a
			// number match. Anything else non-null becomes its String.valueOf, e.g. Boolean true
			// becomes "true". Null values add nothing.
			if (value instanceof BusinessObjectKey) {
				getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(customAttribute.getName(), (BusinessObjectKey) value));
			} else if (value instanceof Number) {
				getCriteria().getWheres().add(new WhereMatchesNumber(customAttribute.getName(), (Number) value));
			} else if (value != null) {
				getCriteria().getWheres().add(new WhereMatchesString(customAttribute.getName(), String.valueOf(value)));
			}
		}
	}

	/**
	 * The query the wheres narrow: all objects of the definition.
	 */
	public ObjectQuery<? extends Persistent> getObjectQuery() {
		return _bod.select();
	}

	/**
	 * @param applyRowLevelSecurity true to limit the query to the objects the user may see
	 * @return the query of this criteria: getObjectQuery narrowed by every where
	 */
	public ObjectQuery<? extends Persistent> getQuery(boolean applyRowLevelSecurity) throws RMException {
		ObjectQuery<? extends Persistent> query = getObjectQuery();
		if (applyRowLevelSecurity) {
			// Security is and-ed like every where, so criteria can only narrow it. A null security
			// expression adds no restriction.
			Expression security = _bod.getRowLevelSecurity().getWhere();
			if (security != null) {
				query.and(security);
			}
		}
		for (Where where : getCriteria().getWheres()) {
			query.and(toExpression(where));
		}
		if (_includeDeleted) {
			// Without this, logically deleted objects are left out; the flag defaults to false.
			query.setShowLogicalDeletes(true);
		}
		return query;
	}

	private Expression toExpression(Where where) throws RMException {
		Attribute attribute;
		try {
			// The client's name is mapped first, but the UNKNOWN_ATTRIBUTE error reports the
			// original name the client sent.
			attribute = _bod.getAttribute(getAttributeName(where.getName()));
		} catch (RuntimeException e) {
			throw new RMException(MessageWS.UNKNOWN_ATTRIBUTE.args(_bod.getSimpleName(), where.getName()), e);
		}
		if (where instanceof WhereMatchesBusinessObjectKey) {
			BusinessObjectKey key = ((WhereMatchesBusinessObjectKey) where).getValue();
			// A null key matches objects whose attribute is null; otherwise the key is resolved to
			// an object and compared by equality.
			return key == null ? attribute.isNull() : attribute.isEqualTo(key.resolve(false));
		}
		// Every where that is neither a key nor a number match is handled as a WhereMatchesString;
		// these three are the only kinds this method reads.
		Object value = where instanceof WhereMatchesNumber ? ((WhereMatchesNumber) where).getValue() : ((WhereMatchesString) where).getValue();
		if (value == null) {
			return attribute.isNull();
		}
		try {
			// The value goes through its string form before the attribute's type converts it. For
			// example, number 42 becomes "42" and then the attribute's value. A failed conversion
			// is reported with the type, the value and the client's name.
			return attribute.isEqualTo(attribute.getType().toValue(value.toString()));
		} catch (RuntimeException e) {
			throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(_bod.getSimpleName(), attribute.getType().getSimpleName(), value, where.getName()), e);
		}
	}

	/**
	 * Finds the objects of this criteria and converts each to the web service type mapped to the
	 * definition.
	 *
	 * @param applyRowLevelSecurity true to limit the result to the objects the user may see
	 */
	public AnyResults find(boolean applyRowLevelSecurity) throws RMException {
		// The result type is looked up once and used for every converted object.
		Class<?> clazz = BODFactory.getInstance().getType(_bod);
		List<Object> results = new ArrayList<Object>();
		for (Persistent persistent : getQuery(applyRowLevelSecurity).execute()) {
			results.add(ConverterFactory.getInstance().convert(persistent, false, clazz));
		}
		return new AnyResults(results);
	}
}
