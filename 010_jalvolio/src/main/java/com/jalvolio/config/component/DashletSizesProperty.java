/*
 * String property of report components, stored under the name dashletSizes.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.StringProperty;

public class DashletSizesProperty extends StringProperty
{
    public DashletSizesProperty()
    {
        super("report", "dashletSizes");
    }
}
