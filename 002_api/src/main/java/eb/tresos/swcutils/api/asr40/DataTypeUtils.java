package eb.tresos.swcutils.api.asr40;

import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMap;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IDataInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IInvalidationPolicy;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers for AUTOSAR data types: categories, type references, data type mappings and C types.
 */
public class DataTypeUtils {

   /**
    * @return the category of an implementation data type or of one of its elements, otherwise <code>null</code>
    */
   public static String getCategoryOfImplementationDataType(final IIdentifiable idtOrIdte) {
      if (idtOrIdte instanceof IImplementationDataType) {
         return ((IImplementationDataType) idtOrIdte).getCategory();
      }
      if (idtOrIdte instanceof IImplementationDataTypeElement) {
         return ((IImplementationDataTypeElement) idtOrIdte).getCategory();
      }
      return null;
   }

   /**
    * @return the category at the end of the TYPE_REFERENCE chain
    */
   @SuppressWarnings("deprecation")
   public static String resolveCategoryOfImplementationDataType(final IIdentifiable idtOrIdte) {
      return new HybridImplementationDataType(idtOrIdte).getCategory();
   }

   /**
    * @return the last implementation data type of the TYPE_REFERENCE chain, or <code>null</code> if the category is
    *         not TYPE_REFERENCE or the chain is broken or cyclic
    */
   public static IImplementationDataType resolveTypeReference(String category, ISwDataDefProps swDataDefProps) {
      IImplementationDataType idt = null;
      final Set<IImplementationDataType> visited = new HashSet<>();
      while (IConstants.DATA_TYPE_CATEGORY_TYPE_REFERENCE.equals(category)) {
         idt = (swDataDefProps != null) ? swDataDefProps.getImplementationDataType() : null;
         if (idt == null || !visited.add(idt)) {
            return null;
         }
         category = idt.getCategory();
         swDataDefProps = idt.getSwDataDefProps();
      }
      return idt;
   }

   /**
    * @return the type itself for an implementation data type, the mapped implementation data type for an
    *         application data type, otherwise <code>null</code>
    */
   public static IImplementationDataType getImplementationDataType(final IAutosarDataType type,
         final Set<? extends IDataTypeMappingSet> dataTypeMappingSets) {
      if (type instanceof IImplementationDataType) {
         return (IImplementationDataType) type;
      }
      if (type instanceof IApplicationDataType && dataTypeMappingSets != null) {
         for (IDataTypeMappingSet mappingSet : dataTypeMappingSets) {
            for (IDataTypeMap map : mappingSet.getDataTypeMaps()) {
               if (map.getApplicationDataType() == type) {
                  return map.getImplementationDataType();
               }
            }
         }
      }
      return null;
   }

   /**
    * @return the C type of a VALUE implementation data type: the native declaration of the platform type of that
    *         name, otherwise the native declaration of its base type
    */
   public static String getUnderlyingCTypeOfImplementationDataType(final String shortName,
         final ISwDataDefProps swDataDefProps, final AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor) {
      String cType = (baseTypePropertiesAccessor != null)
            ? baseTypePropertiesAccessor.getNativeDeclarationOfStandardType(shortName) : null;
      if (cType == null && swDataDefProps != null && swDataDefProps.getBaseType() != null) {
         cType = swDataDefProps.getBaseType().getNativeDeclaration();
      }
      return cType;
   }

   /**
    * @return the C type of the (mapped, resolved) implementation data type, or <code>null</code> if it is no VALUE
    */
   public static String getUnderlyingCType(final IAutosarDataType type,
         final Set<? extends IDataTypeMappingSet> dataTypeMappingSets,
         final AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor) {
      final IImplementationDataType idt = getImplementationDataType(type, dataTypeMappingSets);
      return (idt != null) ? new HybridImplementationDataType(idt).getUnderlyingCType(baseTypePropertiesAccessor) : null;
   }

   public static boolean isByteArrayDataType(final IImplementationDataTypeElement idte,
         final AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor) {
      return isByteArray(new HybridImplementationDataType(idte), baseTypePropertiesAccessor);
   }

   public static boolean isByteArrayDataType(final IAutosarDataType type,
         final Set<? extends IDataTypeMappingSet> dataTypeMappingSets,
         final AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor) {
      final IImplementationDataType idt = getImplementationDataType(type, dataTypeMappingSets);
      return (idt != null) && isByteArray(new HybridImplementationDataType(idt), baseTypePropertiesAccessor);
   }

   /**
    * @return <code>true</code> for an ARRAY whose element is a one byte VALUE
    */
   private static boolean isByteArray(final HybridImplementationDataType type,
         final AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor) {
      final HybridImplementationDataType element = type.isArray() ? type.getArrayElement() : null;
      return (element != null) && (baseTypePropertiesAccessor != null) && "1".equals(
            baseTypePropertiesAccessor.getByteLengthOfNativeDeclaration(element.getUnderlyingCType(baseTypePropertiesAccessor)));
   }

   /**
    * @return <code>true</code> for an implementation data type of category VALUE or DATA_REFERENCE (after type
    *         references) and for an application primitive data type
    */
   public static boolean isPrimitiveDataType(final IAutosarDataType type) {
      if (type instanceof IImplementationDataType) {
         return new HybridImplementationDataType((IImplementationDataType) type).isPrimitiveDataType();
      }
      return type instanceof IApplicationPrimitiveDataType;
   }

   /**
    * @return the port interface that holds the data prototype, or <code>null</code>
    */
   public static IDataInterface getDataInterfaceOfDataElement(final IAutosarDataPrototype dataElement) {
      final IClassEntity parent = ((IClassEntity) dataElement).modelGetParent();
      return (parent instanceof IDataInterface) ? (IDataInterface) parent : null;
   }

   /**
    * @return the invalidation policy of the sender-receiver interface for this data element, or <code>null</code>
    */
   public static IInvalidationPolicy getInvalidationPolicyForVariableDataPrototype(final IVariableDataPrototype dataElement) {
      final IDataInterface dataInterface = getDataInterfaceOfDataElement(dataElement);
      if (dataInterface instanceof ISenderReceiverInterface) {
         for (IInvalidationPolicy policy : ((ISenderReceiverInterface) dataInterface).getInvalidationPolicys()) {
            if (policy.getDataElement() == dataElement) {
               return policy;
            }
         }
      }
      return null;
   }
}
