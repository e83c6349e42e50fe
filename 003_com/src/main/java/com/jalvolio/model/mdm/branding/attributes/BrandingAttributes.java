/*
 * Gives typed attribute paths for branding fields, extending the general branding attributes
 * class. Each accessor looks up an attribute by its exact name in Branding.DEFINITION and wraps it
 * with this instance as the left side of a new AttributePath. The two-argument constructor lets an
 * instance sit inside a longer path, so the accessors extend that path rather than start from the
 * branding root. Accessors hold no state and cache nothing.
 */
package com.jalvolio.model.mdm.branding.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.branding.Branding;

public class BrandingAttributes extends com.jalvolio.model.branding.attributes.BrandingAttributes {

    public BrandingAttributes() {
    }

    /**
     * Passes the preceding path and attribute to the parent, so paths built by the accessors below
     * continue from this step.
     */
    public BrandingAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }
    

   /**
    * Every call builds a new AttributePath and repeats the name lookup, so two calls return
    * distinct objects.
    */
   public AttributePath productName() { return new AttributePath(this, Branding.DEFINITION.getAttribute("productName"));}

   public AttributePath browserTitle() { return new AttributePath(this, Branding.DEFINITION.getAttribute("browserTitle"));}

   /**
    * The suffixed pairs below follow the productName and browserTitle pattern. Each string literal
    * must match an attribute name in Branding.DEFINITION exactly, so renaming an attribute there
    * means changing the literal here.
    */
   public AttributePath productNameECM() { return new AttributePath(this, Branding.DEFINITION.getAttribute("productNameECM"));}

   public AttributePath browserTitleECM() { return new AttributePath(this, Branding.DEFINITION.getAttribute("browserTitleECM"));}

   public AttributePath productNameESP() { return new AttributePath(this, Branding.DEFINITION.getAttribute("productNameESP"));}

   public AttributePath browserTitleESP() { return new AttributePath(this, Branding.DEFINITION.getAttribute("browserTitleESP"));}

   public AttributePath productNamePGM() { return new AttributePath(this, Branding.DEFINITION.getAttribute("productNamePGM"));}

   public AttributePath browserTitlePGM() { return new AttributePath(this, Branding.DEFINITION.getAttribute("browserTitlePGM"));}

   public AttributePath productNameSLM() { return new AttributePath(this, Branding.DEFINITION.getAttribute("productNameSLM"));}

   public AttributePath browserTitleSLM() { return new AttributePath(this, Branding.DEFINITION.getAttribute("browserTitleSLM"));}

   public AttributePath productNameSpend() { return new AttributePath(this, Branding.DEFINITION.getAttribute("productNameSpend"));}

   public AttributePath browserTitleSpend() { return new AttributePath(this, Branding.DEFINITION.getAttribute("browserTitleSpend"));}

   public AttributePath productNameTOU() { return new AttributePath(this, Branding.DEFINITION.getAttribute("productNameTOU"));}

   public AttributePath browserTitleTOU() { return new AttributePath(this, Branding.DEFINITION.getAttribute("browserTitleTOU"));}

   /**
    * From here the attributes are single fields instead of pairs per suffix, but they are built
    * the same way.
    */
   public AttributePath navbarSeparator() { return new AttributePath(this, Branding.DEFINITION.getAttribute("navbarSeparator"));}

   /**
    * Background and foreground come in pairs for the header, rollover, dropdown and selected-item
    * states.
    */
   public AttributePath headerBackground() { return new AttributePath(this, Branding.DEFINITION.getAttribute("headerBackground"));}

   public AttributePath headerForeground() { return new AttributePath(this, Branding.DEFINITION.getAttribute("headerForeground"));}

   public AttributePath headerRolloverBackground() { return new AttributePath(this, Branding.DEFINITION.getAttribute("headerRolloverBackground"));}

   public AttributePath headerRolloverForeground() { return new AttributePath(this, Branding.DEFINITION.getAttribute("headerRolloverForeground"));}

   public AttributePath headerDropdownBackground() { return new AttributePath(this, Branding.DEFINITION.getAttribute("headerDropdownBackground"));}

   public AttributePath headerDropdownForeground() { return new AttributePath(this, Branding.DEFINITION.getAttribute("headerDropdownForeground"));}

   public AttributePath selectedItemBackground() { return new AttributePath(this, Branding.DEFINITION.getAttribute("selectedItemBackground"));}

   public AttributePath selectedItemForeground() { return new AttributePath(this, Branding.DEFINITION.getAttribute("selectedItemForeground"));}

   /**
    * Logo attributes follow the same lookup-and-wrap pattern.
    */
   public AttributePath leftHeaderLogo() { return new AttributePath(this, Branding.DEFINITION.getAttribute("leftHeaderLogo"));}

   public AttributePath rightHeaderLogo() { return new AttributePath(this, Branding.DEFINITION.getAttribute("rightHeaderLogo"));}

   public AttributePath reportLogo() { return new AttributePath(this, Branding.DEFINITION.getAttribute("reportLogo"));}

   public AttributePath dialogLogo() { return new AttributePath(this, Branding.DEFINITION.getAttribute("dialogLogo"));}

   /**
    * To add a branding attribute, add an accessor in this same form whose literal matches the new
    * attribute's name.
    */
   public AttributePath navbarLogo() { return new AttributePath(this, Branding.DEFINITION.getAttribute("navbarLogo"));}
    
    
}
