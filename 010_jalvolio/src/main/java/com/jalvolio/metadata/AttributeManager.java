/*
 * Resolves, once per instance, which attribute to sort by and which to search by for one attribute
 * definition. Each lookup parses its own configured name against the declaring definition, falls
 * back to the other's name, then falls back to the attribute itself, and the result is cached in a
 * field. A sort attribute whose type is a business object is extended with that object's own sort
 * attribute.
 */
package com.jalvolio.metadata;

public class AttributeManager
{
	protected AttributeDefinition _attribute;
	private Attribute _sortByAttribute;
	private Attribute _searchByAttribute;

	public AttributeManager(AttributeDefinition attribute)
	{
		_attribute = attribute;
	}
	
	public Attribute getSortByAttribute()
	{
		if (_sortByAttribute == null)
		{
			// Passing true lets this fall back to the search name; the private overloads pass
			// false to each other so the fallback cannot recurse without end.
			_sortByAttribute = getSortByAttribute(true);
			
			if (_sortByAttribute == null)
			{
				_sortByAttribute = _attribute;
			}
			
			if (_sortByAttribute.getType() instanceof BusinessObjectDefinition)
			{
				BusinessObjectDefinition bod = (BusinessObjectDefinition)_sortByAttribute.getType();
				Attribute bodOrderByAttribute = bod.getSortByAttribute();
				if (_sortByAttribute instanceof AttributePath)
				{
					_sortByAttribute = new AttributePath((AttributePath)_sortByAttribute, bodOrderByAttribute);
				}
				else
				{
					// A plain attribute is first wrapped in a path rooted at an empty
					// AttributePath so the object's sort attribute can be appended after it.
					_sortByAttribute = new AttributePath(new AttributePath(new AttributePath(), _sortByAttribute), bodOrderByAttribute);
				}
			}
		}
		
		return _sortByAttribute;
	}
	
	private Attribute getSortByAttribute(boolean failoverToSearchByAttribute)
	{
		Attribute sortByAttribute = null;
		if (_attribute._sortByAttributeName != null)
		{
			sortByAttribute = _attribute.getDeclaredBy().parseAttribute(_attribute._sortByAttributeName);
		}
		if (sortByAttribute == null && failoverToSearchByAttribute)
		{
			sortByAttribute = getSearchByAttribute(false);
		}
		return sortByAttribute;
	}

	public Attribute getSearchByAttribute()
	{
		if (_searchByAttribute == null)
		{
			_searchByAttribute = getSearchByAttribute(true);
			if (_searchByAttribute == null)
			{
				_searchByAttribute = _attribute;
			}
		}
			
		return _searchByAttribute;
	}
	
	private Attribute getSearchByAttribute(boolean failoverToSortByAttribute)
	{
		Attribute searchByAttribute = null;
		if (_attribute._searchByAttributeName != null)
		{
			searchByAttribute = _attribute.getDeclaredBy().parseAttribute(_attribute._searchByAttributeName);
		}
		if (searchByAttribute == null && failoverToSortByAttribute)
		{
			searchByAttribute = getSortByAttribute(false);
		}
		return searchByAttribute;
	}
	
}
