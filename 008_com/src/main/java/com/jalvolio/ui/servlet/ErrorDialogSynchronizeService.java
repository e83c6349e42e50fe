package com.jalvolio.ui.servlet;

import com.jalvolio.log.Logger;
import com.jalvolio.ui.ComponentFactory;

import java.io.IOException;
import java.lang.reflect.Method;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.update.ClientUpdateManager;
import nextapp.echo2.app.update.UpdateManager;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.ContainerSynchronizeService;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.ContentType;
import nextapp.echo2.webrender.ServerMessage;
import nextapp.echo2.webrender.Service;
import nextapp.echo2.webrender.UserInstance;
import nextapp.echo2.webrender.WebRenderServlet;
import nextapp.echo2.webrender.util.DomUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Echo.Synchronize as Echo2 serves it, except that a server action that throws does not end the
 * session: the desktop is rendered again with the system error dialog of the
 * {@link ComponentFactory} over it.
 */
public class ErrorDialogSynchronizeService implements Service {
	private static final Logger s_log = Logger.getLogger(ErrorDialogSynchronizeService.class.getName());

	/**
	 * The wrapped Echo2 service; this one answers under its id and version, so the client asks for
	 * Echo.Synchronize unchanged.
	 */
	private static final Service SERVICE = ContainerSynchronizeService.INSTANCE;

	/**
	 * Puts Echo2's own synchronize service back, which the web container servlet's constructor
	 * registers.
	 * 
	 * @return true
	 */
	public static boolean uninstall() {
		WebRenderServlet.getServiceRegistry().remove(SERVICE);
		return true;
	}

	/**
	 * Serves Echo.Synchronize through this service.
	 */
	public static void install() {
		// The replacement has the same id as Echo2's service, so that one is removed before it is
		// added.
		WebRenderServlet.getServiceRegistry().remove(SERVICE);
		WebRenderServlet.getServiceRegistry().add(new ErrorDialogSynchronizeService());
	}

	public String getId() {
		return SERVICE.getId();
	}

	public int getVersion() {
		return SERVICE.getVersion();
	}

	public void service(Connection conn) throws IOException {
		try {
			SERVICE.service(conn);
		} catch (RuntimeException e) {
			UserInstance userInstance = conn.getUserInstance();
			// Without a container instance there is no application to show a dialog in, and a
			// committed response cannot be replaced; both cases rethrow.
			if (!(userInstance instanceof ContainerInstance) || conn.getResponse().isCommitted()) {
				throw e;
			}
			s_log.error(e);
			ApplicationInstance app = ((ContainerInstance) userInstance).getApplicationInstance();
			// The instance is held while the application is active and its update is rendered,
			// keeping other requests of the session out meanwhile.
			synchronized (userInstance) {
				// Active so that component code, such as building the dialog, finds the
				// application; cleared in finally so the thread does not keep it.
				ApplicationInstance.setActive(app);
				try {
					// the client's input was taken up to the failure: it is dropped and all of the desktop is sent
					// anew; the updates made so far stay, so the browser disposes the windows the action closed
					UpdateManager updateManager = app.getUpdateManager();
					// purge is not public, hence reflection; a failure there leaves service as a
					// RuntimeException.
					invoke(ClientUpdateManager.class, "purge", new Class<?>[0], updateManager.getClientUpdateManager());
					updateManager.getServerUpdateManager().processFullRefresh();
					ComponentFactory.getInstance().getSystemErrorDialog(e).setVisible(true);
				} finally {
					ApplicationInstance.setActive(null);
				}
				// an update without input renders what is pending
				Document clientMessage = DomUtil.getDocumentBuilder().newDocument();
				Element root = clientMessage.createElement("client-message");
				root.setAttribute("type", "update");
				clientMessage.appendChild(root);
				ServerMessage serverMessage = (ServerMessage) invoke(ContainerSynchronizeService.class, "renderUpdate",
						new Class<?>[] {Connection.class, Document.class}, SERVICE, conn, clientMessage);
				serverMessage.setTransactionId(userInstance.getNextTransactionId());
				conn.setContentType(ContentType.TEXT_XML);
				serverMessage.render(conn.getWriter());
			}
		}
	}

	/**
	 * getDeclaredMethod finds only methods declared on type itself, not inherited ones; any
	 * failure, including one the method throws, comes back as a RuntimeException.
	 */
	private static Object invoke(Class<?> type, String name, Class<?>[] parameterTypes, Object target, Object... args) {
		try {
			Method method = type.getDeclaredMethod(name, parameterTypes);
			method.setAccessible(true);
			return method.invoke(target, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
