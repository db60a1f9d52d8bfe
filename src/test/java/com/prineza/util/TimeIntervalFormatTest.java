/*
 * Formats 3725 seconds in each mode of TimeIntervalFormat and expects an empty string for an
 * unknown mode.
 */
package com.prineza.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class TimeIntervalFormatTest {
  @Test
  public void formatsInEachMode() {
    Locale old = Locale.getDefault();
    // The English default makes the plain-seconds mode group thousands with a comma, as in
    // "3,725".
    Locale.setDefault(Locale.ENGLISH);
    try {
      // 3725 s = 1 h 2 min 5 s; the default instance shows hours.
      assertEquals("1:02:05", TimeIntervalFormat.getInstance().format(3725));
      // With no hour field, 3725 s becomes 62 min 5 s.
      assertEquals("62:05", TimeIntervalFormat.getInstance(TimeIntervalFormat.MODE_M_S).format(3725));
      assertEquals("3,725", TimeIntervalFormat.getInstance(TimeIntervalFormat.MODE_S).format(3725));
      assertEquals("", TimeIntervalFormat.getInstance(99).format(3725));
    } finally {
      Locale.setDefault(old);
    }
  }
}
