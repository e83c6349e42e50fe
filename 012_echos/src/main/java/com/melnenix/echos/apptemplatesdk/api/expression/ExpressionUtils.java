package com.melnenix.echos.apptemplatesdk.api.expression;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * Contains utilities for interpreting expressions. </br> An expression has the following format: </br>
 * #{/ExpressionProperty:value/ExpressionProperty:value/ExpressionProperty:value...} </br><br> <br>
 * Several such parts may be separated by <code>|</code>; the first part yielding a value is used.</br>
 * Where <code>ExpressionProperty</code> takes the form:</br>
 * </br><code>application:</code><i>applicationName</i></br> <code>module:</code><i>moduleName</i>
 * </br>
 * <code>property:</code><i>propertyName</i></br>
 * 
 *         The <code>application:</code> property is optional is the evaluating code can locate or derive the name of the
 *         application that contains the module represented by <tt>moduleName</tt></br>
 * 
 *         The <code>module:</code> property is optional if the evaluating code can locate or derive the name of the
 *         module contained by the application represented by <code>applicationName</code>.
 * 
 *         The <code>property:</code> name property is required. </br> It does not matter which order the
 *         <code>ExpressionQualifiers</code> appear in the expression.
 */

public class ExpressionUtils {

    private ExpressionUtils() {
    }

    private static String findValueForQualifier(final String[] parts, final String qualifier) {
        String value = null;

        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.startsWith(qualifier + ":")) {
                // Only the text between the first and second colon is kept, so a value that
                // contains a colon is truncated.
                value = part.split(":")[1];
                break;
            }
        }

        return value;
    }

    /**
     * <p>
     * Evaluates an expression and returns the result.
     * </p>
     * A value is returned as follows:
     * <ul>
     * <li>The value returned by evaluating the the the expression</li><br/> or
     * <li>A <em>suffix</em> value if one is supplied as <br/>
     * <code>e.g. #{/property:ListenPort|property:Port}foo</code> <br/>
     * would result in a value like <code>8098foo</code></li><br/>
     * or
     * <li>The value of the <code>default</code> parameter if a value cannot be evaluated from the expression</li>
     * </ul>
     * 
     * @param rawValue A String property value including expression.
     * @param property A {@link Property} containing the expression to be evaluated.
     * @param defaultValue A default value to return if the conditions within the expression cannot be met.
     * @return evaluated value.
     */
    public static String evaluateExpression(String rawValue, final Property property, final String defaultValue) {
        String result = null;
        String[] parts = null;

        rawValue = rawValue.trim();
        // Text after the first closing brace is kept as a suffix, e.g. "#{/property:Port}foo"
        // gives the suffix "foo"; with nothing after the brace the suffix is null.
        String suffix = (rawValue.length() > (rawValue.indexOf('}') + 1)) ? rawValue.substring(rawValue.indexOf('}') + 1) : null;

        String expression = ExpressionUtils.extractExpression(rawValue);

        if (isMultiPartExpression(expression)) {
            // Each pipe-separated part is evaluated in order and the first one with text wins; an
            // empty or whitespace result falls through to the next part.
            parts = expression.split("\\|");
        } else {
            parts = new String[] { expression };
        }

        for (String part : parts) {
            result = evaluateExpressionPart(part, property, null);
            if (StringUtils.hasText(result)) {
                break;
            }
        }

        if (!StringUtils.hasText(result)) {
            result = defaultValue;
        }

        // The suffix is appended even to the default value, so a null default with a suffix yields
        // the text "null" followed by the suffix.
        result = (suffix == null) ? result : result+suffix;
        
        return result;
    }

    private static String evaluateExpressionPart(String expression, final Property property, final String defaultValue) {

        // A conditional has the form "/property:x==arg ? ifTrue : ifFalse"; the separator before
        // ifFalse must be " : " with spaces, otherwise indexOf returns -1 and substring throws.
        boolean isConditional = (expression.indexOf("==") > -1);

        String ifTrue = null;
        String ifFalse = null;
        String argument = null;

        if (isConditional) {
            // The conditional text is taken after the last '=', and the lookup expression is cut
            // before the first '=', so the argument itself cannot contain '='.
            String conditional = expression.substring(expression.lastIndexOf('=') + 1);
            argument = conditional.substring(0, conditional.indexOf('?')).trim();
            ifTrue = conditional.substring(conditional.indexOf('?') + 1, conditional.indexOf(" : ")).trim();
            ifFalse = conditional.substring(conditional.indexOf(" : ") + 3).trim();
            expression = expression.substring(0, expression.indexOf('='));
        }

        String[] parts = null;

        if (expression.startsWith("/")) {
            parts = expression.substring(1).split("/");
        } else {
            parts = expression.split("/");
        }

        String refApplicationName = findValueForQualifier(parts, "application");
        String refModuleName = findValueForQualifier(parts, "module");
        String refPropertyName = findValueForQualifier(parts, "property");

        if (refPropertyName == null) {
            throw new RuntimeException("Invalid expression - missing property qualifier." + " Expression: " + expression);
        }
        
        Pattern extractionPattern = null;
        if(refPropertyName.startsWith("regex(")){
        	// The last comma splits "regex(name,pattern)" into the property name and the pattern,
        	// so the pattern may contain commas but the name may not.
        	int lastComma = refPropertyName.lastIndexOf(',');
        	String rawValue = refPropertyName;
        	refPropertyName = rawValue.substring("regex(".length(), lastComma);
        	extractionPattern = Pattern.compile(rawValue.substring(lastComma+1, rawValue.lastIndexOf(')')));
        	// This only checks that some '(' comes before the first ')'; it does not parse the
        	// regex, so escaped parentheses can pass the check.
        	int openGroup = extractionPattern.toString().indexOf('(');
        	int closeGroup = extractionPattern.toString().indexOf(')');

        	if(openGroup > closeGroup || openGroup == -1 || closeGroup == -1 ){
        		throw new RuntimeException("Regex expression must contain a capturing group."
        				+" [Name:["+property.getName()
        				+"] Value:["+extractionPattern.toString()+"]]");
        	}
        }

        // With no application or module qualifier the property is looked up on the appliance; an
        // application qualifier alone targets the application; any module qualifier targets a
        // module.
        boolean isApplianceProperty = (refApplicationName == null && refModuleName == null);
        boolean isApplicationProperty = (!isApplianceProperty && refModuleName == null);
        boolean isModuleProperty = (!isApplianceProperty && !isApplicationProperty && refModuleName != null);

        String value = null;

        final Appliance appliance = property.getAppliance();
        Assert.notNull(appliance);

        Application refApplication = null;
        Module refModule = null;

        if (isApplicationProperty || isModuleProperty) {
            if (refApplicationName == null) {
                // Without an application qualifier the application that owns the evaluated
                // property is used; if the property has none, a module lookup below would throw
                // NullPointerException.
                refApplication = property.getApplication();
            } else {
                refApplication = appliance.findApplicationByName(refApplicationName);
                if (refApplication == null)
                    return defaultValue;
            }
        }

        if (isModuleProperty) {
            refModule = refApplication.findModuleByName(refModuleName);
            if (refModule == null) {
                return defaultValue;
            }
        }

        Property refProperty = null;

        if (isApplianceProperty) {
            refProperty = appliance.findPropertyByName(refPropertyName);
        } else if (isApplicationProperty) {
            refProperty = refApplication.findPropertyByName(refPropertyName);
        } else if (isModuleProperty) {
            refProperty = refModule.findPropertyByName(refPropertyName);
        }

        if (refProperty != null) {

            // avoid infinite evaluation
            if (refProperty.isExpression()) {
                final String propertyNameAsExpression = ("property:" + property.getName()).trim();
                final String refPropertyExpression = extractExpression(refProperty.getRawValue()).trim();

                // return the default value if this property is referenced within it's own expression
                if (propertyNameAsExpression.equals(refPropertyExpression)
                        || ("/" + propertyNameAsExpression).equals(refPropertyExpression)) {
                    return defaultValue;
                }
            }

            value = refProperty.getValue();
        } else {
            // "module_ip_address" is a built-in fallback used only when the module defines no
            // property of that name.
            if (isModuleProperty && "module_ip_address".equals(refPropertyName)) {
                value = refModule.getHostIpAddress();
            } else {
                return defaultValue;
            }
        }

        if (isConditional) {
            // After a conditional, the chosen branch text becomes the value that any regex is then
            // applied to.
            value = argument.equals(value) ? ifTrue : ifFalse;
        }
        
        if(extractionPattern != null && value != null){
        	Matcher m = extractionPattern.matcher(value);
        	// The whole value must match; all capturing groups are concatenated, e.g. pattern
        	// "(\d+)\.(\d+)" on "1.2" gives "12". A group that did not take part appends "null".
        	if(m.matches()){
        		StringBuffer sb = new StringBuffer();
        		for(int i = 1; i<=m.groupCount();i++){
        			sb.append(m.group(i));
        		}
        		return sb.toString();
        	}else{
        		throw new RuntimeException("Pattern did not match. "
        				+" [Value:["+value
        				+"] Pattern:["+extractionPattern.toString()+"]]");

        	}
        }
        
        return value;
    }

    /**
     * Returns the expression enclosed in an expression block such as <code>#{thisIsAnExpression}</code>. Example:
     * <code>thisIsAnExpression</code>.
     * 
     */
    public static String extractExpression(final String value) {
        final String trimmedValue = value.trim();
        // Assumes the value starts with "#{" and contains '}'; otherwise substring throws. Text
        // after the first '}' is dropped.
        return trimmedValue.substring("#{".length(), trimmedValue.indexOf('}'));
    }

    /**
     * Returns true if the value begins with <code>#{</code> and there is an occurrence of a closing curly brace after it. Some
     * examples:<br/>
     * <br/>
     * <code>#{expression}</code><br/>
     * <code>#{}</code><br/>
     * 
     * @param value Value on which check is made to ensure that it is an expression.
     * @return True is value is an expression.
     */
    public static boolean isExpression(final String value) {
        boolean returnvalue = false;
        if (value == null || value.length() == 0) {
            return false;
        }
        final String trimmedValue = value.trim();
        if (trimmedValue.startsWith("#{")
                && trimmedValue.indexOf("}") > trimmedValue.indexOf("#{")) {
            returnvalue = true;
        }

        return returnvalue;
    }
    
    /**
     * Determines whether the expression contains a pipe character signaling a multi-part expression.
     * 
     * @param value The expression value to interrogate.
     * @return True if a multi-part expression was passed, false otherwise.
     */
    public static boolean isMultiPartExpression(final String value) {
    	boolean returnvalue = false;
    	if ((value != null) && (value.contains("|"))) {
    		returnvalue = true;
    	}
    	
    	return returnvalue;
    }

}
