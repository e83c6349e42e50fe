/*
 * Runs a user-supplied script as a workflow step through a BeanShell Interpreter. Before the
 * script runs, every process variable is bound in the interpreter under a Java-identifier form of
 * its name. After the script runs, each variable is read back under the same identifier and stored
 * again, so the script's assignments reach the process. The script text is kept in _src, which is
 * read from and written to the step element's src attribute.
 */
package com.jalvolio.bpm.step;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.List;

public class JavaStep
   extends Step
{
   private static final long serialVersionUID = 7303591067604782259L;


   public JavaStep()
   {
      super( Message.EXECUTE_JAVA.getUnTranslatedText(), "java" );
   }

   /**
    * Rebuilds the step from its XML element and takes the script text from the src attribute, the
    * same attribute that createStepElement writes.
    */
   JavaStep( BusinessProcess axBusinessProcess, final Element axJavaStep )
   {
      super( axBusinessProcess, axJavaStep );
      _src = axJavaStep.getAttribute( "src" ).getValue();
   }

   @Override
   protected String getDefaultDescription()
   {
      return "Execute Java";
   }

   private String _src;
   public String getSource()
   {
      return _src;
   }

   public void setSource( String axSource )
   {
      _src = axSource;
   }


   @Override
   public boolean executeStep()
      throws StepException
   {
      // A fresh interpreter is created on each run, so bindings or definitions from an earlier
      // execution never leak into this one.
      Interpreter interpreter = new Interpreter();

      // Make all Variables available in JavaStep source...
      for( Variable var : getBusinessProcess().getVariables() )
      {
         try
         {
            // The write-back loop must use the same conversion with the same flag, so that each
            // variable reads back exactly the binding it was given here.
            String javaVarName = StringUtil.createJavaIdentifier( var.getName(), false );
            Object value = var.get();
            interpreter.set( javaVarName, value );
         }
         catch( EvalError e )
         {
            // A failure to read or bind any variable aborts the step before any of the script is
            // evaluated.
            throw new StepException( e );
         }
         catch( RMException e )
         {
            throw new StepException( e );
         }
      }

      try
      {
         interpreter.eval( getSource() );
      }
      catch( EvalError e )
      {
         throw new StepException( e );
      }

      // In case the Java source code modified any Variables, maintain the new values...
      for( Variable var : getBusinessProcess().getVariables() )
      {
         try
         {
            // Every variable is written back, including ones the script never touched, so each is
            // set again with the value the interpreter holds.
            Object value = interpreter.get( StringUtil.createJavaIdentifier( var.getName(), false ) );
            var.set( value );
         }
         catch( EvalError e )
         {
            throw new StepException( e );
         }
      }

      // Always reports completion, so the calling NextStep goes on to deactivate itself and
      // evaluate its successors.
      return true;
   }

   @Override
   List<String> getReferencedVariableNames()
   {
      // The script source is not scanned, so this step reports no variable names even when the
      // script uses some.
      return new ArrayList<String>();
   }

   @Override
   protected Element createStepElement()
   {
      Element javaStep = new Element( "step" );
      javaStep.setAttribute( "src", _src );
      return javaStep;
   }

   @Override
   protected String toDisplay()
   {
      return new StringBuilder().append( Message.EXECUTE_JAVA.getTranslatedText() ).append( "..." ).toString();
   }
}
