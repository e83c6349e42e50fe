package com.jalvolio.or.jpa.eclipselink;

import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.IPersistenceService;
import com.jalvolio.or.PersistenceException;

/**
 * Default form of the group-by list handler for JPA queries
 */
class DefaultEclipseLinkGroupByListHandler extends AbstractEclipseLinkGroupByListHandler {
    @Override
    public GroupByList getGroupByList(IPersistenceService ps, GroupByQuery query) throws PersistenceException {
        // Always returns null; callers get no group-by list from this handler.
        return null;
    }
}
