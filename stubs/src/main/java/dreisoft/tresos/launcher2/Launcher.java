/*
 * Stand-in for EB tresos Studio's start of a plug-in's wizard: the host's part and no more. It opens a project folder
 * (its systemmod/*.arxml, its settings in project.properties), sets the contexts, registers the push operations that the
 * plugin.xml files on the class path declare, and runs a wizard as the host does: doIsAvailable, doIsSystemModelValid,
 * the page in a window with Finish and Cancel, doShowPage; on Finish doValidate (errors stop it), doRun, the result
 * widget, and the changed model saved back. An unattended wizard also runs headless, its memento values given as key=value.
 *
 * Usage: Launcher <project folder> <wizard id> [--headless] [key=value ...]
 */
package dreisoft.tresos.launcher2;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.context.SystemConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractResultWidget;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractConfigurablePushOperation;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.guidedconfig.api.pushservice.PushService;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.platform.Startup;
import dreisoft.tresos.lib2.util.OperationStatus;
import dreisoft.tresos.tresosdb.api.model.ProjectAccess;
import dreisoft.tresos.tresosdb.api.model.TresosDB;

import org.eclipse.core.resources.ResourcesPlugin;

public final class Launcher {
  private static final Map<String, Element> WIZARDS = new LinkedHashMap<>();

  public final TresosDB db;
  public final AbstractBackend backend;
  public final AbstractPage page;
  private final Element wizard;

  private Launcher(TresosDB db, Element wizard) throws ReflectiveOperationException {
    this.db = db;
    this.wizard = wizard;
    backend = (AbstractBackend) newInstance(wizard.getAttribute("backend"));
    page = (AbstractPage) newInstance(wizard.getAttribute("page"));
  }

  /** Opens the project and the wizard, up to and with its pull; throws if the wizard can't run on the project. */
  public static Launcher start(File projectDir, String wizardId, boolean headless) throws Exception {
    readPlugins();
    Startup.INSTANCE.setHeadless(headless);
    String name = projectDir.getName();
    TresosDB db = TresosDB.open(projectDir);
    ResourcesPlugin.registerProject(name, projectDir);
    String target = ProjectAccess.getTarget(name);
    String derivate = ProjectAccess.getDerivate(name);
    ECUConfigContext ecuContext = new ECUConfigContext(new DCtxt(name, target, derivate), target, derivate);
    ECUConfigContext.setInstance(ecuContext);
    Element wizard = WIZARDS.get(wizardId);
    if (wizard == null) {
      throw new IllegalArgumentException("No wizard " + wizardId + "; known: " + WIZARDS.keySet());
    }
    Launcher launcher = new Launcher(db, wizard);
    launcher.backend.getContexts().put("SystemConfigContext", new SystemConfigContext(name, true));
    launcher.backend.getContexts().put("ECUConfigContext", ecuContext);
    APIOperationStatus status = launcher.backend.doIsAvailable();
    if (status != null) {
      throw new IllegalStateException(wizardId + " is not available: " + status.getDetailedMessage(true));
    }
    status = launcher.backend.doIsSystemModelValid();
    if (status != null && status.getSeverity(true) >= OperationStatus.ERROR) {
      throw new IllegalStateException(wizardId + ": the system model is not valid: " + status.getDetailedMessage(true));
    }
    print(status == null ? List.of() : List.of(status));
    return launcher;
  }

  /** The wizard's window: the page, then Finish and Cancel. */
  public Shell open(Display display) {
    Shell shell = new Shell(display, SWT.SHELL_TRIM);
    shell.setText(wizard.getAttribute("name") + " - " + db.getProjectDir().getName());
    shell.setLayout(new GridLayout());
    Composite content = new Composite(shell, SWT.NONE);
    content.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    page.createControl(backend, content);
    Label message = new Label(shell, SWT.WRAP);
    message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    Composite buttons = new Composite(shell, SWT.NONE);
    buttons.setLayout(new GridLayout(2, true));
    buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
    Button finish = new Button(buttons, SWT.PUSH);
    finish.setText("Finish");
    finish.addListener(SWT.Selection, event -> {
      List<APIOperationStatus> statuses = finish(message);
      if (statuses != null) {
        showResult(display, statuses);
        shell.close();
      }
    });
    Button cancel = new Button(buttons, SWT.PUSH);
    cancel.setText("Cancel");
    cancel.addListener(SWT.Selection, event -> shell.close());
    backend.doShowPage(page);
    backend.updateView();
    shell.setSize(1100, Math.min(shell.computeSize(1100, SWT.DEFAULT, true).y, display.getClientArea().height));
    shell.open();
    return shell;
  }

  /** Finish: the validation's errors (shown in message) stop it, its warnings are printed; else doRun, then the save. */
  public List<APIOperationStatus> finish(Label message) {
    List<String> errors = new ArrayList<>();
    for (ValidationResult result : backend.doValidate()) {
      if (result.getStatus() != null && result.getStatus().getSeverity(true) >= OperationStatus.ERROR) {
        errors.add(result.getStatus().getDetailedMessage(true));
      } else if (result.getStatus() != null) {
        print(List.of(result.getStatus()));
      }
    }
    if (!errors.isEmpty()) {
      if (message != null) {
        message.setText(String.join("\n", errors));
        message.getParent().layout();
      }
      System.err.println(String.join("\n", errors));
      return null;
    }
    List<APIOperationStatus> statuses = backend.doRun();
    db.save();
    return statuses == null ? List.of() : statuses;
  }

  /** Shows the statuses of doRun in the wizard's result widget, if it has one, until that window is closed. */
  public void showResult(Display display, List<APIOperationStatus> statuses) {
    if (wizard.getAttribute("result").isEmpty()) {
      return;
    }
    AbstractResultWidget widget;
    try {
      widget = (AbstractResultWidget) newInstance(wizard.getAttribute("result"));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    Shell shell = new Shell(display, SWT.SHELL_TRIM);
    shell.setText(wizard.getAttribute("name") + " - Result");
    shell.setLayout(new FillLayout());
    widget.createContent(backend, statuses, shell);
    shell.setSize(800, 500);
    shell.open();
    waitUntilClosed(display, shell);
    widget.dispose();
  }

  /** Runs an unattended wizard without a window: the settings go into the mementos the page would fill. */
  public List<APIOperationStatus> runHeadless(Map<String, String> settings) {
    for (Map.Entry<String, String> setting : settings.entrySet()) {
      backend.getMemento().setString(setting.getKey(), setting.getValue());
      backend.doHandleUpdatedData(Collections.singletonList(backend.getMemento().getPath() + setting.getKey()));
    }
    return finish(null);
  }

  public static void main(String[] args) throws Exception {
    boolean headless = args.length > 2 && "--headless".equals(args[2]);
    Map<String, String> settings = new LinkedHashMap<>();
    for (int i = headless ? 3 : 2; i < args.length; i++) {
      settings.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
    }
    Launcher launcher = start(new File(args[0]), args[1], headless);
    if (headless) {
      List<APIOperationStatus> statuses = launcher.runHeadless(settings);
      print(statuses == null ? List.of() : statuses);
      System.exit(statuses == null ? 1 : 0);
    }
    Display display = Display.getDefault();
    waitUntilClosed(display, launcher.open(display));
    display.dispose();
    System.exit(0);
  }

  /** The event loop; as the host's workbench, it reports what an event handler throws and goes on. */
  private static void waitUntilClosed(Display display, Shell shell) {
    while (!shell.isDisposed()) {
      try {
        if (!display.readAndDispatch()) {
          display.sleep();
        }
      } catch (RuntimeException | Error e) {
        e.printStackTrace();
      }
    }
  }

  private static void print(List<APIOperationStatus> statuses) {
    String[] severities = {"OK", "INFO", "WARNING", "", "ERROR"};
    for (APIOperationStatus status : statuses) {
      for (OperationStatus entry : status.getMessage(true).isEmpty() ? status.getAllButOks() : List.of(status)) {
        System.out.println(severities[entry.getSeverity(false)] + ": " + entry.getMessage(true));
      }
    }
  }

  /** Sets up the workbench preferences and reads the wizards and push operations of every plugin.xml, once. */
  private static synchronized void readPlugins() throws Exception {
    if (!WIZARDS.isEmpty()) {
      return;
    }
    Startup.initWorkbenchPreferences();
    for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("plugin.xml"))) {
      Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.openStream()).getDocumentElement();
      NodeList wizards = plugin.getElementsByTagName("wizard");
      for (int i = 0; i < wizards.getLength(); i++) {
        WIZARDS.put(((Element) wizards.item(i)).getAttribute("id"), (Element) wizards.item(i));
      }
      NodeList operations = plugin.getElementsByTagName("operation");
      for (int i = 0; i < operations.getLength(); i++) {
        register((Element) operations.item(i));
      }
    }
  }

  /** The host creates a new operation object for each event it hands on. */
  @SuppressWarnings("unchecked")
  private static void register(Element operation) throws ClassNotFoundException {
    Map<String, String> conditions = new HashMap<>();
    NodeList list = operation.getElementsByTagName("condition");
    for (int i = 0; i < list.getLength(); i++) {
      conditions.put(((Element) list.item(i)).getAttribute("name"), ((Element) list.item(i)).getAttribute("value"));
    }
    String className = operation.getAttribute("class");
    PushService.getInstance().register((Class<? extends AbstractPushEvent>) Class.forName(operation.getAttribute("event")),
        conditions, new AbstractConfigurablePushOperation() {
          @Override
          public void doInvoke(AbstractPushEvent event) {
            try {
              ((AbstractConfigurablePushOperation) newInstance(className)).doInvoke(event);
            } catch (ReflectiveOperationException e) {
              throw new IllegalStateException(e);
            }
          }
        });
  }

  private static Object newInstance(String className) throws ReflectiveOperationException {
    return Class.forName(className).getDeclaredConstructor().newInstance();
  }
}
