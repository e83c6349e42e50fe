package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.bookmark.Bookmark;

/**
 * Used to create a Bookmark
 */
public class BookmarkFactory extends ConfigurableFactory {

	/**
	 * @param ref
	 */
	public BookmarkFactory(String ref) {
		super("bookmark", ref);
	}

	/**
	 * @see com.jalvolio.config.Factory#createInstance(java.lang.Object)
	 */
	public Configurable createInstance(Object parent) {
		Bookmark bookmark = new Bookmark(getRef());
		bookmark.setDescription((Message)getValue(Bookmark.DESCR));
		bookmark.setDrillToClassName((String)getValue(Bookmark.DRILL_TO_CLASS_NAME));
		bookmark.setDrillToId((String)getValue(Bookmark.DRILL_TO_ID));
		bookmark.setLinkText((Message)getValue(Bookmark.LINK_TEXT));
		// Unboxed by setLocation if it takes an int, so a missing location could fail here.
		bookmark.setLocation((Integer)getValue(Bookmark.LOCATION));
		
		// every bookmark created by the factory is a favorite.
		//
		bookmark.setType(Bookmark.TYPE_FAVORITE);
		return bookmark;
	}

}
