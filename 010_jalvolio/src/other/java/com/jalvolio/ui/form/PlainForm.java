package com.jalvolio.ui.form;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Form with no more layout than absolutely necessary. 
 */
public abstract class PlainForm extends BaseForm {

	/**
	 * Constructor.
	 */
	protected PlainForm(){
		super();
		// Runs after the superclass constructor in both constructors, so every PlainForm is plain
		// before subclasses add content.
		setPlain();
	}

	/**
	 * Constructor for a PlainForm which displays BusinessObjects of the type specified. 
	 *
	 * @param bod the description of the type of BusinessObjects which the form displays
	 */
	protected PlainForm(BusinessObjectDefinition<? extends Persistent> bod){
		super(bod);
		setPlain();
	}
	
	/**
	 * Sets the form title to the specified value and displays it with the icon.
	 * 
	 * @param title the title of the form
	 * @param iconName name of the icon that will displayed in the form general tab
	 */
	protected void setTitle(Message title, String iconName){
		// The plain title is set first, then replaced on the general tab by an icon-and-label row.
		setTitle(title);

		Row row = new Row();
		// The icon is always drawn at 24 by 24, whatever the image's own size.
		row.add(new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName), 24, 24));

		BaseLabel l = new BaseLabel(title);
		l.setFont(BaseFont.LABEL_BIGGER);
		l.setForeground(Color.BLACK);

		RowLayoutData rld = new RowLayoutData();
		// Left inset of 5 separates the label from the icon.
		rld.setInsets(new Insets(5,0,0,0));
		l.setLayoutData(rld);
		
		row.add(l);

		setTitle(row);
	}
	
	/**
	 * Sets the form title to the Component specified.
	 * 
	 * @param title the component to use as the title of the form
	 */
	protected void setTitle(Component title){
		getGeneralTab().setTitle(title);
	}
}
