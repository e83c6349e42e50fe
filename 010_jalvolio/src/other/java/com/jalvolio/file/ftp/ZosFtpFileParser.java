/*
 * Parses directory listings from z/OS hosts for the FTP library. parse reads the listing line by
 * line, and parseFile splits each line on spaces, taking name, size, date and time from fixed
 * token positions. getDateTime later turns the stored date and time strings into a Date.
 * FtpFile.parseDate calls it when the connection's parser is this class.
 */
package com.jalvolio.file.ftp;

import com.jscape.inet.ftp.FtpFileParser;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ZosFtpFileParser.java
 * <p>
 * FTP directory listing parser for z/OS hosts...
 * <p>
 *
 */
public class ZosFtpFileParser implements FtpFileParser
{

	public ZosFtpFileParser()
	{
	}
	
    /**
     * Each line becomes one entry; a line with fewer than five tokens aborts the whole listing
     * with an IOException carrying the RMException text, so no partial listing is returned.
     */
    public Enumeration parse( BufferedReader br ) throws IOException
    {
        Vector v = new Vector();

		String s = br.readLine();
        while( s != null ) {
            try {
            	v.add( parseFile( s ) );
			} catch( RMException ex ) {
				throw new IOException( "" + ex );
			}
        	s = br.readLine();
        }

        return v.elements();
    }

	private static com.jscape.inet.ftp.FtpFile parseFile( String line ) throws RMException
	{
		// The name is token 3 from index 4 on and the size is token 2 from index 3 on. Token 4
		// holds the time in its first four characters and the date after its fifth character.
		// Owner, group, permissions and link data are left null or false.
		final int sizeIndex = 3;

		StringTokenizer tokenizer = new StringTokenizer( line, " " );

		List<String> tokens = new ArrayList<String>();
		while( tokenizer.hasMoreTokens() ) {
			String s = tokenizer.nextToken().trim();
			if( s.length() > 0 ) {
				tokens.add( s );
			}
		}

		if( tokens.size() < 5 ) {
			throw new RMException( Message.UNEXPECTED_NUMBER_OF_TOKENS_FOUND_OBJECTS.args( tokens ) );
		}

		String fileName = tokens.get( 3 ).substring( sizeIndex + 1 );
		long   fileSize =  stripLeadingZeros( tokens.get( 2 ).substring( sizeIndex ) );
		String owner = null;
		String group = null;
		String permission = null;
		String fileDate = tokens.get( 4 ).substring( 5 );
		String fileTime = tokens.get( 4 ).substring( 0, 4 );
		boolean directory = false;
		boolean link = false;
		String linkTarget = null;
		int style = 0;
		
		com.jscape.inet.ftp.FtpFile file = new com.jscape.inet.ftp.FtpFile( fileName, fileSize, owner, group, permission, fileDate, fileTime, directory, link, linkTarget, style, line );

		return file;
	}

	/**
	 * Drops only leading zeros, so "0042" gives 42 and "1020" stays 1020, while an all-zero or
	 * empty string becomes "0". Non-digit text makes Long.parseLong throw NumberFormatException.
	 */
	private static final long stripLeadingZeros( String s )
	{
		StringBuffer sb = new StringBuffer();
		int length = s.length();
		for( int i = 0; i < length; i++ ) {
			if( !(s.charAt( i ) == '0' && sb.length() == 0) ) {
				sb.append( s.charAt( i ) );
			}
		}
		if( sb.length() == 0 ) {
			sb.append( '0' );
		}
		return Long.parseLong( sb.toString() );
	}

	/**
	 * @see com.jscape.inet.ftp.FtpFileParser#getDateTime(com.jscape.inet.ftp.FtpFile)
	 * <p>
	 */
	@Override
	public Date getDateTime( com.jscape.inet.ftp.FtpFile ftpFile ) throws ParseException
	{
		// The date is two year digits counted from 2000 followed by the day of the year, so
		// "23045" gives 2023, day 45, which is 14 February. A time of "0930" gives 09:30, and
		// seconds stay zero after clear().
		int year = 2000 + (int)stripLeadingZeros( ftpFile.getDate().substring( 0, 2 ) );
		int dayOfYear = Integer.parseInt( ftpFile.getDate().substring( 2 ) );
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set( Calendar.YEAR, year );
		cal.set( Calendar.DAY_OF_YEAR, dayOfYear );

		int hourOfDay = (int)stripLeadingZeros( ftpFile.getTime().substring( 0, 2 ) );
		int minute = (int)stripLeadingZeros( ftpFile.getTime().substring( 2 ) );
		cal.set( Calendar.HOUR_OF_DAY, hourOfDay );
		cal.set( Calendar.MINUTE, minute );

		return cal.getTime();
	}

	/**
	 * Uses the same date rule as getDateTime but sets no time, so the result is midnight of that
	 * day.
	 */
	public Date getFileDate( String s ) throws ParseException
	{
		int year = 2000 + (int)stripLeadingZeros( s.substring( 0, 2 ) );
		int dayOfYear = Integer.parseInt( s.substring( 2 ) );
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set( Calendar.YEAR, year );
		cal.set( Calendar.DAY_OF_YEAR, dayOfYear );

		return cal.getTime();
	}

}
