/*
 * Stand-in for EB tresos Studio's OperationStatus: a status with a severity, a code and a message, holding child statuses.
 */
package dreisoft.tresos.lib2.util;

import java.util.ArrayList;
import java.util.List;

public class OperationStatus {
  public static final int OK = 0;
  public static final int INFO = 1;
  public static final int WARNING = 2;
  public static final int ERROR = 4;

  private final int severity;
  private final Object code;
  private final String message;
  private final List<OperationStatus> children = new ArrayList<>();
  private Throwable exception;

  protected OperationStatus(int severity, Object code, String message) {
    this.severity = severity;
    this.code = code;
    this.message = message;
  }

  public Object getCode() {
    return code;
  }

  public String getMessage(boolean localized) {
    return message;
  }

  /** The message of this status and of all its descendants, one per line. */
  public String getDetailedMessage(boolean localized) {
    StringBuilder text = new StringBuilder(message == null ? "" : message);
    for (OperationStatus child : children) {
      String detail = child.getDetailedMessage(localized);
      if (!detail.isEmpty()) {
        text.append(text.length() > 0 ? "\n" : "").append(detail);
      }
    }
    if (exception != null) {
      text.append(text.length() > 0 ? "\n" : "").append(exception);
    }
    return text.toString();
  }

  /** The highest severity of this status, and of its descendants if recursive. */
  public int getSeverity(boolean recursive) {
    int result = severity;
    if (recursive) {
      for (OperationStatus child : children) {
        result = Math.max(result, child.getSeverity(true));
      }
    }
    return result;
  }

  protected void add(OperationStatus child, Throwable throwable) {
    if (throwable != null) {
      child.exception = throwable;
    }
    children.add(child);
  }

  public List<OperationStatus> getChildren() {
    return children;
  }

  /** All descendants that are not OK, depth first in the order they were added. */
  public List<OperationStatus> getAllButOks() {
    List<OperationStatus> result = new ArrayList<>();
    for (OperationStatus child : children) {
      if (child.severity != OK) {
        result.add(child);
      }
      result.addAll(child.getAllButOks());
    }
    return result;
  }

  /** All descendants of exactly the given severity. */
  public List<OperationStatus> getEntries(int wantedSeverity) {
    List<OperationStatus> result = new ArrayList<>();
    for (OperationStatus child : getAllButOks()) {
      if (child.severity == wantedSeverity) {
        result.add(child);
      }
    }
    return result;
  }
}
