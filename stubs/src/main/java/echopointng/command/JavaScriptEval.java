/*
 * Stand-in for the command of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): enqueued on the application, it runs a script in the browser (see
 * JavaScriptEvalPeer).
 */
package echopointng.command;

import nextapp.echo2.app.Command;

public class JavaScriptEval implements Command {
	private static final long serialVersionUID = 1L;

	private final String _javaScript;

	public JavaScriptEval(String javaScript) {
		_javaScript = javaScript;
	}

	public String getJavaScript() {
		return _javaScript;
	}
}
