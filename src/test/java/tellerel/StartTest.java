/*
 * Tests that launching the application copies the start-up files into the temp folder, shows the
 * main window and starts the engine, and that the engine window reports its version, build date
 * and start-up folder. The checks run on the event thread through edt, and waitFor polls for
 * states that appear later. Each window a test opens is disposed in a finally block, so a failed
 * assertion does not leave it showing.
 */
package tellerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tellerel.EngineWindow.edt;
import static tellerel.EngineWindow.find;
import static tellerel.EngineWindow.waitFor;

import java.awt.Frame;
import java.io.File;
import javax.swing.JList;
import javax.swing.JToolBar;
import org.junit.Test;

public class StartTest {
    /**
     * Paths are built by appending "startup/" and a file name straight onto this value, with no
     * separator added between them.
     */
    private static final String TMP = System.getProperty("java.io.tmpdir");
    private static final String[] STARTUP_FILES = {"start.mac", "start1.mac", "sw2.cmd", "token.dat", "user.dat", "deflight.mac"};

    /** Job 1: main opens the window, copies the start-up files and starts the engine. */
    @Test
    public void mainOpensTheWindowAndStartsTheEngine() {
        // Deleting the files first means the isFile checks below pass only if main copies them
        // again; delete just returns false for a file that is absent.
        for (String name : STARTUP_FILES) {
            new File(TMP + "startup/" + name).delete();
        }
        // main can return before the window is showing, so the frame is found by polling below.
        MainWindow.main(new String[0]);
        // A one-element array lets the lambda on the event thread hand the found frame back, since
        // a captured local must be effectively final.
        MainWindow[] window = new MainWindow[1];
        waitFor(() -> edt(() -> {
            for (Frame f : Frame.getFrames()) {
                // EngineWindow frames are skipped, so only the window that main showed is taken.
                if (f instanceof MainWindow && f.isShowing() && !(f instanceof EngineWindow)) {
                    window[0] = (MainWindow) f;
                }
            }
            return window[0] != null;
        }));
        // finally disposes the window even when an assertion fails, so it does not outlive the
        // test.
        try {
            for (String name : STARTUP_FILES) {
                assertTrue(name, new File(TMP + "startup/" + name).isFile());
            }
            edt(() -> {
                // The engine stand-in's start line, called back through printOnConsole.
                assertEquals("Stand-in engine started with " + TMP, window[0].listModel.get(0));
                // 23 toolbar buttons and 7 separators.
                assertEquals(30, find(window[0], JToolBar.class, t -> true).getComponentCount());
                assertNotNull(find(window[0], JList.class, l -> true));
            });
        } finally {
            edt(() -> window[0].dispose());
        }
        // Resizing the view reaches the engine.
        EngineWindow engine = EngineWindow.open();
        try {
            // Growing the window by 40 by 30 pixels resizes the view, which should send
            // setupViewportForGLCanvas; waitFor polls because the resize reaches the engine later.
            edt(() -> engine.setSize(engine.getWidth() + 40, engine.getHeight() + 30));
            waitFor(() -> engine.sent().contains("setupViewportForGLCanvas"));
        } finally {
            edt(() -> engine.dispose());
        }
    }

    /** Job 24: version, build date and start-up folder for the engine. */
    @Test
    public void engineAsksForVersionBuildDateAndStartupFolder() {
        EngineWindow window = EngineWindow.open();
        try {
            assertEquals("Version: 3.0.7", window.getVersionInfo());
            assertEquals("Jan 2011", window.getBuildDateInfo());
            assertEquals(TMP, window.returnStartupFilesDir());
            // A new EngineWindow sends "startCM " plus the start-up folder as its first command
            // while it is being built; sent() still holds that record after dispose.
            assertEquals("startCM " + TMP, edt(() -> {
                EngineWindow fresh = new EngineWindow();
                fresh.dispose();
                return fresh.sent().get(0);
            }));
        } finally {
            edt(() -> window.dispose());
        }
    }
}
