/*
 * Shared part of the stand-ins' Echo2 renderers (the web container peers of the stand-in
 * components for EchoPointNG, the Echo2 file transfer add-on and the other Echo2 add-ons that no
 * registry serves): a peer that draws its component as one piece of HTML and draws it anew on
 * each change. The components it draws hold no child components.
 */
package stubs.echo2;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.update.ServerComponentUpdate;
import nextapp.echo2.webcontainer.ComponentSynchronizePeer;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.DomUpdateSupport;
import nextapp.echo2.webcontainer.RenderContext;
import nextapp.echo2.webrender.servermessage.DomUpdate;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class HtmlPeer implements ComponentSynchronizePeer, DomUpdateSupport {

	/**
	 * Draws the component into one element with the component's element id.
	 */
	protected abstract Element render(RenderContext rc, Component component, Element element);

	public void renderHtml(RenderContext rc, ServerComponentUpdate update, Node parentNode, Component component) {
		Element element = parentNode.getOwnerDocument().createElement("div");
		element.setAttribute("id", ContainerInstance.getElementId(component));
		parentNode.appendChild(render(rc, component, element));
	}

	public void renderAdd(RenderContext rc, ServerComponentUpdate update, String targetId, Component component) {
		DocumentFragment fragment = rc.getServerMessage().getDocument().createDocumentFragment();
		renderHtml(rc, update, fragment, component);
		DomUpdate.renderElementAdd(rc.getServerMessage(), targetId, fragment);
	}

	public boolean renderUpdate(RenderContext rc, ServerComponentUpdate update, String targetId) {
		DomUpdate.renderElementRemove(rc.getServerMessage(), ContainerInstance.getElementId(update.getParent()));
		renderAdd(rc, update, targetId, update.getParent());
		return true;
	}

	public void renderDispose(RenderContext rc, ServerComponentUpdate update, Component component) {
	}

	public String getContainerId(Component child) {
		throw new UnsupportedOperationException("This component holds no children.");
	}
}
