/*
 * Maps an attribute to the rows of a referenced table whose foreign key columns point back at this
 * table's key. Each Join starts from the referenced side.
 */
package com.jalvolio.metadata.util;

import java.util.ArrayList;

class OneToManyMapping
extends AbstractMapping
{
	String			_referencedTable;
	String			_table;
    ArrayList<Join>	_joins;

    OneToManyMapping(String attributeName, String referencedTable,
    	String referencedTableForeignKeyColumn,
    	String table, String primaryKeyColumn)
    {
    	super(attributeName);
    	_joins = new ArrayList<Join>();
    	_referencedTable = referencedTable;
    	_joins.add(new Join(referencedTable, referencedTableForeignKeyColumn,
    		table, primaryKeyColumn));
    	_table = table;
    }
    
    /**
     * Adds one more column pair for a composite key, using the tables fixed in the constructor.
     */
    void addKey(String referencedTableForeignKeyColumn, String primaryKeyColumn)
    {
    	_joins.add(new Join(_referencedTable, referencedTableForeignKeyColumn, _table,
    		primaryKeyColumn));
    }

    /**
     * Pairs (F,P) then (G,Q) on tables R and T give "R.F=T.P AND R.G=T.Q", in the order they were
     * added.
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
