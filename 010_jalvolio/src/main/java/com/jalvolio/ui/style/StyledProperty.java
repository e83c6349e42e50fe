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
   PROPERTY_SHEET_TITLE_BACKGROUND
}
