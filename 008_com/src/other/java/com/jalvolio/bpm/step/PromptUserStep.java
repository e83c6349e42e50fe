/*
 * Describes a prompt for the user: a value type, the choices offered, whether several may be
 * selected, and a message to show after selection. The choices are either a literal list or a
 * query expression for business-object types, and the setters keep only one of the two. The type
 * and the expression are transient and are rebuilt lazily, from the stored class name and from the
 * expression XML. executeStep returns false and does nothing else in this class. The XML
 * constructor and createStepElement read and write typeClassName, plus either a "choices"
 * attribute or a "choicesExpression" child.
 */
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

public class PromptUserStep extends UserTaskStep
{
    private static final long serialVersionUID = 5963829198129874593L;
    
    /**
     * Transient; getType rebuilds it from _typeClassName after deserialization.
     */
    private transient Type _type;
    //  A string version of the _type member used for serialization only
    private String _typeClassName;
    //  The possible choices for the end user
    private List<Serializable> _choices;
    /**
     * The expression is transient and rebuilt lazily in getChoicesExpression() from the XML after
     * deserialization.
     */
    private String _choicesExpressionXML;
    private transient Expression _choicesExpression;
    private boolean _allowMultipleSelections = false;
    private String _postSelectionMessage;
    
    public PromptUserStep()
    {
        super("Prompt User", "prompt-user");
    }

    public PromptUserStep(BusinessProcess businessProcess, Element xml)
    {
        super(businessProcess, xml);
        // The class name is read first because parsing the choices below calls getType(), which
        // needs it.
        _typeClassName = xml.getAttribute("typeClassName").getValue();
        if(xml.hasAttribute("choices"))
        {
            _choices = new ArrayList<Serializable>();
            // Each comma-separated entry is converted with the type's toValue, so the choices hold
            // typed values rather than raw strings.
            List<String> choices = StringUtil.toList(xml.getAttribute("choices").getValue());
            for(String choice : choices)
                _choices.add((Serializable)getType().toValue(choice));
        }
        else if(xml.hasChild("choicesExpression"))
        {
            try
            {
                // The cast requires the type to be a BusinessObjectDefinition, since expressions
                // select business objects. Parse errors are thrown as RMRuntimeException.
                BusinessObjectDefinition<? extends Persistent> definition = (BusinessObjectDefinition<? extends Persistent>)getType();
                setChoicesExpression(
                        ExpressionUtil.createExpression(definition, businessProcess.getRuntimeParameters(), xml.getChild("choicesExpression")));
            }
            catch(InvalidExpressionException iee)
            {
                throw new RMRuntimeException(iee);
            }
        }
    }

    @Override
    protected String getDefaultDescription()
    {
        return "Prompt User";
    }

    @Override
    public boolean executeStep() throws StepException
    {
        // Returns false and has no side effects in this class.
        return false;
    }
    
    public Type getType()
    {
        // Resolved through MetadataManager on first use, and stays null while no class name is
        // set.
        if(_type == null && _typeClassName != null)
            _type = MetadataManager.getInstance().getType(_typeClassName);
        return _type;
    }
    
    /**
     * A null type clears the class name and the expression but leaves the literal choices. A
     * BusinessObjectDefinition clears the literal choices, and any other type clears the
     * expression.
     */
    public void setType(Type type)
    {
        _type = type;
        if(type == null)
        {
            _typeClassName = null;
            _choicesExpression = null;
            _choicesExpressionXML = null;
        }
        else
        {
            _typeClassName = type.getClassName();
            if(type instanceof BusinessObjectDefinition)
                _choices = null;
            else
            {
                _choicesExpression = null;
                _choicesExpressionXML = null;
            }
        }
    }
    
    public List<Serializable> getChoices()
    {
        return _choices;
    }
    
    /**
     * Non-null choices remove any expression, and setting null clears only the list.
     */
    public void setChoices(List<Serializable> choices)
    {
        _choices = choices;
        if(_choices != null)
        {
            _choicesExpression = null;
            _choicesExpressionXML = null;
        }
    }
    
    public Expression getChoicesExpression()
    {
        // Rebuilds the expression from the saved XML with the process's current runtime
        // parameters. XML or expression errors become RMRuntimeException.
        if(_choicesExpression == null && _choicesExpressionXML != null)
        {
            try
            {
                XMLDocument xmlDocument = new XMLDocument(_choicesExpressionXML);
                BusinessObjectDefinition<? extends Persistent> definition = (BusinessObjectDefinition<? extends Persistent>)getType();
                _choicesExpression = 
                    ExpressionUtil.createExpression(definition, getBusinessProcess().getRuntimeParameters(), xmlDocument.getRoot());
            }
            catch(InvalidExpressionException iee)
            {
                throw new RMRuntimeException(iee);
            }
            catch(InvalidXMLException ixe)
            {
                throw new RMRuntimeException(ixe);
            }
        }
        return _choicesExpression;
    }
    
    public void setChoicesExpression(Expression choicesExpression)
    {
        _choicesExpression = choicesExpression;
        if(_choicesExpression != null)
        {
            // Stores the expression's XML so it survives serialization, and drops the literal
            // choices.
            _choicesExpressionXML = _choicesExpression.toXML();
            _choices = null;
        }
        else
        {
            _choicesExpressionXML = null;
        }
    }
    
    public boolean getAllowMultipleSelections()
    {
        return _allowMultipleSelections;
    }
    
    public void setAllowMultipleSelections(boolean allowMultipleSelections)
    {
        _allowMultipleSelections = allowMultipleSelections;
    }
    
    public String getPostSelectionMessage()
    {
        return _postSelectionMessage;
    }
    
    public void setPostSelectionMessage(String postSelectionMessage)
    {
        _postSelectionMessage = postSelectionMessage;
    }
    
    @Override
    protected Element createStepElement()
    {
        Element step = super.createStepElement();
        // The type and the choices (a literal list or an expression) are written as the
        // constructor reads them back.
        step.setAttribute("typeClassName", _typeClassName);
        if(_choices != null)
            step.setAttribute("choices", StringUtil.getStringCSVFromList(_choices, false));
        if(_choicesExpressionXML != null)
        {
            // Exports through getChoicesExpression so that an expression lost to deserialization
            // is rebuilt before being written.
            Element choicesExpression = getChoicesExpression().export(false);
            choicesExpression.setName("choicesExpression");
            step.addChild(choicesExpression);
        }
        return step;
    }
    
    @Override
    protected String toDisplay()
    {
        // Shows the same fixed text whatever the settings are.
        StringBuffer sb = new StringBuffer();
        sb.append("Prompt user...");
        return sb.toString();
    }
}
