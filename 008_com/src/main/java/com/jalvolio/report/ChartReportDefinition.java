/*
 * Builds drill-down queries for chart reports: for a clicked slice, createDrillDownQuery narrows
 * an optional incoming filter first by the slice's series and then by its category. It returns a
 * row-level-security query for the source type that carries that filter and a title naming the
 * slice. The category filter depends on the slice: a grouped remainder slice becomes an IN list
 * and a business-object value is matched directly. Other values go through the category's sort-by
 * attribute as a calculated, date or plain comparison. Copies are made as CustomChartReport
 * instances.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.DateResolutionAttribute;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.chart.OtherKeyValue;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base class for chart report definitions
 */
public abstract class ChartReportDefinition extends ReportDefinition
{
	/**
	 * New definition
	 */
	protected ChartReportDefinition(BusinessObjectDefinition<? extends Persistent> from,
		Message name, Message description, ReportStyle defaultStyle,
		Message categoryLabel, Message amountLabel)
	{
		// Labels are stored after the base constructor has set up the source type, name,
		// description and style.
		super(from, name, description, defaultStyle);
		setCategoryLabel(categoryLabel);
		setAmountLabel(amountLabel);
	}

	/**
	 * Define using another as a template
	 */
	protected ChartReportDefinition(ChartReportDefinition report)
	{
		super(report);
	}

	/**
	 * Build the query listing the records behind the given chart slice
	 */
	public ObjectQuery<? extends Persistent> createDrillDownQuery(Expression where, KeyValue keyValue)
	{
		// The series filter is added only when the slice has a series and the report defines one;
		// otherwise the slice's series appears only in the title.
		if (keyValue.getSeries() != null)
		{
			Attribute seriesAttribute = null;
			if (getSeries() != null)
			{
				seriesAttribute = getSeries().getSortByAttribute();
				// A raw series value, when present, takes precedence over the series shown on the
				// slice.
				Object expressionValue = keyValue.getSeriesValue() != null ? keyValue.getSeriesValue() : keyValue.getSeries();
				// When the series is a business object but is sorted by a path, the value is read
				// from the object through the right side of that path, so it matches the attribute
				// being compared.
				if (getSeries().getType() instanceof BusinessObjectDefinition && seriesAttribute != getSeries())
					expressionValue = ((Persistent) expressionValue).getValue(((AttributePath) seriesAttribute).getRight());
				Expression seriesExpr = seriesAttribute.isEqualTo(expressionValue);
				if (where == null)
					where = seriesExpr;
				else
					where = where.and(seriesExpr);
			}

		}

		Expression categoryExpr = null;
		Comparable categoryValue = keyValue.getKey();
		// Captured before categoryValue may be converted below, so the title shows the key as it
		// appeared on the chart.
		String keyDisplayValue = categoryValue.toString();

		Attribute categoryAttribute = getCategory();
		// handle other category slice
		if (keyValue instanceof OtherKeyValue)
		{
			// A copy, so removing the empty key does not change the slice's own key set.
			List<Comparable> keyList = new ArrayList<Comparable>(((OtherKeyValue) keyValue).getKeys());
			// An empty-string key is turned into an is-null test joined by OR; for keys A, B and
			// the empty string the filter becomes category IN (A, B) OR category IS NULL.
			if (keyList.contains(""))
			{
				keyList.remove("");
				categoryExpr = QueryUtil.createInClause(categoryAttribute, keyList).or(categoryAttribute.isNull());
			}
			else
			{
				categoryExpr = QueryUtil.createInClause(categoryAttribute, keyList);
			}
		}

		// handle BO using its Ref vs Name field
		else if (categoryAttribute.getType() instanceof BusinessObjectDefinition && categoryValue instanceof Persistent)
		{
			categoryExpr = categoryAttribute.isEqualTo(categoryValue);
		}
		else
		{
			// Values that are not matched as business objects are compared against the category's
			// sort-by attribute, which the calculated, date and plain branches then test.
			categoryAttribute = categoryAttribute.getSortByAttribute();

			if (categoryAttribute.isCalculated())
				categoryExpr = categoryAttribute.getCalculatedExpression(null, categoryValue);

			else if (categoryAttribute.isDate())
			{
				if (StringUtil.isEmptyString(keyValue.getKey().toString()))
					categoryExpr = categoryAttribute.isNull();
				else
				{
					Date d = (Date) keyValue.getKey();
					DateResolution dateResolution = categoryAttribute.getDateResolution();
					// Day resolution is the fallback here, but a category that is a
					// DateResolutionAttribute supplies its own resolution, and the expression is
					// built on the category itself rather than its sort-by attribute.
					dateResolution = dateResolution == null ? DateResolution.DAY : dateResolution;
					Attribute category = getCategory();
					if (category instanceof DateResolutionAttribute)
						dateResolution = ((DateResolutionAttribute) category).getDateResolution();
					categoryExpr = dateResolution.createExpression(category, d);
				}
			}
			else
			{
				// The key is converted to the attribute's type, and a result equal to the empty
				// string is matched as a null value.
				categoryValue = (Comparable) categoryAttribute.getType().toValue(categoryValue);
				if (categoryValue.equals(""))
					categoryExpr = categoryAttribute.isNull();
				else
					categoryExpr = categoryAttribute.isEqualTo(categoryValue);
			}
		}
		if (where == null)
			where = categoryExpr;
		else
			where = where.and(categoryExpr);

		// The query starts from the source type's row-level security, and its where clause is
		// replaced by the combined filter.
		ObjectQuery<? extends Persistent> query = getFrom().getRowLevelSecurity();
		query.setWhere(where);
		Message name = getName();

		// Title example: name Sales, series East and key Q1 give Sales - East, Q1; without a
		// series it is Sales - Q1.
		name = name.append(" - ");
		if (keyValue.getSeries() != null)
		{
			name = name.append(keyValue.getSeries());
			name = name.append(", ");
		}
		if (keyValue.getKey() instanceof Date && (getDefaultStyle() == ReportStyle.BAR_CHART || getDefaultStyle() == ReportStyle.LINE_CHART))
		{
			Date d = (Date) keyValue.getKey();
			Attribute category = getCategory();
			DateResolution dateResolution = category.getDateResolution();
			// Dates on bar and line charts are formatted at the category's resolution, falling
			// back to month here rather than the day used for filtering.
			dateResolution = dateResolution == null ? DateResolution.MONTH : dateResolution;
			if (category instanceof DateResolutionAttribute)
				dateResolution = ((DateResolutionAttribute) category).getDateResolution();
			name = name.append(dateResolution.getFormattedValue(d));
		}
		else
			name = name.append(keyDisplayValue);
		query.setName(name);

		return query;
	}

	/**
	 * @see ReportDefinition#clone()
	 */
	@Override
	public Object clone()
	{
		// A copy is always a CustomChartReport built from this definition.
		return new CustomChartReport(this);
	}
}
