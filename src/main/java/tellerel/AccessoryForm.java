/*
 * Holds two spinners for an image's width and height, each under its label in a four-row grid. The
 * setters fill them in, and the getters read back whatever the user left there.
 */
package tellerel;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Accessory of the Screen Shot save dialog: the width and height of the image, in pixels.
 */
public class AccessoryForm extends JPanel {
    /**
     * Each model takes whole numbers from 1 to Integer.MAX_VALUE in steps of 1, so a zero or
     * negative size cannot be entered.
     */
    private final JSpinner widthField = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
    private final JSpinner heightField = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));

    public AccessoryForm() {
        super(new GridLayout(4, 1));
        add(new JLabel("Width:"));
        add(widthField);
        add(new JLabel("Height:"));
        add(heightField);
    }

    public void setWidthField(int width) {
        widthField.setValue(width);
    }

    public void setHeightField(int height) {
        heightField.setValue(height);
    }

    public int getWidthField() {
        // The cast holds because the model built above keeps Integer values.
        return (Integer) widthField.getValue();
    }

    public int getHeightField() {
        return (Integer) heightField.getValue();
    }
}
