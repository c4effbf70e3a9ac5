/*
 * Stand-in: JOGL 1.1's javax.media.opengl.GLCanvas, kept under its old name. JOGL 1.1 has no
 * native libraries served for this machine, so the canvas is JOGL 2's AWT GLCanvas, which makes
 * the window; only JOGL 1.1's listener shape and current-context habit are handed on here.
 *
 * JOGL 1.1 callers make the context current and leave it so, while the window goes on taking
 * input. A JOGL 2 context on the AWT canvas holds AWT's lock for as long as it is current, so the
 * canvas's context draws instead through JOGL 2's proxy surface for the same native window, which
 * has its own display connection and locks nothing of AWT's.
 */
package javax.media.opengl;

import com.jogamp.nativewindow.DelegatedUpstreamSurfaceHookWithSurfaceSize;
import com.jogamp.nativewindow.NativeSurface;
import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.GLDrawable;
import com.jogamp.opengl.GLDrawableFactory;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas implements GLAutoDrawable {
    /** The canvas's native window, as JOGL 2's proxy surface, into which the context draws. */
    private GLDrawable window;

    public GLCanvas(GLCapabilities capabilities) {
        super(capabilities);
    }

    /** JOGL 2 makes the native window; the context is then made anew on its proxy surface. */
    @Override
    public void addNotify() {
        super.addNotify();
        NativeSurface surface = getNativeSurface();
        surface.lockSurface();
        long handle;
        try {
            handle = surface.getSurfaceHandle();
        } finally {
            surface.unlockSurface();
        }
        GLDrawableFactory factory = GLDrawableFactory.getFactory(getGLProfile());
        window = factory.createGLDrawable(factory.createProxySurface(
                surface.getGraphicsConfiguration().getScreen().getDevice(), surface.getScreenIndex(), handle,
                getRequestedGLCapabilities(), null, new DelegatedUpstreamSurfaceHookWithSurfaceSize(null, surface)));
        window.setRealized(true);
        GLContext context = window.createContext(null);
        // setContext ties the context to JOGL 2's own drawable of the canvas; it is pointed back.
        setContext(context, true);
        context.setGLDrawable(window, true);
    }

    @Override
    protected void destroyImpl(boolean destroyJAWTWindowAndAWTDevice) {
        super.destroyImpl(destroyJAWTWindowAndAWTDevice);
        if (window != null) {
            window.setRealized(false);
            window = null;
        }
    }

    @Override
    public void swapBuffers() {
        window.swapBuffers();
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
