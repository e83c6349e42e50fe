/*
 * Base for the application's floating window panes. The constructor styles the title bar and
 * applies the DrillApplication rule that windows are always modal and never maximized. It also
 * places each window 30 pixels past the most recently opened one. Showing a window that has no
 * parent registers it with the Application, first numbering its title when open windows start with
 * the same title. Closing goes through the pane's own listener, which removes the window from the
 * Application and raises the highest window left.
 */
package com.jalvolio.ui.window;

import com.jalvolio.app.DrillApplication;
import com.jalvolio.i18n.I18nText;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import consultas.echo2consultas.SpWindowPane;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.WindowPaneEvent;
import nextapp.echo2.app.event.WindowPaneListener;

public abstract class BaseWindow extends SpWindowPane implements WindowPaneListener {

	private I18nText _title;
	
	public BaseWindow(Message title, int width, int height, boolean modal) {
		this(title, width, height, modal, false);
	}
	
	public BaseWindow(Message title, int width, int height, boolean modal, boolean maximized) {
		super(title.getTranslatedText(), new Extent(width), new Extent(height));
		setTitleBackground((BaseColor) Application.getInstance().getStyledProperty(StyledProperty.TITLE_BAR_BACKGROUND));
		setTitleForeground((BaseColor) Application.getInstance().getStyledProperty(StyledProperty.TITLE_BAR_FOREGROUND));
		// The forced values are applied through super.setModal and super.setMaximized below,
		// because the overrides in this class ignore calls in a DrillApplication.
		if (Application.getInstance() instanceof DrillApplication) {
			modal = true;
			maximized = false;
		}
		ComponentFactory.getInstance().adjustWindow(this);
		RenderIdentifierUtil.setRenderId(this, title.append("window"));
		setStyleName("default");
		setMaximizable(true);
		if (!modal) {
			setMinimizable(true);
		} else {
			setMinimizable(false);
		}
		setMovable(true);
		super.setModal(modal);
		super.setMaximized(maximized);
		// Example: a last window at (400, 300) and a new 500 by 200 window give (430, 330). Since
		// 930 is within 1000 and 530 within 600, that position stays. With a height of 300, 630
		// exceeds 600 and the window resets to (40, 40).
		int x = 40;
		int y = 40;
		BaseWindow lastWindowOpened = Application.getInstance().getMostRecentlyOpenedWindow(); 
		if (lastWindowOpened != null) {
			// If the last window has no position, this one starts at (30, 30).
			if ((lastWindowOpened.getPositionX() == null) || (lastWindowOpened.getPositionY() == null)) {
				x = 30;
				y = 30;
			}
			else {
				x = lastWindowOpened.getPositionX().getValue() + 30;
				y = lastWindowOpened.getPositionY().getValue() + 30;
			}
		}
		if (x + width > 1000 || y + height > 600) {
			x = 40;
			y = 40;
		}
		setPositionX(new Extent(x));
		setPositionY(new Extent(y));
		setDefaultCloseOperation(0); // closing is handled in windowPaneClosing
		addWindowPaneListener(this);
		if (getTitle() != null) {
			setSkipToMainContentText(MessageAdministration.SKIP_TO_MAIN_CONTENT_0.args(getTitle()).getTranslatedText());
		}
		else {
			setSkipToMainContentText(MessageAdministration.SKIP_TO_MAIN_CONTENT.getTranslatedText());
		}
	}
	
	/** Ignored in a DrillApplication, where windows are always modal. */
	@Override
	public void setModal(boolean newValue) {
		if (Application.getInstance() instanceof DrillApplication) {
			return;
		}
		super.setModal(newValue);
	}
	
	/** Ignored in a DrillApplication, where windows are never maximized. */
	@Override
	public void setMaximized(boolean newValue) {
		if (Application.getInstance() instanceof DrillApplication) {
			return;
		}
		super.setMaximized(newValue);
	}
	
	@Override
	public void setVisible(boolean visible) {

		super.setVisible(visible);
		
		if (isVisible()) {
			// Only a window that is not yet attached gets registered, so calling setVisible(true)
			// again on an open window does not add it twice.
			if (getParent() == null) {
				showWindow();
			}
		}
		
	}
	
	private void showWindow() {
		
		if (getTitle() != null) {
		
			List<BaseWindow> openWindows = Application.getInstance().getOpenWindows();
			
			List<BaseWindow> foundMatches = null; 
			int highestIndex = 0;
			
			String emptyTitle = MessageAdministration.DUPLICATE_WINDOW_TITLE.args("","").getTranslatedText();
			
			for (BaseWindow toCheck : openWindows) {
				// Matching is by title prefix, so any open title that begins with this one counts.
				// An exact duplicate leaves an empty suffix, adds no number and leads to index 1.
				if ((toCheck.getTitle() != null) && toCheck.getTitle().startsWith(this.getTitle())) {
					if (foundMatches == null) {
						foundMatches = new ArrayList<BaseWindow>();
					}
					foundMatches.add(toCheck);
					highestIndex = updateHighestIndex(toCheck, highestIndex, emptyTitle);
				}
			}
			if (foundMatches != null) {
					// The new title numbers this window one past the highest index found.
					setTitle(MessageAdministration.DUPLICATE_WINDOW_TITLE.args(this.getTitle(),Integer.valueOf(highestIndex + 1)));
			}
		
		}
		
		Application.getInstance().addWindow(this);
		
	}
	
	private int updateHighestIndex(BaseWindow toCheck, int highestIndex, String emptyTitle) {
		
		// The substring is valid because the caller has already checked that toCheck's title
		// starts with this title.
		String suffix = toCheck.getTitle().substring(this.getTitle().length());
		
		// The prefix to look for is the localized duplicate-title text, rendered with empty
		// arguments, up to and including its first colon. If that text has no colon, nothing is
		// parsed and the index stays unchanged.
		int colonIndex = emptyTitle.indexOf(":");
		
		if (colonIndex != -1) {
			
			String expectedPrefix = emptyTitle.substring(0, colonIndex+1);

			if (suffix.startsWith(expectedPrefix) && suffix.endsWith(")")) {
				
				suffix = suffix.substring(expectedPrefix.length(), suffix.length() - 1);
				
				// The text between the prefix and the closing parenthesis must be all digits. For
				// example "3" returns 3 when it beats the current highest, and anything else is
				// ignored.
				if (suffix.matches("\\d+")) {
					
					int toCheckValue = Integer.parseInt(suffix);
					
					if (toCheckValue > highestIndex) {  
						return(toCheckValue);
					}
					
				}
				
			}
			
		}
		
		return(highestIndex);
		
	}
	
	/** Sets the window title from the translated text of the given message. */
	public void setTitle(Message title) {
		_title = title;
		// _title keeps the Message itself while the pane shows its translated text.
		setTitle(_title.getTranslatedText());
	}
	
	/**
	 * Closes this window when its pane is being closed.
	 */
    public void windowPaneClosing(WindowPaneEvent e) {
    	// The constructor registers this pane as its own listener, so this is where the default
    	// close operation of 0 hands closing over.
    	close();
    }
    
    /**
     * Closes this window.
     */
    public void close() {
		Application.getInstance().removeWindow(this);
	    setFocusOnHighestWindow();
    }
    
    /**
     * Brings the highest remaining window to the front.
     */
    private void setFocusOnHighestWindow() {
    	BaseWindow highestWindow = Application.getInstance().getHighestWindow(false);
    	if (highestWindow != null) {
    		// Raising the z-index by one brings the highest remaining window to the front after
    		// this one leaves.
    		highestWindow.setZIndex(highestWindow.getZIndex() + 1);
    	}
    }
    
    /** Convenience method to set width of window pane. */
    public void setWidth(int width) {
    	setWidth(new Extent(width));
    }
    
    /** Convenience method to set height of window pane. */
    public void setHeight(int height) {
    	setHeight(new Extent(height));
    }
    
}
