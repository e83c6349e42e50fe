/*
 * Persistent request record with a large set of attributes. These cover status and type, dates,
 * assigned and related users, and links to a contract, project, requisition, supplier and task.
 * The record also holds sets of contracts, request suppliers, requisitions and tasks, plus
 * numbered extension slots. Attribute handles are read from the type's metadata definition at
 * class load, and each accessor except the id's goes through the inherited getValue and setValue.
 * The no-argument setters near the end write STATUS_ constants, isClosed and isFullyExecuted
 * compare the stored status to them, and queries start from select, selectCount or findByKey.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.attributes.FieldTrackingAttributes;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.RequestAttributes;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.RequestSupplier;
import com.jalvolio.model.pm.Requisition;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.attributes.ContractAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A request for a sourcing or contract activity, moving through the statuses Draft, Submitted, Assigned,
 * Analysis, Planning, On Hold, Approved, Rejected and Closed.
 */
public class Request extends Persistent {
	/**
	 * Status values are plain strings compared with equals, so spelling and case must match
	 * exactly: a stored status of closed does not make isClosed true. The transition methods below
	 * write Submitted, Analysis, Planning, On Hold, Approved, Rejected and Closed. No method in
	 * this class writes Incomplete or Fully Executed.
	 */
	public static final String STATUS_INCOMPLETE = "Incomplete";
	public static final String STATUS_SUBMITTED = "Submitted";
	public static final String STATUS_ANALYSIS = "Analysis";
	public static final String STATUS_PLANNING = "Planning";
	public static final String STATUS_ON_HOLD = "On Hold";
	public static final String STATUS_APPROVED = "Approved";
	public static final String STATUS_REJECTED = "Rejected";
	public static final String STATUS_FULLY_EXECUTED = "Fully Executed";
	public static final String STATUS_CLOSED = "Closed";

	/**
	 * This precedes ATTRIBUTES and all the handles, which read it during static initialization.
	 * The cast to the parameterized type is unchecked.
	 */
	public static final BusinessObjectDefinition<Request> DEFINITION = (BusinessObjectDefinition<Request>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.Request");
	/**
	 * This is the shared source for the five static path accessors: assignedUser, contract,
	 * contracts, lastComment and createdBy.
	 */
	private static final RequestAttributes ATTRIBUTES = new RequestAttributes();
	/**
	 * findByKey matches on this handle, while getId and setId use the plain _id field instead.
	 */
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute ACTUAL_COMPLETION_DATE = DEFINITION.getAttribute("actualCompletionDate");
	public static final Attribute ASSIGNED_USER = DEFINITION.getAttribute("assignedUser");
	public static final Attribute CATEGORY = DEFINITION.getAttribute("category");
	/**
	 * CONTRACT and CONTRACTS are independent attributes. Setting the single contract does not add
	 * it to the set, and nothing here checks that it belongs there. The same holds for REQUISITION
	 * and REQUISITIONS and for TASK and TASKS.
	 */
	public static final Attribute CONTRACT = DEFINITION.getAttribute("contract");
	public static final Attribute CONTRACTS = DEFINITION.getAttribute("contracts");
	public static final Attribute CONTRACT_DESCRIPTION = DEFINITION.getAttribute("contractDescription");
	/**
	 * The contract description and contract status are plain strings on the request. They are kept
	 * apart from the Contract reference and are not read from it here.
	 */
	public static final Attribute CONTRACT_STATUS = DEFINITION.getAttribute("contractStatus");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute INITIAL_ASSIGNMENT_DATE = DEFINITION.getAttribute("initialAssignmentDate");
	/**
	 * LAST_COMMENT holds a FieldTracking reference, not text.
	 */
	public static final Attribute LAST_COMMENT = DEFINITION.getAttribute("lastComment");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute PROJECTED_COMPLETION_DATE = DEFINITION.getAttribute("projectedCompletionDate");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	/**
	 * These are five numbered user slots with no fixed meaning in this class, and each one is read
	 * and written on its own.
	 */
	public static final Attribute RELATED_USER1 = DEFINITION.getAttribute("relatedUser1");
	public static final Attribute RELATED_USER2 = DEFINITION.getAttribute("relatedUser2");
	public static final Attribute RELATED_USER3 = DEFINITION.getAttribute("relatedUser3");
	public static final Attribute RELATED_USER4 = DEFINITION.getAttribute("relatedUser4");
	public static final Attribute RELATED_USER5 = DEFINITION.getAttribute("relatedUser5");
	public static final Attribute REQUEST_SUPPLIERS = DEFINITION.getAttribute("requestSuppliers");
	public static final Attribute REQUESTED_DUE_DATE = DEFINITION.getAttribute("requestedDueDate");
	public static final Attribute REQUISITION = DEFINITION.getAttribute("requisition");
	public static final Attribute REQUISITIONS = DEFINITION.getAttribute("requisitions");
	public static final Attribute SOURCING_EVENT_CODE = DEFINITION.getAttribute("sourcingEventCode");
	public static final Attribute START_DATE = DEFINITION.getAttribute("startDate");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	/**
	 * SUPPLIER_NAME and SUPPLIER are stored separately, so a name set here is neither derived from
	 * nor checked against the Supplier reference.
	 */
	public static final Attribute SUPPLIER_NAME = DEFINITION.getAttribute("supplierName");
	public static final Attribute SUPPLIER = DEFINITION.getAttribute("supplier");
	public static final Attribute TASK = DEFINITION.getAttribute("task");
	public static final Attribute TASKS = DEFINITION.getAttribute("tasks");
	/**
	 * TYPE is a free string, and no type values are defined in this class.
	 */
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute CURRENCY = DEFINITION.getAttribute("currency");
	public static final Attribute CONTRACT_LINK = DEFINITION.getAttribute("contractLink");
	public static final Attribute SOURCING_LINK = DEFINITION.getAttribute("sourcingLink");
	/**
	 * SUBMITTED is a flag kept beside STATUS, and only the no-argument setSubmitted sets the two
	 * together.
	 */
	public static final Attribute SUBMITTED = DEFINITION.getAttribute("submitted");
	/**
	 * The extension slots come in five kinds: five dates, three ids, three names, five Double
	 * numbers and five strings. Each slot is read and written like any other attribute.
	 */
	public static final Attribute EXT_DATE1 = DEFINITION.getAttribute("extDate1");
	public static final Attribute EXT_DATE2 = DEFINITION.getAttribute("extDate2");
	public static final Attribute EXT_DATE3 = DEFINITION.getAttribute("extDate3");
	public static final Attribute EXT_DATE4 = DEFINITION.getAttribute("extDate4");
	public static final Attribute EXT_DATE5 = DEFINITION.getAttribute("extDate5");
	public static final Attribute EXT_ID1 = DEFINITION.getAttribute("extId1");
	public static final Attribute EXT_ID2 = DEFINITION.getAttribute("extId2");
	public static final Attribute EXT_ID3 = DEFINITION.getAttribute("extId3");
	public static final Attribute EXT_NAME1 = DEFINITION.getAttribute("extName1");
	public static final Attribute EXT_NAME2 = DEFINITION.getAttribute("extName2");
	public static final Attribute EXT_NAME3 = DEFINITION.getAttribute("extName3");
	public static final Attribute EXT_NUMBER1 = DEFINITION.getAttribute("extNumber1");
	public static final Attribute EXT_NUMBER2 = DEFINITION.getAttribute("extNumber2");
	public static final Attribute EXT_NUMBER3 = DEFINITION.getAttribute("extNumber3");
	public static final Attribute EXT_NUMBER4 = DEFINITION.getAttribute("extNumber4");
	public static final Attribute EXT_NUMBER5 = DEFINITION.getAttribute("extNumber5");
	public static final Attribute EXT_STRING1 = DEFINITION.getAttribute("extString1");
	public static final Attribute EXT_STRING2 = DEFINITION.getAttribute("extString2");
	public static final Attribute EXT_STRING3 = DEFINITION.getAttribute("extString3");
	public static final Attribute EXT_STRING4 = DEFINITION.getAttribute("extString4");
	public static final Attribute EXT_STRING5 = DEFINITION.getAttribute("extString5");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id is a plain field outside the attribute store used by every other accessor, and it
	 * stays null until setId is called.
	 */
	private Long _id;

	protected Request() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public Date getActualCompletionDate() {
		return (Date) getValue(ACTUAL_COMPLETION_DATE, false);
	}

	public void setActualCompletionDate(Date actualCompletionDate) {
		setValue(ACTUAL_COMPLETION_DATE, actualCompletionDate, false);
	}

	public ApplicationUser getAssignedUser() {
		return (ApplicationUser) getValue(ASSIGNED_USER, false);
	}

	/**
	 * This only stores the user. The status and the initial assignment date are left as they are,
	 * so a caller that assigns must set those itself.
	 */
	public void setAssignedUser(ApplicationUser assignedUser) {
		setValue(ASSIGNED_USER, assignedUser, false);
	}

	/**
	 * This is static and returns ApplicationUserAttributes from the shared ATTRIBUTES instance,
	 * not the assigned user of any request.
	 */
	public static ApplicationUserAttributes assignedUser() {
		return ATTRIBUTES.assignedUser();
	}

	public Category getCategory() {
		return (Category) getValue(CATEGORY, false);
	}

	public void setCategory(Category category) {
		setValue(CATEGORY, category, false);
	}

	public Contract getContract() {
		return (Contract) getValue(CONTRACT, false);
	}

	public void setContract(Contract contract) {
		setValue(CONTRACT, contract, false);
	}

	public static ContractAttributes contract() {
		return ATTRIBUTES.contract();
	}

	/**
	 * The unchecked cast only verifies that the value is a Set. Under erasure, a wrong element
	 * type surfaces later as ClassCastException when an element is used as a Contract.
	 */
	public Set<Contract> getContracts() {
		return (Set<Contract>) getValue(CONTRACTS, false);
	}

	/**
	 * This setter is protected, so only this package and subclasses can replace the whole set. The
	 * same holds for the request suppliers, requisitions and tasks setters.
	 */
	protected void setContracts(Set<Contract> contracts) {
		setValue(CONTRACTS, contracts, false);
	}

	/**
	 * This is the path accessor over the contracts set, from the same ATTRIBUTES instance as
	 * contract(); both return ContractAttributes.
	 */
	public static ContractAttributes contracts() {
		return ATTRIBUTES.contracts();
	}

	public String getContractDescription() {
		return (String) getValue(CONTRACT_DESCRIPTION, false);
	}

	public void setContractDescription(String contractDescription) {
		setValue(CONTRACT_DESCRIPTION, contractDescription, false);
	}

	public String getContractStatus() {
		return (String) getValue(CONTRACT_STATUS, false);
	}

	public void setContractStatus(String contractStatus) {
		setValue(CONTRACT_STATUS, contractStatus, false);
	}

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public Date getInitialAssignmentDate() {
		return (Date) getValue(INITIAL_ASSIGNMENT_DATE, false);
	}

	public void setInitialAssignmentDate(Date initialAssignmentDate) {
		setValue(INITIAL_ASSIGNMENT_DATE, initialAssignmentDate, false);
	}

	public FieldTracking getLastComment() {
		return (FieldTracking) getValue(LAST_COMMENT, false);
	}

	public void setLastComment(FieldTracking lastComment) {
		setValue(LAST_COMMENT, lastComment, false);
	}

	public static FieldTrackingAttributes lastComment() {
		return ATTRIBUTES.lastComment();
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
	}

	/**
	 * Only callers set the projected completion date. setClosed writes the actual completion date
	 * and does not touch this one.
	 */
	public Date getProjectedCompletionDate() {
		return (Date) getValue(PROJECTED_COMPLETION_DATE, false);
	}

	public void setProjectedCompletionDate(Date projectedCompletionDate) {
		setValue(PROJECTED_COMPLETION_DATE, projectedCompletionDate, false);
	}

	/**
	 * The record state is an Integer, and no values for it are defined in this class.
	 */
	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	public ApplicationUser getRelatedUser1() {
		return (ApplicationUser) getValue(RELATED_USER1, false);
	}

	public void setRelatedUser1(ApplicationUser relatedUser1) {
		setValue(RELATED_USER1, relatedUser1, false);
	}

	public ApplicationUser getRelatedUser2() {
		return (ApplicationUser) getValue(RELATED_USER2, false);
	}

	public void setRelatedUser2(ApplicationUser relatedUser2) {
		setValue(RELATED_USER2, relatedUser2, false);
	}

	public ApplicationUser getRelatedUser3() {
		return (ApplicationUser) getValue(RELATED_USER3, false);
	}

	public void setRelatedUser3(ApplicationUser relatedUser3) {
		setValue(RELATED_USER3, relatedUser3, false);
	}

	public ApplicationUser getRelatedUser4() {
		return (ApplicationUser) getValue(RELATED_USER4, false);
	}

	public void setRelatedUser4(ApplicationUser relatedUser4) {
		setValue(RELATED_USER4, relatedUser4, false);
	}

	public ApplicationUser getRelatedUser5() {
		return (ApplicationUser) getValue(RELATED_USER5, false);
	}

	public void setRelatedUser5(ApplicationUser relatedUser5) {
		setValue(RELATED_USER5, relatedUser5, false);
	}

	public Set<RequestSupplier> getRequestSuppliers() {
		return (Set<RequestSupplier>) getValue(REQUEST_SUPPLIERS, false);
	}

	protected void setRequestSuppliers(Set<RequestSupplier> requestSuppliers) {
		setValue(REQUEST_SUPPLIERS, requestSuppliers, false);
	}

	public Date getRequestedDueDate() {
		return (Date) getValue(REQUESTED_DUE_DATE, false);
	}

	public void setRequestedDueDate(Date requestedDueDate) {
		setValue(REQUESTED_DUE_DATE, requestedDueDate, false);
	}

	public Requisition getRequisition() {
		return (Requisition) getValue(REQUISITION, false);
	}

	public void setRequisition(Requisition requisition) {
		setValue(REQUISITION, requisition, false);
	}

	public Set<Requisition> getRequisitions() {
		return (Set<Requisition>) getValue(REQUISITIONS, false);
	}

	protected void setRequisitions(Set<Requisition> requisitions) {
		setValue(REQUISITIONS, requisitions, false);
	}

	public String getSourcingEventCode() {
		return (String) getValue(SOURCING_EVENT_CODE, false);
	}

	public void setSourcingEventCode(String sourcingEventCode) {
		setValue(SOURCING_EVENT_CODE, sourcingEventCode, false);
	}

	public Date getStartDate() {
		return (Date) getValue(START_DATE, false);
	}

	public void setStartDate(Date startDate) {
		setValue(START_DATE, startDate, false);
	}

	/**
	 * This reads the raw stored status, the same value that isClosed, isFullyExecuted and the
	 * status setters below work on.
	 */
	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	/**
	 * This writes any string without checking it against the STATUS_ constants or the current
	 * status. The named transition methods are thin wrappers over it.
	 */
	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public String getSupplierName() {
		return (String) getValue(SUPPLIER_NAME, false);
	}

	public void setSupplierName(String supplierName) {
		setValue(SUPPLIER_NAME, supplierName, false);
	}

	public Supplier getSupplier() {
		return (Supplier) getValue(SUPPLIER, false);
	}

	public void setSupplier(Supplier supplier) {
		setValue(SUPPLIER, supplier, false);
	}

	public Task getTask() {
		return (Task) getValue(TASK, false);
	}

	public void setTask(Task task) {
		setValue(TASK, task, false);
	}

	public Set<Task> getTasks() {
		return (Set<Task>) getValue(TASKS, false);
	}

	protected void setTasks(Set<Task> tasks) {
		setValue(TASKS, tasks, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public Currency getCurrency() {
		return (Currency) getValue(CURRENCY, false);
	}

	public void setCurrency(Currency currency) {
		setValue(CURRENCY, currency, false);
	}

	public String getContractLink() {
		return (String) getValue(CONTRACT_LINK, false);
	}

	public void setContractLink(String contractLink) {
		setValue(CONTRACT_LINK, contractLink, false);
	}

	public String getSourcingLink() {
		return (String) getValue(SOURCING_LINK, false);
	}

	public void setSourcingLink(String sourcingLink) {
		setValue(SOURCING_LINK, sourcingLink, false);
	}

	/**
	 * This returns the Boolean object, so unboxing it directly throws NullPointerException when
	 * the value is null.
	 */
	public Boolean isSubmitted() {
		return (Boolean) getValue(SUBMITTED, false);
	}

	public void setSubmitted(Boolean submitted) {
		setValue(SUBMITTED, submitted, false);
	}

	public Date getExtDate1() {
		return (Date) getValue(EXT_DATE1, false);
	}

	public void setExtDate1(Date extDate1) {
		setValue(EXT_DATE1, extDate1, false);
	}

	public Date getExtDate2() {
		return (Date) getValue(EXT_DATE2, false);
	}

	public void setExtDate2(Date extDate2) {
		setValue(EXT_DATE2, extDate2, false);
	}

	public Date getExtDate3() {
		return (Date) getValue(EXT_DATE3, false);
	}

	public void setExtDate3(Date extDate3) {
		setValue(EXT_DATE3, extDate3, false);
	}

	public Date getExtDate4() {
		return (Date) getValue(EXT_DATE4, false);
	}

	public void setExtDate4(Date extDate4) {
		setValue(EXT_DATE4, extDate4, false);
	}

	public Date getExtDate5() {
		return (Date) getValue(EXT_DATE5, false);
	}

	public void setExtDate5(Date extDate5) {
		setValue(EXT_DATE5, extDate5, false);
	}

	public String getExtId1() {
		return (String) getValue(EXT_ID1, false);
	}

	public void setExtId1(String extId1) {
		setValue(EXT_ID1, extId1, false);
	}

	public String getExtId2() {
		return (String) getValue(EXT_ID2, false);
	}

	public void setExtId2(String extId2) {
		setValue(EXT_ID2, extId2, false);
	}

	public String getExtId3() {
		return (String) getValue(EXT_ID3, false);
	}

	public void setExtId3(String extId3) {
		setValue(EXT_ID3, extId3, false);
	}

	public String getExtName1() {
		return (String) getValue(EXT_NAME1, false);
	}

	public void setExtName1(String extName1) {
		setValue(EXT_NAME1, extName1, false);
	}

	public String getExtName2() {
		return (String) getValue(EXT_NAME2, false);
	}

	public void setExtName2(String extName2) {
		setValue(EXT_NAME2, extName2, false);
	}

	public String getExtName3() {
		return (String) getValue(EXT_NAME3, false);
	}

	public void setExtName3(String extName3) {
		setValue(EXT_NAME3, extName3, false);
	}

	/**
	 * Extension numbers are Double, so an int literal does not compile as an argument. A whole
	 * number such as 5 must be passed as 5.0 or Double.valueOf(5).
	 */
	public Double getExtNumber1() {
		return (Double) getValue(EXT_NUMBER1, false);
	}

	public void setExtNumber1(Double extNumber1) {
		setValue(EXT_NUMBER1, extNumber1, false);
	}

	public Double getExtNumber2() {
		return (Double) getValue(EXT_NUMBER2, false);
	}

	public void setExtNumber2(Double extNumber2) {
		setValue(EXT_NUMBER2, extNumber2, false);
	}

	public Double getExtNumber3() {
		return (Double) getValue(EXT_NUMBER3, false);
	}

	public void setExtNumber3(Double extNumber3) {
		setValue(EXT_NUMBER3, extNumber3, false);
	}

	public Double getExtNumber4() {
		return (Double) getValue(EXT_NUMBER4, false);
	}

	public void setExtNumber4(Double extNumber4) {
		setValue(EXT_NUMBER4, extNumber4, false);
	}

	public Double getExtNumber5() {
		return (Double) getValue(EXT_NUMBER5, false);
	}

	public void setExtNumber5(Double extNumber5) {
		setValue(EXT_NUMBER5, extNumber5, false);
	}

	public String getExtString1() {
		return (String) getValue(EXT_STRING1, false);
	}

	public void setExtString1(String extString1) {
		setValue(EXT_STRING1, extString1, false);
	}

	public String getExtString2() {
		return (String) getValue(EXT_STRING2, false);
	}

	public void setExtString2(String extString2) {
		setValue(EXT_STRING2, extString2, false);
	}

	public String getExtString3() {
		return (String) getValue(EXT_STRING3, false);
	}

	public void setExtString3(String extString3) {
		setValue(EXT_STRING3, extString3, false);
	}

	public String getExtString4() {
		return (String) getValue(EXT_STRING4, false);
	}

	public void setExtString4(String extString4) {
		setValue(EXT_STRING4, extString4, false);
	}

	public String getExtString5() {
		return (String) getValue(EXT_STRING5, false);
	}

	public void setExtString5(String extString5) {
		setValue(EXT_STRING5, extString5, false);
	}

	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	public static ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
	}

	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	/**
	 * The audit dates are plain attributes set by callers, and no method in this class fills them
	 * in.
	 */
	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	/**
	 * A new query is created on every call, so conditions added by one caller do not leak into
	 * another caller's query.
	 */
	public static ObjectQuery<Request> select() {
		return new ObjectQuery<Request>(DEFINITION);
	}

	/**
	 * This returns the values of one attribute instead of whole requests, without the COUNT
	 * operator that selectCount applies.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Request findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Request> request = new ObjectQuery<Request>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		// execute returns a raw List, so the element is cast on return. With id 7 and two matching
		// rows, the RuntimeException message ends in key [7]!.
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Request.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.Request found with key [" + id + "]!");
		}
		return (Request) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// saveOrUpdate runs first, so the request is handed to the session before the commit. If
		// it throws, commit is skipped and the exception propagates.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Only the name is displayed, so two requests with the same name cannot be told apart by
		// this text.
		return getName();
	}

	public static AttributeQuery selectCount(Attribute attribute) {
		// This applies AttributeOperator.COUNT to the given attribute instead of returning the
		// attribute's values, as select(attribute) does.
		return new AttributeQuery(DEFINITION, attribute, AttributeOperator.COUNT);
	}

	public boolean isClosed() {
		// The constant is the receiver of equals, so a null status returns false instead of
		// throwing NullPointerException.
		return STATUS_CLOSED.equals(getStatus());
	}

	public boolean isFullyExecuted() {
		// No method in this class writes Fully Executed. This is true only when setStatus was
		// given that constant or the stored value already held it.
		return STATUS_FULLY_EXECUTED.equals(getStatus());
	}

	/**
	 * Submits the request.
	 */
	public void setSubmitted() {
		// Status and the submitted flag are set together here. None of the later transitions
		// resets the flag, so a request moved on to Analysis or Rejected keeps submitted at TRUE
		// unless setSubmitted(Boolean) changes it.
		setStatus(STATUS_SUBMITTED);
		setSubmitted(Boolean.TRUE);
	}

	/**
	 * Like the other transitions, this sets the status from any current status, with no check of
	 * what came before. For example, a Closed request moves straight to Analysis, and its actual
	 * completion date stays as setClosed left it.
	 */
	public void setAnalysis() {
		setStatus(STATUS_ANALYSIS);
	}

	public void setPlanning() {
		setStatus(STATUS_PLANNING);
	}

	public void setOnHold() {
		setStatus(STATUS_ON_HOLD);
	}

	public void setApproved() {
		setStatus(STATUS_APPROVED);
	}

	public void setRejected() {
		setStatus(STATUS_REJECTED);
	}

	/**
	 * Closes the request; its actual completion date is now.
	 */
	public void setClosed() {
		// The completion date is read from the clock at the moment of the call, so calling
		// setClosed again overwrites the earlier date with the new time.
		setStatus(STATUS_CLOSED);
		setActualCompletionDate(new Date());
	}
}
