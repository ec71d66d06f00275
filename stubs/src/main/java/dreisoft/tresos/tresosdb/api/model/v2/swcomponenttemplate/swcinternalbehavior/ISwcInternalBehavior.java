/*
 * Stand-in for EB tresos Studio's model interface ISwcInternalBehavior (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.instantiationdatadefprops.IInstantiationDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.portapioptions.IPortAPIOption;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Declares only the behavior accessors the plug-in reads, linking an atomic component type to its
 * runnables by name, data type mappings, port API options and instantiation properties.
 */
public interface ISwcInternalBehavior extends IIdentifiable {
  IAtomicSwComponentType getAtomicSwComponentType();
  Set<? extends IDataTypeMappingSet> getDataTypeMappings();
  Set<? extends IInstantiationDataDefProps> getInstantiationDataDefPropss();
  Collection<? extends IPortAPIOption> getPortAPIOptions();
  Map<String, ? extends IRunnableEntity> getRunnables();
  boolean getSupportsMultipleInstantiation();
}
