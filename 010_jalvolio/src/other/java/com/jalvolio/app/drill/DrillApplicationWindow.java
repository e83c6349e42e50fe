/*
 * Builds the content of a popup window. One constructor only shows a red error label; the other
 * turns the request parameters into a DrillTask and either opens a form for the target business
 * object, existing by key or new, or invokes an action. Any failure is logged and shown as a red
 * error label instead. As the form's close handler, the window closes itself in the browser by
 * queued JavaScript after save or cancel.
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
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.window.ApplicationWindow;

import echopointng.command.JavaScriptEval;

import java.io.Serializable;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Command;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webrender.ClientProperties;

import tucana.echo2.app.ModalDimmer;

/**
 * This class is a window which will be created for opening a popup window.
 */
public class DrillApplicationWindow extends ApplicationWindow
   implements FormCloseHandler
{
   private static final Logger s_log = Logger.getLogger(DrillApplicationWindow.class.getName());
   
   /**
    * constructs a <code>DrillApplicationWindow</code>.
    * @param errorMsg the message to display on the Application
    */
   public DrillApplicationWindow(Message errorMsg)
   {
      ContentPane cp = new ContentPane();
      setTitle(Message.ERROR.getTranslatedText());

      BaseLabel l = new BaseLabel(errorMsg);
      l.setForeground(Color.RED);
      cp.add(l);
      setContent(cp);
   }
   
   /**
    * constructs a <code>DrillApplicationWindow</code>. this constructor will parse the given "parameterMap"
    * and try to extract data from it. depending on content of the data this will try to launch a 
    * DrillToForm or an Action.
    * 
    * @param parameterMap the map which holds the drill to content.
    */
   public DrillApplicationWindow(Map parameterMap)
   {
      final ContainerContext context =  (ContainerContext)
              Application.getInstance().getContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME);
      final ClientProperties clientProperties = context.getClientProperties();
      // Both client quirk properties are set to false before any content is built for this window.
      clientProperties.setProperty("quirkIESelectZIndex", false);
      clientProperties.setProperty("quirkIETablePercentWidthScrollbarError", false);      
      
      ContentPane cp = new ContentPane();
      Message title  = null;
      try
      {
         DrillTask drillTask = new DrillTask(parameterMap);
         
         if (drillTask.getDrillToBusinessObject()!=null)
         {
            BusinessObjectDefinition<? extends Persistent> bod = drillTask.getDrillToBusinessObject();
            Serializable key = drillTask.getDrillToKey();
            
            Persistent object = null;
            // A key selects an existing object, titled by its toString; no key means a new
            // instance, titled with the create message for the definition's name.
            if (key != null)
            {
               object = bod.findByKey(key);
               title = new Message(object.toString());
            }
            else
            {
               object = bod.newInstance();
               title = Message.CREATE_OBJECTS.args(bod.getName());
            }
            
            BaseForm form = bod.createDefaultForm();
            form.setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
            form.setPostUpdateAction(BaseForm.PostUpdateAction.VIEW);
            form.setCloseHandler(this);
            form.setObject(object);
            if (key == null)
            {
               // A new object opens straight in edit mode; an existing one keeps the form's
               // default mode with its delete action hidden, keeping users away from
               // closeFormAfterDelete, which throws.
               form.setMode(FormMode.EDIT);
            }
            else
            {
               form.getDeleteAction().setVisible(false);
            }
      
            cp.add(form);
            
            ModalDimmer dimmer = new ModalDimmer();
            dimmer.setDimOpacity(0.2f);
            dimmer.setDimAnimationSpeed(100f);
            
            cp.add(dimmer);
            setContent(cp);
            setTitle(title.getTranslatedText());
         }
         else if(drillTask.isDrillToAction())
         {
            // In this branch no content or title is set by this constructor.
            drillTask.invokeAction();
         }
      }
      catch (RMException e)
      {
         s_log.error(e);
         title = Message.ERROR;
         
         // Falls back to the exception's string form when it has no message, so the label text is
         // never null.
         String msg = e.getMessage();
         if(msg == null)
         {
            msg = "" + e;
         }

         BaseLabel l = new BaseLabel(msg);
         l.setForeground(Color.RED);
         cp.add(l);
         setContent(cp);
         setTitle(title.getTranslatedText());
      }
      catch (Throwable t)
      {
         s_log.error(t);

         title = Message.ERROR;

         BaseLabel l = new BaseLabel(Message.A_SYSTEM_ERROR_HAS_OCCURRED);
         l.setForeground(Color.RED);
         cp.add(l);
         setContent(cp);
         setTitle(title.getTranslatedText());
      }
   }

   @Override
   public void closeFormAfterSave(BaseForm form)
   {
      // Closes the popup by enqueuing a command that runs window.close() in the browser.
      Command redirect = new JavaScriptEval("window.close();");
      Application.getInstance().enqueueCommand(redirect);
   }

   @Override
   public void closeFormAfterDelete(BaseForm form)
   {
      // Deletion is not supported from this window; the delete action is hidden for existing
      // objects in the constructor.
      throw new UnsupportedOperationException();
   }

   @Override
   public void closeFormAfterCancel(BaseForm form)
   {
      // Cancel closes the popup the same way as a save.
      Command redirect = new JavaScriptEval("window.close();");
      Application.getInstance().enqueueCommand(redirect);
   }
}
