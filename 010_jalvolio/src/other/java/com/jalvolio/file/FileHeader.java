package com.jalvolio.file;

import com.jalvolio.exception.RMRuntimeException;

import java.util.HashMap;
import java.util.Set;

/**
 * Used to identify column names specified in the first file row.
 * 
 */
public class FileHeader {

    /**
     * Maps column names to column indexes
     */
    @SuppressWarnings("nls")
    private HashMap<String,Integer> _columnIndexesByName = new HashMap<String,Integer>();
    
    public FileHeader(FileRow row) {
        int numColumns = row.getColumnCount();
        
        //Populate the map
        for (int i=0; i<numColumns; i++) {
            // Concatenating with "" turns a null cell into the text "null" rather than failing.
            String name = ""+row.getValue(i);
            // Names are stored lower-cased and trimmed so lookups ignore case and padding; on a
            // duplicate name the later column wins, so the count can be below the row's column
            // count.
            _columnIndexesByName.put(name.toLowerCase().trim(), i);
        }
    }
    
    int getColumnCount() {
        return _columnIndexesByName.size();
    }
    
    /**
     * Gets the index of the requested column name.
     * 
     * @throws RuntimeException If the specified column name was not found
     */
    int getColumnIndex(String columnName) {
        // The lookup key is normalized the same way the header stored it.
        Integer column = _columnIndexesByName.get(columnName.toLowerCase().trim());
        if (column == null) {
            throw new RMRuntimeException("Column '"+columnName.toLowerCase()+"' not found: "+_columnIndexesByName); //$NON-NLS-1$
        }
        return column;
    }
    
    /**
     * Gets the boolean value indicating if the supplied column name does exists.
     * 
     */
    public boolean isColumnExists(String columnName) {
    	Integer column = _columnIndexesByName.get(columnName.toLowerCase().trim());
    	if (column == null) {
    		return false;
    	}
    	return true;
    }
    /**
     * Gets all the keys of the header.
     */
    public Set<String> keySet() {
        return _columnIndexesByName.keySet();
    }
}
