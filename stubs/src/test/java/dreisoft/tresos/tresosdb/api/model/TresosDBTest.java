package dreisoft.tresos.tresosdb.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dreisoft.tresos.datamodel2.api.model.Location;
import dreisoft.tresos.datamodel2.api.model.RCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import dreisoft.tresos.tresosdb.api.model.v2.factory.TresosDBFactory;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;

public class TresosDBTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final APIOperationStatus status = APIOperationStatus.getOkStatus();

  private File project() throws IOException {
    File dir = tmp.newFolder("demo");
    new File(dir, "systemmod").mkdir();
    for (String name : new String[] {"project.properties", "systemmod/Components.arxml", "systemmod/System.arxml"}) {
      Files.copy(getClass().getResourceAsStream("/demo/" + name), new File(dir, name).toPath());
    }
    return dir;
  }

  private String export(TresosDB db) throws IOException {
    File file = tmp.newFile();
    db.export(file, null, null);
    return Files.readString(file.toPath());
  }

  @Test
  public void loadsNavigatesAndSavesEachElementBackToItsFile() throws IOException {
    File dir = project();
    TresosDB db = TresosDB.open(dir);
    Pair<IEntity, IEntity> systemAndEcu = ProjectAccess.getSystemAndEcuInstance("demo", IAUTOSAR.class, true, status);
    ISystem system = (ISystem) systemAndEcu.getFirst();
    assertEquals("/Demo/Sys/Ecu", DataModelAccess.getASPath(systemAndEcu.getLast()));
    assertEquals(List.of("System"), new ArrayList<>(((IARPackage) DataModelAccess.getEntityByASPath(db.getRoot(), "/Demo/Sys")).getSystems().keySet()));
    ICompositionSwComponentType top = system.getRootSoftwareComposition().getSoftwareComposition();
    ISwComponentPrototype sensor = top.getComponents().get("sensor");
    assertSame(top, sensor.getCompositionSwComponentType());
    assertEquals(List.of("PpSpeed", "PpAlpha"), new ArrayList<>(sensor.getType().getPorts().keySet()));
    IAssemblySwConnector connector = (IAssemblySwConnector) top.getConnectors().get("PpSpeed_RpSpeed");
    assertSame(sensor.getType().getPorts().get("PpSpeed"), connector.getProvider().getTargetPPort());
    assertSame(sensor, connector.getProvider().getContextComponent());
    assertEquals("true", connector.getCustomAttribute("AdminDataSd.EB:ConnectionEditor0.Added0"));
    ISenderReceiverInterface speed = (ISenderReceiverInterface) DataModelAccess.getEntityByASPath(db.getRoot(), "/Demo/If_Speed");
    assertEquals(SwCalibrationAccessEnum.READONLY, speed.getDataElements().get("Speed").getSwDataDefProps().getSwCalibrationAccess());

    IPPortPrototype added = TresosDBFactory.getInstance().create(IPPortPrototype.class, "PpNew");
    added.setInterface(speed);
    top.addPort(added);
    String before = export(db);
    db.save();
    assertTrue(Files.readString(new File(dir, "systemmod/Components.arxml").toPath()).contains("PROVIDED-INTERFACE-TREF"));
    assertFalse(Files.readString(new File(dir, "systemmod/Components.arxml").toPath()).contains("SwcMapping"));
    TresosDB reloaded = TresosDB.open(dir);
    assertEquals(before, export(reloaded));
    assertSame(DataModelAccess.getEntityByASPath(reloaded.getRoot(), "/Demo/If_Speed"),
        ((IPortPrototype) DataModelAccess.getEntityByASPath(reloaded.getRoot(), "/Demo/Top/PpNew")).getInterface());
  }

  @Test
  public void rollbackRestoresARemovedChildAndDropsACreatedOne() throws IOException {
    TresosDB db = TresosDB.open(project());
    ICompositionSwComponentType top = (ICompositionSwComponentType) DataModelAccess.getEntityByASPath(db.getRoot(), "/Demo/Top");
    ISwComponentPrototype sensor = top.getComponents().get("sensor");
    db.beginTransaction();
    top.removeComponent(sensor);
    ISwComponentPrototype added = TresosDBFactory.getInstance().create(ISwComponentPrototype.class, "added");
    top.addComponent(added);
    db.rollbackTransaction();
    assertEquals(List.of("sensor", "display"), new ArrayList<>(top.getComponents().keySet()));
    assertSame(top, sensor.getCompositionSwComponentType());
    assertNull(db.load(ISwComponentPrototype.class, added.dbGetId()));
  }

  public static class PortVerifier extends AbstractVerifier {
    final List<String> calls = new ArrayList<>();

    public void verifyPortPrototype(IPortPrototype port, APIOperationStatus status) {
      calls.add("Port " + port.getShortName());
    }

    public void verifyPPortPrototype(IPPortPrototype port, APIOperationStatus status) {
      calls.add("PPort " + port.getShortName());
    }
  }

  @Test
  public void verifyCallsTheHooksOfTheEntitysInterfaceAndItsSupertypes() throws IOException {
    TresosDB db = TresosDB.open(project());
    PortVerifier verifier = new PortVerifier();
    db.getRoot().verify(verifier, false, status);
    assertTrue(verifier.calls.isEmpty());
    db.getRoot().getArPackages().get("Demo").verify(verifier, true, status);
    verifier.calls.sort(null);
    assertEquals(Arrays.asList("PPort PpAlpha", "PPort PpSpeed", "Port PpAlpha", "Port PpSpeed", "Port RpSpeed"), verifier.calls);
  }

  @Test
  public void exportWritesOnlyTheGivenSubtreesWithTheirPackages() throws IOException {
    TresosDB db = TresosDB.open(project());
    RCtxt context = RCtxt.create(new Location(db.getDbFile()));
    context.load(null, null, status);
    File out = new File(tmp.getRoot(), "out/ConnectionEditor.arxml");
    context.setLocation(new Location(out, "sysd:4.2.1"));
    context.save(null, Map.of("exportPaths", "/Demo/Top/PpSpeed_RpSpeed,/Demo/Sys/Ecu"), status);
    IEntity exported = TresosDB.open(out).getRoot();
    assertNotNull(DataModelAccess.getEntityByASPath(exported, "/Demo/Top/PpSpeed_RpSpeed"));
    assertNotNull(DataModelAccess.getEntityByASPath(exported, "/Demo/Sys/Ecu"));
    assertNull(DataModelAccess.getEntityByASPath(exported, "/Demo/Top/sensor"));
    assertNull(DataModelAccess.getEntityByASPath(exported, "/Demo/Sensor"));
  }
}
