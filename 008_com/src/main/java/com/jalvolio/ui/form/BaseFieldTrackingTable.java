/*
 * Read-only, paged table of FieldTracking records showing date, user, field, old value, new value
 * and description. A cell provider turns e-mail tracking descriptions into links to the tracked
 * mail and shows language phrase values as plain text. getFormattedValueAt formats the date
 * column. When a parent definition is present, it also turns the old and new values of date and
 * multi-select fields into readable text. To find the attribute of a tracked field, it first looks
 * for a matching control label in the enclosing BaseForm and otherwise asks the parent definition.
 */
package com.jalvolio.ui.form;

import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.TableCell;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.Date;
import java.util.TimeZone;

import nextapp.echo2.app.Component;

public class BaseFieldTrackingTable extends BaseTable {

    /**
     * Stays null with the no-argument constructor; getFormattedValueAt then skips all field-value
     * formatting.
     */
    private BusinessObjectDefinition<? extends Persistent> _parentBOD = null;

    public BaseFieldTrackingTable(BusinessObjectDefinition<? extends Persistent> parentBOD) {
        // The no-argument constructor runs all table setup first; the definition is stored
        // afterwards.
        this();
        _parentBOD = parentBOD;
    }

    public BaseFieldTrackingTable() {
        super(FieldTracking.DEFINITION);

        // The table is configured for viewing only: no query or options controls, no row selection
        // and no insert or delete actions; only the simple search is offered.
        setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
        setQueriesVisible(false);
        setSearchVisible(true);
        setAdvanceSearchLinkVisible(false);
        setSelectable(false);
        getInsertDataAction().setVisible(false);
        getDeleteDataAction().setVisible(false);
        setOptionsVisible(false);
        addColumns();
        setCellProvider(new TrackingCellProvider(this));
    }

    public void addColumns() {
        addColumn(FieldTracking.DATE);
        addColumn(FieldTracking.USER);
        addColumn(FieldTracking.FIELD);
        addColumn(FieldTracking.OLD_VALUE);
        addColumn(FieldTracking.NEW_VALUE);
        addColumn(FieldTracking.DESCRIPTION);
    }

    /**
     * Provides custom cells for the table. E-mail descriptions become links to the tracked mail, and for
     * language phrase entries the old value and new value columns are shown as plain text cells.
     */
    private class TrackingCellProvider extends DefaultTableCellProvider {

        private TrackingCellProvider(BaseTable table) {
            super(table);
        }

        @Override
        public Component createTableCell(BaseTable table, int row, Attribute attribute) {

            FieldTracking tracking = (FieldTracking) table.getObject(row);
            // The e-mail branch applies only to the description column and only when the row has a
            // new value.
            if (tracking.getCategory().equals("email") && attribute == FieldTracking.DESCRIPTION && tracking.getNewValue() != null) {
                HyperlinkTableCell cell = null;
                try {
                    // A description that is not a number throws NumberFormatException, and the
                    // description is then shown as a default cell.
                    long emailId = Long.valueOf(tracking.getDescription());
                    // If no mail has this key, the exception is ignored, cell stays null and null
                    // is returned for the cell.
                    Email email = Email.findByKey(emailId);

                    // The link text is built from the mail's subject.
                    cell = new HyperlinkTableCell(row, FieldTracking.DESCRIPTION, MessageAdministration.CLICK_HERE_TO_VIEW_MAIL_TRACKING_LINK.args(email.getSubject()),
                            table.getAlignment(FieldTracking.DESCRIPTION), true);
                } catch (NumberFormatException e) {
                    return super.createTableCell(table, row, attribute);
                } catch (NoSuchObjectException e) {
                    // ignored; findByKey declares this exception
                }

                return cell;

            } else if (tracking.getTable().equals(LanguagePhrase.DEFINITION.getTableMapping()) &&
                    (attribute == FieldTracking.OLD_VALUE || attribute == FieldTracking.NEW_VALUE)) {

                // For language phrase rows, a null value is shown as the translated text of
                // Message.NONE.
                String value = (String) tracking.getValue(attribute);
                if (value == null) {
                    value = Message.NONE.getTranslatedText();
                }
                TableCell cell = new TableCell(value, row, BaseAlignment.WEST, true);
                cell.setText(value);
                return cell;
            } else {

                return super.createTableCell(table, row, attribute);
            }
        }
    }

    /**
     * Finds the Attribute with the specified field label in the parent business object associated with a field tracking table.
     *
     * @param fieldLabel
     * @return Attribute
     */
    private Attribute getParentBODAttribute(String fieldLabel) {

        BaseForm form = null;
        // Walks up the component tree and stops at the first BaseForm found.
        for (Component parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof BaseForm) {
                form = (BaseForm) parent;
                break;
            }
        }

        if (form != null) {
            for (Object control : form.getControls()) {
                FormControl ctrl = (FormControl) control;
                // The stored field label is compared with each control's untranslated label, and
                // the first exact match wins.
                if (ctrl.getLabel().getUnTranslatedText().equals(fieldLabel)) {
                    return ctrl.getAttribute();
                }
            }
        }

        // Otherwise, look the attribute up by label in the parent BOD
        return _parentBOD.getAttributeByLabel(fieldLabel);
    }

    /**
     * Override normal table behaviour to handle dates properly.
     */
    @Override
    public String getFormattedValueAt(int row, Attribute attribute) {

        // The time zone setting is read once and used by both date branches below.
        boolean isTimeZoneEnabled = ComponentFactory.getInstance().isTimeZoneFeatureEnabled();
        FieldTracking tracking = (FieldTracking) getObject(row);
        if (attribute == FieldTracking.DATE) {
            Date date = (Date) tracking.getValue(attribute);
            if (isTimeZoneEnabled) {
                // Return Format based on User's timeZone preference
                return Format.DATETIME_WITH_TZ.getFormattedValue(date);
            } else {
                return Format.DATE_WITH_TIME.getFormattedValue(date);
            }
        } else if (_parentBOD != null && tracking.getField() != null &&
                !ObjectUtil.equals(tracking.getField(), Message.N_A.getUnTranslatedText()) &&
                (attribute == FieldTracking.OLD_VALUE || attribute == FieldTracking.NEW_VALUE)) {

            // Reached only for the old and new value columns when a parent definition exists and
            // the field is set and is not the untranslated N/A text.
            Attribute objAttr = getParentBODAttribute(tracking.getField());

            if (objAttr != null) {
                // Date values may be stored as epoch milliseconds or as text that is already
                // formatted; for example "86400000" becomes a Date one day after the epoch and is
                // then formatted.
                if (objAttr.getType() == SimpleType.DATE) {
                    String value = (String) tracking.getValue(attribute);
                    if (value != null) {
                        String newValue = value;
                        if (StringUtil.isNumeric(value)) {
                            long timestamp = Long.parseLong(value);
                            Date date = new Date(timestamp);
                            if (isTimeZoneEnabled) {
                                newValue = Format.DATETIME_WITH_TZ.getFormattedValue(date);
                            } else {
                                newValue = Format.DATE_WITH_TIME.getFormattedValue(date);
                            }

                        } else if (isTimeZoneEnabled) {
                            // already formatted date: append the timezone code if missing
                            String tzCode = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                            // The code comes from the JVM's default time zone, not from a user
                            // setting; if the default code were "UTC", a stored "x" would be shown
                            // as "x UTC".
                            if (!value.contains(tzCode)) {
                                newValue = value + " " + tzCode;
                            }
                        }
                        return newValue;
                    }

                } else if (objAttr.isMultiSelect()) {
                    String value = (String) tracking.getValue(attribute);
                    // The stored value is an escaped CSV list, which is split and then shown
                    // through the attribute's collection display.
                    return Expression.getCollectionDisplay(objAttr, StringUtil.getListFromCsvEscapedString(value));
                }
            }
        }
        // All other cases end here, including a date field with a null value and a field whose
        // attribute cannot be found.
        return super.getFormattedValueAt(row, attribute);
    }
}
