/*
 * Stand-in for EB tresos Studio's IClassEntity: the reflective view of a model entity (its attributes, children and references by role).
 */
package dreisoft.tresos.datamodel2.data.node.classmodel;

import java.util.Collection;
import java.util.List;

public interface IClassEntity {
  String getOrigin();
  IClassEntity newInstance();
  IClassEntity modelGetParent();
  Collection<String> modelGetAttributeNames();
  List<Object> modelGetAttribute(String name);
  Class<?> modelGetAttributeType(String name);
  boolean modelIsSingleValueAttribute(String name);
  void modelAddAttribute(String name, Object value);
  Collection<String> modelGetReferenceNames();
  List<IClassEntity> modelGetReferences(String name);
  Class<?> modelGetReferenceType(String name);
  boolean modelIsSingleValueReference(String name);
  void modelAddReference(String name, IClassEntity reference);
  Collection<String> modelGetChildNames();
  List<IClassEntity> modelGetChilds();
  List<IClassEntity> modelGetChilds(String name);
  Class<?> modelGetChildType(String name);
  boolean modelIsSingleValueChild(String name);
  void modelAddChild(String name, IClassEntity child);
}
