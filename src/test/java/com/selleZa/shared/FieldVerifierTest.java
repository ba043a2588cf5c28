/*
 * Checks that FieldVerifier.isValidNum accepts a digit string and rejects letters.
 */
package com.selleZa.shared;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FieldVerifierTest {
	@Test
	public void acceptsNumbersOnly() {
		assertTrue(FieldVerifier.isValidNum("5000"));
		assertFalse(FieldVerifier.isValidNum("abc"));
	}
}
