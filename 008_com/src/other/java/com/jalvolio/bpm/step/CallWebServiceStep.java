/*
 * Performs an HTTP GET on a configured URL and stores the response text in a built-in step
 * variable named with the step's variable prefix plus "results". At execution time, bracketed
 * placeholders in the URL are filled with URL-encoded process variable values, and the same
 * brackets are what getReferencedVariableNames reports. The results variable is created on demand,
 * and is primed when the process is set or the URL changes.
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

public class CallWebServiceStep extends Step
{
    private static final long serialVersionUID = 458435017258238697L;

    private String _url;

    /**
     * When true, an RMException raised while filling the URL, calling it or storing the result
     * fails the step; when false, the exception is ignored and the step still returns true.
     */
    private boolean _stopProcessOnFailure = true;
    
    public CallWebServiceStep()
    {
        super(MessageAdministration.CALL_WEB_SERVICE.getUnTranslatedText(), "web-service");
    }

    CallWebServiceStep(BusinessProcess businessProcess, Element stepXML)
    {
        super(businessProcess, stepXML);

        _url = stepXML.getAttribute("url").getValue();
        // A missing attribute means the process stops on failure.
        if (stepXML.hasAttribute("stopProcessOnFailure"))
            _stopProcessOnFailure = stepXML.getAttribute("stopProcessOnFailure").getBoolean();
        else
            _stopProcessOnFailure = true;
    }
    

    @Override
    protected String getDefaultDescription()
    {
        return "Call Web Service";
    }
    
    @Override
	protected Element createStepElement()
    {
        Element step = new Element("step");
        step.setAttribute("url", getURL());
        step.setAttribute("stopProcessOnFailure", _stopProcessOnFailure + "");
        return step;
    }

    @Override
    void setBusinessProcess(BusinessProcess businessProcess)
    {
        super.setBusinessProcess(businessProcess);

        // Prime the values, set descriptions, etc
        getResultsVariable();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean executeStep() throws StepException
    {
        if (_url == null || _url.trim().length() == 0)
            throw new StepException(MessageAdministration.WEB_SERVICE_URL_IS_NOT_SPECIFIED);

        try
        {
            String url = _url;
            for (String s : StringUtil.parseParameters(_url))
            {
                Object value = getBusinessProcess().get(s);
                // A missing variable value becomes an empty string, so its placeholder is removed
                // from the URL rather than left in brackets.
                if (value == null)
                    value = "";

                try
                {
                    // Each value is encoded as UTF-8 form text before it replaces "[name]"; for
                    // example, a value "a b" in "lookup?q=[name]" gives "lookup?q=a+b".
                    String body = URLEncoder.encode(value.toString(), "UTF-8");
                    url = StringUtil.replace(url, "[" + s + "]", body);
                }
                catch (UnsupportedEncodingException e)
                {
                    throw new StepException(e);
                }
            }

            debug("Executing URL: " + url);
            String results = HttpUtil.doGet(url);
            debug("Results: " + results);
            getResultsVariable().set(results);
        }
        catch (RMException e)
        {
            // With stopProcessOnFailure off, the error is dropped and the results variable keeps
            // its previous value.
            if (getStopProcessOnFailure())
            {
                throw new StepException(e);
            }
        }

        return true;
    }
    
    /**
     * Returns the variable "<prefix>results", adding it to the process on first use as a built-in
     * string variable labelled with STEP_RESULTS for this step id.
     */
    private Variable getResultsVariable()
    {
        String name = getVariablePrefix() + "results";
        Variable variable = getBusinessProcess().getVariable(name);
        if (variable == null)
        {
            variable = new Variable(name, Message.STEP_RESULTS.args(getId()), SimpleType.STRING);
            variable.setBuiltIn(true);
            getBusinessProcess().addVariable(variable);
        }
        return variable;
    }

    @Override
    List<String> getReferencedVariableNames()
    {
        List<String> names = new ArrayList<String>();
        String url = getURL();
        if (url != null && url.trim().length() > 0)
        {
            // Scans for each "[" and the next "]" after it, and skips an opening bracket that has
            // no closing one. For example, "a[x]b[y" yields ["x"], and "[[x]" yields ["[x"]
            // because the search starts from the first "[".
            int index = url.indexOf("[");
            while (index != -1)
            {
                int endOfVar = url.indexOf("]", index);
                if (endOfVar != -1)
                {
                    names.add(url.substring(index + 1, endOfVar));
                    index = url.indexOf("[", endOfVar);
                }
                else
                {
                    index = url.indexOf("[", index + 1);
                }
            }
        }
        return names;
    }

    public String getURL()
    {
        return _url;
    }

    public void setURL(String url)
    {
        _url = url;
        // Called here so that the results variable exists as soon as a URL is set.
        getResultsVariable();
    }

    public boolean getStopProcessOnFailure()
    {
        return _stopProcessOnFailure;
    }

    public void setStopProcessOnFailure(boolean stopProcessOnFailure)
    {
        _stopProcessOnFailure = stopProcessOnFailure;
    }
    
    @Override
    protected String toDisplay()
    {
        return MessageAdministration.CALL_WEB_SERVICE.getTranslatedText();
    }
}
