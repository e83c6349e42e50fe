/*
 * Part of the stand-in for the Echo2 file transfer add-on, of which no registry serves a version:
 * the page inside an UploadSelect (a file field and, if shown, a send button) and the receiver of
 * what it sends. A received file goes through the upload provider to the component's listener;
 * the answer then asks the application window to fetch the changes the listener made.
 */
package nextapp.echo2.webcontainer.filetransfer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.filetransfer.UploadSelect;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.Service;
import nextapp.echo2.webrender.WebRenderServlet;

public final class UploadService implements Service {
	public static final UploadService INSTANCE = new UploadService();

	static {
		WebRenderServlet.getServiceRegistry().add(INSTANCE);
		// Echo2 takes multipart requests only through a wrapper; this one hands the request on
		// unread, for the upload provider to read.
		if (WebRenderServlet.getMultipartRequestWrapper() == null) {
			WebRenderServlet.setMultipartRequestWrapper(request -> request);
		}
	}

	private UploadService() {
	}

	public String getId() {
		return "Echo2FileTransfer.Upload";
	}

	public int getVersion() {
		return DO_NOT_CACHE;
	}

	/**
	 * @return the address of the page for one UploadSelect
	 */
	public static String getUri(ContainerInstance ci, UploadSelect select) {
		return ci.getServiceUri(INSTANCE, new String[] { "i" }, new String[] { ContainerInstance.getElementId(select) });
	}

	public void service(Connection conn) throws IOException {
		ContainerInstance ci = (ContainerInstance) conn.getUserInstance();
		if (ci == null) {
			conn.getResponse().sendError(HttpServletResponse.SC_BAD_REQUEST, "No session");
			return;
		}
		String id = conn.getRequest().getParameter("i");
		if (!(ci.getComponentByElementId(id) instanceof UploadSelect)) {
			conn.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND, "No upload field " + id);
			return;
		}
		UploadSelect select = (UploadSelect) ci.getComponentByElementId(id);
		boolean received = "POST".equalsIgnoreCase(conn.getRequest().getMethod());
		if (received) {
			synchronized (ci) {
				ApplicationInstance.setActive(ci.getApplicationInstance());
				try {
					provider().updateComponent(conn, select);
				} catch (ServletException e) {
					throw new IOException(e.getMessage(), e);
				} finally {
					ApplicationInstance.setActive(null);
				}
			}
		}
		conn.getResponse().setContentType("text/html; charset=UTF-8");
		PrintWriter out = conn.getWriter();
		out.print("<html><body style=\"margin:0;\"><form method=\"post\" enctype=\"multipart/form-data\" action=\"");
		out.print(escape(getUri(ci, select)));
		out.print("\"><input type=\"file\" name=\"file\"");
		if (select.isSendButtonDisplayed()) {
			String text = select.getEnabledSendButtonText() == null ? "Send" : select.getEnabledSendButtonText();
			out.print("/><input type=\"submit\" value=\"" + escape(text) + "\"/>");
		} else {
			out.print(" onchange=\"this.form.submit();\"/>");
		}
		out.print("</form>");
		if (received) {
			out.print("<script type=\"text/javascript\">parent.EchoServerTransaction.connect();</script>");
		}
		out.print("</body></html>");
		out.flush();
	}

	private static JakartaCommonsFileUploadProvider provider() throws IOException {
		String name = System.getProperty(JakartaCommonsFileUploadProvider.PROVIDER_PROPERTY);
		if (name == null) {
			return new JakartaCommonsFileUploadProvider();
		}
		try {
			return (JakartaCommonsFileUploadProvider) Class.forName(name, true,
					Thread.currentThread().getContextClassLoader()).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IOException("Cannot make the upload provider " + name, e);
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}
}
