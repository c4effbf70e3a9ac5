package tellerel;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File filter of the Run Macro chooser: macro files and folders.
 */
public class CustomOpenFileFilter {
    public void setFilter(JFileChooser chooser) {
        FileNameExtensionFilter macroFilter = new FileNameExtensionFilter("Macro files (*.mac)", "mac");
        chooser.addChoosableFileFilter(macroFilter);
        chooser.setFileFilter(macroFilter);
    }
}
