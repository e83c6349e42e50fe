/*
 * Loads an application by reading the file as UTF-8 text, parsing it with the JDOM mapping,
 * looking up its template key in the repository and attaching the templates; saving serialises
 * with the same mapping and writes the text back. Read and write failures surface as
 * AppTemplateSDKException with the file path.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.xml;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom.ApplicationJDomDocMapping;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Reads and writes application configuration files (UTF-8 XML).
 */
public class ApplicationXmlUtils {

	private static final String ENCODING = "UTF-8";

	private final ApplicationXmlMapping mapping = new ApplicationJDomDocMapping();

	/**
	 * Loads the application and assigns it the templates of its template key from the repository.
	 */
	public Application load(File file, TemplateRepository repository) {
		String xml;
		try {
			xml = FileUtils.readFileToString(file, ENCODING);
		} catch (IOException e) {
			throw new AppTemplateSDKException("Failed to read application configuration " + file.getAbsolutePath(), e);
		}
		Application application = mapping.fromXML(xml);
		// Parsing sets only the template key; this lookup finds the template object itself.
		ApplicationTemplate template = repository.getApplicationTemplate(application.getTemplateKey());
		if (template == null) {
			throw new AppTemplateSDKException("Application template " + application.getTemplateKey()
					+ " of application [" + application.getName() + "] not found in repository "
					+ repository.getRepositoryRootDir());
		}
		// Must come after the null check: it drops screens without a template and throws when a
		// module's template is missing.
		application.assignTemplatesAfterLoad(template);
		return application;
	}

	public void save(File file, Application application) {
		try {
			// Nothing is written if toXML throws, because the string is built before the file is
			// opened.
			FileUtils.writeStringToFile(file, mapping.toXML(application), ENCODING);
		} catch (IOException e) {
			throw new AppTemplateSDKException("Failed to write application configuration " + file.getAbsolutePath(), e);
		}
	}
}
