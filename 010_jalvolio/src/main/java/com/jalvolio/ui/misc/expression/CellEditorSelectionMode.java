/*
 * Two cell-editor selection modes: EXPRESSION and ACTION.
 */
package com.jalvolio.ui.misc.expression;

public enum CellEditorSelectionMode {
    EXPRESSION,
    ACTION
}
