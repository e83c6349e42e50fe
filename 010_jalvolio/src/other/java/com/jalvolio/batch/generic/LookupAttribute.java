package com.jalvolio.batch.generic;

import com.jalvolio.metadata.Attribute;

/**
 * An attribute for doing a lookup.
 * There are two cases: the rowAttribute and lookupAttribute are the same, in which
 * case the values from the batch upload file rows are used for performing the lookup,
 * or the rowAttribute and lookupAttribute are different, in which case the value for
 * {@link LookupAttributeHandler#getLookupValue(com.jalvolio.batch.BatchRow, int)}
 * provides the values with which to perform the lookup.
 */
public class LookupAttribute {
	/**
	 * Column in the upload file that supplies the value to look up.
	 */
	private Attribute _rowAttribute;
	/**
	 * Attribute the lookup value is matched against; the same object as the row attribute when
	 * built with one argument.
	 */
	private Attribute _lookupAttribute;
	private boolean _ignoreNullInLookupExpression;
	
	public LookupAttribute(Attribute rowAttribute) {
		// Row and lookup attribute are the same, so the row values drive the lookup directly.
		this(rowAttribute, rowAttribute);
	}
	public LookupAttribute(Attribute rowAttribute, Attribute lookupAttribute) {
		// Defaults to leaving null lookup values out of the lookup expression.
		this(rowAttribute, lookupAttribute, true);
	}
	
	/**
	 * Constructs a lookup attribute.
	 * @param rowAttribute The attribute that corresponds to the column in the batch
	 * file from which the lookup value is located.
	 * @param lookupAttribute The attribute in the {@link com.jalvolio.or.ObjectQuery}
	 * to which the lookup value must match.
	 * @param ignoreNullInLookupExpression Whether or not a null lookup value is left
	 * out of the lookup expression.
	 */
	public LookupAttribute(Attribute rowAttribute, Attribute lookupAttribute, boolean ignoreNullInLookupExpression) {
		_rowAttribute = rowAttribute;
		_lookupAttribute = lookupAttribute;
		_ignoreNullInLookupExpression = ignoreNullInLookupExpression;
	}
	
	/**
	 * Gets the attribute that corresponds to the column in the batch file from which
	 * the lookup value is retrieved.
	 * @return The attribute that corresponds to the column in the batch file from which
	 * the lookup value is retrieved.
	 */
	public Attribute getRowAttribute() {
		return _rowAttribute;
	}
	
	/**
	 * Gets the attribute from the {@link com.jalvolio.or.ObjectQuery} that must
	 * match the lookup value.
	 * @return The attribute from the {@link com.jalvolio.or.ObjectQuery} that must
	 * match the lookup value.
	 */
	public Attribute getLookupAttribute() {
		return _lookupAttribute;
	}
	
	/**
	 * Whether or not a null lookup value should be ignored in the lookup {@link com.jalvolio.or.expression.Expression}.
	 * It may be desired to have null lookup values used in the query, as often the lookup
	 * value needs to be unique among business objects for which the lookup value is null.
	 * The default is to ignore the null lookup value.
	 * @return Whether or not the lookup value should be ignored if it is null.
	 */
	public boolean shouldIgnoreNullInLookupExpression() {
		return _ignoreNullInLookupExpression;
	}
	
	@Override
	public String toString() {
		// Omits the null-handling flag, so two instances differing only in that flag print the
		// same.
		return "LookupAttribute("+_rowAttribute+", "+_lookupAttribute+")";
	}
	
}
