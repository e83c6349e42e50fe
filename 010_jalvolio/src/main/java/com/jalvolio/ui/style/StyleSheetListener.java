/*
 * Callback with one no-argument method, named for notice that a style sheet changed.
 */
package com.jalvolio.ui.style;

public interface StyleSheetListener {

   void styleSheetChanged();
   
}
