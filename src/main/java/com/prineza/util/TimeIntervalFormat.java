package com.prineza.util;

import java.text.NumberFormat;

/**
 * Formats time intervals in a form more readable for humans:<br>
 * <li>hh:MM:SS
 * <li>MM:SS
 * <li>SS (or seconds).
 */
public class TimeIntervalFormat {
	/**
	 * Pads minutes and seconds to two digits, so 5 prints as "05".
	 */
	NumberFormat twoDigitNF = NumberFormat.getInstance();

	NumberFormat nf;

	int mode;

	/**
	 * Internal constructor
	 */
	protected TimeIntervalFormat() {
		twoDigitNF.setMinimumIntegerDigits(2);
		nf = NumberFormat.getInstance();
		mode = MODE_H_M_S;
	}

	public static TimeIntervalFormat getInstance() {
		return new TimeIntervalFormat();
	}

	/**
	 * Retrieve a TimeIntervalFormat instance that formats in the specified
	 * mode. See the MODE_** static fields.
	 */
	public static TimeIntervalFormat getInstance(int mode) {
		// Each call builds a new instance with its own NumberFormat objects.
		TimeIntervalFormat tf = new TimeIntervalFormat();
		tf.setMode(mode);
		return tf;
	}

	/** number of seconds */
	public static final int MODE_S = 0;

	/** Minutes:Second */
	public static final int MODE_M_S = 1;

	/** Hours:Minutes:Second */
	public static final int MODE_H_M_S = 2;

	/**
	 * Sets the mode of this TimeIntervalFormat.
	 * 
	 * @param mode
	 *            one of the MODE_** options.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Formats an elapsed time interval.
	 * 
	 * @param interval
	 *            number of seconds that have elapsed
	 * @return the formatted string.
	 */
	public String format(long interval) {
		// Example, 3725 seconds: H_M_S gives "1:02:05", M_S gives "62:05", and S gives "3,725" in
		// locales that group digits. Negative input gives negative fields. An unknown mode gives
		// an empty string.
		String value;
		int secs, mins, hours;

		switch (mode) {
		case MODE_H_M_S:
			secs = (int) (interval % 60);
			mins = (int) ((interval / 60) % 60);
			hours = (int) (interval / 3600);
			value = nf.format(hours) + ":" + twoDigitNF.format(mins) + ":"
					+ twoDigitNF.format(secs);
			break;

		case MODE_M_S:
			secs = (int) (interval % 60);
			mins = (int) (interval / 60);
			value = nf.format(mins) + ":" + twoDigitNF.format(secs);
			break;

		case MODE_S:
			value = nf.format(interval);
			break;

		default:
			value = "";
			break;
		}

		return value;
	}
}
