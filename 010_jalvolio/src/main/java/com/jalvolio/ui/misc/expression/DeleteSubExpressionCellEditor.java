/*
 * A table cell button that, when clicked, asks the owning expression editor to delete the
 * sub-expression shown in its row.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonControl;
import com.jalvolio.ui.table.TableRow;

import nextapp.echo2.app.event.ActionEvent;

class DeleteSubExpressionCellEditor extends ButtonControl implements BaseActionListener
{
    private ExpressionEditor _editor;
    private TableRow _row;
    
    DeleteSubExpressionCellEditor(final ExpressionEditor editor, final TableRow row)
    {
        super(Message.BLANK);
        setIconToolTipText(Message.DELETE.getTranslatedText());
        _editor = editor;
        _row = row;
        setIconName("delete");
        setMode(FormMode.EDIT);
        addActionListener(this);
    }
    @Override
    public void actionPerformed(final ActionEvent event)
    {
        // The stored row is cast to SubExpressionTableRow, so this editor must only be built for
        // rows of that type; any other row throws ClassCastException on click.
        _editor.deleteSubExpression(((SubExpressionTableRow) _row).getRow());
    }
}
