/*
 * Declares an abstract class with no members, state or behaviour.
 */
package com.jalvolio.ui.dashboard;

public abstract class CalendarDashlet {
}
