/*
 * A hyperlink that listens to its own clicks. A click closes all open windows and finds the
 * submodule for the query's from-type. It then switches the application to that submodule's module
 * and runs the query in its table.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;

import nextapp.echo2.app.event.ActionEvent;

public class QueryLink extends Hyperlink implements BaseActionListener
{
    private ObjectQuery<? extends Persistent> _query;

    public QueryLink(Message text, ObjectQuery<? extends Persistent> query)
    {
        super(text);

        this._query = query;
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e)
    {
        Application.getInstance().closeAllWindows();

        SubModule subModule = ApplicationWithModules.getInstanceWithModules().getSubModuleFor(_query.getFrom());
        // Only a TableSubModule can run the query; any other kind throws an RMRuntimeException
        // that names its class.
        if (! (subModule instanceof TableSubModule))
        {
            throw new RMRuntimeException("Expecting a TableSubModule for "+_query.getFrom()+" but got a "+subModule.getClass().getName()+", instead.");
        }

        ApplicationWithModules.getInstanceWithModules().selectModule( subModule.getModule());
        
        TableSubModule tableSubModule = (TableSubModule) subModule;

        tableSubModule.executeQuery(_query);
    }
}
