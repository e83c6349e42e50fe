/*
 * Lays out form controls in a grid as label/control pairs, with two grid columns per control.
 * addControl adds the control's label, or an empty placeholder, and then the control. An image
 * control spans many rows, and every control added after one starts a new row. setAlignment fixes
 * column widths for west-aligned labels. setVerticalOrientation takes the existing pairs and lays
 * them out again column by column.
 */
package com.jalvolio.ui.form;

import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.ImageControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.Line;
import com.jalvolio.ui.servlet.RequestContext;

import java.util.ArrayList;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.layout.GridLayoutData;

public class ControlGrid extends BaseGrid {

   private int _controlsPerRow;
   private BaseAlignment _labelAlignment;
   /**
    * Stays true once an image is added, so from then on every addControl starts a new row.
    */
   private boolean _imageAdded = false;

   public ControlGrid(int controlsPerRow, BaseAlignment labelAlignment) {

      // Each control takes two grid columns, its label and then the control itself.
      super(controlsPerRow * 2);

      _controlsPerRow = controlsPerRow;
      _labelAlignment = labelAlignment;

      // Must follow the assignment of _controlsPerRow, because setAlignment divides by it.
      setAlignment(labelAlignment);
   }

   public void addControl(Component control) {

      if (_imageAdded) {
         startNewRow();
      }

      Component label = null;
      int leftInset = 10;

      if (control instanceof FormControl) {
         label = ((FormControl)control).getLabelControl();
      }

      // A placeholder label keeps labels in even columns and controls in odd ones, which
      // setVerticalOrientation depends on.
      if (label == null) {
         label = new Label("");
         leftInset = 10;
      }

      GridLayoutData gld = new GridLayoutData();
      gld.setAlignment(_labelAlignment);
      label.setLayoutData(gld);
      add(label);

      if (control instanceof ImageControl) {
         gld = new GridLayoutData();
         // A row span of 100 lets the image run down beside the rows that follow it.
         gld.setRowSpan(100);
         gld.setAlignment(BaseAlignment.NORTH);
         control.setLayoutData(gld);
         _imageAdded = true;
      } else if (control.getLayoutData() == null) {
         gld = new GridLayoutData();
         gld.setAlignment(BaseAlignment.WEST);
         gld.setInsets(new Insets(leftInset, 0, 10, 0));
         control.setLayoutData(gld);
      }
      add(control);
   }

   /**
    * Only a FormControl's label is removed with it; for other controls only the control itself
    * goes.
    */
   public void removeControl(Component control) {

      if (control instanceof FormControl) {
         remove(((FormControl)control).getLabelControl());
      }
      remove(control);
   }

   public void addSeparator(int thickness) {

      // New rows before and after put the line on a row of its own.
      startNewRow();
      add(new Line(thickness));
      startNewRow();
   }

   private void setAlignment(BaseAlignment alignment) {
      // Label columns get 1% and control columns 99/n% each; with 3 controls per row, columns 0, 2
      // and 4 get 1% and columns 1, 3 and 5 get 33%.
      if (alignment == BaseAlignment.WEST || alignment == BaseAlignment.NORTHWEST) {
         int secondPct = 1;
         int mainPct = 99 / _controlsPerRow;
         int size = getSize();

         RequestContext context = RequestContext.getInstance();

         // For Internet Explorer the whole grid is also set to 99% width.
         if (context != null && context.isInternetExplorer()) {
            setWidth(new Extent(99,Extent.PERCENT));
         }

         for (int i=0;i<size;i+=2) {
            setColumnWidth(i,new Extent(secondPct,Extent.PERCENT));
            setColumnWidth(i+1,new Extent(mainPct,Extent.PERCENT));
         }
      }
   }

   @Override
   public void setVerticalOrientation(int numColumns) {

      // Children are copied first, because removeAll below would empty getComponents.
      ArrayList<Component> children = new ArrayList<Component>();
      for (Component child : getComponents()) {
         children.add(child);
      }

      int numComponents = children.size();
      // Two components make one control, and the row count rounds up: 7 controls in 2 columns give
      // 3 rows plus 1, so 4 rows.
      int numControls = numComponents / 2;
      int numRows = numControls / numColumns;

      // When the number of controls is not divisible by the column count, one additional row is needed
      if ((numControls % numColumns) != 0) {
         numRows++;
      }

      removeAll();

      setOrientation(0);
      setSize(numColumns * 2);
      int secondPct = 1;
      int mainPct = 99 / numColumns;
      int size = getSize();

      if (RequestContext.getInstance() != null && RequestContext.getInstance().isFirefox()) {
         setWidth(new Extent(99,Extent.PERCENT));
      }

      for (int i=0;i<size;i+=2) {
         setColumnWidth(i,new Extent(secondPct,Extent.PERCENT));
         setColumnWidth(i+1,new Extent(mainPct,Extent.PERCENT));
      }

      for (int i=0;i<numRows;i++) {
         for (int j=0;j<numColumns * 2;j+=2) {
            // Pairs go column by column: with 4 rows, column 0 takes controls 0 to 3 and column 1
            // starts at index 8, which is control 4. For 7 controls, the last cell has index 14,
            // which is past the end, so two empty Columns fill it and the row ends.
            int index = j*numRows + i*2;
            if (index + 1 > numComponents-1) {
               add(new Column());
               add(new Column());
               break;
            }

            Component label = children.get(index);
            Component ctrl = children.get(index + 1);
            add(label);
            add(ctrl);
         }
      }
   }

   @Override
   public void setHorizontalOrientation(int numRows) {

      // Horizontal layout is not supported and always throws.
      throw new UnsupportedOperationException();
   }
}
