/*
 * Builds the group-by section of a report form: a checkbox that turns grouping on, a label naming
 * the grouping columns, and a grid of aggregate pickers, one per non-key numeric column.
 * setColumns splits the columns into grouping and aggregated ones, rebuilds the pickers, fills the
 * shared _map and feeds the earlier value back through setValue. setControlValue turns a map into
 * picker selections and checkbox state, and getControlValue reads the pickers back into _map.
 * After setNotPossible the section stays hidden through later setColumns calls until setPossible
 * clears the flag.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.report.GroupByInfo;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.module.report.EditReportForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class GroupByControl extends FormControl implements
        BaseActionListener {
    private BaseCheckBox _enabled;
    private BaseLabel _groupByLabel;
    private BaseGrid _grid;
    /**
     * Holds one picker per aggregated column; every setColumns call rebuilds it, and
     * setControlValue treats an empty map as "no grouping possible".
     */
    private Map<Attribute, BaseSelectField> _controlsByAttribute = new HashMap<Attribute, BaseSelectField>();
    /**
     * Grouping columns map to GROUP_BY and aggregated columns to their chosen function;
     * getControlValue returns this same instance each time.
     */
    private Map<Attribute, GroupByInfo> _map = new HashMap<Attribute, GroupByInfo>();
    private EditReportForm _form;
    /**
     * Set by setNotPossible and cleared only by setPossible; while it is true, setColumns and
     * setControlValue leave the section hidden and keep the reason text.
     */
    private boolean _absolutelyNotPossible = false;

    GroupByControl() {
        super(ControlType.CUSTOM, new Column(), null, false);
        Column col = (Column) getControl();
        _enabled = new BaseCheckBox();
        _enabled.setText(MessageReport.ENABLE_GROUPING);
        _enabled.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doEnabledSelected();
            }
        });
        col.add(_enabled);

        Row row = new Row();
        _groupByLabel = new NoteLabel("");
        _groupByLabel.setFont(BaseFont.DEFAULT_ITALIC);
        row.add(_groupByLabel);

        _grid = new BaseGrid(1);
        _grid.setWidth(new Extent(99, Extent.PERCENT));
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(10, 0, 0, 0));
        _grid.setLayoutData(rld);
        row.add(_grid);
        col.add(row);
    }

    public void setEditReportForm(EditReportForm form) {
        _form = form;
    }

    /**
     * Shows the label and pickers only while the box is ticked, then has the owning form reset its
     * crosstab controls, which needs setEditReportForm to have been called first.
     */
    private void doEnabledSelected() {
        boolean visible = _enabled.isSelected();
        _grid.setVisible(visible);
        _groupByLabel.setVisible(visible);
        if (_form != null)
            _form.resetCrosstabControls();
    }

    @Override
    protected Object getControlValue() {
        // An unticked box stores null rather than a map, and setControlValue(null) later puts
        // every picker back on SUM and unticks the box.
        if (!_enabled.isSelected())
            return null;
        for (Attribute attribute : _controlsByAttribute.keySet()) {
            BaseSelectField select = _controlsByAttribute.get(attribute);
            SelectOption option = (SelectOption) select.getSelectedItem();
            // A picker with nothing selected is recorded as NO_GROUPING; grouping-column entries
            // set by setColumns have no picker and stay GROUP_BY.
            GroupByInfo groupByInfo = GroupByInfo.NO_GROUPING;
            if (option != null) {
                groupByInfo = (GroupByInfo) option.getCode();
            }
            _map.put(attribute, groupByInfo);
        }
        return _map;
    }

    @Override
    public Extent getWidth() {
        return null;
    }

    @Override
    protected void setControlValue(Object value) {
        boolean groupByPossible = true;
        // There are no pickers when setColumns rejected the columns or skipped the rebuild, and
        // then the checkbox is not shown below.
        if (_controlsByAttribute.isEmpty()) {
            groupByPossible = false;
        }
        Map<Attribute, GroupByInfo> map = null;
        if (value != null) {
            if (!(value instanceof Map<?, ?>)) {
                throw new RMRuntimeException();
            }
            map = (Map<Attribute, GroupByInfo>) value;
        }

        boolean groupByEnabled = false;
        // The box is ticked only if the map holds at least one GROUP_BY entry, so a map of
        // aggregates alone leaves it unticked.
        if (map != null && groupByPossible) {
            for (GroupByInfo groupByInfo : map.values()) {
                if (groupByInfo == GroupByInfo.GROUP_BY) {
                    groupByEnabled = true;
                    break;
                }
            }
        }
        for (Attribute attribute : _controlsByAttribute.keySet()) {
            int selectedIndex = 4;
            GroupByInfo groupByInfo = null;
            if (map != null)
                groupByInfo = map.get(attribute);
            // A column missing from the map, or every column when the map is null, falls back to
            // SUM, the same default setColumns uses.
            if (groupByInfo == null)
                groupByInfo = GroupByInfo.SUM;
            // indexes follow the option order: AVG, COUNT, MAX, MIN, SUM
            switch (groupByInfo) {
            case SUM:
                selectedIndex = 4;
                break;
            case MIN:
                selectedIndex = 3;
                break;
            case MAX:
                selectedIndex = 2;
                break;
            case AVG:
                selectedIndex = 0;
                break;
            case COUNT:
                selectedIndex = 1;
                break;
            // Any other constant, such as GROUP_BY or NO_GROUPING, keeps the initial index 4 and
            // so shows SUM.
            default:
                break;
            }
            _controlsByAttribute.get(attribute).setSelectedIndex(selectedIndex);
        }

        // For example {Region=GROUP_BY, Amount=MAX} ticks the box, selects index 2 for Amount and
        // shows the pickers.
        if (groupByPossible && !_absolutelyNotPossible) {
            _enabled.setVisible(true);
            if (groupByEnabled) {
                _enabled.setSelected(true);
                _groupByLabel.setVisible(true);
                _grid.setVisible(true);
            } else {
                _enabled.setSelected(false);
                _groupByLabel.setVisible(false);
                _grid.setVisible(false);
            }
        } else {
            if (!_absolutelyNotPossible)
                setNotPossible(MessageReport.THE_COLUMNS_SELECTED_DO_NOT_LEND_THEMSELVES_TO_A_GROUP_BY_REPORT);
        }
    }

    @Override
    public void setWidth(Extent width) {

    }

    public void setColumns(java.util.List<Attribute> columns) {
        // Copied because getControlValue hands out _map itself, which is cleared and refilled
        // below; the copy lets the final setValue restore earlier aggregate choices.
        Object currentValue = getValue();
        if (currentValue instanceof Map<?, ?>)
            currentValue = new HashMap<Attribute, GroupByInfo>((Map<Attribute, GroupByInfo>) currentValue);
        boolean validGroupByColumnSet = true;
        List<Attribute> groupByAttributes = new ArrayList<Attribute>();
        List<Attribute> nonKeyNumericAttributes = new ArrayList<Attribute>();
        _controlsByAttribute.clear();
        _grid.removeAll();
        _map.clear();
        // all group-by columns must come before the non-key numeric columns
        for (Attribute attribute : columns) {
            if (attribute.isNumeric() && !attribute.isPartOfKey()) {
                nonKeyNumericAttributes.add(attribute);
                continue;
            }
            // A grouping column after any aggregated one rejects the set: [Amount, Region] stops
            // here, while [Region, Year as a key, Amount, Qty] groups by Region and Year and
            // aggregates Amount and Qty.
            if (!nonKeyNumericAttributes.isEmpty()) {
                validGroupByColumnSet = false;
                break;
            }
            groupByAttributes.add(attribute);
        }
        // A report with no grouping column, or with no aggregated column, cannot be grouped.
        if (groupByAttributes.isEmpty() || nonKeyNumericAttributes.isEmpty())
            validGroupByColumnSet = false;

        if (validGroupByColumnSet && !_absolutelyNotPossible) {
            Message groupBySomething = null;
            for (Attribute attribute : groupByAttributes) {
                if (groupBySomething == null) {
                    groupBySomething = attribute.getColumnLabel();
                } else {
                    groupBySomething = groupBySomething.append(", ");
                    groupBySomething = groupBySomething.append(attribute
                            .getColumnLabel());
                }
                _map.put(attribute, GroupByInfo.GROUP_BY);
            }

            Message groupByMessage = MessageReport.GROUP_BY_SOMETHING_THEN
                    .args(groupBySomething);
            _groupByLabel.setText(groupByMessage);
            _groupByLabel.setFont(BaseFont.DEFAULT);
            _grid.setSize(nonKeyNumericAttributes.size());
            for (Attribute attribute : nonKeyNumericAttributes) {
                BaseSelectField select = new BaseSelectField();
                select.addOption(new SelectOption(GroupByInfo.AVG,
                        MessageReport.AVG_OF.args(attribute.getColumnLabel())));
                select.addOption(new SelectOption(GroupByInfo.COUNT,
                        Message.COUNT));
                select.addOption(new SelectOption(GroupByInfo.MAX,
                        MessageReport.MAX_OF.args(attribute.getColumnLabel())));
                select.addOption(new SelectOption(GroupByInfo.MIN,
                        MessageReport.MIN_OF.args(attribute.getColumnLabel())));
                select.addOption(new SelectOption(GroupByInfo.SUM,
                        MessageReport.SUM_OF.args(attribute.getColumnLabel())));
                // Index 4 is SUM in the option order added above.
                select.setSelectedIndex(4);
                select.associateLabel(_groupByLabel);
                Row r = new Row();
                r.add(select);
                _grid.add(r);
                _controlsByAttribute.put(attribute, select);
                _map.put(attribute, GroupByInfo.SUM);
            }
            _enabled.setVisible(true);
            if (_enabled.isSelected()) {
                _grid.setVisible(true);
                _groupByLabel.setVisible(true);
            } else {
                _grid.setVisible(false);
                _groupByLabel.setVisible(false);
            }
        } else {
            // Rejected columns hide the section through setNotPossible, which also blocks later
            // rebuilds.
            if (!_absolutelyNotPossible)
                setNotPossible(MessageReport.THE_COLUMNS_SELECTED_DO_NOT_LEND_THEMSELVES_TO_A_GROUP_BY_REPORT);
        }
        // Matching columns get their earlier aggregate back, and the box is ticked again only if
        // the copied map holds a GROUP_BY entry.
        setValue(currentValue);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean enabled = _enabled.isSelected();
        for (Component c : _grid.getComponents()) {
            c.setEnabled(enabled);
        }
    }

    /**
     * Hides the checkbox and pickers, shows the reason in italics where the grouping label was,
     * and sets the flag that blocks later rebuilds.
     */
    public void setNotPossible(Message reason) {
        _enabled.setSelected(false);
        _enabled.setVisible(false);
        _groupByLabel.setText(reason);
        _groupByLabel.setFont(BaseFont.DEFAULT_ITALIC);
        _groupByLabel.setVisible(true);
        _grid.setVisible(false);
        _absolutelyNotPossible = true;
    }

    /**
     * Clears the flag first, because setColumns neither rebuilds the pickers nor shows the section
     * while it is set.
     */
    public void setPossible(java.util.List<Attribute> columns) {
        _absolutelyNotPossible = false;
        setColumns(columns);
    }
}
