package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import org.jdom.output.EscapeStrategy;
import org.jdom.output.Format;

/**
 * Create an output formatter, with typical settings.
 */
public class DefaultOutputFormatFactory
{
    /**
     * Get the default output format used in exports.
     * @return the output format.
     */
    public static Format getDefaultOutputFormat()
    {
        Format f = Format.getPrettyFormat();
        // Fixed "\n" line endings and UTF-8 encoding keep the output the same on every platform.
        f.setLineSeparator("\n");
        f.setEncoding("UTF-8");
        initializeEscapeStrategy(f);
        return f;
    }

    private static void initializeEscapeStrategy(Format f)
    {
        final EscapeStrategy es = f.getEscapeStrategy();
        f.setEscapeStrategy(new EscapeStrategy() {
            @Override
            public boolean shouldEscape(char ch) {
                if (es.shouldEscape(ch)) return true;
                // Any character above the ASCII range is escaped as well, so the text can be read
                // whatever encoding a later reader assumes.
                if (ch <= 127) return false;
                return true;
            }
        });
    }

}
