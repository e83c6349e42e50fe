/*
 * Expression that carries a separate filter for each member report, keyed by report ref, so that
 * one where clause can target a composite report and be split per report. Only and, getExpression
 * and toString do any work. Every other Expression operation throws UnsupportedOperationException.
 * A single report's expression must therefore be taken out with getExpression before it is
 * evaluated, combined with or, or exported.
 */
package com.jalvolio.report;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.xml.Element;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CompositeReportExpression extends Expression {
    /**
     * Holds the caller's map itself, not a copy, so and changes the caller's map too.
     */
    private Map<String,Expression> _expressionsByReportRef;

    public CompositeReportExpression(Map<String,Expression> expressionsByReportRef) {
        // The base parts are all null; the per-report map takes their place.
        super(null, null, null);
        _expressionsByReportRef = expressionsByReportRef;
    }

    /**
     * Returns null when the report's ref has no entry or its entry is null.
     */
    public Expression getExpression(ReportDefinition report) {
        return _expressionsByReportRef.get(report.getRef());
    }

    /**
     * ANDs the given expression into every existing entry and returns this same object. A null
     * entry takes the expression as it is, and a null argument leaves entries unchanged. For
     * example, {A: x, B: null}.and(y) gives {A: x AND y, B: y}.
     */
    public Expression and(Expression expression) {
        for (String reportRef : _expressionsByReportRef.keySet()) {
            Expression reportExpr = _expressionsByReportRef.get(reportRef);
            if (reportExpr == null) {
                reportExpr = expression;
            } else if (expression != null) {
                reportExpr = reportExpr.and(expression);
            }
            _expressionsByReportRef.put(reportRef, reportExpr);
        }
        return this;
    }

    /**
     * From here to toString, each operation throws; callers must work on one report's expression
     * instead.
     */
    public Expression contains(String s) {
        throw new UnsupportedOperationException();
    }

    public Expression containsIgnoreCase(String s) {
        throw new UnsupportedOperationException();
    }

    public Expression endsWith(String s) {
        throw new UnsupportedOperationException();
    }

    protected boolean evaluate(Persistent object, boolean createExpressionToEvaluate) {
        throw new UnsupportedOperationException();
    }

    public boolean evaluateAgainstValue(Object value) {
        throw new UnsupportedOperationException();
    }

    public Element export() {
        throw new UnsupportedOperationException();
    }

    public Element export(boolean exportReferences) {
        throw new UnsupportedOperationException();
    }

    public List<Expression> getExpressions() {
        throw new UnsupportedOperationException();
    }

    public Object getLeft() {
        throw new UnsupportedOperationException();
    }

    public Operator getOperator() {
        throw new UnsupportedOperationException();
    }

    public List<Attribute> getReferencedAttributes() {
        throw new UnsupportedOperationException();
    }

    public Object getRight() {
        throw new UnsupportedOperationException();
    }

    public Expression isAfter(Date date) {
        throw new UnsupportedOperationException();
    }

    public Expression isBefore(Date date) {
        throw new UnsupportedOperationException();
    }

    public Expression isContainedIn(Collection list) {
        throw new UnsupportedOperationException();
    }

    public Expression isEqualTo(Object o) {
        throw new UnsupportedOperationException();
    }

    public Expression isEqualToIgnoreCase(Object o) {
        throw new UnsupportedOperationException();
    }

    public Expression isGreaterThan(Object o) {
        throw new UnsupportedOperationException();
    }

    public Expression isGreaterThanOrEqualTo(Object o) {
        throw new UnsupportedOperationException();
    }

    public Expression isLessThan(Object o) {
        throw new UnsupportedOperationException();
    }

    public Expression isLessThanOrEqualTo(Object o) {
        throw new UnsupportedOperationException();
    }

    public Expression isNotEqualTo(Object o) {
        throw new UnsupportedOperationException();
    }

    public Expression isNotEqualToIgnoreCase(Object o) {
        throw new UnsupportedOperationException();
    }

    public Expression isNotNull() {
        throw new UnsupportedOperationException();
    }

    public Expression isNull() {
        throw new UnsupportedOperationException();
    }

    public Expression not() {
        throw new UnsupportedOperationException();
    }

    public Expression or(Expression expression) {
        throw new UnsupportedOperationException();
    }

    public Expression replace(String replace, String with) {
        throw new UnsupportedOperationException();
    }

    public Expression startsWith(String s) {
        throw new UnsupportedOperationException();
    }

    public Expression substring(int start, int end) {
        throw new UnsupportedOperationException();
    }

    public String toXML() {
        throw new UnsupportedOperationException();
    }

    public boolean uses(Attribute attribute) {
        throw new UnsupportedOperationException();
    }

    /**
     * Prints the per-report map in the map's own string form.
     */
    public String toString() {
        return "CompositeReportExpression(" + _expressionsByReportRef + ")";
    }
}
