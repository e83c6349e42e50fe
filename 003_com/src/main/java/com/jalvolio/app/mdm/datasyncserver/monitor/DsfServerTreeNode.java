package com.jalvolio.app.mdm.datasyncserver.monitor;

import com.jalvolio.app.mdm.datasyncserver.monitor.jmx.DsfProxiedMBeanServer;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.form.DescriptionForm;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ObjectName;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Shows the MBeans of a data synchronization server, with their attribute values, read through
 * JMX from the server (or from the first answering member of its cluster). The server URIs come
 * from a system property holding a comma-separated list (the "dsf.server.urls" property for the
 * standard server).
 */
class DsfServerTreeNode extends SubModuleTreeNode {
    private static final Logger s_log = Logger.getLogger(DsfServerTreeNode.class.getName());

    /**
     * JNDI path of the RMI connector of a server given by address.
     */
    private static final String CONNECTOR_PATH = "/jmxrmi";

    /**
     * Domains of the Java platform MBeans, which every server has and which are not shown.
     */
    private static final List<String> PLATFORM_DOMAINS = Arrays.asList(new String[] {"JMImplementation", "java.lang",
        "java.nio", "java.util.logging", "com.sun.management", "jdk.management.jfr"});

    private final String _serverId;
    private final String _urlsProperty;

    DsfServerTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
        this(tree, parent, subModule, MessageVSM.DATA_SYNC_MANAGEMENT, "dsf", "dsf.server.urls");
    }

    /**
     * @param label the node label
     * @param serverId the id the monitor keeps the server's connection under
     * @param urlsProperty the system property listing the server URIs
     */
    protected DsfServerTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Message label, String serverId, String urlsProperty) {
        super(tree, parent, subModule, label);
        _serverId = serverId;
        _urlsProperty = urlsProperty;
        setIconName("job");
    }

    @Override
    public boolean isLeaf() {
        // The MBeans are shown as the content of this node rather than as child nodes, so it has
        // no children.
        return true;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        return null;
    }

    /**
     * The description of the data synchronization servers, then one block per MBean of the server;
     * a server that cannot be reached is reported instead.
     */
    @Override
    protected Component createContent() {
        Column content = new Column();
        content.add(new DescriptionForm((Message) getValue(), MessageVSM.DATA_SYNC_GENERIC_DESCRIPTION, "job"));

        // An unset or blank property gives an empty set, which is reported below without trying
        // any connection.
        Set<URI> uris = getServerURIs();
        if (uris.isEmpty()) {
            content.add(new NoteLabel(new Message("No data synchronization server is configured (system property " + _urlsProperty + ").")));
            return content;
        }
        DsfProxiedMBeanServer server = ((DsfMonitorSubModule) getSubModule()).getProxiedMBeanServer(_serverId, uris, CONNECTOR_PATH);
        try {
            // queryNames(null, null) returns every MBean name; the TreeSet sorts them, so the
            // blocks appear in name order.
            Set<ObjectName> names = new TreeSet<ObjectName>(server.queryNames(null, null));
            for (ObjectName name : names) {
                // Platform MBeans are matched on the exact domain only.
                if (!PLATFORM_DOMAINS.contains(name.getDomain())) {
                    content.add(createMBeanContent(server, name));
                }
            }
        }
        catch (Exception e) {
            // A failure here ends the listing: blocks already added stay, and the message is shown
            // after them. An exception without a message is shown as "null".
            s_log.error("Reading the MBeans of data synchronization server " + _serverId + " failed", e);
            content.add(new NoteLabel(new Message(String.valueOf(e.getMessage()))));
        }
        return content;
    }

    /**
     * The MBean name, then a grid of its readable attributes and their values.
     */
    private Component createMBeanContent(DsfProxiedMBeanServer server, ObjectName name) throws Exception {
        Column column = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 10, 0, 0));
        column.setLayoutData(cld);

        BaseLabel title = new BaseLabel(name.toString());
        title.setFont(BaseFont.DEFAULT_BOLD);
        column.add(title);

        // Two columns: each readable attribute adds its name, then its value, filling one row.
        BaseGrid grid = new BaseGrid(2);
        MBeanInfo info = server.getMBeanInfo(name);
        for (MBeanAttributeInfo attribute : info.getAttributes()) {
            if (!attribute.isReadable()) {
                continue;
            }
            Object value;
            // A failed attribute read shows a message in place of the value, and the other
            // attributes are still listed. A failure of getMBeanInfo ends the whole listing in
            // createContent.
            try {
                value = server.getAttribute(name, attribute.getName());
            }
            catch (Exception e) {
                value = MessageVSM.MBEAN_UNABLE_TO_GET_ATTRIBUTE.args(attribute.getName(), name.toString()).getTranslatedText();
            }
            grid.add(new BaseLabel(attribute.getName()));
            grid.add(new BaseLabel(String.valueOf(value)));
        }
        column.add(grid);
        return column;
    }

    private Set<URI> getServerURIs() {
        Set<URI> uris = new LinkedHashSet<URI>();
        String urls = System.getProperty(_urlsProperty, "");
        for (String url : urls.split(",")) {
            if (url.trim().length() == 0) {
                continue;
            }
            try {
                uris.add(new URI(url.trim()));
            }
            catch (URISyntaxException e) {
                s_log.warn("Ignoring the data synchronization server URI " + url + ": " + e.getMessage());
            }
        }
        return uris;
    }
}
