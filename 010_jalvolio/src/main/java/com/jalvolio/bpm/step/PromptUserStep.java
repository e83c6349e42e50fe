package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user task step that asks the user for a value of a declared type. The choices come either from
 * a literal list or from an expression over a business object type, never both.
 */
public class PromptUserStep
  extends UserTaskStep
{ 
  /** cached Type object for the value being requested of the user */
  private transient Type _type;
  
  /** class name of the type for the value being requested of the user */
  private String _typeClassName;
  
  /**
   *  list of values (converted to the expected type) that can be selected from
   */
  private List<Serializable> _choices;
  
  /** XML that defines the expression used to determine which choices the user can select from */
  private String _choicesExpressionXML;
  
  /**
   * cached Expression object for the expression used to determine what choices the user
   * can select from
   */
  private transient Expression _choicesExpression;
  
  /** flag for whether the user can select multiple values from the available choices */
  private boolean _allowMultipleSelections = false;
  
  /** label that shows in the user's inbox item *after* they make their choice(s) and acknowledge the prompt */
  private String _postSelectionMessage;
  
  
  /**
   * Constructor for PromptUserStep.
   */
  public PromptUserStep()
  {
    super("Prompt User", "prompt-user");
  }
  
  
  /**
   * Constructor for PromptUserStep.
   * 
   * @param businessProcess the owning BusinessProcess
   * @param stepElement XML element that represents the step
   */
  public PromptUserStep(BusinessProcess businessProcess, Element stepElement)
  {
    super(businessProcess, stepElement);
    
    // typeClassName is read unconditionally and is needed before the choices can be converted.
    _typeClassName = stepElement.getAttribute("typeClassName").getValue();
    
    // Literal choices take precedence. A choicesExpression child is read only when there is no
    // choices attribute.
    if(stepElement.hasAttribute("choices")) // literal values
    {
      _choices = new ArrayList<Serializable>();
      
      // choices are stored in a comma-separated list
      List<String> strings = StringUtil.toList(stepElement.getAttribute("choices").getValue());
      
      // convert each choice to this type
      for(String s : strings) _choices.add((Serializable)getType().toValue(s));
    }
    else if(stepElement.hasChild("choicesExpression")) // expression
    {
      try
      {
        // An expression is only meaningful for a BusinessObjectDefinition type, so this cast
        // assumes such a type.
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)getType();

        this.setChoicesExpression(ExpressionUtil.createExpression(bod, businessProcess
            .getRuntimeParameters(), stepElement.getChild("choicesExpression")));
      } catch (InvalidExpressionException e)
      {
        throw new RMRuntimeException(e);
      }
    }
  }

  
  /**
   * @see com.jalvolio.bpm.step.UserTaskStep#getDefaultDescription()
   */
  @Override
  protected String getDefaultDescription()
  {
    return "Prompt User";
  }


  @Override
  public boolean executeStep() throws StepException {
    // Always returns false, so the flow does not move past this step on execution.
    return false;
  }
  
  
  /**
   * Returns the declared Type of the value being requested of the user.
   * 
   * @return the declared Type
   */
  public Type getType()
  {
    if(_type == null && _typeClassName != null)
      _type = MetadataManager.getInstance().getType(_typeClassName);
    
    return _type;
  }

  
  /**
   * This sets the Type of the output variable for this step. If the passed in
   * value is <code>null</code>, no output data type is specified.
   * 
   * @param type the data type
   */
  public void setType(
      Type type)
  {
    _type = type;
    
    if(type == null)
    {
      _typeClassName = null;
      // Clearing the type drops any choices expression, but a literal choices list is kept.
      _choicesExpression = null;
      _choicesExpressionXML = null;
    } else
    {
      _typeClassName = type.getClassName();
      
      // A business object type keeps only an expression. Any other type keeps only a literal list.
      if(type instanceof BusinessObjectDefinition)
      {
        _choices = null; // can't have both a BOD type and a list of choices
      } else
      {
        _choicesExpression = null; // can't have both a non-BOD type and a choices-expression
        _choicesExpressionXML = null; // can't have both a non-BOD type and a choices-expression
      }
    }
  }
  

  /**
   * Returns the list of values the user can select from. If the list of choices is
   * <code>null</code>, then the user will be prompted to enter the information 
   * directly.
   * 
   * @return the list of values that can be selected from.
   */
  public List<Serializable> getChoices()
  {
    return _choices;
  }
  

  /**
  * This sets the list of values that can be selected from. The user will
  * select from these values. If the list of choices is <code>null</code>,
  * then the user will be prompted to enter information directly.
  * 
  * @param choices list of values.
  */
  public void setChoices(List<Serializable> choices)
  {
    _choices = choices;

    // Setting null choices leaves an existing expression in place.
    if(_choices != null)
    {
      _choicesExpression = null; // can't have both a list and an expression
      _choicesExpressionXML = null; // can't have both a list and an expression
    }
  }


  /**
   * Returns an expression used to determine which items the user can select from.
   * 
   * @return an Expression
   */
  public Expression getChoicesExpression()
  {
    // The expression is rebuilt from its XML only when the XML is set. Parse errors surface as
    // unchecked exceptions.
    if(_choicesExpression == null && _choicesExpressionXML != null)
    {
      try 
      { 
        XMLDocument doc = new XMLDocument(_choicesExpressionXML);
        
        BusinessObjectDefinition<? extends Persistent> bod = 
            ((BusinessObjectDefinition<? extends Persistent>)this.getType());
        
        _choicesExpression = ExpressionUtil.createExpression(bod, 
            getBusinessProcess().getRuntimeParameters(), doc.getRoot());
      }
      catch(InvalidExpressionException e) { throw new RMRuntimeException(e); }
      catch (InvalidXMLException e) { throw new RMRuntimeException(e); }
    }
    
    return _choicesExpression;
  }
  

  /**
   * Sets an expression used to determine which items the user can select from.
   * 
   * @param choicesExpression an Expression
   */
  public void setChoicesExpression(Expression choicesExpression)
  {
    _choicesExpression = choicesExpression;
    
    // Keeps the XML in step with the expression. A null expression clears the XML but leaves any
    // literal choices.
    if(_choicesExpression != null)
    {
      _choicesExpressionXML = _choicesExpression.toXML();
      _choices = null; // can't have both a list and an expression
    }
    else 
    {
      _choicesExpressionXML = null;
    }
  }
  

  /**
   * Returns a flag denoting whether or not multiple selections are allowed.
   * 
   * @return whether or not multiple selections are allowed.
   */
  public boolean getAllowMultipleSelections()
  {
    return _allowMultipleSelections;
  }
  

  /**
   * Sets a flag denoting whether or not multiple selections are allowed.
   * 
   * @param allowMultipleSelections multiple selections allowed
   */
  public void setAllowMultipleSelections(boolean allowMultipleSelections)
  {
    _allowMultipleSelections = allowMultipleSelections;
  }


  /**
   * Returns the message that is shown in the user's Inbox after the selection is made.
   * 
   * @return message to show after the selection(s) have been made.
   */
  public String getPostSelectionMessage()
  {
    return _postSelectionMessage;
  }
  

  /**
   * Sets the message that is shown in the user's Inbox after the selection is made.
   * 
   * @param postSelectionMessage messages to show after the selection(s) have been made.
   */
  public void setPostSelectionMessage(String postSelectionMessage)
  {
    _postSelectionMessage = postSelectionMessage;
  }


  /**
   * @see com.jalvolio.bpm.step.UserTaskStep#createStepElement()
   */
  @Override
  protected Element createStepElement()
  {
    // The type and the choices (a literal list or an expression) are written as the constructor
    // reads them back.
    Element element = super.createStepElement();
    element.setAttribute("typeClassName", _typeClassName);
    if(_choices != null) element.setAttribute("choices", StringUtil.getStringCSVFromList(_choices, false));
    if(_choicesExpressionXML != null)
    {
      Element choicesExpression = getChoicesExpression().export(false);
      choicesExpression.setName("choicesExpression");
      element.addChild(choicesExpression);
    }
    
    return element;
  }
  
  
  /**
   * Returns a displayable text for the step.
   */
  @Override
  protected String toDisplay()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Prompt user...");
    
    return sb.toString();
  }
}
