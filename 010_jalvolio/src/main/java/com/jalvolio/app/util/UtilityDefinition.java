/*
 * Describes one utility entry as a configurable object of type "utility", whose ref is the
 * implementing class name. UtilityManager builds these from either a registered Utility class or
 * an Implementation row. The display name comes from the title, and newInstance produces a fresh
 * Utility object from whichever of the two sources was given.
 */
package com.jalvolio.app.util;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ListProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.model.Implementation;

public class UtilityDefinition extends ConfigurableObject {

    public static final String COMPONENT_TYPE = "utility";

    public static final ConfigurableProperty MODULES = new ListProperty(COMPONENT_TYPE, "modules");
    public static final ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true, Message.VIEW);

    private Message _title;
    private Class<? extends Utility> _implClass;
    private Implementation _impl;

    public UtilityDefinition(String ref) {
        super(COMPONENT_TYPE, ref);
        // Stores false for ALLOWED on every new definition at construction, although the property
        // itself is declared with a default of true.
        setAllowed(false);
    }

    public boolean isAllowed() {
        return getBoolean(ALLOWED);
    }

    public void setAllowed(boolean allowed) {
        setBoolean(ALLOWED, allowed);
    }

    /**
     * Used by UtilityManager.registerUtility; the class name becomes the ref, and newInstance
     * later creates instances of the class by reflection.
     */
    UtilityDefinition(Message title, Class<? extends Utility> implClass) {
        this(implClass.getName());
        _title = title;
        _implClass = implClass;
    }

    /**
     * Used for Implementation rows; the title is built from the implementation's name, and
     * _implClass stays null so newInstance delegates to the Implementation.
     */
    UtilityDefinition(Implementation impl) {
        this(impl.getClassName());
        _title = new Message(impl.getName());
        _impl = impl;
    }

    public Implementation getImpl() {
        return _impl;
    }

    public Message getTitle() {
        return _title;
    }

    /**
     * Shows the translated title, and falls back to the ref (the class name) when no title was
     * set.
     */
    @Override
    public String toString() {
        if (getTitle() != null) {
            return getTitle().getTranslatedText();
        } else {
            return getRef();
        }
    }

    /**
     * Returns a new object on each call. A registered class must have an accessible no-argument
     * constructor; reflection failures are wrapped in RMException. Otherwise the Implementation
     * builds the object, and the cast fails if that object is not a Utility.
     */
    public Utility newInstance() throws RMException {
        if (_implClass != null) {
            try {
                return _implClass.newInstance();
            } catch (InstantiationException e) {
                throw new RMException(e);
            } catch (IllegalAccessException e) {
                throw new RMException(e);
            }
        } else {
            return (Utility)_impl.newInstance();
        }
    }
}
