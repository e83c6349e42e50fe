package com.melnenix.echos.apptemplatesdk.util;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Component;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Node;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyScreen;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;

import java.util.Map;

/**
 * Shared util class for Component enable/disable
 *
 */
public class ComponentEnablementHelper
{
	/**
     * Determine if a particular property, property group or property screen is enabled.
     * @return  true if enabled, otherwise false.
     */
    public static boolean isEnabled(Node node)
    {
        // Null or unknown node types reach the else branch, which throws.
        boolean isEnabled = false;
        if (node instanceof Property)
        {
        	isEnabled = isEnabled((Property)node);
        }
        else if (node instanceof PropertyGroup)
        {
        	isEnabled = isEnabled((PropertyGroup) node);
        }
        else if(node instanceof PropertyScreen)
        {
        	
        	isEnabled = isEnabled((PropertyScreen) node);
        }
        else
        {
        	throw new IllegalArgumentException("Unsupported type:"+node.getClass().getCanonicalName());
        }
        
        return isEnabled;
    }

    /**
     * Determine if a particular property is enabled.
     * @param prop       target property
     * @return  true if enabled, otherwise false.
     */
    private static boolean isEnabled(Property prop)
    {
    	// The template's enabled flag must be non-null, since it is unboxed here.
    	boolean isEnabled = false;
        PropertyTemplate pTemplate = prop.getPropertyTemplate();
        
        // A template-level false always wins; the expression can only turn an enabled node off,
        // never turn a disabled one on.
        isEnabled = pTemplate.getEnabled();
        //only evaluate enableIfExpression when it's enabled in the prop template
        if (isEnabled && pTemplate.getEnableIfExpression() != null)
        {
            String exp = pTemplate.getEnableIfExpression();
            isEnabled = evaluateEnableIfExpression(exp,prop);
        }

        return isEnabled;
    }

    /**
     * Determine if a particular property group is enabled.
     * @param group       target property group
     * @return  true if enabled, otherwise false.
     */
    private static boolean isEnabled(PropertyGroup group)
    {
    	boolean isEnabled = false;
        PropertyGroupTemplate gTemplate = group.getPropertyGroupTemplate();
        
        isEnabled = gTemplate.getEnabled();
        //only evaluate enableIfExpression when it's enabled in the prop group template
        if (isEnabled && gTemplate.getEnableIfExpression() != null)
        {
            String exp = gTemplate.getEnableIfExpression();
            isEnabled = evaluateEnableIfExpression(exp,group);
        }

        return isEnabled;
    }

    /**
     * Determine if a particular property screen is enabled.
     * @param screen       target property screen
     * @return  true if enabled, otherwise false.
     */
    private static boolean isEnabled(PropertyScreen screen)
    {
    	boolean isEnabled = false;
        PropertyScreenTemplate sTemplate = screen.getPropertyScreenTemplate();
        
        isEnabled = sTemplate.getEnabled();
        //only evaluate enableIfExpression when it's enabled in the screen template
        if (isEnabled && sTemplate.getEnableIfExpression() != null)
        {
            String exp = sTemplate.getEnableIfExpression();
            isEnabled = evaluateEnableIfExpression(exp,screen);
        }

        return isEnabled;
    }


    /**
     * Evaluate EnableIfExpression and return enable value.
     * EnableIfExpression format:
     * {key=value} | {boolean value}
     */
    private static boolean evaluateEnableIfExpression(String exp,Node node)
    {
    	boolean isEnabled = false;
    	boolean isInvalidExp = false;
    	
    	// The node must have a Component ancestor, or this throws NullPointerException.
    	Component parentComponentNode = (Component) node.findParentNode(node,Component.class);    	
    	Map<String, String> enabledPropsMap = parentComponentNode.getEnabledPropertiesMap();
        
        // The limit of 2 keeps any further '=' in the value. For example, "mode=a=b" gives key
        // "mode" and value "a=b".
        String[] array = exp.split("=",2);
        
        if (array.length == 2)
        {//if format is a pair of key and value
        	String key = array[0];
        	String value = array[1];
        	/*
        	 * Handle following two cases
        	 * (1) key is not found from enabledPropsMap by key, which means enableIfExp is false, and return false
        	 * (2) key is found from enabledPropsMap, but value is empty and return false 
        	 */
        	String setting = enabledPropsMap.get(key);
        	if (setting == null || "".equals(setting))
        	{
        		isEnabled = false;
        	}
        	else
        	{
        		// The comparison is case-sensitive and untrimmed, unlike the boolean form.
        		isEnabled = value.equals(setting);
        	}
        }
        else if (array.length == 1)
        {//if format is a boolean value, case-insensitive, must be true or false
        	// Any text without '=' lands here. Only "true" or "false", in any case and with
        	// surrounding spaces allowed, are accepted; anything else is rejected below.
        	String booleanStrValue = array[0];
        	booleanStrValue = booleanStrValue == null ? booleanStrValue : booleanStrValue.trim(); 
        	if( !"true".equalsIgnoreCase(booleanStrValue) && !"false".equalsIgnoreCase(booleanStrValue) )
        	{
        		isInvalidExp = true;
        	}
        	else
        	{
        		isEnabled = Boolean.valueOf(booleanStrValue);
        	}
        }
        else
        {//invalid format
        	// This branch is unreachable with a split limit of 2 and a non-null string, because
        	// split always returns one or two parts.
        	isInvalidExp = true;
        }
        
        if( isInvalidExp )
        {
        	throw new IllegalArgumentException("Invalid enable-if expression [" 
                + exp  
                + "] for node [" 
                + node.getName() 
                + "]");
        }
        
        return isEnabled;
    }
}
