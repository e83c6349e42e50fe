/*
 * Chooses the layout data for a row of tab buttons from a style-name code passed to the
 * constructor.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.layout.SplitPaneLayoutData;

public class TabButtonRowStyle extends AnduinStyle {
	
	/**
	 * Set resource style properties based on which container this 
	 * object is being rendered. 
	 * 
	 * @param styleName
	 */
	public TabButtonRowStyle(String styleName) {
		super();
		
		// Each accepted code picks a container type: "tbra" gives split-pane layout data and
		// "tbrs" gives column layout data. Both use the same repeated plain tab background and
		// south-west alignment.
		if (styleName.equals("tbra")) {
			RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();
			spld.setBackgroundImage(getHorizontalBackgroundImage("tab-bg-plain"));
			spld.setAlignment(BaseAlignment.SOUTHWEST);
			// Only the split-pane case sets overflow to hidden, which clips content that does not
			// fit the pane.
			spld.setOverflow(SplitPaneLayoutData.OVERFLOW_HIDDEN);
			setProperty("layoutData", spld);

		} else if (styleName.equals("tbrs")) {
			RMColumnLayoutData cld = new RMColumnLayoutData();
			cld.setBackgroundImage(getHorizontalBackgroundImage("tab-bg-plain"));
			cld.setAlignment(BaseAlignment.SOUTHWEST);
			setProperty("layoutData", cld);
			
		} else {
			// Any other name, including an empty one, makes construction fail with an unchecked
			// exception. A null name throws NullPointerException at the first equals call.
			throw new RMRuntimeException();
		}

	}
	
}
