/*
 * Shows the SQL queries traced during the last request as a tree in a maximized dialog. The title
 * reports the elapsed time and the summed database time. The root node makes one child per query,
 * and each query node builds its child list of call-stack frames only when asked. Clicking a query
 * node opens its SQL text in a separate dialog.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.TracedQuery;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServlet;

public class TracingDialog extends BaseDialog {
    
    /**
     * The dialog is created at 500x350 and then maximized.
     */
    public TracingDialog(List<TracedQuery> tracedQueries, long elapsedTime) {
        super(new Message(createTitle(tracedQueries, elapsedTime)), 500, 350, false, Buttons.CLOSE);

        setContent(new SQLTraceTree(tracedQueries));
        setMaximized(true);
    }
    
    /**
     * For example, an elapsedTime of 1234 with three queries of 20, 30 and 7 ms gives "Last
     * Request - 1234ms (3 SQL queries, 57ms)". The elapsed figure goes through the zero-decimal
     * number formatter, while the database total is appended unformatted. An empty list gives 0
     * queries and 0ms.
     */
    private static String createTitle(List<TracedQuery> tracedQueries, long elapsedTime) {
        StringBuffer title = new StringBuffer();
        title.append("Last Request - ");
        title.append(Format.getNumberFormatter(0).getFormattedValue(elapsedTime));
        title.append("ms (");
        long dbTime = 0;
        for(TracedQuery tracedQuery : tracedQueries) {
            dbTime += tracedQuery.getDuration();
        }
        title.append(tracedQueries.size());
        title.append(" SQL queries, ");
        title.append(dbTime);
        title.append("ms)");
        return title.toString();
    }
    
    private static final class SQLTraceTree extends BaseTree {
        
        
        private SQLTraceTree(List<TracedQuery> tracedQueries) {
            super();
            setRoot(new SQLTraceRoot(this, tracedQueries));
        }
        
    }

    private static final class SQLTraceRoot extends AbstractTreeNode {
        
        private List<TracedQuery> _tracedQueries;
        
        private SQLTraceRoot(BaseTree tree, List<TracedQuery> tracedQueries) {
            super(tree);
            _tracedQueries = tracedQueries;
        }
        
        /**
         * Creates one child per traced query, in list order, with the query stored as the node's
         * value.
         */
        protected Collection<? extends AbstractTreeNode> createChildren() {
            List<SQLTraceNode> children = new ArrayList<SQLTraceNode>();
            for(TracedQuery tracedQuery : _tracedQueries) {
                children.add(new SQLTraceNode(getTree(), this, tracedQuery));
            }
            return children;
        }

        @Override
        public void doTreeNodeClicked() {
        }

    }

    private static final class SQLTraceNode extends AbstractTreeNode {
        
        private SQLTraceNode(BaseTree tree, AbstractTreeNode parent, TracedQuery tracedQuery) {
            super(tree, parent, tracedQuery);
            setIconName("trace");
        }

        /**
         * Keeps only the frames that lie strictly between the first frame whose method is named
         * traceQuery and the next HttpServlet.service frame. This drops both the tracing call
         * itself and the servlet-container frames. If no traceQuery frame exists, the node gets no
         * children; if no service frame follows, every frame after traceQuery is kept.
         */
        protected Collection<? extends AbstractTreeNode> createChildren() {
            TracedQuery tracedQuery = (TracedQuery) getValue();
            List<StackTraceNode> children = new ArrayList<StackTraceNode>();

            boolean ignore = true;
            for(StackTraceElement stackTraceElement : tracedQuery.getStackTrace()) {

                if (ignore) {
                    if (stackTraceElement.getMethodName().equals("traceQuery")) {
                        ignore = false;
                    }

                } else {
                    if (stackTraceElement.getClassName().equals(HttpServlet.class.getName()) &&
                        stackTraceElement.getMethodName().equals("service")) {
                        break;
                    }
                    children.add(new StackTraceNode(getTree(), this, stackTraceElement));
                }
            }
            return children;
        }

        /**
         * Clicking a query node opens its full SQL text in a 700x500 message dialog.
         */
        @Override
        public void doTreeNodeClicked() {
            
            TracedQuery tracedQuery = (TracedQuery) getValue();
            
            MessageDialog md = new MessageDialog(Message.SQL, new Message(tracedQuery.getSQL()), Buttons.CLOSE);
            md.setWidth(700);
            md.setHeight(500);
            md.setVisible(true);
        }

    }

    private static final class StackTraceNode extends AbstractTreeNode {

        private StackTraceNode(BaseTree tree, AbstractTreeNode parent, StackTraceElement stackTraceElement) {
            super(tree, parent, stackTraceElement);
            setIconName("stack-trace");
        }

        protected Collection<? extends AbstractTreeNode> createChildren() {
            return null;
        }

        @Override
        public void doTreeNodeClicked() {
        }

        /**
         * Frame nodes are always leaves, and their createChildren returns null rather than an
         * empty list.
         */
        @Override
        public boolean isLeaf() {
            return true;
        }

    }

}
