/*
 * Runs batch upload and download of organizations from spreadsheet rows. For each row,
 * validateCreateOrUpdate first normalises blank cells. On update it looks up the existing
 * organization. It then resolves the parent, scope, applications and sourcing modules in that
 * order, because each result feeds the next check, and goes on to country, state, address type and
 * PO box rules. Every step reads and rewrites the shared update-values map in place: keys are
 * removed, replaced by stored forms such as codes and ids, or dropped. All failure reasons gather
 * into one ValidationException thrown at the end. download reads the primary-address columns from
 * the organization's primary address.
 */
package com.jalvolio.app.gateway.org;

import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.config.property.system.SourcingVisibilityModuleEnum;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.org.AppScope;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.org.OrganizationDetail;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrganizationBatchProcessor extends GenericInsertUpdateBatchProcessor {

    /**
     * Full attribute paths used as keys into the lookup and update maps, so each must match the
     * attribute name a column is bound to in getDefaultColumns.
     */
    static final String s_parentKey = Organization.parent().code().getFullName();
    static final String s_scopeKey = Organization.organizationDetail().scope().getFullName();
    static final String s_orgAppsKey = Organization.organizationDetail().orgApps().getFullName();
    static final String s_modulesKey = Organization.organizationDetail().organizationModule().getFullName();
    static final String s_countryKey = Organization.organizationDetail().append(OrganizationDetail.country().countryCode()).getFullName();
    static final String s_stateKey = Organization.organizationDetail().append(OrganizationDetail.state().shortName()).getFullName();
    /**
     * The state is uploaded by short name under s_stateKey, but validateCreateOrUpdate replaces
     * that entry with the resolved state id under this key.
     */
    static final String s_stateIdKey = Organization.organizationDetail().append(OrganizationDetail.state().id()).getFullName();
    static final String s_orgCodeKey = Organization.CODE.getFullName();

    /**
     * The PO box keys are only tested for a non-null value when deciding whether to count an
     * organization's existing PO box addresses.
     */
    static final String s_addressTypeKey = Organization.organizationDetail().addressType().getFullName();
    static final String s_poboxNumberKey = Organization.organizationDetail().poBoxNumber().getFullName();
    static final String s_poboxCityKey = Organization.organizationDetail().poCity().getFullName();
    static final String s_poboxZipKey = Organization.organizationDetail().poZip().getFullName();

    //Just to merge primary address with addresses[history] for downloading data.
    static final Map<String, Attribute> s_addressRemap = new HashMap<>();
    static {
        // Keys are matched against a column's attribute name in download. The column keeps the
        // format of the organization-detail attribute but reads its value from the mapped
        // primary-address attribute.
        s_addressRemap.put("organizationDetail.addressType", Organization.primaryAddress().type());
        s_addressRemap.put("organizationDetail.addressLine1", Organization.primaryAddress().street1());
        s_addressRemap.put("organizationDetail.addressLine2", Organization.primaryAddress().street2());
        s_addressRemap.put("organizationDetail.city", Organization.primaryAddress().city());
        s_addressRemap.put("organizationDetail.state.shortName", Organization.primaryAddress().state());
        s_addressRemap.put("organizationDetail.zip", Organization.primaryAddress().postalCode());
        s_addressRemap.put("organizationDetail.country.countryCode", Organization.primaryAddress().country());
    }

    public Message getName() {
        return MessageVSM.ORGANIZATION_BATCH_PROCESSOR;
    }

    public BusinessObjectDefinition getBusinessObjectDefinition() {
        return Organization.DEFINITION;
    }

    /**
     * Uses the attribute's translated form label as the column header.
     */
    private void addColumn(List<BatchUploadColumnDefinition> columns, Attribute attribute) {
        addColumn(columns, attribute.getFormLabel().getTranslatedText(), attribute);
    }

    public List<BatchUploadColumnDefinition> getDefaultColumns() {
        List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
        // Code and name get a "* " prefix on their headers, and only the code column is passed the
        // "lookup" argument.
        addColumn(columns, "* " + Organization.CODE.getFormLabel().getTranslatedText(), Organization.CODE, "lookup");
        addColumn(columns, "* " + Organization.NAME.getFormLabel().getTranslatedText(), Organization.NAME);
        addColumn(columns, Organization.DESCRIPTION);
        // Headed with the parent's label but bound to the parent's code, so the cell holds a code
        // that validateParent resolves under s_parentKey.
        addColumn(columns, Organization.parent().getFormLabel().getTranslatedText(), Organization.parent().code());
        addColumn(columns, Organization.organizationDetail().additionalCode());
        addColumn(columns, Organization.organizationDetail().email());
        addColumn(columns, Organization.organizationDetail().homePage());
        addColumn(columns, Organization.organizationDetail().scope());
        addColumn(columns, Organization.organizationDetail().orgApps());
        addColumn(columns, Organization.organizationDetail().phone());
        addColumn(columns, Organization.organizationDetail().fax());
        addColumn(columns, Organization.organizationDetail().addressType());
        addColumn(columns, Organization.organizationDetail().addressLine1());
        addColumn(columns, Organization.organizationDetail().addressLine2());
        addColumn(columns, Organization.organizationDetail().city());
        // Bound to the nested state short-name path (s_stateKey) so the cell can hold a short name
        // rather than an id.
        addColumn(columns, Message.STATE.getTranslatedText(), Organization.organizationDetail().append(OrganizationDetail.state().shortName()));
        addColumn(columns, Organization.organizationDetail().zip());
        // Bound to the nested country code path, which is s_countryKey in validation.
        addColumn(columns, Message.COUNTRY.getTranslatedText(), Organization.organizationDetail().append(OrganizationDetail.country().countryCode()));
        addColumn(columns, MessageVSM.SOURCING_MODULES_BATCH.getTranslatedText(), Organization.organizationDetail().organizationModule());
        return columns;
    }

    /**
     * ANDs an equality test on every lookup attribute with that row's value. An organization is
     * returned only when exactly one matches, so zero or several matches give null, and the row is
     * then validated as if it were a create.
     */
    protected Organization findObject(Map<String, Object> lookupMap) {
        Organization org = null;
        Expression exp = null;
        for (Attribute attribute : this.getLookupAttributes()) {
            Expression subExp = attribute.isEqualTo(lookupMap.get(attribute.getFullName()));
            if (exp == null) {
                exp = subExp;
            } else {
                exp = exp.and(subExp);
            }
        }
        ObjectList<Organization> orgs = Organization.select().where(exp).execute();
        if (orgs.size() == 1) {
            org = orgs.get(0);
        }
        return org;
    }

    /**
     * Decides per key what a blank cell means: on update it is dropped so the stored value stays,
     * and on create it is kept as an explicit null. Subclasses can override this per key.
     */
    protected boolean removeEmptyColumn(boolean isUpdate, String key) {
        return isUpdate;
    }

    /**
     * A value counts as blank after trimming, so a cell holding "   " is treated like an empty
     * one.
     */
    private void handleEmptyColumns(final boolean isUpdate) {
        final Map<String, Object> valueMap = this.getUpdateValuesByAttributeName();
        List<String> keysToRemove = new ArrayList<>();
        for (String key : valueMap.keySet()) {
            Object value = valueMap.get(key);
            String trimValue = value == null ? null : String.valueOf(value).trim();
            if (StringUtil.isEmptyString(trimValue)) {
                if (removeEmptyColumn(isUpdate, key)) {
                    keysToRemove.add(key);
                } else {
                    // Replacing the value of an existing key is not a structural change, so this
                    // is allowed during the keySet loop. Removals are deferred below.
                    valueMap.put(key, null);
                }
            }
        }
        //Don't modify a map while iterating over it.
        for (String keyToRemove : keysToRemove) {
            valueMap.remove(keyToRemove);
        }
    }

    @Override
    protected void validateCreateOrUpdate(final int isCreateOrUpdate) throws RMException {
        super.validateCreateOrUpdate(isCreateOrUpdate);
        final boolean isUpdate = isCreateOrUpdate == 1;
        // Must run before the maps are read, because later steps treat a missing key on update as
        // "keep the stored value".
        handleEmptyColumns(isUpdate);
        final HashMap<String, Object> lookupMap = this.getLookupValuesByAttributeName();
        final HashMap<String, Object> updateMap = this.getUpdateValuesByAttributeName();
        final List<Message> errors = new ArrayList<Message>();
        Organization org = null;
        // On create, or when the lookup finds no single match, org stays null, and every validator
        // below derives its own update flag from org != null.
        if (isUpdate) {
            org = findObject(lookupMap);
        }
        Organization parent = null;
        try {
            // If this fails, parent stays null, so the scope, application and module checks then
            // behave as if there were no parent.
            parent = validateParent(org, updateMap);
        } catch (ValidationException ex) {
            errors.addAll(ex.getReasons());
        }
        String scope = null;
        try {
            // A failed scope leaves scope null. validateOrgApplications then returns the empty
            // list, because null is not Restricted.
            scope = validateScope(org, parent, updateMap);
        } catch (ValidationException ex) {
            errors.addAll(ex.getReasons());
        }
        List<String> orgApps = null;
        try {
            orgApps = validateOrgApplications(org, parent, scope, updateMap);
        } catch (ValidationException ex) {
            errors.addAll(ex.getReasons());
        }
        try {
            // Passing true means a blank modules cell leaves the stored modules untouched instead
            // of clearing them.
            validateOrgModules(parent, scope, orgApps, updateMap, true);
        } catch (ValidationException ex) {
            errors.addAll(ex.getReasons());
        }
        try {
            // Only the organization code is length-checked here.
            validateSize(s_orgCodeKey, updateMap);
        } catch (ValidationException ex) {
            errors.addAll(ex.getReasons());
        }

        // Country and state are read before the map entries are rewritten below.
        Object countryValue = updateMap.get(s_countryKey);
        String countryString = countryValue == null ? null : String.valueOf(countryValue);
        Object stateValue = updateMap.get(s_stateKey);
        String stateString = stateValue == null ? null : String.valueOf(stateValue);

        Country country = null;
        Country oldCountry = null;
        if (isUpdate && org != null) {
            oldCountry = org.getOrganizationDetail().getCountry();
        }
        // If no country cell is present, the organization's current country is kept so a new state
        // can still be resolved against it. If resolution fails, the old country is also used and
        // the error is recorded.
        if (!updateMap.containsKey(s_countryKey)) {
            country = oldCountry;
        } else {
            try {
                country = Country.getCountry(countryString);
                if (country != null) {
                    // Stores the canonical country code returned by the lookup, and null when
                    // nothing matched, which clears the country.
                    updateMap.put(s_countryKey, country.getCountryCode());
                } else {
                    updateMap.put(s_countryKey, null);
                }
            } catch (RMException ex) {
                country = oldCountry;
                errors.add(ex.getReason());
            }
        }

        // The short-name entry is always removed because the state is stored by id. A non-blank
        // state with neither an uploaded nor an existing country is rejected. Otherwise the state
        // is resolved against that country and its id is written, or null if no state matched.
        if (updateMap.containsKey(s_stateKey)) {
            updateMap.remove(s_stateKey);
            if (country == null && !StringUtil.isEmptyString(stateString)) {
                errors.add(MessageVSM.STATE_REQUIRES_COUNTRY.args(stateString));
            } else {
                try {
                    State state = State.getState(country, stateString);
                    if (state != null) {
                        updateMap.put(s_stateIdKey, String.valueOf(state.getId()));
                    } else {
                        updateMap.put(s_stateIdKey, null);
                    }
                } catch (RMException ex) {
                    errors.add(ex.getReason());
                }
            }
        }

        // Validate address type
        String addressType = (String)updateMap.get(s_addressTypeKey);
        // A given address type is translated through the address_type reference map and its text
        // is stored. Without one, an update keeps the primary address's type and a create defaults
        // to "legal".
        if (addressType != null && !addressType.isEmpty()) {
            try {
                String addressTypeName = validateAddressType(addressType);
                updateMap.put(s_addressTypeKey, addressTypeName);
            } catch (RMException ex) {
                errors.add(ex.getReason());
            }
        } else if (org != null && org.getPrimaryAddress() != null) {
            updateMap.put(s_addressTypeKey, org.getPrimaryAddress().getType());
        } else {
            updateMap.put(s_addressTypeKey, "legal");
        }

        // Validate that there is only one PO Box address type per org.
        int poboxCount = 0;
        // Counting happens only when a PO box field has a value and the organization exists. It
        // counts non-primary addresses whose type equals "pobox" ignoring case: two such addresses
        // give poboxCount 2 and an error, while one gives no error.
        if ((updateMap.get(s_poboxNumberKey) != null ||
             updateMap.get(s_poboxCityKey) != null ||
             updateMap.get(s_poboxZipKey) != null) &&
                org != null) {
            Set<OrganizationAddress> addresses = org.getAddresses();
            for (OrganizationAddress address : addresses) {
                if (!address.isPrimary() &&
                     address.getType().equalsIgnoreCase("pobox")) {
                    poboxCount++;
                }
            }
        }
        if (poboxCount > 1) {
            errors.add(MessageVSM.ORGANIZATION_HAS_MORE_THAN_ONE_POBOX);
        }

        // Reasons from every step above end up in this single exception.
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Resolves the uploaded parent code to exactly one organization, with an error for zero or
     * several matches. On update it then checks that the organization may be moved under that
     * parent, and returns the parent the organization will have.
     */
    private Organization validateParent(Organization org, HashMap<String, Object> updateMap) throws ValidationException {
        final boolean isUpdate = org != null;
        Object parentCodeValue = updateMap.get(s_parentKey);
        String parentCode = parentCodeValue == null ? null : String.valueOf(parentCodeValue);
        Organization parentOrg = null;
        if (!StringUtil.isEmptyString(parentCode)) {
            final ObjectList<Organization> orgs = Organization.select().where(Organization.CODE.isEqualTo(parentCode)).execute();
            if (orgs.isEmpty()) {
                throw new ValidationException(Message.NO_RELATED_OBJECTS_FOUND.args(Organization.DEFINITION.getName(), parentCode));
            } else if (orgs.size() > 1) {
                throw new ValidationException(Message.MORE_THAN_ONE_OBJECTS_FOUND.args(Organization.DEFINITION.getName(), parentCode));
            } else {
                parentOrg = orgs.get(0);
            }
        }

        if (isUpdate) {
            Expression reParentExpression = null;
            boolean nullAllowed = true;
            // A private or top-level organization may move under any private-scope organization or
            // lose its parent. Any other organization may only move within its own top-level
            // organization's tree and must keep a parent.
            if (org.isPrivate() || org.isTopLevelOrg()) {
                reParentExpression = Organization.organizationDetail().scope().isEqualTo(AppScope.Private.name());
            } else {
                reParentExpression = Organization.topLevelOrg().id().isEqualTo(org.getTopLevelOrg().getId());
                nullAllowed = false;
            }
            // A null parent with the key absent means no parent was given, so the current one is
            // kept. With the key present, it means the parent is being cleared, which is only
            // allowed when nullAllowed is true.
            if (parentOrg == null) {
                if (!updateMap.containsKey(s_parentKey)) {
                    // No parent given (an empty cell is dropped on update): the parent stays.
                    parentOrg = org.getParent();
                } else if (!nullAllowed) {
                    throw new ValidationException(MessageVSM.ORGANIZATIONS_CANNOT_BE_MOVED_OUTSIDE_OF_THEIR_EXISTING_HIERARCHY);
                }
            } else {
                // The candidate parents combine row-level security with the re-parenting rule and
                // exclude the organization and its descendants. Moving A under its own child B
                // fails because B's id is in descendantIds, which prevents cycles.
                final List<Long> descendantIds = org.getOrgAndDescendentOrgIds();
                final ObjectQuery<Organization> rls = Organization.DEFINITION.getRowLevelSecurity();
                final Expression where = rls.getWhere();
                final Expression expr = (where == null ? reParentExpression : where.and(reParentExpression));
                @SuppressWarnings("unchecked")
                final AttributeList<Long> allowedParentIds =
                    Organization.select(Organization.ID)
                            .where(expr.and(Organization.ID.isNotContainedIn(descendantIds))).execute();
                if (!allowedParentIds.contains(parentOrg.getId())) {
                    throw new ValidationException(MessageVSM.ORGANIZATIONS_CANNOT_BE_MOVED_OUTSIDE_OF_THEIR_EXISTING_HIERARCHY);
                }
            }
        }

        return parentOrg;
    }

    /**
     * Removes the scope cell and always writes back a resolved scope name. Enum valueOf throws
     * NullPointerException for a missing value and IllegalArgumentException for an unknown one.
     * The match is case-sensitive, so the text must equal a constant's name exactly.
     */
    private String validateScope(Organization org, Organization parent, HashMap<String, Object> updateMap) throws ValidationException {
        final boolean isUpdate = org != null;
        final Object scopeValue = updateMap.remove(s_scopeKey);
        final String scopeText = scopeValue == null ? null : String.valueOf(scopeValue);
        AppScope scopeObj = null;
        try {
            scopeObj = AppScope.valueOf(scopeText);
        } catch (NullPointerException npe) {
            // value was not provided
        } catch (IllegalArgumentException iae) {
            throw new ValidationException(Message.INVALID_OBJECT_VALUE.args(OrganizationDetail.SCOPE, scopeText));
        }

        final String parentScope = parent == null ? null : parent.getOrganizationDetail().getScope();
        final boolean isParentPublicOrRestricted = parentScope != null && !AppScope.Private.name().equals(parentScope);
        String scope = null;
        // Without an uploaded scope, an update keeps the stored scope, a create under a
        // non-private parent inherits the parent's scope, and any other create becomes Public.
        if (scopeObj == null) {
            if (isUpdate) {
                scope = org.getOrganizationDetail().getScope();
            } else if (isParentPublicOrRestricted) {
                scope = parentScope;
            } else {
                scope = AppScope.Public.name();
            }
        } else {
            scope = scopeObj.name();
            // A given scope may not differ from the stored one on update, and must equal a
            // non-private parent's scope. For example, Public under a Restricted parent is a
            // conflict.
            if (isUpdate && !scope.equals(org.getOrganizationDetail().getScope())) {
                throw new ValidationException(MessageVSM.CANT_CHANGE_VALUE.args(OrganizationDetail.SCOPE));
            }
            if (isParentPublicOrRestricted && !parentScope.equals(scope)) {
                throw new ValidationException(MessageVSM.VALUE_CONFLICTS_WITH_THAT_OF_PARENT.args(OrganizationDetail.SCOPE));
            }
        }
        updateMap.put(s_scopeKey, scope);
        return scope;
    }

    /**
     * Removes the applications cell. Only a Restricted organization without a non-private parent
     * gets applications; every other case returns the empty list and leaves the cell dropped. Each
     * comma-separated entry is matched to an application code, and the normalised list is written
     * back.
     */
    private List<String> validateOrgApplications(Organization org, Organization parent, String scope, HashMap<String, Object> updateMap) throws ValidationException {
        final boolean isUpdate = org != null;
        final Object appsValue = updateMap.remove(s_orgAppsKey);
        final String parentScope = parent == null ? null : parent.getOrganizationDetail().getScope();
        final boolean isParentPublicOrRestricted = parentScope != null && !AppScope.Private.name().equals(parentScope);
        if (isParentPublicOrRestricted) {
            return Organization.EMPTY_LIST;
        }
        // for restricted
        if (!AppScope.Restricted.name().equals(scope)) {
            return Organization.EMPTY_LIST;
        }
        // for restricted
        final List<Message> errors = new ArrayList<Message>();
        final List<String> appDisplayNames = new ArrayList<String>();
        // Built in the same order as ORGANIZATION_APP_NAMES so that an index into one list gives
        // the matching entry in the other.
        for (String appCode : SuiteApplicationDefinition.ORGANIZATION_APP_NAMES) {
            appDisplayNames.add(SuiteApplicationDefinition.getDisplayNameBasedOnCode(appCode));
        }
        final String appsText = appsValue == null ? "" : String.valueOf(appsValue);
        final List<String> orgApps = new ArrayList<String>();
        final StringBuilder orgAppsSB = new StringBuilder();
        final List<String> apps = Organization.convertStringToList(appsText);
        SuiteApplicationsProperty sap = SuiteApplicationsProperty.getInstance();
        boolean first = true;
        for (String app : apps) {
            app = app.trim();
            // first match against application codes, then against display names
            String refApp = null;
            for (String appCode : SuiteApplicationDefinition.ORGANIZATION_APP_NAMES) {
                if (appCode.equalsIgnoreCase(app)) {
                    refApp = appCode;
                    break;
                }
            }
            if (refApp == null) {
                int i = SuiteApplicationDefinition.ORGANIZATION_APP_NAMES.size();
                // Scans the display names from the last index down to 0, and on a match takes the
                // code at the same index.
                while (i-- > 0) {
                    if (appDisplayNames.get(i).equalsIgnoreCase(app)) {
                        refApp = SuiteApplicationDefinition.ORGANIZATION_APP_NAMES.get(i);
                        break;
                    }
                }
            }

            // Unknown entries are errors. Known applications that are not installed are skipped
            // without an error and are not stored.
            if (refApp == null) {
                errors.add(Message.INVALID_OBJECT_VALUE.args(OrganizationDetail.ORG_APPS, app));
            } else if (sap.isAppInstalled(refApp)) {
                orgApps.add(refApp);
                if (first) {
                    first = false;
                } else {
                    orgAppsSB.append(",");
                }
                orgAppsSB.append(refApp);
            }
        }

        final List<String> appsToAdd = new ArrayList<String>();
        if (isUpdate) {
            // Each previously enabled application missing from the upload adds one
            // CANT_DISABLE_APPS error. Newly listed applications are collected for syncing.
            final List<String> oldOrgApps = org.getTopLevelOrgApps();
            for (String app : oldOrgApps) {
                if (!orgApps.contains(app)) {
                    errors.add(MessageVSM.CANT_DISABLE_APPS);
                }
            }
            for (String app :orgApps) {
                if (!oldOrgApps.contains(app)) {
                    appsToAdd.add(app);
                }
            }
        }

        if (errors.size() > 0) {
            throw new ValidationException(errors);
        }
        // Reached only when there were no errors, so the sync applications are set only for rows
        // that pass this check.
        if (appsToAdd.size() > 0) {
            org.setRecursiveSyncApps(appsToAdd);
        }
        // Writes codes joined by commas, for example "A,B". If no installed application matched,
        // the key stays removed.
        if (orgAppsSB.length() > 0) {
            updateMap.put(s_orgAppsKey, orgAppsSB.toString());
        }
        return orgApps;
    }

    /**
     * Removes the modules cell and, when the rules allow, writes back the matched module names
     * joined by commas. With ignoreEmptyModulesValue false, a blank cell becomes "" and is
     * processed further instead of leaving the stored modules alone.
     */
    protected void validateOrgModules(final Organization parent, final String scope, final List<String> orgApps, HashMap<String, Object> updateMap,
            boolean ignoreEmptyModulesValue) throws ValidationException {
        final Object modulesValue = updateMap.remove(s_modulesKey);
        String modules = modulesValue == null ? null : String.valueOf(modulesValue);
        if (StringUtil.isEmptyString(modules)) {
            if (ignoreEmptyModulesValue) {
                return;
            }
            modules = "";
        }
        final String parentScope = parent == null ? null : parent.getOrganizationDetail().getScope();
        boolean isParentPublicOrRestricted = parentScope != null && !AppScope.Private.name().equals(parentScope);
        // Each early return leaves the modules key removed. This happens under a non-private
        // parent, for a private scope, and for a Restricted organization without the ESP
        // application.
        if (isParentPublicOrRestricted) {
            return;
        }

        if (AppScope.Private.name().equals(scope)) {
            // private corps can't have modules
            return;
        }

        if (AppScope.Restricted.name().equals(scope) && (orgApps == null || !orgApps.contains("ESP"))) {
            return;
        }

        List<String> orgModules = new ArrayList<String>();
        for (String orgModule : StringUtil.toList(modules, ",")) {
            orgModules.add(orgModule.trim());
        }

        StringBuilder goodModules = new StringBuilder();
        boolean firstGood = true;
        StringBuilder badModules = new StringBuilder();
        boolean firstBad = true;
        // Each trimmed entry matches a SourcingVisibilityModuleEnum by constant name or by
        // translated label, ignoring case, and is stored as the constant name. Duplicate entries
        // are kept.
        for (String orgModule : orgModules) {
            boolean match = false;
            for (SourcingVisibilityModuleEnum visEnum : SourcingVisibilityModuleEnum.values()) {
                if (orgModule.equalsIgnoreCase(visEnum.name()) ||
                        orgModule.equalsIgnoreCase(visEnum.getMessage().getTranslatedText())) {
                    if (firstGood) {
                        firstGood = false;
                    } else {
                        goodModules.append(",");
                    }
                    goodModules.append(visEnum.name());
                    match = true;
                    break;
                }
            }
            if (!match) {
                if (firstBad) {
                    firstBad = false;
                } else {
                    badModules.append(", ");
                }
                badModules.append(orgModule);
            }
        }
        // All unmatched entries are reported together, joined by ", ", in one error.
        if (badModules.length() > 0) {
            throw new ValidationException(Message.INVALID_OBJECT_VALUE.args(MessageVSM.SOURCING_MODULE_VISIBILITY, badModules.toString()));
        }

        updateMap.put(s_modulesKey, goodModules.toString());
    }

    /**
     * Compares the value's string length with the attribute's defined size. With a size of 20, a
     * 25-character code fails, and 25 and 20 are reported with the key. A null value is not
     * checked.
     */
    private void validateSize(String key, HashMap<String, Object> updateMap) throws ValidationException {
        final Object valueObj = updateMap.get(key);
        final String valueStr = valueObj == null ? null : String.valueOf(valueObj);
        if (valueStr != null) {
            final int maxSize = Organization.DEFINITION.getAttribute(key).getSize();
            final int actualSize = valueStr.length();
            if (actualSize > maxSize) {
               throw new ValidationException(MessageVSM.VALUE_TOO_LARGE_OBJECT.args(key, actualSize, maxSize));
            }
        }
    }

    /**
     * Loaded lazily on first use and reused for every later row handled by this processor
     * instance.
     */
    private Map<String, Reference> _addressTypesRefMap;

    /**
     * Looks up the uploaded text as a key of the address_type reference map and returns that
     * reference's text. An unknown key raises INVALID_ADDRESS_TYPE.
     */
    private String validateAddressType(final String addressType) throws ValidationException {
        if (_addressTypesRefMap == null) {
            _addressTypesRefMap = Reference.getReferenceMap("address_type");
        }
        final Reference reference = addressType == null ? null : _addressTypesRefMap.get(addressType);
        if (reference == null) {
            throw new ValidationException(MessageVSM.INVALID_ADDRESS_TYPE.args(addressType));
        }
        return reference.getText();
    }

    /**
     * Resolves the definition's object class, sorts a copy of its column definitions and builds
     * one download column per definition. Columns without an attribute name get Format.NONE and a
     * null attribute. The rows are then produced by the table.
     */
    public DownloadData download(BatchUploadDefinition batchDefn, BaseTable table) throws DownloadException {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance()
            .getType(batchDefn.getObjectClassName());
        List<BatchUploadColumnDefinition> columnDefns = new ArrayList<BatchUploadColumnDefinition>(batchDefn.getColumnDefinitions());
        Collections.sort(columnDefns);
        List<DownloadColumn> columns = new ArrayList<DownloadColumn>();
        for (BatchUploadColumnDefinition colDefn : columnDefns) {
            String attributeName = colDefn.getAttributeName();
            Attribute attribute = null;
            Format format = Format.NONE;
            if (attributeName != null) {
                attribute = bod.getAttribute(attributeName);
                format = attribute.getFormat();
                // For the primary-address columns, the format stays the one read from the
                // organization-detail attribute while the value attribute is swapped for the
                // primary-address one.
                Attribute remappedAttribute = s_addressRemap.get(attributeName);
                if (remappedAttribute != null) {
                    attribute = remappedAttribute;
                }
            }
            columns.add(new DownloadColumn(colDefn.getColumnLabel(), format, attribute));
        }
        return table.getDownloadData(columns);
    }
}
