/*
 * Draws one supplier as a rounded box in a supplier hierarchy view. The box has an icon column,
 * with a country flag when one is known, next to a text column holding the name, a differing
 * company name, the legal address and the requested attributes. The supplier equal to the selected
 * one is highlighted and shows its name as a plain bold label; every other supplier shows its name
 * as a link. Clicking a link opens that supplier in a modal form dialog. When the dialog closes
 * without being canceled, the owning container is asked to refresh.
 */
package com.jalvolio.app.mdm.supplier.hierarchy;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Currency;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.Line;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import consultas.echo2consultas.RoundedColumn;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

class SupplierHierarchyPanel extends Row {
    /**
     * Owner of this panel, refreshed after the supplier is edited from the link.
     */
    private SupplierHierarchyContainer _container;
    private Supplier _supplier;
    
    SupplierHierarchyPanel(SupplierHierarchyContainer container, Supplier supplier, Supplier selectedSupplier, Attribute[] attributesToDisplay) {
        _container = container;
        _supplier = supplier;
        Color bg = new Color(192, 192, 192);
        Color fg = Color.WHITE;
        // Selection is decided by equals, so a null selected supplier highlights nothing.
        boolean selected = supplier.equals(selectedSupplier);
        
        if (selected) {
            bg = BaseColor.MELNENIX_PURPLE;
            fg = Color.WHITE;
        }

        RoundedColumn col = new RoundedColumn();
        col.setBackground(bg);
        col.setTopRoundedCorner(true);
        col.setBottomRoundedCorner(true);
        
        Row row = new Row();
        
        // The icon name is the definition's icon path with "24" appended, matching the 24-by-24
        // size.
        Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, Supplier.DEFINITION.getIconPath() + "24"), 24, 24);
        Column iconCol = new Column();
        iconCol.add(icon);
       
        if (supplier.getLegalAddress() != null && supplier.getLegalAddress().getCountry() != null) {
        	String countryName = supplier.getLegalAddress().getCountry().getName();
        	// Both spellings of the US map to "usa"; any other name has spaces replaced with
        	// underscores and is lower-cased, e.g. "New Zealand" becomes "flag_new_zealand". The
        	// tooltip keeps the original name.
        	if (countryName.equalsIgnoreCase("United States") || countryName.equalsIgnoreCase("United States of America")) { 
                    countryName = "usa";
                }
        	
            String flagName = "flag_" +StringUtil.replace(countryName, " ", "_").toLowerCase();
            Icon flag = new Icon(BaseImage.getImage(ResourcePath.IMAGE_LANGUAGE, flagName), 16, 16);
            flag.setToolTipText(supplier.getLegalAddress().getCountry().getName());
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setInsets(new Insets(0, 5, 0, 0));
            flag.setLayoutData(cld);
            iconCol.add(flag);
        }

        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(5, 0, 5, 0));
        rld.setAlignment(BaseAlignment.NORTH);
        iconCol.setLayoutData(rld);

        row.add(iconCol);
        
        Column textCol = new Column();
        String name = supplier.getLegalName();
        // Falls back to the company name when there is no legal name.
        if (name == null) {
            name = supplier.getCompanyName();
        }
        
        // The selected supplier gets a white bold label with a white rule under it; the others get
        // a clickable link.
        if (selected) {
            BaseLabel l = new BaseLabel(name);
            l.setFont(BaseFont.DEFAULT_BOLD);
            l.setForeground(Color.WHITE);
            l.setLineWrap(true);
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setInsets(new Insets(0, 0, 0, 5));
            l.setLayoutData(cld);
            textCol.add(l);
            textCol.add(new Line(1, Color.WHITE));
        } else {
            Hyperlink link = new Hyperlink(new Message(name));
            link.setLineWrap(true);
            link.setFont(BaseFont.DEFAULT_BOLD_UNDERLINED);
            link.setForeground(fg);
            link.addActionListener(new BaseActionListener() {
                
                public void actionPerformed(ActionEvent e) {
                    showSupplier();
                }
            });
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setInsets(new Insets(0, 0, 0, 5));
            link.setLayoutData(cld);
            textCol.add(link);
        }
        
        // The order of these calls sets the line order under the name: company name, address, then
        // the given attributes in array order.
        addCompanyName(supplier, textCol, selected);

        addAddress(supplier, textCol, selected);

        for (Attribute attributeToDisplay : attributesToDisplay) {
            addValue(supplier, attributeToDisplay, textCol, selected);
        }
        
        row.add(textCol);

        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 5, 0));
        row.setLayoutData(cld);
        
        col.add(row);

        add(col);
    }
    
    /**
     * Opens the supplier as a modal, non-maximized 985 by 600 dialog, and sets the form's
     * post-update action to CLOSE. A close that is not a cancel refreshes the container. A missing
     * object shows an error dialog instead.
     */
    private void showSupplier() {
        try {
            FormDialog dialog = Application.getInstance().drillTo(_supplier);
            dialog.setModal(true);
            dialog.setMaximized(false);
            dialog.setWidth(new Extent(985));
            dialog.setHeight(new Extent(600));
            dialog.getForm().setPostUpdateAction(BaseForm.PostUpdateAction.CLOSE);
            
            dialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog d) {
                    if (!d.isCanceled()) {
                        _container.refresh();
                    }
                }
            });
        } catch (NoSuchObjectException e) {
            new ErrorDialog(e).setVisible(true);
        }
    }
    
    /**
     * Adds a "label: value" row only when the attribute has a value. Numeric currency values are
     * shown in whole millions: 2,750,000.9 becomes 2750000 and then 2, shown as the currency
     * symbol, "2M" and the currency code.
     */
    private void addValue(Supplier supplier, Attribute attribute, Column textCol, boolean selected) {
        if (supplier.getValue(attribute) != null) {
            String displayValue = supplier.getFormattedValue(attribute);
            if (attribute.isCurrency() && supplier.getValue(attribute) instanceof Number) {
                Number value = (Number) supplier.getValue(attribute);
                // longValue drops any fraction, and integer division drops the
                // remainder.
                value = value.longValue()/1000000;
                Currency currency = supplier.getCurrencyAmount(attribute).getCurrency();
                displayValue = currency.getSymbol() + value + "M " + currency.getCurrencyCode();
            }
            Row row = new Row();
            // The column label gets a trailing colon and is drawn smaller than the bold value next
            // to it.
            BaseLabel l = new BaseLabel(attribute.getColumnLabel().append(":"));
            l.setLineWrap(false);
            l.setFont(BaseFont.DEFAULT_SMALLER);
            if (selected) {
                l.setForeground(Color.WHITE);
            }
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 0, 5, 0));
            l.setLayoutData(rld);

            row.add(l);
            
            l = new BaseLabel(displayValue);
            l.setLineWrap(false);
            l.setFont(BaseFont.DEFAULT_SMALLER_BOLD);
            if (selected) {
                l.setForeground(Color.WHITE);
            }
            row.add(l);
            textCol.add(row);
        }
    }
    
    /**
     * The company name gets its own line only when ObjectUtil.equals finds it different from the
     * legal name.
     */
    private void addCompanyName(Supplier supplier, Column textCol, boolean selected) {
        String companyName = supplier.getCompanyName();
        if (!ObjectUtil.equals(supplier.getLegalName(), companyName)) {
            BaseLabel l = new BaseLabel(supplier.getCompanyName());
            l.setFont(BaseFont.DEFAULT_SMALLER);
            if (selected) {
                l.setForeground(Color.WHITE);
            }
            textCol.add(l);
        }
    }
    
    /**
     * Shows street1 and street2 on separate lines when present, then one line built from city,
     * state short name and postal code joined by ", ", with the country code added after a space,
     * e.g. "Austin, TX, 78701 US". A separator is only added after earlier text, and the line is
     * omitted when all four parts are null.
     */
    private void addAddress(Supplier supplier, Column textCol, boolean selected) {
        Address legalAddress = supplier.getLegalAddress();
        
        if (legalAddress != null) {
            if (legalAddress.getStreet1() != null) {
                BaseLabel l = new BaseLabel(legalAddress.getStreet1());
                l.setFont(BaseFont.DEFAULT_SMALLER);
                l.setLineWrap(false);
                if (selected) {
                    l.setForeground(Color.WHITE);
                }
                textCol.add(l);
            }

            if (legalAddress.getStreet2() != null) {
                BaseLabel l = new BaseLabel(legalAddress.getStreet2());
                l.setFont(BaseFont.DEFAULT_SMALLER);
                l.setLineWrap(false);
                if (selected) {
                    l.setForeground(Color.WHITE);
                }
                textCol.add(l);
            }

            StringBuffer cityStateZip = new StringBuffer();
            
            if (legalAddress.getCity() != null) {
                cityStateZip.append(legalAddress.getCity());
            }
            
            if (legalAddress.getState() != null) {
                if (cityStateZip.length() > 0) {
                    cityStateZip.append(", ");
                }
                cityStateZip.append(legalAddress.getState().getShortName());
            }
                
            if (legalAddress.getPostalCode() != null) {
                if (cityStateZip.length() > 0) {
                    cityStateZip.append(", ");
                }
                cityStateZip.append(legalAddress.getPostalCode());
            }
            
            if (legalAddress.getCountry() != null) {
                if (cityStateZip.length() > 0) {
                    cityStateZip.append(" ");
                }
                cityStateZip.append(legalAddress.getCountry().getCountryCode());
            }
            if (cityStateZip.length() > 0) {
                BaseLabel l = new BaseLabel(cityStateZip.toString());
                l.setFont(BaseFont.DEFAULT_SMALLER);
                l.setLineWrap(false);
                if (selected) {
                    l.setForeground(Color.WHITE);
                }
                textCol.add(l);
            }
        }
    }
}
