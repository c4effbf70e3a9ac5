/*
 * Stand-in: JOGL 1.1's javax.media.opengl.GLCapabilities, kept under its old name. JOGL 1.1 has
 * no native libraries served for this machine, so this is JOGL 2's class for the default profile.
 */
package javax.media.opengl;

import com.jogamp.opengl.GLProfile;

public class GLCapabilities extends com.jogamp.opengl.GLCapabilities {
    public GLCapabilities() {
        super(GLProfile.getDefault());
    }
}
