/*
 * Holds an extra list of locale codes for branding and keeps a cookie whitelist in step with it.
 * On change, the built-in codes plus the configured ones are put under the "language" key of
 * CookieUtil.WHITELISTS. validate checks that each configured code parses as a locale.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.util.CookieUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.LocaleUtils;

public class BrandingLanguagesAllowedProperty extends PropertyDefinition {

    /** Logger */
    private static final Logger s_log = Logger.getLogger(BrandingLanguagesAllowedProperty.class.getName());

    /** Constants */
    private static final String ALLOWED_BRANDING_LOCALE_CODES = "en_US,es_ES,it_IT,fr_FR,de_DE,pt_BR,ja_JP,zh_CN,zh_TW,ko_KR";
    
    
    /** Default Constructor */
    public BrandingLanguagesAllowedProperty() {

        super("LOTS.language.ALLOWED_BRANDING_LANG", null); //$NON-NLS-1$
        
        setCategory(Message.LANGUAGE);
        setGroup(Message.GENERAL);
        setLabel(MessageAdministration.ALLOWED_BRANDING_LOCALE_CODES);
        setControlType(ControlType.TEXT_AREA);
        setDescription(MessageAdministration.ALLOWED_BRANDING_LOCALE_CODES_DESC);
    }

    @Override
    protected synchronized void firePropertyChanged() {
        super.firePropertyChanged();

        String tempLocaleCodes = ApplicationProperties.getAllowedBrandingLanguages();
        // The built-in codes always come first and configured codes are appended with spaces
        // removed and duplicates kept, so a setting of "fr_CA, en_US" gives the ten built-in codes
        // followed by fr_CA and en_US.
        List<String> oldList =  new ArrayList<>(Arrays.asList(ALLOWED_BRANDING_LOCALE_CODES.split(",")));
        if ( tempLocaleCodes != null ) {
            tempLocaleCodes = tempLocaleCodes.replaceAll(" ", "");
            oldList.addAll(Arrays.asList(tempLocaleCodes.split(",")));
        }

        CookieUtil.WHITELISTS.put("language",oldList);

    }

    @Override
    public synchronized void validate(Object newValue) throws ValidationException {

        super.validate(newValue);

        Message msg = null;

        List<String> newList = new ArrayList<>();
        // A null value leaves the list empty, so validation passes; otherwise spaces are stripped
        // before splitting on commas.
        if (newValue != null ) {
            s_log.debug("newValue: " + newValue.toString());
            newList = Arrays.asList(newValue.toString().replaceAll(" ","").split(","));
        }

        for ( String locale : newList ) {
            try {
                // Only parsing is checked; the first code LocaleUtils rejects, for example one
                // written with a hyphen such as en-US, stops validation with a warning naming that
                // code.
                LocaleUtils.toLocale(locale);                    
            } catch ( IllegalArgumentException e ) {
                msg = MessageAdministration.ALLOWED_BRANDING_LOCALE_CODES_WARN.args(locale);
                throw new ValidationException(msg);
            }
        }
    }
}
