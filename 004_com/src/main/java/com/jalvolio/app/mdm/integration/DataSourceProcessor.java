package com.jalvolio.app.mdm.integration;

import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.Persistent;

/**
 * Handles business objects arriving from a data source.
 */
public interface DataSourceProcessor<T extends Persistent>
{
	/**
	 * process an incoming  business object for a given data source
	 * @param objectToProcess incoming object
	 * @exception Exception if an error occurs.
	 */
	 public void process(T objectToProcess) throws Exception;
	 
	/**
	 * Creates a new object from an incoming one for the given data source.
	 */
	public T create(T objectToProcess, DataSource dataSource) throws Exception;
	
	public boolean update(T objectToProcess, T exsistingObject) throws Exception;
	
	 public void writeToQueue(T objectToProcess) throws Exception;
}
