package com.melnenix.echos.common.utils;

/**
 * A dotted version number such as "5.0.1.0.12". Versions compare part by part as numbers; a
 * missing part counts as 0, so "1.2" equals "1.2.0".
 */
public class Version {

	private final String text;
	private final int[] parts;

	/**
	 * Parses strictly: every part must be a number.
	 */
	public Version(String version) {
		this(version, false);
	}

	/**
	 * @param lenient when true, a part that is not a number (such as a build label) counts as 0
	 *            instead of being rejected
	 */
	public Version(String version, boolean lenient) {
		if (version == null) {
			throw new IllegalArgumentException("Version may not be null");
		}
		this.text = version.trim();
		// Split drops trailing empty tokens, so "1.2." has two parts. An empty string gives one
		// empty token: strict parsing rejects it and lenient parsing reads 0.
		String[] tokens = this.text.split("\\.");
		this.parts = new int[tokens.length];
		for (int i = 0; i < tokens.length; i++) {
			try {
				parts[i] = Integer.parseInt(tokens[i].trim());
			} catch (NumberFormatException e) {
				if (!lenient) {
					throw new IllegalArgumentException("Invalid version [" + version + "]", e);
				}
				// In lenient mode "5.0.build7" becomes {5, 0, 0}, which compares equal to "5".
				parts[i] = 0;
			}
		}
	}

	/**
	 * @param orEqual when true, an equal version also counts as less
	 */
	public boolean lessThan(Version other, boolean orEqual) {
		int c = compareTo(other);
		return c < 0 || (orEqual && c == 0);
	}

	private int compareTo(Version other) {
		// The shorter version is padded with zeros. "1.2" vs "1.2.0" gives 0, and "1.9" vs "1.10"
		// compares 9 with 10, so 1.9 is less.
		int n = Math.max(parts.length, other.parts.length);
		for (int i = 0; i < n; i++) {
			int a = i < parts.length ? parts[i] : 0;
			int b = i < other.parts.length ? other.parts[i] : 0;
			if (a != b) {
				return a < b ? -1 : 1;
			}
		}
		return 0;
	}

	@Override
	public String toString() {
		// Returns the trimmed input, so "1.2" and "1.2.0" print differently although they compare
		// equal.
		return text;
	}
}
