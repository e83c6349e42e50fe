/*
 * Connects the application's contract records to a remote contract service reached through
 * generated web service stubs. It searches and fetches remote contracts, lists contract classes,
 * fetches remote users and builds a link to a contract's web page. Every remote call first builds
 * an Authentication for the current application user, with a shared-secret token computed from a
 * freshly formatted timestamp. Search results become new contract objects filled field by field. A
 * fetched contract is merged into the matching local contract found by its remote id, with
 * currency, region, owning organization, contacts and supplier resolved through local lookups. One
 * eagerly built instance holds the contract and user stubs; their endpoints come from a base URL
 * that a system property can override.
 */
package com.jalvolio.app.pm.contract;

import com.solmevex.webservices.services.contract.ContractServices_BindingStub;
import com.solmevex.webservices.services.contract.ContractServices_ServiceLocator;
import com.solmevex.webservices.services.contract.GetRequest;
import com.solmevex.webservices.services.contract.GetResponse;
import com.solmevex.webservices.services.contract.SearchData;
import com.solmevex.webservices.services.contract.SearchRequest;
import com.solmevex.webservices.services.contract.SearchResponse;
import com.solmevex.webservices.services.contractclass.ContractClassServices_BindingStub;
import com.solmevex.webservices.services.contractclass.ContractClassServices_ServiceLocator;
import com.solmevex.webservices.services.contractclass.GetContractClassesRequest;
import com.solmevex.webservices.services.security.user.GetData;
import com.solmevex.webservices.services.security.user.UserServices_BindingStub;
import com.solmevex.webservices.services.security.user.UserServices_ServiceLocator;
import com.solmevex.webservices.types.common.Authentication;
import com.solmevex.webservices.types.common.Credential;
import com.solmevex.webservices.types.common.SharedSecretCredential;
import com.solmevex.webservices.types.domain.ContractClasses;
import com.solmevex.webservices.types.domain.ContractDescriptor;
import com.solmevex.webservices.types.domain.ContractPartyData;
import com.solmevex.webservices.types.domain.ContractReference;
import com.solmevex.webservices.types.domain.NumberQueryOperator;
import com.solmevex.webservices.types.domain.NumberSearchCriteria;
import com.solmevex.webservices.types.domain.StringQueryOperator;
import com.solmevex.webservices.types.domain.StringSearchCriteria;
import com.solmevex.webservices.types.domain.User;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.pm.task.ContractSearchForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Currency;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.types.Time;
import org.apache.log4j.Logger;

/**
 * Helper class to handle web services API in ECM (solmevex).
 *
 */
public class ContractHelper
{
    private static Logger s_logger = Logger.getLogger(ContractHelper.class.getName());

	/**
	 * Keys of the map passed to searchContracts. The contract class entry holds a String[] and
	 * every other entry holds a String. Each operator entry holds a ContractSearchForm key that is
	 * looked up in the operator maps below.
	 */
	public final static String s_contract_class = "contractClass";
	public final static String s_contract_name = "contractName";
	public final static String s_contract_name_operator = "contractNameOp";
	public final static String s_contract_number = "contractNumber";
	public final static String s_contract_number_operator = "contractNumberOp";
	public final static String s_supplier_vsm_id = "supplierVSMId";
	public final static String s_company_name = "companyName";
	public final static String s_company_name_operator = "companyNameOp";
	
	
	/**
	 * Appended to the configured web URL and followed by the contract id in getContractUrl. Unlike
	 * the service endpoints, this link is not affected by the backend URL system property.
	 */
	private final static String s_contract_url_part = "/servereq?hname=cs_load_cs&summary=true&contractID=";
	/**
	 * SimpleDateFormat is not thread-safe. This shared static instance is used by every call that
	 * builds credentials, each holding its lock while formatting.
	 */
	private final static SimpleDateFormat s_shared_secret_date_formula = new SimpleDateFormat("MMMMMMMM dd, yyyy hh:mm:ss aa");
	
	/**
	 * System property that, when set, overrides the ECM web URL as the base for the
	 * web service endpoint URLs.
	 */
	private final static String ECM_BACKEND_URL = "com.ibm.ecm.backend.url";
	/**
	 * Built during class initialization, before the static block below runs, so the constructor
	 * and the binding factories it calls must not use the operator maps. If the constructor
	 * throws, class initialization itself fails.
	 */
	private final static ContractHelper _instance = new ContractHelper();
	/**
	 * Translate form operator keys into service operators. A key with no entry yields null from
	 * get, and that null is then set as the search operation unchanged.
	 */
	private static Map<String, StringQueryOperator> _string_query_operators;
	private static Map<String, NumberQueryOperator> _number_query_operators;

    /**
     * Both maps are wrapped as unmodifiable, so one copy is shared by all callers. EQUAL_TO_KEY is
     * the only key present in both maps.
     */
    static 
    {
	    Map<String, StringQueryOperator> tempMap = new HashMap<String, StringQueryOperator>();
		tempMap.put(ContractSearchForm.STARTS_WITH_KEY, StringQueryOperator.Starts_With);
		tempMap.put(ContractSearchForm.CONTAINS_KEY, StringQueryOperator.Contains);
		tempMap.put(ContractSearchForm.ENDS_WITH_KEY, StringQueryOperator.Ends_With);
		tempMap.put(ContractSearchForm.EQUAL_TO_KEY, StringQueryOperator.Equals);
	    _string_query_operators = Collections.unmodifiableMap(tempMap);
	    
	    
	    Map<String, NumberQueryOperator> tempNumberMap = new HashMap<String, NumberQueryOperator>();
	    tempNumberMap.put(ContractSearchForm.EQUAL_TO_KEY, NumberQueryOperator.Equals);
	    tempNumberMap.put(ContractSearchForm.LESS_THAN_KEY, NumberQueryOperator.Below);
	    tempNumberMap.put(ContractSearchForm.LESS_THAN_OR_EQUAL_TO_KEY, NumberQueryOperator.At_Or_Below);
	    tempNumberMap.put(ContractSearchForm.GREATER_THAN_KEY, NumberQueryOperator.Above);
	    tempNumberMap.put(ContractSearchForm.GREATER_THAN_OR_EQUAL_TO_KEY, NumberQueryOperator.At_Or_Above);
	    _number_query_operators = Collections.unmodifiableMap(tempNumberMap);       
    }
    
	/**
	 * Returns the single eagerly created instance, so the contract and user stubs it holds are
	 * created once and reused for every call.
	 */
	public static ContractHelper getInstance()
    {
		return _instance;
	}
    
	/**
	 * Created once by the constructor. The contract class stub, by contrast, is rebuilt on every
	 * getContractClasses call.
	 */
	private ContractServices_BindingStub contractServicesBinding = null;
	private UserServices_BindingStub userServicesBinding = null;

	/**
	 * Initialize contract and user services binding stubs.
	 */
	private ContractHelper()
	{
		// Both endpoints are resolved through getEcmHostUrl here, once, so a change to the backend
		// URL property after class initialization does not reach these two stubs.
		contractServicesBinding = createServicesBinding();
		userServicesBinding = createUserServicesBinding();
        		
	}
	
    /**
     * Search contracts by search criteria. 
     * @param searchFields
     * @return
     */
    public DefaultObjectList<Contract> searchContracts(Map searchFields)
    {
    	// Only criteria that are present are added to SearchData. The supplier id is always
    	// matched with Equals. Name, company and number are added only when both the value and its
    	// operator are non-null, so an empty-string name still counts as present. The class entry
    	// is cast without a check and must be a String[].
    	if (s_logger.isDebugEnabled())
    	{
    		s_logger.debug("searchContracts, searchFileds="+searchFields);
    		if ((searchFields.get(ContractHelper.s_contract_class) != null))
    		{
    			s_logger.debug("searchContracts, contractClass="+Arrays.asList((String[])searchFields.get(ContractHelper.s_contract_class)));
    		}    		
    	}
        // Authentication is built before the fields are read, so a token failure surfaces before
        // any criteria are inspected.
        try
        {
            // Create Authentication
        	Authentication auth = createAuthentication();
        	String[] contractClass = (String[])searchFields.get(ContractHelper.s_contract_class);
        	String contractName = (String)searchFields.get(ContractHelper.s_contract_name);
        	String contractNameOperator = (String)searchFields.get(ContractHelper.s_contract_name_operator);
        	String contractNumber = (String)searchFields.get(ContractHelper.s_contract_number);
        	String contractNumberOperator = (String)searchFields.get(ContractHelper.s_contract_number_operator);
        	String supplierVSMId = (String)searchFields.get(ContractHelper.s_supplier_vsm_id);
        	String companyName = (String)searchFields.get(ContractHelper.s_company_name);
        	String companyNameOperator = (String)searchFields.get(ContractHelper.s_company_name_operator);

            SearchData searchData = new SearchData();
            // An empty class array is treated like a missing one, so the search is not restricted
            // by class.
            if (contractClass != null && contractClass.length != 0)
            {
            	searchData.setContractClass(contractClass);
            }
            if (supplierVSMId != null && supplierVSMId.length() != 0)
            {
            	StringSearchCriteria strSearchCritera = new StringSearchCriteria();
            	strSearchCritera.setOperation(_string_query_operators.get(ContractSearchForm.EQUAL_TO_KEY));
            	strSearchCritera.setValue(supplierVSMId);
            	
            	searchData.setMasterId(strSearchCritera);
            }
            if ((contractName != null) && (contractNameOperator != null))
            {
            	StringSearchCriteria strSearchCriteria = new StringSearchCriteria();
            	strSearchCriteria.setOperation(_string_query_operators.get(contractNameOperator));
            	strSearchCriteria.setValue(contractName);
            	
            	searchData.setContractName(strSearchCriteria);
            }
            if (companyName != null && companyNameOperator != null)
            {
            	StringSearchCriteria strSearchCriteria = new StringSearchCriteria();
            	strSearchCriteria.setOperation(_string_query_operators.get(companyNameOperator));
            	strSearchCriteria.setValue(companyName);
            	
            	searchData.setCompanyName(strSearchCriteria);
            }
            // The number must be a whole number. For example, "7" becomes BigInteger 7 and then
            // BigDecimal 7 with scale 0, while "7.5" or "abc" throws NumberFormatException. That
            // exception is caught below and turned into an error dialog and an empty result.
            if (contractNumber != null && contractNumberOperator != null)
            {
            	BigInteger bigInt = new BigInteger(contractNumber);
            	BigDecimal contractNumberValue = new BigDecimal(bigInt);
            	NumberSearchCriteria numSearchCriteria = new NumberSearchCriteria(); 
            	numSearchCriteria.setOperation(_number_query_operators.get(contractNumberOperator));
            	numSearchCriteria.setValue1(contractNumberValue);
            
            	searchData.setContractNumber(numSearchCriteria);
            }
            // Asks the service to include additional information with each returned descriptor.
            searchData.setNeedAdditionalInfo(Boolean.TRUE);
            SearchRequest sRequest = new SearchRequest();
    		sRequest.setAuthentication(auth);
    		sRequest.setRequestData(searchData);
    		
            // The remote call goes through the contract stub created once in the constructor.
            SearchResponse searchResponse = contractServicesBinding.search(sRequest);
            
            // The descriptor array may be null or empty, and both cases leave the result list
            // empty.
            ContractDescriptor[] contractDescriptors = searchResponse.getResponseData().getContractDescriptor();
            if (s_logger.isDebugEnabled())
            {
            	s_logger.debug("searchContracts, number of contractDescriptors is "+(contractDescriptors == null ? null : contractDescriptors.length));
            }
            
            DefaultObjectList<Contract> contractBOs = new DefaultObjectList<Contract>();
            if (contractDescriptors != null && contractDescriptors.length > 0)
            {
            	for (ContractDescriptor oneContractDescriptor : contractDescriptors)
            	{
            		Contract contractBO = createContractBO(oneContractDescriptor);
            		contractBOs.add(contractBO);
            	}
            }
            // An empty result shows a no-records dialog and is still returned, so callers receive
            // an empty list rather than null.
            if (contractBOs.isEmpty())
            {
                (new MessageDialog(Message.NO_RECORDS_FOUND, Message.NO_RECORDS_FOUND, Buttons.OK)).setVisible(true);
            }
            return contractBOs;
        }
        catch (RMRuntimeException e)
        {
            // Already the application's runtime exception, so it is rethrown as is rather than
            // wrapped a second time by the generic catch below.
            throw e;
        }
        catch (java.lang.NumberFormatException e)
        {
            // Reports the raw contract number text that was passed in. This path returns an empty
            // list instead of throwing.
            RMException myFault = new RMException(MessagePGM.CONTRACT_INVALID_NUMBER.args( new Object[]{searchFields.get(ContractHelper.s_contract_number)}));
            (new ErrorDialog(myFault)).setVisible(true);
            return new DefaultObjectList<Contract>();
        }
        catch (Exception e)
        {
            // Every other failure, including remote faults, reaches the caller wrapped in
            // RMRuntimeException.
            throw new RMRuntimeException(e);
        }
    }
    
    /**
     * Get contract by ECM id(UUID).
     * @param contractUuid
     * @return
     * @throws RMRuntimeException
     */
    public Contract getContract(String contractUuid) throws RMRuntimeException
    {
    	// Fetches the remote contract by id and merges it through populateContract into the local
    	// contract with the same remote id. A null response data yields null.
    	if (s_logger.isDebugEnabled())
    	{
    		s_logger.debug("getContract, contractUuid="+contractUuid);
    	}
	    try
	    {
	    	// A fresh credential with its own token is created for this call as well.
	    	Authentication auth = createAuthentication();
	    	
	    	ContractReference reference = new ContractReference();
	    	reference.setId(contractUuid);

	    	GetRequest request = new GetRequest();
	    	request.setAuthentication(auth);
	    	request.setRequestData(reference);

	    	GetResponse response = contractServicesBinding.get(request);
	    	com.solmevex.webservices.types.domain.Contract ecmContract = response.getResponseData();
	    	
	    	// The result is either an existing local contract updated in memory or a new one
	    	// carrying the remote id and the mapped fields.
	    	Contract contract = populateContract(ecmContract);
            
	    	return contract;
	    }
	    catch (RMRuntimeException e)
	    {
	    	throw e;
	    }
	    catch (Exception e)
	    {
	    	throw new RMRuntimeException(e);
	    }
    }
    
    /**
     * Get contract by contract BO.
     * @param contractBO
     * @return
     * @throws RMRuntimeException
     */
    public Contract getContract(Contract contractBO) throws RMRuntimeException
    {
    	// A null contract short-circuits to null without a remote call. Otherwise the contract is
    	// refetched by its stored remote id, and the result comes from populateContract rather
    	// than being the argument itself.
    	if (contractBO == null)
    	{
    		return null;
    	}
    	
    	return getContract(contractBO.getEcmId());
    }
    
    /**
     * Get all contract classes.
     * @return
     * @throws RMRuntimeException
     */
    public String[] getContractClasses() throws RMRuntimeException
    {
    	try
    	{
    		// A new stub is created on every call, so its endpoint reflects the backend URL
    		// property as it is at that moment.
    		ContractClassServices_BindingStub binding = createContractClassServicesBinding();
    		Authentication auth = createAuthentication();
    		GetContractClassesRequest request = new GetContractClassesRequest();
    		request.setAuthentication(auth);
    		
    		ContractClasses contractClasses = binding.getContractClasses(request);
    		
    		if (s_logger.isDebugEnabled())
    		{
    			s_logger.debug("getContractClasses, contract classes are: "
    				+ ((contractClasses == null) || (contractClasses.getContractClass() == null) ? null : 
    					Arrays.asList(contractClasses.getContractClass())));
    		}
    		// Returns an empty array only when the whole response is null. A response whose class
    		// array is null passes that null through.
    		if (contractClasses != null)
    		{
    			return contractClasses.getContractClass();
    		}
    		return new String[0];
    	}
    	catch (RMRuntimeException e)
    	{
    		throw e;
    	}
    	catch (Exception e)
    	{
    		throw new RMRuntimeException(e);
    	}
    }
    
    /**
     * generate contract url.
     * @param contractUuId
     * @return
     */
    public String getContractUrl(String contractUuId)
    {
    	// Uses the configured web URL directly rather than getEcmHostUrl, so the backend URL
    	// property has no effect here. The id is appended exactly as given.
    	StringBuilder sb = new StringBuilder();
    	sb.append(GatewayProperties.ECM_WEB_URL);
    	sb.append(s_contract_url_part).append(contractUuId);
    	
    	if (s_logger.isDebugEnabled())
    	{
    		s_logger.debug("getContractUrl, url="+sb.toString());
    	}
    	
    	return sb.toString();
    }
    
    private String getEcmHostUrl()
    {
    	String ecmWebUrl = GatewayProperties.ECM_WEB_URL;
    	// The system property, when set, replaces the web URL entirely. Only the part before
    	// "/solmevex" is kept; the match is case-insensitive and is applied only when "/solmevex" is
    	// not at index 0.
    	String hostUrl = System.getProperty(ECM_BACKEND_URL,ecmWebUrl);
    	// For example, if the marker first appears at index 20 of the lowercased URL, the first 20
    	// characters of the original URL are kept. An index of -1 or 0 leaves the URL whole.
    	int index = hostUrl.toLowerCase().indexOf("/solmevex");
    	if (index > 0)
    	{
    		hostUrl = hostUrl.substring(0, index);
    	}
    	
    	if (s_logger.isDebugEnabled())
    	{
    		s_logger.debug("getEcmHostUrl, hostUrl="+hostUrl+", ecmWebUrl="+ecmWebUrl);
    	}
    	
    	return hostUrl;
    }
    
	/**
	 * Create contract services binding stub from contract services locator.
	 * @return
	 * @throws RMRuntimeException
	 */
	private ContractServices_BindingStub createServicesBinding() throws RMRuntimeException
	{
		ContractServices_BindingStub binding = null;
	    try 
	    {
	    	// The endpoint is the host URL plus a fixed service path. A malformed result makes the
	    	// URL constructor throw, and that is wrapped in RMRuntimeException like any locator
	    	// failure.
	    	String hostUrl = getEcmHostUrl();
	        String serviceAddress = hostUrl + "/webservices/services/ContractServices";
	        
	        if (s_logger.isDebugEnabled())
	        {
	        	s_logger.debug("createServicesBinding, contract service URL is "+serviceAddress);
	        }
	        URL endpoint = new URL(serviceAddress);
	        // The cast relies on the locator returning the generated binding stub class for this
	        // endpoint.
	        binding = (ContractServices_BindingStub) new ContractServices_ServiceLocator().getContractServices(endpoint);
	    }
	    catch (RMRuntimeException e)
	    {
	    	throw e;
	    }
	    catch (Exception e)
	    {
	    	throw new RMRuntimeException(e);
	    }	    
	   
	    return binding;
	}
	
	/**
	 * Create user services binding stub from user services locator.
	 * @return
	 * @throws RMRuntimeException
	 */
	private UserServices_BindingStub createUserServicesBinding() throws RMRuntimeException
	{
		UserServices_BindingStub binding = null;
	    try 
	    {
	    	// Same endpoint construction as the contract stub, using the user service path.
	    	String hostUrl = getEcmHostUrl();
	        String serviceAddress = hostUrl + "/webservices/services/UserServices";
	        
	        if (s_logger.isDebugEnabled())
	        {
	        	s_logger.debug("createUserServicesBinding, user service URL is "+serviceAddress);
	        }
	        URL endpoint = new URL(serviceAddress);
	        binding = (UserServices_BindingStub) new UserServices_ServiceLocator().getUserServices(endpoint);
	    }
	    catch (RMRuntimeException e)
	    {
	    	throw e;
	    }
	    catch (Exception e)
	    {
	    	throw new RMRuntimeException(e);
	    }	    
	   
	    return binding;
	}
	
	/**
	 * Create contract class services binding stub from contract class services locator.
	 * @return
	 * @throws RMRuntimeException
	 */
	private ContractClassServices_BindingStub createContractClassServicesBinding() throws RMRuntimeException
	{
		ContractClassServices_BindingStub binding = null;
	    try 
	    {
	    	// Same construction again, but this stub is not stored in a field; getContractClasses
	    	// calls this method each time.
	    	String hostUrl = getEcmHostUrl();
	        String serviceAddress = hostUrl + "/webservices/services/ContractClassServices";
	        
	        if (s_logger.isDebugEnabled())
	        {
	        	s_logger.debug("createContractClassServicesBinding, contract class service URL is "+serviceAddress);
	        }
	        URL endpoint = new URL(serviceAddress);
	        binding = (ContractClassServices_BindingStub) new ContractClassServices_ServiceLocator().getContractClassServices(endpoint);
	    }
	    catch (RMRuntimeException e)
	    {
	    	throw e;
	    }
	    catch (Exception e)
	    {
	    	throw new RMRuntimeException(e);
	    }	    
	   
	    return binding;
	}
	
	/**
	 * Create authentication object.
	 * @return
	 */
	private Authentication createAuthentication()
	{
        // Each call builds a new credential from the current time, so every request carries a
        // freshly computed token rather than a reused one.
        Authentication auth = new Authentication();
        // The current application user comes from its shared instance. Its username goes both into
        // the Authentication user field and into the token.
        ApplicationUser actor = (ApplicationUser) ApplicationUser.getInstance();
        String username = actor.getUsername();

        Credential cred = new Credential();
        cred.setSharedSecret(generateSharedSecretCredentialData(username));

        auth.setUser(username);
        auth.setCredential(cred);
        
        return auth;
	}
	
    /**
     * Generate shared secret credential data.
     * @param username
     * @return
     */
    private SharedSecretCredential generateSharedSecretCredentialData(String username)
    {
        SharedSecretCredential cred = new SharedSecretCredential();
        // The lock is held only around format, because this formatter instance is shared by every
        // thread that reaches this method.
        synchronized (s_shared_secret_date_formula)
        {
            cred.setDate(s_shared_secret_date_formula.format(new java.util.Date()));
        }
        // Must run after the date is set, because the token step parses this date string back.
        generateSharedSecretToken(username, cred); 
       
        return cred;
    }
    
    /**
     * Generate shared secret token.
     * @param username
     * @param cred
     */
    private void generateSharedSecretToken(String username, SharedSecretCredential cred)
    {
        // When called from generateSharedSecretCredentialData, cred is freshly created. Its host,
        // source, token and algorithm are therefore still null, and the copies below pass null
        // along.
        String token = null;
        com.solmevex.infra.auth.SharedSecretCredential ssCredential = new com.solmevex.infra.auth.SharedSecretCredential();
        // host
        ssCredential.setHost(cred.getHost() != null ? cred.getHost() : null);
        // source
        ssCredential.setSource(cred.getSource() != null ? cred.getSource() : null);
        // token
        ssCredential.setToken(cred.getToken() != null ? cred.getToken() : null);
        
        ssCredential.setUser(username);
                
        // A digest algorithm is set only when the credential names one; otherwise the helper
        // object's own setting is left as it is.
        if (cred.getAlgorithm() != null)
        {
            ssCredential.setDigestAlgorithm(cred.getAlgorithm());
        }
        
        try
        { 
            // The date text produced by the shared formatter is parsed here with the helper's own
            // format constant, so the two patterns must agree. A parse failure is wrapped in
            // RMRuntimeException like any other token failure.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(com.solmevex.infra.auth.SharedSecretCredential.SHARED_SECRET_DATE_FORMAT);
            ssCredential.setCredDate(simpleDateFormat.parse(cred.getDate()));
            // The token is computed from this credential and the shared secret supplied by the
            // gateway configuration. It is then written back into the credential that is sent with
            // the request.
            token = com.solmevex.infra.auth.SharedSecretCredential.GenerateToken(ssCredential, GatewayProperties.getECMSharedSecret());
            cred.setToken(token);
        	return;  
        }
        catch (Exception e)
        {
        	throw new RMRuntimeException(e);
        }       
    }
    
    /**
     * Create RM contract BO from ECM contract descriptor. 
     * @param contractDesc
     * @return
     */
    private Contract createContractBO(ContractDescriptor contractDesc)
    {
    	// A null descriptor maps to null, and searchContracts adds whatever this returns to its
    	// list.
    	if (contractDesc == null) 
    	{
    		return null;
    	}
    	
        if (s_logger.isDebugEnabled())
        {
        	s_logger.debug("createContractBO, contractDescriptor="+contractDesc.getName());
        }

        // Builds a new contract object from descriptor fields only. Unlike populateContract, it
        // does not look for an existing local contract with the same remote id.
        Contract contractBO = Contract.DEFINITION.newInstance();
        contractBO.setEcmId(contractDesc.getReference().getId());
        // The number is stored as its String.valueOf text.
        contractBO.setContractNumber(String.valueOf(contractDesc.getContractNumber()));
        contractBO.setName(contractDesc.getName());
        contractBO.setStatus(contractDesc.getStatus());
        // The descriptor's class value is stored as the contract type.
        contractBO.setType(contractDesc.get_class());
        contractBO.setPrimaryContactName(contractDesc.getInternalPartyPrimaryContactName());
        if (contractDesc.getEffectiveStartDate() != null)
        {
        	// The date is read through getEndDate. When a start time is present, regenerateDate
        	// gives the date that time of day.
        	Date date = (Date)contractDesc.getEffectiveStartDate().getEndDate();
        	if (contractDesc.getEffectiveStartTime() != null)
    		{
        		date = regenerateDate(date, contractDesc.getEffectiveStartTime());
    		}
        	contractBO.setEffectiveStartDate(date);        	
        }

        return contractBO;
    }
    
    /**
     * Get ECM user object from web service.
     * @param ecmUuid
     * @return
     */
    public User getUser(String ecmUuid)
    {
	    try
	    {
	    	// Looks the user up by individual id through the stub created in the constructor. A
	    	// null response data is returned as null.
	    	Authentication auth = createAuthentication();
	
	    	GetData data = new GetData();
	    	data.setIndividualId(ecmUuid);
	    	com.solmevex.webservices.services.security.user.GetRequest request = new com.solmevex.webservices.services.security.user.GetRequest();
	    	request.setAuthentication(auth);
	    	request.setRequestData(data);
	
	    	com.solmevex.webservices.services.security.user.GetResponse response = userServicesBinding.get(request);
	    	User user = response.getResponseData();
	    	
	    	return user;
	    }
	    catch (RMRuntimeException e)
	    {
	    	throw e;
	    }
	    catch (Exception e)
	    {
	    	throw new RMRuntimeException(e);
	    }
    }
    
    /**
     * Combine the day of the given date with the time of day of the given ECM time.
     */
    private Date regenerateDate(Date date, Time time)
    {
    	// Works on a clone so the Calendar held by the Time value is not shifted. The zone's
    	// offset at epoch millisecond 0 is subtracted before the fields are read. For example,
    	// with an offset of one hour (3600000 ms), a calendar showing 10:15:30 reads back as
    	// 09:15:30.
    	Calendar cal = (Calendar)time.getAsCalendar().clone();
		int offset = cal.getTimeZone().getOffset(0);
		cal.setTimeInMillis(cal.getTimeInMillis()-offset);
		// Date.getYear counts from 1900 and getMonth is zero-based, which matches the
		// GregorianCalendar constructor once 1900 is added back. The new calendar uses the default
		// time zone and has zero milliseconds, so only whole seconds survive.
		Calendar calNew = new GregorianCalendar(date.getYear()+1900, date.getMonth(), date.getDate(),
				cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
		Date newDate = calNew.getTime();
		
		return newDate;
    }
	/**
	 * Map an ECM contract onto the matching RM contract, creating a new one if none exists.
	 * @param ecmContract
	 * @return
	 * @throws RMException
	 */
	protected Contract populateContract(com.solmevex.webservices.types.domain.Contract ecmContract) throws RMException
	{
		// Null input maps to null before any local lookup.
		if (ecmContract == null)
		{
			return null;
		}
		
	    if (s_logger.isDebugEnabled())
	    {
	    	s_logger.debug("populateContract, ecmContract="+ecmContract.getName());
	    }

		Contract contract = null;
	    // Matches local contracts on the remote id. If none is found, a new contract holding that
	    // id is created; if several match, only the first is updated.
	    ObjectList<Contract> contractList = Contract.select().where(Contract.ECM_ID.isEqualTo(ecmContract.getId())).execute();
	    if (contractList.size() == 0)
	    {
	    	contract = Contract.DEFINITION.newInstance();
	    	contract.setEcmId(ecmContract.getId());
	    }
	    else
	    {
	    	contract = contractList.get(0);
	    }
    
        // These fields are overwritten unconditionally, so a null remote value clears the local
        // one. The contract number and total are dereferenced and must be present.
        contract.setName(ecmContract.getName());
    	contract.setContractNumber(ecmContract.getContractNumber().toString());
    	contract.setContractTotal(ecmContract.getContractTotal().doubleValue());
    	contract.setNote(ecmContract.getNotes());
    	contract.setStatus(ecmContract.getStatus());
    	contract.setTemplateId(ecmContract.getTemplateId());
    	contract.setTitle(ecmContract.getTitle());
    	contract.setSubStatus(ecmContract.getSubstatus());
    	contract.setContractClass(ecmContract.get_class());
    	// The remote class value fills both the contract class and the type.
    	contract.setType(ecmContract.get_class());
    	try
    	{
    		// An unknown currency key leaves the current currency in place. Any lookup failure
    		// other than RMRuntimeException is logged as an error and rethrown wrapped, which
    		// stops the whole mapping.
    		Currency currency = Currency.findByKey(ecmContract.getCurrency());
    		if (currency != null)
    		{
    			contract.setCurrency(currency);
    		}
    	}
    	catch (RMRuntimeException e)
    	{
    		throw e;
    	}
    	catch (Exception e)
    	{
    		s_logger.error("Exception fired when set currency for contract ecmid=" + ecmContract.getId() 
    						+ "ecm.currency=" + ecmContract.getCurrency() + ", exception="+e);
    		throw new RMRuntimeException(e);
    	}
    	// Each date is read through getEndDate and combined with its time of day when one is
    	// present. A missing date leaves the local value as it was.
    	if (ecmContract.getEffectiveStartDate() != null)
    	{
    		Date date = (Date)ecmContract.getEffectiveStartDate().getEndDate();
    		if (ecmContract.getEffectiveStartTime() != null)
    		{
    			date = regenerateDate(date, ecmContract.getEffectiveStartTime());
    		}
    		contract.setEffectiveStartDate(date);
    	}
    	if (ecmContract.getEffectiveEndDate() != null)
    	{
    		Date date = (Date)ecmContract.getEffectiveEndDate().getEndDate();
    		if (ecmContract.getEffectiveEndTime() != null)
    		{
    			date = regenerateDate(date, ecmContract.getEffectiveEndTime());
    		}
    		contract.setEffectiveEndDate(date);
    	}
    	if (ecmContract.getExecutionDate() != null)
    	{
    		Date date = (Date)ecmContract.getExecutionDate().getEndDate();
    		if (ecmContract.getExecutionTime() != null)
    		{
    			date = regenerateDate(date, ecmContract.getExecutionTime());
    		}
    		contract.setExecutionDate(date);
    	}
    	// getAuditInfo and getTerminationInfo are dereferenced without a null check, so both must
    	// be present in the response.
    	if (ecmContract.getAuditInfo().getModifiedOn() != null)
    	{
    		contract.setModificationDate(ecmContract.getAuditInfo().getModifiedOn().getTime());
    	}
    	if (ecmContract.getTerminationInfo().getTerminatedDate() != null)
    	{
    		contract.setTerminationDate(ecmContract.getTerminationInfo().getTerminatedDate().getTime());
    	}
    	// The region is looked up in the master data source by code. Unlike currency, a failure
    	// here is only logged at info level and the region is left unchanged.
    	if (ecmContract.getRegion() != null)
    	{
    		Region region = null;
	    	try
	    	{
		    	region = Region.findByDataSourceAndCode(DataSource.getMaster(), ecmContract.getRegion());
	    	}
	    	catch (Exception e)
	    	{
	    		if (s_logger.isInfoEnabled())
	    		{
		    		s_logger.info("Exception fired when set region for contract ecmid=" + ecmContract.getId() 
		    				+ "ecm.region=" + ecmContract.getRegion() + ", exception="+e);
	    		}
	    	}
    		if (region != null)
    		{
    			contract.setRegion(region);
    		}
    	}
    	if (ecmContract.getTerms() != null)
    	{
    		// The term stores how many term entries the contract has.
    		contract.setTerm(ecmContract.getTerms().getTerm().length);
    	}
    	if (ecmContract.getInternalParties() != null 
    		&& ecmContract.getInternalParties().getInternalPartiesData() != null
    		&& ecmContract.getInternalParties().getInternalPartiesData().length > 0)
    	{
    		// Only parties whose role equals Primary, ignoring case, are used. If several match,
    		// the last one processed decides each field it sets.
    		for (ContractPartyData party : ecmContract.getInternalParties().getInternalPartiesData())
    		{
    			if (party.getRole().equalsIgnoreCase("Primary"))
    			{
    				Organization org = null;
    				ApplicationUser primaryContact = null;
    				try
    				{
    					// The do-while(false) block lets break skip the name lookup once the id
    					// lookup has found an organization.
    					do
    					{
    				    	try 
    				    	{
    				    		org = Organization.findByKey(party.getPartyUniqueId());
    				    		if (org != null)
    				    		{
    				    			// Because getId is called inside the same try, a failure there
    				    			// also leads to the name lookup below.
    				    			org.getId();
    				    		}
    						}
    				    	catch (Exception e) 
    				    	{
    				    		if (s_logger.isInfoEnabled())
    				    		{
	    				    		s_logger.info("Exception fired when getting organization for party id="
	    				    			+ party.getPartyUniqueId() + ", exception="+e);
    				    		}
    				    		org = null;
    						}
    				    	if (org != null)
    				    	{
    				    		break;
    				    	}
    				    	else
    				    	{
    				    		// fall back to a lookup by party name
    				    		ObjectList<Organization> results = Organization.select().
    				    			where(Organization.NAME.isEqualTo(party.getPartyName())).execute();
    				    		// The first organization with exactly that name is taken; no match
    				    		// leaves org null.
    				    		if ((results != null) && (results.size() > 0))
    				    		{
    				    			org = results.get(0);
    				    		}
    				    	}
    					}
    					while (false);
    				}
    				catch (Exception e)
    				{
    		    		// A failure of the name lookup is logged, and the owning organization is
    		    		// left unchanged.
    		    		if (s_logger.isInfoEnabled())
    		    		{
	    		    		s_logger.info("Exception fired when getting organization for party name="
	    		    			+ party.getPartyName() + ", exception="+e);
    				    }
    					org = null;
    				}
    				if (org != null)
    				{
						contract.setOwningOrganization(org);
    				}
    		    	try
    		    	{
	    		    	// The primary contact is found by fetching the remote user for the party's
	    		    	// contact id and matching its username to a local user.
	    		    	String uuid = party.getPrimaryContactId();
	    		        User ecmUser = getUser(uuid);
	    				primaryContact = (ApplicationUser)ApplicationUser.findByUsername(ecmUser.getUsername());
	    				if (primaryContact != null)
    		    		{
    		    			primaryContact.isActive();
    		    		}
    		    	}
    		    	catch (NoSuchObjectException e)
    		    	{
    		    		// Only NoSuchObjectException is absorbed here. Any other failure,
    		    		// including a wrapped remote fault from getUser, propagates and stops the
    		    		// mapping.
    		    		if (s_logger.isInfoEnabled())
    		    		{
	    		    		s_logger.info("Exception fired when getting primary contact for contract ecm.id=" + ecmContract.getId() 
	    		    				+ ", ecm.region=" + ecmContract.getRegion() + ", exception="+e);
    		    		}
    		    		primaryContact = null;
    		    	}
    		    	if (primaryContact != null)
    		    	{
    		    		contract.setPrimaryContact(primaryContact);
    		    	}
    			}
    		}
    	}
    	if (ecmContract.getExternalParties() != null
        	&& ecmContract.getExternalParties().getExternalPartiesData() != null
        	&& ecmContract.getExternalParties().getExternalPartiesData().length > 0)
        {
    		for (ContractPartyData party : ecmContract.getExternalParties().getExternalPartiesData())
    		{
                if (party.getRole().equalsIgnoreCase("Primary"))
                {
                	Supplier supplier = null;
                	ApplicationUser extUser = null;
                	try
                	{
                		// The party type decides the lookup. Organization finds a supplier by
                		// unique id, Individual finds a local user through the remote user for the
                		// party id, and any other type sets nothing.
                		if (party.getPartyType().getValue().equalsIgnoreCase("Organization"))
                		{
                			supplier = Supplier.findByKey(party.getPartyUniqueId());
                		}
                		else if (party.getPartyType().getValue().equalsIgnoreCase("Individual"))
                		{
                			String uuid = party.getPartyId();
                			User ecmUser = getUser(uuid);
                	    	extUser = (ApplicationUser)ApplicationUser.findByUsername(ecmUser.getUsername());	
                			if (extUser != null)
                	    	{
                				try
                				{
                					// A failure of isActive discards the user instead of stopping
                					// the mapping.
                					extUser.isActive();
                				}
                				catch (Exception e)
                				{
                					extUser = null;
                				}
                	    	}
                		}	
                		if (supplier != null)
                		{
                			contract.setSupplier(supplier);
                		}
                		if (extUser != null)
                		{
                			// an individual external party replaces the supplier with the user's own supplier, if any
                			contract.setSupplier(null);
                			contract.setPrimaryExternalUser(extUser);
                			// Only an external user supplies a replacement supplier; for any other
                			// user the supplier stays null.
                			if (extUser.isExternal())
                			{
                				contract.setSupplier(extUser.getSupplier());
                			}
                		}
                		

                	}
                	catch (Exception e)
                	{
                		// Any failure in this party's handling, including a wrapped remote fault
                		// from getUser, is logged at info level and the remaining steps for this
                		// party are skipped. External party errors therefore never stop the
                		// mapping.
                		if (s_logger.isInfoEnabled())
                		{
    			    		s_logger.info("Exception fired when try to find a supplier, id="+party.getPartyUniqueId()
    			    				+","+" exception="+e);
                		}
                	}
                }
    		}
        }
    	if (ecmContract.getApprovalStatus() != null)
    	{
    		// The approval status is stored as its value text.
    		contract.setApprovalStatus(ecmContract.getApprovalStatus().getValue());
    	}
    	
    	return contract;
    }
    
    // ===================================================================
    // test code
    // ===================================================================
	public void testContractHelper(String objName)
	{
        // Does nothing for a null or empty name. Otherwise it always fetches one fixed contract
        // first, then runs at most one search chosen by how the name ends.
        if (objName == null || objName.isEmpty())
        {
        	return;
        }
        
		Map searchFields = new HashMap();
		DefaultObjectList<Contract> contractBOs = null;

		System.out.println("****  1 =  testContractHelper() ContractHelper.getContract");
		getContract("5fa723051f6146b5a02d17adc3f3c186");

		// Suffixes are checked in this order, so a name ending in 110 takes the first branch.
		if (objName.endsWith("10"))
		{
			// The keys are literal strings equal to the public key constants above. The operator
			// strings must equal ContractSearchForm keys for an operator to be found.
			searchFields.put("contractNumber", "7");
			searchFields.put("contractNumberOp", "GREATER_THAN_OR_EQUAL_TO");
			
			contractBOs = searchContracts(searchFields);
			System.out.println("**  objName 10 - search count =  " + contractBOs.size()); 
		}
		else if (objName.endsWith("20"))
		{
			searchFields.put("contractName", "alpha");
			searchFields.put("contractNameOp", "STARTS_WITH");
			contractBOs = searchContracts(searchFields);
			System.out.println("** objName 20 - search count =  " + contractBOs.size()); 

		}
		else if (objName.endsWith("30"))
		{
			// No operator is needed here because the supplier id is always matched with Equals.
			searchFields.put("supplierVSMId", "S000004");
			contractBOs = searchContracts(searchFields);
			System.out.println("** objName 30 - search count = " + contractBOs.size()); 
		}
		else if (objName.endsWith("40"))
		{
			searchFields.put("companyName", "Northwind");
			searchFields.put("companyNameOp", "STARTS_WITH");
			contractBOs = searchContracts(searchFields);
			System.out.println("*** objName 40 - search count = " + contractBOs.size()); 

		}
		else if (objName.endsWith("class"))
		{
			// The class entry must be a String[], because searchContracts casts it to that type.
			String[] contractClasses = { "NDA"};
			searchFields.put("contractClass", contractClasses);
			contractBOs = searchContracts(searchFields);
			System.out.println("**  objName class - search count =  " + contractBOs.size()); 
		}

	}

	
}
