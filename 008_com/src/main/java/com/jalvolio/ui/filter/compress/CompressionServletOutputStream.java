package com.jalvolio.ui.filter.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * Output stream of a compressing response: it keeps everything written, so the filter can decide
 * at the end whether to compress it.
 */
class CompressionServletOutputStream extends ServletOutputStream
{
	/**
	 * Holds the whole response in memory; nothing is sent until the filter takes getData.
	 */
	private ByteArrayOutputStream _data = new ByteArrayOutputStream();

	public void write(int b)
	{
		_data.write(b);
	}

	public void write(byte[] b, int off, int len)
	{
		_data.write(b, off, len);
	}

	/**
	 * @return the bytes written so far.
	 */
	byte[] getData()
	{
		// toByteArray returns a copy, so later writes do not change an array already taken.
		return _data.toByteArray();
	}

	/**
	 * Writing only fills memory, so it never waits.
	 */
	public boolean isReady()
	{
		return true;
	}

	/**
	 * The stream is always ready, so the listener may write at once.
	 */
	public void setWriteListener(WriteListener writeListener)
	{
		try
		{
			// Called at once, on the thread setting the listener; an IOException from it goes to
			// onError.
			writeListener.onWritePossible();
		}
		catch (IOException e)
		{
			writeListener.onError(e);
		}
	}
}
