/*
 * Admin form that leads a user through purging records: pick a purgeable object type, build a
 * filter, search, review the matches, then start a purge. Choosing a type creates a fresh
 * expression editor and enables the search button; the search (actionPerformed) counts matches
 * and, when there are any, showResults adds a review table carrying the purge button. showResults
 * also snapshots the filter and the logically-deleted flag used, and purgeRecords uses that
 * snapshot rather than the editor's current contents. Purging is preceded by a confirmation
 * dialog, and the reset button returns the buttons, groups and selection to their initial state.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.BusinessObjectDefinitionComparator;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionEditor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collections;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class PurgeUtilityPane extends PlainForm implements BaseActionListener {

	private SelectControl _businessObject;
	private CollapsableControlGroup _expressionEditorGroup;
	private CollapsableControlGroup _showLogicallyDeletedEntities;
	private ExpressionEditor _expressionEditor;
	private BaseButton _purge;
	private BaseButton _searchForRecords;
	private TableControlGroup _myResultsGroup;
	private CheckBoxControl _includeLogicallyDeletedRecoords;
	/**
	 * Snapshot of the filter and flag behind the table on display, so edits made after searching
	 * do not change what gets purged.
	 */
	private Expression _searchedWhere;
	private Boolean _searchedIncludeLogicallyDeleted;

	PurgeUtilityPane(){
		Row title = new Row();
		BaseImage img = BaseImage.getImage(ResourcePath.IMAGE_ICON, "purge24");
		title.add(new Icon(img, 24, 24));

		BaseLabel l = new BaseLabel(Message.PURGE_UTILITY);
		l.setFont(BaseFont.LABEL_BIGGER);
		l.setForeground(Color.BLACK);

		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 0, 0));
		l.setLayoutData(rld);
		title.add(l);
		setTitle(title);

		//
		// What kind of business object?
		//

		addGroup(new Message("1. ").append(Message.SPECIFY_WHAT_KIND_OF_BUSINESS_OBJECT_TO_PURGE));
		_businessObject = new SelectControl(Message.BUSINESS_OBJECT, true);
		_businessObject.setMode(FormMode.EDIT);
		// Only purgeable definitions are listed, sorted with the comparator before being added as
		// options.
		ArrayList<BusinessObjectDefinition> businessObjectDefinitions = new ArrayList<BusinessObjectDefinition>(); 
		for(Type type : MetadataManager.getInstance().getTypes()){
			//
			// Only add purgeable business object definitions.
			//
			if (type instanceof BusinessObjectDefinition){
				BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)type;
				if (bod.isPurgeable()){
					businessObjectDefinitions.add(bod);
				}
			}
		}

		Collections.sort(businessObjectDefinitions, new BusinessObjectDefinitionComparator());
		for(BusinessObjectDefinition bod : businessObjectDefinitions){
			_businessObject.addOption(bod);
		}
		_businessObject.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doBusinessObjectSelected();
			}
		});
		addControl(_businessObject);

		//
		// Expression editor.
		//

		_expressionEditorGroup = (CollapsableControlGroup)addGroup(Message.BLANK);
		// Hidden until a type is chosen in doBusinessObjectSelected.
		_expressionEditorGroup.setVisible(false);

		_searchForRecords = new BaseButton(Message.SEARCH_FOR_RECORDS);
		// Disabled until a type is chosen, because actionPerformed reads the editor that
		// doBusinessObjectSelected creates.
		_searchForRecords.setEnabled(false);
		_searchForRecords.addActionListener(this);
		addStandardDataAction(_searchForRecords);

		BaseButton reset = new BaseButton(Message.RESET);
		addStandardDataAction(reset);

		// Puts the form back to its starting state: both buttons off, optional groups hidden, no
		// type selected, flag cleared and the results table removed.
		reset.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				_purge.setEnabled(false);
				_searchForRecords.setEnabled(false);
				_expressionEditorGroup.setVisible(false);
				_businessObject.setValue(null);
				_includeLogicallyDeletedRecoords.setValue(false);
				_showLogicallyDeletedEntities.setVisible(false);
				remove(_myResultsGroup);
			}
		});


		//
		// Purge
		//

		_purge = new BaseButton(Message.PURGE_NOW);
		_purge.setEnabled(false);
		_purge.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				processPurge();
			}
		});

		//
		// Logically deleted entities.
		//

		_showLogicallyDeletedEntities = (CollapsableControlGroup)addGroup(Message.BLANK);
		_showLogicallyDeletedEntities.setVisible(false);

		_includeLogicallyDeletedRecoords = new CheckBoxControl(MessageAdministration.SHOULD_INCLUDE_LOGICALLY_DELETED_RECORDS);
		// Defaults to false so searches leave out logically deleted rows unless the box is ticked.
		_includeLogicallyDeletedRecoords.setValue(false);
		_includeLogicallyDeletedRecoords.setMode(FormMode.EDIT);
		addControl(_includeLogicallyDeletedRecoords);

	}

	protected void doBusinessObjectSelected(){

		BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)_businessObject.getValue();
		// The previous type's editor is discarded each time, since an editor is bound to one
		// definition.
		_expressionEditorGroup.removeAllControls();
		if (bod == null){
			_expressionEditorGroup.setVisible(false);
			_purge.setEnabled(false);
			_searchForRecords.setEnabled(false);
			_showLogicallyDeletedEntities.setVisible(false);
		} else { 
			//
			// Remove the TableControlGroup if it already exist
			//
			remove(_myResultsGroup);
	
			_expressionEditorGroup.setVisible(true);
			_expressionEditorGroup.setRestored();
	
			_expressionEditorGroup.setTitle(new Message("2. ").append(Message.SPECIFY_WHICH_PLURAL_SHOULD_BE_PURGED.args(bod.getPlural())));
			_showLogicallyDeletedEntities.setVisible(true);
			_showLogicallyDeletedEntities.setTitle(new Message("3. ").append(MessageAdministration.INCLUDE_LOGICALLY_DELETED_RECORDS.args(bod.getPlural())));

			_expressionEditor = new ExpressionEditor(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.DEFAULT));
			// Starts the editor with a blank equality comparison for the user to fill in.
			_expressionEditor.setExpression(new Expression(null, Operator.EQUAL_TO, null), true);
			_expressionEditorGroup.addControl(_expressionEditor);
			// Re-enabled here also after a completed search, so a new search can replace the shown
			// results.
			_searchForRecords.setEnabled(true);
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)_businessObject.getValue();
		Expression where;
		try {
			where = _expressionEditor.getExpression();
		} catch (ValidationException e) {
			// A validation failure shows the search error plus the exception text, when there is
			// one, and stops before any query runs.
			Message message = Message.SEARCH_ERROR.append(". ");
			if (e.getMessage() != null){
				message = message.append(e.getMessage());
			}
			new MessageDialog(Message.SEARCH_ERROR, message, Buttons.OK).setVisible(true);
			return;
		}

		// A null expression means no filter at all, so the user is asked to narrow the selection
		// instead of searching every record.
		if (where == null){
			new MessageDialog(Message.ERROR,  Message.SPECIFY_WHICH_PLURAL_SHOULD_BE_PURGED.args(bod.getPlural()), Buttons.OK).setVisible(true);
		} else {
			// A COUNT query with the same filter and flag as the later table; its first result is
			// parsed as an int, e.g. "12" gives 12 and the table is shown.
			AttributeQuery query = new AttributeQuery(bod, null, AttributeOperator.COUNT).where(where);
			query.setShowLogicalDeletes((Boolean)_includeLogicallyDeletedRecoords.getValue());
			int count = Integer.parseInt(query.execute().get(0).toString());
			// With zero matches only a dialog is shown; no table is added and purge stays
			// disabled.
			if (count == 0){
				new MessageDialog(Message.FOUND_COUNT_MATCHING_PLURAL.args(count, bod.getPlural()),  Message.NO_MATCHING_IBJECT_WERE_FOUND.args(bod.getPlural()), Buttons.OK).setVisible(true);
			} else {
				showResults(bod, where);
			}
		}
	}

	protected void showResults(BusinessObjectDefinition<? extends Persistent> bod, Expression where) {
		BaseTable myTable =  bod.createDefaultTable();
		ObjectQuery<Persistent> myQuery = (ObjectQuery<Persistent>)bod.select().where(where);
		myQuery.setShowLogicalDeletes((Boolean)_includeLogicallyDeletedRecoords.getValue());
		// Stored queries and data actions are stripped so the table shows only this filtered query
		// and, later, the purge button.
		myTable.removeAllQueries();
		myTable.removeAllDataActions();
		myTable.setRowLevelSecurity(myQuery);
		myTable.executeDefaultQuery();

		myTable.hideAdvancedSearchColumn();
		myTable.setAdvanceSearchLinkVisible(false);
		myTable.setQueriesVisible(false);
		myTable.setSearchVisible(false);
		myTable.setSelectable(false);
		myTable.setOptionsVisible(false);
		// Shows 50 rows per page and keeps the Excel download visible for reviewing the matches.
		myTable.setPageSize(50);
		myTable.getDownloadTableToExcelAction().setVisible(true);

		// Search is turned off so the snapshot below stays the one behind the displayed table.
		_searchForRecords.setEnabled(false);
		_searchedWhere = where;
		_searchedIncludeLogicallyDeleted = (Boolean)_includeLogicallyDeletedRecoords.getValue();
		_purge.setEnabled(true);
		myTable.setSearchable(false);
		myTable.addDataAction(_purge);
		_myResultsGroup = new TableControlGroup(Message.REVIEW_OBJECT.args(bod.getPlural()), myTable);
		add(_myResultsGroup);
		_myResultsGroup.setVisible(true);
		_myResultsGroup.setRestored();
	}

	protected void processPurge(){
		// The warning says related entities are purged too; purgeRecords runs only when the dialog
		// closes without being canceled.
		MessageDialog msgDialog = new MessageDialog(Message.WARNING,  Message.ALL_RELATED_ENTITIES_WILL_BE_PURGED_AS_WELL_DO_YOU_WANT_TO_CONTINUE, Buttons.OK_CANCEL);
		msgDialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()){
					purgeRecords();
				}
			}
		});
		msgDialog.setVisible(true);
	}

	protected void purgeRecords(){
		// Disabled first so the same reviewed result cannot start a second purge from this button.
		_purge.setEnabled(false);
		// The job uses the filter and flag from the search whose results were reviewed.
		Expression where = _searchedWhere;
		BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)_businessObject.getValue();

		// The flag is passed as text, "true" or "false", from the snapshot taken in showResults.
		bod.newInstance().createPurgeJob(where, _searchedIncludeLogicallyDeleted.toString());

	}

}
