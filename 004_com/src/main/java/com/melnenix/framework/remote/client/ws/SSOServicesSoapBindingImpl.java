package com.melnenix.framework.remote.client.ws;

import com.melnenix.framework.remote.common.SSOReturnObject;
import com.melnenix.framework.remote.common.exception.SSOOrganizationCreateException;
import com.melnenix.framework.remote.common.exception.SSOUserCreateException;
import com.melnenix.framework.remote.common.exception.SSOUserLoginNotUniqueException;
import com.melnenix.framework.utility.SupplierOrganizationDTOConverter;
import com.melnenix.framework.utility.UserDTOConverter;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.ibm.melnenix.tx.synchronization.BeforeTransactionalCreationAspect;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallbackAspect;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.app.mdm.supplier.integration.InboundSupplierDataSourceProcessor;
import com.jalvolio.app.mdm.user.ExternalUserProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.app.Application;

import java.rmi.RemoteException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;

public class SSOServicesSoapBindingImpl implements com.melnenix.framework.remote.client.ws.SSOServices_PortType {
	
	/**
	 * The body is woven into createOrUpdateSupplier_aroundBody0; keep this annotation and the
	 * around-advice call consistent if the signature changes, since the join point signature
	 * string in initJoinPoints must match.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private Supplier createOrUpdateSupplier(final InboundSupplierDataSourceProcessor supplierProcessor,final SupplierOrganizationDTO supplierOrganizationDTO, final boolean commit)	throws RMException	{

		// The body runs in createOrUpdateSupplier_aroundBody0 inside the transaction aspect
		BeforeTransactionalCreationAspect.aspectOf().ajc$before$com_ibm_melnenix_tx_synchronization_BeforeTransactionalCreationAspect$1$7a77242b(this);
		final AbstractTransactionAspect transactionAspect = AnnotationTransactionAspect.aspectOf();
		// Argument order must match what SSOServicesSoapBindingImpl$AjcClosure1 unpacks: this,
		// processor, DTO, then the boxed commit flag.
		final Object[] args = new Object[4];
		args[0] = this;
		args[1] = supplierProcessor;
		args[2] = supplierOrganizationDTO;
		args[3] = Conversions.booleanObject(commit);
		return (Supplier) transactionAspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
				new SSOServicesSoapBindingImpl$AjcClosure1(args), createOrUpdateSupplierJoinPoint);
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private ApplicationUser createExternalUser(final com.melnenix.framework.sync.dto.SupplierOrganizationDTO supplier,final StringBuffer suppInstanceId,
			final ExternalUserProcessor userProcessor, final UserDTO userDTO, final boolean commit) throws SSOOrganizationCreateException, RMException	{

		// The body runs in createExternalUser_aroundBody2 inside the transaction aspect
		BeforeTransactionalCreationAspect.aspectOf().ajc$before$com_ibm_melnenix_tx_synchronization_BeforeTransactionalCreationAspect$1$7a77242b(this);
		final AbstractTransactionAspect transactionAspect = AnnotationTransactionAspect.aspectOf();
		// Argument order must match SSOServicesSoapBindingImpl$AjcClosure3: this, supplier DTO, id
		// buffer, processor, user DTO, boxed commit flag.
		final Object[] args = new Object[6];
		args[0] = this;
		args[1] = supplier;
		args[2] = suppInstanceId;
		args[3] = userProcessor;
		args[4] = userDTO;
		args[5] = Conversions.booleanObject(commit);
		return (ApplicationUser) transactionAspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
				new SSOServicesSoapBindingImpl$AjcClosure3(args), createExternalUserJoinPoint);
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
			// The Application must be set on the processor before the transactional call, which
			// throws IllegalStateException if it is missing.
			appInstance = supplierProcessor.createApplicationInstance();
			supplierProcessor.setApplicationInstance(appInstance);
			
			final Supplier supplierInstance = createOrUpdateSupplier(supplierProcessor, supplierOrganizationDTO,true);

		
			ret.setSupplierId(String.valueOf(supplierInstance.getId()));
		} 
		catch (RMException rmExep) {
			// Both checked and runtime failures are reported to SOAP clients as
			// SSOOrganizationCreateException carrying only the message text.
			throw new SSOOrganizationCreateException(rmExep.getMessage());
		}
		catch (RuntimeException runExcep) {
			throw new SSOOrganizationCreateException(runExcep.getMessage());
		}
		finally {
			// If SupplierOrganizationDTOConverter.convert or the processor constructor throws,
			// supplierProcessor is still null here and the finally block throws
			// NullPointerException, masking the first error.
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
			// The processor keeps the created Application itself; the transactional body reads it
			// back through getApplicationInstance.
			userProcessor.createApplicationInstance();//Call create before getting an instance to use.
		
			// Mutable buffer acts as an out-parameter, because the transactional method can return
			// only the user but the supplier id is also needed.
			StringBuffer suppInstanceId = new StringBuffer();
				
			final ApplicationUser userInstance = createExternalUser(supplier, suppInstanceId, userProcessor, userDTO, true);
	
			ret.setUuId(userInstance.getUuId());

			// suppInstanceId stays empty when no supplier DTO was passed, so the supplier id is
			// set only when a supplier was created or updated.
			if (suppInstanceId.length() != 0) {
				ret.setSupplierId(suppInstanceId.toString());
			}
			return ret;
		}
		catch (RMException rmExep) {
			// getReason() is dereferenced before comparing, so an RMException with a null reason
			// surfaces as a NullPointerException instead of being mapped to an SSO exception.
			if (rmExep.getReason().equals(Message.FOUND)) {
				// Message.FOUND as the reason means the login already exists; that becomes a
				// distinct SOAP fault naming the user.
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
			// userProcessor is null if construction failed, so this line would replace the
			// original exception with a NullPointerException.
			userProcessor.disposeApplicationInstance();
		}
	}
	
	//AspectJ Infrastructure Code
	static final Supplier createOrUpdateSupplier_aroundBody0(SSOServicesSoapBindingImpl instance, final InboundSupplierDataSourceProcessor supplierProcessor,final SupplierOrganizationDTO supplierOrganizationDTO, final boolean commit) throws RMException {
	try {
	RegistersTransactionalCallbackAspect.aspectOf().ajc$before$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$1$613f5f03(instance);
	final Application appInstance = supplierProcessor.getApplicationInstance();
	if (appInstance==null) {
	throw new IllegalStateException("Application cannot be null");
	}
	final Supplier supplierInstance = supplierProcessor.createOrUpdate(supplierOrganizationDTO);
	if (commit) {
	UserDTO primaryContact = supplierOrganizationDTO.getPrimaryContact();
	if (primaryContact != null) {
	ApplicationUser user = supplierInstance.getPrimaryContact();
	// A primary contact sent with no UuId is treated as new and activated if it is a user type;
	// otherwise the existing user is synced.
	if (primaryContact.getUuId()==null && user.isUserType()) {
	user.activate();
	}
	else {
	user.sync();
	}
	}
	// This check comes after supplierInstance was already dereferenced above when a primary
	// contact is present, so it guards only the path with no primary contact.
	if(supplierInstance!=null){
	supplierInstance.createIndexBuilderJob();
	DataSourceProcessorManager.getInstance().process(supplierInstance);
	}
	}
	{
	// The result is held in temp so the after-returning callback runs before the value leaves the
	// transactional body.
	Supplier temp = supplierInstance;
	RegistersTransactionalCallbackAspect.aspectOf().ajc$afterReturning$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$2$7a77242b(instance, supplierInstance);
	return temp;
	}
	}
	catch(Throwable aspectEx) {
	// Every Throwable, checked or not, is reported to the callback aspect and rethrown unchanged,
	// so rollbackFor=Throwable.class on the caller still sees it.
	RegistersTransactionalCallbackAspect.aspectOf().ajc$afterThrowing$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$3$7a77242b(instance, aspectEx);
	throw aspectEx;
	}
	}
	static final ApplicationUser createExternalUser_aroundBody2(SSOServicesSoapBindingImpl instance, final com.melnenix.framework.sync.dto.SupplierOrganizationDTO supplier,final StringBuffer suppInstanceId,
	final ExternalUserProcessor userProcessor, final UserDTO userDTO, final boolean commit) throws SSOOrganizationCreateException, RMException	{
	try {
	RegistersTransactionalCallbackAspect.aspectOf().ajc$before$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$1$613f5f03(instance);
	final Application appInstance = userProcessor.getApplicationInstance();
	if (appInstance==null) {
	throw new IllegalStateException("Application cannot be null");
	}
	final SupplierOrganizationDTO supplierOrganizationDTO = SupplierOrganizationDTOConverter.convert(supplier);
	InboundSupplierDataSourceProcessor supplierProcessor = null;
	Supplier supp = null;
	if (supplier != null) {
	try {
	supplierProcessor = new InboundSupplierDataSourceProcessor();
	// The supplier processor shares the user processor's Application and does not create its own,
	// so it must not be disposed here; the caller's finally disposes it once.
	supplierProcessor.setApplicationInstance(appInstance);
	// Called through instance so the nested supplier save goes through the transaction aspect;
	// with REQUIRED propagation it joins the user's transaction, so a later user failure rolls the
	// supplier back too.
	supp = instance.createOrUpdateSupplier(supplierProcessor, supplierOrganizationDTO,true);
	}
	catch (RMException rmExep) {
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
	// Appended only after the user has been created, so the caller sees an id only when both saves
	// in the transaction succeeded.
	suppInstanceId.append(String.valueOf(supp.getId()));
	}
	{
	ApplicationUser temp = userInstance;
	RegistersTransactionalCallbackAspect.aspectOf().ajc$afterReturning$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$2$7a77242b(instance, userInstance);
	return temp;
	}
	}
	catch(Throwable aspectEx) {
	RegistersTransactionalCallbackAspect.aspectOf().ajc$afterThrowing$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$3$7a77242b(instance, aspectEx);
	throw aspectEx;
	}
	}
	/**
	 * The join point static parts must be created before any transactional method runs, which the
	 * static initializer below ensures.
	 */
	private static void initJoinPoints() { Factory factory = new Factory("SSOServicesSoapBindingImpl.java",SSOServicesSoapBindingImpl.class); createOrUpdateSupplierJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2-createOrUpdateSupplier-com.melnenix.framework.remote.client.ws.SSOServicesSoapBindingImpl-com.jalvolio.app.mdm.supplier.integration.InboundSupplierDataSourceProcessor:com.melnenix.vsm.sync.dto.SupplierOrganizationDTO:boolean:-supplierProcessor:supplierOrganizationDTO:commit:-com.jalvolio.exception.RMException:-com.jalvolio.model.mdm.Supplier-"), 25); createExternalUserJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2-createExternalUser-com.melnenix.framework.remote.client.ws.SSOServicesSoapBindingImpl-com.melnenix.framework.sync.dto.SupplierOrganizationDTO:java.lang.StringBuffer:com.jalvolio.app.mdm.user.ExternalUserProcessor:com.melnenix.vsm.sync.dto.UserDTO:boolean:-supplier:suppInstanceId:userProcessor:userDTO:commit:-com.melnenix.framework.remote.common.exception.SSOOrganizationCreateException:com.jalvolio.exception.RMException:-com.jalvolio.model.mdm.ApplicationUser-"), 63); }private static JoinPoint.StaticPart createOrUpdateSupplierJoinPoint;private static JoinPoint.StaticPart createExternalUserJoinPoint;

static { initJoinPoints(); }
//End Aspect J Infrastructure Code
}
