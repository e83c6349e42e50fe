/*
 * Styles the row-selection cell with RMTableLayoutData striped by parity, white for even rows and
 * light grey for odd, plus a small inset, stored as layoutData.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.style.RMTableLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.ui.table.cell.EvenOdd;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class RowSelectionCellStyle 
  extends AnduinStyle {

  public RowSelectionCellStyle(final EvenOdd evenOdd) {

    RMTableLayoutData tld = new RMTableLayoutData();

    tld.setInsets(new Insets(4, 0, 0, 3));

    // Any evenOdd but EVEN or ODD, null included, throws RMRuntimeException before layoutData is
    // set.
    if (evenOdd == EvenOdd.EVEN) {
      tld.setBackground(new Color(0xff, 0xff, 0xff));
    }
    else if (evenOdd == EvenOdd.ODD) {
      tld.setBackground(new Color(0xf9, 0xf9, 0xf9));
    }
    else throw new RMRuntimeException();

    setProperty("layoutData", tld);

  }
}
