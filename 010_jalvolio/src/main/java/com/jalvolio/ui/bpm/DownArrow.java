/*
 * A 12 by 12 pixel icon showing the down-arrow image from the BPM image resources.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Extent;

class DownArrow extends Icon {


    DownArrow() {

        super(BaseImage.getImage(ResourcePath.IMAGE_BPM, "down-arrow"));

        setWidth(new Extent(12));
        setHeight(new Extent(12));

    }


}
