/*
 * GroupBox with a translated title drawn as a blue label, and radio buttons added so that all of
 * them share one button group.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;

import echopointng.GroupBox;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;

/**
 * GroupBox with specialized adding of radio buttons.
 */
public class BaseGroupBox extends GroupBox {

    public BaseGroupBox(Message title) {
        setTitle(title);
    }

    public void setTitle(Message title) {
        BaseLabel titleLabel = new BaseLabel(title);
        titleLabel.setForeground(Color.BLUE);
        setTitleLabel(titleLabel);
    }

    public BaseRadioButton addRadioButton(Object option) {
        BaseButtonGroup group = null;
        // The group comes from the first BaseRadioButton child, so each button added here joins
        // it; a new group is made only when there is no such child.
        for (Component child : getComponents()) {
            if (child instanceof BaseRadioButton) {
                group = (BaseButtonGroup) ((BaseRadioButton) child).getGroup();
                break;
            }
        }
        if (group == null) {
            group = new BaseButtonGroup();
        }
        BaseRadioButton rb = new BaseRadioButton(group, option);
        this.add(rb);
        return rb;
    }
}
