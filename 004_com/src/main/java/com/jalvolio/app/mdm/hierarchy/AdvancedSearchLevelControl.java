/*
 * Chained dropdowns pick a category level by level in advanced search. Each control lists the
 * distinct category names whose parent carries the name chosen one level up, and the top level
 * lists root categories. Controls are linked through the constructor's parent argument and
 * setChild, and actionPerformed refills a control from the source control's value after clearing
 * it and every level below. At most 50 names are listed; past that, a More entry opens a popup
 * table whose selection feeds the child and reruns the main table's quick search.
 */
package com.jalvolio.app.mdm.hierarchy;

import com.jalvolio.app.mdm.category.AdvancedSearchCategoryTable;
import com.jalvolio.app.mdm.category.CategoryTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class AdvancedSearchLevelControl extends com.jalvolio.app.hierarchy.LevelControl implements BaseActionListener {

	protected DataSource ds = null;
	private AdvancedSearchCategoryTable _selectTable;
	private AdvancedSearchLevelControl _child = null;
	private AdvancedSearchLevelControl _parent = null;
	private CategoryTable mainTable;
	/**
	 * Empty when translation is off; otherwise the suffix, such as Lang1, chooses the name
	 * attribute and parent path used in queries.
	 */
	private String userSuffix = !isTranslateTextEnabled()?"":HierarchyTranslationManager.getInstance().getUserLanguageSuffix();

	public AdvancedSearchLevelControl(AdvancedSearchLevelControl parent, DataSource dataSource, CategoryTable table) {
		super(parent);
		_parent = parent;
		ds = dataSource;
		this.mainTable = table;
		// Only the top control fills itself on creation; lower levels are filled when an action
		// reaches them.
		if (parent == null) {
			initControl(this);
		}
	}

	protected void fireActionPerformed(ArrayList<BaseActionListener> listeners) {
		Object value = getControlValue();
		// If "More ..." then popup
		if (value == Message.MORE_DOT_DOT_DOT) {
			doPopup();
		}
		else {
			super.fireActionPerformed(listeners);
		}
	}

	private void doPopup() {
		_selectTable = new AdvancedSearchCategoryTable();
		// Limits the popup to categories under the parent control's current value, or to root
		// categories at the top level, within row-level security.
		ObjectQuery<Category> rls = new ObjectQuery(Category.DEFINITION.getRowLevelSecurity());
		if (_parent == null) {
			rls = rls.and(Category.PARENT.isNull());
		}
		else {
			rls = rls.and(getParentPath().isEqualTo(_parent.getValue()));
		}
		_selectTable.setRowLevelSecurity(rls);
		_selectTable.executeDefaultQuery();
		PopupListControl popupListCategoryControl = new PopupListControl(Message.CATEGORY, true, _selectTable);
		// Registering the child means a popup selection refills the next level, just as a dropdown
		// change would.
		if (_child != null) {
			popupListCategoryControl.addActionListener(_child);
		}
		popupListCategoryControl.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainTable.doQuickSearch();
			}
		});
		popupListCategoryControl.doPopup();
	}

	public void actionPerformed(ActionEvent e) {
		initControl((FormControl) e.getSource());
	}

	private void initControl(FormControl ctrl) {
		AdvancedSearchLevelControl clearAll = this;
		// Clear all control below the control that changed
		while (clearAll != null) {
			clearAll.removeAllOptions();
			clearAll = clearAll.getChild();
		}
		// If this is not the top most control...
		// Note that a PopupListControl.getValue() returns the selection
		// from popup so we have to get the "name" from that object
		String parentSelectedValue = null;
		// A popup returns a Category, so its name in the user's language is taken and written back
		// to the parent control.
		if (ctrl instanceof PopupListControl) {
			Object ctrlValue = ctrl.getValue();
			if (ctrlValue instanceof Category) {
				parentSelectedValue = getNameFromCategory((Category) ctrl.getValue());
				_parent.setValue(parentSelectedValue);
			}
			else if (_parent != null) {
				parentSelectedValue = ctrl.getValue().toString();
				_parent.setValue(ctrl.getValue());
			}
		}
		else {
			parentSelectedValue = (String) ctrl.getValue();
			if (_parent != null) _parent.setValue(parentSelectedValue);
		}
		Expression rlsWhere = Category.DEFINITION.getRowLevelSecurity().getWhere();
		AttributeQuery query = null;
		Attribute nameAttr = Category.DEFINITION.getAttribute("name" + userSuffix);
		if (_parent == null) {
			query = Category.select(nameAttr).where(Category.PARENT.isNull());
		} else {
			query = Category.select(nameAttr).where(getParentPath().isEqualTo(parentSelectedValue));
		}
		// A sort by the plain name is set only when translation is off.
		if (!isTranslateTextEnabled()) {
			List<OrderBy> orderBy = new ArrayList<OrderBy>();
			orderBy.add(new OrderBy(Category.NAME, SortDirection.ASCENDING));
			query.setOrderBy(orderBy);
		}
		if (ds != null) query.addAnd(Category.dataSource().id().isEqualTo(ds.getId()));
		if (rlsWhere != null) query.addAnd(rlsWhere);
		query.setDistinct(true);
		// A distinct count over the same where clause decides whether the level is empty, how many
		// options to add and whether More is needed.
		AttributeQuery countQuery = Category.selectCount(nameAttr);
		countQuery.setDistinct(true);
		countQuery.setWhere(query.getWhere());
		AttributeList<Integer> countList = countQuery.execute();

		int count = countList.getData().get(0);
		if (count == 0) return;
		// For example, 120 distinct names give 50 options followed by More, while 30 names give 30
		// options and no More.
		query.setPageSize(50);
		AttributeList<String> result = query.execute();

		for (int i = 0; i < count && i < 50; i++) {
			addOption(result.get(i));
		}
		if (count > 50) {
			addOption(Message.MORE_DOT_DOT_DOT);
		}
	}

	public String toString() {
		return getDisplayValue(getValue()).getTranslatedText();
	}

	public void setChild(AdvancedSearchLevelControl child) {
		_child = child;
	}

	private AdvancedSearchLevelControl getChild() {
		return _child;
	}

	/**
	 * Returns the selection as a string, so a Message or Category option becomes its toString
	 * form; returns null when nothing is selected.
	 */
	public Object getValue() {
		Object value = getControlValue();
		if (value != null)
			return value.toString();
		else
			return null;
	}

	private AttributePath getParentPath() {
		AttributePath parent;
		// Any suffix other than Lang1 to Lang4, including the empty one, uses the plain parent
		// name path.
		switch(userSuffix) {
			case "Lang1": parent = Category.parent().nameLang1(); break;
			case "Lang2": parent = Category.parent().nameLang2(); break;
			case "Lang3": parent = Category.parent().nameLang3(); break;
			case "Lang4": parent = Category.parent().nameLang4(); break;
			default: parent = Category.parent().name(); break;
		}
		return parent;
	}
	private String getNameFromCategory(Category cat) {
		String parentName;
		// Reads the category's name in the same language that getParentPath queries, so a popup
		// selection matches the child's parent filter.
		switch(userSuffix) {
			case "Lang1": parentName = cat.getNameLang1(); break;
			case "Lang2": parentName = cat.getNameLang2(); break;
			case "Lang3": parentName = cat.getNameLang3(); break;
			case "Lang4": parentName = cat.getNameLang4(); break;
			default: parentName = cat.getName(); break;
		}
		return parentName;
	}
}
