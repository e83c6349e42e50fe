/*
 * A 20x20 pane with no title bar and no resizing, placed at (0,100). It holds a ">" menu button
 * with five submenus of five items each. Every item reports to this window's actionPerformed,
 * which has no body.
 */
package com.jalvolio.ui.window;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.menu.BaseMenu;

import echopointng.MenuButton;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.WindowPane;
import nextapp.echo2.app.event.ActionEvent;

public class TestWindow extends WindowPane implements BaseActionListener
{
  
  public TestWindow()
  {  
    setWidth  (new Extent(20));
    setHeight (new Extent(20));
    setPositionX(new Extent(0));
    setPositionY(new Extent(100));
    setTitleHeight(new Extent(0));
    setResizable (false);
    setModal(false);

    MenuButton mb = new MenuButton(">");

    // Five menus times five items gives 25 menu items, each with a numbered message.
    for ( int i = 0; i < 5; i++ )
    {
      BaseMenu m = new BaseMenu(Message.MENU_OBJECTS.args(i), false, false);
      
      for ( int j = 0; j < 5; j++ )
      {
        m.addMenuItem(Message.MENU_ITEM_OBJECTS.args(j), this);
      }

      mb.add(m);
    }
    
    add(mb);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    
  }  
}
