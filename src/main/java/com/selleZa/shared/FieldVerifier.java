/*
 * Reports whether a string parses as a double, without throwing.
 */
package com.selleZa.shared;

public class FieldVerifier {
	public static boolean isValidNum(String num) {
		try {
			// Accepts forms like "NaN", "1e3" or " 2.5d "; null or blank input fails.
			Double.valueOf(num);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
