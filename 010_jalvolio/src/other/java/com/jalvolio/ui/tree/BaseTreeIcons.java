/*
 * Registers the tree's icons under fixed names, all at the default width and height. Most point at
 * GIF files in one image directory, while the expand and collapse icons point at PNG files under
 * the application's tree style path. Every image is wrapped in MyIcon, which gives it a render id
 * derived from its path and size.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.util.ResourcePath;

import echopointng.tree.DefaultTreeIcons;

import java.io.Serializable;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ResourceImageReference;

@SuppressWarnings("serial")
public class BaseTreeIcons extends DefaultTreeIcons {
	
	public BaseTreeIcons() {
		String imagepath = "/echopointng/resource/images/tree/";
		
		setIcon("empty",		new MyIcon(	imagepath + "tree_empty.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("folder",		new MyIcon(	imagepath + "tree_folder.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("folderopen",	new MyIcon(	imagepath + "tree_folderopen.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("leaf",			new MyIcon(	imagepath + "tree_leaf.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("join",			new MyIcon(	imagepath + "tree_join.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("joinbottom",	new MyIcon(	imagepath + "tree_joinbottom.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		
		// Rows with no connector line reuse the blank image.
		setIcon("joinnoline",	new MyIcon(	imagepath + "tree_empty.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("leaf",			new MyIcon(	imagepath + "tree_leaf.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("line",			new MyIcon(	imagepath + "tree_line.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		
		// Expanded nodes show the down arrow whether or not they are the last child, and collapsed
		// nodes below show the right arrow in both cases.
		setIcon("minus",		new MyIcon(	ResourcePath.STYLE_IBM_TREE.createPath("tree_down.png").toString(),
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("minusbottom",	new MyIcon(	ResourcePath.STYLE_IBM_TREE.createPath("tree_down.png").toString(),
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("plus",			new MyIcon(	ResourcePath.STYLE_IBM_TREE.createPath("tree_right.png").toString(),
		                                    DEFAULT_WIDTH,
		                                    DEFAULT_HEIGHT));
		setIcon("plusbottom",	new MyIcon(	ResourcePath.STYLE_IBM_TREE.createPath("tree_right.png").toString(),
		                                    DEFAULT_WIDTH,
		                                    DEFAULT_HEIGHT));
		
		// The root shows the same closed and open folder images as ordinary folder nodes.
		setIcon("root",			new MyIcon(	imagepath + "tree_folder.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
		setIcon("rootopen",		new MyIcon(	imagepath + "tree_folderopen.gif", 
											DEFAULT_WIDTH, 
											DEFAULT_HEIGHT));
	}
	
	/**
	 * Image reference whose render id depends only on its path and size, so the same image always
	 * gets the same id.
	 */
	private static final class MyIcon extends ResourceImageReference
	implements Serializable
	{
		private String _id;
		
		private MyIcon(String reference, Extent width, Extent height) {
			super(reference, width, height);
			// The id source is the path followed by the text forms of width and height. Icons with
			// equal path and size, such as "empty" and "joinnoline", which both use tree_empty.gif
			// at default size, therefore get the same id.
			StringBuffer id = new StringBuffer();
			id.append(reference);
			id.append(width);
			id.append(height);
			_id = "img" + Math.abs(id.toString().hashCode());
		}
	
		@Override
		public String getRenderId() {
		    return _id;
		}
	}
}
