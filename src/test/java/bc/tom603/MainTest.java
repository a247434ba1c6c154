/*
 * Opens a fresh Main before each test and disposes every window afterwards, using invokeAndWait so
 * the test thread waits for the event thread. Each test fills fields, clicks a button by its text
 * and reads the result label within one event-thread task, then compares the text or looks for a
 * showing Info window.
 */
package bc.tom603;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the main window as a user would; needs a display (xvfb-run).
 */
public class MainTest {

    private Main main;

    @Before
    public void show() throws Exception {
        EventQueue.invokeAndWait(() -> {
            main = new Main();
            main.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // Also disposes Info windows a test opened, so none carry into the next test.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** The components of one type, in the order the window holds them. */
    private static <T> List<T> all(Container c, Class<T> type, List<T> found) {
        // Depth-first, with each child added before its own descendants, so the list follows the
        // order the components were added.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                all((Container) child, type, found);
            }
        }
        return found;
    }

    /**
     * Types the values into the fields T, Ie, Bpl, Ppl, BurstR and A in turn, clicks the button
     * and returns the result shown.
     */
    private String enterAndClick(String button, String... values) throws Exception {
        // A one-element array lets the lambda pass its result out, since it can only capture
        // effectively final locals.
        String[] shown = new String[1];
        EventQueue.invokeAndWait(() -> {
            List<JTextField> fields = all(main, JTextField.class, new ArrayList<>());
            // Fields beyond the values given keep their text; a fresh window keeps the defaults.
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
            for (JButton b : all(main, JButton.class, new ArrayList<>())) {
                if (b.getText().equals(button)) {
                    // doClick runs the listener synchronously here, so the label is already
                    // updated when it is read.
                    b.doClick();
                }
            }
            List<JLabel> labels = all(main, JLabel.class, new ArrayList<>());
            // The result label is the last JLabel added, so it is the last one found.
            shown[0] = labels.get(labels.size() - 1).getText();
        });
        return shown[0];
    }

    @Test
    public void computeShowsRAndMos() throws Exception {
        assertEquals("R = 56.97   MOS = 2.94", enterAndClick("Compute", "150", "11, 5", "19", "2", "1", "0"));
    }

    @Test
    public void emptyFieldIsNamedAndNothingComputed() throws Exception {
        // With no values typed, the defaults give the G.107 default rating.
        assertEquals("R = 93.21   MOS = 4.41", enterAndClick("Compute"));
        // T, Ie and Bpl parse first, so the empty Ppl is the first failure and the one named.
        assertEquals("Ppl is not a number", enterAndClick("Compute", "0", "0", "1", ""));
    }

    @Test
    public void infoButtonOpensInfo() throws Exception {
        enterAndClick("Info");
        // Polls up to 100 times with 50 ms pauses, about five seconds, before failing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Info && w.isShowing()) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail("no Info dialog is showing");
    }
}
