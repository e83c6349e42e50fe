/*
 * Styles one table data cell from three choices: alignment, row parity for the background stripe,
 * and whether the cell reads as a hyperlink. The layout data carries padding, alignment and stripe
 * colour; the hyperlink flag adds font and colour properties, with an underline on rollover.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.ui.table.cell.EvenOdd;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.TableLayoutData;

public class TableCellStyle 
  extends AnduinStyle {

  public TableCellStyle(
                        final BaseAlignment alignment,
                        final EvenOdd evenOdd,
                        final boolean hyperlink) {

    TableLayoutData tld = new TableLayoutData();
    tld.setAlignment(Alignment.ALIGN_BOTTOM);
    tld.setInsets(new Insets(5, 3, 5, 3));
    // The passed alignment is set after ALIGN_BOTTOM, so it is the alignment the layout data ends
    // up with.
    tld.setAlignment(alignment);


    // Parity other than EVEN or ODD, null included, throws RMRuntimeException.
    if (evenOdd == EvenOdd.EVEN) {
      tld.setBackground(new Color(0xff, 0xff, 0xff));
    }
    else if (evenOdd == EvenOdd.ODD) {
      tld.setBackground(new Color(0xf7, 0xf7, 0xf7));
    }
    else throw new RMRuntimeException();

    setProperty("layoutData", tld);

    if (hyperlink) {
      setProperty("font", BaseFont.DEFAULT);
      setProperty("foreground", BaseColor.HYPERLINK);

      setProperty("rolloverEnabled", Boolean.TRUE);
      setProperty("rolloverForeground", BaseColor.HYPERLINK_ROLLOVER);
      setProperty("rolloverFont", BaseFont.DEFAULT_UNDERLINED);
    }

  }
}
