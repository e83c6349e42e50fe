/*
 * Exposes two SOAP operations: one creates or updates a supplier organization, and the other
 * creates an external user, optionally attached to such a supplier. Each public operation converts
 * the incoming wire DTO to the sync DTO, builds a processor and creates its application instance.
 * It then hands off to a private overload of the same name, which does the work and activates or
 * syncs the resulting user. The application instance is disposed in a finally block whatever the
 * outcome, and failures are turned into the SSO exception types the port declares, keeping only
 * the original message.
 */
package com.melnenix.framework.remote.client.ws;

import com.melnenix.framework.remote.common.SSOReturnObject;
import com.melnenix.framework.remote.common.exception.SSOOrganizationCreateException;
import com.melnenix.framework.remote.common.exception.SSOUserCreateException;
import com.melnenix.framework.remote.common.exception.SSOUserLoginNotUniqueException;
import com.melnenix.framework.utility.SupplierOrganizationDTOConverter;
import com.melnenix.framework.utility.UserDTOConverter;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.app.mdm.supplier.integration.InboundSupplierDataSourceProcessor;
import com.jalvolio.app.mdm.user.ExternalUserProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.app.Application;

import java.rmi.RemoteException;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class SSOServicesSoapBindingImpl implements com.melnenix.framework.remote.client.ws.SSOServices_PortType {
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private Supplier createOrUpdateSupplier(final InboundSupplierDataSourceProcessor supplierProcessor,final SupplierOrganizationDTO supplierOrganizationDTO, final boolean commit)	throws RMException	{
		final Application appInstance = supplierProcessor.getApplicationInstance();
		if (appInstance==null) {
			throw new IllegalStateException("Application cannot be null");
		}
		final Supplier supplierInstance = supplierProcessor.createOrUpdate(supplierOrganizationDTO);
		if (commit) {
			UserDTO primaryContact = supplierOrganizationDTO.getPrimaryContact();
			if (primaryContact != null) {
				ApplicationUser user = supplierInstance.getPrimaryContact();
				// A contact sent without a uuid and of user type is activated; a contact that
				// already carries a uuid, or is not of user type, is synced instead.
				if (primaryContact.getUuId()==null && user.isUserType()) {
					user.activate();
				}
				else {
					user.sync();
				}
			}
			if(supplierInstance!=null){
				// Index building and the data source manager run only after the save, so they work
				// on the stored supplier.
				supplierInstance.createIndexBuilderJob();
				DataSourceProcessorManager.getInstance().process(supplierInstance);
			}
		}
		return supplierInstance;
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private ApplicationUser createExternalUser(final com.melnenix.framework.sync.dto.SupplierOrganizationDTO supplier,final StringBuffer suppInstanceId,
			final ExternalUserProcessor userProcessor, final UserDTO userDTO, final boolean commit) throws SSOOrganizationCreateException, RMException	{
		final Application appInstance = userProcessor.getApplicationInstance();
		if (appInstance==null) {
			throw new IllegalStateException("Application cannot be null");
		}
		final SupplierOrganizationDTO supplierOrganizationDTO = SupplierOrganizationDTOConverter.convert(supplier);
		InboundSupplierDataSourceProcessor supplierProcessor = null;
		Supplier supp = null;
		// With no supplier given, supp stays null, the user is created without one and
		// suppInstanceId is left empty.
		if (supplier != null) {
			try {
				supplierProcessor = new InboundSupplierDataSourceProcessor();
				supplierProcessor.setApplicationInstance(appInstance);
				// The nested supplier save goes through the transaction advice;
				// with REQUIRED propagation it joins the user's transaction, so a later user failure rolls the
				// supplier back too.
				supp = createOrUpdateSupplier(supplierProcessor, supplierOrganizationDTO,true);
			}
			catch (RMException rmExep) {
				// Failures in the supplier step are reported as organization errors, keeping only
				// the message, so the caller can tell them apart from user errors.
				throw new SSOOrganizationCreateException(rmExep.getMessage());
			}
			catch (RuntimeException runExcep)	{
				throw new SSOOrganizationCreateException(runExcep.getMessage());
			}
		}
		final ApplicationUser userInstance = userProcessor.create(userDTO,supp);
		if (commit) {
			if (userInstance.isUserType()) {
				userInstance.activate();
			}
			else {
				userInstance.sync();
			}
		}
		if (supp != null) {
			// String.valueOf turns the id into text; for an id of 42 the buffer becomes "42".
			suppInstanceId.append(String.valueOf(supp.getId()));
		}
		return userInstance;
	}

	public com.melnenix.framework.remote.common.SSOReturnObject createOrUpdateSupplier(
			final com.melnenix.framework.sync.dto.SupplierOrganizationDTO supplier) throws java.rmi.RemoteException, com.melnenix.framework.remote.common.exception.SSOOrganizationCreateException {

		SSOReturnObject ret = null;
		final SupplierOrganizationDTO supplierOrganizationDTO = SupplierOrganizationDTOConverter.convert(supplier);
		InboundSupplierDataSourceProcessor supplierProcessor = null;
		Application appInstance = null;
		
		try {

			ret = new SSOReturnObject();

			supplierProcessor = new InboundSupplierDataSourceProcessor();
			// The private overload rejects a processor without an application instance, so the
			// instance must be created and set here before the call.
			appInstance = supplierProcessor.createApplicationInstance();
			supplierProcessor.setApplicationInstance(appInstance);
			
			final Supplier supplierInstance = createOrUpdateSupplier(supplierProcessor, supplierOrganizationDTO,true);

		
			// The returned object carries only the supplier id, as text.
			ret.setSupplierId(String.valueOf(supplierInstance.getId()));
		} 
		catch (RMException rmExep) {
			throw new SSOOrganizationCreateException(rmExep.getMessage());
		}
		catch (RuntimeException runExcep) {
			throw new SSOOrganizationCreateException(runExcep.getMessage());
		}
		finally {
			supplierProcessor.disposeApplicationInstance();
		}
		return ret;
	}

	public com.melnenix.framework.remote.common.SSOReturnObject createExternalUser(final com.melnenix.framework.sync.dto.SupplierOrganizationDTO supplier,
			final com.melnenix.framework.sync.dto.UserDTO externalUser) throws java.rmi.RemoteException,
			com.melnenix.framework.remote.common.exception.SSOOrganizationCreateException, com.melnenix.framework.remote.common.exception.SSOUserLoginNotUniqueException,
			com.melnenix.framework.remote.common.exception.SSOUserCreateException {

		SSOReturnObject ret = null;
		final UserDTO userDTO = UserDTOConverter.convert(externalUser);
		ExternalUserProcessor userProcessor = null;
		
		try {

			ret = new SSOReturnObject();

			userProcessor = new ExternalUserProcessor();
			userProcessor.createApplicationInstance();//Call create before getting an instance to use.
		
			StringBuffer suppInstanceId = new StringBuffer();
				
			// If the processor still held no application instance, the IllegalStateException
			// raised inside the overload would surface as an SSOUserCreateException from the
			// runtime catch below.
			final ApplicationUser userInstance = createExternalUser(supplier, suppInstanceId, userProcessor, userDTO, true);
	
			ret.setUuId(userInstance.getUuId());

			// An empty buffer means no supplier was handled, so the supplier id is left unset on
			// the result.
			if (suppInstanceId.length() != 0) {
				ret.setSupplierId(suppInstanceId.toString());
			}
			return ret;
		}
		catch (RMException rmExep) {
			// An RMException whose reason is Message.FOUND is read as a duplicate login and
			// reported with the user name; any other reason becomes a general user-creation error.
			if (rmExep.getReason().equals(Message.FOUND)) {
				throw new SSOUserLoginNotUniqueException(userDTO.getUserName());
			}
			else {
				throw new SSOUserCreateException(rmExep.getMessage());
			}
		}
		catch (RuntimeException runExcep)	{
			throw new SSOUserCreateException(runExcep.getMessage());
		}
		finally {
			// Disposal runs on success and failure alike, releasing the instance created above.
			userProcessor.disposeApplicationInstance();
		}
	}
	
}
