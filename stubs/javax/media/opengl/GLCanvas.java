/*
 * Stand-in: JOGL 1.1's javax.media.opengl.GLCanvas, kept under its old name. JOGL 1.1 has no
 * native libraries served for this machine, so the canvas is JOGL 2's AWT GLCanvas, which does
 * the work; only JOGL 1.1's listener shape and current-context habit are handed on here.
 */
package javax.media.opengl;

import com.jogamp.opengl.GLContext;
import java.awt.EventQueue;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas implements GLAutoDrawable {
    private static GLContext lastContext;

    public GLCanvas(GLCapabilities capabilities) {
        super(capabilities);
    }

    /**
     * JOGL 1.1 callers make this context current and leave it so. Under JOGL 2 on X11 a current
     * context keeps the AWT lock, which stops all input, so it is released once the event that
     * asked for it is done, and lastContext() tells which one that was.
     */
    @Override
    public GLContext getContext() {
        final GLContext context = super.getContext();
        if (context != null && EventQueue.isDispatchThread()) {
            lastContext = context;
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (context.isCurrent()) {
                        context.release();
                    }
                }
            });
        }
        return context;
    }

    /** The context last asked for on the event thread, which JOGL 1.1 would still hold current. */
    public static GLContext lastContext() {
        return lastContext;
    }

    public void addGLEventListener(final GLEventListener listener) {
        addGLEventListener(new com.jogamp.opengl.GLEventListener() {
            @Override
            public void init(com.jogamp.opengl.GLAutoDrawable drawable) {
                listener.init(GLCanvas.this);
            }

            @Override
            public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {
            }

            @Override
            public void display(com.jogamp.opengl.GLAutoDrawable drawable) {
                listener.display(GLCanvas.this);
            }

            @Override
            public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height) {
                listener.reshape(GLCanvas.this, x, y, width, height);
            }
        });
    }
}
