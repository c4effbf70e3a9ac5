/*
 * Stand-in: JOGL 1.1's javax.media.opengl.GLEventListener, in JOGL 1.1's shape. JOGL 1.1 has no
 * native libraries served for this machine; GLCanvas below hands these calls on from JOGL 2.
 */
package javax.media.opengl;

public interface GLEventListener {
    void init(GLAutoDrawable drawable);

    void display(GLAutoDrawable drawable);

    void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

    void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
