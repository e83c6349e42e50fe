package com.jalvolio.app.admin.job.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

/**
 * Copies a job to start it now. It is allowed only for jobs with status 0 whose class can be
 * loaded.
 */
public class StartJobAction extends CopyJobAction {

	/**
	 * Constructs a <code>StartJobAction</code>.
	 */
	public StartJobAction() {
		super(Job.DEFINITION, Message.START_NOW, Message.START_THIS_JOB_NOW, BaseImage.getImage(ResourcePath.IMAGE_ICON, "start"), false, true);
		setBaseRule(Job.STATUS.isEqualTo(0));
	}
	
	/**
	 * Check to make sure that the persistent is an enabled object. Fires off the determination
	 * to the parent action, if it is enabled for the object, then we check the job class
	 * @param object A <code>Persistent</code> object to consider
	 * @return A <code>boolean</code> indicating whether this action should be enabled for
	 *         this object
	 */
	public boolean isEnabledFor(Persistent object) {
		// Null or empty class names and non-Job objects give false.
		if (super.isEnabledFor(object) && object instanceof Job) {
			String className = ((Job) object).getClassName();
			
			if (!StringUtil.isEmptyString(className)) {
				try {
					// Class.forName also runs the class's static initialisation on its first load.
					Class.forName(className);
					return true;
				} catch (ClassNotFoundException e) {
					// Unable to find the class, this is an invalid action for the job type
				}
			}
		}
		return false;
	}
}
