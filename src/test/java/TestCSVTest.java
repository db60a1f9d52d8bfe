/*
 * Runs TestCSV.main with no arguments and captures what it prints to standard error, then checks
 * that text.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestCSVTest {
    @Test
    public void printsEachRowOfTheShippedFileButTheHeader() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            TestCSV.main(new String[0]);
        } finally {
            // Restored in finally so later tests print to the real stream even when main throws.
            System.setErr(oldErr);
        }
        // Expects a count line per row followed by one value per line; the second row's middle
        // value is empty.
        assertEquals("3 value(s): \nAnn\n30\nParis, France\n3 value(s): \nBob\n\nOslo\n",
                err.toString().replace(System.lineSeparator(), "\n"));
    }
}
