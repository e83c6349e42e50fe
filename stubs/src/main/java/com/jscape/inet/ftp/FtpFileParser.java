/*
 * Stand-in for the interface of the same name in the commercial FTP client library
 * (com.jscape.inet), which no registry serves: turns the lines of a server's LIST reply into
 * FtpFile entries, for servers whose listing format the client does not read itself.
 */
package com.jscape.inet.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;

public interface FtpFileParser {
	/**
	 * @param listing the raw LIST reply, one entry a line
	 * @return the FtpFile entries
	 */
	Enumeration parse(BufferedReader listing) throws IOException;

	/**
	 * @return the date and time of an entry this parser made
	 */
	Date getDateTime(FtpFile file) throws ParseException;
}
