/*
 * Creates a new persistent object of a configured business object class, either as a fresh
 * instance or as a clone of the one existing object matched by a stored expression, with logically
 * deleted objects included in the search. The new object is placed in a built-in step variable
 * before the inherited update logic runs. It is then saved through an edit form for its definition
 * or, when no form can be made for a non-top-level definition, directly through the persistence
 * service. Finally, the variable is set again and the object is attached to the business process.
 * The definition and the clone expression are kept as a class name and an XML string, and their
 * transient copies are rebuilt on demand.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.tx.PersistenceServiceTransactionManager;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.DoNothingFormCloseHandler;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

/**
 * Step to create new objects.
 */
public class CreateObjectStep extends UpdateObjectStep
{
    private static final long serialVersionUID = -2172046119540942618L;
    
    private static final Logger s_log = Logger.getLogger(CreateObjectStep.class.getName());

    // Lazy loaded
    private transient BusinessObjectDefinition<? extends Persistent> _bod;
    
    /**
     * Fully qualified class name stored with the step; getBusinessObjectDefinition looks the
     * definition up from it.
     */
    private String _className;
    
    // Lazy loaded
    private transient Expression _cloneFromExpression;
    /**
     * XML form of the clone expression, kept in step with _cloneFromExpression by
     * setCloneFromExpression. It is used to rebuild the expression when the transient copy is
     * empty and to write the step element.
     */
    private String _cloneFromExpressionXML;
    
    public CreateObjectStep()
    {
        setName(Message.CREATE_OBJECT.getUnTranslatedText());
        setIconName("new");
    }

    CreateObjectStep(BusinessProcess businessProcess, Element stepXML)
    {
        super(businessProcess, stepXML);
        
        // The class name is read first because building the clone expression needs the business
        // object definition derived from it.
        _className = stepXML.getAttribute("className").getValue();
        if (stepXML.hasChild("cloneFromExpression"))
        {
            try
            {
                setCloneFromExpression(
                        ExpressionUtil.createExpression(
                                getBusinessObjectDefinition(),
                                businessProcess.getRuntimeParameters(),
                                stepXML.getChild("cloneFromExpression")));
            }
            catch (InvalidExpressionException e)
            {
                // An unparsable expression in the step XML makes loading fail with an unchecked
                // exception.
                throw new RMRuntimeException(e);
            }
        }
    }

    @Override
    protected String getDefaultDescription()
    {
        return "Create a new object";
    }

    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
    {
        // Looked up from the metadata manager once and cached; stays null while no class name is
        // set.
        if (_bod == null && _className != null)
            _bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(_className);
        return _bod;
    }

    public void setBusinessObjectDefinition(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // bod must not be null, since its class name is read here; the variable call then
        // refreshes the step variable's type and label for the new class.
        _bod = bod;
        _className = _bod.getClassName();
        getVariable();  // "prime the pump"
    }
    
    public Expression getCloneFromExpression() throws InvalidExpressionException
    {
        // Rebuilt from the stored XML on first use, against the current definition and the process
        // runtime parameters; bad XML is reported as an InvalidExpressionException.
        if (_cloneFromExpression == null && _cloneFromExpressionXML != null)
        {
            try
            {
                XMLDocument xml = new XMLDocument(_cloneFromExpressionXML);
                _cloneFromExpression = ExpressionUtil.createExpression(getBusinessObjectDefinition(),
                        getBusinessProcess().getRuntimeParameters(), xml.getRoot());
            }
            catch (InvalidExpressionException e)
            {
                throw e;
            }
            catch (InvalidXMLException e)
            {
                throw new InvalidExpressionException(e);
            }
        }
        return _cloneFromExpression;
    }

    public void setCloneFromExpression(Expression cloneFromExpression)
    {
        _cloneFromExpression = cloneFromExpression;
        // Clearing the expression also clears its XML, so later executions build a fresh object
        // instead of a clone.
        if (cloneFromExpression == null)
            _cloneFromExpressionXML = null;
        else
            _cloneFromExpressionXML = cloneFromExpression.toXML();
    }

    /**
     * Returns the variable named with the prefix plus OBJECT_SMALL_O, creating it as a built-in
     * variable when it is missing. On every call it resets the type to the definition, or to
     * string when no class is set. It also resets the label and description to a message built
     * from THE, the type name or OBJECT_SMALL_O, CREATED_IN_STEP and the step id.
     */
    private Variable getVariable()
    {
        String name = getVariablePrefix() + Message.OBJECT_SMALL_O;
        Variable variable = getBusinessProcess().getVariable(name);
        if (variable == null)
        {
            variable = new Variable(name, Message.BLANK, SimpleType.STRING);
            variable.setBuiltIn(true);
            getBusinessProcess().addVariable(variable);
        }
        
        MessageBuffer description = new MessageBuffer();
        description.append(Message.THE.append(" "));
        
        Type type;
        BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();
        if (bod != null)
        {
            description.append(bod.getName());
            type = bod;
        }
        else
        {
            description.append(Message.OBJECT_SMALL_O);
            type = SimpleType.STRING;
        }
        description.append(new Message(" ").append(Message.CREATED_IN_STEP).append(" "));
        description.append(getId() + "");
        variable.setType(type);
        variable.setLabel(description.toMessage());
        variable.setDescription(description.toMessage());
        
        return variable;
    }

    @Override
    public boolean executeStep() throws StepException
    {
        Persistent newObject = null;
        BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();
        
        Expression clonedFromExpression = null;
        try
        {
            clonedFromExpression = getCloneFromExpression();
        }
        catch (InvalidExpressionException e)
        {
            throw new StepException(e);
        }
        if (clonedFromExpression == null)
        {
            // Without a clone expression, a new blank instance of the definition is made.
            newObject = bod.newInstance();
        }
        else
        {
            ObjectQuery<? extends Persistent> query = bod.select().where(clonedFromExpression);
            // Logically deleted objects are included in the search, so a deleted object can still
            // be cloned.
            query.setShowLogicalDeletes(true);
            ObjectList<? extends Persistent> list = query.execute();
            // The expression must match exactly one object: no match fails with
            // FAILED_TO_EXECUTE_STEP_OBJECTS_1, and several matches fail with
            // FAILED_TO_EXECUTE_STEP_OBJECTS_2, which reports the count.
            if (list.isEmpty())
            {
                throw new StepException(Message.FAILED_TO_EXECUTE_STEP_OBJECTS_1.args(getId(), bod.getPlural()));
            }
            else if (list.size() > 1)
            {
                throw new StepException(Message.FAILED_TO_EXECUTE_STEP_OBJECTS_2.args(getId(), bod.getName(), list.size()));
            }
            try
            {
                newObject = (Persistent) list.get(0).clone();
            }
            catch (CloneNotSupportedException e)
            {
                throw new StepException(e);
            }
        }

        Variable variable = getVariable();
        
        // The variable holds the new object before the inherited executeStep runs, and is set
        // again without the false flag once the object has been saved.
        variable.set(newObject, false);

        super.executeStep();

        BaseForm form = null;
        try
        {
            // override the Persistent Context so that we don't get dirty checked
            newObject.setOverridableOnForm(false);

            form = FormManager.getFormManager(newObject.getDefinition()).createForm(newObject);
            form.setMode(FormMode.EDIT);
        }
        catch (Throwable t)
        {
            // A form failure is fatal for a top-level definition; otherwise it is logged and form
            // stays null, so the object is saved directly below.
            if (newObject.getDefinition().isTopLevel())
                throw new RMRuntimeException(t);
            s_log.warn(t);
        }
        
        if (form == null)
        {
            try
            {
                // Direct path: the object is saved and committed through the persistence service.
                PersistenceService.getInstance().saveOrUpdate(newObject);
                PersistenceService.getInstance().commit();
            }
            catch (PersistenceException e)
            {
                throw new StepException(e);
            }
        }
        else
        {
            // Don't want anything to happen... no closes, etc
            form.setCloseHandler(new DoNothingFormCloseHandler());
            form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
            try
            {
                // On each of the three save failures, the form's synchronization callback is
                // cancelled before the error is rethrown as a StepException.
                form.saveChanges();
            }
            catch (ValidationException e)
            {
                ((PersistenceServiceTransactionManager) PersistenceService.getInstance().getInternalPersistenceService().getTxManager()).getSynchronizationTaskCallback().cancelCallback(form);
                throw new StepException(e);
            }
            catch (PersistenceException e)
            {
                ((PersistenceServiceTransactionManager) PersistenceService.getInstance().getInternalPersistenceService().getTxManager()).getSynchronizationTaskCallback().cancelCallback(form);
                throw new StepException(e);
            }
            catch (RMException e)
            {
                ((PersistenceServiceTransactionManager) PersistenceService.getInstance().getInternalPersistenceService().getTxManager()).getSynchronizationTaskCallback().cancelCallback(form);
                throw new StepException(e);
            }
        }
        
        // Reached only after a successful save, since every save failure above throws.
        variable.set(newObject);
        getBusinessProcess().attachObject(newObject);

        return true;
    }
    
    @Override
    protected Element createStepElement()
    {
    	Element step = super.createStepElement();
        step.setAttribute("className", _className);

        // The expression XML is parsed again and its root is renamed to cloneFromExpression, the
        // child name the loading constructor looks for, so a saved step reloads with the same
        // expression.
        if (_cloneFromExpressionXML != null && _cloneFromExpressionXML.trim().length() > 0)
        {
        	XMLDocument xml = null;
        	try
        	{
        		xml = new XMLDocument(_cloneFromExpressionXML);
        	}
        	catch (InvalidXMLException e)
        	{
        		throw new RMRuntimeException(e);
        	}
        	
        	Element e = xml.getRoot();
        	e.setName("cloneFromExpression");
        	step.addChild(e);
        }
        return step;
    }
    
    @Override
    protected String toDisplay()
    {
        Message text = null;
        if (getBusinessObjectDefinition() != null)
        {
            // args returns a copy with the type's name; the shared constant is left as it is.
            text = Message.CREATE_A_NEW_OBJECTS.args(getBusinessObjectDefinition().getName());
        }
        else
        {
            // Without a definition, the generic CREATE_A_NEW text is shown.
            text = MessageAdministration.CREATE_A_NEW;
        }
        
        return text.getTranslatedText();
    }
}
