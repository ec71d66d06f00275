/*
 * Stand-in for EB tresos Studio's IIdentifiableClassEntity: the reflective view of an identifiable model entity.
 */
package dreisoft.tresos.datamodel2.asc.classmodel;

import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;

public interface IIdentifiableClassEntity extends IClassEntity {
  String getShortName();
  String modelGetAsPath();
}
