/*
 * Walks the folder tree under the shared reports folder and grants one role the ALLOWED and MANAGE
 * permissions on every folder that is not a base folder. The recursive helper sets the values on
 * the role and records each folder's name; execute then saves the role and refreshes the security
 * profiles that reference it.
 */
package com.jalvolio.job.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.log.Logger;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateFolderPermissionJob extends SystemJob {

    public static final Message JOB_DESCRIPTION = MessageAdministration.UPDATE_NON_BASE_FOLDER_PERMISSION;
    
    private static final Logger s_log = Logger.getLogger( UpdateFolderPermissionJob.class.getName() );
    /**
     * Looked up once, when the class is initialized, and shared by every instance and run.
     */
    private static final Role clarityUserRole = GroupManager.getInstance().getRole( "Roles.Root.Clarity User" );
    /**
     * Translated names of the granted folders, in visit order, used for the log line and the
     * returned message.
     */
    private ArrayList<String> folderNames = new ArrayList<String>();
    
    public UpdateFolderPermissionJob() {
        super(JOB_DESCRIPTION);
    }

    /**
     * Grants the role access and manage permission on all non-base shared report folders.
     * @param context JobContext
     * @throws JobException if the job fails.
     */
    public Serializable execute(final JobContext context) throws JobException {

        SharedReportsFolder sharedReportsFolder = SharedReportsFolder.getInstance();
        // Only the children are visited, so the shared reports folder itself gets no grant.
        for (Folder folder : sharedReportsFolder.getChildren()) {
            grantFolder( folder );
        }
        // Saved once, after the whole walk has set the values.
        clarityUserRole.commit( false );
        SecurityProfile.refreshProfilesReferencing( clarityUserRole );
        s_log.debug( "Updated folder: " + folderNames.toString() );
        return MessageAdministration.UPDATE_NON_BASE_FOLDER_PERMISSION_RESULT.args(folderNames.toString());
    }
    
    /**
     * Recursively grant permission for folder and subfolders
     * @param folder
     */
    private void grantFolder(final Folder folder) {
      if (! folder.isBase()) {
          s_log.debug( "Updating folder: " + folder.getName());
          clarityUserRole.setValue( folder, Folder.ALLOWED, Boolean.valueOf( true ) );
          clarityUserRole.setValue( folder, Folder.MANAGE, Boolean.valueOf( true ) );
          folderNames.add(folder.getName().getTranslatedText());
      }
      // Recursion also continues below base folders, so a non-base folder nested under a base one
      // is still granted.
      for (Folder fldr : folder.getChildren()) {
          grantFolder(fldr);
      }
    }
    
}
