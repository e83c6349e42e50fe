/*
 * Resolves the persistent entity that a data sync record or audit record refers to. It compares
 * the record's entity type string with the canonical class names of the sync DTO classes, then
 * calls the matching lookup with the record's entity ID. Callers holding a table row pass it in;
 * the row object is dispatched by class to the record overloads, and both overloads reduce to one
 * private string-based lookup. A single shared instance is created when the class loads. An
 * unknown type or an empty lookup gives null plus a warning, and Hibernate proxies are unwrapped
 * before return.
 */
package com.jalvolio.app.mdm.datasyncserver.admin;

import com.melnenix.vsm.sync.dto.CategoryDTO;
import com.melnenix.vsm.sync.dto.CountryDTO;
import com.melnenix.vsm.sync.dto.OrganizationDTO;
import com.melnenix.vsm.sync.dto.RegionDTO;
import com.melnenix.vsm.sync.dto.StateDTO;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.melnenix.vsm.sync.dto.UserGroupDTO;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.DataSyncAuditRecord;
import com.jalvolio.model.mdm.DataSyncRecord;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.table.BaseTable;

import org.hibernate.proxy.HibernateProxy;

/**
 *  Looks up the persistent entity referenced by a data sync record, keyed by
 *  the canonical Java class name of the entity's DTO.
 */
public class DataSourceSyncHelper {

    /**
     * Only the private lookup writes to this logger, when no entity could be found.
     */
    private static final Logger s_log = Logger.getLogger(DataSourceSyncHelper.class.getName());

    // Data source sync entities
    public static final String ENTITY_REGION = getEntityTypeName(RegionDTO.class);
    /**
     * Each type key is the DTO's canonical class name. A record resolves only if its ENTITY_TYPE
     * holds exactly this string, because the lookup compares with equals.
     */
    public static final String ENTITY_CATEGORY = getEntityTypeName(CategoryDTO.class);
    public static final String ENTITY_COUNTRY = getEntityTypeName(CountryDTO.class);
    public static final String ENTITY_USER = getEntityTypeName(UserDTO.class);
    public static final String ENTITY_ORGANIZATION = getEntityTypeName(OrganizationDTO.class);
    public static final String ENTITY_STATE = getEntityTypeName(StateDTO.class);
    public static final String ENTITY_SUPPLIER_ORG = getEntityTypeName(SupplierOrganizationDTO.class);
    public static final String ENTITY_USER_GROUP = getEntityTypeName(UserGroupDTO.class);

    /**
     * Created eagerly, after the type constants above have been initialised; getInstance always
     * returns this object even though subclasses could call the protected constructor.
     */
    private static DataSourceSyncHelper s_instance = new DataSourceSyncHelper();

    protected DataSourceSyncHelper() {
    }

    public static DataSourceSyncHelper getInstance() {
        return s_instance;
    }

    /**
     * Returns null, without logging, when the row holds neither a DataSyncRecord nor a
     * DataSyncAuditRecord.
     */
    public Persistent getEntity(BaseTable table, int row) throws Exception {
        Persistent syncRecord = table.getObject(row);
        if (syncRecord instanceof DataSyncRecord) {
            return getEntity((DataSyncRecord) syncRecord);
        } else if (syncRecord instanceof DataSyncAuditRecord) {
            return getEntity((DataSyncAuditRecord) syncRecord);
        }
        return null;
    }

    /**
     * Canonical names use dots for nested classes and are null for anonymous or local classes, so
     * the DTO classes used as keys must be ordinary named types.
     */
    private static String getEntityTypeName(Class<?> clazz) {
        return clazz.getCanonicalName();
    }

    /**
     * Reads the same two columns as the DataSyncRecord overload; a NoSuchObjectException from the
     * lookup propagates to the caller.
     */
    public Persistent getEntity(DataSyncAuditRecord syncRecord) throws NoSuchObjectException {
        String objectId = syncRecord.getENTITY_ID();
        String objectType = syncRecord.getENTITY_TYPE();
        return getEntity(objectId, objectType);
    }

    public Persistent getEntity(DataSyncRecord syncRecord) throws NoSuchObjectException {
        String objectId = syncRecord.getENTITY_ID();
        String objectType = syncRecord.getENTITY_TYPE();
        return getEntity(objectId, objectType);
    }

    /**
     * User and country IDs are passed on as strings, while every other type goes through
     * Long.parseLong. A non-numeric ID therefore throws an unchecked NumberFormatException, which
     * the throws clause does not list.
     */
    private Persistent getEntity(String objectId, String objectType) throws NoSuchObjectException {
        Persistent pObject = null;
        if (ENTITY_USER.equals(objectType)) {
            pObject = ApplicationUser.findByKey(objectId);
        } else if (ENTITY_CATEGORY.equals(objectType)) {
            pObject = Category.findByKey(Long.parseLong(objectId));
        } else if (ENTITY_COUNTRY.equals(objectType)) {
            pObject = Country.findByKey(objectId);
        } else if (ENTITY_ORGANIZATION.equals(objectType)) {
            // Only the first pipe-separated segment is the key, so "42|7" looks up organization
            // 42. It is not trimmed, so "42 |7" fails to parse.
            String[] args = objectId.split("\\|"); // pipe-symbol is metacharacter so quote here
            String orgId = args[0];
            pObject = Organization.findByKey(Long.parseLong(orgId));
        } else if (ENTITY_REGION.equals(objectType)) {
            pObject = Region.findByKey(Long.parseLong(objectId));
        } else if (ENTITY_STATE.equals(objectType)) {
            pObject = State.findByKey(Long.parseLong(objectId));
        } else if (ENTITY_SUPPLIER_ORG.equals(objectType)) {
            pObject = Supplier.findByKey(Long.parseLong(objectId));
        } else if (ENTITY_USER_GROUP.equals(objectType)) {
            String[] args = objectId.split("\\|"); // pipe-symbol is metacharacter so quote here
            String groupId = args[0];
            // Unlike the organization branch, the group key is trimmed, so "42 |7" resolves to
            // group 42.
            pObject = GroupManager.getInstance().getGroupById(Long.parseLong(groupId.trim()));
        }

        // Null here covers both an unmatched type string and a lookup that found nothing.
        if (pObject == null) {
            s_log.warn("Could not find DataSyncRecord [object type: " + objectType + " object id: " + objectId + "]");
        } else if (pObject instanceof HibernateProxy) {
            // getImplementation initialises the proxy if needed and returns the underlying entity,
            // so callers see the concrete class instead of the proxy subclass.
            pObject = (Persistent) ((HibernateProxy) pObject).getHibernateLazyInitializer().getImplementation();
        }
        return pObject;
    }
}
