/*
 * Builds the pane shown when the browser is not supported: a single column holding an apology
 * label in a bigger font and, below it, a centered link to a download page. Both texts are Message
 * constants, so they go through the application's message handling.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseContentPane;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

final class UnsupportedBrowserContentPane extends BaseContentPane {

    public static final Message DOWNLOAD_FIREFOX = new Message("Download Firefox!");

    public static final Message SORRY_ONLY_FIREFOX_IS_SUPPORTED_AT_THIS_TIME = new Message(
            "Sorry, only Firefox is supported at this time.");

    UnsupportedBrowserContentPane() {
        Column column = new Column();

        BaseLabel label = new BaseLabel(SORRY_ONLY_FIREFOX_IS_SUPPORTED_AT_THIS_TIME);
        label.setFont(BaseFont.LABEL_BIGGER);
        ColumnLayoutData layoutData = new ColumnLayoutData();
        // Only the label gets an inset, 200 on one side, which moves the message away from the
        // pane edge; the link below is only centered.
        layoutData.setInsets(new Insets(0, 200, 0, 0));
        layoutData.setAlignment(BaseAlignment.CENTERED);
        label.setLayoutData(layoutData);
        column.add(label);

        Hyperlink link = new Hyperlink(DOWNLOAD_FIREFOX);
        link.setURL("http://www.mozilla.com/en-US/firefox");
        // A fresh layout data object keeps the link free of the label's inset.
        layoutData = new ColumnLayoutData();
        layoutData.setAlignment(BaseAlignment.CENTERED);
        link.setLayoutData(layoutData);
        column.add(link);

        add(column);
    }
}
