/*
 * Resolves the domain object that a data-sync row refers to. A table row's DataSyncRecord or
 * DataSyncAuditRecord supplies an entity id string and an entity type name. The type is matched
 * against the canonical class names of the sync DTO classes to choose which finder loads the
 * object. Unknown types and failed lookups both give null and log a warning. A Hibernate proxy
 * result is unwrapped to its implementation before it is returned.
 */
package com.jalvolio.app.mdm.datasyncserver.monitor.table;

import com.melnenix.vsm.sync.dto.CategoryDTO;
import com.melnenix.vsm.sync.dto.CountryDTO;
import com.melnenix.vsm.sync.dto.OrganizationDTO;
import com.melnenix.vsm.sync.dto.PGMLinkingDTO;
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
import com.jalvolio.model.pm.Contract;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.table.BaseTable;

import org.hibernate.proxy.HibernateProxy;

public class DataSourceSyncHelper {
    private static final Logger s_log = Logger.getLogger(DataSourceSyncHelper.class.getName());

    /**
     * Type keys are canonical DTO class names: a record whose ENTITY_TYPE equals RegionDTO's
     * canonical name is loaded as a Region. The stored type string must match the current class
     * name exactly, so renaming or moving a DTO class breaks matching.
     */
    public static final String ENTITY_REGION         = getEntityTypeName(RegionDTO.class);
    public static final String ENTITY_CATEGORY       = getEntityTypeName(CategoryDTO.class);
    public static final String ENTITY_COUNTRY        = getEntityTypeName(CountryDTO.class);
    public static final String ENTITY_USER           = getEntityTypeName(UserDTO.class);
    public static final String ENTITY_ORGANIZATION   = getEntityTypeName(OrganizationDTO.class);
    public static final String ENTITY_STATE          = getEntityTypeName(StateDTO.class);
    public static final String ENTITY_SUPPLIER_ORG   = getEntityTypeName(SupplierOrganizationDTO.class);
    public static final String ENTITY_USER_GROUP     = getEntityTypeName(UserGroupDTO.class);
    public static final String ENTITY_PGM_LINK_DTO   = getEntityTypeName(PGMLinkingDTO.class);

    /**
     * Shared instance, created once when the class loads; getInstance returns this same object on
     * every call.
     */
    private static DataSourceSyncHelper s_instance = new DataSourceSyncHelper();

    protected DataSourceSyncHelper() {

    }

    public static DataSourceSyncHelper getInstance() {
        return s_instance;
    }

    /**
     * Find the entity referenced by the sync record in the given table row.
     * @return the entity, or null if the row holds no sync record
     * @throws Exception
     */
    public Persistent getEntity(BaseTable table, int row) throws Exception {
        Persistent syncRecord = table.getObject(row);

        // A row holding any other Persistent type, or nothing, falls through to null without any
        // lookup.
        if (syncRecord instanceof DataSyncRecord) {
            return getEntity((DataSyncRecord) syncRecord);
        } else if (syncRecord instanceof DataSyncAuditRecord) {
            return getEntity((DataSyncAuditRecord) syncRecord);
        }

        return null;
    }

    /**
     * @return Returns the full class name
     */
    private static String getEntityTypeName(Class<?> clazz) {
        // The canonical name joins nested classes with a dot, so for a nested DTO it differs from
        // Class.getName, which uses '$'.
        return clazz.getCanonicalName();
    }

    /**
     * Gets the entity referenced by the given audit record.
     *
     * @throws NoSuchObjectException
     */
    public Persistent getEntity(DataSyncAuditRecord syncRecord) throws NoSuchObjectException {
        String objectId = syncRecord.getENTITY_ID();
        String objectType = syncRecord.getENTITY_TYPE();
        return getEntity(objectId, objectType);
    }

    /**
     * Gets the entity referenced by the given sync record.
     *
     * @throws NoSuchObjectException
     */
    public Persistent getEntity(DataSyncRecord syncRecord) throws NoSuchObjectException {
        String objectId = syncRecord.getENTITY_ID();
        String objectType = syncRecord.getENTITY_TYPE();
        return getEntity(objectId, objectType);
    }

    /**
     * Retrieve the object from the RM DB given the object ID and Type.
     * @throws NoSuchObjectException
     */
    private Persistent getEntity(String objectId, String objectType) throws NoSuchObjectException {
        // Stays null when objectType matches none of the keys; that leads to the warning below
        // rather than an exception.
        Persistent pObject = null;
        if (ENTITY_USER.equals(objectType)) {
            pObject = ApplicationUser.findByKey(objectId);
        }  else if (ENTITY_CATEGORY.equals(objectType)) {
            // Numeric keys go through Long.parseLong, so a non-numeric or null id throws
            // NumberFormatException rather than NoSuchObjectException. User and country ids are
            // passed on as strings.
            pObject = Category.findByKey(Long.parseLong(objectId));
        }  else if (ENTITY_COUNTRY.equals(objectType)) {
            pObject = Country.findByKey(objectId);
        }  else if (ENTITY_ORGANIZATION.equals(objectType)) {
            // Organization ids may carry extra fields after a pipe, and only the part before the
            // first pipe is parsed: "42|ABC" loads organization 42, and an id with no pipe is
            // parsed whole. The pipe is escaped because split takes a regex.
            String[] args = objectId.split("\\|");
            String orgId = args[0];
            pObject = Organization.findByKey(Long.parseLong(orgId));
        }  else if (ENTITY_REGION.equals(objectType)) {
            pObject = Region.findByKey(Long.parseLong(objectId));
        }  else if (ENTITY_STATE.equals(objectType)) {
            pObject = State.findByKey(Long.parseLong(objectId));
        }  else if (ENTITY_SUPPLIER_ORG.equals(objectType)) {
            pObject = Supplier.findByKey(Long.parseLong(objectId));
        }  else if (ENTITY_USER_GROUP.equals(objectType)) {
            String[] args = objectId.split("\\|");
            String groupId = args[0];
            // Unlike the organization branch, the group id is trimmed before parsing, so "7 |x"
            // yields "7 " and loads group 7.
            pObject = GroupManager.getInstance().getGroupById(Long.parseLong(groupId.trim()));
        }  else if (ENTITY_PGM_LINK_DTO.equals(objectType)) {
            pObject = Contract.findByKey(Long.parseLong(objectId));
        }

        // Reached both when no type branch matched and when the chosen finder returned null; the
        // caller still receives null.
        if (pObject == null) {
            s_log.warn("Could not find DataSyncRecord [object type: " + objectType +
                    " object id: " +
                    objectId +
                    "]"
            );
        } else if (pObject instanceof HibernateProxy) {
            // A lazy Hibernate proxy is replaced by its initialized implementation, so callers get
            // the concrete entity class, for example for instanceof checks, rather than the proxy
            // subclass.
            pObject = (Persistent) ((HibernateProxy) pObject).getHibernateLazyInitializer().getImplementation();
        }

        return pObject;
    }
}
