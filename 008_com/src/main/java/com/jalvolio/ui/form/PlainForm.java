/*
 * Abstract base for forms shown in plain style: every constructor calls setPlain after base
 * construction, and component titles are placed on the general tab. setTitle with an icon name
 * shows a 24x24 icon beside a heading label. afterCommit also runs post-save processing when the
 * form holds no object.
 */
package com.jalvolio.ui.form;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.HeadingLabel;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.RowLayoutData;

public abstract class PlainForm extends BaseForm {

    protected PlainForm() {
        super();
        setPlain();
    }

    protected PlainForm(Message title) {
        this();
        setTitle(title);
    }

    protected PlainForm(BusinessObjectDefinition<? extends Persistent> bod) {
        super(bod);
        setPlain();
    }
    
    /**
     * Sets the Message title first, then puts the icon and heading row on the general tab as its
     * displayed title.
     */
    protected void setTitle(Message title, String iconName) {
        setTitle(title);
        Row row = new Row();
        Icon icon = new ViewIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName), title, 24, 24);
        row.add(icon);
        BaseLabel l = new HeadingLabel(title, 2);
        l.setFont(BaseFont.LABEL_BIGGER);
        l.setForeground(BaseColor.DEFAULT_BLACK);
        RowLayoutData rld = new RowLayoutData();
        // A 5px left inset separates the heading from the icon.
        rld.setInsets(new Insets(5, 0, 0, 0));
        l.setLayoutData(rld);
        row.add(l);
        setTitle(row);
    }

    protected void setTitle(Component title) {
        getGeneralTab().setTitle(title);
    }

    public void invokeValidate() {
        getGeneralTab().invokeValidate();
    }
    
    @Override
    public void afterCommit() {
        super.afterCommit();
        // After the base commit handling, post-save processing runs here only when no object is
        // set.
        if (getObject() == null) {
            doPostSaveProcessing();
        }
    }

}
