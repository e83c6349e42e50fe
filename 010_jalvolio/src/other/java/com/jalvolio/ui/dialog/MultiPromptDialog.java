/*
 * Lays out a caller-supplied map of name to component as label/control rows in a BaseGrid; every
 * value must be a FormControl, since its label control is placed beside it. createControl builds
 * such controls (text field, text area, select or date) in edit mode with a starting value. doOK
 * checks required controls and calls BaseDialog.doOK only when none is missing; callers look up
 * controls with getComponentByName and read them with getEnteredText or getEnteredDate.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseGrid;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import nextapp.echo2.app.Component;

public class MultiPromptDialog extends BaseDialog {

    /**
     * Holds the caller's own map object, so later changes to it are seen by getComponentByName and
     * doOK, but not by the grid, which is built once in the constructor.
     */
    private HashMap<String,Component> _components = null;

    public MultiPromptDialog(Message title,
                             HashMap<String,Component> components,
                             Message label,
                             Buttons buttons) {
        super(title, 500, 200, true, buttons);

        _components = components;

        BaseGrid grid = new BaseGrid();

        // HashMap iteration order is unspecified, so the rows have no guaranteed order.
        Set<String> keys = components.keySet();

        String key = null;

        for(Iterator<String> iterator = keys.iterator();iterator.hasNext(); ){

            key = iterator.next();

            Component component = components.get(key);

            // The cast fails with ClassCastException for any value that is not a FormControl.
            Component l = ((FormControl)component).getLabelControl();

            // Forces each control enabled and visible whatever its earlier state.
            component.setEnabled(true);
            component.setVisible(true);

            grid.add(l);
            grid.add(component);
            // Each entry takes one grid row: label first, then the control.
            grid.startNewRow();
        }

        this.setContent(grid);

        this.setClosable(false);
        this.setMaximizable(false);
    }

    /**
     * Only TEXT_FIELD, TEXT_AREA, SELECT and DATE_CHOOSER are accepted; any other type, including
     * null, throws UnsupportedOperationException. The label is given to the constructor and set
     * again through setLabel. setRequired is called only for true, so false leaves the control's
     * own default. The value is applied last, after the format and edit mode.
     */
    public static Component createControl(ControlType type, String label, boolean isRequired, Object val, Format format){

        FormControl ctrl = null;
        if( type == ControlType.TEXT_FIELD) {
            ctrl = new TextFieldControl( new Message(label), true);
        }else if( type == ControlType.TEXT_AREA) {
            ctrl = new TextAreaControl( new Message(label), true);
        }else if( type == ControlType.SELECT) {
            ctrl = new SelectControl( new Message(label), true);
        }else if( type == ControlType.DATE_CHOOSER) {
            ctrl = new DateControl( new Message(label), true);
        }else {
            throw new UnsupportedOperationException("ControlType not supported: "+type);
        }

        ctrl.setFormat(format);
        ctrl.setMode(FormMode.EDIT);

        ctrl.setLabel(new Message(label) );
        ctrl.setLabelVisible(true);
        if( isRequired ) {
            ctrl.setRequired(isRequired);
        }

        //prepopulation logic
        ctrl.setValue(val);
        return ctrl;
    }

    /**
     * Linear scan comparing keys with equals; returns null when no key matches, including for a
     * null name.
     */
    public Component getComponentByName(String name){
        Set<String> keys = _components.keySet();

        String key = null;

        for(Iterator<String> i = keys.iterator(); i.hasNext();){

            key = i.next();
            if(key.equals(name)){
                return _components.get(key);
            }
        }

        return null;
    }

    /**
     * Returns the control value's toString, or null when no value is set; an empty string is
     * returned as is, not as null. A null component or any other type throws RMRuntimeException.
     */
    public String getEnteredText(Component component){
        if(component!=null){
            if(component instanceof TextFieldControl){

                Object value = ((TextFieldControl)component).getValue();
                if( value == null ) {
                    return null;
                }
                return value.toString();
            }else if( component instanceof TextAreaControl){

                Object value = ((TextAreaControl)component).getValue();
                if( value == null ) {
                    return null;
                }
                return value.toString();
            }else if(component instanceof SelectControl){

                Object value = ((SelectControl)component).getValue();
                if( value == null ) {
                    return null;
                }
                return value.toString();
            }
        }
        throw new RMRuntimeException();
    }

    /**
     * Returns null for a DateControl with no value and the Date when the value is a Date; a null
     * or non-DateControl component, or a value of another type, throws RMRuntimeException.
     */
    public Date getEnteredDate(Component component){

        if((component!=null) && (component instanceof DateControl)){
            Object value = ((DateControl)component).getValue();
            if( value == null ) {
                return null;
            }
            if( value instanceof Date ) {
                return (Date)value;
            }
        }
        throw new RMRuntimeException();
    }

    /**
     * Required text fields (text areas included), selects and date controls are checked; any
     * other component, including a null one, throws UnsupportedOperationException. Missing
     * names are joined with ",
     * ", for example "a is required, b is required". The dialog only closes through super.doOK
     * when nothing is missing.
     */
    public void doOK(){
        // Only a null value counts as missing, so a text control holding an empty string passes
        // the required check.
        String message = "";
        boolean success = true;
        Set<String> keys = _components.keySet();
        String key = null;
        for(Iterator<String> i = keys.iterator(); i.hasNext();){

            key = i.next();
            Component component = _components.get(key);
            // instanceof is already false for null, so a null component skips all three branches
            // and reaches the throw below.
            if((component!=null) && (component instanceof TextFieldControl)){

                TextFieldControl control = (TextFieldControl)component;
                if( control.isRequired()){
                    String text = getEnteredText(component);
                    if( text == null ) {
                        success = false;
                        // The comma goes only between entries, so a single missing control gives
                        // just "x is required".
                        if( message.length()>0 ) {
                            message += ", ";
                        }
                        // The text uses the control's getName, not its key in the map.
                        message += control.getName()+" is required";
                    }
                }
            }else  if((component!=null) && (component instanceof DateControl)){
                DateControl control = (DateControl)component;
                if( control.isRequired()){
                    Date d = getEnteredDate(component);
                    if( d == null ) {
                        success = false;
                        if( message.length()>0 ) {
                            message += ", ";
                        }
                        message += control.getName()+" is required";
                    }
                }
            }else  if((component!=null) && (component instanceof SelectControl)){
                SelectControl control = (SelectControl)component;
                if( control.isRequired() && getEnteredText(component) == null){
                    success = false;
                    if( message.length()>0 ) {
                        message += ", ";
                    }
                    message += control.getName()+" is required";
                }
            }else {
                // Thrown in the middle of the loop, so messages gathered so far are dropped and no
                // error dialog is shown.
                throw new UnsupportedOperationException("ControlType not supported: "+component);
            }
        }
        if( success ) {
            super.doOK();
        }else {
            // All missing names go into one error dialog, and this dialog stays open because
            // super.doOK is not called.
            new MessageDialog(Message.ERROR, new Message(message), Buttons.OK).setVisible(true);
        }


    }
}
