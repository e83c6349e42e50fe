package com.jalvolio.util;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class contains a method for bulk updating records for a given Business Object Definition.
 */
public class BulkUpdateUtil
{
    // utility class
    private BulkUpdateUtil() {};

    /**
     * Bulk updates records for a given BusinessObjectDefinition.
     *
     * @param bod the business object definition to update
     * @param where the where expression to use
     * @param valuesToUpdate - key - the attribute to update
     *                         value - value to update with
     *
     * @throws PersistenceException
     */
    public static void update(BusinessObjectDefinition<? extends Persistent> bod,
                              Expression where,
                              Map<Attribute, Object> valuesToUpdate) throws PersistenceException
    {
        //get the current persistence service
        PersistenceService ps = PersistenceService.getInstance();

        //if there's one already, then get rid of it
        if (ps != null)
        {
            // The current instance is detached but not closed, so it can be reinstated unchanged
            // afterwards.
            PersistenceService.clearInstance();
        }

        //create a temporary context
        PersistenceService temp = new PersistenceService();
        PersistenceService.setInstance(temp);
        try
        {
            //create an attribute query for the key attribute for the business object with the given where
            List keys = new AttributeQuery(bod, bod.getKeyAttribute()).where(where).execute();

            //determine how big each batch of updates should be
            int batchSize = 100;

            // Evicts anything cached while the keys were being queried, so each batch loads fresh
            // objects.
            temp.evictAll();

            //if there are keys still to process, then continue looping on batches
            while (!keys.isEmpty())
            {
                //create a collection to hold the bathc of keys
                List keyBatch = new ArrayList();

                //fill the batch of keys with a few of the remaining keys to process
                while (!keys.isEmpty())
                {
                    //pop off one of the keys, and add it to the batch
                    keyBatch.add(keys.remove(0));

                    //don't let it get too big
                    if (keyBatch.size() == batchSize)
                    {
                        // Caps each IN list at batchSize keys. For example, 250 keys give batches
                        // of 100, 100 and 50. An empty key list does no updates.
                        break;
                    }
                }

                //if there's actually something to update, then update this batch
                if (!keyBatch.isEmpty())
                {
                    //update this batch of data
                    updateBatch(bod, bod.getKeyAttribute().isContainedIn(keyBatch), valuesToUpdate);

                    //evict all objects now
                    temp.evictAll();
                }
            }
        }
        finally
        {
            //revert back to the original context, and get rid of the one defined here
            PersistenceService.closeInstance();
            // Order matters: the temporary service is closed before clearing, and ps may be null,
            // which restores the "no instance" state.
            PersistenceService.clearInstance();
            PersistenceService.setInstance(ps);
        }
    }

    /**
     * Updates one batch of data.
     *
     * @param bod the business object definition to update
     * @param where the where expression to use
     * @param valuesToUpdate - key - the attribute to update
     *                         value - value to update with
     *
     * @throws PersistenceException
     */
    @SuppressWarnings("unchecked")
    private static void updateBatch(BusinessObjectDefinition<? extends Persistent> bod,
                                    Expression where,
                                    Map<Attribute, Object> valuesToUpdate) throws PersistenceException
    {
        //create an object query
        ObjectQuery<? extends Persistent> query = bod.select().where(where);

        //get the current context
        PersistenceService ps = PersistenceService.getInstance();

        //loop over the relavent objects
        for (Persistent object : query.execute())
        {
            //turn off workflow before updating
            object.setWorkflowsEnabled(false);

            //loop over all of the values to update, and set them
            for (Attribute attribute : valuesToUpdate.keySet())
            {
                // Every object in the batch gets the same values. Workflows were disabled above,
                // so those hooks do not fire for these changes.
                object.setValue(attribute, valuesToUpdate.get(attribute));
            }

            //update the object
            ps.saveOrUpdate(object);
        }

        //commit this batch
        ps.commit();
    }
}
