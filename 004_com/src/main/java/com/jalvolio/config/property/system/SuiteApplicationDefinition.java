/*
 * Base type for suite applications, holding a code name, a display message, flags for granting
 * groups and roles, and attributes. Static helpers map application codes to untranslated display
 * names and to web URLs read from gateway properties. getOrCreateDataSource looks up the
 * application's data source for an account and creates it on first use; subclasses enable this
 * through hasDataSources and fill the new source through createDataSourceObjects.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.form.control.FormControl;

import java.util.Arrays;
import java.util.List;

public abstract class SuiteApplicationDefinition implements Comparable<SuiteApplicationDefinition> {
    private String _name;
    private Message _displayName;
    private boolean _grantsGroupsToUsers;
    private boolean _grantsRolesToUsers;
    private Attribute[] _suiteApplicationAttributes;

    /**
     * Fixed-size lists of application codes; PGM is a suite application but absent from the
     * supplier and organization lists, and VSM, although getDisplayNameBasedOnCode knows it,
     * appears in none.
     */
    public static final List<String> SUITE_APP_NAMES = Arrays.asList("SLM", "ESP", "ECM", "Spend", "PGM");
    public static final List<String> SUPPLIER_APP_NAMES = Arrays.asList("SLM", "ESP", "ECM");
    public static final List<String> ORGANIZATION_APP_NAMES = Arrays.asList("SLM", "ESP", "ECM", "Spend");

    public static final String SSM_CONTEXT_ROOT = "/melnenix";

    protected SuiteApplicationDefinition(String name, Message displayName, boolean grantsGroupsToUsers, boolean grantsRolesToUsers, Attribute... suiteApplicationAttributes) {
        this._name = name;
        this._displayName = displayName;
        this._grantsGroupsToUsers = grantsGroupsToUsers;
        this._grantsRolesToUsers = grantsRolesToUsers;
        this._suiteApplicationAttributes = suiteApplicationAttributes;
    }

    public String getName() {
        return this._name;
    }

    public Message getDisplayName() {
        return this._displayName;
    }

    public static String getDisplayNameBasedOnCode(String appCode) {
        if ("SLM".equals(appCode)) {
            return MessageVSM.SUPPLIER_LIFECYCLE_MANAGEMENT.getUnTranslatedText();
        } else if ("ESP".equals(appCode)) {
            return MessageVSM.SOURCING.getUnTranslatedText();
        } else if ("ECM".equals(appCode)) {
            return MessageVSM.CONTRACT_MANAGEMENT.getUnTranslatedText();
        } else if ("Spend".equals(appCode)) {
            return MessageVSM.SPEND_ANALYSIS.getUnTranslatedText();
        } else if ("PGM".equals(appCode)) {
            return MessagePGM.PROGRAM_MANAGEMENT.getUnTranslatedText();
        } else if ("VSM".equals(appCode)) {
            return MessageVSM.VIRTUAL_SUPPLIER_MASTER.getUnTranslatedText();
        }
        // Any code not listed above, including null, has no display name.
        return null;
    }

    public static String translate(List<String> orgApps) {
        StringBuilder orgAppsDisplayNames = new StringBuilder();
        boolean first = true;
        for (String app : orgApps) {
            // An unknown code yields null here, which StringBuilder appends as the text "null";
            // ["SLM","ESP"] becomes the two display names joined by ", ".
            String appDisplayName = getDisplayNameBasedOnCode(app);
            if (first) {
                first = false;
            } else {
                orgAppsDisplayNames.append(", ");
            }
            orgAppsDisplayNames.append(appDisplayName);
        }
        return orgAppsDisplayNames.toString();
    }

    public static String getAnchorUrl(String appCode) {
        String baseUrl = getBaseUrl(appCode);
        // PGM, VSM and unknown codes all fall back to the SSM URL; PGM then gets "/pgm" and the
        // rest "/vsm", while a code such as "ESP" becomes ESP_WEB_URL plus "/sso_landing.jsp" as
        // long as that URL differs from SSM_WEB_URL.
        if (GatewayProperties.SSM_WEB_URL.equals(baseUrl)) {
            if ("PGM".equals(appCode)) {
                return baseUrl + "/pgm";
            }
            return baseUrl + "/vsm";
        } else {
            return baseUrl + "/sso_landing.jsp";
        }
    }

    public static String getBaseUrl(String appCode) {
        if ("SLM".equals(appCode)) {
            return GatewayProperties.SLM_WEB_URL;
        } else if ("ESP".equals(appCode)) {
            return GatewayProperties.ESP_WEB_URL;
        } else if ("ECM".equals(appCode)) {
            return GatewayProperties.ECM_WEB_URL;
        } else if ("Spend".equals(appCode)) {
            return GatewayProperties.SPEND_WEB_URL;
        } else {
            // PGM, VSM, null and unrecognised codes all land here.
            return GatewayProperties.SSM_WEB_URL;
        }
    }

    public boolean grantsGroupsToUsers() {
        return this._grantsGroupsToUsers;
    }

    public boolean grantsRolesToUsers() {
        return this._grantsRolesToUsers;
    }

    public Attribute[] getSuiteApplicationAttributes() {
        // A varargs constructor call with no attributes already stores an empty array, so null
        // arises only when null is passed explicitly; otherwise the stored array itself is
        // returned, not a copy.
        if (this._suiteApplicationAttributes == null) {
            return new Attribute[0];
        }
        return this._suiteApplicationAttributes;
    }

    /**
     * Returns null unless a subclass overrides hasDataSources to return true; otherwise exactly
     * one data source named after this application and owned by the account is returned, creating
     * it when none exists.
     */
    public DataSource getOrCreateDataSource(ApplicationAccount appAccount) {
        DataSource ds = null;
        if (hasDataSources()) {
            ObjectQuery<com.jalvolio.model.DataSource> query = DataSource.select().where(DataSource.NAME.isEqualTo(this._name).and(DataSource.OWNER_ACCOUNT.isEqualTo(appAccount)));
            // look the data source up without the dataset expression
            query.setApplyDatasetExpression(false);
            ObjectList<com.jalvolio.model.DataSource> dataSources = query.execute();
            if (dataSources.isEmpty()) {
                ds = createDataSource(appAccount.getId());
            } else if (dataSources.size() > 1) {
                // Two or more matches break the one-per-account rule, so the call fails rather
                // than picking one arbitrarily.
                throw new RMRuntimeException("Found more than one data source named " + this._name + "!");
            } else {
                ds = (DataSource) dataSources.get(0);
            }
        }

        return ds;
    }

    private DataSource createDataSource(String aaId) {
        // The record is created first so its id can be handed to the subclass, which populates the
        // data source's objects before it is reloaded by key; a missing record at reload is
        // rethrown unchecked.
        long dsId = DataSource.createDataSource(this._name, this._displayName.getUnTranslatedText(), aaId, true);
        createDataSourceObjects(dsId, aaId);

        try {
            return DataSource.findByKey(dsId);
        } catch (NoSuchObjectException e) {
            throw new RMRuntimeException(e);
        }
    }

    public FormControl createControl(Attribute attribute) {
        return attribute.createDefaultControl();
    }

    protected boolean hasDataSources() {
        return false;
    }

    protected abstract void createDataSourceObjects(long dsId, String aaId);

    @Override
    public int compareTo(SuiteApplicationDefinition that) {
        // Ordering delegates to Message's own comparison of the display names, not to the code
        // names.
        return this.getDisplayName().compareTo(that.getDisplayName());
    }

}
