/*
 * Delimited download that separates fields with semicolons and names its files with a .txt
 * extension.
 */
package com.jalvolio.file.download;

public class SemicolonDelimitedDownloadHandler extends DelimitedDownloadHandler
{
	@Override
	protected char getDelimiter()
	{
		return ';';
	}

	@Override
	public String getFileNameExtension() {
		return ".txt";
	}
}
