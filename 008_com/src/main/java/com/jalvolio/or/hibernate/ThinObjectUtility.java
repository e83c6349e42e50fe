/*
 * Supports queries that select reference attributes, meaning attributes whose type is a
 * BusinessObjectDefinition. Before the query runs, init rewrites the requested attributes or
 * order-by entries: where the target type defines toString attributes, a reference is replaced by
 * path-qualified columns for those attributes and for its key attributes. The caller reads
 * getAttributes and getOrderBy to build the query. After the query, processObjects collapses those
 * flat columns in each result row into a single thin AttributeListObject that carries a display
 * string and a primary key. The six per-attribute maps are filled together in
 * processToStringAttribute and read together in processObjects, so they always hold the same keys.
 */
package com.jalvolio.or.hibernate;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.AdminUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances are built only through the two static factories, so init has always run before any
 * getter or processObjects is used.
 */
class ThinObjectUtility
{
    /**
     * Keyed by a reference attribute of the queried type. Each value is the referenced type's
     * toString attributes, in the order used for the display text.
     */
    private Map<Attribute, List<Attribute>> _toStringAttributesByAttribute;

    private Map<Attribute, List<String>> _toStringAttributeNamesByAttribute;

    /**
     * Path names seen from the queried type. For example, a reference "owner" with toString
     * attribute "name" gives "owner.name", the name the result row uses for that value.
     */
    private Map<Attribute, List<String>> _toStringAttributeNamesRelativeToQueryByAttribute;

    /**
     * The referenced type's key attributes. processObjects accepts only one per row; a second one
     * throws.
     */
    private Map<Attribute, List<Attribute>> _keyAttributesByAttribute;

    private Map<Attribute, List<String>> _keyAttributeNamesByAttribute;

    /**
     * Path names of the key attributes, built the same way as the toString paths, e.g. "owner.id".
     */
    private Map<Attribute, List<String>> _keyAttributeNamesRelativeToQueryByAttribute;

    /**
     * The select list after expansion, in input order; each entry goes in through
     * HibernatePersistenceService.addAttribute.
     */
    private List<Attribute> _expandedAttributes;

    /**
     * Order-by entries after expansion. A reference that is sorted on becomes one entry per
     * toString attribute, each with the original direction.
     */
    private List<OrderBy> _expandedOrderBy;

    private ThinObjectUtility()
    {
        _toStringAttributesByAttribute = new HashMap<Attribute, List<Attribute>>();

        _toStringAttributeNamesByAttribute = new HashMap<Attribute, List<String>>();

        _toStringAttributeNamesRelativeToQueryByAttribute = new HashMap<Attribute, List<String>>();

        _keyAttributesByAttribute = new HashMap<Attribute, List<Attribute>>();

        _keyAttributeNamesByAttribute = new HashMap<Attribute, List<String>>();

        _keyAttributeNamesRelativeToQueryByAttribute = new HashMap<Attribute, List<String>>();

        _expandedAttributes = new ArrayList<Attribute>();

        _expandedOrderBy = new ArrayList<OrderBy>();
    } // constructor()

    /**
     * The resulting getOrderBy list stays empty, because init sees no OrderBy entries.
     */
    static ThinObjectUtility createForAttributes(BusinessObjectDefinition<? extends Persistent> from, List<Attribute> attributes)
    {
        ThinObjectUtility thinUtil = new ThinObjectUtility(); 

        thinUtil.init(from, attributes);

        return thinUtil;
    } // createForAttributes(BusinessObjectDefinition, List<Attribute>)

    /**
     * Besides the sort list, this also fills getAttributes with the columns needed for sorting and
     * display.
     */
    static ThinObjectUtility createForOrderBy(BusinessObjectDefinition<? extends Persistent> from, List<OrderBy> orderBy)
    {
        ThinObjectUtility thinUtil = new ThinObjectUtility(); 

        thinUtil.init(from, orderBy);

        return thinUtil;
    } // createForOrderBy(BusinessObjectDefinition, List<OrderBy>)

    /**
     * Returns false and records nothing when the referenced type has no toString attributes; init
     * then keeps the reference as a plain column. The cast relies on init having checked that the
     * type is a BusinessObjectDefinition. Example: reference "owner" with toString attributes
     * [lastName, firstName] and key [id] adds owner.lastName, owner.firstName and owner.id to the
     * select list, and, for an OrderBy, sorts on owner.lastName and then owner.firstName. Key
     * attributes are never added to the sort.
     */
    @SuppressWarnings("unchecked")
    private boolean processToStringAttribute(BusinessObjectDefinition<? extends Persistent> from, Attribute attribute, OrderBy orderBy)
    {
        List<Attribute> toStringAttributes =
            ((BusinessObjectDefinition<? extends Persistent>)attribute.getType()).getToStringAttributes();

        if (!toStringAttributes.isEmpty())
        {
            _toStringAttributesByAttribute.put(attribute, toStringAttributes);

            List<String> toStringAttributeNames = new ArrayList<String>();

            List<String> toStringAttributeNamesRelativeToQuery = new ArrayList<String>();

            for (Attribute toStringAttribute : toStringAttributes)
            {
                String toStringAttributeName = toStringAttribute.getFullName();

                toStringAttributeNames.add(toStringAttributeName);

                String toStringAttributeNameRelativeToQuery = attribute.getFullName() + "." + toStringAttributeName;

                toStringAttributeNamesRelativeToQuery.add(toStringAttributeNameRelativeToQuery);

                // The path is resolved against the queried type "from", not against the referenced
                // type, so the expanded attribute can be selected in the same query.
                Attribute toStringAttributeRelativeToQuery = from.getAttribute(toStringAttributeNameRelativeToQuery);

                HibernatePersistenceService.addAttribute(_expandedAttributes, toStringAttributeRelativeToQuery);

                if (orderBy != null)
                {
                    _expandedOrderBy.add(new OrderBy(toStringAttributeRelativeToQuery, orderBy.getDirection()));
                }
            }

            _toStringAttributeNamesByAttribute.put(attribute, toStringAttributeNames);

            _toStringAttributeNamesRelativeToQueryByAttribute.put(attribute, toStringAttributeNamesRelativeToQuery);

            // Stored even when the list is empty; in that case processObjects finds no key and
            // sets the reference to null on every row.
            List<Attribute> keyAttributes =
                ((BusinessObjectDefinition<? extends Persistent>)attribute.getType()).getKeyAttributes();

            _keyAttributesByAttribute.put(attribute, keyAttributes);

            List<String> keyAttributeNames = new ArrayList<String>();

            List<String> keyAttributeNamesRelativeToQuery = new ArrayList<String>();

            for (Attribute keyAttribute : keyAttributes)
            {
                String keyAttributeName = keyAttribute.getFullName();

                keyAttributeNames.add(keyAttributeName);

                String keyAttributeNameRelativeToQuery = attribute.getFullName() + "." + keyAttributeName;

                keyAttributeNamesRelativeToQuery.add(keyAttributeNameRelativeToQuery);

                Attribute keyAttributeRelativeToQuery = from.getAttribute(keyAttributeNameRelativeToQuery);

                HibernatePersistenceService.addAttribute(_expandedAttributes, keyAttributeRelativeToQuery);
            }

            _keyAttributeNamesByAttribute.put(attribute, keyAttributeNames);

            _keyAttributeNamesRelativeToQueryByAttribute.put(attribute, keyAttributeNamesRelativeToQuery);

            return true;
        }
        else
        {
            return false;
        }
    } // processToStringAttribute(BusinessObjectDefinition, Attribute, OrderBy)

    /**
     * Elements of the raw list that are not Attribute are cast to OrderBy, so any other element
     * type throws ClassCastException. An OrderBy contributes its attribute to the select list as
     * well as to the sort.
     */
    @SuppressWarnings("unchecked")
    private void init(BusinessObjectDefinition<? extends Persistent> from, List list)
    {
        Iterator iter = list.iterator();

        while (iter.hasNext())
        {
            Object e = iter.next();

            Attribute attribute = null;

            OrderBy orderBy = null;

            if (e instanceof Attribute)
            {
                attribute = (Attribute)e;
            }
            else // OrderBy
            {
                orderBy = (OrderBy)e;

                attribute = orderBy.getAttribute();
            }

            // A mapped reference is expanded to its target's toString and key columns; the
            // continue skips the plain fallback below.
            if ((attribute.getType() instanceof BusinessObjectDefinition) && attribute.isMapped())
            {
                if (processToStringAttribute(from, attribute, orderBy))
                {
                    continue;
                }
                else
                {
                    // we'll just use the id attribute value
                }
            }
            else if ((attribute.getType() instanceof BusinessObjectDefinition) && !attribute.isMapped())
            {
                // An unmapped reference is handled through its search-by attribute. If that
                // attribute is not mapped either, control falls through to the plain fallback.
                Attribute searchByAttribute = attribute.getSearchByAttribute();

                if (searchByAttribute.isMapped())
                {
                    if (searchByAttribute.getType() instanceof BusinessObjectDefinition)
                    {
                        // Here the attribute's own type is expanded, with paths built from the
                        // attribute's name, not from searchByAttribute.
                        if (processToStringAttribute(from, attribute, orderBy))
                        {
                            continue;
                        }
                        else
                        {
                            // we'll just use the id attribute value
                        }
                    }
                    else if (!searchByAttribute.isMapped())
                    {
                        // we'll just use the id attribute value
                    }
                    else
                    {
                        // A mapped search-by attribute that is not a reference is selected in
                        // place of the attribute. Because of the continue, no order-by entry is
                        // added for it.
                        HibernatePersistenceService.addAttribute(_expandedAttributes, searchByAttribute);

                        continue;
                    }
                }
            }

            // Fallback: the attribute is selected as it is and any OrderBy is kept unchanged, so
            // the query returns the raw id value for it.
            HibernatePersistenceService.addAttribute(_expandedAttributes, attribute);

            if (orderBy != null)
            {
                _expandedOrderBy.add(orderBy);
            }
        }
    } // init(BusinessObjectDefinition, List)

    /**
     * Each element must be an AttributeListObject holding the path names from getAttributes. For
     * each expanded reference and each row, the toString values are joined with ", " and the
     * single key becomes the primary key. The thin object is stored under the reference's full
     * name, and the flat path columns stay in the row. Example: lastName "Smith", firstName "Ann"
     * and id 7 give the display "Smith, Ann" and key 7. A row with a null key gets null for the
     * reference instead.
     */
    void processObjects(List objectsToProcess)
    {
        for (Attribute attribute : _toStringAttributesByAttribute.keySet())
        {
            List<Attribute> toStringAttributes = _toStringAttributesByAttribute.get(attribute);

            List<String> toStringAttributeNames = _toStringAttributeNamesByAttribute.get(attribute);

            List<String> toStringAttributeNamesRelativeToQuery =
                _toStringAttributeNamesRelativeToQueryByAttribute.get(attribute);

            List<Attribute> keyAttributes = _keyAttributesByAttribute.get(attribute);

            List<String> keyAttributeNames = _keyAttributeNamesByAttribute.get(attribute);

            List<String> keyAttributeNamesRelativeToQuery =
                _keyAttributeNamesRelativeToQueryByAttribute.get(attribute);

            BusinessObjectDefinition<? extends Persistent> attributeType =
                (BusinessObjectDefinition<? extends Persistent>)attribute.getType();

            int numToStringAttributes = toStringAttributes.size();

            int numKeyAttributes = keyAttributes.size();

            // A single instance serves all rows of one reference attribute.
            DisplayValueCache displayValueCache = new DisplayValueCache();

            for (AttributeListObject alo : (List<AttributeListObject>)objectsToProcess)
            {
                Map<String, Object> valuesByName = new HashMap<String, Object>();

                StringBuffer toDisplay = new StringBuffer();

                for (int i = 0; i < numToStringAttributes; i++)
                {
                    Attribute toStringAttribute = toStringAttributes.get(i);

                    String toStringAttributeName = toStringAttributeNames.get(i);

                    String toStringAttributeNameRelativeToQuery = toStringAttributeNamesRelativeToQuery.get(i);

                    Object value = alo.getValue(toStringAttributeNameRelativeToQuery);

                    Object disValue = value;

                    // Select-list values of non-reference type are replaced by their display
                    // value, both in the stored map and in the display text.
                    if ((toStringAttribute.getDefaultControlType() == ControlType.SELECT) &&
                        !(toStringAttribute.getType() instanceof BusinessObjectDefinition))
                    {
                        value = displayValueCache.getDisplayValue(toStringAttribute, value);

                        disValue = value;
                    }
                    else
                    {
                        if (value != null)
                        {
                            Format format = toStringAttribute.getFormat();

                            // A format is applied unless it is missing or carries the NO_FORMAT
                            // name.
                            if ((format != null) && !format.getName().equals(MessageAdministration.NO_FORMAT.getUnTranslatedText()))
                            {
                                value = format.getFormattedValue(value);

                                disValue = value;
                            }
                            else
                            {
                                // Only the display text changes here: when an ApplicationUser
                                // display name equals the admin user's display name, the display
                                // text uses the translated Message, while the stored value stays
                                // raw.
                                if (ApplicationUser.DEFINITION.equals(toStringAttribute.getLastDeclaredBy()))
                                {
                                    String fullName = toStringAttribute.getFullName();

                                    if (fullName.endsWith(ApplicationUser.DISPLAY_NAME.getName()))
                                    {
                                        if (AdminUser.getInstance().getUser().getDisplayName().equals(value))
                                        {
                                            disValue = new Message((String)value).getTranslatedText();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Stored under the name relative to the referenced type, with no path prefix,
                    // because the thin object is created with attributeType.
                    valuesByName.put(toStringAttributeName, value);

                    if (toDisplay.length() > 0)
                    {
                        toDisplay.append(", ");
                    }

                    // A null value is appended as the text "null" by StringBuffer.append(Object).
                    toDisplay.append(disValue);
                }

                Serializable key = null;

                for (int i = 0; i < numKeyAttributes; i++)
                {
                    String keyAttributeName = keyAttributeNames.get(i);

                    String keyAttributeNameRelativeToQuery = keyAttributeNamesRelativeToQuery.get(i);

                    Object value = alo.getValue(keyAttributeNameRelativeToQuery);

                    valuesByName.put(keyAttributeName, value);

                    // Only the first key attribute can become the key, so a type with two or more
                    // key attributes fails on every row.
                    if (i == 0)
                    {
                        key = (Serializable)value;
                    }
                    else
                    {
                        throw new UnsupportedOperationException("Thin objects do not support composite keys!");
                    }
                }

                // This covers both a null key value and a type with no key attributes.
                if (key == null)
                {
                    alo.setValue(attribute.getFullName(), null);
                }
                else
                {
                    AttributeListObject thinRepresentation = new AttributeListObject(attributeType, valuesByName);

                    thinRepresentation.setPrimaryKey(key);

                    thinRepresentation.setToDisplay(toDisplay.toString());

                    alo.setValue(attribute.getFullName(), thinRepresentation);
                }
            }
        }
    } // processObjects(List)

    /**
     * True once at least one reference was expanded, which is the only case in which
     * processObjects changes any row.
     */
    boolean hasToStringAttributes()
    {
        return !_toStringAttributesByAttribute.isEmpty();
    } // hasToStringAttributes()

    /**
     * Returns the internal list itself, so changes made by the caller alter this utility's state.
     */
    List<Attribute> getAttributes()
    {
        return _expandedAttributes;
    } // getAttributes()

    /**
     * Empty for instances made by createForAttributes.
     */
    public List<OrderBy> getOrderBy()
    {
        return _expandedOrderBy;
    }
}

// ThinObjectUtility
