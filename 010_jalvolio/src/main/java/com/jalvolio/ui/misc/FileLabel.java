/*
 * A label showing a file's text with newlines rendered as line breaks. If reading fails, the error
 * is logged and its message is shown in place of the contents.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileUtil;
import com.jalvolio.log.Logger;

import echopointng.LabelEx;

import java.io.File;

/**
 * A label that renders file contents.
 */
public class FileLabel extends LabelEx {
    private static final Logger s_log = Logger.getLogger(FileLabel.class.getName());

    public FileLabel(File f) {
        this();
        setFile(f);
    }
    
    public FileLabel() {
        // Without this, newlines in the file text would not show as separate lines.
        setIntepretNewlines(true);
    }
    
    public void setFile(File f) {
        String text = null;
        
        try {
            // The bytes are decoded with the platform's default charset.
            text = new String(FileUtil.readContents(f));
            
        } catch (RMException e) {
            s_log.error(e);
            text = e.getMessage();
        }
        
        setText(text);
    }

}
