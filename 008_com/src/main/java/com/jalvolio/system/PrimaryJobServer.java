package com.jalvolio.system;

import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.xml.XMLDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The primary job server of the cluster, as seen from this node: a {@link Message message} put to
 * it is posted, as its XML, to the "message" address under the URL of the primary job server
 * node, and the XML the server answers with is returned as a {@link Response response}.
 */
public class PrimaryJobServer
{
	private static final Logger s_log = Logger.getLogger(PrimaryJobServer.class.getName());

	private static PrimaryJobServer s_instance;

	private PrimaryJobServer()
	{
	}

	public static synchronized PrimaryJobServer getInstance()
	{
		if (s_instance == null)
			s_instance = new PrimaryJobServer();
		return s_instance;
	}

	/**
	 * Sends a message to the primary job server and waits for its answer.
	 *
	 * @throws RMException if the server can't be reached or its answer is not XML
	 */
	public Response put(Message message) throws RMException
	{
		String url = Cluster.getInstance().getPrimaryJobServerNode().getUrl();
		if (!url.endsWith("/"))
			url += "/";
		url += "message";

		HttpURLConnection con = null;
		try
		{
			s_log.debug("Putting " + message.toDisplay() + " to " + url);
			con = (HttpURLConnection) new URL(url).openConnection();
			// Bounds only the connect, at 60 seconds; reading the answer waits as long as the
			// connection's read timeout allows.
			con.setConnectTimeout(60000);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

			OutputStream os = con.getOutputStream();
			try
			{
				// Encoded as UTF-8 to match the declared charset.
				os.write(message.toXML().getBytes("UTF-8"));
			}
			finally
			{
				// The request body must be closed before the answer is read.
				os.close();
			}

			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// An HTTP error status makes this throw, which is reported as an RMException.
			InputStream is = con.getInputStream();
			try
			{
				byte[] buffer = new byte[4096];
				for (int n = is.read(buffer); n != -1; n = is.read(buffer))
					answer.write(buffer, 0, n);
			}
			finally
			{
				is.close();
			}
			// The answer is decoded as UTF-8 whatever charset the server declares.
			return new Response(new XMLDocument(answer.toString("UTF-8")));
		}
		catch (IOException e)
		{
			throw new RMException(e);
		}
		finally
		{
			// Disconnects on success and on failure alike.
			if (con != null)
				con.disconnect();
		}
	}
}
