/*
 * Defines the system property for the default skin, edited as a drop-down listing every style
 * sheet the StyleSheetFactory returns. createControl keys each option by the sheet's toString form
 * and labels it with its display name. It then resolves the stored preference through the factory
 * and preselects the result.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.style.StyleSheetFactory;
import com.jalvolio.ui.style.anduin.AnduinStyleSheet;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;

/**
 * The DefaultSkinProperty.
 *
 *
 */
public class DefaultSkinProperty extends PropertyDefinition {

    /**
     * DefaultSkinProperty Constructor.
     */
    public DefaultSkinProperty() {
        // The default skin is the Gladden style sheet, named by its toString form as
        // StyleSheetFactory.getStyleSheet and the options below expect.
        super("LOTS.system.DEFAULT_SKIN", GladdenStyleSheet.getInstance().toString(), true);
        setCategory(Message.SYSTEM);
        setGroup(Message.GENERAL);
        setControlType(ControlType.SELECT);
        setLabel(MessageAdministration.DEFAULT_SKIN);
        setDescription(MessageAdministration.DEFAULT_SKIN_DESC);
    }

    /**
     * @see com.jalvolio.config.PropertyDefinition#createControl()
     */
    public FormControl createControl() {
         // The cast depends on the SELECT control type set in the constructor.
         SelectControl ctrl = (SelectControl)super.createControl();
         for (final AnduinStyleSheet styleSheet : StyleSheetFactory.getInstance().getStyleSheets()){
             ctrl.addOption( styleSheet.toString(), styleSheet.getDisplayName() );
         }
         // No empty choice is offered, so a skin is always selected.
         ctrl.setDisplayNullOption( false );
         ctrl.setWidth(178);
         String value = ApplicationProperties.defaultSkinPreference();
         // Passing the stored preference through getStyleSheet turns it into the same toString key
         // the options use, so the preselected entry matches one of them.
         value = StyleSheetFactory.getInstance().getStyleSheet( value ).toString();
         ctrl.setValue( value );
         return ctrl;
     }
}
