package com.jalvolio.ui.misc;

import echopointng.ProgressBar;

import nextapp.echo2.app.Extent;

public class BaseProgressBar extends ProgressBar {   
    
    /**
     * Constructs the progress bar with min = 0 and max = 100.
     */
    public BaseProgressBar() {
        this(0, 100);
    }

    /**
     * Constructs the progress bar.
     * @param min the minimum value.
     * @param max the maximum value.
     */
    public BaseProgressBar(int min, int max) {
        super(min, max);
        
        // The percentage text is drawn on the bar, and the default size is 200 by 20 pixels.
        setProgressStringPainted(true);
        setWidth(new Extent(200));
        setHeight(new Extent(20));
    }
    
}
