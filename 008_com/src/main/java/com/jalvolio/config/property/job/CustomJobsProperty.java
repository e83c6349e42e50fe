/*
 * Stores the custom job class names as one comma-joined string and keeps the job definition table
 * in line with that list. createControl shows the stored string as an editable list, and
 * getPropValue turns the stored string back into that list. saveOrUpdate joins the edited list,
 * saves it through the superclass, and then runs two passes. The first pass creates a definition
 * for each listed class that has none yet. The second pass deletes the definitions of class names
 * that were in the old string but are not in the new list.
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

	private static final String DELIMITER = ",";

	public CustomJobsProperty() {
		super("LOTS.job.customJobs", null);
		setCategory(Message.JOB_SERVER);
		setGroup(Message.GENERAL);
		setLabel(Message.CUSTOM_JOBS);
		setDescription(Message.A_COMMA_DELIMITED_LIST_OF_THE_FULLY_QUALIFIED);
	}
	
	/* ---------------------------------------------------------------------- *
	 * | CONTROL 
	 * ---------------------------------------------------------------------- */
	public FormControl createControl() { 
		boolean isRequired = true;
		// The control is marked required. Its value is the stored string split by getPropValue.
		ListControl ctrl = new StringListControl(Message.CUSTOM_JOBS, Message.JOB_CLASS_NAME.getUnTranslatedText(), isRequired);
		ctrl.setMode(FormMode.EDIT);
		ctrl.setHelpText(getDescription());
		ctrl.setValue(getPropValue());
		return ctrl;
	}
	
	/* ---------------------------------------------------------------------- *
	 * | TRANSFORM 
	 * ---------------------------------------------------------------------- */
	private List<String> getPropValue() { 
		String dbValue = (String) this.getValue();
		List<String> list = new ArrayList<String>();
		if(dbValue != null) { 
			// StringTokenizer skips empty fields and does not trim, so "a,,b" gives [a, b] but "a,
			// b" gives [a, " b"]. A null stored value gives an empty list.
			StringTokenizer tokenizer = new StringTokenizer(dbValue, DELIMITER);
			while(tokenizer.hasMoreTokens()) {
				list.add(tokenizer.nextToken());
			}
			return list;
		}
		return list;
	}
	
	/* ---------------------------------------------------------------------- *
	 * | SAVE OR UPDATE 
	 * ----------------------------------------------------------------------
	 * 1. Save or update the job definition 
	 * 2. If removing jobs, remove from job definition 
	 * ---------------------------------------------------------------------- */
	public String saveOrUpdate(Object newValue) throws RMException { 
		Object oldValue = this.getValue();
		String newValueStr = null;
		ArrayList newValueList = new ArrayList();
		// Any value that is not an ArrayList, including null, leaves newValueStr null and
		// newValueList empty.
		if(newValue != null && newValue instanceof ArrayList) { 
			newValueList = (ArrayList)newValue;
			StringBuffer sb = new StringBuffer();
			int i = 0;
			for(Object validValue : newValueList) {
				sb.append((String)validValue);
				// A delimiter goes between items only, so [a.X, b.Y] becomes "a.X,b.Y".
				if(i < newValueList.size()-1) sb.append(DELIMITER);
				i++;
			}
			newValueStr = sb.toString();
			// An empty list, or a single empty entry, is saved as null rather than "".
			if(newValueStr.length() == 0) newValueStr = null;
		}
		// 1. save or update the job definition 
		String result = super.saveOrUpdate(newValueStr);
		// oldValue is the stored string and newValue is the incoming list. The add pass therefore
		// runs whenever they are not equal under equals.
		if(oldValue == null || !oldValue.equals(newValue)) {			
			// save new jobs to job definition
			for(Object currentValue : newValueList) {
				List<JobDefinition> currentDefn = JobDefinition.select().where(JobDefinition.CLASS_NAME.isEqualTo(currentValue)).execute();
				// A class is added only when no definition with that class name exists, so names
				// already listed are not duplicated.
				if(currentDefn == null || currentDefn.isEmpty()) { 
					String jobClassName = (String)currentValue;
					try { 
						// The class must be loadable and implement IJob. Its name, description and
						// parameters are copied into the new definition.
						IJob iJob = (IJob) ClassUtil.newInstance(jobClassName);
						JobDefinition jobDefn = JobDefinition.DEFINITION.newInstance();
						jobDefn.setClassName(jobClassName);
						jobDefn.setName(iJob.getName());
						jobDefn.setDescription(iJob.getDescription());
						if(iJob.getParameters() != null) { 
							for(JobParameter param : iJob.getParameters()) {
								JobDefinitionParameter paramDefn = new JobDefinitionParameter(param);
								jobDefn.addParameter(paramDefn);
							}
						}
						PersistenceService.getInstance().saveOrUpdate(jobDefn);
					} catch (Throwable t) { t.printStackTrace(); }
				}
			}
		}
		// Removal runs whenever an old value exists. Old class names missing from newValueList
		// count as removed.
		if(oldValue != null) { 
			// 2a. remove old jobs from job definition 
			ArrayList<Object> diffValue = new ArrayList<Object>();
			StringTokenizer tokenizer = new StringTokenizer((String)oldValue, DELIMITER);
			while(tokenizer.hasMoreTokens()) {
				// Old tokens are trimmed and empty ones are dropped. For example, old "a.X,b.Y"
				// with new [a.X] leaves diffValue holding b.Y.
				String token = tokenizer.nextToken().trim();
				if(token.length() == 0) continue;
				if(!newValueList.contains(token)) 
					diffValue.add(token);
			}
			
			// 2b. remove old jobs from db
			if(diffValue.size() > 0) {
				List<JobDefinition> oldDefns = JobDefinition.select().where(JobDefinition.CLASS_NAME.isContainedIn(diffValue)).execute();
				try {
					for(JobDefinition jobDefn : oldDefns) {
						for(JobDefinitionParameter paramDefn : jobDefn.getParameters()) {
							// Each definition's parameters are deleted before the definition
							// itself.
							paramDefn.delete(true);
						}
						PersistenceService.getInstance().delete(jobDefn);
					}
				} catch (Exception e) {
					// A failure stops the remaining deletions and is shown to the user in an error
					// dialog.
					ErrorDialog dialog = new ErrorDialog(e);
					dialog.setVisible(true);
				}
				
			}
			// The commit follows the removal pass in this branch.
			PersistenceService.getInstance().commit();
		}
		return result;
	}
	
}
