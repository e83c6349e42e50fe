/*
 * An abstract form control built around an Echo2 UploadSelect: it takes no value and no action
 * listeners, and it exposes upload listeners instead. Subclasses must call setUploadSelect before
 * any width or upload-listener call, because those methods all forward straight to _uploadSelect
 * and fail while it is still null.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.BaseUploadListener;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import java.util.TooManyListenersException;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.filetransfer.UploadSelect;

@SuppressWarnings("serial")
public abstract class AbstractFileSelectControl extends FormControl {
    protected UploadSelect _uploadSelect;
    
    public AbstractFileSelectControl(ControlType controlType, Component ivComp, Message label, boolean required, BaseAlignment labelAlignment) {
        super(controlType, ivComp, label, required, labelAlignment);
    }
    
    /**
     * Stores the widget, tags it with a render id derived from the label, and gives it a fixed
     * 300×35 size with "Attach" as the send button text; a later setWidth call overrides the
     * width.
     */
    protected void setUploadSelect(UploadSelect uploadSelect, Message label) {
        _uploadSelect = uploadSelect;
        RenderIdentifierUtil.setRenderId(_uploadSelect, label);
        _uploadSelect.setWidth(new Extent(300));
        _uploadSelect.setHeight(new Extent(35));
        _uploadSelect.setEnabledSendButtonText("Attach");
    }

    /** Unused */
    @Override
    protected void setControlValue(Object ivObj) {
    }

    /** @warning this returns null, it's just here to satisfy the contract.  Don't call it on this instance! */
    @Override
    protected Object getControlValue() {
        return null;
    }

    /** Not Supported--Throw this new exception */
    @Override
    public void addActionListener(BaseActionListener actionListener) {
        throw new UnsupportedOperationException();
    }

    /** Not Supported--Throw this new exception */
    @Override
    public void removeActionListener(BaseActionListener actionListener) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * The checked TooManyListenersException is printed and rethrown unchecked, so callers see only
     * a RuntimeException carrying the original message.
     */
    public void addUploadListener(BaseUploadListener uploadListener) {
        try {
            _uploadSelect.addUploadListener(uploadListener);
        }
        catch(TooManyListenersException tmle) {
            tmle.printStackTrace();
            throw new RuntimeException(tmle.getMessage());
        }
    }

    public void removeUploadListener(BaseUploadListener uploadListener) {
        _uploadSelect.removeUploadListener(uploadListener);
    }

    /**
     * Width is read from and written to the upload widget, not to the component passed to the
     * constructor.
     */
    @Override
    public void setWidth(Extent width) {
        _uploadSelect.setWidth(width);
    }
    
    @Override 
    public Extent getWidth() {
        return _uploadSelect.getWidth();
    }
}
