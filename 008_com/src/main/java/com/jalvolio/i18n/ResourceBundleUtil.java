/*
 * Gathers the source-language text that needs translation from four places: static Message fields
 * of the registered message classes, business object metadata, database tables and report
 * definitions. Each generateFrom method walks one source and sends every string through
 * addMessage. addMessage drops nulls, blanks and strings already in either set, so the output set
 * ends up holding each distinct trimmed text once. A second input set, when given, holds texts
 * that should be left out. Queries registered through registerTranslatableTable and attributes
 * registered through registerExcludedAttributes are kept in static lists, so they affect every
 * later collection run.
 */
package com.jalvolio.i18n;

import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * During the development, there are always a lot of reources that need to be translated to other languages.
 * This utility can retrieve all resources in the application. 
 */
public class ResourceBundleUtil {
    
    static HashSet<String> _inputMessages = new HashSet<String>();
    static HashSet<String> _outputMessages = new HashSet<String>();
    
    /**
     * SQL statements added by registerTranslatableTable. generateFromTable runs each one and
     * collects only the first column of every row.
     */
    private final static List<String> s_additionalTranslatableQueries = new ArrayList<String>();
    
    // stores attributes that should not be exported 
    private final static Set<Attribute> s_excludeAttributes = new HashSet<Attribute>();
    
    private final static Logger s_log = Logger.getLogger(ResourceBundleUtil.class.getName());
    
    public static final String NLS_ENCODING_HEADER = "# NLS_ENCODING=UTF-8";
    public static final String NLS_MESSAGEFORMAT_HEADER = "# NLS_MESSAGEFORMAT_NONE";
    
    /**
     * The query is kept as given and runs on every later collection, so registering the same
     * statement twice runs it twice.
     */
    public static void registerTranslatableTable(String sqlSelect)
    {
    	s_additionalTranslatableQueries.add(sqlSelect);
    }
    
    /**
     * Membership is decided by Attribute's equals and hashCode, so the excluded object must match
     * what the metadata returns.
     */
    public static void registerExcludedAttributes(Attribute attribute)
    {
    	s_excludeAttributes.add(attribute);
    }
    
    /**
     * Builds a fresh set from every source with no input set to exclude against. Message classes
     * come first, so their texts win any duplicate check.
     */
    public HashSet<String> getAllSystemMessages() {
        HashSet<String> messages = new HashSet<String>();
        generateFromMessageClass(messages, null);
        generateFromBusinessObjects(messages, null);
        generateFromTable(messages, null);
        generateFromReports(messages, null);
        return messages;
    }
    
    /**
     * Adds a value only if it is non-null, not already in either set, and not blank after
     * trimming; for example "  Name " is trimmed to "Name" and stored. The duplicate checks run on
     * the untrimmed value, but the HashSet still keeps a single "Name".
     */
    protected static void addMessage(HashSet<String> outputMessages, HashSet<String> inputMessages, String value)
    {
        if (value == null) {
            return;
        }
        
        // avoid duplicated messages.
        if (inputMessages != null && inputMessages.contains(value)) {
            return;
        }
        if (outputMessages.contains(value)) {
            return;
        }
        
        if ((inputMessages != null) && inputMessages.contains(value)) {
            return;
        }
        
        if (outputMessages.contains(value)) {
            return;
        }
        
        value = value.trim();
        if (value.length() == 0) {
            return;
        }
        outputMessages.add(value);
    }
    
    /**
     * Reads translatable text from several tables, in order: reference data, reference category
     * labels, currencies, registered queries, configured labels, group names, jobs with their
     * parameters, and processes. Every query runs through JDBCUtil and every row goes through
     * addMessage.
     */
    protected static void generateFromTable(HashSet<String> outputMessages, HashSet<String> inputMessages)
    {
        // reference categories
        ResultSet rs = JDBCUtil.executeQuery("select subcategory, text from reference where"
                + " category not like '%_Acct_Num'"
                + " and category not like '%_fields'" 
                + " and category not like '%_reports'" 
                + " and category not like 'fm_%'"
                + " and category not in ('financial_templates', 'generic_tables', 'self_service_search', 'reports'," 
                + " 'regular_expressions', 'finance_invoie_formats')"
                + " order by category, subcategory");
        // Both the subcategory and the display text of each reference row are collected; either
        // may be null, which addMessage ignores.
        for (int index = 0; index < rs.getRowCount(); index++) {
            Row row = rs.getRow(index); 
            addMessage(outputMessages, inputMessages,row.getString(0));
            addMessage(outputMessages, inputMessages,row.getString(1));
        }
        
        ResultSet referenceCategorySet = JDBCUtil.executeQuery("select distinct category from reference");
        for (int index = 0; index < referenceCategorySet.getRowCount(); index++) {
            Row row = referenceCategorySet.getRow(index); 
            // Category codes are not stored as text, so a readable label is built from each code
            // and then made plural before it is collected.
            Message category = StringUtil.getPlural(StringUtil.createLabel(new Message(row.getString(0))));
            addMessage(outputMessages, inputMessages,category.toString());
        }
        
        rs = JDBCUtil.executeQuery("select currency_name from currency");
        for (int index = 0; index < rs.getRowCount(); index++) {
            Row row = rs.getRow(index); 
            addMessage(outputMessages, inputMessages,row.getString(0));
        }
        
		// Only column 0 of each registered query is read; any other columns are ignored.
		for (String sql : s_additionalTranslatableQueries) {
			rs = JDBCUtil.executeQuery(sql);
			int numRows = rs.getRowCount();
			for (int i = 0; i < numRows; i++) {
				Row row = rs.getRow(i);
				addMessage(outputMessages, inputMessages, row.getString(0));
			}
		}
        
        // Collects the configured values of label-like properties, limited to groups that have a
        // parent and a record_state of 0.
        rs = JDBCUtil.executeQuery("select current_value from adf_configured_property where prop_name in('columnLabel','formLabel','name','description','helpText','label','plural','shortName','title', 'amountLabel', 'categoryLabel') " 
                +"and group_id in (select group_id from adf_group where parent_group_id is not null and record_state = 0)");
        for (int index = 0; index < rs.getRowCount(); index++) {
            Row row = rs.getRow(index); 
            addMessage(outputMessages, inputMessages,row.getString(0));
        }
 
        // Only active groups with no au_id set contribute their names.
        rs = JDBCUtil.executeQuery("select distinct name from adf_group where record_state = 0 and au_id is null");
        for (int index = 0; index < rs.getRowCount(); index++) {
            Row row = rs.getRow(index); 
            addMessage(outputMessages, inputMessages,row.getString(0));
        }
 
        // only jobs whose class cannot be loaded are collected
        rs = JDBCUtil.executeQuery("select job_defn_id, class_name, name, description from job_defn");
        // IDs of jobs whose class failed to load. The parameter pass below uses this list to
        // decide which parameter texts to collect.
        ArrayList<String> job_defn_ids = new ArrayList<String>(); 
        for (int index = 0; index < rs.getRowCount(); index++) {
            Row row = rs.getRow(index); 
            try {
				// Loading the class only tests whether it exists. Jobs whose class loads are
				// skipped, and only a ClassNotFoundException adds the job's name and description.
				Class.forName(row.getString(1));
			} catch (ClassNotFoundException e) {
				job_defn_ids.add(row.getString(0));
				addMessage(outputMessages, inputMessages,row.getString(2));
				addMessage(outputMessages, inputMessages,row.getString(3));
			}
        }
        
        rs = JDBCUtil.executeQuery("select job_defn_id, param_name, description from job_defn_param");
        for (int index = 0; index < rs.getRowCount(); index++) {
            Row row = rs.getRow(index); 
            // Parameters are read only for jobs recorded in the list above, so this query must run
            // after the job loop.
            if (job_defn_ids.contains(row.getString(0))) {
            	String param_name = row.getString(1);
            	// A trailing colon is removed so the label is stored without its punctuation, for
            	// example "Start date:" becomes "Start date".
            	if (param_name != null && param_name.endsWith(":")) {
            		param_name = param_name.substring(0,param_name.length()-1);
            	}
				addMessage(outputMessages, inputMessages, param_name);
				addMessage(outputMessages, inputMessages,row.getString(2));
            }
        }
        
        // Active workdef and procdef processes contribute both their name and description.
        rs = JDBCUtil.executeQuery("select distinct name, description from process where type in ('workdef','procdef') and record_state=0");
        for (int index = 0; index < rs.getRowCount(); index++) {
            Row row = rs.getRow(index); 
            addMessage(outputMessages, inputMessages,row.getString(0));
            addMessage(outputMessages, inputMessages,row.getString(1));
        }
    }
    
    /**
     * For each BusinessObjectDefinition among the metadata types, collects its name, its plural,
     * and the form label, column label, description and validation display values of every
     * attribute not registered as excluded. Types of any other kind are skipped.
     */
    private static void generateFromBusinessObjects(HashSet<String> outputMessages, HashSet<String> inputMessages)
    {
        // business object types 
    	for (Type type : MetadataManager.getInstance().getTypes()) {
    		if (type instanceof BusinessObjectDefinition) {
                BusinessObjectDefinition bod = (BusinessObjectDefinition) type;
                String name = bod.getName().toString();
                addMessage(outputMessages, inputMessages,name);
                
                String plural = bod.getPlural().toString();
                addMessage(outputMessages, inputMessages,plural);
                
                ArrayList<Attribute> attributes = bod.getAttributes();
                for (Attribute attribute : attributes) {
                	// Excluded attributes contribute nothing, including their validation values.
                	if (s_excludeAttributes.contains(attribute)) continue;
                	
                    String formLabel = attribute.getFormLabel().toString();
                    addMessage(outputMessages, inputMessages,formLabel);
                    
                    String columnLabel = attribute.getColumnLabel().toString();
                    addMessage(outputMessages, inputMessages,columnLabel);
                    
                    // Only the description is checked for null here; the labels and display values
                    // are turned into strings directly.
                    if (attribute.getDescription() != null) {
                        String description =attribute.getDescription().toString();
                        addMessage(outputMessages, inputMessages,description);
                    }
                    
                    ArrayList<ValidationValue> validationValues = attribute.getValidationValues();
                    if (validationValues != null && !validationValues.isEmpty()) {
                    	Iterator<ValidationValue> iter = validationValues.iterator();
                    	while (iter.hasNext()) {
                    		ValidationValue validationValue = iter.next();
                    		String displayValue = validationValue.getDisplayValue().toString();
                    		addMessage(outputMessages, inputMessages,displayValue);
                    	}
                    }
                }
            }
    	}
    }

    /**
     * Reads each field of exactly type Message through reflection and collects its text.
     * f.get(null) reads a static value, so a failure on a field, such as a non-static or null
     * field, is printed and the remaining fields are still read.
     */
    private static void generateFromMessageClass(HashSet<String> outputMessages, HashSet<String> inputMessages)
    {
        for (Class c : Message.getMessageClasses()) {
            Field[] fields = c.getDeclaredFields();
            for (Field f: fields) {
                if (f.getType() == Message.class) {
                    try {
                        String msgValue = ((Message)f.get(null)).toString();
                        addMessage(outputMessages, inputMessages, msgValue);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Maps each Message field name to its text. Only the field name is used as the key, so the
     * same name in two message classes keeps whichever was read last.
     */
    public static HashMap<String, String> getMessageLiteralValuePairFromMessageClass()
    {
    	HashMap<String, String> valueByLiteral = new HashMap<String, String>();
        for (Class c : Message.getMessageClasses()) {
            Field[] fields = c.getDeclaredFields();
            for (Field f: fields) {
                if (f.getType() == Message.class) {
                    try {
                    	String literal = f.getName();
                        String msgValue = ((Message)f.get(null)).toString();
                        valueByLiteral.put(literal, msgValue);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return valueByLiteral;
    }
    
    /**
     * Gathers every non-message-class text and gives each one an identifier made by
     * StringUtil.createMessageIdentifier. Values that parse as integers are left out, and so are
     * values whose identifier is blank.
     */
    public static HashMap<String, String> getMessageLiteralValuePairFromNonMessageClass()
    {
    	HashSet<String> messages = new HashSet<String>();
    	
        generateFromBusinessObjects(messages, null);
        generateFromTable(messages, null);
        generateFromReports(messages, null);
        HashMap<String, String> valueByLiteral = new HashMap<String, String>();
        
        for (String value : messages) {
        	try{
        		// Parsing is used only as a test: a value such as "42" parses and is just logged,
        		// while any text that fails to parse goes on to get an identifier.
        		Integer.parseInt(value);
        		s_log.debug(value + " is a integer, so it will not be exported as a Message");
        	}catch(NumberFormatException e){
        		String literal = StringUtil.createMessageIdentifier(value, true);
        		if(literal.trim().equalsIgnoreCase("")){
        			// some values result in an empty identifier
        			s_log.debug("Message identifier generated as empty for " + value);
        		}else{
        			// Two texts that produce the same identifier share one key, so the one reached
        			// later in the set's iteration order replaces the first.
        			valueByLiteral.put(literal, value);
        		}
        	}
        }
    	
        return valueByLiteral;
    }
    
	/**
	 * Collects the untranslated names, descriptions, short names, amount and category labels,
	 * column labels and filter labels and descriptions of every report. Using getUnTranslatedText
	 * keeps the source-language text rather than a localized one.
	 */
	private static void generateFromReports(HashSet<String> outputMessages,
			HashSet<String> inputMessages) {
		// nothing to collect while there is no application or security manager
		if (Application.getInstance() == null || Application.getInstance().getSecurityManager() == null)
		{
			return;
		}
		// Reports created through the security manager are combined with those known to
		// ReportManager. A report present in both gives the same texts twice, and addMessage
		// discards the second copy.
		Collection reportsToCheck = Application.getInstance().getSecurityManager().createInstances(null, null, "report");
		// add the reports known to the report manager as well
		reportsToCheck.addAll(ReportManager.getInstance().getReports());
		Iterator i = reportsToCheck.iterator();
		ReportDefinition report = null;
		Message name = null;
		Message description = null;
		Message shortName = null;
		Message amountLabel = null;
		Message categoryLabel = null;
		List<QueryColumn> columns = null;
		List<ReportFilter> filters = null;
		Message filterLabel = null;
		Message filterDescription = null;
		while (i.hasNext()) {
			// Every element is cast to ReportDefinition, so the combined collection must hold only
			// report definitions.
			report = (ReportDefinition) i.next();

			name = report.getName();
			if (name != null) {
				addMessage(outputMessages, inputMessages, name.getUnTranslatedText());
			}
			description = report.getDescription();
			if (description != null) {
				addMessage(outputMessages, inputMessages, description.getUnTranslatedText());
			}
			shortName = report.getShortName();
			if (shortName != null) {
				addMessage(outputMessages, inputMessages, shortName.getUnTranslatedText());
			}
			amountLabel = report.getAmountLabel();
			if (amountLabel != null) {
				addMessage(outputMessages, inputMessages, amountLabel.getUnTranslatedText());
			}
			categoryLabel = report.getCategoryLabel();
			if (categoryLabel != null) {
				addMessage(outputMessages, inputMessages, categoryLabel.getUnTranslatedText());
			}
			
			columns = report.getColumnConfig();
			if (columns != null) {
				Iterator j = columns.iterator();
				while (j.hasNext()) {
					QueryColumn column = (QueryColumn) j.next();
					Message columnLabel = column.getLabel();
					if(columnLabel != null) {
						addMessage(outputMessages, inputMessages, columnLabel.getUnTranslatedText());
					}
				}
			}
			
			filters = report.getFilters();
			if(filters != null) {
				Iterator j = filters.iterator();
				while (j.hasNext()) {
					ReportFilter filter = (ReportFilter) j.next();
					// The resolved label is used rather than a raw one, so the text collected is
					// the label the filter actually shows.
					filterLabel = filter.getResolvedLabel();
					if(filterLabel != null) {
						addMessage(outputMessages, inputMessages, filterLabel.getUnTranslatedText());
					}
					filterDescription = filter.getDescription();
					if (filterDescription != null) {
						// A NullPointerException while reading a filter description is printed and
						// that description is skipped, so one bad filter does not end the whole
						// report scan.
						try {
							addMessage(outputMessages, inputMessages, filterDescription.getUnTranslatedText());
						}
						catch(NullPointerException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
