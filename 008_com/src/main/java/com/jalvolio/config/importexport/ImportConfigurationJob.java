package com.jalvolio.config.importexport;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.Utility;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Job for importing configuration data into the system.
 */
public class ImportConfigurationJob implements IJob
{
	/** Log. */
	private static final Logger s_log = Logger.getLogger(ImportConfigurationJob.class.getName());

	/** FILE. */
	private static final String FILE = "FILE";

	/** aborted? */
	private boolean _abortRequested = false;

	/** Group IDs by name. */
	private Map<String, Long> _groupIdsByName;

	/** Role IDs by name. */
	private Map<String, Long> _roleIdsByName;

	/**
	 * Constructor.
	 */
	public ImportConfigurationJob()
	{
	}

	/**
	 * Returns the name of this job.
	 *
	 * @return {@link Message}.
	 */
	public Message getName()
	{
		return new Message ("Import Configuration");
	}

	/**
	 * Returns a description of this job.
	 *
	 * @return {@link Message}.
	 */
	public Message getDescription()
	{
		return new Message ("Imports group/role configuration from a specified file.");
	}

	/**
	 * Gets the form for this job.
	 *
	 * @return {@link JobForm}
	 */
	public JobForm getForm()
	{
		return new JobForm();
	}

	/**
	 * Returns the list of parameters for this job.
	 *
	 * @return array of {@link JobParameter}s.
	 */
	public JobParameter[] getParameters()
	{
		JobParameter[] parameters = new JobParameter[1];
		parameters[0] = new JobParameter(new Message(FILE), new Message("Input file"), JobParameter.STRING, true);
		return parameters;
	}

	/**
	 * Executes the job.
	 *
     * @param context a {@link JobContext}.
	 */
	public Serializable execute(JobContext context) throws JobException
	{
		// The file's first line is the header; each later non-empty line becomes one row in
		// adf_configured_property. Values are split on every comma with no quoting, so a comma
		// inside a value must be written as &comma;.
		File f = new File(context.getString(FILE));
		FileReader fr = null;
		BufferedReader br = null;
		String header = null;
		Connection con = PersistenceService.getInstance().getConnection();
		PreparedStatement stmt = null;
		Long firstId = null;
		List<Long> groupIds = new ArrayList<Long>();

		try
		{
			// Check the upload file's header.
			fr = new FileReader(f);
			br = new BufferedReader(fr);
			header = br.readLine();

			StringBuffer values = new StringBuffer();
			StringBuffer columnNames = new StringBuffer();

			// Parse the file header
			StringTokenizer tokenizer = new StringTokenizer(header, ",");
			int colIndex = 0;
			int groupRefIndex = -1;
			int groupNameIndex = -1;
			int blobIndex = -1;
			// Read once from the table's metadata, upper-cased, so that header names are checked
			// case-insensitively before they are spliced into the insert statement.
			Set<String> tableColumns = getTableColumnNames(con);

			// The id and group id are always bound first, as parameters 1 and 2, so data columns
			// start at parameter 3 in header order.
			columnNames.append("CONFIGURED_PROPERTY_ID, GROUP_ID");
			values.append("?, ?");

			while (tokenizer.hasMoreTokens())
			{
				String colName = tokenizer.nextToken();

				if (colName.equalsIgnoreCase("GROUP_REF"))
					groupRefIndex = colIndex;
				else if (colName.equalsIgnoreCase("GROUP_NAME"))
					groupNameIndex = colIndex;
				else
				{
					// GROUP_REF and GROUP_NAME are not table columns and never reach this check;
					// every other header name must match a real column or the job stops before any
					// row is read.
					if (!tableColumns.contains(colName.trim().toUpperCase(Locale.ENGLISH)))
						throw new JobException(new Message ("Unknown column: " + colName));

					if (colName.equalsIgnoreCase("ADF_CONFIGURED_PROPERTY_DATA"))
						blobIndex = colIndex;

					if (columnNames.length() > 0)
						columnNames.append(", ");

					columnNames.append(colName);

					if (values.length() > 0)
						values.append(", ");

					values.append("?");						
				}

				++colIndex;
			}

			int numParams = colIndex;

            // Validate header - the first two colums must the Group_Ref and Group_Name, and in that order
			if (groupRefIndex != 0)
				throw new JobException(new Message ("GROUP_REF must be the first column!"));

			if (groupNameIndex != 1)
				throw new JobException(new Message ("GROUP_NAME must be the second column!"));

			StringBuffer insert = new StringBuffer();

			insert.append("insert into adf_configured_property(");
			insert.append(columnNames.toString());
			insert.append(") values (");
			insert.append(values.toString());
			insert.append(")");

			stmt = con.prepareStatement(insert.toString());

			// Read the data
			String line = br.readLine();

			int numRows = 0;
			SequenceManager seqMgr = SequenceManager.getInstance();

			// Each row takes a fresh sequence id even when the row is skipped later, so ids can
			// have gaps. The first id drawn marks where this import's rows begin for the delete
			// below.
			while (line != null)
			{
				if (_abortRequested)
					throw new JobException(Message.STOP_REQUESTED_BY_USER);

				if (line.length() == 0)
				{
					line = br.readLine();
					continue;
				}
				int pstmtIndex = 1;
				int startIndex = 0;
				// A non-empty line with no comma makes indexOf return -1, and substring then
				// throws StringIndexOutOfBoundsException, which none of the catch blocks handle.
				int endIndex = line.indexOf(",");
				String value = line.substring(0, endIndex);
				long id = seqMgr.getNextSequence("ADF_CONFIGURED_PROPERTY_SEQ");
				stmt.setLong(pstmtIndex, id);
				++pstmtIndex;
				colIndex = 0;
				boolean addBatch = true;

				if (firstId == null)
					firstId = id;

				String groupRef = null;

				while (value != null)
				{
					if (colIndex == groupRefIndex)
					{
						groupRef = value;
					}
					else if (colIndex == groupNameIndex)
					{
						if (groupRef == null)
							throw new JobException(new Message ("groupRef not set!"));

						Long groupId = null;

						// A ref starting with "Roles.Root" is looked up by role name; every other
						// ref is looked up by group name.
						if (groupRef.startsWith("Roles.Root"))
							groupId = getRoleId(value);
						else
							groupId = getGroupId(value);

						if (groupId == null)
						{
							// An unknown group or role skips only this row. The parameters already
							// bound for it are overwritten by the next row's values.
							s_log.warn("Group/Role \"" + value + "\" not present in this environment!");
							addBatch = false;
							break;
						}

						if (!groupIds.contains(groupId))
							groupIds.add(groupId);

						stmt.setLong(pstmtIndex, groupId);
						++pstmtIndex;
					}
					else if (value.length() == 0)
					{
						stmt.setObject(pstmtIndex, null);
						++pstmtIndex;
					}
					else if (colIndex == blobIndex)
					{
						value = decode(value);
						byte[] bytes = Utility.serialize(value);
						ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
						stmt.setBinaryStream(pstmtIndex, bais, bytes.length);
						++pstmtIndex;						
					}
					else
					{
						value = decode(value);

						stmt.setString(pstmtIndex, value);
						++pstmtIndex;
					}

					++colIndex;

					if (endIndex == -1)
					{
						value = null;
						continue;
					}

					startIndex = endIndex + 1;
					endIndex = line.indexOf(",", startIndex);

					if (endIndex == -1)
						value = line.substring(startIndex);
					else
						value = line.substring(startIndex, endIndex);
				}

				while (addBatch && pstmtIndex <= numParams)
				{
					stmt.setObject(pstmtIndex, null);
					++pstmtIndex;
				}

				if (addBatch)
				{		
					stmt.addBatch();
					++numRows;

					// Rows are flushed every 100 added rows, and the rest after the loop. Skipped
					// rows do not count toward the 100.
					if (numRows > 0 && numRows % 100 == 0)
					{
						stmt.executeBatch();
						s_log.debug("Processed " + numRows + " rows");
					}
				}

				line = br.readLine();
			}

			stmt.executeBatch();
			// The new rows are committed before the old ones are deleted, so a failure during the
			// delete still leaves both old and new settings in place.
			con.commit();

			// Now go back and remove the previous versions of the users' settings
			if (!groupIds.isEmpty() && firstId != null)
			{
				StringBuffer sql = new StringBuffer();
				sql.append("delete from adf_configured_property where group_id in (");
				int numGroupIds = groupIds.size();

				for (int i = 0; i < numGroupIds; ++i)
				{
				   if (i > 0)
				   	sql.append(", ");

			      sql.append(groupIds.get(i));
				}
				sql.append(") and configured_property_id < " + firstId);
				JDBCUtil.executeUpdate(sql.toString(), con);
				con.commit();
			}
		}
		catch (SQLException e)
		{
			throw new JobException(e);
		}
		catch (IOException e)
		{
			throw new JobException(e);
		}
		finally
		{
			if (stmt != null)
			{
				try {stmt.close();} catch (SQLException e) {}
			}

			if (br != null)
			{
				try {br.close();} catch (IOException e) {}
			}

			// The connection is the persistence service's own, so it is not closed here; rows left
			// uncommitted by a failure are rolled back rather than committed when the job ends.
			try {con.rollback();} catch (SQLException e) {}
		}

		return null;
	}

	/**
	 * Runs a query that returns no rows, just to read the table's column names from the result
	 * metadata.
	 */
	private static Set<String> getTableColumnNames(Connection con) throws SQLException
	{
		Set<String> names = new HashSet<String>();
		Statement query = con.createStatement();
		try
		{
			ResultSet rs = query.executeQuery("select * from adf_configured_property where 1 = 0");
			ResultSetMetaData metaData = rs.getMetaData();
			for (int i = 1; i <= metaData.getColumnCount(); ++i)
				names.add(metaData.getColumnName(i).toUpperCase(Locale.ENGLISH));
		}
		finally
		{
			query.close();
		}
		return names;
	}

	/**
	 * Group names are loaded once per job instance and cached. Groups created during the run will
	 * not be found, and a duplicate name keeps the last id loaded.
	 */
	private Long getGroupId(String name)
	{
		if (_groupIdsByName == null)
		{
			_groupIdsByName = new HashMap<String, Long>();
			GroupManager groupManager = GroupManager.getInstance();
			for (Group group : groupManager.getGroups())
				_groupIdsByName.put(group.getName(), group.getId());
		}

		return _groupIdsByName.get(name);
	}

	private Long getRoleId(String name)
	{
		if (_roleIdsByName == null)
		{
			_roleIdsByName = new HashMap<String, Long>();
			GroupManager groupManager = GroupManager.getInstance();
			for (Role role : groupManager.getRoles())
				_roleIdsByName.put(role.getName(), role.getId());
		}

		return _roleIdsByName.get(name);
	}

	/**
	 * Aborts an in-progress job.
	 */
	public void abort()
	{
		_abortRequested = true;
	}

	/**
	 * Returns the parameters to use if re-executing a previously executed job.  This method will get
	 * called when a job is restarted after failing to complete successfully. 
	 *
	 * @param previouslyExecutedJob the {@link Job} that this new job instance is being created from.  This will
	 * be the instance of the Job that was run that needs to be re-run.
	 *
	 * @return {@link JobParameters} the parameters to use for this instance of this job.
	 *
	 * @throws RMException if the parameters cannot be determined.
	 */
	@SuppressWarnings("unchecked")
	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException
	{
		return previouslyExecutedJob.getJobData().getParameters();
	}

	/**
	 * Gets the parameter meta-data object for the parameters that this job outputs. 
	 *
	 * @return array of {@link JobOutputParameter}s.
	 */
	public JobOutputParameter[] getOutputParameters()
	{
		return new JobOutputParameter[0];
	}

	/**
	 * Gets the percent completion of this job. Possible values range from 0 to 100. Any value outside this range
	 * implicitly indicates that this job does not support reporting percent completion.
	 *
	 * @return percent complete.
	 */
	public int getPercentComplete()
	{
		// -1 is outside 0 to 100, which signals that this job does not report percent completion.
		return -1;
	}

	/**
	 * Determines if this job can be aborted.  
	 *
	 * @return true if this job can be aborted.
	 */
	public boolean isAbortable()
	{
		return false;
	}

	/**
	 * Determines if the JobManager should notify subscribers to the {@link Job} that this {@link IJob} creates of
	 * that job's state changes. 
	 *
	 * @return true if the JobManager should notify subscribers. 
	 */
	public boolean notifySubscribers()
	{
		return true;
	}

	/**
	 * Turns the export's markers back into their characters. These markers let a value carry
	 * characters that would otherwise break the comma-and-line format. For example, "a&comma;b" is
	 * stored as "a,b".
	 */
	private static String decode(String value)
	{
		value = StringUtil.replace(value, "&comma;", ",");
		value = StringUtil.replace(value, "&quot;", "\"");
		value = StringUtil.replace(value, "&apos;", "'");
		return StringUtil.replace(value, "&newline;", "\n");
	}
}
