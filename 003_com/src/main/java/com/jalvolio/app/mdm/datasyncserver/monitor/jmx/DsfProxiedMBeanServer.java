/*
 * Implements MBeanServerConnection by forwarding each of its methods to a JMX remote connection,
 * which it opens lazily and replaces when it fails. Every public method wraps its call in a Call
 * and passes it to invoke, which gets the connection from getConnection. On an IOException, invoke
 * calls serverFailed, which closes the connector and moves the start index on, then retries the
 * call once. getConnection tries the URIs round-robin from that index and tells the switch
 * listener when a different server than before answers. The connection state is shared by these
 * two synchronized methods; the forwarded calls themselves run outside the lock.
 */
package com.jalvolio.app.mdm.datasyncserver.monitor.jmx;

import com.jalvolio.app.mdm.datasyncserver.monitor.intf.DsfServerSwitchListener;
import com.jalvolio.log.Logger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServerConnection;
import javax.management.NotCompliantMBeanException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * The MBean server of a data synchronization (DSF) server, reached over JMX remote. The DSF server
 * may run as a cluster, so several server URIs may be given: the first one answering is used, and
 * when it stops answering the next ones are tried in turn; the switch listener is told when another
 * server takes over.
 * <p>
 * A server URI is either a JMX service URL ("service:jmx:...") or the address of the server
 * ("rmi://host:port" or any URI with a host and port), whose RMI connector is looked up under the
 * connector path, e.g. "/jmxrmi".
 */
public class DsfProxiedMBeanServer implements MBeanServerConnection {
    private static final Logger s_log = Logger.getLogger(DsfProxiedMBeanServer.class.getName());

    /**
     * Fixed after construction. Its order, taken from the iteration order of the given set, is the
     * order in which servers are tried, and _current and _connected hold indexes into it.
     */
    private final List<URI> _serverURIs;
    private final String _connectorPath;
    private final DsfServerSwitchListener _switchListener;

    /**
     * Index the next search for a server starts from: -1 before any connection, then the server in
     * use, and after serverFailed the one after it. Only getConnection and serverFailed change it,
     * both under the instance lock.
     */
    private int _current = -1;
    /**
     * Index of the server the last connection was made to. It is kept across failures and stays -1
     * until the first connection, so that first connection is never reported as a switch.
     */
    private int _connected = -1;
    /**
     * _connector and _connection are set together on a successful connect and cleared together by
     * serverFailed. A non-null _connection means a server is in use, and getConnection returns it
     * without connecting.
     */
    private JMXConnector _connector;
    private MBeanServerConnection _connection;

    /**
     * @param serverURIs the URIs of the servers of the DSF cluster
     * @param connectorPath the JNDI path of the RMI connector on a server given by address
     * @param switchListener told when another server of the cluster takes over
     */
    public DsfProxiedMBeanServer(Set<URI> serverURIs, String connectorPath, DsfServerSwitchListener switchListener) {
        // Copied into a list so servers can be addressed by index, and the round-robin order stays
        // the same even if the caller later changes its set.
        _serverURIs = new ArrayList<URI>(serverURIs);
        _connectorPath = connectorPath;
        _switchListener = switchListener;
    }

    /**
     * The connection to the server in use, connecting to the first server that answers when there
     * is none yet.
     */
    private synchronized MBeanServerConnection getConnection() throws IOException {
        if (_connection != null) {
            return _connection;
        }
        IOException lastFailure = null;
        // Resuming at _current rather than at 0 makes the search begin with the server after a
        // failed one. Before the first connection _current is -1, so the search starts at the
        // first URI.
        int start = _current < 0 ? 0 : _current;
        for (int i = 0; i < _serverURIs.size(); i++) {
            // Wraps around so each URI is tried once. Example with three URIs and _current 2: i =
            // 0, 1, 2 gives indexes 2, 0, 1. With no URIs the loop does not run at all.
            int index = (start + i) % _serverURIs.size();
            try {
                // A URI that cannot be turned into a service URL throws MalformedURLException,
                // which is an IOException. It is therefore logged and skipped like a server that
                // does not answer.
                JMXConnector connector = JMXConnectorFactory.connect(toServiceURL(_serverURIs.get(index)));
                _connector = connector;
                _connection = connector.getMBeanServerConnection();
                // Computed before _connected is overwritten. Example: connected to index 1, that
                // server fails, and serverFailed sets _current to 2. If index 2 answers, switched
                // is true and the listener is told; if only index 1 answers again after wrapping
                // around, switched is false. The listener runs while this lock is held, before the
                // connection is returned.
                boolean switched = _connected >= 0 && index != _connected;
                _current = index;
                _connected = index;
                if (switched && _switchListener != null) {
                    _switchListener.onServerSwitch();
                }
                return _connection;
            }
            catch (IOException e) {
                s_log.warn("DSF server " + _serverURIs.get(index) + " is not reachable: " + e.getMessage());
                lastFailure = e;
            }
        }
        // When all servers fail, the exception of the last server tried is thrown, which is the
        // one just before the start index. An empty URI list throws the new IOException instead.
        throw lastFailure != null ? lastFailure : new IOException("No DSF server URI given");
    }

    /**
     * Drops the connection to the server in use, so the next call looks for a server answering,
     * starting with the next one.
     */
    private synchronized void serverFailed() {
        // Closing is best effort: a failure to close is only logged at debug level. The fields are
        // cleared either way, so the next getConnection connects afresh.
        if (_connector != null) {
            try {
                _connector.close();
            }
            catch (IOException e) {
                s_log.debug("Closing the DSF server connection failed: " + e.getMessage());
            }
        }
        _connector = null;
        _connection = null;
        if (!_serverURIs.isEmpty()) {
            // Advances from the server that failed. Example with three URIs: _current 2 becomes 0,
            // and -1 (no connection yet) becomes 0. The empty check keeps the modulo from dividing
            // by zero.
            _current = (_current + 1) % _serverURIs.size();
        }
    }

    private JMXServiceURL toServiceURL(URI uri) throws MalformedURLException {
        if ("service".equals(uri.getScheme())) {
            return new JMXServiceURL(uri.toString());
        }
        String path = _connectorPath == null ? "" : _connectorPath;
        return new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + uri.getHost() + ":" + uri.getPort() + path);
    }

    /**
     * A call through the current connection; a connection failure switches to the next server and
     * the call is made once more there.
     */
    private interface Call<R> {
        /**
         * Declared to throw Exception so one interface fits every forwarded method, whatever its
         * checked exceptions. Each public method sorts them out again in its catch clauses.
         */
        R call(MBeanServerConnection connection) throws Exception;
    }

    private <R> R invoke(Call<R> call) throws Exception {
        try {
            // getConnection may itself throw IOException when no server answers. That case is
            // handled by the catch below, the same way as a failed call.
            return call.call(getConnection());
        }
        catch (IOException e) {
            // Only IOException, which JMX remote uses for communication failures, causes the
            // switch. MBean-level exceptions such as InstanceNotFoundException come from a server
            // that answered and pass straight through. serverFailed must run first, or
            // getConnection would return the failed connection again.
            serverFailed();
            // A single retry: a second IOException, from the call or from getConnection, reaches
            // the caller. When no server answers at all, every URI is therefore tried twice, once
            // by each getConnection. The same call is sent again, including calls that change the
            // server, such as setAttribute.
            return call.call(getConnection());
        }
    }

    /**
     * Public methods use this for exceptions they do not declare. A RuntimeException is rethrown
     * as it is; any other checked exception is wrapped in an IllegalStateException.
     */
    private static RuntimeException unexpected(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
    }

    /**
     * Each public method follows this pattern. The forwarded call goes through invoke, and every
     * checked exception the interface method declares is rethrown unchanged, so callers see what a
     * direct connection would throw. Anything else goes through unexpected.
     */
    public ObjectInstance createMBean(final String className, final ObjectName name) throws ReflectionException,
            InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException, IOException {
        try {
            return invoke(new Call<ObjectInstance>() {
                public ObjectInstance call(MBeanServerConnection c) throws Exception {
                    return c.createMBean(className, name);
                }
            });
        }
        catch (ReflectionException e) { throw e; }
        catch (InstanceAlreadyExistsException e) { throw e; }
        catch (MBeanRegistrationException e) { throw e; }
        catch (MBeanException e) { throw e; }
        catch (NotCompliantMBeanException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public ObjectInstance createMBean(final String className, final ObjectName name, final ObjectName loaderName)
            throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException,
            NotCompliantMBeanException, InstanceNotFoundException, IOException {
        try {
            return invoke(new Call<ObjectInstance>() {
                public ObjectInstance call(MBeanServerConnection c) throws Exception {
                    return c.createMBean(className, name, loaderName);
                }
            });
        }
        catch (ReflectionException e) { throw e; }
        catch (InstanceAlreadyExistsException e) { throw e; }
        catch (MBeanRegistrationException e) { throw e; }
        catch (MBeanException e) { throw e; }
        catch (NotCompliantMBeanException e) { throw e; }
        catch (InstanceNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public ObjectInstance createMBean(final String className, final ObjectName name, final Object[] params, final String[] signature)
            throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException,
            NotCompliantMBeanException, IOException {
        try {
            return invoke(new Call<ObjectInstance>() {
                public ObjectInstance call(MBeanServerConnection c) throws Exception {
                    return c.createMBean(className, name, params, signature);
                }
            });
        }
        catch (ReflectionException e) { throw e; }
        catch (InstanceAlreadyExistsException e) { throw e; }
        catch (MBeanRegistrationException e) { throw e; }
        catch (MBeanException e) { throw e; }
        catch (NotCompliantMBeanException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public ObjectInstance createMBean(final String className, final ObjectName name, final ObjectName loaderName,
            final Object[] params, final String[] signature) throws ReflectionException, InstanceAlreadyExistsException,
            MBeanRegistrationException, MBeanException, NotCompliantMBeanException, InstanceNotFoundException, IOException {
        try {
            return invoke(new Call<ObjectInstance>() {
                public ObjectInstance call(MBeanServerConnection c) throws Exception {
                    return c.createMBean(className, name, loaderName, params, signature);
                }
            });
        }
        catch (ReflectionException e) { throw e; }
        catch (InstanceAlreadyExistsException e) { throw e; }
        catch (MBeanRegistrationException e) { throw e; }
        catch (MBeanException e) { throw e; }
        catch (NotCompliantMBeanException e) { throw e; }
        catch (InstanceNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    /**
     * Methods without a result use a Call of Object that returns null, and ignore what invoke
     * returns.
     */
    public void unregisterMBean(final ObjectName name) throws InstanceNotFoundException, MBeanRegistrationException, IOException {
        try {
            invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    c.unregisterMBean(name);
                    return null;
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (MBeanRegistrationException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public ObjectInstance getObjectInstance(final ObjectName name) throws InstanceNotFoundException, IOException {
        try {
            return invoke(new Call<ObjectInstance>() {
                public ObjectInstance call(MBeanServerConnection c) throws Exception {
                    return c.getObjectInstance(name);
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public Set<ObjectInstance> queryMBeans(final ObjectName name, final QueryExp query) throws IOException {
        try {
            return invoke(new Call<Set<ObjectInstance>>() {
                public Set<ObjectInstance> call(MBeanServerConnection c) throws Exception {
                    return c.queryMBeans(name, query);
                }
            });
        }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    /**
     * DsfServerTreeNode calls this with null for both arguments, which in JMX selects every
     * registered MBean. The set comes from whichever server answers, so after a switch it can
     * differ from the previous call.
     */
    public Set<ObjectName> queryNames(final ObjectName name, final QueryExp query) throws IOException {
        try {
            return invoke(new Call<Set<ObjectName>>() {
                public Set<ObjectName> call(MBeanServerConnection c) throws Exception {
                    return c.queryNames(name, query);
                }
            });
        }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    /**
     * The Boolean from the Call is unboxed on return.
     */
    public boolean isRegistered(final ObjectName name) throws IOException {
        try {
            return invoke(new Call<Boolean>() {
                public Boolean call(MBeanServerConnection c) throws Exception {
                    return c.isRegistered(name);
                }
            });
        }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public Integer getMBeanCount() throws IOException {
        try {
            return invoke(new Call<Integer>() {
                public Integer call(MBeanServerConnection c) throws Exception {
                    return c.getMBeanCount();
                }
            });
        }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    /**
     * DsfServerTreeNode reads each attribute with its own call, so a failure in the middle of a
     * listing reconnects for that read alone. An exception still left after the retry is caught
     * there and shown in place of the value.
     */
    public Object getAttribute(final ObjectName name, final String attribute) throws MBeanException,
            AttributeNotFoundException, InstanceNotFoundException, ReflectionException, IOException {
        try {
            return invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    return c.getAttribute(name, attribute);
                }
            });
        }
        catch (MBeanException e) { throw e; }
        catch (AttributeNotFoundException e) { throw e; }
        catch (InstanceNotFoundException e) { throw e; }
        catch (ReflectionException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public AttributeList getAttributes(final ObjectName name, final String[] attributes) throws InstanceNotFoundException,
            ReflectionException, IOException {
        try {
            return invoke(new Call<AttributeList>() {
                public AttributeList call(MBeanServerConnection c) throws Exception {
                    return c.getAttributes(name, attributes);
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (ReflectionException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public void setAttribute(final ObjectName name, final Attribute attribute) throws InstanceNotFoundException,
            AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException, IOException {
        try {
            // After an IOException this write is sent once more, to the current or the next
            // server. The second attempt may therefore go to a different server than the first.
            invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    c.setAttribute(name, attribute);
                    return null;
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (AttributeNotFoundException e) { throw e; }
        catch (InvalidAttributeValueException e) { throw e; }
        catch (MBeanException e) { throw e; }
        catch (ReflectionException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public AttributeList setAttributes(final ObjectName name, final AttributeList attributes) throws InstanceNotFoundException,
            ReflectionException, IOException {
        try {
            return invoke(new Call<AttributeList>() {
                public AttributeList call(MBeanServerConnection c) throws Exception {
                    return c.setAttributes(name, attributes);
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (ReflectionException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    /**
     * This public invoke is the MBean operation of the interface. The one-argument invoke inside
     * it resolves to the private invoke(Call), and c.invoke inside the Call is the connection's
     * own method.
     */
    public Object invoke(final ObjectName name, final String operationName, final Object[] params, final String[] signature)
            throws InstanceNotFoundException, MBeanException, ReflectionException, IOException {
        try {
            return invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    return c.invoke(name, operationName, params, signature);
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (MBeanException e) { throw e; }
        catch (ReflectionException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public String getDefaultDomain() throws IOException {
        try {
            return invoke(new Call<String>() {
                public String call(MBeanServerConnection c) throws Exception {
                    return c.getDefaultDomain();
                }
            });
        }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public String[] getDomains() throws IOException {
        try {
            return invoke(new Call<String[]>() {
                public String[] call(MBeanServerConnection c) throws Exception {
                    return c.getDomains();
                }
            });
        }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    /**
     * The listener is registered through the connection in use when this is called.
     */
    public void addNotificationListener(final ObjectName name, final NotificationListener listener,
            final NotificationFilter filter, final Object handback) throws InstanceNotFoundException, IOException {
        try {
            invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    c.addNotificationListener(name, listener, filter, handback);
                    return null;
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public void addNotificationListener(final ObjectName name, final ObjectName listener, final NotificationFilter filter,
            final Object handback) throws InstanceNotFoundException, IOException {
        try {
            invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    c.addNotificationListener(name, listener, filter, handback);
                    return null;
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public void removeNotificationListener(final ObjectName name, final ObjectName listener) throws InstanceNotFoundException,
            ListenerNotFoundException, IOException {
        try {
            invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    c.removeNotificationListener(name, listener);
                    return null;
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (ListenerNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public void removeNotificationListener(final ObjectName name, final ObjectName listener, final NotificationFilter filter,
            final Object handback) throws InstanceNotFoundException, ListenerNotFoundException, IOException {
        try {
            invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    c.removeNotificationListener(name, listener, filter, handback);
                    return null;
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (ListenerNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public void removeNotificationListener(final ObjectName name, final NotificationListener listener)
            throws InstanceNotFoundException, ListenerNotFoundException, IOException {
        try {
            invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    c.removeNotificationListener(name, listener);
                    return null;
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (ListenerNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    public void removeNotificationListener(final ObjectName name, final NotificationListener listener,
            final NotificationFilter filter, final Object handback) throws InstanceNotFoundException, ListenerNotFoundException,
            IOException {
        try {
            invoke(new Call<Object>() {
                public Object call(MBeanServerConnection c) throws Exception {
                    c.removeNotificationListener(name, listener, filter, handback);
                    return null;
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (ListenerNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    /**
     * DsfServerTreeNode calls this once per listed MBean. Unlike a getAttribute failure, an
     * exception here leaves createMBeanContent and ends the whole listing in createContent.
     */
    public MBeanInfo getMBeanInfo(final ObjectName name) throws InstanceNotFoundException, IntrospectionException,
            ReflectionException, IOException {
        try {
            return invoke(new Call<MBeanInfo>() {
                public MBeanInfo call(MBeanServerConnection c) throws Exception {
                    return c.getMBeanInfo(name);
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (IntrospectionException e) { throw e; }
        catch (ReflectionException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }

    /**
     * Like every method here, the check runs on whichever server is current, so it may reach a
     * different member of the cluster than the previous call.
     */
    public boolean isInstanceOf(final ObjectName name, final String className) throws InstanceNotFoundException, IOException {
        try {
            return invoke(new Call<Boolean>() {
                public Boolean call(MBeanServerConnection c) throws Exception {
                    return c.isInstanceOf(name, className);
                }
            });
        }
        catch (InstanceNotFoundException e) { throw e; }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw unexpected(e); }
    }
}
