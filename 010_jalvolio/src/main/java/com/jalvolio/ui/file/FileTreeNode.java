/*
 * Tree node wrapping a File, whose children are the entries of its directory. createChildren lists
 * them with listFiles() and makes a node for each subdirectory, and for each file too when
 * showFilesInTree is set, passing the same flag down so it holds on every level.
 */
package com.jalvolio.ui.file;

import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class FileTreeNode extends AbstractTreeNode {
	private boolean _showFilesInTree = false;

	FileTreeNode(BaseTree tree, File root, boolean showFilesInTree) {
		super(tree);
		_showFilesInTree = showFilesInTree;
		setValue(root);
		setIconName("folder");
	}

	FileTreeNode(BaseTree tree, AbstractTreeNode parent, File f,
			boolean showFilesInTree) {
		super(tree, parent, f);
		_showFilesInTree = showFilesInTree;
		setIconName("folder");
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		BaseTree tree = getTree();
		
		File f = (File) getValue();
		ArrayList<FileTreeNode> children = new ArrayList<FileTreeNode>();

		// listFiles() returns null when the directory cannot be read
		File files[] = f.listFiles();
		// A plain file or an unreadable directory yields no children instead of failing.
		if (files == null) {
			return children;
		}

		for (File child : files) {
			if (_showFilesInTree || child.isDirectory()) {
				children.add(new FileTreeNode(tree, this, child,
						_showFilesInTree));
			}
		}

		return children;
	}

	@Override
	public void doTreeNodeClicked() {
	}

	@Override
	public boolean isLeaf() {
		// Only regular files are leaves, so an empty directory can still be expanded.
		File f = (File) getValue();
		return f.isFile();
	}

	@Override
	public String toString() {
		File f = (File) getValue();
		return f.getName();
	}

}
