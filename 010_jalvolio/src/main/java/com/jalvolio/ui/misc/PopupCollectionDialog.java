package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;

public class PopupCollectionDialog extends BaseDialog
{
    private CollectionEditor _editor;

    /**
     * Modal dialog that hosts a collection editor as its content.
     */
    public PopupCollectionDialog(Message title, int width, int height, CollectionEditor editor) {
        super(title, width, height, true, Buttons.OK_CANCEL);

        _editor = editor;

        setContent(editor);
    }

    public void doOK()
    {
        // Changes reach the editor's collection only on OK; cancel leaves them unapplied.
        _editor.applyChanges();

        // Applying rebuilds the editor's table, so OK asks for no selected row.
        super.doOK(false);
    }
}
