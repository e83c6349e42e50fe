/*
 * Copies the files selected in a file table to a directory of the home site by submitting a
 * background copy job. The action is enabled only while at least one entry is selected and none is
 * a directory. Running it opens a directory chooser rooted at the home site; closing it without
 * cancelling builds the job parameters from the site name, the source directory, the selected
 * names and the chosen target, then submits the job.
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

	public CopyFileAction(final String siteName, final File directory, final FileTable table) {
		super(Message.COPY.append("..."), Message.COPY_THE_SELECTED_FILE_S_TO_RMSHOME,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "copy"), true, false);

		_siteName = siteName;
		_directory = directory;
		_table = table;

		// Hands the action's permission check to DataAction before it is first used.
		setAllowed();

	}	// CopyFileAction

	/**
	 * Enabled only when something is selected and no selected entry is a directory; an empty
	 * selection disables it.
	 */
	@Override
	public void resetState() {
		FileTable table = (FileTable)getTable();
		boolean allFilesSelected = true;
		for (File f : table.getSelectedFiles()) {
			if (f.isDirectory()) {
				allFilesSelected = false;
				break;
			}
		}
		if (table.getSelectionCount() > 0 && allFilesSelected)
			setEnabled(true);
		else
			setEnabled(false);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		HomeSiteConnection con = new HomeSiteConnection();
		File root = null;
		try {
			// Without the home site root there is nowhere to browse, so the error is shown and no
			// dialog opens.
			root = con.getRoot();
		} catch (SiteConnectionException e2) {
			new ErrorDialog(e2).setVisible(true);
			return;
		}
		final FileExplorerDialog dialog = new FileExplorerDialog(
				Message.SELECT_RMSHOME_DIRECTORY_TO_COPY_FILES_TO, root,
				FileSelectionMode.ONE_DIRECTORY, false, false, false, true,
				false, false, false);
		dialog.addListener(new DialogListener() {

			@Override
			public void dialogClosed(BaseDialog d) {
				// Only a confirmed selection starts the copy; the chosen directory comes from the
				// dialog passed in.
				if (!d.isCanceled()) {
					File copyToDir = ((FileExplorerDialog)d).getSelectedFile();
					doDirectorySelected(copyToDir);
				}
			}
		});
		dialog.setVisible(true);

	}	// actionPerformed

	private void doDirectorySelected(final File copyToDir) {

		Job job = Job.createJob("com.jalvolio.job.FileCopyJob");
		job.addParameter("From Site", _siteName);

		String fromDirectory = _directory.getAbsolutePath();
		// For example, "/published/site/a/b" first becomes "/site/a/b" and then "/a/b";
		// "/published/site" becomes "/site" and then "/".
		if (_siteName.startsWith("Published RMSHome ")) {

			// Have to strip out the site name ... i.e. _directory will be:
			// /published/<sitename>/....

			if (!fromDirectory.startsWith("/published"))
				throw new RMRuntimeException(
						"Expecting published file to start with /published: "
						+ fromDirectory);

			int index = fromDirectory.indexOf("/", 1);
			if (index == -1)
				throw new RMRuntimeException("Expecting a second '/': "
						+ fromDirectory);

			fromDirectory = fromDirectory.substring(index);

			index = fromDirectory.indexOf("/", 1);
			if (index == -1)
				fromDirectory = "/";
			else
				fromDirectory = fromDirectory.substring(index);
		}
		job.addParameter("From Directory", fromDirectory);

		// Selected names are joined with commas, e.g. "a.txt,b.txt", into one job parameter.
		StringBuffer fromFiles = new StringBuffer();
		List<File> selectedFiles = _table.getSelectedFiles();
		for (File f : selectedFiles) {
			if (fromFiles.length() > 0)
				fromFiles.append(",");
			fromFiles.append(f.getName());
		}
		job.addParameter("From Files", fromFiles.toString());

		job.addParameter("To Site", "RMSHome");
		job.addParameter("To Directory", copyToDir.getAbsolutePath());
		job.addParameter("Delete After Copying", "false");

		try {
			// The copy runs in the job, so the dialog only reports that it started; a failure to
			// submit is shown as an error.
			job.submit();
			new MessageDialog(Message.FILE_COPY_IN_PROGRESS,
					Message.FILE_COPY_IN_PROGRESS_YOU_WILL_BE_NOTIFIED, Buttons.OK).setVisible(true);
		} catch (PersistenceException e) {
			new ErrorDialog(e).setVisible(true);
		}

	}	// doDirectorySelected

}   // class CopyFileAction
