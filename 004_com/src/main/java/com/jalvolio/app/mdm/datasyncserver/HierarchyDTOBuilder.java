package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.HierarchyDTO;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;

import org.apache.log4j.Logger;

/**
 * Builds the DTO of a category, region, country, state or user group: its key, code, name and the
 * key of its parent, read from the attributes the sync configuration names for the business
 * object.
 *
 * @param <T> the DTO built
 */
public class HierarchyDTOBuilder<T extends HierarchyDTO> extends AbstractVsmDTOBuilder<T>
{
    private static final Logger s_log = Logger.getLogger(HierarchyDTOBuilder.class.getName());

    private final Class<T> _dtoClass;
    private final String _className;
    private final String _codeAttribute;
    private final String _nameAttribute;
    private final String _parentAttribute;

    /**
     * @param dtoClass the DTO class built
     * @param className the business object's class
     * @param codeAttribute the attribute holding its code
     * @param nameAttribute the attribute holding its name
     * @param parentAttribute the attribute holding its parent
     */
    public HierarchyDTOBuilder(Class<T> dtoClass, String className, String codeAttribute, String nameAttribute,
            String parentAttribute)
    {
        _dtoClass = dtoClass;
        _className = className;
        _codeAttribute = codeAttribute;
        _nameAttribute = nameAttribute;
        _parentAttribute = parentAttribute;
    }

    @Override
    protected T buildDTO(String id)
    {
        // The class name must name a business object's class, or the lookup or the key search
        // below fails.
        BusinessObjectDefinition<?> definition = (BusinessObjectDefinition<?>) MetadataManager.getInstance().getType(_className);
        try
        {
            // the key attribute's type converts the id (a country's key is its code)
            Persistent object = definition.findByKey(id, false);
            // newInstance needs an accessible no-argument constructor on the DTO class; a failure
            // is rethrown below as unchecked.
            T dto = _dtoClass.newInstance();
            dto.setId(id);
            // The code and name attributes must hold strings, or the cast throws
            // ClassCastException.
            dto.setCode((String) object.getValue(_codeAttribute));
            dto.setName((String) object.getValue(_nameAttribute));
            // The parent attribute must hold a persistent reference; a top-level object has none,
            // and its DTO keeps no parent id.
            Persistent parent = (Persistent) object.getValue(_parentAttribute);
            if (parent != null)
            {
                // The parent's primary key goes as text, e.g. 42 becomes "42", the same form as
                // the ids this builder is given.
                dto.setParentId(String.valueOf(parent.getPrimaryKey()));
            }
            return dto;
        }
        catch (NoSuchObjectException e)
        {
            s_log.error(_className + " not found - Id = " + id, e);
            // This is unchecked, so buildDTO never returns null; the cause is logged here but not
            // chained.
            throw new RuntimeException(_className + " not found - Id = " + id);
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException("Cannot make a " + _dtoClass.getName(), e);
        }
    }

    @Override
    public Class<T> getEntityType()
    {
        return _dtoClass;
    }
}
