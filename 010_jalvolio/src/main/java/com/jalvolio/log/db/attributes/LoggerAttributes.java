/*
 * Builds attribute paths that start at a logger, each accessor appending one attribute from
 * Logger.DEFINITION to this path. parent() and children() return LoggerAttributes, so the logger
 * hierarchy can be walked to any depth. messages() crosses into LogMessageAttributes, which can
 * return here through logger().
 */
package com.jalvolio.log.db.attributes;

import com.jalvolio.log.db.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;

public class LoggerAttributes extends AttributePath {
    public LoggerAttributes() {
    }

    public LoggerAttributes(AttributePath path, Attribute terminal) {
        super(path, terminal);
    }

    public AttributePath id() {
        return new AttributePath(this, Logger.DEFINITION.getAttribute("id"));
    }

    public AttributePath level() {
        return new AttributePath(this,
                Logger.DEFINITION.getAttribute("level"));
    }

    public LogMessageAttributes messages() {
        return new LogMessageAttributes(this,
                Logger.DEFINITION.getAttribute("messages"));
    }

    public AttributePath name() {
        return new AttributePath(this,
                Logger.DEFINITION.getAttribute("name"));
    }

    /**
     * Because it returns the same type, chains such as parent().parent().name() reach ancestors at
     * any depth.
     */
    public LoggerAttributes parent() {
        return new LoggerAttributes(this,
                Logger.DEFINITION.getAttribute("parent"));
    }

    public LoggerAttributes children() {
        return new LoggerAttributes(this,
                Logger.DEFINITION.getAttribute("children"));
    }
}
