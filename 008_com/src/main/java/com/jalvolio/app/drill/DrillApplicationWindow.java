/*
 * Builds a standalone window for a drill request described by a parameter map. DrillTask reads the
 * map. If it names a business object, the window shows that object's default form, either for an
 * existing record found by key or for a new blank record in edit mode, with a modal dimmer added.
 * Otherwise, if the task is an action, the action is invoked and the window gets no content. Any
 * failure replaces the content with a red note and an Error title. Saving or cancelling the form
 * closes the browser window through enqueued JavaScript. The second constructor simply shows a
 * given error message.
 */
package com.jalvolio.app.drill;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.DrillTask;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.window.ApplicationWindow;

import echopointng.command.JavaScriptEval;

import java.io.Serializable;
import java.util.Map;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webrender.ClientProperties;

import tucana.echo2.app.ModalDimmer;

public class DrillApplicationWindow extends ApplicationWindow implements FormCloseHandler {

    private static final Logger s_log = Logger.getLogger(DrillApplicationWindow.class.getName());

    /**
     * The window title is always the translated Error text, with the passed message shown in red.
     */
    public DrillApplicationWindow(Message errorMsg) {
        ContentPane cp = new ContentPane();
        setTitle(Message.ERROR.getTranslatedText());

        BaseLabel l = new NoteLabel(errorMsg);
        l.setForeground(BaseColor.DEFAULT_RED);
        cp.add(l);
        setContent(cp);
    }

    public DrillApplicationWindow(Map parameterMap) {
        ContainerContext context = (ContainerContext) Application.getInstance().getContextProperty(
                ContainerContext.CONTEXT_PROPERTY_NAME);
        ClientProperties clientProperties = context.getClientProperties();
        // Both client properties are set on this session's container context before any content is
        // built.
        clientProperties.setProperty("quirkIESelectZIndex", false);
        clientProperties.setProperty("quirkIETablePercentWidthScrollbarError", false);
        ContentPane cp = new ContentPane();
        Message title = null;
        try {
            DrillTask drillTask = new DrillTask(parameterMap);
            if (drillTask.getDrillToBusinessObject() != null) {
                BusinessObjectDefinition<? extends Persistent> bod = drillTask.getDrillToBusinessObject();
                Serializable key = drillTask.getDrillToKey();
                Persistent object = null;
                if (key != null) {
                    object = bod.findByKey(key);
                    // An existing record's title is its toString text, wrapped as a Message.
                    title = new Message(object.toString());
                }
                else {
                    object = bod.newInstance();
                    title = Message.CREATE_OBJECTS.args(bod.getName());
                }
                BaseForm form = bod.createDefaultForm();
                // After an insert the form closes, and after an update it returns to view mode.
                // This window is installed as the close handler next.
                form.setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
                form.setPostUpdateAction(BaseForm.PostUpdateAction.VIEW);
                form.setCloseHandler(this);
                form.setObject(object);
                if (key == null) {
                    // A new object opens straight in edit mode, while an existing one opens in the
                    // form's default mode.
                    form.setMode(FormMode.EDIT);
                }
                else {
                    // Records reached by key cannot be deleted from this window because the delete
                    // action is hidden.
                    form.getDeleteAction().setVisible(false);
                }
                cp.add(form);
                ModalDimmer dimmer = new ModalDimmer();
                // The dimmer is added to the content pane after the form, with opacity 0.2 and
                // animation speed 100.
                dimmer.setDimOpacity(0.2f);
                dimmer.setDimAnimationSpeed(100.0f);
                cp.add(dimmer);
                setContent(cp);
                setTitle(title.getTranslatedText());
            }
            else if (drillTask.isDrillToAction()) {
                // In this branch no content or title is set on the window.
                drillTask.invokeAction();
            }

        } catch (RMException e) {
            s_log.error(e);
            title = Message.ERROR;
            String msg = e.getMessage();
            // When the exception has no message, its string form is shown instead, using "" + e.
            if (msg == null) {
                msg = "" + e;
            }
            BaseLabel l = new NoteLabel(msg);
            l.setForeground(BaseColor.DEFAULT_RED);
            cp.add(l);
            setContent(cp);
            setTitle(title.getTranslatedText());

        } catch (Throwable t) {
            s_log.error(t);
            title = Message.ERROR;
            BaseLabel l = new NoteLabel(Message.A_SYSTEM_ERROR_HAS_OCCURRED);
            l.setForeground(BaseColor.DEFAULT_RED);
            cp.add(l);
            setContent(cp);
            setTitle(title.getTranslatedText());
        }
    }

    @Override
    public void closeFormAfterSave(BaseForm form) {
        // The enqueued command runs window.close() in the browser after the save.
        Command redirect = new JavaScriptEval("window.close();");
        Application.getInstance().enqueueCommand(redirect);
    }

    @Override
    public void closeFormAfterDelete(BaseForm form) {
        // Unimplemented.
        throw new UnsupportedOperationException();
    }

    @Override
    public void closeFormAfterCancel(BaseForm form) {
        // Cancelling closes the browser window in the same way as saving does.
        Command redirect = new JavaScriptEval("window.close();");
        Application.getInstance().enqueueCommand(redirect);
    }

}
