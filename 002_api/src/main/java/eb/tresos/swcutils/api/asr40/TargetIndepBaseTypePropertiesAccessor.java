/*
 * Maps standard type names to native declarations through a fixed table that does not depend on
 * any target, and reads byte lengths from the same enum constants. Atomic access is never
 * reported.
 */
package eb.tresos.swcutils.api.asr40;

import eb.tresos.swcutils.api.verifier.general.asr40.internal.NativeDeclarationTypeEnum;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class TargetIndepBaseTypePropertiesAccessor extends AbstractBaseTypePropertiesAccessor
{
   /**
    * Keys are exact, case-sensitive names. boolean and uint8 share one constant, and each _least
    * name maps to the same constant as its exact-width name.
    */
   private static final Map<String, NativeDeclarationTypeEnum> NATIVE_DECLARATIONS = new LinkedHashMap<>();

   static {
      NATIVE_DECLARATIONS.put("boolean",      NativeDeclarationTypeEnum.UNSIGNED_CHAR);
      NATIVE_DECLARATIONS.put("sint8",        NativeDeclarationTypeEnum.SIGNED_CHAR);
      NATIVE_DECLARATIONS.put("sint16",       NativeDeclarationTypeEnum.SHORT);
      NATIVE_DECLARATIONS.put("sint32",       NativeDeclarationTypeEnum.INT);
      NATIVE_DECLARATIONS.put("uint8",        NativeDeclarationTypeEnum.UNSIGNED_CHAR);
      NATIVE_DECLARATIONS.put("uint16",       NativeDeclarationTypeEnum.UNSIGNED_SHORT);
      NATIVE_DECLARATIONS.put("uint32",       NativeDeclarationTypeEnum.UNSIGNED_INT);
      NATIVE_DECLARATIONS.put("float32",      NativeDeclarationTypeEnum.FLOAT);
      NATIVE_DECLARATIONS.put("float64",      NativeDeclarationTypeEnum.DOUBLE);
      NATIVE_DECLARATIONS.put("sint8_least",  NativeDeclarationTypeEnum.SIGNED_CHAR);
      NATIVE_DECLARATIONS.put("sint16_least", NativeDeclarationTypeEnum.SHORT);
      NATIVE_DECLARATIONS.put("sint32_least", NativeDeclarationTypeEnum.INT);
      NATIVE_DECLARATIONS.put("uint8_least",  NativeDeclarationTypeEnum.UNSIGNED_CHAR);
      NATIVE_DECLARATIONS.put("uint16_least", NativeDeclarationTypeEnum.UNSIGNED_SHORT);
      NATIVE_DECLARATIONS.put("uint32_least", NativeDeclarationTypeEnum.UNSIGNED_INT);
      NATIVE_DECLARATIONS.put("sint64",       NativeDeclarationTypeEnum.LONG_LONG);
      NATIVE_DECLARATIONS.put("uint64",       NativeDeclarationTypeEnum.UNSIGNED_LONG_LONG);
   }
   
   @Override
   public boolean isAtomicAccess(String baseCDataTypeName)
   {
      // Always false, whatever type name is given.
      return false;
   }

   @Override
   public String getNativeDeclarationOfStandardType(String standardTypeName)
   {
      // Unknown names yield null. Example: uint16 yields the native declaration value of
      // UNSIGNED_SHORT.
      return NATIVE_DECLARATIONS.containsKey(standardTypeName) ? NATIVE_DECLARATIONS.get(standardTypeName).getNativeDeclarationValue():null;
   }

   @Override
   public String getByteLengthOfNativeDeclaration(String cType)
   {
      // Reverse lookup from a native declaration string to its enum constant; no match gives an
      // empty Optional and therefore null.
      Optional<NativeDeclarationTypeEnum> nativeDeclaration = NativeDeclarationTypeEnum.getNativeDeclarationByValue(cType);
      return nativeDeclaration.isPresent() ? nativeDeclaration.get().getNativeDeclarationSize() : null;
   }
}
