/*
 * Copies organizations and groups by reading each one with an IEntityFetcher and storing it with
 * an IEntityPersister. An organization sync fetches the keys of its parent hierarchy, then fetches
 * and persists each organization in the order the list gives. A group sync fetches and persists
 * just the one group. Both public methods share one wrapper: they set up an application instance
 * for ApplicationUser, delegate to a transactional helper, turn any Throwable into an
 * SSMFaultException, and clear the instance in finally. The four fetchers and persisters are
 * created once for each service object and are shared by all calls.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.transportUtility;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.IEntityFetcher;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.IEntityPersister;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.group.GroupEntityFetcher;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.group.GroupPersister;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.org.OrganizationFetcher;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.org.OrganizationPersister;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ApplicationUser;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Group;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Organization;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.util.StringUtil;

import java.util.List;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

abstract class SyncTransportUtilityServiceImpl implements TransportUtilityServiceSEI {
    @Resource
    private WebServiceContext _context;
    
    /**
     * The raw casts assign the concrete classes to the typed interface fields as unchecked
     * conversions, so the compiler does not check the type arguments.
     */
    private final IEntityPersister<Organization> _orgPersister = (IEntityPersister) new OrganizationPersister(); 
    private final IEntityPersister<Group> _groupPersister = (IEntityPersister) new GroupPersister(); 
    private final IEntityFetcher<Group,GroupKey> _groupFetcher = (IEntityFetcher) new GroupEntityFetcher(); 
    
    private final IEntityFetcher<Organization,OrganizationKey> _orgFetcher = (IEntityFetcher) new OrganizationFetcher(); 
    
    @Override
    public void syncOrganization(OrganizationKey entityKey) throws SSMFaultException 
    {
        try{
            ServiceUtility.s_log.debug("SyncTransportUtilityServiceImpl.syncOrganization");

            // Create the application user instance from the web service context.
            
            ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class); 
            // Start a transaction and perform the operation.
            syncOrganizationTransactional(entityKey);
        }catch (Throwable t) {
            // Validation failures raised in the helper, including the IllegalArgumentException for
            // a missing UUID, also end up here and reach the caller as an SSMFaultException.
            throw ServiceUtility.getInstance().createSSMFaultException("SyncTransportUtilityServiceImpl.syncOrganization.catchThrowable", t);
        }
        finally {
            ServiceUtility.s_log.debug("SyncTransportUtilityServiceImpl.finally");
            ServiceUtility.getInstance().clearApplicationInstance();
        }
    }
    
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class }) 
    private void syncOrganizationTransactional(OrganizationKey entityKey) throws RMException, SSMFaultException 
    {
        // The UUID check runs before any fetch, so a key without a UUID fails without touching the
        // fetcher or persister; the message joins code and internal id with a space, e.g. code
        // "A1" and id 7 give "A1 7".
        if (StringUtil.isEmptyString(entityKey.getUuid())) {
            throw new IllegalArgumentException(MessageWS.TUC_MISSING_GROUP_UUID.args(new Object[]{entityKey.getCode() +" " + entityKey.getInternalId()}).getTranslatedText());
        }
        // The order of this list sets the persist order; an empty list persists nothing and raises
        // no error.
        List<OrganizationKey>  fetchedHierarchyKeys = _orgFetcher.fetchParentHierarchy(entityKey); 
        for (OrganizationKey orgHierarchyKey : fetchedHierarchyKeys)
        {
            Organization orgToPersist = _orgFetcher.fetchEntity(orgHierarchyKey); 
            // If any fetch or persist throws, the loop stops, the remaining organizations are not
            // persisted, and the exception leaves the helper.
            _orgPersister.persist(orgToPersist);
        }
    }

    @Override
    public void syncGroup(GroupKey entityKey) throws SSMFaultException 
    {
        try{
            ServiceUtility.s_log.debug("SyncTransportUtilityServiceImpl.syncGroup");
            // Create the application user instance from the web service context.
            ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class); 
            // Start a transaction and perform the operation.
            syncGroupTransactional(entityKey);
        }catch (Throwable t) {
            throw ServiceUtility.getInstance().createSSMFaultException("SyncTransportUtilityServiceImpl.syncGroup.catchThrowable", t);
        }
        finally {
            ServiceUtility.s_log.debug("SyncTransportUtilityServiceImpl.syncGroup.finally");
            ServiceUtility.getInstance().clearApplicationInstance();
        }
    }

    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class }) 
    private void syncGroupTransactional(GroupKey entityKey) throws RMException, SSMFaultException 
    {
        if (StringUtil.isEmptyString(entityKey.getUuid())) {
            // Groups are identified in the message by name and internal id, not by code.
            throw new IllegalArgumentException(MessageWS.TUC_MISSING_GROUP_UUID.args(new Object[]{entityKey.getName() +" " + entityKey.getInternalId()}).getTranslatedText());
        }
        // Unlike organizations, no parent hierarchy is fetched; only the group named by the key is
        // copied.
        Group fetchedGroup = _groupFetcher.fetchEntity(entityKey); 
        _groupPersister.persist(fetchedGroup);
    }

}
