package com.jalvolio.version.handler;

import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.version.UpgradeTask;
import com.jalvolio.version.install.handler.SeedDataReader;

import java.io.IOException;

/**
 * <p>
 * The <code>PopulateSeedDataTask</code> class will populate the seed data into the database based on an xml file passed in. <br>
 * </p>
 * use this class in a handler to add a new seed data element; the seed data is read from the file instead of
 * being coded in java.
 * 
 */
public class PopulateSeedDataTask implements UpgradeTask
{

	/* ************************************************************************
	 * Static and Instance Variable Declarations
	 * ************************************************************************
	 */

	/**
	 * seedDataPath to retrieve data and convert to sql when executed. The Resource Path is responsible to find a
	 * resource in a variety of locations based on its runtime environment.
	 */
	private ResourcePath _seedDataPath = null;

	/**
	 * if true, upon failure to insert, considers this an update and updates the existing row. if false, takes no action
	 */
	private boolean _updateExistingRows = false;

	/* ************************************************************************
	 * Constructors
	 * ************************************************************************
	 */

	/**
	 * Takes the path to look for the defined seed data and will not update existing rows.
	 */
	public PopulateSeedDataTask(ResourcePath pSeedDataPath)
	{
		// By default, existing rows are left unchanged when their insert fails.
		this(pSeedDataPath, false);
	}

	/**
	 * Allow developers to pass in whether to update existing rows or not.
	 * 
	 * @param pSeedDataPath data for constructing seed data (xml file path)
	 * @param pUpdateExistingRows if true, upon failure to insert, considers this an update and updates the existing row. if false, takes no action
	 */
	public PopulateSeedDataTask(ResourcePath pSeedDataPath, boolean pUpdateExistingRows)
	{
		_seedDataPath = pSeedDataPath;
		_updateExistingRows = pUpdateExistingRows;
	}

	/* ************************************************************************
	 * Business Methods
	 * ************************************************************************
	 */

	/**
	 * Executes the seed data logic to import the data from the xml files defined.
	 */
	public void doTask() throws TaskException
	{
		SeedDataReader reader = new SeedDataReader();

		try
		{
			// The flag is passed straight to the reader, which decides between updating or
			// skipping rows that already exist.
			reader.read(_seedDataPath.toString(), _updateExistingRows);
		}
		catch(InvalidXMLException e)
		{
			// Both XML and I/O failures are wrapped so that callers deal with a single
			// TaskException type.
			throw new TaskException(e);
		}
		catch(IOException e)
		{
			throw new TaskException(e);
		}
	}

	/**
	 * Describes the task that will be performed.
	 * 
	 * @return Description of the task.
	 */
	public String getDescription()
	{
		return "Populates seed data from the a seed data file";
	}

}
