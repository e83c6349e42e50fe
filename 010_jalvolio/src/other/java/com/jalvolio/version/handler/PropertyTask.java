package com.jalvolio.version.handler;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.UpgradeTask;

/**
 * PropertyTask inserts a property into the PROPERTY table if no property with the same name exists yet.
 *
 */
public class PropertyTask implements UpgradeTask 
{
    /* ************************************************************************
     * Static and Instance Variable Declarations
     * ************************************************************************
     */
    private static final Logger s_log = Logger.getLogger(PropertyTask.class.getName());
   
    /**
     * propName of this configuration (ex. fop.supported.fonts) 
     */
    private String _propName;
    
    private String _originalValue;
    private String _currentValue;

    /**
     * description of the property
     */
    private String _description;
    
    /**
     * ignore any errors thrown
     */
    private boolean _ignoreErrors = false;
  
    /* ************************************************************************
     * Constructors
     * ************************************************************************
     */
    
   
    public PropertyTask(String pPropName, String pOriginalValue, String pCurrentValue, String pDescription, boolean pIgnoreErrors)
    {
        _propName = pPropName;
        _originalValue = pOriginalValue;
        _currentValue = pCurrentValue;
        _description = pDescription;
        _ignoreErrors = pIgnoreErrors;
    }
        
   
    /* *************************************************************************
     * Public Business Methods
     * *************************************************************************
     */
 
    public String getDescription()
    {
        return _description;
    }
    
    private static String escapeQuotes(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }
    
    
    /**
     * <li> 1. Add new property if doesnt already exist 
     */
    public void doTask() throws TaskException
    {
    	//1. add new property if doesnt already exist
    	if(!doesPropertyExist()){
    		// The dialect supplies the database-specific current-date expression used for both
    		// date columns.
    		DatabaseDialect databaseDialect = DatabaseDialect.getDialect();

    		// Single quotes in the values and the description are doubled so they stay inside
    		// their literals.
    		String sql = "INSERT INTO PROPERTY" +
    				" (" +
    				"CONFIGURATION_ID"+","+
    				"PROP_NAME"+","+
    				"ORIG_VALUE"+","+
    				"CURRENT_VALUE"+","+
    				"DESCRIPTION"+","+
    				"DEPRECATED"+", "+
    				"TYPE"+", "+
    				"MIN"+", "+
    				"MAX"+", "+
    				"REQUIRED"+", "+
    				"EDITABLE"+", "+
    				"DATE_CREATED"+", "+
    				"DATE_UPDATED" +
    				") "+
    				"VALUES ("+
    				"'1'"+","+
    				"'"+_propName+"'"+","+
    				"'"+escapeQuotes(_originalValue)+"'"+","+
    				"'"+escapeQuotes(_currentValue)+"'"+","+
    				"'"+escapeQuotes(_description)+"'"+","+
    				"'N'"+","+
    				"0"+", "+
    				"NULL"+", "+
    				"NULL"+", "+
    				"'N'"+", "+
    				"'N'"+", "+
    				databaseDialect.getSysdate()+","+
    				databaseDialect.getSysdate()+
    				")";
    		
    		try
    		{
    			// The existence check and the insert are separate statements, so a row added in
    			// between makes the insert fail; with _ignoreErrors that failure is only logged.
    			JDBCUtil.executeInsert(sql);
    		}
    		catch(Throwable t)
    		{
    			if(!_ignoreErrors)
    			{
    				throw new TaskException(t);
    			}

    			// With errors ignored the failure is logged as a warning and the task still counts
    			// as completed.
    			s_log.warn(t.getMessage());
    		}
    	}
    }

    
    protected boolean doesPropertyExist(){
    	// Only the name is matched; an existing property keeps its values even if this task
    	// carries different ones.
    	String sql = "SELECT count(*) FROM property where prop_name = '"+_propName+"'";
  	    int count = JDBCUtil.executeCount(sql);
  	    if(count == 0){
  	    	return false;
  	    }
  	    return true;
    }

}
