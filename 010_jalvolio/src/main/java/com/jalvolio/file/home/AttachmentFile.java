/*
 * A home-area file whose upward navigation stops at the attachments directory; only the way its
 * parent directory is built differs from HomeFile.
 */
package com.jalvolio.file.home;

import com.jalvolio.file.site.SiteConnection;

import java.io.File;

public class AttachmentFile extends HomeFile {

    public AttachmentFile(SiteConnection con, File parent,
            String name, long size, long lastModified,
            boolean isDirectory, boolean exists) {
        super(con, parent, name, size, lastModified, isDirectory, exists);
    }
    
    public AttachmentFile(SiteConnection con, String parent,
            String name, long size, long lastModified,
            boolean isDirectory, boolean exists) {
        super(con, parent, name, size, lastModified, isDirectory, exists);
    }
    
    /**
     * The chain ends at /data/attachments, which reports no parent. Otherwise the parent path
     * splits at its last slash: a parent of /data/attachments/x gives grandparent
     * /data/attachments and name x. The result is an AttachmentFile that copies this file's exists
     * flag.
     */
    protected File getParentDirectory() {
        String parentPath = getParent();
            
        if (parentPath==null) return null;
        
        if (getPath().equals("/data/attachments")) {
            return null;
        }
        
        int index = parentPath.lastIndexOf("/");
        String grandParent = parentPath.substring(0,index);
        String parent = parentPath.substring(index+1);
        
        boolean exists = exists();
        
        return new AttachmentFile(getSiteConnection(),grandParent,parent,0,0,true,exists);
    }
}
