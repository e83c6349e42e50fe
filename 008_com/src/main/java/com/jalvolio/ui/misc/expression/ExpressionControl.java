/*
 * Holds an Expression as the value of a popup form field and edits it in an ExpressionDialog built
 * for a business object definition. The setters only store options, which take effect the next
 * time doPopup opens the dialog. On OK the dialog's expression is handed to notifyPopupClosed; on
 * cancel the value is left as it was. Changing to a different business object definition clears
 * the current expression.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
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

public class ExpressionControl extends PopupControl {

	// data members
	private BusinessObjectDefinition<? extends Persistent> _bod;
	private AttributeSelectionMode _attributeSelectionMode;
	private List<RuntimeParameter> _runtimeParameters;
	private Message _additionalText;
	private Configurable _configurableOnChildFactory;
	private Expression _defaultExpression;
	/**
	 * Together with the attribute below, passed to the dialog so the OK button can check the
	 * expression length.
	 */
	private BusinessObjectDefinition<? extends Persistent> _expressionBod;
	private Attribute _expressionAttribute;
	
	
	public ExpressionControl(Message label, boolean required) {
		this(label, required, null);
	}
	
	public ExpressionControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod ) {
		// Without explicit arguments, the DEFAULT selection mode and the globally available
		// runtime parameters are used.
		this(label, required, bod, AttributeSelectionMode.DEFAULT, RuntimeParameter.getRuntimeParameters());
	}
	
	public ExpressionControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod,
			AttributeSelectionMode attributeSelectionMode, List<RuntimeParameter> runtimeParameters) {
		super(ControlType.POPUP_LIST, label, required);
		
		_bod = bod;
		_attributeSelectionMode = attributeSelectionMode;
		_runtimeParameters = runtimeParameters;
		setWidth(new Extent(400));
	}

	/**
	 * Get the business object definition
	 * @return
	 */
	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _bod;
	}

	/**
	 * Set the business object definition and clear the expression
	 * @param bod
	 */
	public void setBusinessObjectDefinition(BusinessObjectDefinition<? extends Persistent> bod) {
		// Only a definition that differs from the current one clears the value; setting an equal
		// definition keeps the expression.
		if (!ObjectUtil.equals(_bod, bod)) {
			_bod = bod;
			setValue(null);
		}
	}
	
	/**
	 * Open the expression dialog to edit the current value
	 */
	@Override
	public void doPopup() {
		// Without a definition no dialog is opened; an error message is shown instead.
		if (_bod == null) {
			new MessageDialog(Message.ERROR, Message.NO_BUSINESS_OBJECT_SPECIFIED,
					Buttons.OK).setVisible(true);
			return;	
		}
		
		Expression expr = (Expression)getValue();
		
		// A null mode set through the setter falls back to DEFAULT when the dialog is built.
		if ( _attributeSelectionMode == null ) {
			_attributeSelectionMode = AttributeSelectionMode.DEFAULT;
		}
		
		final ExpressionDialog exprDialog = new ExpressionDialog(Message.EDIT_EXPRESSION, _bod, expr,
				_attributeSelectionMode, _runtimeParameters, _additionalText);
		
		exprDialog.setValidateExpressionLength(_expressionBod, _expressionAttribute);
		
		ExpressionEditor expEdit = exprDialog.getExpressionEditor();
		// The configurable reaches the attribute tree only when the editor's child factory is a
		// DefaultAttributeTreeNodeChildFactory; otherwise it is ignored.
		if ( _configurableOnChildFactory != null ) {
			AttributeTreeNodeChildFactory childFactory = expEdit.getChildFactory();
			if ( childFactory instanceof DefaultAttributeTreeNodeChildFactory ) {
				((DefaultAttributeTreeNodeChildFactory)childFactory).setConfigurable(_configurableOnChildFactory);
			}
		}
		// The default expression is applied only when the editor reports no expression, so an
		// existing value is never replaced; a validation error is shown but the dialog still
		// opens.
		if (_defaultExpression != null) {
			try {
				if (expEdit.getExpression() == null) {
					expEdit.setExpression(_defaultExpression, false);
				}
			} catch (ValidationException e) {
				new ErrorDialog(e).setVisible(true);
			}
		}
		
		exprDialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog dialog) {
				// A cancelled dialog leaves the value unchanged; if reading the expression fails
				// validation, an error dialog is shown and the value is not updated.
				if (!dialog.isCanceled()) {
					try {
						notifyPopupClosed(exprDialog.getExpression());
					} catch (ValidationException e) {
						new ErrorDialog(e).setVisible(true);
					}
				}
			}
		} );
		exprDialog.setVisible(true);
	}

	public void setRuntimeParameters(List<RuntimeParameter> runtimeParameters) {
		_runtimeParameters = runtimeParameters;
	}
	
	public void setAttributeSelectionMode(AttributeSelectionMode attributeSelectionMode) {
		_attributeSelectionMode = attributeSelectionMode;
	}
	
	public void setConfigurableOnChildFactory(Configurable configurable) {
		_configurableOnChildFactory = configurable;
	}

	public void setAdditionalText(Message additionalText) {
		_additionalText = additionalText;
	}

	/**
	 * Set a default Expression
	 * @param expression
	 */
	public void setDefaultExpression(Expression expression) {
		_defaultExpression = expression;
	}
	
	/**
	 * Define the Expression BOD & Attribute for validation purposes
	 * @param bod
	 * @param attribute
	 */
	public void setValidateExpressionLength(BusinessObjectDefinition<? extends Persistent> bod, Attribute attribute) {
		_expressionBod = bod;
		_expressionAttribute = attribute;
	}
}
