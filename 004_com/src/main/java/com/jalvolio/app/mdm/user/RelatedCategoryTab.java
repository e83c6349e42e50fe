package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * The master categories an internal user is linked to, with actions adding and removing links
 * when the user may be edited.
 */
@SuppressWarnings("serial")
class RelatedCategoryTab extends RelatedTab
{
	/**
	 * @param form the user form the tab belongs to
	 */
	RelatedCategoryTab(ApplicationUserForm form)
	{
		super(Category.DEFINITION, MessageVSM.CATEGORIES);
		setIconName("category");
		setStateful(false);
	}

	@Override
	protected Component createRelatedContent(Persistent object)
	{
		return new UserCategoryTable((ApplicationUser) object, object.isUpdatable());
	}

	@Override
	public void setObject(Persistent object)
	{
		// A new table is built for each object, so the actions are bound to that user.
		setContent(createRelatedContent(object));
	}

	/**
	 * The categories of one user; the query is rebuilt on refresh, so links added or removed by the
	 * actions show at once.
	 */
	private static class UserCategoryTable extends BaseTable
	{
		private ApplicationUser _user;

		UserCategoryTable(ApplicationUser user, boolean editable)
		{
			super(Category.DEFINITION);
			_user = user;
			setMode(TableMode.FORM_ADD_REMOVE);
			setQueriesVisible(false);
			setAdvanceSearchLinkVisible(false);
			addColumn(Category.CODE, true);
			addColumn(Category.NAME);
			addColumn(Category.DATA_SOURCE, false);
			// The default actions are removed; only the add and remove actions below appear.
			removeAllDataActions();

			if (editable)
			{
				AddCategoriesToUserAction add = Category.DEFINITION.createDataAction(AddCategoriesToUserAction.class);
				// Each action is checked on its own, so a user may get add without remove, or
				// remove without add.
				if (add.isAllowed())
				{
					add.setUser(_user);
					addDataAction(add);
				}
				RemoveCategoriesFromUserAction remove = Category.DEFINITION.createDataAction(RemoveCategoriesFromUserAction.class);
				if (remove.isAllowed())
				{
					remove.setUser(_user);
					addDataAction(remove);
				}
			}
			// Row level security limits the rows to the user's linked categories.
			setRowLevelSecurity(getUserCategoriesQuery());
			executeDefaultQuery();
		}

		@Override
		public void refresh()
		{
			// Rebuilt before super.refresh so the query includes links added or removed since the
			// last refresh.
			setRowLevelSecurity(getUserCategoriesQuery());
			super.refresh();
		}

		/**
		 * An id no category has stands in for an empty list, so a user without categories lists
		 * none.
		 */
		private ObjectQuery<Category> getUserCategoriesQuery()
		{
			List<Long> categoryIds = new ArrayList<Long>();
			for (UserCategory userCategory : _user.getUserCategories())
			{
				categoryIds.add(userCategory.getCategory().getId());
			}
			if (categoryIds.isEmpty())
			{
				categoryIds.add(Long.valueOf(-1));
			}
			ObjectQuery<Category> query = Category.select().where(Category.ID.isContainedIn(categoryIds)).orderBy(Category.NAME);
			query.setName(MessageVSM.CATEGORIES);
			return query;
		}
	}
}
