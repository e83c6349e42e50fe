/*
 * Makes a File the value of a submodule tree node and builds child nodes from the directory
 * listing. Its content is a FileTable for a directory or a FileForm for a file. Children are built
 * through ComponentFactory with the same showFilesInTree flag, so the filter carries down the
 * tree. When the file is an AbstractFile, its connection is disconnected before clear, refresh and
 * finalization.
 */
package com.jalvolio.ui.file;

import com.jalvolio.file.AbstractFile;
import com.jalvolio.file.home.HomeFile;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import nextapp.echo2.app.Component;

public class FileSubModuleTreeNode extends SubModuleTreeNode
{
	/**
	 * When false, only directories become child nodes; files are then seen only in the content
	 * table.
	 */
	private boolean _showFilesInTree = false;
	
    public FileSubModuleTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, File f, boolean showFilesInTree)
    {
        super(tree, parent, subModule, f);
        _showFilesInTree = showFilesInTree;
        
        String name = f.getName();
        // Root file has no name.
        if ( (name == null) || (name.trim().length() == 0) )
        {
            name = "/";
        }

        setDisplayValue(new Message(name), false);
        setIconName("folder");
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        BaseTree tree = getTree();

        ArrayList<FileSubModuleTreeNode> children = new ArrayList<FileSubModuleTreeNode>();
        try
        {
            // If listFiles returns null, as for an unreadable directory, the loop throws and the
            // catch shows the error; whatever children were gathered are still sorted and
            // returned.
            for (File child : getFile().listFiles())
            {
            	if(_showFilesInTree || child.isDirectory())
            	{
            		children.add(ComponentFactory.getInstance().createFileSubModuleTreeNode(tree, this, getSubModule(), child, _showFilesInTree));
            	}
            }
        }
        catch (Throwable t)
        {
            ErrorDialog dialog = new ErrorDialog(t);
            dialog.setVisible(true);
        }

        Collections.sort(children);
        return children;
    }

    @Override
    public boolean isLeaf()
    {
    	// Only regular files are leaves, so a path that does not exist still counts as a branch.
    	return getFile().isFile();
    }

    @Override
    protected Component createContent()
    {
        if (getFile().isDirectory())
        {
            boolean upload = allowUpload(getFile());
            // Directory content lists files with multi-file selection; upload depends on
            // allowUpload, and every other flag is on.
            FileTable table = new FileTable(getFile(), FileSelectionMode.ONE_OR_MORE_FILES, upload, true, true, true, true, true, this);

            // Files backed by a site connection also get a copy action keyed by that site's name.
            if (getFile() instanceof AbstractFile)
            {
                String siteName = ((AbstractFile)getFile()).getSiteConnection().getName();
                table.addDataAction(new CopyFileAction(siteName, getFile(), table));
            }

            return table;
        }
        else
        {
            return new FileForm(getFile());
        }
    }

    protected boolean allowUpload(File f)
    {
        boolean upload = false;

        // Upload is enabled only for HomeFile instances.
        if (f instanceof HomeFile) upload = true;

        return upload;
    }
    
    public File getFile()
    {
        return (File)getValue();
    }
    
    public void disconnect()
    {
    	File f = getFile();
    	
    	if (f instanceof AbstractFile)
    	{
    		((AbstractFile)f).disconnect();
    	}
    }
    
    @Override
    public void clear()
    {
    	// Disconnecting first releases the file's connection before the base node clears or
    	// reloads.
    	disconnect();
    	super.clear();
    }
    
    @Override
    public void refresh()
    {
    	disconnect();
    	super.refresh();
    }
    
    @Override
    protected void finalize() throws Throwable
    {
    	disconnect();
    	super.finalize();
    }
}
