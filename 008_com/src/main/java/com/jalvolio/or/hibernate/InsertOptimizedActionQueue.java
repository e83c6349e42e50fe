package com.jalvolio.or.hibernate;

import com.jalvolio.log.Logger;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.action.BulkOperationCleanupAction;
import org.hibernate.action.CollectionRecreateAction;
import org.hibernate.action.CollectionRemoveAction;
import org.hibernate.action.CollectionUpdateAction;
import org.hibernate.action.EntityDeleteAction;
import org.hibernate.action.EntityIdentityInsertAction;
import org.hibernate.action.EntityInsertAction;
import org.hibernate.action.EntityUpdateAction;
import org.hibernate.action.Executable;
import org.hibernate.engine.ActionQueue;
import org.hibernate.engine.SessionImplementor;

/**
 * An ActionQueue that delegates everything to a wrapped Hibernate ActionQueue, but
 * additionally sorts the queued insert actions when actions are sorted, even if
 * insert ordering is not enabled in the Hibernate settings. The insert sorting is
 * done by reflectively invoking the delegate's private <code>sortInsertActions</code>
 * method.
 */
public class InsertOptimizedActionQueue extends ActionQueue {
    
    private static final Logger s_log = Logger.getLogger(InsertOptimizedActionQueue.class.getName());
    
	private ActionQueue delegate;
	
	private SessionImplementor session;
	
	private Method sortInsertActionsMethod;
	
	
	/**
	 * Constructor.
	 */
	public InsertOptimizedActionQueue(ActionQueue delegate) 
		throws SecurityException, NoSuchFieldException, 
		IllegalArgumentException, IllegalAccessException, NoSuchMethodException {
		
		// The superclass needs a session, but null is passed and every real call goes to the
		// delegate instead.
		this((SessionImplementor) null);
		
		this.delegate = delegate;

		// configure our private vars
		Field sessionField = ActionQueue.class.getDeclaredField("session");
		sessionField.setAccessible(true);
		// The delegate's session is private in ActionQueue, so it is read by reflection; without
		// it sortActions cannot check the settings.
		this.session = (SessionImplementor) sessionField.get(delegate);
		
		// getDeclaredMethod searches only the delegate's runtime class, so a subclass of
		// ActionQueue makes construction throw NoSuchMethodException.
		this.sortInsertActionsMethod = delegate.getClass().getDeclaredMethod("sortInsertActions");
		this.sortInsertActionsMethod.setAccessible(true);
	}
	

	/**
	 * Constructor.
	 */
	private InsertOptimizedActionQueue(SessionImplementor session) {
		super(session);
	}
	
	
    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        return delegate.equals(o);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#hashCode()
     */
    public int hashCode() {
        return delegate.hashCode();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#clear()
     */
    public void clear() {
        delegate.clear();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#addAction(org.hibernate.action.EntityInsertAction)
     */
    public void addAction(EntityInsertAction action) {
        delegate.addAction(action);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#addAction(org.hibernate.action.EntityDeleteAction)
     */
    public void addAction(EntityDeleteAction action) {
        delegate.addAction(action);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#addAction(org.hibernate.action.EntityUpdateAction)
     */
    public void addAction(EntityUpdateAction action) {
        delegate.addAction(action);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#addAction(org.hibernate.action.CollectionRecreateAction)
     */
    public void addAction(CollectionRecreateAction action) {
        delegate.addAction(action);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#addAction(org.hibernate.action.CollectionRemoveAction)
     */
    public void addAction(CollectionRemoveAction action) {
        delegate.addAction(action);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#addAction(org.hibernate.action.CollectionUpdateAction)
     */
    public void addAction(CollectionUpdateAction action) {
        delegate.addAction(action);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#addAction(org.hibernate.action.EntityIdentityInsertAction)
     */
    public void addAction(EntityIdentityInsertAction insert) {
        delegate.addAction(insert);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#addAction(org.hibernate.action.BulkOperationCleanupAction)
     */
    public void addAction(BulkOperationCleanupAction cleanupAction) {
        delegate.addAction(cleanupAction);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#executeInserts()
     */
    public void executeInserts() throws HibernateException {
        delegate.executeInserts();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#executeActions()
     */
    public void executeActions() throws HibernateException {
        delegate.executeActions();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#prepareActions()
     */
    public void prepareActions() throws HibernateException {
        delegate.prepareActions();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#afterTransactionCompletion(boolean)
     */
    public void afterTransactionCompletion(boolean success) {
        delegate.afterTransactionCompletion(success);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#areTablesToBeUpdated(java.util.Set)
     */
    public boolean areTablesToBeUpdated(Set tables) {
        return delegate.areTablesToBeUpdated(tables);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#areInsertionsOrDeletionsQueued()
     */
    public boolean areInsertionsOrDeletionsQueued() {
        return delegate.areInsertionsOrDeletionsQueued();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#execute(org.hibernate.action.Executable)
     */
    public void execute(Executable executable) {
        delegate.execute(executable);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#toString()
     */
    public String toString() {
        return delegate.toString();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#numberOfCollectionRemovals()
     */
    public int numberOfCollectionRemovals() {
        return delegate.numberOfCollectionRemovals();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#numberOfCollectionUpdates()
     */
    public int numberOfCollectionUpdates() {
        return delegate.numberOfCollectionUpdates();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#numberOfCollectionCreations()
     */
    public int numberOfCollectionCreations() {
        return delegate.numberOfCollectionCreations();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#numberOfDeletions()
     */
    public int numberOfDeletions() {
        return delegate.numberOfDeletions();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#numberOfUpdates()
     */
    public int numberOfUpdates() {
        return delegate.numberOfUpdates();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#numberOfInsertions()
     */
    public int numberOfInsertions() {
        return delegate.numberOfInsertions();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#sortCollectionActions()
     */
    public void sortCollectionActions() {
        delegate.sortCollectionActions();
    }


    /**
     * Lets the delegate sort its actions, then tries to sort the insert actions
     * as well when Hibernate's own insert ordering is not enabled. Failures are
     * logged and otherwise ignored.
     */
    public void sortActions() {
        // let the delegate do the default sorting
        delegate.sortActions();
        
        // next, going to try and sort the inserts...
        try {
            // Sorting is done here only when Hibernate's own insert ordering is off, so inserts
            // are never sorted twice.
            if (!session.getFactory().getSettings().isOrderInsertsEnabled())
                sortInsertActionsMethod.invoke(delegate);
        } catch (Exception e) {
            // A failed sort does not stop the flush; the stack trace is logged only at debug
            // level.
            s_log.warn("Unable to optimize inserts.  Caused by: " + e.getMessage(), s_log.isDebugEnabled() ? e : null);
        }
    }

    
    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#cloneDeletions()
     */
    public ArrayList cloneDeletions(){
        return delegate.cloneDeletions();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#clearFromFlushNeededCheck(int)
     */
    public void clearFromFlushNeededCheck(int previousCollectionRemovalSize) {
        delegate.clearFromFlushNeededCheck(previousCollectionRemovalSize);
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#hasAfterTransactionActions()
     */
    public boolean hasAfterTransactionActions() {
        return delegate.hasAfterTransactionActions();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#hasAnyQueuedActions()
     */
    public boolean hasAnyQueuedActions() {
        return delegate.hasAnyQueuedActions();
    }


    /**
     * (non-Javadoc)
     * @see org.hibernate.engine.ActionQueue#serialize(java.io.ObjectOutputStream)
     */
    public void serialize(ObjectOutputStream oos) throws IOException {
        delegate.serialize(oos);
    }

}
