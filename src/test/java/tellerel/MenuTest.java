/*
 * Works the menu bar, the engine's user menus and buttons, and the graph windows of a recording
 * main window. UI state is checked on the event thread, and the engine calls recorded by
 * EngineWindow are checked afterwards.
 */
package tellerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tellerel.EngineWindow.edt;
import static tellerel.EngineWindow.find;
import static tellerel.EngineWindow.mouse;
import static tellerel.EngineWindow.press;
import static tellerel.EngineWindow.waitFor;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    private EngineWindow window;
    private JMenuBar bar;

    @Before
    public void open() {
        window = EngineWindow.open();
        // The bar is taken once; its first component is always the File menu, whose font the size
        // checks read.
        bar = window.getJMenuBar();
    }

    @After
    public void close() {
        edt(() -> window.dispose());
    }

    /** Job 16: Reinitialise resets console, graph windows, title and user menus, then the engine. */
    @Test
    public void reinitialiseResetsTheWindow() {
        // Builds up console lines, a title, a user menu, a button and a graph window, all of which
        // the reset must undo.
        GraphWindow graph = edt(() -> {
            window.printOnConsole("old line");
            window.changeMacroTitle("Old model");
            window.createMenu("Tools");
            window.createButton("Go", 1);
            // createGraphWindow returns the new window's id, which is also its index in
            // graphWindowList.
            return (GraphWindow) window.graphWindowList.get(window.createGraphWindow());
        });
        // Clearing here leaves only the calls that the reset itself makes.
        window.sent().clear();
        edt(() -> press(window.item("Reinitialise..")));
        edt(() -> {
            assertEquals(0, window.listModel.size());
            assertEquals("Example Institute - Constraint Modeller", find(window, JTextField.class, f -> !f.isEditable()).getText());
            assertFalse(graph.isDisplayable());
            // Only File remains on the bar, and its font is back to the full 13.
            assertEquals(1, bar.getComponentCount());
            assertEquals(13, bar.getComponent(0).getFont().getSize());
        });
        // Checked with contains, because repaints and other calls may come around the reset.
        assertTrue(String.join(" ", window.sent()).contains("init graphics"));
    }

    /** Job 17: Exit and closing the window shut the engine down first. */
    @Test
    public void exitShutsTheEngineDown() {
        edt(() -> {
            // The listeners are called directly, because dispatching a real closing event would
            // run EXIT_ON_CLOSE and end the test JVM.
            for (WindowListener l : window.getWindowListeners()) {
                l.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            }
            assertEquals(WindowConstants.EXIT_ON_CLOSE, window.getDefaultCloseOperation());
            press(window.item("Exit"));
            assertFalse(window.isDisplayable());
        });
        // One shutdown comes from the closing listener and one from Exit, each before anything
        // else.
        assertEquals(Arrays.asList("shutDownInterface", "shutDownInterface"), window.sent());
    }

    /** Job 18: the engine's user menus and buttons run their actions, and are removed again. */
    @Test
    public void userMenusRunTheirActions() {
        edt(() -> {
            window.createMenu("Tools");
            window.createSubMenu("Shapes");
            // Items go into the most recently created submenu, so both land under Shapes.
            window.createLastSubMenuItem("Cube", 7);
            window.createLastSubMenuItem("Ball", 8);
            window.createButton("Go", 9);
            JMenu shapes = find(bar, JMenu.class, m -> "Shapes".equals(m.getText()));
            assertEquals(2, shapes.getMenuComponentCount());
            assertTrue(((JMenu) bar.getComponent(1)).isMenuComponent(shapes));
            ((JMenuItem) shapes.getMenuComponent(0)).doClick();
            // Component 2 is the Go button, which follows File and Tools on the bar and runs its
            // action on a mouse click.
            mouse(bar.getComponent(2), MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 2, 2);
            window.removeJavaUserMenu();
            assertEquals(1, bar.getComponentCount());
        });
        assertEquals(Arrays.asList("runUserMenuAction 7", "runUserMenuAction 9"), window.sent());
    }

    /** Job 18: the menu bar's font shrinks as the engine's entries fill it. */
    @Test
    public void menuFontsShrinkWithTheEntries() {
        // Entries on the bar, File included, and the font size then.
        int[][] items = {{15, 13}, {16, 10}, {20, 10}, {21, 8}, {30, 8}, {31, 6}};
        // A button adds an entry itself, so each step fills the bar to one less than its count
        // before createButton. The thresholds differ from those for items: the font drops at 21,
        // 26 and 31 entries.
        int[][] buttons = {{20, 13}, {21, 10}, {25, 10}, {26, 8}, {30, 8}, {31, 6}};
        edt(() -> {
            for (int[] step : items) {
                // createLastSubMenuItem adds no bar entry, so the bar is filled to the step's
                // count first; adding the item then applies the font for that count. For example,
                // 16 entries give size 10.
                while (bar.getComponentCount() < step[0]) {
                    window.createMenu("Menu");
                }
                window.createLastSubMenuItem("Item", 1);
                assertEquals("items " + step[0], step[1], bar.getComponent(0).getFont().getSize());
            }
            window.removeJavaUserMenu();
            for (int[] step : buttons) {
                while (bar.getComponentCount() < step[0] - 1) {
                    window.createMenu("Menu");
                }
                window.createButton("Button", 1);
                assertEquals("buttons " + step[0], step[1], bar.getComponent(0).getFont().getSize());
            }
        });
    }

    /** Job 20: graph windows, their views, and ids that rise until a reset. */
    @Test
    public void graphWindowsFollowTheEngine() {
        GraphWindow[] graphs = edt(() -> {
            // Ids start at 0 and rise by one for each window.
            assertEquals(0, window.createGraphWindow());
            assertEquals(1, window.createGraphWindow());
            return new GraphWindow[] {(GraphWindow) window.graphWindowList.get(0), (GraphWindow) window.graphWindowList.get(1)};
        });
        // Showing the windows resizes their canvases, which reaches the engine as a viewport call
        // for each id.
        waitFor(() -> window.sent().contains("setupGraphViewport 1"));
        edt(() -> {
            assertTrue(graphs[0].isShowing() && graphs[1].isShowing());
            // The main window reports the size of the canvas in graph window 1.
            assertEquals(find(graphs[1], Component.class, c -> c instanceof javax.media.opengl.GLCanvas).getWidth(),
                    window.getGraphGLPanelWidth(1));
            assertTrue(window.getGraphGLPanelHeight(1) > 0);
            window.swapGraphBuffer(1);
            window.makeGraphCurrent(0);
            // makeGraphCurrent(0) makes window 0's context current on the event thread.
            assertTrue(find(graphs[0], javax.media.opengl.GLCanvas.class, c -> true).getContext().isCurrent());
            // Widening by 30 pixels fires the canvas's resize listener again.
            graphs[1].setSize(graphs[1].getWidth() + 30, graphs[1].getHeight());
        });
        // Cleared before waiting, so only the call from the new resize can satisfy the wait.
        window.sent().clear();
        waitFor(() -> window.sent().contains("setupGraphViewport 1"));
        edt(() -> {
            // Closing one graph window disposes only that window.
            graphs[1].dispatchEvent(new WindowEvent(graphs[1], WindowEvent.WINDOW_CLOSING));
            assertFalse(graphs[1].isDisplayable());
            assertTrue(window.isDisplayable());
            window.destroyGraphs();
            assertFalse(graphs[0].isDisplayable());
            // destroyGraphs does not reset the counter, so the next id is 2.
            assertEquals(2, window.createGraphWindow());
            // After this reset, ids start again from 0.
            window.reInitialiseSwords();
            assertEquals(0, window.createGraphWindow());
            window.destroyGraphs();
        });
    }
}
