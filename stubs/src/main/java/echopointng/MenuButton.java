/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a button that opens a menu of the items added to it (see Menu).
 */
package echopointng;

public class MenuButton extends Menu {
	private static final long serialVersionUID = 1L;

	public MenuButton(String text) {
		super(text);
	}
}
