/*
 * Loads two ADF application definitions from classpath resources and prints each attribute of the
 * second one's business objects whose type is unset. Each resource is first copied into
 * SystemProperties.TEMP_DIRECTORY, then read through EMF as an XMI resource that must hold exactly
 * one root. main sets those shared properties before any load.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class MetadataDiffUtil
{
	private MetadataDiffUtil()
	{
	}

	public static void main(String[] args)
	{
		SystemProperties.STANDALONE = true;
		SystemProperties.TEMP_DIRECTORY = new File("C:/TEMP");
		ApplicationDefinition baseline = loadMetadata("com/jalvolio/metadata/Jalvolio.adf");
		ApplicationDefinition compareTo = loadMetadata("com/jalvolio/metadata/Platform.adf");
		
		Map<String, Type> baselineTypesByClassName = new HashMap<String, Type>();
		Types types = (Types)baseline.getTypes().get(0);
		List typesList = types.getTypes();
		int numTypes = typesList.size();
		for (int i=0; i<numTypes; i++)
		{
			Type type = (Type)typesList.get(i);
			baselineTypesByClassName.put(type.getClassName(), type);
		}
		
		// Only the first Types element is scanned, and types other than BusinessObjectDefinition
		// are passed over.
		types = (Types)compareTo.getTypes().get(0);
		typesList = types.getTypes();
		numTypes = typesList.size();
		for (int i=0; i<numTypes; i++)
		{
			Type type = (Type)typesList.get(i);
			if (type instanceof BusinessObjectDefinition)
			{
				BusinessObjectDefinition bod = (BusinessObjectDefinition)type;
				Iterator attributesIterator = bod.getAttributes().iterator();
				while (attributesIterator.hasNext())
				{
					AttributeDefinition adfAttribute = (AttributeDefinition)attributesIterator.next();
					// Prints lines such as "Missing type: Customer.address", joining class name
					// and attribute name.
					if (adfAttribute.getType() == null)
						System.out.println("Missing type: "+bod.getClassName()+"."+adfAttribute.getName());
				}
			}
		}
	}

	private static ApplicationDefinition loadMetadata(String path)
	{
		File					metadataFile;
		ResourceSet				resourceSet;
		AdfPackage	libraryPackage;
		URI						fileURI;
		Resource				resource;
		List					contents;
		int						size;
		
		metadataFile = copyToFile(path);
		resourceSet = new ResourceSetImpl();
		// The "*" key registers the XMI factory for every extension, so the copy loads whatever
		// its suffix.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("*", new XMIResourceFactoryImpl());
		// Touching the package instance makes sure the ADF package is initialized
		libraryPackage = AdfPackage.eINSTANCE;
		fileURI = URI
				.createFileURI(metadataFile.getAbsolutePath());
		resource = resourceSet.getResource(fileURI, true);
		contents = resource.getContents();
		size = contents.size();
		// An empty resource or one with several roots is rejected, since a single
		// ApplicationDefinition root is expected.
		if (size != 1)
			throw new RuntimeException("Unable to load ApplicationDefinition!");
		return (ApplicationDefinition)contents.get(0);
	}

	/**
	 * Given a JAR resource path, this routine will copy the resource to
	 * the temporary directory and return a File handle to the resultant file.
	 */
	private static File copyToFile(String path)
	{
		InputStream			is;
		int					index;
		String				fileName;
		File				file;
		BufferedReader		br;
		FileWriter			fw;
		PrintWriter			pw;
		String				line;
		
		is = StreamUtil.getStream(path);
		// When the first lookup fails and the path has no leading slash, it retries with one, e.g.
		// "a/b.adf" becomes "/a/b.adf". The error names the last path tried.
		if (is == null)
		{
			if (!path.startsWith("/"))
			{
				path = "/" + path;
				is = StreamUtil.getStream(path);
			}
			if (is == null)
				throw new RMRuntimeException("Could not load '" + path + "'!");
		}
		index = path.lastIndexOf("/");
		// A path with no slash gets here only if the unprefixed lookup succeeded, since the retry
		// always adds one.
		if (index == -1)
			throw new RMRuntimeException();
		// "com/jalvolio/metadata/Jalvolio.adf" gives "Jalvolio.adf"; a file of that name already
		// there is overwritten.
		fileName = path.substring(index + 1);
		file = new File(SystemProperties.TEMP_DIRECTORY, fileName);
		// Copies text line by line with the default charset and println's separator, so line
		// endings may differ from the resource.
		br = new BufferedReader(new InputStreamReader(is));
		fw = null;
		pw = null;
		try
		{
			fw = new FileWriter(file);
			pw = new PrintWriter(fw);
			line = br.readLine();
			while (line != null)
			{
				pw.println(line);
				line = br.readLine();
			}
		} catch (IOException e)
		{
			throw new RMRuntimeException(e);
		} finally
		{
			// Close failures are ignored so every later stream still gets closed, while a copy
			// IOException is rethrown wrapped.
			if (pw != null)
			{
				pw.flush();
				pw.close();
			}
			try
			{
				if (fw != null)
					fw.close();
			} catch (IOException e)
			{
				// Ignore
			}
			try
			{
				br.close();
			} catch (IOException e)
			{
				// Ignore
			}
			try
			{
				is.close();
			} catch (IOException e)
			{
				// Ignore
			}
		}
		return file;
	}
}
