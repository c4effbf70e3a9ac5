package tellerel;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import javax.media.opengl.GLCanvas;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The main window as main builds it, with the engine's native methods recorded instead of run,
 * and the helpers the tests use to work it as a user does.
 */
class EngineWindow extends MainWindow {
    // Not initialised here: the constructor of MainWindow already calls startCM.
    private List<String> sent;

    /** Every call that reached the engine, oldest first. */
    List<String> sent() {
        if (sent == null) {
            sent = new CopyOnWriteArrayList<>();
        }
        return sent;
    }

    @Override
    public void startCM(String s) {
        sent().add("startCM " + s);
    }

    @Override
    public void javaMousePressed(int x, int y, int button) {
        sent().add("javaMousePressed " + x + " " + y + " " + button);
    }

    @Override
    public void javaMouseMoved(int x, int y, int button) {
        sent().add("javaMouseMoved " + x + " " + y);
    }

    @Override
    public void javaMouseReleased(int button) {
        sent().add("javaMouseReleased " + button);
    }

    @Override
    public void javaWheelMoved(int wheelTicks) {
        sent().add("javaWheelMoved " + wheelTicks);
    }

    /** As the engine, graphics makes the view's context current. */
    @Override
    public void runCMCommand(String str) {
        sent().add(str);
        if (str.equals("graphics")) {
            makeCurrent();
        }
    }

    @Override
    public void runUserMenuAction(int action) {
        sent().add("runUserMenuAction " + action);
    }

    /** Refuses commands that start with "fail", as the engine does with a bad one. */
    @Override
    public String handleCommandCM(String str) {
        sent().add("handleCommandCM " + str);
        if (str.startsWith("fail")) {
            throw new IllegalArgumentException("refused: " + str);
        }
        return str;
    }

    @Override
    public void shutDownInterface() {
        sent().add("shutDownInterface");
    }

    @Override
    public void setupViewportForGLCanvas() {
        sent().add("setupViewportForGLCanvas");
    }

    @Override
    public void setupGraphViewport(int id) {
        sent().add("setupGraphViewport " + id);
    }

    /** A shown window, its OpenGL view realised and drawn once. */
    static EngineWindow open() {
        EngineWindow window = edt(() -> {
            EngineWindow w = new EngineWindow();
            w.setVisible(true);
            return w;
        });
        waitFor(() -> window.sent().contains("repaint"));
        edt(() -> window.sent().clear());
        return window;
    }

    /** The menu item of that text, File's items included. */
    JMenuItem item(String text) {
        return find(this, JMenuItem.class, i -> text.equals(i.getText()));
    }

    GLCanvas view() {
        return find(this, GLCanvas.class, c -> true);
    }

    /** Runs on the event thread and waits for it, passing on what it throws. */
    static <T> T edt(Callable<T> task) {
        Object[] result = new Object[1];
        try {
            EventQueue.invokeAndWait(() -> {
                try {
                    result[0] = task.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (RuntimeException) e.getCause();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    static void edt(Runnable task) {
        edt(() -> {
            task.run();
            return null;
        });
    }

    /** Polls the condition for up to ten seconds. */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first shown window, of any owner, that holds a component of that type. */
    static <T extends Component> T shown(Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && found[0] == null) {
                    found[0] = find(w, type, c -> true);
                }
            }
            return found[0] != null;
        }));
        return type.cast(found[0]);
    }

    /** The first component of that type under root, menus included, that passes the test. */
    static <T extends Component> T find(Component root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
                : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component child : children) {
            T found = find(child, type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A mouse event of that kind and button at (x, y), handed to the component. */
    static void mouse(Component c, int id, int button, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, button));
    }

    static void press(Component c) {
        mouse(c, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 1, 1);
    }
}
