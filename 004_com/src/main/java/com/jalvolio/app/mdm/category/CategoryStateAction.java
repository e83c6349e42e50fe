package com.jalvolio.app.mdm.category;

import com.jalvolio.app.mdm.hierarchy.HierarchyForm;
import com.jalvolio.app.mdm.hierarchy.HierarchyTable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Activates or discontinues the category of the form, or the categories selected in the table
 * ({@link ActivateCategoryAction}, {@link DiscontinueCategoryAction}). A category changes only with
 * its descendants not yet in the new state, so when such descendants exist the user is asked to
 * change them as well; declining changes nothing.
 */
@SuppressWarnings("serial")
public abstract class CategoryStateAction extends DataAction
{
	private final boolean _discontinue;
	private final Message _title;
	private final Message _confirm;
	private final Message _childrenFirst;
	private final Message _done;
	private List<Category> _categories;
	private List<Category> _descendants;

	/**
	 * @param discontinue true to discontinue (record state 2), false to activate
	 * @param selected the tool tip and confirm the question, both given the plural of categories
	 * @param childrenFirst the question when descendants change too
	 * @param done the data action tracking's description
	 */
	protected CategoryStateAction(boolean discontinue, Message title, Message selected, String icon, Message confirm,
			Message childrenFirst, Message done)
	{
		// Only the selection text is given the plural here; confirm gets it below, while
		// childrenFirst and done are used as passed in.
		super(Category.DEFINITION, title, selected.args(Category.DEFINITION.getPlural()),
				BaseImage.getImage(ResourcePath.IMAGE_ICON, icon), true, true);
		_discontinue = discontinue;
		_title = title;
		_confirm = confirm.args(Category.DEFINITION.getPlural());
		_childrenFirst = childrenFirst;
		_done = done;
	}

	/**
	 * Shown on the form only for a category not yet in the new state.
	 */
	@Override
	public void resetState()
	{
		super.resetState();
		if (getForm() != null)
		{
			Category category = (Category) getForm().getObject();
			if (category != null)
			{
				// An unsaved category never shows the action.
				setVisible(category.isSaved() && changes(category));
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		_categories = getTargetCategories();
		// With nothing selected no dialog opens and nothing changes.
		if (_categories.isEmpty())
		{
			return;
		}
		_descendants = getDescendants(_categories);

		// The question mentions descendants only when some of them would change too.
		MessageDialog dialog = new MessageDialog(_title, _descendants.isEmpty() ? _confirm : _childrenFirst, Buttons.YES_NO);
		dialog.addListener(new DialogListener()
		{
			public void dialogClosed(BaseDialog d)
			{
				if (!d.isCanceled())
				{
					try
					{
						performAction();
					}
					catch (RMException ex)
					{
						new ErrorDialog(ex).setVisible(true);
					}
				}
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * Changes the descendants first, then the categories themselves, and commits them together.
	 * The form or table does the change, so master categories are also handed to the data source
	 * processor.
	 */
	@Override
	public void performAction() throws RMException
	{
		// When performAction is called without going through the dialog, the targets are worked
		// out here.
		if (_categories == null)
		{
			_categories = getTargetCategories();
			_descendants = getDescendants(_categories);
		}
		for (Category descendant : _descendants)
		{
			change(descendant);
		}
		for (Category category : _categories)
		{
			change(category);
		}
		// The state changes are committed before the trackings are created, so a failed tracking
		// leaves the changes committed.
		PersistenceService.getInstance().commit();
		for (Category category : _categories)
		{
			createDataActionTracking(category, _done);
		}
		PersistenceService.getInstance().commit();

		for (Category descendant : _descendants)
		{
			// Only the descendants' open forms are updated here; the targets are refreshed through
			// the form or table below.
			FormUtil.updateForms(descendant);
		}
		if (getForm() != null)
		{
			getForm().doRefresh();
		}
		else if (getTable() != null)
		{
			getTable().clearSelection();
			getTable().refresh();
		}
		// Cleared only on success; after an exception a direct call to performAction reuses these
		// lists instead of reading the selection.
		_categories = null;
		_descendants = null;
	}

	private void change(Category category)
	{
		// A hierarchy form or table makes the change itself. Otherwise only the record state and
		// status are set: 2 and "Discontinued", or 0 and "Active".
		if (getForm() instanceof HierarchyForm && _discontinue)
		{
			((HierarchyForm) getForm()).discontinue(category);
		}
		else if (getForm() instanceof HierarchyForm)
		{
			((HierarchyForm) getForm()).activate(category);
		}
		else if (getTable() instanceof HierarchyTable && _discontinue)
		{
			((HierarchyTable) getTable()).discontinue(category);
		}
		else if (getTable() instanceof HierarchyTable)
		{
			((HierarchyTable) getTable()).activate(category);
		}
		else
		{
			category.setRecordState(_discontinue ? 2 : 0);
			category.setStatus(_discontinue ? "Discontinued" : "Active");
		}
	}

	/**
	 * Whether the category is not yet in the new state: active (record state other than 2) to
	 * discontinue, discontinued to activate.
	 */
	private boolean changes(Category category)
	{
		// When discontinuing, state 2 gives false and 0 or null gives true; when activating, only
		// state 2 gives true. A null record state counts as active.
		return Integer.valueOf(2).equals(category.getRecordState()) != _discontinue;
	}

	private List<Category> getTargetCategories()
	{
		List<Category> categories = new ArrayList<Category>();
		List<Persistent> selected = getSelectedObjects();
		if (selected != null)
		{
			for (Persistent object : selected)
			{
				if (object != null)
				{
					categories.add((Category) object);
				}
			}
		}
		return categories;
	}

	/**
	 * The descendants of the categories not yet in the new state, without the categories
	 * themselves, each once.
	 */
	private List<Category> getDescendants(List<Category> categories)
	{
		List<Category> descendants = new ArrayList<Category>();
		for (Category category : categories)
		{
			for (Category descendant : category.getDescendants())
			{
				// Categories that are targets themselves or are reached through more than one
				// target are added only once, compared with equals.
				if (changes(descendant) && !categories.contains(descendant)
						&& !descendants.contains(descendant))
				{
					descendants.add(descendant);
				}
			}
		}
		return descendants;
	}
}
