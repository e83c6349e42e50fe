/*
 * Presents two form controls stacked in one Echo2 Column and makes them act as a single form
 * control. Most getters and setters pass straight to whichever child getActiveControl picks at
 * that moment. That child is the one that is visible while the other is hidden, so the caller
 * switches children by toggling their visibility. Error message, label, required, allowed and
 * editable state are kept on the wrapper itself through super. getTargetControls gathers
 * components from both children, so ARIA attributes reach both children whichever is active.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * Multi control renders two controls in a column and delegates to whichever
 * one is active, i.e. the only one of the two that is visible.
 * 
 */
public class MultiControl extends FormControl {

	/**
	 * Both children are held for the wrapper's lifetime. No field records which one is active; it
	 * is worked out again from visibility on every call.
	 */
	private FormControl _ctrl1 = null;
	private FormControl _ctrl2 = null;

	public MultiControl(Message label, boolean required, FormControl ctrl1, FormControl ctrl2) {
		super(ControlType.CUSTOM, new Column(), label, required);
		_ctrl1 = ctrl1;
		_ctrl2 = ctrl2;
		getActiveControl();
		// Copies the active child's mode into the wrapper's own state. At least one child must
		// already be visible and the other hidden, or getActiveControl returns null and this call
		// throws NullPointerException.
		super.setMode(getActiveControl().getMode());
		// getControl returns the Column passed to super, so the cast holds. Both children are
		// added, including the inactive one, so toggling visibility later shows or hides them in
		// place.
		Column col = (Column) getControl();
		col.add(_ctrl1);
		col.add(_ctrl2);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.form.control.FormControl#getTargetControls()
	 */
	@Override
	protected Component[] getTargetControls() {

		// Collects components from both children, not just the active one. Null children, or
		// children whose getTargetControls returns null, are skipped.
		List<Component> targetComponentList = new ArrayList<Component>();

		if (_ctrl1 != null && _ctrl1.getTargetControls() != null) {
			targetComponentList.addAll(Arrays.asList(_ctrl1.getTargetControls()));
		}
		if (_ctrl2 != null && _ctrl2.getTargetControls() != null) {
			targetComponentList.addAll(Arrays.asList(_ctrl2.getTargetControls()));
		}

		// Returns an empty array, never null, when neither child supplies any components.
		return targetComponentList.toArray(new Component[0]);
	}

	@Override
	protected Object getControlValue() {
		// Only the active child's field is read. A value typed into the hidden child stays there
		// but is not returned until that child becomes the active one.
		return getActiveControl().getControlValue();
	}

	@Override
	public Extent getWidth() {
		return getActiveControl().getWidth();
	}

	@Override
	protected void setControlValue(Object value) {
		getActiveControl().setControlValue(value);
	}

	@Override
	public void setWidth(Extent width) {
		getActiveControl().setWidth(width);
	}

	@Override
	public void addActionListener(BaseActionListener l) {
		getActiveControl().addActionListener(l);
	}

	@Override
	public void clearErrorMessage() {
		super.clearErrorMessage();
	}

	@Override
	protected Component createViewModeComponent() {
		return super.createViewModeComponent();
	}

	@Override
	public void doActionPerformed() {
		getActiveControl().doActionPerformed();
	}

	@Override
	public Attribute getAttribute() {
		return getActiveControl().getAttribute();
	}

	@Override
	public String getComponentType() {
		return super.getComponentType();
	}

	@Override
	public Component getControl() {
		return super.getControl();
	}

	@Override
	public ControlType getControlType() {
		return super.getControlType();
	}

	@Override
	public Object getDefault() {
		return getActiveControl().getDefault();
	}

	@Override
	public Message getDisplayValue(Object value) {
		return getActiveControl().getDisplayValue(value);
	}

	@Override
	public double getDouble() {
		return getActiveControl().getDouble();
	}

	@Override
	public Format getFormat() {
		return super.getFormat();
	}

	@Override
	public String getHtml() {
		return super.getHtml();
	}

	@Override
	public HyperlinkAction getHyperlinkAction() {
		return super.getHyperlinkAction();
	}

	@Override
	public String getImplementation() {
		return super.getImplementation();
	}

	@Override
	public Message getLabel() {
		return super.getLabel();
	}

	@Override
	public Component getLabelControl() {
		return super.getLabelControl();
	}

	@Override
	protected Object getLastValueSet() {
		return super.getLastValueSet();
	}

	/**
	 * The mode comes from the active child, while setMode also updates the wrapper's own copy
	 * through super.
	 */
	@Override
	public FormMode getMode() {
		return getActiveControl().getMode();
	}

	@Override
	public String getName() {
		return getActiveControl().getName();
	}

	@Override
	protected Message getNullText() {
		return getActiveControl().getNullText();
	}

	@Override
	public String getRef() {
		return getActiveControl().getRef();
	}

	@Override
	public Message getHelpText() {
		return getActiveControl().getHelpText();
	}

	/**
	 * Unlike most forwarding methods here, this one checks for null, so it returns null instead of
	 * throwing when the children's visibility does not single one out.
	 */
	@Override
	public Component getTrailer() {
		Component trailerComponent = null;
		if (getActiveControl() != null)
			trailerComponent = getActiveControl().getTrailer();
		return trailerComponent;
	}

	@Override
	public Object getUnconfiguredValue(ConfigurableProperty property) {
		return getActiveControl().getUnconfiguredValue(property);
	}

	@Override
	public Object getUserData() {
		return getActiveControl().getUserData();
	}

	@Override
	public Object getValue(ConfigurableProperty property) {
		// Null-checked like getTrailer. With no single active child this returns null, and
		// setValue below does nothing.
		FormControl control = getActiveControl();
		if (control != null) {
			return control.getValue(property);
		}

		return null;
	}

	@Override
	public Component getViewModeComponent() {
		return super.getViewModeComponent();
	}

	@Override
	public boolean isAllowed() {
		return true;
	}

	@Override
	public boolean isBase() {
		return getActiveControl().isBase();
	}

	@Override
	public boolean isRequired() {
		return getActiveControl().isRequired();
	}

	@Override
	public void removeActionListener(BaseActionListener l) {
		getActiveControl().removeActionListener(l);
	}

	@Override
	public void setAllowed(boolean allowed) {
		super.setAllowed(allowed);
	}

	@Override
	public void setAttribute(Attribute attribute) {
		getActiveControl().setAttribute(attribute);
	}

	@Override
	public void setBase(boolean base) {
		getActiveControl().setBase(base);
	}

	@Override
	public void setControl(Component control) {
		// Replaces the component inside the active child, not the wrapper's Column, which
		// getControl still returns.
		getActiveControl().setControl(control);
	}

	@Override
	public void setDefault(Object defaultValue) {
		getActiveControl().setDefault(defaultValue);
	}

	@Override
	public void setEditable(boolean enabled) {
		super.setEditable(enabled);
	}

	/**
	 * Stored on the wrapper through super, not forwarded, so the message belongs to the combined
	 * control.
	 */
	@Override
	public void setErrorMessage(Message errorMessage) {
		super.setErrorMessage(errorMessage);
	}

	@Override
	public void setFont(BaseFont font) {
		getActiveControl().setFont(font);
	}

	@Override
	public void setFormat(Format format) {
		getActiveControl().setFormat(format);
	}

	@Override
	public void setFullWidth(boolean fullWidth) {
		getActiveControl().setFullWidth(fullWidth);
	}

	@Override
	public void setHtml(String html) {
		getActiveControl().setHtml(html);
	}

	@Override
	public void setHyperlinkAction(HyperlinkAction hyperlinkAction) {
		getActiveControl().setHyperlinkAction(hyperlinkAction);
	}

	@Override
	public void setImplementation(String impl) {
		getActiveControl().setImplementation(impl);
	}
	
	@Override
	public void setOnChangeImplementation(String onChangeImpl) {
		getActiveControl().setOnChangeImplementation(onChangeImpl);
	}

	@Override
	public void setLabel(Message label) {
		super.setLabel(label);
	}

	@Override
	public void setLabelFont(BaseFont labelFont) {
		getActiveControl().setLabelFont(labelFont);
	}

	@Override
	public void setLabelLineWrap(boolean lineWrap) {
		getActiveControl().setLabelLineWrap(lineWrap);
	}

	@Override
	public void setLabelVisible(boolean visible) {
		getActiveControl().setLabelVisible(visible);
	}

	@Override
	protected void setLastValueSet(Object lastValueSet) {
		getActiveControl().setLastValueSet(lastValueSet);
	}

	@Override
	public void setMode(FormMode mode) {
		// The wrapper records the mode and passes it to the active child. The hidden child keeps
		// its previous mode until it is the active one during a later setMode call.
		super.setMode(mode);
		getActiveControl().setMode(mode);
	}

	@Override
	public void setName(String name) {
		getActiveControl().setName(name);
	}

	@Override
	public void setNullText(Message nullText) {
		getActiveControl().setNullText(nullText);
	}

	@Override
	protected void setNullTextFont(BaseFont nullTextFont) {
		getActiveControl().setNullTextFont(nullTextFont);
	}

	@Override
	public void setObject(Persistent object) {
		getActiveControl().setObject(object);
	}

	@Override
	public void setRef(String ref) {
		getActiveControl().setRef(ref);
	}

	@Override
	public void setRequired(boolean required) {
		super.setRequired(required);
	}

	@Override
	public void setHelpText(Message toolTipText) {
		getActiveControl().setHelpText(toolTipText);
	}

	@Override
	public void setTrailer(Component trailer) {
		getActiveControl().setTrailer(trailer);
	}

	@Override
	public void setTrailer(Message trailer) {
		getActiveControl().setTrailer(trailer);
	}

	@Override
	public void setUserData(Object userData) {
		getActiveControl().setUserData(userData);
	}

	@Override
	public void setValue(ConfigurableProperty property, Object value) {
		FormControl control = getActiveControl();
		if (control != null) { control.setValue(property, value); }
	}

	@Override
	public void setViewModeComponent(Component viewModeComponent) {
		getActiveControl().setViewModeComponent(viewModeComponent);
	}

	@Override
	public void setViewModeComponentAlignment(BaseAlignment viewModeComponentAlignment) {
		getActiveControl().setViewModeComponentAlignment(viewModeComponentAlignment);
	}

	@Override
	public void setVisible(boolean visible) {
		// This changes only the wrapper. The children keep their own visible flags, so
		// getActiveControl still finds the active child while the wrapper is hidden.
		super.setVisible(visible);
	}

	@Override
	public void setWidth(int width) {
		getActiveControl().setWidth(width);
	}

	@Override
	public String toString() {
		// Describes the active child. It throws NullPointerException when getActiveControl returns
		// null.
		return getActiveControl().toString();
	}

	@Override
	protected void updateViewModeLabel() {
		super.updateViewModeLabel();
	}

	@Override
	public void validateValue() throws ValidationException {
		// Only the active child is validated; content in the hidden child is never checked here.
		getActiveControl().validateValue();
	}

	@Override
	public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
		getActiveControl().validateValue(skipRequiredFieldsValidation);
	}

	/**
	 * Returns a child only when exactly one of the two is visible and both are non-null. For
	 * example, ctrl1 visible and ctrl2 hidden gives ctrl1, and the reverse gives ctrl2. Both
	 * visible, both hidden, or either null gives null.
	 */
	private FormControl getActiveControl() {
		if (_ctrl1 != null && _ctrl1.isVisible() && _ctrl2 != null && !_ctrl2.isVisible()) {
			return _ctrl1;
		} else if (_ctrl1 != null && !_ctrl1.isVisible() && _ctrl2 != null && _ctrl2.isVisible()) {
			return _ctrl2;
		}
		return null;
	}
	
	@Override
	protected void setAriaEditableProperties(boolean editable) {
		
		// The flag is inverted for ARIA: editable true writes "false" to the attributes, and
		// editable false writes "true".
		String elementAttrValue = editable ? "false" : "true";
		for (Component targetComponent : getTargetControls()) {
			if (targetComponent != null) {
				// Text fields get both aria-readonly and aria-disabled. Every other target
				// component gets only aria-disabled.
				if(targetComponent instanceof BaseTextField) {
					ElementAttributes.set(targetComponent, "aria-readonly", elementAttrValue);	
					ElementAttributes.set(targetComponent, "aria-disabled", elementAttrValue);	
				}
				else {
					ElementAttributes.set(targetComponent, "aria-disabled", elementAttrValue);
				}
			}
		}
	}
}
