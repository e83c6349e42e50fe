package com.jalvolio.ui.file;

import com.jalvolio.file.AbstractFile;
import com.jalvolio.file.home.HomeFile;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import nextapp.echo2.app.Component;

/**
 * Tree node for a file or directory. Its value is the File, and each child node gets the same
 * showFilesInTree setting.
 */
public class FileSubModuleTreeNode extends SubModuleTreeNode {
  /**
   * Determines whether or not we should display files explicitly in the tree.
   * If true, then all of the files will be shown in the tree, otherwise only the directories will be present.
   */
  private boolean _showFilesInTree = false;
  
  /**
   * Directory names under "attachments" that are excluded from display.
   */
  public static final ArrayList<String> EXCLUDED_TREE_NODES = new ArrayList<String>(Arrays.asList(
    new String[] {
      Branding.DEFINITION.getSimpleName()
    }));


  public FileSubModuleTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, File f,
                               boolean showFilesInTree
                               ) {
    super(tree, parent, subModule, f);
    
    _showFilesInTree = showFilesInTree;

    String name = f.getName();

    if ((name == null) || (name.trim().length() == 0)) {
      // A blank name (such as for the root of a disk) can't be displayed, so show a forward slash instead.
      name = "/";
    }

    setDisplayValue(new Message(name), false);
    setIconName("folder");
  }


  protected Collection<? extends AbstractTreeNode> createChildren() {
    BaseTree tree = getTree();
    ArrayList<FileSubModuleTreeNode> children = new ArrayList<FileSubModuleTreeNode>();

    try {
      // A null from listFiles(), for example on an unreadable directory, throws a
      // NullPointerException. That error goes to the ErrorDialog below and the node is left with
      // no children.
      for (File child : getFile().listFiles()) {
        if (shouldDisplayFileInTreeNode(child) && (_showFilesInTree || child.isDirectory())) {
          children.add(ComponentFactory.getInstance().createFileSubModuleTreeNode(tree, this, getSubModule(), child, _showFilesInTree));
        }
      }
    }
    catch (Throwable t) {
      new ErrorDialog(t).setVisible(true);
    }

    // Children are sorted after listing because listFiles() gives no guaranteed order.
    Collections.sort(children);

    return children;
  }


  public boolean isLeaf() {
    // Only regular files are leaves. A path that no longer exists is neither a file nor a
    // directory, so it is treated as a non-leaf.
    return getFile().isFile();
  }


  protected Component createContent() {

    if (getFile().isDirectory()) {
      boolean upload = allowUpload(getFile());

      // Directories get a table tied to this node, so navigating from the table selects tree
      // nodes.
      FileTable table = new FileTable(getFile(), FileSelectionMode.ONE_OR_MORE_FILES, upload, true, true, true, true,
                                      true, this);

      // Only an AbstractFile has a site connection, so only it gets the copy action.
      if (getFile() instanceof AbstractFile) {
        String siteName = ((AbstractFile) getFile()).getSiteConnection().getName();

        table.addDataAction(new CopyFileAction(siteName, getFile(), table));
      }

      return table;
    }
    else {
      return new FileForm(getFile());
    }
  }

  /**
   * Upload is allowed only for HomeFile instances.
   */
  protected boolean allowUpload(File f) {
    boolean upload = false;
    if (f instanceof HomeFile) {
      upload = true;
    }
    return upload;
  }

  public File getFile() {
    return (File) getValue();
  }


  public void disconnect() {
    File f = getFile();

    if ((f != null) && (f instanceof AbstractFile)) {
      ((AbstractFile) f).disconnect();
    }
  }


  public void clear() {
    // Disconnects before the base class clears or refreshes, so the file's site connection is
    // released each time the node is rebuilt.
    disconnect();

    super.clear();
  }


  public void refresh() {
    disconnect();

    super.refresh();
  }


  protected void finalize()
  throws Throwable {
    // Last-resort disconnect when the node is garbage collected. The superclass finalize still
    // runs after it.
    disconnect();

    super.finalize();
  }


  protected static boolean shouldDisplayFileInTreeNode(File file) {
    boolean underAttachments = (((file.getParentFile() != null) && "attachments".equals(file.getParentFile().getName())));

    if (file.isFile()) {
      return true;
    }
    else if ((underAttachments) && EXCLUDED_TREE_NODES.contains(file.getName())) {
      return false;
    }

    return true;
  }

}
