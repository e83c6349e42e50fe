/*
 * Wraps an input stream and keeps the File it comes from, for subclasses to use.
 */
package com.melnenix.pebbles.util;

import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;

public class FileAwareInputStreamFilter extends FilterInputStream {
	protected File file;
	
	public FileAwareInputStreamFilter(InputStream in, File f) {
		super(in);
		file = f;
	}
}
