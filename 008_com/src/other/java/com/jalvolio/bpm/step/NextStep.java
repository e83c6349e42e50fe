/*
 * Models one edge of a process tree, from a parent step to a child step, along with the edge's
 * optional condition. The edge also carries an else flag, a link flag, and runtime flags for
 * active, executed and failed. A link edge refers to a step by id instead of owning it, so tree
 * walks such as getNonLinkedSteps, getParentOf, getAllNextSteps and getReferencedVariableNames
 * descend only through non-link edges. execute() activates the edge and runs the child step. If
 * that step completes, execute() deactivates the edge and runs each successor edge whose condition
 * is absent or true. When none of them ran, it falls back to the else edge. The condition is kept
 * both as a transient Expression and as its XML text, so after deserialization getCondition can
 * rebuild the Expression lazily. createElement and the XML constructor write and read the same
 * attributes and children.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.bpm.Variable;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a join between two Steps but also contains the condition logic.
 *
 * When a given Step is executed, the Next Steps that can be executed are preceded by their respective
 * join condition.
 */
public class NextStep
   implements Serializable
{
   private static final long serialVersionUID = -4219661756079532737L;


   public NextStep( final Step axStep, final Step axNext )
   {
      // A null condition makes the edge unconditional.
      this( axStep, axNext, null );
   }

   public NextStep( final Step axStep, final Step axNext, final Expression axCondition )
   {
      _parent = axStep;
      _step = axNext;
      // Going through setCondition keeps _conditionXML in step with the Expression.
      setCondition( axCondition );
   }

   /**
    * The failed flag is not part of the element, so an edge loaded from XML always starts with
    * _failed false. The public setActive(boolean) is used here, so loading an edge does not
    * register it with the process.
    */
   protected NextStep( BusinessProcess axBusinessProcess, final Step axParent, final Element axNextStep )
   {
      _parent = axParent;
      _link = axNextStep.getAttribute( "link" ).getBoolean();
      _else = axNextStep.getAttribute( "else" ).getBoolean();
      _executed = axNextStep.getAttribute( "executed" ).getBoolean();
      setActive( axNextStep.getAttribute( "active" ).getBoolean() );

      if( axNextStep.hasChild( "condition" ) )
      {
         try
         {
            // The condition is parsed against the process's effective definition and runtime
            // parameters. An invalid condition becomes an unchecked exception.
            setCondition( ExpressionUtil.createExpression( axBusinessProcess.getEffectiveDefinition(), axBusinessProcess.getRuntimeParameters(), axNextStep.getChild( "condition" ) ) );
         }
         catch( InvalidExpressionException e )
         {
            throw new RMRuntimeException( e );
         }
      }


      // For a link edge only the id is recorded here, and _step stays null. For a non-link edge,
      // the whole child subtree is built recursively through StepFactory.
      if( _link )
      {
         _stepId = Integer.parseInt( axNextStep.getChild( "step" ).getText() );
      }
      else
      {
         _step = StepFactory.getInstance().createStep( axBusinessProcess, axNextStep.getChild( "step" ) );
      }
   }

   /**
    * Because this field is transient, it is null after deserialization while _conditionXML
    * survives.
    */
   private transient Expression _condition;
   public Expression getCondition()
      throws InvalidExpressionException
   {
      // The condition is rebuilt only when no Expression is cached and XML text exists. Rebuilding
      // needs the child step and its process to supply the definition and runtime parameters.
      if( _condition == null && _conditionXML != null )
      {
         Step step = getStep();

         if( step == null )
         {
            throw new RMRuntimeException( "Step is null!" );
         }

         BusinessProcess businessProcess = step.getBusinessProcess();

         if( businessProcess == null )
         {
            throw new RMRuntimeException( "BusinessProcess is null!" );
         }

         BusinessObjectDefinition<? extends Persistent> bod = businessProcess.getEffectiveDefinition();
         XMLDocument doc = null;
         try
         {
            doc = new XMLDocument( _conditionXML );
         }
         catch( InvalidXMLException e )
         {
            throw new InvalidExpressionException( e );
         }

         try
         {
            _condition = ExpressionUtil.createExpression( bod, getStep().getBusinessProcess().getRuntimeParameters(), doc.getRoot() );
         }
         catch( InvalidExpressionException e )
         {
            throw e;
         }
      }
      return _condition;

   }

   /**
    * Passing null clears both forms, which is how an edge becomes unconditional.
    */
   public void setCondition( Expression axCondition )
   {
      _condition = axCondition;
      if( axCondition == null )
      {
         _conditionXML = null;
      }
      else
      {
         _conditionXML = _condition.toXML();
      }
   }

   private Step _parent;

   public Step getParent()
   {
      return _parent;
   }

   public void setParent( Step axParent )
   {
      _parent = axParent;
   }

   private Step _step;

   public final Step getStep()
   {
      return _step;
   }

   public void setStep( Step axStep )
   {
      _step = axStep;
   }

   /**
    * This field is set only by the XML constructor for link edges. It is 0 otherwise and after
    * deserialization.
    */
   private transient int _stepId = 0;

   public int getStepId()
   {
      return _stepId;
   }

   private boolean _link = false;

   public void setLink( boolean axLink )
   {
      _link = axLink;
   }

   public boolean isLink()
   {
      return _link;
   }


   public boolean isElse()
   {
      return _else;
   }

   /**
    * A link edge matches only its own target and does not search inside it. A non-link edge
    * delegates the deeper search to the child step.
    */
   public boolean isOrContains( Step axStep )
   {
      if( getStep() == axStep )
      {
         return true;
      }
      else if( !isLink() )
      {
         return getStep().isOrContains( axStep );
      }

      return false;
   }



   /**
    * Setting the flag to true drops any existing condition, because an else edge is taken only
    * when no other successor ran.
    */
   public void setElse( boolean axValue )
   {
      _else = axValue;
      if( _else )
      {
         setCondition( (Expression) null );
      }
   }



   /**
    * This is the child step's id, which setInactive compares against InboxItem.STEP_ID.
    */
   public int getId()
   {
      return getStep().getId();
   }

   public NextStep getElse()
   {
      return getStep().getElse();
   }



   public void delete()
   {
      getStep().getBusinessProcess().delete( this );
   }

   /**
    * The list is in pre-order: the child step first, then the steps under each non-link successor
    * in list order.
    */
   public List<Step> getNonLinkedSteps()
   {
      ArrayList<Step> steps = new ArrayList<Step>();

      steps.add( getStep() );

      for( NextStep nextStep : getNextSteps() )
      {
         if( !nextStep.isLink() )
         {
            steps.addAll( nextStep.getNonLinkedSteps() );
         }
      }

      return steps;
   }


   public List<NextStep> getNextSteps()
   {
      return getStep().getNextSteps();
   }


   /**
    * An else edge goes to the step's setElse instead of being appended through addNextStep.
    */
   private void addNextStep( Step axNextStep, boolean axElse )
   {
      if( axElse )
      {
         getStep().setElse( axNextStep );
      }
      else
      {
         getStep().addNextStep( axNextStep );
      }
   }


   public void addElse( Step axNextStep )
   {
      addNextStep( axNextStep, true );
   }


   public void deleteNextStepsThatContain( List<Step> axStepsToDelete )
   {
      getStep().deleteNextStepsThatContain( axStepsToDelete );
   }


   public void deleteNextStep( NextStep axNextStep )
   {
      getStep().deleteNextStep( axNextStep );
   }


   /**
    * Performs a depth-first search below this edge and returns the step whose successor list
    * directly holds axStep, or null. The child of this edge itself is never reported as matching.
    */
   public Step getParentOf( Step axStep )
   {
      for( NextStep nextStep : getNextSteps() )
      {
         if( !nextStep.isLink() )
         {
            if( nextStep.getStep() == axStep )
            {
               return getStep();
            }
            else
            {
               Step step = nextStep.getParentOf( axStep );
               if( step != null )
               {
                  return step;
               }
            }
         }
      }

      return null;
   }

   public void init( BusinessProcess axBusinessProcess )
   {
      getStep().init( axBusinessProcess );
   }

   /**
    * Merges names from the condition, the child step and every non-link descendant, in that order.
    * Later duplicates are dropped, so each name appears once at its first position.
    */
   public List<String> getReferencedVariableNames()
   {
      List<String> names = new ArrayList<String>();

      //_condition
      try
      {
         Expression condition = getCondition();
         if( condition != null )
         {
            for( String name : getReferencedVariableNames( condition ) )
            {
               if( !names.contains( name ) )
               {
                  names.add( name );
               }
            }
         }
      }
      catch( InvalidExpressionException e )
      {
         // an invalid condition contributes no names
      }


      // Step
      for( String name : getStep().getReferencedVariableNames() )
      {
         if( !names.contains( name ) )
         {
            names.add( name );
         }
      }


      // NextSteps
      for( NextStep nextStep : getStep().getNextSteps() )
      {
         if( !nextStep.isLink() )
         {
            for( String name : nextStep.getReferencedVariableNames() )
            {
               if( !names.contains( name ) )
               {
                  names.add( name );
               }
            }
         }
      }

      return names;
   }

   /**
    * Descends through AND and OR nodes. At any other node only the right operand is checked, and
    * it counts only if it is a Variable. For example, P AND (Q OR R) yields the right-hand
    * Variables of P, Q and R, left to right. Duplicates can occur here; the caller removes them.
    */
   private static List<String> getReferencedVariableNames( Expression axExpr )
   {
      ArrayList<String> names = new ArrayList<String>();

      if( axExpr.getOperator() == Operator.AND || axExpr.getOperator() == Operator.OR )
      {
         names.addAll( getReferencedVariableNames( (Expression) axExpr.getLeft() ) );
         names.addAll( getReferencedVariableNames( (Expression) axExpr.getRight() ) );
      }
      else
      {
         Object right = axExpr.getRight();
         if( right instanceof Variable )
         {
            names.add( ( (Variable) right ).getName() );
         }
      }

      return names;
   }

   /**
    * Only _active and _executed are written by createElement; _failed is kept in memory only.
    */
   private boolean _active = false;
   private boolean _executed = false;
   private boolean _failed = false;

   public boolean isActive()
   {
      return _active;
   }

   public boolean hasExecuted()
   {
      return _executed;
   }

   public boolean isFailed()
   {
      return _failed;
   }

   void setFailed()
   {
      _failed = true;
   }

   /**
    * Unlike setFailed(), this public overload can also clear the flag.
    */
   public void setFailed( boolean axFailed )
   {
      _failed = axFailed;
   }

   /**
    * This method will set not only the NextStep as inactive but will also
    * update all InboxItems associated with this Step (at the moment, UserTaskSteps
    * will create InboxItems) to complete.
    */
   public void setInactive()
   {
      setActive( false );

      // A UserTaskStep may have open InboxItems; mark them complete.
      if( getStep() instanceof ExternalLinkApprovalStep )
      {
         // ExternalLinkApprovalSteps are skipped here.
      }
      else if( getStep() instanceof UserTaskStep && !getBusinessProcess().isDefinition() )
      {
         Long id = getBusinessProcess().getId();

         // Runs only for a running process, not a definition. It completes every InboxItem of this
         // process whose status is not "complete" and whose step id equals this edge's id.
         ObjectList<InboxItem> inboxItems = InboxItem.select()
                                                     .where( InboxItem.businessProcess().id().isEqualTo( id )
                                                             .and( InboxItem.STATUS.isNotEqualTo( "complete" )
                                                                   .and( InboxItem.STEP_ID.isEqualTo( getId() ) ) ) ).execute();
         for( InboxItem inboxItem : inboxItems )
         {
            inboxItem.setComplete();
         }
      }

      // The process is told only after the local flag and the inbox items have been updated.
      getBusinessProcess().setInactive( this );
   }


   /**
    * Unlike the public overload, this one also registers the edge with the process as active.
    */
   private void setActive()
   {
      setActive( true );
      getBusinessProcess().setActive( this );
   }

   public void setActive( boolean axValue )
   {
      _active = axValue;
   }

   /**
    * The steps run in this order: activate the edge, optionally commit so the active state is
    * stored, then run the child step. If the step does not complete, the edge stays active and
    * execute returns. Only an active edge can later be passed on through resume.
    */
   public void execute()
      throws StepException
   {
      debug( new StringBuilder().append( "Executing " ).append( toDebugString() ).append( "..." ).toString() );

      setActive();

      debug( new StringBuilder().append( "Current Step " ).append( toDebugString() ).append( "...set as active: " ).append( isActive() ).toString() );

      if( ApplicationProperties.shouldCommitAfterEveryStep() )
      {
         commit();
      }

      // Execute Step
      boolean stepCompleted = false;
      try
      {
         stepCompleted = _step.executeStep();
      }
      // If step execution has an error, set this NextStep as failed and throw StepException...
      catch( StepException e )
      {
         error( getStep().getId(), "Step failed ", e );
         // The edge is marked failed but stays active, and the exception propagates to the
         // caller's own execute.
         _failed = true;
         throw e;
      }

      debug( new StringBuilder().append( toDebugString() ).append( " executed; did it complete? " ).append( stepCompleted ).toString() );

      // Set even when the step has not completed, so executed means the step was started.
      _executed = true;

      if( !stepCompleted )
      {
         if( ApplicationProperties.shouldCommitAfterEveryStep() )
         {
            commit();
         }
         return;
      }

      // mark Step inactive
      debug( new StringBuilder().append( "marking " ).append( toDebugString() ).append( " as inactive" ).toString() );

      setInactive();

      if( ApplicationProperties.shouldCommitAfterEveryStep() )
      {
         commit();
      }

      // If deactivating this edge left the process inactive, no successors are evaluated.
      boolean businessProcessIsActive = getBusinessProcess().isActive();

      debug( new StringBuilder().append( "business process still active? " ).append( businessProcessIsActive ).toString() );

      if( !businessProcessIsActive )
      {
         debug( new StringBuilder().append( getBusinessProcess().toDebugString() ).append( " is no longer active" ).toString() );

         return;
      }

      boolean executedAtLeastOne = false;
      NextStep nextElse = null;

      // Parallel/Join
      List<NextStep> nextSteps = getNextSteps();
      debug( new StringBuilder().append( "next steps to evaluate: " ).append( nextSteps ).toString() );
      // Successors run one after another in list order, each depth-first through its own execute.
      // For example, with [A true, E else, C false], A runs, C is skipped, and E is not run
      // because A ran.
      for( NextStep nextStep : nextSteps )
      {
         debug( new StringBuilder().append( "evaluating whether to execute " ).append( nextStep.toDebugString() ).toString() );

         if( nextStep.isElse() )
         {
            debug( "is the \"else\" step" );

            nextElse = nextStep;
            continue;
         }

         Expression condition = null;
         try
         {
            condition = nextStep.getCondition();
         }
         catch( InvalidExpressionException e )
         {
            error( getStep().getId(), "Invalid Expression", e );
            throw new StepException( e );
         }

         if( condition != null )
         {
            try
            {
               // The condition is tested against the process's effective object. Any exception or
               // error raised here fails the step.
               if( condition.evaluate( getBusinessProcess().getEffectiveObject() ) )
               {
                  debug( condition + " evaluates to true" );
               }
               else
               {
                  debug( condition + " evaluates to false" );

                  // condition did not evaluate to true so we're done here...
                  continue;
               }

            }
            // Any failure while evaluating the condition fails the step.
            catch( Throwable t )
            {
               error( getStep().getId(), "Step failed", t );
               throw new StepException( t );
            }
         }


         executedAtLeastOne = true;

         nextStep.execute();

         // This check runs after every branch, because a branch may end the process before the
         // remaining successors are tried.
         if( !getBusinessProcess().isActive() )
         {
            debug( new StringBuilder().append( getBusinessProcess().toDebugString() ).append( " is no longer active" ).toString() );
            return;
         }
      }

      // If several else edges exist, only the last one seen is kept in nextElse.
      if( !executedAtLeastOne && nextElse != null )
      {
         debug( "no other steps evaluated to true so executing the \"else\" step..." );

         nextElse.execute();
      }
      else
      {
         debug( "executed at least one step or nothing left to do" );
      }

      return;
   }

   /**
    * Wraps persistence failures as StepException after logging them against the step id.
    */
   private void commit()
      throws StepException
   {
      try
      {
         getBusinessProcess().commit();
      }
      catch( PersistenceException e )
      {
         error( getStep().getId(), "", e );
         throw new StepException( e );
      }
   }

   /**
    * The list includes this edge, and a link edge too, but a link edge's target's successors are
    * never walked.
    */
   public List<NextStep> getAllNextSteps()
   {
      ArrayList<NextStep> nextSteps = new ArrayList<NextStep>();
      nextSteps.add( this );

      if( !isLink() )
      {
         for( NextStep nextStep : getNextSteps() )
         {
            nextSteps.addAll( nextStep.getAllNextSteps() );
         }
      }

      return nextSteps;
   }

   private BusinessProcess getBusinessProcess()
   {
      return getStep().getBusinessProcess();
   }

   /**
    * Only an active edge can be resumed; otherwise an unchecked exception is thrown. The step
    * receives this edge along with the acknowledgement flag.
    */
   public void resume( boolean userHasExplicitlyAcknowledgedCompletion )
      throws StepException, CanNotResumeException
   {
      if( !isActive() )
      {
         throw new RMRuntimeException();
      }


      _step.resumeStep( this, userHasExplicitlyAcknowledgedCompletion );
   }

   private String _conditionXML;
   private boolean _else = false;


   /**
    * The flags are written as text that the constructor reads back with getBoolean.
    */
   public Element createElement()
   {
      Element nextStep = new Element( "nextStep" );
      nextStep.setAttribute( "link", new StringBuilder().append( _link ).toString() );
      nextStep.setAttribute( "else", new StringBuilder().append( _else ).toString() );
      nextStep.setAttribute( "executed", new StringBuilder().append( _executed ).toString() );
      nextStep.setAttribute( "active", new StringBuilder().append( _active ).toString() );

      // A blank condition text writes no condition child. Otherwise the stored XML is reparsed and
      // its root renamed to condition, the name the constructor looks for.
      if( _conditionXML != null && _conditionXML.trim().length() > 0 )
      {
         XMLDocument doc = null;
         try
         {
            doc = new XMLDocument( _conditionXML );
         }
         catch( InvalidXMLException e )
         {
            throw new RMRuntimeException( e );
         }
         Element condition = doc.getRoot();
         condition.setName( "condition" );
         nextStep.addChild( condition );
      }

      if( isLink() )
      {
         // The id comes from getStep(), not from _stepId, so a link edge needs _step set before it
         // is written.
         nextStep.addChild( "step", new StringBuilder().append( getStep().getId() ).toString() );
      }
      else
      {
         Element step = getStep().createElement();
         step.setName( "step" );
         nextStep.addChild( step );
      }

      return nextStep;
   }

   @Override
   public String toString()
   {
      return getStep().toString();
   }

   public String toDebugString()
   {
      return getStep().toDebugString();
   }

   /**
    * Messages are built by callers even when debug is off. They are routed through the process
    * with the step id when a process is present.
    */
   private void debug( String axMessage )
   {
      if( BusinessProcessEngine.s_log.isDebugEnabled() )
      {
         BusinessProcess bp = getBusinessProcess();
         if( bp != null )
         {
            bp.debug( getStep().getId(), axMessage );
         }

         else
         {
            BusinessProcessEngine.s_log.debug( axMessage );
         }
      }
   }

   /**
    * Unlike debug, this logs whether or not debug is enabled.
    */
   private void error( int axStepId, String axErrorMessage, Throwable axThrowable )
   {
      BusinessProcess bp = getBusinessProcess();
      if( bp != null )
      {
         bp.error( axStepId, axErrorMessage, axThrowable );
      }

      else
      {
         BusinessProcessEngine.s_log.error( axErrorMessage, axThrowable );
      }
   }
}
