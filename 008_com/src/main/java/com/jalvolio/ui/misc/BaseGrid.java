package com.jalvolio.ui.misc;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.layout.GridLayoutData;

public class BaseGrid extends Grid
{
    
    private Extent _rowHeight = null;

    public BaseGrid()
    {
        super();
    }

    public BaseGrid(int numColumnsPerRow) {
		super(numColumnsPerRow);
	}

    
    public BaseGrid(int size, int orientation) {
        super(size);
        setOrientation(orientation);
    }
    

    
    /**
     * Set verticle orientation for the item placed on grid
     * @param numColumns
     */
    public void setVerticalOrientation(int numColumns){
    	//Set orientation as VERTICAL
    	this.setOrientation(BaseGrid.ORIENTATION_VERTICAL);
    	
    	//Get child count to find out number of variables
    	int numComponents = getComponentCount();
    	
    	//If variables exists, find out rows needs to be set
    	if(numComponents > 0){
    		// Ceiling division: 7 components in 3 columns gives 2 rows plus 1, so 3 rows.
    		// numColumns must not be zero.
    		int numRows = numComponents/numColumns;
    		if( numComponents%numColumns != 0 )
    			numRows+= 1;
    		setSize(numRows);
    	}	
    }
    
    /**
     * Set horizontal orientation for the item placed on grid
     * @param numRows
     */
    public void setHorizontalOrientation(int numRows){
    	//Set orientation as HORIZONTAL
    	this.setOrientation(BaseGrid.ORIENTATION_HORIZONTAL);
    	
    	//Get child count to find out number of variables
    	int numComponents = getComponentCount();
    	
    	//If variables exists, find out columns needs to be set
    	
    	if( numComponents > 0  ) {
    		// Ceiling division, as in setVerticalOrientation: 7 components in 3 rows gives 3
    		// columns. numRows must not be zero.
    		int numCols = numComponents / numRows;
    		if( numComponents % numRows != 0 ) 
    			numCols+=1;
    		setSize(numCols);
    	}
    }

    
    /**
     * Counts components, not column spans. For example, 7 components with size 3 gives 3 rows, and
     * 6 components gives 2 rows. The result is 0 when the grid is empty or the size is 0.
     */
    public int getNumRows()
    { 
    	int numRows = 0;
    	if( getComponentCount() > 0 && getSize() > 0 ) {
			numRows = (getComponentCount()/getSize())+1;
			boolean fullRow = ( getComponentCount()%getSize() == 0 ) ;
	    	if( fullRow ) {
	    		numRows -= 1;
	    	}
    	}
    	
    	return numRows;
    }
    
    
    
    
    /**
     * Set the row height of the grid
     * 
     * @param rowHeight
     */
	public void setRowHeight(int rowHeight) {
		_rowHeight = new Extent(rowHeight);
		int numRows = getNumRows();
		for(int i=0;i<numRows;i++) {
			setRowHeight(i,new Extent(rowHeight));
		}		
	}
	
	/**
	 * When a row height is set, a row created by this add gets the same height as the others.
	 */
	public void add(Component c) {
		if( _rowHeight!=null ) {
			int numRowsBefore = getNumRows();
			super.add(c);
			int numRowsAfter = getNumRows();
			if( numRowsBefore!=numRowsAfter ) {
				setRowHeight(numRowsAfter-1,_rowHeight);
			}
		} else {
			super.add(c);
		}		
	}
	
    /**
     * Add empty components to fill up a row, this will prevent any odd default behavior in the
     * echo grid component which will ruin the nice looking row padding.
     * 
     * Defaults to stretching the last component to take up the remaining columns (on the last row).
     * 
     */
    public void startNewRow() {
    	startNewRow(true);
    }

    /**
     * Add empty components to fill up a row, this will prevent any odd default behavior in the
     * echo grid component which will ruin the nice looking row padding.
     * 
     * Users have the ability to stretch the last component to take up the remaining columns.
     * 
     * @param stretchPrevious If true, the previous component will be stretched.  If false, empty components will be added.
     */
    public void startNewRow(boolean stretchPrevious) {
    	
    	int cellCount = 0;
    	int numChildren = getComponentCount();
    	
    	for (int i = 0; i < numChildren; i++) {
			Component c = getComponent(i);
			if( c.isVisible() ) {
				if( c.getLayoutData()!=null ) {
					GridLayoutData gld = (GridLayoutData)c.getLayoutData();
					cellCount += gld.getColumnSpan();
				} else {
					cellCount++;
				}
			}
		}

		// Visible cells are counted including their column spans. Note that a full row gives
		// numCellsRemaining equal to 0; for example, 6 cells with size 3 gives 0.
		if( cellCount>0 ) {
	    	int numCellsRemaining = (getSize()-(cellCount%getSize()))%getSize();
	    	if( numCellsRemaining > 0 ) {	
	    		if( !stretchPrevious ) {
	        		for(int i=0;i<numCellsRemaining;i++) {
	        			add(new Column());
	        		}
	    		} else {
	    			// Stretches the last child even if it is invisible, and widens the span it
	    			// already has by the remaining count.
	    			Component lastComp = getComponent(numChildren-1);
	    			GridLayoutData gld = (GridLayoutData)lastComp.getLayoutData();
	    			if( gld==null ) {
	    				gld = new GridLayoutData();
	    			}
	    			gld.setColumnSpan(gld.getColumnSpan()+numCellsRemaining);
	    			lastComp.setLayoutData(gld);
	    		}
	    	}
		}
    }
}
