package com.jalvolio.app.branding.validation;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.branding.Branding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * This validator compares the info passed in the data structure with the predefined map of folder structure and adds useful messages to be used by
 * the caller
 */
public class BrandingFolderStructureValidator
{

	private static final Logger s_log = Logger.getLogger( BrandingFolderStructureValidator.class );

	/**
	 * Folder structure of the uploaded zip file
	 */
	public final Set<String> inMemoryFolderStructure;

	/**
	 * Reference folder structure constructed by parsing the default branding zip
	 */
	private static Set<String> s_defaultFolderStructure;

	/**
	 * Entries whose normalized path starts with this prefix are left out of both sets, so image
	 * files never count as missing or extra.
	 */
	public static final String EXCLUSION_PATTERN = "branding_files/images";

	/**
	 * In case of a extra file in 'views' folder, this file will be still allowed for uploading
	 */
	public static final String ADDITIONAL_FILES_ALLOWED_FOR_FOLDER = "branding_files/views";

	/**
	 * List of all error messages indicating folder structure errors
	 */
	private List<Message> errorMessages = new ArrayList<Message>();

	public BrandingFolderStructureValidator( File zipFile ) throws RMException
	{
		ZipFile fileForFolderStructure = null;
		try
		{
			//load the default folder structure only once
			if( s_defaultFolderStructure == null )
			{
				loadDefaultFolderStructure();
			}
			fileForFolderStructure = new ZipFile( zipFile );
			//load the in memory folder structure from the uploaded zip file but excluding images file 
			//as they can be from different format
			inMemoryFolderStructure = generateContents( fileForFolderStructure, EXCLUSION_PATTERN );
		}
		catch( Exception ioe )
		{
			s_log.error( "Failed to open the uploaded file " + zipFile + " as zip file", ioe );
			throw new RMException( MessageAdministration.CORRUPT_ZIP_FILE );
		}
		finally
		{
			if( fileForFolderStructure != null )
			{
				try
				{
					fileForFolderStructure.close();
				}
				catch( IOException ioe )
				{
					// A close failure replaces any exception already thrown from the try block.
					throw new RMException( MessageAdministration.CORRUPT_ZIP_FILE );
				}
			}
		}
	}

	/**
	 * Loads the default folder structure from the default branding package zip
	 * 
	 * @return
	 * @throws RMException
	 * @throws IOException
	 */
	public Set<String> loadDefaultFolderStructure() throws RMException, IOException
	{
		// The reference layout always comes from the system LoginWorkflow branding, whatever type
		// is being uploaded.
		Branding branding = BrandingUtility.getSystemBrandingId( Branding.BrandingType.LoginWorkflow );
		String targetDir = BrandingUtility.getBrandingAttachmentsDirName( branding );
		ZipFile fileForFolderStructure = new ZipFile( new File( FileManager.getDefaultJalvolioHome(), targetDir + File.separator
				+ "default_branding_files.zip" ) );
		try
		{
			s_defaultFolderStructure = generateContents( fileForFolderStructure, EXCLUSION_PATTERN );
		}
		finally
		{
			fileForFolderStructure.close();
		}
		return s_defaultFolderStructure;
	}

	/**
	 * Generated data structure for in-memory folder structure from the zip file. All the folder entries are ignored while only files are included.
	 * 
	 * @param file
	 * @param startsWithExclusionPattern
	 * @return
	 */
	private Set<String> generateContents( ZipFile file, String startsWithExclusionPattern )
	{
		Enumeration entries = file.entries();
		ZipEntry entry;

		Set<String> pathNames = new LinkedHashSet<String>();
		while( entries.hasMoreElements() )
		{
			entry = (ZipEntry) entries.nextElement();
			String entryName = entry.getName();
			/**
			 * normalize the path name before putting inside the result
			 */
			entryName = replacePathSeparator( entryName );
			if( startsWithExclusionPattern == null )
			{
				addFileToList( pathNames, entryName, entry.isDirectory() );
			}
			else if( !entryName.startsWith( startsWithExclusionPattern ) )
			{
				addFileToList( pathNames, entryName, entry.isDirectory() );
			}
		}

		return pathNames;
	}

	/**
	 * Compares the uploaded folder structure with the default folder structure and records error messages for any mismatch
	 * 
	 * @return
	 */
	public boolean compareWithDefaultFolderStructure()
	{
		//source
		Set<String> referenceSet = s_defaultFolderStructure;
		//comparison
		Set<String> comparisonSet = getInMemoryFolderStructure();

		//initial setting
		boolean result = true;
		//check the size difference first
		if( comparisonSet.size() < referenceSet.size() )
		{
			s_log.warn( "Reference folder has only " + referenceSet.size() + " entries, while comparison set has " + comparisonSet.size() + "" + "Some of the files needed for branding are missing" );
			result = false;
			//if the in memory folder structure contains less files than required, then generate missing file list
			List<String> missingFiles = calculateMissingFiles( referenceSet, comparisonSet );
			prepareErrorMessageForMissingFiles( missingFiles );
		}
		else if( comparisonSet.size() > referenceSet.size() )
		{
			s_log.warn( "Reference folder has only " + referenceSet.size() + " entries, while comparison set has " + comparisonSet.size() + ""
					+ "Additional files were present in the uploaded package " );
			//Do I have extra files in the client package ?
			result = compareAdditionalFiles( referenceSet, comparisonSet );
		}
		else
		{
			// Equal counts can still differ by name, so the names are checked directly.
			List<String> missingFiles = calculateMissingFiles( referenceSet, comparisonSet );
			result = ( missingFiles.size() == 0 );
			// Called even when nothing is missing, which still records one message carrying an
			// empty file list.
			prepareErrorMessageForMissingFiles( missingFiles );
		}

		if( !result )
		{
			s_log.warn( "Mismatch in the reference branding package and the uploaded branding pacakge" );
			s_log.warn( "Reference file " + printEntries( referenceSet ) );
			s_log.warn( "Uploaded file " + printEntries( comparisonSet ) );
		}

		return result;
	}

	/**
	 * This is a special case comparison done for views case as it can contain any number of extra files. Checks that the required files are present
	 * in the uploaded package
	 */
	private boolean compareAdditionalFiles( Set<String> referenceSet, Set<String> comparisonSet )
	{
		// Example: reference has 10 files, 3 under views; upload has 12, 5 under views; both
		// reduce to 7, so the counts match and the views check runs.
		boolean result = true;
		Set<String> modifiedReferenceSet = new LinkedHashSet<String>();
		Set<String> modifiedComparisonSet = new LinkedHashSet<String>();
		//remove all views entries from both sets
		{
			for( String fileName : referenceSet )
			{
				//whatever doesnt start with views entries only add it here
				if( !fileName.startsWith( ADDITIONAL_FILES_ALLOWED_FOR_FOLDER ) )
				{
					modifiedReferenceSet.add( fileName );
				}
			}
			for( String fileName : comparisonSet )
			{
				//whatever doesnt start with views entries, only add it here
				if( !fileName.startsWith( ADDITIONAL_FILES_ALLOWED_FOR_FOLDER ) )
				{
					modifiedComparisonSet.add( fileName );
				}
			}
		}
		//now compare both the sets
		if( modifiedComparisonSet.size() != modifiedReferenceSet.size() )
		{
			result = false;
			addErrorMessage( MessageAdministration.BRANDING_ERROR_FOLDER_STRUCTURE_GT );
		}
		else
		{
			// This uses the full sets, so a required views file missing here is already reported
			// before the views-only pass below.
			List<String> missingFiles = calculateMissingFiles( referenceSet, comparisonSet );
			result = ( missingFiles.size() == 0 );
			prepareErrorMessageForMissingFiles( missingFiles );
		}

		if( result == true )
		{
			//find a view file missing from client package zip
			{
				List<String> missingFiles = new ArrayList<String>();
				for( String fileName : referenceSet )
				{
					//check for reference set - only if present it must be present in comparison set
					if( fileName.startsWith( ADDITIONAL_FILES_ALLOWED_FOR_FOLDER ) )
					{
						if( !comparisonSet.contains( fileName ) )
						{
							s_log.warn( "Missing required file " + fileName );
							missingFiles.add( fileName );
						}
					}
				}
				// Adds another message even when the list is empty, as in the comparison above.
				prepareErrorMessageForMissingFiles( missingFiles );
			}
		}
		return result;
	}

	private void prepareErrorMessageForMissingFiles( List<String> missingFiles )
	{
		//the folder structure in the uploaded zip is incorrect, scan for the missing files
		StringBuilder listOfFiles = new StringBuilder();

		{
			for( String entry : missingFiles )
			{
				// One file per line, filled into the message as its single argument.
				listOfFiles.append( entry ).append( "\n" );
			}
		}
		addErrorMessage( MessageAdministration.BRANDING_ERROR_FOLDER_STRUCTURE_LT.args( listOfFiles.toString() ) );
	}

	/**
	 * @return the inMemoryFolderStructure
	 */
	public Set<String> getInMemoryFolderStructure()
	{
		return inMemoryFolderStructure;
	}

	/**
	 * Returns the long list of missing files from source
	 * 
	 * @return
	 */
	private List<String> calculateMissingFiles( Set<String> referenceSet, Set<String> comparisonSet )
	{
		List<String> missingFiles = new ArrayList<String>();
		for( String entry : referenceSet )
		{
			if( !comparisonSet.contains( entry ) )
			{
				s_log.warn( "Missing required file " + entry );
				missingFiles.add( entry );
			}
		}
		return missingFiles;
	}

	/**
	 * Prints the entries in Set, usually for debugging purpose
	 * 
	 * @param input
	 * @return
	 */
	private String printEntries( Set<String> input )
	{
		Iterator<String> iterator = input.iterator();
		StringBuilder responseString = new StringBuilder();
		responseString.append( "[ " );
		while( iterator.hasNext() )
		{
			// Each item is followed by " , " and a newline, including the last.
			String item = iterator.next();
			responseString.append( item ).append( " , " ).append( "\n" );
		}
		responseString.append( " ]" );
		return responseString.toString();
	}

	/**
	 * @return the errorMessages
	 */
	public List<Message> getErrorMessages()
	{
		return errorMessages;
	}

	/**
	 * @param errorMessage the error message to add
	 */
	public void addErrorMessage( Message errorMessage )
	{
		errorMessages.add( errorMessage );
	}

	private String replacePathSeparator( String entryName )
	{
		entryName = entryName.replace( "\\", "/" );
		return entryName;
	}

	/**
	 * Adds the entry to the set if it is a file, skipping directories and the root branding folder entry
	 * 
	 * @param pathNames
	 * @param entryName
	 * @param isEntryDirectory
	 */
	private void addFileToList( Set<String> pathNames, String entryName, boolean isEntryDirectory )
	{
		if( isEntryDirectory )
		{
			//directories are skipped
		}
		else
		{
			// Root folder names are matched ignoring case; entries with those names that are not
			// flagged as directories are still skipped.
			if( ( entryName.equalsIgnoreCase( "branding_files/" ) ) )
			{
				//root folder entry is skipped
			}
			else if( ( entryName.equalsIgnoreCase( "branding_files" ) ) )
			{
				//root folder entry is skipped
			}
			else
				pathNames.add( entryName );
		}
	}

}
