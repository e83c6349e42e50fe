/*
 * Maps an attribute to a single referenced row through foreign key columns in the owning table.
 * Each Join runs from the owning table to the referenced one.
 */
package com.jalvolio.metadata.util;

import java.util.ArrayList;

class OneToOneMapping
extends AbstractMapping
{
	String			_table;
	String			_referencedTable;
    ArrayList<Join>	_joins;

    OneToOneMapping(String attributeName, String table,
    	String foreignKeyColumn, String referencedTable,
    	String referencedTablePrimaryKeyColumn)
    {
    	super(attributeName);
    	_joins = new ArrayList<Join>();
    	_table = table;
    	_joins.add(new Join(table, foreignKeyColumn, referencedTable,
    		referencedTablePrimaryKeyColumn));
    	_referencedTable = referencedTable;
    }
    
    /**
     * Adds one more column pair for a composite key, keeping the tables fixed in the constructor.
     */
    void addKey(String foreignKeyColumn, String referencedTablePrimaryKeyColumn)
    {
    	_joins.add(new Join(_table, foreignKeyColumn, _referencedTable,
    		referencedTablePrimaryKeyColumn));
    }

    /**
     * Pairs (A,X) then (B,Y) on tables T and R give "T.A=R.X AND T.B=R.Y"; a single pair gives no
     * " AND ".
     */
    public String toString()
    {
    	StringBuffer	mapping;
    	int				numJoins;
    	int				i;
    
    	mapping = new StringBuffer();
    	numJoins = _joins.size();
    	for (i = 0; i < numJoins; i++)
    	{
    		if (i > 0)
    			mapping.append(" AND ");
    		mapping.append(_joins.get(i));
    	}
    	return mapping.toString();
    }
}
