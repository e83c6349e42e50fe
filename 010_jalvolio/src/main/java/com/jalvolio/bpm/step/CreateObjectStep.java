/*
 * Process step that produces a new persistent object, either a fresh instance of a configured type
 * or a clone of the single record an expression matches. The object is then passed through the
 * inherited update logic, saved, and attached to the business process. The type is held as a class
 * name and resolved lazily, and the clone expression is kept both as an object and as XML, because
 * the object fields are transient and are rebuilt from the strings after serialization. The new
 * object is exposed through a built-in process variable whose type and label follow the chosen
 * type.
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
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.DoNothingFormCloseHandler;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

public class CreateObjectStep extends UpdateObjectStep
{
   private static final long serialVersionUID = -2172046119540942618L;

   // --------------------------------------------------------------------------
   // Member Variables
   // --------------------------------------------------------------------------

   private static final Logger s_log = Logger.getLogger(CreateObjectStep.class.getName());

   /**
    * Cache of the type resolved from _className; being transient, it is looked up again by
    * getBusinessObjectDefinition after deserialization.
    */
   private transient BusinessObjectDefinition<? extends Persistent> _bod;
   private String _className;

   /**
    * Transient parsed form; _cloneFromExpressionXML is the serialized copy that
    * getCloneFromExpression rebuilds it from.
    */
   private transient Expression _cloneFromExpression;
   private String _cloneFromExpressionXML;

   // --------------------------------------------------------------------------
   // Constructors
   // --------------------------------------------------------------------------

   public CreateObjectStep()
   {
      setName(Message.CREATE_OBJECT.getUnTranslatedText());
      setIconName("new");
   }

   CreateObjectStep(BusinessProcess process, Element step)
   {
      super(process, step);

      // The class name must be set before the clone expression is parsed, since parsing resolves
      // the type through getBusinessObjectDefinition.
      _className = step.getAttribute("className").getValue();

      if (step.hasChild("cloneFromExpression"))
      {
         try
         {
            setCloneFromExpression(ExpressionUtil.createExpression(getBusinessObjectDefinition(), process.getRuntimeParameters(), step.getChild("cloneFromExpression")));
         }
         catch (InvalidExpressionException e)
         {
            // The constructor declares no checked exceptions, so a bad expression surfaces as a
            // runtime exception.
            throw new RMRuntimeException(e);
         }
      }
   }

   // --------------------------------------------------------------------------
   // Method Implementations
   // --------------------------------------------------------------------------

   @Override
   protected String getDefaultDescription()
   {
      return "Create a new object";
   }

   /**
    * Gets the BusinessObjectDefinition (BOD) for the object type to be created
    * by this step.
    *
    * @return the BusinessObjectDefinition (BOD) for the object type to be
    *         created by this step
    */
   public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
   {
      // Returns null when no class name is set; otherwise the first call resolves it through
      // MetadataManager and later calls reuse the cached value.
      if ((_bod == null) && (_className != null))
      {
         _bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(_className);
      }
      return _bod;
   }

   /**
    * Sets the BusinessObjectDefinition (BOD) for the object type to be created
    * by this step.
    *
    * @param bod the BusinessObjectDefinition (BOD) for the object type to be
    *           created by this step
    */
   public void setBusinessObjectDefinition(BusinessObjectDefinition<? extends Persistent> bod)
   {
      _bod = bod;
      // Only the class name survives serialization and is written to XML, so it is kept in line
      // with the type; the step variable's type and label are then refreshed.
      _className = _bod.getClassName();
      getVariable();
   }

   /**
    * Gets the expression used to clone the new object from.
    *
    * @return the expression used to clone the new object from
    */
   public Expression getCloneFromExpression() throws InvalidExpressionException
   {
      // Rebuilds the expression from its XML on first use after deserialization; malformed XML is
      // reported as InvalidExpressionException so callers deal with one exception type.
      if ((_cloneFromExpression == null) && (_cloneFromExpressionXML != null))
      {
         try
         {
            XMLDocument doc = new XMLDocument(_cloneFromExpressionXML);
            _cloneFromExpression = ExpressionUtil.createExpression(getBusinessObjectDefinition(), getBusinessProcess().getRuntimeParameters(), doc.getRoot());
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

   /**
    * Sets the expression used to clone the new object from.
    *
    * @param cloneFromExpression the expression used to clone the new object from
    */
   public void setCloneFromExpression(Expression cloneFromExpression)
   {
      _cloneFromExpression = cloneFromExpression;
      // Both forms change together; null clears both, which makes executeStep create a fresh
      // instance instead of cloning.
      if (cloneFromExpression == null)
      {
         _cloneFromExpressionXML = null;
      }
      else
      {
         _cloneFromExpressionXML = cloneFromExpression.toXML();
      }
   }

   private Variable getVariable()
   {
      // The variable is created once, but every call resets its type and label: with a known type
      // it takes that type and its name in the label, otherwise it stays a string labelled with
      // the generic object word and the step id.
      String variableName = getVariablePrefix() + Message.OBJECT_SMALL_O;

      Variable variable = getBusinessProcess().getVariable(variableName);
      if (variable == null)
      {
         variable = new Variable(variableName, Message.BLANK, SimpleType.STRING);
         variable.setBuiltIn(true);
         getBusinessProcess().addVariable(variable);
      }

      MessageBuffer description = new MessageBuffer();
      description.append(Message.THE.append(" "));

      BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();
      Type type = SimpleType.STRING;
      if (bod != null)
      {
         description.append(bod.getName());
         type = bod;
      }
      else
      {
         description.append(Message.OBJECT_SMALL_O);
      }

      description.append(new Message(" ").append(Message.CREATED_IN_STEP).append(" "));
      description.append("" + getId());
      variable.setType(type);
      variable.setLabel(description.toMessage());
      variable.setDescription(description.toMessage());

      return variable;
   }

   /**
    * Executes this step.
    *
    * @throws StepException if an error occurs executing the step
    */
   @Override
   public boolean executeStep() throws StepException
   {
      Persistent object = null;
      BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();

      Expression cloneFromExpression = null;
      try
      {
         cloneFromExpression = getCloneFromExpression();
      }
      catch (InvalidExpressionException e)
      {
         throw new StepException(e);
      }

      // Without a clone expression a new instance of the type is created directly.
      if (cloneFromExpression == null)
      {
         object = bod.newInstance();
      }
      else
      {
         ObjectQuery<? extends Persistent> query = bod.select().where(cloneFromExpression);
         // Logically deleted records are included in the search, and exactly one match is
         // required: zero matches fail with the type's plural name, and three matches fail with
         // the count 3.
         query.setShowLogicalDeletes(true);
         ObjectList<? extends Persistent> list = query.execute();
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
            // The copy, not the stored record, becomes the new object.
            object = (Persistent) list.get(0).clone();
         }
         catch (CloneNotSupportedException e)
         {
            throw new StepException(e);
         }
      }

      Variable variable = getVariable();
      // The variable already holds the unsaved object when the inherited update logic runs.
      variable.set(object, false);

      super.executeStep();

      BaseForm form = null;
      // A failure to create a form is fatal for top-level types; for others it is logged and the
      // object is saved directly below.
      try
      {
         form = FormManager.getFormManager(object.getDefinition()).createForm(object);
      }
      catch (Throwable t)
      {
         if (object.getDefinition().isTopLevel())
         {
            throw new RMRuntimeException(t);
         }

         s_log.warn(t);
      }

      if (form == null)
      {
         try
         {
            // Used when no form exists: the object is saved and the transaction committed at once.
            PersistenceService.getInstance().saveOrUpdate(object);
            PersistenceService.getInstance().commit();
         }
         catch (PersistenceException e)
         {
            throw new StepException(e);
         }
      }
      else
      {
         // The form gets DoNothingFormCloseHandler and the DO_NOTHING post-insert action before
         // saveChanges, and each checked failure from saving is wrapped in StepException.
         form.setCloseHandler(new DoNothingFormCloseHandler());
         form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
         try
         {
            form.saveChanges();
         }
         catch (ValidationException e)
         {
            throw new StepException(e);
         }
         catch (PersistenceException e)
         {
            throw new StepException(e);
         }
         catch (RMException e)
         {
            throw new StepException(e);
         }
      }

      // Set again once the object is saved, then the object is attached to the process.
      variable.set(object);
      getBusinessProcess().attachObject(object);

      return true;
   }

   @Override
   protected Element createStepElement()
   {
      Element step = super.createStepElement();

      step.setAttribute("className", _className);

      // A blank expression is left out; otherwise its root is renamed cloneFromExpression, the
      // child name the element constructor looks for when reloading.
      if ((_cloneFromExpressionXML != null) && (_cloneFromExpressionXML.trim().length() > 0))
      {
         XMLDocument doc = null;
         try
         {
            doc = new XMLDocument(_cloneFromExpressionXML);
         }
         catch (InvalidXMLException e)
         {
            throw new RMRuntimeException(e);
         }

         Element condition = doc.getRoot();
         condition.setName("cloneFromExpression");
         step.addChild(condition);
      }

      return step;
   }

   @Override
   protected String toDisplay()
   {
      Message message = null;
      if (getBusinessObjectDefinition() != null)
      {
         // args is called on the shared CREATE_A_NEW_OBJECTS constant, and its return value is the
         // message shown.
         message = Message.CREATE_A_NEW_OBJECTS.args(getBusinessObjectDefinition().getName());
      }
      else
      {
         // Generic text used when no type is configured.
         message = MessageAdministration.CREATE_A_NEW;
      }
      return message.getTranslatedText();
   }
}
