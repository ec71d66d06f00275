package eb.tresos.swcutils.api.asr40;

import static eb.tresos.swcutils.api.Models.get;
import static eb.tresos.swcutils.api.asr40.EventRunnableTaskUtils.ExecutableCategoryType.CAT1A;
import static eb.tresos.swcutils.api.asr40.EventRunnableTaskUtils.ExecutableCategoryType.CAT1B;
import static eb.tresos.swcutils.api.asr40.EventRunnableTaskUtils.ExecutableCategoryType.CAT2;
import static eb.tresos.swcutils.api.asr40.EventRunnableTaskUtils.TaskMappingRequiredReturnType.*;
import static org.junit.Assert.assertEquals;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswModuleEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.IRunnableEntity;

import eb.tresos.swcutils.api.Models;
import eb.tresos.swcutils.api.asr40.EventRunnableTaskUtils.ExecutableCategoryType;
import eb.tresos.swcutils.api.asr40.EventRunnableTaskUtils.TaskMappingRequiredReturnType;

import org.junit.Test;

public class EventRunnableTaskUtilsTest {
  /**
   * JUnit creates a new instance for each test, so every test loads the model afresh.
   */
  private final IAUTOSAR root = Models.load("/eventrunnabletask/Runnables.arxml");
  private final EventRunnableTaskUtils utils = new EventRunnableTaskUtils();

  /**
   * The event is looked up under Server's internal behavior, and the server is a prototype in Top.
   */
  private TaskMappingRequiredReturnType taskMapping(String event, String server) {
    return utils.getTaskMappingRequiredForOperationInvokedEvent(get(root, "/E/Server/IB/" + event), get(root, "/E/Top/" + server));
  }

  private ExecutableCategoryType category(String runnable) {
    return EventRunnableTaskUtils.getRunnableCategory((IRunnableEntity) get(root, runnable));
  }

  /** Exclusive area, wait point, delegation out of the ECU and an asynchronous client each require a task. */
  @Test
  public void tellsWhetherOperationInvokedEventNeedsTask() {
    // Each event checks one reason for needing a task; evSync has none of them.
    assertEquals(REQUIRED_CALLED_ASYNCHRONOUSLY, taskMapping("evAsync", "srv"));
    assertEquals(REQUIRED_RUNS_IN_EA, taskMapping("evInEa", "srv"));
    assertEquals(REQUIRED_WAITPOINT, taskMapping("evWaiting", "srv"));
    assertEquals(NOT_REQUIRED, taskMapping("evSync", "srv"));
    assertEquals(INTER_ECU, taskMapping("evExt", "srv"));
    // only srv's port is delegated, not the one of the other prototype of the same type
    assertEquals(NOT_REQUIRED, taskMapping("evExt", "srv2"));
  }

  /**
   * Categories follow from the points of a runnable, its access to an inter-runnable variable of its behavior, a
   * synchronous call's timeout and a BSW entity's exclusive areas.
   */
  @Test
  public void givesExecutableCategories() {
    // A runnable with no wait point and no inter-runnable variable access is CAT1A.
    assertEquals(CAT1A, category("/E/Server/IB/Async"));
    assertEquals(CAT1B, category("/E/Server/IB/ReadsIrv"));
    assertEquals(CAT2, category("/E/Server/IB/Waiting"));
    assertEquals(CAT1B, category("/E/Client/IB/CallAsync"));
    // A synchronous call counts as CAT2 only with a timeout; CallNoTimeout below is CAT1B.
    assertEquals(CAT2, category("/E/Client/IB/CallSync"));
    assertEquals(CAT1B, category("/E/Client/IB/CallNoTimeout"));
    // A BSW entity with an exclusive area is CAT1B, and one without is CAT1A.
    assertEquals(CAT1B, EventRunnableTaskUtils.getBswModuleEntityCategory((IBswModuleEntity) get(root, "/E/Mod/IB/Locked")));
    assertEquals(CAT1A, EventRunnableTaskUtils.getBswModuleEntityCategory((IBswModuleEntity) get(root, "/E/Mod/IB/Free")));
  }
}
