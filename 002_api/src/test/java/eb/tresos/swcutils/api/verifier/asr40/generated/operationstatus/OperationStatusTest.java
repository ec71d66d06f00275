package eb.tresos.swcutils.api.verifier.asr40.generated.operationstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class OperationStatusTest {

  /** Each message is an error whose bundle text shows every argument. */
  @Test
  public void everyMessageIsAnErrorShowingAllArguments() throws Exception {
    for (Class<?> type : new Class<?>[] {RteGeneralVerifierOperationStatus.class, RteSystemDescriptionVerifierOperationStatus.class}) {
      for (Method method : type.getDeclaredMethods()) {
        if (Modifier.isStatic(method.getModifiers())) {
          Object[] args = new Object[method.getParameterCount()];
          for (int i = 0; i < args.length; i++) {
            args[i] = "arg" + i + "#";
          }
          APIOperationStatus status = (APIOperationStatus) method.invoke(null, args);
          assertEquals(method.getName(), status.getCode());
          assertEquals(APIOperationStatus.ERROR, status.getSeverity(false));
          for (Object arg : args) {
            assertTrue(method.getName(), status.getMessage(false).contains((String) arg));
          }
        }
      }
    }
  }
}
