package eb.tresos.swcas;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * What the wizard tests share: a copy of the sample project, and answers to the dialogs a wizard opens.
 */
public final class WizardTestSupport {

    private WizardTestSupport() {
    }

    /** A copy of the sample project in folder, for a test to change. */
    public static File copySampleProject(File folder) throws IOException {
        Path sample = new File("../stubs/sample/SampleProject").toPath();
        Path copy = new File(folder, "SampleProject").toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(sample.relativize(file).toString()));
            }
        }
        return copy.toFile();
    }

    /** Presses the button labelled answer (e.g. "Yes", "OK") in the next JFace dialog that opens. */
    public static void answerNextDialog(Display display, String answer) {
        display.timerExec(50, new Runnable() {
            @Override
            public void run() {
                for (Shell shell : display.getShells()) {
                    Button button = shell.getData() instanceof Window ? findButton(shell, answer) : null;
                    if (button != null && !shell.isDisposed() && shell.isVisible()) {
                        button.notifyListeners(SWT.Selection, null);
                        return;
                    }
                }
                display.timerExec(50, this);
            }
        });
    }

    private static Button findButton(Composite parent, String answer) {
        for (Control child : parent.getChildren()) {
            if (child instanceof Button && answer.equals(((Button) child).getText().replace("&", ""))) {
                return (Button) child;
            }
            Button found = child instanceof Composite ? findButton((Composite) child, answer) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
