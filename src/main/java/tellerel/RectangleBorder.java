package tellerel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.border.AbstractBorder;

/**
 * The rubber band of Zoom Window: a rectangle outline in one colour.
 */
public class RectangleBorder extends AbstractBorder {
    private final Color color;

    public RectangleBorder(Color color) {
        this.color = color;
    }

    /**
     * A negative width or height, from a drag up or left of the press point, draws the rectangle
     * from x + width (or y + height) back to x (or y).
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.setColor(color);
        g.drawRect(Math.min(x, x + width), Math.min(y, y + height), Math.abs(width), Math.abs(height));
    }
}
