/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a field for a number that offers a calculator. Here an Echo2 TextField, drawn
 * by Echo2's text field renderer, without the calculator.
 */
package echopointng;

import nextapp.echo2.app.TextField;

public class CalculatorField extends TextField {
	private static final long serialVersionUID = 1L;
}
