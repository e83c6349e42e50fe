package com.jalvolio.bpm;

import com.jalvolio.bpm.attributes.BusinessProcessAttributes;
import com.jalvolio.bpm.attributes.BusinessProcessObjectAttributes;
import com.jalvolio.bpm.step.CanNotResumeException;
import com.jalvolio.bpm.step.ExecuteJobStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.PauseStep;
import com.jalvolio.bpm.step.StartStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.bpm.step.StepException;
import com.jalvolio.bpm.step.UserTaskStep;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.Inbox;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.inbox.attributes.InboxItemAttributes;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.attributes.JobNotificationAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class BusinessProcess extends Persistent
{
	private static final long	serialVersionUID			= -7405327575566527811L;
	public static final String EVENT_TYPE_ACTION			= "action";
	public static final String EVENT_TYPE_INSERT			= "insert";
	public static final String EVENT_TYPE_UPDATE			= "update";
	public static final String EVENT_TYPE_INSERT_OR_UPDATE	= "insupd";

	/**
	 * Indicates that the business process is an instance, or run, of a process definition.
	 */
	public static final String TYPE_PROCESS					= "process";

	/**
	 * Indicates that the business process is a process definition (non-instance) from which
	 * instances can be created (and run).
	 */
	public static final String TYPE_PROCESS_DEFINITION		= "procdef";

	/**
	 * Indicates that the business process is an instance, or run, of a workflow definition
	 */
	public static final String TYPE_WORKFLOW				= "workflow";

	/**
	 * Indicates that the business process is a workflow definition (non-instance) from which
	 * instances can be created (and run).
	 */
	public static final String TYPE_WORKFLOW_DEFINITION		= "workdef";

	/**
	 * Indicates that the business process is active and waiting for a process stimulus to
	 * continue executing, suspended.
	 */
	public static final String STATUS_ACTIVE				= "active";

	/**
	 * Indicates that the business process is inactive and cannot be executed, initiated, or
	 * resumed.
	 */
	public static final String STATUS_INACTIVE				= "inactive";

	/**
	 * Indicates that the {@link BusinessProcess businessProcess} has run to completion
	 * with no errors encountered.
	 */
	public static final String STATUS_SUCCESS				= "success";

	/**
	 * Indicates that the {@link BusinessProcess businessProcess} has encountered an error or
	 * exception during execution. Additional information is available through it's
	 * related {@link ProcessTracking process tracking}.
	 */
	public static final String STATUS_FAILED				= "failed";

	private static final String	SOURCE_VARIABLE_NAME		= "@source";
	private transient boolean	_saveAfterCompletion		= true;

	private transient boolean	_restartNeeded				= false;

	private transient boolean	_updateFlags				= true;

	private transient boolean	_sendExecuteJobsMessageForOldStyleJob	= false;
	private transient boolean	_sendExecuteJobsMessageForNewStyleJob	= false;

	private transient BusinessObjectDefinition<? extends Persistent>	_effectiveBod;	// cache

	public static final BusinessObjectDefinition<BusinessProcess>	DEFINITION;
	public static final Attribute									ID;
	public static final Attribute									NAME;
	public static final Attribute									TYPE;
	public static final Attribute									DESCRIPTION;
	public static final Attribute									EVENT;
	public static final Attribute									BUSINESS_OBJECT_CLASS_NAME;
	public static final Attribute									DATA;
	private Long													_id;
	private transient ArrayList<NextStep>							_activeNextSteps;	// cache
	public static final Attribute									RECORD_STATE;
	private static final BusinessProcessAttributes					ATTRIBUTES;
	public static final Attribute									INBOX_ITEMS;
	public static final Attribute									OBJECTS;
	public static final Attribute									STATUS;
	public static final Attribute									CREATED;
	public static final Attribute									CREATED_BY;
	public static final Attribute									BASE;
	public static final Attribute									MODIFICATION_DATE;
	public static final Attribute									AFTER_CONDITION;
	public static final Attribute									BEFORE_CONDITION;
	public static final Attribute									DATA_ACTION;
	public static final Attribute									ACTUAL_BUSINESS_OBJECT_NAME;
	public static final Attribute									APPLICATION_ACCOUNT;
	public static final Attribute									VERSION;
	public static final Attribute									LATEST;
	public static final Attribute									PARENT_PROCESS_ID;
	public static final Attribute									JOB_SUBSCRIBERS;
	public static final Attribute									NUM_ACTIVE_PAUSE_STEPS;
	public static final Attribute									NUM_ACTIVE_JOB_STEPS;
	public static final Attribute									NUM_ACTIVE_TASK_STEPS;

	/**
	 * Used to save database calls for isCloneAllowed() method.
	 */
	private Boolean													_isCloneAllowed			= null;
	public static final Attribute									CLONE_ALLOWED;
	public static final Attribute									VERSION_ID;
    public static final Attribute                                   ORIG_ID;

	static
	{
		DEFINITION = (BusinessObjectDefinition) MetadataManager.getInstance().getType(
				BusinessProcess.class.getName());

		ID						= DEFINITION.getAttribute("id");
		NAME					= DEFINITION.getAttribute("name");
		TYPE					= DEFINITION.getAttribute("type");
		DESCRIPTION				= DEFINITION.getAttribute("description");
		EVENT					= DEFINITION.getAttribute("event");
		BUSINESS_OBJECT_CLASS_NAME	= DEFINITION.getAttribute("businessObjectClassName");
		DATA					= DEFINITION.getAttribute("data");
		RECORD_STATE			= DEFINITION.getAttribute("recordState");
		ATTRIBUTES				= new BusinessProcessAttributes();
		INBOX_ITEMS				= DEFINITION.getAttribute("inboxItems");
		OBJECTS					= DEFINITION.getAttribute("objects");
		STATUS					= DEFINITION.getAttribute("status");
		CREATED					= DEFINITION.getAttribute("created");
		CREATED_BY				= DEFINITION.getAttribute("createdBy");
		BASE					= DEFINITION.getAttribute("base");
		MODIFICATION_DATE		= DEFINITION.getAttribute("modificationDate");
		AFTER_CONDITION			= DEFINITION.getAttribute("afterCondition");
		BEFORE_CONDITION		= DEFINITION.getAttribute("beforeCondition");
		DATA_ACTION				= DEFINITION.getAttribute("dataAction");
		ACTUAL_BUSINESS_OBJECT_NAME	= DEFINITION.getAttribute("actualBusinessObjectName");
		APPLICATION_ACCOUNT		= DEFINITION.getAttribute("applicationAccount");
		VERSION					= DEFINITION.getAttribute("version");
		LATEST					= DEFINITION.getAttribute("latest");
		PARENT_PROCESS_ID		= DEFINITION.getAttribute("parentProcessId");
		JOB_SUBSCRIBERS			= DEFINITION.getAttribute("jobSubscribers");

		NUM_ACTIVE_PAUSE_STEPS	= DEFINITION.getAttribute("numActivePauseSteps");
		NUM_ACTIVE_JOB_STEPS	= DEFINITION.getAttribute("numActiveJobSteps");
		NUM_ACTIVE_TASK_STEPS	= DEFINITION.getAttribute("numActiveTaskSteps");
		CLONE_ALLOWED			= DEFINITION.getAttribute("cloneAllowed");
		VERSION_ID				= DEFINITION.getAttribute("versionId");
		ORIG_ID				 	= DEFINITION.getAttribute("origId");
	}

    /*
	 * Constructor
	 */
	protected BusinessProcess() {
	}

	/**
	 * @param doc the document representing the Process|Workflow to be created.
	 */
	public BusinessProcess(XMLDocument doc) {
		this(doc.getRoot());
	}

	/**
	 * @param process the document representing the Process|Workflow to be created.
	 */
	public BusinessProcess(Element process) {

		BusinessProcessData bpd = new BusinessProcessData();
		setData(bpd);

		// xml api
		setBusinessObjectClassName(process.getAttribute(BUSINESS_OBJECT_CLASS_NAME.getName())
			.getValue());
		setCreated(new Date());
		setDescription(process.getAttribute(DESCRIPTION.getName()).getValue());
		setEvent(process.getAttribute(EVENT.getName()).getValue());
		setName(process.getAttribute(NAME.getName()).getValue());
		setRecordState(process.getAttribute(RECORD_STATE.getName()).getDouble());
		setStatus(process.getAttribute(STATUS.getName()).getValue());
		setType(process.getAttribute(TYPE.getName()).getValue());

		if (process.hasAttribute(VERSION.getName()))
		{
			setVersion(process.getAttribute(VERSION.getName()).getValue());
		}

		// xml api
		if (process.hasAttribute(DATA_ACTION.getName()))
		{
			setDataAction(process.getAttribute(DATA_ACTION.getName()).getValue());
		}

		if (process.hasChild("beforeCondition"))
		{
			try
			{
				Expression beforeCondition = ExpressionUtil
					.createExpression(getBusinessObject(), new ArrayList<>(),
						process.getChild("beforeCondition"));
				setBeforeCondition(beforeCondition.toXML());
			}
			catch (InvalidExpressionException e)
			{
				throw new RMRuntimeException(e);
			}
		}
		// xml api
		if (process.hasChild("afterCondition"))
		{
			try
			{
				Expression afterCondition = ExpressionUtil
					.createExpression(getBusinessObject(), new ArrayList<>(),
						process.getChild("afterCondition"));
				setAfterCondition(afterCondition.toXML());
			}
			catch (InvalidExpressionException e)
			{
				throw new RMRuntimeException(e);
			}
		}

		// data
		Element data = process.getChild("data");
		bpd.setNextStepId(data.getAttribute("nextStepId").getInt());

		Element variables = data.getChild("variables");
		int numVariables = variables.getChildCount();
		for (int i = 0; i < numVariables; i++)
		{
			for (int j = 0; j < numVariables; j++)
			{
				Element variable = variables.getChild(i);
				int index = variable.getAttribute("index").getInt();
				if (index == i)
				{
					bpd.getVariables().add(new Variable(variable));
					// Adding a variable changes the effective definition, so the cached one is
					// dropped.
					_effectiveBod = null;
					break;
				}
			}
		}

		Element firstStep = data.getChild("firstStep");
		bpd.setFirstStep(new StartStep(this, firstStep));

		// Two passes rebuild the step graph. The first maps every concrete step by id. The second
		// points link entries, those with an id above 0, at the steps they refer to. An id with no
		// matching step is set to null.
		Map stepsById = new HashMap();
		List<NextStep> next = getAllNextSteps();
		for (NextStep nextStep : next)
		{
			Step step = nextStep.getStep();
			if (step != null)
				stepsById.put(step.getId(), step);
		}

		next = getAllNextSteps();
		for (NextStep nextStep : next)
		{
			int stepId = nextStep.getStepId();
			if (stepId > 0)
			{
				Step step = (Step) stepsById.get(stepId);
				nextStep.setStep(step);
			}
		}
	}

	/**
	 * <b>TYPE_WORKFLOW_DEFINITION</b>
	 */
	public static BusinessProcess createNewWorkflowDefinition()
	{
		BusinessProcess bp = DEFINITION.newInstance();

		bp.setData(new BusinessProcessData());
		bp.setType(TYPE_WORKFLOW_DEFINITION);
		bp.setStatus(STATUS_INACTIVE);
		bp.setFirstStep(new StartStep(bp));
		bp.setCreated(new Date());
		bp.setCreatedBy(Application.getInstance().getApplicationUser());
		return bp;
	}

	/**
	 * <b>TYPE_PROCESS_DEFINITION</b>
	 */
	public static BusinessProcess createNewProcessDefinition()
	{
		BusinessProcess bp = DEFINITION.newInstance();

		bp.setData(new BusinessProcessData());
		bp.setType(TYPE_PROCESS_DEFINITION);
		bp.setStatus(STATUS_INACTIVE);
		bp.setFirstStep(new StartStep(bp));
		bp.setCreated(new Date());
		bp.setCreatedBy(Application.getInstance().getApplicationUser());
		return bp;
	}

	private void setFirstStep(StartStep firstStep)
	{
		getBusinessProcessData().setFirstStep(firstStep);
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public String getName()
	{
		return (String) getValue(NAME, false);
	}

	public void setName(String name)
	{
		setValue(NAME, name, false);
	}

	public String getType()
	{
		return (String) getValue(TYPE, false);
	}

	public void setType(String type)
	{
		setValue(TYPE, type, false);
	}

	public String getDescription()
	{
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description)
	{
		setValue(DESCRIPTION, description, false);
	}

	public String getEvent()
	{
		return (String) getValue(EVENT, false);
	}

	public void setEvent(String event)
	{
		setValue(EVENT, event, false);
	}

	public String getBusinessObjectClassName()
	{
		return (String) getValue(BUSINESS_OBJECT_CLASS_NAME, false);
	}

	private BusinessObjectDefinition<? extends Persistent> getBusinessObject()
	{
		return (BusinessObjectDefinition) MetadataManager.getInstance().getType(
			getBusinessObjectClassName());
	}

	public void setBusinessObjectClassName(String businessObjectClassName)
	{
		setValue(BUSINESS_OBJECT_CLASS_NAME, businessObjectClassName, false);
	}

	/**
	 * <b>BLOB</b>
	 */
	public Serializable getData()
	{
		return (Serializable) getValue(DATA, false);
	}

	/**
	 * <b>BLOB</b>
	 */
	public void setData(Serializable data)
	{
		setValue(DATA, data, false);
	}

	/**
	 * Named select query.
	 */
	public static ObjectQuery<BusinessProcess> select()
	{
		return new ObjectQuery(DEFINITION);
	}

	/**
	 * Attribute select query.
	 */
	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Entity by key select query.
	 */
	public static BusinessProcess findByKey(Long id) throws NoSuchObjectException
	{
		ObjectQuery request = new ObjectQuery(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true); // in order to see workflow definition
		List objects = request.where(expression).execute();
		if (objects.size() == 0)
		{
			throw new NoSuchObjectException(BusinessProcess.class, "[" + id + "]");
		}
		if (objects.size() > 1)
		{
			throw new RuntimeException("More than one " + BusinessProcess.class.getName()
				+ " found with key [" + id + "]!");
		}
		return (BusinessProcess) objects.get(0);
	}

	/**
	 * For a workflow, the source object is saved first, and its workflows are turned off for the
	 * rest of this commit so that saving does not start workflows on it again. The finally block
	 * turns them back on even when the commit fails. Every commit also stamps the modification
	 * date.
	 */
	public void commit() throws PersistenceException
	{
		Persistent source = null;

		try
		{
			if (isWorkflow())
			{
				source = getSource();
				if (source != null)
				{
					PersistenceService.getInstance().saveOrUpdate(source);
					source.setWorkflowsEnabled(false);
				}
			}
			setModificationDate(new Date());
			super.commit();

		}

		catch (RMException e)
		{
			throw new PersistenceException(e);
		}
		finally
		{
			if (source != null)
			{
				source.setWorkflowsEnabled(true);
			}

		}
	}

	public boolean equals(Object o)
	{
		return super.equals(o);
	}

	public int hashCode()
	{
		return super.hashCode();
	}

	public String toDisplay()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getName());

		String version = getVersion();
		if (version != null)
		{
			sb.append(" (v");
			sb.append(version);
			sb.append(")");
		}
		return sb.toString();
	}

	public String toDebugString()
	{
		if (isWorkflowDefinition())
		{
			return "Workflow Definition(" + getName() + ", " + getId() + ")";
		}
		else if (isWorkflow())
		{
			return "Workflow Instance(" + getName() + ", " + getId() + ")";
		}
		else if (isProcessDefinition())
		{
			return "Process Definition(" + getName() + ", " + getId() + ")";
		}
		else if (isProcess())
		{
			return "Process Instance(" + getName() + ", " + getId() + ")";
		}
		return super.toDebugString();
	}

	/*
	 * Bean accessors
	 */
	public void addVariable(Variable variable)
	{
		// A variable already in the list is not added again. Every change to the list drops the
		// cached effective definition.
		if (!getBusinessProcessData().getVariables().contains(variable))
		{
			getBusinessProcessData().getVariables().add(variable);
			_effectiveBod = null;
		}
	}

	public void removeVariable(Variable variable)
	{
		getBusinessProcessData().getVariables().remove(variable);
		_effectiveBod = null;
	}

	public List<Variable> getVariables()
	{
		return getBusinessProcessData().getVariables();
	}

	public void setVariables(List<Variable> variables)
	{
		getBusinessProcessData().setVariables(variables);
		_effectiveBod = null;
	}

	public NextStep getFirstStep()
	{
		return getBusinessProcessData().getFirstStep();
	}

	/**
	 * @return the next auto-generated id for a step.
	 */
	public int getNextStepId()
	{
		int nextStepId = getBusinessProcessData().getNextStepId();
		nextStepId++;
		getBusinessProcessData().setNextStepId(nextStepId);
		return nextStepId;
	}

	/**
	 * @return <code>true</code> if this {@link BusinessProcess businessProcess} contains
	 *         the specified step; <code>false</code> otherwise.
	 */
	public boolean contains(Step step)
	{
		return getBusinessProcessData().getFirstStep().isOrContains(step);
	}

	/**
	 * @param nextStep a {@link NextStep nextStep} to be deleted.
	 */
	public void delete(NextStep nextStep)
	{
		if (!nextStep.isLink())
		{

			// delete the built-in variables for these steps
			List stepsToDelete = nextStep.getNonLinkedSteps();
			getBusinessProcessData().getFirstStep().deleteNextStepsThatContain(stepsToDelete);

			ArrayList variablesToDelete = new ArrayList();
			for (Object element : stepsToDelete)
			{
				Step step = (Step) element;
				String prefix = step.getVariablePrefix();
				for (Variable variable : getVariables())
				{
					if (variable.isBuiltIn() && variable.getName().startsWith(prefix))
					{
						variablesToDelete.add(variable);
					}
				}
			}
			for (Object element : variablesToDelete)
			{
				Variable variable = (Variable) element;
				removeVariable(variable);
			}
		}
		else
		{
			getBusinessProcessData().getFirstStep().deleteNextStep(nextStep);
		}
	}

	public void setUpdateFlags(boolean updateFlags)
	{
		_updateFlags = updateFlags;
	}

	/**
	 * Deleting a workflow definition also deletes every stored process with the same name and
	 * type, and refreshes the workflow flags of each process's definition. A failure on one
	 * process is printed and skipped, so the others are still handled. After any definition is
	 * deleted, the latest flags of all definitions are recomputed, unless setUpdateFlags(false)
	 * turned this off. The annotation rolls back on any Throwable.
	 */
	@Override
	@Transactional(rollbackFor = Throwable.class)
	public void delete() throws PersistenceException
	{
		super.delete();

		if (isWorkflowDefinition())
		{

			List processes = select().where(
				TYPE.isEqualTo(getType()).and(NAME.isEqualTo(getName()))).execute();

			for (Object element : processes)
			{
				BusinessProcess process = (BusinessProcess) element;
				try
				{
					process.delete(false);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				process.getDefinition().refreshWorkflowFlags();
			}
		}

		if (isDefinition() && _updateFlags)
		{
			updateLatestDefinitionFlags();
		}

	}

	public Step getParentOf(Step step)
	{
		return getBusinessProcessData().getFirstStep().getParentOf(step);
	}

	/**
	 * @param name the unique name of the variable to be returned.
	 * @return the variable with the specified name, <code>null</code> if there is no
	 *         variable with the specified name.
	 */
	public Variable getVariable(String name)
	{

		for (Object element : getVariables())
		{
			Variable variable = (Variable) element;
			if (variable.getName().equals(name))
			{
				return variable;
			}
		}
		return null;
	}

	/**
	 * Sets the value of the specified variable or variable-spec.
	 * 
	 * @param variableSpec a variable-name or just a variable-spec (a path in the form of
	 *        varname dot attributename);
	 * @param newValue the object to set the variable or varispec to.
	 * @exception RMException if any error occurs setting the value.
	 */
	public void set(String variableSpec, Object newValue) throws RMException
	{
		// look for '.'
		String variableName = variableSpec;
		int index = variableSpec.indexOf(".");
		if (index != -1)
		{

			// we have to update an attribute value on a persistent object
			variableName = variableSpec.substring(0, index);
			String attributeSpec = variableSpec.substring(index + 1);

			// getVariable returns null for an unknown name, so an unknown variable name fails with
			// NullPointerException on the next line.
			Variable variable = getVariable(variableName);
			if (variable.get() == null)
			{
				throw new RMException(
					Message.CANT_SET_VARIABLESPEC_BECAUSE_ITS_NULL.args(variableSpec));
			}
			if (!(variable.get() instanceof Persistent))
			{
				throw new RMException(
					Message.CANT_SET_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_CLASSNAME
						.args(variableSpec, variable.get().getClass().getName()));
			}
			Persistent object = (Persistent) variable.get();
			Attribute attribute = object.getDefinition().getAttribute(attributeSpec);
			// Setting through a collection is allowed only for a two-part path whose end is a
			// single-valued attribute. The value is then written on every owner in the left
			// collection. For example, owners.status sets status on each owner.
			if (attribute.isCollection())
			{

				// only a path whose last element is not a collection can be set
				if (attribute instanceof AttributePath)
				{
					AttributePath path = (AttributePath) attribute;
					if (!path.getRight().isCollection())
					{
						Attribute left = path.getLeft();
						if (!left.isCollection())
						{
							throw new RMException(Message.EXPECTING_OBJECT_TO_BE_A_COLLECTION
								.args(left.getFullName()));
						}
						Object owners = object.getValue(left);
						if (owners != null)
						{
							if (!(owners instanceof Collection))
							{
								throw new RMException(
									Message.EXPECTING_TO_RETURN_A_COLLECTION_BUT_RETURNED_A_INSTEAD_OBJECTS
										.args(left.getFullName(), owners.getClass()));
							}
							Collection ownersCollection = (Collection) owners;
							Attribute right = path.getRight();
							for (Object element : ownersCollection)
							{
								Persistent owner = (Persistent) element;
								updateValue(owner, right, newValue);
							}
						}
					}
					else
					{
						throw new RMException(
							Message.CAN_T_SET_OBJECT_BECAUSE_THE_LAST_ELEMENT_IS_A_COLLECTION
								.args(variableSpec));
					}
				}
				else
				{
					throw new RMException(
						Message.CAN_T_SET_OBJECT_BECAUSE_THE_LAST_ELEMENT_IS_A_COLLECTION
							.args(variableSpec));
				}
			}
			else
			{
				updateValue(object, attribute, newValue);
			}
		}
		else
		{
			Variable variable = getVariable(variableName);
			variable.set(newValue);
		}
	}

	/**
	 * Does nothing for a null object or an unchanged value. A CurrencyAmount is stored as its bare
	 * amount on currency attributes. Only objects already saved are written back and tracked, and
	 * an unsaved object just keeps the value in memory.
	 */
	private void updateValue(Persistent object, Attribute attribute, Object newValue)
			throws BusinessProcessException, PersistenceException
	{
		if (object == null)
		{
			return;
		}

		Object oldValue = object.getValue(attribute);
		if (!ObjectUtil.equals(oldValue, newValue))
		{
			 
			// set the amount if the attribute is a currency
			if (attribute.isCurrency() && newValue != null && newValue instanceof CurrencyAmount)
			{
				newValue = ((CurrencyAmount) newValue).getAmount();
			}
			object.setValue(attribute, newValue);
			if (object.isSaved())
			{
				PersistenceService ps = PersistenceService.getInstance();
				ps.saveOrUpdate(object);
				addFieldTrackingForUpdate(object, attribute, oldValue, newValue);
			}
		}
	}

	/**
	 * Adds a value or a new (un-saved) object to an attribute of an object specified by a
	 * variable or a variable-spec.
	 * 
	 * @param variableSpec either a single variable, or a variable-spec (a path).
	 * @param valueToAdd the new value (or new object) to be added to the attribute
	 *        specified by the variable or variable-spec.
	 * @exception RMException if any problem is encountered.
	 */
	public void add(String variableSpec, Object valueToAdd) throws RMException
	{

		// check the incoming value
		if (valueToAdd == null)
		{
			throw new RMException(Message.CANT_ADD_NULL_TO_VARIABLESPEC.args(variableSpec));
		}

		// look for '.'
		String variableName = variableSpec;
		int index = variableSpec.indexOf(".");
		if (index != -1)
		{

			// we have to update an attribute value on a persistent object
			variableName = variableSpec.substring(0, index);
			String attributeSpec = variableSpec.substring(index + 1);
			Variable variable = getVariable(variableName);

			// resolve persistent object
			if (variable.get() == null)
			{
				throw new RMException(
					Message.CANT_ADD_TO_VARIABLESPEC_BECAUSE_ITS_NULL.args(variableSpec));
			}
			if (!(variable.get() instanceof Persistent))
			{
				throw new RMException(
					Message.CANT_ADD_TO_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_A_CLASSNAME
						.args(variableSpec, variable.get().getClass().getName()));
			}
			Persistent object = (Persistent) variable.get();
			Attribute attribute = object.getDefinition().getAttribute(attributeSpec);

			// is the attribute a collection?
			if (!attribute.isCollection())
			{
				throw new RMException(
					Message.CANT_ADD_TO_ATTRIBUTE_BECAUSE_ITS_NOT_A_COLLECTION.args(attribute));
			}

			if (!(valueToAdd instanceof Persistent))
			{
				throw new RMException(
					Message.CANT_ADD_VALUETOADD_TO_ATTRIBUTE_BECAUSE_ITS_NOT_A_BUSINESS_OBJECT
						.args(valueToAdd, attribute));
			}
			Persistent actualValueToAdd = getValueToAdd(object, attribute, valueToAdd);

			// add it
			object.addValue(attribute, actualValueToAdd);
			addFieldTrackingForUpdate(object, attribute, "[added]", valueToAdd);
		}
		else
		{
			Variable variable = getVariable(variableName);
			Object value = variable.get();
			// An empty plain variable gets a new list to add to. That list is stored back into
			// the variable.
			if (value == null)
			{
				value = new ArrayList();
				variable.set(value);
			}
			if (!(value instanceof Collection))
			{
				throw new RMException(
					Message.CANT_ADD_TO_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_COLLECTION_ITS_HOLDING_A_CLASS_NAME
						.args(variableSpec, value.getClass().getName()));
			}
			Collection collection = (Collection) value;
			collection.add(valueToAdd);
		}
	}

	/**
	 * This method determines the object that must be associated with the incoming object. Can
	 * either be passed directly in (is valueToAdd type equals the attributes type?) or if
	 * the attributes type is an associative object with a different definition the
	 * multi-level associate must be created.
	 * 
	 * @param object the object to which the valueToAdd will be added to.
	 * @param attribute the attribute on the object that will have the value added to it.
	 * @param valueToAdd the value to be added.
	 * @return Persistent the persistent object to be added to the collection/attribute.
	 */
	private Persistent getValueToAdd(Persistent object, Attribute attribute, Object valueToAdd)
	{
		if (!(valueToAdd instanceof Persistent))
		
		{
			throw new RMRuntimeException();
		}
		Persistent objectToAdd = (Persistent) valueToAdd;
		if (attribute.getType() == objectToAdd.getDefinition())
		{
			return objectToAdd;
		}
		else if (attribute.getType() instanceof BusinessObjectDefinition)
		{
			Persistent associativeObject = ((BusinessObjectDefinition) attribute.getType())
				.newInstance();
			boolean setObject = false;
			boolean setObjectToAdd = false;

			ArrayList objectAttributesList = new ArrayList();
			ArrayList objectToAddAttributesList = new ArrayList();
			for (Object element : associativeObject.getDefinition().getAttributes())
			{
				Attribute anAttribute = (Attribute) element;
				if (anAttribute.getType() == object.getDefinition())
				{
					if (!objectAttributesList.contains(anAttribute.getName()))
					{
						objectAttributesList.add(anAttribute.getName());
						associativeObject.setValue(anAttribute, object);
						setObject = true;
					}
					else
					{
						throw new RMRuntimeException("Found more than one attribute in "
							+ associativeObject.getDefinition() + " of type "
							+ object.getDefinition() + "!");
					}
				}
				else if (anAttribute.getType() == objectToAdd.getDefinition())
				{
					if (!objectToAddAttributesList.contains(anAttribute.getName()))
					{
						objectToAddAttributesList.add(anAttribute.getName());
						associativeObject.setValue(anAttribute, objectToAdd);
						setObjectToAdd = true;
					}
					else
					{
						throw new RMRuntimeException("Found more than one attribute in "
							+ associativeObject.getDefinition() + " of type "
							+ objectToAdd.getDefinition() + "!");
					}
				}
			}
			// sanity check -- assert that an attribute of each type has been found
			if (!setObject)
			{
				throw new RMRuntimeException("Didn't find an attribute in "
					+ associativeObject.getDefinition() + " of type " + object.getDefinition()
					+ "!");
			}
			if (!setObjectToAdd)
			{
				throw new RMRuntimeException("Didn't find an attribute in "
					+ associativeObject.getDefinition() + " of type "
					+ objectToAdd.getDefinition() + "!");
			}

			return associativeObject;
		}
		else
		{
			throw new RMRuntimeException();
		}
	}

	/**
	 * The purpose of this method is to determine the object to remove from the incoming
	 * object's collection associated with the incoming valueToRemove object. If the
	 * attribute's type is an associative object then we will need to comb through the
	 * values in the associative attribute that are not part of this Persistent object
	 * graph and find the associative object that corresponds to the valueToRemove object
	 * being passed in.
	 * 
	 * @return Persistent the persistent object to be removed from the
	 *         object's|attribute's collection, or <code>null</code> if none is found.
	 */
	private Persistent getValueToRemove(Persistent object, Attribute attribute,
			Object valueToRemove)
	{
		if (!(valueToRemove instanceof Persistent))
		{
			throw new RMRuntimeException();
		}
		Persistent objectToRemove = (Persistent) valueToRemove;
		if (attribute.getType() == objectToRemove.getDefinition())
		{
			return objectToRemove;
		}
		else if (attribute.getType() instanceof BusinessObjectDefinition)
		{
			Object currentValue = object.getValue(attribute);
			if (currentValue != null)
			{
				if (currentValue instanceof Collection)
				{
					Collection currentValues = (Collection) currentValue;
					Attribute associativeAttribute = getAssociativeAttribute(attribute);

					for (Object value : currentValues)
					{
						if (!(value instanceof Persistent))
						{
							throw new RMRuntimeException();
						}
						Persistent associativeObject = (Persistent) value;

						if (ObjectUtil.equals(associativeObject.getValue(associativeAttribute),
							valueToRemove))
						{
							return associativeObject;
						}
					}
					return null;
				}
				else
				{
					throw new RMRuntimeException(attribute
						+ " is not a colection, returns a " + currentValue.getClass().getName()
						+ ", instead!");
				}
			}
			else
			{
				return null;
			}
		}
		throw new RMRuntimeException();
	}

	/**
	 * This method expects to be passed an attribute that is an associative attribute whose
	 * definition does declare two attributes that are both objects. This method's purpose
	 * is to assume that the attribute you asked for is an attribute that associates two
	 * objects and return back the other attribute in that associative object's definition
	 * that is not the one you asked for.
	 * 
	 * @param associativeAttribute an associative attribute whose type is assumed to be a
	 *        definition that has two attributes that both point to objects.
	 * @return Attribute the sibling attribute that is in the associative object
	 *         definition.
	 */
	private static Attribute getAssociativeAttribute(Attribute associativeAttribute)
	{
		Type type = associativeAttribute.getType();
		BusinessObjectDefinition<?> declaringTypeOfAssociativeAttribute = associativeAttribute
			.getDeclaredBy();
		// For a path, the declaring type is taken from its last element, because that is the owner
		// the associative object links to.
		if (associativeAttribute instanceof AttributePath)
		{
			declaringTypeOfAssociativeAttribute = ((AttributePath) associativeAttribute).getRight()
				.getDeclaredBy();
		}
		if (type instanceof BusinessObjectDefinition<?>)
		{
			BusinessObjectDefinition associativeDefinition = (BusinessObjectDefinition) type;
			// Only associative types with exactly two attributes are handled. The sibling returned
			// is the attribute whose type is not the declaring type. Anything else throws.
			if (associativeDefinition.getAttributes().size() == 2)
			{
				Attribute attribute0 = (Attribute) associativeDefinition.getAttributes().get(0);
				Attribute attribute1 = (Attribute) associativeDefinition.getAttributes().get(1);
				if (attribute0.getType() == declaringTypeOfAssociativeAttribute)
				{
					return attribute1;
				}
				else if (attribute1.getType() == declaringTypeOfAssociativeAttribute)
				{
					return attribute0;
				}
			}
		}
		throw new RMRuntimeException();
	}

	/**
	 * Removes a value or saved object to an attribute of an object specified by a variable
	 * or a variable-spec.
	 * 
	 * @param variableSpec either a single variable, or a variable-spec (a path).
	 * @param valueToRemove the value (or existing object) to be removed from the attribute
	 *        specified by the variable or variable-spec.
	 * @exception RMException if any problem is encountered.
	 */
	public void remove(String variableSpec, Object valueToRemove) throws RMException
	{

		// check the incoming value
		if (valueToRemove == null)
		{
			throw new RMException(Message.CANT_REMOVE_NULL_FROM_VARIABLESPEC.args(variableSpec));
		}

		// look for '.'
		String variableName = variableSpec;
		int index = variableSpec.indexOf(".");
		if (index != -1)
		{

			// we have to update an attribute value on a persistent object
			variableName = variableSpec.substring(0, index);
			String attributeSpec = variableSpec.substring(index + 1);
			Variable variable = getVariable(variableName);

			// resolve persistent object
			if (variable.get() == null)
			{
				throw new RMException(
					Message.CANT_REMOVE_FROM_VARIABLESPEC_BECAUSE_ITS_NULL.args(variableSpec));
			}
			if (!(variable.get() instanceof Persistent))
			{
				throw new RMException(
					Message.CANT_REMOVE_FROM_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_A_CLASSNAME
						.args(variableSpec, variable.get().getClass().getName()));
			}
			Persistent object = (Persistent) variable.get();
			Attribute attribute = object.getDefinition().getAttribute(attributeSpec);

			// is the attribute a collection?
			if (!attribute.isCollection())
			{
				throw new RMException(
					Message.CANT_REMOVE_FROM_ATTRIBUTE_BECAUSE_ITS_NOT_A_COLLECTION
						.args(attribute));
			}

			if (!(valueToRemove instanceof Persistent))
			{
				throw new RMException(
					Message.CANT_REMOVE_VALUETOREMOVE_FROM_ATTRIBUTE_BECAUSE_ITS_NOT_A_BO
						.args(valueToRemove, attribute));
			}
			Persistent actualValueToRemove = getValueToRemove(object, attribute, valueToRemove);
			if (actualValueToRemove != null)
			{
				// A separate associative object is deleted from storage before it is unlinked. A
				// directly held value is only unlinked.
				if (actualValueToRemove != valueToRemove)
				{
					actualValueToRemove.delete();
				}
				object.removeValue(attribute, actualValueToRemove);
				addFieldTrackingForUpdate(object, attribute, "[removed]", valueToRemove);
			}
		}
		else
		{
			Variable variable = getVariable(variableName);
			Object value = variable.get();
			if (value != null)
			{
				if (!(value instanceof Collection))
				{
					throw new RMException(
						Message.CANT_ADD_TO_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_COLLECTION_ITS_HOLDING_A_CLASS_NAME
							.args(variableSpec, value.getClass().getName()));
				}
				Collection collection = (Collection) value;
				collection.remove(valueToRemove);
			}
		}
	}

	/**
	 * Removes all values from the collection attribute specified by the specified variable
	 * or variable-spec.
	 * 
	 * @param variableSpec either a single variable, or a variable-spec (a path).
	 * @exception RMException if any problem is encountered.
	 */
	public void removeAll(String variableSpec) throws RMException
	{

		// look for '.'
		String variableName = variableSpec;
		int index = variableSpec.indexOf(".");
		if (index != -1)
		{

			// we have to update an attribute value on a persistent object
			variableName = variableSpec.substring(0, index);
			String attributeSpec = variableSpec.substring(index + 1);
			Variable variable = getVariable(variableName);

			// resolve persistent object
			if (variable.get() == null)
			{
				throw new RMException(
					Message.CANT_REMOVE_FROM_VARIABLESPEC_BECAUSE_ITS_NULL.args(variableSpec));
			}
			if (!(variable.get() instanceof Persistent))
			{
				throw new RMException(
					Message.CANT_REMOVE_FROM_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_A_CLASSNAME
						.args(variableSpec, variable.get().getClass().getName()));
			}
			Persistent object = (Persistent) variable.get();
			Attribute attribute = object.getDefinition().getAttribute(attributeSpec);

			// is the attribute a collection?
			if (!attribute.isCollection())
			{
				throw new RMException(
					Message.CANT_REMOVE_FROM_ATTRIBUTE_BECAUSE_ITS_NOT_A_COLLECTION
						.args(attribute));
			}

			// Entries held in a Set collection are deleted from storage before the collection is
			// cleared. Other collection types are only cleared.
			Object values = object.getValue(attribute);
			if (values instanceof Set)
			{
				PersistenceService persistenceService = PersistenceService.getInstance();
				Set setValues = (Set)values;
				Iterator iter = setValues.iterator();
				while (iter.hasNext())
				{
					Object nextObject = iter.next();
					if (nextObject instanceof Persistent)
					{
						persistenceService.delete((Persistent)nextObject);
					}
				}
			}
			object.removeAllValues(attribute);
			
			if(ApplicationProperties.shouldCommitAfterEveryStep())
			{
				PersistenceService.getInstance().flush();
			}
			
			addFieldTrackingForUpdate(object, attribute, "[cleared]", null);
		}
		else
		{
			Variable variable = getVariable(variableName);
			Object value = variable.get();
			if (value != null)
			{
				if (!(value instanceof Collection))
				{
					throw new RMException(
						Message.CANT_ADD_TO_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_COLLECTION_ITS_HOLDING_A_CLASS_NAME
							.args(variableSpec, value.getClass().getName()));
				}
				Collection collection = (Collection) value;
				collection.clear();
			}
		}
	}

	/**
	 * Returns the object of a variable or a variable-spec.
	 * 
	 * @param variableSpec either a single variable, or a variable-spec (a path).
	 * @return the object associated with the variable-spec.
	 * @exception RMException if any problem is encountered.
	 */
	public Object get(String variableSpec) throws RMException
	{
		return get(variableSpec, false);
	}

	/**
	 * Returns the object of a variable or a variable-spec.
	 * 
	 * @param variableSpec either a single variable, or a variable-spec (a path).
	 * @param lastUserPath if <code>true</code> then ignore any path that is before
	 *        the last user attribute, i.e. if the variable-spec is @source.contract.event
	 *        then the @source.contract attribute will not be returned, but instead an
	 *        attribute path that is based on the last user attribute contract.event will
	 *        be returned.
	 * @return the object associated with the variable-spec.
	 * @exception RMException if any problem is encountered.
	 */
	public Object get(String variableSpec, boolean lastUserPath) throws RMException
	{

		// look for '.'
		String variableName = variableSpec;
		int index = variableSpec.indexOf(".");
		if (index != -1)
		{

			// we are looking at an attribute value on a persistent object
			variableName = variableSpec.substring(0, index);
			String attributeSpec = variableSpec.substring(index + 1);
			Variable variable = getVariable(variableName);

			// resolve persistent object
			Persistent object = null;
			// A name that is not a variable falls back to the runtime parameters, for example
			// built-in values. An unknown name throws RMRuntimeException.
			if (variable == null)
			{
				RuntimeParameter parameter = getRuntimeParameter(variableName);
				Type type = getType(variableSpec);
				object = (Persistent)parameter.resolve(type);
			}
			else
			{
				if (variable.get() == null)
				{
					return null;
				}
				if (!(variable.get() instanceof Persistent))
				{
					throw new RMException(
						Message.CANT_GET_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_A_CLASSNAME
							.args(variableSpec, variable.get().getClass().getName()));
				}
				object = (Persistent) variable.get();
			}
			
			try
			{
				Attribute attribute = object.getDefinition().getAttribute(attributeSpec);
				if (lastUserPath && attribute instanceof AttributePath)
				{
					attribute = getLastUserPath((AttributePath) attribute);
				}
				Object ret;
				if(attribute.isCurrency())
				{
					ret = object.getCurrencyAmount(attribute);
				}
				else
				{
					ret = object.getValue(attribute);
				}
				
				// Multi-select values are returned as display text, not as the raw collection.
				if (attribute.isMultiSelect() && ret instanceof Collection)
				{
					ret = Expression.getCollectionDisplay(attribute, (Collection) ret);
				}
				return ret;
			}
			catch (RMRuntimeException e)
			{
				return null;
			}
		}
		else
		{
			Variable variable = getVariable(variableName);

			if (variable == null)
			{
				RuntimeParameter parameter = getRuntimeParameter(variableName);
				Type type = getType(variableSpec);
				return parameter.resolve(type);
			}
			else
			{
				return variable.get();
			}
		}
	}

	/*
	 * Tries to find the attribute for a bo variable. Only will work if the variableSpec
	 * contains a '.'
	 */
	public Attribute getAttributeForBOVariable(String variableSpec, boolean lastUserPath)
	{
		Attribute attribute = null;

		// look for '.'
		String variableName = variableSpec;
		int index = variableSpec.indexOf(".");
		try
		{

			if (index != -1)
			{
				variableName = variableSpec.substring(0, index);
				// we are looking at an attribute value on a persistent object
				String attributeSpec = variableSpec.substring(index + 1);
				// resolve persistent object
				RuntimeParameter parameter = getRuntimeParameter(variableName);
				Type type = getType(variableSpec);
				Object value = parameter.resolve(type);
				if (value != null && value instanceof Persistent)
				{
					Persistent object = (Persistent) value;
					attribute = object.getDefinition().getAttribute(attributeSpec);
					if (lastUserPath && attribute instanceof AttributePath)
					{
						attribute = getLastUserPath((AttributePath) attribute);
					}
				}
			}
		}
		catch (RMException e)
		{
			return null;
		}
		return attribute;
	}

	/**
	 * @param attributePath an attribute path.
	 * @return an attribute path ending with the last user attribute.
	 */
	private AttributePath getLastUserPath(AttributePath attributePath)
	{
		List attributes = attributePath.getAttributes();
		for (int i = attributes.size(); i-- > 0;)
		{
			Attribute attr = (Attribute) attributes.get(i);
			if (ObjectUtil.equals(attr.getType(), ApplicationUser.DEFINITION))
			{
				AttributePath ret = new AttributePath();
				for (int j = 0; j <= i; j++)
				{
					ret = new AttributePath(ret, (Attribute) attributes.get(j));
				}
				return ret;
			}
		}
		return attributePath;
	}

	/*
	 * Business process methods
	 */
	public boolean isWorkflow()
	{
		// getType must be non-null. Only isWorkflowDefinition gives a clear message for a null
		// type, and the other checks throw NullPointerException.
		return getType().equalsIgnoreCase(TYPE_WORKFLOW);
	}

	public boolean isWorkflowDefinition()
	{
		String type = getType();
		if (type == null)
		{
			throw new RMRuntimeException("Type is null!");
		}
		return type.equalsIgnoreCase(TYPE_WORKFLOW_DEFINITION);
	}

	public boolean isProcess()
	{
		return getType().equalsIgnoreCase(TYPE_PROCESS);
	}

	public boolean isProcessDefinition()
	{
		return getType().equalsIgnoreCase(TYPE_PROCESS_DEFINITION);
	}

	public boolean isDefinition()
	{
		if (!isWorkflowDefinition() && !isProcessDefinition())
		{
			return false;
		}
		return true;
	}

	public boolean isInstance()
	{
		return !isDefinition();
	}

	/**
	 * Every access to the step data goes through here. When the stored first step is not linked to
	 * a business process, it is linked to this one again before use. After deserialization that
	 * link can be null.
	 */
	private BusinessProcessData getBusinessProcessData()
	{
		BusinessProcessData data = (BusinessProcessData) getData();

		// re-attach the steps to this business process if they lost the reference
		if( data != null && data.getFirstStep() != null)
		{
			if(data.getFirstStep().getStep().getBusinessProcess() == null)
			{
				data.getFirstStep().init(this);	
			}
		}
		return data;
	}

	public Double getRecordState()
	{
		return (Double) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(RECORD_STATE, recordState, false);
	}

	/**
	 * @return a list of the builtin variable names that are referenced in this business
	 *         process.
	 */
	public List<String> getReferencedVariableNames()
	{
		return getFirstStep().getReferencedVariableNames();
	}

	public BusinessObjectDefinition<? extends Persistent> getEffectiveDefinition()
	{
		if (_effectiveBod == null)
		{
			_effectiveBod = new EffectiveBusinessObjectDefinition(this);
		}
		return _effectiveBod;
	}

	/*
	 * Inbox items
	 */
	public int getInboxItemCount()
	{
		return getInboxItems().size();
	}

	/**
	 * The back-reference is set even when the item is already present.
	 */
	public void addInboxItem(InboxItem inboxItem)
	{
		inboxItem.setBusinessProcess(this);
		if (!getInboxItems().contains(inboxItem))
		{
			getInboxItems().add(inboxItem);
		}
	}

	public void removeInboxItem(InboxItem inboxItem)
	{
		getInboxItems().remove(inboxItem);
	}

	public void removeAllInboxItems()
	{
		getInboxItems().clear();
	}

	/**
	 * @see com.jalvolio.or.Persistent#getValue(com.jalvolio.metadata.Attribute,boolean)
	 */
	public Set<InboxItem> getInboxItems()
	{
		return (Set<InboxItem>) getValue(INBOX_ITEMS, false);
	}

	/**
	 * @see com.jalvolio.or.Persistent#setValue(com.jalvolio.metadata.Attribute,boolean,Object)
	 */
	protected void setInboxItems(Set<InboxItem> inboxItems)
	{
		setValue(INBOX_ITEMS, inboxItems, false);
	}

	public static InboxItemAttributes inboxItems()
	{
		return ATTRIBUTES.inboxItems();
	}

	/*
	 * Objects
	 */
	public int getObjectCount()
	{
		return getObjects().size();
	}

	public void addObject(BusinessProcessObject object)
	{
		object.setBusinessProcess(this);
		if (!getObjects().contains(object))
		{
			getObjects().add(object);
		}
	}

	/**
	 * Attaching a job sets a flag asking for an execute-jobs message for old-style or new-style
	 * jobs. These flags stay set until clearExecuteJobsFlags is called. An object already
	 * attached, matched by class name and primary key, is not added again, but the job flag is
	 * still set.
	 */
	public void attachObject(Persistent persistent)
	{
		if (persistent instanceof Job)
		{			
			if (((Job)persistent).isNewStyleJob())
			{
				_sendExecuteJobsMessageForNewStyleJob = true;
			}
			else
			{
				_sendExecuteJobsMessageForOldStyleJob = true;
			}
		}

		String className = persistent.getDefinition().getClassName();
		// getPrimaryKey is called on the object directly, so an object without a primary key fails
		// here.
		String id = persistent.getPrimaryKey().toString();
		for (Object element : getObjects())
		{
			BusinessProcessObject bpo = (BusinessProcessObject) element;
			if (bpo.getObjectClassName().equals(className) && bpo.getObjectId().equals(id))
			{
				return;
			}
		}

		BusinessProcessObject bpo = BusinessProcessObject.DEFINITION
			.newInstance();
		bpo.setBusinessProcess(this);
		bpo.setObjectClassName(className);
		bpo.setObjectId(id);
		addObject(bpo);
	}

	boolean needsToSendExecuteJobsMessageForOldStyleJobs()
	{
		return _sendExecuteJobsMessageForOldStyleJob;
	}

	boolean needsToSendExecuteJobsMessageForNewStyleJobs()
	{
		return _sendExecuteJobsMessageForNewStyleJob;
	}

	void clearExecuteJobsFlags()
	{
		_sendExecuteJobsMessageForOldStyleJob = false;
		_sendExecuteJobsMessageForNewStyleJob = false;		
	}

	public void removeObject(BusinessProcessObject object)
	{
		getObjects().remove(object);
	}

	public void removeAllObjects()
	{
		getObjects().clear();
	}

	/**
	 * @see com.jalvolio.or.Persistent#getValue(com.jalvolio.metadata.Attribute,boolean)
	 */
	@SuppressWarnings("unchecked")
	public Set<BusinessProcessObject> getObjects()
	{
		return (Set<BusinessProcessObject>) getValue(OBJECTS, false);
	}

	/**
	 * @see com.jalvolio.or.Persistent#setValue(com.jalvolio.metadata.Attribute,boolean,Object)
	 */
	protected void setObjects(Set<BusinessProcessObject> objects)
	{
		setValue(OBJECTS, objects, false);
	}

	public static BusinessProcessObjectAttributes objects()
	{
		return ATTRIBUTES.objects();
	}

	/*
	 * Execution methods
	 */

	public String getStatus()
	{
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status)
	{
		setValue(STATUS, status, false);
	}

	public boolean isActive()
	{
		if (getStatus() != null && getStatus().equals(STATUS_ACTIVE))
		{
			return true;
		}
		return false;
	}

	public boolean isTerminated()
	{
		if (isCompletedSuccessfully() || isFailed())
		{
			return true;
		}
		return false;
	}

	public boolean isCompletedSuccessfully()
	{
		if (getStatus() != null && getStatus().equals(STATUS_SUCCESS))
		{
			return true;
		}
		return false;
	}

	public boolean isFailed()
	{
		if (getStatus() != null && getStatus().equals(STATUS_FAILED))
		{
			return true;
		}
		return false;
	}

	public void setActive()
	{
		setStatus(STATUS_ACTIVE);
	}

	public void setFailed()
	{
		setInactive(STATUS_FAILED);
	}

	public void setCompletedSuccessfully()
	{
		setInactive(STATUS_SUCCESS);
	}

	public void setRestartNeeded(boolean restartNeeded)
	{
		_restartNeeded = restartNeeded;
	}

	private boolean isRestartNeeded()
	{
		return _restartNeeded;
	}

	/**
	 * Sets the status to be 'inactive'.
	 */
	public void setInactive()
	{
		if (isDefinition())
		{
			setInactive(STATUS_INACTIVE);
		}
		else
		{
			throw new RMRuntimeException(
				"setInactive should only be called on Business Process definitions");
		}
	}

	/**
	 * Works on a copy of the active list, because nextStep.setInactive can remove entries from the
	 * live list while the loop runs. Open task inbox items are marked complete. Only items whose
	 * type is "task" are touched, and already complete ones are left as they are.
	 */
	private void setInactive(String actualStatus)
	{

		ArrayList activeNextSteps = new ArrayList(getActiveNextSteps());
		for (NextStep nextStep : (ArrayList<NextStep>)activeNextSteps)
		{
			nextStep.setInactive();
		}
		setStatus(actualStatus);
		for (InboxItem inboxItem : getInboxItems())
		{
			if (inboxItem.getType() != null
				&& inboxItem.getType().equalsIgnoreCase("task"))
			{
				if (!inboxItem.isComplete())
				{
					inboxItem.setComplete();
				}
			}
		}
	}

	/**
	 * Runs a process instance with no source object. assertValidForExecute rejects a workflow run
	 * this way, because a workflow always needs a source.
	 */
	public synchronized void execute() throws BusinessProcessException
	{
		execute(null);
	}

	/**
	 * Starts an instance from its first step. The instance must be active, must not be a
	 * definition, and must have no active next steps. A workflow needs a non-null source and a
	 * process must not get one. If the first step throws anything, the instance is marked failed
	 * and committed, and the error is rethrown as a BusinessProcessException. After a normal run,
	 * only job, pause and user-task steps may stay active. Any other active step fails the run,
	 * but only after the commit, so the failed status is stored before the exception reaches the
	 * caller.
	 */
	public synchronized void execute(Persistent source) throws BusinessProcessException
	{
		if(source == null)
		{
			debug("Executing " + toDebugString());
		}
		else
		{		
			debug("Executing " + toDebugString() + " on " + source.toDebugString());
		}

		// Validation comes before setSource, so a rejected call never writes the source variable
		// or attaches the source object.
		assertValidForExecute(source);

		if (source != null)
		{
			setSource(source);
		}

		try {
			getFirstStep().execute();
		} catch (Throwable t) {
			BusinessProcessEngine.s_log.error(t);
			try {
				setFailed();
				commit();
			} catch (Throwable t2) {
				error(t2);
			}
			if(t instanceof BusinessProcessException)
			{
				throw (BusinessProcessException)t;
			}
			else
			{
				throw new BusinessProcessException(t);
			}
		}

		boolean invalidStepFoundAfterExecuting = false;
		Step invalidStep = null;
		List activeNextSteps = getActiveNextSteps();
		debug("terminated? " + isTerminated());
		debug("save after completion? " + _saveAfterCompletion);
		debug("active next steps: " + activeNextSteps);
		// The step counters are refreshed when the run left waiting steps, or when the instance
		// will be kept at all. A terminated instance that is about to be deleted skips this work.
		if ((!isTerminated() && !activeNextSteps.isEmpty()) || _saveAfterCompletion)
		{
			int numActiveJobSteps = 0;
			int numActivePauseSteps = 0;
			int numActiveTaskSteps = 0;
			for (Object element : activeNextSteps)
			{
				NextStep nextStep = (NextStep) element;
				if (nextStep.getStep() instanceof ExecuteJobStep)
				{
					numActiveJobSteps++;
				}
				else if (nextStep.getStep() instanceof PauseStep)
				{
					numActivePauseSteps++;
				}
				else if (nextStep.getStep() instanceof UserTaskStep)
				{
					numActiveTaskSteps++;
				}
				else
				{
					invalidStepFoundAfterExecuting = true;
					invalidStep = nextStep.getStep();
					debug("found an invalid step after executing " + toDebugString() + ": "
						+ invalidStep.toDebugString());
					// The first step that is not a job, pause or task step stops the count. The
					// counters set just below therefore cover only the steps seen before it.
					break;
				}
			}
			setNumActiveJobSteps(numActiveJobSteps);
			setNumActivePauseSteps(numActivePauseSteps);
			setNumActiveTaskSteps(numActiveTaskSteps);
		}

		if (invalidStepFoundAfterExecuting)
		{
			debug("setting " + toDebugString()
				+ " to failed due to invalid step after execution");
			setFailed();
		}
		else if (activeNextSteps.isEmpty())
		{
			debug("setting " + toDebugString()
				+ " to success since there are no more steps to execute");
			setCompletedSuccessfully();
		}

		try
		{
			commit();
		}
		catch (PersistenceException e)
		{
			throw new BusinessProcessException(e);
		}
		// The inbox is refreshed only after the commit, so it reads the stored task state.
		Inbox.update();
		if (invalidStepFoundAfterExecuting)
		{
			throw new BusinessProcessException(
				Message.ONLY_USER_TASK_JOB_OR_PAUSE_STEPS_SHOULD_OBJECTS.args(invalidStep));
		}
		
		// A terminated instance that was told not to keep its result deletes itself here, in its
		// own committed unit. A delete failure is only logged, because the run itself has already
		// finished.
		if (isTerminated())
		{
			if (!_saveAfterCompletion)
			{
				debug("deleting " + toDebugString()
					+ " because we've been instructed to not save after completion");
				try
				{
					delete();
					PersistenceService.getInstance().commit();
				}
				catch (PersistenceException e)
				{
					error(e);
				}
			}
			// A restartable workflow starts a fresh copy of its parent definition on the same
			// source. This recursion ends only when restart is no longer requested.
			if (isWorkflow() && isRestartNeeded())
			{
				// this is the recursive part of the processing
				debug(toDebugString() + " is a workflow and restart is needed");
				// getParentProcessId returns a Long and is unboxed into the long parameter, so a
				// null parent id throws NullPointerException here.
				BusinessProcess restartCopy = getWorkflowForExecution(getParentProcessId());
				restartCopy.execute(source);
			}
		}
		else
		{
			// A workflow still waiting on steps marks the source's definition as having an active
			// workflow.
			if (source != null)
			{
				source.getDefinition().setActiveWorkflowExists();
			}
		}
	}

	/**
	 * The checks run in order and each throws at once. Status is checked before the
	 * process-versus-workflow source rule, so an inactive instance always gives the inactive
	 * message.
	 */
	private void assertValidForExecute(Persistent source)
	{
		if (isDefinition())
		{
			throw new RMRuntimeException("Can not execute process/workflow definitions!");
		}
		else if (!isActive())
		{
			throw new RMRuntimeException("Can't execute an inactive process/workflow!");
		}
		else if (isProcess() && source != null)
		{
			throw new RMRuntimeException("Executing a process like a workflow!");
		}
		else if (isWorkflow() && source == null)
		{
			throw new RMRuntimeException("Executing a workflow like a process!");
		}
		else if (!getActiveNextSteps().isEmpty())
		{
			throw new RMRuntimeException("Active next steps present!");
		}
	}

	/**
	 * Resumes every active step (id -1) and updates the inbox. No step is treated as explicitly
	 * acknowledged.
	 */
	public synchronized void resume() throws BusinessProcessException
	{
		resumeInternal(-1, true);
	}

	/**
	 * @param stepId the unique step id of the step to resume. If it is not a valid step id
	 *        then an exception is thrown.
	 * @throws BusinessProcessException
	 */
	public void resume(int stepId, boolean shouldUpdateInbox) throws BusinessProcessException
	{
		Persistent sourceObject = null;
		try
		{
			try
			{
				sourceObject = getSource();
			}
			catch (RMException rme)
			{
				BusinessProcessEngine.s_log.error(rme);
				try
				{
					setFailed();
					commit();
				}
				catch (Throwable t2)
				{
					error(t2);
				}
				if (rme instanceof BusinessProcessException)
				{
					throw (BusinessProcessException) rme;
				}
				else
				{
					throw new BusinessProcessException(rme);
				}
			}

			// getSource can return null when the source variable is empty, and a null sourceObject
			// fails on this line.
			sourceObject.setWorkflowsEnabled(false);
			resumeWithNewTransaction(stepId, shouldUpdateInbox);
		}
		finally
		{
			if (sourceObject != null)
			{
				sourceObject.setWorkflowsEnabled(true);
			}
		}
	}
	
	/**
	 * The requested propagation asks for a separate transaction around the resume, so the resume
	 * commits or rolls back apart from the caller's work. Spring applies the annotation only
	 * through its proxies, and this is a private method called directly.
	 */
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	private void resumeWithNewTransaction(int stepId, boolean shouldUpdateInbox) throws BusinessProcessException
	{
		resumeInternal(stepId, shouldUpdateInbox);
	}

	/**
	 * <p>
	 * Resume a business process, may be one or more active steps within a business
	 * process.
	 * </p>
	 * <p>
	 * If stepId is not -1, the user is saying they are done with that step and are
	 * accepting it as complete. <strong>Note</strong> Only pass a step id if you are
	 * absolutely sure that this is what the user meant for that step.
	 * </p>
	 * <p>
	 * If stepId is -1, the steps should be considered as still needing work done to them.
	 * Any other steps should be allowed to continue executing.
	 * </p>
	 */
	private synchronized void resumeInternal(int stepId, boolean shouldUpdateInbox)
			throws BusinessProcessException
	{
		try
		{
			resumeActive(stepId, shouldUpdateInbox);
		}
		catch (Throwable t)
		{
			BusinessProcessEngine.s_log.error(t);
			try
			{
				setFailed();
				commit();
			}
			catch (Throwable t2)
			{
				error(t2);
			}
			if(t instanceof BusinessProcessException)
			{
				throw (BusinessProcessException)t;
			}
			else
			{
				throw new BusinessProcessException(t);
			}
		}
	}

	/**
	 * Private worker method for the functional/exception handling wrapper methods above.
	 */
	private void resumeActive(int stepId, boolean shouldUpdateInbox) throws BusinessProcessException
	{
		debug("Resuming " + toDebugString() + ", step " + stepId);

		boolean userHasExplicitlyAcknowledgedCompletion = false;
		// Any id other than -1 means the user accepted that step as done. This flag is passed to
		// the task and job steps only, never to pause steps.
		if (stepId != -1)
		{
			userHasExplicitlyAcknowledgedCompletion = true;
		}

		assertValidForResume();

		PersistenceService ps = PersistenceService.getInstance();

		boolean resumeError = false;
		Message errorMsg = null;

		// Resuming a step changes the live active list, so the loop walks over a copy.
		List activeNextSteps = new ArrayList(getActiveNextSteps());
		debug("active next steps: " + activeNextSteps);
		if (!activeNextSteps.isEmpty())
		{

			boolean resumedAtLeastOneStep = false;
			List pauseNextSteps = new ArrayList();
			for (Object element : activeNextSteps)
			{

				NextStep nextStep = (NextStep) element;

				// defer handling of PauseStep until the rest have been executed
				if (nextStep.getStep() instanceof PauseStep)
				{
					pauseNextSteps.add(nextStep);
				}
				else if (stepId == -1 || nextStep.getId() == stepId)
				{
					if (nextStep.getStep() instanceof UserTaskStep
						|| nextStep.getStep() instanceof ExecuteJobStep)
					{
						try
						{
							resumedAtLeastOneStep = true;
							nextStep.resume(userHasExplicitlyAcknowledgedCompletion);
						}
						catch (CanNotResumeException e)
						{
							debug(e + "");
						}
						catch (StepException e)
						{
							error(e);
							throw new BusinessProcessException(e);
						}
					}
					else
					{
						resumeError = true;
						errorMsg = Message.ONLY_USER_TASK_EXECUTE_JOB_OR_PAUSE_STEPS_SHOULD_OBJECTS
							.args(nextStep.getStep());
						break;
					}
				}
			}
			
			if(!pauseNextSteps.isEmpty())
			{
				debug("evaluating whether or not any of the pause steps can now continue");
				for (Object element : pauseNextSteps)
				{
					NextStep nextStep = (NextStep) element;
					
					try
					{
						// The flag is set before the resume call, so a pause step that throws
						// CanNotResumeException still counts as resumed.
						resumedAtLeastOneStep = true;
						nextStep.resume(false);
					}
					catch (CanNotResumeException e)
					{							
						debug(e + "");
					}
					catch (StepException e)
					{
						error(e);
						throw new BusinessProcessException(e);
					}
				}
			}
			// An error is raised only when the id matched no task or job step and there were no
			// pause steps to re-evaluate.
			if (!resumeError && !resumedAtLeastOneStep && pauseNextSteps.isEmpty())
			{
				resumeError = true;
				errorMsg = Message.NO_PROCESS_STEPS_FOUND_TO_RESUME;
			}
		}
		else
		{
			warn("No active steps found to resume within " + this + "!");
		}

		if (resumeError)
		{
			debug("setting " + toDebugString() + " to failed due to resume error: " + errorMsg);
			setFailed();
		}
		else if (getActiveNextSteps().isEmpty())
		{
			debug("setting " + toDebugString()
				+ " to success since there are no more steps to execute");
			setCompletedSuccessfully();
		}

		// The counters are rebuilt from the live active list after the resume. For example, one
		// job step and two pause steps still active store 1, 2 and 0.
		int numActiveJobSteps = 0;
		int numActivePauseSteps = 0;
		int numActiveTaskSteps = 0;
		for (NextStep nextStep : getActiveNextSteps())
		{
			if (nextStep.getStep() instanceof ExecuteJobStep)
			{
				numActiveJobSteps++;
			}
			else if (nextStep.getStep() instanceof PauseStep)
			{
				numActivePauseSteps++;
			}
			else if (nextStep.getStep() instanceof UserTaskStep)
			{
				numActiveTaskSteps++;
			}
		}
		setNumActiveJobSteps(numActiveJobSteps);
		setNumActivePauseSteps(numActivePauseSteps);
		setNumActiveTaskSteps(numActiveTaskSteps);

		try
		{
			commit();
		}
		catch (PersistenceException e)
		{
			throw new BusinessProcessException(e);			
		}
		if (shouldUpdateInbox)
		{
			Inbox.update();	
		}

		// The error is thrown only after the failed status and the counters have been committed,
		// so the stored state matches the error.
		if (resumeError)
		{
			throw new BusinessProcessException(errorMsg);
		}

		debug("terminated? " + isTerminated());
		debug("save after completion? " + _saveAfterCompletion);
		if (isTerminated() && !_saveAfterCompletion)
		{
			debug("deleting " + toDebugString()
				+ " because we've been instructed to not save after completion");
			try
			{
				delete();
				ps.commit();
			}
			catch (PersistenceException e)
			{
				error(e);
			}
		}

		if (isWorkflow() && isRestartNeeded())
		{
			// this is the recursive part of the processing
			debug(toDebugString() + " is a workflow and restart is needed");
			try
			{
				BusinessProcess restartCopy = getWorkflowForExecution(getParentProcessId());
				// The restart reuses the source held in this instance's own @source variable.
				Persistent source = (Persistent) getSourceVariable().get();
				restartCopy.execute(source);
			}
			catch (RMException e)
			{
				throw new BusinessProcessException(e);
			}
		}
	}

	private void assertValidForResume() throws BusinessProcessException
	{
		if (isDefinition())
		{
			throw new BusinessProcessException(Message.CAN_T_RESUME_A_PROCESS_WORKFLOW_DEFINITION);
		}
		if (!isActive())
		{
			throw new BusinessProcessException(Message.PROCESS_WORKFLOW_IS_NOT_ACTIVE);
		}
		Object source = null;
		if (isWorkflow())
		{
			try
			{
				source = getSourceVariable().get();
			}
			catch (RMException e)
			{
				throw new BusinessProcessException(e);
			}
			if (source == null)
			{
				throw new BusinessProcessException(Message.SOURCE_IS_NOT_PRESENT);
			}
		}
	}

	/**
	 * @param nextStep the {@link NextStep nextStep} that is being made an active step.
	 */
	public void setActive(NextStep nextStep)
	{
		if (getActiveNextSteps().contains(nextStep))
		{
			warn("Already set this next step as active! (" + nextStep + ")");
		}
		else
		{
			getActiveNextSteps().add(nextStep);
		}
	}

	/**
	 * @param nextStep the {@link NextStep nextStep} that is being made an inactive.
	 */
	public void setInactive(NextStep nextStep)
	{
		getActiveNextSteps().remove(nextStep);
	}

	public Variable getSourceVariable()
	{
		return getVariable(SOURCE_VARIABLE_NAME);
	}

	public Persistent getSource() throws RMException
	{
		return (Persistent) getSourceVariable().get();
	}

	private void setSource(Persistent source) throws BusinessProcessException
	{
		if (source == null)
		{
			throw new BusinessProcessException(Message.SOURCE_IS_NULL);
		}
		Variable variable = getSourceVariable();
		try
		{
			if (variable.get() == null)
			{
				variable.set(source);
				attachObject(source);
				commit();
			}
			else
			{
				throw new BusinessProcessException(
					Message.SOURCE_VARIABLE_ALREADY_CONTAINS_A_SOURCE_VARIABLE.args(variable
						.get()));
			}
		}
		catch (RMException e)
		{
			throw new BusinessProcessException(e);
		}
	}

	public Date getCreated()
	{
		return (Date) getValue(CREATED, false);
	}

	public void setCreated(Date created)
	{
		setValue(CREATED, created, false);
	}

	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy, false);
	}

	/*
	 * Runtime (user) accessible _parameters_
	 */

	/**
	 * @return the sub-step of this business process with the specified id.
	 */
	public Step getStep(int stepId)
	{
		for (Object element : getFirstStep().getNonLinkedSteps())
		{
			Step step = (Step) element;
			if (step.getId() == stepId)
			{
				return step;
			}
		}
		return null;
	}

	public static ApplicationUserAttributes createdBy()
	{
		return ATTRIBUTES.createdBy();
	}

	/**
	 * @return the variable display label for the given variable spec, or a label made of
	 *         the variable spec itself if it does not select a variable.
	 */
	public Message getLabel(String variableSpec)
	{

		// look for '.'
		String variableName = variableSpec;
		int index = variableSpec.indexOf(".");
		try
		{
			if (index == -1)
			{
				return getRuntimeParameter(variableName).getLabel();
			}

			// we are looking at an attribute value on a persistent object
			variableName = variableSpec.substring(0, index);
			String attributeSpec = variableSpec.substring(index + 1);

			// resolve persistent object
			RuntimeParameter parameter = getRuntimeParameter(variableName);
			Type type = getType(variableSpec);
			Object value = parameter.resolve(type);
			if (value != null && value instanceof Persistent)
			{
				Persistent object = (Persistent) value;
				Attribute attribute = object.getDefinition().getAttribute(attributeSpec);
				return attribute.getFormLabel();
			}
		}
		catch (RMException e)
		{
		}
		return new Message(variableSpec);
	}

	private void addFieldTrackingForUpdate(Persistent object, Attribute attribute,
			Object oldValue, Object newValue) throws BusinessProcessException
	{
		FieldTracking tracking = FieldTracking.createTrackingForUpdate(object, attribute,
			oldValue, newValue);
		tracking.setUser(WorkflowUser.getInstance().getUser());
		try
		{
			PersistenceService.getInstance().saveOrUpdate(tracking);
		}
		catch (PersistenceException e)
		{
			throw new BusinessProcessException(e);
		}
	}

	public Persistent getEffectiveObject()
	{
		return new EffectivePersistentObject(getEffectiveDefinition(), this);
	}

	/**
	 * @return the cached list of active next steps, built on first use.
	 */
	private synchronized List<NextStep> getActiveNextSteps()
	{
		if (_activeNextSteps == null)
		{
			_activeNextSteps = new ArrayList<NextStep>();
			for (NextStep nextStep : getAllNextSteps())
			{
				if (nextStep.isActive())
				{
					_activeNextSteps.add(nextStep);
				}
			}
		}
		return _activeNextSteps;
	}

	/**
	 * Loading new values can replace the whole step graph, so the cached active steps could point
	 * at stale step objects.
	 */
	@Override
	protected void setValues(Map<String, Object> values)
	{
		// the loaded values may contain different steps
		_activeNextSteps = null;
		super.setValues(values);
	}

	public List<NextStep> getAllNextSteps()
	{
		NextStep first = getFirstStep();
		if (first != null)
		{
			return first.getAllNextSteps();
		}
		return new ArrayList<NextStep>();
	}

	/**
	 * The variable index written here is the list position. The constructor reads it back to
	 * restore the order. Conditions and the data action are written only for workflows and
	 * workflow definitions.
	 */
	public XMLDocument toXML()
	{
		XMLDocument doc = new XMLDocument();
		Element process = doc.getRoot();
		process.setName("process");
		process.setAttribute(BUSINESS_OBJECT_CLASS_NAME.getName(), getBusinessObjectClassName());
		process.setAttribute(DESCRIPTION.getName(), getDescription());
		process.setAttribute(EVENT.getName(), getEvent());
		process.setAttribute(NAME.getName(), getName());
		process.setAttribute(RECORD_STATE.getName(), "" + getRecordState());
		process.setAttribute(STATUS.getName(), getStatus());
		process.setAttribute(TYPE.getName(), getType());
		process.setAttribute(VERSION.getName(), getVersion());

		// data action and conditions only apply to workflows
		if (isWorkflow() || isWorkflowDefinition())
		{
			process.setAttribute(DATA_ACTION.getName(), getDataAction());
		}
		if (isWorkflow() || isWorkflowDefinition())
		{
			if (getBeforeCondition() != null)
			{
				XMLDocument temp = null;
				try
				{
					temp = new XMLDocument(getBeforeCondition());
				}
				catch (InvalidXMLException e)
				{
					throw new RMRuntimeException(e);
				}
				Element beforeCondition = temp.getRoot();
				beforeCondition.setName("beforeCondition");
				process.addChild(beforeCondition);
			}
			if (getAfterCondition() != null)
			{
				XMLDocument temp = null;
				try
				{
					temp = new XMLDocument(getAfterCondition());
				}
				catch (InvalidXMLException e)
				{
					throw new RMRuntimeException(e);
				}
				Element afterCondition = temp.getRoot();
				afterCondition.setName("afterCondition");
				process.addChild(afterCondition);
			}
		}

		// data
		Element data = process.addChild("data");
		data.setAttribute("nextStepId", "" + getBusinessProcessData().getNextStepId());
		Element variables = data.addChild("variables");
		int numVariables = getBusinessProcessData().getVariables().size();
		for (int i = 0; i < numVariables; i++)
		{
			Variable variable = getBusinessProcessData().getVariables().get(i);
			Element variableElement = variable.createElement();
			variableElement.setAttribute("index", "" + i);
			variables.addChild(variableElement);
		}
		Element firstStep = getBusinessProcessData().getFirstStep().createElement();
		firstStep.setName("firstStep");
		data.addChild(firstStep);

		try
		{
			return new XMLDocument(process.toXML(0));
		}
		catch (InvalidXMLException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Indicates that this should be cloned and extended using the org business process
	 * admin pages.
	 */
	public Boolean isBase()
	{
		// The base check applies only to definitions. Instances always return false.
		if (isProcessDefinition())
		{
			return BusinessProcessEngine.getInstance().isBaseProcess(getName());
		}
		else if (isWorkflowDefinition())
		{
			return BusinessProcessEngine.getInstance().isBaseWorkflow(getName());
		}
		else
		{
			return false;
		}
	}


	public void setBase(Boolean base)
	{
		setValue(BASE, base, false);
	}

	public void initSourceVariable()
	{
		Type sourceType = MetadataManager.getInstance().getType(getBusinessObjectClassName());
		Variable source = getSourceVariable();
		Message label = Message.SOURCE_OBJECTS.args(getBusinessObject().getName());
		if (source == null)
		{
			source = new Variable(SOURCE_VARIABLE_NAME, label, sourceType);
			source.setBuiltIn(true);
			addVariable(source);
		}
		source.setLabel(label);
		source.setType(sourceType);
		source.setDescription(Message.THIS_VARIABLE_HOLDS_ONTO_A_REFERENCE_TO_THE_ORIGINATING_OBJECTS.args(sourceType.getName()));
	}

	/**
	 * @return a list of all possible output parameter candidates of this business process:
	 *         the built-in runtime parameters of the runtime framework and the business
	 *         process instance variables, sorted naturally.
	 */
	public List<RuntimeParameter> getRuntimeParameters()
	{
		ArrayList runtimeParameters = new ArrayList();

		runtimeParameters.addAll(RuntimeParameter.getRuntimeParameters());
		runtimeParameters.addAll(getVariables());

		// ordering alphabetically...
		Collections.sort(runtimeParameters);

		return runtimeParameters;
	}	

	/**
	 * First looks for an exact name. For a dotted name whose first part is known, it builds a
	 * temporary variable typed from the effective definition's attribute. Otherwise it throws and
	 * lists the known parameters.
	 */
	public RuntimeParameter getRuntimeParameter(String name)
	{
		// LET'S LOOK A PARTICULAR RUNTIMEPARAMETER
		for (Object element : getRuntimeParameters())
		{
			RuntimeParameter parameter = (RuntimeParameter) element;
			if (parameter.getName().equals(name))
			{
				return parameter;
			}
		}
		
		// TRY TO FIND ASSUMED VARIABLE TO AN ASSOCIATIVE ATTRIBUTE SPEC
		// e.g.: supplierContracts.something is asked, while only attrbute
		// supplierContractMappings (associative object) is present
		if (name.indexOf(".") != -1)
		{
			int index = name.indexOf(".");
			String variableName = name.substring(0, index);
			
			for (Object element : getRuntimeParameters())
			{
				RuntimeParameter parameter = (RuntimeParameter) element;
				if (parameter.getName().equals(variableName))
				{
					Attribute attr = getEffectiveDefinition().getAttribute(name);
					Type type = attr.getType();
					return new Variable(this, new Message(name), type);
				}
			}			
		}
		throw new RMRuntimeException("Runtime parameter '" + name
			+ "' not defined by business process! (" + getRuntimeParameters() + ")");
	}

	/**
	 * Subclasses can override this method, and perform operations within the execution of a
	 * new transaction.
	 */
	protected void onInsert()
	{
	}

	/**
	 * Subclasses can override this method, and perform operations within the execution of a
	 * new transaction.
	 */
	protected void onUpdate()
	{
	}

	public Date getModificationDate()
	{
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	/**
	 * For process instances, each change is logged at debug level as an Exception, so the call
	 * stack of whoever changed the date gets recorded.
	 */
	public void setModificationDate(Date modificationDate)
	{
		Date currentModificationDate = getModificationDate();
		setValue(MODIFICATION_DATE, modificationDate, false);

		if (getType() != null && getType().equalsIgnoreCase(BusinessProcess.TYPE_PROCESS))
		{
			String message = "BusinessProcess.setModificationDate called, key = " + getId()
				+ ", currentModificationDate = " + currentModificationDate + " (";
			if (currentModificationDate != null)
			{
				message += currentModificationDate.getTime();
			}
			message += "), newModificationDate = " + modificationDate + " (";
			if (modificationDate != null)
			{
				message += modificationDate.getTime() + ")";
			}
			BusinessProcessEngine.s_log.debug(new Exception(message));
		}
	}

	public String getTypeName()
	{
		if (isWorkflow())
		{
			return "workflow";
		}
		if (isWorkflowDefinition())
		{
			return "workflow definition";
		}
		if (isProcess())
		{
			return "process";
		}
		if (isProcessDefinition())
		{
			return "process definition";
		}
		return "?";
	}

	public void setSaveAfterCompletion(boolean saveAfterCompletion)
	{
		_saveAfterCompletion = saveAfterCompletion;
	}

	public String getAfterCondition()
	{
		return (String) getValue(AFTER_CONDITION, false);
	}

	public Expression getAfterExpression()
	{
		if (!isWorkflow() && !isWorkflowDefinition())
		{
			throw new RMRuntimeException("After conditions are only applicable for workflows!");
		}
		try
		{
			return Expression.fromXML(getBusinessObject(), getAfterCondition());
		}
		catch (InvalidExpressionException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	public void setAfterCondition(String afterCondition)
	{
		setValue(AFTER_CONDITION, afterCondition, false);
	}

	public String getBeforeCondition()
	{
		return (String) getValue(BEFORE_CONDITION, false);
	}

	public Expression getBeforeExpression()
	{
		if (!isWorkflow() && !isWorkflowDefinition())
		{
			throw new RMRuntimeException("Before expression is only applicable for workflows!");
		}
		try
		{
			return Expression.fromXML(getBusinessObject(), getBeforeCondition());
		}
		catch (InvalidExpressionException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	public void setBeforeCondition(String beforeCondition)
	{
		setValue(BEFORE_CONDITION, beforeCondition, false);
	}

	public String getDataAction()
	{
		return (String) getValue(DATA_ACTION, false);
	}

	public void setDataAction(String dataAction)
	{
		setValue(DATA_ACTION, dataAction, false);
	}

	/**
	 * Returns the text after the last '.', for example "Contract" from "a.b.Contract".
	 */
	public String getActualBusinessObjectName()
	{
		String className = getBusinessObjectClassName();
		if (className != null)
		{
			int index = className.lastIndexOf(".");
			if (index != -1)
			{
				return className.substring(index + 1);
			}
		}
		return className;
	}

	public void setActualBusinessObjectName(String actualBusinessObjectName)
	{
		setValue(ACTUAL_BUSINESS_OBJECT_NAME, actualBusinessObjectName, false);
	}

	public ApplicationAccount getApplicationAccount()
	{
		return (ApplicationAccount) getValue(APPLICATION_ACCOUNT, false);
	}

	public void setApplicationAccount(ApplicationAccount applicationAccount)
	{
		setValue(APPLICATION_ACCOUNT, applicationAccount, false);
	}

	public static ApplicationAccountAttributes applicationAccount()
	{
		return ATTRIBUTES.applicationAccount();
	}

	/**
	 * A null stored version is reported as "1.0", so version parsing never receives null. The
	 * stored value stays null until someone sets it.
	 */
	public String getVersion()
	{
		String version = (String) getValue(VERSION, false);

		// if it is a null version (older processes) then return assumed version (1.0)
		if(version == null)
		{
			version = "1.0";
		}
		return version;
	}

	public void setVersion(String version)
	{
		setValue(VERSION, version, false);
	}

	/**
	 * Don't forget to call commit() after an incrementVersion call.
	 * 
	 * @param incrementMajor if <code>true</code>, then the major version is
	 *        incremented, i.e.: if the existing version is 5.2, then after calling this
	 *        method it will be 6.0 (since the major version is 6 now). If the parameter
	 *        <code>incrementMajor</code> is false, then 5.3 is returned.
	 * 
	 * NOTE: not very scalable
	 */
	public void incrementVersion(boolean incrementMajor)
	{
		int major = getMajor();
		int minor = getMinor();
		List processes = select().where(
				TYPE.isEqualTo(getType()).and(
					NAME.isEqualTo(getName()).and(ID.isNotEqualTo(getId())))).execute();
		int maxMajor = major;
		int maxMinor = minor;
		for (Object element : processes)
		{
			BusinessProcess process = (BusinessProcess) element;
			int processMajor = process.getMajor();
			if (incrementMajor)
			{
				if (processMajor > maxMajor)
				{
					maxMajor = processMajor;
				}
				continue;
			}
			if (processMajor == major)
			{
				int processMinor = process.getMinor();
				if (processMinor > maxMinor)
				{
					maxMinor = processMinor;
				}
			}
		}

		StringBuffer newVersion = new StringBuffer();
		if (incrementMajor)
		{
			newVersion.append(maxMajor + 1);
			newVersion.append(".0");
		}
		else
		{
			newVersion.append(major);
			newVersion.append(".");
			newVersion.append(maxMinor + 1);
		}
		setVersion(newVersion.toString());
	}

	/**
	 * @return the major version of this {@link BusinessProcess businessProcess}.
	 */
	public int getMajor()
	{
		String version = getVersion();
		int index = version.indexOf(".");
		return Integer.parseInt(version.substring(0, index));
	}

	/**
	 * @return the minor version number of this {@link BusinessProcess businessProcess} for
	 *         its current major version.
	 */
	public int getMinor()
	{
		String version = getVersion();
		int index = version.indexOf(".");
		return Integer.parseInt(version.substring(index + 1));
	}

	/**
	 * @return <code>true</code> if this is the latest definition with this name and
	 *         type.
	 */
	public Boolean isLatest()
	{
		return (Boolean) getValue(LATEST, false);
	}

	public void setLatest(Boolean latest)
	{
		setValue(LATEST, latest, false);
	}

	/**
	 * This method uses bulk lookups and can be used to refresh the latest values on ALL
	 * definitions.
	 */
	public static void updateLatestDefinitionFlags()
	{
		try
		{
			updateLatestDefinitionFlags(BusinessProcess.TYPE_PROCESS_DEFINITION);
			updateLatestDefinitionFlags(BusinessProcess.TYPE_WORKFLOW_DEFINITION);
		}
		catch (PersistenceException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * For each distinct definition name of this type, exactly one row gets latest=true: the one
	 * with the highest major version, and on a tie the highest minor. For example, versions 1.9,
	 * 2.0 and 2.1 mark 2.1. Every row of the name is saved, and all of it is committed once at the
	 * end.
	 */
	private static void updateLatestDefinitionFlags(String type) throws PersistenceException
	{
		AttributeQuery query = select(NAME).where(TYPE.isEqualTo(type));
		query.setDistinct(true);
		PersistenceService ps = PersistenceService.getInstance();
		for (Object name : query.execute())
		{
			List processes = select().where(
				TYPE.isEqualTo(type).and(NAME.isEqualTo(name))).execute();
			BusinessProcess latest = null;
			int maxMajor = -1;
			int maxMinor = -1;
			for (Object element : processes)
			{
				BusinessProcess process = (BusinessProcess) element;
				int major = process.getMajor();
				int minor = process.getMinor();
				if (latest == null || major > maxMajor || major == maxMajor && minor > maxMinor)
				{
					maxMajor = major;
					maxMinor = minor;
					latest = process;
				}
			}
			for (Object element : processes)
			{
				BusinessProcess process = (BusinessProcess) element;
				process.setLatest(process == latest);
				ps.saveOrUpdate(process);
			}
		}
		ps.commit();
	}

	public Long getParentProcessId()
	{
		return (Long)getValue(PARENT_PROCESS_ID, false);
	}

	public void setParentProcessId(Long parentProcessId)
	{
		setValue(PARENT_PROCESS_ID, parentProcessId, false);
	}

	public int getJobSubscriberCount()
	{
		return getJobSubscribers().size();
	}

	public void addJobSubscriber(JobNotification jobSubscriber)
	{
		if (!getJobSubscribers().contains(jobSubscriber))
		{
			getJobSubscribers().add(jobSubscriber);
		}
	}

	public void removeJobSubscriber(JobNotification jobSubscriber)
	{
		getJobSubscribers().remove(jobSubscriber);
	}

	public void removeAllJobSubscribers()
	{
		getJobSubscribers().clear();
	}

	/**
	 * @see com.jalvolio.or.Persistent#getValue(com.jalvolio.metadata.Attribute,boolean)
	 */
	public Set<JobNotification> getJobSubscribers()
	{
		// NEED TO GET ALL JOB SUBSCRIBERS FROM ALL ASSOCIATED BPJOBS
		Set<JobNotification> jobSubscribers = (Set<JobNotification>) getValue(JOB_SUBSCRIBERS, false);
		for (BusinessProcessObject businessProcessObject : getObjects())
		{
			if (businessProcessObject.getObjectClassName().equals(
				Job.DEFINITION.getClassName()))
			{
				try
				{
					Job job = Job.findByKey(Long.parseLong(businessProcessObject.getObjectId()));
					if (job.getClassName().equals("com.jalvolio.job.BusinessProcessJob"))
					{
						jobSubscribers.addAll((Collection)job.getSubscribers());
					}
				}
				catch (NoSuchObjectException e)
				{
					throw new RMRuntimeException(e);
				}
				catch (NumberFormatException e)
				{
					throw new RMRuntimeException(e);
				}
			}
		}
		setJobSubscribers(jobSubscribers);
		return jobSubscribers;
	}

	/**
	 * @see com.jalvolio.or.Persistent#setValue(com.jalvolio.metadata.Attribute,boolean,Object)
	 */
	protected void setJobSubscribers(Set<JobNotification> jobSubscribers)
	{
		setValue(JOB_SUBSCRIBERS, jobSubscribers, false);
	}

	public static JobNotificationAttributes jobSubscribers()
	{
		return ATTRIBUTES.jobSubscribers();
	}

	/**
	 * Returns the type for a given variable
	 */
	public Type getType(String variableSpec)
	{
		try
		{
			BusinessObjectDefinition bod = getEffectiveDefinition();
			Attribute attribute = bod.getAttribute(variableSpec);
			return attribute.getType();
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	/**
	 * @see #debug(int, String)
	 */
	public void debug(String msg)
	{
		debug(-1, msg);
	}

	/**
	 * <p>
	 * Logs a business process debug message using the business rules logger.
	 * </p>
	 * <p>
	 * If debug logging is enabled, debug business process {@link ProcessTracking tracking}
	 * will be generated.
	 * </p>
	 */
	public void debug(int stepNum, String msg)
	{
		msg = getDebugIdentifier() + " " + msg;
		if (BusinessProcessEngine.s_log.isDebugEnabled())
		{
			BusinessProcessEngine.s_log.debug(msg);
		}
		addTracking(0, stepNum, msg, null); // debug level
	}

	/**
	 * <p>
	 * Logs a business process warning message using the business rules logger.
	 * </p>
	 * <p>
	 * If debug logging is enabled, warning business process {@link ProcessTracking tracking}
	 * will be generated.
	 * </p>
	 */
	public void warn(String msg)
	{
		msg = getDebugIdentifier() + " " + msg;
		BusinessProcessEngine.s_log.warn(msg);
		addTracking(2, -1, msg, null); // warning level
	}

	/**
	 * <p>
	 * Logs a fatal business process error using the business rules logger.
	 * </p>
	 * <p>
	 * If debug logging is enabled, error business process {@link ProcessTracking tracking}
	 * will be generated.
	 * </p>
	 */
	public void error(Throwable t)
	{
		error(-1, t);
	}

	/**
	 * <p>
	 * Logs a fatal business process error using the business rules logger.
	 * </p>
	 * <p>
	 * If debug logging is enabled, error business process {@link ProcessTracking tracking}
	 * will be generated.
	 * </p>
	 */
	public void error(int setpNum, Throwable t)
	{
		String reason = t.toString();
		error(setpNum, reason, t);
	}

	/**
	 * <p>
	 * Logs a fatal business process error using the business rules logger.
	 * </p>
	 * <p>
	 * If debug logging is enabled, error business process {@link ProcessTracking tracking}
	 * will be generated.
	 * </p>
	 */
	public void error(int stepNum, String reason, Throwable t)
	{
		reason = getDebugIdentifier() + " " + reason;
		BusinessProcessEngine.s_log.error(reason, t);
		addTracking(3, stepNum, reason, t); // fatal level
	}

	/**
	 * Adds a process debug tracking for this process.
	 */
	public void addTracking(int level, int stepNum, String msg, Throwable t)
	{
		if (!BusinessProcessEngine.s_log.isDebugEnabled())
		{
			return;
		}

		// NOW LOG IT TO THE PROCESS TRACKING TABLE
		ProcessTracking tracking = ProcessTracking.DEFINITION.newInstance();
		tracking.setBusinessProcess(this);
		tracking.setLevel(level);
		tracking.setStepNumber(stepNum);
		tracking.setDescription(msg);
		if (t != null)
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw, true);
			t.printStackTrace(pw);
			pw.flush();
			sw.flush();
			tracking.setErrorDetails(sw.toString());
		}
		try
		{
			PersistenceService.getInstance().saveOrUpdate(tracking);
		}
		catch (PersistenceException e)
		{
			BusinessProcessException bpe = new BusinessProcessException(e);
		}
	}

	/**
	 * Looks like "[id]", or "[id, source]" for workflows. A failure to read the source is shown in
	 * the text and not thrown.
	 */
	private String getDebugIdentifier()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(getId());
		if (isWorkflow())
		{
			try
			{
				Persistent source = getSource();
				if (source != null)
				{
					sb.append(", ");
					sb.append(source.toDebugString());
				}
			}
			catch (RMException e)
			{
				sb.append(", " + e);
			}
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Returns a new copy of a process or workflow that has been definined. Automatically
	 * sets the [parent] processId of the new workflow and associates the current user as
	 * the creator of the new workflow.
	 */
	private static BusinessProcess getWorkflowForExecution(long workflowDefnId)
	{
		BusinessProcess workflow = null;
		try
		{
			workflow = BusinessProcess.findByKey(workflowDefnId);
		}
		catch (NoSuchObjectException e)
		{
			throw new RMRuntimeException(e);
		}
		List workflows = new ArrayList();
		workflows.add(workflow);
		prepareWorkflowsForExecution(workflows);
		return workflow;
	}

	/**
	 * Simply clones definitions, but sets up necessary parentProcess info and prepares
	 * definition to be executed.
	 * 
	 * @param businessProcesses a list of 0 or more businessProcess definitions.
	 */
	private static void prepareWorkflowsForExecution(List<BusinessProcess> businessProcesses)
	{
		for (int i = 0, numDefinitions = businessProcesses.size(); i < numDefinitions; i++)
		{
			BusinessProcess workflow = businessProcesses.get(i);
			if (!workflow.isWorkflowDefinition())
			{
				throw new RMRuntimeException();
			}

			PersistenceService.getInstance().evict(workflow);

			long id = workflow.getId();
			workflow.setId(null);
			workflow.setNotSaved();
			workflow.setType(BusinessProcess.TYPE_WORKFLOW);
			workflow.setParentProcessId(id);
			Application app = Application.getInstance();
			if (app != null)
			{
				workflow.setCreatedBy(app.getApplicationUser());
				ApplicationAccount appAcct = app.getApplicationAccount();
				workflow.setApplicationAccount(appAcct);
			}
			else
			{
				workflow.setCreatedBy(WorkflowUser.getInstance().getUser());
			}
			workflow.setCreated(new Date());
			// A new instance starts with no attached objects and no inbox items, so that none of
			// the definition's links carry over.
			workflow.setValue(OBJECTS, null, false);
			workflow.setValue(INBOX_ITEMS, null, false);
		}
	}

	/**
	 * Produces a new, unsaved, active workflow instance, whatever the type of this process. The
	 * step data is deep-copied through serialization, and the parent id holds this object's id.
	 * Objects and inbox items are cleared so the copy shares no links with the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		BusinessProcess clone = (BusinessProcess) internalClone();

		// VERY IMPORTANT TO NULL OUT THE ACTIVE NEXT STEPS
		// THIS IS A CACHE OBJECT THAT GETS ON THE DEFINITION AFTER
		// ELIGIBLE STEPS ARE EXECUTED...WHICH SHOULD NOT BE
		// IN A CLONE COPY OF THE DEFINITION
		clone._activeNextSteps = null;

		Application app = Application.getInstance();
		if (app != null && app.getApplicationUser() != null)
		{
			clone.setCreatedBy(app.getApplicationUser());
		}
		else
		{
			clone.setCreatedBy(WorkflowUser.getInstance().getUser());
		}

		if (app != null)
		{
			clone.setApplicationAccount(app.getApplicationAccount());
		}
		clone.setCreated(new Date());

		// A clone that only copies the reference would share the step graph, so running the clone
		// would change this object's steps as well.
		clone.setData((Serializable) ((BusinessProcessData) getData()).clone());
		// reset runs on the clone's own copy of the steps. It clears their active and failed
		// flags.
		clone.reset();
		clone.setId(null);
		clone.setNotSaved();

		// USE PARENT PROCESS ID TO HOLD THE ORIGINAL IDENTITY THAT THIS WORKFLOW CAME FROM
		clone.setParentProcessId(getId());

		// SETTING TO ACTIVE IN CASE YOU ARE CLONING A DEFINITION
		// OR YOU ARE CLONING A WORKFLOW THAT HAS COMPLETED RUNNING.
		clone.setActive();

		// THE CLONE IS ALWAYS A WORKFLOW INSTANCE
		clone.setType(TYPE_WORKFLOW);

		// MAKE SURE TO CLEAR THE OBJECTS OF THE CLONE
		clone.setValue(OBJECTS, null, false);	
		
		// MAKE SURE TO CLEAR THE INBOXITEMS OF THE CLONE
		clone.setValue(INBOX_ITEMS, null, false);	
		
		return clone;
	}

	/**
	 * Resets the definition. Does not delete the object, but sets the flags to reflect a
	 * new definition.
	 */
	public void reset()
	{
		getActiveNextSteps();
		for (NextStep nextStep : _activeNextSteps)
		{
			nextStep.setActive(false);
			nextStep.setFailed(false);
		}
		_activeNextSteps = null;
	}

	public Integer getNumActivePauseSteps()
	{
		return (Integer) getValue(NUM_ACTIVE_PAUSE_STEPS, false);
	}

	public void setNumActivePauseSteps(Integer numActivePauseSteps)
	{
		setValue(NUM_ACTIVE_PAUSE_STEPS, numActivePauseSteps, false);
	}

	public Integer getNumActiveJobSteps()
	{
		return (Integer) getValue(NUM_ACTIVE_JOB_STEPS, false);
	}

	public void setNumActiveJobSteps(Integer numActiveJobSteps)
	{
		setValue(NUM_ACTIVE_JOB_STEPS, numActiveJobSteps, false);
	}

	public Integer getNumActiveTaskSteps()
	{
		return (Integer) getValue(NUM_ACTIVE_TASK_STEPS, false);
	}

	public void setNumActiveTaskSteps(Integer numActiveTaskSteps)
	{
		setValue(NUM_ACTIVE_TASK_STEPS, numActiveTaskSteps, false);
	}

	/**
	 * Determines whether a 'Clone' link should be shown for this business process
	 * definition. The link is only shown if inserting business processes is allowed.
	 */
	public Boolean isCloneAllowed()
	{
		if (_isCloneAllowed == null)
		{
			InsertAction insertAction = new InsertAction(BusinessProcess.DEFINITION);
			if (!insertAction.isAllowed())
			{
				_isCloneAllowed = false;
			}
			else if (ApplicationProperties.MULTI_CUSTOMER_ENABLED
				&& !Application.getInstance().isSystemAdministrator()
				&& Application.getInstance().getApplicationAccount() == null
				&& getApplicationAccount() == null)
			{
				_isCloneAllowed = false;
			}
			else
			{
				_isCloneAllowed = true;
			}
		}
		return _isCloneAllowed;
	}

	public void setCloneAllowed(Boolean cloneAllowed)
	{
		setValue(CLONE_ALLOWED, cloneAllowed, false);
	}

	public void refresh() throws PersistenceException
	{
		super.refresh();

		// make sure permissions are re-evaluated
		_isCloneAllowed = null;
	}

	/**
	 * Unlike version, which is managed by the user, the versionId is assigned by the
	 * system.
	 */
	public Integer getVersionId()
	{
		return (Integer) getValue(VERSION_ID, false);
	}

	/**
	 * Unlike version, which is managed by the user, the versionId is assigned by the
	 * system.
	 */
	public void setVersionId(Integer versionId)
	{
		setValue(VERSION_ID, versionId, false);
	}

	public Long getOrigId() {
		return (Long) getValue(ORIG_ID, false);
	}

	/**
	 * The (original) ID of a BusinessProcess instance that this one replaced, or null if
	 * nothing was replaced.
	 */
	public void setOrigId(Long origId) {
		setValue(ORIG_ID, origId, false);
	}

	public Message getTitle()
	{
		Message title = null;
		if (isInstance())
		{
			if (isActive())
			{
				title = new Message(getName() + " (")
					.append(Message.ACTIVE)
					.append(")");
			}
			else if (isCompletedSuccessfully())
			{
				title = new Message(getName() + " (")
					.append(Message.COMPLETE)					
					.append(")");
			}
			else if (isFailed())
			{
				title = new Message(getName() + " (")
					.append(Message.FAILED)
					.append(")");
			}
		}
		return title;
	}

	/*
	 * Static class
	 */
	public final static class BusinessProcessData implements Serializable, java.lang.Cloneable
	{
		private static final long	serialVersionUID	= -2785744575360025739L;

		private int					_nextStepId			= 0;

		private StartStep			_firstStep;
		private List<Variable>				_variables			= new ArrayList();
		
		private List<BusinessProcessTracking>	_trackings	= null;

		/**
		 * Constructor: only for use by the BusinessProcess business object class.
		 */
		BusinessProcessData()
		{
		}

		/**
		 * This method is declared with package access rights for the use of
		 * {@link BusinessProcess BusinessProcess} when getting the data.
		 */
		int getNextStepId()
		{
			return _nextStepId;
		}

		StartStep getFirstStep()
		{
			return _firstStep;
		}

		List<Variable> getVariables()
		{
			return _variables;
		}

		/*
		 * Package access methods
		 */
		void setNextStepId(int nextStepId)
		{
			_nextStepId = nextStepId;
		}

		void setFirstStep(StartStep firstStep)
		{
			_firstStep = firstStep;
		}

		void setVariables(List<Variable> variables)
		{
			_variables = variables;
		}

		public List<BusinessProcessTracking> getTrackings()
		{
			return _trackings;
		}

		public void setTrackings(List<BusinessProcessTracking> trackings)
		{
			_trackings = trackings;
		}

		/**
		 * Performs a deep clone using serialization.
		 */
		public Object clone()
		{
			return ObjectUtil.deepCloneUsingSerialization(this);
		}
	}
}
