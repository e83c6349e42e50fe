/*
 * The row listens to both its icon and its link itself, so either click ends in the node's
 * setSelected. The node's toString supplies both the tooltip and the link text.
 */
package com.jalvolio.ui.module;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Tile for a tree node shown in a sub module's default content: a 48 by 48 icon and the node's
 * name, both selecting the node in the tree.
 */
class LargeTreeIcon extends Row implements BaseActionListener
{
	private AbstractTreeNode _node;

	LargeTreeIcon(AbstractTreeNode node, String iconName)
	{
		_node = node;

		// The image is taken by name from the 48 pixel icon path and drawn at 48 by 48.
		Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON48, iconName), 48, 48);
		icon.setToolTipText(node.toString());
		icon.addActionListener(this);
		RowLayoutData rld = new RowLayoutData();
		// Top alignment keeps the icon level with the first line when the name wraps onto several
		// lines.
		rld.setAlignment(BaseAlignment.NORTH);
		icon.setLayoutData(rld);
		add(icon);

		Hyperlink name = new Hyperlink(new Message(node.toString()));
		name.setFont(new Font(BaseFont.TYPEFACE_DEFAULT, Font.BOLD, new Extent(14)));
		name.setLineWrap(true);
		name.addActionListener(this);
		rld = new RowLayoutData();
		// Leaves 10 pixels to the left of the name, 20 to its right and 20 below it, which spaces
		// the tiles apart.
		rld.setInsets(new Insets(10, 0, 20, 20));
		name.setLayoutData(rld);
		add(name);
	}

	public void actionPerformed(ActionEvent e)
	{
		_node.setSelected();
	}
}
