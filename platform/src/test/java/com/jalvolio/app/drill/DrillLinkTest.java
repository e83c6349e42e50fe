package com.jalvolio.app.drill;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Country;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webrender.ClientProperties;

/**
 * The window of a drill link (DrillApplication at /drill, once single sign-on gave its user): the form of the
 * object the link names, or the error when no object has its key.
 */
public class DrillLinkTest extends AbstractTest {

	@Override
	public void doSetup() throws RMException {
		// the browser's properties, as the web container gives them
		Application.getInstance().setContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME,
			Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ContainerContext.class },
				(proxy, method, args) -> "getClientProperties".equals(method.getName()) ? new ClientProperties() : null));
	}

	@Override
	public void doTearDown() throws RMException {
		// Cleared so the tests after this one do not get the proxy.
		Application.getInstance().setContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME, null);
	}

	public void testDrillLinkOpensTheObjectsForm() throws Exception {
		// At least one country must be seeded, or get(0) throws.
		Country country = new ObjectQuery<Country>(Country.DEFINITION).execute().get(0);
		DrillApplicationWindow window = new DrillApplicationWindow(link(country.getPrimaryKey()));
		// The form is the first child of the window's content, opened on the linked object.
		assertEquals(country, ((BaseForm) window.getContent().getComponent(0)).getObject());
		assertEquals(country.toString(), window.getTitle());

		// No country has this key, so the window shows the error title instead of a form.
		window = new DrillApplicationWindow(link("ZZ-none"));
		assertEquals(Message.ERROR.getTranslatedText(), window.getTitle());
	}

	/** The parameters of /drill?className=...&key=... */
	private static Map<String, String[]> link(Object key) {
		// Each value is a String array, the shape of a servlet request's parameter map.
		Map<String, String[]> parameters = new HashMap<String, String[]>();
		parameters.put("className", new String[] { Country.class.getName() });
		parameters.put("key", new String[] { String.valueOf(key) });
		return parameters;
	}
}
