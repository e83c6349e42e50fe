/*
 * A toggle action for query tracing on the running Application. The constructor picks its label
 * from the current tracing state. Each actionPerformed call flips that state. When stopping, it
 * reads the traced queries and the last request/response time, turns tracing off, shows them in a
 * TracingDialog, and restores the start label.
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

/**
 * Starts or stops tracing of queries.
 */
public class StartTracingAction extends DataAction {

    public StartTracingAction() {
        super(ApplicationUser.DEFINITION, Message.START_TRACING, Message.TRACE_THE_NEXT, BaseImage.getImage(
                ResourcePath.IMAGE_ICON, "trace"), false, false);

        Application app = Application.getInstance();
        // The null check lets the action be built when no Application instance exists; the
        // start-tracing text set through super then stays.
        if (app != null && app.isTracingStarted()) {
            setText(Message.STOP_TRACING);
            setDescription(Message.STOP_TRACING);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Application app = Application.getInstance();
        // The isTracingStarted flag, not the action's own text, decides which branch runs, so the
        // label and the flag must be updated together in both branches.
        if (app.isTracingStarted()) {
            // Stop tracing.
            List<TracedQuery> tracedQueries = app.getTracedQueries();
            app.setTracing(false);

            // Show the traced queries.
            new TracingDialog(tracedQueries, app.getLastRequestResponseTime()).setVisible(true);

            // Reset UI.
            setText(Message.START_TRACING);
            setDescription(Message.TRACE_THE_NEXT);
            app.setTracingStarted(false);

        } else {
            // Start tracing.
            app.setTracing(true);
            setText(Message.STOP_TRACING);
            setDescription(Message.STOP_TRACING);
            app.setTracingStarted(true);
        }
    }

    @Override
    public boolean shouldDisplayAsWorkflowAction(){
        // This action is never shown as a workflow action.
        return false ;
    }

}
