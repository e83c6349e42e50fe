/*
 * A property sheet form that edits one table column for a group. The constructor hides the
 * sortable and searchable controls when the column's attribute is unmapped. The editable
 * properties include ALLOWED only when both the column and its parent table are base. Revert goes
 * through a confirmation dialog that calls doRevert once the user accepts. Validation rejects an
 * attribute that another column of the table already uses, then hands off to the superclass
 * checks. setRef and the two revert-prompt getters throw UnsupportedOperationException.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTableColumn;

import java.util.ArrayList;
import java.util.List;

class TableColumnForm extends ConfigurablePropertySheetForm {

	TableColumnForm( final TableColumnNode root, final Group group, BaseTableColumn column ) {
		super( root, group, column );
		
		// The controls are only made invisible, so SORTABLE and SEARCHABLE still appear in the
		// editable property list.
		if ( !column.getAttribute().isMapped() ) {
			FormControl sortableControl = getControl( BaseTableColumn.SORTABLE );
			sortableControl.setVisible( false );
			FormControl searchtableControl = getControl( BaseTableColumn.SEARCHABLE );
			searchtableControl.setVisible( false );
		}

	}
	
	@Override
    protected boolean showRevert() {
		final TableColumnNode node = (TableColumnNode) getRoot();
		// The revert option is offered only for base columns.
		if ( node.getColumn().isBase() )
			return true;
		return false;
	}

	@Override
    protected List<ConfigurableProperty>getEditableProperties() {
		final ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
		// The root is the column node, and its parent is cast to TableNode. The cast fails if the
		// column node sits under any other kind of node.
		final TableNode tableNode = (TableNode) getRoot().getParent();
		// ALLOWED is added only when both the column and the table are base. This matches the
		// extra 25 pixels that TableColumnNode.getPropertySheetHeight adds in the same case.
		if ( getConfigurable().isBase() && tableNode.getTable().isBase() )
			properties.add( BaseTableColumn.ALLOWED );
		properties.add( BaseTableColumn.ATTRIBUTE );
		properties.add( BaseTableColumn.SEARCHABLE );
		properties.add( BaseTableColumn.SORTABLE );
		properties.add( BaseTableColumn.HYPERLINK );
		properties.add( BaseTableColumn.LABEL );
		return properties;
	}

	@Override
	protected void setRef( Configurable configurable ) {
		throw new UnsupportedOperationException();
	}
	
	@Override
    protected Message getRevertPrompt() {
		throw new UnsupportedOperationException();
	}
	
	@Override
    protected Message getRevertRecursivelyPrompt() {
		throw new UnsupportedOperationException();
	}
	
	@Override
    protected void doRevertPrompt() {
		final MessageDialog dialog = new MessageDialog( Message.REVERT_COLUMN, Message.THIS_WILL_REVERT_THIS_COLUMN_BACK_TO_ITS_BASE_CONFIGURATION, Buttons.OK_CANCEL );
		dialog.addListener( new DialogListener() {
			
			@Override
			public void dialogClosed( BaseDialog dialog ) {
				// A cancelled dialog leaves the column untouched.
				if ( !dialog.isCanceled() ) {
					doRevert();
				}
			}
			
		});
		dialog.setVisible( true );
	}
	
	@Override
	public void validateControls() throws ValidationException {
		final BaseTableColumn baseTableColumn = (BaseTableColumn) getConfigurable();

		final FormControl attributeControl = getControl( BaseTableColumn.ATTRIBUTE );
		Object attributeValue = attributeControl.getValue();

		// Suppose the user picks an attribute that the table already holds and that is not this
		// column's own attribute. The check throws, naming the column that the attribute belongs
		// to. Keeping the column's current attribute passes through to the superclass validation.
		if ( baseTableColumn.getTable().getAttributes().contains( attributeValue ) && !baseTableColumn.getAttribute().equals( attributeValue ) ) {
			throw new ValidationException( MessageAdministration.THE_SELECTED_ATTRIBUTE_IS_ALREADY_MAPPED_TO_OBJECT.args( baseTableColumn.getTable().getColumn( ((Attribute) attributeValue) ) ) );
		}
		else {
			super.validateControls();
		}
	}

}
