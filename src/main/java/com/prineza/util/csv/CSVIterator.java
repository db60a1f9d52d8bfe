package com.prineza.util.csv;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Iterator for reading CSV files.  The rows are returned as arrays
 * of strings, one for each column.
 */
public class CSVIterator  {
  StreamTokenizer st;
  
  String[] lastLine = null;
  boolean moreRecords = true;
  
  public CSVIterator(Reader reader) throws Exception {
      st =  new StreamTokenizer(reader);
      // Every character is a word character except comma and line breaks, which split tokens.
      // Spaces stay inside values. Double quotes delimit values whose backslash escapes
      // StreamTokenizer decodes.
      st.resetSyntax();
      st.wordChars(0,255);
      st.ordinaryChar(',');
      st.ordinaryChar('\n');
      st.ordinaryChar('\r');
      st.quoteChar('"');
      st.eolIsSignificant(true);
  }
  
  /**
   * Toss the next row from the iterator without returning any data
   * from it.
   */
  public void skipRow() throws IOException {
      // Reads from the stream, so a row already buffered by hasNext() is not the one skipped.
      int token = st.nextToken();
      while (token != StreamTokenizer.TT_EOF && token != StreamTokenizer.TT_EOL)
          token = st.nextToken();
      
      if (token == StreamTokenizer.TT_EOF) moreRecords = false;
  }
  
  protected void getLine() throws IOException {
      try {
          Vector values = new Vector();
          boolean lastToken = false;
          int token = st.nextToken();
          // End of input before any token: no further row, so a final line break ends the rows.
          if (token == StreamTokenizer.TT_EOF) { moreRecords = false; return; }
          while (token != StreamTokenizer.TT_EOF && token != StreamTokenizer.TT_EOL) {
              if (st.ttype == StreamTokenizer.TT_WORD || st.ttype == '"') {
                  values.add(st.sval);
                  lastToken = true;
              } else if (st.ttype == ',') {
                  // Adds "" only when no value came before the comma: "a,,b" gives ["a","","b"]
                  // and ",a" gives ["","a"]; a comma at the end of the line adds one more below.
                  if (!lastToken) {
                      /* consecutive commas, empty column*/
                      values.add("");
                  }
                  lastToken = false;
              } else {
                  // A '\r' from CRLF line ends lands here and is only logged.
                  System.err.println("Unknown type: " + st.ttype);
              }
              token = st.nextToken();
          }
          // A comma ended the line: one empty column follows it, so "a," gives ["a",""].
          if (!lastToken && values.size() > 0) values.add("");
          lastLine = (String[]) values.toArray(new String[values.size()]);
          // The row is kept even when EOF ends it.
          if (token == StreamTokenizer.TT_EOF) moreRecords = false;
      } catch (IOException e) {
          /* rethrow */
          throw e;
      }
  }
      
  /**
   * Reads ahead and buffers one row in lastLine, which next() hands over.
   */
  public boolean hasNext() throws IOException {
      if (lastLine != null) return true;
      if (!moreRecords) return false;
      getLine();
      return lastLine != null;
  }
     
   
  public Object next() throws IOException, NoSuchElementException {
      if (lastLine != null) {
          Object value = lastLine;
          lastLine = null;
          return value;
      } if (!hasNext()) {
          throw new NoSuchElementException();
      } else {
          Object value = lastLine;
          lastLine = null;
          return value;
      } 
  }
   
   public void remove() {
      throw(new UnsupportedOperationException());
   }
   
}
