package com.jalvolio.ui.module.service.wsdl;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Iframe;
import com.jalvolio.ui.servlet.RequestContext;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

import org.apache.axis.description.JavaServiceDesc;

/**
 * Displays the wsdl file link and the wsdl content
 * of a service.
 * 
 *
 */
public class WSDLServicePane extends Column {
	
	/**
	 * Construct a display for the content of
	 * the wsdl of the given service.
	 * @param jsd the service instance
	 */
	WSDLServicePane(JavaServiceDesc jsd) {
		// Axis services are served under "services/", giving "services/<name>?wsdl".
		this(createServiceUri(jsd));
	}
	
	/**
	 * utility method to create the path to the wsdl.
	 * 
	 * @param jsd the axis service instance
	 * @return a uri for a service.
	 */
	private static String createServiceUri(JavaServiceDesc jsd) {
		StringBuffer uri = new StringBuffer();
		uri.append("services/");
		uri.append(jsd.getName());
		uri.append("?wsdl");
		return uri.toString();
	}
	
	/**
	 * Construct a display for the content of
	 * the wsdl given by the service uri.
	 * 
	 * @param serviceUri wsdl uri 
	 */
	public WSDLServicePane(String serviceUri) {
		// The URL below needs the current request; building this pane outside a request fails
		// here.
		if (RequestContext.getInstance() == null) {
			throw new RMRuntimeException("The Request context is null.");
		}
		StringBuffer url = new StringBuffer();
		url.append(RequestContext.getInstance().getBaseUrl());
		url.append("/");
		url.append("melnenix-ws").append("/");
		url.append(serviceUri);
		BaseLabel l = new BaseLabel(Message.WSDL_URL_VALUE.args(new Object[]{url}));
		l.setFont(BaseFont.LABEL_BIG);
		l.setForeground(BaseColor.JALVOLIO_BLUE);
		add(l);
		
		
		// In Chrome only the link label is shown, with no inline preview frame.
		if( !RequestContext.getInstance().isChrome() ) {
			Iframe frame = new Iframe(url.toString());
			frame.setWidth(700);
			frame.setHeight(300);
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setInsets(new Insets(20,10,0,0));
			frame.setLayoutData(cld);
			add(frame);
		}		
	}
}
