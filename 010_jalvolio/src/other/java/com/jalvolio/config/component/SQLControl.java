/*
 * Edits a query's SQL text and lets the user check or run it. Validation puts dummy values in
 * place of bracketed prompts, wraps the statement so the database parses it but returns no rows,
 * then refreshes the linked columns and prompt controls. The Test button runs a
 * semicolon-separated batch, runs a single update-style statement, or builds an ObjectQuery and
 * shows its results in a modal table dialog. The linked controls come in through setters and must
 * be set before a select is validated or tested.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.QueryForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.QueryPrompt;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaAttributeControl;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.table.TableDialog;
import com.jalvolio.ui.table.sql.SQLTable;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class SQLControl extends TextAreaAttributeControl
{
	/**
	 * Linked controls that are refreshed from the SQL; they are supplied by setColumnsControl and
	 * setPromptConfigControl.
	 */
	private QueryColumnsControl _columnsCtrl;
	private PromptConfigurationControl _promptConfigurationCtrl;
	
	/**
	 * Assigned in getDataActions, not in this class's constructor.
	 */
	private BaseButton _test;
	private AttributeTreeNodeChildFactory _childFactory;
	
	SQLControl(BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory, boolean showTest)
	{
		super(Message.SQL, false, bod, childFactory);
		_childFactory = childFactory;
		if(!showTest)
		{
			_test.setVisible(false);
		}
	}
	
	/**
	 * Rebuilds the attribute tree for the new definition and reuses the child factory given at
	 * construction.
	 */
	public void setBusinessObjectDefinition(BusinessObjectDefinition<? extends Persistent> bod)
	{
		setTree(new AttributeTree(bod, _childFactory));
	}
	
	public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException
	{
		// A hidden control is not validated at all, so a hidden empty SQL passes.
		if(!isRenderVisible()) return;
		super.validateValue(skipRequiredFieldsValidation);
		String sql = (String)getControlValue();
		if(sql==null || sql.trim().length()==0)
		{
			throw new ValidationException(Message.NO_SQL_SPECIFIED);
		}
		else if(isDDLQuery(sql)){
			if(!Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator"))
				throw new ValidationException(Message.UPD_DEL_QUERIES_ALLOWED_FOR_USERS_BELONGING_TO_SYS_ADMIN_ROLE);
		}
		else
		{
			List<QueryPrompt> prompts = new ObjectQuery<Persistent>(sql).getPrompts();
			// Each [name] prompt is replaced by a dummy literal so the text can run; for example,
			// a prompt named OrderDate gets the fixed date string and one named Quantity gets "0".
			for(QueryPrompt prompt : prompts)
			{
				sql = StringUtil.replace(sql, "[" + prompt.getName() + "]", getDummyValueForPrompt(prompt), true);				
			}
			
			StringBuffer sqlToExecute = new StringBuffer();			
			// Each dialect's wrapper ends in WHERE 1=2, so the database checks syntax and column
			// names without fetching any data.
			if(DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2)
			{
				sqlToExecute.append("SELECT * FROM (");
				sqlToExecute.append(sql);
				sqlToExecute.append(") WHERE 1=2");
			}
			else if(DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
			{				
				// MySQL requires an alias on a derived table, and the current time in milliseconds
				// gives a name unlikely to clash with names inside the SQL.
				String alias = "T" + System.currentTimeMillis();
				sqlToExecute.append("SELECT * FROM (");
				sqlToExecute.append(sql);
				sqlToExecute.append(") AS ");
				sqlToExecute.append(alias);
				sqlToExecute.append(" WHERE 1=2");
			}
			else if(DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
			{
				sqlToExecute.append(JDBCUtil.getSQLServerPagedSQL(sql, 0, 0));
			}
			else
			{
				// A dialect other than these four stops validation with a runtime exception, not a
				// validation error.
				throw new RMRuntimeException();
			}
			
			try
			{
				JDBCUtil.executeQuery(sqlToExecute.toString());
			}
			catch(Throwable e)
			{
				// Any database failure, including a runtime one, is reported as a validation error
				// on this control.
				throw new ValidationException(e);
			}
			
			try
			{
				// Columns are refreshed only after the SQL has run; the prompt control is optional
				// here, unlike in doTest.
				_columnsCtrl.updateColumns();
				
				if(_promptConfigurationCtrl != null)
				{
					_promptConfigurationCtrl.updatePromptConfiguration();
				}
			}
			catch(RMException e)
			{
				throw new ValidationException(e);
			}
		}
	}
	
	@Override
	protected List<Component> getDataActions()
	{
		List<Component> dataActions = super.getDataActions();
		
		_test = new BaseButton(Message.TEST);
		_test.addActionListener(new BaseActionListener()
		{
            public void actionPerformed(ActionEvent e)
            {
            	doTest();
            }
		});
		
		dataActions.add(0, _test);
		
		return dataActions;
	}
	
	private void doTest()
	{
		String sql = (String)getValue();
		String queryName = null;
		if(sql==null || sql.trim().length()==0)
		{
			new MessageDialog(Message.ERROR, Message.NO_SQL_DEFINED, Buttons.OK).setVisible(true);
		}
		else
		{
			// A semicolon anywhere after the first character selects batch mode, so a single
			// statement with a trailing semicolon also runs as a batch.
			if(sql.indexOf(";")>0){
				executeBatchUpdate(sql);
			}
			else if(!isDDLQuery(sql)){
				try
				{
					// Columns and prompts are refreshed from the current SQL before the query is
					// built; any failure is shown in an error dialog and the test stops.
					_columnsCtrl.updateColumns();
					_promptConfigurationCtrl.updatePromptConfiguration();
				}
				catch(Throwable e)
				{
					new ErrorDialog(e).setVisible(true);
					return;
				}
				
				List<QueryColumn> columns = (List<QueryColumn>)_columnsCtrl.getValue();
				ObjectQuery<? extends Persistent> query = new ObjectQuery<Persistent>(sql);
				query.setColumns(columns);
				List<PromptConfiguration> promptConfigurations = (List<PromptConfiguration>)_promptConfigurationCtrl.getValue();
			
				// Remove the system (@) prompt configurations from the list.
				ArrayList<Integer> promptIndex = new ArrayList<Integer>();
				for(PromptConfiguration prompt : promptConfigurations)
				{
		          if(prompt.getPromptName().contains("@")) {
		            promptIndex.add(promptConfigurations.indexOf(prompt));
		          }
				}	
				// Remove from the end so earlier removals don't shift later indices
				for(int k = promptIndex.size() - 1; k >= 0; k--){
					int i = promptIndex.get(k);
					promptConfigurations.remove(i);
				}	
			
				query.setPromptConfigurations(promptConfigurations);
			
				if(this.getForm() instanceof QueryForm)
				{
					ObjectQuery queryOnForm = (ObjectQuery)((QueryForm)(this.getForm())).getConfigurable();
					if(queryOnForm != null)
					{
						// The page size comes from the saved query when it is nonzero, otherwise
						// from the form's page-size control, parsed as an integer.
						if(queryOnForm.getPageSize() != 0)
						{
							query.setPageSize(queryOnForm.getPageSize());
						} else
						{
							FormControl pageSizeCtrl  = ((QueryForm)(this.getForm())).getControl(ObjectQuery.PAGE_SIZE);
							if(pageSizeCtrl != null && pageSizeCtrl.getValue() != null)
							{
								query.setPageSize(Integer.parseInt(pageSizeCtrl.getValue().toString()));
							}
						}
					}
					if(((QueryForm)(this.getForm())).getControl(ObjectQuery.NAME).getValue()!=null){
						queryName = ((QueryForm)(this.getForm())).getControl(ObjectQuery.NAME).getValue().toString();
					}
				}
				SQLTable table = new SQLTable(query);
				// The table caption is the form's query name when it is not blank, otherwise the
				// generic test query name.
				if(queryName != null && !queryName.trim().equals("")){
					table.getCurrentQuery().setName(new Message(queryName));
				}else{
					table.getCurrentQuery().setName(Message.TEST_QUERY);
				}
				table.setTitleVisible(false);
				boolean userPromptsExist = false;
				// A prompt not starting with "@" needs user input, so the table opens in
				// advanced-search mode without searching. With only "@" prompts, or none, it
				// searches at once with an empty parameter map.
				for(QueryPrompt prompt : query.getPrompts()){
				     if(!prompt.getName().startsWith("@")){
				        userPromptsExist = true;
				        break;
				     }
				} 
				if(userPromptsExist){
				   table.toggleAdvancedSearch();
				   table.setSearchVisible(false);
				}else{
				   table.setAdvanceSearchLinkVisible(false);
					try
					{
						table.search(new HashMap());						
					}
					catch(Throwable t)
					{
						new ErrorDialog(t).setVisible(true);
						return;
					}
					
					if(table.getRowCount()==0)
					{
						new MessageDialog(Message.TEST_QUERY, Message.NO_RECORDS_FOUND, Buttons.OK).setVisible(true);
						return;
					}
				}
				TableDialog dialog = new TableDialog(table);
				dialog.setModal(true);
				dialog.setTitle("Test Query");
				dialog.setVisible(true);
			}else{
				executeUpdateORDeleteQuery(sql);
			}
		}
	}
	
	private void executeUpdateORDeleteQuery(String sql) {
		
		// Update-style statements run only for a system administrator, and the outcome is reported
		// in a dialog rather than thrown.
		if(Application.getInstance().isSystemAdministrator()){
			try
			{
				JDBCUtil.executeUpdate(sql);
				new MessageDialog(Message.SQL_QUERY, Message.SQL_QUERY_EXECUTED_SUCCESSFULLY, Buttons.OK).setVisible(true);
			}
			catch(Throwable e)
			{
				new ErrorDialog(e).setVisible(true);
			}
		}else{
			new MessageDialog(Message.ERROR,Message.UPD_DEL_QUERIES_ALLOWED_FOR_USERS_BELONGING_TO_SYS_ADMIN_ROLE , Buttons.OK).setVisible(true);
		}
		
	}
	
	private boolean isDDLQuery(String sql){
		
		// The keywords are matched from the very first character of the lowercased text, so text
		// with leading whitespace returns false.
		sql = sql.toLowerCase();
		if(sql.startsWith("update") || sql.startsWith("delete") || 
		   sql.startsWith("insert") || sql.startsWith("alter") ||
		   sql.startsWith("create") || sql.startsWith("analyze")
		   ){
			return true;
		}else{
			return false;
		}
		
	}
	
	private void executeBatchUpdate(String sql) {
		
		
		if(Application.getInstance().isSystemAdministrator()){
			// Newlines are removed and the text lowercased only for the keyword check; the
			// original sql is what gets executed.
			String temp = sql.replaceAll("\n", "").toLowerCase();
					
           boolean flag = true;
           
			String[] sqls = temp.split(";");
			// Every segment must start with update or insert after trimming; the first one that
			// does not shows an error and cancels the whole batch.
			for(int i=0;i<sqls.length;i++){
				if((!sqls[i].trim().startsWith("update")) && !(sqls[i].trim().startsWith("insert"))){
					new MessageDialog(Message.ERROR, Message.ONLY_UPDATE_INSERT_QUERIES_ARE_ALLOWED_FOR_BATCH_UPDATE, Buttons.OK).setVisible(true);
					flag = false;
					break;
				}
			}
			if(flag){
				try
				{
					int[] result = JDBCUtil.executeBatchUpdate(sql);
					// The summary reports the number of statements and the sum of affected rows;
					// for example, counts 2, 0 and 5 report 3 statements and 7 rows.
					int sum = 0;
					for(int i: result){
						sum = sum + i;
					}
					new MessageDialog(Message.SQL_QUERY, MessageAdministration.SQL_QUERIES_EXECUTED_SUCCESSFULLY.args(result.length,sum), Buttons.OK).setVisible(true);
				}
				catch(Throwable e)
				{
					new ErrorDialog(e).setVisible(true);
				}
			}
		}else{
			new MessageDialog(Message.ERROR,Message.UPDATE_INSERT_QUERIES_ARE_ALLOWED_ONLY_FOR_USERS_BELONGING_TO_THE_SYSTEM_ADMINISTRATOR_ROLE , Buttons.OK).setVisible(true);
		}
		
	}

	public void setColumnsControl(QueryColumnsControl columnsCtrl)
	{
		_columnsCtrl = columnsCtrl;
	}
	
	public void setPromptConfigControl(PromptConfigurationControl promptConfigCtrl)
	{
		_promptConfigurationCtrl = promptConfigCtrl;
	}
	
	public static String getDummyValueForPrompt(QueryPrompt prompt)
	{
		// The "date" suffix check ignores case but does not trim, while @today is matched after
		// trimming and in any case.
		if(prompt.getName().toLowerCase().endsWith("date") || prompt.getName().trim().equalsIgnoreCase("@today"))
		{
			return "2008-01-01";
		}
		else
		{
			return "0";
		}
	}
}
