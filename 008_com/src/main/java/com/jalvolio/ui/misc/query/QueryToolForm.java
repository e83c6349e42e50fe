/*
 * Form where a user types SQL statements or a BeanShell script and runs them. doQuery splits the
 * text on semicolons and runs each statement starting with update, delete, insert, alter or create
 * through JDBCUtil, for system administrators only. The last of the other statements goes to the
 * results tab. Text beginning with "//" is evaluated as a script instead, also only for
 * administrators. Successes and failures are gathered per statement and shown in separate dialogs.
 */
package com.jalvolio.ui.misc.query;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.util.JDBCUtil;

import java.util.StringTokenizer;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

class QueryToolForm extends BaseForm
{
	private TextAreaControl _query;
	/**
	 * Disabled at construction, on clear and on blank input.
	 */
	private QueryResultsTab _results;

	QueryToolForm()
	{
		setPreferredWidth(800);
		setPreferredHeight(500);

		setTitle(Message.QUERY_TOOL);

		addGroup(Message.QUERY);
		_query=new TextAreaControl();
		_query.setHeight(new Extent(300));
		addControl(_query);

		BaseButton execute=new BaseButton(Message.EXECUTE);
		execute.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doQuery();
			}
		});
		addStandardDataAction(execute);

		BaseButton clear=new BaseButton(Message.CLEAR);
		clear.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doClear();
			}
		});
		addStandardDataAction(clear);

		_results=new QueryResultsTab();
		_results.setEnabled(false);
		addRelatedTab(_results);
	}

	private void doClear()
	{
		_query.setValue("");
		_results.setEnabled(false);
	}

	private void doQuery()
	{
		String text=(String)_query.getValue();
		if(text==null||text.trim().length()==0)
		{
			new MessageDialog(Message.ERROR,Message.QUERY_IS_BLANK,Buttons.OK).setVisible(true);
			_results.setEnabled(false);
		}
		else
		{
			text=text.trim();
			
			// Text starting with "//" is run as a BeanShell script instead of SQL
			if(text.startsWith("//"))
			{
				if(!Application.getInstance().isSystemAdministrator())
				{
					new MessageDialog(Message.ERROR,Message.UPD_DEL_QUERIES_ALLOWED_FOR_USERS_BELONGING_TO_SYS_ADMIN_ROLE,Buttons.OK).setVisible(true);
					return;
				}
				// A new interpreter is made for each run, so no variables carry over between runs;
				// the script's result is not shown, and only an EvalError is reported.
				Interpreter interpreter=new Interpreter();
				try
				{
					interpreter.eval(text);		
				}
				catch(EvalError e)
				{
					new ErrorDialog(e).setVisible(true);
				}		
			}
			else
			{
				// StringTokenizer skips empty pieces, so "a;;b;" yields just "a" and "b".
				StringTokenizer tokenizer=new StringTokenizer(text,";");
				String select=null;
				StringBuffer output=new StringBuffer();
				StringBuffer errors=new StringBuffer();
				while(tokenizer.hasMoreTokens())
				{
					String sql=tokenizer.nextToken().trim();
	
					// Only the last non-modifying statement is kept. For "update t set a=1; select
					// * from t; select * from u", the update runs and only "select * from u"
					// reaches the results tab.
					if(isDDLQuery(sql))
					{
						try
						{
							int numAffected=executeDDLQuery(sql);
							QueryToolDialog.s_log.debug("Username: "+Application.getInstance().getUsername());
							QueryToolDialog.s_log.debug(sql);
	
							StringBuffer msg=new StringBuffer();
			         		msg.append(sql);
			        		msg.append(" => ");
			         		msg.append(numAffected);
			         		msg.append(" rows affected");
			         		if(output.length()>0)
			         		{
			         			output.append("\n");
			         		}
			         		output.append(msg.toString());
						}
						catch(Throwable e)
						{
							QueryToolDialog.s_log.error(e);
	
							StringBuffer msg=new StringBuffer();
			         		msg.append(sql);
			        		msg.append(" => ");
			         		if(e.getMessage()==null)
			         		{
			         			msg.append(""+e);
			         		}
			         		else
			         		{
				         		msg.append(e.getMessage());
			         		}
			         		if(errors.length()>0)
			         		{
			         			errors.append("\n");
			         		}
			         		errors.append(msg.toString());
						}
					}
					else
					{
						select=sql;
					}
				}
	
				// Errors are shown before results, one statement per line.
				if(errors.length()>0)
				{
					new MessageDialog(Message.ERROR,new Message(errors.toString()),Buttons.OK).setVisible(true);
				}
				if(output.length()>0)
				{
					new MessageDialog(Message.SQL_QUERY,new Message(output.toString()),Buttons.OK).setVisible(true);
				}
	         		
				if(select!=null)
				{
					_results.search(select);
				}
			}
		}
	}

	/**
	 * Any mode change makes the results tab visible again.
	 */
	public void setMode(FormMode mode)
	{
		super.setMode(mode);
		_results.setVisible(true);
	}

	private boolean isDDLQuery(String sql)
	{
		// Matching is by lowercased prefix, so "Update t ..." counts; every other statement is
		// treated as a query for the results tab.
		sql=sql.toLowerCase();

		if(sql.startsWith("update")
		||sql.startsWith("delete")
		||sql.startsWith("insert")
		||sql.startsWith("alter")
		||sql.startsWith("create"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Throws RMException for users outside the system administrator role, which doQuery turns into
	 * an error line; otherwise returns JDBCUtil's count of affected rows.
	 */
	private int executeDDLQuery(String sql) throws Throwable
	{
		if(Application.getInstance().isSystemAdministrator())
		{
			return JDBCUtil.executeUpdate(sql);
		}
		else
		{
			throw new RMException(Message.UPD_DEL_QUERIES_ALLOWED_FOR_USERS_BELONGING_TO_SYS_ADMIN_ROLE);
		}
	}
}
