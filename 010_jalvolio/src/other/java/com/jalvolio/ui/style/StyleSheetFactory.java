/*
 * Eagerly created singleton that holds the selectable style sheets and maps a name to one of them;
 * Gladden is chosen only by an exact name match, and every other name, including null, gets the
 * IBM default.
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
   
   public final static Preference PREFERENCE_DEFAULT = new StyleSheetPreference();

   private StyleSheetFactory() {
      // Order matters: getGladdenStyleSheet reads index 0, so Gladden must stay first.
      _styleSheets.add(GladdenStyleSheet.getInstance());
      _styleSheets.add(IBMStyleSheet.getInstance());
      
      _default = IBMStyleSheet.getInstance();
   }
   
   static public StyleSheetFactory getInstance() {
      return s_instance;
   }

   /**
    * Returns the internal list itself, so a caller's changes alter index 0 and the lookups that
    * use it.
    */
   public List<AnduinStyleSheet> getStyleSheets() {
      return _styleSheets;
   }
   
   public StyleSheet getDefaultStyleSheet() {
      return _default;
   }

   public StyleSheet getStyleSheet(String styleSheet) {
      return  (styleSheet != null && styleSheet.equals(getGladdenStyleSheet().toString())) ?
            getGladdenStyleSheet() : _default;
   }

   private StyleSheet getGladdenStyleSheet() {
      return _styleSheets.get(0);
   }
   
}
