/*
 * Reads test1.csv through CSVIterator, discards the first row, then prints each later row's column
 * count and values to standard error.
 */
import com.prineza.util.csv.CSVIterator;

import java.io.BufferedReader;
import java.io.FileReader;

public class TestCSV {
    public static void main(String[] args) throws Exception {
        CSVIterator iterator = new CSVIterator(new BufferedReader(new FileReader("test1.csv")));
        iterator.skipRow();
        while (iterator.hasNext()) {
            // next() returns Object, so the cast restores the String[] row.
            String[] values = (String[]) iterator.next();
            System.err.println(values.length + " value(s): ");
            for (int i = 0; i < values.length; i++) {
                System.err.println(values[i]);
            }
        }
    }
}
