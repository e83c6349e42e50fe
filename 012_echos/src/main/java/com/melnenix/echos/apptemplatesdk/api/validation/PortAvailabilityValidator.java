/*
 * Checks a TCP port by opening a socket to interface:port. By default, a successful connect means
 * the port is in use and is reported as an error. With connectionIndicatesSuccess set, a failure
 * to connect is the error instead. A port or interface given through a setter wins. Otherwise each
 * is read from a named property in the target's group, and the interface falls back to 0.0.0.0.
 * validateIf names a group or system property that can turn the check off. Per-call values live in
 * the same fields the setters write, which is why validate restores them afterwards.
 */
package com.melnenix.echos.apptemplatesdk.api.validation;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.BaseNode;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessageType;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;

import java.io.IOException;
import java.net.Socket;

public class PortAvailabilityValidator implements Validator {

	/**
	 * Used when no interface was set and the interface property is missing, disabled or has no
	 * value.
	 */
	private static final String DEFAULT_INTERFACE = "0.0.0.0";
	private String interfacePropertyName;
	private String conInterface;
	private String portPropertyName;
	private String portStr;
	/**
	 * Name of a property, or failing that a system property, whose value is read with
	 * Boolean.valueOf to decide whether the check runs.
	 */
	private String validateIf;
	/**
	 * Appended to every error message, so it defaults to empty rather than null.
	 */
	private String extraErrorText = "";
	private boolean doValidate = true;

	/**
	 * If true, a successful connection to the port indicates a passing test. 
	 * Otherwise, a successful connection indicates failure.
	 */
	private boolean connectionIndicatesSuccess = false;
	
	/**
	 * A port or interface read from the target is used for this call only; the set ones are kept.
	 */
	public void validate(Object target, ValidationMessages errors) {
		// Without this save and restore, a port read from one target would be kept in portStr. The
		// next target would then skip its own lookup, because initialize only reads the port while
		// getPort is null.
		String configuredPort = portStr;
		String configuredInterface = conInterface;
		try {
			validatePort(target, errors);
		} finally {
			portStr = configuredPort;
			conInterface = configuredInterface;
		}
	}

	private void validatePort(Object target, ValidationMessages errors) {
		// Fills portStr and conInterface from the target when they are unset, and may change
		// doValidate.
		initialize(target);

		if ( doValidate ) {
			// No configured port and no readable port property means nothing is checked and no
			// message is added.
			if (portStr == null)
				return;
		
			BaseNode node = (BaseNode) target;
			boolean didConnect;
			try {
				// Integer.valueOf throws NumberFormatException, a subclass of
				// IllegalArgumentException, so a value like "80a" and an out-of-range value like
				// "70000" both end up in this catch.
				didConnect = tryConnectToPort();
			} catch (IllegalArgumentException e) {
				errors.addError(getValidationMessage(node, "Invalid port [" + getPort() + "].  " + getExtraErrorText()));
				return;
			}
			
			if ( isConnectionIndicatesSuccess() ) {
				if ( !didConnect ) {
					errors.addError(getValidationMessage(node, "Unable to connect to [" + getInterface() + ":" + getPort() + "].  " + getExtraErrorText()));
				}
			} else {
				if ( didConnect ) {
					errors.addError(getValidationMessage(node, "Port [" + getPort() + "] is in use on interface [" + getInterface() + "].  " + getExtraErrorText()));
				}
			}
		}
	}
	
	private void initialize(Object target) {
		if (target instanceof PropertyGroup) {
			initialize((PropertyGroup) target);
		} else if (target instanceof Property) {
			initialize((Property) target);
		} else {
			// Other target types are rejected with an exception rather than a validation message.
			throw new ClassCastException("target must be a Property or PropertyGroup.  Provided: [" + target.getClass().getCanonicalName() + "]");
		}
	}

	private void initialize(PropertyGroup group) {
		if (getPort() == null)
			portStr = getPropertyValue(group, portPropertyName);
		initializeInterfaceAndValidate(group);
	}

	/**
	 * A Property target supplies the port as its own value. Its parent must be a PropertyGroup,
	 * because the interface and validateIf lookups search that group.
	 */
	private void initialize(Property property) {
		if (getPort() == null)
			portStr = property.getValue();
		PropertyGroup group = (PropertyGroup) property.getParent();
		
		initializeInterfaceAndValidate(group);
	}

	private void initializeInterfaceAndValidate(PropertyGroup group) {
		if (getInterface() == null) {
			conInterface = getPropertyValue(group, interfacePropertyName);
			conInterface = (conInterface != null ? conInterface : DEFAULT_INTERFACE);
		}
		
		// The group property is tried first and the system property only when the group has none.
		// Boolean.valueOf gives true only for "true", ignoring case, so an absent value turns the
		// check off. Example: validateIf "checkPorts" with neither property set gives false.
		if ( getValidateIf() != null ) {
			String value = getPropertyValue(group, getValidateIf());
			if ( value == null )
				value = System.getProperty(getValidateIf());
			
			doValidate = Boolean.valueOf(value);
		}
	}

	/**
	 * Makes a blocking connect and closes the socket straight away. Any IOException, including an
	 * unresolvable interface name, counts as not connected.
	 */
	private boolean tryConnectToPort() {
			boolean connected;
			Socket s = null;
			try {
				// A non-numeric or out-of-range port throws here; validate reports it as invalid.
				s = new Socket(getInterface(), Integer.valueOf(getPort()));
				connected = true;
			} catch (IOException e) {
				connected = false;
			} finally {
				if (s != null) {
					try {
						s.close();
					} catch (IOException e) { // NOSONAR
					}
				}
			}
			return connected;
	}

	public boolean isConnectionIndicatesSuccess() {
		return connectionIndicatesSuccess;
	}

	public void setConnectionIndicatesSuccess(boolean connectionIndicatesSuccess) {
		this.connectionIndicatesSuccess = connectionIndicatesSuccess;
	}

	public String getName() {
		return getClass().getName();
	}

	public boolean supports(Class<?> clazz) {
		return PropertyGroup.class.isAssignableFrom(clazz)
				|| Property.class.isAssignableFrom(clazz);
	}

	public boolean isUiValidator() {
		return false;
	}

	public void setInterface(String defaultInterface) {
		this.conInterface = defaultInterface;
	}

	public String getInterface() {
		return conInterface;
	}

	public String getInterfacePropertyName() {
		return interfacePropertyName;
	}

	public void setInterfacePropertyName(String interfacePropertyName) {
		this.interfacePropertyName = interfacePropertyName;
	}

	public String getPortPropertyName() {
		return portPropertyName;
	}

	public void setPortPropertyName(String portPropertyName) {
		this.portPropertyName = portPropertyName;
	}

	public void setAttachmentProvider(AttachmentProvider provider) {
		// no-op
	}

	/**
	 * Uses the same text for the user message and the internal message. The target id comes from
	 * the node that was passed in.
	 */
	private ValidationMessage getValidationMessage(BaseNode group, String msg) {
		ValidationMessage error = new ValidationMessage();
		error.setMessage(msg);
		error.setInternalMessage(msg);
		error.setSeverity(ValidationMessageType.error);
		if ( group!=null )
			error.setTargetId(group.getId());
		return error;
	}


	/**
	 * A disabled property is treated as absent, so its value is never used for the port, the
	 * interface or the validateIf flag.
	 */
	private String getPropertyValue(PropertyGroup g, String name) {
		String value = null;
		Property p = g.findPropertyByName(name);
		if (p != null && p.isEnabled()) {
			value = p.getValue();
		}
		return value;
	}

	public String getPort() {
		return portStr;
	}

	public void setPort(String portStr) {
		this.portStr = portStr;
	}

	public String getValidateIf() {
		return validateIf;
	}

	public void setValidateIf(String validateIf) {
		this.validateIf = validateIf;
	}

	public String getExtraErrorText() {
		return extraErrorText;
	}

	public void setExtraErrorText(String extraErrorText) {
		this.extraErrorText = extraErrorText;
	}
	
}
