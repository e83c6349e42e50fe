/*
 * Shared Echo2 fonts, built only here since the constructor is private. Every font uses
 * TYPEFACE_DEFAULT, which names Arial and falls back to Tahoma, Verdana and then generic
 * sans-serif. Sizes written in the constants are one below the size the font gets, because the
 * constructor adds one.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;

public class BaseFont extends Font {

    /**
     * Declared innermost first, because static fields initialize in textual order and each
     * Typeface takes the next fallback as its second argument.
     */
    private static final Typeface TYPEFACE_SANS_SERIF = new Typeface("sans-serif");
    private static final Typeface TYPEFACE_VERDANA = new Typeface("Verdana", TYPEFACE_SANS_SERIF);
    private static final Typeface TYPEFACE_TAHOMA = new Typeface("Tahoma", TYPEFACE_VERDANA);
    public static final Typeface TYPEFACE_DEFAULT = new Typeface("Arial", TYPEFACE_TAHOMA);

    /**
     * Style flags combine by bitwise OR, so BOLD | ITALIC is both.
     */
    public static final BaseFont CHART_TITLE = new BaseFont(TYPEFACE_DEFAULT, BOLD | ITALIC, 14);
    public static final BaseFont DEFAULT = new BaseFont(TYPEFACE_DEFAULT, PLAIN, 11);
    public static final BaseFont DEFAULT_SMALLER = new BaseFont(TYPEFACE_DEFAULT, PLAIN, 9);
    public static final BaseFont DEFAULT_SMALLER_BOLD = new BaseFont(TYPEFACE_DEFAULT, BOLD, 9);
    public static final BaseFont DEFAULT_SMALLER_ITALIC = new BaseFont(TYPEFACE_DEFAULT, ITALIC, 9);
    public static final BaseFont DEFAULT_BOLD = new BaseFont(TYPEFACE_DEFAULT, BOLD, 11);
    public static final BaseFont DEFAULT_BOLD_ITALIC = new BaseFont(TYPEFACE_DEFAULT, BOLD | ITALIC, 11);
    public static final BaseFont DEFAULT_BOLD_UNDERLINED = new BaseFont(TYPEFACE_DEFAULT, BOLD | UNDERLINE, 11);
    public static final BaseFont DEFAULT_ITALIC = new BaseFont(TYPEFACE_DEFAULT, ITALIC, 11);
    public static final BaseFont DEFAULT_UNDERLINED = new BaseFont(TYPEFACE_DEFAULT, UNDERLINE, 11);
    public static final BaseFont LABEL_BIG = new BaseFont(TYPEFACE_DEFAULT, BOLD, 13);
    public static final BaseFont LABEL_BIGGER = new BaseFont(TYPEFACE_DEFAULT, BOLD, 15);
    public static final BaseFont LABEL_BIGGER_ITALIC = new BaseFont(TYPEFACE_DEFAULT, BOLD | ITALIC, 15);
    public static final BaseFont LABEL_BIGGER_UNDERLINED = new BaseFont(TYPEFACE_DEFAULT, BOLD | UNDERLINE, 15);
    /**
     * Same typeface, style and size as DEFAULT_BOLD, MENU and TABLE_HEADER, yet a distinct object.
     */
    public static final BaseFont LABEL_BOLD = new BaseFont(TYPEFACE_DEFAULT, BOLD, 11);
    public static final BaseFont LABEL_EVEN_BIGGER = new BaseFont(TYPEFACE_DEFAULT, BOLD, 16);
    public static final BaseFont LABEL_EVEN_BIGGER_UNDERLINED = new BaseFont(TYPEFACE_DEFAULT, BOLD | UNDERLINE, 16);
    public static final BaseFont MENU = new BaseFont(TYPEFACE_DEFAULT, BOLD, 11);
    public static final BaseFont TAB = new BaseFont(TYPEFACE_DEFAULT, PLAIN, 11);
    public static final BaseFont TABLE_DATA = new BaseFont(TYPEFACE_DEFAULT, PLAIN, 11);
    public static final BaseFont TABLE_DATA_BOLD = new BaseFont(TYPEFACE_DEFAULT, BOLD, 11);
    public static final BaseFont TABLE_DATA_LINK = new BaseFont(TYPEFACE_DEFAULT, UNDERLINE, 11);
    public static final BaseFont TABLE_HEADER = new BaseFont(TYPEFACE_DEFAULT, BOLD, 11);
    public static final BaseFont WINDOW_TITLE = new BaseFont(TYPEFACE_DEFAULT, BOLD, 13);
    public static final BaseFont WINDOW_TITLE_UNDERLINED = new BaseFont(TYPEFACE_DEFAULT, BOLD | ITALIC | UNDERLINE, 14);

    private BaseFont(Typeface typeface, int style, int size) {
        // The nominal size is raised by one and passed as Extent(int), a pixel size: DEFAULT's 11
        // becomes 12 and LABEL_BIG's 13 becomes 14.
        super(typeface, style, new Extent(size + 1));
    }
}
