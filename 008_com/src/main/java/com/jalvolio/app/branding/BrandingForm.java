/*
 * Editing form for a Branding record, built on DynamicForm: the constructor fills the type
 * drop-down, then adds the name, system-package and active controls. The drop-down offers only the
 * types whose create action reports isAllowed, labelled from display values cached from the TYPE
 * attribute's validation values. Loading a saved record locks its type and shows help text for
 * system or active brandings. A new record gets a fresh UUID just before saving, and closing the
 * form deletes the temporary upload directory it named lazily.
 */
package com.jalvolio.app.branding;

import com.jalvolio.app.DynamicForm;
import com.jalvolio.app.branding.actions.create.CreateLoginBrandingTypeAction;
import com.jalvolio.app.branding.actions.create.CreateProductLogosBrandingTypeAction;
import com.jalvolio.app.branding.actions.create.CreateProductNameBrandingTypeAction;
import com.jalvolio.app.branding.actions.create.CreateProductStylesBrandingTypeAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.util.UuidUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandingForm extends DynamicForm {
    /**
     * Temp upload directory name; null until getTmpDirectory first asks AttachmentUtil for one,
     * then kept for the form's lifetime.
     */
    private String                         _tmpDirName;

    private SelectControl                   _brandingTypeControl;
    private TextFieldControl                _brandingNameControl;
    
   
    /**
     * Maps a stored branding type code to its display Message; despite the constant-style name it
     * is per instance, filled by initBrandingTypeValidationValues.
     */
    private final Map<String, Message> BRANDING_TYPE_VV_MAP   = new HashMap<String, Message>();
    
    public BrandingForm() {
        this(null);
    }

    public BrandingForm(String brandingType) {
        super(Branding.DEFINITION, Branding.DEFINITION.getName(), Branding.TYPE);

        setPreferredWidth(907);
        setPreferredHeight(547);

        // Must run before setBrandingDropdownTypes, which labels options through this map;
        // otherwise every option falls back to new Message(code).
        initBrandingTypeValidationValues();

        _brandingTypeControl = (SelectControl) getControl(Branding.TYPE);
        setBrandingDropdownTypes();

        startNewRow();
        _brandingNameControl = (TextFieldControl) addControl(Branding.NAME);

        startNewRow();
        addControl(Branding.SYSTEM_PACKAGE);

        addControl(Branding.ACTIVE);
    }

    public void setDefaultBrandingType() {
        setBrandingDropdownTypes();
        // Reloads the allowed options and selects the first one, e.g. ProductNames when
        // LoginWorkflow is not allowed.
        _brandingTypeControl.setValue(_brandingTypeControl.getOption(0));
    }

    @Override
    protected AttachmentTab createAttachmentTab() {
        return new BrandingAttachmentsTab();
    }

    @Override
    public void setObject(Persistent object) {
        super.setObject(object);
        // Only saved records lock the type; a new record keeps the drop-down editable so a type
        // can still be chosen.
        if (object.isSaved()) {
            Branding branding = (Branding) object;
            String type = branding.getType();
            _brandingTypeControl.setValue(new SelectOption(type, getBrandingTypeVVDisplayValue(type)));
            _brandingTypeControl.setEditable(false);
            // For system packages the stored name is treated as a message and its translated text
            // is shown.
            if(branding.isSystemPackage()){
                _brandingNameControl.setValue(new Message(branding.getName()).getTranslatedText());   
            }

            final CollapsableControlGroup topGroup = (CollapsableControlGroup) getGroup(Branding.DEFINITION.getName());
            // Null-tolerant checks: a system package takes priority over the active note, and a
            // branding that is neither has its help text removed.
            if (Boolean.TRUE.equals(branding.isSystemPackage())) {
                topGroup.addHelpText(MessageAdministration.SYSTEM_BRANDING_NOTE);
            } else if (Boolean.TRUE.equals(branding.isActive())) {
                topGroup.addHelpText(MessageAdministration.ACTIVE_BRANDING_NOTE);;
            } else {
                topGroup.removeHelpText();
            }

        }
    }
    
    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        Branding branding = (Branding) getObject();
        // Only unsaved records get a UUID, so an existing one is never replaced; it is set before
        // super.saveChanges so that save sees it.
        if (!branding.isSaved()) {
            branding.setUuId(UuidUtil.newUuid());
        }
        super.saveChanges();
    }
    
    /**
     * Applies only to system brandings, filling the control with BrandingUtility's default for the
     * attribute name; attributes with no control on this form are skipped.
     */
    protected void setDefaultValue(Attribute attribute, boolean isSystem) {
        FormControl control = getControl(attribute);
        if (control != null && isSystem) {
            control.setValue(BrandingUtility.getDefaultProperty(attribute.getName()));
        }
    }

    public String getTmpDirectory() {
        if (_tmpDirName == null) {
            _tmpDirName = AttachmentUtil.getTempFileUploadDirectory();
        }
        return _tmpDirName;
    }
    
    @Override
    public void close() {
        // deleteTempDirectory calls getTmpDirectory, so a form that never asked for a directory
        // still requests a name before checking whether it exists.
        super.close();
        deleteTempDirectory();
    }

    protected void deleteTempDirectory() {
        // The name is resolved against FileManager.getDefaultJalvolioHome(); nothing is deleted
        // when that path does not exist.
        File tmpDir = new File(FileManager.getDefaultJalvolioHome(), getTmpDirectory());

        if (tmpDir.exists()) {
            FileUtil.delete(tmpDir);
        }
    }
    
    private void setBrandingDropdownTypes() {
        // clear options if the form has been opened before
        _brandingTypeControl.removeAllOptions();

        // Types are offered in a fixed order (LoginWorkflow, ProductNames, NavbarLogos,
        // ProductStyles), each only if a freshly built create action allows it.
        if (new CreateLoginBrandingTypeAction().isAllowed()) {
            _brandingTypeControl.addOption(Branding.BrandingType.LoginWorkflow.name(),
            		getBrandingTypeVVDisplayValue(Branding.BrandingType.LoginWorkflow.name()));
        }
        if (new CreateProductNameBrandingTypeAction().isAllowed()) {
            _brandingTypeControl.addOption(Branding.BrandingType.ProductNames.name(),
            		getBrandingTypeVVDisplayValue(Branding.BrandingType.ProductNames.name()));
        }
        if (new CreateProductLogosBrandingTypeAction().isAllowed()) {
            _brandingTypeControl.addOption(Branding.BrandingType.NavbarLogos.name(),
            		getBrandingTypeVVDisplayValue(Branding.BrandingType.NavbarLogos.name()));
        }
        if (new CreateProductStylesBrandingTypeAction().isAllowed()) {
            _brandingTypeControl.addOption(Branding.BrandingType.ProductStyles.name(),
            		getBrandingTypeVVDisplayValue(Branding.BrandingType.ProductStyles.name()));
        }
    }
    
    private Message getBrandingTypeVVDisplayValue(String code){
    	Message msg = BRANDING_TYPE_VV_MAP.get(code);
    	// Codes missing from TYPE's validation values fall back to a Message built from the raw
    	// code.
    	return msg == null ? new Message(code) : msg;
    }
    
    private void initBrandingTypeValidationValues() {
    	// The map starts empty per instance, so this guard only skips work if the method is called
    	// again.
    	if(BRANDING_TYPE_VV_MAP.size() == 0) {
    		List<ValidationValue> brandingTypeVV = Branding.TYPE.getValidationValues();
    		for (ValidationValue brandingType : brandingTypeVV) {
    			BRANDING_TYPE_VV_MAP.put(brandingType.getStringValue(), brandingType.getDisplayValue());
        	}
    	}
    }
}
