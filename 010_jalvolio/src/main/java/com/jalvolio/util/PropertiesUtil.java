/*
 * Loads a classpath-style resource into a Properties object and rethrows load failures as
 * RMRuntimeException.
 */
package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
	
	private PropertiesUtil() {
		
	}

	public static Properties read(String resource) {
		InputStream is = null;
		try {
			is = StreamUtil.getStream(resource);
			Properties props = new Properties();
			props.load(is);
			return props;
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		} finally {
			// The stream is null only if StreamUtil.getStream threw; errors while closing are
			// ignored so they cannot replace the result or the original exception.
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
					
				}
			}
		}
	}

}
