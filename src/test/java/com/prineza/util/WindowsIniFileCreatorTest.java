/*
 * Reads INI text from a byte stream into WindowsIniFileCreator and writes it back with
 * writeIniFile. It also builds a file from setString and setNumeric calls. The output is compared
 * after normalising line breaks.
 */
package com.prineza.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WindowsIniFileCreatorTest {
  static String write(WindowsIniFileCreator ini) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ini.writeIniFile(new PrintStream(out, true));
    // Line separators become \n so the expected strings hold on every platform.
    return out.toString().replace(System.lineSeparator(), "\n");
  }

  static String readAndWrite(String text) throws Exception {
    return write(new WindowsIniFileCreator(new ByteArrayInputStream(text.getBytes())));
  }

  @Test
  public void readsAndWritesBackAnIniFile() throws Exception {
    // Keys before any section land in [unspecified]. Comment lines and trailing "; x" remarks are
    // dropped, a quoted value keeps its line break, and a blank line follows every section.
    assertEquals("[unspecified]\ntop=1\n\n[text]\nquoted=\"two\nlines\"\n\n[numbers]\ne=\nn=42\n\n",
        readAndWrite("top=1\n[text]\n; comment\nquoted=\"two\nlines\"\n[numbers]\nn=42 ;x\ne=\n"));
  }

  @Test
  public void buildsAnIniFileFromValues() throws Exception {
    WindowsIniFileCreator ini = new WindowsIniFileCreator();
    ini.setString("main", "name", "say \"hi\"");
    ini.setNumeric("main", "count", 3);
    // Embedded quotes in a string value are backslash-escaped inside the quotes; numeric values
    // are written bare.
    assertEquals("[main]\nname=\"say \\\"hi\\\"\"\ncount=3\n\n", write(ini));
  }

  @Test
  public void backslashAtLineEndInsideQuotesIsKept() throws Exception {
    String written = readAndWrite("[paths]\ndir=\"C:\\\ntemp\"\n");
    // A backslash before the line break inside quotes comes out doubled.
    assertEquals("[paths]\ndir=\"C:\\\\\ntemp\"\n\n", written);
    // Reading the written text and writing it again gives the same text, so the round trip is
    // stable.
    assertEquals(written, readAndWrite(written));
  }
}
