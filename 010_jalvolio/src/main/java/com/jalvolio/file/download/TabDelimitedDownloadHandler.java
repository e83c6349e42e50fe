/*
 * Delimited download that separates fields with a tab character.
 */
package com.jalvolio.file.download;

public class TabDelimitedDownloadHandler extends DelimitedDownloadHandler
{
	@Override
	protected char getDelimiter()
	{
		return '\t';
	}
}
