package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * The pause step merely prevents the business process flow from continuing until
 * a certain expression evaluates true.  If no expression is entered, then it will
 * pause the flow until the business process is resumed.
 */
public class PauseStep
    extends Step
{
  /** Serial version UID. <strong>DO NOT CHANGE</strong>. */
  private static final long serialVersionUID = -8452462450017365235L;
  
  /**
   * The parsed expression is transient. After deserialization it is rebuilt lazily from
   * _pauseUntilXML by getPauseUntil.
   */
  private transient Expression _pauseUntil;
  private String _pauseUntilXML;

  
  /**
   * Constructor for PauseStep.
   */
  public PauseStep()
  {
    super(Message.PAUSE.getUnTranslatedText(), "pause");
  }
  
 
  /**
   * Constructor for PauseStep.
   * 
   * @param process the business process that the step is a part of
   * @param step the XML element to read the step definition from
   */
  PauseStep(
      BusinessProcess process,
      Element step)
  {
    super(process, step);
    
    // Without a pauseUntil child the step has no condition and waits for a manual resume.
    if(step.hasChild("pauseUntil"))
    {
      try
      {
        setPauseUntil(
            ExpressionUtil.createExpression(
                process.getEffectiveDefinition(),
                process.getRuntimeParameters(),
                step.getChild("pauseUntil")));
      } catch (InvalidExpressionException e)
      {
        throw new RMRuntimeException(e);
      }
    }
  }

  
  /**
   * @see com.jalvolio.bpm.step.Step#getDefaultDescription()
   */
  @Override
  protected String getDefaultDescription()
  {
    return "Pause";
  }

  
  /**
   * Resumes the pause step only if the expression returns true.  If
   * no expression was set, simply move on to the next step.
   * 
   * @see com.jalvolio.bpm.step.Step#resumeStep(com.jalvolio.bpm.step.NextStep, boolean)
   */
  @Override
  void resumeStep(
      NextStep parent,
      boolean userHasExplicitlyAcknowledgedCompletion)
  throws StepException, CanNotResumeException
  {
    Expression pauseUntil = null;
    
    try
    {
      pauseUntil = getPauseUntil();
    } catch (InvalidExpressionException e)
    {
      throw new StepException(e);
    }

    // With no condition the step resumes. If the condition is false, nothing happens and the step
    // stays paused.
    if(pauseUntil == null)
    {
      super.resumeStep(parent, userHasExplicitlyAcknowledgedCompletion);
    } else if(pauseUntil.evaluate(getBusinessProcess().getEffectiveObject()))
    {
      super.resumeStep(parent, userHasExplicitlyAcknowledgedCompletion);
    }
  }

  
  /**
   * If the expression is set and evaluates to true, then return true.
   * Otherwise return false.
   * 
   * @see com.jalvolio.bpm.step.Step#executeStep()
   */
  @Override
  public boolean executeStep()
      throws StepException
  {
    Expression pauseUntil = null;
    
    try
    {
      pauseUntil = getPauseUntil();
    } catch (InvalidExpressionException e)
    {
      throw new StepException(e);
    }

    // With no condition this returns false, so the flow halts here until resumed. A condition that
    // is already true lets the flow continue at once.
    if(pauseUntil != null && pauseUntil.evaluate(getBusinessProcess().getEffectiveObject()))
    {
      return true;
    }
    
    return false;
  }
  
  
  /**
   * @see com.jalvolio.bpm.step.Step#getReferencedVariableNames()
   */
  @Override
  List<String> getReferencedVariableNames()
  {
    return new ArrayList<String>();
  }
  
  
  /**
   * Creates the XML element for this step.
   * 
   * @return the XML element for this step. 
   */
  @Override
  protected Element createStepElement()
  {
    Element step = new Element("step");
    
    // A blank or missing condition writes no pauseUntil child, which the constructor reads as "no
    // condition".
    if(_pauseUntilXML != null && _pauseUntilXML.trim().length() > 0)
    {
      XMLDocument doc = null;
      
      try
      {
        doc = new XMLDocument(_pauseUntilXML);
      } catch (InvalidXMLException e)
      {
        throw new RMRuntimeException(e);
      }
      
      Element condition = doc.getRoot();
      // The condition's root element is renamed to pauseUntil so that the constructor finds it by
      // that name.
      condition.setName("pauseUntil");
      step.addChild(condition);
    }
    
    return step;
  }

  
  /**
   * Returns the expression that, when true, will cause the pause step to end.  If no
   * expression is set, then the step runs forever.  However, the business process can
   * be resumed manually.
   * <p>
   * Note that the results of this expression is evaluated against the effective object
   * of the business process.
   * 
   * @return a logical expression.  When true, the pause will end.
   * @throws InvalidExpressionException if the stored expression cannot be parsed
   */
  public Expression getPauseUntil()
      throws InvalidExpressionException
  {
    // Parsing needs the process's effective definition and runtime parameters, so it cannot happen
    // before the step belongs to a process.
    if(_pauseUntil == null && _pauseUntilXML != null)
    {
      BusinessProcess process = getBusinessProcess();
      
      if(process == null)
      {
        throw new RMRuntimeException("BusinessProcess is null!");
      }
      
      BusinessObjectDefinition<? extends Persistent> bod = process.getEffectiveDefinition();
      XMLDocument doc = null;
      
      try
      {
        doc = new XMLDocument(_pauseUntilXML);
      } catch (InvalidXMLException e)
      {
        throw new InvalidExpressionException(e);
      }
      
      try
      {
        _pauseUntil = ExpressionUtil.createExpression(bod, getBusinessProcess().getRuntimeParameters(), doc.getRoot());
      } catch (InvalidExpressionException ex)
      {
        throw ex;
      }
    }
    
    return _pauseUntil;
  }

  
  /**
   * Sets the expression that, when true, will cause the pause step to end.  If no
   * expression is set, then the step runs forever.  However, the business process can
   * be resumed manually.
   * <p>
   * Note that the results of this expression is evaluated against the effective object
   * of the business process.
   * 
   * @param pauseUntil a logical expression.  When true, the pause will end.
   */
  public void setPauseUntil(Expression pauseUntil)
  {
    _pauseUntil = pauseUntil;
    
    if(pauseUntil == null)
    {
      _pauseUntilXML = null;
    } else
    {
      // The XML copy is kept in step with the expression so that the expression survives
      // serialization.
      _pauseUntilXML = pauseUntil.toXML();
    }
  }


  /**
   * Returns the text of this step as it is displayed within
   * the composer.
   */
  @Override
  protected String toDisplay()
  {
    Message sb = MessageAdministration.PAUSE_STEP;
    
    // The message is chosen by whether XML is stored, not by whether it parses. An unparsable
    // condition is shown as "?".
    if(_pauseUntilXML != null)
    {
      sb = MessageAdministration.PAUSE_UNTIL_STEP;
    }
    
    try
    {
      Expression pauseUntil = getPauseUntil();
      if(pauseUntil != null){
        sb.args(pauseUntil);
      }
    } catch (InvalidExpressionException e)
    {
      sb.args("?");
    }
    
    return sb.args("").getTranslatedText();
  }
}
