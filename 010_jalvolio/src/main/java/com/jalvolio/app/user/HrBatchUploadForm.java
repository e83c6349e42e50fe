/*
 * HR batch upload form whose setObject simply passes to BatchUploadForm.
 */
package com.jalvolio.app.user;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.or.Persistent;

public class HrBatchUploadForm extends BatchUploadForm{

	@Override
	public void setObject(Persistent object) {	
		super.setObject(object);
	}

		
}
