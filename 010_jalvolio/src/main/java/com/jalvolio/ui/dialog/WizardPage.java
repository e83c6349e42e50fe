package com.jalvolio.ui.dialog;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;

import java.util.Map;

import nextapp.echo2.app.Component;

/**
 * A wizard page within a {@link WizardDialog} wizard dialog. A wizard page has a title.
 */
public interface WizardPage {

    /**
     * Returns the title associated with this wizard page.
     * 
     * @return  the title associated with this wizard page
     */
    public Message getTitle();

    /**
     * Creates the content we are going to set for this wizard page.
     * 
     * @param dialog    the parent wizard dialog
     * @param values    the values (if any) specified by this page on a previous run
     * @return  the content to display for this page
     */
    public Component createContent(WizardDialog dialog, Map<String, Object> values);

    /**
     * Validates the content for this page.
     * 
     * @param content   the content to validate
     * @throws ValidationException  is thrown when the content is not valid
     */
    public void validateContent(Component content) throws ValidationException;

    /**
     * Returns the values collected by this page during a previous run through the same page (before moving to the
     * last page in the wizard). This allows going back to this page to show whatever was previously selected in this
     * page.
     * 
     * @return  the values collected by this page or null
     */
    public Map<String, Object> getValues();

}
