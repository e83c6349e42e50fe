/*
 * Holds the settings for one FTP-family site and turns them into FtpConnection and FtpFile
 * objects. Settings come either from explicit constructor arguments or from a Site's parameter
 * string, which createConnectionParameters produces with the password encrypted by TEA. Each
 * FtpFile made here reaches the server through getFtpConnection, which builds the shared
 * FtpConnection lazily. getFile resolves a path by listing its parent directory, so it needs the
 * server, while getRoot and createFile build nodes without a server call. disconnect drops the
 * connection, so the next use builds a new one.
 */
package com.jalvolio.file.ftp;

import com.jalvolio.config.RMProperties;
import com.jalvolio.file.WildcardFilenameFilter;
import com.jalvolio.file.site.Site;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.util.Mode;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.TEA;

import java.io.File;

public class FtpSiteConnection implements SiteConnection
{
    private static final Logger s_log = Logger.getLogger(FtpSiteConnection.class.getName());

    private static final String PARAM_SERVER = "server";
    private static final String PARAM_PORT = "port";
    private static final String PARAM_USERNAME = "username";
    private static final String PARAM_PASSWORD = "password";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_DIRECTORY = "dir";
    private static final String PARAM_CLEAR_COMMAND_CHANNEL_AFTER_CONNECTING = "ccc";
    private static final String PARAM_SHUTDOWN_SSL_AFTER_CCC = "shutdownSSLafterCCC";
    private static final String PARAM_PARSER = "parser";

    public static final String TYPE_NORMAL = "Normal";
    public static final String TYPE_TLS = "TLS";
    public static final String TYPE_SSL = "SSL";
    public static final String TYPE_IMPLICIT_SSL = "Implicit SSL";
    public static final String TYPE_SSH = "SSH";

    private static final String DEBUGGING_SERVER = "sandbox-ftp.example";

    private String _name;
    private String _server;
    /**
     * Stays 21 when a Site has no parameter string; otherwise getInt supplies 21 when the port key
     * is missing.
     */
    private int _port = 21;
    private String _username;
    private String _unencryptedPassword;
    private String _type;
    private String _initialDir;
    private boolean _clearCommandChannelAfterConnecting = false;
    private boolean _shutdownSSLafterCCC = true;
    private String _parser;

    /**
     * One connection is shared by every FtpFile built from this object, so each file changes the
     * same server working directory, which is why FtpFile compares getDir before each operation.
     */
    private FtpConnection _ftp;

    public FtpSiteConnection(String name,
                             String server,
                             int port,
                             String username,
                             String password,
                             String type,
                             String initialDir,
                             boolean clearCommandChannelAfterConnecting,
                             boolean shutdownSSLafterCCC)
    {
        // In sandbox mode every argument is ignored, and the two command-channel flags keep their
        // field defaults, false and true, instead of the passed values.
        if (Mode.isSandbox())
        {
            _name = DEBUGGING_SERVER;
            _server = DEBUGGING_SERVER;
            _port = 21;
            _username = "sandbox-user";
            _unencryptedPassword = "PASSWORD_PLACEHOLDER";
            _type = TYPE_NORMAL;
            _initialDir = null;
            _parser = null;

            s_log.warn("Redirecting to '" + _name + "' as in sandbox mode");
        }
        else
        {
            // This constructor never sets _parser, so it stays null.
            _name = name;
            _server = server;
            _port = port;
            _username = username;
            _unencryptedPassword = password;
            _type = type;
            _initialDir = initialDir;
            _clearCommandChannelAfterConnecting = clearCommandChannelAfterConnecting;
            _shutdownSSLafterCCC = shutdownSSLafterCCC;
        }
    }

    /**
     * With no parameter string only _name is set, and _type stays null rather than TYPE_NORMAL.
     */
    public FtpSiteConnection(Site site)
    {
        _name = site.getName();
        String connectionParameters = site.getConnectionParameters();
        if (connectionParameters != null)
        {
            RMProperties connectionProperties = new RMProperties(connectionParameters);
            _server = connectionProperties.getString(PARAM_SERVER, null);
            _port = connectionProperties.getInt(PARAM_PORT, 21);
            _username = connectionProperties.getString(PARAM_USERNAME, null);
            String encryptedPassword = connectionProperties.getString(PARAM_PASSWORD, null);
            if (encryptedPassword != null)
            {
                // createConnectionParameters stores the password encrypted, so it is decrypted
                // here and FtpConnection gets the plain value.
                _unencryptedPassword = TEA.getInstance().decrypt(encryptedPassword);
            }
            _type = connectionProperties.getString(PARAM_TYPE, TYPE_NORMAL);
            _initialDir = connectionProperties.getString(PARAM_DIRECTORY, null);
            // For example "home/x" becomes "/home/x", so paths built from the initial directory
            // are absolute, like those built by getFile.
            if (_initialDir != null && !_initialDir.startsWith("/"))
            {
                _initialDir = "/" + _initialDir;
            }
            _clearCommandChannelAfterConnecting = connectionProperties.getBoolean(PARAM_CLEAR_COMMAND_CHANNEL_AFTER_CONNECTING, false);
            _shutdownSSLafterCCC = connectionProperties.getBoolean(PARAM_SHUTDOWN_SSL_AFTER_CCC, true);
            _parser = connectionProperties.getString(PARAM_PARSER, null);
        }
    }

    public String getName()
    {
        return _name;
    }

    /**
     * connect() only builds the object; FtpFile.getFtpConnection calls connect on it when
     * isConnected is false.
     */
    FtpConnection getFtpConnection()
            throws SiteConnectionException
    {
        connect();
        return _ftp;
    }

    public File getRoot()
            throws SiteConnectionException
    {
        // Builds the node without contacting the server: its parent path is _initialDir and its
        // name is empty.
        return new FtpFile(this, _initialDir, "", 0, 0, true, true);
    }

    /**
     * Slashes are normalised first, so "dir\sub\a.txt/" becomes "/dir/sub/a.txt" before it is
     * split into a parent node and a name.
     */
    public File getFile(String name) throws SiteConnectionException
    {
        connect();

        name = StringUtil.replace(name, "\\", "/");

        if (name.endsWith("/"))
        {
            name = name.substring(0, name.length() - 1);
        }

        if (!name.startsWith("/"))
        {
            name = "/" + name;
        }

        // "/" gives a node with a null parent, unlike getRoot, whose parent is _initialDir.
        if (name.equals("/"))
        {
            return new FtpFile(this, (String)null, "", 0, 0, true, true);
        }

        int index = name.lastIndexOf("/");
        FtpFile parentFile = null;
        String fileName = null;
        if (index == 0)
        {
            // A single-segment path such as "/a.txt" is looked up in the node that getRoot
            // returns, not in the server's "/".
            parentFile = new FtpFile(this, _initialDir, "", 0, 0, true, true);
            fileName = name.substring(1);
        }
        else
        {
            String grandParent = "/";
            String parent = name.substring(0, index);
            fileName = name.substring(index + 1);

            // Tracing "/dir/sub/a.txt": the parent is "/dir/sub" and fileName is "a.txt", and here
            // index becomes 4, so grandParent is "/dir" and parentName is "sub".
            index = parent.lastIndexOf("/");
            // For a parent such as "/dir" the index is 0, so grandParent stays "/".
            if (index > 0)
            {
                grandParent = parent.substring(0, index);
            }
            String parentName = parent.substring(index + 1);
            parentFile = new FtpFile(this, grandParent, parentName, 0, 0, true, true);
        }

        // fileName is the filter pattern; a null or empty result throws, and so do two or more
        // matches, so success means exactly one entry.
        File[] matchingFiles = parentFile.listFiles(new WildcardFilenameFilter(fileName));
        if (matchingFiles == null || matchingFiles.length == 0)
        {
            throw new SiteConnectionException(Message.UNABLE_TO_LOCATE_FILE_OBJECTS.args(fileName, parentFile));
        }
        else if (matchingFiles.length > 1)
        {
            throw new SiteConnectionException(Message.FOUND_MORE_THAN_ONE_FILE_MATCHING_OBJECTS_WITHIN.args(fileName, parentFile));
        }
        return matchingFiles[0];
    }

    private void connect() throws SiteConnectionException
    {
        // A new object is built whenever none exists or the current one reports that it is not
        // connected.
        if (_ftp == null || !_ftp.isConnected())
        {
            _ftp = new FtpConnection(_server, _username, _unencryptedPassword, _port, _type, _initialDir, _clearCommandChannelAfterConnecting, _shutdownSSLafterCCC, _parser);
        }
    }

    public String getServer()
    {
        return _server;
    }

    public int getPort()
    {
        return _port;
    }

    public String getUsername()
    {
        return _username;
    }

    public String getUnencryptedPassword()
    {
        return _unencryptedPassword;
    }

    public String getType()
    {
        return _type;
    }

    public String getInitialDirectory()
    {
        return _initialDir;
    }

    public boolean getClearCommandChannelAfterConnecting()
    {
        return _clearCommandChannelAfterConnecting;
    }

    public boolean getShutdownSSLafterCCC()
    {
        return _shutdownSSLafterCCC;
    }

    public String getParser()
    {
        return _parser;
    }

    /**
     * Writes the same keys the Site constructor reads, so its output can be fed back through
     * Site.getConnectionParameters.
     */
    public static String createConnectionParameters(String server,
                                                    int port,
                                                    String username,
                                                    String unencryptedPassword,
                                                    String type,
                                                    String initialDir,
                                                    boolean clearCommandChannelAfterConnecting,
                                                    boolean shutdownSSLafterCCC,
                                                    String parser)
    {
        RMProperties connectionProperties = new RMProperties();
        connectionProperties.setProperty(PARAM_SERVER, server);
        // The port and both flags are stored as text and read back with getInt and getBoolean.
        connectionProperties.setProperty(PARAM_PORT, "" + port);
        connectionProperties.setProperty(PARAM_USERNAME, username);
        connectionProperties.setProperty(PARAM_PASSWORD, TEA.getInstance().encrypt(unencryptedPassword));
        connectionProperties.setProperty(PARAM_TYPE, type);
        connectionProperties.setProperty(PARAM_DIRECTORY, initialDir);
        connectionProperties.setProperty(PARAM_CLEAR_COMMAND_CHANNEL_AFTER_CONNECTING, "" + clearCommandChannelAfterConnecting);
        connectionProperties.setProperty(PARAM_SHUTDOWN_SSL_AFTER_CCC, "" + shutdownSSLafterCCC);
        connectionProperties.setProperty(PARAM_PARSER, parser);
        return connectionProperties.toString();
    }

    public void disconnect()
    {
        if (_ftp != null && _ftp.isConnected())
        {
            _ftp.disconnect();
        }
        // Cleared even when the connection was already closed, so the next getFtpConnection always
        // builds a fresh one.
        _ftp = null;
    }

    protected void finalize() throws Throwable
    {
        disconnect();
        super.finalize();
    }

    public File createFile(File parent, String name, boolean isDirectory) throws SiteConnectionException
    {
        name = StringUtil.replace(name, "\\", "/");

        if (name.indexOf("/") != -1)
        {
            throw new SiteConnectionException(Message.FILE_NAME_CAN_NOT_CONTAIN_OBJECTS.args(" '/'."));
        }

        // Rejects ".." anywhere in the name, including inside a name such as "a..b".
        if (name.indexOf("..") != -1)
        {
            throw new SiteConnectionException(Message.FILE_NAME_CAN_NOT_CONTAIN_OBJECTS.args(" '..'."));
        }

        // Nothing is created on the server here; the node is marked as not existing, so mkdir or
        // getOutputStream must be called to create it.
        return new FtpFile(this, parent, name, 0, 0, isDirectory, false);
    }
}
