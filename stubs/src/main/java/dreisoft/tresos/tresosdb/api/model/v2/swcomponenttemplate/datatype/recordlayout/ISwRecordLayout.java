/*
 * Stand-in for EB tresos Studio's model interface ISwRecordLayout (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISwRecordLayout extends IEntity {

}
