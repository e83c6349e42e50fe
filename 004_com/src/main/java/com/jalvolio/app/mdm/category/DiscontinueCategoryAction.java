package com.jalvolio.app.mdm.category;

import com.jalvolio.app.mdm.hierarchy.HierarchyForm;
import com.jalvolio.app.mdm.hierarchy.HierarchyTable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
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
 * Discontinues the category of the form, or the categories selected in the table. A category is
 * discontinued only after its children, so when active descendants exist the user is asked to
 * discontinue them as well; declining discontinues nothing.
 */
@SuppressWarnings("serial")
public class DiscontinueCategoryAction extends DataAction
{
	private List<Category> _categories;
	private List<Category> _descendants;

	public DiscontinueCategoryAction()
	{
		super(Category.DEFINITION, MessageVSM.DISCONTINUE,
				MessageVSM.DISCONTINUE_SELECTED_OBJECTS.args(Category.DEFINITION.getPlural()),
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "discontinue"), true, true);
	}

	/**
	 * Shown on the form only for an active category.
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
				setVisible(category.isSaved() && !Integer.valueOf(2).equals(category.getRecordState()));
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		_categories = getTargetCategories();
		if (_categories.isEmpty())
		{
			return;
		}
		_descendants = getActiveDescendants(_categories);

		Message prompt = _descendants.isEmpty()
				? MessageVSM.DISCONTINUE_SELECTED_OBJECTS_CONFIRM.args(Category.DEFINITION.getPlural())
				: MessageVSM.HIERARCHY_DISCONTINUE_CHILDREN_FIRST;
		MessageDialog dialog = new MessageDialog(MessageVSM.DISCONTINUE, prompt, Buttons.YES_NO);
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
	 * Discontinues the descendants first, then the categories themselves, and commits them
	 * together. The form or table does the discontinuing, so master categories are also handed to
	 * the data source processor.
	 */
	@Override
	public void performAction() throws RMException
	{
		if (_categories == null)
		{
			_categories = getTargetCategories();
			_descendants = getActiveDescendants(_categories);
		}
		for (Category descendant : _descendants)
		{
			discontinue(descendant);
		}
		for (Category category : _categories)
		{
			discontinue(category);
		}
		PersistenceService.getInstance().commit();
		for (Category category : _categories)
		{
			createDataActionTracking(category, MessageVSM.DISCONTINUED);
		}
		PersistenceService.getInstance().commit();

		for (Category descendant : _descendants)
		{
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
		_categories = null;
		_descendants = null;
	}

	private void discontinue(Category category)
	{
		if (getForm() instanceof HierarchyForm)
		{
			((HierarchyForm) getForm()).discontinue(category);
		}
		else if (getTable() instanceof HierarchyTable)
		{
			((HierarchyTable) getTable()).discontinue(category);
		}
		else
		{
			category.setRecordState(2);
			category.setStatus("Discontinued");
		}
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
	 * The active descendants of the categories, without the categories themselves, each once.
	 */
	private static List<Category> getActiveDescendants(List<Category> categories)
	{
		List<Category> descendants = new ArrayList<Category>();
		for (Category category : categories)
		{
			for (Category descendant : category.getDescendants())
			{
				if (!Integer.valueOf(2).equals(descendant.getRecordState()) && !categories.contains(descendant)
						&& !descendants.contains(descendant))
				{
					descendants.add(descendant);
				}
			}
		}
		return descendants;
	}
}
