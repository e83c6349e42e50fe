/*
 * Builds a header with an announcement banner row that can be shown or hidden. The constructor
 * shows the banner at once. showAnnouncements adds a row holding a close button and a container of
 * HTML controls, one for the announcement count and one per announcement; it then doubles _height
 * and records the row's index in _indexBanner. hideAnnouncements removes that row and reverses the
 * height change, and _indexBanner is -1 while the banner is hidden. showHideAnnouncements toggles
 * between the two states, then moves the parent split pane's separator to _height and re-adds the
 * pane to force a new layout.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.Announcement;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.IconBaseButton;
import com.jalvolio.ui.form.control.HtmlControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseSplitPane;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ResourcePath;

import echopointng.ContainerEx;

import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.FillImage;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

/**
 * A header which is displayed at the top of the application.
 */
public class AnnouncementApplicationHeader
extends ApplicationHeader {
	
	/**
	 * This is the base header height; it is doubled while the banner is shown and is used as the
	 * split pane separator position.
	 */
	private int _height = 38;
	
	private List<Announcement> _announcements = null;
	
	/**
	 * Holds the banner row's index among this header's children, or -1 while no banner is shown.
	 */
	public int _indexBanner = -1;


	/**
	 * Constructor.
	 * 
	 * @param modules the list of modules to display in the header menu bar
	 * @param announcements the announcements to display in the banner
	 */
	public AnnouncementApplicationHeader(List<Module> modules,List<Announcement> announcements) {
		super(modules);
		this._announcements = announcements;
		// Because the banner is shown during construction, the header starts at the enlarged
		// height.
		this.showAnnouncements();
	}
	
	/**
	 * Returns the height of the header.
	 * 
	 * @return the header height
	 */
	protected int getHeight() {
		return _height;
	}
	
	
	protected void showAnnouncements()
	{
		
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		Icon iconBg = new ViewIcon(BaseImage.getImage(ResourcePath.STYLE_IBM_APP, "menu-bg"));
		spld.setBackgroundImage(new FillImage(iconBg.getIcon()));
		spld.setAlignment(BaseAlignment.CENTERED);
		// hidden overflow
		spld.setOverflow(SplitPaneLayoutData.OVERFLOW_HIDDEN);
		this.setLayoutData(spld);
		
		ApplicationHeaderRow rowHeaderAn = new ApplicationHeaderRow(MessageAdministration.ANNOUNCEMENT_EMAIL_SUBJECT);
		
		//// add close button		
		addCloseButton(rowHeaderAn);
		
		//// add anouncements
		addAnnouncements(rowHeaderAn);

		// Add Row to the header. 
		this.add(rowHeaderAn);
		// addAnnouncements has already adjusted _height before this line. When isFirefox() is
		// true, 38 becomes 41 and then 82; otherwise 38 is doubled to 76.
		_height *= 2;
		
		// The row was just added to this header, so its parent is this header and the index is the
		// row's position here.
		_indexBanner = (rowHeaderAn.getParent().indexOf(rowHeaderAn));
	}
		
	
	protected void addCloseButton(ApplicationHeaderRow rowHeaderAn)
	{
		//// Add the close button
		final BaseButton buttonClose = new IconBaseButton(Message.CLOSE);
		Icon cl = new ViewIcon(BaseImage.getImage(ResourcePath.STYLE_IBM_APP, "an-close"));
		FillImage fill = new FillImage(cl.getIcon(), new Extent(50, Extent.PERCENT), new Extent(50, Extent.PERCENT), FillImage.NO_REPEAT);
		buttonClose.setBackgroundImage(fill);
		buttonClose.setRolloverBackgroundImage(fill);
		buttonClose.setPressedBackgroundImage(fill);
		buttonClose.setBorder(new Border(new Extent(0), BaseColor.IBM_BLUE, Border.STYLE_NONE));
		buttonClose.setPressedBorder(buttonClose.getBorder());

        buttonClose.setWidth(new Extent(5));
        buttonClose.setHeight(new Extent(9));
        
		buttonClose.addActionListener(new BaseActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Close fires the menu bar's show/hide announcements action.
				AnnouncementApplicationHeader.this.getMenuBar().getShowHideAnnouncementsAction().doAction();
			}
		});

	    //  RowLayoutData for Close button.
	    RowLayoutData rldAn = new RowLayoutData();
	    rldAn.setInsets(new Insets(2, 2, 10, 20));
	    rldAn.setBackground(BaseColor.IBM_BLUE);
	    buttonClose.setLayoutData(rldAn);
	    
	    rowHeaderAn.add(buttonClose);

	}
	
	protected void addAnnouncements(ApplicationHeaderRow rowHeaderAn)
	{
		ContainerEx anContainer = new ContainerEx();
		anContainer.setScrollBarPolicy(4);
		anContainer.setWidth(new Extent(100, Extent.PERCENT));
		anContainer.setInsets(new Insets(0, 0, 0, 0));
	    // With _height at 38, the container is 42 high and _height becomes 41 when isFirefox() is
	    // true; otherwise the container is 36 high.
	    if (RequestContext.getInstance() != null
	    		&& RequestContext.getInstance().isFirefox()) {
	    	anContainer.setHeight(new Extent(_height + 4));
	    	_height += 3;
	    } else {
	    	anContainer.setHeight(new Extent(_height - 2));
	    }

	    RowLayoutData rldAn = new RowLayoutData();
	    rldAn.setBackground(BaseColor.IBM_BLUE);
	    rldAn.setWidth(new Extent(100, Extent.PERCENT));
	    anContainer.setLayoutData(rldAn);
	    
	    addAnnouncementControl(anContainer);
	    rowHeaderAn.add(anContainer);		
	}
	
	
	protected void addAnnouncementControl(Component component)
	{
		
		// The first control shows the number of announcements; with an empty list only this
		// control is added.
		HtmlControl htmlCtrl= new HtmlControl(null	, MessageAdministration.ANNOUNCEMENTS_PRESENT.args(_announcements.size()).getTranslatedText());
		htmlCtrl.setFont(new Font(BaseFont.DEFAULT.getTypeface(), Font.BOLD, new Extent(12)));
		htmlCtrl.setForeground(Color.WHITE);	
		component.add(htmlCtrl);
		
		for (Announcement announcement : _announcements) {
			// Each announcement's text is wrapped in a Message, translated and shown as HTML.
			htmlCtrl= new HtmlControl(null, new Message(announcement.getAnnouncementText().toString()).getTranslatedText());
			htmlCtrl.setFont(new Font(BaseFont.DEFAULT.getTypeface(), Font.BOLD, new Extent(12)));
			htmlCtrl.setForeground(Color.WHITE);	
			component.add(htmlCtrl);
		}		
		
	}
	
	protected void hideAnnouncements()
	{

		// The row is removed by its stored index, so this header's child order must not change
		// between show and hide.
		remove(_indexBanner);
		_indexBanner = -1;
		
		// This reverses the show step: 82 becomes 41 and then 38 when isFirefox() is true, and 76
		// becomes 38 otherwise.
		_height /= 2;
		if (RequestContext.getInstance() != null
				&& RequestContext.getInstance().isFirefox()) {
			_height -= 3;
		}
		
	}
	
	
	  public void showHideAnnouncements() {
	    	// An index of -1 means the banner is hidden, so this call shows it; any other value
	    	// hides it.
	    	if(_indexBanner == -1) {
	               this.showAnnouncements();
	           } else {
	               this.hideAnnouncements();
	           }

	           // as the components size is dynamic the split pane needs to be resized
	           BaseSplitPane baseSplit = (BaseSplitPane) this.getParent();
	           // The separator is placed at the new header height so that the header area fits the
	           // banner state.
	           baseSplit.setSeparatorPosition(new Extent(_height));

	           // force layout by re-adding the split pane to its parent
	           Component appPane = baseSplit.getParent();
	           // Removing the split pane and adding it again makes it the last child of its
	           // parent.
	           int in = appPane.indexOf(baseSplit);
	           appPane.remove(in);
	           appPane.add(baseSplit);
	    }
	  
}
