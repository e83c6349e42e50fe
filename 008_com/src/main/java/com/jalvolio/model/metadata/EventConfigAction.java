/*
 * EventConfigAction is a persisted record of one action inside an event configuration, optionally
 * tied to a parent EventConfig and an EventConfigCondition. Apart from the id, which is held in a
 * plain field, each property is read and written through the inherited attribute storage, keyed by
 * the Attribute constants taken from DEFINITION. The static select and findByKey methods build
 * queries against DEFINITION, and commit saves this object and then commits the shared persistence
 * service. toDisplay turns the action into readable text: it resolves targetRef against an
 * optional form to a group title or control label, then formats the value according to the
 * targeted property. createElement writes the action's fields to an "action" XML element.
 */
package com.jalvolio.model.metadata;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigActionAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigConditionAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.ComponentExpressionUtil;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EventConfigAction extends Persistent
{
    
    /**
     * DEFINITION is looked up by the class's fully qualified name when the class loads. Static
     * fields are initialised in textual order, so this field must stay above every Attribute
     * constant that calls DEFINITION.getAttribute; otherwise those calls would find it null.
     */
    public static final BusinessObjectDefinition<EventConfigAction> DEFINITION = (BusinessObjectDefinition<EventConfigAction>) MetadataManager.getInstance().getType("com.jalvolio.model.metadata.EventConfigAction");
    
    
    // Private attribute definitions
    
    private static final EventConfigActionAttributes ATTRIBUTES = new EventConfigActionAttributes();
    
    
    // Public attribute definitions
    
    public static final Attribute ID = DEFINITION.getAttribute("id");
    
    
    // Private field storage
    
    private Long _id;
    
    
    // Construction
    
    protected EventConfigAction()
    {
        
    }
    
    
    // Property methods
    
    public Long getId()
    {
        // Unlike the other properties, the id lives in this field and not in the attribute storage
        // used by getValue and setValue.
        return _id;
    }
    
    public void setId(Long id)
    {
        _id = id;
    }
    
    public static final Attribute PROPERTY = DEFINITION.getAttribute("property");
    
    public String getProperty()
    {
        return (String)getValue(PROPERTY, false);
    }
    
    public void setProperty(String property)
    {
        setValue(PROPERTY, property, false);
    }
    
    public static final Attribute VALUE = DEFINITION.getAttribute("value");
    
    public String getValue()
    {
        return (String)getValue(VALUE, false);
    }
    
    public void setValue(String value)
    {
        setValue(VALUE, value, false);
    }
    
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
    
    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }
    
    public void setCreatedBy(ApplicationUser createdBy)
    {
        setValue(CREATED_BY, createdBy, false);
    }
    
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    
    public Date getCreationDate()
    {
        return (Date)getValue(CREATION_DATE, false);
    }
    
    public void setCreationDate(Date creationDate)
    {
        setValue(CREATION_DATE, creationDate, false);
    }
    
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    
    public Date getModificationDate()
    {
        return (Date)getValue(MODIFICATION_DATE, false);
    }
    
    public void setModificationDate(Date modificationDate)
    {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }
    
    
    // Attributes accessor
    
    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }
    
    
    // Object query accessors

    public static ObjectQuery<EventConfigAction> select()
    {
        return new ObjectQuery<EventConfigAction>(DEFINITION);
    }

    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Logically deleted rows are included in the search, so a deleted action can still be found by
     * its key. No match throws NoSuchObjectException, and more than one match throws
     * RuntimeException; the key appears in brackets in both messages.
     */
    public static EventConfigAction findByKey(Long id)
        throws NoSuchObjectException
    {
        ObjectQuery<EventConfigAction> request = new ObjectQuery<EventConfigAction>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        
        if (objects.size() == 0) throw new NoSuchObjectException(EventConfigAction.class, "[" + id + "]");
        if (objects.size() > 1) throw new RuntimeException("More than one com.jalvolio.model.metadata.EventConfigAction found with key [" + id + "]" + "!");
        
        return (EventConfigAction)objects.get(0);
    }
    
    
    // Persistent implements methods
    
    public void commit()
        throws PersistenceException
    {
        // The object is first registered with saveOrUpdate, and then commit is called on the
        // shared service instance rather than on this object alone.
        PersistenceService.getInstance().saveOrUpdate(this);
        PersistenceService.getInstance().commit();
    }
    
    
    // Object implments methods
    
    public boolean equals(Object o)
    {
        // Equality and hashing are left to Persistent; these overrides add nothing of their own.
        return super.equals(o);
    }
    
    public int hashCode()
    {
        return super.hashCode();
    }
    
    
    @Override
    public String toDisplay()
    {
        // With no form, the target part of the text falls back to the last dotted segment of
        // targetRef instead of a label.
        return toDisplay(null);
    }
    
    public String toDisplay(BaseForm form)
    {
        // For a config whose event type is the validation type, the display is just the stored
        // value, with no target or property part.
        if (getConfig() != null && EventConfig.EVENT_TYPE_ON_VALIDATION.equals(getConfig().getEventType()))
        {
            return getValue();
        }

        StringBuffer sb = new StringBuffer();

        String targetRef = getTargetRef();
        Configurable configurable = getGroupOrField(form);

        // The target part is built only when targetRef is set; otherwise the text starts at the
        // property or value.
        if (targetRef != null)
        {
            //use human readable label if a form is passed as parameter
            if (form != null)
            {
                //get group/field using form object passed so that we resolve base on nested level
                configurable = getGroupOrField(form);
                //use title or label instead of targetRef
                if (configurable instanceof CollapsableControlGroup)
                {
                    sb.append(((CollapsableControlGroup)configurable).getTitle());
                }
                else if (configurable instanceof FormControl)
                {
                    sb.append(((FormControl)configurable).getLabel());
                }
                else
                {
                    // ok this event has targetRef but we cannot
                    // find a target configurable for it.
                    // So just append targetRef at least.
                    sb.append(targetRef.substring(targetRef.lastIndexOf(".") + 1));
                }
            }
            else
            {
                sb.append(targetRef.substring(targetRef.lastIndexOf(".") + 1));
            }
        }

        // The raw value can be replaced below by a display form before it is appended.
        String value = getValue();
        if (getProperty() != null)
        {
            sb.append("." + getProperty());

            // For a multi-select target, the value is stored as a CSV-escaped list; it is split
            // into a list and rendered through the control's attribute.
            if (configurable instanceof MultiSelectControl)
            {
                Attribute attr = ((MultiSelectControl)configurable).getAttribute();
                value = Expression.getCollectionDisplay(attr, StringUtil.getListFromCsvEscapedString(value));
            }
            else
            {
                // When the property is the row-level security query of a form control that points
                // to a business object type, the value holds an expression in XML. It is parsed
                // against that type, using the runtime parameters from getRuntimeParameters, and
                // shown through the expression's toString.
                if (targetRef != null && getProperty().equals(FormControl.ROW_LEVEL_SECURITY_QUERY.getName()) && configurable instanceof FormControl)
                {
                    Type targetType = ((FormControl)configurable).getAttribute().getType();
                    if (targetType instanceof BusinessObjectDefinition)
                    {
                        BusinessObjectDefinition<? extends Persistent> targetBOD = (BusinessObjectDefinition<? extends Persistent>)targetType;
                        try
                        {
                            //render the row level security query expression
                            value = Expression.fromXML(targetBOD, value, getRuntimeParameters((FormControl)configurable)).toString();
                        }
                        catch (InvalidExpressionException e)
                        {
                            //preserve original
                        }
                    }
                }

                // The type of the targeted property decides the date formatting: a non-null value
                // whose type is DATE is converted with toValue and shown through the converted
                // object's toString, and a null conversion keeps the raw text.
                Type type = ComponentExpressionUtil.getType(configurable, getConfigurableProperty(configurable));
                if (value != null && type.equals(SimpleType.DATE))
                {
                    Object obj = type.toValue(value);
                    if (obj != null)
                    {
                        value = obj.toString();
                    }
                }
            }

            // The result reads as target, then ".property=value"; for example, a targetRef of
            // "f.amount" with property "visible" and value "true" and no form gives
            // "amount.visible=true".
            sb.append("=" + value);
        }
        else
        {
            // With no property, the value is appended directly after any target text, with no
            // separator.
            sb.append(value);
        }

        return sb.toString();
    }

    public static final Attribute CATEGORY = DEFINITION.getAttribute("category");

    public String getCategory()
    {
        return (String)getValue(CATEGORY, false);
    }

    public void setCategory(String category)
    {
        setValue(CATEGORY, category, false);
    }

    public static final Attribute SUB_CATEGORY = DEFINITION.getAttribute("subCategory");

    public String getSubCategory()
    {
        return (String)getValue(SUB_CATEGORY, false);
    }

    public void setSubCategory(String subCategory)
    {
        setValue(SUB_CATEGORY, subCategory, false);
    }

    /** Resolves the group or field that this action's targetRef points to on the given form. */
    public Configurable getGroupOrField(BaseForm baseForm)
    {
        return ComponentExpressionUtil.getGroupOrFieldByRef(baseForm, getTargetRef());
    }

    /**
     * Retrieve the ConfigurableProperty that is being impacted by this event
     * @param configurable Group or Field targeted by this event
     * @return  ConfigurableProperty that could be a property on a Group, or Field
     * @see com.jalvolio.config.ConfigurableProperty
     */
    public ConfigurableProperty getConfigurableProperty(Configurable configurable)
    {

        // A missing target or a missing property name short-circuits to null, so the lookup is
        // never made without a name.
        if (configurable == null)
        {
            return null;
        }

        if (this.getProperty() == null)
        {
            return null;
        }

        return ComponentExpressionUtil.getConfiguredPropertyByName(configurable, this.getProperty());
    }

    
    // Relationship support (parents)
    
    public static final Attribute CONFIG = DEFINITION.getAttribute("config");
    
    /**
     * The parent config's event type is checked in toDisplay to choose the validation-only
     * rendering.
     */
    public EventConfig getConfig()
    {
        return (EventConfig)getValue(CONFIG, false);
    }
    
    public void setConfig(EventConfig config)
    {
        setValue(CONFIG, config, false);
    }
    
    public static final Attribute CONDITION = DEFINITION.getAttribute("condition");
    
    public EventConfigCondition getCondition()
    {
        return (EventConfigCondition)getValue(CONDITION, false);
    }
    
    public void setCondition(EventConfigCondition condition)
    {
        setValue(CONDITION, condition, false);
    }
    
    public static final Attribute TARGET_REF = DEFINITION.getAttribute("targetRef");
    
    public String getTargetRef()
    {
        return (String)getValue(TARGET_REF, false);
    }
    
    public void setTargetRef(String targetRef)
    {
        setValue(TARGET_REF, targetRef, false);
    }
    
    public static EventConfigAttributes config()
    {
        return ATTRIBUTES.config();
    }
    
    public static EventConfigConditionAttributes condition()
    {
        return ATTRIBUTES.condition();
    }
    
    /**
     * Only targetRef, property, category, subCategory and value are written, and each XML
     * attribute is named after its Attribute. The config, the condition and the audit fields are
     * left out, and the new element is returned for the caller to attach.
     */
    public Element createElement(Element eventConfigAction)
    {
        Element action = new Element("action");
        action.setAttribute(TARGET_REF.getName(), getTargetRef());
        action.setAttribute(PROPERTY.getName(), getProperty());
        action.setAttribute(CATEGORY.getName(), getCategory());
        action.setAttribute(SUB_CATEGORY.getName(), getSubCategory());
        action.setAttribute(VALUE.getName(), getValue());
        return action;
    }
    
    private List<RuntimeParameter> getFormControlsAsRuntimeParams(FormControl targetControl)
    {
        // This uses the controls of the form that owns the target control, so a target control
        // must belong to a form.
        return targetControl.getForm().getFormControlsAsRuntimeParams();
    }
    
    /**
     * The row-level security rendering in toDisplay uses the list built here, which holds the
     * general runtime parameters followed by the owning form's controls. The combined list is
     * sorted by RuntimeParameter's natural order, and duplicates are not removed.
     */
    private List<RuntimeParameter> getRuntimeParameters(FormControl targetControl) 
    {        
        ArrayList <RuntimeParameter> runtimeParameters = new ArrayList<RuntimeParameter>();
        
        /** valid runtime params */
        List <RuntimeParameter> rtl = RuntimeParameter.getRuntimeParameters();
        
        /** add in all valid runtime params */
        runtimeParameters.addAll(rtl);
        
        /** this immediate form */
        runtimeParameters.addAll(getFormControlsAsRuntimeParams(targetControl));
        
        /** sort */
        Collections.sort(runtimeParameters);
        
        return runtimeParameters;
    }
        
}
