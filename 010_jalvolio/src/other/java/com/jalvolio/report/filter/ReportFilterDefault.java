/*
 * Holds a report filter's default value both as an Expression and as its XML text, and keeps the
 * two in step. The expression is parsed lazily from the XML against the owning filter's source
 * object, so the filter must be set through the constructor or setFilter before getExpression is
 * first called with XML present. Parse errors are logged and give null.
 */
package com.jalvolio.report.filter;

import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.log.Logger;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.xml.Element;

public class ReportFilterDefault implements Exportable {
	private static final Logger s_log = Logger.getLogger(ReportFilterDefault.class.getName());

	private ReportFilter _filter;
	private String _xml;
	private Expression _expr;

	public ReportFilterDefault(ReportFilter filter) {
		this((String)null);
		_filter = filter;
	}

	public ReportFilterDefault(String xml) {
		_xml = xml;
	}

	void setFilter(ReportFilter filter) {
		_filter = filter;
	}

	public Expression getExpression() {
		if(_expr == null && _xml != null) {
			try {
				_expr = Expression.fromXML(_filter.getFrom(), _xml);
			} catch(InvalidExpressionException e) {
				s_log.error(e);
				_expr = null;
			}
		}
		return _expr;
	}

	public String getXML() {
		return _xml;
	}

	/**
	 * Passing null clears both the expression and the XML.
	 */
	public void setExpression(Expression defaultValue) {
		_expr = defaultValue;
		_xml = null;

		if(defaultValue != null) {
			_xml = _expr.export(false).toXML(-1);
		}
	}

	@Override
	public Element export() {
		return export(true);
	}

	/**
	 * When there is no expression, the "default" element is exported with no children.
	 */
	@Override
	public Element export(boolean exportReferences) {
		Element root = new Element("default");

		Expression expr = getExpression();
		if(expr != null) {
			root.addChild(expr.export(exportReferences));
		}

		return root;
	}

	@Override
	public String toString() {
		return "ReportFilterDefault(" + _expr + ", " + _xml + ")";
	}
}
