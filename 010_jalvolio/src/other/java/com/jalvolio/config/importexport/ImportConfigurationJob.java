/*
 * Reads a file in the comma-separated format written by ExportConfigurationJob and loads its rows
 * into adf_configured_property, for groups and roles that exist here. execute turns the header
 * into an insert statement, then binds each data line field by field. Each row gets a new id from
 * ADF_CONFIGURED_PROPERTY_SEQ, and its group or role name is mapped to a local id through lazily
 * built name maps. Rows are sent in batches and committed; then the older rows of every group
 * touched are deleted, so the file's rows take their place. abort sets a flag that is checked
 * before each line.
 */
package com.jalvolio.config.importexport;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobData;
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
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Imports all configurable properties for Root groups and roles
 */

public class ImportConfigurationJob implements IJob {

	private static final Logger s_log = Logger.getLogger(ImportConfigurationJob.class.getName());

	/**
	 * Parameter name under which the job context holds the input file path.
	 */
	private static final String FILE = "FILE";

	private boolean _abortRequested = false;

	/**
	 * Name-to-id caches, filled on the first lookup and kept for the life of this job object. If
	 * two groups share a name, the one put last wins.
	 */
	private Map<String, Long> _groupIdsByName;
	private Map<String, Long> _roleIdsByName;

	@Override
	public Message getName() {
		return new Message("Import Configuration");
	}

	@Override
	public Message getDescription() {
		return new Message("Imports group/role configuration from a specified file.");
	}

	@Override
	public JobForm getForm() {
		return new JobForm();
	}

	@Override
	public JobParameter[] getParameters() {
		JobParameter[] parameters = new JobParameter[1];
		parameters[0] = new JobParameter(new Message(FILE), new Message("Input file"), 0, true);
		return parameters;
	}

	@Override
	public Serializable execute(JobContext context) throws JobException {
		File f = new File(context.getString(FILE));

		FileReader fr = null;
		BufferedReader br = null;

		String header = null;

		Connection con = PersistenceService.getInstance().getConnection();
		PreparedStatement stmt = null;

		// Sequence value drawn for the first data line, whether or not that line is inserted. The
		// final delete removes rows of the touched groups whose ids are below it.
		Long firstId = null;
		// Distinct ids of the groups and roles that received rows, in first-seen order.
		List<Long> groupIds = new ArrayList<Long>();
		
		try {
			fr = new FileReader(f);
			br = new BufferedReader(fr);

			header = br.readLine();

			StringBuffer values = new StringBuffer();
			StringBuffer columnNames = new StringBuffer();
			StringTokenizer tokenizer = new StringTokenizer(header, ",");

			int colIndex = 0;
			int groupRefIndex = -1;
			int groupNameIndex = -1;
			int blobIndex = -1;

			// The id and group id are not columns in the file; they are bound from the sequence
			// and from the name lookup, so they lead both lists.
			columnNames.append("CONFIGURED_PROPERTY_ID, GROUP_ID");
			values.append("?, ?");

			while (tokenizer.hasMoreTokens()) {
				String colName = tokenizer.nextToken();

				// GROUP_REF and GROUP_NAME only serve to find the group and are left out of the
				// insert. Every other header name becomes an insert column with a matching
				// placeholder.
				if (colName.equalsIgnoreCase("GROUP_REF")) {
					groupRefIndex = colIndex;
				} else if (colName.equalsIgnoreCase("GROUP_NAME")) {
					groupNameIndex = colIndex;
				} else {
					// Header names are pasted into the SQL text, so each must pass isColumnName.
					colName = colName.trim();
					if (!isColumnName(colName)) {
						throw new JobException(new Message("Invalid column name in header!"));
					}

					if (colName.equalsIgnoreCase("ADF_CONFIGURED_PROPERTY_DATA")) {
						blobIndex = colIndex;
					}

					if (columnNames.length() > 0) {
						columnNames.append(", ");
					}
					columnNames.append(colName);

					if (values.length() > 0) {
						values.append(", ");
					}
					values.append("?");
				}

				colIndex++;
			}

			// The header must start with GROUP_REF and then GROUP_NAME, as the export writes it.
			// The row loop needs the ref before the name to choose between roles and groups.
			if (groupRefIndex != 0) {
				throw new JobException(new Message("GROUP_REF must be the first column!"));
			}
			if (groupNameIndex != 1) {
				throw new JobException(new Message("GROUP_NAME must be the second column!"));
			}

			StringBuffer insert = new StringBuffer();
			insert.append("insert into adf_configured_property(");
			insert.append(columnNames.toString());
			insert.append(") values (");
			insert.append(values.toString());
			insert.append(")");

			stmt = con.prepareStatement(insert.toString());

			String line = br.readLine();
			int numRows = 0;

			SequenceManager seqMgr = SequenceManager.getInstance();

			while (line != null) {
				if (_abortRequested) {
					throw new JobException(new Message("Abort requested by user"));
				}
				// Blank lines are skipped before any sequence value is taken.
				if (line.length() == 0) {
					line = br.readLine();
					continue;
				}

				int pstmtIndex = 1;

				// Fields are cut at every comma, and the last one runs to the end of the line. For
				// R,G,x,,y the values are R, G, x, an empty string and y. The export's markers
				// keep commas out of field text.
				int startIndex = 0;
				int endIndex = line.indexOf(",");
				String value = line.substring(0, endIndex);

				// Each data line takes the next id, even if it is later skipped for an unknown
				// group.
				long id = seqMgr.getNextSequence("ADF_CONFIGURED_PROPERTY_SEQ");
				stmt.setLong(pstmtIndex, id);
				pstmtIndex++;

				colIndex = 0;

				boolean addBatch = true;

				if (firstId == null) {
					firstId = Long.valueOf(id);
				}

				String groupRef = null;

				while (value != null) {
					if (colIndex == groupRefIndex) {
						groupRef = value;
					} else if (colIndex == groupNameIndex) {
						if (groupRef == null) {
							throw new JobException(new Message("groupRef not set!"));
						}
						Long groupId = null;
						// A ref starting with Roles.Root is looked up in the role map; any other
						// ref is looked up as a group.
						if (groupRef.startsWith("Roles.Root")) {
							groupId = getRoleId(value);
						} else {
							groupId = getGroupId(value);
						}
						// An unknown name is logged and its line is left out of the batch. Binding
						// stops for that line, and the next line overwrites the parameters already
						// bound.
						if (groupId == null) {
							s_log.warn("Group/Role \"" + value + "\" not present in this environment!");
							addBatch = false;
							break;
						} else {
							if (!groupIds.contains(groupId)) {
								groupIds.add(groupId);
							}
							stmt.setLong(pstmtIndex, groupId.longValue());
							pstmtIndex++;
						}
					} else if (value.length() == 0) {
						stmt.setObject(pstmtIndex, null);
						pstmtIndex++;
					} else if (colIndex == blobIndex) {
						value = decode(value);
						byte[] bytes = Utility.serialize(value);

						ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
						stmt.setBinaryStream(pstmtIndex, bais, bytes.length);
						pstmtIndex++;
					} else {
						value = decode(value);
						stmt.setString(pstmtIndex, value);
						pstmtIndex++;
					}

					colIndex++;

					if (endIndex == -1) {
						value = null;
					} else {
						startIndex = endIndex + 1;
						endIndex = line.indexOf(",", startIndex);
						if (endIndex == -1) {
							value = line.substring(startIndex);
						} else {
							value = line.substring(startIndex, endIndex);
						}
					}
				}

				// Batches are sent every 100 accepted lines; the remainder is sent after the loop.
				if (addBatch) {
					stmt.addBatch();
					numRows++;

					if (numRows > 0) {
						if ((numRows % 100) == 0) {
							stmt.executeBatch();

							s_log.debug("Processed " + numRows + " rows");
						}
					}
				}

				line = br.readLine();
			}

			// The inserted rows are committed before the old rows are deleted.
			stmt.executeBatch();
			con.commit();

			// Deletes the touched groups' rows with ids below firstId, which drops the earlier
			// rows as long as the sequence hands out ids larger than the existing ones. The Long
			// ids are written straight into the SQL. Groups with no line in the file keep their
			// rows.
			if (!groupIds.isEmpty()) {
				if (firstId != null) {
					StringBuffer sql = new StringBuffer();
					sql.append("delete from adf_configured_property where group_id in (");
					int numGroupIds = groupIds.size();
					for (int i = 0; i < numGroupIds; i++) {
						if (i > 0) {
							sql.append(", ");
						}
						sql.append(groupIds.get(i));
					}
					sql.append(") and configured_property_id < " + firstId.longValue());

					JDBCUtil.executeUpdate(sql.toString(), con);
				}
			}
		} catch (SQLException e) {
			throw new JobException(e);
		} catch (IOException e) {
			throw new JobException(e);
		} finally {
			// The statement and reader are closed whatever happened. Closing the BufferedReader
			// also closes the FileReader it wraps, so the FileReader is closed directly only when
			// the wrapping never took place.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
			try {
				if (br != null) {
					br.close();
				} else if (fr != null) {
					fr.close();
				}
			} catch (IOException e) {
			}
		}

		return null;
	}

	/**
	 * Turns the export's markers back into their characters. These markers let a value carry
	 * characters that would otherwise break the comma-and-line format. For example, "a&comma;b" is
	 * stored as "a,b".
	 */
	private static String decode(String value) {
		value = StringUtil.replace(value, "&comma;", ",");
		value = StringUtil.replace(value, "&quot;", "\"");
		value = StringUtil.replace(value, "&apos;", "'");
		return StringUtil.replace(value, "&newline;", "\n");
	}

	/**
	 * Accepts only non-empty ASCII letters, digits and underscores that do not start with a digit.
	 * For example, prop_name passes, while 1x and p.ref fail. This limits the header text that is
	 * pasted into the insert SQL to plain names.
	 */
	private static boolean isColumnName(String name) {
		if (name.length() == 0 || Character.isDigit(name.charAt(0))) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_')) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the map from GroupManager on the first call only; later calls read the cache, so
	 * groups added while the job runs are not seen.
	 */
	private Long getGroupId(String name) {
		if (_groupIdsByName == null) {
			_groupIdsByName = new HashMap<String, Long>();

			for (Group group : GroupManager.getInstance().getGroups()) {
				_groupIdsByName.put(group.getName(), group.getId());
			}
		}

		return _groupIdsByName.get(name);
	}

	/**
	 * The same lazy cache as getGroupId, built from the roles.
	 */
	private Long getRoleId(String name) {
		if (_roleIdsByName == null) {
			_roleIdsByName = new HashMap<String, Long>();

			for (Role role : GroupManager.getInstance().getRoles()) {
				_roleIdsByName.put(role.getName(), role.getId());
			}
		}

		return _roleIdsByName.get(name);
	}

	@Override
	public void abort() {
		// Only sets the flag; execute throws before the next line, ahead of the commit and delete
		// steps.
		_abortRequested = true;
	}

	@Override
	public boolean isAbortable() {
		return true;
	}

	@Override
	public int getPercentComplete() {
		// No progress percentage is computed, so -1 is returned throughout.
		return -1;
	}

	@Override
	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
		// A restart reuses the stored parameters, so it reads the same file.
		return ((JobData) previouslyExecutedJob.getJobData()).getParameters();
	}

	@Override
	public JobOutputParameter[] getOutputParameters() {
		return new JobOutputParameter[0];
	}

	@Override
	public boolean notifySubscribers() {
		return true;
	}

}
