/*
 * Builds table-cell layout data that stripes rows by parity, white for even and light grey for
 * odd, with fixed padding, and stores it as layoutData.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.ui.table.cell.EvenOdd;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.TableLayoutData;

public class CustomTableCellStyle 
  extends AnduinStyle {

  public CustomTableCellStyle(final EvenOdd evenOdd) {

    TableLayoutData tld = new TableLayoutData();

    // Any evenOdd other than EVEN or ODD, null included, ends in an RMRuntimeException, so callers
    // must pass one of the two.
    if (evenOdd == EvenOdd.EVEN) {
      tld.setBackground(new Color(0xff, 0xff, 0xff));
    }
    else if (evenOdd == EvenOdd.ODD) {
      tld.setBackground(new Color(0xf9, 0xf9, 0xf9));
    }
    else throw new RMRuntimeException();


    tld.setInsets(new Insets(5, 3, 5, 3));

    setProperty("layoutData", tld);

  }
}
