package com.jalvolio.model.org;

/**
 * Who an organization's data is shared with: only the organization itself (Private), the
 * applications enabled on it (Restricted), or all (Public). The organization detail's scope holds
 * the name.
 */
public enum AppScope {
	/**
	 * Compared by name() against the stored scope string, so renaming a constant changes which
	 * stored scopes match.
	 */
	Private, Restricted, Public
}
