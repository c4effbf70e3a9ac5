/*
 * Stand-in: JOGL 1.1's javax.media.opengl.GLAutoDrawable, kept under its old name for the code
 * that imports it. JOGL 1.1 has no native libraries served for this machine, so the drawable is
 * JOGL 2's (com.jogamp.opengl), which does the work.
 */
package javax.media.opengl;

public interface GLAutoDrawable extends com.jogamp.opengl.GLAutoDrawable {
}
