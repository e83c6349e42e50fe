/*
 * Builds the advanced search panel for a BaseTable in one of two forms, chosen once in the
 * constructor. For an SQLTable it shows a grid of prompt controls built from the table's prompt
 * configurations; for any other table it shows an ExpressionEditor over the table's business
 * object definition. A Search button follows either form in the same row and calls
 * executeAdvancedSearch. For SQL tables that method validates every prompt and hands the values,
 * keyed by prompt name, to SQLTable.search; otherwise it passes the edited expression to
 * BaseTable.executeAdvancedSearch. _promptControlsByName is filled only in the SQL form, and
 * _expressionEditor only in the other.
 */
package com.jalvolio.ui.table;

import com.jalvolio.config.component.PromptConfigurationControl;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.ControlGrid;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.Null;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionEditor;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.sql.SQLTable;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class AdvancedSearchColumn extends Column {

    private BaseTable _table = null;
    private Row _advancedSearchRow = null;
    private ExpressionEditor _expressionEditor = null;
    private BaseButton _goButton = null;
    /**
     * Maps each raw prompt name to its edit control. It is a HashMap, so executeAdvancedSearch
     * visits prompts in hash order rather than in configuration order.
     */
    private HashMap<String, FormControl> _promptControlsByName = new HashMap<String, FormControl>();

	public AdvancedSearchColumn(BaseTable table) {
		_table = table;
		setInsets(new Insets(10, 5, 10, 5));

		_advancedSearchRow = new Row();
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.CENTERED);
        _advancedSearchRow.setLayoutData(cld);
        if(table instanceof SQLTable){
        	ControlGrid grid = new ControlGrid(1, BaseAlignment.WEST);
            List<PromptConfiguration> promptConfigs = ((SQLTable)table).getPromptConfigurations();
            if(promptConfigs != null){
            	for (PromptConfiguration promptConfig : promptConfigs) {
            		FormControl ctrl = null;
            		// The visible label comes from the prompt name through StringUtil.createLabel
            		// and is translated at build time.
            		String label = StringUtil.createLabel(new Message(promptConfig.getPromptName())).getTranslatedText();
            		String promptType = promptConfig.getPromptType();
            		// A prompt with no type is inferred from its name, ignoring case: "StartDate"
            		// becomes DATE, while "Name" becomes STRING.
            		if(promptType == null || promptType.equals("")){
            			if(promptConfig.getPromptName().toLowerCase().indexOf("date") != -1) {
							promptType = PromptConfigurationControl.DATE;
						} else {
							promptType = PromptConfigurationControl.STRING;
						}
            		}
            		if(promptType.equals(PromptConfigurationControl.STRING)){
            			ctrl = new TextFieldControl(new Message(label), promptConfig.isRequired());
            		} else if (promptType.equals(PromptConfigurationControl.DATE)) {
            			ctrl = new DateControl(new Message(label), promptConfig.isRequired());
            		} else {
            			// Any other type, LIST included, starts as a select control whose options
            			// depend on the validation value type: "reference" sets a reference
            			// category, "sql" sets a query, and "values" gives a literal list.
            			String valueType = promptConfig.getValidationValueType();
            			String validationValue = promptConfig.getValidationValue();
            			ctrl = new SelectControl(new Message(label), promptConfig.isRequired());
            			if(valueType != null && valueType.equals("query")){

            			}
            			if(valueType != null && valueType.equals("reference")){
            				((SelectControl)ctrl).setReferenceCategory(validationValue);
            			}
            			if(valueType != null && valueType.equals("sql")){
            				((SelectControl)ctrl).setQuery(validationValue);
            			}
            			if(valueType != null && valueType.equals("values") && validationValue != null && validationValue.length() > 0){
            				List<String> values = StringUtil.toList(validationValue, "-");
            				for (String value : values) {
            					value = value.trim();
            					String key = value.substring(0, value.indexOf("="));
            					String displayValue = value.substring(value.indexOf("=")+1);
            					((SelectControl)ctrl).addOption(key, new Message(displayValue));
							}
            			}
            		}
            		// LIST replaces the select just built with an add/remove list that draws its
            		// choices from that select, so LIST prompts use the same validation value
            		// types for their options.
            		if(promptType.equals(PromptConfigurationControl.LIST)){
            			ctrl = new MyAddRemoveListControl(new Message(label), promptConfig.isRequired(), (SelectControl) ctrl);
            		}
            		// Controls are put in edit mode so the user can type. The map key is the raw
            		// prompt name, not the translated label, because that name is what
            		// SQLTable.search receives.
            		ctrl.setMode(FormMode.EDIT);
            		grid.addControl(ctrl);
            		_promptControlsByName.put(promptConfig.getPromptName(), ctrl);
				}
            }
    		_advancedSearchRow.add(grid);
        } else {
    		// Non-SQL tables search with a free-form expression over the business object's
    		// attributes, offered in advanced-search mode and starting empty.
    		_expressionEditor = new ExpressionEditor(_table.getBusinessObjectDefinition(), ComponentFactory.getInstance()
    				.createAttributeTreeNodeChildFactory(AttributeSelectionMode.ADVANCED_SEARCH));
    		_expressionEditor.setExpression(null, false);
    		//  Setting the width of the ExpressionEditor in IE is necessary.
    		if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
    		    // Reached only when a request context exists and reports Internet Explorer. The
    		    // editor then spans the full width of the row.
    		    RowLayoutData rld = new RowLayoutData();
    		    rld.setWidth(new Extent(100, Extent.PERCENT));
    		    _expressionEditor.setLayoutData(rld);
    		}
    		_advancedSearchRow.add(_expressionEditor);
        }

		_goButton = new BaseButton(Message.SEARCH);
		_goButton.setWidth(new Extent(70));
		_goButton.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
			    executeAdvancedSearch();
			}
		});
		// The inset separates the button from the prompt grid or the expression editor placed
		// before it.
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(20, 0, 0, 0));
		_goButton.setLayoutData(rld);
		_advancedSearchRow.add(_goButton);


		add(_advancedSearchRow);
	}

	private void executeAdvancedSearch() {
		// The branch here must match the one taken in the constructor, since each branch reads
		// only the fields that branch filled.
		if(_table instanceof SQLTable){
			Map<String, Object> promptValues = new HashMap<String, Object>();
			for (String promptName : _promptControlsByName.keySet()) {
				FormControl ctrl = _promptControlsByName.get(promptName);
				// The first prompt that fails validation shows an error dialog and ends the
				// method, so no search runs. Prompts checked before it have already had their
				// error messages cleared.
				try {
					ctrl.validateValue();
					ctrl.clearErrorMessage();
				} catch (ValidationException e) {
					new ErrorDialog(e).setVisible(true);
					return ;
				}
				Object value = ctrl.getValue();
				// Single quotes in text input are doubled before reaching the SQL search, so
				// O'Brien becomes O''Brien. Date and select values are passed unchanged.
				if(ctrl instanceof TextFieldControl && value != null && value instanceof String){
					value = StringUtil.replace((String)value, "'", "''");
				}
				promptValues.put(promptName, value);
			}
			((SQLTable)_table).search(promptValues);
		} else {
			// Any Throwable from building or running the expression is caught. The user sees a
			// dialog titled SEARCH_ERROR whose body is SEARCH_ERROR, then ". ", then the exception
			// message when one exists.
			try {
			    Expression searchExpression = _expressionEditor.getExpression();
			    _table.executeAdvancedSearch(searchExpression);
			} catch (Throwable t) {
			    Message message = Message.SEARCH_ERROR.append(". ");
			    if (t.getMessage() != null) {
			        message = message.append((t.getMessage()));
			    }
			    new MessageDialog(Message.SEARCH_ERROR, message, Buttons.OK).setVisible(true);
			    return;
			}
		}
	}

	/**
	 * Only the expression editor is reset; in the SQL form the prompt controls keep their values.
	 */
	public void clear() {
		if (_expressionEditor != null) {
			_expressionEditor.setExpression(null, false);
		}
	}

	/**
	 * Add/remove list whose candidate items are taken from a select control's options.
	 */
	private static final class MyAddRemoveListControl extends AddRemoveListControl {

		private SelectControl _select;

		MyAddRemoveListControl(Message label, boolean required, SelectControl select) {
			super(label, required, 150);
			_select = select;
		}

		/**
		 * Rebuilt from the select on every call, so it reflects whatever options the select holds
		 * at that moment. Null entries and Null instances are left out.
		 */
		protected List getChooseFromItems() {
			List options = new ArrayList();
        	int numOptions = _select.getOptionCount();
        	for (int i=0; i<numOptions; i++) {
        	    Object option = _select.getOption(i);
        	    if (option == null || option instanceof Null) {
        	        // no-op
        	    } else {
        	        options.add(option);
        	    }
        	}
        	return options;
		}

	}

}
