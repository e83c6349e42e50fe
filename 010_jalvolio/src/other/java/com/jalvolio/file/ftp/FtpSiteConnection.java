/*
 * Holds the settings for one FTP-family site and owns the single FtpConnection that all FtpFile
 * objects of that site share. Settings come either from explicit arguments or from a Site's
 * connection-parameter string. createConnectionParameters writes that string and the Site
 * constructor reads it back with the same keys, the password going through TEA encrypt on the way
 * out and decrypt on the way in. connect() creates the connection lazily whenever it is missing or
 * disconnected, and disconnect() drops it so the next request builds a new one. getFile and
 * createFile turn path strings into FtpFile objects, and only getFile checks the server.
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

/**
 * FtpSiteConnection.java
 * <p>
 * A 'site connection' for Ftp sites...
 * <p>
 *
 */
public class FtpSiteConnection implements SiteConnection
{

	private static final Logger s_log = Logger.getLogger( FtpSiteConnection.class.getName() );

	/**
	 * Keys of the connection-parameter string; createConnectionParameters and the Site constructor
	 * must use identical keys, or a stored setting is read back as its default.
	 */
	private static final String PARAM_SERVER	  = "server";
	private static final String PARAM_PORT		  = "port";
	private static final String PARAM_USERNAME	  = "username";
	private static final String PARAM_PASSWORD	  = "password";
	private static final String PARAM_TYPE		  = "type";
	private static final String PARAM_DIRECTORY	  = "dir";

	private static final String PARAM_CLEAR_COMMAND_CHANNEL_AFTER_CONNECTING	= "ccc";
	private static final String PARAM_SHUTDOWN_SSL_AFTER_CCC					= "shutdownSSLafterCCC";

	private static final String PARAM_PARSER		  = "parser";


	// valid protocol types...
	public static final String TYPE_NORMAL		 = "Normal";
	/**
	 * The type is kept as a string and passed unchanged to FtpConnection; TYPE_NORMAL is the
	 * default when a Site parameter string has no type.
	 */
	public static final String TYPE_TLS		 	 = "TLS";
	public static final String TYPE_SSL		 	 = "SSL";
	public static final String TYPE_IMPLICIT_SSL = "Implicit SSL";
	public static final String TYPE_SSH		 	 = "SSH";
	
	private String _name;
	private String _server;
	/**
	 * 21 stays in place when a Site has no parameter string at all, and it is also the fallback
	 * when the string lacks a port.
	 */
	private int    _port = 21;
	private String _username;
	/**
	 * Held in plain text after decryption; only the connection-parameter string keeps it
	 * encrypted.
	 */
	private String _unencryptedPassword;
	
	private String _type;
	
	// ccc = clear command channel...
	private boolean _clearCommandChannelAfterConnecting = false;
	/**
	 * These defaults remain whenever a constructor does not assign the flags, including the
	 * sandbox branch.
	 */
	private boolean _shutdownSSLafterCCC				= true;
	
	private String _initialDir;
	
	private String _parser;
	
	/**
	 * Shared connection: null until the first connect() and again after disconnect().
	 */
	private FtpConnection _ftp;
	
	
	/**
	 * In sandbox mode every argument is ignored and a fixed sandbox site is used, while the ccc
	 * flags keep their defaults of false and true. Otherwise the arguments are stored as given,
	 * with no leading slash added to initialDir. In both branches _parser ends up null.
	 */
	public FtpSiteConnection( String 	name,
							  String 	server, 
							  int 		port,
							  String 	username, 
							  String 	password,
							  String	type,
							  String	initialDir,
							  boolean	clearCommandChannelAfterConnecting,
							  boolean	shutdownSSLafterCCC
							)
	{
		if( Mode.isSandbox() ) {
			_name 					 		= "sandbox.example";
			_server 						= "sandbox.example";
			_port 							= 21;
			_username 				 		= "sandboxuser";
			_unencryptedPassword  			= "<SANDBOX_PASSWORD>";
			_type 							= TYPE_NORMAL;
			_initialDir 					= null;
			_parser 						= null;
			s_log.warn( "Redirecting to '" + _name + "' as in sandbox mode" );
		}
		else {
			_name							= name;
			_server 						= server;
			_port 							= port;
			_username 				 		= username;
			_unencryptedPassword  			= password;
			_type 							= type;
			_initialDir						= initialDir;
			_clearCommandChannelAfterConnecting				= clearCommandChannelAfterConnecting;
			_shutdownSSLafterCCC							= shutdownSSLafterCCC;
		}
	}

	/**
	 * Sandbox mode is not checked here. A null parameter string leaves every connection field at
	 * its default, so server, type and initial directory stay null.
	 */
	public FtpSiteConnection( Site site )
	{
		_name							= site.getName();
		String connectionParameters = site.getConnectionParameters();
		if( connectionParameters != null ) {
			RMProperties connectionProperties = new RMProperties( connectionParameters );
			_server 						= connectionProperties.getString( PARAM_SERVER, null );
			_port 							= connectionProperties.getInt( PARAM_PORT, 21 );
			_username 				 		= connectionProperties.getString( PARAM_USERNAME, null );
			String encryptedPassword		= connectionProperties.getString( PARAM_PASSWORD, null );
			// A missing password key leaves the password null instead of passing null to decrypt.
			if( encryptedPassword != null ) {
				_unencryptedPassword		= TEA.getInstance().decrypt( encryptedPassword );
			}
			_type 							= connectionProperties.getString( PARAM_TYPE, TYPE_NORMAL );
			_initialDir						= connectionProperties.getString( PARAM_DIRECTORY, null );
			// The initial directory is made absolute, for example "incoming" becomes "/incoming",
			// because FtpFile paths are built with it as the parent.
			if( _initialDir != null && !_initialDir.startsWith( "/" ) ) {
				_initialDir = "/" + _initialDir;
			}
			_clearCommandChannelAfterConnecting				= connectionProperties.getBoolean( PARAM_CLEAR_COMMAND_CHANNEL_AFTER_CONNECTING, false );
			_shutdownSSLafterCCC							= connectionProperties.getBoolean( PARAM_SHUTDOWN_SSL_AFTER_CCC, true );
			_parser											= connectionProperties.getString( PARAM_PARSER, null );
		}
	}
	
	
	/**
	 * @see com.jalvolio.file.site.SiteConnection#getName()
	 */
	@Override
	public String getName()
	{
		return _name;
	}

	
	/**
	 * Package-level access for FtpFile; the returned object may be a newly built connection if the
	 * previous one had dropped.
	 */
	FtpConnection getFtpConnection() throws SiteConnectionException
	{
		connect();
		return _ftp;
	}
	
	
	/**
	 * @see com.jalvolio.file.site.SiteConnection#getRoot()
	 * <p>
	 */
	@Override
	public File getRoot() throws SiteConnectionException
	{
		// The root is the initial directory itself: a directory with an empty name and exists
		// forced to true, whose parent is null when no initial directory is set.
		return new FtpFile( this, _initialDir, "", 0, 0, true, true );
	}
	

	/**
	 * @see com.jalvolio.file.site.SiteConnection#getFile(java.lang.String)
	 * <p>
	 */
	@Override
	public File getFile( String name ) throws SiteConnectionException
	{
		// Path normalisation trace: "a\\b\\c.txt" becomes "a/b/c.txt" and then "/a/b/c.txt". Only
		// one trailing slash is removed. An empty name ends up as "/" and returns a directory with
		// null parent, not the initial-directory root from getRoot.
		connect();

		// first replace 'windows' path characters with 'robust' path characters...
		name = StringUtil.replace( name, "\\", "/" );
		
		// then remove trailing '/' if found...
		if( name.endsWith( "/" ) ) {
			name = name.substring( 0, name.length() - 1 );
		}
		
		// now ensure name starts with a '/'...
		if( !name.startsWith( "/" ) ) {
			name = "/" + name;
		}
		
		// should now have something like:
		//   /blah
		//   /blah/blahblah
		//   /blah/blahblah/blahblah
		//   

		// split off the last path element as the file name, the rest is the parent directory...
		FtpFile parentFile = null;
		String fileName = null;
		if( name.equals( "/" ) ) {
			// just treat it as the root dir if there is literally nothing else listed...
			return new FtpFile( this, (String)null, "", 0, 0, true, true );
		} else {
			// For "/a/b/c.txt" the last slash is at 4, giving file "c.txt" and parent "/a/b",
			// which is split again at 2 into grandparent "/a" and name "b". For "/a/x" the parent
			// "/a" has its slash at 0, so the grandparent stays "/". A single-level name such as
			// "/x" is looked up inside the initial directory, not the server root.
			int index = name.lastIndexOf( "/" );
			if( index == 0 ) {
				// a top level name is looked up within the initial directory...
				parentFile = new FtpFile( this, _initialDir, "", 0, 0, true, true );
				fileName = name.substring( 1 );
			} else {
				String grandParent = "/";
				String parent = name.substring( 0, index );
				fileName = name.substring( index + 1 );
				int index2 = parent.lastIndexOf( "/" );
				if( index2 > 0 ) {
					grandParent = parent.substring( 0, index2 );
				}
				String parentName = parent.substring( index2 + 1 );
				parentFile = new FtpFile( this, grandParent, parentName, 0, 0, true, true );
			}
		}

		// now list this within the parent directory...
		File[] matchingFiles = parentFile.listFiles( new WildcardFilenameFilter( fileName ) ); 
	    if( matchingFiles == null || matchingFiles.length == 0 ) {
	        throw new SiteConnectionException( Message.UNABLE_TO_LOCATE_FILE_OBJECTS.args( fileName, parentFile ) );
	    } else if( matchingFiles.length > 1 ) {
	        throw new SiteConnectionException( Message.FOUND_MORE_THAN_ONE_FILE_MATCHING_OBJECTS_WITHIN.args( fileName, parentFile ) );
	    }

		return matchingFiles[0];
	}


	/**
	 * Builds a new FtpConnection only when there is none or the current one reports disconnected,
	 * reading every setting at that moment; FtpFile.getFtpConnection connects it if it is still
	 * not connected afterwards.
	 */
	private void connect() throws SiteConnectionException
	{
		if( _ftp == null || !_ftp.isConnected() ) {
			_ftp = new FtpConnection( _server, 
									  _username, 
									  _unencryptedPassword, 
									  _port, 
									  _type, 
									  _initialDir, 
									  _clearCommandChannelAfterConnecting, 
									  _shutdownSSLafterCCC, 
									  _parser );
		}
	}

	
	/**
	 * @return Returns the server.
	 */
	public String getServer()
	{
		return _server;
	}

	
	/**
	 * @return Returns the port.
	 */
	public int getPort()
	{
		return _port;
	}

	
	/**
	 * @return Returns the username.
	 */
	public String getUsername()
	{
		return _username;
	}

	
	/**
	 * @return Returns the password.
	 */
	public String getUnencryptedPassword()
	{
		return _unencryptedPassword;
	}


	/**
	 * @return Returns the _type.
	 */
	public String getType()
	{
		return _type;
	}

	
	/**
	 * @return Returns the _initialDir.
	 */
	public String getInitialDirectory()
	{
		return _initialDir;
	}


	/**
	 * @return Returns the _clearCommandChannelAfterConnecting.
	 */
	public boolean getClearCommandChannelAfterConnecting()
	{
		return _clearCommandChannelAfterConnecting;
	}

	
	/**
	 * @return Returns the _shutdownSSLafterCCC.
	 */
	public boolean getShutdownSSLafterCCC()
	{
		return _shutdownSSLafterCCC;
	}


	/**
	 * @return Returns the _parser.
	 */
	public String getParser()
	{
		return _parser;
	}

	
	/**
	 * Produces the string that the Site constructor parses. The port and the booleans are written
	 * in their string forms, and the password is stored as TEA's encrypt of the plain text.
	 */
	public static String createConnectionParameters(	String 	server, 
														int 	port, 
														String	username, 
													 	String 	unencryptedPassword, 
													 	String 	type, 
													 	String 	initialDir,
													 	boolean	clearCommandChannelAfterConnecting,
													 	boolean	shutdownSSLafterCCC,
													 	String  parser )
	{
		RMProperties connectionProperties = new RMProperties();
		connectionProperties.setProperty( PARAM_SERVER,   server );
		connectionProperties.setProperty( PARAM_PORT, 	  "" + port );
		connectionProperties.setProperty( PARAM_USERNAME, username );
		connectionProperties.setProperty( PARAM_PASSWORD, TEA.getInstance().encrypt( unencryptedPassword ) );
		connectionProperties.setProperty( PARAM_TYPE,	  type );
		connectionProperties.setProperty( PARAM_DIRECTORY, initialDir );
		connectionProperties.setProperty( PARAM_CLEAR_COMMAND_CHANNEL_AFTER_CONNECTING, "" + clearCommandChannelAfterConnecting );
		connectionProperties.setProperty( PARAM_SHUTDOWN_SSL_AFTER_CCC, "" + shutdownSSLafterCCC );
		connectionProperties.setProperty( PARAM_PARSER, parser );
		return connectionProperties.toString();
	}
	
	
	/**
	 * @see com.jalvolio.file.site.SiteConnection#disconnect()
	 * <p>
	 */
	@Override
	public void disconnect()
    {
		// Disconnects only a live connection, then always clears the field so the next connect()
		// builds a fresh one; a second call finds null and does nothing.
		if( _ftp != null ) {
			if( _ftp.isConnected() ) {
				_ftp.disconnect();
			}
		}
		_ftp = null;
    }
	

	/**
	 * @see java.lang.Object#finalize()
	 * <p>
	 */
	@Override
	protected void finalize() throws Throwable
	{
		// Closes the shared connection when the object is garbage collected, if disconnect() was
		// not called before.
		disconnect();
		super.finalize();
	}

	/**
	 * @see com.jalvolio.file.site.SiteConnection#createFile(java.io.File, java.lang.String, boolean)
	 * <p>
	 */
	@Override
	public File createFile( File parent, String name, boolean isDirectory ) throws SiteConnectionException
	{
		// first replace 'windows' path characters with 'robust' path characters...
		name = StringUtil.replace( name, "\\", "/" );
		
		// Backslashes were converted first, so "a\\b" is rejected here just like "a/b".
		if( name.indexOf( "/" ) != -1 )
			throw new SiteConnectionException( Message.FILE_NAME_CAN_NOT_CONTAIN_OBJECTS.args( " '/'." ) );
		
		// Any ".." substring is refused, including inside names such as "a..b".
		if( name.indexOf( ".." ) != -1 )
			throw new SiteConnectionException( Message.FILE_NAME_CAN_NOT_CONTAIN_OBJECTS.args( " '..'." ) );
		
		// No server call is made. The entry is marked as not existing and gets size and date 0, so
		// mkdir or getOutputStream can create it later.
		return new FtpFile( this, parent, name, 0, 0, isDirectory, false );
	}
}
