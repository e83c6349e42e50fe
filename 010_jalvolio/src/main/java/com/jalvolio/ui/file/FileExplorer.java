/*
 * Builds an explorer pane from a FileTree rooted at a given directory and renders each selected
 * node through a FileRenderer. The adapter unwraps the node's File value for the renderer.
 */
package com.jalvolio.ui.file;

import com.jalvolio.ui.misc.ExplorerPane;
import com.jalvolio.ui.misc.explorer.ExplorerTreeNodeRenderer;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.io.File;

import nextapp.echo2.app.Component;

/**
 * Explorer pane showing a file tree and a rendering of the selected file or
 * directory.
 */
public class FileExplorer extends ExplorerPane {
	public FileExplorer(File root, FileSelectionMode selectionMode) {
		// Files are hidden from the tree, and every table operation is switched on in the default
		// renderer.
		this(root, false, new DefaultFileRenderer(selectionMode, true, true, true, true, true));
	}
	
	public FileExplorer(File root, boolean showFilesInTree, FileRenderer renderer) {
		super(new FileTree(root, showFilesInTree), new ExplorerTreeNodeRendererAdapter(renderer), 250, false);
	}

	private static final class ExplorerTreeNodeRendererAdapter implements ExplorerTreeNodeRenderer {
		private FileRenderer _renderer;
		
		private ExplorerTreeNodeRendererAdapter(FileRenderer renderer) {
			_renderer = renderer;
		}
		
		public Component getRendering(AbstractTreeNode node) {
			File file = (File) node.getValue();
			return _renderer.getRendering(file);
		}
	}
	
}
