/*
 * Shows a collapse icon, a restore icon and the group's title in one row, and keeps exactly one
 * icon visible to match the owning group's state. A click on either icon makes actionPerformed
 * call the group's setCollapsed or setRestored. This bar's own setCollapsed and setRestored swap
 * which icon is visible, point the newly shown icon's aria-labelledby at the title label, and move
 * focus only after a click has happened. resetAccessibilityElements builds space-separated
 * aria-describedby lists. The collapse icon's list holds the help text plus ids found by walking
 * the group's controls; the restore icon's list holds only the help text.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

import org.apache.axis.utils.StringUtils;

public class CollapsableControlGroupTitleBar extends Row implements BaseActionListener {
    private CollapsableControlGroup _group;
    private CollapsableControlGroupTitle _titleComponent;

    private CollapseIcon _collapse;
    private RestoreIcon _restore;
    /**
     * Set on the first click and never cleared here, so icon swaps made during setup never steal
     * focus; only swaps after user interaction do.
     */
    private boolean _requestFocus = false;

    /**
     * Both icons are always added, in the order collapse, restore, title; initiallyCollapsed only
     * decides which of the two starts hidden.
     */
    CollapsableControlGroupTitleBar(CollapsableControlGroup group, CollapsableControlGroupTitle titleComponent, boolean initiallyCollapsed) {
        super();

        _group = group;
        setStyleName("default");

        _collapse = new CollapseIcon();
        _collapse.addActionListener(this);

        if (initiallyCollapsed) {
            _collapse.setVisible(false);
        }

        add(_collapse);

        _restore = new RestoreIcon();
        _restore.addActionListener(this);

        if (!initiallyCollapsed) {
            _restore.setVisible(false);
        }

        add(_restore);

        _titleComponent = titleComponent;

        add(_titleComponent);
    }

    void setTitle(Message title) {
        _titleComponent.setText(title);
    }

    public String getTitle() {
        return _titleComponent.getText();
    }

    public Message getHelpText() {
        return _titleComponent.getHelpText();
    }

    void addHelpText(Message helpText) {
        _titleComponent.addHelpText(helpText);
    }

    void removeHelpText() {
        _titleComponent.removeHelpText();
    }

    CollapsableControlGroupTitle getTitleComponent() {
        return _titleComponent;
    }

    /**
     * Only the two icons register this listener, so any other source is treated as an error rather
     * than ignored.
     */
    public void actionPerformed(ActionEvent e) {

        _requestFocus = true;

        if (e.getSource() == _collapse) {
            _group.setCollapsed();
        }
        else if (e.getSource() == _restore) {
            _group.setRestored();
        }
        else {
            throw new RMRuntimeException();
        }
    }

    void setCollapsed() {
        _collapse.setVisible(false);
        _restore.setVisible(true);
        // The label reference is the title label's render id with a "c_" prefix, so the title
        // label must already have a render id when this runs.
        ElementAttributes.set(_restore, "aria-labelledby","c_"+_titleComponent.getTitleLabel().getRenderId());
        if(_requestFocus){
            Application.getInstance().setFocusedComponent(_restore, true);
        }
    }

    void setRestored() {
        _collapse.setVisible(true);
        _restore.setVisible(false);
        ElementAttributes.set(_collapse, "aria-labelledby","c_"+_titleComponent.getTitleLabel().getRenderId());
        if(_requestFocus){
            Application.getInstance().setFocusedComponent(_collapse, true);
        }
    }

    public void setExpandable(boolean expandable) {
        _collapse.setEnabled(expandable);
        _restore.setEnabled(expandable);
    }

    /**
     * The result starts with the help text id, if there is one, and each further id is prefixed by
     * a space. For example, help "h1" plus a table titled "t2" gives "h1 t2"; with no help text it
     * gives " t2", and the caller trims the leading space. Controls are only scanned when
     * isExpanded is true.
     */
    private String getDescribedByRenderIds(boolean isExpanded){
        String renderIds = "";
        String renderIdDelimiter = " ";
        Component helpTextComponent = _titleComponent.getHelpTextComponent();
        if(helpTextComponent != null){
            renderIds = RenderIdentifierUtil.getClientRenderId(helpTextComponent);
        }
        if(_group.getAllControls() != null && isExpanded){
            for (Component component:_group.getAllControls()){
                if(component instanceof BaseTable){
                    BaseTable table = (BaseTable)component;
                    // Only table titles that already have a render id are added, since an id that
                    // was never rendered could not be referenced on the client.
                    if(table.getTitleComponent() != null && table.getTitleComponent().getRenderId() != null){
                        renderIds = renderIds + renderIdDelimiter+ RenderIdentifierUtil.getClientRenderId(table.getTitleComponent());
                    }
                }else{
                    renderIds = getNestedFormControlRenderIds(component ,renderIds, renderIdDelimiter);
                }
            }
        }
        return renderIds;
    }

    /**
     * Hidden or disabled components add nothing, and neither do their descendants. Rows pass each
     * direct child to getRowControlsRenderIds, and a form control counts only if it is editable.
     * Grids and columns are searched one level deep, plus the children of any Row among them. Any
     * other container is searched recursively.
     */
    private String getNestedFormControlRenderIds(Component component, String renderIds, String renderIdDelimiter) {
        if (component.isVisible() && component.isEnabled()) {
            if(component instanceof Row){
                for (Component rowchildControl : component.getComponents()) {
                    renderIds = getRowControlsRenderIds(renderIds, renderIdDelimiter, rowchildControl);
                }

            }else if (component instanceof FormControl) {
                FormControl fc = (FormControl) component;
                if (fc.isEditable()) {
                    renderIds = getFormControlRenderIds(renderIds, fc, renderIdDelimiter);
                }

            }else if (component instanceof BaseGrid || component instanceof Column){
                // Children that are neither rows nor labels are added by their own render id and
                // are not searched further.
                for (Component childComponent: component.getComponents()) {
                    if (childComponent instanceof Row) {
                        for (Component rowchildControl : childComponent.getComponents()) {
                            renderIds = getRowControlsRenderIds(renderIds, renderIdDelimiter, rowchildControl);
                        }
                    }else if (!(childComponent instanceof BaseLabel)) {
                        if(childComponent.getRenderId() != null){
                            renderIds = renderIds+ renderIdDelimiter+RenderIdentifierUtil.getClientRenderId(childComponent);
                        }
                    }
                 }
            }else{
                for(Component child:component.getComponents()){
                    renderIds = getNestedFormControlRenderIds(child, renderIds, renderIdDelimiter);
                }
            }
        }
        return renderIds;
    }

    /**
     * A form control in a row must be editable, enabled and visible to count; any other non-label
     * child counts if it has a render id.
     */
    private String getRowControlsRenderIds(String renderIds, String renderIdDelimiter, Component component) {
        if (component.isVisible() && component.isEnabled()) {
            if(component instanceof FormControl) {
                FormControl fc = (FormControl)component;
                if (fc.isEditable() && fc.isEnabled() && fc.isVisible() ) {
                    renderIds =  getFormControlRenderIds(renderIds, fc, renderIdDelimiter);
                }
            }else if (!(component instanceof BaseLabel)) {
                if(component.getRenderId() != null){
                    renderIds = renderIds+ renderIdDelimiter+ RenderIdentifierUtil.getClientRenderId(component);
                }
            }
        }
        return renderIds;
    }

    /**
     * Prefers the control's label. If there is no label and the control has no render id yet,
     * getLabelControl is called and the label is read again. If the control already has a render
     * id, the control's own id is added instead. If getControlLabel throws RMRuntimeException,
     * getLabelControl supplies the label.
     */
    private String getFormControlRenderIds(String renderIds, FormControl fc, String renderIdDelimiter) {
        Component label = null;
        try {
            label = fc.getControlLabel();
            if (label == null) {
                if(fc.getRenderId() == null){
                    // The return value is ignored here; the label is read again on the next line.
                    fc.getLabelControl();
                    label = fc.getControlLabel();
                } else {
                    renderIds = renderIds + renderIdDelimiter + RenderIdentifierUtil.getClientRenderId(fc);
                }
            }
        } catch (RMRuntimeException e) {
            label = fc.getLabelControl();
        }
        if (label != null) {
            renderIds = renderIds + renderIdDelimiter  + RenderIdentifierUtil.getClientRenderId(label);
        }
        return renderIds;
    }

    /**
     * The collapse icon, which is shown while the group is expanded, gets the full list, while the
     * restore icon gets only the help text id. An empty list leaves the attribute unchanged.
     * setChangedProperty marks the icon so the new attribute is rendered.
     */
    public void resetAccessibilityElements(){
        String renderIds = getDescribedByRenderIds(true);
        if(!StringUtils.isEmpty(renderIds)) {
            ElementAttributes.set(_collapse, "aria-describedby", renderIds.trim());
            _collapse.setChangedProperty();
        }
        renderIds = getDescribedByRenderIds(false);
        if(!StringUtils.isEmpty(renderIds)) {
            ElementAttributes.set(_restore, "aria-describedby", renderIds.trim());
            _restore.setChangedProperty();
        }
    }
}
