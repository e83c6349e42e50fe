/*
 * Gives server-side code one lazily created access point to the sync service registry held in the
 * Spring web application context. getInstance builds the helper on first use, and its constructor
 * looks the registry up once. Each typed getter then asks that registry for the service registered
 * under a DTO class and casts it to the matching service type. setDefaultLocaleOnDTO fills a DTO's
 * default locale from gateway settings.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.sync.common.SynchronizationServiceRuntimeException;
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
import com.jalvolio.util.Mode;

import java.util.Locale;

import org.springframework.web.context.ContextLoader;

/**
 * Datasync entry point helper for VSM
 */
public class VSMDataSyncHelper {

    private static VSMDataSyncHelper _instance = null;
    private SynchronizationServiceRegistry _serviceRegistry = null;
    private static final Logger s_log = Logger.getLogger(VSMDataSyncHelper.class.getName());

    /**
     * Fails fast in unit test mode before touching the web application context, and when the
     * registry bean resolves to null.
     */
    private VSMDataSyncHelper(){
        // Avoids the ContextLoader lookup in unit test mode
        if (Mode.isUnitTest()) {
            throw new SynchronizationServiceRuntimeException("sync not supported in unit test mode");
        }
        
        _serviceRegistry = (SynchronizationServiceRegistry) ContextLoader.getCurrentWebApplicationContext().getBean("serviceRegistry");
        // A null registry is logged as a warning and then thrown to the caller as a runtime error.
        if( _serviceRegistry == null ){
            RMRuntimeException RMException = new RMRuntimeException( "misconfigured datasync server" );
            s_log.warn( RMException );
            throw RMException;
        }
    }

    /**
     * If construction throws, _instance stays null, so the next call attempts the lookup again.
     */
    public static VSMDataSyncHelper getInstance(){
        if( _instance == null ){
           _instance = new VSMDataSyncHelper();
        }
        return _instance;
    }

    /**
     * Each getter looks its service up by DTO class on every call; the cast throws
     * ClassCastException if the registry maps that class to a different service type.
     */
    public UserSyncService getUserSyncService(){
        return (UserSyncService) _serviceRegistry.retrieve( UserDTO.class );
    }
    public SupplierOrganizationSyncService getSupplierOrganizationSyncService(){
        return (SupplierOrganizationSyncService) _serviceRegistry.retrieve( SupplierOrganizationDTO.class );
    }

    public OrganizationSyncService getOrganizationSyncService(){
        return (OrganizationSyncService) _serviceRegistry.retrieve( OrganizationDTO.class );
    }

    public CategorySyncService getCategorySyncService(){
        return (CategorySyncService) _serviceRegistry.retrieve( CategoryDTO.class );
    }

    public RegionSyncService getRegionSyncService(){
        return (RegionSyncService) _serviceRegistry.retrieve( RegionDTO.class );
    }

    public UserGroupSyncService getUserGroupSyncService(){
        return (UserGroupSyncService) _serviceRegistry.retrieve( UserGroupDTO.class );
    }

    public CountrySyncService getCountrySyncService() {
        return (CountrySyncService) _serviceRegistry.retrieve(CountryDTO.class);
    }
    
    public StateSyncService getStateSyncService() {
        return (StateSyncService) _serviceRegistry.retrieve(StateDTO.class);
    }
    
    
    /**
     * Uses the configured hierarchy default language when set, e.g. "fr" becomes a Locale with
     * language "fr" and no country; otherwise falls back to the JVM default locale.
     */
    static void setDefaultLocaleOnDTO(BaseDTO dto) {
        String langCode = GatewayProperties.getHierarchyDefaultLanguage();
        if (langCode != null) {
            dto.setDefaultLocale(new java.util.Locale(langCode));
        } else {
            dto.setDefaultLocale(java.util.Locale.getDefault());
        }
    }
}
