/*
 * Stand-in for the Spring flavour of the HTTP sync client servlet of the data-sync framework
 * (DSF, com.melnenix.sync), which no registry serves: the servlet takes its client configurator
 * from the web application's Spring context instead of being handed one.
 */
package com.melnenix.sync.client.servlet;

import com.melnenix.sync.client.config.HttpSyncClientConfigurator;

import java.util.Map;

import javax.servlet.ServletException;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * An HttpSyncClientServlet whose configurator is the HttpSyncClientConfigurator bean of the web
 * application context, when the context holds exactly one and none was set before.
 *
 * @param <T> the DTO class the servlet takes
 */
public abstract class SpringHttpSyncClientServlet<T> extends HttpSyncClientServlet<T> {
	private static final long serialVersionUID = 1L;

	@Override
	public void init() throws ServletException {
		super.init();
		if (getConfigurator() == null) {
			WebApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
			Map<String, HttpSyncClientConfigurator> configurators = context.getBeansOfType(HttpSyncClientConfigurator.class);
			if (configurators.size() == 1) {
				setConfigurator(configurators.values().iterator().next());
			}
		}
	}
}
