/*
 * Stand-in: JOGL 1.1's com.sun.opengl.util.Screenshot, kept under its old name. JOGL 1.1 has no
 * native libraries served for this machine, so the pixels are read through JOGL 2.
 */
package com.sun.opengl.util;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.util.awt.AWTGLReadBufferUtil;
import java.awt.image.BufferedImage;

public class Screenshot {
    /** The pixels of the OpenGL context current on this thread, as an RGB image without alpha. */
    public static BufferedImage readToBufferedImage(int width, int height) {
        GL gl = GLContext.getCurrentGL();
        AWTGLReadBufferUtil reader = new AWTGLReadBufferUtil(gl.getGLProfile(), false);
        BufferedImage image = reader.readPixelsToBufferedImage(gl, 0, 0, width, height, true);
        reader.dispose(gl);
        return image;
    }
}
