package com.jalvolio.app.admin.audit;

import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.generic.DefaultDownloadBatchProcessor;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileType;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadHandler;
import com.jalvolio.file.download.DownloadManager;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.audit.UserAuditEventLog;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.filetransfer.DownloadProvider;

/**
 * Helpers that export user audit event logs to a file, then either attach it to the job or zip it
 * into the audit archive directory.
 */
class UserAuditEventLogDownloadJobUtil
{
	private static BusinessObjectDefinition<UserAuditEventLog> _bod = UserAuditEventLog.DEFINITION;

	/**
	 * Create a batch download job for user audit logs.
	 * 
	 * @param type			Expected FileType.CSV.		
	 */
	@SuppressWarnings("unchecked")
	static Serializable downloadAndAttachDataFile(JobContext context, String expressionXML, FileType type, boolean archive) throws JobException
	{
		// Start time of the download job.
		long t0 = System.currentTimeMillis();
		
		// Create user audit event log table.
		BaseTable table = createTable(expressionXML);
		
		// Number of rows downloaded.
		int numRows = -1;		

		// The download file name extension determined by the download handler.
		String fileNameExtension = null;
		
		/////////////////////////////////////////////////
		// DOWNLOAD OPERATION
		/////////////////////////////////////////////////
		try
		{
			BatchProcessor processor = new DefaultDownloadBatchProcessor();
			
			// The table's page size of 1 set in createTable does not limit this; the processor
			// returns the full search result.
			DownloadData data = processor.download(null, table);
			
			// Captured here so the archive branch below can skip archiving when the search matched
			// nothing.
			numRows = data.size();
			
			DownloadHandler handler = DownloadManager.getInstance().getHandler(type);
			fileNameExtension = handler.getFileNameExtension();
			// The handler does not return a file; it queues a download command on the application,
			// which is read back below.
			handler.download(table.getBaseDownloadFilename(), data);
		}
		catch (DownloadException e)
		{
			Application.getInstance().clearCommands();
			throw new JobException(e);
		}
		
		// Download data.
		Command[] commands = Application.getInstance().getCommands();

		// Exactly one queued command is required; any leftover command from earlier would make
		// this fail, which is why the finally block clears them.
		if (commands == null || commands.length != 1)
		{
			Application.getInstance().clearCommands();
			throw new JobException(MessageReport.DID_NOT_FIND_DOWNLOAD_FILE_COMMAND_AS_EXPECTED.args((Object[])(commands)));
		}

		if (!(commands[0] instanceof DownloadFileCommand))
		{
			Application.getInstance().clearCommands();
			throw new JobException(MessageReport.UNEXPECTED_DOWNLOAD_FILE_COMMAND_FOUND.args(commands[0]));
		}
		
		DownloadFileCommand downloadFileCmd = (DownloadFileCommand)commands[0];
		
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try
		{
			DownloadProvider provider = downloadFileCmd.getProvider();
			
			// Assemble a temporary file name to write out file.
			File tmpDir = SystemProperties.TEMP_DIRECTORY;
			// A millisecond-named subdirectory keeps concurrent runs from writing into the same
			// folder.
			tmpDir = new File(tmpDir, "" + System.currentTimeMillis());
			tmpDir.mkdirs();
			tmpDir.deleteOnExit();

			StringBuffer sb = new StringBuffer();
			sb.append(_bod.getName());
			sb.append("_");
			sb.append(DateUtil.formatDate(new Date(), true, false, true));
			sb.append(fileNameExtension);
			
			String fileName = sb.toString();

			// Characters from the formatted date that are awkward in file names are replaced;
			// colons are dropped rather than replaced.
			fileName = StringUtil.replace(fileName, " ", "_");
			fileName = StringUtil.replace(fileName, ",", "_");
			fileName = StringUtil.replace(fileName, "/", "_");
			fileName = StringUtil.replace(fileName, "\\", "_");
			fileName = StringUtil.replace(fileName, "-", "_");
			fileName = StringUtil.replace(fileName, ":", "");
			
			File attachment = new File(tmpDir, fileName);
			fos = new FileOutputStream(attachment);
			bos = new BufferedOutputStream(fos);
			// Directly write to the file.
			provider.writeFile(bos);
			bos.flush();

			//////////////////////////////////
			// Attach or Archive file.
			//////////////////////////////////
			String downloadPath = null;
			
			// When archiving with zero rows no file is kept, downloadPath stays null, and the job
			// returns null.
			if (archive)
			{
				// Archive the file only if audit data exists.
				if (numRows > 0)
				{
					// The returned name is the zip name, so the context and result message point
					// at the archive rather than the temporary CSV.
					fileName = archiveFile(attachment);
					
					downloadPath = FileManager.getJalvolioHome() + File.separator + "audit";
				}
			}
			else
			{	
				// Attach temporary file to the job.
				context.getJob().attachFile(attachment);
				
				// Directory where the job attachment is stored.
				downloadPath = AttachmentUtil.getActualAttachmentDirectory(context.getJob());
				
				// Delete the temporary file.
				attachment.delete();
			}
			
			// These context values are set even when nothing was archived, in which case the path
			// is null.
			context.set(MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM.getUnTranslatedText(), downloadPath);
			context.set(MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM.getUnTranslatedText(), fileName);
			
			// Delete the temporary folder.
			tmpDir.delete();

			long t1 = System.currentTimeMillis();
			
			if (archive)
			{
				if (numRows > 0)
				{
					return MessageAdministration.USER_AUDIT_EVENT_LOG_PURGE_SYSTEM_JOB_RESULT.args(
							numRows, 
							downloadPath + File.separator + fileName,
							(t1 - t0) + "ms");	
				}
				else
				{
					// A null result tells the caller that there was nothing to archive.
					return null;
				}
			}
			else
			{
				return MessageAdministration.USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB_RESULT.args(
						numRows, 
						downloadPath + File.separator + fileName,
						(t1 - t0) + "ms");					
			}

		}
		catch (Throwable t)
		{
			throw new JobException(t);
		}
		finally
		{
			// Close the file streams and clear the pending commands.
			if (bos != null)
			{
				try
				{
					bos.flush();
					bos.close();
				}
				catch (Throwable t)
				{
					// Ignore
				}
			}

			if (fos != null)
			{
				try
				{
					fos.flush();
					fos.close();
				}
				catch (Throwable t)
				{
					// Ignore
				}
			}
				
			// Clearing the commands here on every path keeps a stale download command from
			// breaking the next run's single-command check.
			Application.getInstance().clearCommands();
		}
	}

	/**
	 * Builds the audit table restricted by row level security plus the given search expression.
	 */
	static BaseTable createTable(String expressionXML)
	{
		// Create default audit table.
		BaseTable table = _bod.createDefaultTable();

		// Use a page size of 1.
		table.setPageSize(1);

		// Get Row level security.
		ObjectQuery<? extends Persistent> query = _bod.getRowLevelSecurity();

		// Append row level security and search expression.
		Expression downloadRLS = null;

		try
		{
			downloadRLS = Expression.fromXML(_bod, expressionXML);
		}
		catch (InvalidExpressionException e)
		{
			// An unparsable expression is ignored, so the search falls back to row level security
			// alone and may return every visible row.
			e.printStackTrace();
		}

		if (downloadRLS != null)
			query = query.and(downloadRLS);

		table.setRowLevelSecurity(query);

		// Search data.
		table.search(query);
		
		return table;
	}  
	
	/**
	 * Zips the file into the audit directory under the configured home and returns the zip file name,
	 * such as "x_y.csv" becoming "x_y.zip".
	 */
	static String archiveFile(File sourceFile) throws Exception 
	{
		// Directory holding the final 'zip' archive.
		File destDir = new File(FileManager.getJalvolioHome() + File.separator + "audit");
		if (!destDir.exists())
		{
			destDir.mkdirs();
		}

		String aFileName = sourceFile.getName();
		// A leading dot at index 0 does not count as an extension, so ".csv" keeps its name with
		// no ".zip" suffix.
		if (aFileName.lastIndexOf(".") > 0) 
		{
			aFileName = aFileName.subSequence(0, aFileName.lastIndexOf(".")) + ".zip";
		}

		File destFile = new File(destDir, aFileName);
		ZipOutputStream os = new ZipOutputStream(new FileOutputStream(destFile));

		byte[] buf = new byte[1024];
		int len;

		InputStream is = new FileInputStream(sourceFile);
		try 
		{
			// The entry keeps the source name with its original extension.
			os.putNextEntry(new ZipEntry(sourceFile.getName()));

			len = is.read(buf);
			while (len > 0) 
			{
				os.write(buf, 0, len);
				len = is.read(buf);
			}

			os.flush();
			os.closeEntry();
		}
		finally
		{
			// close input stream;
			if (is != null)
				is.close();

			if (os != null)
			{
				os.flush();
				os.close();
			}
		}

		return aFileName;
	}	
}
