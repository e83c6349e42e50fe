/*
 * Turns each line of a z/OS FTP directory listing into a jscape FtpFile. parse reads lines until
 * end of stream and hands each one to parseFile, which splits it on spaces and takes the name,
 * size, date and time from fixed character offsets inside particular tokens. getDateTime and
 * getFileDate turn the stored YYDDD date text, and for getDateTime the hhmm time text, back into a
 * Date.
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
 * Parses z/OS FTP directory listings into jscape FTP file entries.
 */
public class ZosFtpFileParser implements FtpFileParser {

	@SuppressWarnings("unchecked")
	public Enumeration parse(BufferedReader br) throws IOException {
		Vector<com.jscape.inet.ftp.FtpFile> listing = new Vector<com.jscape.inet.ftp.FtpFile>();

		// Every line must parse. One bad line ends the whole listing with an IOException, and no
		// line is skipped.
		for (String line = br.readLine(); line != null; line = br.readLine()) {
			try {
				listing.add(parseFile(line));
			} catch (RMException e) {
				throw new IOException(e+"");
			}
		}

		return listing.elements();
	}


	private static com.jscape.inet.ftp.FtpFile parseFile(String line) throws RMException {
		StringTokenizer tokenizer = new StringTokenizer(line, " ");
		List<String> tokens = new ArrayList<String>();
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken().trim();
			if (token.length() > 0) {
				tokens.add(token);
			}
		}

		// Tokens 2 to 4 are read below, so lines with fewer than five tokens are rejected.
		if (tokens.size() < 5) {
			throw new RMException(Message.UNEXPECTED_NUMBER_OF_TOKENS_FOUND_OBJECTS.args(tokens));
		}

//		 read name
		String name = tokens.get(3).substring(4);

//		 read size
		long size = stripLeadingZeros(tokens.get(2).substring(3));

		String owner  = null;
		String group  = null;
		String permissions   = null;

		// A fifth token shorter than four characters makes substring throw an unchecked exception,
		// which parse does not catch.
		String date = tokens.get(4).substring(5);	// YYDDD
		String time = tokens.get(4).substring(0, 4);	// hhmm

		boolean isDir     = false;
		boolean isLink    = false;
		String  linkName  = null;
		int     fileCaps  = 0;

		com.jscape.inet.ftp.FtpFile file = new com.jscape.inet.ftp.FtpFile(name, size, owner, group, permissions,
				date, time, isDir, isLink, linkName, fileCaps, line);
		return file;
	} // parseFile()


	/**
	 * Converts digit text to a long by dropping leading zeros, so "000120" gives 120. An empty or
	 * all-zero string becomes "0", and any non-digit makes parseLong throw.
	 */
	private static final long stripLeadingZeros(String s) {
		StringBuffer sb = new StringBuffer();

		int len= s.length();
		for (int i=0; i < len; i++) {
			if ((s.charAt(i) != '0') || (sb.length() != 0)) {
				sb.append(s.charAt(i));
			}
		}

		if (sb.length() == 0) {
			sb.append('0');
		}
		return Long.parseLong(sb.toString());
	} // stripLeadingZeros()


	@Override
	public Date getDateTime(com.jscape.inet.ftp.FtpFile ftpFile) throws ParseException {
		// The year is always 2000 plus the two-digit prefix. Calendar places day-of-year 32 in the
		// second month.
		int year =      2000 + (int)(stripLeadingZeros(ftpFile.getDate().substring(0,2)));
		int dayOfYear = Integer.parseInt(ftpFile.getDate().substring(2));

		Calendar cal = Calendar.getInstance();
		// clear() zeroes the seconds and milliseconds, which would otherwise keep the current
		// time.
		cal.clear();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DAY_OF_YEAR, dayOfYear);

		int hour = (int)(stripLeadingZeros(ftpFile.getTime().substring(0,2)));
		int minute = (int)(stripLeadingZeros(ftpFile.getTime().substring(2)));

		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);

		return cal.getTime();
	}


	/**
	 * Same date arithmetic without a time part, so the result is midnight in the default time
	 * zone.
	 */
	public Date getFileDate(String ftpDate) throws ParseException {
		int year =      2000 + (int)(stripLeadingZeros(ftpDate.substring(0,2)));
		int dayOfYear = Integer.parseInt(ftpDate.substring(2));

		Calendar cal = Calendar.getInstance();
		cal.clear();

		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DAY_OF_YEAR, dayOfYear);

		return cal.getTime();
	}

}
