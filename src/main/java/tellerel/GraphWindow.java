/*
 * Wraps one double-buffered OpenGL canvas in a frame whose title carries the graph's id. Every
 * resize of the canvas calls back into the main window with that id, so the engine can redo that
 * graph's viewport. The other methods pass buffer swaps, context switches and the canvas size
 * straight through to the canvas.
 */
package tellerel;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.swing.JFrame;

/**
 * A window with one OpenGL view into which the engine draws a graph. As in the main view, the
 * engine swaps the buffers itself.
 */
public class GraphWindow extends JFrame {
    private final GLCanvas graphPanel;

    public GraphWindow(final MainWindow mainWindow, final int id) {
        setTitle("Graph " + id);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        GLCapabilities capabilities = new GLCapabilities();
        capabilities.setHardwareAccelerated(true);
        capabilities.setDoubleBuffered(true);
        graphPanel = new GLCanvas(capabilities);
        // With automatic swapping off, a drawn image appears only when swapBuffers is called.
        graphPanel.setAutoSwapBufferMode(false);
        graphPanel.setPreferredSize(new Dimension(400, 300));
        graphPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                // The id captured at construction tells the main window which graph's viewport to
                // set up.
                mainWindow.setupGraphViewport(id);
            }
        });
        getContentPane().add(graphPanel);
        pack();
    }

    public void swapBuffers() {
        graphPanel.swapBuffers();
    }

    public void makeCurrent() {
        try {
            // Makes this canvas's context current on the calling thread, so the engine's next
            // drawing goes into this graph.
            graphPanel.getContext().makeCurrent();
        } catch (Exception e) {
            //do nothing, as MainWindow.makeCurrent
        }
    }

    /**
     * Width and height are read from the canvas on each call, so they follow every resize.
     */
    public int getGraphPanelWidth() {
        return graphPanel.getWidth();
    }

    public int getGraphPanelHeight() {
        return graphPanel.getHeight();
    }
}
