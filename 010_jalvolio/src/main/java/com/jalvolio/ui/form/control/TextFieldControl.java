/*
 * Edits text through an Echo2 TextComponent, a BaseTextField by default or a TextArea, which the
 * control owns and can swap. Every constructor funnels into the seven-argument one, which stores
 * the component, sets its render id and applies shared styling and the optional maximum length.
 * Values are trimmed on the way in and out and upper-cased in upper-case mode, and blank text
 * reads as null. An optional single keystroke listener is driven by an echopointng
 * KeyStrokeListener registered for letters, digits, function keys and navigation keys with
 * modifier combinations.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.util.ComponentUtil;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.KeyStrokeListener;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.TextArea;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.text.StringDocument;
import nextapp.echo2.app.text.TextComponent;

/**
 * Form control backed by a text component for editing text values.
 */
public class TextFieldControl extends FormControl {
	   
    /**
     * The one listener notified on key presses; a second registration throws.
     */
    private KeystrokeListener _keystrokeListener;
    /**
     * Protected so subclasses can resize it directly; setLines and setTextComponent may replace
     * it, so callers should not hold on to it.
     */
    protected TextComponent _textComponent;
    private boolean _keyStrokeListeningEnabled = true;

    public TextFieldControl(){
        this(null, false, -1);
    }

    public TextFieldControl(Message label){
        this(label, false, -1);
    }

    public TextFieldControl(Message label, boolean required){
        this(label, required, -1);
    }

    public TextFieldControl(Message label, boolean required, int maxLength) {
        this(new BaseTextField(), label, required, maxLength);
    }

    protected TextFieldControl(TextComponent tc, Message label, boolean required, int maxLength){
    	this(ControlType.TEXT_FIELD, tc, tc, label, required, maxLength, null);
    }

    protected TextFieldControl(ControlType controlType, TextComponent tc, Message label, boolean required, int maxLength){
    	this(controlType, tc, tc, label, required, maxLength, null);
    }

    protected TextFieldControl(Component control, TextComponent tc, Message label, boolean required, int maxLength){
    	this(ControlType.TEXT_FIELD, control, tc, label, required, maxLength, null);
    }

    protected TextFieldControl(Component control, TextComponent tc, Message label, boolean required, int maxLength, BaseAlignment viewModeLabelAlignment){
    	this(ControlType.TEXT_FIELD, control, tc, label, required, maxLength, viewModeLabelAlignment);
    }
    
    protected TextFieldControl(ControlType controlType, Component control, TextComponent tc, Message label, boolean required, int maxLength, BaseAlignment viewModeLabelAlignment) {
        super(controlType, control, label, required, viewModeLabelAlignment);
        _textComponent = tc;
        RenderIdentifierUtil.setRenderId(tc, label);
        initTextComponent(maxLength);
    }

	/**
	 * Shared by construction and setLines so a swapped component looks the same. Only single-line
	 * fields get a fixed 14-pixel height; all get disabled colours and full width, and a maximum
	 * length is set only for sizes above zero.
	 */
	private void initTextComponent(int size){
		if (!(_textComponent instanceof TextArea)) {
			_textComponent.setHeight(new Extent(14));
		}
		_textComponent.setDisabledForeground(BaseColor.DISABLED_FOREGROUND);
		_textComponent.setDisabledBackground(BaseColor.DISABLED_BACKGROUND);
		_textComponent.setDisabledBorder(new Border(1, BaseColor.DISABLED_BORDER, Border.STYLE_SOLID));
		
        if (size > 0){
            _textComponent.setMaximumLength(size);
        }
        _textComponent.setWidth(new Extent(100, Extent.PERCENT));
    }

    public void setTextFieldAlignment(BaseAlignment alignment){
    	_textComponent.setAlignment(alignment);
    }
    
    /**
     * Example: '  abc ' is shown as 'abc', or as 'ABC' in upper-case mode; null clears the field.
     */
    protected void setControlValue(Object value) {
		if (value == null){
			_textComponent.setText("");
		} else {
			if (isUpperCase()){
				_textComponent.setText(value.toString().trim().toUpperCase());
			} else {
				_textComponent.setText(value.toString().trim());
			}
		}
    }

    /**
     * Whitespace-only input reads as null rather than as an empty string.
     */
    protected Object getControlValue() {
		String value = _textComponent.getText().trim();
		if (value.length() == 0){ 
			return null;
		}

		if (isUpperCase()){
			return value.toUpperCase();
		} else {
			return value;
		}
    }
    
	public void setWidth(Extent width){
	}
	
	public Extent getWidth(){
		return _textComponent.getWidth();
	}

	/**
	 * Adds a new KeyStrokeListener child to this control whose action forwards to fireKeyTyped;
	 * nothing is registered while listening is disabled.
	 */
	public void addKeystrokeListener(KeystrokeListener listener){
		if (_keyStrokeListeningEnabled){
			if (_keystrokeListener != null){
				throw new RMRuntimeException("This control only supports zero or one KeystrokeListener and it already has one ("
						+ _keystrokeListener + ")");
			}
			_keystrokeListener = listener;
			
			if (_keyStrokeListeningEnabled){
				BaseActionListener al = new BaseActionListener(){
				    public void actionPerformed(ActionEvent e){
				        fireKeyTyped();
				    }
				};
				KeyStrokeListener ks = createKSL();
				ks.addActionListener(al);
				add(ks);
			}
		}		
	}

	/**
	 * Only clears the reference when it is the registered listener; the KeyStrokeListener child
	 * stays attached, and fireKeyTyped then does nothing.
	 */
	public void removeKeystrokeListener(KeystrokeListener listener){
		if (_keystrokeListener == listener){
			_keystrokeListener = null;
		}
	}
	
	private void fireKeyTyped(){
		if (_keyStrokeListeningEnabled && _keystrokeListener != null){
			_keystrokeListener.keyTyped(this);
		}
	}
	
	/**
	 * Registers each listed key code; the letter, function-key and digit ranges also get modifier
	 * combinations through addKeyCombinations.
	 */
	private KeyStrokeListener createKSL(){
		KeyStrokeListener ks = new KeyStrokeListener();
		
		// Register all control keys and almost all ASCII keys.
		// Not included: caps lock
		for (int i = 65; i <= 90 ; i++){ addKeyCombinations(ks, i);} // A - Z
		for (int i = 112; i <= 130 ; i++){ addKeyCombinations(ks, i);} // F1 - F19
		for (int i = 48; i <= 57; i++ ){ addKeyCombinations(ks, i);} // 0 - 9
		ks.addKeyCombination(144); // num lock
		ks.addKeyCombination(27); // escape
		ks.addKeyCombination(18); // alt
		ks.addKeyCombination(17); // control
		ks.addKeyCombination(16); // shift
		ks.addKeyCombination(9); // tab
		ks.addKeyCombination(8); // backspace

		ks.addKeyCombination(192); // tilde
		ks.addKeyCombination(220); // backslash
		ks.addKeyCombination(32); // space
		ks.addKeyCombination(35); // end
		ks.addKeyCombination(36); // home
		ks.addKeyCombination(33); // page up
		ks.addKeyCombination(34); // page down
		ks.addKeyCombination(45); // insert
		ks.addKeyCombination(46); // delete

		ks.addKeyCombination(38); // up
		ks.addKeyCombination(40); // down
		ks.addKeyCombination(37); // left
		ks.addKeyCombination(39); // right

		return ks;
	}
	
	/**
	 * Each key is registered plain with its mnemonic name, then with six modifier masks OR-ed in.
	 * For example, A (65) with shift becomes 0x4000 | 65 = 16449, and with ctrl and shift it
	 * becomes 0x6000 | 65 = 24641.
	 */
	private void addKeyCombinations(KeyStrokeListener ks, int keyCombo){
		String keyName = KeyStrokeListener.getMnemonic(keyCombo);
		// Modifier masks
		int alt = 0x1000;
		int ctrl = 0x2000;
		int shift = 0x4000;
		ks.addKeyCombination(keyCombo, keyName);
	
		// Register modifier combinations
		ks.addKeyCombination(shift | keyCombo);
		ks.addKeyCombination(alt | keyCombo);
		ks.addKeyCombination(ctrl | keyCombo);
		
		ks.addKeyCombination(ctrl | shift | keyCombo);
		ks.addKeyCombination(alt | ctrl | shift | keyCombo);
		ks.addKeyCombination(alt | ctrl | keyCombo);		
	}
	
	/**
	 * A count of one turns a TextArea back into a BaseTextField. Any other count, including zero,
	 * either resizes an existing TextArea to that many em or replaces a TextField with a 22-column
	 * TextArea of that many rows. Each swap carries over the old maximum length, and setControl
	 * installs the new component.
	 */
	public void setLines(int numLines){
		if (numLines == 1){
			if (_textComponent instanceof TextArea){
				int size = ((TextArea) _textComponent).getMaximumLength();
				_textComponent = new BaseTextField();
				initTextComponent(size);
				setControl(_textComponent);
			}
		} else {
			if (_textComponent instanceof TextArea){
				((TextArea) _textComponent).setHeight(new Extent(numLines, Extent.EM));
			} else {
				int size = ((TextField) _textComponent).getMaximumLength();
				TextArea textArea = new TextArea(new StringDocument(), "", 22, numLines);
				_textComponent = textArea;
				initTextComponent(size);
				setControl(textArea);
			}
		}
	}

	public TextComponent getTextComponent() {
		return _textComponent;
	}
		
	/**
	 * When the current component is already in the hierarchy it is replaced in place, so the new
	 * one takes its slot; otherwise only the reference changes.
	 */
	protected void setTextComponent(TextComponent textComponent){
		if ((_textComponent != null) && (_textComponent.getParent() != null)){
			ComponentUtil.replaceComponent(_textComponent, textComponent);
		}
		_textComponent = textComponent;
	}
	
	public void setMaxLength(int size){
		if (_textComponent != null){
			_textComponent.setMaximumLength(size);
		}
	}
	
	/**
	 * After the superclass checks, non-empty trimmed text shorter than the minimum length throws;
	 * with a minimum of 5, 'abc' fails while empty text passes this check.
	 */
	public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
		super.validateValue(skipRequiredFieldsValidation);
		String value = _textComponent.getText().trim();
		if (value != null && value.toString().trim().length() > 0 && getMinLength() != null && value.toString().trim().length() < getMinLength()){
			throw new ValidationException(MessageCommon._0_MUST_BE_1_CHARACTERS_LONG.args(getLabel(), getMinLength()));
		}
	}
}
