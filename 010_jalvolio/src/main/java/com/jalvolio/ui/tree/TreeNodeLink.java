package com.jalvolio.ui.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.Hyperlink;

import nextapp.echo2.app.event.ActionEvent;

/** a renderer for use in trees that make the nodes act as links. **/
public class TreeNodeLink extends Hyperlink implements BaseActionListener {

	private AbstractTreeNode _node;

	/** class constructor. **/
	public TreeNodeLink(AbstractTreeNode node, Message text) {
		super(text);
		_node = node;
		this.setFont(BaseFont.LABEL_BIGGER);
		this.addActionListener(this);
	}

	/** we've been notified that our linked button has been clicked. **/
	@Override
	public void actionPerformed(ActionEvent e) {
		// A click only marks the node as selected; what happens after that depends on the node.
		_node.setSelected();
	}
}
