/*
 * Lists three transfer modes; CsvIterator opens its files as ASCII.
 */
package com.jalvolio.file;

public enum TransferMode {

	BINARY,
	ASCII,
	AUTO;
	
}
