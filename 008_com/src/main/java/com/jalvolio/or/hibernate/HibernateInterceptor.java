package com.jalvolio.or.hibernate;

import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

/**
 * Lets the business objects know what Hibernate does with them: loaded objects are marked as
 * existing in the database, and objects being inserted, updated or deleted are marked and
 * registered with the persistence service for the transaction's callbacks.
 *
 * Marking an object being saved can stamp its modification date and user; those two values are
 * copied into the state Hibernate writes, so they are saved with the object.
 */
public class HibernateInterceptor extends EmptyInterceptor {

    private static final long serialVersionUID = 3184523498231746123L;

    @Override
    public boolean onLoad(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        if (entity instanceof Persistent) {
            ((Persistent) entity).setLoaded();
        }
        // Returning false tells Hibernate the loaded state array was left as it was.
        return false;
    }

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
        // The result tells Hibernate whether the state array was changed and must be written as
        // changed.
        return registerSaving(entity, currentState, propertyNames);
    }

    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        return registerSaving(entity, state, propertyNames);
    }

    @Override
    public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        // Only the object is marked here; a delete has no state to stamp.
        if (entity instanceof Persistent) {
            Persistent object = (Persistent) entity;
            object.setDeleting(true);
            PersistenceService.getInstance().registerSavingObject(object);
        }
    }

    /**
     * @return whether a value of the state was changed
     */
    private static boolean registerSaving(Object entity, Object[] state, String[] propertyNames) {
        if (!(entity instanceof Persistent)) {
            return false;
        }
        Persistent object = (Persistent) entity;
        // Must run before the loop below, since marking as saving can stamp the modification date
        // and user the loop copies.
        object.setSaving(true);
        PersistenceService.getInstance().registerSavingObject(object);

        boolean modified = false;
        for (int i = 0; i < propertyNames.length; i++) {
            // Only these two properties are copied back; all others are written as Hibernate
            // already holds them.
            if (!propertyNames[i].equals("modificationDate") && !propertyNames[i].equals("modifiedBy")) {
                continue;
            }
            Object value = object.getRawValue(propertyNames[i]);
            // Copying only real differences keeps the result false when nothing was stamped.
            if (!ObjectUtil.equals(state[i], value)) {
                // Hibernate writes from this array, so setting the value on the object alone would
                // not reach the database.
                state[i] = value;
                modified = true;
            }
        }
        return modified;
    }
}
