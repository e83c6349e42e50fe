package com.jalvolio.app.mdm.supplier;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * The closest matches table under a warning that the supplier search index is disabled, so the
 * matches listed may not be all the matching suppliers.
 */
@SuppressWarnings("serial")
class ClosestMatchTabComponent extends Column {

	ClosestMatchTabComponent(SupplierTable table) {
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.WEST);
		// Echo2 insets run left, top, right, bottom: 5 pixels on the left and below, separating
		// the warning from the table under it.
		cld.setInsets(new Insets(5, 0, 0, 5));

		BaseLabel warning = new BaseLabel(MessageVSM.CLOSEST_MATCHES_SUPPLIER_INDEX_DISABLED_WARNING);
		warning.setForeground(Color.RED);
		warning.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "warning"));
		warning.setLayoutData(cld);
		// The warning is added before the table so it sits above it.
		add(warning);
		add(table);
	}
}
