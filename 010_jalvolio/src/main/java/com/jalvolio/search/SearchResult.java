package com.jalvolio.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.io.Serializable;

/**
 * One hit from a search: the definition and key identify the entity, title and description are for
 * display, and score ranks it.
 */
@SuppressWarnings("serial")
public class SearchResult implements Serializable
{
	/**
	 * The {@link BusinessObjectDefinition} relative to this result.
	 */
	private BusinessObjectDefinition<? extends Persistent> _bod;

	/**
	 * The key that points to the entity that generated this result.
	 */
	private String _key;

	/**
	 * The title of the entity that generated this result.
	 */
	private String _title;



	/**
	 * The data source of the entity that generated this result, or null.
	 */
	private String _dataSource = null;

	/**
	 * A short description about the entity that generated this result.
	 */
	private String _description;

	/**
	 * The score assigned to this result.
	 */
	private float _score;

	/**
	 * Values are stored as given; dataSource may be null and nothing is validated.
	 */
	public SearchResult(BusinessObjectDefinition<? extends Persistent> bod,
			String key,
			String title,
			String dataSource,
			String description,
			float score)
	{
		_bod = bod;
		_key = key;
		_title = title;
		_dataSource = dataSource;
		_description = description;
		_score = score;
	}

	/**
	 * Returns the {@link BusinessObjectDefinition} relative to this result.
	 * 
	 * @return
	 */
	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
	{
		return _bod;
	}

	/**
	 * @return Returns the key.
	 */
	public String getKey()
	{
		return _key;
	}

	/**
	 * @return Returns the title.
	 */
	public String getTitle()
	{
		return _title;
	}

	/**
	 * @return Returns the dataSource, or null.
	 */
	public String getDataSource()
	{
		return _dataSource;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		return _description;
	}

	/**
	 * @return Returns the score.
	 */
	public float getScore()
	{
		return _score;
	}
}
