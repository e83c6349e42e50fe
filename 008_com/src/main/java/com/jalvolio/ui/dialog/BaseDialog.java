package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.window.BaseWindow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * A window showing one content component above a bar of buttons (OK, Cancel, Clear, Close, ...
 * as chosen by the Buttons value). The dialog counts as canceled until OK or Clear is pressed;
 * closing it tells every DialogListener.
 */
public class BaseDialog extends BaseWindow
{
	/**
	 * True until the dialog is closed by OK or Clear; subclasses may reset it before closing.
	 */
	protected boolean _cancelled = true;

	public static final String PROPERTY_TITLE_ARIA_LABEL = "titleARIALabel";

	private boolean _cleared = false;
	private boolean _enforceRowSelection = true;
	private Buttons _buttons;
	private InternalDialogPane _pane;
	private List<DialogListener> _listeners = new ArrayList<DialogListener>();

	public BaseDialog(Message title, int width, int height, boolean modal, Buttons buttons)
	{
		this(title, width, height, modal, buttons, false);
	}

	public BaseDialog(Message title, int width, int height, boolean modal, Buttons buttons, boolean maximized)
	{
		super(title, width, height, modal, maximized);
		_buttons = buttons;
		// The pane holds content and button bar; setContent, addButton and the button setters all
		// go to it.
		_pane = new InternalDialogPane(this);
		add(_pane);
	}

	/**
	 * @return the set of buttons this dialog was built with.
	 */
	public Buttons getButtons()
	{
		return _buttons;
	}

	public InternalDialogPane getInternalDialogPane()
	{
		return _pane;
	}

	/**
	 * Sets the component shown above the buttons, replacing the previous one.
	 */
	public void setContent(Component content)
	{
		_pane.setContent(content);
	}

	public Component getContent()
	{
		return _pane.getContent();
	}

	/**
	 * Adds a button to the button bar; not possible for a dialog built with Buttons.NONE.
	 */
	public void addButton(Component button)
	{
		_pane.addButton(button);
	}

	public void setOkButtonLabel(Message label)
	{
		_pane.setOkButtonLabel(label.getTranslatedText());
	}

	public void setOkButtonEnabled(boolean enabled)
	{
		_pane.setOkButtonEnabled(enabled);
	}

	public void setCancelButtonLabel(Message label)
	{
		_pane.setCancelButtonLabel(label.getTranslatedText());
	}

	/**
	 * Sets the cancel button's label to a text that is already translated.
	 */
	public void setCancelButtonLabel(String label)
	{
		_pane.setCancelButtonLabel(label);
	}

	public void addListener(DialogListener listener)
	{
		// No duplicate check: a listener added twice is told twice on close.
		_listeners.add(listener);
	}

	public void removeListener(DialogListener listener)
	{
		_listeners.remove(listener);
	}

	/**
	 * OK: the dialog is closed as not canceled, once a row is selected in the table it shows (see
	 * setEnforceRowSelection).
	 */
	public void doOK()
	{
		doOK(true);
	}

	/**
	 * OK: closes the dialog as not canceled. With checkRowSelection false the dialog closes without
	 * asking for a selected row, for subclasses that made their own checks.
	 */
	public void doOK(boolean checkRowSelection)
	{
		// Both checkRowSelection and _enforceRowSelection must be true for the row check.
		if (checkRowSelection && _enforceRowSelection)
		{
			// Only the first table found, depth first, is checked.
			BaseTable table = findTable(getContent());
			if (table != null && table.getSelectionCount() == 0)
			{
				new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_ROW, Buttons.OK).setVisible(true);
				// The dialog stays open and still counts as canceled.
				return;
			}
		}
		// Set before close, so the listeners told by close see the dialog as not canceled.
		_cancelled = false;
		close();
	}

	/**
	 * The first table within the given component, depth first.
	 */
	private static BaseTable findTable(Component c)
	{
		// A null component gives null.
		if (c == null || c instanceof BaseTable)
		{
			return (BaseTable)c;
		}
		for (Component child : c.getComponents())
		{
			BaseTable table = findTable(child);
			if (table != null)
			{
				return table;
			}
		}
		return null;
	}

	/**
	 * Whether OK asks for a selected row when the dialog shows a table; true by default.
	 */
	public void setEnforceRowSelection(boolean enforceRowSelection)
	{
		_enforceRowSelection = enforceRowSelection;
	}

	/**
	 * Sets the text read out for the dialog's title by screen readers, e.g. the title with the
	 * validation errors of its form; null gives the title alone.
	 */
	public void setTitleARIALabel(String label)
	{
		setProperty(PROPERTY_TITLE_ARIA_LABEL, label);
	}

	/**
	 * Cancel (also Close and No): the dialog is closed as canceled.
	 */
	public void doCancel()
	{
		// Set again in case setCanceled(false) was called before.
		_cancelled = true;
		close();
	}

	/**
	 * Clear: the dialog is closed as cleared and not canceled.
	 */
	public void doClear()
	{
		_cleared = true;
		// Clear also counts as not canceled; isCleared tells it apart from OK.
		_cancelled = false;
		close();
	}

	public boolean isCanceled()
	{
		return _cancelled;
	}

	public void setCanceled(boolean canceled)
	{
		_cancelled = canceled;
	}

	public boolean isCleared()
	{
		return _cleared;
	}

	/**
	 * Hides and removes the dialog, then tells the listeners; a listener may add or remove
	 * listeners while being told.
	 */
	@Override
	public void close()
	{
		setVisible(false);
		super.close();
		for (DialogListener listener : new ArrayList<DialogListener>(_listeners))
		{
			listener.dialogClosed(this);
		}
	}
}
