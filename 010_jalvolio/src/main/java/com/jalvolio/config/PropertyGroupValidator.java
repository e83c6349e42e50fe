/*
 * Base for validators that check a whole category, or a category and group, of properties
 * together. Each instance is added to one static list that every caller shares.
 * PropertyManager.getValidators filters that list by category and group. Each validator returns
 * its failures mapped to the form control they concern.
 */
package com.jalvolio.config;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PropertyGroupValidator {
    /**
     * Plain unsynchronized ArrayList. Registering the same validator twice adds it twice, and
     * getValidators hands out this live list itself rather than a copy.
     */
    private static final List<PropertyGroupValidator> s_validators = new ArrayList<PropertyGroupValidator>();
    
    private Message _category;
    private Message _group;
    
    protected PropertyGroupValidator(Message category) {
	this(category, null);
    }

    /**
     * A null group means that PropertyManager.getValidators returns this validator for any group,
     * or for no group at all.
     */
    protected PropertyGroupValidator(Message category, Message group) {
	_category = category;
	_group = group;
    }
    
    public Message getCategory() {
	return _category;
    }
    
    public Message getGroup() {
	return _group;
    }
    
    /**
     * Validates the controls of a property group.
     * 
     * @return the validation failures, each mapped to the FormControl it concerns
     */
    public abstract HashMap<ValidationException, FormControl> validate(Map<PropertyDefinition, FormControl> propCtrls);
	
    public static List<PropertyGroupValidator> getValidators() {
	return s_validators;
    }
    
    public static void registerValidator(PropertyGroupValidator validator) {
	s_validators.add(validator);
    }
}
