/*
 * Part of the stand-in for the Echo2 file transfer add-on, of which no registry serves a version:
 * hands the browser the file of a Download, once, by the key DownloadPeer gave it.
 */
package nextapp.echo2.webcontainer.filetransfer;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nextapp.echo2.app.filetransfer.DownloadProvider;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.Service;
import nextapp.echo2.webrender.WebRenderServlet;

public final class DownloadService implements Service {
	private static final DownloadService INSTANCE = new DownloadService();
	private static final String WAITING = DownloadService.class.getName() + ".waiting";

	static {
		WebRenderServlet.getServiceRegistry().add(INSTANCE);
	}

	private DownloadService() {
	}

	public String getId() {
		return "Echo2FileTransfer.Download";
	}

	public int getVersion() {
		return DO_NOT_CACHE;
	}

	/**
	 * Keeps the provider in the user's session until the browser fetches it.
	 *
	 * @return the address the browser fetches the file from
	 */
	static String register(ContainerInstance ci, DownloadProvider provider) {
		String key = UUID.randomUUID().toString();
		waiting(ci.getSession()).put(key, provider);
		return ci.getServiceUri(INSTANCE, new String[] { "k" }, new String[] { key });
	}

	@SuppressWarnings("unchecked")
	private static Map<String, DownloadProvider> waiting(HttpSession session) {
		synchronized (session) {
			Map<String, DownloadProvider> map = (Map<String, DownloadProvider>) session.getAttribute(WAITING);
			if (map == null) {
				map = new ConcurrentHashMap<String, DownloadProvider>();
				session.setAttribute(WAITING, map);
			}
			return map;
		}
	}

	public void service(Connection conn) throws IOException {
		HttpServletResponse response = conn.getResponse();
		HttpSession session = conn.getRequest().getSession(false);
		String key = conn.getRequest().getParameter("k");
		DownloadProvider provider = session == null || key == null ? null : waiting(session).remove(key);
		if (provider == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "No such download");
			return;
		}
		response.setContentType(provider.getContentType() == null ? "application/octet-stream" : provider.getContentType());
		if (provider.getFileName() != null) {
			response.setHeader("Content-Disposition",
					"attachment; filename=\"" + provider.getFileName().replace("\"", "") + "\"");
		}
		if (provider.getSize() > 0) {
			response.setContentLength(provider.getSize());
		}
		provider.writeFile(conn.getOutputStream());
	}
}
