/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): listens in the page for the key combinations added to it and tells its action
 * listeners which one was pressed, by its mnemonic as the action command. A key code carries its
 * modifiers in the bits ALT_MASK, CTRL_MASK and SHIFT_MASK. The page side of the real component
 * (a script catching the keys) is not part of this stand-in: it draws as an empty element, and a
 * combination reaches it only as the client input "keystroke".
 */
package echopointng;

import java.util.LinkedHashMap;
import java.util.Map;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

public class KeyStrokeListener extends Component {
	private static final long serialVersionUID = 1L;

	public static final int ALT_MASK = 0x1000;
	public static final int CTRL_MASK = 0x2000;
	public static final int SHIFT_MASK = 0x4000;
	public static final String INPUT_KEYSTROKE = "keystroke";
	public static final String PROPERTY_TARGET = "target";

	private static final Map<Integer, String> KEY_NAMES = new LinkedHashMap<Integer, String>();

	static {
		String[][] names = { { "8", "BACKSPACE" }, { "9", "TAB" }, { "13", "RETURN" }, { "14", "ENTER" },
				{ "16", "SHIFT" }, { "17", "CTRL" }, { "18", "ALT" }, { "27", "ESCAPE" }, { "32", "SPACE" },
				{ "33", "PAGEUP" }, { "34", "PAGEDOWN" }, { "35", "END" }, { "36", "HOME" }, { "37", "LEFT" },
				{ "38", "UP" }, { "39", "RIGHT" }, { "40", "DOWN" }, { "45", "INSERT" }, { "46", "DELETE" },
				{ "144", "NUMLOCK" }, { "192", "BACKQUOTE" }, { "220", "BACKSLASH" } };
		for (String[] name : names) {
			KEY_NAMES.put(Integer.valueOf(name[0]), name[1]);
		}
	}

	private final Map<Integer, String> _combinations = new LinkedHashMap<Integer, String>();

	/**
	 * @return a name for a key code, as "CTRL+SHIFT+RIGHT"
	 */
	public static String getMnemonic(int keyCode) {
		StringBuilder name = new StringBuilder();
		if ((keyCode & ALT_MASK) != 0) {
			name.append("ALT+");
		}
		if ((keyCode & CTRL_MASK) != 0) {
			name.append("CTRL+");
		}
		if ((keyCode & SHIFT_MASK) != 0) {
			name.append("SHIFT+");
		}
		int key = keyCode & 0xFFF;
		if ((key >= 'A' && key <= 'Z') || (key >= '0' && key <= '9')) {
			name.append((char) key);
		} else if (key >= 112 && key <= 135) {
			name.append('F').append(key - 111);
		} else if (KEY_NAMES.containsKey(key)) {
			name.append(KEY_NAMES.get(key));
		} else {
			name.append(key);
		}
		return name.toString();
	}

	/**
	 * @param target the component whose keys are listened to; null for the whole page
	 */
	public void setTarget(Component target) {
		setProperty(PROPERTY_TARGET, target);
	}

	public void addKeyCombination(int keyCode) {
		addKeyCombination(keyCode, getMnemonic(keyCode));
	}

	/**
	 * @param actionCommand the action command sent when the combination is pressed
	 */
	public void addKeyCombination(int keyCode, String actionCommand) {
		_combinations.put(Integer.valueOf(keyCode), actionCommand);
	}

	public void addActionListener(ActionListener l) {
		getEventListenerList().addListener(ActionListener.class, l);
	}

	/**
	 * A pressed combination, as its key code, from the page.
	 */
	public void processInput(String inputName, Object inputValue) {
		super.processInput(inputName, inputValue);
		if (INPUT_KEYSTROKE.equals(inputName)) {
			String command = _combinations.get(Integer.valueOf(String.valueOf(inputValue)));
			if (command != null) {
				ActionEvent e = new ActionEvent(this, command);
				for (java.util.EventListener l : getEventListenerList().getListeners(ActionListener.class)) {
					((ActionListener) l).actionPerformed(e);
				}
			}
		}
	}
}
