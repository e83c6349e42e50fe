package com.jalvolio.or.jpa.eclipselink;

import com.jalvolio.or.GroupByListHandler;

/**
 * Abstract form of a group-by list handler for JPA queries
 */
abstract class AbstractEclipseLinkGroupByListHandler implements GroupByListHandler {
}
