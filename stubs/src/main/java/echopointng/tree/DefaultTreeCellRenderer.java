/*
 * Stand-in for the renderer of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a LabelEx that a Tree shows for a node, with its own look when the node is
 * chosen. Used as the renderer, it gives a new one for each node, with the node's text.
 */
package echopointng.tree;

import echopointng.LabelEx;
import echopointng.Tree;
import echopointng.xhtml.XhtmlFragment;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Label;

public class DefaultTreeCellRenderer extends LabelEx implements TreeCellRenderer {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_SELECTED_BACKGROUND = "selectedBackground";
	public static final String PROPERTY_SELECTED_FONT = "selectedFont";
	public static final String PROPERTY_SELECTED_FOREGROUND = "selectedForeground";

	public Color getSelectedBackground() {
		return (Color) getProperty(PROPERTY_SELECTED_BACKGROUND);
	}

	public void setSelectedBackground(Color color) {
		setProperty(PROPERTY_SELECTED_BACKGROUND, color);
	}

	public Font getSelectedFont() {
		return (Font) getProperty(PROPERTY_SELECTED_FONT);
	}

	public void setSelectedFont(Font font) {
		setProperty(PROPERTY_SELECTED_FONT, font);
	}

	public Color getSelectedForeground() {
		return (Color) getProperty(PROPERTY_SELECTED_FOREGROUND);
	}

	public void setSelectedForeground(Color color) {
		setProperty(PROPERTY_SELECTED_FOREGROUND, color);
	}

	/**
	 * @return a new renderer showing the node's text, in the chosen look when it is chosen
	 */
	public Component getTreeCellRendererComponent(Tree tree, Object node, boolean selected, boolean expanded,
			boolean leaf) {
		DefaultTreeCellRenderer cell = new DefaultTreeCellRenderer();
		cell.setText(String.valueOf(node));
		cell.setSelectedBackground(getSelectedBackground());
		cell.setSelectedFont(getSelectedFont());
		cell.setSelectedForeground(getSelectedForeground());
		if (selected) {
			cell.setBackground(getSelectedBackground());
			cell.setFont(getSelectedFont());
			cell.setForeground(getSelectedForeground());
		}
		return cell;
	}

	public Label getTreeCellRendererText(Tree tree, Object node, boolean selected, boolean expanded, boolean leaf) {
		return new Label(String.valueOf(node));
	}

	public XhtmlFragment getTreeCellRendererXhtml(Tree tree, Object node, boolean selected, boolean expanded,
			boolean leaf) {
		return null;
	}
}
