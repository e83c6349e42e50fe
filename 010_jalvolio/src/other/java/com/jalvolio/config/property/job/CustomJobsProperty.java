/*
 * Stores a comma-separated list of custom job class names as a job server setting and keeps
 * JobDefinition records in step with it. createControl splits the stored string into a list for an
 * editable string-list control. saveOrUpdate joins the edited list back into one string and saves
 * it through the superclass. It then creates a JobDefinition for each listed class that lacks one,
 * deletes the definitions and parameters of classes dropped from the old value, and commits.
 */
package com.jalvolio.config.property.job;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.IJob;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.job.JobDefinitionParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.ListControl;
import com.jalvolio.ui.form.control.StringListControl;
import com.jalvolio.util.ClassUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CustomJobsProperty extends PropertyDefinition {

	public static final Message JOB_CLASS_NAME = new Message("Job class name");
	public static final Message A_COMMA_DELIMITED_LIST_OF_THE_FULLY_QUALIFIED = new Message("A comma-delimited list of the fully-qualified class names of custom jobs.");
	public static final Message CUSTOM_JOBS = new Message("Custom Jobs");
	
	/**
	 * Separator used both to split the stored value and to join the edited list.
	 */
	private static final String DELIMITER = ",";

	public CustomJobsProperty() {
		super("LOTS.job.customJobs", null);
		setCategory(Message.JOB_SERVER);
		setGroup(Message.GENERAL);
		setLabel(Message.CUSTOM_JOBS);
		setDescription(Message.A_COMMA_DELIMITED_LIST_OF_THE_FULLY_QUALIFIED);
	}

	@Override
	public FormControl createControl() {
        boolean isRequired = true;
        
        // The control is marked required, and its column heading uses the untranslated job class
        // name text.
        ListControl ctrl = new StringListControl(Message.CUSTOM_JOBS, Message.JOB_CLASS_NAME.getUnTranslatedText(), isRequired);
        ctrl.setMode(FormMode.EDIT);
        ctrl.setHelpText(getDescription());
        ctrl.setValue(getPropValue());
        return ctrl;
	}
	
	private List<String> getPropValue() {
		// Expects the stored value to be a String. StringTokenizer drops empty tokens, so "a,,b"
		// yields [a, b], and a null value gives an empty list. Tokens are not trimmed here.
		String dbValue = (String)getValue();
		List<String> list = new ArrayList<String>();
		if (dbValue != null) {
			StringTokenizer tokenizer = new StringTokenizer(dbValue, DELIMITER);
			while (tokenizer.hasMoreTokens()) {
				list.add(tokenizer.nextToken());
			}
		}
		return list;
	}
	
	@Override
	public String saveOrUpdate(Object newValue) throws RMException {
		// Read before saving so the old value can be compared with the new one and its removed
		// entries found afterwards.
		Object oldValue = getValue();
		String newValueStr = null;
		ArrayList newValueList = new ArrayList();
		// Only an ArrayList is joined; any other value, including null, is saved as null and
		// leaves newValueList empty.
		if (newValue != null && newValue instanceof ArrayList) {
			
			newValueList = (ArrayList)newValue;
			StringBuffer sb = new StringBuffer();
			int i = 0;
			// Adds a comma after every element except the last, so [a.JobA, b.JobB] becomes
			// "a.JobA,b.JobB". An empty list gives an empty string, which is then saved as null.
			for (Object validValue : newValueList) {
				sb.append((String)validValue);
				if (i < newValueList.size()-1) {
					sb.append(DELIMITER);
				}
				i++;
			}
			newValueStr = sb.toString();
			if (newValueStr.length() == 0) {
				newValueStr = null;
			}
		}
		// The superclass saves the joined string, and its result is returned to the caller
		// unchanged.
		String result = super.saveOrUpdate(newValueStr);
		
		
		// oldValue is the stored string while newValue is normally a list, so this test passes
		// whenever a list is submitted. The loop below still skips classes that already have a
		// definition.
		if (oldValue == null 
				|| !oldValue.equals(newValue)) {

			//Now we have to update JobDefinition
			for (Object currentValue: newValueList) {
				// Looks up definitions by class name so that only classes without one get a new
				// record.
				List<JobDefinition> currentDefn = JobDefinition.select().where(JobDefinition.CLASS_NAME.isEqualTo(currentValue)).execute();
				if (currentDefn == null || currentDefn.isEmpty()) {
					
					String jobClassName = (String)currentValue;
					try {
						// Instantiates the job class to copy its name, description and parameters
						// into the new definition. Any failure, such as a class that cannot be
						// loaded, is printed and that class is skipped.
						IJob iJob = (IJob)ClassUtil.newInstance(jobClassName);
						
						JobDefinition jobDefn = (JobDefinition)JobDefinition.DEFINITION.newInstance();
						jobDefn.setClassName(jobClassName);
						jobDefn.setName(iJob.getName());
						jobDefn.setDescription(iJob.getDescription());
						if (iJob.getParameters() != null) {
							for (JobParameter param : iJob.getParameters()) {
								// Each job parameter is wrapped in a definition parameter and
								// attached before the definition is saved.
								JobDefinitionParameter paramDefn = new JobDefinitionParameter(param);
								jobDefn.addParameter(paramDefn);
							}
						}
						PersistenceService.getInstance().saveOrUpdate(jobDefn);
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			}
		}
		
		// Now lets see if we need to delete any jobs as well
		if (oldValue != null) {
			// Collects old class names that are absent from the new list; here tokens are trimmed
			// and blank ones are skipped.
			ArrayList<Object> diffValue = new ArrayList<Object>();
			StringTokenizer tokenizer = new StringTokenizer((String)oldValue, DELIMITER);
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken().trim();
				if (token.length() == 0)
					continue;

				if (!newValueList.contains(token)) {
					diffValue.add(token);
				}
			}
			if (diffValue.size() > 0) {
				// Each definition's parameters are deleted before the definition itself. An
				// exception shows an error dialog and ends the deletion loop.
				List<JobDefinition> oldDefns = JobDefinition.select().where(JobDefinition.CLASS_NAME.isContainedIn(diffValue)).execute();
				try {
					for (JobDefinition jobDefn : oldDefns) {
						for (JobDefinitionParameter paramDefn : jobDefn.getParameters()) {
	    					paramDefn.delete(true);
	    				}
						PersistenceService.getInstance().delete(jobDefn);
					}
				} catch (Exception e) {
					new ErrorDialog(e).setVisible(true);
				}
			}
			// The commit runs only when an old value existed, after any deletions.
			PersistenceService.getInstance().commit();
		}
		return result;
	}

}
