/*
 * Lets a user fill in a blank form and writes the entered values to every record that matches a
 * combined filter, using one update query. The constructor joins the report's row-level-security
 * condition with the caller's filter, then prepares a form whose controls are cleared, optional
 * and editable. doOK gathers the non-null control values, counts the matching records and asks for
 * confirmation. Only after confirmation does doUpdate run the update and close the dialog. The
 * filter and the gathered values are held in fields so that the confirmation callback can reach
 * them later.
 */
package com.jalvolio.ui.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.AttributeValue;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.UpdateQuery;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

class BulkUpdateDialog extends BaseDialog {

    /**
     * Filter for both the count and the update: the security condition ANDed with the report
     * filter, or whichever of the two is non-null, or null when both are.
     */
    private Expression _where;
    private BaseForm _form;
    /**
     * Filled by doOK and read by doUpdate once the user confirms; it stays null until OK is first
     * pressed.
     */
    private Collection<AttributeValue> _valuesToUpdate = null;

    
    BulkUpdateDialog(ReportDefinition report, Expression reportWhere) {
        super(Message.BULK_UPDATE, 750, 400, true, Buttons.OK_CANCEL);

        // The security condition is the base, so the update is limited to rows that condition
        // admits, with the report filter narrowing it further.
        _where = report.getFrom().getRowLevelSecurity().getWhere();
        if (_where == null) {
            _where = reportWhere;
        } else {
            if (reportWhere != null) {
                _where = _where.and(reportWhere);
            }
        }

        setOkButtonLabel(MessageCommon.UPDATE);

        Column content = new Column();
        BaseLabel warning = new BaseLabel(MessageAdministration.BULK_UPDATE_WARNING);
        warning.setForeground(Color.RED);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0,5,0,0));
        cld.setAlignment(BaseAlignment.WEST);
        warning.setLayoutData(cld);
        content.add(warning);

        String formRef = report.getBulkUpdateForm();
        _form = FormManager.getFormManager(report.getFrom()).getEntryByRef(formRef).createForm();
        _form.setPlain();
        _form.removeAllDataActions();
        _form.setActionBarVisible(false);
        // A new, unsaved instance backs the form, so no existing record's values appear in the
        // fields.
        _form.setObject(report.getFrom().newInstance());
        _form.setMode(FormMode.EDIT);
        // Each control is cleared, made optional and made editable. A field then turns non-null,
        // and so becomes part of the update, only when the user enters something in it. Without
        // this, a required field would force a value for a column the user wants to leave alone.
        for (FormControl ctrl : _form.getControls()) {
            ctrl.setValue(null);
            ctrl.setRequired(false);
            ctrl.setEditable(true);

        }
        _form.setInsets(new Insets(10,10,10,10));
        content.add(_form);

        setContent(content);
    }


    @Override
    public void doOK() {
        _valuesToUpdate = getValuesToUpdate();
        // An empty collection means the user entered nothing, so no query runs.
        if (_valuesToUpdate.isEmpty()) {
            new MessageDialog(Message.ERROR, MessageCommon.NO_VALUES_SPECIFIED_TO_UPDATE, Buttons.OK).setVisible(true);
            return;
        }

        // The count uses the same filter the update will use, so the confirmation shows how many
        // records the update targets.
        AttributeQuery q = new AttributeQuery(_form.getBusinessObjectDefinition(), null, AttributeOperator.COUNT).where(_where);
        int count = (Integer) q.execute().get(0);
        // When nothing matches, the user gets an error and no confirmation is shown.
        if (count == 0) {
            new MessageDialog(Message.ERROR, MessageCommon.NOTHING_TO_UPDATE, Buttons.OK).setVisible(true);
            return;
        }

        // The count is formatted with zero decimals and paired with the entity's plural name, for
        // example 1,234 and the plural label.
        MessageDialog dialog = new MessageDialog(Message.BULK_UPDATE, MessageCommon.ABOUT_TO_UPDATE_NUM_OBJECTS.args(Format.getNumberFormatter(0).getFormattedValue(count), _form.getBusinessObjectDefinition().getPlural()), Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {

            public void dialogClosed(BaseDialog dialog) {
                // Only OK runs the update. A persistence failure opens an error dialog and leaves
                // this dialog open so the user can change the values.
                if (!dialog.isCanceled()) {
                    try {
                        doUpdate();
                    } catch (PersistenceException e) {
                        new ErrorDialog(e).setVisible(true);
                        return;
                    }
                }
            }
        });
        dialog.setVisible(true);
    }


    private void doUpdate() throws PersistenceException {
        UpdateQuery<? extends Persistent> update = new UpdateQuery<>(_form.getBusinessObjectDefinition(), _where, _valuesToUpdate);
        update.execute(MessageAdministration.UPDATED_BY_BULK_UPDATE_UTILITY, false);
        // The dialog closes only after execute returns; if execute throws, this line is skipped.
        super.doOK(false);
    }


    private Collection<AttributeValue> getValuesToUpdate() {
        Collection<AttributeValue> attributeValues = new ArrayList<AttributeValue>();

        // Null values are skipped here, so this dialog can never set a field to null.
        Map<Attribute, FormControl> controlMap = _form.getControlMap();
        for (Attribute attribute : controlMap.keySet()) {
            FormControl ctrl = controlMap.get(attribute);
            Object value = ctrl.getValue();
            if (value != null) {
                attributeValues.add(new AttributeValue(attribute, value));
            }
        }

        return attributeValues;
    }
}
