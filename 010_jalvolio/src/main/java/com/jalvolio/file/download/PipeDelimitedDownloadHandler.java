/*
 * Delimited download that separates fields with the pipe character.
 */
package com.jalvolio.file.download;

public class PipeDelimitedDownloadHandler extends DelimitedDownloadHandler
{
	@Override
	protected char getDelimiter()
	{
		return '|';
	}
}
