/*
 * Runs configured form events. Validation configs turn their matching conditions into error
 * messages thrown as a ValidationException. Change configs hand each action of a matching
 * condition to the handler that EventConfigPropertyFactory.getProperty selects. Both paths test
 * conditions through evaluateCondition, and resolveValue separately turns stored action text into
 * a value fitting the target control's attribute type.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.expression.ComponentExpression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.XMLDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventConfigUtil 
{
	private static final Logger s_log = Logger.getLogger(EventConfigUtil.class.getName());
	
	private EventConfigUtil()
	{
		//prevent
	}
	
	/**
	 * Skips disabled or non-validation configs. Each action value under a matching condition
	 * becomes one error message; if any were collected, the control gets the exception's reason
	 * before the exception is thrown.
	 */
	public static void executeOnValidation(BaseForm baseForm, FormControl ctrl, EventConfigData eventConfig) throws ValidationException 
	{
		if(!eventConfig.isEnabled() || !eventConfig.isValidation())
		{
			return;
		}
		ArrayList<Message> errors = new ArrayList<Message>();
		try 
		{
			List<EventConfigConditionData> conditions = eventConfig.getConditions();
			for (EventConfigConditionData condition : conditions) 
			{			
				if(evaluateCondition(baseForm, condition))
				{				
					for (EventConfigActionData eventConfigAction : condition.getActions()) 
					{
						errors.add(new Message(eventConfigAction.getValue()));
					}
				}
			}
		}
		catch(Exception e)
		{
			// An exception here is shown in an error dialog instead of propagating; messages
			// gathered before it are still reported below.
			new ErrorDialog(e).setVisible(true);
		}
		
		if(!errors.isEmpty())
		{
			ValidationException exception = new ValidationException(errors);
			ctrl.setErrorMessage(exception.getReason());
			throw exception;
		}
	}
	
	/**
	 * Runs only for enabled configs that are not validation configs; exceptions from conditions or
	 * actions propagate to the caller.
	 */
	public static void executeOnChangeOnSet(BaseForm baseForm, EventConfigData eventConfig)
	{
		if(!eventConfig.isEnabled() || eventConfig.isValidation())
		{
			return;
		}
		List<EventConfigConditionData> conditions = eventConfig.getConditions();
		for (EventConfigConditionData condition : conditions) 
		{					
			if(evaluateCondition(baseForm, condition))
			{
				for (EventConfigActionData action : condition.getActions()) 
				{
					executeActions(baseForm, action);
				} 
			}			
		}
	}
	
	private static void executeActions(BaseForm baseForm, EventConfigActionData action)
	{
		// getProperty throws when no handler serves the property, so that exception ends the loop
		// in executeOnChangeOnSet.
		Configurable configurable = action.getGroupOrField(baseForm);
		ConfigurableProperty configurableProperty = action.getConfigurableProperty(configurable);
		EventConfigProperty property = EventConfigPropertyFactory.getInstance().getProperty(configurable, configurableProperty);
		
		if(property != null)
		{
			property.executeAction(baseForm, action);
		} 
	}
	
	/**
	 * A condition with group ids applies only when at least one of them is among the application's
	 * group ids; a null or empty id list places no restriction.
	 */
	private static boolean evaluateCondition(BaseForm baseForm, EventConfigConditionData condition)
	{
		//Groupids
		if(condition.getGroupIds() != null && !condition.getGroupIds().isEmpty()) 
		{
			List<Long> ids = Application.getInstance().getAdfGroupIds();
			boolean foundId = false;
			for (Long id : condition.getGroupIds()) 
			{
				if(ids.contains(id))
				{
					foundId = true;
					break;
				}
			}
			if(!foundId)
			{
				return false;
			}
		}
		
		String xml = condition.getCondition();
		ComponentExpression expr = null;
		try 
		{
			expr = ComponentExpression.fromXML(baseForm, xml);
		} 
		catch (Exception e) 
		{
			throw new RMRuntimeException(e);
		}
		// XML that yields no expression counts as met, so the condition's actions run.
		if(expr == null)
		{
			return true;
		}		
		return expr.evaluate(null);
	}
	
	/**
	 * Returns null for a null configurable or empty text, and the target must be a FormControl.
	 * Hyperlink controls get a HyperlinkAction parsed from XML. Other controls have the text
	 * converted by the attribute type, with STRING assumed when there is no attribute.
	 */
	public static Object resolveValue(Configurable configurable, String stringValue, boolean isRuntime)
	{
		FormControl ctrl = (FormControl) configurable;
		Object object = null;
		if(configurable == null || StringUtil.isEmptyString(stringValue)) 
		{
			return null;
		}
		if(configurable instanceof HyperlinkControl) 
		{
			try 
			{
				XMLDocument doc = new XMLDocument(stringValue);
				object = new HyperlinkAction(doc.getRoot());
				return object;
			} 
			catch (InvalidXMLException e) 
			{
				throw new RMRuntimeException("Invalid hyperlink");
			}			
		}
		Type attributeType = null;
		if(ctrl.getAttribute() == null) 
		{
			attributeType = SimpleType.STRING; 
		}
		else 
		{	
			attributeType = ctrl.getAttribute().getType();
		}
		// @NULL on a string attribute becomes null at runtime but stays literal while configuring.
		// Other @ names are matched exactly against the runtime parameters; an unknown or failing
		// one leaves object null and logs a warning.
		if(stringValue != null && stringValue.startsWith("@"))
		{
			if(attributeType == SimpleType.STRING && stringValue.equals("@NULL")) 
			{
				if(isRuntime)
				{
					object = null;
				}
				else
				{
					object = stringValue;
				}
				return object;
			}
			for (RuntimeParameter parameter : RuntimeParameter.getRuntimeParameters()) 
			{
				if(parameter.getName().equals(stringValue)) 
				{
					try 
					{
						 object = parameter.resolve(attributeType);
					} 
					catch (RMException e) 
					{
						//Ignore
						object = null;
					}
					break;
				}
			}
			if(object == null) 
			{
				s_log.warn("Could not find runtime parameter for " + stringValue);
			}
		}
		if(isRuntime && object != null)
		{
			// At runtime a resolved runtime parameter is kept as it is. While configuring, the
			// stored text is converted below, so a string editor keeps showing the parameter name.
		}
		else if(attributeType == SimpleType.LIST) 
		{
			object = stringValue;
		}
		else if (attributeType instanceof BusinessObjectDefinition) 
		{
			// The text is first converted with the key attribute's type and then looked up; a
			// missing object is logged and yields null.
			BusinessObjectDefinition bod = (BusinessObjectDefinition) attributeType;
			Serializable key = (Serializable) bod.getKeyAttribute().getType().toValue(stringValue);
			try 
			{	
				object = bod.findByKey(key);
			} 
			catch (NoSuchObjectException e) 
			{
				s_log.error(e);
				object = null;
			}			
		}
		else 
		{ 
			object = attributeType.toValue(stringValue);
		}
			
		// A number for a currency attribute is wrapped, so a conversion giving 12.5 becomes a
		// CurrencyAmount of 12.5; an existing CurrencyAmount is kept.
		if(ctrl.getAttribute() != null && ctrl.getAttribute().isCurrency() && !(object instanceof CurrencyAmount) && object instanceof Number) 
		{
			object = new CurrencyAmount((Number) object);
		}
		return object;			
	}
}
