/*
 * Represents one file or directory on an FTP or SFTP server behind an FtpSiteConnection. Its name,
 * size, date, directory flag and existence are fixed when it is constructed. Each server operation
 * first fetches the shared FtpConnection through getFtpConnection. It then moves the server's
 * working directory to the parent (delete, mkdir, streams) or to this directory (listing) and acts
 * on the bare name, so that working directory is state shared by every FtpFile of one site.
 * Listings turn the library's entry objects into child FtpFile objects, taking their dates from a
 * configured parser or from the entry's date string.
 */
package com.jalvolio.file.ftp;

import com.jscape.inet.ftp.FtpFileParser;
import com.jscape.inet.sftp.SftpException;
import com.jscape.inet.sftp.v3.SftpFile3;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.AbstractFile;
import com.jalvolio.file.TransferMode;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * FtpFile.java
 * <p>
 * An FTP file...
 * <p>
 */
public class FtpFile extends AbstractFile
{
	private static final Logger s_log = Logger.getLogger( FtpFile.class.getName() );
	
	/**
	 * Parent given as a File; the private listFiles uses this form so each child's parent is this
	 * directory.
	 */
	FtpFile( SiteConnection con, File parent, String name, long size, long lastModified, boolean isDirectory, boolean exists )
	{
		super( con, parent, name, size, lastModified, isDirectory, exists );
	}

	/**
	 * Parent given as a path string; FtpSiteConnection and getParentDirectory build entries this
	 * way.
	 */
	FtpFile( SiteConnection con, String parent, String name, long size, long lastModified, boolean isDirectory, boolean exists )
	{
		super( con, parent, name, size, lastModified, isDirectory, exists );
	}

    /**
     * @see com.jalvolio.file.AbstractFile#delete()
     * <p>
     */
    @Override
    public boolean delete()
    {
    	// The working directory is moved to the parent before deleting because the server call
    	// receives only the bare name. An entry whose exists() is false is not touched and still
    	// yields true; false comes only from a caught SiteConnectionException, which is logged.
    	try {
			if( exists() ) {
				if( isDirectory() ) {
					ensureParentDirectoryIsSet();
					this.getFtpConnection().deleteDir( getName(), true );
				} else {
					ensureParentDirectoryIsSet();
					this.getFtpConnection().deleteFile( getName() );
				}
			}
			return true;
		} catch( SiteConnectionException ex ) {
			s_log.error( ex );
			return false;
		}
    }

    /**
     * @see com.jalvolio.file.AbstractFile#listFiles()
     * <p>
     */
    @Override
    public File[] listFiles()
    {
		// A null wildcard makes the private listFiles request the full directory listing.
		return listFiles( (String)null );
    }

    /**
     * @see com.jalvolio.file.AbstractFile#mkdir()
     * <p>
     */
    @Override
    public boolean mkdir()
    {
    	// Only a missing directory is created on the server, and an entry that already exists
    	// returns true at once. For a plain file the call is passed to getParentFile().mkdir(), so
    	// it creates the containing directory rather than the file.
    	try {
			if( !exists() ) {
				if( isDirectory() ) {
					ensureParentDirectoryIsSet();
			        getFtpConnection().makeDir( getName() );
				} else {
					return getParentFile().mkdir();
				}
			}
	        return true;
		} catch( SiteConnectionException ex ) {
			s_log.error( ex );
			return false;
		}
    }

    /**
     * Puts the server in the parent's directory, using "/" when there is no parent. setDir is
     * issued only when getDir reports a different path, so repeated operations in one directory
     * send no extra command. Every caller that then passes only getName() relies on this step.
     */
    private void ensureParentDirectoryIsSet() throws SiteConnectionException {
    	String dir = "/" ;
    	if( getParentFile() != null ) {
    		dir = getParentFile().getPath();
    	}
        if( !getFtpConnection().getDir().equals( dir ) ) {
        	getFtpConnection().setDir( dir );
        }
    }

    /**
     * Same as ensureParentDirectoryIsSet but for this directory itself, used before listing;
     * calling it on a non-directory throws an unchecked RMRuntimeException.
     */
    private void ensureThisDirectoryIsSet() throws SiteConnectionException {
        if( !isDirectory() ) {
        	throw new RMRuntimeException();
        }
        String dir = getPath();
        if( !this.getFtpConnection().getDir().equals( dir ) ) {
            this.getFtpConnection().setDir( dir );
        }
    }

	/**
	 * SFTP entries carry a date object; an SftpException while reading it is logged and gives 0.
	 */
	private static long parseDate( SftpFile3 file ) {
		try {
			return file.getDate().getTime();
		} catch( SftpException ex ) {
			s_log.error( ex );
			return 0;
		}
	}

	/**
	 * Tries the connection's parser first, for example ZosFtpFileParser, and falls back to parsing
	 * the entry's raw date string when there is no parser or getDateTime throws ParseException.
	 */
	private static long parseDate( FtpFileParser parser, com.jscape.inet.ftp.FtpFile file ) {
		if( parser != null ) {
			try {
				return ((FtpFileParser)parser).getDateTime( file ).getTime();
			} catch( ParseException ex ) {
				s_log.error( ex );
			}
		}
		return parseDate( file.getDate() );
	}

	/**
	 * This method attempts to parse out a useful date timestamp for a date string
	 * of the form 'jan 01' or 'jan 01 2000'; without a year the current year is used.
	 * 
	 * 		Jan 01 2000	= [string][number][number]
	 * 		Jan 01 		= [string][number]
	 * <p>
	 */
	private static long parseDate( String s )
	{
		// Trace of "jan 01 2000": the first space is at 3, so the month token is "jan"; the second
		// space at 6 gives day "01" = 1 and year 2000. "Mar 5" has no second space, so day 5 is
		// read to the end. Month matching ignores case because the token is lowercased, and an
		// unknown month, a missing space or a non-numeric part logs a warning and returns 0.
		int index = s.indexOf( " " );
		if( index == -1 ) {
			s_log.warn(  "Unrecognized date format: " + s );
			return 0;
		}
		String monthString = s.substring( 0, index ).trim().toLowerCase();
		int month = 0;
		if( monthString.equals( "jan" ) ) {
			month = Calendar.JANUARY;
		} else if( monthString.equals( "feb" ) ) {
			month = Calendar.FEBRUARY;
		} else if( monthString.equals( "mar" ) ) {
			month = Calendar.MARCH;
		} else if( monthString.equals( "apr" ) ) {
			month = Calendar.APRIL;
		} else if( monthString.equals( "may" ) ) {
			month = Calendar.MAY;
		} else if( monthString.equals( "jun" ) ) {
			month = Calendar.JUNE;
		} else if( monthString.equals( "jul" ) ) {
			month = Calendar.JULY;
		} else if( monthString.equals( "aug" ) ) {
			month = Calendar.AUGUST;
		} else if( monthString.equals( "sep" ) ) {
			month = Calendar.SEPTEMBER;
		} else if( monthString.equals( "oct" ) ) {
			month = Calendar.OCTOBER;
		} else if( monthString.equals( "nov" ) ) {
			month = Calendar.NOVEMBER;
		} else if( monthString.equals( "dec" ) ) {
			month = Calendar.DECEMBER;
		} else {
			s_log.warn(  "Unrecognized date format: " + s );
			return 0;
		}
		int day = 1, year;
		int index2 = s.indexOf( " ", index + 1 );
		try {
			if( index2 == -1 ) {
				day = Integer.parseInt( s.substring( index ).trim() );
			} else {
				day = Integer.parseInt( s.substring( index, index2 ).trim() );
			}
		} catch( NumberFormatException ex ) {
			s_log.warn( "Unrecognized date format: " + s );
			return 0;
		}
		year = Calendar.getInstance().get( Calendar.YEAR );
		if( index2 != -1 ) {
			try {
				year = Integer.parseInt( s.substring( index2 ).trim() );
			} catch( NumberFormatException ex ) {
				s_log.warn( "Unrecognized date format: " + s );
				return 0;
			}
		}
		Calendar cal = Calendar.getInstance();
		cal.clear();		// clear here to reset time...
		// The result is midnight of that day in the default time zone; Calendar is lenient by
		// default, so a day such as 32 rolls into the next month.
		cal.set( year, month, day );
		return cal.getTimeInMillis();
	}

    /**
     * The site connection must be an FtpSiteConnection or the cast fails; if the connection it
     * hands back still reports not connected, connect() is called here before use.
     */
    private FtpConnection getFtpConnection() throws SiteConnectionException {
    	FtpConnection ftp = ((FtpSiteConnection)this.getSiteConnection()).getFtpConnection();
    	if( !ftp.isConnected() ) {
    		ftp.connect();
    	}
		return ftp;
	}

	/**
	 * Order matters: the server directory is set to the parent first, then the transfer type, then
	 * the stream is opened on the bare name at offset 0. Any TransferMode other than ASCII or
	 * BINARY selects auto mode, and directories are rejected with an unchecked exception.
	 */
	public InputStream getInputStream( TransferMode mode ) throws SiteConnectionException
	{
		if( this.isDirectory() ) {
			throw new RMRuntimeException( "getInputStream() should not be called on a directory!" );
		}

        ensureParentDirectoryIsSet();
		FtpConnection ftp = getFtpConnection();
        switch( mode ) {
        	case ASCII:	{ ftp.setAscii(); break; }
        	case BINARY: { ftp.setBinary(); break; }
        	default: { ftp.setAuto(); break; }
        }

		return ftp.getInputStream( getName(), 0 );
	}

	/**
	 * Follows the same order as getInputStream and opens the output stream on the bare name at
	 * offset 0, with false as the third argument.
	 */
	public OutputStream getOutputStream( TransferMode mode ) throws SiteConnectionException
	{
		if( this.isDirectory() ) {
			throw new RMRuntimeException( "getOutputStream() should not be called on a directory!" );
		}
        
        ensureParentDirectoryIsSet();
		FtpConnection ftp = getFtpConnection();
        switch( mode ) {
			case ASCII:	{ ftp.setAscii(); break; }
			case BINARY: { ftp.setBinary(); break; }
			default: { ftp.setAuto(); break; }
        }

		return ftp.getOutputStream( getName(), 0, false );
	}

	/**
	 * @see java.io.File#listFiles(java.io.FilenameFilter)
	 * <p>
	 */
	@Override
	public File[] listFiles( FilenameFilter filter )
	{
		// Filtering is left entirely to AbstractFile.
		return super.listFiles( filter );
	}

	/**
	 * Lists this directory on the server, optionally restricted by a wildcard;
	 * '.' and '..' entries are skipped.
	 * <p>
	 */
	private File[] listFiles( String wildcard )
	{
		// Returns null, not an empty array, for a plain file or for a directory whose exists flag
		// is false, and the server is not contacted in either case.
		if( !this.isDirectory() )
			return null;
		if( !this.exists() )
			return null;

		try {
			ensureThisDirectoryIsSet();
	
			Enumeration listing = null;
	        if( wildcard == null ) {
				listing = getFtpConnection().getDirListing();
	        } else {
				listing = getFtpConnection().getDirListing( wildcard );
	        }
	        
	        // First pass: collect every entry except "." and "..", which would otherwise become
	        // children pointing at this directory or its parent. Entries may be plain FTP entries
	        // or SftpFile3 objects; any other type aborts with RMRuntimeException.
	        List files = new ArrayList();
			while( listing.hasMoreElements() ) {
				Object element = listing.nextElement();
				String fileName = null;
				if( element instanceof com.jscape.inet.ftp.FtpFile ) {
					fileName = ((com.jscape.inet.ftp.FtpFile)element).getFilename();
				} else if( element instanceof SftpFile3 ) {
					fileName = ((SftpFile3)element).getFilename();
				} else {
					throw new RMRuntimeException( "Unexpected listing element: " + element.getClass().getName() );
				}
				if( fileName.equals(".") || fileName.equals( ".." ) ) {
					// ignore these items...
				} else {
					files.add( element );
				}
			}
	
			// Second pass: one child FtpFile is built per kept entry, with this directory as
			// parent and exists set to true because the server has just listed it.
			File[] fileArray = new File[ files.size() ];
			
	        int index = 0;
	        // The parser is fetched once for the whole listing and may be null, which parseDate
	        // handles.
	        FtpFileParser parser = ((FtpFileParser)getFtpConnection().getParser());
			Iterator iterator = files.iterator();
	        while( iterator.hasNext() ) {
				Object element = iterator.next();
	        	String fileName = null;
	        	long fileSize = 0;
	        	boolean directory = false;
	        	long lastModified = 0;
	        	if( element instanceof com.jscape.inet.ftp.FtpFile ) {
					fileName 		= ((com.jscape.inet.ftp.FtpFile)element).getFilename();
					fileSize 		= ((com.jscape.inet.ftp.FtpFile)element).getFilesize();
					directory 		= ((com.jscape.inet.ftp.FtpFile)element).isDirectory();
					lastModified 	= parseDate( parser, (com.jscape.inet.ftp.FtpFile)element );
				} else if( element instanceof SftpFile3 ) {
					fileName 		= ((SftpFile3)element).getFilename();
	        		// For SFTP entries, a failure reading the size or the directory flag is logged
	        		// and leaves the default 0 or false instead of dropping the entry.
	        		try {
		        		fileSize 	= ((SftpFile3)element).getFilesize();
					} catch( SftpException ex ) {
						s_log.error( ex );
					}
	        		try {
		        		directory 	= ((SftpFile3)element).isDirectory();
					} catch( SftpException ex ) {
						s_log.error( ex );
					}
					lastModified 	= parseDate( (SftpFile3)element );
	        	} else {
					throw new RMRuntimeException( "Unexpected listing element: " + element.getClass().getName() );
	        	}
	        	fileArray[ index ] = new FtpFile( getSiteConnection(), this, fileName, fileSize, lastModified, directory, true ); 
	                
	        	index++;
	        }
	        
	        return fileArray;
		} catch( SiteConnectionException ex ) {
			// Connection failures are rethrown unchecked because File.listFiles cannot declare
			// SiteConnectionException.
			throw new RMRuntimeException( ex );
		}
	}

	@Override
	protected File getParentDirectory()
	{
		String parentPath = this.getParent();
		if( parentPath == null ) {
			return null;
		}
		// The parent path is split at its last '/'; for example "/a/b" gives grandparent "/a" and
		// name "b", "/a" gives grandparent "/" and name "a", while "/" gives the root.
		int index = parentPath.lastIndexOf( "/" );
		// The returned directory copies this entry's exists flag and has size and date 0; it is
		// built from the path string alone, without asking the server.
		boolean exists = exists();
		if( index == 0 && parentPath.length() == 1 ) {
			return new FtpFile( this.getSiteConnection(), "/", "", 0, 0, true, exists );
		} else {
			String grandParent = index == 0 ? "/" : parentPath.substring( 0, index );
			String parent = parentPath.substring( index + 1 );
			return new FtpFile( this.getSiteConnection(), grandParent, parent, 0, 0, true, exists );
		}
	}

}
