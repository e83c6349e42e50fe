package com.jalvolio.app.gateway;

import com.jalvolio.app.mdm.hierarchy.HierarchyTranslationManager;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributeManager;

/**
 * Attribute manager of the translated hierarchy texts (category and region names, descriptions and
 * keywords): lists are sorted and searched on the text in the user's language, held in the
 * attribute of the same name with the user's language suffix. Without a suffix, or when the
 * object has no such attribute, the platform rules apply.
 */
public class GatewayAttributeManager extends AttributeManager {

    private Attribute _sortByAttribute;
    private Attribute _searchByAttribute;

    public GatewayAttributeManager(AttributeDefinition attribute) {
        super(attribute);
    }

    @Override
    public Attribute getSortByAttribute() {
        // Looked up on every call and never cached, because the suffix follows the language of the
        // user calling. A user without a suffix gets the platform attribute.
        Attribute translated = getTranslatedAttribute();
        if (translated != null) {
            return translated;
        }
        // Only the platform's answer is cached, as it is the same for every user.
        if (_sortByAttribute == null) {
            _sortByAttribute = super.getSortByAttribute();
        }
        return _sortByAttribute;
    }

    @Override
    public Attribute getSearchByAttribute() {
        Attribute translated = getTranslatedAttribute();
        if (translated != null) {
            return translated;
        }
        if (_searchByAttribute == null) {
            _searchByAttribute = super.getSearchByAttribute();
        }
        return _searchByAttribute;
    }

    /**
     * The attribute holding the text in the user's language, e.g. "nameL1" for "name", or null.
     */
    private Attribute getTranslatedAttribute() {
        String suffix = HierarchyTranslationManager.getInstance().getUserLanguageSuffix();
        if (suffix == null || suffix.length() == 0) {
            return null;
        }
        String name = _attribute.getName() + suffix;
        // With suffix "L1", an object that defines "name" but not "nameL1" falls back to the
        // platform rules.
        if (!_attribute.getDeclaredBy().isAttributeDefined(name)) {
            return null;
        }
        return _attribute.getDeclaredBy().getAttribute(name);
    }
}
