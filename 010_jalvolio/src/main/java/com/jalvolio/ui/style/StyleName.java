/*
 * Holds the style-name strings shared across the UI as constants; each value is short and distinct
 * from all the others, so no two names collide.
 */
package com.jalvolio.ui.style;

/**
 * Abstract together with a private constructor, so the class is neither instantiated nor extended
 * from outside; only its constants are used.
 */
abstract public class StyleName {

   //********************************************
   //  Application Style Names
   //********************************************

   private StyleName() {}
   
   public static final String DEFAULT = "default";
   
   public static final String DEFAULT_DISABLED = "default-disabled";

   public static final String MENU_TOP_LEVEL = "mtl";

   public static final String MENU_ITEM_TOP_LEVEL = "mitl";
   
   public static final String MENU_OPTIONS = "mo";
   
   public static final String TAB_BUTTON_ROW_APP = "tbra";
   
   public static final String TAB_BUTTON_ROW_SIMPLE = "tbrs";
   
   public static final String TAB_SELECTED = "ts";
   
   public static final String TAB_UNSELECTED = "tus";
   
   public static final String TAB_UNSELECTED_DISABLED = "tusd";
   
   /**
    * Header cells come only in left and right variants, with no even or odd split.
    */
   public static final String TABLE_HEADER_CELL_LEFT = "thcl";

   public static final String TABLE_HEADER_CELL_RIGHT = "thcr";
   
   /**
    * Body cells pair an alignment with row parity, giving one name per parity for each alignment.
    */
   public static final String TABLE_CELL_CENTERED_EVEN = "tcce";
      
   public static final String TABLE_CELL_CENTERED_ODD = "tcco";
   
   public static final String TABLE_CELL_LEFT_EVEN = "tcle";
   
   public static final String TABLE_CELL_LEFT_ODD = "tclo";
   
   public static final String TABLE_CELL_RIGHT_EVEN = "tcre";
   
   public static final String TABLE_CELL_RIGHT_ODD = "tcro";
   
   public static final String TABLE_CELL_EVEN_SELECTION = "tces";
   
   public static final String TABLE_CELL_ODD_SELECTION = "tcos";

   /**
    * Hyperlink cells exist only for left and right alignment, again split by parity.
    */
   public static final String TABLE_CELL_LEFT_EVEN_HYPERLINK = "tcleh";
   
   public static final String TABLE_CELL_LEFT_ODD_HYPERLINK = "tcloh";
   
   public static final String TABLE_CELL_RIGHT_EVEN_HYPERLINK = "tcreh";
   
   public static final String TABLE_CELL_RIGHT_ODD_HYPERLINK = "tcroh";

}
