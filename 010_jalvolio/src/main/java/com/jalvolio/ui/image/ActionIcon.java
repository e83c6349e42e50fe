package com.jalvolio.ui.image;

import com.jalvolio.ui.action.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import nextapp.echo2.app.Extent;

/**
 * Class which is associated with an action and bound to the action's properties.
 * @see Action
 * @see Icon
 **/
public class ActionIcon extends Icon implements PropertyChangeListener
{
   private Action _action;
   
   /**
    * Create a new ActionIcon using the image, tooltip, enabled state and
    * visible state of the passed in action.
    *
    * @param  action  action to associate
    **/
   public ActionIcon(Action action)
   {
      // Defaults to a 16 by 16 pixel icon.
      this(action, 16, 16);
   }
   
   public ActionIcon(Action action, int width, int height)
   {
      // Throws NullPointerException if action is null. The image, tooltip, enabled and visible
      // state are copied once here; later changes arrive through propertyChange.
      super(action.getIcon(), action.getDescription(), new Extent(width), new Extent(height));
      _action = action;
      setEnabled(action.isEnabled());
      setVisible(action.isVisible());
      // Clicking the icon invokes the action itself.
      addActionListener(action);
      
      // listen for changes to the action's properties
      action.addListener(this);
   }
   
   /**
    * Updates the icon state when the action's state is changed explicitly.
    *
    * @param  e  event
    **/
   public void propertyChange(PropertyChangeEvent e)
   {
      // Property names must match what Action fires; unknown names are ignored.
      if(e.getPropertyName().equals("enabled"))
      {
         setEnabled((Boolean)e.getNewValue());
      }
      else if(e.getPropertyName().equals("icon"))
      {
         setIcon((BaseImage)e.getNewValue());
      }
	  else if(e.getPropertyName().equals("description"))
	  {
		  // A null description value throws NullPointerException here.
		  setToolTipText(e.getNewValue().toString());
	  }        
	  else if (e.getPropertyName().equals("visible"))
	  {
		  setVisible((Boolean)e.getNewValue());
	  }
   }
   
   public Action getAction()
   {
      return _action;
   }
}
