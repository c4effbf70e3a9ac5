/*
 * Builds the main Swing window for a constraint modelling engine that runs in a native library
 * reached through JNI. Toolbar buttons, menu items and typed commands become command strings
 * passed to runCMCommand or handleCommandCM, and mouse and wheel input on the OpenGL canvas is
 * forwarded as raw pixel coordinates and button numbers. The constructor copies bundled startup
 * files to the temp directory, builds the widgets, attaches a GLRenderer to the canvas and then
 * starts the engine with that directory. Public methods let other code print to the console, build
 * a user menu bar, open graph windows and swap or bind the canvas's OpenGL buffers. These share
 * the console list model, the graph window table and the current-menu cursor.
 */
package tellerel;

import com.sun.opengl.util.Screenshot;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;

/*****************************************************************************************
 * 
 * Main Window of Constraint Modeller's Java Interface,
 * JNI interface stuff: Some native methods have to be in C: i.e. .dll's
 * Java starts these methods you would use both C and Java
 * native java methods will be declared as "public native"
 * i.e.: public native void java_with_c(int arguments)
 *****************************************************************************************/
public class MainWindow extends javax.swing.JFrame {
    /**
     * Console lines are kept newest first, at index 0, because executeCommand and both
     * printOnConsole overloads insert at the front. The model is created in the constructor after
     * initComponents and is emptied by reInitialiseSwords.
     */
    public DefaultListModel listModel;         //Default list model for outputBox
    private JButton aboutButton;               //jToolbar About button (icon only)
    private JButton backViewButton;            //jToolbar back view button (icon only)
    private JButton bottomViewButton;          //jToolbar Bottom view button (icon only)
    private JButton colorChooserButton;        //jToolbar background colour chooser button (icon only)
    private JTextField commandBox;             //Command input box
    private JButton dumpGraphicsButton;        //jToolbar Dump graphics button (icon only)
    private JButton editMacroButton;           //jToolbar Edit main macro button (icon only)
    private JMenuItem editMacroMenuItem;       //MainMenu Edit main macro item
    private JMenuItem exit;                    //MainMenu Exit button
    private JMenu fileMenu;                    //MainMenu File Menu
    private JButton frontViewButton;           //jToolbar Front view button (icon only)
    /**
     * A heavyweight AWT canvas. Swing pop-ups shown over it are therefore made heavyweight, in the
     * static block and in gLJPanel1MousePressed, because a lightweight pop-up would be painted
     * underneath it.
     */
    private GLCanvas gLJPanel1;                //JOGL panel where SWORDS is rendered
    private JButton isomViewButton;            //jToolbar Isometric view button (icon only)
    private JLabel jLabel1;                    //Command textbox label
    public JScrollPane jScrollPane1;           //Output box scroll pane
    private JPopupMenu.Separator jSeparator1;  //MainMenu Separator
    private JToolBar.Separator jSeparator10;   //jToolbar Separator
    private JToolBar.Separator jSeparator11;   //jToolbar Separator
    private JPopupMenu.Separator jSeparator12; //MainMenu Separator
    private JPopupMenu.Separator jSeparator13; //MainMenu Separator
    private JSeparator jSeparator2;            //main panel separator
    private JSeparator jSeparator3;            //toolbar separator
    private JToolBar.Separator jSeparator4;    //jToolbar Separator  
    private JToolBar.Separator jSeparator5;    //jToolbar Separator
    private JToolBar.Separator jSeparator6;    //jToolbar Separator
    private JToolBar.Separator jSeparator7;    //jToolbar Separator
    private JToolBar.Separator jSeparator8;    //jToolbar Separator
    private JPopupMenu.Separator jSeparator9;  //MainMenu Separator
    private JToolBar jToolBar1;                //ToolBar for controls
    private JButton leftViewButton;            //jToolbar Left view button (icon only)
    private JTextField macroTitleTextField;    //Macro title text field
    private JMenuBar mainMenuBar;              //Main menu
    private JButton onlineHelpButton;          //jToolbar Online help button (icon only)
    private JList outputBox;                   //Output (console) box
    private JButton panButton;                 //jToolbar Pan button (icon only)
    private javax.swing.JMenuItem readMacro;   //MainMenu Run macro button
    private javax.swing.JMenuItem reinitialise;//MainMenu Reinitialise button
    private JButton repaintButton;             //jToolbar Repaint button (icon only)
    private JButton rightViewButton;           //jToolbar Right view button (icon only)
    private JButton rotateDownButton;          //toolbar Rotate down button (icon only)
    private JButton rotateLeftButton;          //jToolbar Rotate left button (icon only)
    private JButton rotateRightButton;         //jToolbar Rotate right button (icon only)
    private JButton rotateUpButton;            //jToolbar Rotate up button (icon only)
    private JMenuItem screenShotItem;          //MainMenu Screen shot item
    private JButton stopDigButton;             //jToolbar Stop dig button (icon only)
    private JButton submitButton;              //Submit button for the command text field
    private JButton topViewButton;             //jToolbar Top view button (icon only)
    private JLabel uniLogoLabel;               //Logo label
    private JButton zoomAllButton;             //jToolbar Zoom all button (icon only)
    private JButton zoomInButton;              //jToolbar Zoom in button (icon only)
    private JButton zoomOutButton;             //jToolbar Zoom out button (icon only)
    private JButton zoomWinButton;             //jToolbar Zoom window button (icon only)
    
    /**
     * Holds the single auto binding made in initComponents, which only starts working once bind()
     * is called at the end of that method.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup; //Jbindings stuff
    /**
     * Registered with the canvas as its GLEventListener, so the canvas drives its callbacks. The
     * gLJPanel1.display() calls in the drag and release handlers also trigger its display
     * callback.
     */
    private GLRenderer myRenderer; //OpenGL renderer
    /**
     * Set to the java.io.tmpdir value. The startup files are unpacked beneath it, it is handed to
     * startCM, and returnStartupFilesDir returns it later.
     */
    private String startUpFilesDir; //Location where temp files will be written initially
    /**
     * Open dialog for macros. Its filters are installed once in the constructor, and the same
     * instance is reused, so it reopens in the last folder browsed.
     */
    private final JFileChooser fc;  //File chooser to open/import file in Constraint Modeller
    /**
     * Save dialog for screen shots. screenShotItemMousePressed replaces its accessory on each use
     * and reads the selected filter's description to choose the image format.
     */
    private JFileChooser fs;         //File chooser to save files from Constraint Modeller
    /**
     * Insertion point for menus built by createMenu, createSubMenu and createLastSubMenuItem. It
     * is null until createMenu first runs, so the other two need an earlier createMenu call.
     * removeJavaUserMenu leaves it pointing at whatever menu was last current.
     */
    private javax.swing.JComponent Current; //Current component to add menu elements to
    
    /**
     * Default constructor
     */
    public MainWindow() {
        //Version and build date information
        applicationVer = "3.0.7";
        applicationBuildDate = "Jan 2011";
        //Locate and store default temp files directory
        String tempDir = System.getProperty("java.io.tmpdir");
        //Initialise the file chooser to open/import files
        fc = new JFileChooser();
        // CustomOpenFileFilter installs its filters on fc. The save dialog below is prepared the
        // same way, with the screen shot filters from CustomSaveFileFilter.
        CustomOpenFileFilter fcFilter = new CustomOpenFileFilter();
        fcFilter.setFilter(fc); //Set all the filters
        //Initialise the file chooser to save screen shots
        fs = new JFileChooser();
        CustomSaveFileFilter fsFilter = new CustomSaveFileFilter();
        fsFilter.setFilter(fs); //set screen shot filters
        
        // Every widget, including gLJPanel1 and outputBox, is created here, so this call must come
        // before any statement below that touches a component. A zero minimum size lets the
        // GroupLayout shrink the canvas when the window becomes smaller than its preferred layout.
        initComponents(); //Initialise swing components
        gLJPanel1.setMinimumSize(new Dimension(0,0));
        //Set application icon
        java.awt.Toolkit toolkit = getToolkit();
        // Resources are looked up by name on the class path through this class loader. The same
        // loader supplies the startup file streams copied below.
        ClassLoader cl = this.getClass().getClassLoader();
        java.awt.Image icon =toolkit.createImage(cl.getResource("icon.png"));
        setIconImage(icon);
        //Initialise and write default cm files to a temp directory
        startUpFilesDir = tempDir;
        // Each bundled startup resource is copied to tempDir followed by startup/ and the resource
        // name. The path is joined by plain concatenation with no separator added, so it depends
        // on the java.io.tmpdir value already ending in one. An IOException from any copy is
        // logged and skips the copies after it, but construction continues and startCM still runs.
        try {
            WriteFiles.writeToFile(tempDir+"startup/start.mac", 
                    cl.getResourceAsStream("startup/start.mac"),true);
            WriteFiles.writeToFile(tempDir+"startup/start1.mac",
                    cl.getResourceAsStream("startup/start1.mac"),true);
            WriteFiles.writeToFile(tempDir+"startup/sw2.cmd", 
                    cl.getResourceAsStream("startup/sw2.cmd"),true);
            WriteFiles.writeToFile(tempDir+"startup/token.dat", 
                    cl.getResourceAsStream("startup/token.dat"),true);
            WriteFiles.writeToFile(tempDir+"startup/user.dat", 
                    cl.getResourceAsStream("startup/user.dat"),true);
            WriteFiles.writeToFile(tempDir+"startup/deflight.mac", 
                    cl.getResourceAsStream("startup/deflight.mac"),true);
        } catch (IOException ex) {
            Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        //Initialise output box
        listModel = new javax.swing.DefaultListModel();
        // The list model and graphWindowList are in place before startCM runs, so printOnConsole
        // and createGraphWindow have somewhere to store output from then on.
        outputBox.setModel(listModel);
        //Initialise and create list of popup windows
        graphWindowList = new java.util.Hashtable();
        //Create OpenGL renderer and add to OpenGL display component
        myRenderer = new GLRenderer(this);
        // The renderer is given this window. That window exposes swapBuffers, makeCurrent and the
        // canvas size getters.
        gLJPanel1.addGLEventListener(myRenderer);
        // Buffers are swapped only when swapBuffers() is called, so whatever draws into the canvas
        // has to call it after each frame. With the double buffered capabilities from
        // createGLCapabilities, a frame that is never swapped stays in the back buffer and is not
        // shown.
        gLJPanel1.setAutoSwapBufferMode(false);
        //Start Constraint modeller's application (native)
        try{
            // Starts the native engine, passing the directory that holds the unpacked startup
            // files. Any exception it throws is printed to standard output, and the window is
            // still finished and shown by main.
            startCM(startUpFilesDir);
        }catch(Exception e){
            System.out.println("In Java:\n\t"+e);
        }
        
        //Add resize view port event
        gLJPanel1.addComponentListener(new ComponentListener() {
            // Only resizes have an effect. Each one asks the native side to set up its viewport
            // for the canvas's new size, while moves, shows and hides are ignored.
            @Override
            public void componentResized(ComponentEvent evt) {
                setupViewportForGLCanvas();
            }
            @Override
            public void componentMoved(ComponentEvent e) {}
            @Override
            public void componentShown(ComponentEvent e) {}
            @Override
            public void componentHidden(ComponentEvent e) {}
        });
    }

    /**
     * Automatically generated initialisation function.
     * Swing forms editor untouched code.
     */
    private void initComponents() {
        // All widgets are created first and then configured one by one. The sequence of
        // jToolBar1.add calls fixes the left-to-right order of the buttons and separators on the
        // toolbar.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();
        jScrollPane1 = new JScrollPane();
        outputBox = new JList();
        commandBox = new JTextField();
        submitButton = new JButton();
        jLabel1 = new JLabel();
        jSeparator2 = new JSeparator();
        jToolBar1 = new JToolBar();
        repaintButton = new JButton();
        editMacroButton = new JButton();
        jSeparator5 = new JToolBar.Separator();
        zoomAllButton = new JButton();
        zoomInButton = new JButton();
        zoomOutButton = new JButton();
        zoomWinButton = new JButton();
        jSeparator4 = new JToolBar.Separator();
        panButton = new JButton();
        jSeparator8 = new JToolBar.Separator();
        topViewButton = new JButton();
        bottomViewButton = new JButton();
        frontViewButton = new JButton();
        backViewButton = new JButton();
        leftViewButton = new JButton();
        rightViewButton = new JButton();
        isomViewButton = new JButton();
        jSeparator6 = new JToolBar.Separator();
        rotateUpButton = new JButton();
        rotateDownButton = new JButton();
        rotateLeftButton = new JButton();
        rotateRightButton = new JButton();
        jSeparator7 = new JToolBar.Separator();
        dumpGraphicsButton = new JButton();
        stopDigButton = new JButton();
        jSeparator10 = new JToolBar.Separator();
        colorChooserButton = new JButton();
        jSeparator11 = new JToolBar.Separator();
        onlineHelpButton = new JButton();
        aboutButton = new JButton();
        jSeparator3 = new JSeparator();
        // The canvas uses the double-buffered, hardware-accelerated capabilities from
        // createGLCapabilities. This goes together with the manual buffer swapping set up in the
        // constructor.
        gLJPanel1 = new GLCanvas(createGLCapabilities());
        uniLogoLabel = new JLabel();
        macroTitleTextField = new JTextField();
        mainMenuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        readMacro = new javax.swing.JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        editMacroMenuItem = new javax.swing.JMenuItem();
        jSeparator13 = new JPopupMenu.Separator();
        screenShotItem = new javax.swing.JMenuItem();
        jSeparator12 = new JPopupMenu.Separator();
        reinitialise = new javax.swing.JMenuItem();
        jSeparator9 = new JPopupMenu.Separator();
        exit = new javax.swing.JMenuItem();

        // Closing the frame ends the JVM. The window listener below calls windowClosing, and
        // through it shutDownInterface, before that happens.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Constraint Modeller Web Interface");
        // The window cannot be made smaller than 799 by 700 pixels. The canvas has no minimum of
        // its own, so it is what gives way inside this limit.
        setMinimumSize(new java.awt.Dimension(799, 700));
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                MainWindow.this.windowClosing(evt);
            }
        });

        // Single selection means the binding below always carries exactly one console line into
        // the command box.
        outputBox.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        outputBox.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jScrollPane1.setViewportView(outputBox);

        // This binding is read-only and automatic. Whenever the selected console line changes, its
        // text is copied into commandBox, so clicking an earlier command puts it back for editing
        // and resubmitting. Edits made in commandBox never flow back into the list.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, outputBox, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), commandBox, org.jdesktop.beansbinding.BeanProperty.create("text_ON_ACTION_OR_FOCUS_LOST"));
        bindingGroup.addBinding(binding);

        // Pressing Enter in the command box and pressing the mouse on the submit button both lead
        // to executeCommand.
        commandBox.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                commandBoxKeyPressed(evt);
            }
        });

        submitButton.setText("Submit!");
        submitButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                submitButtonMousePressed(evt);
            }
        });

        jLabel1.setText("Command:");

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setToolTipText("Repaint");

        // Every toolbar button below follows the same pattern: an icon loaded from the class path
        // root, a tooltip, focus disabled so the command box keeps keyboard focus, and a
        // mouse-press listener that forwards to one handler. Some buttons are pinned to 32 by 32
        // pixels, and the rest take their icon's size.
        repaintButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/repaint.png"))); // NOI18N
        repaintButton.setToolTipText("Repaint");
        repaintButton.setFocusable(false);
        repaintButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        repaintButton.setMaximumSize(new java.awt.Dimension(32, 32));
        repaintButton.setMinimumSize(new java.awt.Dimension(32, 32));
        repaintButton.setPreferredSize(new java.awt.Dimension(32, 32));
        repaintButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        repaintButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                repaintButtonMousePressed(evt);
            }
        });
        jToolBar1.add(repaintButton);

        editMacroButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/edit.PNG"))); // NOI18N
        editMacroButton.setToolTipText("Edit main macro");
        editMacroButton.setFocusable(false);
        editMacroButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        editMacroButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        editMacroButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                editMacroButtonMousePressed(evt);
            }
        });
        jToolBar1.add(editMacroButton);
        jToolBar1.add(jSeparator5);

        zoomAllButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom_all.png"))); // NOI18N
        zoomAllButton.setToolTipText("Zoom all");
        zoomAllButton.setFocusable(false);
        zoomAllButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        zoomAllButton.setMaximumSize(new java.awt.Dimension(32, 32));
        zoomAllButton.setMinimumSize(new java.awt.Dimension(32, 32));
        zoomAllButton.setPreferredSize(new java.awt.Dimension(32, 32));
        zoomAllButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        zoomAllButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                zoomAllButtonMousePressed(evt);
            }
        });
        jToolBar1.add(zoomAllButton);

        zoomInButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom_in.png"))); // NOI18N
        zoomInButton.setToolTipText("Zoom in");
        zoomInButton.setFocusable(false);
        zoomInButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        zoomInButton.setMaximumSize(new java.awt.Dimension(32, 32));
        zoomInButton.setMinimumSize(new java.awt.Dimension(32, 32));
        zoomInButton.setPreferredSize(new java.awt.Dimension(32, 32));
        zoomInButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        zoomInButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                zoomInButtonMousePressed(evt);
            }
        });
        jToolBar1.add(zoomInButton);

        zoomOutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom_out.png"))); // NOI18N
        zoomOutButton.setToolTipText("Zoom out");
        zoomOutButton.setFocusable(false);
        zoomOutButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        zoomOutButton.setMaximumSize(new java.awt.Dimension(32, 32));
        zoomOutButton.setMinimumSize(new java.awt.Dimension(32, 32));
        zoomOutButton.setPreferredSize(new java.awt.Dimension(32, 32));
        zoomOutButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        zoomOutButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                zoomOutButtonMousePressed(evt);
            }
        });
        jToolBar1.add(zoomOutButton);

        zoomWinButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom_window.png"))); // NOI18N
        zoomWinButton.setToolTipText("Zoom window");
        zoomWinButton.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        zoomWinButton.setFocusable(false);
        zoomWinButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        zoomWinButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        zoomWinButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                zoomWinButtonMousePressed(evt);
            }
        });
        jToolBar1.add(zoomWinButton);
        jToolBar1.add(jSeparator4);

        panButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pan.png"))); // NOI18N
        panButton.setToolTipText("Pan");
        panButton.setFocusable(false);
        panButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        panButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        panButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                panButtonMousePressed(evt);
            }
        });
        jToolBar1.add(panButton);
        jToolBar1.add(jSeparator8);

        topViewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/top_view.png"))); // NOI18N
        topViewButton.setToolTipText("Top view");
        topViewButton.setFocusable(false);
        topViewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        topViewButton.setMaximumSize(new java.awt.Dimension(32, 32));
        topViewButton.setMinimumSize(new java.awt.Dimension(32, 32));
        topViewButton.setPreferredSize(new java.awt.Dimension(32, 32));
        topViewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        topViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                topViewButtonMousePressed(evt);
            }
        });
        jToolBar1.add(topViewButton);

        bottomViewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bottom_view.png"))); // NOI18N
        bottomViewButton.setToolTipText("Bottom view");
        bottomViewButton.setFocusable(false);
        bottomViewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        bottomViewButton.setMaximumSize(new java.awt.Dimension(32, 32));
        bottomViewButton.setMinimumSize(new java.awt.Dimension(32, 32));
        bottomViewButton.setPreferredSize(new java.awt.Dimension(32, 32));
        bottomViewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        bottomViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                bottomViewButtonMousePressed(evt);
            }
        });
        jToolBar1.add(bottomViewButton);

        frontViewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/front_view.png"))); // NOI18N
        frontViewButton.setToolTipText("Front view");
        frontViewButton.setFocusable(false);
        frontViewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        frontViewButton.setMaximumSize(new java.awt.Dimension(32, 32));
        frontViewButton.setMinimumSize(new java.awt.Dimension(32, 32));
        frontViewButton.setPreferredSize(new java.awt.Dimension(32, 32));
        frontViewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        frontViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                frontViewButtonMousePressed(evt);
            }
        });
        jToolBar1.add(frontViewButton);

        backViewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/back_view.png"))); // NOI18N
        backViewButton.setToolTipText("Back view");
        backViewButton.setFocusable(false);
        backViewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        backViewButton.setMaximumSize(new java.awt.Dimension(32, 32));
        backViewButton.setMinimumSize(new java.awt.Dimension(32, 32));
        backViewButton.setPreferredSize(new java.awt.Dimension(32, 32));
        backViewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        backViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                backViewButtonMousePressed(evt);
            }
        });
        jToolBar1.add(backViewButton);

        leftViewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/left_view.png"))); // NOI18N
        leftViewButton.setToolTipText("Left view");
        leftViewButton.setFocusable(false);
        leftViewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        leftViewButton.setMaximumSize(new java.awt.Dimension(32, 32));
        leftViewButton.setMinimumSize(new java.awt.Dimension(32, 32));
        leftViewButton.setPreferredSize(new java.awt.Dimension(32, 32));
        leftViewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        leftViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                leftViewButtonMousePressed(evt);
            }
        });
        jToolBar1.add(leftViewButton);

        rightViewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/right_view.png"))); // NOI18N
        rightViewButton.setToolTipText("Right View");
        rightViewButton.setFocusable(false);
        rightViewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        rightViewButton.setMaximumSize(new java.awt.Dimension(32, 32));
        rightViewButton.setMinimumSize(new java.awt.Dimension(32, 32));
        rightViewButton.setPreferredSize(new java.awt.Dimension(32, 32));
        rightViewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rightViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                rightViewButtonMousePressed(evt);
            }
        });
        jToolBar1.add(rightViewButton);

        isomViewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/isom_view.png"))); // NOI18N
        isomViewButton.setToolTipText("Isometric view");
        isomViewButton.setFocusable(false);
        isomViewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        isomViewButton.setMaximumSize(new java.awt.Dimension(32, 32));
        isomViewButton.setMinimumSize(new java.awt.Dimension(32, 32));
        isomViewButton.setPreferredSize(new java.awt.Dimension(32, 32));
        isomViewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        isomViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                isomViewButtonMousePressed(evt);
            }
        });
        jToolBar1.add(isomViewButton);
        jToolBar1.add(jSeparator6);

        rotateUpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/up.png"))); // NOI18N
        rotateUpButton.setToolTipText("Rotate up");
        rotateUpButton.setFocusable(false);
        rotateUpButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        rotateUpButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rotateUpButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                rotateUpButtonMousePressed(evt);
            }
        });
        jToolBar1.add(rotateUpButton);

        rotateDownButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/down.png"))); // NOI18N
        rotateDownButton.setToolTipText("Rotate down");
        rotateDownButton.setFocusable(false);
        rotateDownButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        rotateDownButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rotateDownButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                rotateDownButtonMousePressed(evt);
            }
        });
        jToolBar1.add(rotateDownButton);

        rotateLeftButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/left.png"))); // NOI18N
        rotateLeftButton.setToolTipText("Rotate left");
        rotateLeftButton.setFocusable(false);
        rotateLeftButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        rotateLeftButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rotateLeftButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                rotateLeftButtonMousePressed(evt);
            }
        });
        jToolBar1.add(rotateLeftButton);

        rotateRightButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/right.png"))); // NOI18N
        rotateRightButton.setToolTipText("Rotate right");
        rotateRightButton.setFocusable(false);
        rotateRightButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        rotateRightButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rotateRightButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                rotateRightButtonMousePressed(evt);
            }
        });
        jToolBar1.add(rotateRightButton);
        jToolBar1.add(jSeparator7);

        dumpGraphicsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pi.png"))); // NOI18N
        dumpGraphicsButton.setToolTipText("Dump graphics");
        dumpGraphicsButton.setFocusable(false);
        dumpGraphicsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        dumpGraphicsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        dumpGraphicsButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                dumpGraphicsButtonMousePressed(evt);
            }
        });
        jToolBar1.add(dumpGraphicsButton);

        stopDigButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stop.png"))); // NOI18N
        stopDigButton.setToolTipText("Stop digging");
        stopDigButton.setFocusable(false);
        stopDigButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        stopDigButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        stopDigButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                stopDigButtonMousePressed(evt);
            }
        });
        jToolBar1.add(stopDigButton);
        jToolBar1.add(jSeparator10);

        colorChooserButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/colors.png"))); // NOI18N
        colorChooserButton.setToolTipText("Background colour");
        colorChooserButton.setFocusable(false);
        colorChooserButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        colorChooserButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        colorChooserButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                colorChooserButtonMousePressed(evt);
            }
        });
        jToolBar1.add(colorChooserButton);
        jToolBar1.add(jSeparator11);

        onlineHelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/help.png"))); // NOI18N
        onlineHelpButton.setToolTipText("Online help");
        onlineHelpButton.setFocusable(false);
        onlineHelpButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        onlineHelpButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        onlineHelpButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                onlineHelpButtonMousePressed(evt);
            }
        });
        jToolBar1.add(onlineHelpButton);

        aboutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon.png"))); // NOI18N
        aboutButton.setToolTipText("About");
        aboutButton.setFocusable(false);
        aboutButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        aboutButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        aboutButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                aboutButtonMousePressed(evt);
            }
        });
        jToolBar1.add(aboutButton);

        // Canvas input is wired here. Wheel turns, presses, releases and drags reach native
        // handlers through the methods below, while plain mouse moves are received but do nothing.
        gLJPanel1.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            @Override
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                gLJPanel1MouseWheelMoved(evt);
            }
        });
        gLJPanel1.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                gLJPanel1MousePressed(evt);
            }
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                gLJPanel1MouseReleased(evt);
            }
        });
        gLJPanel1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            @Override
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                gLJPanel1MouseDragged(evt);
            }
            @Override
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                gLJPanel1MouseMoved(evt);
            }
        });

        // Clicking the logo opens a web page in the default browser through
        // uniLogoLabelMousePressed, and the hand cursor signals that it can be clicked.
        uniLogoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/uob-logo-black-transparent.png"))); // NOI18N
        uniLogoLabel.setToolTipText("Example Institute");
        uniLogoLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        uniLogoLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                uniLogoLabelMousePressed(evt);
            }
        });

        // The field is read-only, borderless and transparent, so the macro title looks like a
        // label. changeMacroTitle and reInitialiseSwords set its text.
        macroTitleTextField.setEditable(false);
        macroTitleTextField.setText("Example Institute - Constraint Modeller");
        macroTitleTextField.setBorder(null);
        macroTitleTextField.setOpaque(false);

        mainMenuBar.setAutoscrolls(true);
        mainMenuBar.setMaximumSize(new java.awt.Dimension(100, 100));
        mainMenuBar.setPreferredSize(new java.awt.Dimension(50, 23));

        fileMenu.setText("File");

        // File menu items react to a mouse press through mousePressed rather than an
        // ActionListener, so each action starts as soon as the button goes down over the item.
        readMacro.setIcon(new javax.swing.ImageIcon(getClass().getResource("/run.png"))); // NOI18N
        readMacro.setText("Run Macro");
        readMacro.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                readMacroMousePressed(evt);
            }
        });
        fileMenu.add(readMacro);
        fileMenu.add(jSeparator1);

        editMacroMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/edit.PNG"))); // NOI18N
        editMacroMenuItem.setText("Edit Main Macro");
        editMacroMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                editMacroMenuItemMousePressed(evt);
            }
        });
        fileMenu.add(editMacroMenuItem);
        fileMenu.add(jSeparator13);

        screenShotItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/camera.png"))); // NOI18N
        screenShotItem.setText("Screen Shot");
        screenShotItem.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                screenShotItemMousePressed(evt);
            }
        });
        fileMenu.add(screenShotItem);
        fileMenu.add(jSeparator12);

        reinitialise.setIcon(new javax.swing.ImageIcon(getClass().getResource("/init.png"))); // NOI18N
        reinitialise.setText("Reinitialise..");
        reinitialise.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                reinitialiseMousePressed(evt);
            }
        });
        fileMenu.add(reinitialise);
        fileMenu.add(jSeparator9);

        exit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/exit.png"))); // NOI18N
        exit.setText("Exit");
        exit.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                exitMousePressed(evt);
            }
        });
        fileMenu.add(exit);

        mainMenuBar.add(fileMenu);

        setJMenuBar(mainMenuBar);

        // Horizontally, the toolbar, separators, console and canvas stretch with the window. In
        // the command row only commandBox takes extra width, and in the bottom row only
        // macroTitleTextField does.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 837, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 817, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(18, 18, 18)
                        .addComponent(commandBox, GroupLayout.DEFAULT_SIZE, 669, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(submitButton)))
                .addContainerGap())
            .addComponent(jSeparator2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 837, Short.MAX_VALUE)
            .addComponent(jSeparator3, GroupLayout.DEFAULT_SIZE, 837, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(gLJPanel1, GroupLayout.DEFAULT_SIZE, 817, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(macroTitleTextField, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
                .addGap(46, 46, 46)
                .addComponent(uniLogoLabel)
                .addContainerGap())
        );
        // Vertically, the toolbar is fixed at 42 pixels and the console at 105. The canvas starts
        // at 474 and absorbs all extra height, so resizing the window mostly resizes the canvas
        // and fires its resize listener.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(commandBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(submitButton)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gLJPanel1, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(uniLogoLabel)
                    .addComponent(macroTitleTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The binding is activated only after every component exists. pack then sizes the frame
        // from the layout, within the minimum size set above.
        bindingGroup.bind();

        pack();
    }
    
    /**
     * Asks for a hardware-accelerated, double-buffered OpenGL surface. Because of double
     * buffering, frames are drawn into a back buffer and appear only when swapBuffers is called.
     */
    private GLCapabilities createGLCapabilities(){
        GLCapabilities capabilities = new GLCapabilities();
        capabilities.setHardwareAccelerated(true);
        capabilities.setDoubleBuffered(true);
        return capabilities;
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs when the user closes the frame. After it returns, EXIT_ON_CLOSE ends the JVM, so this
     * is the native side's last notice on that path.
     */
    private void windowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_windowClosing
        shutDownInterface(); //Native method
    }//GEN-LAST:event_windowClosing

    private void submitButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_submitButtonMousePressed
        executeCommand(); //Execute the command in the command text box
    }//GEN-LAST:event_submitButtonMousePressed

    private void commandBoxKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_commandBoxKeyPressed
        // Only the Enter key submits. Every other key reaches the text field as normal typing.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) { //If enter is pressed
            executeCommand(); //Execute the command in the command text box
        }
    }//GEN-LAST:event_commandBoxKeyPressed

    /**
     * Each toolbar handler from here down to dumpGraphicsButtonMousePressed sends one fixed
     * command word to the native engine and ignores the event's position and button. The view and
     * rotate handlers differ only in the word sent, for example view_top or rotate_left.
     */
    private void repaintButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_repaintButtonMousePressed
        runCMCommand("repaint");
    }//GEN-LAST:event_repaintButtonMousePressed

    private void zoomAllButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_zoomAllButtonMousePressed
        runCMCommand("zoom");
    }//GEN-LAST:event_zoomAllButtonMousePressed

    private void zoomInButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_zoomInButtonMousePressed
        runCMCommand("zoom_up");
    }//GEN-LAST:event_zoomInButtonMousePressed

    private void zoomOutButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_zoomOutButtonMousePressed
        runCMCommand("zoom_down");
    }//GEN-LAST:event_zoomOutButtonMousePressed

    private void topViewButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_topViewButtonMousePressed
        runCMCommand("view_top");
    }//GEN-LAST:event_topViewButtonMousePressed

    private void bottomViewButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_bottomViewButtonMousePressed
        runCMCommand("view_bottom");
    }//GEN-LAST:event_bottomViewButtonMousePressed

    private void frontViewButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_frontViewButtonMousePressed
        runCMCommand("view_front");
    }//GEN-LAST:event_frontViewButtonMousePressed

    private void backViewButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_backViewButtonMousePressed
        runCMCommand("view_back");
    }//GEN-LAST:event_backViewButtonMousePressed

    private void leftViewButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_leftViewButtonMousePressed
        runCMCommand("view_left");
    }//GEN-LAST:event_leftViewButtonMousePressed

    private void rightViewButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rightViewButtonMousePressed
        runCMCommand("view_right");
    }//GEN-LAST:event_rightViewButtonMousePressed

    private void isomViewButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_isomViewButtonMousePressed
        runCMCommand("view_isom");
    }//GEN-LAST:event_isomViewButtonMousePressed

    private void rotateUpButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rotateUpButtonMousePressed
        runCMCommand("rotate_up");
    }//GEN-LAST:event_rotateUpButtonMousePressed

    private void rotateDownButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rotateDownButtonMousePressed
        runCMCommand("rotate_down");
    }//GEN-LAST:event_rotateDownButtonMousePressed

    private void rotateLeftButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rotateLeftButtonMousePressed
        runCMCommand("rotate_left");
    }//GEN-LAST:event_rotateLeftButtonMousePressed

    private void rotateRightButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rotateRightButtonMousePressed
        runCMCommand("rotate_right");
    }//GEN-LAST:event_rotateRightButtonMousePressed

    private void dumpGraphicsButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_dumpGraphicsButtonMousePressed
        runCMCommand("dump_graphics");
    }//GEN-LAST:event_dumpGraphicsButtonMousePressed

    /**
     * Resets the Java side and the engine through reInitialiseSwords: it closes graph windows,
     * clears the console and the user menus, then sends init and graphics.
     */
    private void reinitialiseMousePressed(java.awt.event.MouseEvent evt) {
        reInitialiseSwords();
    }

    /**
     * Lets the user pick a macro file and runs it in a fresh session. The steps are: reset
     * everything, switch the engine to graphics mode, set the root path to the macro's folder,
     * record the macro path, then read the macro. If the dialog is cancelled or fails, nothing is
     * sent.
     */
    private void readMacroMousePressed(java.awt.event.MouseEvent evt) {
        int returnVal = fc.showOpenDialog(MainWindow.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fc.getSelectedFile(); //Collect the selected file
                String filePath = file.getAbsolutePath();
                //Init. SWORDS
                reInitialiseSwords();
                //Makes sure Swords is in graphics mode
                runCMCommand("graphics");
                /*Set the path file here first*/
                String pathfile = "rootpathfile(\"" + file.getParent() + "\\\")";
                // For a chosen file C:\m\a.mac the parent folder is C:\m, so the command sent is
                // rootpathfile("C:\m\") with a trailing backslash. The read command below then
                // becomes read("C:\m\a.mac").
                runCMCommand(pathfile); // SWORDS command to set default root path where the mag files will be imported from.
                /*This line below appends slash in function call when directories change*/
                String changePath = "pathfilepos(\"\\\",0)"; // SWORDS command to define where the slash ("\") is located in the pathfile command
                // The path settings are sent before the read command so they are already in place
                // when the macro starts importing files.
                runCMCommand(changePath);
                //Keep track of the macro file
                mainMacroPath = filePath;
                // mainMacroPath was recorded just before the read, so the Edit Main Macro actions
                // can open this file even while the macro is still running.
                String command = "read(\"" + filePath + "\")";
                runCMCommand(command);
            }
    }

    /**
     * The orange rectangle is created on first use and then kept. Setting the flag makes each drag
     * draw it from the press point, and the next mouse release turns it off again.
     */
    private void zoomWinButtonMousePressed(java.awt.event.MouseEvent evt) {
        if (rubberBand == null) {
            rubberBand = new RectangleBorder(Color.orange);
        }
        rubberBandFlag = true; //Make rubber band visible for visual help
        runCMCommand("zoom_window");
    }

    /**
     * The move cursor stays on the canvas until the next mouse release, when
     * gLJPanel1MouseReleased restores the default cursor.
     */
    private void panButtonMousePressed(java.awt.event.MouseEvent evt) {
        gLJPanel1.setCursor(new Cursor(Cursor.MOVE_CURSOR));
        runCMCommand("pan");
    }

    /**
     * Closes the dialog opened by processEvent, if there is one, before telling the engine to
     * stop.
     */
    private void stopDigButtonMousePressed(java.awt.event.MouseEvent evt) {
        if(dialog != null){
            dialog.dispose();
        }
        runCMCommand("stop_digging");
    }

    /**
     * Shuts the native side down and then disposes this frame. Unlike the close button, this path
     * does not call System.exit itself.
     */
    private void exitMousePressed(java.awt.event.MouseEvent evt) {
        shutDownInterface(); //Native method
        dispose();
    }

    /**
     * The About window is built with the version string set in the constructor. A
     * URISyntaxException from building it is only logged, and no window appears.
     */
    private void aboutButtonMousePressed(java.awt.event.MouseEvent evt) {
        try {
            //Create About window and show
            AboutFrame aboutDialog = new AboutFrame(applicationVer); //Initialise About window
            aboutDialog.setVisible(true);//Show About window
        } catch (URISyntaxException ex) {
            Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens a colour picker that starts at black. If the user cancels, the picker returns null and
     * nothing is sent to the engine.
     */
    private void colorChooserButtonMousePressed(java.awt.event.MouseEvent evt) {
        Color backgroundColor = JColorChooser.showDialog(MainWindow.this, "Choose Background Color",Color.black);
            if(backgroundColor != null){	
                    // Each channel is scaled from the 0 to 255 range to 0.0 to 1.0. For example,
                    // orange (255, 128, 0) becomes 1.0, 0.5019608 and 0.0, giving
                    // background(1.0,0.5019608,0.0).
                    float r = backgroundColor.getRed()/255.0f;
                    float g = backgroundColor.getGreen()/255.0f;
                    float b = backgroundColor.getBlue()/255.0f;
                    String colorCommand = "background("+ r +","+ g +","+ b +")";
                    // graphics is sent first so the engine is in graphics mode when the colour
                    // changes. repaint is sent afterwards so the canvas is redrawn with the new
                    // background.
                    runCMCommand("graphics");
                    runCMCommand(colorCommand);
                    runCMCommand("repaint");
            }
    }

    /**
     * Opens the help page in the default browser when the Desktop API is available. If it is not
     * available, nothing happens, and an IOException from launching the browser is ignored.
     */
    private void onlineHelpButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_onlineHelpButtonMousePressed
        try {
                    //Open online help pages
                    URI uri = new URI("http://www.institute.example/constraintmodelling/help/index.html");
                    if (Desktop.isDesktopSupported()) {
                        Desktop desktop = Desktop.getDesktop();
                        try {
                            desktop.browse(uri);
                        } catch (IOException e) {
                        };
                    }
                } catch (URISyntaxException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
    }//GEN-LAST:event_onlineHelpButtonMousePressed

    /**
     * Saves the canvas as an image. The engine is first put into graphics mode, then a save dialog
     * is shown with a form set to the canvas size. The format is chosen from the selected filter,
     * the extension is added if needed, overwriting is confirmed, and finally the pixels are read
     * and written.
     */
    private void screenShotItemMousePressed(java.awt.event.MouseEvent evt) {
        // Check if swords is in graphics mode
        runCMCommand("graphics");
        // The accessory form starts at the canvas's current width and height. Whatever the user
        // leaves in it decides the size of the captured image.
        AccessoryForm acc = new AccessoryForm();
        acc.setWidthField(gLJPanel1.getWidth());
        acc.setHeightField(gLJPanel1.getHeight());
        fs.setAccessory(acc);
        //Show the save file dialog
        int returnVal = fs.showSaveDialog(MainWindow.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            BufferedImage img;
            File imageCapture = fs.getSelectedFile();
            String path = imageCapture.getAbsolutePath();
            String extension = null;
            // The format is chosen from the start of the selected filter's description: PNG, JPG,
            // BMP or GIF map to their own extension, and the All filter falls back to png.
            if (fs.getFileFilter().getDescription().startsWith("PNG")) {
                extension = "png";
            }
            if (fs.getFileFilter().getDescription().startsWith("JPG")) {
                extension = "jpg";
            }
            if (fs.getFileFilter().getDescription().startsWith("BMP")) {
                extension = "bmp";
            }
            if (fs.getFileFilter().getDescription().startsWith("GIF")) {
                extension = "gif";
            }
            if (fs.getFileFilter().getDescription().startsWith("All")) {
                extension = "png";
            }
            // The extension is appended only when the chosen path does not already end with it.
            // For example, C:\shots\view becomes C:\shots\view.png under the PNG filter, while
            // C:\shots\view.png is kept unchanged.
            if (!path.endsWith(extension)) {
                imageCapture = new File(path + "." + extension);
            }
            //check if file exists
            if (imageCapture.exists()) {
                // An existing file is overwritten only if the user answers OK. Cancel, or closing
                // the prompt, returns without capturing anything.
                int overwrite = JOptionPane.showConfirmDialog(this,
                        imageCapture.getName() + " : this file aldready exists.\n" +
                        "Do you want to overwrite it ?", "Warning",JOptionPane.OK_CANCEL_OPTION);
                if(overwrite != JOptionPane.OK_OPTION){
                    return;
                }
                //Save file
                img = Screenshot.readToBufferedImage(acc.getWidthField(), acc.getHeightField());
                // The image is read at the width and height from the accessory form, after the
                // user has confirmed, and written in the chosen format. A write failure is only
                // logged, so the user sees no error.
                try {
                    ImageIO.write(img, extension, imageCapture);
                } catch (IOException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                //Save the file
                img = Screenshot.readToBufferedImage(acc.getWidthField(), acc.getHeightField());
                try {
                    ImageIO.write(img, extension, imageCapture);
                } catch (IOException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

    }

    private void gLJPanel1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_gLJPanel1MousePressed
        // The press point is stored so gLJPanel1MouseDragged can draw the rubber band from it.
        startX = evt.getX();
        startY = evt.getY();
        // A right click builds a fresh pop-up menu on every press. Its Pan, Zoom All, Repaint and
        // Zoom Window items do the same things as the matching toolbar buttons.
        if(evt.getButton() == MouseEvent.BUTTON3){
            ClassLoader cl = this.getClass().getClassLoader();
            ImageIcon panIcon = new ImageIcon(cl.getResource("pan_small.png"));
            ImageIcon zoomIcon = new ImageIcon(cl.getResource("zoom_all_small.png"));
            ImageIcon zoomWinIcon = new ImageIcon(cl.getResource("zoom_window_small.png"));
            ImageIcon repaintIcon = new ImageIcon(cl.getResource("repaint_small.png"));
            JPopupMenu rightClickMenu = new JPopupMenu();
            // The pop-up must be heavyweight. A lightweight one would be painted under the
            // heavyweight GL canvas and could not be seen.
            rightClickMenu.setLightWeightPopupEnabled(false);
            JMenuItem panMenuItem = new JMenuItem();
            panMenuItem.setText("Pan");
            panMenuItem.setIcon(panIcon);
            JMenuItem zoomMenuItem = new JMenuItem();
            zoomMenuItem.setText("Zoom All");
            zoomMenuItem.setIcon(zoomIcon);
            JMenuItem zoomWinMenuItem = new JMenuItem();
            zoomWinMenuItem.setText("Zoom Window");
            zoomWinMenuItem.setIcon(zoomWinIcon);
            JMenuItem repaintMenuItem = new JMenuItem();
            repaintMenuItem.setText("Repaint");
            repaintMenuItem.setIcon(repaintIcon);
            panMenuItem.addActionListener(new ActionListener(){

                @Override
                public void actionPerformed(ActionEvent evt) {
                    //Set the mouse pointer the Move cursor
                    runCMCommand("pan");
                    gLJPanel1.setCursor(new Cursor(Cursor.MOVE_CURSOR));
                }
                
            });
            zoomMenuItem.addActionListener(new ActionListener(){

                @Override
                public void actionPerformed(ActionEvent evt) {
                    runCMCommand("zoom");
                }
                
            });
            zoomWinMenuItem.addActionListener(new ActionListener(){

                @Override
                public void actionPerformed(ActionEvent evt) {
                    if (rubberBand == null) {
                        rubberBand = new RectangleBorder(Color.orange);
                    }
                    rubberBandFlag = true; //Make rubber band visible for visual help
                    runCMCommand("zoom_window");
                }
            });
            repaintMenuItem.addActionListener(new ActionListener(){

                @Override
                public void actionPerformed(ActionEvent evt) {
                    runCMCommand("repaint");
                }
                
            });
            rightClickMenu.add(panMenuItem);
            rightClickMenu.add(zoomMenuItem);
            rightClickMenu.add(repaintMenuItem);
            rightClickMenu.add(zoomWinMenuItem);
            // The menu opens at the click point, given in the canvas's own coordinates.
            rightClickMenu.show(gLJPanel1, evt.getX(), evt.getY());
        }
        // The middle button shows the move cursor before the press is forwarded. Every other
        // button, the right one included, first closes any processEvent dialog. In both branches
        // the press is forwarded with its AWT button number, so a right click both opens the menu
        // and reaches the native handler.
        if(evt.getButton() == MouseEvent.BUTTON2){
            gLJPanel1.setCursor(new Cursor(Cursor.MOVE_CURSOR));
            javaMousePressed(evt.getX(), evt.getY(), evt.getButton());
        }else{
            //Dispose of mouse dialog if present
            if(dialog != null){
                dialog.dispose();
            }
            javaMousePressed(evt.getX(), evt.getY(), evt.getButton());
        }
        
        
    }//GEN-LAST:event_gLJPanel1MousePressed

    /**
     * Handles a mouse release: restore the cursor, tell the engine about the release, redraw the
     * scene, then clear the rubber band and turn it off.
     */
    private void gLJPanel1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_gLJPanel1MouseReleased
        gLJPanel1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        javaMouseReleased(evt.getButton());
        // The scene is redrawn after the engine has handled the release, so the view reflects the
        // finished pan or zoom. The rubber band is then painted at zero size on top of the new
        // frame.
        gLJPanel1.display(); //Redraw swords graphics
        if (rubberBand != null) {
            rubberBand.paintBorder(gLJPanel1, gLJPanel1.getGraphics(), 0, 0, 0, 0);//Clear rubber band
        }
        rubberBandFlag = false;//Turn rubber band off
    }//GEN-LAST:event_gLJPanel1MouseReleased

    private void gLJPanel1MouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_gLJPanel1MouseDragged
        // The scene is redrawn first on every drag, so the rubber band painted next always sits on
        // a fresh frame instead of building up traces.
        gLJPanel1.display(); //Redraw swords graphics
        if (rubberBandFlag && rubberBand != null) {
            // The size is measured from the press point and may be negative. For example, a press
            // at (100, 80) dragged to (60, 120) gives a width of -40 and a height of 40.
            int width = evt.getX() - startX;
            int height = evt.getY() - startY;
            rubberBand.paintBorder(gLJPanel1, gLJPanel1.getGraphics(), startX, startY, width, height);
        }
        // Drags are the only mouse moves passed to the engine. Plain moves are handled by
        // gLJPanel1MouseMoved, which does nothing.
        javaMouseMoved(evt.getX(), evt.getY(), evt.getButton());
    }//GEN-LAST:event_gLJPanel1MouseDragged

    private void gLJPanel1MouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_gLJPanel1MouseMoved
        // Do nothing on mouse move
    }//GEN-LAST:event_gLJPanel1MouseMoved

    private void gLJPanel1MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {//GEN-FIRST:event_gLJPanel1MouseWheelMoved
        // AWT reports a negative rotation when the wheel turns away from the user and a positive
        // one when it turns toward the user. The count is passed on unchanged, so one notch toward
        // the user sends 1.
        int wheelRotationDirection = evt.getWheelRotation();
        javaWheelMoved(wheelRotationDirection);
    }//GEN-LAST:event_gLJPanel1MouseWheelMoved

    /**
     * Opens the web page behind the logo in the default browser when the Desktop API is available.
     * A failure to launch the browser is ignored.
     */
    private void uniLogoLabelMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_uniLogoLabelMousePressed
        try {
                    URI uri = new URI("http://www.institute.example/");
                    if (Desktop.isDesktopSupported()) {
                        Desktop desktop = Desktop.getDesktop();
                        try {
                            desktop.browse(uri);
                        } catch (IOException e) {
                        };
                    }
                } catch (URISyntaxException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
    }//GEN-LAST:event_uniLogoLabelMousePressed

    /**
     * The menu item and the toolbar button below both open the recorded main macro in the system's
     * default application.
     */
    private void editMacroMenuItemMousePressed(java.awt.event.MouseEvent evt) {
        openMainMacro(); //Open the macro file
    }

    private void editMacroButtonMousePressed(java.awt.event.MouseEvent evt) {
        openMainMacro();
    }
    
    /**
     * Shows a small, undecorated, document-modal dialog and stores it in dialog. It stays open
     * until stopDigButtonMousePressed or a non-middle press on the canvas disposes it.
     */
    public void processEvent() throws InterruptedException{
        dialog = new javax.swing.JDialog();
        dialog.setModalityType(java.awt.Dialog.ModalityType.DOCUMENT_MODAL);
        dialog.setUndecorated(true);
        dialog.pack();
        // setVisible on a modal dialog blocks the calling thread until the dialog is hidden or
        // disposed.
        dialog.setVisible(true);
        dialog.setSize(400, 400);
    }
    //End of generated code <editor-fold defaultstate="collapsed" desc="Generated Code">
    
    //Executes any command in the commands textbox
    private void executeCommand() {
        String command = commandBox.getText();
        // The command is echoed before it runs, even when it is empty, so it appears below any
        // lines the engine prints for it.
        listModel.add(0, command); //Add command to output box
        commandBox.setText(null); //Empty the command text box
        //Make sure that command is not empty
        if (!command.isEmpty()) {
            // For init, reInitialiseSwords clears the console, which also removes the echoed line,
            // and sends init itself. The same command is then passed to handleCommandCM below as
            // well.
            if (command.equals("init")) {
                reInitialiseSwords();
            }
            //Keep a record of the main macro read in current Swords session
            if (command.startsWith("read") && command.replaceAll("[\")]+$", "").endsWith(".mac")) {
                // Quotes and a bracket after the file name are passed over. For example,
                // read("C:\m\a.mac") splits on quotes into read(, C:\m\a.mac and ), and the
                // second part is taken as the path.
                String[] tempString = command.split("\"");
                //Only a quoted file path can be tracked
                if (tempString.length > 1) {
                    // The text between the first pair of quotes is taken as the macro path.
                    String filePath = tempString[1];
                    //check if file exists
                    if (new File(filePath).exists()) {
                        // When the file exists, the session is reset and the root path is set to
                        // the file's folder before the read itself runs below. For C:\m\a.mac this
                        // sends rootpathfile("C:\m") and then pathfile("\").
                        reInitialiseSwords();
                        File tempFile = new File(filePath);
                        String pathfile = "rootpathfile(\"" + tempFile.getParent() + "\")";
                        runCMCommand(pathfile); // SWORDS command to set default root path where the mag files will be imported from.
                        String changePath = "pathfile(\"\\\")";
                        runCMCommand(changePath);
                    }
                    // The path is recorded whether or not the file was found. openMainMacro checks
                    // that it exists before opening it.
                    mainMacroPath = filePath;
                }
            }
            // Execute entered command first
            try {
                // Every non-empty command reaches the engine through handleCommandCM, and its
                // returned string is not used. If it throws, the exception's message appears at
                // the top of the console.
                handleCommandCM(command);
            } catch (Exception e) {
                //Display exceptions on the output (console) box
                listModel.add(0, e.getMessage());
            }
        }
    }

    //Removes user menu from Java GUI
    public void removeJavaUserMenu(){
        // Removes every top-level menu except File, that is, every menu and button added by
        // createMenu and createButton. getComponents returns an array, so removing items from the
        // bar inside the loop does not disturb the iteration.
        java.awt.Component[] components = mainMenuBar.getComponents();
        for(Component c: components){
            if(!c.equals(fileMenu)){
                mainMenuBar.remove(c);
            }
            mainMenuBar.updateUI();
        }
    }

    //Create main menu on Java GUI
    public void createMenu(String title){
        // Adds a new top-level menu to the right of the existing ones and makes it current.
        // Submenus and items created next go into it.
        JMenu menu = new JMenu(title);
        menu.setToolTipText(title);
        mainMenuBar.add(menu);
        Current = menu;
    }
    
    //Create sub menu in the main menu
    public void createSubMenu(String title){
        // Nests a menu under the current one and moves the cursor down into it. For example,
        // createMenu("A"), then createSubMenu("B"), then createSubMenu("C") gives A > B > C.
        JMenu subMenu = new JMenu(title);
        Current.add(subMenu);
        Current = subMenu;
    }
    
    //Create the last submenu and allow appropriate action to happen when pressed
    public void createLastSubMenuItem(String title, final int action){
        // Adds the item to the current menu without moving the cursor, so further items go into
        // the same submenu until createMenu or createSubMenu is called again.
        JMenuItem menuItem = new JMenuItem(title);
        Current.add(menuItem);
        menuItem.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                // The action number given at creation is passed to the native side when the item
                // is chosen.
                runUserMenuAction(action);
            }
        });
        // The font shrinks as the top-level bar fills up: 13 points up to 15 menus, 10 above 15, 8
        // above 20 and 6 above 30. For example, 25 top-level entries give 8-point text.
        int fontSize = 13;
        if(mainMenuBar.getComponentCount() > 15){
            fontSize = 10;
            if(mainMenuBar.getComponentCount() > 20){
                   fontSize = 8;
            }
            if(mainMenuBar.getComponentCount() > 30){
                   fontSize = 6;
            }
        }
        // Each top-level entry, File included, gets the new size. Items inside the menus keep
        // their own fonts.
        for (Component component : mainMenuBar.getComponents()) {
            Font f = new Font("Tahoma", Font.PLAIN, fontSize);
            component.setFont(f);
        }
    }
    
    //Create a button in Java GUI
    public void createButton(String title, int id){
        // A top-level JMenu with no items, used as a clickable button on the menu bar. The id
        // given here is sent to runUserMenuAction on each click.
        JMenu button = new JMenu(title);
        button.setToolTipText(title);
        mainMenuBar.add(button);
        int fontSize = 13;
        // These limits differ from createLastSubMenuItem: 10 points above 20 entries, 8 above 25
        // and 6 above 30. For example, 26 entries give 8-point text.
        if(mainMenuBar.getComponentCount() > 20){
            fontSize = 10;
            if(mainMenuBar.getComponentCount() > 25){
                   fontSize = 8;
            }
            if(mainMenuBar.getComponentCount() > 30){
                   fontSize = 6;
            }
        }
        for (Component component : mainMenuBar.getComponents()) {
            Font f = new Font("Tahoma", Font.PLAIN, fontSize);
            component.setFont(f);
        }
        // mouseClicked fires only when press and release happen at the same spot, so pressing and
        // then dragging off the button does not run the action.
        button.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
            runUserMenuAction(id);
            }
        });
    }
    public void buildRecursiveMenu(Component button, Boolean flag){
        
    }

    //Make current OpenGL context
    public void makeCurrent() {
        // Binds the canvas's OpenGL context to the calling thread. Any exception is dropped, so
        // the caller gets no sign of failure.
        try {
            gLJPanel1.getContext().makeCurrent();//Make current context
        } catch (Exception e) {
            //do nothing
        }
    }
    
    //Create input box
    public String createInputBox(String promptString, String initialString){
        // promptString must not be null, since isEmpty is called on it. An empty prompt is
        // replaced by a default text.
        if(promptString.isEmpty()){
            promptString = "Please provide data";
        }
        // The prompt is passed as the dialog's title and the message area is left empty.
        // initialString fills the text field beforehand.
        String response = (String) JOptionPane.showInputDialog(this, null, promptString, JOptionPane.PLAIN_MESSAGE, null, null, initialString);// Show modal input dialog
        //Fall back to the initial value if the dialog was cancelled
        if(response != null){
            // A cancelled dialog returns null, which is turned into initialString, so the caller
            // always gets a string back.
            return response;
        }else{
            return initialString;
        }
    }

    //reInitialiseSwords: Define the state of the GUI at startup time
    public void reInitialiseSwords() {
        // Resetting to -1 makes the next createGraphWindow call return id 0.
        graphId = -1; //Reinitialise the graph
        listModel.clear(); //Clear the console box
        macroTitleTextField.setText("Example Institute - Constraint Modeller");
        // Forgetting the macro path makes the Edit Main Macro actions do nothing until a new macro
        // is read.
        mainMacroPath = null; //Clear the record of the main macro path
        //Delete all the instances of GraphWindow in the the hash table
        if (!graphWindowList.isEmpty()) {
            // Each open graph window is disposed, and then the table is emptied, so no stale id
            // can be looked up afterwards.
            java.util.Enumeration e = graphWindowList.keys();
            while (e.hasMoreElements()) {
                GraphWindow tempGraph = (GraphWindow) graphWindowList.get(e.nextElement());
                tempGraph.dispose();
            }
            graphWindowList.clear(); //Remove any element in hashtable graphWindowList
        }
        // init and graphics are sent only after the Java-side state has been cleared, leaving the
        // engine freshly started in graphics mode.
        runCMCommand("init");
        runCMCommand("graphics");
        // Once user menus are removed, only File is left on the bar, so the font goes back to the
        // full 13 points.
        removeJavaUserMenu();
        for (Component component : mainMenuBar.getComponents()) {
            Font f = new Font("Tahoma", Font.PLAIN, 13);
            component.setFont(f);
        }
    }
    
    //Destroy all graphs
    public void destroyGraphs(){
        // Closes all graph windows like reInitialiseSwords, but does not reset graphId, so ids
        // issued afterwards carry on from the last one. The fonts are reset only when there was at
        // least one window to close.
        if (!graphWindowList.isEmpty()) {
            java.util.Enumeration e = graphWindowList.keys();
            while (e.hasMoreElements()) {
                GraphWindow tempGraph = (GraphWindow) graphWindowList.get(e.nextElement());
                tempGraph.dispose();
            }
            graphWindowList.clear(); //Remove any element in hashtable graphWindowList
            for (Component component : mainMenuBar.getComponents()) {
                Font f = new Font("Tahoma", Font.PLAIN, 13);
                component.setFont(f);
            }
        }
    }
    
    //paints OpenGLdisplay
    public void swapBuffers() {
        // Automatic swapping is turned off for the canvas, so whatever draws into it must call
        // this after each frame, or the frame stays hidden in the back buffer.
        gLJPanel1.swapBuffers();
    }

    //return width of OpenGLDisplay
    public int getGLPanelWidth() {
        return gLJPanel1.getWidth();
    }

    //return height of OpenGLDisplay
    public int getGLPanelHeight() {
        return gLJPanel1.getHeight();
    }

    //Main method
    public static void main(String args[]) {
        // The window is built on the Swing event thread. Class initialisation, including the
        // static block, happens just before that.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MainWindow().setVisible(true);
            }
        });
    }

    //printOnConsole
    public void printOnConsole(String mes) {
        // Once 20 lines are held, the six oldest, at the end of the list, are removed before the
        // new line is added. For example, 20 lines drop to 14, and the new line makes 15.
        if(listModel.getSize() >= 20){
            listModel.removeRange(listModel.size()-6,listModel.size()-1);
        }
        try {
            // Any failure to add the line is dropped, so printing never throws to the caller.
            listModel.add(0, mes);
        } catch (Exception e) {
            //do nothing
        }
    }

    //printOnConsole
    public void printOnConsole(Integer mes) {
        // This overload adds the number at the front without trimming the list.
        try {
            listModel.add(0, mes);
        } catch (Exception e) {
            //do nothing
        }
    }

    public void enableGraphicsWindow() {
    }

    //Return the location where startup files are stored
    public String returnStartupFilesDir() {
        return startUpFilesDir;
    }

    /**
     * Creates and shows a new graph window and returns its id, which later calls such as
     * swapGraphBuffer and getGraphGLPanelWidth use to find it.
     */
    public int createGraphWindow() {
        // The counter is incremented before use, so after a reset the first window gets id 0 and
        // the next gets 1.
        graphId++;
        graph = new GraphWindow(this, graphId);
        try {
            //Add GraphWindow to hashtable
            graphWindowList.put(graphId, graph);
        } catch (Exception e) {
            e.getMessage();
        }
        // The window is stored in the table before it is shown, so its id can be looked up as soon
        // as it is visible.
        graph.setVisible(true); //make graph window visible
        return graphId;
    }

    /**
     * id must be one returned by createGraphWindow that has not since been cleared. Each lookup
     * also stores the window in the shared graph field.
     */
    public void swapGraphBuffer(int id) {
        try {
            graph = (GraphWindow) graphWindowList.get(id); //get graph objects from hashtable
        } catch (Exception e) {
            //Do nothing
        }
        graph.swapBuffers();
    }

    /**
     * Uses the same lookup as swapGraphBuffer, then binds that graph window's OpenGL context to
     * the calling thread.
     */
    public void makeGraphCurrent(int id) {
        try {
            graph = (GraphWindow) graphWindowList.get(id); //get graph objects from hashtable
        } catch (Exception e) {
            //Do nothing
        }
        graph.makeCurrent();
    }

    /**
     * Uses the same lookup, with the same precondition on id, and returns that window's drawing
     * panel width. getGraphGLPanelHeight below does the same for the height.
     */
    public int getGraphGLPanelWidth(int id) {
        try {
            graph = (GraphWindow) graphWindowList.get(id); //get graph objects from hashtable
        } catch (Exception e) {
            //Do nothing
        }
        return graph.getGraphPanelWidth();
    }

    public int getGraphGLPanelHeight(int id) {
        try {
            graph = (GraphWindow) graphWindowList.get(id); //get graph objects from hashtable
        } catch (Exception e) {
            //Do nothing
        }
        return graph.getGraphPanelHeight();
    }

    /**
     * Prefixes Version: to the version string set in the constructor.
     */
    public String getVersionInfo(){
        return "Version: "+applicationVer;
    }
    
    public String getBuildDateInfo(){
        return applicationBuildDate;
    }
    
    /**
     * Replaces the title text under the canvas. reInitialiseSwords puts the default title back.
     */
    public void changeMacroTitle(String title){
        if(title.isEmpty()){
            //do nothing
        }
        macroTitleTextField.setText(title);
    }
    
    //openMainMacro macro file, call this only if the main macro has
    //already been opened using the open macro command 
    private void openMainMacro() {
        // Does nothing when no macro path has been recorded, by readMacroMousePressed or
        // executeCommand, or when the recorded file no longer exists. Otherwise the file is opened
        // in the system's default application for its type.
        if (mainMacroPath != null) {
            File tempFile = new File(mainMacroPath);
            if (tempFile.exists()) {
                if (Desktop.isDesktopSupported()) {
                    Desktop desktop = Desktop.getDesktop();
                    try {
                        // Some desktops support browsing but not opening files, so OPEN is checked
                        // separately. An error dialog explains when it is missing.
                        if (desktop.isSupported(Desktop.Action.OPEN)) {
                            desktop.open(tempFile);
                        } else {
                            JOptionPane.showMessageDialog(null, "File editing could not be perfomed on this machine!!", "Not supported!!", JOptionPane.ERROR_MESSAGE);
                        }
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(null, e.getMessage(), "Exception occured!!", JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "File editing could not be perfomed on this machine!!", "Not supported!!", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }


    /*****************************************************************************************
     *
     * JNI Stuff Goes here
     * 
     *****************************************************************************************/
    public native void startCM(String s);//Initialise Constraint Modeller's native application
    /**
     * Receives canvas pixel coordinates and the AWT button number: 1 for left, 2 for middle, 3 for
     * right.
     */
    public native void javaMousePressed(int x, int y, int button);
    /**
     * Called only from the drag handler, with the drag's current position.
     */
    public native void javaMouseMoved(int x, int y, int Button);
    /**
     * Only the button is passed on release, not the position.
     */
    public native void javaMouseReleased(int button);
    /**
     * Receives the raw wheel rotation count, negative for turns away from the user.
     */
    public native void javaWheelMoved(int wheelTicks);
    /**
     * IllegalArgumentException is unchecked. Apart from executeCommand's call to handleCommandCM,
     * the callers here do not catch exceptions from these calls.
     */
    public native void runCMCommand(String str) throws IllegalArgumentException;//Run any cmd command
    public native void runUserMenuAction(int action); //Run user menu action
    /**
     * executeCommand sends typed commands through here and shows any exception's message on the
     * console.
     */
    public native String handleCommandCM(String str) throws IllegalArgumentException;
    /**
     * Called both from windowClosing and from the Exit menu item.
     */
    public native void shutDownInterface();
    public native void SetSwordsPathFileFlag(int id);
    /**
     * Called on every canvas resize, through the component listener added in the constructor.
     */
    public native void setupViewportForGLCanvas();
    public native void setupGraphViewport(int id);
    static {//Start up block for loading the native library
        // Runs once when the class is initialised, before any constructor, so the native methods
        // are bound before startCM is called. The library name is mapped to a platform file name,
        // such as libCMDLL.dll on Windows.
        System.loadLibrary("libCMDLL"); //Load native library
        // Makes all Swing pop-ups heavyweight by default, so menus from the menu bar can appear
        // over the heavyweight GL canvas.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    }
    
    /***********************Non native Swords variables stuff*********************************/
    private Boolean rubberBandFlag = false;
    /**
     * Created on first use by either zoom window action and kept afterwards. It is painted only
     * while rubberBandFlag is true.
     */
    private RectangleBorder rubberBand = null;
    /**
     * The press point recorded by gLJPanel1MousePressed, used as the fixed corner of the rubber
     * band.
     */
    private int startX;
    private int startY;
    /**
     * The last dialog opened by processEvent. It is disposed by stopDigButtonMousePressed and by
     * non-middle presses on the canvas.
     */
    private JDialog dialog = null;
    /**
     * Shared scratch reference that every graph lookup overwrites.
     */
    private GraphWindow graph = null; //Variable to hold temporary GraphWindow object reference
    /**
     * The id most recently issued by createGraphWindow, or -1 when none has been issued since the
     * last reset.
     */
    private int graphId = -1; //Temporary count for graph objects
    /**
     * Path of the last macro read, through the File menu or a typed read command. openMainMacro
     * opens it.
     */
    private String mainMacroPath = null; //Variable to store and track main macro
    /**
     * Maps each Integer graph id to its GraphWindow. It is created in the constructor, and
     * reInitialiseSwords and destroyGraphs empty it.
     */
    public java.util.Hashtable graphWindowList;
    /**
     * Field initialisers run before the constructor body, so the constructor's assignments replace
     * these placeholders.
     */
    private String applicationVer = "0.0";
    private String applicationBuildDate = "0.0";
    //End of variables declaration
}
