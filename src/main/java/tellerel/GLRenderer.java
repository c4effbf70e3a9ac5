package tellerel;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

/**
 * Renderer of the main OpenGL view. The engine draws into the view and swaps the buffers itself,
 * so a redraw of the view only asks the engine to repaint.
 */
public class GLRenderer implements GLEventListener {
    private final MainWindow mainWindow;

    public GLRenderer(MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }

    @Override
    public void init(GLAutoDrawable drawable) {
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        mainWindow.runCMCommand("repaint");
    }

    // Resizing reaches the engine through MainWindow's component listener.
    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
    }

    @Override
    public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
    }
}
