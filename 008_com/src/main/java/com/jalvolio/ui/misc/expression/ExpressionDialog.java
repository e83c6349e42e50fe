/*
 * Shows an ExpressionEditor in a modal OK/Cancel dialog and checks the result before closing. When
 * runtime parameters are given, the editor is placed in a column under notes that list the
 * parameter names, plus optional bold additional text, and the dialog height shrinks to fit. OK
 * reads the expression and checks its length, and keeps the dialog open with an error if either
 * check fails.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;

import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class ExpressionDialog extends BaseDialog {

	// data members
	private ExpressionEditor _expressionEditor;
	
	/**
	 * Construct an ExpressionDialog
	 * @param title
	 * @param bod
	 * @param expr
	 */
	public ExpressionDialog(Message title, BusinessObjectDefinition<? extends Persistent> bod,
			Expression expr) {
		this(title, bod, expr, AttributeSelectionMode.DEFAULT,
				RuntimeParameter.getRuntimeParameters());
	}

	/**
	 * Construct an ExpressionDialog
	 * @param title
	 * @param bod
	 * @param expr
	 */
	public ExpressionDialog(Message title, BusinessObjectDefinition<? extends Persistent> bod,
			Expression expr, AttributeSelectionMode attributeSelectionMode, List<RuntimeParameter> runtimeParameters) {
		this(title, bod, expr, attributeSelectionMode, runtimeParameters, null);
	}

	/**
	 * Construct an ExpressionDialog
	 * @param title
	 * @param bod
	 * @param expr
	 * @param attributeSelectionMode
	 * @param runtimeParameters
	 * @param additionalText
	 */
	public ExpressionDialog(Message title, BusinessObjectDefinition<? extends Persistent> bod,
			Expression expr, AttributeSelectionMode attributeSelectionMode, List<RuntimeParameter> runtimeParameters,
			Message additionalText) {
		// Starts at 900 by 700, modal, with OK and Cancel; the height may be lowered below.
		super(title, 900, 700, true, Buttons.OK_CANCEL);

		// The factory's result is cast, so it must produce a DefaultAttributeTreeNodeChildFactory
		// or construction fails.
		_expressionEditor = new ExpressionEditor(bod,
				(DefaultAttributeTreeNodeChildFactory) ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(
						attributeSelectionMode), runtimeParameters);
		Component content = _expressionEditor;
		
		// With a null list the editor alone is the content and any additional text is not shown;
		// an empty list still shows the heading with no names.
		if ( runtimeParameters != null ) {
			Column col = new Column();
			BaseLabel l = new NoteLabel(Message.THE_FOLLOWING_RUNTIME_PARAMETERS_ARE_AVAILABLE_TO_USE_IN_THIS_EXPRESSION);
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.NORTHWEST);
			l.setLayoutData(cld);
			col.add(l);
			
			// Names are joined with comma and space, so two parameters named A and B give "A, B".
			StringBuffer parameterNames = new StringBuffer();
			for ( RuntimeParameter parameter : runtimeParameters ) {
				if ( parameterNames.length() > 0 ) {
					parameterNames.append(", ");
				}
				parameterNames.append(parameter.getName());
			}
			
			l = new NoteLabel(new Message(parameterNames.toString()));
			l.setLineWrap(true);
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.NORTHWEST);
			cld.setInsets(new Insets(20, 0, 0, 0));
			l.setLayoutData(cld);
			col.add(l);
			
			// The height is 310 with only the parameter notes and 410 when additional text is
			// shown.
			int height = 310;
			
			if (additionalText != null) {
				l = new NoteLabel(additionalText);
				l.setLineWrap(true);
				l.setFont(BaseFont.DEFAULT_BOLD);
				cld = new ColumnLayoutData();
				cld.setAlignment(BaseAlignment.NORTHWEST);
				cld.setInsets(new Insets(20, 10, 0, 0));
				l.setLayoutData(cld);
				col.add(l);

				height = 410;
			}
			
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.NORTHWEST);
			cld.setInsets(new Insets(0, 10, 0, 0));
			_expressionEditor.setLayoutData(cld);
			col.add(_expressionEditor);
			
			content = col;
			
			setHeight(height);
		}

		// Without an expression the editor starts from a blank EQUAL_TO expression with no
		// operands.
		if ( expr != null ) {
			_expressionEditor.setExpression(expr, false);
		} else {
			_expressionEditor.setExpression(
				new Expression(null, Operator.EQUAL_TO, null), true);
		}

		setContent(content);
	}
	
	/**
	 * Construct an ExpressionDialog
	 * @param title
	 * @param width
	 * @param height
	 * @param modal
	 * @param buttons
	 * @param expressionEditor
	 */
	public ExpressionDialog(Message title, int width, int height, boolean modal,
			Buttons buttons, ExpressionEditor expressionEditor) {
		// Builds only the frame and keeps the supplied editor; it sets no content and no
		// expression, so the caller must do both.
		super(title, width, height, modal, buttons);
		
		_expressionEditor = expressionEditor;
	}

	/**
	 * @return the newly constructed expression
	 * @throws ValidationException
	 */
	public Expression getExpression() throws ValidationException {
		return _expressionEditor.getExpression();
	}
	
	/**
	 * @return the raw ExpressionEditor
	 */
	protected ExpressionEditor getExpressionEditor() {
		return _expressionEditor;
	}
	
	@Override
	public void doOK() {
		try {
			// The result is discarded; the call is made only so that an invalid expression throws
			// before the length check runs.
			getExpression();
			_expressionEditor.validateExpressionLength();
		} catch (ValidationException e) {
			new ErrorDialog(e).setVisible(true);
			return;
		}
		super.doOK();
	}

	/**
	 * Forwards to the editor, which uses the definition and attribute in validateExpressionLength
	 * when OK is pressed.
	 */
	void setValidateExpressionLength(BusinessObjectDefinition<? extends Persistent> bod, Attribute attribute) {
		_expressionEditor.setValidateExpressionLength(bod, attribute);
	}

}
