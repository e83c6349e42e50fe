package com.jalvolio.app.pm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Status codes shared by programs, projects, milestones and tasks. A record is active while it is
 * running, whether on track, off track or in jeopardy; before that it is unscheduled or
 * scheduled, and afterwards complete or closed.
 */
public final class Status
{
	/**
	 * Rows are matched to these values with equals, so spelling and case must match the stored
	 * statuses exactly.
	 */
	public static final String UNSCHEDULED = "Unscheduled";
	public static final String SCHEDULED = "Scheduled";
	public static final String ON_TRACK = "On Track";
	public static final String OFF_TRACK = "Off Track";
	public static final String IN_JEOPARDY = "In Jeopardy";
	public static final String COMPLETE = "Complete";
	public static final String CLOSED = "Closed";

	private static final List<String> ACTIVE_STATUSES;

	static
	{
		List<String> active = new ArrayList<String>();
		active.add(ON_TRACK);
		active.add(OFF_TRACK);
		active.add(IN_JEOPARDY);
		// The list is wrapped as unmodifiable, so callers cannot change the shared set of active
		// statuses.
		ACTIVE_STATUSES = Collections.unmodifiableList(active);
	}

	private Status()
	{
	}

	/**
	 * The statuses of a running record: "On Track", "Off Track" and "In Jeopardy". The list cannot
	 * be changed; callers that need more statuses copy it first.
	 */
	public static List<String> getActiveStatuses()
	{
		return ACTIVE_STATUSES;
	}
}
