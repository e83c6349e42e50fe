package com.jalvolio.ui.dialog;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseSplitPane;
import com.jalvolio.ui.misc.ButtonBar;

import java.util.ArrayList;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

/** Internal dialog pane
 */
public class InternalDialogPane extends BaseSplitPane {
    /**
     * The owning dialog receives every OK, Cancel and Clear click; it is set once in the
     * constructor and never changes.
     */
    private BaseDialog _dialog; // the dialog that owns/uses this dialog pane

    private ButtonBar _buttonBar;
    /**
     * _ok and _cancel always exist, even when not added to the bar, so the label setters never hit
     * null; _clear exists only for the two CLEAR variants.
     */
    private BaseButton _ok, _cancel, _clear;

    /**
     * Holds the current top component so setContent can remove it before adding the next one and
     * setBackground can recolour it.
     */
    private Component _content = null;

    public InternalDialogPane(BaseDialog dialog) {
        super(6);
        _dialog = dialog;

        setStyleName("default");
        setResizable(false);
        setSeparatorPosition(new Extent(37));

        // With Buttons.NONE no button bar is created, so _buttonBar stays null and addButton
        // throws; the empty Column still fills the bottom pane.
        if (dialog.getButtons() == Buttons.NONE) {
            add(new Column()); // bottom, empty pane
        } else {
            _buttonBar = new ButtonBar();
            SplitPaneLayoutData spld = new SplitPaneLayoutData();
            spld.setInsets(new Insets(5, 5, 5, 5));
            spld.setOverflow(SplitPaneLayoutData.OVERFLOW_HIDDEN);
            _buttonBar.setLayoutData(spld);
            add(_buttonBar);
        }

        _ok = new BaseButton(Message.OK);
        _ok.setIconName("ok");
        _ok.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        });

        _cancel = new BaseButton(Message.CANCEL);
        _cancel.setIconName("cancel");
        _cancel.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        });

        // The bar's left-to-right order follows the order of the addButton calls below: OK first,
        // then Cancel, then Clear.
        switch (dialog.getButtons()) {
        case NONE:
            // A zero separator hides the empty bottom pane, so the content fills the whole dialog.
            setSeparatorPosition(new Extent(0));
            setSeparatorWidth(new Extent(0));
            setResizable(false);
            break;

        case OK:
            addButton(_ok);
            break;

        case OK_CANCEL:
        case OK_CANCEL_CLEAR:
        case CANCEL:
        case CANCEL_CLEAR:
        case YES_NO:
            // These five cases share one body; OK appears only for OK_CANCEL, OK_CANCEL_CLEAR and
            // YES_NO, while Cancel is added for all five.
            if (dialog.getButtons() == Buttons.OK_CANCEL || dialog.getButtons() == Buttons.OK_CANCEL_CLEAR
                    || dialog.getButtons() == Buttons.YES_NO) {
                addButton(_ok);
            }

            if (dialog.getButtons() == Buttons.YES_NO) {
                // YES_NO reuses the OK and Cancel buttons with new labels, so Yes still calls doOK
                // and No still calls doCancel.
                _ok.setText(Message.YES_BIG_Y);
                _cancel.setText(Message.NO_BIG_N);
            }

            addButton(_cancel);

            if (dialog.getButtons() == Buttons.OK_CANCEL_CLEAR || dialog.getButtons() == Buttons.CANCEL_CLEAR) {
                _clear = new BaseButton(Message.CLEAR);
                _clear.setIconName("clear");
                _clear.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        doClear();
                    }
                });
                addButton(_clear);
            }
            break;

        case CLOSE:
            // Close is the Cancel button relabelled, so closing still routes to doCancel on the
            // dialog.
            _cancel.setText(Message.CLOSE);
            addButton(_cancel);
            break;

        // CUSTOM keeps the button bar but leaves it empty; callers add their own buttons through
        // addButton.
        case CUSTOM:
            // Do nothing because we don't add any buttons with the Custom option
            break;

        default:
            // Reached only by a Buttons value that none of the cases above handles.
            throw new RuntimeException();
        }
    }

    /** Propagates the background value to the button bar and the content as well
     */
    public void setBackground(Color background) {
        super.setBackground(background);

        if (_buttonBar != null) {
            _buttonBar.setBackground(background);
            // set layout data having the background set as well
            SplitPaneLayoutData spld = (SplitPaneLayoutData) _buttonBar.getLayoutData();
            spld.setBackground(background);
            _buttonBar.setLayoutData(spld);
        }

        if (_content != null) {
            // setContent always gives the content a SplitPaneLayoutData, so this cast holds once
            // content has been set.
            SplitPaneLayoutData spld = (SplitPaneLayoutData) _content.getLayoutData();
            spld.setBackground(background);
            _content.setLayoutData(spld);
        }
    }

    private void doOK() {
        _dialog.doOK();
    }

    private void doCancel() {
        _dialog.doCancel();
    }

    private void doClear() {
        _dialog.doClear();
    }

    /** Adds a button to the button bar
     */
    public void addButton(Component button) {
        // Also reached from the constructor, but only after the bar exists, because the NONE case
        // adds no buttons.
        if (_buttonBar == null) {
            throw new RMRuntimeException("Can't add buttons when the dialog was constructed with Buttons.NONE!");
        }

        _buttonBar.addButton(button);
    }

    /** Gets the list of buttons in this dialog.
     */
    public ArrayList<Component> getButtons() {
        ArrayList<Component> buttons = new ArrayList<Component>();

        if (_buttonBar != null) {
            // Buttons on the left row are listed before those on the right row. Without a bar, the
            // list is empty rather than null.
            for (Component c : _buttonBar.getLeftRow().getComponents()) {
                buttons.add(c);
            }

            for (Component c : _buttonBar.getRightRow().getComponents()) {
                buttons.add(c);
            }

            return buttons;
        }

        return buttons;
    }

    /** Sets the text label of the 'OK' button
     */
    public void setOkButtonLabel(String label) {
        _ok.setText(label);
    }

    public void setOkButtonEnabled(boolean enabled) {
        _ok.setEnabled(enabled);
    }

    /** Sets the text label of the 'Cancel' button
     */
    public void setCancelButtonLabel(String label) {
        _cancel.setText(label);
    }

    /** Sets the text label of the 'Clear' button. If this pane does not have a clear button (i.e. cancel/close, etc.),
     * this method does nothing.
     */
    public void setClearButtonLabel(String label) {
        if (_clear != null) {
            _clear.setText(label);
        }
    }

    /** Sets the content of this dialog pane. ("Content" here means the top of the dialog above the OK/Cancel/etc.
     * buttons.)
     */
    public void setContent(Component content) {
        // Removing the old content first keeps the pane at one content child next to the bottom
        // component.
        if (_content != null) {
            remove(_content); // Remove the old content
            _content = null;
        }

        SplitPaneLayoutData spld = new SplitPaneLayoutData();
        // BaseForm subclasses other than PlainForm get no padding; plain forms and non-form
        // components get 10 pixels on the left, top and right.
        if (content instanceof PlainForm || !(content instanceof BaseForm)) // pad plain forms and non-form content
        {
            spld.setInsets(new Insets(10, 10, 10, 0));
        }
        spld.setAlignment(BaseAlignment.NORTH);
        spld.setBackground(getBackground());
        content.setLayoutData(spld);

        // The constructor always adds the bottom component first, so the content added here is
        // placed after it in the child order.
        add(content); // top, content component
        _content = content;
    }

    /** Gets the content of this dialog pane. ("Content" here means the top of the dialog above the OK/Cancel/etc.
     * buttons.)
     */
    public Component getContent() {
        return _content;
    }

    /** Gets the dialog for which this object is the internal pane object
     */
    public BaseDialog getDialog() {
        return _dialog;
    }
}
