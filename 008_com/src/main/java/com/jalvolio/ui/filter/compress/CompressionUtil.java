/*
 * Gzips a whole byte array in memory in a single call and returns the compressed bytes.
 */
package com.jalvolio.ui.filter.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses response bodies in the gzip format browsers accept.
 */
class CompressionUtil
{
	private CompressionUtil()
	{
	}

	static byte[] compress(byte[] data) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(data.length / 2 + 32);
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		gzip.write(data);
		// Closing writes the gzip trailer, so the bytes are read only after it; read earlier, the
		// stream would be incomplete.
		gzip.close();
		return bytes.toByteArray();
	}
}
