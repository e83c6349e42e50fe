/*
 * A home-site connection rooted at one subdirectory under /data/attachments, whose files are built
 * as AttachmentFile so their parent chain ends at the attachments directory. Both listing methods
 * build a fresh directory object for that subdirectory on each call.
 */
package com.jalvolio.file.home;

import java.io.File;
import java.util.List;

public class AttachmentHomeSiteConnection extends HomeSiteConnection {
    private String _directoryName = null;
    
    public AttachmentHomeSiteConnection(String directoryName) {
        super("/", "/data/attachments/" + directoryName);
        _directoryName = "/data/attachments/" + directoryName;
    }
    
    public String getName() {
        return "Attachments";
    }
	
    public File[] getFiles() {
    	HomeFile parentFile = new AttachmentFile(this, _directoryName, null, 0, 0, true, true);
    	File[] attachments = parentFile.listFiles();
    	return attachments;
    }
    
    public List<String> getFileNames() {
    	HomeFile parentFile = new AttachmentFile(this, _directoryName, null, 0, 0, true, true);
    	List<String> fileNames = parentFile.listFileNames();
    	return fileNames;
    }
}
