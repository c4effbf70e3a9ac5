package tellerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tellerel.EngineWindow.edt;
import static tellerel.EngineWindow.find;
import static tellerel.EngineWindow.press;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConsoleTest {
    private EngineWindow window;
    private JTextField commandBox;

    @Before
    public void open() {
        window = EngineWindow.open();
        commandBox = find(window, JTextField.class, JTextField::isEditable);
    }

    @After
    public void close() {
        edt(() -> window.dispose());
    }

    private void enter(String command) {
        edt(() -> {
            commandBox.setText(command);
            commandBox.dispatchEvent(new KeyEvent(commandBox, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
    }

    /** Job 2: a typed command is echoed, the box emptied and the command handed to the engine. */
    @Test
    public void typedCommandsReachTheEngine() {
        enter("zoom");
        edt(() -> {
            assertEquals("zoom", window.listModel.get(0));
            assertEquals("", commandBox.getText());
            commandBox.setText("view_top");
            press(find(window, JButton.class, b -> "Submit!".equals(b.getText())));
        });
        assertEquals(Arrays.asList("handleCommandCM zoom", "handleCommandCM view_top"), window.sent());
        // An empty command adds a blank line and sends nothing.
        window.sent().clear();
        enter("");
        assertEquals("", edt(() -> window.listModel.get(0)));
        assertTrue(window.sent().isEmpty());
        // The engine's refusal goes to the top of the console.
        enter("fail now");
        assertEquals("refused: fail now", edt(() -> window.listModel.get(0)));
        // init also resets the window before the engine gets it.
        window.sent().clear();
        edt(() -> window.changeMacroTitle("A model"));
        enter("init");
        edt(() -> {
            assertEquals(0, window.listModel.size());
            assertEquals("Example Institute - Constraint Modeller", find(window, JTextField.class, f -> !f.isEditable()).getText());
        });
        assertEquals(Arrays.asList("init", "graphics", "handleCommandCM init"), window.sent());
    }

    /** Job 2: reading an existing macro records it and sets the engine's paths. */
    @Test
    public void readingAnExistingMacroSetsThePaths() throws Exception {
        File macro = new File(System.getProperty("java.io.tmpdir"), "typed.mac");
        macro.createNewFile();
        enter("read \"" + macro.getPath());
        assertEquals(Arrays.asList("init", "graphics", "rootpathfile(\"" + macro.getParent() + "\")",
                "pathfile(\"\\\")", "handleCommandCM read \"" + macro.getPath()), window.sent());
        // A macro that is not there sets no path.
        window.sent().clear();
        enter("read \"" + macro.getParent() + "/absent.mac");
        assertEquals(1, window.sent().size());
        // The bracketed form, as Run Macro writes it, sets the paths too.
        window.sent().clear();
        enter("read(\"" + macro.getPath() + "\")");
        assertEquals("rootpathfile(\"" + macro.getParent() + "\")", window.sent().get(2));
    }

    /** Job 3: picking an earlier console line copies it into the command box. */
    @Test
    public void pickingAConsoleLineCopiesIt() {
        enter("zoom_up");
        enter("repaint");
        edt(() -> {
            find(window, JList.class, l -> true).setSelectedIndex(1);
            assertEquals("zoom_up", commandBox.getText());
        });
    }

    /** Job 19: console lines from the engine, trimmed at 20 for text only, and the title. */
    @Test
    public void engineLinesFillTheConsole() {
        edt(() -> {
            window.listModel.clear();
            for (int i = 1; i <= 20; i++) {
                window.printOnConsole("line " + i);
            }
            assertEquals(20, window.listModel.size());
            // The six oldest go before the new line is added.
            window.printOnConsole("line 21");
            assertEquals(15, window.listModel.size());
            assertEquals("line 21", window.listModel.get(0));
            assertEquals("line 7", window.listModel.get(14));
            for (int i = 0; i < 10; i++) {
                window.printOnConsole(Integer.valueOf(i));
            }
            assertEquals(25, window.listModel.size());
            assertEquals(9, window.listModel.get(0));
            window.changeMacroTitle("Bracket macro");
            assertEquals("Bracket macro", find(window, JTextField.class, f -> !f.isEditable()).getText());
        });
    }
}
