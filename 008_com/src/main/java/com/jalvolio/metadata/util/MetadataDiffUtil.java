/*
 * Compares two ADF application metadata models loaded from the classpath and reports attributes of
 * business objects in the second model that have no type. Each model is first copied to a file in
 * the temp directory. It is then loaded through an EMF resource set with the XMI factory, and the
 * load must yield exactly one root ApplicationDefinition. main sets the standalone flags before
 * loading, because the copy step writes into SystemProperties.TEMP_DIRECTORY.
 */
package com.jalvolio.metadata.util;

import com.jalvolio.adf.AdfPackage;
import com.jalvolio.adf.ApplicationDefinition;
import com.jalvolio.adf.AttributeDefinition;
import com.jalvolio.adf.BusinessObjectDefinition;
import com.jalvolio.adf.Type;
import com.jalvolio.adf.Types;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.util.StreamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class MetadataDiffUtil {

	private MetadataDiffUtil() {
	}

	public static void main(String[] args) {
		// Both settings must be in place before loadMetadata runs, because copyToFile resolves its
		// target file against TEMP_DIRECTORY.
		SystemProperties.STANDALONE = true;
		SystemProperties.TEMP_DIRECTORY = new File("C:/TEMP");

		ApplicationDefinition baseline = loadMetadata("com/jalvolio/metadata/Jalvolio.adf");
		ApplicationDefinition compareTo = loadMetadata("com/jalvolio/metadata/Platform.adf");

		// types
		Map<String, Type> baselineTypesByClassName = new HashMap<String, Type>();
		// Only the first Types container of each model is read, and any further containers are
		// skipped. Baseline types are keyed by class name, so a repeated class name keeps the last
		// type put.
		Types types = baseline.getTypes().get(0);
		List typesList = types.getTypes();
		int numTypes = typesList.size();
		for (int i = 0; i < numTypes; i++) {
			Type type = (Type) typesList.get(i);
			baselineTypesByClassName.put(type.getClassName(), type);
		}

		types = compareTo.getTypes().get(0);
		typesList = types.getTypes();
		numTypes = typesList.size();
		for (int i = 0; i < numTypes; i++) {
			Type type = (Type) typesList.get(i);

			// Only business object definitions are checked, and other Type kinds are passed over.
			// An attribute whose type reference is null is printed as ClassName.attributeName.
			if (type instanceof BusinessObjectDefinition) {
				BusinessObjectDefinition bod = (BusinessObjectDefinition) type;
				for (Object attribute : bod.getAttributes()) {
					AttributeDefinition adfAttribute = (AttributeDefinition) attribute;
					if (adfAttribute.getType() == null) {
						System.out.println("Missing type: " + bod.getClassName() + "." + adfAttribute.getName());
					}
				}
			}
		}
	}

	private static ApplicationDefinition loadMetadata(String path) {
		File metadataFile = copyToFile(path);

		ResourceSet resourceSet = new ResourceSetImpl();
		// The "*" key maps every file extension to the XMI factory, so the temp copy loads as XMI
		// whatever its suffix.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// Initialize the model
		AdfPackage eINSTANCE = AdfPackage.eINSTANCE;

		// Reading AdfPackage.eINSTANCE just above initializes the ADF package. That has to happen
		// before the resource is demand loaded so its ADF types resolve.
		URI fileURI = URI.createFileURI(metadataFile.getAbsolutePath());

		// Demand load the resource for this file.
		Resource resource = resourceSet.getResource(fileURI, true);

		List contents = resource.getContents();
		int size = contents.size();
		// Zero roots and several roots both fail here.
		if (size != 1) {
			throw new RuntimeException("Unable to load ApplicationDefinition!");
		}

		return (ApplicationDefinition) contents.get(0);
	}

	private static File copyToFile(String path) {
		InputStream is = StreamUtil.getStream(path);
		if (is == null) {
			// When "com/jalvolio/metadata/Jalvolio.adf" is not found, it is retried as
			// "/com/jalvolio/metadata/Jalvolio.adf". A path that already starts with "/" gets no
			// retry.
			if (!path.startsWith("/")) {
				path = "/" + path;
				is = StreamUtil.getStream(path);
			}
			if (is == null) {
				throw new RMRuntimeException("Could not load '" + path + "'!");
			}
		}
		// The temp file name is the part after the last slash, e.g. "Jalvolio.adf", so two paths
		// ending in the same name write to the same temp file. A path with no slash that loaded on
		// the first try throws here.
		int index = path.lastIndexOf("/");
		if (index == -1) {
			throw new RMRuntimeException();
		}
		String fileName = path.substring(index + 1);
		File file = new File(SystemProperties.TEMP_DIRECTORY, fileName);
		BufferedReader br = new BufferedReader(new InputStreamReader(is));

		FileWriter fw = null;
		PrintWriter pw = null;
		try {
			fw = new FileWriter(file);
			pw = new PrintWriter(fw);
			// The copy goes line by line through the platform default charset, so line endings
			// become the platform separator.
			String line = br.readLine();
			while (line != null) {
				pw.println(line);
				line = br.readLine();
			}
			return file;
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		} finally {
			if (pw != null) {
				pw.flush();
				pw.close();
			}
			try {
				if (fw != null) {
					fw.close();
				}
			} catch (IOException e) {
			}
			try {
				br.close();
			} catch (IOException e) {
			}
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
}
