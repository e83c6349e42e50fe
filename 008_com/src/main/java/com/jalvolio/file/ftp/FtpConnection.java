/*
 * Wraps one jscape client, either plain FTP, FTPS or SFTP, behind a single set of methods, so
 * callers can connect, change and list directories, transfer files and delete entries without
 * knowing which protocol is in use. The constructor checks the credentials, builds exactly one
 * client from the type string, registers this object as that client's event listener, and
 * connects. Every other method tests the three client fields in the same order, forwards the call
 * to whichever one is set, and rewraps the library's checked exceptions as
 * SiteConnectionException. The listener callbacks at the end only write debug log lines.
 */
package com.jalvolio.file.ftp;

import com.jscape.inet.ftp.Ftp;
import com.jscape.inet.ftp.FtpChangeDirEvent;
import com.jscape.inet.ftp.FtpCommandEvent;
import com.jscape.inet.ftp.FtpConnectedEvent;
import com.jscape.inet.ftp.FtpConnectionLostEvent;
import com.jscape.inet.ftp.FtpCreateDirEvent;
import com.jscape.inet.ftp.FtpDeleteDirEvent;
import com.jscape.inet.ftp.FtpDeleteFileEvent;
import com.jscape.inet.ftp.FtpDisconnectedEvent;
import com.jscape.inet.ftp.FtpDownloadEvent;
import com.jscape.inet.ftp.FtpException;
import com.jscape.inet.ftp.FtpFileParser;
import com.jscape.inet.ftp.FtpListener;
import com.jscape.inet.ftp.FtpListingEvent;
import com.jscape.inet.ftp.FtpProgressEvent;
import com.jscape.inet.ftp.FtpRenameFileEvent;
import com.jscape.inet.ftp.FtpResponseEvent;
import com.jscape.inet.ftp.FtpUploadEvent;
import com.jscape.inet.ftps.Ftps;
import com.jscape.inet.sftp.Sftp;
import com.jscape.inet.sftp.SftpException;
import com.jscape.inet.sftp.events.SftpChangeDirEvent;
import com.jscape.inet.sftp.events.SftpConnectedEvent;
import com.jscape.inet.sftp.events.SftpCreateDirEvent;
import com.jscape.inet.sftp.events.SftpDeleteDirEvent;
import com.jscape.inet.sftp.events.SftpDeleteFileEvent;
import com.jscape.inet.sftp.events.SftpDisconnectedEvent;
import com.jscape.inet.sftp.events.SftpDownloadEvent;
import com.jscape.inet.sftp.events.SftpListener;
import com.jscape.inet.sftp.events.SftpListingEvent;
import com.jscape.inet.sftp.events.SftpProgressEvent;
import com.jscape.inet.sftp.events.SftpRenameFileEvent;
import com.jscape.inet.sftp.events.SftpUploadEvent;
import com.jscape.inet.ssh.util.SshParameters;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.util.ClassUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * The purpose of this class is abstract away the operational differences between the different versions of ftp.
 */
public class FtpConnection implements FtpListener, SftpListener {
    private static final Logger s_log = Logger.getLogger(FtpConnection.class.getName());
    /**
     * The constructor sets exactly one of _ftp, _sftp and _ftps and leaves the others null. Every
     * dispatching method depends on that: it tests _ftp first, then _sftp, and otherwise uses
     * _ftps without a null check.
     */
    private Ftp _ftp;
    private Ftps _ftps;
    private Sftp _sftp;
    /**
     * Used only to name the server in the message of a failed connect().
     */
    private String _server;
    /**
     * Read by connect(), so it must be assigned before the constructor calls connect(). A null or
     * blank value leaves the session in whatever directory the login produced.
     */
    private String _initialDir;
    /**
     * Has an effect only on FTPS clients. It is consulted once in the constructor and again on
     * every connect().
     */
    private boolean _clearCommandChannelAfterConnecting = false;
    /**
     * Class name of an FtpFileParser implementation, created through ClassUtil for FTP and FTPS
     * clients. The SFTP branch never reads it.
     */
    private String _parser;

    /**
     * Creates and connects the client for the given type.  Choices are "Normal" for a standard FTP connection,
     * "SSH" for connecting over SSH or "Implicit SSL", "SSL" or "TLS" for different variations of FTPS.  Any other
     * type results in an RMRuntimeException.
     * @throws com.jalvolio.file.site.SiteConnectionException
     */
    public FtpConnection(String server, String username, String password, int port, String type, String initialDir,
                         boolean clearCommandChannelAfterConnecting, boolean shutdownSSLafterCCC,
                         String parser) throws SiteConnectionException {
        // These fields are assigned before the null checks because connect(), called at the end of
        // the constructor, reads _initialDir and _clearCommandChannelAfterConnecting.
        _server = server;
        _initialDir = initialDir;
        _clearCommandChannelAfterConnecting = clearCommandChannelAfterConnecting;
        _parser = parser;

        // The checks run in the order server, username, password, so when several are null the
        // error names only the first one.
        if (server == null) {
            throw new SiteConnectionException(Message.SERVER_PARAMETER_NOT_SPECIFIED);
        } else if (username == null) {
            throw new SiteConnectionException(Message.USERNAME_PARAMETER_NOT_SPECIFIED_BIG_U);
        } else if (password == null) {
            throw new SiteConnectionException(Message.PASSWORD_PARAMETER_NOT_SPECIFIED_BIG_P);
        } else {
            // Types are compared case-sensitively. For example, "normal" fails both this test and
            // the "SSH" test, so it reaches the FTPS branch, matches none of the three FTPS types
            // there, and ends in RMRuntimeException.
            if (type.equals("Normal")) {
                this._ftp = new Ftp(server, username, password, port);
                if (_parser != null) {
                    try {
                        // The parser is installed before connecting. A failure inside
                        // ClassUtil.newInstance arrives as RMException and is rewrapped. A class
                        // that does not implement FtpFileParser fails the cast with
                        // ClassCastException, which is not caught here.
                        _ftp.setFtpFileParser((FtpFileParser) ClassUtil.newInstance(_parser));
                    } catch (RMException e) {
                        throw new SiteConnectionException(e);
                    }
                }
                // Registering this object sends the client's events to the FtpListener methods
                // below.
                this._ftp.addFtpListener(this);
                // The same timeout value 30000 is set in all three branches; the SFTP client takes
                // it as a long.
                _ftp.setTimeout(30000);
            } else if (type.equals("SSH")) {
                // The port goes into the SSH parameters rather than into the client constructor,
                // and no file parser is set on this path.
                SshParameters params = new SshParameters(server, username, password);
                params.setSshPort(port);
                this._sftp = new Sftp(params);
                this._sftp.addSftpListener(this);
                _sftp.setTimeout(30000L);
            } else {
                // Every type other than "Normal" and "SSH" arrives here, so the FTPS client is
                // created, given its parser and listener before the type string is validated
                // below.
                this._ftps = new Ftps(server, username, password, port);
                if (_parser != null) {
                    try {
                        _ftps.setFtpFileParser((FtpFileParser) ClassUtil.newInstance(_parser));
                    } catch (RMException e) {
                        throw new SiteConnectionException(e);
                    }
                }
                this._ftps.addFtpListener(this);
                if (type.equals("Implicit SSL")) {
                    this._ftps.setConnectionType(Ftps.IMPLICIT_SSL);
                } else if (type.equals("SSL")) {
                    this._ftps.setConnectionType(Ftps.AUTH_SSL);
                } else if (type.equals("TLS")) {
                    this._ftps.setConnectionType(Ftps.AUTH_TLS);
                } else {
                    // Thrown for an unrecognised type. It is unchecked, so it passes outside the
                    // declared SiteConnectionException, and connect() is never reached.
                    throw new RMRuntimeException();
                }
                _ftps.setTimeout(30000);

                // The client's shutdown setting changes only when clearing is requested and
                // shutdown is not wanted. In the other three combinations the client's existing
                // setting is left as it is.
                if (_clearCommandChannelAfterConnecting && !shutdownSSLafterCCC) {
                    _ftps.setShutdownCCC(false);
                }
            }

            // Connecting is the last step, after the client is fully configured. Any failure here
            // is thrown from the constructor, so no half-connected instance is returned.
            connect();
        }
    }

    /**
     * Clears the command channel, then queries the current directory twice, ignoring any failure.
     */
    private void clearCommandChannel() throws FtpException {
        // Called only from connect() after an FTPS login. A failure of clearCommandChannel itself
        // propagates as FtpException, which connect() wraps with the server name. The two getDir
        // results are discarded and every Throwable from them is swallowed, so only the first call
        // decides the outcome.
        _ftps.clearCommandChannel();

        try {
            _ftps.getDir();
        } catch (Throwable t) {
        }

        try {
            _ftps.getDir();
        } catch (Throwable t) {
        }
    }

    /**
     * Asks whichever client exists, using the same field order as every other method.
     */
    boolean isConnected() {
        if (_ftp != null) {
            return _ftp.isConnected();
        } else if (_sftp != null) {
            return _sftp.isConnected();
        } else {
            return _ftps.isConnected();
        }
    }

    /**
     * Leaves the client fields set, so a later connect() reuses the same client object with its
     * listener and settings.
     */
    public void disconnect() {
        if (_ftp != null) {
            _ftp.disconnect();
        } else if (_sftp != null) {
            _sftp.disconnect();
        } else {
            _ftps.disconnect();
        }
    }

    /**
     * Used by the constructor and open to the package for reconnecting. Each protocol's checked
     * exception becomes a SiteConnectionException whose message names _server. On FTPS, clearing
     * the command channel sits inside the same try, so its failure gets that same message.
     */
    void connect() throws SiteConnectionException {
        if (_ftp != null) {
            try {
                _ftp.connect();
            } catch (FtpException exc) {
                throw new SiteConnectionException(Message.AN_ERROR_OCCURRED_TRYING_TO_CONNECT_TO_OBJECTS.args(_server), exc);
            }
        } else if (_sftp != null) {
            try {
                _sftp.connect();
            } catch (SftpException exc) {
                throw new SiteConnectionException(Message.AN_ERROR_OCCURRED_TRYING_TO_CONNECT_TO_OBJECTS.args(_server), exc);
            }
        } else {
            try {
                _ftps.connect();

                if (_clearCommandChannelAfterConnecting) {
                    clearCommandChannel();
                }
            } catch (FtpException exc) {
                throw new SiteConnectionException(Message.AN_ERROR_OCCURRED_TRYING_TO_CONNECT_TO_OBJECTS.args(_server), exc);
            }
        }

        // The initial directory is applied after every successful connect, trimmed. For example, "
        // /in  " becomes setDir("/in"), while "   " trims to length 0 and is skipped. A setDir
        // failure is thrown without the server-name message.
        if (_initialDir != null && _initialDir.trim().length() > 0) {
            setDir(_initialDir.trim());
        }
    }

    /**
     * The mode stays on the client for later transfers. download() calls this first, because
     * getDirListing() leaves the client in ASCII mode.
     */
    public void setBinary() throws SiteConnectionException {
        if (_ftp != null) {
            try {
                _ftp.setBinary();
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            // The SFTP call has no catch, since it throws no checked exception here.
            _sftp.setBinary();
        } else {
            try {
                _ftps.setBinary();
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * mode is passed to the client unchanged. On FTPS the catch is IOException, which is broader
     * than the FtpException caught on the FTP path.
     */
    public InputStream getInputStream(String name, int mode) throws SiteConnectionException {
        if (_ftp != null) {
            try {
                return _ftp.getInputStream(name, mode);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                return _sftp.getInputStream(name, mode);
            } catch (SftpException se) {
                throw new SiteConnectionException(se);
            }
        } else {
            try {
                return _ftps.getInputStream(name, mode);
            } catch (IOException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * recursive is forwarded unchanged to the chosen client, and each library exception is
     * rewrapped.
     */
    void deleteDir(String name, boolean recursive) throws SiteConnectionException {
        if (_ftp != null) {
            try {
                _ftp.deleteDir(name, recursive);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                _sftp.deleteDir(name, recursive);
            } catch (SftpException se) {
                throw new SiteConnectionException(se);
            }
        } else {
            try {
                _ftps.deleteDir(name, recursive);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    void deleteFile(String name) throws SiteConnectionException {
        if (_ftp != null) {
            try {
                _ftp.deleteFile(name);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                _sftp.deleteFile(name);
            } catch (SftpException se) {
                throw new SiteConnectionException(se);
            }
        } else {
            try {
                _ftps.deleteFile(name);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * Only the FTP and FTPS calls need a catch; the SFTP getDir declares no checked exception
     * here.
     */
    String getDir() throws SiteConnectionException {
        if (_ftp != null) {
            try {
                return _ftp.getDir();
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            return _sftp.getDir();
        } else {
            try {
                return _ftps.getDir();
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * dir is passed as given. connect() calls this with the trimmed initial directory.
     */
    void setDir(String dir) throws SiteConnectionException {

        if (_ftp != null) {
            try {
                _ftp.setDir(dir);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                _sftp.setDir(dir);
            } catch (SftpException se) {
                throw new SiteConnectionException(se);
            }
        } else {
            try {
                _ftps.setDir(dir);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * Switches to ASCII before listing, and that mode stays in effect for later transfers until
     * setBinary or setAuto changes it. If setAscii fails, no listing is requested. The raw
     * Enumeration's element type is whatever the chosen client returns.
     */
    public Enumeration getDirListing(String wildcard) throws SiteConnectionException {
        setAscii();
        if (_ftp != null) {
            try {
                return _ftp.getDirListing(wildcard);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                return _sftp.getDirListing(wildcard);
            } catch (SftpException se) {
                throw new SiteConnectionException(se);
            }
        } else {
            try {
                return _ftps.getDirListing(wildcard);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * Same as the wildcard form, including the switch to ASCII mode, but lists the current
     * directory without a filter.
     */
    public Enumeration getDirListing() throws SiteConnectionException {
        setAscii();
        if (_ftp != null) {
            try {
                return _ftp.getDirListing();
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                return _sftp.getDirListing();
            } catch (SftpException se) {
                throw new SiteConnectionException(se);
            }
        } else {
            try {
                return _ftps.getDirListing();
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * Dispatches to the FTP, SFTP or FTPS client, whichever this connection was created with.
     */
    public void download(FileOutputStream fos, String fileName) throws SiteConnectionException {
        // Binary mode is set first, so a preceding listing's ASCII mode does not alter the file
        // bytes. fos is neither flushed nor closed here; the caller owns it.
        setBinary();
        if (_ftp != null) {
            try {
                _ftp.download(fos, fileName);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                _sftp.download(fos, fileName);
            } catch (SftpException se) {
                throw new SiteConnectionException(se);
            }
        } else {
            try {
                _ftps.download(fos, fileName);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * Called by both getDirListing methods. The SFTP call has no catch because it declares no
     * checked exception here.
     */
    void setAscii() throws SiteConnectionException {
        if (_ftp != null) {
            try {
                _ftp.setAscii();
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            _sftp.setAscii();
        } else {
            try {
                _ftps.setAscii();
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * Only the FTPS branch can throw; the FTP and SFTP setAuto calls run without a catch.
     */
    void setAuto() throws SiteConnectionException {
        if (_ftp != null) {
            _ftp.setAuto(true);
        } else if (_sftp != null) {
            _sftp.setAuto(true);
        } else {
            try {
                _ftps.setAuto(true);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * append and mode are forwarded unchanged. As in getInputStream, the FTPS branch catches
     * IOException.
     */
    OutputStream getOutputStream(String name, int mode, boolean append) throws SiteConnectionException {
        if (_ftp != null) {
            try {
                return _ftp.getOutputStream(name, mode, append);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                return _sftp.getOutputStream(name, mode, append);
            } catch (SftpException e) {
                throw new SiteConnectionException(e);
            }
        } else {
            try {
                return _ftps.getOutputStream(name, mode, append);
            } catch (IOException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * A failure on any of the three clients becomes a SiteConnectionException wrapping the library
     * exception.
     */
    void makeDir(String name) throws SiteConnectionException {
        if (_ftp != null) {
            try {
                _ftp.makeDir(name);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        } else if (_sftp != null) {
            try {
                _sftp.makeDir(name);
            } catch (SftpException sftpExc) {
                throw new SiteConnectionException(sftpExc);
            }
        } else {
            try {
                _ftps.makeDir(name);
            } catch (FtpException exc) {
                throw new SiteConnectionException(exc);
            }
        }
    }

    /**
     * Always null for SFTP, since that path never sets a parser. For FTP and FTPS it returns
     * whatever parser the client holds, which is the instance built from _parser when one was
     * given.
     */
    public FtpFileParser getParser() {
        if (_ftp != null) {
            return _ftp.getFtpFileParser();
        } else if (_sftp != null) {
            return null;
        } else {
            return _ftps.getFtpFileParser();
        }
    }

    //***************************************************************************************************
    //**  FtpListener Implementation 																*
    //*****************************************************************************************************

    public void changeDir(FtpChangeDirEvent e) {
        // Each FTP callback checks isDebugEnabled before logging a fixed text. Only commandSent
        // and responseReceived read the event itself.
        if (s_log.isDebugEnabled()) {
            s_log.debug("change dir!");
        }
    }

    public void commandSent(FtpCommandEvent e) {
        if (s_log.isDebugEnabled()) {
            // The test ignores case and looks only at the first four characters. So "pass abc" is
            // logged as "PASS ****", while "PASV" differs in its fourth character and is logged as
            // sent. A null command is logged as "> null".
            String command = e.getCommand();
            // keep the password out of the log
            if (command != null && command.regionMatches(true, 0, "PASS", 0, 4)) {
                command = "PASS ****";
            }
            s_log.debug("> " + command);
        }
    }

    public void connected(FtpConnectedEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("connected!");
        }
    }

    public void connectionLost(FtpConnectionLostEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("connection lost!");
        }
    }

    public void createDir(FtpCreateDirEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("create dir!");
        }
    }

    public void deleteDir(FtpDeleteDirEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("delete dir!");
        }
    }

    public void deleteFile(FtpDeleteFileEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("delete file!");
        }
    }

    public void disconnected(FtpDisconnectedEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("disconnected!");
        }
    }

    public void download(FtpDownloadEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("download!");
        }
    }

    public void listing(FtpListingEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("listing!");
        }
    }

    public void progress(FtpProgressEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("progress!");
        }
    }

    public void renameFile(FtpRenameFileEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("rename file!");
        }
    }

    public void responseReceived(FtpResponseEvent e) {
        if (s_log.isDebugEnabled()) {
            // The server's response text is logged as received, without any masking.
            s_log.debug(e.getResponse());
        }
    }

    public void upload(FtpUploadEvent e) {
        if (s_log.isDebugEnabled()) {
            s_log.debug("upload!");
        }
    }

    //***************************************************************************************************
    //**  SftpListener Implementation 																*
    //*****************************************************************************************************

    public void changeDir(SftpChangeDirEvent e) {
        // The SFTP callbacks call debug without the isDebugEnabled guard used above. Each one logs
        // a fixed string and ignores its event.
        s_log.debug("changeDir!");
    }

    public void connected(SftpConnectedEvent e) {
        s_log.debug("connected!");
    }

    public void createDir(SftpCreateDirEvent e) {
        s_log.debug("createDir!");
    }

    public void deleteDir(SftpDeleteDirEvent e) {
        s_log.debug("deleteDir!");
    }

    public void deleteFile(SftpDeleteFileEvent e) {
        s_log.debug("deleteFile!");
    }

    public void dirListing(SftpListingEvent e) {
        s_log.debug("dirListing!");
    }

    public void disconnected(SftpDisconnectedEvent e) {
        s_log.debug("disconnected!");
    }

    public void download(SftpDownloadEvent e) {
        s_log.debug("download!");
    }

    public void progress(SftpProgressEvent e) {
        s_log.debug("progress!");
    }

    public void renameFile(SftpRenameFileEvent e) {
        s_log.debug("renameFile!");
    }

    public void upload(SftpUploadEvent e) {
        s_log.debug("upload!");
    }
}
