/*
 * Admin table listing the threads reported by ThreadUtil, one row each. The first column shows
 * each thread's name and stack trace, and the second shows JVM and O/S CPU bars. refresh rebuilds
 * all rows from a fresh snapshot sorted by ThreadInfoComparator, and the constructor runs it once.
 * getControl then renders each cell from the ThreadInfo stored in it, choosing the layout by
 * column index.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.thread.ThreadInfo;
import com.jalvolio.thread.ThreadInfoComparator;
import com.jalvolio.thread.ThreadUtil;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseProgressBar;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * Admin table to view threads. Searching is disabled.
 */
class ThreadTable extends BaseTable {
	ThreadTable() {
		super();
		addColumn(MessageAdministration.THREAD);
		addColumn(MessageAdministration.CPU_UTILIZATION);
		setQueriesVisible(false);
		setSearchable(false);
		setActionBarVisible(true);
		getRefreshTableAction();
		refresh();
	}
	
	@Override
	public void refresh() {
		List<BaseTableRow> rows = new ArrayList<>();
		List<ThreadInfo> threads = ThreadUtil.getThreadInfo();
		Collections.sort(threads, new ThreadInfoComparator());
		for (ThreadInfo threadInfo: threads) {
			BaseTableRow row = new BaseTableRow(this);
			// The same ThreadInfo fills both cells; getControl decides by column which view to
			// build from it.
			row.addValue(threadInfo);
			row.addValue(threadInfo);
			rows.add(row);
		}
		setRows(rows);
	}
	
	@Override
	public Component getControl(int row, Attribute attribute) {
		Component ctrl = null;
		int column = getColumnIndex(attribute);
		// Index 0 is the thread column added first; every other index gets the utilization grid.
		if (column == 0) {
			ThreadInfo threadInfo = (ThreadInfo)getValueAt(row, attribute);
			ctrl = getStackTraceColumn(threadInfo);
		} else {
			ThreadInfo threadInfo = (ThreadInfo)getValueAt(row, attribute);
			// Three grid columns match the label, bar and percentage label that each
			// addProgressBar call adds, so each call fills one grid row.
			BaseGrid grid = new BaseGrid(3);
			addProgressBar(grid, "JVM:", threadInfo.getAppUtilization());
			addProgressBar(grid, "O/S:", threadInfo.getSystemUtilization());
			ctrl = grid;
		}
		return ctrl;		
	}
	
	private static void addProgressBar(BaseGrid grid, String label, int pct) {
		BaseLabel l = new BaseLabel(label);
		grid.add(l);
		BaseProgressBar bar = new BaseProgressBar();
		bar.setValue(pct);
		GridLayoutData gld = new GridLayoutData();
		gld.setInsets(new Insets(10, 0, 10, 0));
		bar.setLayoutData(gld);
		grid.add(bar);
		// Example: a pct of 42 gives the text (42%) beside the bar.
		l = new BaseLabel("(" + pct + "%)");
		grid.add(l);
	}

	private Component getStackTraceColumn(ThreadInfo threadInfo) {
		Column col = new Column();
		BaseLabel l = new BaseLabel(threadInfo.getName());
		col.add(l);
		for (StackTraceElement element: threadInfo.getStackTrace()) {
			// Example: a frame prints as at pkg.Worker.run(Worker.java:12); with a negative line
			// number the colon and number are dropped, giving at pkg.Worker.run(Worker.java).
			StringBuffer sb = new StringBuffer();
			sb.append("at ");
			sb.append(element.getClassName());
			sb.append(".");
			sb.append(element.getMethodName());
			sb.append("(");
			sb.append(element.getFileName());
			// A negative line number means it is unavailable
			int lineNum = element.getLineNumber();
			if (lineNum >= 0) {
				sb.append(":");
				sb.append(lineNum);
			}
			sb.append(")");
			l = new BaseLabel(sb.toString());
			l.setForeground(Color.DARKGRAY);
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setInsets(new Insets(20, 0, 0, 0));			
			l.setLayoutData(cld);
			col.add(l);
		}
		return col;
	}
}
