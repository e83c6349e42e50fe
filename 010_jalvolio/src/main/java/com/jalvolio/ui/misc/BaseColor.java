/*
 * Named RGB colors for the Echo2 UI, typed as BaseColor, plus parsing of six-digit hex text into a
 * color and conversion to an AWT color. Some constants are aliases of others or repeat another's
 * RGB values as a separate instance; the affected ones are noted below.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.Color;

public class BaseColor extends Color {

    // NOTE: DO NOT MODIFY ANY OF THESE COLORS!  They are immutable!

    /**
     * The plain colors, with the same values as Echo2's Color constants, typed as BaseColor.
     */
    public static final BaseColor DEFAULT_BLACK = new BaseColor(0, 0, 0);
    public static final BaseColor DEFAULT_BLUE = new BaseColor(0, 0, 255);
    public static final BaseColor DEFAULT_DARK_GRAY = new BaseColor(127, 127, 127);
    public static final BaseColor DEFAULT_GREEN = new BaseColor(0, 255, 0);
    public static final BaseColor DEFAULT_LIGHT_GRAY = new BaseColor(191, 191, 191);
    public static final BaseColor DEFAULT_RED = new BaseColor(255, 0, 0);
    public static final BaseColor DEFAULT_WHITE = new BaseColor(255, 255, 255);
    public static final BaseColor DEFAULT_YELLOW = new BaseColor(255, 255, 0);

    /**
     * The rest are the application's own palette, named after where each color is used.
     */
    public static final BaseColor IBM_BLUE = new BaseColor(7, 114, 169);
    public static final BaseColor BLUE4 = new BaseColor(0, 102, 204);
    public static final BaseColor DARK_BLUE = new BaseColor(0, 0, 102);
    public static final BaseColor CONTROL_BORDER = new BaseColor(127, 157, 185);
    public static final BaseColor BUTTON = new BaseColor(208, 228, 252);
    public static final BaseColor BUTTON_BORDER = new BaseColor(201, 199, 186);
    public static final BaseColor BUTTON_DISABLED = new BaseColor(245, 244, 234);
    public static final BaseColor BUTTON_DISABLED_BORDER = new BaseColor(201, 199, 186);
    public static final BaseColor BUTTON_PRESSED = new BaseColor(226, 225, 218);
    public static final BaseColor BUTTON_ROLLOVER_BORDER = new BaseColor(255, 199, 60);
    public static final BaseColor CHART_TITLE = new BaseColor(0, 69, 210);
    public static final BaseColor DARK_GREEN = new BaseColor(0, 128, 0);
    public static final BaseColor DEFAULT_TEXT = new BaseColor(16, 16, 16);
    public static final BaseColor DEFAULT_TEXT_INVERSE = new BaseColor(221, 221, 221);
    public static final BaseColor DISABLED_BACKGROUND = new BaseColor(239, 239, 239);
    /**
     * Same RGB values as CONTROL_BORDER, held as a separate instance.
     */
    public static final BaseColor DISABLED_BORDER = new BaseColor(127, 157, 185);
    public static final BaseColor DISABLED_FOREGROUND = new BaseColor(128, 128, 128);
    public static final BaseColor MELNENIX_GRAY = new BaseColor(126, 153, 170);
    /**
     * An alias: the very same instance as IBM_BLUE, not a separate color.
     */
    public static final BaseColor MELNENIX_PURPLE = IBM_BLUE;
    public static final BaseColor GLADDEN_OFF_WHITE = new BaseColor(248, 248, 248);
    public static final BaseColor GRAY = new BaseColor(128, 128, 128);
    public static final BaseColor GRAY3 = new BaseColor(236, 233, 216);
    public static final BaseColor GRAY6 = new BaseColor(153, 153, 153);
    public static final BaseColor HYPERLINK = new BaseColor(0, 100, 157);
    public static final BaseColor HYPERLINK_ROLLOVER = new BaseColor(5, 56, 107);
    public static final BaseColor LIGHTGRAY2 = new BaseColor(192, 192, 192);
    /**
     * Same RGB values as DISABLED_BACKGROUND and MENU, each a separate instance.
     */
    public static final BaseColor LIGHTGRAY3 = new BaseColor(239, 239, 239);
    public static final BaseColor LIGHTGRAY5 = new BaseColor(224, 224, 224);
    public static final BaseColor MENU = new BaseColor(239, 239, 239);
    public static final BaseColor MACOSX = new BaseColor(83, 161, 251);
    public static final BaseColor PAGE_BACKGROUND = new BaseColor(243, 245, 244);
    /**
     * Not final; it starts as the same instance as IBM_BLUE.
     */
    public static BaseColor JALVOLIO_BLUE = IBM_BLUE;
    public static final BaseColor ROLLOVER_SELECTION = new BaseColor(204, 232, 242);
    public static final BaseColor SPLIT_PANE_SEPARATOR = new BaseColor(234, 234, 234);
    public static final BaseColor SUBTLE_HYPERLINK = new BaseColor(206, 226, 253);
    public static final BaseColor TABLE_BORDER = new BaseColor(204, 204, 204);
    public static final BaseColor TABLE_INTERNAL_BORDER = new BaseColor(176, 203, 226);
    public static final BaseColor TABLE_EXTERNAL_BORDER = new BaseColor(217, 217, 217);
    public static final BaseColor TABLE_DATA = new BaseColor(64, 64, 64);
    public static final BaseColor TABLE_HEADER_BORDER = new BaseColor(0, 51, 102);
    public static final BaseColor TABLE_SELECTED_ROW = new BaseColor(235, 246, 250);
    /**
     * Not final, unlike most constants here.
     */
    public static BaseColor TAB = new BaseColor(255, 255, 255);
    public static final BaseColor TAB_OUTLINE = new BaseColor(156, 165, 165);
    public static final BaseColor TAB_UNSELECTED = new BaseColor(0, 0, 0);
    /**
     * An alias: the same instance as GRAY.
     */
    public static final BaseColor TAB_UNSELECTED_DISABLED = GRAY;
    public static final BaseColor TAN = new BaseColor(239, 239, 222);
    /**
     * Same RGB values as CHART_TITLE, held as a separate instance.
     */
    public static final BaseColor WINDOWS_XP = new BaseColor(0, 69, 210);
    public static final BaseColor WINDOW_TITLE = new BaseColor(255, 255, 255);
    /**
     * Background of a workflow step in the process editor that has no run state to show.
     */
    public static final BaseColor WORKFLOW_STEP = new BaseColor(208, 228, 252);

    /**
     * Passes the three channels to Echo2's Color unchanged.
     */
    public BaseColor(int r, int g, int b) {
        super(r, g, b);
    }

    /**
     * Reads a color written as six hex digits, "#RRGGBB" or "RRGGBB" (the form branding
     * properties store).
     *
     * @throws IllegalArgumentException if the text is empty or not such a color
     */
    public static BaseColor valueOf(String text) {
        // Null is treated like empty text, so it also ends in the IllegalArgumentException rather
        // than a NullPointerException.
        String hex = text == null ? "" : text.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // Exactly six hex digits after the optional '#', either case: no three-digit shorthand and
        // no alpha channel.
        if (!hex.matches("[0-9a-fA-F]{6}")) {
            throw new IllegalArgumentException("Not a color: " + text);
        }
        // Six hex digits fit in 24 bits, so parseInt cannot overflow. For "#0772A9" rgb is
        // 0x0772A9 and the shifts and masks give 7, 114 and 169, the IBM_BLUE values.
        int rgb = Integer.parseInt(hex, 16);
        return new BaseColor((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
    }

    /**
     * Makes a fresh java.awt.Color from the same three channels on each call, for code that draws
     * with AWT rather than through Echo2.
     */
    public java.awt.Color createColor() {
        return new java.awt.Color(getRed(), getGreen(), getBlue());
    }
}
