/*
 * Dresses a WindowPane: title font and colour, a white body under a horizontal "title2" title
 * image, and a border made from eight images, one per corner and edge. Corners use plain
 * background images, top and bottom edges horizontal ones, and left and right edges vertical ones.
 * Closing the window disposes of it.
 */
package com.jalvolio.ui.style.anduin.window;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.RMFillImageBorder;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.WindowPane;

public class WindowStyle 
  extends AnduinStyle {

  public WindowStyle() {

    // A hint keyed by the full class name of Echo2's window-pane peer rather than by a plain
    // property name.
    setProperty("nextapp.echo2.webcontainer.syncpeer.WindowPanePeer.ieAlphaRenderBorder", 
                Boolean.TRUE);


    setProperty("titleFont",
                BaseFont.WINDOW_TITLE);

    setProperty("titleForeground", 
                new Color(0x4b, 0x4b, 0x4b));

    RMFillImageBorder fillImgBorder = new RMFillImageBorder();

    fillImgBorder.setFillImage(RMFillImageBorder.TOP_LEFT,
                              getBackgroundImage("nw"));

    fillImgBorder.setFillImage(RMFillImageBorder.TOP, 
                              getHorizontalBackgroundImage("n"));

    fillImgBorder.setFillImage(RMFillImageBorder.TOP_RIGHT, 
                              getBackgroundImage("ne"));


    fillImgBorder.setFillImage(RMFillImageBorder.RIGHT, 
                              getVerticalBackgroundImage("e"));

    fillImgBorder.setFillImage(RMFillImageBorder.BOTTOM_RIGHT, 
                              getBackgroundImage("se"));


    fillImgBorder.setFillImage(RMFillImageBorder.BOTTOM, 
                              getHorizontalBackgroundImage("s"));

    fillImgBorder.setFillImage(RMFillImageBorder.BOTTOM_LEFT, 
                              getBackgroundImage("sw"));


    fillImgBorder.setFillImage(RMFillImageBorder.LEFT, 
                              getVerticalBackgroundImage("w"));

    // Border and content insets share the same 4, 3, 4, 4 values (left, top, right, bottom).
    fillImgBorder.setBorderInsets(new Insets(4, 3, 4, 4));

    fillImgBorder.setContentInsets(new Insets(4, 3, 4, 4));

    setProperty("border",
                fillImgBorder);


    setProperty("titleBackgroundImage", getHorizontalBackgroundImage("title2"));
    setProperty("background",Color.WHITE);

    setProperty("defaultCloseOperation",
                WindowPane.DISPOSE_ON_CLOSE);

    // Title font and foreground are set again here; this time the foreground is
    // BaseColor.WINDOW_TITLE instead of the grey above.
    setProperty("titleFont", BaseFont.WINDOW_TITLE);
    setProperty("titleForeground", BaseColor.WINDOW_TITLE);
  }
}
