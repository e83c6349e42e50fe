/*
 * Keeps one eagerly built registry of selectable style sheets plus a default, and finds a sheet by
 * the name its toString returns.
 */
package com.jalvolio.ui.style;

import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.general.StyleSheetPreference;
import com.jalvolio.ui.style.anduin.AnduinStyleSheet;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.style.ibm.IBMStyleSheet;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.StyleSheet;

public class StyleSheetFactory {
    private static final StyleSheetFactory s_instance = new StyleSheetFactory();
    private ArrayList<AnduinStyleSheet> _styleSheets = new ArrayList<AnduinStyleSheet>();
    private StyleSheet _default = IBMStyleSheet.getInstance();

    /**
     * Initialized after s_instance, so it is still null while the constructor runs.
     */
    public static final Preference PREFERENCE_DEFAULT = new StyleSheetPreference();

    private StyleSheetFactory() {
        _styleSheets.add(GladdenStyleSheet.getInstance());
        _styleSheets.add(IBMStyleSheet.getInstance());
        _default = IBMStyleSheet.getInstance();
    }

    public static StyleSheetFactory getInstance() {
        return s_instance;
    }

    public List<AnduinStyleSheet> getStyleSheets() {
        // The live list is returned, so a caller's changes affect every later lookup.
        return _styleSheets;
    }

    public StyleSheet getDefaultStyleSheet() {
        return _default;
    }

    public StyleSheet getStyleSheet(String styleSheetName) {
        // The first case-sensitive match wins; no match, including a null name, gives null.
        for (StyleSheet styleSheet : _styleSheets)
            if (styleSheet.toString().equals(styleSheetName))
                return styleSheet;
        return null;
    }
}
