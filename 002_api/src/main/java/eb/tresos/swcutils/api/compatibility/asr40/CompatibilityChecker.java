/*
 * Decides connectability by comparing what the required side asks for with what the provided side
 * offers. It dispatches on the kind of port interface: data interfaces compare data prototypes,
 * client-server interfaces compare operations and their arguments, mode switch interfaces compare
 * the mode group type, and trigger interfaces compare trigger names. Data prototypes are paired
 * through the port interface mapping when there is one, and by short name otherwise. In each case
 * the provider may offer more than the requirer needs, but not less. The status parameter is
 * passed along but never written.
 */
package eb.tresos.swcutils.api.compatibility.asr40;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IArgumentDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerOperation;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IDataPrototypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IModeSwitchInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.INvDataInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IParameterInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ITriggerInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IVariableAndParameterInterfaceMapping;

import java.util.Map;
import java.util.Objects;

/**
 * Checks whether port interfaces, and the ports typed by them, may be connected. Everything the required side
 * expects must be provided; a port interface mapping, where given, pairs the data prototypes instead of their names.
 * The status may be <code>null</code>; the result is the returned value.
 */
public class CompatibilityChecker {

  public static boolean areAssemblyPortsCompatible(IAbstractProvidedPortPrototype pPort, IAbstractRequiredPortPrototype rPort,
      IPortInterfaceMapping portInterfaceMapping, APIOperationStatus status) {
    // For an assembly connection, the provided port's interface is always the providing side.
    return areAssemblyInterfacesCompatible(pPort.getInterface(), rPort.getInterface(), portInterfaceMapping, status);
  }

  /**
   * Both ports must have the same direction; the interfaces must be compatible in the direction of the data flow.
   */
  public static boolean areDelegationPortsCompatible(IPortPrototype innerPort, IPortPrototype outerPort,
      IPortInterfaceMapping portInterfaceMapping, APIOperationStatus status) {
    // The data flow decides which interface plays the provider. If both ports provide, the inner
    // interface provides. If both require, the outer interface provides. For example, inner
    // required and outer required compares (outer, inner). Inner provided and outer required sets
    // neither flag, so the result is false.
    final boolean provided = innerPort instanceof IAbstractProvidedPortPrototype && outerPort instanceof IAbstractProvidedPortPrototype;
    final boolean required = innerPort instanceof IAbstractRequiredPortPrototype && outerPort instanceof IAbstractRequiredPortPrototype;
    return (provided || required)
        && (!provided || areAssemblyInterfacesCompatible(innerPort.getInterface(), outerPort.getInterface(), portInterfaceMapping, status))
        && (!required || areAssemblyInterfacesCompatible(outerPort.getInterface(), innerPort.getInterface(), portInterfaceMapping, status));
  }

  public static boolean areAssemblyInterfacesCompatible(IPortInterface providedInterface, IPortInterface requiredInterface,
      IPortInterfaceMapping portInterfaceMapping, APIOperationStatus status) {
    // The same non-null instance always passes. Two null interfaces fall through every type check
    // and end as false.
    if (providedInterface != null && providedInterface == requiredInterface) {
      return true;
    }
    // Each data interface kind is compared only with the same kind. A sender-receiver interface
    // against a parameter interface reaches the final false.
    if (providedInterface instanceof ISenderReceiverInterface && requiredInterface instanceof ISenderReceiverInterface) {
      return areDataPrototypesProvided(((ISenderReceiverInterface) providedInterface).getDataElements(),
          ((ISenderReceiverInterface) requiredInterface).getDataElements(), portInterfaceMapping);
    }
    if (providedInterface instanceof INvDataInterface && requiredInterface instanceof INvDataInterface) {
      return areDataPrototypesProvided(((INvDataInterface) providedInterface).getNvDatas(),
          ((INvDataInterface) requiredInterface).getNvDatas(), portInterfaceMapping);
    }
    if (providedInterface instanceof IParameterInterface && requiredInterface instanceof IParameterInterface) {
      return areDataPrototypesProvided(((IParameterInterface) providedInterface).getParameters(),
          ((IParameterInterface) requiredInterface).getParameters(), portInterfaceMapping);
    }
    if (providedInterface instanceof IClientServerInterface && requiredInterface instanceof IClientServerInterface) {
      final Map<String, ? extends IClientServerOperation> providedOperations = ((IClientServerInterface) providedInterface).getOperations();
      // Operations are matched by short name; extra provided operations are allowed. For example,
      // provided {Op1, Op2} against required {Op1} passes if Op1's arguments agree.
      for (IClientServerOperation operation : ((IClientServerInterface) requiredInterface).getOperations().values()) {
        if (!areArgumentsEqual(providedOperations.get(operation.getShortName()), operation)) {
          return false;
        }
      }
      return true;
    }
    if (providedInterface instanceof IModeSwitchInterface && requiredInterface instanceof IModeSwitchInterface) {
      final IModeDeclarationGroupPrototype providedGroup = ((IModeSwitchInterface) providedInterface).getModeGroup();
      final IModeDeclarationGroupPrototype requiredGroup = ((IModeSwitchInterface) requiredInterface).getModeGroup();
      // The mode group types are compared by identity, and both groups must exist.
      return providedGroup != null && requiredGroup != null && providedGroup.getType() == requiredGroup.getType();
    }
    if (providedInterface instanceof ITriggerInterface && requiredInterface instanceof ITriggerInterface) {
      // Trigger names on the provided side must cover all the required names. For example, {A, B}
      // covers {A}.
      return ((ITriggerInterface) providedInterface).getTriggers().keySet()
          .containsAll(((ITriggerInterface) requiredInterface).getTriggers().keySet());
    }
    // Mixed or unknown interface kinds are incompatible.
    return false;
  }

  private static boolean areDataPrototypesProvided(Map<String, ? extends IAutosarDataPrototype> provided,
      Map<String, ? extends IAutosarDataPrototype> required, IPortInterfaceMapping portInterfaceMapping) {
    // Every required prototype needs a provided partner with a compatible type. An empty required
    // map passes.
    for (IAutosarDataPrototype requiredPrototype : required.values()) {
      final IAutosarDataPrototype providedPrototype = getProvidedDataPrototype(provided, requiredPrototype, portInterfaceMapping);
      if (providedPrototype == null || !areTypesCompatible(providedPrototype.getType(), requiredPrototype.getType())) {
        return false;
      }
    }
    return true;
  }

  private static IAutosarDataPrototype getProvidedDataPrototype(Map<String, ? extends IAutosarDataPrototype> provided,
      IAutosarDataPrototype requiredPrototype, IPortInterfaceMapping portInterfaceMapping) {
    // With no mapping, or a mapping of another kind, the required prototype's short name is looked
    // up in the provided map.
    if (!(portInterfaceMapping instanceof IVariableAndParameterInterfaceMapping)) {
      return provided.get(requiredPrototype.getShortName());
    }
    for (IDataPrototypeMapping mapping : ((IVariableAndParameterInterfaceMapping) portInterfaceMapping).getDataMappings()) {
      // The mapping is searched in both orientations, and the partner must be one of the provided
      // prototypes. For example, a mapping (P.speed, R.velocity) gives P.speed for R.velocity when
      // P.speed is in the provided map.
      if (mapping.getSecondDataPrototype() == requiredPrototype && provided.containsValue(mapping.getFirstDataPrototype())) {
        return mapping.getFirstDataPrototype();
      }
      if (mapping.getFirstDataPrototype() == requiredPrototype && provided.containsValue(mapping.getSecondDataPrototype())) {
        return mapping.getSecondDataPrototype();
      }
    }
    // A required prototype that no mapping entry covers has no partner, which fails the check.
    return null;
  }

  private static boolean areArgumentsEqual(IClientServerOperation providedOperation, IClientServerOperation requiredOperation) {
    // Unlike operations, arguments must match in number exactly, so an extra provided argument
    // fails.
    if (providedOperation == null || providedOperation.getArguments().size() != requiredOperation.getArguments().size()) {
      return false;
    }
    for (IArgumentDataPrototype requiredArgument : requiredOperation.getArguments().values()) {
      // Arguments are paired by short name and must agree in direction and type.
      final IArgumentDataPrototype providedArgument = providedOperation.getArguments().get(requiredArgument.getShortName());
      if (providedArgument == null || providedArgument.getDirection() != requiredArgument.getDirection()
          || !areTypesCompatible(providedArgument.getType(), requiredArgument.getType())) {
        return false;
      }
    }
    return true;
  }

  /**
   * The same type, or types of the same short name and category.
   */
  private static boolean areTypesCompatible(IAutosarDataType providedType, IAutosarDataType requiredType) {
    // Identical references pass, including two null types. Otherwise both types must exist and
    // share their short name and category; null names or categories count as equal to each other.
    return providedType == requiredType || (providedType != null && requiredType != null
        && Objects.equals(providedType.getShortName(), requiredType.getShortName())
        && Objects.equals(providedType.getCategory(), requiredType.getCategory()));
  }
}
