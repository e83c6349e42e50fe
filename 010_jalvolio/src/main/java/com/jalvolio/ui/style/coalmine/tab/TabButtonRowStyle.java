package com.jalvolio.ui.style.coalmine.tab;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonRowStyle extends AnduinStyle {
	
	/**
	 * Constructor.<br><br>
	 * <ul>
	 * <li>'tbra' for split pane layout data</li>
	 * <li>'tbrs' for column layout data</li>
	 * </ul>
	 * @param styleName The name of the desired style.
	 */
	public TabButtonRowStyle(String styleName) {
		// Only two names are accepted: "tbra" gives split pane layout data and "tbrs" gives column
		// layout data. Any other name throws. A null name throws NullPointerException before
		// either check runs.
		if (styleName.equals("tbra")) {
			RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();
			spld.setBackgroundImage(getHorizontalBackgroundImage("tab-bg-plain"));
			spld.setAlignment(BaseAlignment.SOUTHWEST);
			setProperty("layoutData", spld);
		} else if (styleName.equals("tbrs")) {
			RMColumnLayoutData cld = new RMColumnLayoutData();
			cld.setBackgroundImage(getHorizontalBackgroundImage("tab-bg-plain"));
			// Height 26 matches the tab cap height, so the tab buttons fill the row.
			cld.setHeight(new Extent(26));
			cld.setAlignment(BaseAlignment.SOUTHWEST);
			setProperty("layoutData", cld);
		} else {
			throw new RMRuntimeException();
		}
	}
}
