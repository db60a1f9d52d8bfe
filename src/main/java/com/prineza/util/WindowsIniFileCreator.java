package com.prineza.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Class that lets you read and write Windows-style INI files.
 */
public class WindowsIniFileCreator {
  /**
   * Sections in order of first appearance; writeIniFile emits them in this order.
   */
  Vector sections = new Vector();

  public WindowsIniFileCreator() {
  }

  public WindowsIniFileCreator(InputStream in) throws IOException {
    readIniFile(in);
  }

  protected void readIniFile(InputStream in) throws IOException {
    // Entries before any section header are stored under this name.
    String section = "unspecified";
    String inputLine;
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    inputLine = reader.readLine();
    while (inputLine != null) {
      int len = inputLine.length();
      if (len > 0) {
        char c = inputLine.charAt(0);
        if (c == ';') {
          // comment line, skipped
        } else if (c == '[') {
          // Keeps the text between the first and last character, so "[main]" gives "main". A lone
          // "[" makes substring(1, 0) throw.
          section = inputLine.substring(1, len-1);
        } else if (c == '\n') {
          // empty line, skipped
        } else {
          int pos = inputLine.indexOf('=');
          if (pos != -1) {
            // Name and value are not trimmed: "a = 1" gives name "a " and value " 1", which the
            // rules below turn into an empty string.
            String name = inputLine.substring(0, pos);
            String stringValue = inputLine.substring(pos+1);
            Object value = null;
            int stringLen = stringValue.length();
            if (stringLen > 0) {
              // Quoted value: reads up to the closing quote, which may be on a later line. A
              // backslash keeps the next character literally, so "a\"b" gives a"b. Text after the
              // closing quote is ignored.
              if (stringValue.charAt(0) == '"') {
    	          boolean stringDone = false;
    	          StringBuffer builder = new StringBuffer();
                String currentString = stringValue;
                int index = 1;
                int currentLength = currentString.length();
                while (!stringDone) {
                  // A line end inside quotes is stored as '\n' and the next line is read. End of
                  // input closes the value.
                  if (index >= currentLength) {
                    builder.append('\n');
                    currentString = reader.readLine();
                    if (currentString == null) {
                      stringDone = true;
                      currentString = "";
                    }
                    index = 0;
                    currentLength = currentString.length();
                  } else {
                    char c1 = currentString.charAt(index);
                    if (c1 == '"') {
                      stringDone = true;
                    } else if (c1 == '\\') {
                      if (++index < currentLength) {
                        c1 = currentString.charAt(index);
                      } else {
                        // A backslash at the end of a line is kept as a backslash.
                        c1 = '\\';
                      }
                    }
                    if (!stringDone) {
                      builder.append(c1);
                    }
                    index++;
                  }
                }
                value = builder.toString();
              } else {
                // Check if it is a number and ignore comments
                int firstNonDigit = -1;
                String digits = "0123456789";
                // A minus sign before a digit, as setNumeric writes for a negative value, is part
                // of the number.
                int start = (stringLen > 1 && stringValue.charAt(0) == '-' && digits.indexOf(stringValue.charAt(1)) != -1) ? 1 : 0;
    		        for (int i=start; i<stringValue.length(); i++) {
         		      if (firstNonDigit == -1) {
    			        if (digits.indexOf(stringValue.charAt(i)) == -1) {
    			          firstNonDigit = i;
    			        }
    		        }
                }
    	        // Unquoted value: leading digits become a Long, so "42 ;x" gives 42 and "-5" gives -5.
    	        // Otherwise the text up to the first space is kept as a String, so "abc def"
    	        // gives "abc". An empty value stores null.
    	        if (firstNonDigit == 0) {
    		        firstNonDigit = stringValue.indexOf(32);
    		        if (firstNonDigit == -1) {
    		          value = stringValue;
    		        } else {
    		          value = stringValue.substring(0, firstNonDigit);
    		        }
  		        } else if (firstNonDigit == -1) {
  		          // A digit run too long for a long makes this throw NumberFormatException.
  		          value = new Long(stringValue);
    		      } else {
      		      value = new Long(stringValue.substring(0, firstNonDigit));
              }
            }
          }
          // A repeated name in the same section overwrites the earlier value.
          setValue(section, name, value);
        }
      }
    }
  // Read next line
  inputLine = reader.readLine();
  }
}

  /**
   * Write out the Windows-style INI file
   */
  public void writeIniFile(PrintStream out) throws IOException {
    IniFileSection section;
    Iterator iterator = sections.iterator();
    while (iterator.hasNext()) {
      section = (IniFileSection) iterator.next();
      section.writeIniFile(out);
    }
  }

  /**
   * Sets the entry of the Windows-style INI file in
   * <i>section</i>.<br>
   * If the entry does not exist for the section,
   * it is created.<br>
   *
   * @param section The profile section to hold the entry.
   * @param name The entry of the value
   * @param value The value to set to the entry
   */
  protected void setValue(String section, String name, Object value) {
    IniFileSection mySection;
    Iterator iterator = sections.iterator();
    while (iterator.hasNext()) {
      mySection = (IniFileSection) iterator.next();
      // Names match exactly and case-sensitively.
      if (section.equals(mySection.getName())) {
        mySection.setValue(name, value);
      return;
      }
    }
    mySection = new IniFileSection(section);
    mySection.setValue(name, value);
    sections.add(mySection);
  }

  public void setString(String section, String name, String value) {
    setValue(section, name, value);
  }

  public void setNumeric(String section, String name, long value) {
    setValue(section, name, new Long(value));
  }

  public class IniFileSection {
    String name;
    Map entries;

    public IniFileSection(String name) {
      this.name = name;
      this.entries = new HashMap();
    }

    public String getName() {
      return name;
    }

    public void writeIniFile(PrintStream out) throws IOException {
      out.println("["+ name +"]");
      // Key order follows the HashMap, not the order entries were set.
      String[] keys = (String []) entries.keySet().toArray(new String[0]);
      for (int i=0; i<keys.length; i++) {
        out.print(keys[i] + "=");
        Object value = entries.get(keys[i]);
        if (value == null) {
          out.println("");
        } else if (value.getClass() == Long.class) {
          out.println(value.toString());
        } else {
          out.println("\"" + convertString(value.toString()) + "\"");
        }
      }
      // Blank line after the section
      out.println("");
    }

    /**
     * Convert a string to a format suitable
     * for quoted writing to an INI file.
     */
    protected String convertString(String s) {
      StringBuffer sb = new StringBuffer();
      for (int i=0; i<s.length(); i++) {
        char c = s.charAt(i);
        // Escapes backslash and double quote, the two characters readIniFile treats specially
        // inside quotes.
        if ("\\\"".indexOf(c) != -1) {
          sb.append('\\');
        }
        sb.append(c);
      }
      return sb.toString();
    }

    /**
     * Sets the entry of the Windows-style INI file.<br>
     * If the entry does not exist for the section,
     * it is created.<br>
     *
     * @param entry The entry of the value
     * @param value The value to set to the entry
     */
    public void setValue(String entry, Object value) {
      entries.put(entry, value);
    }

  }
}
