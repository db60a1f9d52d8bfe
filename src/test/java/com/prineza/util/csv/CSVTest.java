/*
 * Exercises CSVIterator parsing, CSVWriter quoting and date formatting, and a write-then-read
 * round trip.
 */
package com.prineza.util.csv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CSVTest {
  @Test
  public void iteratorReadsQuotedEmptyAndSkippedValues() throws Exception {
    CSVIterator rows = new CSVIterator(new StringReader(
        "h1,h2\n\"say \\\"hi\\\"\",\"c:\\\\dir\",,\"x, y\"\n\nlast,\n"));
    // Drops the header line before reading data rows.
    rows.skipRow();
    // Inside quotes, a backslash escapes a quote or a backslash, a quoted comma stays in the
    // value, and ",," yields an empty string.
    assertArrayEquals(new String[] {"say \"hi\"", "c:\\dir", "", "x, y"}, (String[]) rows.next());
    // An empty line is an empty row; a comma at the end of a line is followed by an empty column.
    assertArrayEquals(new String[0], (String[]) rows.next());
    assertArrayEquals(new String[] {"last", ""}, (String[]) rows.next());
    // The final line break ends the rows.
    assertFalse(rows.hasNext());
    // Calling next past the last row must throw NoSuchElementException.
    try {
      rows.next();
      fail();
    } catch (NoSuchElementException expected) {
    }
  }

  @Test
  public void writerQuotesStringsAndFormatsDates() throws Exception {
    // Parsed and later formatted in the same default time zone, so the written text matches these
    // fields.
    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 06:07:08");
    StringWriter text = new StringWriter();
    CSVWriter writer = new CSVWriter(new BufferedWriter(text));
    // Strings are quoted, with the quote and the backslash each escaped by a backslash.
    writer.write("a\"b\\c");
    // Without setDateFormat, a date is written quoted as yyyy-MM-dd HH:mm:ss.
    writer.write(date);
    // The new format applies only to dates written after this call.
    writer.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
    writer.write(date);
    // Null becomes an empty field and the Integer is written unquoted.
    writer.write((Object) null);
    writer.write(new Integer(5));
    // Values on one line are comma-separated, and endLine ends the line with \n.
    writer.endLine();
    writer.write("x");
    writer.close();
    // Text is read only after close, so everything held in the BufferedWriter has reached the
    // StringWriter; the last line has no trailing break.
    assertEquals("\"a\\\"b\\\\c\",\"2024-03-05 06:07:08\",\"05/03/2024\",,5\n\"x\"", text.toString());
  }

  @Test
  public void rowsWrittenReadBackUnchanged() throws Exception {
    StringWriter text = new StringWriter();
    CSVWriter writer = new CSVWriter(text);
    // Each array is written as one row.
    writer.write(new Object[] {"a", "b"});
    writer.write(new Object[] {"x", null});
    CSVIterator rows = new CSVIterator(new StringReader(text.toString()));
    assertArrayEquals(new String[] {"a", "b"}, (String[]) rows.next());
    // The null written on the second row reads back as an empty string.
    assertArrayEquals(new String[] {"x", ""}, (String[]) rows.next());
    assertFalse(rows.hasNext());
  }
}
