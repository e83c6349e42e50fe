/*
 * Contract is a persistent entity whose field values sit in the inherited value store, keyed by
 * Attribute objects looked up from the Contract business object definition. Its accessors read and
 * write through getValue and setValue. Its add methods for parties, savings and tasks link the
 * child back to this contract. Static helpers build object and attribute queries and find
 * contracts by key or ECM id. On insert and update, it collects related requests and tasks from
 * direct references, its task set and foreign-key queries, removing duplicates. It then stamps
 * each one with the current modification date and commits it.
 */
package com.jalvolio.model.pm;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.RequestAttributes;
import com.jalvolio.model.pm.attributes.ContractAttributes;
import com.jalvolio.model.pm.attributes.PartyAttributes;
import com.jalvolio.model.pm.attributes.ProjectAttributes;
import com.jalvolio.model.pm.attributes.SavingAttributes;
import com.jalvolio.model.pm.attributes.TaskAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Apart from _id, all state is read and written through the inherited value store by Attribute, so
 * an accessor added here needs a matching Attribute constant from DEFINITION.
 */
public class Contract extends Persistent {
	
	/* Contract Attributes Definition.*/
	/* Please add any attributes that you wish to be accessible in this class below.*/
	public static final BusinessObjectDefinition<Contract> DEFINITION = (BusinessObjectDefinition<Contract>)MetadataManager.getInstance().getType("com.jalvolio.model.pm.Contract");
	/**
	 * Backs the static relation helpers below, such as party(), savings() and request(), which
	 * return attribute paths for building query expressions across related objects.
	 */
	private static final ContractAttributes ATTRIBUTES = new ContractAttributes();
	       /**
	        * Static fields initialize in textual order, so every getAttribute lookup here and
	        * further down depends on DEFINITION being declared first; moving one above it would
	        * dereference a null DEFINITION.
	        */
	       public static final Attribute ID = DEFINITION.getAttribute("id");
           public static final Attribute CONTRACT_NUMBER = DEFINITION.getAttribute("contractNumber");
           public static final Attribute CONTRACT_TOTAL = DEFINITION.getAttribute("contractTotal");
           public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
           public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
           public static final Attribute CURRENCY = DEFINITION.getAttribute("currency");
           public static final Attribute DATE_SIGNED = DEFINITION.getAttribute("dateSigned");
           public static final Attribute ECM_ID = DEFINITION.getAttribute("ecmId");
           public static final Attribute EFFECTIVE_END_DATE = DEFINITION.getAttribute("effectiveEndDate");
           public static final Attribute EFFECTIVE_START_DATE = DEFINITION.getAttribute("effectiveStartDate");
           public static final Attribute EXECUTION_DATE = DEFINITION.getAttribute("executionDate");
           public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
           public static final Attribute NAME = DEFINITION.getAttribute("name");
           public static final Attribute NOTE = DEFINITION.getAttribute("note");
           public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
           public static final Attribute PARTIES = DEFINITION.getAttribute("parties");
           public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
           public static final Attribute REGION = DEFINITION.getAttribute("region");
           public static final Attribute SAVINGS = DEFINITION.getAttribute("savings");
           public static final Attribute STATUS = DEFINITION.getAttribute("status");
           public static final Attribute SUPPLIER = DEFINITION.getAttribute("supplier");
           public static final Attribute TASKS = DEFINITION.getAttribute("tasks");
           public static final Attribute TERM = DEFINITION.getAttribute("term");
           public static final Attribute TERMINATION_DATE = DEFINITION.getAttribute("terminationDate");
           public static final Attribute TITLE = DEFINITION.getAttribute("title");
           public static final Attribute TYPE = DEFINITION.getAttribute("type");
           /**
            * This is the same Attribute object as TYPE, so a value written or queried under either
            * name is the same stored field.
            */
           public static final Attribute CONTRACT_CLASS = TYPE;
           public static final Attribute URL = DEFINITION.getAttribute("url");
	/* Contract Attributes Definition Ends Here.*/

	protected Contract() { }
	
	/**
	 * The key is held in a plain field rather than the value store; findByKey and the foreign-key
	 * queries in getAllRequests and getAllTasks match on it.
	 */
	private Long _id;
	public Long getId() { return _id; }

	public void setId(Long id) { _id = id; }

	
	
	public java.lang.String getContractNumber() {
		return (java.lang.String) getValue(CONTRACT_NUMBER, false);
	}

	public void setContractNumber(java.lang.String contractNumber) {
		setValue(CONTRACT_NUMBER, contractNumber, false);
	}
	
	public java.lang.Double getContractTotal() {
		return (java.lang.Double) getValue(CONTRACT_TOTAL, false);
	}

	public void setContractTotal(java.lang.Double contractTotal) {
		setValue(CONTRACT_TOTAL, contractTotal, false);
	}
	
	public com.jalvolio.model.mdm.ApplicationUser getCreatedBy() {
		return (com.jalvolio.model.mdm.ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(com.jalvolio.model.mdm.ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}
	
	public java.util.Date getCreationDate() {
		return (java.util.Date) getValue(CREATION_DATE, false);
	}

	public void setCreationDate(java.util.Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}
	
	public com.jalvolio.model.mdm.Currency getCurrency() {
		return (com.jalvolio.model.mdm.Currency) getValue(CURRENCY, false);
	}

	public void setCurrency(com.jalvolio.model.mdm.Currency currency) {
		setValue(CURRENCY, currency, false);
	}
	
	public java.util.Date getDateSigned() {
		return (java.util.Date) getValue(DATE_SIGNED, false);
	}

	public void setDateSigned(java.util.Date dateSigned) {
		setValue(DATE_SIGNED, dateSigned, false);
	}
	
	public java.lang.String getEcmId() {
		return (java.lang.String) getValue(ECM_ID, false);
	}

	public void setEcmId(java.lang.String ecmId) {
		setValue(ECM_ID, ecmId, false);
	}
	
	public java.util.Date getEffectiveEndDate() {
		return (java.util.Date) getValue(EFFECTIVE_END_DATE, false);
	}

	public void setEffectiveEndDate(java.util.Date effectiveEndDate) {
		setValue(EFFECTIVE_END_DATE, effectiveEndDate, false);
	}
	
	public java.util.Date getEffectiveStartDate() {
		return (java.util.Date) getValue(EFFECTIVE_START_DATE, false);
	}

	public void setEffectiveStartDate(java.util.Date effectiveStartDate) {
		setValue(EFFECTIVE_START_DATE, effectiveStartDate, false);
	}
	
	public java.util.Date getExecutionDate() {
		return (java.util.Date) getValue(EXECUTION_DATE, false);
	}

	public void setExecutionDate(java.util.Date executionDate) {
		setValue(EXECUTION_DATE, executionDate, false);
	}
	
	public java.util.Date getModificationDate() {
		return (java.util.Date) getValue(MODIFICATION_DATE, false);
	}

	public void setModificationDate(java.util.Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}
	
	public java.lang.String getName() {
		return (java.lang.String) getValue(NAME, false);
	}

	/**
	 * Sets the name, then copies it into the title only when the title is still null. For example,
	 * setName("Alpha") on a new contract also sets the title to "Alpha". The recursion stops
	 * because setTitle then sees a non-null name.
	 */
	public void setName(java.lang.String name) {
		setValue(NAME, name, false);
		// The value must be stored before this check; otherwise setTitle would see a null name and
		// call back into setName again.
		if (getTitle()==null && name!=null) {
			setTitle(name);
		}
	}
	
	public java.lang.String getNote() {
		return (java.lang.String) getValue(NOTE, false);
	}

	public void setNote(java.lang.String note) {
		setValue(NOTE, note, false);
	}
	
	public com.jalvolio.model.ApplicationAccount getOwnerAccount() {
		return (com.jalvolio.model.ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(com.jalvolio.model.ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}
	
	/**
	 * Counts the elements of the set returned by getParties, so the count follows any add or
	 * remove made through the methods below.
	 */
	public int getPartyCount() {
		return this.getParties().size();
	}
	
	/**
	 * The back-reference is set on every call, even when the party is already in the set; the
	 * contains check only keeps the set from taking the same party twice.
	 */
	public void addParty(Party party) {
        party.setContract(this);
        if (!this.getParties().contains(party)) {
        	this.getParties().add(party);
        }
	}

	/**
	 * Only the set entry is removed; the party's own contract reference is left unchanged.
	 */
	public void removeParty(Party party) {
		this.getParties().remove(party);
	}
	
	public void removeAllParties() {
		this.getParties().clear();
	}
	
	@SuppressWarnings("unchecked")
	public java.util.Set<com.jalvolio.model.pm.Party> getParties() {
		return (java.util.Set<com.jalvolio.model.pm.Party>) getValue(PARTIES, false);
	}

	/**
	 * Protected, so outside code changes the collection through addParty, removeParty and
	 * removeAllParties rather than replacing the whole set.
	 */
	@SuppressWarnings("unused")
	protected void setParties(java.util.Set<com.jalvolio.model.pm.Party> parties) {
		setValue(PARTIES, parties, false);
	}
	
	public java.lang.Integer getRecordState() {
		return (java.lang.Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(java.lang.Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}
	
	public com.jalvolio.model.mdm.Region getRegion() {
		return (com.jalvolio.model.mdm.Region) getValue(REGION, false);
	}

	public void setRegion(com.jalvolio.model.mdm.Region region) {
		setValue(REGION, region, false);
	}
	
	public int getSavingCount() {
		return this.getSavings().size();
	}
	
	/**
	 * Works the same way as addParty: the saving always points back at this contract, and the set
	 * gets at most one entry for it.
	 */
	public void addSaving(Saving saving) {
        saving.setContract(this);
        if (!this.getSavings().contains(saving)) {
        	this.getSavings().add(saving);
        }
	}

	public void removeSaving(Saving saving) {
		this.getSavings().remove(saving);
	}
	
	public void removeAllSavings() {
		this.getSavings().clear();
	}
	
	@SuppressWarnings("unchecked")
	public java.util.Set<com.jalvolio.model.pm.Saving> getSavings() {
		return (java.util.Set<com.jalvolio.model.pm.Saving>) getValue(SAVINGS, false);
	}

	@SuppressWarnings("unused")
	protected void setSavings(java.util.Set<com.jalvolio.model.pm.Saving> savings) {
		setValue(SAVINGS, savings, false);
	}
	
	public java.lang.String getStatus() {
		return (java.lang.String) getValue(STATUS, false);
	}

	public void setStatus(java.lang.String status) {
		setValue(STATUS, status, false);
	}
	
	public com.jalvolio.model.mdm.Supplier getSupplier() {
		return (com.jalvolio.model.mdm.Supplier) getValue(SUPPLIER, false);
	}

	public void setSupplier(com.jalvolio.model.mdm.Supplier supplier) {
		setValue(SUPPLIER, supplier, false);
	}
	
	public int getTaskCount() {
		return this.getTasks().size();
	}
	
	/**
	 * The task is linked back and added to the tasks set. getAllTasks later reads this set along
	 * with the single TASK reference and the Task.contract query.
	 */
	public void addTask(Task task) {
        task.setContract(this);
        if (!this.getTasks().contains(task)) {
        	this.getTasks().add(task);
        }
	}

	public void removeTask(Task task) {
		this.getTasks().remove(task);
	}
	
	public void removeAllTasks() {
		this.getTasks().clear();
	}
	
	@SuppressWarnings("unchecked")
	public java.util.Set<com.jalvolio.model.pm.Task> getTasks() {
		return (java.util.Set<com.jalvolio.model.pm.Task>) getValue(TASKS, false);
	}

	@SuppressWarnings("unused")
	protected void setTasks(java.util.Set<com.jalvolio.model.pm.Task> tasks) {
		setValue(TASKS, tasks, false);
	}
	
	public java.lang.Integer getTerm() {
		return (java.lang.Integer) getValue(TERM, false);
	}

	public void setTerm(java.lang.Integer term) {
		setValue(TERM, term, false);
	}
	
	public java.util.Date getTerminationDate() {
		return (java.util.Date) getValue(TERMINATION_DATE, false);
	}

	public void setTerminationDate(java.util.Date terminationDate) {
		setValue(TERMINATION_DATE, terminationDate, false);
	}
	
	public java.lang.String getTitle() {
		return (java.lang.String) getValue(TITLE, false);
	}

	/**
	 * Mirrors setName: a non-null title fills a null name, and the name check then stops setName
	 * from calling back here a second time.
	 */
	public void setTitle(java.lang.String title) {
		setValue(TITLE, title, false);
		if (getName()==null && title!=null) {
			setName(title);
		}
	}
	
	public java.lang.String getType() {
		return (java.lang.String) getValue(TYPE, false);
	}

	public void setType(java.lang.String type) {
		setValue(TYPE, type, false);
	}
	/**
	 * Contract class is only an alias for type; both getters and both setters touch the one TYPE
	 * value.
	 */
	public java.lang.String getContractClass() {
		return getType();
	}
	public void setContractClass(java.lang.String contractClass) {
		setType(contractClass);
	}
	
	public java.lang.String getUrl() {
		return (java.lang.String) getValue(URL, false);
	}
	
	public void setUrl(java.lang.String url) {
		setValue(URL, url, false);
	}
	

	/** Definition Based Attribute Helper Methods */
	
    public static com.jalvolio.model.mdm.attributes.ApplicationUserAttributes createdBy() { return ATTRIBUTES.createdBy(); }
    /**
     * Each helper delegates to the shared ATTRIBUTES instance and returns a typed attribute path
     * for use in query expressions.
     */
    public static com.jalvolio.model.mdm.attributes.CurrencyAttributes currency() { return ATTRIBUTES.currency(); }
    public static com.jalvolio.model.attributes.ApplicationAccountAttributes ownerAccount() { return ATTRIBUTES.ownerAccount(); }
    public static PartyAttributes parties() { return ATTRIBUTES.parties(); }
    public static com.jalvolio.model.mdm.attributes.RegionAttributes region() { return ATTRIBUTES.region(); }
    public static SavingAttributes savings() { return ATTRIBUTES.savings(); }
    public static com.jalvolio.model.mdm.attributes.SupplierAttributes supplier() { return ATTRIBUTES.supplier(); }
    public static TaskAttributes tasks() { return ATTRIBUTES.tasks(); }
    
    /** Definition Based Attribute Helper Methods Ends */
    
    
	/** standard helper methods */
	public static ObjectQuery<Contract> select() {
		// Builds an unfiltered query over all contracts; callers chain where(...) and execute(),
		// as findByEcmId does.
		return new ObjectQuery<Contract>(DEFINITION);
	}
	
	/**
	 * Builds a query that selects only the given attribute of Contract rather than whole objects.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logical deletes are shown, so a record flagged as deleted can still be found. No match
	 * throws NoSuchObjectException, with id 42 shown as "[42]". More than one match throws a
	 * RuntimeException.
	 */
	public static Contract findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Contract> request = new ObjectQuery<Contract>(Contract.DEFINITION);
		Expression expression = Contract.ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		java.util.List result = request.where(expression).execute();
		if( result.size() == 0 )
			throw new NoSuchObjectException(Contract.class, "[" + id + "]");
		if( result.size() > 1 )
			throw new RuntimeException("More than one com.jalvolio.model.pm.Contract found with key [" + id + "]" + "!");
		return (Contract)result.get(0);
	}

	/**
	 * {0} is filled with the ECM id by args() in findByEcmId.
	 */
	public static final Message CONTRACT_DOES_NOT_EXIST = new Message("Contract '{0}' does not exist!");
	
	/**
	 * Unlike findByKey, this leaves the logical-delete setting untouched. It throws RMException
	 * with CONTRACT_DOES_NOT_EXIST when nothing matches and returns the first of several matches
	 * without checking how many there are.
	 */
	public static Contract findByEcmId(String ecmId) throws RMException {
		ObjectQuery query = select().where(ECM_ID.isEqualTo(ecmId));
		ObjectList<Contract> contracts = query.execute();
		if (contracts.isEmpty()) {
			throw new RMException(CONTRACT_DOES_NOT_EXIST.args(ecmId));
		}
		return contracts.get(0);
	}
	/* END standard helper methods */
	
	@Override
	public void commit() throws PersistenceException {
		// The contract is handed to saveOrUpdate before commit, so the commit includes this object
		// whether it is new or already persisted.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}
	
	/**
	 * Identity comes entirely from Persistent; the List.contains checks in getAllRequests and
	 * getAllTasks depend on this equality.
	 */
	public boolean equals(Object o) {
		return super.equals(o);
	}

	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Shows the name, which is null only when neither a name nor a title has been set, because the
	 * two setters fill each other.
	 */
	@Override
	public String toDisplay() {
		return getName();
	}
	
	
	//Added extension attributes
	
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	/**
	 * A single project reference stored under the "project" attribute, read and written like the
	 * other value-store fields.
	 */
	public Project getProject(){
		return (Project) getValue(PROJECT, false);
	}
	
	public void setProject(Project project){
		setValue(PROJECT, project, false);
	}
	
	public static ProjectAttributes project() { 
		return ATTRIBUTES.project();
	}
	
	
	/**
	 * A single task reference kept apart from the TASKS set; getAllTasks adds it first when
	 * present.
	 */
	public static final Attribute TASK = DEFINITION.getAttribute("task");
	public Task getTask(){
		return (Task) getValue(TASK, false);
	}
	
	public void setTask(Task task){
		setValue(TASK, task, false);
	}
	
	public static TaskAttributes task(){ 
		return ATTRIBUTES.task();
	}
	
	
	
	/**
	 * The single request reference; getAllRequests merges it with requests found through both the
	 * multi-contract and single-contract relations.
	 */
	public static final Attribute REQUEST = DEFINITION.getAttribute("request");
	public Request getRequest(){
		return (Request) getValue(REQUEST, false);
	}
	
	public void setRequest(Request request){
		setValue(REQUEST, request, false);
	}
	
	public static RequestAttributes request(){ 
		return ATTRIBUTES.request();
	}
	
	/**
	 * Runs the inherited update handling first, then touches the related requests and tasks.
	 */
	@Override
	protected void onUpdate() throws RMException {
		super.onUpdate();
		updateRelatedData();

	}
	
	@Override
	protected void onInsert() throws RMException {
		// Same sequence as onUpdate, so related records are stamped on the first save as well.
		super.onInsert();
		updateRelatedData();

	}

	/**
	 * Requests are handled before tasks. Each item gets its own new Date and its own commit, so
	 * timestamps can differ slightly. An RMException from any commit stops the loop and reaches
	 * the onInsert or onUpdate caller.
	 */
	private void updateRelatedData() throws RMException {
		List<Request> allRequests = getAllRequests();
		for( Request request : allRequests ){
			request.setModificationDate(new Date());
			request.commit();
		}
		List<Task> allTasks = getAllTasks();
		for( Task task : allTasks ){
			task.setModificationDate(new Date());
			task.commit();
		}
	}

	/**
	 * The order is the direct request reference, then requests that list this contract among their
	 * contracts, then requests whose single contract is this one. List.contains drops repeats, so
	 * a request found by two routes appears once.
	 */
	private List<Request> getAllRequests() {
		List<Request> requests = new ArrayList<Request>();
		if( getRequest() != null ){
			requests.add(getRequest());
		}
		// Matches on getId(), so the query finds only rows whose contracts relation points at this
		// contract's key.
		List<Request> requestsFromMultiForeignKey = Request.select().where( Request.contracts().id().isEqualTo(getId())).execute();
		for( Request request : requestsFromMultiForeignKey ){
			if( !requests.contains(request) ){
				requests.add(request);
			}
		}
		// A second query over the single contract reference, since a request may point here
		// through either relation.
		List<Request> requestsFromSingleForeignKeys = Request.select().where( Request.contract().id().isEqualTo(getId()) ).execute(); 
		for( Request request : requestsFromSingleForeignKeys ){
			if( !requests.contains(request) ){
				requests.add(request);
			}
		}
		
		return requests;
	}
	
	/**
	 * Gathers the direct task reference, then the tasks set, then tasks whose contract field
	 * points here. Each task is kept once, in first-seen order.
	 */
	private List<Task> getAllTasks() {
		List<Task> tasks = new ArrayList<Task>();
		if( getTask() != null ){
			tasks.add(getTask());
		}
		for( Task task : getTasks() ){
			if( !tasks.contains(task) ){
				tasks.add(task);
			}
		}
		// This catches tasks that reference this contract but are absent from the in-memory tasks
		// set.
		List<Task> tasksFromSingleForeignKeys = Task.select().where( Task.contract().id().isEqualTo(getId()) ).execute(); 
		for( Task task : tasksFromSingleForeignKeys ){
			if( !tasks.contains(task) ){
				tasks.add(task);
			}
		}
		
		return tasks;
	}
	
	/**
	 * These constants come later in the file than DEFINITION, so textual static initialization
	 * still finds it set.
	 */
	public static final Attribute TEMPLATE_ID = DEFINITION.getAttribute("templateId");
	public static final Attribute OWNING_ORGANIZATION = DEFINITION.getAttribute("owningOrganization");
	public static final Attribute PRIMARY_CONTACT = DEFINITION.getAttribute("primaryContact");
	public static final Attribute PRIMARY_EXTERNAL_USER = DEFINITION.getAttribute("primaryExternalUser");
	public static final Attribute APPROVAL_STATUS = DEFINITION.getAttribute("approvalStatus");
	public static final Attribute SUB_STATUS = DEFINITION.getAttribute("subStatus");
	
	/**
	 * The template id is stored as a string through the value store like the other simple fields.
	 */
	public java.lang.String getTemplateId() {
		return (java.lang.String) getValue(TEMPLATE_ID, false);
	}

	public void setTemplateId(java.lang.String templateId) {
		setValue(TEMPLATE_ID, templateId, false);
	}
	
	/**
	 * The owning organization is read and written as an object reference through the value store.
	 */
	public com.jalvolio.model.org.Organization getOwningOrganization() {
		return (com.jalvolio.model.org.Organization) getValue(OWNING_ORGANIZATION, false);
	}

	public void setOwningOrganization(com.jalvolio.model.org.Organization owningOrganization) {
		setValue(OWNING_ORGANIZATION, owningOrganization, false);
	}
	
	/**
	 * The primary contact is a user reference; PRIMARY_CONTACT_NAME below is a separate attribute
	 * that is not updated when this one changes.
	 */
	public ApplicationUser getPrimaryContact() {
		return (ApplicationUser) getValue(PRIMARY_CONTACT, false);
	}
	
	public void setPrimaryContact(ApplicationUser primaryContact) {
		setValue(PRIMARY_CONTACT, primaryContact, false);
	}

	/**
	 * The primary external user is stored under its own attribute, separate from the primary
	 * contact.
	 */
	public ApplicationUser getPrimaryExternalUser() {
		return (ApplicationUser) getValue(PRIMARY_EXTERNAL_USER, false);
	}
	
	public void setPrimaryExternalUser(ApplicationUser primaryExternalUser) {
		setValue(PRIMARY_EXTERNAL_USER, primaryExternalUser, false);
	}
	
	/**
	 * Approval status and sub-status are plain strings, stored independently of STATUS.
	 */
	public String getApprovalStatus() {
		return (String) getValue(APPROVAL_STATUS, false);
	}

	public void setApprovalStatus(java.lang.String approvalStatus) {
		setValue(APPROVAL_STATUS, approvalStatus, false);
	}

	public String getSubStatus() {
		return (String) getValue(SUB_STATUS, false);
	}

	public void setSubStatus(java.lang.String subStatus) {
		setValue(SUB_STATUS, subStatus, false);
	}

	/**
	 * Relation paths for the extension references, built from ATTRIBUTES in the same way as the
	 * helpers above.
	 */
	public static com.jalvolio.model.org.attributes.OrganizationAttributes owningOrganization() { return ATTRIBUTES.owningOrganization(); }
	public static ApplicationUserAttributes primaryContact() { return ATTRIBUTES.primaryContact(); }
	public static ApplicationUserAttributes primaryExternalUser() { return ATTRIBUTES.primaryExternalUser(); }
	
	/**
	 * Stored as its own string and written only through setPrimaryContactName; nothing in this
	 * class derives it from getPrimaryContact().
	 */
	public static final Attribute PRIMARY_CONTACT_NAME = DEFINITION.getAttribute("primaryContactName");
	public java.lang.String getPrimaryContactName() {
		return (java.lang.String) getValue(PRIMARY_CONTACT_NAME, false);
	}

	public void setPrimaryContactName(java.lang.String primaryContactName) {
		setValue(PRIMARY_CONTACT_NAME, primaryContactName, false);
	}

}
