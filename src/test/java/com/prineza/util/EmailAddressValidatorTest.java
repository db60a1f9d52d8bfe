/*
 * Checks that a full user@domain address passes and that addresses missing the domain suffix or
 * the local part fail.
 */
package com.prineza.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmailAddressValidatorTest {
  @Test
  public void checksAddresses() {
    assertTrue(EmailAddressValidator.isValidEmailAddress("john.doe@example.com"));
    assertFalse(EmailAddressValidator.isValidEmailAddress("john.doe@example"));
    assertFalse(EmailAddressValidator.isValidEmailAddress("@example.com"));
  }
}
