package com.jalvolio.ui.style;

/**
 * Style-dependent properties resolved per style sheet.
 */
public enum StyledProperty {
   EVEN_ROW,
   ODD_ROW,
   FORM_BACKGROUND,
   
   // Title bar of a property sheet
   PROPERTY_SHEET_TITLE_FOREGROUND,
   PROPERTY_SHEET_TITLE_BACKGROUND,

   // Tabs: left inset (an Integer) before the first tab, the separator color between tabs and
   // the border of a selected tab ("6" top, "7" bottom, otherwise none)
   GENERAL_TAB_LEFT_INSET,
   APP_TAB_SEPARATOR,
   SELECTED_APP_TAB_BORDER,
   FORM_TAB_SEPARATOR,
   SELECTED_FORM_TAB_BORDER
}
