/*
 * Table action that submits a background file-copy job, copying the selected files from a named
 * site directory into a directory the user picks on the home site connection. resetState enables
 * the action only when at least one entry is selected and none of them is a directory.
 * actionPerformed opens a single-directory explorer rooted at the home connection's root. When
 * that dialog closes without cancelling, doDirectorySelected assembles the job's string parameters
 * and submits it.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class CopyFileAction extends DataAction {
	private String _siteName;
	private File _directory;
	private FileTable _table;
	
	public CopyFileAction(String siteName, File directory, FileTable table) {
		super(Message.COPY.append("..."), Message.COPY_THE_SELECTED_FILE_S_TO_RMSHOME, BaseImage.getImage(ResourcePath.IMAGE_ICON, "copy"), true, false);
		_siteName = siteName;
		_directory = directory;
		_table = table;		
		setAllowed();
	}
	
	public void resetState() {
		FileTable table = (FileTable) getTable();

		// Example: two selected files enable the action; an empty selection, or any selected
		// directory, disables it.
		boolean allFilesSelected = true;
		for(File f : table.getSelectedFiles()) {
			if(f.isDirectory()) {
				allFilesSelected = false;
				break;
			}
		}
	      if (table.getSelectionCount() > 0 && allFilesSelected){
	         setEnabled(true);
	      }
	      else {
	         setEnabled(false);
	      }
	}

	public void actionPerformed(ActionEvent e) {
		HomeSiteConnection con = new HomeSiteConnection();
		
		File root = null;
		try {
			// If the home root cannot be obtained, an error dialog is shown and no explorer opens.
			root = con.getRoot();
		} catch (SiteConnectionException e2) {
			new ErrorDialog(e2).setVisible(true);
			return;
		}
		
		FileExplorerDialog dialog = new FileExplorerDialog(Message.SELECT_RMSHOME_DIRECTORY_TO_COPY_FILES_TO, root, FileSelectionMode.ONE_DIRECTORY, false, false, false, true, false, false, false);
		dialog.addListener(new DialogListener(){
			public void dialogClosed(BaseDialog d) {
				// Only a close that was not cancelled starts the copy, using the directory picked
				// in the dialog as the destination.
				if(!d.isCanceled()) {
					File copyToDir = ((FileExplorerDialog)d).getSelectedFile();
					doDirectorySelected(copyToDir);
				}
			}});
		dialog.setVisible(true);
	}
	
	private void doDirectorySelected(File copyToDir) {
		// The job is created from a class name string, and all its inputs are passed as named
		// string parameters.
		Job job = Job.createJob("com.jalvolio.job.FileCopyJob");
		job.addParameter("From Site", _siteName);
		String fromDirectory = _directory.getAbsolutePath();
		
		// if the site name refers to RMSHome then we need to do an extra step to make
		// sure we have the directory path from the point of view of RMS instance of site.
		// The source directory will start with /published/$EMCSITE/ and all we need to pass to the job is /
		// So we pull out these portions and set the $fromDir to be the '/' remaining.
		if (_siteName.startsWith("Published RMSHome "))
		{
			// For sites whose name has the published prefix, the first two path segments are
			// stripped. Example: "/published/site/a/b" becomes "/site/a/b" and then "/a/b", while
			// "/published/site" becomes "/site" and then "/". A path such as "/published" with no
			// second slash is rejected.
			if (fromDirectory.startsWith("/published") == false)
			{
				throw new RMRuntimeException("Expecting published file to start with /published: " + fromDirectory);
			}
			// look for 2nd '/'
			int index = fromDirectory.indexOf("/", 1);
			if (index == -1)
			{
				throw new RMRuntimeException("Expecting a second '/': " + fromDirectory);
			}
			fromDirectory=fromDirectory.substring(index);
			index = fromDirectory.indexOf("/", 1);
			if (index == -1)
			{
				fromDirectory="/"; // in case we click on /published/$EMCSITE
			}
			else
			{
				fromDirectory=fromDirectory.substring(index);
			}
		}
		job.addParameter("From Directory", fromDirectory);
		// Selected names are joined with commas, so a.txt and b.txt become "a.txt,b.txt".
		StringBuffer fromFiles = new StringBuffer();
		
		List<File> selectedFiles = _table.getSelectedFiles();
		for(File f : selectedFiles) {
			if(fromFiles.length() > 0) {
				fromFiles.append(",");
			}
			fromFiles.append(f.getName());
		}
		
		job.addParameter("From Files", fromFiles.toString());
		// The destination site is fixed, and "false" keeps the source files after copying.
		job.addParameter("To Site", "RMSHome");
		job.addParameter("To Directory", copyToDir.getAbsolutePath());		
		job.addParameter("Delete After Copying", "false");		
		
		try {
			// On successful submission the user is told the copy is running; a
			// PersistenceException is shown in an error dialog instead.
			job.submit();
			new MessageDialog(Message.FILE_COPY_IN_PROGRESS, Message.FILE_COPY_IN_PROGRESS_YOU_WILL_BE_NOTIFIED, Buttons.OK).setVisible(true);
		}
		catch (PersistenceException e) {
			new ErrorDialog(e).setVisible(true);
		}
	}
}
