/*
 * Form for editing a report filter, with one control for each filter property (type, attribute,
 * name, description, required, default and max values) in a single General group.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

/**
 * Form for editing a report filter.
 */
class ReportFilterForm extends BaseForm {
    /**
     * The filter being edited; null when the form is built with no argument.
     */
    private ReportFilter _filter;
    private FormControl _type;
    private FormControl _attribute;
    private FormControl _name;
    private FormControl _description;
    private FormControl _required;
    private FormControl _maxValues;
    private FormControl _default;

    ReportFilterForm() {
        // Delegates with a null filter, so every control is created without a filter object.
        this(null);
    }

    ReportFilterForm(ReportFilter filter) {
        _filter = filter;
        // All controls are created against the same SystemGroup instance.
        SystemGroup group = SystemGroup.getInstance();
        addGroup(Message.GENERAL);
        _type = ReportFilter.TYPE.createControl(group, _filter);
        addControl(_type);
        _attribute = ReportFilter.ATTRIBUTE.createControl(group, _filter);
        addControl(_attribute);
        _name = ReportFilter.NAME.createControl(group, _filter);
        addControl(_name);
        _description = ReportFilter.DESCRIPTION.createControl(group, _filter);
        addControl(_description);
        _required = ReportFilter.REQUIRED.createControl(group, _filter);
        addControl(_required);
        // The default control is added before the max-values control, which differs from the order
        // in which the fields are declared.
        _default = ReportFilter.DEFAULT.createControl(group, _filter);
        addControl(_default);
        _maxValues = ReportFilter.MAX_VALUES.createControl(group, _filter);
        addControl(_maxValues);
    }
}
