/*
 * A 30-column, 25-row text area filled with a file's text. If reading fails, the error is logged
 * and its message becomes the text instead.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileUtil;
import com.jalvolio.log.Logger;

import java.io.File;

import nextapp.echo2.app.TextArea;
import nextapp.echo2.app.text.StringDocument;

/**
 * A text area that renders file contents.
 */
public class FileTextArea extends TextArea {
    private static final Logger s_log = Logger.getLogger(FileTextArea.class.getName());

    public FileTextArea(File f) {
        this();
        setFile(f);
    }
    
    public FileTextArea() {
        // Starts with a fresh StringDocument and empty text until setFile is called.
        super(new StringDocument(), "", 30, 25);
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
