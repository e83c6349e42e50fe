/*
 * Gives typed access to the entity sync services held in the synchronization service registry of
 * the Spring web application context. Each getter retrieves the service registered for one DTO
 * class and casts it to that entity's service type. The single instance is created on the first
 * getInstance call and keeps the registry for later calls. A package-level helper sets a default
 * locale on outgoing DTOs.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.sync.service.SynchronizationServiceRegistry;
import com.melnenix.vsm.sync.dto.BaseDTO;
import com.melnenix.vsm.sync.dto.CategoryDTO;
import com.melnenix.vsm.sync.dto.CountryDTO;
import com.melnenix.vsm.sync.dto.OrganizationDTO;
import com.melnenix.vsm.sync.dto.RegionDTO;
import com.melnenix.vsm.sync.dto.StateDTO;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.melnenix.vsm.sync.dto.UserGroupDTO;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.util.Locale;

import org.springframework.web.context.ContextLoader;

public class VSMDataSyncHelper {

    /**
     * Stays null until the first getInstance call.
     */
    private static VSMDataSyncHelper _instance = null;

    private SynchronizationServiceRegistry _serviceRegistry = null;

    private static final Logger s_log = Logger.getLogger(VSMDataSyncHelper.class.getName());

    //disallow construction;
    private VSMDataSyncHelper() {
        // The web application context must already be loaded when this runs, because the registry
        // is fetched from it by the bean name "serviceRegistry".
        _serviceRegistry = (SynchronizationServiceRegistry) ContextLoader.getCurrentWebApplicationContext().getBean("serviceRegistry");
        if (_serviceRegistry == null) {
            RMRuntimeException e = new RMRuntimeException("misconfigured datasync server");
            s_log.warn(e);
            // Thrown after logging; since _instance is not assigned when construction fails, the
            // next getInstance call tries again.
            throw e;
        }
    }

    public static VSMDataSyncHelper getInstance() {
        // On first use this creates the instance and fetches the registry, which can throw the
        // misconfiguration exception above.
        if (_instance == null) {
            _instance = new VSMDataSyncHelper();
        }
        return _instance;
    }

    public UserSyncService getUserSyncService() {
        // The cast fails with ClassCastException if the service registered for UserDTO has a
        // different type; a null result passes through the cast unchanged.
        UserSyncService result = (UserSyncService) _serviceRegistry.retrieve(UserDTO.class);
        return result;
    }

    public SupplierOrganizationSyncService getSupplierOrganizationSyncService() {
        // The other getters follow the same pattern, each keyed by its own DTO class.
        SupplierOrganizationSyncService result = (SupplierOrganizationSyncService) _serviceRegistry.retrieve(SupplierOrganizationDTO.class);
        return result;
    }

    public OrganizationSyncService getOrganizationSyncService() {
        OrganizationSyncService result = (OrganizationSyncService) _serviceRegistry.retrieve(OrganizationDTO.class);
        return result;
    }

    public CategorySyncService getCategorySyncService() {
        CategorySyncService result = (CategorySyncService) _serviceRegistry.retrieve(CategoryDTO.class);
        return result;
    }

    public RegionSyncService getRegionSyncService() {
        RegionSyncService result = (RegionSyncService) _serviceRegistry.retrieve(RegionDTO.class);
        return result;
    }

    public UserGroupSyncService getUserGroupSyncService() {
        UserGroupSyncService result = (UserGroupSyncService) _serviceRegistry.retrieve(UserGroupDTO.class);
        return result;
    }

    public CountrySyncService getCountrySyncService() {
        CountrySyncService result = (CountrySyncService) _serviceRegistry.retrieve(CountryDTO.class);
        return result;
    }

    public StateSyncService getStateSyncService() {
        StateSyncService result = (StateSyncService) _serviceRegistry.retrieve(StateDTO.class);
        return result;
    }

    /**
     * Utility method to set the default locale on the DTO
     * First check the hierarchy default language for the default language
     * if no default language is available, use the OS default locale.
     *  
     * @param dto the DTO to update
     */
    static void setDefaultLocaleOnDTO(BaseDTO dto) {
        // A configured code such as "de" becomes new Locale("de"); if none is configured, the
        // JVM's default locale is used instead.
        String languageCode = GatewayProperties.getHierarchyDefaultLanguage();
        if (languageCode != null) {
            dto.setDefaultLocale(new Locale(languageCode));
        } else {
            dto.setDefaultLocale(Locale.getDefault());
        }
    }
}
