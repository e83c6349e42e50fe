package com.jalvolio.model.pm;

/**
 * Approved and recorded savings and spend totals of a project or program. The amounts given to
 * the constructor are converted with an exchange rate; missing amounts count as zero.
 */
public class SpendSavingsSums {
	private double _approvedSavings;
	private double _approvedSpend;
	private double _recordedSavings;
	private double _recordedSpend;

	/**
	 * All totals zero.
	 */
	public SpendSavingsSums() {
	}

	/**
	 * The amounts multiplied by exchangeRate.
	 */
	public SpendSavingsSums(Double approvedSavings, Double approvedSpend, Double recordedSavings, Double recordedSpend,
			double exchangeRate) {
		// For example, approved savings of 1000 at rate 1.1 gives 1100. A null amount gives 0
		// whatever the rate.
		_approvedSavings = amount(approvedSavings) * exchangeRate;
		_approvedSpend = amount(approvedSpend) * exchangeRate;
		_recordedSavings = amount(recordedSavings) * exchangeRate;
		_recordedSpend = amount(recordedSpend) * exchangeRate;
	}

	private static double amount(Double value) {
		return value == null ? 0.0 : value.doubleValue();
	}

	/**
	 * Adds the totals of sums to these.
	 */
	public void add(SpendSavingsSums sums) {
		// Adds the stored values without rescaling, so both sums must already be in the same
		// currency.
		_approvedSavings += sums._approvedSavings;
		_approvedSpend += sums._approvedSpend;
		_recordedSavings += sums._recordedSavings;
		_recordedSpend += sums._recordedSpend;
	}

	/**
	 * Never null; a missing input amount reads as 0.0.
	 */
	public Double getApprovedSavings() {
		return Double.valueOf(_approvedSavings);
	}

	public Double getApprovedSpend() {
		return Double.valueOf(_approvedSpend);
	}

	public Double getRecordedSavings() {
		return Double.valueOf(_recordedSavings);
	}

	public Double getRecordedSpend() {
		return Double.valueOf(_recordedSpend);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SpendSavingsSums)) {
			return false;
		}
		SpendSavingsSums sums = (SpendSavingsSums) o;
		// Exact double comparison, so totals that differ only by rounding count as different.
		return _approvedSavings == sums._approvedSavings && _approvedSpend == sums._approvedSpend
				&& _recordedSavings == sums._recordedSavings && _recordedSpend == sums._recordedSpend;
	}

	@Override
	public int hashCode() {
		// Multiplication binds tighter than ^, so each total is scaled by a power of 31 (31, 961 =
		// 31², 29791 = 31³) before the XOR. The high and low 32 bits are then folded together.
		long bits = Double.doubleToLongBits(_approvedSavings) ^ Double.doubleToLongBits(_approvedSpend) * 31
				^ Double.doubleToLongBits(_recordedSavings) * 961 ^ Double.doubleToLongBits(_recordedSpend) * 29791;
		return (int) (bits ^ (bits >>> 32));
	}
}
