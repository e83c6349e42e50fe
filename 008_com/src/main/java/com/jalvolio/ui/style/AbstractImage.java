/*
 * Names one image of an AnduinStyle and builds it on demand: get loads the named BaseImage from
 * the style's resource path, then wraps it in a BackgroundImage for the three background kinds.
 * Only BACKGROUND uses the two offsets.
 */
package com.jalvolio.ui.style;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.util.ResourcePath;

import java.io.Serializable;

public class AbstractImage implements Serializable {
    public enum Type {
        NORMAL,
        BACKGROUND,
        BACKGROUND_HORIZONTAL,
        BACKGROUND_VERTICAL;
    }

    private AnduinStyle _style;
    private String _name;
    private Type _type;
    private int _horizontalOffset;
    private int _verticalOffset;

    public AbstractImage(AnduinStyle style, String name, Type type, int horizontalOffset, int verticalOffset) {
        _style = style;
        _name = name;
        _type = type;
        _horizontalOffset = horizontalOffset;
        _verticalOffset = verticalOffset;
    }

    /**
     * Nothing is stored in this object; each call builds its result anew.
     */
    public Object get() {
        switch (_type) {
            case NORMAL:
                return getImage(_name);
            case BACKGROUND:
                return BackgroundImage.createBackgroundImage(getImage(_name), _horizontalOffset, _verticalOffset);
            case BACKGROUND_HORIZONTAL:
                return BackgroundImage.createHorizontalBackgroundImage(getImage(_name));
            case BACKGROUND_VERTICAL:
                return BackgroundImage.createVerticalBackgroundImage(getImage(_name));
            default:
                // Reached only by a Type constant with no case here; a null _type fails earlier,
                // at the switch, with a NullPointerException.
                throw new RMRuntimeException();
        }
    }

    public BaseImage getImage() {
        return (BaseImage) get();
    }

    /**
     * For NORMAL, get returns the BaseImage itself, so in that case this cast succeeds only if
     * that object is also a BackgroundImage.
     */
    public BackgroundImage getBackgroundImage() {
        return (BackgroundImage) get();
    }

    private BaseImage getImage(String name) {
        return BaseImage.getImage(ResourcePath.getPath(_style), name);
    }
}
