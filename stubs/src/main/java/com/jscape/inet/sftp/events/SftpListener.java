/*
 * Stand-in for the listener of the same name in the commercial SFTP client library
 * (com.jscape.inet), which no registry serves: told of what an SFTP session does.
 */
package com.jscape.inet.sftp.events;

import java.util.EventListener;

public interface SftpListener extends EventListener {
	void changeDir(SftpChangeDirEvent e);

	void connected(SftpConnectedEvent e);

	void createDir(SftpCreateDirEvent e);

	void deleteDir(SftpDeleteDirEvent e);

	void deleteFile(SftpDeleteFileEvent e);

	void dirListing(SftpListingEvent e);

	void disconnected(SftpDisconnectedEvent e);

	void download(SftpDownloadEvent e);

	void progress(SftpProgressEvent e);

	void renameFile(SftpRenameFileEvent e);

	void upload(SftpUploadEvent e);
}
