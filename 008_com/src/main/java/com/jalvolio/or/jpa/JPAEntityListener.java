package com.jalvolio.or.jpa;

import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;

/**
 * Callback target registered as the default entity listener in the generated orm.xml; methods take
 * Object so they apply to every entity, and non-Persistent entities are ignored.
 */
public class JPAEntityListener
{
    /**
     * This event listener is used to let the persistence layer know an object has been
     * loaded.  It will call {@link com.jalvolio.or.Persistent#setLoaded()}
     * thereby letting the Persistable know it's in a loaded state.
     *
     * To see this event, you must configure it in the
     * {@link AbstractJPAConfiguration#getPersistenceUnitDefaults()} method.
     * @param entity Object loaded
     */   
    public void onLoad(Object entity)
    {
        if (entity instanceof Persistent)
        {
            ((Persistent) entity).setLoaded();
        }
    }

    /**
     * This event listener is used to let the persistence layer know that an existing object
     * (one that was previously loaded) is about to be updated.
     *
     * To see this event, you must configure it in the
     * {@link AbstractJPAConfiguration#getPersistenceUnitDefaults()} method.
     *
     * @param entity Object to be updated
     */
    public void onFlushDirty(Object entity)
    {
        // Updates and deletes are registered with the same saving registry as inserts; only the
        // flag set on the object differs.
        if (entity instanceof Persistent)
        {
            Persistent object = (Persistent) entity;
            object.setSaving(true);
            PersistenceService.getInstance().registerSavingObject(object);
        }
    }

    /**
     * This event listener is used to let the persistence layer know an object is being 
     * saved.  Missing key values are filled from the sequence generator.
     *
     * To see this event, you must configure it in the
     * {@link AbstractJPAConfiguration#getPersistenceUnitDefaults()} method.
     *
     * @param entity Object to be saved
     */
    public void onSave(Object entity)
    {
        if (entity instanceof Persistent)
        {
            Persistent object = (Persistent) entity;

            // Each null key attribute takes its own next sequence value, so a composite key with
            // two null parts draws two numbers from the same generator.
            for (Attribute keyAttribute : object.getDefinition().getKeyAttributes())
            {
                if (object.getValue(keyAttribute) == null)
                {
                    // retrieve the next sequence
                    long seq = SequenceManager.getInstance().
                    getNextSequence(object.getDefinition().getSequenceGeneratorValue());

                    // Convert to the right value
                    Object val = keyAttribute.getType().toValue(seq);

                    // set the key
                    object.setValue(keyAttribute, val);
                }
            }

            object.setSaving(true);
            PersistenceService.getInstance().registerSavingObject(object);
        }
    }

    /**
     * This event listener is used to let the persistence layer know an object is being
     * deleted.
     *
     * To see this event, you must configure it in the
     * {@link AbstractJPAConfiguration#getPersistenceUnitDefaults()} method.
     *
     * @param entity Object being deleted
     */
    public void onDelete(Object entity)
    {
        if (entity instanceof Persistent)
        {
            Persistent object = (Persistent) entity;
            object.setDeleting(true);
            PersistenceService.getInstance().registerSavingObject(object);
        }
    }

}
