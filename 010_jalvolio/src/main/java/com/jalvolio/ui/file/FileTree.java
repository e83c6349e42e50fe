/*
 * Shows a directory hierarchy as a tree whose root is the given directory, with that root visible.
 */
package com.jalvolio.ui.file;

import com.jalvolio.ui.tree.BaseTree;

import java.io.File;

public class FileTree extends BaseTree {
	public FileTree(File root, boolean showFilesInTree) {
		setRoot(new FileTreeNode(this, root, showFilesInTree));
		setShowsRootHandles(true);
		setRootVisible(true);
	}
}
