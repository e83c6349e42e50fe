/*
 * Opens a non-modal, maximized dialog where the user picks a group-by attribute and either Count
 * or Sum, then draws a pie chart of the table's values grouped that way. PieChartForm holds all
 * the state. Its two radio buttons decide whether the aggregate attribute picker is shown and
 * required, and getOperator turns the selected button into an AttributeOperator. The refresh
 * action added in the constructor is given the form, whose doRefresh validates, asks the BaseTable
 * for grouped numbers and swaps the previous chart for a new one.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.chart.PieChart;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.RadioButtonControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class ShowPieChartAction
extends AbstractAction {
    private BaseTable _table;

    public ShowPieChartAction(BaseTable table) {
        super(Message.GENERATE_PIE_CHART.append("..."), Message.GENERATE_A_PIE_CHART_FROM_THIS_TABLE.args("..."), BaseImage.getImage(ResourcePath.IMAGE_ICON, "piechart"));
        this._table = table;
    }

    public void actionPerformed(ActionEvent e) {
        // Each click builds a new dialog and form, so choices from an earlier chart are not
        // carried over.
        new PieChartDialog(this._table).setVisible(true);
    }

    private static final class PieChartDialog
    extends FormDialog {
        private PieChartDialog(BaseTable table) {
            super(new PieChartForm(table), Buttons.CLOSE, true);
            this.setWidth(new Extent(800));
            this.setHeight(new Extent(500));
            // The 800 by 500 size is set before maximizing, and the dialog is not modal, so the
            // table behind it stays usable while the chart is open.
            this.setMaximized(true);
            this.setModal(false);
        }
    }

    private static final class PieChartForm
    extends PlainForm
    implements BaseActionListener {
        private BaseTable _table;
        private AttributeControl _groupBy;
        private BaseLabel _aggregateLabel;
        private AttributeControl _aggregate;
        private RadioButtonControl _sum;
        private RadioButtonControl _count;
        private PieChart _pieChart;

        private PieChartForm(BaseTable table) {
            this._table = table;
            this.setTitle(Message.GENERATE_PIE_CHART);
            this.setPreferredWidth(400);
            this.setPreferredHeight(300);
            this.addGroup(Message.SELECT_ATTRIBUTES, 2);
            // Both attribute pickers offer the attributes of the table's business object
            // definition; group-by is always required.
            this._groupBy = new AttributeControl(table.getBusinessObjectDefinition());
            this._groupBy.setLabel(Message.GROUP_BY);
            this._groupBy.setRequired(true);
            this.addControl(this._groupBy);
            Row outerRow = new Row();
            Column col = new Column();
            Row row = new Row();
            this._sum = new RadioButtonControl(Message.OPERATOR_SUM);
            this._sum.addActionListener(this);
            row.add(this._sum);
            BaseLabel l = new BaseLabel(Message.OPERATOR_SUM);
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            l.setLayoutData(rld);
            row.add(l);
            col.add(row);
            row = new Row();
            this._count = new RadioButtonControl(Message.COUNT);
            this._count.addActionListener(this);
            // Count starts selected, so getOperator has a selection from the start and the
            // aggregate picker stays hidden until Sum is chosen.
            this._count.setValue(Boolean.TRUE);
            row.add(this._count);
            l = new BaseLabel(Message.COUNT);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            l.setLayoutData(rld);
            row.add(l);
            col.add(row);
            outerRow.add(col);
            row = new Row();
            // This asterisked label is shown and hidden together with the aggregate picker.
            this._aggregateLabel = new BaseLabel(new Message("* ").append(Message.AGGREGATE).append(":"));
            this._aggregateLabel.setVisible(false);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(50, 0, 0, 0));
            this._aggregateLabel.setLayoutData(rld);
            row.add(this._aggregateLabel);
            this._aggregate = new AttributeControl(table.getBusinessObjectDefinition());
            this._aggregate.setLabel(Message.AGGREGATE);
            this._aggregate.setRequired(false);
            this._aggregate.setVisible(false);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            this._aggregate.setLayoutData(rld);
            row.add(this._aggregate);
            outerRow.add(row);
            this.addControl(outerRow);
            // EDIT mode lets the controls take input, and the refresh action is handed this form.
            this.setMode(FormMode.EDIT);
            this.addStandardDataAction(new RefreshAction(this));
        }

        /**
         * Sum is checked first, then Count; if neither holds TRUE, an RMRuntimeException is
         * thrown, which the default Count selection and the listener below keep from happening.
         */
        private AttributeOperator getOperator() {
            if (this._sum.getValue() != null && ((Boolean)this._sum.getValue()).booleanValue()) {
                return AttributeOperator.SUM;
            }
            if (this._count.getValue() != null && ((Boolean)this._count.getValue()).booleanValue()) {
                return AttributeOperator.COUNT;
            }
            throw new RMRuntimeException();
        }

        public void actionPerformed(ActionEvent e) {
            // Keep the two radio buttons mutually exclusive
            if (e.getSource() == this._count) {
                this._count.setValue(Boolean.TRUE);
                this._sum.setValue(Boolean.FALSE);
            } else {
                // Any source other than Count is taken as Sum, the only other control this form
                // listens to.
                this._count.setValue(Boolean.FALSE);
                this._sum.setValue(Boolean.TRUE);
            }
            // With Count the aggregate attribute plays no part, so its picker is hidden and not
            // required; with Sum it is shown and required.
            if (((Boolean)this._count.getValue()).booleanValue()) {
                this._aggregateLabel.setVisible(false);
                this._aggregate.setVisible(false);
                this._aggregate.setRequired(false);
            } else {
                this._aggregateLabel.setVisible(true);
                this._aggregate.setVisible(true);
                this._aggregate.setRequired(true);
            }
        }

        public void doRefresh() {
            try {
                // A validation failure shows an error dialog and returns before the current chart
                // is touched.
                this.validateControls();
            }
            catch (ValidationException e) {
                new ErrorDialog(e).setVisible(true);
                return;
            }
            // The old chart is detached from its parent first, so repeated refreshes replace it
            // instead of stacking charts.
            if (this._pieChart != null) {
                this._pieChart.getParent().remove(this._pieChart);
                this._pieChart = null;
            }
            Attribute groupBy = (Attribute)this._groupBy.getValue();
            Attribute aggregate = (Attribute)this._aggregate.getValue();
            AttributeOperator operator = this.getOperator();
            ArrayList<KeyValue> data = new ArrayList<KeyValue>();
            Map<String, Number> aggregateValues = null;
            try {
                // Under Count the aggregate value may be null. If the table can't aggregate with
                // these attributes, a message is shown, and the old chart has already been
                // removed.
                aggregateValues = this._table.getAggregateValues(groupBy, aggregate, operator);
            }
            catch (RMException e) {
                new MessageDialog(Message.ERROR, Message.SORRY_CAN_T_CREATE_A_PIE_CHART_USING_THOSE_ATTRIBUTES, Buttons.OK).setVisible(true);
                return;
            }
            // Each map entry becomes one slice, in the map's iteration order; for example,
            // {"Open"=3, "Closed"=5} under Count gives two slices of 3 and 5.
            for (String groupByValue : aggregateValues.keySet()) {
                Object value = aggregateValues.get(groupByValue);
                data.add(new KeyValue(groupByValue, (Number)value));
            }
            // A sum keeps the aggregate attribute's format, while counts use Format.NONE.
            Format format = Format.NONE;
            if (operator == AttributeOperator.SUM) {
                format = aggregate.getFormat();
            }
            this._pieChart = new PieChart(data, Size.WIDE, format, BaseColor.TAB);
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setInsets(new Insets(0, 20, 0, 0));
            this._pieChart.setLayoutData(cld);
            this.add(this._pieChart);
        }

        /**
         * Adds the Sum rule to the base checks: a Sum without an aggregate attribute is rejected
         * with its own message.
         */
        public void validateControls() throws ValidationException {
            super.validateControls();
            if (this.getOperator() == AttributeOperator.SUM) {
                Attribute aggregate = (Attribute)this._aggregate.getValue();
                if (aggregate == null) {
                    throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_AGGREGATE);
                }
            }
        }
    }

}
