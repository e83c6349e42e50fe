/*
 * Applies the same attribute values to every persistent object of one business-object type that
 * matches an expression, working in batches under a temporary PersistenceService. update swaps in
 * a fresh service, reads only the key values of the matches, then for each slice of keys has
 * updateBatch reload those objects, set the values with workflows disabled and save them, evicting
 * cached objects between slices. The previous service instance is put back afterwards even when an
 * update fails.
 */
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

import org.springframework.transaction.annotation.Transactional;

public class BulkUpdateUtil
{
    private BulkUpdateUtil() {}

    public static void update(BusinessObjectDefinition<? extends Persistent> bod, Expression where, Map<Attribute, Object> valuesToUpdate)
        throws PersistenceException
    {
        PersistenceService ps = PersistenceService.getInstance();

        if (ps != null)
        {
            PersistenceService.clearInstance();
        }

        PersistenceService temp = new PersistenceService();

        PersistenceService.setInstance(temp);

        try
        {
            // Keys are read once up front, so objects that begin to match later are not touched;
            // with 250 keys the loop below makes slices of 100, 100 and 50.
            List keys = new AttributeQuery(bod, bod.getKeyAttribute()).where(where).execute();

            int batchSize = 100;

            temp.evictAll();

            while (!keys.isEmpty())
            {
                List keyBatch = new ArrayList();

                while (!keys.isEmpty())
                {
                    keyBatch.add(keys.remove(0));

                    if (keyBatch.size() == batchSize) break;
                }

                if (!keyBatch.isEmpty())
                {
                    new BulkUpdateUtil().updateBatch(bod, bod.getKeyAttribute().isContainedIn(keyBatch), valuesToUpdate);

                    temp.evictAll();
                }
            }
        }
        finally
        {
            // Closes the temporary service before restoring the saved instance, which may be null.
            PersistenceService.closeInstance();

            PersistenceService.clearInstance();

            PersistenceService.setInstance(ps);
        }
    }

    @Transactional(rollbackFor=Throwable.class)
    private void updateBatch(BusinessObjectDefinition<? extends Persistent> bod, Expression where, Map<Attribute, Object> valuesToUpdate)
        throws PersistenceException
    {
        ObjectQuery<? extends Persistent> query = bod.select().where(where);

        for (Persistent object : query.execute())
        {
            // Workflows are turned off on each object before its values are set, and every
            // attribute in the map is written, null values included.
            object.setWorkflowsEnabled(false);

            for (Attribute attribute : valuesToUpdate.keySet())
            {
                object.setValue(attribute, valuesToUpdate.get(attribute));
            }

            object.saveOrUpdate();
        }
    }
}
