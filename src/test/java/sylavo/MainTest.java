/*
 * Checks that sylavo.Main.main with no arguments prints nothing to standard error.
 */
package sylavo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class MainTest {

    @Test
    public void startRunsSilently() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            Main.main(new String[0]);
        } finally {
            // The finally block restores the real stream even when main throws.
            System.setErr(err);
        }
        assertEquals("", printed.toString());
    }
}
