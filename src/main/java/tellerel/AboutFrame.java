/*
 * Builds a small window with the given version text above the site address. Pressing the address
 * label hands the address to the desktop's browser when the platform supports a desktop, and
 * closing the window disposes only this window.
 */
package tellerel;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The About window: the version and a link to the institute site.
 */
public class AboutFrame extends JFrame {
    public AboutFrame(String version) throws URISyntaxException {
        // The same URI is both shown as the label text and opened on a press, so the two cannot
        // differ.
        final URI site = new URI("http://www.institute.example/");
        setTitle("About");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JLabel siteLabel = new JLabel(site.toString());
        siteLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        siteLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                // As the main window's logo: nothing happens without desktop support.
                if (Desktop.isDesktopSupported()) {
                    try {
                        Desktop.getDesktop().browse(site);
                    } catch (IOException e) {
                    }
                }
            }
        });
        // Two rows and one column: the version label is added first, so it sits above the link.
        getContentPane().setLayout(new GridLayout(2, 1));
        getContentPane().add(new JLabel("Version: " + version));
        getContentPane().add(siteLabel);
        getRootPane().setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // pack must come first, because setLocationRelativeTo(null) centres the window on screen
        // using its packed size.
        pack();
        setLocationRelativeTo(null);
    }
}
