package tellerel;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File filters of the Screen Shot chooser. MainWindow takes the image format from the first word
 * of the chosen filter's description.
 */
public class CustomSaveFileFilter {
    public void setFilter(JFileChooser chooser) {
        FileNameExtensionFilter pngFilter = new FileNameExtensionFilter("PNG image (*.png)", "png");
        chooser.addChoosableFileFilter(pngFilter);
        chooser.addChoosableFileFilter(new FileNameExtensionFilter("JPG image (*.jpg)", "jpg", "jpeg"));
        chooser.addChoosableFileFilter(new FileNameExtensionFilter("BMP image (*.bmp)", "bmp"));
        chooser.addChoosableFileFilter(new FileNameExtensionFilter("GIF image (*.gif)", "gif"));
        chooser.setFileFilter(pngFilter);
    }
}
