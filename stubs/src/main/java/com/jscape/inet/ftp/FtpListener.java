/*
 * Stand-in for the listener of the same name in the commercial FTP client library
 * (com.jscape.inet), which no registry serves: told of what an FTP or FTPS session does.
 */
package com.jscape.inet.ftp;

import java.util.EventListener;

public interface FtpListener extends EventListener {
	void changeDir(FtpChangeDirEvent e);

	void commandSent(FtpCommandEvent e);

	void connected(FtpConnectedEvent e);

	void connectionLost(FtpConnectionLostEvent e);

	void createDir(FtpCreateDirEvent e);

	void deleteDir(FtpDeleteDirEvent e);

	void deleteFile(FtpDeleteFileEvent e);

	void disconnected(FtpDisconnectedEvent e);

	void download(FtpDownloadEvent e);

	void listing(FtpListingEvent e);

	void progress(FtpProgressEvent e);

	void renameFile(FtpRenameFileEvent e);

	void responseReceived(FtpResponseEvent e);

	void upload(FtpUploadEvent e);
}
