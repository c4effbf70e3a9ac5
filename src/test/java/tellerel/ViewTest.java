/*
 * Tests the engine window's view and controls by driving its toolbar buttons, mouse and wheel
 * events, right-click menu and dig dialog on the event thread, then comparing the engine commands
 * that sent() recorded with the expected order. @Before opens a fresh EngineWindow and @After
 * disposes it, so recorded commands never carry over from one test to the next. The static find,
 * press, mouse, shown and waitFor helpers locate components, fire events and poll for states that
 * appear later.
 */
package tellerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tellerel.EngineWindow.edt;
import static tellerel.EngineWindow.find;
import static tellerel.EngineWindow.mouse;
import static tellerel.EngineWindow.press;
import static tellerel.EngineWindow.shown;
import static tellerel.EngineWindow.waitFor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.media.opengl.GLCanvas;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ViewTest {
    private EngineWindow window;
    /**
     * The canvas the engine draws into; mouse events are dispatched straight to it.
     */
    private GLCanvas view;

    @Before
    public void open() {
        window = EngineWindow.open();
        view = window.view();
    }

    @After
    public void close() {
        edt(() -> window.dispose());
    }

    /**
     * Buttons are matched by tool tip, not label, so the text must equal the tool tip exactly.
     */
    private void button(String toolTip) {
        edt(() -> press(find(window, JButton.class, b -> toolTip.equals(b.getToolTipText()))));
    }

    /** Job 4: each toolbar button sends its command. */
    @Test
    public void toolbarButtonsSendTheirCommands() {
        // Each pair is a tool tip and the one command its button should send; "Right View" keeps
        // its capital V to match that button's tool tip.
        String[][] buttons = {{"Repaint", "repaint"}, {"Zoom all", "zoom"}, {"Zoom in", "zoom_up"},
            {"Zoom out", "zoom_down"}, {"Top view", "view_top"}, {"Bottom view", "view_bottom"},
            {"Front view", "view_front"}, {"Back view", "view_back"}, {"Left view", "view_left"},
            {"Right View", "view_right"}, {"Isometric view", "view_isom"}, {"Rotate up", "rotate_up"},
            {"Rotate down", "rotate_down"}, {"Rotate left", "rotate_left"}, {"Rotate right", "rotate_right"},
            {"Dump graphics", "dump_graphics"}};
        for (String[] b : buttons) {
            // Clearing first makes the check exact: each button must send exactly one command, its
            // own.
            window.sent().clear();
            button(b[0]);
            // The tool tip serves as the assertion message, naming the button that failed.
            assertEquals(b[0], Arrays.asList(b[1]), window.sent());
        }
    }

    /** Job 5: Zoom Window draws the rubber band from the press point until the release. */
    @Test
    public void zoomWindowDragsTheRubberBand() {
        // Zoom window sends zoom_window before any mouse event, so it is the first expected entry.
        button("Zoom window");
        edt(() -> {
            mouse(view, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 100, 80);
            mouse(view, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 60, 50);
            mouse(view, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 60, 50);
        });
        // A press or release is each followed by repaint, a drag is reported as javaMouseMoved
        // with its coordinates, and a release carries only the button number.
        assertEquals(Arrays.asList("zoom_window", "javaMousePressed 100 80 1", "repaint", "javaMouseMoved 60 50",
                "javaMouseReleased 1", "repaint"), window.sent());
        // Dragged up and left, the band runs from the mouse back to the press point.
        BufferedImage image = new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        // From (100,80) with width -40 and height -30 the band spans x 60 to 100 and y 50 to 80,
        // so the corners (60,50), (100,80) and (60,80) turn orange. (59,49) lies outside it, and
        // (80,65) lies inside a band that draws only its border, so both keep the image's black
        // fill.
        new RectangleBorder(Color.orange).paintBorder(view, g, 100, 80, -40, -30);
        assertEquals(Color.orange.getRGB(), image.getRGB(60, 50));
        assertEquals(Color.orange.getRGB(), image.getRGB(100, 80));
        assertEquals(Color.orange.getRGB(), image.getRGB(60, 80));
        assertEquals(Color.black.getRGB(), image.getRGB(59, 49));
        assertEquals(Color.black.getRGB(), image.getRGB(80, 65));
    }

    /** Job 6: Pan and a middle press set the move cursor until the release. */
    @Test
    public void panSetsTheMoveCursorUntilRelease() {
        // Pan sends pan and sets the move cursor at once; a left release restores the default, and
        // a middle press sets the move cursor again while still reporting the press with button 2.
        button("Pan");
        assertEquals(Arrays.asList("pan"), window.sent());
        assertEquals(Cursor.MOVE_CURSOR, view.getCursor().getType());
        edt(() -> mouse(view, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 5, 5));
        assertEquals(Cursor.DEFAULT_CURSOR, view.getCursor().getType());
        edt(() -> mouse(view, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON2, 7, 9));
        assertEquals(Cursor.MOVE_CURSOR, view.getCursor().getType());
        assertTrue(window.sent().contains("javaMousePressed 7 9 2"));
    }

    /** Job 7: the mouse and the wheel on the view reach the engine. */
    @Test
    public void mouseAndWheelReachTheEngine() {
        edt(() -> {
            mouse(view, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 10, 20);
            mouse(view, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 30, 40);
            mouse(view, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 30, 40);
            // The last argument is the wheel rotation, -2, and only that reaches the engine; the
            // scroll amount of 3 is not sent.
            view.dispatchEvent(new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -2));
        });
        assertEquals(Arrays.asList("javaMousePressed 10 20 1", "repaint", "javaMouseMoved 30 40",
                "javaMouseReleased 1", "repaint", "javaWheelMoved -2"), window.sent());
    }

    /** Job 8: a right press opens the view's menu, whose items send their commands. */
    @Test
    public void rightClickMenuSendsItsCommands() {
        // The right press is itself reported with button 3 before any menu item sends its command.
        edt(() -> mouse(view, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 50, 60));
        JPopupMenu menu = shown(JPopupMenu.class);
        List<String> labels = new ArrayList<>();
        edt(() -> {
            // Each item is clicked in turn, so the recorded labels and commands follow the menu
            // order.
            for (java.awt.Component c : menu.getComponents()) {
                labels.add(((JMenuItem) c).getText());
                ((JMenuItem) c).doClick();
            }
        });
        assertEquals(Arrays.asList("Pan", "Zoom All", "Repaint", "Zoom Window"), labels);
        assertEquals(Arrays.asList("javaMousePressed 50 60 3", "pan", "zoom", "repaint", "zoom_window"), window.sent());
        // The move cursor set by Pan is still there after the three later items.
        assertEquals(Cursor.MOVE_CURSOR, view.getCursor().getType());
    }

    /** Jobs 9 and 23: the engine's processEvent dialog, closed by Stop digging or a press on the view. */
    @Test
    public void digDialogClosesOnStopOrPress() {
        // The first pass closes the dialog with Stop digging and the second with a left press on
        // the view.
        for (boolean stop : new boolean[] {true, false}) {
            window.sent().clear();
            // processEvent is started with invokeLater rather than edt because it does not return
            // until the modal dialog closes; its checked InterruptedException is wrapped because
            // Runnable cannot throw it.
            EventQueue.invokeLater(() -> {
                try {
                    window.processEvent();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
            waitFor(() -> edt(() -> dialog() != null));
            edt(() -> {
                JDialog dialog = dialog();
                assertTrue(dialog.isUndecorated());
                assertEquals(Dialog.ModalityType.DOCUMENT_MODAL, dialog.getModalityType());
                if (stop) {
                    // The Stop digging button is looked up on the engine window, not on the
                    // dialog.
                    press(find(window, JButton.class, b -> "Stop digging".equals(b.getToolTipText())));
                } else {
                    mouse(view, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 3, 4);
                }
            });
            waitFor(() -> edt(() -> dialog() == null));
            assertTrue(window.sent().contains(stop ? "stop_digging" : "javaMousePressed 3 4 1"));
        }
    }

    /**
     * Returns the first showing undecorated JDialog, or null when none is showing; the polls read
     * null as not yet open or already closed.
     */
    private static JDialog dialog() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isUndecorated()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /** Job 21: the engine's calls on the view, and the view's redraw asking the engine. */
    @Test
    public void engineDrawsIntoTheView() {
        edt(() -> {
            assertEquals(view.getWidth(), window.getGLPanelWidth());
            assertEquals(view.getHeight(), window.getGLPanelHeight());
            // makeCurrent leaves the view's GL context current on the event thread, which the next
            // line checks.
            window.makeCurrent();
            assertTrue(view.getContext().isCurrent());
            window.swapBuffers();
            // display redraws the view, and the redraw asks the engine to repaint; makeCurrent and
            // swapBuffers send nothing, so repaint is the only recorded command.
            view.display();
        });
        assertEquals(Arrays.asList("repaint"), window.sent());
        assertTrue(window.getGLPanelWidth() > 0);
    }
}
