/*
 * Stand-in for the HTTP sync client servlet of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: the servlet a sync server posts DTOs to.
 *
 * A POST carries one DTO as XStream XML (the form the clients register as their message
 * serializer). The servlet reads it, hands it to sync(T) and answers 200; a body that is no DTO
 * of the servlet's kind gets 400, a failing sync() 500 with the error text.
 */
package com.melnenix.sync.client.servlet;

import com.melnenix.sync.client.config.HttpSyncClientConfigurator;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Receives the DTOs of one kind from the sync servers.
 *
 * @param <T> the DTO class the servlet takes
 */
public abstract class HttpSyncClientServlet<T> extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(HttpSyncClientServlet.class.getName());

	private transient HttpSyncClientConfigurator configurator;
	private transient XStream xstream;
	private transient Class<?> dtoClass;

	public void setConfigurator(HttpSyncClientConfigurator configurator) {
		this.configurator = configurator;
	}

	/**
	 * The configurator that registered this client with the sync servers, if one was set.
	 */
	public HttpSyncClientConfigurator getConfigurator() {
		return configurator;
	}

	/**
	 * Handles one DTO sent by a sync server.
	 */
	protected abstract void sync(T dto) throws Exception;

	@Override
	public void init() throws ServletException {
		super.init();
		XStream reader = new XStream();
		reader.setClassLoader(getClass().getClassLoader());
		reader.allowTypesByWildcard(new String[] { "com.melnenix.**" });
		xstream = reader;
		dtoClass = findDtoClass();
	}

	/**
	 * The class given for T by the servlet class or one of its superclasses; Object if none is.
	 */
	private Class<?> findDtoClass() {
		Class<?> type = getClass();
		while (type != null && type != HttpSyncClientServlet.class) {
			Type superType = type.getGenericSuperclass();
			if (superType instanceof ParameterizedType) {
				Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
				if (argument instanceof Class) {
					return (Class<?>) argument;
				}
			}
			type = type.getSuperclass();
		}
		return Object.class;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Object message;
		try {
			message = xstream.fromXML(request.getInputStream());
		}
		catch (XStreamException e) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "No DTO: " + e.getMessage());
			return;
		}
		if (!dtoClass.isInstance(message)) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Not a " + dtoClass.getName() + ": "
					+ (message == null ? null : message.getClass().getName()));
			return;
		}
		T dto = (T) message;
		try {
			sync(dto);
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "Sync of " + dto + " failed", e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(e.getMessage()));
			return;
		}
		response.setStatus(HttpServletResponse.SC_OK);
	}
}
