/*
 * Step named and iconed as else that has no effect: running it returns true, it references no
 * variables, and it is saved as a bare step element with no attributes of its own.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.List;

public class DoNothingStep extends Step
{
   private static final long serialVersionUID = -8604428896222763369L;

   // --------------------------------------------------------------------------
   // Constructor
   // --------------------------------------------------------------------------

   public DoNothingStep()
   {
      super(Message.ELSE.getUnTranslatedText(), "else");
   }

   DoNothingStep(BusinessProcess process, Element step)
   {
      super(process, step);
   }

   // --------------------------------------------------------------------------
   // Method Implementations
   // --------------------------------------------------------------------------

   @Override
   protected String getDefaultDescription()
   {
      return "Else";
   }

   @Override
   public boolean executeStep() throws StepException
   {
      // Returns true, the same value the other steps here return when they finish normally.
      return true;
   }

   @Override
   List<String> getReferencedVariableNames()
   {
      // A new empty list on each call, so callers may change it without touching the step.
      return new ArrayList<String>();
   }

   @Override
   protected Element createStepElement()
   {
      return new Element("step");
   }

   @Override
   protected String toDisplay()
   {
      return MessageAdministration.CONTINUE_PROCESSING.getTranslatedText();
   }
}
