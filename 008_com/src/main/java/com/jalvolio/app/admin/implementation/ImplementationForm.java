/*
 * Builds the edit form for an Implementation record and changes which controls are shown based on
 * the selected interface type. Each change of the interface selection runs showHideControls. It
 * shows the script icon control for the three utility types, but only to system administrators. It
 * swaps the class-name field for a report picker when "reportUtility" is chosen, and it shows the
 * module selector for utility and report-utility types. Loading a saved record copies its stored
 * script into the UtilityImplementationControl before the toggles run. Validation compiles that
 * script and checks its class name against the class-name field.
 */
package com.jalvolio.app.admin.implementation;

import com.jalvolio.app.util.UtilityManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.Implementation;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.util.ClassUtil;

import nextapp.echo2.app.event.ActionEvent;

public class ImplementationForm extends BaseForm
{
    private UtilityImplementationControl _implementationControl = null;
    /**
     * Package-private so UtilityImplementationControl can read the class name when it generates a
     * template script.
     */
    FormControl _classNameControl = null;
    private FormControl _reportNameControl = null;
    private SelectControl _moduleControl = null;
    /**
     * Package-private so UtilityImplementationControl can read the chosen interface type when
     * building the template and the dialog.
     */
    SelectControl _interfaceImplementedCtrl = null;
    /**
     * Interface type in effect the last time the script dialog was opened;
     * UtilityImplementationControl compares it with the current type to decide whether to
     * regenerate the default script.
     */
    String _lastInterfaceImplemented = null;

    public ImplementationForm()
    {
        super(Implementation.DEFINITION);

        addGroup(Message.IMPLEMENTATION_INFO, 1);

        addControl(Implementation.NAME);
        addControl(Implementation.DESCRIPTION);
        _interfaceImplementedCtrl = (SelectControl)addControl(Implementation.INTERFACE_IMPLEMENTED,
            ControlType.SELECT);
        // Visibility is recomputed on every change of the interface selection, so the set of
        // visible controls always matches the current type.
        _interfaceImplementedCtrl.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                showHideControls();
            }
        });
        _classNameControl = addControl(Implementation.CLASS_NAME);

        // Report picker that stands in for the class-name field when the type is "reportUtility".
        // Its options are the bulk-update-enabled reports of the shared reports root's direct
        // children that are SharedReportsFolder instances, keyed by report ref.
        _reportNameControl = new SelectControl(Message.REPORT, true);
        for(Folder rootChild : SharedReportsFolder.getInstance().getChildren())
        {
            if(rootChild instanceof SharedReportsFolder)
            {
                for(ReportDefinition report : ((SharedReportsFolder)rootChild).getReports())
                {
                    if(report.isBulkUpdateEnabled()) {
                        ((SelectControl)_reportNameControl).addOption(report.getRef(), report.getName());
                    }
                }
            }
        }
        // The picker is built without a model field, so applyChanges copies its value into the
        // class name itself; it stays hidden until showHideControls reveals it.
        addControl(_reportNameControl);
        _reportNameControl.setVisible(false);

        _moduleControl = (SelectControl)addControl(Implementation.MODULE,
            ControlType.SELECT);
        _moduleControl.setVisible(false);
        // Only modules that have submodules are offered, listed by their ref.
        for(Module m : ApplicationWithModules.getInstanceWithModules().getAllModules()) {
            if (m instanceof ModuleWithSubModules) {
                _moduleControl.addOption(m.getRef());
            }
        }

        // add the implementation control
        _implementationControl = createUtilityImplementationControl();
        _implementationControl.setVisible(false);
        addControl(_implementationControl);

        // With an application account id set, the list holds only the current account; otherwise
        // every account is offered, and the empty choice displays the "all" text.
        SelectControl customer = new SelectControl(Message.CUSTOMER, false);
        if(Application.getInstance().getApplicationAccountId() != null) {
            customer.addOption(Application.getInstance().getApplicationAccount());
        }
        else {
            customer.setOptions(Application.getInstance().getApplicationAccounts());
        }
        customer.setNullText(Message.ALL_TEXT);
        addControl(Implementation.APPLICATION_ACCOUNT, customer);

        removeAllDataActions();
    }

    protected UtilityImplementationControl createUtilityImplementationControl() {
        return new UtilityImplementationControl(this);
    }

    /**
     * After the base checks, and only for the three utility types with a script present, compiles
     * the script with ClassUtil.createClass and requires the compiled class name to equal the
     * class-name field. Compile failures are rethrown as ValidationExceptions. For example, a
     * class name of "MyUtil" with a script declaring "OtherUtil" fails with a message naming both.
     */
    public void validateControls() throws ValidationException
    {
        super.validateControls();

        String classNameCtrlValue = (String)_classNameControl.getValue();

        String impl = _implementationControl.getImplementationScript();
        String interfaceImplemented = (String)_interfaceImplementedCtrl.getValue();

        // class name and implementation class should be the same
        if(isUtility(interfaceImplemented) && impl != null)
        {
            // prepare the class from impl
            Class c;
            try
            {
                c = ClassUtil.createClass(impl);
            }
            catch(RMException e)
            {
                throw new ValidationException(e);
            }

            // get the name and compare it with the class name ctrl value
            if(!classNameCtrlValue.equals(c.getName()))
            {
                throw new ValidationException(
                   Message.OBJECT0_DOES_NOT_MATCH_WITH_IMPLEMENTATION_CLASS_NAME_OBJECT1.args(
                        classNameCtrlValue, c.getName()));
            }

        }
    }

    /**
     * The script is copied only from a saved object. Visibility is recomputed before the picker is
     * filled because the picker's visibility depends on the interface value just loaded. For a
     * reportUtility record, the stored class name holds the report ref chosen earlier.
     */
    public void setObject(Persistent object)
    {
        super.setObject(object);

        if((object != null)
            && object.isSaved())
        {
            // set impl if it exists
            Implementation i = (Implementation)object;
            _implementationControl.setImplementationScript(i.getImplementationData());

            showHideControls();

            if(_reportNameControl.isVisible()) {
                _reportNameControl.setValue(i.getClassName());
            }
        }
    }

    /**
     * After the record is persisted, the UtilityManager cache is reset only for the type
     * "utility"; saving a jobUtility or simpleUtility record does not reset it.
     */
    public void saveChanges() throws ValidationException, PersistenceException, RMException
    {
        super.saveChanges();

        // reset the loaded utilities if "utility" type is chosen
        Implementation impl = (Implementation)getObject();
        if(impl.getInterfaceImplemented().equals("utility"))
        {
            UtilityManager.getInstance().reset();
        }
    }

    /**
     * The base call must run first, because when the report picker is visible its selected report
     * ref overwrites the class name the base class just applied.
     */
    public void applyChanges(Persistent object) throws ValidationException
    {
        super.applyChanges(object);

        if(_reportNameControl.isVisible()) {
            ((Implementation)object).setClassName((String)_reportNameControl.getValue());
        }
    }
    
    /**
     * Applies three independent toggles. The script control follows showImplementationControl. The
     * report picker and the class-name field are mutually exclusive on "reportUtility". The module
     * selector shows for any utility type or for reportUtility. A null selection leaves only the
     * class-name field visible.
     */
    private void showHideControls()
    {
        String interfaceImplemented = (String)_interfaceImplementedCtrl.getValue();
        if(showImplementationControl(interfaceImplemented)) {
            _implementationControl.setVisible(true);
        }
        else {
            _implementationControl.setVisible(false);
        }

        if((interfaceImplemented != null) && interfaceImplemented.equals("reportUtility")) {
            _reportNameControl.setVisible(true);
            _classNameControl.setVisible(false);
        }
        else
        {
            _reportNameControl.setVisible(false);
            _classNameControl.setVisible(true);
        }

        if (isUtility(interfaceImplemented) || (interfaceImplemented != null) && interfaceImplemented.equals("reportUtility")) {
           _moduleControl.setVisible(true);
        } else {
           _moduleControl.setVisible(false);
        }

    }

    /**
     * True only when a utility type is selected by a system administrator; protected, so a
     * subclass may override the rule.
     */
    protected boolean showImplementationControl(String interfaceImplemented)
    {
        if(    (interfaceImplemented != null)
            && (isUtility(interfaceImplemented))
            && Application.getInstance().isSystemAdministrator() )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Recognises exactly "utility", "jobUtility" and "simpleUtility"; null or any other value,
     * including "reportUtility", gives false.
     */
    public boolean isUtility(String interfaceImplemented) {
        if ((interfaceImplemented != null)
                && (interfaceImplemented.equals("utility")
                || interfaceImplemented.equals("jobUtility")
                || interfaceImplemented.equals("simpleUtility"))) {
            return true;
        } else {
            return false;
        }
    }
}
