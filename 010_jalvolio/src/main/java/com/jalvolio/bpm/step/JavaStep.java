/*
 * Runs a step whose body is Java source evaluated by a BeanShell interpreter. executeStep copies
 * every business-process variable into a fresh interpreter, evaluates the source, then copies the
 * same names back into the variables. The source comes from the "src" attribute when the step is
 * built from XML, and createStepElement writes it back under that name.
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

/**
   Contains Java source to be executed by the BeanShell interpreter.
*/

public class JavaStep extends Step
{	
	private static final long serialVersionUID = 7303591067604782259L;
	//---------------------------------------------------------------------------------------
	// Attributes
	//---------------------------------------------------------------------------------------
	private String _src;
	
	//---------------------------------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------------------------------
	public JavaStep()
	{
		super(Message.EXECUTE_JAVA.getUnTranslatedText(),"java");
	}

	//---------------------------------------------------------------------------------------
	JavaStep(BusinessProcess _bp,Element _step)
	{
		super(_bp,_step);
		// The "src" attribute is the only step-specific data read here; createStepElement writes
		// it back under the same name, so a save-and-load round trip keeps the source.
		_src = _step.getAttribute("src").getValue();
	}

	protected String getDefaultDescription()
	{
		return "Execute Java";
	}

	//---------------------------------------------------------------------------------------
	public String getSource()
	{
		return _src;
	}

	//---------------------------------------------------------------------------------------
	public void setSource(String _src)
	{
		this._src = _src;
	}

	//---------------------------------------------------------------------------------------
	// Overriden Methods
	//---------------------------------------------------------------------------------------
	public boolean executeStep()
		throws StepException
	{
		// set variable values into the interpreter
		Interpreter bsh = new Interpreter();
		// A new interpreter is made per execution, so no script state carries over between runs;
		// only business-process variables are visible to the source.
		for (Variable var : getBusinessProcess().getVariables())
		{
			String name;
			Object value;

			try
			{
				// Variable names are converted with createJavaIdentifier so they can be bound as
				// BeanShell identifiers; the copy-back loop uses the same call and arguments, so
				// each variable finds its value again.
				name = StringUtil.createJavaIdentifier(var.getName(),false);
				value = var.get();
				bsh.set(name,value);
			}
			catch (EvalError ee) { throw new StepException(ee); }
			catch (RMException rme) { throw new StepException(rme); }
		}

		// interpret the source code in the BeanShell interpreter
		try { bsh.eval(getSource()); }
		catch (EvalError ee) { throw new StepException(ee); }

		// get the variable values out of the interpreter
		for (Variable var : getBusinessProcess().getVariables())
		{
			String name;
			Object value;

			try
			{
				name = StringUtil.createJavaIdentifier(var.getName(),false);
				// Every variable is written back, not only those the script assigned, so each
				// receives whatever the interpreter holds under its identifier after evaluation.
				value = bsh.get(name);
				var.set(value);
			}
			catch (EvalError ee) { throw new StepException(ee); }
		}

		// this step is now complete
		return true;
	}
	
	//---------------------------------------------------------------------------------------
	List<String> getReferencedVariableNames()
	{
		// Always empty: the source text is not scanned, so variables used only inside the script
		// are not reported by NextStep.getReferencedVariableNames.
		return new ArrayList<String>();
	}

	//---------------------------------------------------------------------------------------
	protected Element createStepElement()
	{
		Element step = new Element("step");
		step.setAttribute("src",_src);
		return step;
	}

	//---------------------------------------------------------------------------------------
	protected String toDisplay()
	{
		// The display text uses the translated message, while the constructor passes the
		// untranslated one to the superclass.
		return Message.EXECUTE_JAVA.getTranslatedText() + "...";
	}
}
