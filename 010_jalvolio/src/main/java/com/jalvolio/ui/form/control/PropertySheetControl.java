package com.jalvolio.ui.form.control;

/**
 * Placeholder for a generic property sheet control.
 */
public class PropertySheetControl
{

}
