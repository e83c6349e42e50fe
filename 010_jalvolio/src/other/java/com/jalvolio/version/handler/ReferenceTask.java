package com.jalvolio.version.handler;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.UpgradeTask;

/**
 * ReferenceTask inserts a reference code to the REFERENCE table if it doesn't already exist based on a combination of category and subcategory.
 * 
 */
public class ReferenceTask implements UpgradeTask 
{
    /* ************************************************************************
     * Static and Instance Variable Declarations
     * ************************************************************************
     */
    private static final Logger s_log = Logger.getLogger(ReferenceTask.class.getName());
   
    /**
     * The category of the reference.
     */
    private String _category;
    
    
    /**
     * The subcategory of the reference.
     */
    private String _subcategory;
    
    /**
     * The name of the reference.
     */
    private String _text;
    
    /**
     * ignore any errors thrown
     */
    private boolean _ignoreErrors = false;
    
    /**
     * The additional text for the reference.
     */
    private String _additionalText;
    
    /**
     * The misc field value for the reference.
     */
    private String _misc;


    /* ************************************************************************
     * Constructors
     * ************************************************************************
     */
    
   
    public ReferenceTask(String pCategory, String pSubcategory, String pText, boolean pIgnoreErrors)
    {
    	    this(pCategory,pSubcategory,pText,null,null,pIgnoreErrors);
    }
    
    public ReferenceTask(String pCategory, String pSubcategory, String pText,String pAdditionalText,String pMisc, boolean pIgnoreErrors)
    {
        _category = pCategory;
        _subcategory = pSubcategory;
        _text = pText;
        _additionalText = pAdditionalText;
        _misc = pMisc;
        _ignoreErrors = pIgnoreErrors;
    }
        
    /* *************************************************************************
     * Public Business Methods
     * *************************************************************************
     */
 
    public String getDescription()
    {
        return "Inserting reference for category:"+_category+" and subcategory "+_subcategory;
    }
    
    
    /**
     * <li> 1. Insert a new reference if one doesnt exist already.. 
     */
    public void doTask() throws TaskException
    {
    	if(!doesReferenceExist()){
    		// The sequence value is taken before the insert, so an insert that fails still uses up
    		// that number.
    		String referenceSql = "INSERT INTO REFERENCE (REF_ID, CATEGORY, SUBCATEGORY, TEXT, ADDITIONAL_TEXT, MISC_FIELD, AUTH_LEVEL) VALUES (" +SequenceManager.getInstance().getNextSequence("reference_seq")+", ";
    		referenceSql+="'"+quote(_category)+"', ";
    		referenceSql+="'"+quote(_subcategory)+"', ";
    		referenceSql+="'"+quote(_text)+"', ";
    		
    		// A null optional field becomes an SQL NULL instead of the string 'null'.
    		if(_additionalText != null) referenceSql+="'"+quote(_additionalText)+"', ";
    		else referenceSql+="NULL, ";
    		
    		if(_misc != null) referenceSql+="'"+quote(_misc)+"', ";
    		else referenceSql+="NULL, ";
    		
    		// Every reference inserted here gets AUTH_LEVEL 'admin'.
    		referenceSql+="'admin')";
    		
    		try
    		{
    			JDBCUtil.executeInsert(referenceSql);
    		}
    		catch(Throwable t)
    		{
    			if(!_ignoreErrors)
    			{
    				throw new TaskException(t);
    			}

    			s_log.warn(t.getMessage());
    		}
    	}
    }

    
    protected boolean doesReferenceExist(){
    	// Existence depends on category and subcategory only, so a different text under the same
    	// pair is never inserted.
    	String sql = "SELECT count(*) FROM reference where category = '"+quote(_category)+"'"+ 
    										" and subcategory ='"+quote(_subcategory)+"'";
  	    int count = JDBCUtil.executeCount(sql);
  	    if(count == 0){
  	    	return false;
  	    }
  	    return true;
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal.
    private static String quote(String value)
    {
    	return value == null ? null : value.replace("'", "''");
    }

}
