package com.prineza.util.csv;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Date;

/**
 * Writer for generating CSV files according to the same
 * rules for reading them from CSVIterator.
 */
public class CSVWriter {
  Writer out;
  
  int col; // position in current row
  DateFormat df;
  
  public CSVWriter(Writer out) {
      this.out = out;
      col = 0;
      df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  }
  
  public void setDateFormat(DateFormat df) {
      this.df = df;
  }
  
  public void close() throws IOException {
      out.close();
  }
  
  public void endLine() throws IOException {
      out.write('\n');
      // Resetting col keeps the next row from starting with a comma.
      col = 0;
  }
  
  /**
   *  Writes the specified object to the output.
   *  Special handling for String and Date objects.
   *  Any other objects are supported and written by calling
   *  their toString() method.
   */
  public void write(Object o) throws IOException {
      // A comma precedes every value except the first of the row. Null writes nothing and leaves
      // an empty column.
      if (col++ > 0) out.write(',');
      if (o == null) return;
      // Exact class test: subclasses of Date, such as java.sql.Timestamp, fall through to
      // toString().
      if (o.getClass() == String.class) {
          out.write('"');
          StringCharacterIterator iter = new StringCharacterIterator((String) o);
          char c = iter.first();
          while (c != StringCharacterIterator.DONE) {
              // These escapes match what CSVIterator's StreamTokenizer decodes inside quoted
              // values.
              if (c == '"') out.write('\\');
              if (c == '\\') out.write('\\');
              out.write(c);
              c = iter.next();
          }
          out.write('"');
      } else if (o.getClass() == Date.class) {
          out.write('"');
          out.write(df.format((Date) o));
          out.write('"');
      } else {
          out.write(o.toString());
      }
  }
  
  /** Writes an array of objects to the file. */
  public void write(Object[] row) throws IOException {
      for (int i=0; i<row.length; i++) {
          write(row[i]);
      }
      endLine();
  }
}
