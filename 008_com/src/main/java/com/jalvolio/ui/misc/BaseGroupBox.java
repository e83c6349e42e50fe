/*
 * Group box whose title is a blue heading label and which can build radio buttons that all share
 * one button group.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;

import echopointng.GroupBox;

import nextapp.echo2.app.Component;

public class BaseGroupBox extends GroupBox
{

    public BaseGroupBox(Message title) {
        super();
        setTitle(title);
    }

    public void setTitle(Message title) {
        BaseLabel titleLabel = new HeadingLabel(title,1);
        titleLabel.setForeground(BaseColor.DEFAULT_BLUE);
        setTitleLabel(titleLabel);
    }
    
    public BaseRadioButton addRadioButton(Object option) {
        BaseButtonGroup group = null;        
    	// Reuses the group of the first radio button child so options added here stay mutually
    	// exclusive; a new group is made only when no BaseRadioButton child exists.
    	for(Component child : getComponents()) {
    		if( child instanceof BaseRadioButton ) {
    			group = (BaseButtonGroup)((BaseRadioButton)child).getGroup();
    			break;
    		}
    	}   
    	if( group == null ) {
    		group = new BaseButtonGroup();
    	}
    	BaseRadioButton rb = new BaseRadioButton(group, option);
    	add(rb);
    	return rb;
    }

}
