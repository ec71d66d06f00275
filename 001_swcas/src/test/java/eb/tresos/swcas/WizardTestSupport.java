package eb.tresos.swcas;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * What the wizard tests share: a copy of the sample project, the controls of a window, and answers to the dialogs a
 * wizard opens.
 */
public final class WizardTestSupport {

    private WizardTestSupport() {
    }

    /** A copy of the sample project in folder, for a test to change. */
    public static File copySampleProject(File folder) throws IOException {
        // Relative to the working directory, so tests must run from the module folder.
        Path sample = new File("../stubs/sample/SampleProject").toPath();
        Path copy = new File(folder, "SampleProject").toPath();
        // Files.walk lists a folder before its contents, so each folder is created before files
        // are copied into it. The root relativizes to an empty path and so creates copy itself.
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Without REPLACE_EXISTING the copy fails if folder already holds a SampleProject.
                Files.copy(file, copy.resolve(sample.relativize(file).toString()));
            }
        }
        return copy.toFile();
    }

    /** Changes the model file of the project's copy, as an edit outside the wizard would. */
    public static void changeModel(File project, UnaryOperator<String> change) throws IOException {
        Path arxml = new File(project, "systemmod/SampleSystem.arxml").toPath();
        Files.writeString(arxml, change.apply(Files.readString(arxml)));
    }

    /** Presses the button labelled answer (e.g. "Yes", "OK") in the next JFace dialog that opens. */
    public static void answerNextDialog(Display display, String answer) {
        // Polls every 50 ms on the UI thread while a dialog's event loop runs. It reschedules
        // itself until a matching button is pressed, so schedule it before the call that opens the
        // dialog.
        display.timerExec(50, new Runnable() {
            @Override
            public void run() {
                for (Shell shell : display.getShells()) {
                    // Only JFace windows count. The "&" mnemonic marker is dropped, so "&Yes"
                    // matches "Yes".
                    Button button = shell.getData() instanceof Window ? controls(shell, Button.class).stream()
                        .filter(b -> answer.equals(b.getText().replace("&", ""))).findFirst().orElse(null) : null;
                    if (button != null && !shell.isDisposed() && shell.isVisible()) {
                        // Fires the selection event directly, as a click would, without moving the
                        // mouse.
                        button.notifyListeners(SWT.Selection, null);
                        return;
                    }
                }
                display.timerExec(50, this);
            }
        });
    }

    /** The controls of that type below parent, depth first. */
    public static <T> List<T> controls(Composite parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // A matching Composite is listed before the controls inside it.
            if (child instanceof Composite) {
                found.addAll(controls((Composite) child, type));
            }
        }
        return found;
    }
}
