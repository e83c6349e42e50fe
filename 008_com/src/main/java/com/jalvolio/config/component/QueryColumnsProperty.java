/*
 * Converts a query-column property between its stored form, XML text, and an ExportableList of
 * QueryColumn, and chooses how the columns are edited. toValue parses each child of the XML root
 * into a column, and toString exports each column under a columns root, so text written by one
 * reads back through the other. createControl picks SQL or attribute mode, and
 * createConfiguredProperty builds a stored record from an imported element.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.importexport.ExportableList;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.Collection;

/**
 * Allows you to configure a list of query columns, stored as XML.
 */
public class QueryColumnsProperty extends ConfigurableProperty {
    public QueryColumnsProperty(String componentType, String name) {
        super(componentType, name);
    }

    /**
     * Null or blank XML yields an empty list named after the property, and malformed XML becomes
     * an unchecked exception. The root's own name is not checked; only its children are read.
     */
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
        String xml = configured.getValue();
        ExportableList<QueryColumn> columns = new ExportableList<QueryColumn>(getName());
        if (xml != null && xml.trim().length() > 0) {
            XMLDocument doc = null;
            try {
                doc = new XMLDocument(xml);
            }
            catch (InvalidXMLException e) {
                throw new RMRuntimeException(e);
            }
            Element root = doc.getRoot();

            for (Element child : root.getChildren()) {
                columns.add(new QueryColumn(child));
            }
            return columns;
        }
        else {
            return columns;
        }
    }

    /**
     * Null gives null, and a Collection becomes XML with one exported child per QueryColumn; an
     * element of any other type, or a value that is not a Collection, fails with an unchecked
     * exception.
     */
    public String toString(Object value) {
        if (value == null) {
            return null;
        }
        else {
            if (value instanceof Collection) {
                XMLDocument doc = new XMLDocument();
                Element root = doc.getRoot();
                root.setName("columns");
                for (Object element : (Collection) value) {
                    if (element instanceof QueryColumn) {
                        root.addChild(((QueryColumn) element).export());
                    }
                    else {
                        throw new RMRuntimeException("Expected an QueryColumn, got a " + element.getClass().getName() + ", instead!");
                    }
                }
                return doc.toXML();
            }
            else {
                throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
            }
        }
    }

    /**
     * Columns come from SQL by default; only a report whose default style is TABULAR edits them in
     * attribute mode.
     */
    public FormControl createControl(Group group,Configurable configurable) {
        boolean sqlMode = true;
        if (configurable instanceof ReportDefinition) {
            ReportDefinition report = (ReportDefinition) configurable;
            if (report.getDefaultStyle() == ReportStyle.TABULAR) {
                sqlMode = false;
            }
        }
        return new QueryColumnsControl(group, sqlMode);
    }

    /**
     * Returns null when the element has no child named after the property. Otherwise that child's
     * XML, from toXML(0), becomes the value of a new record marked for insert and tied to the
     * given definition.
     */
    public AdfConfiguredProperty createConfiguredProperty(Element root, BusinessObjectDefinition<? extends Persistent> bod) {
        AdfConfiguredProperty configProp = null;
        if (root.hasChild(getName())) {
            Element queryColumns = root.getChild(getName());
            String xml = queryColumns.toXML(0);
            configProp = AdfConfiguredProperty.DEFINITION.newInstance();
            configProp.setInsert();
            configProp.setComponentType(getComponentType());
            configProp.setName(getName());
            configProp.setValue(xml);
            configProp.setBusinessObjectDefinition(bod);
        }
        return configProp;
    }
}
