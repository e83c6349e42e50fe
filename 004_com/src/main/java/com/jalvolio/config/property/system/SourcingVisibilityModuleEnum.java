/*
 * Lists the sourcing visibility modules as an XML-bound enum and converts between module names and
 * their localized labels. Each constant is mapped to a message in a static table, and getMessage
 * reads from that table. translate turns comma-separated names into labels joined by ", ", while
 * reverseTranslate turns labels back into names joined by ",". Both skip unmatched entries
 * silently, and getCSVString lists every constant name.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://enum.type.v10_0_2_2.service.ssm.melnenix.ibm.com")
@XmlEnum
public enum SourcingVisibilityModuleEnum {
    /**
     * Each of these 15 constants has exactly one entry in the message table below, so getMessage
     * never returns null for them.
     */
    BuyerSurvey, CreativeNegotiation, DecisionSupport, DemandAgg, ExecutiveDashboard, ForwardAuction, DutchForwardAuction, JapaneseForwardAuction, Notices, RADutch, RAEnglish, JapaneseReverseAuction, RFI, RFP, RFQ;

    /**
     * Kept out of XML binding so that only the constant names are serialized.
     */
    @XmlTransient
    private static Map<SourcingVisibilityModuleEnum, Message> messageMap = new HashMap<>();

    /**
     * Create a mapping from the enum to the localized message
     */
    static {
        messageMap.put(BuyerSurvey, MessageVSM.SOURCING_VISIBILITY_BUYSER);
        messageMap.put(CreativeNegotiation, MessageVSM.SOURCING_VISIBILITY_CRENEG);
        messageMap.put(DecisionSupport, MessageVSM.SOURCING_VISIBILITY_DECSUP);
        messageMap.put(DemandAgg, MessageVSM.SOURCING_VISIBILITY_DEMAGG);
        messageMap.put(ExecutiveDashboard, MessageVSM.SOURCING_VISIBILITY_EXEDAS);
        messageMap.put(ForwardAuction, MessageVSM.SOURCING_VISIBILITY_FORAUC);
        messageMap.put(DutchForwardAuction, MessageVSM.SOURCING_VISIBILITY_FORAUD);
        messageMap.put(JapaneseForwardAuction, MessageVSM.SOURCING_VISIBILITY_FORAUJ);
        messageMap.put(Notices, MessageVSM.SOURCING_VISIBILITY_NOT);
        messageMap.put(RADutch, MessageVSM.SOURCING_VISIBILITY_REVAUD);
        messageMap.put(RAEnglish, MessageVSM.SOURCING_VISIBILITY_REVAUE);
        messageMap.put(JapaneseReverseAuction, MessageVSM.SOURCING_VISIBILITY_REVAUJ);
        messageMap.put(RFI, MessageVSM.SOURCING_VISIBILITY_RFI);
        messageMap.put(RFP, MessageVSM.SOURCING_VISIBILITY_RFP);
        messageMap.put(RFQ, MessageVSM.SOURCING_VISIBILITY_RFQ);
    }

    @XmlTransient
    public Message getMessage() {
        return messageMap.get(this);
    }

    /**
     * Given a comma separated string of sourcing visibility modules, returns the
     * localized values
     */
    @XmlTransient
    public static String translate(String values) {
        if (StringUtil.isEmptyString(values)) {
            return "";
        } else {
            // Splitting "RFI, RFQ" gives "RFI" and " RFQ"; the list overload trims each piece, and
            // an empty piece such as the one from "RFI,,RFQ" matches no constant and is dropped.
            List<String> modules = Arrays.asList(values.trim().split(","));

            return translate(modules);
        }

    }

    /**
     * Given a list of sourcing visibility module names,
     * returns the localized values each comma-separated
     */
    @XmlTransient
    public static String translate(List<String> modules) {
        StringBuffer translations = new StringBuffer();
        boolean first = true;
        // Each input entry is compared against every constant; matching is exact and
        // case-sensitive, so "rfi" is ignored, and a name given twice appears twice in the output.
        for (String module : modules) {
            for (SourcingVisibilityModuleEnum svm : SourcingVisibilityModuleEnum.values()) {
                if (module.trim().equals(svm.name())) {
                    // The separator is written only before the second and later matches, so
                    // skipped entries never leave a stray ", " behind.
                    if (first) {
                        first = false;
                    } else {
                        translations.append(", ");
                    }
                    translations.append(svm.getMessage().getTranslatedText());
                    break;
                }
            }
        }

        return translations.toString();
    }

    /**
     * Given a comma separated string of sourcing visibility module translations,
     * returns the sourcing visibility module enum values
     */
    @XmlTransient
    public static String reverseTranslate(String translations) {
        if (StringUtil.isEmptyString(translations)) {
            return "";
        } else {
            List<String> modules = Arrays.asList(translations.trim().split(","));
            return reverseTranslate(modules);
        }
    }

    /**
     * Given a list of translations, return a comma separated string of the
     * original enums
     */
    @XmlTransient
    public static String reverseTranslate(List<String> modules) {
        // Because translate joins with ", " and the string overload here splits on "," and trims,
        // the output of translate can be fed back in: labels for RFI and RFQ return as "RFI,RFQ".
        StringBuffer enums = new StringBuffer();
        boolean first = true;
        for (String module : modules) {
            for (SourcingVisibilityModuleEnum svm : SourcingVisibilityModuleEnum.values()) {
                // Matches against the text getTranslatedText returns at call time, so input must
                // use the same labels translate would currently produce.
                if (module.trim().equals(svm.getMessage().getTranslatedText())) {
                    if (first) {
                        first = false;
                    } else {
                        enums.append(",");
                    }
                    enums.append(svm.name());
                    break;
                }
            }
        }

        return enums.toString();
    }

    @XmlTransient
    public static String getCSVString() {
        // The enum does not override toString, so this yields the constant names in declaration
        // order: "BuyerSurvey,CreativeNegotiation,...,RFQ".
        StringBuilder sb = new StringBuilder();
        for (SourcingVisibilityModuleEnum value : SourcingVisibilityModuleEnum.values()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value.toString());
        }
        return sb.toString();
    }
}
