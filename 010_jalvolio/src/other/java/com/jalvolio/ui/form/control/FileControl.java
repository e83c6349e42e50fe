/*
 * Shows a hyperlink that streams a server file to the client when clicked. The path comes from the
 * configured file path after its parameters are filled from the set object, or else from the
 * control's value. It is converted to the platform separator and split into directory and name for
 * FileManager. The resulting stream is queued to the application as a download command.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.InputStream;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

/**
 * This control is not an input control. It shows a hyperlink;
 * when the user clicks it the file is downloaded on the client machine.
 */
public class FileControl extends FormControl {

	private static final Logger s_log = Logger.getLogger(FileControl.class.getName());

	private String _filePath;
	
	private Persistent _object;

	public FileControl(boolean required) {
		this(Message.BLANK, required);
	}
	
	public FileControl(Message label, boolean required) {
		// The click handler is wired once here, so every click of the link starts a new download
		// attempt.
		super(ControlType.FILE, new Hyperlink(Message.VIEW_SAVE_FILE), label, required);
		((Hyperlink)getControl()).addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doDownload();
			}
		});
	}
	
	protected Object getControlValue() {
		return ((Hyperlink)getControl()).getText();
	}

	public Extent getWidth() {
		return ((Hyperlink)getControl()).getWidth();
	}

	/**
	 * @see com.jalvolio.ui.form.control.FormControl#setWidth(Extent width)
	 */
	public void setWidth(Extent width) {
	    ((Hyperlink)getControl()).setWidth(width);
	}

	protected Component createViewModeComponent() {
		// View mode shows the same link, so the file can be downloaded in either mode.
		return getControl();
	}
	
	/**
	 * Values given to the control are not stored here, so the link text stays as built.
	 */
	protected void setControlValue(Object value) {
		
	}
	
	/**
     * Sets the path of the file to download. Parameters in the path
     * are replaced using the object set on this control.
     */
    public void setFilePath(String filePath) {
    	_filePath = filePath;
    }
    
    private String changeSlashes(String filePath){
    	if (File.separator.equals("/")){
    		// In regex form "\\\\" matches one backslash, and in the replacement it yields one
    		// backslash, so each separator is swapped one for one.
    		return filePath.replaceAll("\\\\", "/");
    	}else{
    		return filePath.replaceAll("/","\\\\");
    	}
    }
    
	public void setObject(Persistent object) {
		_object = object;
	}
	
	private void doDownload() {
		String fileName = null;
		if (_filePath != null && !_filePath.trim().equals("")){
			try{
				// Parameters in the configured path are filled from the object given through
				// setObject.
				fileName = StringUtil.replaceParameters(_filePath, _object);
				fileName = changeSlashes(fileName);
			}catch(RMException re){
				new MessageDialog(Message.ERROR, Message.ERROR_OCCURED_WHILE_CONSTRUCTING_FILE_LINK_OBJECTS.append(re.getMessage()), Buttons.OK).setVisible(true);
				return;
			}
		}else{
			if (getValue() == null){
				new MessageDialog(Message.ERROR, Message.PLEASE_SPECIFY_FILE_PATH_VIA_CONFIGURATION, Buttons.OK).setVisible(true);
				return;				
			}
			fileName = changeSlashes(getValue().toString());
		}
		// Splits at the last separator. For example "/data/out/a.pdf" gives dir "/data/out/" and
		// name "a.pdf"; with no separator, dir is the bare separator.
		int i = fileName.lastIndexOf(File.separator);
		String dir = File.separator;
		if (i > -1){
			dir = fileName.substring(0, i+1);
			fileName = fileName.substring(i+1);
		}
		
		long size = 0;
		InputStream is = null;
		try {
			is = FileManager.getInputStream(dir, fileName);
			
			s_log.debug("Download file " + fileName);
		}
		catch (FileException e) {
			s_log.error(e.getMessage(), e);
			new MessageDialog(Message.ERROR, new Message("An error occurred while trying to retrieve the file. Either Job Server is down or File {0} cannot be found. Please check logs for more information").append(dir + File.separator + fileName), Buttons.OK).setVisible(true);
			return;
		}
		
		// The size is passed as 0, and the stream goes to the queued command, which consumes it
		// later.
		Application.getInstance().enqueueCommand(new DownloadFileCommand(is, "application/octet-stream", fileName, size));
	}
}
