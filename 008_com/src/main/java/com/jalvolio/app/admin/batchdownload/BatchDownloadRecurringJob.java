/*
 * Runs a scheduled export of the records behind a named batch definition. It resolves the
 * definition and format from the job context and builds a table whose query combines the object
 * type's row-level security, a filter expression and the logical-delete flag. The definition's
 * processor turns that table into download data, and a format handler writes it. The handler's
 * output is expected as the single queued DownloadFileCommand on the application. That command is
 * streamed into a temp file, which is re-padded first for fixed width and then attached to the
 * job, and its directory and name are published as output parameters.
 */
package com.jalvolio.app.admin.batchdownload;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.job.BatchUploadDefinitionChoices;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.FileType;
import com.jalvolio.file.csv.CsvIterator;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadHandler;
import com.jalvolio.file.download.DownloadManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.MemoryUsageUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.filetransfer.DownloadProvider;

public class BatchDownloadRecurringJob implements IJob  {
	
	private static final Logger s_log = Logger.getLogger(BatchDownloadRecurringJob.class.getName());
	
    public Message getName()
    {
        return MessageAdministration.BATCH_DOWNLOAD_RECURRING_JOB;
    }

    public Message getDescription()
    {
        return MessageAdministration.BATCH_DOWNLOAD_RECURRING_JOB_DESCRIPTION;
    }

	/**
	 * Builds four inputs: the definition name with choices from BatchUploadDefinitionChoices, the
	 * output format, a filter expression, and a show-logical-deletes flag that defaults to
	 * "false"; it is the only one created with false as the last argument.
	 */
	public JobParameter[] getParameters() {
        JobParameter[] parameters = new JobParameter[4];
        parameters[0] = new JobParameter(MessageAdministration.BATCH_DEFINITION_PARAM,
        								 MessageAdministration.BATCH_DEFINITION_PARAM_DESCRIPTION,
        								 JobParameter.STRING,
        								 true);
        parameters[0].setChoices(new BatchUploadDefinitionChoices());
        
        parameters[1] = new JobParameter(Message.FORMAT,
				 Message.FORMAT,
				 JobParameter.STRING,
				 true);
        // Each format choice stores the untranslated message text as its value, because execute
        // compares the selected format against exactly those texts.
        JobParameterChoice csvChoice = new JobParameterChoice(MessageAdministration.CSV.getUnTranslatedText(), MessageAdministration.CSV);
        parameters[1].addChoice(csvChoice);
        JobParameterChoice tabChoice = new JobParameterChoice(MessageAdministration.TAB_DELIMITED.getUnTranslatedText(), MessageAdministration.TAB_DELIMITED);
        parameters[1].addChoice(tabChoice);
        JobParameterChoice pipeChoice = new JobParameterChoice(MessageAdministration.PIPE_DELIMITED.getUnTranslatedText(), MessageAdministration.PIPE_DELIMITED);
        parameters[1].addChoice(pipeChoice);
        JobParameterChoice semiChoice = new JobParameterChoice(MessageAdministration.SEMICOLON_DELIMITED.getUnTranslatedText(), MessageAdministration.SEMICOLON_DELIMITED);
        parameters[1].addChoice(semiChoice);
        JobParameterChoice fixedChoice = new JobParameterChoice(MessageAdministration.FIXED_WIDTH.getUnTranslatedText(), MessageAdministration.FIXED_WIDTH);
        parameters[1].addChoice(fixedChoice);
        // Excel's choice value is the enum name, which is the string execute matches to pick
        // FileType.EXCEL.
        JobParameterChoice excelChoice = new JobParameterChoice(FileType.EXCEL.name(), new Message("Excel"));
        parameters[1].addChoice(excelChoice);
        
        parameters[2] = new JobParameter(Message.EXPRESSION, Message.EXPRESSION, JobParameter.EXPRESSION, true);
        
        parameters[3] = new JobParameter(MessageAdministration.SHOW_LOGICAL_DELETES, MessageAdministration.SHOW_LOGICAL_DELETES, JobParameter.BOOLEAN, false );
        parameters[3].setDefault("false");
        return parameters;
    }
	
	@SuppressWarnings("unchecked")
    public Serializable execute(JobContext context) throws JobException {
		s_log.info("in execute(" + context + ")");
		MemoryUsageUtil.logMemoryUsage("==Begin Batch Download Job");
				
		String batchDefnName = (String)context.get(MessageAdministration.BATCH_DEFINITION_PARAM.getUnTranslatedText());
		BatchUploadDefinition batchDefn = null;
		// Every definition is loaded and matched by exact, case-sensitive name, and the first
		// match wins; a definition without a name matches none.
		Iterator<BatchUploadDefinition> iter = BatchUploadDefinition.select().execute().iterator();
		while (iter.hasNext()) {
			BatchUploadDefinition aBatchDefn = iter.next();
			if (ObjectUtil.equals(aBatchDefn.getDefinitionName(), batchDefnName)) {
				batchDefn = aBatchDefn;
				break;
			}
		}
		
		// An unmatched or missing name fails the job with BATCH_DEFINITION_NOT_FOUND before any
		// query runs.
		if (batchDefn == null) throw new JobException(MessageAdministration.BATCH_DEFINITION_NOT_FOUND.args(batchDefnName));
		
		String format = (String)context.get(Message.FORMAT);
		// CSV is the fallback, so a null format or any value matching none of the five other
		// choice values downloads as CSV.
		FileType type = FileType.CSV;
		if (ObjectUtil.equals(format, MessageAdministration.TAB_DELIMITED.getUnTranslatedText())) type = FileType.TAB_DELIMITED;
		else if (ObjectUtil.equals(format, MessageAdministration.PIPE_DELIMITED.getUnTranslatedText())) type = FileType.PIPE_DELIMITED;
		else if (ObjectUtil.equals(format, MessageAdministration.SEMICOLON_DELIMITED.getUnTranslatedText())) type = FileType.SEMICOLON_DELIMITED;
		else if (ObjectUtil.equals(format, MessageAdministration.FIXED_WIDTH.getUnTranslatedText())) type = FileType.FIXED_WIDTH;
		else if (ObjectUtil.equals(format, FileType.EXCEL.name())) type = FileType.EXCEL;
		
		// Timing starts before the table search, so the reported duration covers querying, the
		// processor, handler output and attaching.
		long t0 = System.currentTimeMillis();
		BaseTable table = createTable(batchDefn, context);
		DownloadData data;
		int numRows = -1;
		String fileNameExtension=null;
		try {
			BatchProcessor processor = batchDefn.getProcessor();
			data = processor.download(batchDefn, table);
			// The hook runs before the row count is taken, so the returned summary reports rows
			// after customization.
			data = performCustomization(data);
			numRows = data.size();
			DownloadHandler handler = DownloadManager.getInstance().getHandler(type);
			fileNameExtension=handler.getFileNameExtension();
			// The handler returns nothing here; its result is collected afterwards from the
			// application's queued commands.
			handler.download(table.getBaseDownloadFilename(), data);
		} catch (DownloadException e) {
			throw new JobException(e);
		} catch (RMException e) {
			throw new JobException(e);
		}
		// Get the download command produced by the handler
		Command[] commands = Application.getInstance().getCommands();
		// Exactly one command must be queued, because zero or several leave the file ambiguous;
		// the finally block clears commands so the next run starts from none.
		if (commands == null || commands.length != 1) throw new JobException(MessageReport.DID_NOT_FIND_DOWNLOAD_FILE_COMMAND_AS_EXPECTED.args(commands));
		if (!(commands[0] instanceof DownloadFileCommand)) throw new JobException(MessageReport.UNEXPECTED_DOWNLOAD_FILE_COMMAND_FOUND.args(commands[0]));
		DownloadFileCommand downloadFileCmd = (DownloadFileCommand)commands[0];

		// Attach to job
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			DownloadProvider provider =downloadFileCmd.getProvider();
			File tmpDir = SystemProperties.TEMP_DIRECTORY ;
			// A per-run subdirectory is named by the current millis followed by the thread id, so
			// millis 5000 on thread 7 gives "50007", keeping concurrent runs apart.
			tmpDir = new File(tmpDir, System.currentTimeMillis() + "" + Thread.currentThread().getId());
			tmpDir.mkdirs();
			// deleteOnExit only removes the directory if it is empty at JVM exit; the normal path
			// deletes it explicitly after attaching.
			tmpDir.deleteOnExit();
			StringBuffer sb = new StringBuffer();
			sb.append(batchDefn.getDefinitionName());
			sb.append("_");
			// The name is the definition name, an underscore, the formatted current date and the
			// handler's extension.
			sb.append(DateUtil.formatDate(new Date(), true, false, true));
			sb.append(fileNameExtension);
			
			// Remove illegal characters from Windows files  
			String fileName = sb.toString();
			// Spaces, commas, both slashes and hyphens become underscores and colons are dropped,
			// so "Daily Feed" becomes "Daily_Feed"; the extension's dot is kept.
			fileName = StringUtil.replace(fileName, " ", "_");
			fileName = StringUtil.replace(fileName, ",", "_");
			fileName = StringUtil.replace(fileName, "/", "_");
			fileName = StringUtil.replace(fileName, "\\", "_");
			fileName = StringUtil.replace(fileName, "-", "_");
			fileName = StringUtil.replace(fileName, ":", "");
			
			// Create attachment file
			File attachment = new File(tmpDir, fileName);
			
			fos = new FileOutputStream(attachment);
			bos = new BufferedOutputStream(fos);
			provider.writeFile(bos);
			// Flushing before processFile reads the file ensures the fixed-width pass sees every
			// written byte.
			bos.flush();
			File fixedWidthAttachment=new File(fileName);
			if(type.equals(FileType.FIXED_WIDTH)){
				// Fixed-width output is re-read and rewritten as padded columns in a .txt file,
				// and the reported name switches to that file.
				fixedWidthAttachment = this.processFile(attachment, batchDefn);
				fileName = fixedWidthAttachment.getName();
				context.getJob().attachFile(fixedWidthAttachment);
			}else{
				context.getJob().attachFile(attachment);
			}
			String downloadPath=AttachmentUtil.getActualAttachmentDirectory(context.getJob());
			context.set(MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM.getUnTranslatedText(), downloadPath);
			context.set(MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM.getUnTranslatedText(), fileName);
			// The temp file is deleted only after attachFile has been called with it.
			attachment.delete();
			// The directory delete succeeds only if nothing else is left in it.
			tmpDir.delete();

			long t1 = System.currentTimeMillis();
			
			// The returned summary becomes the job's result.
			return "Generated " + numRows + "-row feed '" + fileName + "' to '" + downloadPath + "' in " + (t1-t0) + "ms";
		} catch (FileNotFoundException e) {
			throw new JobException(e);
		} catch (IOException e) {
			throw new JobException(e);
		} catch (RMException e) {
			throw new JobException(e);
		} catch (Exception e) {
			throw new JobException(e);
		
		} finally {
			MemoryUsageUtil.logMemoryUsage("==End Batch Download Job");
			// Close errors are swallowed so cleanup still reaches clearCommands.
			if (bos != null) {try {bos.flush();bos.close();} catch(Throwable e) {}}
			if (fos != null) {try {fos.flush();fos.close();} catch(Throwable e) {}}
			Application.getInstance().clearCommands();
		}
	}
    protected DownloadData performCustomization(DownloadData data){
		 	return data;
    }
	 
    @SuppressWarnings("unchecked")
	private BaseTable createTable(BatchUploadDefinition batchDefn, JobContext context) {
        // The object type is looked up by the class name stored on the definition.
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) MetadataManager.getInstance()
                .getType(batchDefn.getObjectClassName());
        
        BaseTable table = bod.createDefaultTable();
        table.setPageSize(1);

        // Row-level security of the type is the base query; customizedQuery can then narrow or
        // replace it.
        ObjectQuery<? extends Persistent> query = bod.getRowLevelSecurity();
        query= customizedQuery(query);
        
		Expression downloadRLS = null ; 	
		String expressionXML = (String) context.get(Message.EXPRESSION);
		try {
			 // An invalid expression only prints its stack trace, so downloadRLS stays null and
			 // the export runs without that filter.
			 downloadRLS = Expression.fromXML(bod, expressionXML);
		} catch (InvalidExpressionException e) {
			e.printStackTrace();
		}
        
        if(downloadRLS != null){
        	query = query.and(downloadRLS);
        }
        
        // The flag is applied only when the property is present; otherwise the query keeps its own
        // logical-delete setting.
        if(context.getProperty(MessageAdministration.SHOW_LOGICAL_DELETES.getUnTranslatedText()) != null){
        	boolean logicalDelete = context.getBoolean(MessageAdministration.SHOW_LOGICAL_DELETES.getUnTranslatedText());
        	query.setShowLogicalDeletes(logicalDelete);
        }

        // The same combined query serves as the table's row-level security and as its search.
        table.setRowLevelSecurity(query);
        table.search(query);

        return table;
    }

	protected ObjectQuery<? extends Persistent> customizedQuery( ObjectQuery<? extends Persistent> query ) {
			return query ; 
		
	}

	public void abort() {
	}

	/**
	 * No progress is reported, and abort is a no-op because the job declares itself not abortable.
	 */
	public int getPercentComplete() {
		return -1;
	}

	public boolean isAbortable() {
		return false;
	}

	public JobForm getForm() {
		return new BatchDownloadRecurringJobForm();
	}

	public boolean notifySubscribers() {
		return true;
	}

	/**
	 * A restart reuses the earlier run's parameters unchanged.
	 */
	public JobParameters getParametersForRestart (Job previouslyExecutedJob) throws RMException {
		return previouslyExecutedJob.getJobData().getParameters();
	}

	/**
	 * Describes the download path and file name that the job
	 * publishes to its context after a successful run.
	 */
	@Override
	public JobOutputParameter[] getOutputParameters() {
		 // The entries use the same messages whose untranslated texts execute uses as keys when
		 // setting the path and file name.
		 JobOutputParameter[] outputParameters = new JobOutputParameter[2];
	       outputParameters[0] = new JobOutputParameter(MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM,
	    		   MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM_DESCRIPTION,
	    		   0);
	       
	       outputParameters[1] = new JobOutputParameter(MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM,
	 		   MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM_DESCRIPTION,
	 		   0);
	       
	        return outputParameters;
	}
	/**
	 * The width of each column comes from its definition's 1-based position and defaults to 20
	 * when unset. Every CSV row is rewritten as concatenated right-padded or truncated fields
	 * ending in CRLF, into a .txt file beside the input.
	 */
	private File processFile(File file, BatchUploadDefinition batchDefn) throws Exception{
		File writeFile=null;
		CsvIterator iterator = new CsvIterator(file,false);
		FileRow row = null;
		int columnCount = batchDefn.getColumnDefinitionCount();
		int columnWidth[] = new int[columnCount];
		for( BatchUploadColumnDefinition colDefn : batchDefn.getColumnDefinitions()) {
			if(colDefn.getColumnWidth()!=null){
				// Positions are 1-based, so position 0 or one above the column count throws
				// ArrayIndexOutOfBoundsException.
				columnWidth[colDefn.getColumnPosition()-1] = colDefn.getColumnWidth();
			}
			else{
				columnWidth[colDefn.getColumnPosition()-1] = 20;
			}
		}
		int rowNum = 0;
		
		String newFileName = file.getName();
		// The name is cut at the first dot, so "Feed_x.csv" becomes "Feed_x.txt"; a name without a
		// dot makes substring throw.
		newFileName = newFileName.substring(0, newFileName.indexOf("."));
		newFileName = newFileName +".txt";
		writeFile = new File(file.getParent(), newFileName );
		// An existing file of that name is deleted and recreated, so output never appends to an
		// earlier run.
		if( writeFile.isFile() ){
			writeFile.delete();
			writeFile = new File(file.getParent(), newFileName);
		}
		writeFile.createNewFile();
		FileOutputStream fos = new FileOutputStream(writeFile);
		PrintWriter pw = new PrintWriter(fos);
		while(iterator.hasNext()){
			row = iterator.next();
			s_log.debug("processing row num" + rowNum + " row "+ row);
			if(row==null && rowNum==1){
				throw new Exception("File does not have a valid row") ;
			}
			StringBuffer writeRow = new StringBuffer();
			for(int i= 0 ; i<columnCount ; i++ ){
				// Column i uses width i; a position left undefined has width 0, which truncates
				// its value to "".
				writeRow.append(pad((String)row.getValue(i), columnWidth[i], " ", false));
			}
			pw.print(writeRow.toString());
			pw.print("\r\n");
			rowNum++;
		}
		pw.close();
		fos.close();
		return writeFile;
	}
	/**
	 * Nulls become "", longer values are cut to expectedWidth, and shorter ones get padStr added
	 * until the difference is used up. pad("abc", 5, " ", false) gives "abc  " and pad("abcdef",
	 * 4, ...) gives "abcd".
	 */
	private String pad(String value, int expectedWidth , String padStr , boolean leftPad ){
		if(value==null){
			value="";
		}
		int widthDifference = expectedWidth - value.length();
		if(widthDifference < 0){
			value=value.substring(0,expectedWidth);
		}
	    while (widthDifference > 0) {
	        if (leftPad) {
	            value = padStr + value;
	        } else {
	            value += padStr;
	        }
	        widthDifference-=padStr.length();
	    }
	    return value;
	}
	
}
