package com.jalvolio.ui.form.control;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import nextapp.echo2.app.Component;

/**
 * Control for numeric <code>Type</code>s
 */
public class NumberControl extends TextFieldControl {
    private Type _type;
    private int _precision;
    private int _multipleValue;
    /**
     * Set to true only by setMultipleValue. Once set, it stays on for the life of the control.
     */
    private boolean _isMultipleFunction = false;
    
     /**
     * Default Constructor that creates an <code>IntegerType</code> <code>NumberControl</code>
     */
    public NumberControl() {
       // Passes precision 0, so validation rejects any value with a fractional part.
       this(null, false, MetadataManager.getInstance().getType(Integer.class.getName()), 0, Format.NUMBER);
    }
    
    /**
     * Creates a <code>NumberControl</code> with the specified <code>Type</code> and 
     * <code>Format</code>; a number formatter for the precision is used if the format is null.
     * 
     * @param label the label for this control
     * @param required true if this control is a required control
     * @param type the data type for this control
     * @param precision the maximum precision for this control
     * @param format the format of this control
     */
    public NumberControl(Message label, boolean required, Type type, int precision, Format format) {
        super(label, required, -1);
        _type = type;
        _precision = precision;
        if (format != null) {
            setFormat(format);
        } else {
            // With a null format, a number formatter for the precision is used, so getFormat() is
            // non-null after this constructor.
            setFormat(Format.getNumberFormatter(precision));
        }
        setTextFieldAlignment(BaseAlignment.EAST);
        // Empty fields render the null text "0", but getControlValue still returns null for them.
        setNullText(new Message("0"));
        setNullTextFont(BaseFont.DEFAULT);
    }

    /**
     * Constructor for subclasses
     * 
     * @param control the control
     * @param label the control label
     * @param required true if control is required
     * @param maxLength the maximum length of the string that can be entered in this text component
     * @param viewModeLabelAlignment the view mode alignment
     * @param format the format for this control 
     */
    protected NumberControl(Component control, Message label, boolean required, int maxLength,
            BaseAlignment viewModeLabelAlignment, Format format) {
        super(control, new BaseTextField(), label, required, maxLength, viewModeLabelAlignment);
        _type = MetadataManager.getInstance().getType(Double.class.getName());
        setFormat(format);
        setTextFieldAlignment(BaseAlignment.EAST);
    }

    /**
     * @see com.jalvolio.ui.form.control.Control#validateValue()
     */
    @Override
    public void validateValue() throws ValidationException {
        validateValue(false);
    }

    /**
     * @param skipRequiredFieldsValidation true to skip the required value check
     * @see com.jalvolio.ui.form.control.Control#validateValue()
     */
    @Override
    public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
        Message errorMsg = null;
        // Whitespace-only input is treated the same as empty input.
        String text = _textComponent.getText().trim();
        if (text.length() == 0) {
            text = null;
        }
        if (text == null) {
            // An empty, non-required field, or one whose required check is skipped, passes with no
            // further checks and clears any error.
            if (isRequired() && !skipRequiredFieldsValidation) {
                errorMsg = Message.YOU_MUST_PROVIDE_A_VALUE_FOR_OBJECTS.args(getLabel());
                setErrorMessage(errorMsg);
                throw new ValidationException(errorMsg);
            }
        } else {
            
            if(this.getFormat() != null){
                Object number = null;
                try {
                    number = this.getFormat().getValue(text);
                    // The parsed value is turned back into text so that BigDecimal can check its
                    // scale below. A trailing ".0" is removed so that, for example, 5.0 is not
                    // counted as having a fraction.
                    text = String.valueOf(number);
                    if(text.endsWith(".0")){
                        int index = text.lastIndexOf(".");
                        text = text.substring(0, index);
                    }
                } catch (RuntimeException e) {
                    errorMsg = Message.NOT_A_VALID_NUMBER;
                    setErrorMessage(errorMsg);
                    throw new ValidationException(errorMsg);
                }
            }
            else{
                if(text.endsWith(".0")){
                    int index = text.lastIndexOf(".");
                    text = text.substring(0, index);
                }
                // Commas are removed before type validation, so "1,234" validates as 1234.
                text = StringUtil.replace(text, ",", "");
                // validate the text against the Type
                try {
                    _type.validateText(text);
                } catch (ValidationException e) {
                    errorMsg = Message.NOT_A_VALID_NUMBER;
                    setErrorMessage(errorMsg);
                    throw new ValidationException(errorMsg);
                }
            }           
            // validate the text against the precision of this control 
            BigDecimal decimalValue = null;
            try {
                decimalValue = new BigDecimal(text);
            } catch (NumberFormatException e) {
                errorMsg = Message.NOT_A_VALID_NUMBER;
                setErrorMessage(errorMsg);
                throw new ValidationException(errorMsg); 
            }
            // With precision 0, "3.5" fails because its scale is 1. Precision values above 0 are
            // never enforced here.
            if (_precision == 0 && decimalValue.scale() > 0) {
                errorMsg = Message.OBJECTS_IS_NOT_A_VALID_INTEGER.args(getLabel());
                setErrorMessage(errorMsg); 
                throw new ValidationException(errorMsg);
            }
            
            Integer rangeMin = getRangeMin();
            Integer rangeMax = getRangeMax();        
            boolean hasMin = false;
            boolean hasMax = false;
            boolean tooSmall = false;
            boolean tooLarge = false;
            if (rangeMin != null) {
                hasMin = true;
                // compareTo is used rather than equals, so "5.00" compares equal to a bound of 5.
                tooSmall = decimalValue.compareTo(new BigDecimal(rangeMin)) == -1;
            }
            if (rangeMax != null) {
                hasMax = true;
                tooLarge = decimalValue.compareTo(new BigDecimal(rangeMax)) == 1;
            }
            if (tooSmall || tooLarge) {
                // The message depends on which bounds exist. With both bounds it shows a range
                // like (1,10), with only a minimum it says too small, and otherwise too large.
                if (hasMin) {
                    if (hasMax) {
                        errorMsg = Message.VALUE_NOT_IN_THE_RANGE.args("(" + rangeMin + "," + rangeMax + ")");
                        setErrorMessage(errorMsg); 
                        throw new ValidationException(errorMsg);
                    }
                    errorMsg = Message.VALUE_TOO_SMALL.args(rangeMin);
                    setErrorMessage(errorMsg); 
                    throw new ValidationException(errorMsg);

                }
                errorMsg = Message.VALUE_TOO_LARGE.args(rangeMax);
                setErrorMessage(errorMsg); 
                throw new ValidationException(errorMsg);
            }
            
            if(_isMultipleFunction){
                // The remainder is taken on the decimal value, so text with a decimal part or
                // text beyond int range is checked too. A multiple value of 0
                // throws ArithmeticException.
                if(decimalValue.remainder(new BigDecimal(getMultipleValue())).signum() != 0){
                errorMsg = Message.VALUE_NOT_MULTIPLE_OF_OBJECTS.args("(" + getMultipleValue() + ")");
                setErrorMessage(errorMsg); 
                throw new ValidationException(errorMsg);
                }
            }
        }
        // Reached only when every check passes, so an earlier error message is removed.
        clearErrorMessage();
    }
    
    /**
     * @see com.jalvolio.ui.form.control.FormControl#getControlValue()
     */
    @Override
    protected Object getControlValue() {
        String text = _textComponent.getText().trim();
        if (text.length() == 0) {
            return null;
        }
        if(text.endsWith(".0")){
            int index = text.lastIndexOf(".");
            text = text.substring(0, index);
        }
        try {
            // getFormat() is dereferenced here before the null check below. Text the format
            // rejects is returned unchanged as a String, not as a typed value.
            getFormat().validateText(text);
        } catch (ValidationException e) {
            return text;
        }
        
        if(this.getFormat() != null){
            return _type.toValue(getFormat().getValue(text));
        }
        else{
            text = StringUtil.replace(text, ",", "");
            return _type.toValue(text);
        }
    }

    /**
     * @see com.jalvolio.ui.form.control.FormControl#setControlValue(Object)
     */
    @Override
    protected void setControlValue(Object value) {
    	if (value != null) {
    		try {
                if(this.getFormat() != null){
                    value = getFormat().getFormattedValue(value);
                }
                else{
                    BigDecimal bd = new BigDecimal(value.toString());
                    // Rounds half-up to the precision. For example, 2.345 at precision 2 becomes
                    // 2.35.
                    bd = bd.setScale(_precision, RoundingMode.HALF_UP);
                    value = _type.toValue(bd);
                }
			} catch(NumberFormatException e) {
				// On a conversion failure the raw value is still passed on below, along with the
				// error message.
				setErrorMessage(Message.AN_ERROR_OCCURRED_TRYING_TO_CONVERT_OBJECTS.args(value.toString()));
			}
    	}
    	super.setControlValue(value);
    }

    public int getPrecision() {
        return _precision;
    }

    public void setPrecision(int precision) {
        this._precision = precision;
    }

    public int getMultipleValue() {
        return _multipleValue;
    }

    public void setMultipleValue(int multipleValue) {
        this._isMultipleFunction = true;
        this._multipleValue = multipleValue;
    } 
}
