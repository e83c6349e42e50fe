package com.jalvolio.app.pm.batch;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Form to define a Task batch upload.
 */
public class TaskBatchUploadDefinitionForm extends BatchUploadDefinitionForm {
    private static List<String> moreValidTimeFormats = new ArrayList<String>();
    
    static {
    	moreValidTimeFormats.add("MM/DD/YYYY H:m:s");
    	moreValidTimeFormats.add("DD/MM/YYYY H:m:s");
    	moreValidTimeFormats.add("MM-DD-YYYY H:m:s");
    	moreValidTimeFormats.add("DD.MM.YYYY H:m:s");
    	moreValidTimeFormats.add("YYYY/MM/DD H:m:s");
    	moreValidTimeFormats.add("YYYY-MM-DD H:m:s");
    }
    /**
     * Validate the form, additionally accepting the date formats that include a time.
     */
    public void validateControls() throws ValidationException {
    	boolean isValid = false;
    	
    	// if the date format is one of the additional date-time formats, clear it,
    	// call the super and then reset it on the control
    	TextFieldControl dateControl = this.getDateFormatControl();
    	String dateFormat = (String) dateControl.getValue();
    	// Exact, case-sensitive match against the extra date-time patterns.
    	for(String validFormat : moreValidTimeFormats) {
    		if(validFormat.equals(dateFormat)) {
    			isValid = true;
    			break;
    		}
    	}
    	if (isValid)
    		dateControl.setValue(null);

        // check the date control 
        try {
            super.validateControls();
        } finally {
            // finally reset the custom date format value on the date controls
            if (isValid)
            	dateControl.setValue(dateFormat);
        }
    }
    
    /**
     * Overriden to set the batch definition processor to not be editable when editing a saved record.
     */
    public void setObject(Persistent object) {
    	super.setObject(object);
		
    	// The processor type is locked once saved so that its column mapping stays consistent.
    	if (object.isSaved()) {
			// set editable to false on batch definition processor
			getBatchDefinitionProcessorControl().setEditable(false);
		}
    }
}
