/*
 * Lists brandings with id, name, type, active and system-package columns and turns off edit-all.
 * Cells go through a provider that shows untranslated attributes as plain text. Inserting a row
 * returns a form prefilled with a default branding type.
 */
package com.jalvolio.app.branding;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableCell;

import nextapp.echo2.app.Component;

public class BrandingTable extends BaseTable {

	public BrandingTable() {
		super(Branding.DEFINITION);
		addColumn(Branding.ID, true);
		addColumn(Branding.NAME);
		addColumn(Branding.TYPE);
		addColumn(Branding.ACTIVE);
		addColumn(Branding.SYSTEM_PACKAGE);
		
		setEditAllApplicable(false);
		setCellProvider(new BrandingCellProvider(this));
	}
	
	@Override
	public BaseForm doInsert() {
		// The cast requires the insert form to be a BrandingForm, or a ClassCastException is
		// thrown. The default type is set before the form is returned.
		BrandingForm form = (BrandingForm) super.doInsert();
		form.setDefaultBrandingType();
		return form;
	}
	
	private class BrandingCellProvider extends DefaultTableCellProvider {

		private BrandingCellProvider(BaseTable table) {
			super(table);
		}

		@Override
		public Component createTableCell(BaseTable table, int row, Attribute attribute) {
			Branding branding = (Branding) table.getObject(row);
			
			// Attributes that are not translated are shown as their raw text
			if (!branding.shouldTranslateAttribute(attribute)) {
				// The value is cast to String. A null value shows the translated NONE message
				// instead of an empty cell.
				String property = (String)branding.getValue(attribute);
				if (property == null) { 
					property = Message.NONE.getTranslatedText();
				}
				TableCell cell = new TableCell(property, row, BaseAlignment.WEST, false);
				cell.setText(property);
				return cell;
			} else {
				return super.createTableCell(table, row, attribute);
			}
		}
	}
}
