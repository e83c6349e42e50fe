/*
 * Checks database settings held in a PropertyGroup by reading host, port, database, user and
 * password properties by configurable names and then opening a connection. The optional name rules
 * run first and return on the first failure, so no connection is tried after that. Otherwise the
 * URL is built from jdbcDriverUrlTemplate, a connection is obtained through JdbcUtils, and it is
 * closed at once. Every failure becomes exactly one error targeting the group's id. isUiValidator
 * returns false, so ModuleValidator runs it.
 */
package com.melnenix.echos.apptemplatesdk.api.validation.database;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessageType;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.melnenix.echos.apptemplatesdk.api.validation.AttachmentProvider;
import com.melnenix.echos.apptemplatesdk.api.validation.Validator;

import java.sql.Connection;

public class JdbcConnectionValidator implements Validator {

	/**
	 * Passed through to JdbcUtils.getConnection together with the built URL.
	 */
	private String jdbcDriver;
	/**
	 * URL text with #{host}, #{port} and #{database} placeholders, filled by
	 * JdbcDriverUrlTemplate.
	 */
	private String jdbcDriverUrlTemplate;
	/**
	 * The property names default to "host", "port", "database", "user" and "password", and setters
	 * can rename them.
	 */
	private String hostPropertyName = "host"; 
	private String portPropertyName = "port";
	private String databasePropertyName = "database"; 
	private String userPropertyName = "user";
	private String passwordPropertyName = "password";
	
	private boolean userMustMatchDatabase = false;
	private boolean databaseMustBeUpperCase = false;

	public String getJdbcDriver() {
		return jdbcDriver;
	}

	public void setJdbcDriver(String jdbcDriver) {
		this.jdbcDriver = jdbcDriver;
	}

	public String getPortPropertyName() {
		return portPropertyName;
	}

	public void setPortPropertyName(String portPropertyName) {
		this.portPropertyName = portPropertyName;
	}

	public String getJdbcDriverUrlTemplate() {
		return jdbcDriverUrlTemplate;
	}

	public void setJdbcDriverUrlTemplate(String jdbcDriverUrlTemplate) {
		this.jdbcDriverUrlTemplate = jdbcDriverUrlTemplate;
	}

	public String getHostPropertyName() {
		return hostPropertyName;
	}

	public void setHostPropertyName(String hostPropertyName) {
		this.hostPropertyName = hostPropertyName;
	}

	public String getDatabasePropertyName() {
		return databasePropertyName;
	}

	public void setDatabasePropertyName(String databasePropertyName) {
		this.databasePropertyName = databasePropertyName;
	}

	public String getUserPropertyName() {
		return userPropertyName;
	}

	public void setUserPropertyName(String userPropertyName) {
		this.userPropertyName = userPropertyName;
	}

	public String getPasswordPropertyName() {
		return passwordPropertyName;
	}

	public void setPasswordPropertyName(String passwordPropertyName) {
		this.passwordPropertyName = passwordPropertyName;
	}

	
	public String getName() {
		return JdbcConnectionValidator.class.getName();
	}

	public boolean supports(Class<?> clazz) {
		return PropertyGroup.class.isAssignableFrom(clazz);
	}

	@SuppressWarnings("resource")
	public void validate(Object target, ValidationMessages errors) {
		PropertyGroup group = (PropertyGroup) target;
		String host = getPropertyValue(group, hostPropertyName);
		String port = getPropertyValue(group, portPropertyName);
		String database = getPropertyValue(group, databasePropertyName);
		String user = getPropertyValue(group, userPropertyName);
		String password = getPropertyValue(group, passwordPropertyName);
		
		// The comparison ignores case, so user "app" with database "APP" passes.
		if ( userMustMatchDatabase && !user.equalsIgnoreCase(database) ) {
			String msg = "User name and database name must match";
			addError(group.getId(), msg, msg, errors);
			return;
		}
		
		// Example: "Sales" fails because its upper-case form "SALES" differs, while "SALES"
		// passes.
		if ( databaseMustBeUpperCase && !database.equals(database.toUpperCase()) ) {
			String msg = "Database name must be upper case.";
			addError(group.getId(), msg, msg, errors);
			return;
		}

		// The outer catch receives both the rethrown URL-building failure and any connection
		// failure. The user-facing text lists host, port and database. The internal text is the
		// exception's message, which for a URL failure is the "Failed to build" text. The password
		// is placed in neither.
		try {
            String jdbcDriverUrl = null;
            try {
                JdbcDriverUrlTemplate t = new JdbcDriverUrlTemplate(jdbcDriverUrlTemplate);
                jdbcDriverUrl = t.parse(host, port, database);
            } catch(Exception e) {
                String msg = "Failed to build jdbcDriverUrl (jdbcDriverUrlTemplate="
                        + jdbcDriverUrlTemplate
                        + ", host=" + host
                        + ", port=" + port
                        + ", database=" + database;
                throw new RuntimeException(msg, e);
            }
            Connection c = JdbcUtils.getConnection(jdbcDriver, jdbcDriverUrl, user, password);
            // Only whether a connection can be opened is checked; no statement is run on it.
            c.close();
		} catch (Exception e) {
			addError(group.getId(), "Connection validation failed for host=" + host + ", port=" + port + ", database=" + database + ".", e.getMessage(), errors);
		}
	}

	private void addError(Integer propertyId, String msg, String internalMsg, ValidationMessages errors) {
		ValidationMessage error = new ValidationMessage();
		error.setMessage(msg);
		error.setInternalMessage(internalMsg);
		error.setSeverity(ValidationMessageType.error);
		error.setTargetId(propertyId);
		errors.addError(error);
	}
	
	/**
	 * Unlike PortAvailabilityValidator, a disabled property is still read here. A missing property
	 * gives null.
	 */
	private String getPropertyValue(PropertyGroup g, String name) {
		String value = null;
		Property p = g.findPropertyByName( name);
		if ( p!=null )
			value = p.getValue();
		return value;
	}

	public boolean isUiValidator() {
		return false;
	}

	public void setAttachmentProvider(AttachmentProvider provider) {
		// no-op
	}

	public boolean isUserMustMatchDatabase() {
		return userMustMatchDatabase;
	}

	public void setUserMustMatchDatabase(boolean userMustMatchDatabase) {
		this.userMustMatchDatabase = userMustMatchDatabase;
	}

	public boolean isDatabaseMustBeUpperCase() {
		return databaseMustBeUpperCase;
	}

	public void setDatabaseMustBeUpperCase(boolean databaseMustBeUpperCase) {
		this.databaseMustBeUpperCase = databaseMustBeUpperCase;
	}
}
