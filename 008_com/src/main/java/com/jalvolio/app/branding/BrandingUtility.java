package com.jalvolio.app.branding;

import com.jalvolio.config.importexport.ImportResult;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Utility methods related to Branding.
 * 
 */
public class BrandingUtility
{
	private static final Logger s_log = Logger.getLogger(BrandingUtility.class);
	private static final String BRANDING_METADATA_XML = "Branding-metadata";
	public static final String DEFAULT_LOGIN_BRANDING_ZIP = "default_branding_files.zip";
	
	/**
	 * Initialize branding to be called from application start up
	 */
	public static void initializeBranding()
	{
		// Order matters: system packages must be activated before the active set is read in
		// initializeActiveBrandingPackages, or a pair whose custom package was removed would start
		// with no active branding.
		BrandingUtility.activateSystemBrandingWhenNoneDeployed();
		BrandingUtility.initializeSystemBrandingPackages();
		BrandingUtility.initializeActiveBrandingPackages();
	}
	private static void activateSystemBrandingWhenNoneDeployed()
	{
// sub-select fetches system brands missing a deployable brand by desired aa_id and type
		final String sql
			= "UPDATE branding\n"
			+ "SET is_active = 'Y'\n"
			+ "WHERE branding_id IN (\n"
			+ "  SELECT system_branding_id FROM (\n"
			+ "    SELECT s.branding_id AS system_branding_id, b.branding_id AS deployed_custom_id\n"
			+ "    FROM branding s, (SELECT DISTINCT aa_id, type FROM branding) d\n"
			+ "    LEFT OUTER JOIN branding b ON (\n"
			+ "      b.aa_id = d.aa_id\n"
			+ "      AND b.type = d.type\n"
			+ "      AND b.system_package = 'N'\n"
			+ "      AND b.is_active = 'Y'\n"
			+ "    )\n"
			+ "    WHERE s.aa_id = d.aa_id\n"
			+ "    AND s.type = d.type\n"
			+ "    AND s.system_package = 'Y'\n"
			+ "    AND s.is_active = 'N'\n"
			+ "  ) system_branding\n"
			+ "  WHERE deployed_custom_id IS NULL\n"
			+ ")"
		;
		// Activates each inactive system package whose aa_id and type pair has no active
		// non-system package, so the later startup steps always find an active package for every
		// known pair.
		JDBCUtil.executeUpdate(sql);
	}
	
	/**
	 * Initialize system branding packages
	 */
	private static void initializeSystemBrandingPackages()
	{
		final ResultSet rs
			= JDBCUtil.executeQuery(
				"SELECT branding_id"
				+ " FROM branding"
				+ " WHERE system_package = 'Y'"
				+ " AND record_state = 0"
				+ " ORDER BY branding_id DESC"
			);
		// Walks the rows from the last to the first, so with the descending ORDER BY the lowest
		// branding_id is initialized first. One failing package is logged and the loop carries on
		// with the rest.
		for (int i = rs.getRowCount(); i-->0;)
		{
			final Long brandingId = rs.getRow(i).getLong(0);
			try
			{
				final Branding branding
					= Branding.findByKey(brandingId);
				branding.initializeSystemBranding();
				branding.commit();
			}
			catch (final RMException e)
			{
				s_log.error(e);
			}
		}
	}
	
	/**
	 * An ordered pair of aa_id and type used as a Branding lookup key
	 */
	private static final class AaIdType
	{
		/**
		 * Application Account id 
		 */
		private String aa_id;
		
		/**
		 * Type
		 * @see Branding.BrandingType
		 */
		private String type;
		
		/**
		 * Constructs an ordered pair of aa_id and type 
		 * 
		 * @param aa_id required
		 * @param type required
		 * @throws IllegalArgumentException if either parameter is null 
		 */
		public AaIdType(
			final String aa_id,
			final String type
		)
		{
			// Both fields are dereferenced in hashCode and equals, so nulls are rejected here
			// rather than surfacing as an NPE during a map lookup.
			if (aa_id == null || type == null)
			{
				throw new IllegalArgumentException();
			}
			
			this.aa_id = aa_id;
			this.type = type;
		}
		
		// mechanical definition of hashCode & equals follows
		@Override
		public int hashCode()
		{
			// Summing the hashes is order-insensitive, so ("a","b") and ("b","a") collide. That is
			// harmless because equals still compares each field in its own position.
			return aa_id.hashCode() + type.hashCode();
		}
		@Override
		public boolean equals(
			final Object o
		)
		{
			if (!(o instanceof AaIdType))
			{
				return false;
			}
			
			final AaIdType other = (AaIdType) o;
			if (aa_id.equals(other.aa_id)
				&& type.equals(other.type))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
	
	/**
	 * Map of active branding packages by aa_id & type.  Synchronize access to 
	 * this object.
	 */
	private static Map<AaIdType, BrandingPackage> activeBrandingPackageMap;
	
	/**
	 * Initialize active branding packages and deploy them
	 */
	private static void initializeActiveBrandingPackages()
	{
		// Replaces the whole map without holding the class lock, while readers synchronize on the
		// class. Only a startup call through initializeBranding is expected to reach this.
		activeBrandingPackageMap = new HashMap<AaIdType, BrandingPackage>();
		final ResultSet rs
			= JDBCUtil.executeQuery(
				"SELECT branding_id, system_package, aa_id, type, modification_date"
				+ " FROM branding"
				+ " WHERE aa_id IS NOT NULL AND type IS NOT NULL"
				+ " AND is_active = 'Y'"
				+ " AND record_state = 0"
				+ " ORDER BY branding_id DESC"
			);
		final int count = rs.getRowCount();
		// Rows arrive in descending branding_id order and put overwrites on a matching key, so
		// when several active rows share an aa_id and type the lowest id is the one left in the
		// map. getActiveBranding takes row 0 of the same ordering, which is the highest id.
		for (int i=0; i<count; i++)
		{
			final Row row = rs.getRow(i);
			final Long brandingId = row.getLong(0);
			final boolean isSystemBranding
				= "Y".equals(row.getString(1));
			final String aa_id = row.getString(2);
			final String type = row.getString(3);
			final Date modificationDate = row.getDate(4);
			final AaIdType key = new AaIdType(aa_id, type);
			final BrandingPackage brandingPackage
				= new BrandingPackage(brandingId, isSystemBranding, modificationDate);
			// The package is stored in the map before deploy is attempted, so a deploy failure
			// still leaves it registered as active.
			activeBrandingPackageMap.put(key, brandingPackage);
			try
			{
				Branding.findByKey(brandingId).deploy();
			}
			catch (RMException e)
			{
				s_log.error(e);
			}
			
			s_log.warn("BRANDING : Active " + type + "." + brandingId + (isSystemBranding ? "(system)" : ""));
		}
	}
	
	/**
	 * Redeploy all active branding packages in this JVM
	 */
	public static void redeployActiveBrandingPackages()
	{
		// Iterates the map without the class lock, so a concurrent getActiveBranding or
		// setActiveBranding can change the key set during this loop. A null value stored for a
		// pair with no active branding makes getBrandingId throw, and that is caught and logged
		// below.
		for (AaIdType key : activeBrandingPackageMap.keySet())
		{
			BrandingPackage brandingPackage
				= activeBrandingPackageMap.get(key);
			try
			{
				Branding.findByKey(brandingPackage.getBrandingId()).deploy();
			}
			catch (Exception e)
			{
				s_log.error(e);
			}
		}
	}
	
	public static void copyBrandingFile(
		final File sourceFile,
		final Long brandingId,
		final String aa_id,
		boolean clobber
	)
	{
		String targetDir = getBrandingAttachmentsDirName(brandingId);
		File attachmentsFolder = new File(targetDir);
		
		// With clobber set, the existing directory and its contents are removed before the copy,
		// so only the new file remains. A null sourceFile with clobber therefore just empties the
		// directory.
		if(attachmentsFolder.exists() && clobber)
		{
			FileUtil.delete(attachmentsFolder);
		}
		
		if(!attachmentsFolder.exists())
		{
			attachmentsFolder.mkdirs();
		}

			
		if(sourceFile == null)
			return;

	
		try
		{
			FileUtils.copyFileToDirectory(sourceFile, attachmentsFolder);
		}
		catch(IOException exception)
		{
			s_log.error("BRANDING : Failed to copy " + sourceFile + " to " + targetDir, exception);
		}
		// Also logged after a failed copy, because the catch above does not return.
		s_log.debug("BRANDING : Copied " + sourceFile + " to " + targetDir + " for AA_ID " + aa_id);
		
	}
	
	/**
	 * Get the modification time of the active branding package of the
	 * given type for the given aa_id in milliseconds, or the current time
	 * if it is unknown
	 * @param aa_id
	 * @param type
	 * @return The deploy time in milliseconds
	 */
	public static long getActiveBrandingDeployTime(
		final String aa_id,
		final Branding.BrandingType type
	)
	{
		final BrandingPackage brandingPackage
			= getActiveBranding(aa_id, type);
		final Date deployTime = brandingPackage == null ? null : brandingPackage.getModificationDate();
		// Falls back to the current time when the package or its date is unknown, so a value
		// derived from it changes on every call in that case.
		return deployTime == null ? System.currentTimeMillis() : deployTime.getTime();
	}
	
	/**
	 * Gets the timestamp of when the logos were modified
	 * @param request The HttpServletRequest
	 * @return The timestamp in milliseconds
	 */
	public static long getActiveLogosDeployTime(HttpServletRequest request)
	{
		final String serverName = request.getServerName();
		final String aa_id = ApplicationAccount.getCurrentApplicationAccountId(serverName);
		return getActiveBrandingDeployTime(aa_id, Branding.BrandingType.NavbarLogos);
	}
	
	/**
	 * Get the active branding package of the given type for the given aa_id.
	 * If it is not yet known in this JVM, it is loaded from the database and
	 * deployed.  If no active branding exists, or either parameter is null,
	 * null is returned.
	 * @param aa_id
	 * @param brandingType
	 * @return A BrandingPackage for the given aa_id/type
	 */
	public synchronized static BrandingPackage getActiveBranding(
		final String aa_id,
		final Branding.BrandingType brandingType
	)
	{
		if (aa_id == null || brandingType == null)
		{
			return null;
		}
		else
		{
			final String type = brandingType.name();
			final AaIdType key = new AaIdType(aa_id, type);
			// containsKey, not a null check on get, because a pair with no active branding is
			// cached as a null value. Without this, every call for such a pair would query the
			// database again.
			if (!activeBrandingPackageMap.containsKey(key))
			{
				final ResultSet rs
					= JDBCUtil.executeQuery(
						"SELECT branding_id, system_package, modification_date"
						+ " FROM branding"
						+ " WHERE aa_id = ? AND type = ?"
						+ " AND is_active = 'Y'"
						+ " AND record_state = 0"
						+ " ORDER BY branding_id DESC",
						aa_id, type
					);
				if (rs.getRowCount() > 0)
				{
					final Row row = rs.getRow(0);
					final Long brandingId = row.getLong(0);
					final boolean isSystemBranding
						= "Y".equals(row.getString(1));
					final Date modificationDate = row.getDate(2);
					final BrandingPackage brandingPackage
						= new BrandingPackage(brandingId, isSystemBranding, modificationDate);
					activeBrandingPackageMap.put(key, brandingPackage);
					
					try
					{
						Branding.findByKey(brandingId).deploy();
					}
					catch (RMException e)
					{
						s_log.error(e);
					}
				}
				else
				{
					// Caches "no active branding" for this pair. The entry stays null until
					// setActiveBranding replaces it or the map is rebuilt at startup.
					activeBrandingPackageMap.put(key, null);
				}
			}
			
			return activeBrandingPackageMap.get(key);
		}
	}
	
	/**
	 * Set the given branding as the active branding of its type for application
	 * account and deploy.
	 * @param branding
	 */
	public synchronized static void setActiveBranding(final Branding branding)
	{
		final String type = branding.getType();

		final AaIdType key
			= new AaIdType(branding.getApplicationAccount().getId(), type);
		// The deploy time becomes the activation moment rather than the row's modification_date,
		// so getActiveBrandingDeployTime reflects this change immediately.
		activeBrandingPackageMap.put(
			key,
			new BrandingPackage(
				branding.getId(),
					Boolean.TRUE.equals(branding.isSystemPackage()),
					new Date()
			)
		);
		branding.deploy();
	}
	
	/**
	 * Get the default system branding package for a type
	 * @param type {@link Branding.BrandingType}
	 * @return {@link Branding} system package
	 */
	public static Branding getSystemBrandingId(Branding.BrandingType type)
	{
		List<Branding> results = Branding.DEFINITION.select()
			.where(Branding.TYPE.isEqualTo(type.name()))
			.and(Branding.SYSTEM_PACKAGE.isTrue())
			.orderBy(Branding.ID, SortDirection.DESCENDING)
			.execute();
		
		// Throws IndexOutOfBoundsException if no system package exists for the type. With several
		// matches, the highest ID wins.
		return results.get(0);
	}
	
	/**
	 * VALUES for logos and messages
	 */
	private static Map<String, String> propertyValues = new ConcurrentHashMap<String, String>();
	
	/**
	 * When running unit tests, exported branding will be saved to this directory 
	 * in the Jalvolio home directory.
	 */
	public static String UNIT_TEST = "unit_test";
	
	/**
	 * Save the default logo or message value
	 * 
	 * @param property The logo or message
	 * @param value The value
	 */
	public static void setDefaultProperty(String property, String value)
	{
		if(value == null)
		{
			// Null is stored as "" because ConcurrentHashMap rejects null values.
			// getDefaultProperty maps "" back to null.
			value = "";
		}
		propertyValues.put(property, value);
	}
	
	/**
	 * Get the default value for a logo or message
	 * 
	 * @param property The logo or message
	 * @return The logo or message (null if empty string)
	 */
	public static String getDefaultProperty(String property)
	{
		String value = propertyValues.get(property);
		return "".equals(value) ? null : value;
	}
	
	/**
	 * Set the logo or message value
	 * 
	 * @param aa_id The application account id
	 * @param property The logo or message
	 * @param value The value
	 */
	public static void setProperty(String aa_id, String property, String value)
	{
		// The key is a plain concatenation with no separator, so different aa_id and property
		// pairs that join to the same string share one entry. A null aa_id contributes the text
		// "null".
		String key = aa_id + property;
		if(value == null)
		{
			// Removal is required rather than a put, because the ConcurrentHashMap does not accept
			// null values.
			propertyValues.remove(key);
		}
		else
		{
			propertyValues.put(key, value);
		}
	}
	
	/**
	 * Remove the logo or message value
	 * 
	 * @param aa_id The application account id
	 * @param property The logo or message
	 */
	public static void removeProperty(String aa_id, String property)
	{
		String key = aa_id + property;
		propertyValues.remove(key);
	}
	
	/**
	 * Get the logo or message value (or default value, if no value set)
	 * 
	 * @param aa_id The application account id
	 * @param property The logo or message
	 * @return The value of the logo or message
	 */
	public static String getProperty(String aa_id, String property)
	{
		return getProperty(aa_id, property, true);
	}
	
	/**
	 * Get the logo or message value (or default value, if getDefault is true and 
	 * no value set)
	 * 
	 * @param aa_id The application account id
	 * @param property The logo or message
	 * @param getDefault Determines if a default value is returned (true) or not (false)
	 * @return The value of the logo or message
	 */
	public static String getProperty(String aa_id, String property, boolean getDefault)
	{
		String key = aa_id + property;
		String value = propertyValues.get(key);
		String ret = value;
		
		// value will be null if no account-specific value is set
		if(value == null && getDefault)
		{
			ret = getDefaultProperty(property);
		}
		s_log.debug("getAccountProperty(" + aa_id + ", " + property + ") = " + ret + (value == null && getDefault ? " (default)" : ""));
		return ret;
	}
	
	/**
	 * Get the logo or message value by obtaining the aa_id of the 
	 * logged in user (or default value, if no value set)
	 * 
	 * @param property The logo or message
	 * @return The value of the logo or message
	 */
	public static String getProperty(String property)
	{
		return getProperty(property, true);
	}
	
	/**
	 * Get the logo or message value by obtaining the aa_id of the 
	 * logged in user (or default value, if getDefault is true and no value set)
	 * 
	 * @param property The logo or message
	 * @param getDefault Determines if a default value is returned (true) or not (false)
	 * @return The value of the logo or message
	 */
	public static String getProperty(String property, boolean getDefault)
	{
		// get the application account id for the logged in user
		String aa_id = null;
		Application application = Application.getInstance();
		// Falls back to the current application account when there is no Application instance, for
		// example outside the desktop client.
		if(application != null)
		{
			aa_id = application.getApplicationAccountId();
		}
		else
		{
			aa_id = ApplicationAccount.getCurrentApplicationAccountId();
		}
		
		return getProperty(aa_id, property, getDefault);
	}
	
	/**
	 * Get the branding attachments directory, given the specified branding Id
	 * @param id
	 * @return
	 */
	public static String getBrandingAttachmentsDirName(Long id)
	{
		String attachmentFolderPath = 
			FileManager.getDefaultJalvolioHome() +
			File.separator + 
			AttachmentUtil.getActualAttachmentDirectory(Branding.DEFINITION, id);
			
		return attachmentFolderPath;		
	}
	
	/**
	 * Get the branding attachments directory, given the specified branding
	 * @param branding
	 * @return
	 */
	public static String getBrandingAttachmentsDirName(Branding branding)
		throws RMException
	{
		return AttachmentUtil.getActualAttachmentDirectory(branding);
	}
	
	/**
	 * Export Branding file and logo/image directories
	 * 
	 * @param exportables - selected records to export
	 * @return XMLDocument
	 */
	public static XMLDocument doBrandingExport(ArrayList<Persistent> exportables)
	{
		XMLDocument doc = new XMLDocument();
		Element docRoot = doc.getRoot();
		docRoot.setName("components");
		String tempDir = null;
		boolean zipIt = false;
		for (Persistent exportable : exportables)
		{
			final Branding branding = (Branding)exportable;
			docRoot.addChild(branding.toXML().getRoot());
			if(branding.getType().equals(Branding.BrandingType.NavbarLogos.name()))
			{
				//copy the directory
				try
				{
					String idDir = BrandingUtility.getBrandingAttachmentsDirName(branding);
					Collection<FileInfo> fileList = FileManager.getDirectoryListing(idDir);
					// Only a LogosAndImages branding with at least one file forces the zip path.
					// Otherwise the export is plain XML.
					if(fileList.size() > 0)
					{
						zipIt = true;
						if(tempDir == null)
						{
							tempDir = AttachmentUtil.getTempFileUploadDirectory(); //this is really for the temp file
							FileManager.createDirectory(tempDir);
						}

						// Each branding's files go under its UUID, which is the subdirectory
						// doBrandingImport looks for inside the unzipped directory.
						FileManager.copyFile(idDir, tempDir + File.separator + branding.getUuId(), true);
					}
				}
				catch(Exception e)
				{
					throw new RMRuntimeException(e);
				}
			}
		}

		if(docRoot.getChildCount() > 0)
		{
			if(zipIt)
			{
				//zip it
				try
				{
					// tempDir is relative to Jalvolio home, so it is resolved to an absolute path
					// before use with java.io.File.
					String temporaryDir = FileManager.getJalvolioHome() + File.separator +tempDir;
					File file = File.createTempFile(BRANDING_METADATA_XML, ".xml", new File(temporaryDir));
					//write the xml into this dir in Jalvolio Home
					doc.write(file);
					
					List<FileInfo> zipFiles = new ArrayList<FileInfo>();
					zipFiles.addAll(FileManager.getDirectoryListing(tempDir));
					if(Mode.isUnitTest())
					{
						//zip it locally in unit_test directory in home directory
						saveToDisk(doc, temporaryDir);
					}
					else
					{
						FileManager.doDownload(tempDir, zipFiles, ".car");
					}
					
					//delete the temp directory we created once all of this is done
					new File(temporaryDir).delete();
				}
				catch(Exception e)
				{
					throw new RMRuntimeException(e);
				}
				
			}
			else
			{
				if(Mode.isUnitTest())
				{
					//save xml locally in unit_test directory in home directory
					saveToDisk(doc, null);
				}
				else
				{
					//doDownload the xml
					return doc;
				}
			}
		}
		
		// Returned for an empty selection, after a zip download, or in unit-test mode. Only the
		// non-zip, non-test case returns the document.
		return null;
	}

	/**
	 * For UNIT TESTING, save file to unit_test
	 * directory in home directory
	 * 
	 * @param doc
	 * @param temporaryDir
	 */
	private static void saveToDisk(XMLDocument doc, String temporaryDir)
	{
		try
		{
			//grab the name for use in the zip file name
			String name = "";
			// Uses the first exported branding's "name" property for the file name. It stays "" if
			// none is present.
			Element brandingElement = doc.getRoot().getChild(0);
			for(Element propertyEl : brandingElement.getChildren())
			{
				if(propertyEl.getAttribute("name").getValue().equals("name"))
				{
					name = propertyEl.getAttribute("value").getValue();
				}
			}
		
			FileManager.createDirectory(UNIT_TEST);
			String testDir = FileManager.getJalvolioHome() + File.separator + UNIT_TEST;
		
			if(temporaryDir == null)
			{
				doc.write(new File(testDir, name + ".xml"));
			}
			else
			{
				FileUtil.zipFiles(new File(temporaryDir), new File(testDir, name + ".car"), false, true);
			}
		}
		catch(Exception e)
		{
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Import branding items and persist to db
	 * 
	 * @param desc - Branding file and images
	 * @param directory - where the unzipped zips live
	 * 
	 * @return ImportResult
	 * @throws PersistenceException
	 */
	public static ImportResult doBrandingImport(
		BrandingDescription desc,
		String directory
	)
	throws PersistenceException
	{
		final Branding branding 
			= desc.getBranding();

		branding.setCreatedBy(Application.getInstance().getApplicationUser());
		// Committed before the files are copied, so a failed copy leaves the branding row
		// persisted while the result reports a failure.
		branding.commit();
		if(branding.getType().equals(Branding.BrandingType.NavbarLogos.name()))
		{
			//directory of temp images live in the UUID directory
			try
			{
				String sourceDir = directory + File.separator + branding.getUuId();
				String destDir = getBrandingAttachmentsDirName(branding);
				FileManager.copyFile(sourceDir, destDir);
				// The source UUID directory is deleted only after a successful copy.
				FileManager.deleteDirectory(sourceDir);
			}
			catch(RMException e)
			{
				return new ImportResult(desc.getName(), desc.getType(), false, MessageReport.IMPORT_RESULTS);
			}
		}

		return new ImportResult(desc.getName(), desc.getType(), true, MessageReport.IMPORTED_SUCCESSFULLY);
	}
	
	/**
	 * Unzip imported Branding files
	 * 
	 * @param directory directory where imported files live
	 * 
	 * @return unzipped files
	 */
	public static List<File> unzipBrandingFiles(String directory)
	{
		List<File> unzippedBrandingFiles = new ArrayList<File>();
		
		try
		{
			// get directory listing
			Collection<FileInfo> importedFiles 
				= FileManager.getDirectoryListing(directory);
			
			// unzip all files first 
			unzippedBrandingFiles 
				= FileUtil.unzipFiles(importedFiles, directory);
		}
		catch (Exception e)
		{
			s_log.error("failed to obtain dir listing", e);
			// On failure the error is logged and shown, and an empty list is returned, so callers
			// continue with nothing to import.
			new ErrorDialog(e).setVisible(true);
		}
		
		return unzippedBrandingFiles;
	}
	
	/**
	 * Remove branding from directory after import completes / fails / cancels
	 * 
	 * @param unzippedBrandingFiles
	 */
	public static void deleteUnzippedBrandingFiles(
		final List<File> unzippedBrandingFiles
	)
	{
		for (final File brandingFile : unzippedBrandingFiles)
		{
			if (brandingFile.exists())
			{
				final boolean xmlFile = brandingFile.getName().endsWith(".xml");
				brandingFile.delete();
				// Each non-XML file is taken to sit alone in an extracted subdirectory. The parent
				// delete only succeeds once that directory is empty.
				if (xmlFile == false)
				{
					brandingFile.getParentFile().delete();
				}
			}
		}
	}
}
