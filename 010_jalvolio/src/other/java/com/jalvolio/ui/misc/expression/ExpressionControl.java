/*
 * A form control that edits an expression in a popup dialog bound to a business object definition.
 * doPopup opens an ExpressionDialog seeded with the current value, the definition, the attribute
 * selection mode, the runtime parameters and optional extra text. When the dialog closes without
 * being cancelled, its expression is passed on through notifyPopupClosed. Switching to a different
 * definition clears the current value.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.util.ObjectUtil;

import java.util.List;

import nextapp.echo2.app.Extent;

public class ExpressionControl extends PopupControl
{
    private BusinessObjectDefinition<? extends Persistent> _bod;
    private AttributeSelectionMode _attributeSelectionMode;
    private List<RuntimeParameter> _runtimeParameters;
    private Message _additionalText;
    public ExpressionControl(Message label, boolean required)
    {
    	// With no definition, the popup shows an error until setBusinessObjectDefinition supplies
    	// one.
    	this(label, required, null);
    }
    public ExpressionControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod)
    {
    	// Defaults to DEFAULT mode and the list returned by
    	// RuntimeParameter.getRuntimeParameters().
    	this(label, required, bod, AttributeSelectionMode.DEFAULT, RuntimeParameter.getRuntimeParameters());
    }
    
    public ExpressionControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod, AttributeSelectionMode attributeSelectionMode, List<RuntimeParameter> runtimeParameters)
    {
        super(ControlType.POPUP_LIST, label, required);
        _bod = bod;
        _attributeSelectionMode = attributeSelectionMode;
        _runtimeParameters = runtimeParameters;
        setWidth(new Extent(400));
    }
    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
    {
        return _bod;
    }
    public void setBusinessObjectDefinition(final BusinessObjectDefinition<? extends Persistent> bod)
    {
        // ObjectUtil.equals decides whether anything changes: setting the same definition keeps
        // the value, while a different one resets it to null.
        if (!ObjectUtil.equals(_bod, bod))
        {
            _bod = bod;
            setValue(null);
        }
    }
    @Override
    public void doPopup()
    {
        // Without a definition the dialog is not opened; an error message appears instead.
        if (_bod == null)
        {
            new MessageDialog(Message.ERROR, Message.NO_BUSINESS_OBJECT_SPECIFIED, Buttons.OK).setVisible(true);
            return;
        }
        final Expression expr = (Expression) getValue();
        // A null mode, which the full constructor or the setter can supply, is replaced with
        // DEFAULT and kept for later popups.
        if (_attributeSelectionMode == null)
        {
        	_attributeSelectionMode = AttributeSelectionMode.DEFAULT;
        }
        final ExpressionDialog exprDialog = new ExpressionDialog(Message.EDIT_EXPRESSION, _bod, expr, _attributeSelectionMode, _runtimeParameters, _additionalText);
        exprDialog.addListener(new DialogListener() 
        {
	            @Override
	            public void dialogClosed(BaseDialog dialog)
	            {
	                // A cancelled dialog leaves the value unchanged. A ValidationException raised
	                // while reading or passing on the expression is shown in an error dialog, and
	                // the value is not updated.
	                if (!dialog.isCanceled())
	                {
	                    try
	                    {
	                    	notifyPopupClosed(exprDialog.getExpression());
	                    }
	                    catch (final ValidationException e)
	                    {
	                        new ErrorDialog(e).setVisible(true);
	                    }
	                }
	            }
        }
        );
        exprDialog.setVisible(true);
    }
    /**
     * This setter and the two below affect only dialogs opened after the call.
     */
    public void setRuntimeParameters(List<RuntimeParameter> runtimeParameters)
    {
    	_runtimeParameters = runtimeParameters;
    }
    public void setAttributeSelectionMode(AttributeSelectionMode attributeSelectionMode)
    {
    	_attributeSelectionMode = attributeSelectionMode;
    }
    public void setAdditionalText(Message additionalText)
    {
    	_additionalText = additionalText;
    }

}
