/*
 * DirectHtml component that, when given markup, also uses that markup as its render identifier.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.DirectHtml;

public class BaseHtml extends DirectHtml {

    /**
     * Built empty, it gets no render identifier.
     */
    public BaseHtml() {
    }

    public BaseHtml(String html) {
        super(html);
        RenderIdentifierUtil.setRenderId(this, new Message(html));
    }
}
