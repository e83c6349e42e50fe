/*
 * Builds a two-column admin table of the JVM's current threads, sorted with ThreadInfoComparator.
 * refresh() rebuilds every row from ThreadUtil and runs once from the constructor. Each row stores
 * the same ThreadInfo in both cells. getControl then renders by column index: column 0 shows the
 * thread name with its stack frames, and the other column shows JVM and OS utilization bars.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.thread.ThreadInfo;
import com.jalvolio.thread.ThreadInfoComparator;
import com.jalvolio.thread.ThreadUtil;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseProgressBar;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

class ThreadTable extends BaseTable {

    /**
     * Default ctor.
     */
    ThreadTable() {
        // Column order matters: getControl treats index 0 as the thread/stack column and any other
        // index as the CPU usage column.
        addColumn(MessageAdministration.THREAD);
        addColumn(MessageAdministration.CPU_USAGE);

        setQueriesVisible(false);
        setSearchable(false);
        setActionBarVisible(true);

        getRefreshTableAction();

        // Fills the rows at construction, so the table shows a thread snapshot as soon as it
        // exists rather than waiting for a refresh action.
        refresh();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.ui.table.BaseTable#refresh()
     */
    public void refresh() {
        // A new list is built on every call, so setRows replaces the previous snapshot instead of
        // adding to it.
        List<BaseTableRow> rows = new ArrayList<BaseTableRow>();

        List<ThreadInfo> threads = ThreadUtil.getThreadInfo();
        // Sorting happens before rows are built, so the order on screen is the comparator's order.
        Collections.sort(threads, new ThreadInfoComparator());

        for (ThreadInfo threadInfo : threads) {
            BaseTableRow row = new BaseTableRow(this);
            // The same ThreadInfo goes into both cells; getControl decides from the column index
            // which view of it to draw.
            row.addValue(threadInfo);
            row.addValue(threadInfo);
            rows.add(row);
        }

        setRows(rows);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalvolio.ui.table.BaseTable#getControl(int, com.jalvolio.metadata.Attribute)
     */
    public Component getControl(int row, Attribute attribute) {
        Component ctrl = null;

        // Only index 0 gets the stack view; every other column index falls through to the
        // utilization grid.
        int column = this.getColumnIndex(attribute);

        if (column == 0) {
            ThreadInfo threadInfo = (ThreadInfo) this.getValueAt(row, attribute);
            ctrl = getStackTraceColumn(threadInfo);
        }
        else {
            ThreadInfo threadInfo = (ThreadInfo) this.getValueAt(row, attribute);

            // Three grid columns match the three components each addProgressBar call adds
            // (caption, bar, percentage text), so each call fills exactly one grid row: JVM first,
            // then OS.
            BaseGrid grid = new BaseGrid(3);

            addProgressBar(grid, MessageAdministration.JVM, threadInfo.getAppUtilization());
            addProgressBar(grid, MessageAdministration.OS, threadInfo.getSystemUtilization());

            ctrl = grid;
        }

        return ctrl;
    }

    /**
     * Adds one grid row: the caption with a colon appended, a progress bar set to pct, and the
     * value in brackets; for pct 42 the last cell reads "(42%)".
     */
    private static void addProgressBar(BaseGrid grid, Message label, int pct) {
        BaseLabel l = new BaseLabel(label.append(":"));
        grid.add(l);

        BaseProgressBar bar = new BaseProgressBar(label);
        bar.setValue(pct);
        GridLayoutData gld = new GridLayoutData();
        // Horizontal padding on both sides keeps the bar apart from the caption and the percentage
        // text.
        gld.setInsets(new Insets(10, 0, 10, 0));
        bar.setLayoutData(gld);
        grid.add(bar);

        l = new BaseLabel(new StringBuilder("(").append(pct).append("%)").toString());
        grid.add(l);
    }

    /**
     * Return thread call stack display column.
     * 
     * @param threadInfo threadInfo object.
     * @return container component which displays thread's call stack.
     */
    private Component getStackTraceColumn(ThreadInfo threadInfo) {
        // The thread name comes first, followed by one label per stack frame, formatted like a
        // Java stack trace line.
        Column col = new Column();

        BaseLabel l = new NoteLabel(threadInfo.getName());
        col.add(l);

        for (StackTraceElement element : threadInfo.getStackTrace()) {
            StringBuffer sb = new StringBuffer();
            sb.append("at ");
            sb.append(element.getClassName());
            sb.append(".");
            sb.append(element.getMethodName());
            sb.append("(");
            sb.append(element.getFileName());
            int lineNum = element.getLineNumber();
            if (lineNum >= 0) {
                sb.append(":");
                sb.append(lineNum);
            }
            sb.append(")");

            l = new NoteLabel(sb.toString());
            l.setForeground(BaseColor.DEFAULT_DARK_GRAY);
            ColumnLayoutData cld = new ColumnLayoutData();
            // A 20-pixel left inset indents each frame under the thread name.
            cld.setInsets(new Insets(20, 0, 0, 0));
            l.setLayoutData(cld);
            col.add(l);
        }

        return col;
    }
}
