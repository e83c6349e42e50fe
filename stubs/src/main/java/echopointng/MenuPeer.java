/*
 * Part of the stand-in for EchoPointNG (an Echo2 component library no registry serves): draws a
 * Menu as Echo2 draws a button. Its items are not drawn in place (the open menu shows copies of
 * them, see Menu), so a change to an item, such as the inbox item's count, is not sent to the page.
 */
package echopointng;

import nextapp.echo2.app.Component;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.LazyRenderContainer;
import nextapp.echo2.webcontainer.syncpeer.ButtonPeer;

public class MenuPeer extends ButtonPeer implements LazyRenderContainer {
	public boolean isRendered(ContainerInstance ci, Component parent, Component child) {
		return false;
	}
}
