/*
 * Toggles query tracing with one action whose text follows the state. Start sets the application's
 * tracing flags on. Stop collects the traced queries and shows them with the last request's
 * response time.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.TracedQuery;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.TracingDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class StartTracingAction
extends DataAction {
    public StartTracingAction() {
        super(ApplicationUser.DEFINITION, Message.START_TRACING, Message.TRACE_THE_NEXT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "trace"), false, false);
        Application app = Application.getInstance();
        // The null check lets the action be built when there is no application instance; if
        // tracing is already on, the label starts as Stop.
        if (app != null && app.isTracingStarted()) {
            this.setText(Message.STOP_TRACING);
            this.setDescription(Message.STOP_TRACING);
        }
    }

    public void actionPerformed(ActionEvent e) {
        Application app = Application.getInstance();
        if (app.isTracingStarted()) {
            // The traced queries are read before tracing is switched off, and then passed to the
            // dialog.
            List<TracedQuery> tracedQueries = app.getTracedQueries();
            app.setTracing(false);
            new TracingDialog(tracedQueries, app.getLastRequestResponseTime()).setVisible(true);
            this.setText(Message.START_TRACING);
            this.setDescription(Message.TRACE_THE_NEXT);
            // setTracing and setTracingStarted are switched together, and isTracingStarted picks
            // the branch on the next click.
            app.setTracingStarted(false);
        } else {
            app.setTracing(true);
            this.setText(Message.STOP_TRACING);
            this.setDescription(Message.STOP_TRACING);
            app.setTracingStarted(true);
        }
    }
}
