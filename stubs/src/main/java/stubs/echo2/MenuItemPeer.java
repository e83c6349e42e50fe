/*
 * Echo2 renderer of the EchoPointNG menu stand-ins (echopointng.MenuItem, Menu, MenuButton): Echo2's
 * button renderer, except that the items held by a menu are not drawn here (the menu shows them in
 * its own window when it opens, see echopointng.Menu), so a change to such an item, e.g. an item
 * enabled or disabled after a table changed, draws nothing instead of asking the menu's button
 * for a place to draw it.
 */
package stubs.echo2;

import echopointng.Menu;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.update.ServerComponentUpdate;
import nextapp.echo2.webcontainer.RenderContext;
import nextapp.echo2.webcontainer.syncpeer.ButtonPeer;

public class MenuItemPeer extends ButtonPeer {

	public boolean renderUpdate(RenderContext rc, ServerComponentUpdate update, String targetId) {
		if (update.getParent().getParent() instanceof Menu) {
			return true;
		}
		return super.renderUpdate(rc, update, targetId);
	}

	/**
	 * A menu's items have no place of their own: renderUpdate draws nothing for them.
	 */
	public String getContainerId(Component child) {
		return null;
	}
}
