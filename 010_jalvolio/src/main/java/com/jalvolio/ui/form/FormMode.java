/*
 * The modes a form can be in; DataActionBar.setMode handles each one differently.
 */
package com.jalvolio.ui.form;

public enum FormMode {
    VIEW, EDIT, POPUP_LIST_CREATION, CONFIGURATION
}
