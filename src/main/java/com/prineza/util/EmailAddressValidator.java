package com.prineza.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A collection of utility methods about email addresses. 
 */
public class EmailAddressValidator {
	/** A regex describing the format of an email address. */
	static String EMAIL_ADDRESS_REGEX = "^[A-Za-z0-9].*@[A-Za-z0-9].+\\.[A-Za-z]+$";

	static Pattern pattern = null;

	/**
	 * Test whether a string is a valid email address.
	 *
	 * @param emailAddress a string representing an email address
	 * @return true iff the string is a valid email address.
	 */
	public static boolean isValidEmailAddress(String emailAddress) {
		// Compiled once on the first call and reused afterwards.
		if (pattern==null)
			pattern = Pattern.compile(EMAIL_ADDRESS_REGEX);

		Matcher matcher = pattern.matcher(emailAddress);
		return matcher.matches();
	}

}
