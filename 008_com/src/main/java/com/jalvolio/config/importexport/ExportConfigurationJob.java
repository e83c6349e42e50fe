/*
 * Writes configured-property rows, joined to their groups, into a comma-separated text file named
 * by the FILE parameter. execute runs one query, writes a header of column names, then one line
 * per row. Date and time columns are formatted as year-month-day hour:minute:second, and binary
 * columns are deserialized with their toString written. Commas, quotes, apostrophes and newlines
 * are escaped as named entities. abort sets a flag that is checked before each row and stops the
 * export with a JobException. The job returns -1 as its progress and has no output parameters, and
 * a restart reuses the previous run's parameters.
 */
package com.jalvolio.config.importexport;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;

public class ExportConfigurationJob implements IJob
{
	private static final Logger	s_log	= Logger.getLogger(ExportConfigurationJob.class.getName());

	/**
	 * Name of the single job parameter, used both to declare it and to read the output path from
	 * the context.
	 */
	private static final String	FILE	= "FILE";

	/**
	 * Instance data
	 */
	private boolean	_abortRequested	= false;

	@Override
	public Message getName()
	{
		return new Message("Export Configuration");
	}

	@Override
	public Message getDescription()
	{
		return new Message("Exports group/role configuration to the specified file.");
	}

	@Override
	public JobForm getForm()
	{
		return new JobForm();
	}

	@Override
	public JobParameter[] getParameters()
	{
		JobParameter[] parameters = new JobParameter[1];
		parameters[0] = new JobParameter(new Message(FILE), new Message("Output file"), JobParameter.STRING, true);
		return parameters;
	}

	@Override
	public Serializable execute(JobContext context) throws JobException
	{
		// Only rows whose group ref contains .Root and whose group record_state is 0 are read. The
		// ordering by group, component type, ref, action and property name keeps each group's
		// entries together in the file.
		String sql = "select g.ref as group_ref, g.name as group_name, p.component_type, p.ref, p.action, p.prop_name, p.base_value, p.adf_configured_property_data, p.current_value from adf_configured_property p left join adf_group g on p.group_id = g.group_id where g.ref like '%.Root%' and g.record_state = 0 order by g.ref, g.name, p.component_type, p.ref, p.action, p.prop_name";
		File f = new File(context.getString(FILE));
		// Any existing file is deleted first, so each run replaces the previous output.
		if (f.exists())
		{
			f.delete();
		}

		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			// The file is opened before the query runs, so a bad path fails with
			// FileNotFoundException before any database work.
			PrintWriter pw = new PrintWriter(f);
			BufferedWriter bw = new BufferedWriter(pw);
			
			Connection con = PersistenceService.getInstance().getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			int numColumns = rsmd.getColumnCount();
			for (int i = 1; i <= numColumns; i++)
			{
				if (i > 1)
				{
					bw.write(",");
				}
				String columnName = rsmd.getColumnName(i);
				// On DB2 the column label is written instead of the name, so the header carries
				// the SQL aliases such as group_ref.
				if (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
				{
					columnName = rsmd.getColumnLabel(i);
				}
				bw.write(columnName);
			}
			
			// Column kinds are classified once, indexed from zero while JDBC columns count from
			// one, so the row loop does not read the metadata again.
			boolean[] dateIndexes = new boolean[numColumns];
			boolean[] blobIndexes = new boolean[numColumns];
			for (int i = 1; i <= numColumns; i++)
			{
				switch (rsmd.getColumnType(i))
				{
					case java.sql.Types.DATE:
					case java.sql.Types.TIME:
					case java.sql.Types.TIMESTAMP:
						dateIndexes[i - 1] = true;
						break;
					default:
						dateIndexes[i - 1] = false;
						break;
				}
				switch (rsmd.getColumnType(i))
				{
					case java.sql.Types.LONGVARBINARY:
					case java.sql.Types.VARBINARY:
					case java.sql.Types.BINARY:
					case java.sql.Types.BLOB:
						blobIndexes[i - 1] = true;
						break;
					default:
						blobIndexes[i - 1] = false;
						break;
				}
			}
			// One Calendar is reused for every date value.
			Calendar cal = Calendar.getInstance();
			int numRows = 0;
			while (rs.next())
			{
				if (_abortRequested)
				{
					throw new JobException(Message.STOP_REQUESTED_BY_USER);
				}
				// Each row begins with a newline, so the header line needs no terminator and the
				// file does not end with one.
				StringBuffer line = new StringBuffer();
				line.append("\n");
				for (int i = 1; i <= numColumns; i++)
				{
					if (i > 1)
					{
						line.append(",");
					}
					String value = null;
					if (dateIndexes[i - 1])
					{
						Date date = rs.getTimestamp(i);
						if (date != null)
						{
							cal.setTime(date);
							StringBuffer sb = new StringBuffer();
							sb.append(cal.get(Calendar.YEAR));
							sb.append("-");
							// Calendar months count from zero, so one is added, and each field
							// below ten gets a leading zero. Example: month index 2 is written as
							// 03, and hour 9 as 09.
							int month = cal.get(Calendar.MONTH) + 1;
							if (month < 10)
							{
								sb.append("0");
							}
							sb.append(month);
							sb.append("-");
							int day = cal.get(Calendar.DAY_OF_MONTH);
							if (day < 10)
							{
								sb.append("0");
							}
							sb.append(day);
							sb.append(" ");
							int hour = cal.get(Calendar.HOUR_OF_DAY);
							if (hour < 10)
							{
								sb.append("0");
							}
							sb.append(hour);
							sb.append(":");
							int min = cal.get(Calendar.MINUTE);
							if (min < 10)
							{
								sb.append("0");
							}
							sb.append(min);
							sb.append(":");
							int sec = cal.get(Calendar.SECOND);
							if (sec < 10)
							{
								sb.append("0");
							}
							sb.append(sec);
							
							value = sb.toString();
						}
					}
					else if (blobIndexes[i-1])
					{
						InputStream is = rs.getBinaryStream(i);
						if (is != null)
						{
							// A binary column is read as a Java-serialized object and its toString
							// is written. A stream that is not serialized data raises an
							// IOException, and an unknown class raises ClassNotFoundException,
							// either of which fails the job.
							ObjectInputStream ois = new ObjectInputStream(is);
							Object o = ois.readObject();
							if (o != null)
							{
								value = o.toString();
							}
						}
					}
					else
					{
						value = rs.getString(i);
					}
					// A null column becomes an empty field.
					if (value == null)
					{
						value = "";
					}
					else
					{
						// These replacements keep each row on one line and stop values from adding
						// extra fields. Example: a,b is written as a&comma;b.
						if (value.indexOf(",") != -1)
						{
							value = StringUtil.replace(value, ",", "&comma;"); 
						}
						if (value.indexOf("\"") != -1)
						{
							value = StringUtil.replace(value, "\"", "&quot;"); 
						}
						if (value.indexOf("'") != -1)
						{
							value = StringUtil.replace(value, "'", "&apos;"); 
						}
						if (value.indexOf("\n") != -1)
						{
							value = StringUtil.replace(value, "\n", "&newline;");
						}
					}
					line.append(value);
				}
				bw.write(line.toString());
				numRows++;
				// Progress is logged at debug level every 1000 rows.
				if (numRows%1000 == 0)
				{
					s_log.debug(numRows + " processed");
				}
			}
			// The writers are flushed and closed on this path, and the method returns no result.
			bw.flush();
			bw.close();
			pw.close();
			return null;
		}
		catch (FileNotFoundException e)
		{
			throw new JobException(e);
		}
		catch (IOException e)
		{
			throw new JobException(e);
		}
		catch (SQLException e)
		{
			throw new JobException(e);
		}
		catch (ClassNotFoundException e)
		{
			throw new JobException(e);
		}
		finally
		{
			// The result set and statement are closed whatever happens, and failures while closing
			// are ignored.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e)
				{
					// ignore
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException e)
				{
					// ignore
				}
			}
		}
	}

	@Override
	public void abort()
	{
		_abortRequested = true;
	}

	@Override
	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException
	{
		// A restart reruns with exactly the previous job's parameters, so it writes to the same
		// file.
		return previouslyExecutedJob.getJobData().getParameters();
	}

	@Override
	public JobOutputParameter[] getOutputParameters()
	{
		return new JobOutputParameter[0];
	}

	@Override
	public int getPercentComplete()
	{
		// No percentage is computed, and -1 is returned whatever the progress.
		return -1;
	}

	@Override
	public boolean isAbortable()
	{
		return false;
	}

	@Override
	public boolean notifySubscribers()
	{
		return true;
	}
}
