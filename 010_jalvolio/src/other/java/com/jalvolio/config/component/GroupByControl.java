/*
 * Edits a report's group-by setting as a map from column attribute to GroupByInfo. setColumns
 * decides from the ordered column list whether grouping is possible: leading non-numeric or key
 * columns become GROUP_BY keys, and each numeric non-key column after them gets a select of
 * aggregates (avg, count, max, min, sum). getControlValue reads the selects back into the shared
 * _map, while setControlValue pushes a stored map into the selects and the enable checkbox. Once
 * setNotPossible runs the control stays disabled until setPossible clears the flag, and the
 * attached form is told through resetCrosstabControls whenever the checkbox toggles.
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
import com.jalvolio.ui.module.report.EditReportForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class GroupByControl
        extends FormControl
        implements BaseActionListener {
    private BaseCheckBox _enabled;
    private BaseLabel _groupByLabel;
    private BaseGrid _grid;
    /**
     * One select per aggregated column; setControlValue treats an empty map as grouping not
     * possible.
     */
    private Map<Attribute, BaseSelectField> _controlsByAttribute = new HashMap<Attribute, BaseSelectField>();
    /**
     * The same map object is refilled and returned by getControlValue; setColumns writes GROUP_BY
     * for key columns and SUM for aggregated ones.
     */
    private Map<Attribute, GroupByInfo> _map = new HashMap<Attribute, GroupByInfo>();
    private EditReportForm _form;
    /**
     * Sticky flag set only by setNotPossible and cleared only by setPossible; while set, neither
     * setColumns nor setControlValue shows the checkbox.
     */
    private boolean _absolutelyNotPossible = false;

    /**
     * Layout is the checkbox on top, then a row holding the label and a one-column grid of selects
     * inset 10 pixels on the left.
     */
    GroupByControl() {
        super(ControlType.CUSTOM, new Column(), null, false);
        final Column col = (Column) getControl();
        _enabled = new BaseCheckBox();
        _enabled.setText(MessageReport.ENABLE_GROUPING.getTranslatedText());
        _enabled.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doEnabledSelected();
            }
        });
        col.add(_enabled);
        Row row = new Row();
        _groupByLabel = new BaseLabel("");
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
     * With no form attached only the visibility changes.
     */
    private void doEnabledSelected() {
        boolean visible = _enabled.isSelected();
        _grid.setVisible(visible);
        _groupByLabel.setVisible(visible);
        if (_form != null) {
            _form.resetCrosstabControls();
        }
    }

	/**
	 * Unchecked means no grouping. Otherwise only aggregated columns are overwritten; key columns
	 * keep the GROUP_BY entries written by setColumns, and a select with nothing chosen records
	 * NO_GROUPING.
	 */
	protected Object getControlValue() {
        if (!_enabled.isSelected()) {
            return null;
        }
        for (Attribute attribute : _controlsByAttribute.keySet()) {
            BaseSelectField select = _controlsByAttribute.get(attribute);
            SelectOption option = (SelectOption)select.getSelectedItem();
            GroupByInfo groupByInfo = GroupByInfo.NO_GROUPING;
            if (option != null) {
                groupByInfo = (GroupByInfo)option.getCode();
            }
            _map.put(attribute, groupByInfo);
        }
        return _map;
    }

	public Extent getWidth() {
		return null;
	}

    /**
     * Grouping shows as enabled only when selects exist and some stored entry is GROUP_BY. Select
     * indexes follow the option order from setColumns: AVG 0, COUNT 1, MAX 2, MIN 3, SUM 4. For
     * example {region=GROUP_BY, amount=MAX} ticks the checkbox and selects index 2 for amount.
     */
    protected void setControlValue(Object value) {
        boolean groupByPossible = true;
        if (_controlsByAttribute.isEmpty()) {
            groupByPossible = false;
        }
        Map<Attribute, GroupByInfo> map = null;
        if (value != null) {
            // Any non-Map value is rejected; null leaves every select at SUM and the checkbox
            // cleared.
            if (!(value instanceof Map)) {
                throw new RMRuntimeException();
            }
            map = (Map<Attribute, GroupByInfo>) value;
        }
        boolean groupByEnabled = false;
        if (map != null && groupByPossible) {
            for (GroupByInfo groupByInfo : map.values()) {
                if (groupByInfo == GroupByInfo.GROUP_BY) {
                    groupByEnabled = true;
                    break;
                }
            }
        }
        for (Attribute attribute : _controlsByAttribute.keySet()) {
            // Values outside the five cases, such as GROUP_BY or NO_GROUPING, keep this default of
            // SUM.
            int selectedIndex = 4;
            GroupByInfo groupByInfo = null;
            if (map != null) {
                groupByInfo = map.get(attribute);
            }
            if (groupByInfo == null) {
                groupByInfo = GroupByInfo.SUM;
            }
            switch(groupByInfo) {
                case AVG:
                    selectedIndex = 0;
                    break;
                case COUNT:
                    selectedIndex = 1;
                    break;
                case MAX:
                    selectedIndex = 2;
                    break;
                case MIN:
                    selectedIndex = 3;
                    break;
                case SUM:
                    selectedIndex = 4;
                    break;
            }
            _controlsByAttribute.get(attribute).setSelectedIndex(selectedIndex);
        }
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
            // Only the first call marks the control not possible; later calls keep the existing
            // reason.
            if (!_absolutelyNotPossible) {
                setNotPossible(MessageReport.THE_COLUMNS_SELECTED_DO_NOT_LEND_THEMSELVES_TO_A_GROUP_BY_REPORT);
            }
        }
    }

	public void setWidth(Extent width) {
	}

    /**
     * Classifies columns in order: non-numeric or key columns are group keys until the first
     * numeric non-key column, after which any further key or non-numeric column invalidates the
     * set. For [region, year (key), amount, qty], region and year are keys and amount and qty are
     * aggregated; [amount, region] is invalid. At least one of each kind is also required.
     */
    public void setColumns(List<Attribute> columns) {
        Object currentValue = getValue();
        // A Map value is copied before _map is cleared below, since getControlValue hands out _map
        // itself.
        if (currentValue instanceof Map) {
            currentValue = new HashMap<Attribute, GroupByInfo>((Map<Attribute, GroupByInfo>) currentValue);
        }
        boolean validGroupByColumnSet = true;
        List<Attribute> groupByAttributes = new ArrayList<>();
        List<Attribute> nonKeyNumericAttributes = new ArrayList<>();
        _controlsByAttribute.clear();
        _grid.removeAll();
        _map.clear();
        for (Attribute attribute : columns) {
            if (attribute.isNumeric() && !attribute.isPartOfKey()) {
                nonKeyNumericAttributes.add(attribute);
            } else {
                if (!nonKeyNumericAttributes.isEmpty()) {
                    validGroupByColumnSet = false;
                    break;
                } else {
                    groupByAttributes.add(attribute);
                }
            }
        }
        if (groupByAttributes.isEmpty() || nonKeyNumericAttributes.isEmpty()) {
            validGroupByColumnSet = false;
        }
        if (validGroupByColumnSet && !_absolutelyNotPossible) {
            Message groupBySomething = null;
            for (Attribute attribute : groupByAttributes) {
                if (groupBySomething == null) {
                    groupBySomething = attribute.getColumnLabel();
                } else {
                    groupBySomething = groupBySomething.append(", ");
                    groupBySomething = groupBySomething.append(attribute.getColumnLabel());
                }
                _map.put(attribute, GroupByInfo.GROUP_BY);
            }
            // Keys are joined with ", ", so two keys give a label like "region, year".
            Message groupByMessage = MessageReport.GROUP_BY_SOMETHING_THEN.args(groupBySomething);
            _groupByLabel.setText(groupByMessage);
            _groupByLabel.setFont(BaseFont.DEFAULT);
            _grid.setSize(nonKeyNumericAttributes.size());
            for (Attribute attribute : nonKeyNumericAttributes) {
                BaseSelectField select = new BaseSelectField();
                select.addOption(new SelectOption(GroupByInfo.AVG,
                                                  MessageReport.AVG_OF.args(attribute.getColumnLabel())));
                select.addOption(new SelectOption(GroupByInfo.COUNT,
                                                  new Message("Count(*)")));
                select.addOption(new SelectOption(GroupByInfo.MAX,
                                                  MessageReport.MAX_OF.args(attribute.getColumnLabel())));
                select.addOption(new SelectOption(GroupByInfo.MIN,
                                                  MessageReport.MIN_OF.args(attribute.getColumnLabel())));
                select.addOption(new SelectOption(GroupByInfo.SUM,
                                                  MessageReport.SUM_OF.args(attribute.getColumnLabel())));
                // SUM at index 4 is the default, matching the _map entry written below.
                select.setSelectedIndex(4);
                Row r = new Row();
                r.add(select);
                _grid.add(r);
                _controlsByAttribute.put(attribute, select);
                _map.put(attribute, GroupByInfo.SUM);
            }
            _enabled.setVisible(true);
            // The checkbox keeps its earlier state here; the saved value restored at the end can
            // change it.
            if (_enabled.isSelected()) {
                _grid.setVisible(true);
                _groupByLabel.setVisible(true);
            } else {
                _grid.setVisible(false);
                _groupByLabel.setVisible(false);
            }
        } else {
            if (!_absolutelyNotPossible) {
                setNotPossible(MessageReport.THE_COLUMNS_SELECTED_DO_NOT_LEND_THEMSELVES_TO_A_GROUP_BY_REPORT);
            }
        }
        // Restores the value captured at the start against the rebuilt selects.
        setValue(currentValue);
    }

	/**
	 * Enables or disables every row of the grid to match the checkbox.
	 */
	public void actionPerformed(ActionEvent e) {
        boolean enabled = _enabled.isSelected();
        for (Component c : _grid.getComponents()) {
            c.setEnabled(enabled);
        }
	}

    /**
     * Unchecks and hides the checkbox, shows the reason in italics, and sets the sticky flag that
     * blocks later rebuilds.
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
     * The flag is cleared first so setColumns can show the controls again.
     */
    public void setPossible(List<Attribute> columns) {
        _absolutelyNotPossible = false;
        setColumns(columns);
    }
}
