/*
 * Defines a read-only table of cluster events showing creation date, type, data, broadcast type,
 * creator and originating node. Removing the insert and delete actions means rows can't be added
 * or deleted here.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.system.ClusterEvent;
import com.jalvolio.ui.table.BaseTable;

public class ClusterEventTable extends BaseTable {

    public ClusterEventTable() {
        super(ClusterEvent.DEFINITION);
       
        addColumn(ClusterEvent.CREATION_DATE);
        addColumn(ClusterEvent.EVENT_TYPE);
        addColumn(ClusterEvent.EVENT_DATA);
        addColumn(ClusterEvent.BROADCAST_TYPE);
        addColumn(ClusterEvent.CREATED_BY);
        addColumn(ClusterEvent.ORIGINATING_NODE);
        
        removeInsertAction(); 
        removeDeleteAction();
    }
}
