package com.jalvolio.ui.form.control;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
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

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * Allows multiple form controls to be assigned to the same location. Most calls are
 * passed to whichever of the two controls is the visible one.
 */
public class MultiControl extends FormControl
{

   private FormControl _ctrl1, _ctrl2;
   
   public MultiControl(Message label, boolean required, FormControl ctrl1, FormControl ctrl2)
   {
      super(ControlType.CUSTOM, new Column(), label, required);
      _ctrl1 = ctrl1;
      _ctrl2 = ctrl2;
      
      getActiveControl();
      
      // getActiveControl returns null unless exactly one of the two controls is visible. In that
      // case this throws NullPointerException, so a MultiControl can only be built when exactly
      // one control is visible.
      super.setMode(getActiveControl().getMode());
      Column col = (Column)getControl();
      // Both controls are added to the column, and their own visibility decides which one shows.
      col.add(_ctrl1);
      col.add(_ctrl2);
   }

   @Override
   protected Object getControlValue()
   {
      // The active control is looked up again on every call, so changing which control is visible
      // redirects the call. With neither or both visible this throws NullPointerException.
      return getActiveControl().getControlValue();   
   }

   @Override
   public Extent getWidth()
   {
      return getActiveControl().getWidth(); 
   }

   @Override
   protected void setControlValue(Object value)
   {
      getActiveControl().setControlValue(value);
   }

   @Override
   public void setWidth(Extent width)
   {
      getActiveControl().setWidth(width);
   }
   
   @Override
   public void addActionListener(BaseActionListener l)
   {
      //?  todo:  need to add this listener to both underlying controls?
      getActiveControl().addActionListener(l);
   }

   @Override
   public void clearErrorMessage()
   {
      super.clearErrorMessage();
   }

   @Override
   protected Component createViewModeComponent()
   {
      return super.createViewModeComponent();
   }

   @Override
   public void doActionPerformed()
   {
      //?  only really applies to the individual controls
      getActiveControl().doActionPerformed();
   }

   @Override
   public Attribute getAttribute()
   {
      return getActiveControl().getAttribute();
   }

   @Override
   public String getComponentType()
   {
      return super.getComponentType();
   }

   @Override
   public Component getControl()
   {
      // todo how to return ctrl1 and ctrl2?
      return super.getControl();
   }

   @Override
   public ControlType getControlType()
   {
      // todo provider both control types as a comma delimited string?
      return super.getControlType();
   }

   @Override
   public Object getDefault()
   {
      //todo combine both defaults together?
      return getActiveControl().getDefault();
   }

   @Override
   public Message getDisplayValue(Object value)
   {
      //todo if both control types support this, pass to active control
      return getActiveControl().getDisplayValue(value);
   }

   @Override
   public double getDouble()
   {
      //todo if both control types support this, pass to active control
      return getActiveControl().getDouble();
   }

   @Override
   public Format getFormat()
   {
      //todo if both control types support this, pass to active control
      return super.getFormat();
   }

   @Override
   public String getHtml()
   {
      //todo if both control types support this, pass to active control
      return super.getHtml();
   }

   @Override
   public HyperlinkAction getHyperlinkAction()
   {
      //todo if both control types support this, pass to active control
      return super.getHyperlinkAction();
   }

   @Override
   public String getImplementation()
   {
      //todo combine? if both control types support this, pass to active control
      return super.getImplementation();
   }

   @Override
   public Message getLabel()
   {
      // todo combine?  return super?
      return super.getLabel();
   }

   @Override
   public Component getLabelControl()
   {
      // todo combine?  return super?
      return super.getLabelControl();
   }

   @Override
   protected Object getLastValueSet()
   {
      // todo return active control?  only applies to form controls, but this is multi?
      return super.getLastValueSet();
   }

   @Override
   public FormMode getMode()
   {
      //todo don't think we really care here as both should always be same..
      return getActiveControl().getMode();
   }

   @Override
   public String getName()
   {
      //todo don't think we really care here.  return active control
      return getActiveControl().getName();
   }

   @Override
   protected Message getNullText()
   {
      //todo don't think we really care here.  return active control
      return getActiveControl().getNullText();
   }

   @Override
   public String getRef()
   {
      //todo don't think we really care here.  return active control
      return getActiveControl().getRef();
   }

   @Override
   public Message getHelpText()
   {
      //todo if both control types support this, pass to active control
      return getActiveControl().getHelpText();
   }

   @Override
   public Component getTrailer()
   {
      //todo if both control types support this, pass to active control
      return getActiveControl().getTrailer();
   }

   @Override
   public Object getUnconfiguredValue(ConfigurableProperty property)
   {
      //todo don't think we really care here...
      return getActiveControl().getUnconfiguredValue(property);
   }

   @Override
   public Object getUserData()
   {
      //todo don't think we really care here.  return active control
      return getActiveControl().getUserData();
   }

   @Override
   public Object getValue(ConfigurableProperty property)
   {
      FormControl control = getActiveControl();
      // Returns null when there is no single visible control instead of throwing, unlike the other
      // delegating methods.
      if (control != null)
         return control.getValue(property);
      else
         return null;
   }

   @Override
   public Component getViewModeComponent()
   {
      return super.getViewModeComponent();
   }

   @Override
   public boolean isAllowed()
   {
      // Always reports allowed, whatever was passed to setAllowed.
      return true;
   }

   @Override
   public boolean isBase()
   {
      //todo don't think we really care here.  return active control
      return getActiveControl().isBase();
   }

   @Override
   public boolean isRequired()
   {
      //todo only one control will really be required.
      return getActiveControl().isRequired();
   }

   @Override
   public void removeActionListener(BaseActionListener l)
   {
      //todo only applies to the individual controls
      getActiveControl().removeActionListener(l);
   }

   @Override
   public void setAllowed(boolean allowed)
   {
      super.setAllowed(allowed);
      
      // todo:  draw something different to indicate that neither will be shown? 
   }

   @Override
   public void setAttribute(Attribute attribute)
   {
      getActiveControl().setAttribute(attribute);
   }

   @Override
   public void setBase(boolean base)
   {
      // todo for both controls? or just active control?
      getActiveControl().setBase(base);
   }

   @Override
   public void setControl(Component control)
   {
      // todo only sets active control
      getActiveControl().setControl(control);
   }

   @Override
   public void setDefault(Object defaultValue)
   {
      //todo set for both controls?  only applies to form controls
      getActiveControl().setDefault(defaultValue);
   }

   @Override
   public void setEditable(boolean enabled)
   {
      super.setEditable(enabled);
   }

   @Override
   public void setErrorMessage(Message errorMessage)
   {
      super.setErrorMessage(errorMessage);
   }

   @Override
   public void setFont(BaseFont font)
   {
      // todo only active control
      getActiveControl().setFont(font);

   }

   @Override
   public void setFormat(Format format)
   {
      // todo only active control
      getActiveControl().setFormat(format);

   }

   @Override
   public void setFullWidth(boolean fullWidth)
   {
      // todo don't think really matters here.
      getActiveControl().setFullWidth(fullWidth);
   }

   @Override
   public void setHtml(String html)
   {
      // todo set for both controls? only applies to form control
      getActiveControl().setHtml(html);

   }

   @Override
   public void setHyperlinkAction(HyperlinkAction hyperlinkAction)
   {
      // todo don't think really matters here.?
      getActiveControl().setHyperlinkAction(hyperlinkAction);
   }

   @Override
   public void setImplementation(String impl)
   {
      // todo don't think really matters here.?  do for both controls so always get called?
      getActiveControl().setImplementation(impl);
   }

   @Override
   public void setOnChangeImplementation(String onChangeImpl)
   {
      // todo don't think really matters here.?  do for both controls so always get called?
      getActiveControl().setOnChangeImplementation(onChangeImpl);
   }

   
   @Override
   public void setLabel(Message label)
   {
      super.setLabel(label);
   }

   @Override
   public void setLabelFont(BaseFont labelFont)
   {
      getActiveControl().setLabelFont(labelFont);
   }

   @Override
   public void setLabelLineWrap(boolean lineWrap)
   {
      //todo don't think really matters here. use active control
      getActiveControl().setLabelLineWrap(lineWrap);
   }

   @Override
   public void setLabelVisible(boolean visible)
   {
      //todo don't think really matters here. use active control
      getActiveControl().setLabelVisible(visible);
   }

   @Override
   protected void setLastValueSet(Object lastValueSet)
   {
      //todo set for both... only applies to form control...
      getActiveControl().setLastValueSet(lastValueSet);
   }

   @Override
   public void setMode(FormMode mode)
   {
      // The wrapper's own mode is set first, then the mode is passed to both controls.
      super.setMode(mode);
      _ctrl1.setMode(mode);
      _ctrl2.setMode(mode);
   }

   @Override
   public void setName(String name)
   {
      //todo set for both... not likely something would be fetching, but?
      getActiveControl().setName(name);
   }

   @Override
   public void setNullText(Message nullText)
   {
      // todo set for both... only applies to form controls
      getActiveControl().setNullText(nullText);
   }

   @Override
   protected void setNullTextFont(BaseFont nullTextFont)
   {
      // todo set for both... only applies to form controls
      getActiveControl().setNullTextFont(nullTextFont);
   }

   @Override
   public void setObject(Persistent object)
   {
      // Both controls get the object, so either one is current when it becomes visible.
      _ctrl1.setObject(object);
      _ctrl2.setObject(object);
   }

   @Override
   public void setRef(String ref)
   {
      // todo set for both... only applies to form controls
      getActiveControl().setRef(ref);
   }

   @Override
   public void setRequired(boolean required)
   {
      super.setRequired(required);
   }

   @Override
   public void setHelpText(Message toolTipText)
   {
      // todo? populate for both controls?
      getActiveControl().setHelpText(toolTipText);
   }

   @Override
   public void setTrailer(Component trailer)
   {
      // todo only applies to active control
      getActiveControl().setTrailer(trailer);
   }

   @Override
   public void setTrailer(Message trailer)
   {
      getActiveControl().setTrailer(trailer);
   }

   @Override
   public void setUserData(Object userData)
   {
      // todo set for both controls? or just active control?
      getActiveControl().setUserData(userData);
   }

   @Override
   public void setValue(ConfigurableProperty property, Object value)
   {
      FormControl control = getActiveControl();
      // Does nothing when there is no single visible control.
      if (control != null)
         control.setValue(property,value);
   }

   @Override
   public void setViewModeComponent(Component viewModeComponent)
   {
      //todo some kind of combo of both viewModes?
      getActiveControl().setViewModeComponent(viewModeComponent);
   }

   @Override
   public void setViewModeComponentAlignment(BaseAlignment viewModeComponentAlignment)
   {
      // todo set for both?
      getActiveControl().setViewModeComponentAlignment(viewModeComponentAlignment);
   }

   @Override
   public void setVisible(boolean visible)
   {
      // Only the wrapper; the children keep their own flags, so the active child is still found.
      super.setVisible(visible);
   }

   @Override
   public void setWidth(int width)
   {
      //todo set for both?
      getActiveControl().setWidth(width);
   }

   @Override
   public String toString()
   {
      // only one control can be visible at a time
      return getActiveControl().toString();
   }

   @Override
   protected void updateViewModeLabel()
   {
      //todo call with active control? hmm..
      super.updateViewModeLabel();
   }

   @Override
   public void validateValue() throws ValidationException
   {
      // only validate active control?
      getActiveControl().validateValue();
   }

   @Override
   public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException
   {
      getActiveControl().validateValue(skipRequiredFieldsValidation);
   }
   
   // returns the one visible control, or null if neither or both are visible
   private FormControl getActiveControl()
   {
      // Returns ctrl1 only when ctrl2 is non-null and hidden. A null ctrl2 therefore always gives
      // null.
      if (_ctrl1 != null && _ctrl1.isVisible())
         if (_ctrl2 != null && _ctrl2.isVisible() == false)
            return _ctrl1;

      // Returns ctrl2 only when ctrl1 is non-null and hidden.
      if (_ctrl1 != null && _ctrl1.isVisible() == false)
         if (_ctrl2 != null && _ctrl2.isVisible() == true)
            return _ctrl2;

      return null;
   }
}
