package com.jalvolio.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

/**
 * An RLSProfile defines the RLS of a specific type for a given user or security constraint.
 * This class is constructed with the SQL to get the primary key of the specified entity that is
 * allowed, based on the given security constraint.
 * 
 * Each primary key retrieved from this query will have its associated term marked as valid for the query.
 */
public class RLSProfile
{
	//the type of the primary objects used to build the RLS
	private BusinessObjectDefinition<? extends Persistent> _type;
	private String _pkSql;

	public RLSProfile(BusinessObjectDefinition<? extends Persistent> type, String pkSql)
	{
		_type = type;
		_pkSql = pkSql;
	}

	/**
	 * Equality compares toString(), which holds only the SQL. Two profiles with the same SQL but
	 * different types are therefore equal.
	 */
	@Override
	public boolean equals(Object that)
	{
		if(that != null && that instanceof RLSProfile)
			return this.toString().equals(that.toString());
		else
			return false;
	}
	
	@Override
	public int hashCode()
	{
		// Built from the SQL alone, matching equals.
		return new StringBuilder().append(_pkSql).toString().hashCode();
	}
	
	BusinessObjectDefinition<? extends Persistent> getType()
	{
		return _type;
	}
	
	String getSQL()
	{
		return _pkSql;
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder("RLSProfile(").append(_pkSql).append(")").toString();
	}
}
