/*
 * Builds the window pane style: title font and grey title colour, a white background,
 * dispose-on-close, and a border made of eight named background images. The corner slots take
 * plain background images, the north and south edges take horizontal ones, and the east and west
 * edges take vertical ones. All of these images come from helpers inherited from AnduinStyle.
 */
package com.jalvolio.ui.style.anduin.window;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.RMFillImageBorder;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.WindowPane;

public class WindowStyle
        extends AnduinStyle {

    public WindowStyle() {
        super();

        // This property is set by its full string key instead of a constant, so the compiler
        // cannot check the key.
        setProperty("nextapp.echo2.webcontainer.syncpeer.WindowPanePeer.ieAlphaRenderBorder", Boolean.TRUE);
        setProperty(WindowPane.PROPERTY_TITLE_FONT, BaseFont.WINDOW_TITLE);
        setProperty(WindowPane.PROPERTY_TITLE_FOREGROUND, new Color(75, 75, 75));

        RMFillImageBorder fillImgBorder = new RMFillImageBorder();
        fillImgBorder.setFillImage(0, getBackgroundImage("nw"));
        fillImgBorder.setFillImage(1, getHorizontalBackgroundImage("n"));
        fillImgBorder.setFillImage(2, getBackgroundImage("ne"));
        fillImgBorder.setFillImage(4, getVerticalBackgroundImage("e"));
        fillImgBorder.setFillImage(7, getBackgroundImage("se"));
        fillImgBorder.setFillImage(6, getHorizontalBackgroundImage("s"));
        fillImgBorder.setFillImage(5, getBackgroundImage("sw"));
        fillImgBorder.setFillImage(3, getVerticalBackgroundImage("w"));
        // The border insets and the content insets use the same values.
        fillImgBorder.setBorderInsets(new Insets(4, 3, 4, 4));
        fillImgBorder.setContentInsets(new Insets(4, 3, 4, 4));
        setProperty(WindowPane.PROPERTY_BORDER, fillImgBorder);

        setProperty(WindowPane.PROPERTY_BACKGROUND, Color.WHITE);

        // Closing the pane disposes of it instead of only hiding it.
        setProperty(WindowPane.PROPERTY_DEFAULT_CLOSE_OPERATION, WindowPane.DISPOSE_ON_CLOSE);

        setProperty(WindowPane.PROPERTY_TITLE_FONT, BaseFont.WINDOW_TITLE);
    }
}
