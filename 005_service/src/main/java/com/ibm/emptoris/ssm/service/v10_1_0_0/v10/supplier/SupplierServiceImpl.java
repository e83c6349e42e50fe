/*
 * Exposes supplier operations as web-service calls: create, update, search, activate and
 * discontinue suppliers, and create, update, delete and list a supplier's addresses and phone
 * numbers. Each public method follows the same sequence. It logs a debug line, calls
 * createApplicationInstance with the injected context and Supplier.class, and delegates to a
 * private method annotated @Transactional. It converts any Throwable into an SSMFaultException
 * tagged with the operation name. A finally block then logs and calls clearApplicationInstance on
 * success and failure alike. The private methods build a SupplierProcessor, AddressProcessor,
 * PhoneNumberProcessor or SupplierCriteria and pass its result back, and the injected context is
 * the only field.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.supplier;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.SupplierCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.supplier.AddressProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.supplier.PhoneNumberProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.supplier.SupplierProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.PhoneNumberKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.SupplierAddressResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.SupplierPhoneNumberResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.SupplierResults;
import com.jalvolio.exception.RMException;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Abstract and package-private, so it is used only through a subclass in this package. A new
 * operation that keeps the same try, catch and finally shape keeps the create-then-clear pairing
 * intact.
 */
abstract class SupplierServiceImpl implements SupplierServiceSEI
{
    @Resource
    private WebServiceContext _context;

	/**
	 * Returns the Long produced by SupplierProcessor.create for this supplier and active flag. Any
	 * failure, checked or unchecked and including an Error, reaches the caller only as an
	 * SSMFaultException named SupplierService.create.
	 */
	public Long create(Supplier supplier, boolean active) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.create");
			// Runs before the delegate call so the processor work happens after it. If it throws,
			// the catch below wraps that failure and the finally block still runs.
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			return createTransactional( supplier, active );
		}
		catch( Throwable t )
		{ 
			// Catching Throwable means callers see a single fault type. The caught object is
			// passed as the second argument so the fault can be built from it.
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.create", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			// Reached on every exit path, including when createApplicationInstance itself threw.
			// Nothing set up for this call is left in place afterwards.
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	/**
	 * The annotation lists rollback for Throwable, which includes the checked RMException declared
	 * here. Spring's default rollback rule covers only unchecked exceptions and errors.
	 */
	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private Long createTransactional(Supplier supplier, boolean active) throws RMException 
    {
	    // The processor is built from the full Supplier and receives the active flag only at
	    // create time.
	    return new SupplierProcessor( supplier ).create( active );
	}


	/**
	 * The Supplier payload carries both the record to update and its new values. ignoreNullFields
	 * goes straight to SupplierProcessor.update.
	 */
	public void update( Supplier supplier, boolean ignoreNullFields ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.update" );
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			updateTransactional( supplier, ignoreNullFields );
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException( "SupplierService.update", t );
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private void updateTransactional( Supplier supplier, boolean ignoreNullFields ) throws RMException 
    {
	    // Shared by update and updateUsingId, so a change here affects both entry points.
	    new SupplierProcessor( supplier ).update( ignoreNullFields );
	}

	
	/**
	 * Works like update, but the target id comes from supplierId instead of the payload. It then
	 * reuses updateTransactional with that id already placed on the object.
	 */
	public void updateUsingId( Long supplierId, Supplier newSupplierValue, boolean ignoreNullFields) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.update" );
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			// Overwrites any internal id the payload held, on the caller's own object. A null
			// newSupplierValue throws here and surfaces as a fault named
			// SupplierService.updateUsingId.
			newSupplierValue.setInternalId( supplierId );
			updateTransactional( newSupplierValue, ignoreNullFields );
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException( "SupplierService.updateUsingId", t );
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}
	

	/**
	 * Returns the suppliers matching criteria as a SupplierResults built here from the untyped
	 * search results.
	 */
	public SupplierResults getSuppliers( Criteria criteria ) throws SSMFaultException 
	{
		try 
		{
		    ServiceUtility.s_log.debug("SupplierServiceImpl.getSuppliers");
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			return getSuppliersTransactional( criteria );
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.getSuppliers", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class) 
    private SupplierResults getSuppliersTransactional( Criteria criteria ) throws RMException
    {
        // The true argument to find is passed as given. The untyped AnyResults is then wrapped in
        // SupplierResults to give the typed return.
        final AnyResults searchResults = new SupplierCriteria(criteria).find(true);
        return new SupplierResults(searchResults);
	}


	/**
	 * Takes only a SupplierKey, not a full Supplier. The processor is built from that key alone.
	 */
	public void activate( SupplierKey supplier ) throws SSMFaultException 
	{
		try 
		{
		    ServiceUtility.s_log.debug("SupplierServiceImpl.activate");
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			activateTransactional( supplier );
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.activate", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private void activateTransactional( SupplierKey supplier ) throws RMException 
    {
	    // Unlike create and update, the SupplierProcessor here is constructed from a key, and
	    // activate takes no arguments.
	    new SupplierProcessor( supplier ).activate();
	}

	
	/**
	 * Mirrors activate in every step except the processor call and the fault name,
	 * SupplierService.discontinue.
	 */
	public void discontinue( SupplierKey supplier ) throws SSMFaultException 
	{
		try 
		{
		    ServiceUtility.s_log.debug("SupplierServiceImpl.discontinue");
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			discontinueTransactional( supplier );
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.discontinue", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private void discontinueTransactional( SupplierKey supplier ) throws RMException 
    {
	    // Same key-based processor construction as activateTransactional, ending in discontinue
	    // instead.
	    new SupplierProcessor( supplier ).discontinue();
	}


	/**
	 * Returns the Long produced by AddressProcessor.create for an address attached to the given
	 * supplier key.
	 */
	public Long createAddress( SupplierKey supplier, Address address ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.createAddress" );
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			return createAddressTransactional( supplier, address );
		}
		catch( RMException rme )
		{ 
			// RMException and every other Throwable are caught separately but wrapped the same way
			// under the same name. Either catch block could be changed without affecting the
			// other.
			throw ServiceUtility.getInstance().createSSMFaultException( "SupplierService.createAddress", rme );
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException( "SupplierService.createAddress", t );
		} 
		finally 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.finally" );
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private Long createAddressTransactional( SupplierKey supplier, Address address ) throws RMException 
    {
	    // Only the two create paths pass true as the first constructor flag. Create passes false
	    // as the second, update passes the caller's ignoreNullFields there, and delete and get
	    // pass true.
	    return new AddressProcessor( true, false ).create( supplier, address );
	}


	/**
	 * ignoreNullFields is passed through to the AddressProcessor constructor rather than to a
	 * method call.
	 */
	public void updateAddress( SupplierKey supplier, Address address, boolean ignoreNullFields ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.updateAddress" );
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			updateAddressTransactional( supplier, address, ignoreNullFields );
		}
		catch( RMException rme )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.updateAddress", rme);
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.updateAddress", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private void updateAddressTransactional( SupplierKey supplier, Address address, boolean ignoreNullFields ) throws RMException 
    {
	    // Here the null-handling flag goes into the constructor. SupplierProcessor instead
	    // receives it as an argument to update.
	    new AddressProcessor( false, ignoreNullFields ).update( supplier, address );
	}

	
	/**
	 * Removes the address named by an AddressKey from the given supplier. It follows the same log,
	 * create, delegate, wrap and clear sequence.
	 */
	public void deleteAddress( SupplierKey supplier, AddressKey address ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.deleteAddress" );
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			deleteAddressTransactional( supplier, address );
		}
		catch( RMException rme )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.deleteAddress", rme);
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.deleteAddress", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private void deleteAddressTransactional( SupplierKey supplier, AddressKey address ) throws RMException 
    {
		// Uses false then true for the constructor flags, the same pair as the address and
		// phone-number read paths.
		new AddressProcessor( false, true ).delete( supplier, address );
	}


	/**
	 * Lists one supplier's addresses filtered by addressCriteria. The typed result comes back from
	 * the processor unchanged, unlike getSuppliers, which wraps its results here.
	 */
	public SupplierAddressResults getAddresses( SupplierKey supplier, Criteria addressCriteria ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.getAddresses");
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			return getAddressesTransactional( supplier, addressCriteria );
		}
		catch( RMException rme )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.getAddresses", rme);
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.getAddresses", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private SupplierAddressResults getAddressesTransactional( SupplierKey supplier, Criteria addressCriteria ) throws RMException 
    {
		// Both the supplier key and the criteria go to getAddresses. The same false, true
		// constructor flags as deleteAddressTransactional are used.
		return new AddressProcessor( false, true ).getAddresses( supplier, addressCriteria );
	}


	/**
	 * Phone-number counterpart of createAddress. It returns the Long produced by
	 * PhoneNumberProcessor.create.
	 */
	public Long createPhoneNumber( SupplierKey supplier, PhoneNumber phoneNumber ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.createPhoneNumber" );
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			return createPhoneNumberTransactional( supplier, phoneNumber );
		}
		catch( RMException rme )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.createPhoneNumber", rme );
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.createPhoneNumber", t );
		} 
		finally 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.finally" );
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private Long createPhoneNumberTransactional( SupplierKey supplier, PhoneNumber phoneNumber ) throws RMException 
    {
		// True, false constructor flags, matching createAddressTransactional.
		return new PhoneNumberProcessor( true, false ).create( supplier, phoneNumber );
	}


	/**
	 * ignoreNullFields reaches the PhoneNumberProcessor constructor, as in updateAddress.
	 */
	public void updatePhoneNumber( SupplierKey supplier, PhoneNumber phoneNumber, boolean ignoreNullFields ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.updatePhoneNumber" );
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			updatePhoneNumberTransactional( supplier, phoneNumber, ignoreNullFields );
		}
		catch( RMException rme )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException( "SupplierService.updatePhoneNumber", rme );
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException( "SupplierService.updatePhoneNumber", t );
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
    private void updatePhoneNumberTransactional( SupplierKey supplier, PhoneNumber phoneNumber, boolean ignoreNullFields ) throws RMException 
    {
		// The caller's ignoreNullFields fills the second constructor flag, while the first stays
		// false as on every non-create path.
		new PhoneNumberProcessor( false,  ignoreNullFields ).update( supplier, phoneNumber );
	}

	
	/**
	 * Removes the phone number named by a PhoneNumberKey from the given supplier. Failures surface
	 * as SupplierService.deletePhoneNumber.
	 */
	public void deletePhoneNumber( SupplierKey supplier, PhoneNumberKey phoneNumber ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug( "SupplierServiceImpl.deletePhoneNumber" );
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			deletePhoneNumberTransactional( supplier, phoneNumber );
		}
		catch( RMException rme )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.deletePhoneNumber", rme);
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.deletePhoneNumber", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void deletePhoneNumberTransactional( SupplierKey supplier, PhoneNumberKey phoneNumber ) throws RMException
	{
		// False, true constructor flags, the same pair as deleteAddressTransactional.
		new PhoneNumberProcessor( false, true ).delete( supplier, phoneNumber );
	}


	/**
	 * Lists one supplier's phone numbers filtered by phoneNumberCriteria. The processor's typed
	 * result is returned as is.
	 */
	public SupplierPhoneNumberResults getPhoneNumbers( SupplierKey supplier, Criteria phoneNumberCriteria ) throws SSMFaultException 
	{
		try 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.getPhoneNumbers");
			ServiceUtility.getInstance().createApplicationInstance(_context, Supplier.class);
			
			return getPhoneNumbersTransactional( supplier, phoneNumberCriteria );
		}
		catch( RMException rme )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.getPhoneNumbers", rme);
		}
		catch( Throwable t )
		{ 
			throw ServiceUtility.getInstance().createSSMFaultException("SupplierService.getPhoneNumbers", t);
		} 
		finally 
		{
			ServiceUtility.s_log.debug("SupplierServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
	private SupplierPhoneNumberResults getPhoneNumbersTransactional( SupplierKey supplier, Criteria phoneNumberCriteria ) throws RMException 
	{
		// Mirrors getAddressesTransactional, with PhoneNumberProcessor and its getPhoneNumbers
		// method in place of the address ones.
		return new PhoneNumberProcessor( false, true ).getPhoneNumbers( supplier, phoneNumberCriteria );
	}
}
