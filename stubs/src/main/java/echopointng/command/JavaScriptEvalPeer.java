/*
 * Part of the stand-in for EchoPointNG (an Echo2 component library no registry serves): sends a
 * JavaScriptEval's script to the browser, where JavaScriptEval.js runs it.
 */
package echopointng.command;

import nextapp.echo2.app.Command;
import nextapp.echo2.webcontainer.CommandSynchronizePeer;
import nextapp.echo2.webcontainer.RenderContext;
import nextapp.echo2.webrender.ServerMessage;
import nextapp.echo2.webrender.Service;
import nextapp.echo2.webrender.WebRenderServlet;
import nextapp.echo2.webrender.service.JavaScriptService;

import org.w3c.dom.Element;

public class JavaScriptEvalPeer implements CommandSynchronizePeer {
	private static final Service SCRIPT = JavaScriptService.forResource("EchoPointNG.JavaScriptEval",
			"/echopointng/command/JavaScriptEval.js");

	static {
		WebRenderServlet.getServiceRegistry().add(SCRIPT);
	}

	public void render(RenderContext rc, Command command) {
		rc.getServerMessage().addLibrary(SCRIPT.getId());
		Element eval = rc.getServerMessage().appendPartDirective(ServerMessage.GROUP_ID_POSTUPDATE,
				"EchoPointNGJavaScriptEval.MessageProcessor", "eval");
		eval.appendChild(eval.getOwnerDocument().createTextNode(((JavaScriptEval) command).getJavaScript()));
	}
}
