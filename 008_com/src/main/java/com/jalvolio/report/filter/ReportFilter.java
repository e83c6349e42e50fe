/*
 * Models a configurable report filter whose settings are stored as ConfigurableObject property
 * values, keyed by the shared static property descriptors. The main constructor applies each
 * setting in turn and then derives the component ref from the report, the source definition and
 * the attribute. The copy constructor runs it and then copies the remaining settings from the
 * source. setType and setMaxValues keep each other consistent, so a single-value filter always has
 * maxValues 1. The default value lives in a ReportFilterDefault that is bound back to this filter
 * whenever it is stored or read. Subclasses supply the UI control through createControl.
 */
package com.jalvolio.report.filter;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.component.AttributeProperty;
import com.jalvolio.config.component.FilterTypeProperty;
import com.jalvolio.config.component.OperatorProperty;
import com.jalvolio.config.component.ReportFilterDefaultProperty;
import com.jalvolio.config.component.ReportFilterValidationTypeProperty;
import com.jalvolio.config.component.TypeProperty;
import com.jalvolio.config.component.ValidationExpressionProperty;
import com.jalvolio.config.component.ValidationReferenceCategoryProperty;
import com.jalvolio.config.component.ValidationValuesProperty;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ValidationType;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;
import com.jalvolio.util.ObjectUtil;

import java.util.List;

/**
 * <p>Represents a configurable report filter.</p>
 */
public abstract class ReportFilter
    extends ConfigurableObject
    implements Exportable
{
    /**
     * Component type tag passed to every property descriptor below and to the superclass
     * constructor.
     */
    public static final String COMPONENT_TYPE = "filter";

    /**
     * These descriptors are the keys under which each filter keeps its settings; instances share
     * them, and each filter holds its own values.
     */
    public static final ConfigurableProperty ATTRIBUTE = new AttributeProperty(COMPONENT_TYPE, "attribute", AttributeSelectionMode.ADVANCED_SEARCH);
    public static final ConfigurableProperty DEFAULT = new ReportFilterDefaultProperty();
    public static final ConfigurableProperty DESCRIPTION = new MessageProperty(COMPONENT_TYPE, "description");
    public static final ConfigurableProperty FROM = new TypeProperty(COMPONENT_TYPE, "from");
    public static final ConfigurableProperty MAX_VALUES = new IntProperty(COMPONENT_TYPE, "maxValues");
    public static final ConfigurableProperty LABEL = new MessageProperty(COMPONENT_TYPE, "label");
    public static final ConfigurableProperty NAME = new StringProperty(COMPONENT_TYPE, "name");
    public static final ConfigurableProperty OPERATOR = new OperatorProperty();
    public static final ConfigurableProperty REQUIRED = new BooleanProperty(COMPONENT_TYPE, "required", false);
    public static final ConfigurableProperty TYPE = new FilterTypeProperty();
    public static final ConfigurableProperty VALIDATION_REFERENCE_CATEGORY = new ValidationReferenceCategoryProperty(COMPONENT_TYPE);
    public static final ConfigurableProperty VALIDATION_SQL = new StringProperty(COMPONENT_TYPE, "validationSql", Message.SQL, ControlType.TEXT_AREA, Message.N_A);
    public static final ConfigurableProperty VALIDATION_TYPE = new ReportFilterValidationTypeProperty();
    public static final ConfigurableProperty VALIDATION_VALUES = new ValidationValuesProperty(COMPONENT_TYPE);
    public static final ConfigurableProperty VALIDATION_EXPRESSION = new ValidationExpressionProperty(COMPONENT_TYPE, "validationExpression", AttributeSelectionMode.ADVANCED_SEARCH);

    /**
     * Owning report. getFrom, isBase and regenerateRef read it, so it must be set before they run;
     * the main constructor sets it first.
     */
    private ReportDefinition _report;

    /**
     * Copies a filter into the given report. FROM is read raw through getValue rather than
     * getFrom, so an unset source stays unset and keeps falling back to the new report's
     * definition.
     */
    protected ReportFilter(ReportDefinition report, ReportFilter filter)
    {
        this(
            report,
            (BusinessObjectDefinition) filter.getValue(FROM),
            filter.getType(),
            filter.getAttribute(),
            filter.getName(),
            filter.getLabel(),
            filter.getOperator(),
            filter.isRequired());

        // The ref copied below replaces the one the main constructor generated, so the copy keeps
        // the source filter's ref. setDefault wraps the default in a new ReportFilterDefault bound
        // to this filter.
        setDefault(filter.getDefault());
        setMaxValues(filter.getMaxValues());
        setRef(filter.getRef());
        setValidationType(filter.getValidationType());
        setValidationReferenceCategory(filter.getValidationReferenceCategory());
        setValidationSQL(filter.getValidationSQL());
        setValidationValues(filter.getValidationValues());
        setValidationExpression(filter.getValidationExpression());
    }

    protected ReportFilter(
        ReportDefinition report,
        BusinessObjectDefinition<? extends Persistent> from,
        ReportFilterType type,
        Attribute attribute,
        String name,
        Message label,
        Operator operator,
        boolean required)
    {
        super(COMPONENT_TYPE, null);

        // The report is set first because regenerateRef reads it. setLabel and setName run after
        // setAttribute, so the passed label and name overwrite the values setAttribute derived
        // from the attribute.
        setReport(report);
        setAttribute(attribute);
        setFrom(from);
        setLabel(label);
        setName(name);
        setOperator(operator);
        setRequired(required);
        // setType can change maxValues. The copy constructor later sets maxValues from the source,
        // which can switch the type again.
        setType(type);
        setValidationType(ValidationType.DEFAULT);

        // Runs last because it reads the report, the source definition and the attribute set
        // above.
        regenerateRef();
    }
    
    /**
     * A filter counts as base exactly when its owning report does.
     */
    @Override
    public boolean isBase()
    {
        return _report.isBase();
    }
    
    /**
     * Each subclass builds the UI control for its kind of filter.
     */
    public abstract ReportFilterControl createControl()
        throws ReportException;

    public ReportDefinition getReport()
    {
        return _report;
    }

    public void setReport(ReportDefinition report)
    {
        _report = report;
    }

    /**
     * <p>Create a component reference string based on the filter attribute,
     * from, and report. Component references follow the format
     * <code>reportRef.[fromRef.]attributeRef</code>.</p><p>Examples:</p>
     * <ul><li>facility.retentionEndDate</li>
     * <li>facility2.facility.name</li></ul>
     */
    private void regenerateRef()
    {
        StringBuffer ref = new StringBuffer();

        ref.append(getReport().getRef());
        ref.append('.');

        // A source segment is added only when this filter's definition differs from the report's.
        // getFrom falls back to the report's definition, so an unset FROM never adds a segment.
        if (getFrom() != null && !ObjectUtil.equals(getReport().getFrom(), getFrom()))
        {
            ref.append(getFrom().getRef());
            ref.append('.');
        }

        // With no attribute, a TopResultsReportFilter gets "top" and any other filter gets the
        // current time in milliseconds, for example "facility.123456789".
        if (getAttribute() == null)
        {
            if (this instanceof TopResultsReportFilter)
            {
                ref.append("top");
            }
            else
            {
                ref.append(System.currentTimeMillis());
            }
        }
        else
        {
            ref.append(getAttribute().getFullName());
        }

        setRef(ref.toString());
    }

    /**
     * A SINGLE_VALUE type forces maxValues to 1. A MULTI_VALUE type whose maxValues is 1 is raised
     * to Integer.MAX_VALUE. The setMaxValues call finds the type already matching, so the two
     * setters do not recurse further.
     */
    public void setType(ReportFilterType type)
    {
        setValue(TYPE, type);

        // if maxValues needs to compensate for a change in type
        if (type == ReportFilterType.SINGLE_VALUE && getMaxValues() != 1)
        {
            setMaxValues(1);
        }
        else if (type == ReportFilterType.MULTI_VALUE && getMaxValues() == 1)
        {
            setMaxValues(Integer.MAX_VALUE);
        }
    }

    public ReportFilterType getType()
    {
        return (ReportFilterType) getValue(TYPE);
    }

    /**
     * A null attribute leaves label and name alone. Otherwise the form label is used only when no
     * label is set, and the name is always replaced by the attribute's name.
     */
    public void setAttribute(Attribute attribute)
    {
        setValue(ATTRIBUTE, attribute);

        if (attribute != null)
        {
            // is label blank, set it to attribute's formLabel
            if (getLabel() == null)
            {
                setLabel(attribute.getFormLabel());
            }
            // set filter name
            this.setName(attribute.getName());
        }
    }

    public Attribute getAttribute()
    {
        return (Attribute) getValue(ATTRIBUTE);
    }

    public void setName(String name)
    {
        setString(NAME, name);
    }

    public String getName()
    {
        return getString(NAME);
    }

    public void setLabel(Message label)
    {
        setMessage(LABEL, label);
    }

    public Message getLabel()
    {
        return getMessage(LABEL);
    }

    /**
     * Returns the label with each two-character sequence "\n" (backslash, 'n')
     * replaced by an actual newline character.
     * @return Message the resolved label, or null if there is no label
     */
    public Message getResolvedLabel()
    {
        Message label = getLabel();
        
        if (label == null) return null;
        
        String original = label.getUnTranslatedText();
        StringBuffer buffer = new StringBuffer();
        // i is declared outside the loop because the step after the loop reads it to find out
        // whether the last character was already consumed.
        int i;
        // The loop stops one short of the end so that charAt(i+1) stays in range. An empty label
        // skips the loop and yields an empty message.
        for(i=0; i < original.length() - 1; i++)
        {
            int c = original.charAt(i);
            int c2 = original.charAt(i+1);
            if (c == '\\' && c2 == 'n')
            {
                buffer.append('\n');
                // Skips the 'n' of the pair. For "A\nB" (A, backslash, n, B), i goes 0, then 1 →
                // 3, the loop ends, and B is appended after it, giving A, newline, B.
                i++;
            }
            else
            {
                buffer.append((char)c);
            }
        }
        // i ends at length-1 when the last character was not part of a pair, and at length when
        // the text ends in "\n", in which case nothing more is appended.
        if (i < original.length())
        {
            buffer.append(original.charAt(i));
        }
        return new Message(buffer.toString());
    }

    public void setOperator(Operator operator)
    {
        setValue(OPERATOR, operator);
    }

    /**
     * An unset operator reads as EQUAL_TO; the stored value stays null.
     */
    public Operator getOperator()
    {
        Operator operator = (Operator) getValue(OPERATOR);

        if (operator == null)
        {
            operator = Operator.EQUAL_TO;
        }

        return operator;
    }

    public Message getDescription()
    {
        return getMessage(DESCRIPTION);
    }

    public boolean isRequired()
    {
        return getBoolean(REQUIRED);
    }

    public void setRequired(boolean required)
    {
        setValue(REQUIRED, required);
    }

    /**
     * Goes through getReportFilterDefault, so reading the default can create and store an empty
     * ReportFilterDefault as a side effect.
     */
    public Expression getDefault()
    {
        return this.getReportFilterDefault().getExpression();
    }

    /**
     * Always stores a new wrapper, even for a null expression; that wrapper then has neither an
     * expression nor XML.
     */
    public void setDefault(Expression defaultValue)
    {
        ReportFilterDefault reportFilterDefault = new ReportFilterDefault(this);
        reportFilterDefault.setExpression(defaultValue);
        setReportFilterDefault(reportFilterDefault);
    }

    /**
     * Creates and stores an empty default on first access, so callers never get null here.
     */
    public ReportFilterDefault getReportFilterDefault()
    {
        ReportFilterDefault reportFilterDefault = (ReportFilterDefault) getValue(DEFAULT);

        // this block basically works like a 1-to-1, auto-create
        if (reportFilterDefault == null)
        {
            reportFilterDefault = new ReportFilterDefault(this);
            setReportFilterDefault(reportFilterDefault);
        }

        return reportFilterDefault;
    }

    /**
     * Any stored ReportFilterDefault is rebound to this filter on every read. A default built from
     * XML alone therefore has a filter before getExpression needs its source definition.
     */
    @Override
    public Object getValue(ConfigurableProperty property)
    {
        Object value = super.getValue(property);

        if (value != null && value instanceof ReportFilterDefault)
        {
            ReportFilterDefault reportFilterDefault = (ReportFilterDefault) value;
            // bind the default to this filter
            reportFilterDefault.setFilter(this);
        }

        return value;
    }

    /**
     * Binds the default to this filter before storing it; null is stored as is.
     */
    public void setReportFilterDefault(ReportFilterDefault defaultValue)
    {
        if (defaultValue != null)
        {
            defaultValue.setFilter(this);
        }

        setValue(DEFAULT, defaultValue);
    }

    /**
     * Mirrors setType: 1 switches MULTI_VALUE to SINGLE_VALUE, and anything above 1 switches
     * SINGLE_VALUE to MULTI_VALUE. For example, setMaxValues(5) on a single-value filter makes it
     * multi-value and keeps 5. Values of 0 or less leave the type unchanged.
     */
    public void setMaxValues(int maxValues)
    {
        setInt(MAX_VALUES, maxValues);

        // if type needs to compensate for a change in maxValues
        if (maxValues == 1 && getType() == ReportFilterType.MULTI_VALUE)
        {
            setType(ReportFilterType.SINGLE_VALUE);
        }
        else if (maxValues > 1 && getType() == ReportFilterType.SINGLE_VALUE)
        {
            setType(ReportFilterType.MULTI_VALUE);
        }
    }

    public int getMaxValues()
    {
        return getInt(MAX_VALUES);
    }

    public String getValidationReferenceCategory()
    {
        return getString(VALIDATION_REFERENCE_CATEGORY);
    }

    public void setValidationReferenceCategory(String validationReferenceCategory)
    {
        setValue(VALIDATION_REFERENCE_CATEGORY, validationReferenceCategory);
    }

    public String getValidationSQL()
    {
        return getString(VALIDATION_SQL);
    }

    public void setValidationSQL(String validationSQL)
    {
        setValue(VALIDATION_SQL, validationSQL);
    }

    @SuppressWarnings("unchecked")
    public List<ValidationValue> getValidationValues()
    {
        return (List<ValidationValue>) getValue(VALIDATION_VALUES);
    }

    public void setValidationValues(List<ValidationValue> validationValues)
    {
        setValue(VALIDATION_VALUES, validationValues);
    }

    public ValidationType getValidationType()
    {
        return (ValidationType) getValue(VALIDATION_TYPE);
    }

    public void setValidationType(ValidationType validationType)
    {
        setValue(VALIDATION_TYPE, validationType);
    }

    /**
     * An unset FROM falls back to the owning report's definition, which requires the report to be
     * set.
     */
    @SuppressWarnings("unchecked")
    public BusinessObjectDefinition<? extends Persistent> getFrom()
    {
        BusinessObjectDefinition<? extends Persistent> from = (BusinessObjectDefinition<? extends Persistent>) getValue(FROM);

        if (from == null)
        {
            from = _report.getFrom();
        }

        return from;
    }

    public void setFrom(BusinessObjectDefinition<? extends Persistent> from)
    {
        setValue(FROM, from);
    }

    public void setValidationExpression(Expression expression)
    {
        setValue(ReportFilter.VALIDATION_EXPRESSION, expression);
    }

    public Expression getValidationExpression()
    {
        return (Expression)getValue(ReportFilter.VALIDATION_EXPRESSION);
    }
}
