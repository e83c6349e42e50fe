/*
 * Forwards Hibernate's post-load, pre-update and pre-insert events to the
 * MultiSelectHibernateService singleton, passing the event's entity cast to Persistent.
 */
package com.jalvolio.or.hibernate;

import com.jalvolio.or.Persistent;
import com.jalvolio.or.multiselect.MultiSelectHibernateService;

import org.hibernate.event.PostLoadEvent;
import org.hibernate.event.PostLoadEventListener;
import org.hibernate.event.PreInsertEvent;
import org.hibernate.event.PreInsertEventListener;
import org.hibernate.event.PreUpdateEvent;
import org.hibernate.event.PreUpdateEventListener;

/**
 * Placeholder for any Hibernate specific callbacks.
 */
public class HibernateCallBackListener implements PostLoadEventListener, PreUpdateEventListener, PreInsertEventListener {
	
	private static final long serialVersionUID = -7913248726158449904L;
	
	/* (non-Javadoc)
	 * @see org.hibernate.event.PostLoadEventListener#onPostLoad(org.hibernate.event.PostLoadEvent)
	 */
	@Override
	public void onPostLoad(PostLoadEvent event) {
		// The cast assumes every entity that raises these events is a Persistent; any other type
		// raises a ClassCastException.
		Persistent p = (Persistent)event.getEntity();
		
		MultiSelectHibernateService.getInstance().onPostLoad(p);
	}

	
	/* (non-Javadoc)
	 * @see org.hibernate.event.PreUpdateEventListener#onPreUpdate(org.hibernate.event.PreUpdateEvent)
	 */
	@Override
	public boolean onPreUpdate(PreUpdateEvent event) {
		Persistent p = (Persistent)event.getEntity();
		
		MultiSelectHibernateService.getInstance().onPreUpdate(p);
		
		// Returning false tells Hibernate not to veto the update, so it goes ahead after the hook
		// has run.
		return false;
	}


	/* (non-Javadoc)
	 * @see org.hibernate.event.PreInsertEventListener#onPreInsert(org.hibernate.event.PreInsertEvent)
	 */
	@Override
	public boolean onPreInsert(PreInsertEvent event) {
		Persistent p = (Persistent)event.getEntity();
		
		MultiSelectHibernateService.getInstance().onPreInsert(p);
		
		// As with updates, false lets the insert proceed.
		return false;
	}

}
