/*
 * Serves as the base for inbound processors of one business object definition. Key lookup and
 * creation delegate to the definition in _bod, and the two finder methods query by data source
 * plus an application id or a vsm id. It also holds an optional Application instance, created as
 * the admin user and released by disposeApplicationInstance. Transaction commit and rollback are
 * delegated to PersistenceService.
 */
package com.jalvolio.app.mdm.integration;

import com.melnenix.vsm.sync.dto.BaseDTO;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

public abstract class AbstractInboundDataSourceProcessor<E extends Persistent,T extends BaseDTO> implements InboundDataSourceProcessor<E,T>
{
	
	private BusinessObjectDefinition<E> _bod;
	
	public AbstractInboundDataSourceProcessor(BusinessObjectDefinition<E> bod) 
	{
		_bod = bod;
	}
	
	
	
	
	
	public E findByKey(Long id) throws NoSuchObjectException
	{
		return _bod.findByKey(id);
	}
	
	
	
	public E create() 
	{
		return _bod.newInstance();
	}
	
	
	/**
	 * The definition must have "dataSourceAppId" and "dataSource" attributes. With no match this
	 * returns null; with several matches it returns the first in the list the query gives back.
	 */
	public E findByDataSourceAppId( DataSource dataSource, String dataSourceAppId)
	{
		ObjectList<E> resultObjects = _bod.select().where(
				_bod.getAttribute("dataSourceAppId").isEqualTo(dataSourceAppId))
				.and(_bod.getAttribute("dataSource").isEqualTo(dataSource))				
				.execute();
		
		
		if ( resultObjects.isEmpty())
			return null;
		else
		{
			return resultObjects.get(0);
		}
	}	
	
	/**
	 * Works like findByDataSourceAppId, matching on the "vsmId" attribute instead.
	 */
	public E findByVsmId(DataSource dataSource, String vsmId)
	{
		ObjectList<E> resultObjects = _bod.select().where(
				_bod.getAttribute("vsmId").isEqualTo(vsmId))
				.and(_bod.getAttribute("dataSource").isEqualTo(dataSource))				
				.execute();
		
		
		if ( resultObjects.isEmpty())
			return null;
		else
		{
			return resultObjects.get(0);
		}
		
	}

	/**
	 * The new instance is only returned, not stored; disposeApplicationInstance releases it only
	 * after it has been passed to setApplicationInstance.
	 */
	public Application createApplicationInstance() throws PersistenceException 
	{
		AdminUser sysUser = AdminUser.getInstance();			
		return Application.createAuthenticatedInstance(sysUser);
	}

	/**
	 * @param dsName name of the data source
	 * @return the data source, or null if the name is empty
	 */
	protected DataSource getDataSource(String dsName) 
	{
		DataSource dataSource = null;
		// Skips the lookup for an empty name and returns null.
		if ( !StringUtil.isEmptyString(dsName))
		{
			dataSource = DataSource.findByName(dsName);
		}
		
		return dataSource;
	}

	
	private Application _appInstance = null;
	
	public void disposeApplicationInstance()
	{
		// Clearing the field after disposal makes a second call do nothing.
		if ( _appInstance != null )
		{
			_appInstance.dispose();
			_appInstance = null;
		}
	}
	
	public Application getApplicationInstance()
	{
		return _appInstance;
	}

	public void setApplicationInstance( Application application)
	{
		_appInstance = application;
		
	}




	public void commitTransaction() throws PersistenceException
	{
		PersistenceService ps = PersistenceService.getInstance();
		// Commits the transaction held by the current PersistenceService instance.
		ps.commit();
		
	}





	public void rollbackTransaction()
	{
		PersistenceService.rollbackInstance();
		
	}



}
