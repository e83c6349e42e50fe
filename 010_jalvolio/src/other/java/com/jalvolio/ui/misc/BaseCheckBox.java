/*
 * Echo2 CheckBox drawn with the application's 16 by 16 checkbox images, carrying an arbitrary
 * value object and a render identifier. The value is only stored and returned; the checked state
 * stays in CheckBox.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.CheckBox;
import nextapp.echo2.app.Extent;

public class BaseCheckBox extends CheckBox {

    private Object _value;

    public BaseCheckBox() {
        // No text, value or render identifier; only the icons are set.
        initCheckbox();
    }

    public BaseCheckBox(Object value) {
        // value must not be null here, because its toString supplies the label text.
        this(value, new Message(value.toString()));
    }

    public BaseCheckBox(Object value, Message text) {
        super(text.getTranslatedText());
        _value = value;
        initCheckbox();
        // The render identifier comes from the value's text when there is a value, otherwise from
        // the label's message.
        if (value == null) {
            RenderIdentifierUtil.setRenderId(this, new Message(text.toString()));
        } else {
            RenderIdentifierUtil.setRenderId(this, new Message(value.toString()));
        }
    }

    private void initCheckbox() {
        setStateIcon(BaseImage.getImage(
                ResourcePath.STYLE_ANDUIN_MISC.createPath("checkbox"), null, new Extent(16), new Extent(16)));
        setSelectedStateIcon(BaseImage.getImage(
                ResourcePath.STYLE_ANDUIN_MISC.createPath("checkbox-selected"), null, new Extent(16), new Extent(16)));
    }

    public void setValue(Object value) {
        _value = value;
    }

    public Object getValue() {
        return _value;
    }
}
