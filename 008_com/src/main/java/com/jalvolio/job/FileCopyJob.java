/*
 * Copies files matching comma-separated wildcard patterns from one configured site to another and
 * can PGP-encrypt each source before copying or decrypt each copy afterwards. The scheduler calls
 * execute with a JobContext; execute resolves both sites, copies each match, and writes tracking
 * comments through recordTrackingStart, recordTrackingEnd and recordTrackingFileDeleted. When the
 * target is a published home site, recordTrackingEnd also inserts or updates a PUBLISHED_FILE row
 * and, for downloads from home, links INVOICE_FILE rows to it. The job-level flags _abortRequested
 * and _notifySubscribers are shared between execute and the IJob callbacks that read or set them.
 */
package com.jalvolio.job;

import com.jalvolio.app.admin.filecopy.FileCopyJobForm;
import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.job.SiteChoices;
import com.jalvolio.app.util.PGPUtil;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileOutputStreamFactory;
import com.jalvolio.file.TransferMode;
import com.jalvolio.file.WildcardFilenameFilter;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.Site;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.Utility;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class FileCopyJob implements IJob
{
	private static final Logger s_log = Logger.getLogger(FileCopyJob.class.getName());

	/**
	 * Set by abort(); execute checks it before and after each file and stops with a JobException,
	 * so an abort takes effect between files, not during a copy.
	 */
	private boolean _abortRequested = false;
	/**
	 * Stays false unless a run copies at least one file; a run that finds nothing returns early
	 * and leaves subscribers unnotified.
	 */
	private boolean _notifySubscribers = false;

	public FileCopyJob()
	{
		super();
	}

	public Message getDescription()
	{
		return MessageJob.FILE_COPY_JOB_DESCRIPTION;
	}

	public Message getName()
	{
		return MessageJob.FILE_COPY_JOB_NAME;
	}

	/**
	 * The job form shows these fourteen definitions; execute reads values by message key, not by
	 * array index, so reordering here does not change execution. The form defaults the transfer
	 * mode to binary, while execute falls back to auto when the value is empty.
	 */
	public JobParameter[] getParameters()
	{
		JobParameter[] parameters = new JobParameter[14];
		parameters[0] = new JobParameter(MessageJob.FROM_SITE, MessageJob.FROM_SITE_DESCRIPTION, JobParameter.STRING, true);
		parameters[0].setChoices(new SiteChoices());
		parameters[1] = new JobParameter(MessageJob.FROM_DIR, MessageJob.DIRECTORY_FROM_WHICH_FILE_SHOULD_BE_COPIED, JobParameter.STRING, false);
		parameters[2] = new JobParameter(MessageJob.FROM_FILES, MessageJob.FROM_FILES_DESCRIPTION, JobParameter.STRING, true);
		parameters[3] = new JobParameter(MessageJob.TRANSFER_MODE, MessageJob.TRANSFER_MODE_DESCRIPTION, JobParameter.STRING, true);
		parameters[3].addChoice(new JobParameterChoice("ascii", new Message("Ascii")));
		parameters[3].addChoice(new JobParameterChoice("auto", new Message("Auto")));
		parameters[3].addChoice(new JobParameterChoice("binary", new Message("Binary")));
		parameters[3].setDefault("binary");
		parameters[4] = new JobParameter(MessageJob.TO_SITE, MessageJob.TO_SITE_DESCRIPTION, JobParameter.STRING, true);
		parameters[4].setChoices(new SiteChoices());
		parameters[5] = new JobParameter(MessageJob.TO_DIR, MessageJob.DIRECTORY_TO_WHICH_FILE_SHOULD_BE_COPIED, JobParameter.STRING, true);
		parameters[6] = new JobParameter(MessageJob.TO_FILES, MessageJob.NAME_OF_FILE_AFTER_COPYING, JobParameter.STRING, false);
		parameters[7] = new JobParameter(MessageJob.DELETE_FROM_FILES, MessageJob.DELETE_FROM_FILES_AFTER_COPYING, JobParameter.BOOLEAN, true);
		parameters[8] = new JobParameter(MessageJob.IS_PGP_ENCRYPTION_DECRYPTION_REQUIRED, MessageJob.DO_YOU_WANT_PGP_ENCRYPT_DECRYPT, JobParameter.BOOLEAN,
				false);
		parameters[9] = new JobParameter(MessageJob.DECRYPT_ENCRYPT, MessageJob.DECRYPT_ENCRYPT, JobParameter.STRING, false);
		parameters[9].addChoice(new JobParameterChoice(MessageJob.PGP_DECRYPT.toString(), MessageJob.PGP_DECRYPT));
		parameters[9].addChoice(new JobParameterChoice(MessageJob.PGP_ENCRYPT.toString(), MessageJob.PGP_ENCRYPT));
		parameters[10] = new JobParameter(MessageJob.PGP_PASSWORD, MessageJob.PGP_PASSWORD, JobParameter.PASSWORD, false);
		parameters[11] = new JobParameter(MessageJob.PGPPASSPHRASE, MessageJob.PGPPASSPHRASE, JobParameter.PASSWORD, false);
		parameters[12] = new JobParameter(MessageJob.ADD_EXTENSION, MessageJob.ADD_EXTENSION_TO_FILE_AFTER_DECRYPTION, JobParameter.STRING, false);
		parameters[13] = new JobParameter(MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS, MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS, JobParameter.STRING, false);
		return parameters;
	}

	public int getPercentComplete()
	{
		// Minus one reports that progress is not measured.
		return -1;
	}

	public boolean isAbortable()
	{
		return false;
	}

	public boolean notifySubscribers()
	{
		return _notifySubscribers;
	}

	public boolean shouldSaveAfterCompletion()
	{
		return true;
	}

	public void abort()
	{
		_abortRequested = true;
	}

	/**
	 * Validates parameters, opens both site connections, then walks each pattern's matches in
	 * order, copying and optionally encrypting, decrypting and deleting each one. The returned
	 * report names every copied file; the file count is also stored in the context under
	 * NUM_FILES_COPIED.
	 */
	public Serializable execute(JobContext context) throws JobException
	{
		String fromSiteName = Utility.cleanString(context.get(MessageJob.FROM_SITE));
		String fromDirName = Utility.cleanString(context.get(MessageJob.FROM_DIR));
		String fromFiles = Utility.cleanString(context.get(MessageJob.FROM_FILES));
		String transferMode = Utility.cleanString(context.get(MessageJob.TRANSFER_MODE));
		String toSiteName = Utility.cleanString(context.get(MessageJob.TO_SITE));
		String toDirName = Utility.cleanString(context.get(MessageJob.TO_DIR));
		boolean isDeleteAfterTransfering = context.getBoolean(MessageJob.DELETE_FROM_FILES.getUnTranslatedText());
		String pgpDecryptOrEncrypt = Utility.cleanString(context.get(MessageJob.DECRYPT_ENCRYPT));
		String pgpPassword = Utility.cleanString(context.get(MessageJob.PGP_PASSWORD));
		String pgpPassPhrase = Utility.cleanString(context.get(MessageJob.PGPPASSPHRASE));
		String extensionAfterDecryption = Utility.cleanString(context.get(MessageJob.ADD_EXTENSION));
		String pgpEncryptOrDecryptOptions = Utility.cleanString(context.get(MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS));
		String pgpEncryptDecryptRequiredControl = Utility.cleanString(context.get(MessageJob.IS_PGP_ENCRYPTION_DECRYPTION_REQUIRED));
		boolean isPGPEncryptDecryptRequired = false;
		// Any non-empty value other than "false" (case-insensitive) turns PGP on, so "yes" or "1"
		// both enable it.
		if (pgpEncryptDecryptRequiredControl != null && !pgpEncryptDecryptRequiredControl.isEmpty()
				&& !pgpEncryptDecryptRequiredControl.equalsIgnoreCase(Boolean.FALSE.toString()))
			isPGPEncryptDecryptRequired = true;
		else
			isPGPEncryptDecryptRequired = false;
		// The account id scopes the site lookup in getSite, so it is checked before either site is
		// resolved.
		String aaId = context.getApplicationAccountId();
		if (aaId == null)
		{
			throw new JobException(new Message("Missing application account parameter!"));
		}
		String auId = context.getJob().getCreatedBy().getId();

		if (fromSiteName == null || fromSiteName.length() == 0)
		{
			throw new JobException(MessageJob.MISSING_PARAMETER.args(MessageJob.FROM_SITE));
		}
		// A blank source directory becomes null so the source connection's root is used; a
		// non-blank one may carry @today tokens.
		if (fromDirName != null && fromDirName.trim().length() > 0)
		{
			fromDirName = resolveRuntimeParameters(fromDirName);
		}
		else
		{
			fromDirName = null;
		}

		if (fromFiles == null || fromFiles.length() == 0)
		{
			throw new JobException(MessageJob.MISSING_PARAMETER.args(MessageJob.FROM_FILES));
		}

		TransferMode mode = TransferMode.AUTO;
		// An empty mode becomes auto, and any text other than ascii or binary also leaves mode at
		// AUTO.
		if (transferMode == null || transferMode.length() == 0)
		{
			transferMode = "auto";
		}
		if (transferMode.equalsIgnoreCase("ascii"))
		{
			mode = TransferMode.ASCII;
		}
		else if (transferMode.equalsIgnoreCase("binary"))
		{
			mode = TransferMode.BINARY;
		}

		if (toSiteName == null || toSiteName.length() == 0)
		{
			throw new JobException(MessageJob.MISSING_PARAMETER.args(MessageJob.TO_SITE));
		}

		if (toDirName == null || toDirName.length() == 0)
		{
			throw new JobException(MessageJob.MISSING_PARAMETER.args(MessageJob.TO_DIR));
		}
		// The target directory is mandatory and always goes through runtime substitution, so
		// "@today" here yields a dated folder.
		toDirName = resolveRuntimeParameters(toDirName);

		Site fromSite = null;
		SiteConnection fromSiteCon = null;

		File fromDir = null;
		try
		{
			fromSite = this.getSite(aaId, fromSiteName);
			fromSiteCon = fromSite.createConnection();

			if (fromDirName == null)
			{
				fromDir = fromSiteCon.getRoot();
			}
			else
			{
				fromDir = fromSiteCon.getFile(fromDirName);
			}
		}
		catch (SiteConnectionException e)
		{
			throw new JobException(e);
		}

		Site toSite = null;
		SiteConnection toSiteCon = null;

		File toDir = null;
		try
		{
			toSite = this.getSite(aaId, toSiteName);
			toSiteCon = toSite.createConnection();

			if (toDirName != null && toDirName.trim().length() > 0)
			{
				toDir = toSiteCon.getFile(toDirName);
			}
			else
			{
				toDir = toSiteCon.getRoot();
			}
		}
		catch (SiteConnectionException e)
		{
			throw new JobException(e);
		}

		// Missing target directories, including parents, are created before any file is written.
		if (!toDir.exists())
		{
			toDir.mkdirs();
		}

		// Each comma-separated token is trimmed and used as a wildcard pattern against the source
		// directory; the same file can be matched by more than one token and then copied again.
		StringTokenizer tokenizer = new StringTokenizer(fromFiles, ",");
		int numFiles = 0;
		StringBuffer output = new StringBuffer();
		while (tokenizer.hasMoreTokens())
		{
			String fileName = tokenizer.nextToken();
			File[] files = this.getFiles(fromDir, fileName.trim());
			for (File fromFile : files)
			{
				// Read per file; when set, every matched file is written under this one name,
				// otherwise the source file's own name is used.
				String toFileName = Utility.cleanString(context.get(MessageJob.TO_FILES));
				// Any name containing ".997" anywhere, in any case, is listed as skipped and is
				// not counted.
				if (fromFile.getName().toLowerCase().contains(".997"))
					output.append("\n\n\nSkipping copying of \"").append(fromFile.getName()).append("\" because it is a .997 file and is not recommended to be copied.");
				else
				{
					if (_abortRequested)
					{
						throw new JobException(Message.STOP_REQUESTED_BY_USER);
					}
					try
					{
						// For encryption the path is rebuilt under the application home plus the
						// raw source directory name, validated, encrypted there, and the copy then
						// uses the ".gpg" file beside it instead of the original.
						if (isPGPEncryptDecryptRequired && MessageJob.PGP_ENCRYPT.toString().equalsIgnoreCase(pgpDecryptOrEncrypt))
						{
							String actualDirectoryPath = null;
							String fullName = null;

							actualDirectoryPath = ApplicationProperties.getJalvolioHome() + (fromDirName == null ? "" : fromDirName);
							fullName = actualDirectoryPath + File.separator + fromFile.getName();
							new HomeSiteConnection().validateFilePath(fullName);
							this.encryptFile(fromFile, fullName, pgpPassword, pgpPassPhrase, pgpEncryptOrDecryptOptions);
							File gpgFile = new File(fullName + ".gpg");
							fromFile = gpgFile;
						}
						// The start comment is written before timing begins, so its database
						// commit is not counted in the reported seconds.
						this.recordTrackingStart(context, fromSite, fromDir, fromFile);
						long start = System.currentTimeMillis();
						if (toFileName == null || toFileName.length() == 0)
						{
							toFileName = fromFile.getName();
						}
						File toFile = FileCopyJob.copyFile(fromFile, toSiteCon, toDir, mode, toFileName);
						long end = System.currentTimeMillis();
						this.recordTrackingEnd(context, auId, fromSite, fromDir, fromFile, toSite, toDir, toFile);
						numFiles++;
						// After the copy, the target directory under the application home is
						// scanned; the copied file's name is used as a regular expression, so dots
						// in it match any character.
						if (isPGPEncryptDecryptRequired && MessageJob.PGP_DECRYPT.toString().equalsIgnoreCase(pgpDecryptOrEncrypt))
						{
							String actualDirectoryPath = ApplicationProperties.getJalvolioHome() + toDirName;
							String fullName = actualDirectoryPath + File.separator + toFile.getName();
							new HomeSiteConnection().validateFilePath(fullName);
							File dir = new File(actualDirectoryPath);
							File[] files1 = dir.listFiles();
							s_log.info("There are " + files1.length + " objects in this directory");
							for (int i = 0; i < files1.length; i++)
							{
								File file = files1[i];
								s_log.info("File length = " + file.length() + " for File Name " + file.getName());
								// A non-empty match is decrypted, then the directory is re-listed
								// to find the output named copiedName.extension; an empty output
								// is deleted, the copy too when deletion is on, and the job fails.
								if (file.length() > 0 && !file.isDirectory() && file.getName().matches(toFile.getName()))
								{
									this.decryptFiles(toFile.getName(), fullName, pgpPassPhrase, extensionAfterDecryption, pgpEncryptOrDecryptOptions);
									File[] decFiles = dir.listFiles();
									for (int j = 0; j < decFiles.length; j++)
									{
										File decFile = decFiles[j];
										if (decFile.getName().matches(toFile.getName() + "." + extensionAfterDecryption))
										{
											if (decFile.length() == 0 && decFile.isFile())
											{
												decFile.delete();
												if (isDeleteAfterTransfering)
												{
													toFile.delete();
												}
												s_log.error(MessageJob.DECRYTED_FILE_DELETED.args(toFile.getName(), extensionAfterDecryption).getUnTranslatedText());
												throw new JobException(MessageJob.DECRYTED_FILE_DELETED.args(toFile.getName(), extensionAfterDecryption));
											}
											break;
										}
									}
								}
								else if (file.length() == 0 && !file.isDirectory() && file.getName().matches(toFile.getName()))
								{
									toFile.delete();
									s_log.error(MessageJob.FILE_FOR_DECRYPTION_IS_EMPTY_AND_IS_DELETED.getUnTranslatedText());
									throw new JobException(MessageJob.FILE_FOR_DECRYPTION_IS_EMPTY_AND_IS_DELETED);

								}
							}
						}

						// Entries are separated by a blank line; the first entry gets no leading
						// separator unless a .997 skip message came first.
						if (output.length() > 0)
						{
							output.append("\n\n");
						}

						output.append(numFiles);
						output.append(". Copied/downloaded \"");
						output.append(fromFile.getName());
						output.append("\" (");
						output.append(toFile.length());
						output.append(" bytes) from site \"");
						output.append(fromSite);
						output.append("\" from directory \"");
						output.append(StringUtil.replace(fromDir.getAbsolutePath(), "\\", "/"));
						output.append("\" to site \"");
						output.append(toSite);
						output.append("\" to directory \"");
						output.append(StringUtil.replace(toDir.getAbsolutePath(), "\\", "/"));
						output.append("\" in ");
						// Integer division truncates, so a copy taking 2500 ms reports 2 seconds
						// and anything under one second reports 0.
						output.append((end - start) / 1000);
						output.append(" seconds.");
						// The source is deleted only after the copy and the end tracking
						// succeeded; a failure earlier in the iteration keeps the source.
						if (isDeleteAfterTransfering)
						{
							fromFile.delete();
							this.recordTrackingFileDeleted(context, fromSite, fromDir, fromFile);
						}
					}
					catch (RMException e)
					{
						throw new JobException(e);
					}
					if (_abortRequested)
					{
						throw new JobException(Message.STOP_REQUESTED_BY_USER);
					}
				}
			}
		}

		context.set(MessageJob.NUM_FILES_COPIED.getUnTranslatedText(), Integer.valueOf(numFiles));

		// With nothing copied the result is a fixed message and _notifySubscribers is left false.
		if (numFiles == 0)
		{
			return "No files found on site \"" + fromSite + "\" in directory \"" + fromDir + "\" matching \"" + fromFiles + "\".";
		}

		_notifySubscribers = true;

		return output.toString();
	}

	private static String resolveRuntimeParameters(String dir) throws JobException
	{
		int index = dir.indexOf("@");
		if (index != -1)
		{
			if (dir.substring(index).startsWith("@today"))
			{
				if (dir.substring(index).startsWith("@today["))
				{
					int index2 = dir.indexOf("]", index);
					if (index2 == -1) { throw new JobException(Message.IS_NOT_A_VALID_RUNTIME_PARAMETER.args(dir)); }
					// Seven is the length of "@today[", so the format runs from just after the
					// bracket up to the closing "]".
					String format = dir.substring(index + 7, index2);
					String dateString = new SimpleDateFormat(format).format(new Date());
					dir = dir.substring(0, index) + dateString + dir.substring(index2 + 1);
				}
				else
				{
					String format = "yyyy-MM-dd";
					String dateString = new SimpleDateFormat(format).format(new Date());
					// Six is the length of "@today", so the text after the token is kept
					// unchanged.
					dir = dir.substring(0, index) + dateString + dir.substring(index + 6);
				}
				return FileCopyJob.resolveRuntimeParameters(dir);
			}
			else
			{
				throw new JobException(MessageJob.UNRECOGNIZED_RUNTIME_PARAMETER_FOUND_IN_DIRECTORY.args(dir));
			}
		}
		else
		{
			return dir;
		}
	}

	/**
	 * Persistence failures are only logged, so a tracking problem never stops the copy.
	 */
	private void recordTrackingStart(JobContext context, Site fromSite, File fromDir, File fromFile)
	{
		// Create begin tracking
		StringBuffer comment = new StringBuffer();
		comment.append("Begin copy/download \"");
		comment.append(fromFile.getName());
		comment.append("\" (");
		comment.append(fromFile.length());
		comment.append(" bytes) from site \"");
		comment.append(fromSite);
		comment.append("\" from directory \"");
		comment.append(fromDir);
		comment.append("\".");
		FieldTracking tracking = FieldTracking.createTrackingForComment(context.getJob(), new Message(comment.toString()));
		try
		{
			tracking.commit();
		}
		catch (PersistenceException e)
		{
			s_log.error(e);
		}
	}

	// Doubles single quotes so the value can be embedded in an SQL string literal
	private static String escapeSql(String value)
	{
		return value == null ? null : StringUtil.replace(value, "'", "''");
	}

	/**
	 * Writes the completion comment, then, only for a published home target, records the file
	 * against the customer account parsed from the site name.
	 */
	private void recordTrackingEnd(JobContext context, String auId, Site fromSite, File fromDir, File fromFile, Site toSite, File toDir, File toFile)
	{
		// Create tracking
		StringBuffer comment = new StringBuffer();
		comment.append("Copied/downloaded \"");
		comment.append(fromFile.getName());
		comment.append("\" and copied to site \"");
		comment.append(toSite);
		comment.append("\" to directory \"");
		comment.append(toDir);
		comment.append("\" (");
		comment.append(toFile.length());
		comment.append(" bytes).");
		FieldTracking tracking = FieldTracking.createTrackingForComment(context.getJob(), new Message(comment.toString()));
		try
		{
			tracking.commit();
		}
		catch (PersistenceException e)
		{
			s_log.error(e);
		}

		// Create published file
		if (toSite.isPublishedHome())
		{
			String siteName = toSite.getName();
			// The customer name is whatever follows this 22-character prefix, so the site name
			// must keep exactly this form.
			if (!siteName.startsWith("Published RMSHome for "))
			{
				throw new RMRuntimeException("Expecting site name to start with 'Published RMSHome for ': " + siteName);
			}
			String customerName = siteName.substring(22);
			ApplicationAccount customer = ApplicationAccount.getApplicationAccountByName(customerName);
			if (customer == null)
			{
				throw new RMRuntimeException("Could not find application account '" + customerName + "'!");
			}
			String aaId = customer.getId();
			String toDirectoryName = StringUtil.replace(toDir.getAbsolutePath(), "\\", "/");
			// The stored directory drops everything up to and including "/published" and the next
			// path segment: ".../published/cust1/reports/monthly" becomes "/cust1/reports/monthly"
			// and then "/reports/monthly".
			int index = toDirectoryName.indexOf("/published");
			if (index == -1)
			{
				throw new RMRuntimeException("Expecting toDir to be located within published directory!  " + toDir);
			}
			toDirectoryName = toDirectoryName.substring(index);
			toDirectoryName = toDirectoryName.substring(10);
			index = toDirectoryName.indexOf("/", 1);
			if (index == -1)
			{
				throw new RMRuntimeException("Expecting to find a 2nd '/': " + toDirectoryName);
			}
			toDirectoryName = toDirectoryName.substring(index);

			// An existing row for the same account, directory and name is refreshed to published
			// with the new size and creator; otherwise a row is inserted with the next
			// PUBLISHED_FILE_SEQ value.
			long publishedFileId = 0;
			ResultSet existing = JDBCUtil.executeQuery("SELECT PUBLISHED_FILE_ID FROM PUBLISHED_FILE " + "WHERE AA_ID = '" + escapeSql(aaId) + "' "
					+ "AND DIRECTORY = '" + escapeSql(toDirectoryName) + "' " + "AND NAME = '" + escapeSql(toFile.getName()) + "'");
			if (existing.getRowCount() > 0)
			{
				publishedFileId = existing.getRow(0).getLong(0);
				JDBCUtil.executeUpdate("UPDATE PUBLISHED_FILE " + "SET CREATION_DATE = " + DatabaseDialect.getDialect().getSysdate() + ", " + "CREATED_BY = '" + escapeSql(auId)
						+ "', " + "FILE_SIZE = " + toFile.length() + ", " + "STATUS = 'published', " + "STATUS_DESCRIPTION = NULL, " + "STATUS_DATE = NULL "
						+ "WHERE PUBLISHED_FILE_ID = " + publishedFileId);
			}
			else
			{
				publishedFileId = SequenceManager.getInstance().getNextSequence("PUBLISHED_FILE_SEQ");
				JDBCUtil.executeInsert("INSERT INTO PUBLISHED_FILE " + "(" + "PUBLISHED_FILE_ID, " + "AA_ID, " + "CREATED_BY, " + "CREATION_DATE, " + "DIRECTORY, "
						+ "FILE_SIZE, " + "NAME, " + "STATUS, " + "STATUS_DATE, " + "STATUS_DESCRIPTION" + ") VALUES (" + publishedFileId + ", " + "'" + escapeSql(aaId) + "', "
						+ "'" + escapeSql(auId) + "', " + DatabaseDialect.getDialect().getSysdate() + ", " + "'" + escapeSql(toDirectoryName) + "', " + toFile.length() + ", " + "'"
						+ escapeSql(toFile.getName()) + "', " + "'published', " + "NULL, " + "NULL" + ")");
			}

			// If this is a download from HOME, update the INVOICE_FILE table
			if (fromSite.isHome())
			{
				// The source path is cut to start at "/data" to match INVOICE_FILE.DIRECTORY; only
				// rows with RECORD_STATE 0 receive the published file id, and the count updated is
				// logged.
				String fromDirectoryName = StringUtil.replace(fromDir.getAbsolutePath(), "\\", "/");
				index = fromDirectoryName.indexOf("/data");
				fromDirectoryName = fromDirectoryName.substring(index);
				int numRowsUpdated = JDBCUtil.executeUpdate("UPDATE INVOICE_FILE SET PUBLISHED_FILE_ID = " + publishedFileId + " WHERE AA_ID = '" + escapeSql(aaId) + "' AND "
						+ "DIRECTORY = '" + escapeSql(fromDirectoryName) + "' " + "AND NAME = '" + escapeSql(fromFile.getName()) + "' AND RECORD_STATE = 0");
				s_log.debug("Updated " + numRowsUpdated + " matching rows in INVOICE_FILE (" + aaId + ", " + fromDirectoryName + ", " + fromFile.getName() + ")");
			}
		}
	}

	/**
	 * Logged-only on persistence failure, like the other tracking writers.
	 */
	private void recordTrackingFileDeleted(JobContext context, Site fromSite, File fromDir, File fromFile)
	{
		// Create tracking
		StringBuffer comment = new StringBuffer();
		comment.append("Deleted \"");
		comment.append(fromFile.getName());
		comment.append("\" from site \"");
		comment.append(fromSite);
		comment.append("\" from directory \"");
		comment.append(fromDir);
		comment.append("\".");
		FieldTracking tracking = FieldTracking.createTrackingForComment(context.getJob(), new Message(comment.toString()));
		try
		{
			tracking.commit();
		}
		catch (PersistenceException e)
		{
			s_log.error(e);
		}
	}

	/**
	 * listFiles returns null when the directory is unreadable or not a directory, which is turned
	 * into an empty array so the caller just finds no matches.
	 */
	private File[] getFiles(File fromDir, String fileName)
	{
		WildcardFilenameFilter filter = new WildcardFilenameFilter(fileName);
		File[] files = fromDir.listFiles(filter);
		if (files == null)
		{
			files = new File[0];
		}
		return files;
	}

	/**
	 * Site names are matched within the given account only; if more than one matches, the first
	 * returned is used.
	 */
	private Site getSite(String aaId, String siteName) throws JobException
	{
		ObjectList sites = Site.select().where(Site.applicationAccount().id().isEqualTo(aaId).and(Site.NAME.isEqualTo(siteName))).execute();
		if (sites.isEmpty()) { throw new JobException(MessageJob.COULDNT_LOCATE_SITE_WITHIN_APPLICATION_ACCOUNT.args(siteName, aaId)); }
		return (Site) sites.get(0);
	}

	/**
	 * Both streams come from factories given the transfer mode, so mode handling lives there; the
	 * target file is created through the destination connection inside toDir.
	 */
	private static File copyFile(File f, SiteConnection toSiteCon, File toDir, TransferMode mode, String toFileName) throws RMException
	{
		InputStream is = FileInputStreamFactory.getInstance().getInputStream(f, mode);
		File toFile = toSiteCon.createFile(toDir, toFileName, false);
		OutputStream os = FileOutputStreamFactory.getInstance().getOutputStream(toFile, mode);
		StreamUtil.copy(is, os);
		return toFile;
	}

	public JobOutputParameter[] getOutputParameters()
	{
		JobOutputParameter[] outputParameters = new JobOutputParameter[1];
		outputParameters[0] = new JobOutputParameter(MessageJob.NUM_FILES_COPIED, new Message("Number of files copied"), 1);
		return outputParameters;
	}

	public JobForm getForm()
	{
		return new FileCopyJobForm();
	}

	/**
	 * A restart reuses the exact parameter set of the earlier run, including any values resolved
	 * from its job data.
	 */
	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException
	{
		return previouslyExecutedJob.getJobData().getParameters();
	}

	/**
	 * Decrypts fullName in place via PGPUtil; the output is expected as fullName plus "." plus
	 * extension, which execute then checks for emptiness.
	 */
	private void decryptFiles(String remoteFileName, String fullName, String gpgpass, String extension, String decryptOptions) throws JobException
	{
		s_log.debug("In decryptFiles... ");
		s_log.info("Decrypting file :: " + remoteFileName);
		PGPUtil pgp = new PGPUtil();
		try
		{
			s_log.info("GPG " + fullName + " ext " + extension + " decryptOptions " + decryptOptions);
			pgp.decrypt(fullName, gpgpass, extension, decryptOptions);
		}
		catch (RMException e)
		{
			s_log.error(e);
			throw new JobException(e);
		}
	}

	/**
	 * Directories are ignored. A name already ending in ".gpg" is not encrypted but moved into an
	 * "archive" subfolder of its parent; other files are encrypted at fullName, with errors logged
	 * and rethrown as JobException.
	 */
	private void encryptFile(File fromFile, String fullName, String gpgpass, String passphrase, String encryptOptions) throws JobException
	{
		if (!fromFile.isDirectory())
		{
			if (fromFile.getName().endsWith(".gpg"))
			{
				File archiveFile = new File(fromFile.getParent() + File.separator + "archive" + File.separator + fromFile.getName());
				s_log.debug(" Archive Dir " + archiveFile.getName());
				fromFile.renameTo(archiveFile);
			}
			else
			{
				PGPUtil pgp = new PGPUtil();
				try
				{
					s_log.info("calling to encrypt file" + fullName);
					pgp.encrypt(fullName, gpgpass, passphrase, encryptOptions);
				}
				catch (RMException e)
				{
					s_log.error(e);
					throw new JobException(e);
				}
			}
		}
	}

}
