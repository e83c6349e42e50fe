/*
 * Writes a page holding a script and a stylesheet into a fresh temporary folder, then cleans the
 * folder in place. It checks that the page lost its script and that the stylesheet is
 * byte-for-byte unchanged.
 */
package com.jalvolio.html.jsoup;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.util.StreamUtil;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;

/**
 * A folder of web pages cleaned in place: the pages lose what the whitelist does not allow.
 */
public class HtmlUtilTest extends AbstractTest {

    private File _folder;

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        // deleteQuietly also copes with a null folder when the test fails before creating it.
        FileUtils.deleteQuietly(_folder);
    }

    public void testCleanUpFilesLeavesStylesheetsAsTheyAre() throws Exception {
        _folder = Files.createTempDirectory("HtmlUtilTest").toFile();
        File page = new File(_folder, "page.html");
        StreamUtil.copy("<p>Hi<script>alert(1)</script></p>", page);
        File stylesheet = new File(_folder, "site.css");
        // Holds >, quotes and &, which HTML cleaning would alter if it touched the stylesheet.
        String style = "ul > li { color: red; }\na[href*=\"x&y\"] { color: blue; }\n";
        StreamUtil.copy(style, stylesheet);

        HtmlUtil.cleanUpFiles(_folder);

        assertEquals("<p>Hi</p>", StreamUtil.getString(page));
        assertEquals(style, StreamUtil.getString(stylesheet));
    }
}
