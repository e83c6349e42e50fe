/*
 * Replaces the default echopointng tree icon set. Most icons load the library's bundled GIFs,
 * while the expand and collapse handles use PNG arrows from the application's tree style path.
 * Each icon is wrapped in MyIcon, so its render id is short and derived from the path and size.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.util.ResourcePath;

import echopointng.tree.DefaultTreeIcons;

import java.io.Serializable;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ResourceImageReference;

public class BaseTreeIcons extends DefaultTreeIcons {

    public BaseTreeIcons() {

        String imagepath = "/echopointng/resource/images/tree/";

        setIcon("empty",      new MyIcon(imagepath + "tree_empty.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("folder",     new MyIcon(imagepath + "tree_folder.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("folderopen", new MyIcon(imagepath + "tree_folderopen.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("leaf",       new MyIcon(imagepath + "tree_leaf.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("join",       new MyIcon(imagepath + "tree_join.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("joinbottom", new MyIcon(imagepath + "tree_joinbottom.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        // The "joinnoline" connector reuses the empty image, so no line is drawn.
        setIcon("joinnoline", new MyIcon(imagepath + "tree_empty.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("leaf",       new MyIcon(imagepath + "tree_leaf.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("line",       new MyIcon(imagepath + "tree_line.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        // Expanded handles, including the bottom variant, show a down arrow; collapsed handles
        // show a right arrow.
        setIcon("minus",      new MyIcon(ResourcePath.STYLE_IBM_TREE.createPath("tree_down.png").toString(), DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("minusbottom",new MyIcon(ResourcePath.STYLE_IBM_TREE.createPath("tree_down.png").toString(), DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("plus",       new MyIcon(ResourcePath.STYLE_IBM_TREE.createPath("tree_right.png").toString(), DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("plusbottom", new MyIcon(ResourcePath.STYLE_IBM_TREE.createPath("tree_right.png").toString(), DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("root",       new MyIcon(imagepath + "tree_folder.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setIcon("rootopen",   new MyIcon(imagepath + "tree_folderopen.gif", DEFAULT_WIDTH, DEFAULT_HEIGHT));

    }

    /**
     * Image reference whose render id is built from its content rather than the full resource
     * path.
     */
    private static final class MyIcon extends ResourceImageReference implements Serializable {
        private String _id;

        private MyIcon(final String reference, final Extent width, final Extent height) {
            super(reference, width, height);

            // Render id derived from the reference and size instead of the full resource path
            StringBuffer id = new StringBuffer();
            id.append(reference);
            id.append(width);
            id.append(height);

            // The same reference, width and height always give the same id, so icons created by
            // separate BaseTreeIcons instances share it.
            _id = "img" + Math.abs(id.toString().hashCode());
        }

        public String getRenderId() {
            return _id;
        }
    }

}
