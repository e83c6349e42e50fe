package com.jalvolio.app.branding;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import nextapp.echo2.app.filetransfer.UploadEvent;
import nextapp.echo2.app.filetransfer.UploadSelect;

/**
 * A navigation bar logos branding package made on its form (Admin › Brandings › Create, type Navbar Logos): a logo
 * uploaded through the logo's upload dialog is kept with the saved package; a file that is no image is refused.
 */
public class LogoBrandingTest extends AbstractTest {

	@Override
	public void doSetup() throws RMException {
		// the form shows the logos being edited from a folder of the web application
		final String webappRoot = new File(System.getProperty("java.io.tmpdir"), "h2425webapp").getPath();
		// The web application's folder is a temporary directory, returned by getRealPath.
		RequestContext.createInstance((ServletContext) proxy(ServletContext.class, webappRoot), "app",
			(HttpServletRequest) proxy(HttpServletRequest.class, null));
	}

	@Override
	public void doTearDown() throws RMException {
		// Back to a headless context, so later tests do not use this folder.
		RequestContext.createHeadlessInstance();
	}

	public void testLogoIsKeptWithItsPackage() throws Exception {
		Branding branding = Branding.DEFINITION.newInstance();
		branding.setType(Branding.BrandingType.NavbarLogos.name());
		LogoBrandingForm form = (LogoBrandingForm) Branding.DEFINITION.createForm(branding);
		form.setMode(FormMode.EDIT);
		form.getControl(Branding.NAME).setValue("sample logos");
		LogoImageControl logo = (LogoImageControl) form.getControl(Branding.RIGHT_HEADER_LOGO);

		// The refused .txt upload comes first. The logo must then keep no file name, and the png
		// after it must be taken.
		assertFalse(upload(logo, "logo.txt"));
		assertTrue(upload(logo, "logo.png"));
		form.saveChanges();

		Branding saved = new ObjectQuery<Branding>(Branding.DEFINITION).where(Branding.NAME.isEqualTo("sample logos")).execute().get(0);
		assertEquals("logo.png", saved.getValue(Branding.RIGHT_HEADER_LOGO));
		File kept = new File(BrandingUtility.getBrandingAttachmentsDirName(saved.getId()), "logo.png");
		// The kept file holds exactly the uploaded bytes.
		assertEquals("png", new String(Files.readAllBytes(kept.toPath()), "UTF-8"));
		// Deleted, so the name "sample logos" finds only one package in later runs.
		Branding.DEFINITION.createForm(saved).doDelete();
	}

	/** Uploads a file through the logo's upload dialog; whether the logo now shows it. */
	private static boolean upload(LogoImageControl logo, String name) {
		logo.clickUploadButton();
		// The upload dialog is searched for in the default window once the upload button has been
		// clicked.
		UploadSelect select = ComponentFinder.find(Application.getInstance().getDefaultWindow(), UploadSelect.class);
		// Both uploads carry the same three bytes, so only the file name differs between them.
		select.notifyListener(new UploadEvent(select, name, new ByteArrayInputStream("png".getBytes())), true);
		return name.equals(logo.getImageFileName());
	}

	/**
	 * Every method but getRealPath returns null. A method with a primitive return type would throw
	 * a NullPointerException on unboxing.
	 */
	private static Object proxy(Class<?> type, final String realPath) {
		return Proxy.newProxyInstance(LogoBrandingTest.class.getClassLoader(), new Class<?>[] { type },
			(proxy, method, args) -> "getRealPath".equals(method.getName()) ? realPath : null);
	}
}
