package de.com.ixnovel.core;

import java.util.function.Predicate;

/** Chooses between absolute and relative harmonics among the value ids of the thresholds. */
public final class HarmonicsSwitcher {

	private HarmonicsSwitcher() {
	}

	/**
	 * @return accepts relative harmonics (H2..H50, in % of the fundamental) and every other value,
	 *         refuses absolute harmonics (H&lt;n&gt;_ABS)
	 */
	public static Predicate<String> getAbsoluteToRelativeHarmonicsPredicateIncludingOtherValues() {
		// matches() must cover the whole id, so only ids exactly of the form H<digits>_ABS are
		// refused; a null value throws.
		return value -> !value.matches("H\\d+_ABS");
	}
}
