/*
 * Step that calls a URL with HTTP GET and stores the response text in a results variable of the
 * business process. Before the call, each bracketed name in the URL, such as [pid], is replaced by
 * the URL-encoded value of the process variable of that name. The step is saved as a step element
 * with url and stopProcessOnFailure attributes and rebuilt from one. The results variable is
 * registered whenever the process or the URL is set, so it exists before the step runs.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.util.HttpUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A step used to call a web service.
 */
public class CallWebServiceStep extends Step {
   private static final long serialVersionUID = 458435017258238697L;

   // --------------------------------------------------------------------------
   // Member Variables
   // --------------------------------------------------------------------------

   private String _url;
   /**
    * Defaults to true, so a failed call raises StepException unless this is turned off.
    */
   private boolean _stopProcessOnFailure = true;

   // --------------------------------------------------------------------------
   // Constructor
   // --------------------------------------------------------------------------

   public CallWebServiceStep() {
      super(MessageAdministration.CALL_WEB_SERVICE.getUnTranslatedText(), "web-service");
   }

   /**
    * Rebuilds a step from the element written by createStepElement; stopProcessOnFailure is read
    * back from its text form.
    */
   CallWebServiceStep(BusinessProcess process, Element step) {
      super(process, step);
      _url = step.getAttribute("url").getValue();
      if(step.hasAttribute("stopProcessOnFailure")){
    	  _stopProcessOnFailure = step.getAttribute("stopProcessOnFailure").getBoolean();
      } else {
    	  // Defaults to true when the attribute is absent.
    	  _stopProcessOnFailure = true;
      }
   }

   // --------------------------------------------------------------------------
   // Method Implementations
   // --------------------------------------------------------------------------

   @Override
   protected String getDefaultDescription() {
      return "Call Web Service";
   }

   @Override
   protected Element createStepElement() {
      Element step = new Element("step");
      step.setAttribute("url", getURL());
      // Written as the text true or false, which the element constructor reads back with
      // getBoolean.
      step.setAttribute("stopProcessOnFailure", "" + _stopProcessOnFailure);
      return step;
   }

   @Override
   void setBusinessProcess(BusinessProcess businessProcess) {
      super.setBusinessProcess(businessProcess);
      // Registers the results variable as soon as the step joins a process, so it exists there
      // before this step is run.
      getResultsVariable();
   }

   @Override
   public boolean executeStep() throws StepException {
      // A null, empty or whitespace-only URL fails at once, outside the try, whatever
      // stopProcessOnFailure says.
      if ((_url == null) || (_url.trim().length() == 0)) {
         throw new StepException(MessageAdministration.WEB_SERVICE_URL_IS_NOT_SPECIFIED);
      }

      // Failures of the call are ignored unless stopProcessOnFailure is set.
      try {

	      String url = _url;
	
	      // Each name is looked up in the process, a null value becomes an empty string, and the
	      // value is URL-encoded as UTF-8: a variable name holding "a b&c" turns the token [name]
	      // into a+b%26c.
	      for (String param : StringUtil.parseParameters(_url)) {
	         Object value = getBusinessProcess().get(param);
	         if (value == null) {
	            value = "";
	         }
	
	         String stringValue;
	         try {
	            stringValue = URLEncoder.encode(value.toString(), "UTF-8");
	         } catch (UnsupportedEncodingException e) {
	            throw new StepException(e);
	         }
	
	         url = StringUtil.replace(url, "[" + param + "]", stringValue);
	      }
	
	      debug("Executing URL: " + url);
	
	      String results = HttpUtil.doGet(url);
	
	      debug("Results: " + results);
	
	      // Set only after the GET returns, so a dropped failure leaves the variable with its
	      // earlier value.
	      getResultsVariable().set(results);
	
      }catch(RMException e){

    	  // With the flag off the exception is dropped and the step still returns true below.
    	  if(getStopProcessOnFailure()){

    		  throw new StepException(e);
    	  }
      }

      return true;
   }

   // --------------------------------------------------------------------------
   // Other Methods
   // --------------------------------------------------------------------------

   private Variable getResultsVariable() {
      // The variable is created once, marked built-in, typed as a string and labelled with this
      // step's id.
      String variableName = getVariablePrefix() + "results";

      Variable variable = getBusinessProcess().getVariable(variableName);
      if (variable == null) {
         variable = new Variable(variableName, Message.STEP_RESULTS.args(getId()), SimpleType.STRING);
         variable.setBuiltIn(true);
         getBusinessProcess().addVariable(variable);
      }

      return variable;
   }

   @Override
   List<String> getReferencedVariableNames() {
      List<String> referencedVariableNames = new ArrayList<String>();
      String url = getURL();

      if ((url != null) && (url.trim().length() > 0)) {
         int index1 = url.indexOf("[");
         while (index1 != -1) {
            int index2 = url.indexOf("]", index1);
            if (index2 != -1) {
               referencedVariableNames.add(url.substring(index1 + 1, index2));
               index1 = url.indexOf("[", index2);
            } else {
               index1 = url.indexOf("[", index1 + 1);
            }
         }
      }

      return referencedVariableNames;
   }

   // --------------------------------------------------------------------------
   // Property Getters & Setters
   // --------------------------------------------------------------------------

   public String getURL() {
      return _url;
   }

   public void setURL(String url) {
      _url = url;
      getResultsVariable();
   }

   /**
    * @return the stopProcessOnFailure
    */
   public boolean getStopProcessOnFailure() {
   	return _stopProcessOnFailure;
   }

	/**
    * @param stopProcessOnFailure the stopProcessOnFailure to set
    */
   public void setStopProcessOnFailure(boolean stopProcessOnFailure) {
   	_stopProcessOnFailure = stopProcessOnFailure;
   }

   @Override
   protected String toDisplay() {
      return MessageAdministration.CALL_WEB_SERVICE.getTranslatedText();
   }

}
