/*
 * Describes an attribute reached through a join table, keeping the join conditions from each side
 * to that table.
 */
package com.jalvolio.metadata.util;

import java.util.ArrayList;

class ManyToManyMapping
extends AbstractMapping
{
	String		_referencedClassName;
    String		_joinTable;
    /**
     * Raw lists whose elements toString appends by their own string form, so Join entries render
     * as table.column=table.column.
     */
    ArrayList	_primaryTableToJoinTableJoins;
    ArrayList	_referencedTableToJoinTableJoins;
    
    ManyToManyMapping(String attributeName, String referencedClassName,
    	String joinTable, ArrayList primaryTableToJoinTableJoins,
    	ArrayList referencedTableToJoinTableJoins)
    {
    	super(attributeName);
    	_referencedClassName = referencedClassName;
    	_joinTable = joinTable;
    	_primaryTableToJoinTableJoins = primaryTableToJoinTableJoins;
    	_referencedTableToJoinTableJoins = referencedTableToJoinTableJoins;
    }

    /**
     * Builds three parts split by semicolons: join table, primary-side joins, referenced-side
     * joins, each group linked with " AND ". E.g. one and two joins give
     * "JT;A.ID=JT.A_ID;B.ID=JT.B_ID AND B.V=JT.B_V"; an empty list leaves its part empty.
     */
    public String toString()
    {
    	StringBuffer	sb;
    	int				numPrimaryJoins;
    	int				i;
    	int				numReferencedTableJoins;
    	
    	sb = new StringBuffer();
    	sb.append(_joinTable);
    	sb.append(";");
    	numPrimaryJoins = _primaryTableToJoinTableJoins.size();
    	for (i = 0; i < numPrimaryJoins; i++)
    	{
    		if (i > 0)
    			sb.append(" AND ");
    		sb.append(_primaryTableToJoinTableJoins.get(i));
    	}
    	sb.append(";");
    	numReferencedTableJoins = _referencedTableToJoinTableJoins.size();
    	for (i = 0; i < numReferencedTableJoins; i++)
    	{
    		if (i > 0)
    			sb.append(" AND ");
    		sb.append(_referencedTableToJoinTableJoins.get(i));
    	}
    	return sb.toString();
    }
}
