/*
 * Builds attribute paths that start at a log message. Each accessor extends the current path by
 * one attribute, looked up by name in LogMessage.DEFINITION. The logger, node and session
 * accessors return their own path types, so navigation can continue; for example, new
 * LogMessageAttributes().logger().name() gives the path message → logger → name.
 */
package com.jalvolio.log.db.attributes;

import com.jalvolio.log.db.LogMessage;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.system.attributes.NodeAttributes;
import com.jalvolio.system.attributes.UserSessionAttributes;

public class LogMessageAttributes extends AttributePath {
    public LogMessageAttributes() {
    }

    /**
     * LoggerAttributes.messages() calls this to continue a path from a logger into its messages.
     */
    public LogMessageAttributes(AttributePath path, Attribute terminal) {
        super(path, terminal);
    }

    public AttributePath id() {
        // Each name string must exactly match an attribute name in LogMessage.DEFINITION, so
        // renaming an attribute there means updating these literals.
        return new AttributePath(this, LogMessage.DEFINITION.getAttribute("id"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, LogMessage.DEFINITION.getAttribute("creationDate"));
    }

    public AttributePath level() {
        return new AttributePath(this,
                LogMessage.DEFINITION.getAttribute("level"));
    }

    /**
     * Returns LoggerAttributes rather than a plain path, so callers can keep navigating into
     * logger fields and come back through messages().
     */
    public LoggerAttributes logger() {
        return new LoggerAttributes(this,
                LogMessage.DEFINITION.getAttribute("logger"));
    }

    public AttributePath message() {
        return new AttributePath(this,
                LogMessage.DEFINITION.getAttribute("message"));
    }

    public NodeAttributes node() {
        return new NodeAttributes(this,
                LogMessage.DEFINITION.getAttribute("node"));
    }

    public UserSessionAttributes session() {
        return new UserSessionAttributes(this, LogMessage.DEFINITION.getAttribute("session"));
    }

    public AttributePath shortMessage() {
        return new AttributePath(this,
                LogMessage.DEFINITION.getAttribute("shortMessage"));
    }

    public AttributePath thread() {
        return new AttributePath(this,
                LogMessage.DEFINITION.getAttribute("thread"));
    }
}
