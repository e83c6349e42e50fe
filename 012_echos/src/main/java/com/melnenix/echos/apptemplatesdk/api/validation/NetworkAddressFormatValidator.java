/*
 * Checks that a Property's value is an IPv4 or IPv6 literal or a host name, adding specific errors
 * for square brackets and for leading or trailing spaces. A null value passes with no messages.
 * Each problem becomes a separate error that targets the property's id, so one value can produce
 * several errors. isUiValidator returns true, so ModuleValidator skips it.
 */
package com.melnenix.echos.apptemplatesdk.api.validation;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessageType;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.melnenix.echos.common.utils.InetAddressUtil;

import org.apache.http.conn.util.InetAddressUtils;

public class NetworkAddressFormatValidator implements Validator {

    public String getName() {
        return getClass().getSimpleName();
    }

    public boolean supports(Class<?> clazz) {
        return Property.class.equals(clazz);
    }

    public void validate(Object target, ValidationMessages errors) {
        Property prop = (Property) target;
        
        String value = prop.getValue();
        if (value != null) {
            // The literal checks run on the untrimmed value, so a value with surrounding spaces is
            // not treated as an address and falls into the branch below.
            boolean isIPv6Address = InetAddressUtils.isIPv6Address(value);
            boolean isInetAddress = isIPv6Address || InetAddressUtils.isIPv4Address(value);

            String trimmed = value.trim();

            if ( !isInetAddress ) {
                // The isEmpty guard keeps charAt from failing on an empty or all-space value. A
                // value such as "[::1]" is not accepted as a literal, so it reaches this check and
                // gets the bracket error.
                if ( !trimmed.isEmpty() && (trimmed.charAt(0)=='[' || trimmed.charAt(trimmed.length()-1)==']') ) {
                    errors.addError(createError(prop, "IPv6 addresses must not be enclosed in square brackets."));
                }

                if ( !value.equals(trimmed) ) {
                    errors.addError(createError(prop, "Network addresses may not start or end with spaces."));
                }

                // The host name pattern is matched against the untrimmed value, so a space error
                // can be followed by this error for the same input.
                if (!InetAddressUtil.HOST_NAME_PATTERN.matcher(value).matches()) {
                    errors.addError(createError(prop, "Value must be a valid IP address or host name."));
                }
            } else {
                // Only IPv6 literals are checked for brackets here; an IPv4 literal can only fail
                // the space check below.
                if (isIPv6Address) {
                    if (trimmed.charAt(0) == '[' || trimmed.charAt(trimmed.length() - 1) == ']') {
                        errors.addError(createError(prop, "IPv6 addresses must not be enclosed in square brackets."));
                    }
                }

                if (!value.equals(trimmed)) {
                    errors.addError(createError(prop, "Network addresses may not start or end with spaces."));
                }
            }
        }
    }

    public boolean isUiValidator() {
        return true;
    }

    public void setAttachmentProvider(AttachmentProvider provider) {
        // no-op
    }

    /**
     * Severity is always error, and the message is tied to the property through its id.
     */
    private ValidationMessage createError(Property prop, String msg) {
        ValidationMessage vMsg = new ValidationMessage();
        vMsg.setSeverity(ValidationMessageType.error);
        vMsg.setMessage(msg);
        vMsg.setTargetId(prop.getId());
        return vMsg;
    }

}
