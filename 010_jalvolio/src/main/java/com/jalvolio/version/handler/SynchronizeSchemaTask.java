package com.jalvolio.version.handler;

import com.jalvolio.exception.InvalidSchemaException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ValidateSchema;
import com.jalvolio.version.UpgradeTask;

/**
 * SynchronizeSchemaTask synchronizes the database schema with the defined schema and runs reorgs on DB2.
 *
 */
public class SynchronizeSchemaTask implements UpgradeTask 
{
    /* ************************************************************************
     * Static and Instance Variable Declarations
     * ************************************************************************
     */
    
    /**
     * If true, don't ask the user about anything; just make the changes.
     */
    private boolean _forceExecution = false;

    /**
     * flag indicating if we should validate the indexes as well.
     */
    private boolean _validateIndexes = false;
    
    /**
     * Empty constructor: neither forces execution nor validates indexes.
     */
    public SynchronizeSchemaTask(){
        this(false);
    }
    
    /**
     * Single parameter constructor: does not validate indexes.
     * @param pForceExecution If true, don't ask the user about anything; just make the changes.
     */
    /* package */SynchronizeSchemaTask(boolean pForceExecution){
      this(pForceExecution,false);
    }

    /**
     * Constructor whose flags determine if execution is forced and if we validate the indexes as well.
     * 
     * @param pForceExecution
     * @param pValidateIndexes
     */
    public SynchronizeSchemaTask(boolean pForceExecution, boolean pValidateIndexes){
    	_forceExecution = pForceExecution;
    	_validateIndexes = pValidateIndexes;
    }
    
    
    /* *************************************************************************
     * Public Business Methods
     * *************************************************************************
     */
       
    /**
	 * Validates and synchronizes the schema.
	 */
	public void doTask() throws TaskException
	{
        try
        {
          //1. Validate the table structure ...
          ValidateSchema.getInstance().validate(true, _forceExecution,_validateIndexes);
            
          // 2. Run reorgs
          if(DatabaseDialect.getDialect() == DatabaseDialect.DB2){
            JDBCUtil.executeReorgs();
            }
        }
        catch(InvalidSchemaException e)
        {
            // Only InvalidSchemaException is wrapped; any runtime exception from validation or
            // reorgs passes straight through.
            throw new TaskException(e);
        }
	}

    
    public String getDescription()
    {
        return "Synchronizing DB Schema based on Jalvolio metadata";
    }

}
