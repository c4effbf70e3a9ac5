/*
 * Opens a fresh recording main window for each test and works its dialogs as a user would: the
 * colour chooser, the file choosers, About and the engine's input box. Each test then checks the
 * calls that EngineWindow recorded. A press that opens a modal dialog is queued with pressLater,
 * so the test thread is free to wait for the dialog with shown and then act on it through edt.
 */
package tellerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static tellerel.EngineWindow.edt;
import static tellerel.EngineWindow.find;
import static tellerel.EngineWindow.press;
import static tellerel.EngineWindow.shown;
import static tellerel.EngineWindow.waitFor;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

public class DialogTest {
    /**
     * Macros and images are written to the system temporary folder, and expected paths are built
     * from it.
     */
    private static final File TMP = new File(System.getProperty("java.io.tmpdir"));
    private EngineWindow window;

    @Before
    public void open() {
        // open returns only after the first repaint and clears what was recorded, so each test
        // sees only its own calls.
        window = EngineWindow.open();
    }

    @After
    public void close() {
        edt(() -> window.dispose());
    }

    /** Presses the component later, as its handler waits on a modal dialog. */
    private void pressLater(Component c) {
        // Using edt here would block the test thread until the modal dialog closed, and the test
        // could never reach the dialog.
        EventQueue.invokeLater(() -> press(c));
    }

    private JButton button(Component root, String textOrTip) {
        // Matches label text or tooltip, so the same helper finds toolbar buttons by tooltip and
        // dialog buttons such as OK by text; the first match in tree order wins.
        return find(root, JButton.class, b -> textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText()));
    }

    /** What reached the engine, less the repaints that the view asks for when it is uncovered. */
    private String commands() {
        // Joining with single spaces lets a whole sequence be compared as one string.
        return window.sent().stream().filter(s -> !s.equals("repaint")).collect(Collectors.joining(" "));
    }

    /** Job 10: the chosen background colour goes to the engine, scaled to 0..1. */
    @Test
    public void backgroundColourIsSent() {
        pressLater(button(window, "Background colour"));
        JColorChooser chooser = shown(JColorChooser.class);
        edt(() -> {
            chooser.setColor(255, 128, 0);
            button(SwingUtilities.getWindowAncestor(chooser), "OK").doClick();
        });
        waitFor(() -> window.sent().contains("repaint"));
        // Each channel is divided by 255 as a float: 255 gives 1.0, 128 gives 0.5019608 and 0
        // gives 0.0. Only the first three calls are checked, because later repaints may follow.
        assertEquals(Arrays.asList("graphics", "background(1.0,0.5019608,0.0)", "repaint"), window.sent().subList(0, 3));
    }

    /** Job 11: help and the logo hand a page to the desktop's browser, which this machine lacks. */
    @Test
    public void helpAndLogoAskTheBrowser() {
        // The test runs only where a desktop exists but cannot browse; elsewhere it is skipped
        // rather than failed.
        Assume.assumeTrue(Desktop.isDesktopSupported() && !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
        for (Component link : new Component[] {button(window, "Online help"),
            find(window, JLabel.class, l -> "Example Institute".equals(l.getToolTipText()))}) {
            try {
                // browse throws UnsupportedOperationException, which edt wraps in
                // IllegalStateException, so the cause is checked below. Returning normally means
                // no browse call was made.
                edt(() -> press(link));
                fail("no browse call");
            } catch (IllegalStateException e) {
                assertTrue(e.getCause() instanceof UnsupportedOperationException);
            }
        }
    }

    /** Job 14: Edit Main Macro opens nothing while no existing macro is recorded. */
    @Test
    public void unrecordedMacroOpensNothing() {
        // Counts the windows showing now, so any editor window opened later would raise the count.
        long before = edt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing).count());
        edt(() -> {
            press(button(window, "Edit main macro"));
            // Both the toolbar button and the menu item are tried before any macro has been read.
            press(window.item("Edit Main Macro"));
        });
        // A macro read that names a missing file is recorded, and still opens nothing.
        edt(() -> {
            JTextField box = find(window, JTextField.class, JTextField::isEditable);
            box.setText("read \"" + new File(TMP, "missing.mac").getPath());
            press(button(window, "Submit!"));
            press(window.item("Edit Main Macro"));
        });
        // An unchanged count means neither route opened a window.
        assertEquals(before, (long) edt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing).count()));
        // Only the read itself reached the engine: with the file missing, no path commands are
        // sent, and the Edit presses send nothing.
        assertEquals("handleCommandCM read \"" + new File(TMP, "missing.mac").getPath(), commands());
    }

    /** Job 12: the About window shows the version and closes alone. */
    @Test
    public void aboutShowsTheVersion() {
        edt(() -> press(button(window, "About")));
        // get() throws if no About window is showing, which fails the test.
        Window about = edt(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof AboutFrame && w.isShowing()).findFirst().get());
        edt(() -> {
            assertEquals("About", ((AboutFrame) about).getTitle());
            assertNotNull(find(about, JLabel.class, l -> "Version: 3.0.7".equals(l.getText())));
            // The closing event runs the frame's DISPOSE_ON_CLOSE, so About goes away while the
            // main window stays.
            about.dispatchEvent(new WindowEvent(about, WindowEvent.WINDOW_CLOSING));
            assertFalse(about.isDisplayable());
            assertTrue(window.isShowing());
        });
    }

    /** Job 13: Run Macro resets the engine, sets the paths, then reads the chosen macro. */
    @Test
    public void runMacroReadsTheChosenFile() throws Exception {
        File macro = new File(TMP, "run.mac");
        macro.createNewFile();
        pressLater(window.item("Run Macro"));
        JFileChooser chooser = shown(JFileChooser.class);
        edt(() -> {
            FileFilter filter = chooser.getFileFilter();
            // The chosen filter accepts .mac files and folders and rejects other extensions.
            assertTrue(filter.accept(macro) && filter.accept(TMP));
            assertFalse(filter.accept(new File(TMP, "run.txt")));
            chooser.setSelectedFile(macro);
            chooser.approveSelection();
        });
        waitFor(() -> commands().contains("read("));
        // The engine is reset, the root path is the temporary folder followed by a backslash, and
        // the read uses the macro's absolute path in bracket form.
        assertEquals("init graphics graphics rootpathfile(\"" + TMP + "\\\") pathfilepos(\"\\\",0) read(\""
                + macro.getAbsolutePath() + "\")", commands());
    }

    /** Job 15: a screen shot of the size typed, in the chosen format, overwriting only after OK. */
    @Test
    public void screenShotWritesTheImage() throws Exception {
        File png = new File(TMP, "shot.png");
        File jpg = new File(TMP, "shot.jpg");
        // Deleting first keeps images left by an earlier run from satisfying the size checks.
        png.delete();
        jpg.delete();
        shoot("PNG", 200, 150, null);
        assertSize(png, 200, 150);
        shoot("JPG", 60, 40, null);
        assertSize(jpg, 60, 40);
        // Cancel on the overwrite prompt leaves the earlier 200 by 150 image in place.
        shoot("PNG", 100, 100, JOptionPane.CANCEL_OPTION);
        assertSize(png, 200, 150);
        shoot("PNG", 100, 100, JOptionPane.OK_OPTION);
        // The write follows the OK answer on the event thread, so the new width is polled for.
        waitFor(() -> ImageIO.read(png).getWidth() == 100);
    }

    /**
     * overwrite is null when no file of that name exists yet, so no prompt is expected; otherwise
     * it is the answer given to the prompt.
     */
    private void shoot(String format, int width, int height, Integer overwrite) throws Exception {
        pressLater(window.item("Screen Shot"));
        JFileChooser chooser = shown(JFileChooser.class);
        edt(() -> {
            AccessoryForm size = (AccessoryForm) chooser.getAccessory();
            // The accessory arrives prefilled with the main view's current size.
            assertEquals(window.view().getWidth(), size.getWidthField());
            assertEquals(window.view().getHeight(), size.getHeightField());
            size.setWidthField(width);
            size.setHeightField(height);
            // Picks the filter whose description starts with the format word; for example, "PNG"
            // matches "PNG image (*.png)".
            chooser.setFileFilter(Arrays.stream(chooser.getChoosableFileFilters())
                    .filter(f -> f.getDescription().startsWith(format)).findFirst().get());
            chooser.setCurrentDirectory(TMP);
        });
        // The name is typed, as a user does, so the dialog must have the keyboard. The letters and
        // Enter are their own key codes.
        waitFor(() -> edt(() -> SwingUtilities.getWindowAncestor(chooser).isFocused()));
        Robot robot = new Robot();
        // Ctrl+A selects whatever is in the name field, so the typed name replaces it.
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.keyPress(KeyEvent.VK_A);
        robot.keyRelease(KeyEvent.VK_A);
        robot.keyRelease(KeyEvent.VK_CONTROL);
        for (char key : "SHOT\n".toCharArray()) {
            robot.keyPress(key);
            robot.keyRelease(key);
        }
        robot.waitForIdle();
        if (overwrite != null) {
            // The prompt is shown only when the target file already exists.
            JOptionPane prompt = shown(JOptionPane.class);
            edt(() -> prompt.setValue(overwrite));
        }
        // An empty task returns only after the event thread has handled everything queued before
        // it.
        edt(() -> { });
    }

    private static void assertSize(File image, int width, int height) throws Exception {
        waitFor(image::isFile);
        BufferedImage read = ImageIO.read(image);
        assertEquals(width, read.getWidth());
        assertEquals(height, read.getHeight());
    }

    /** Job 22: the engine's input box, its default prompt, and the initial value on cancel. */
    @Test
    public void inputBoxAnswersTheEngine() {
        for (String answer : new String[] {"OK", "Cancel"}) {
            AtomicReference<String> result = new AtomicReference<>();
            // createInputBox blocks on its modal dialog, so it runs later on the event thread and
            // hands its answer back through result.
            EventQueue.invokeLater(() -> result.set(window.createInputBox("", "5")));
            JOptionPane pane = shown(JOptionPane.class);
            edt(() -> {
                // With an empty first argument, the dialog is titled "Please provide data".
                assertEquals("Please provide data", ((java.awt.Dialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
                find(pane, JTextField.class, f -> true).setText("7");
                button(pane, answer).doClick();
            });
            waitFor(() -> result.get() != null);
            // OK returns the typed 7, while Cancel returns the initial 5 even though 7 was typed.
            assertEquals(answer.equals("OK") ? "7" : "5", result.get());
        }
    }
}
