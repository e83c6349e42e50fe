/*
 * Builds a single-group form describing one File: its name, absolute path, length in bytes and
 * last-modified time, each copied in once at construction.
 */
package com.jalvolio.ui.file;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.io.File;
import java.util.Date;

public class FileForm extends BaseForm
{
    public FileForm(File f)
    {
        // component fields -->
    	addGroup(Message.FILE_INFO, 1);
    	
    	TextFieldControl name = new TextFieldControl(Message.NAME, false);
        name.setValue(f.getName());
        addControl(name);

        TextFieldControl path = new TextFieldControl(Message.PATH, false);
        path.setValue(f.getAbsolutePath());
        addControl(path);
        
        NumberControl size = new NumberControl(Message.SIZE, false, SimpleType.LONG, 0, Format.NUMBER);
        // File.length gives bytes, and 0 for a path that does not exist; the value is boxed as a
        // Long to match the control's LONG type.
        size.setValue(Long.valueOf(f.length()));
        addControl(size);
        
        DateControl date = new DateControl(Message.DATE_MODIFIED, false);
        // lastModified is in milliseconds since the epoch, and a missing file reports 0, which
        // shows as the epoch date.
        Date d = new Date();
        d.setTime(f.lastModified());
        date.setValue(d);
        addControl(date);
        
        // <-- component fields
    }
}
