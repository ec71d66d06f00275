/*
 * Wraps an implementation data type or one of its elements, and resolves TYPE_REFERENCE chains
 * once, in the constructor. Resolution follows each referenced type's SwDataDefProps to the next
 * referenced type. It merges each level's props into one copy and remembers the last type reached.
 * Most accessors then prefer that resolved type over the object handed to the superclass (read
 * back as original). Sub-elements are wrapped in new instances on demand, and each instance
 * resolves its own references.
 */
package eb.tresos.swcutils.api.asr40;

import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HybridImplementationDataType extends HybridDataType {
   /**
    * Last implementation data type reached by following a TYPE_REFERENCE chain; null when the
    * wrapped object is no type reference, or when the chain ends on a missing or repeated
    * reference.
    */
   private final IImplementationDataType resolvedType;
   /**
    * For a type reference this is a merged copy; for any other category it is the wrapped object's
    * own props instance, not a copy.
    */
   private final ISwDataDefProps resolvedSwDataDefProps;

   public HybridImplementationDataType(final IImplementationDataType idt) {
      this((IIdentifiable)idt);
   }

   public HybridImplementationDataType(final IImplementationDataTypeElement idte) {
      this((IIdentifiable)idte);
   }

   @Deprecated
   public HybridImplementationDataType(final IIdentifiable idtOrIdte) {
      super(idtOrIdte);

      final ISwDataDefProps origSwDDPs;
      if (idtOrIdte instanceof IImplementationDataType) {
         origSwDDPs = ((IImplementationDataType) idtOrIdte).getSwDataDefProps();
      }
      else if (idtOrIdte instanceof IImplementationDataTypeElement) {
         origSwDDPs = ((IImplementationDataTypeElement) idtOrIdte).getSwDataDefProps();
      }
      else {
         // Neither an implementation data type nor an element: with null props, resolution returns
         // null for both fields.
         origSwDDPs = null;
      }

      // The wrapped object's own category decides whether resolution runs at all; only
      // TYPE_REFERENCE with non-null props takes the chain-following path.
      final Pair<ISwDataDefProps, IImplementationDataType> pair = resolveSwDataDefProps(origSwDDPs, DataTypeUtils.getCategoryOfImplementationDataType(idtOrIdte));
      this.resolvedSwDataDefProps = pair.getFirst();
      this.resolvedType = pair.getLast();
   }

   /**
    * Example: A (TYPE_REFERENCE) refers to B (TYPE_REFERENCE), which refers to C (VALUE). The
    * first pass sets idt to B and merges B's props with the category still TYPE_REFERENCE. The
    * second pass sets idt to C, merges C's props and reads category VALUE, so the loop ends and
    * the method returns the merged props with C.
    */
   private static Pair<ISwDataDefProps, IImplementationDataType> resolveSwDataDefProps(final ISwDataDefProps swDataDefProps, String category) {
      IImplementationDataType idt = null;
      if (swDataDefProps != null && IConstants.DATA_TYPE_CATEGORY_TYPE_REFERENCE.equals(category)) {
         // Merging works on a clone, so the props of the wrapped model object are not changed by
         // resolution.
         ISwDataDefProps resolvedSwDataDefProps = SwDataDefPropsResolver.cloneEntity(swDataDefProps);
         ISwDataDefProps currentSwDataDefProps = swDataDefProps;
         // Holds every referenced type seen so far. In a cycle B to C to B, the second visit to B
         // fails add(), which ends the loop with idt null, so isValid reports false.
         Set<IImplementationDataType> visitedImplDtTypes = new LinkedHashSet<>();

         do {
            idt = currentSwDataDefProps.getImplementationDataType();
            if (idt != null && visitedImplDtTypes.add(idt)) {
               currentSwDataDefProps = idt.getSwDataDefProps();
               category = DataTypeUtils.getCategoryOfImplementationDataType(idt);
               // Cleared before every merge, so the resolved base type is whatever the last merge
               // supplies, never one left from an earlier level.
               resolvedSwDataDefProps.setBaseType(null);
               SwDataDefPropsResolver.mergeEntities(resolvedSwDataDefProps, currentSwDataDefProps);
            }
            else {
               currentSwDataDefProps = null;
               category = null;
               idt = null;
            }
            // Cleared on every pass, so the returned props never point on to a referenced type,
            // even if a merge copied a reference in.
            resolvedSwDataDefProps.setImplementationDataType(null);
         }
         while(IConstants.DATA_TYPE_CATEGORY_TYPE_REFERENCE.equals(category));

         // idt is the final referenced type, or null if the chain broke on a missing or already
         // visited reference.
         return new Pair<>(resolvedSwDataDefProps, idt);
      }

      return new Pair<>(swDataDefProps, idt);
   }

   @Override
   public boolean isValid() {
      // A type reference is valid only if resolution reached a type; all other categories depend
      // only on the superclass check.
      return super.isValid() && (!IConstants.DATA_TYPE_CATEGORY_TYPE_REFERENCE.equals(this.getOriginalCategory()) || this.resolvedType != null);
   }

   public String getOriginalCategory() {
      return DataTypeUtils.getCategoryOfImplementationDataType(this.original);
   }

   /**
    * An element that is not a type reference has no effective type and yields null.
    */
   public IImplementationDataType getEffectiveType() {
      if (this.resolvedType != null) {
         return this.resolvedType;
      }

      if (this.original instanceof IImplementationDataType) {
         return (IImplementationDataType) this.original;
      }

      return null;
   }

   /**
    * @return The original <code>SwDataDefProps</code>. The returned instance (if not
    *         <code>null</code>) does not contain information from the referenced type.
    */
   public ISwDataDefProps getOriginalSwDataDefProps() {
      if (this.original instanceof IImplementationDataType) {
         return ((IImplementationDataType) this.original).getSwDataDefProps();
      }

      // Reached for elements; the result excludes anything merged from referenced types.
      return ((IImplementationDataTypeElement) this.original).getSwDataDefProps();
   }

   /**
    * @return The resolved <code>SwDataDefProps</code>. For a type reference, the returned
    *         instance is a copy of the original <code>SwDataDefProps</code> that contains
    *         information from the referenced types.
    */
   @Override
   public ISwDataDefProps getSwDataDefProps() {
      // Same instance as getOriginalSwDataDefProps unless the wrapped object is a resolved type
      // reference.
      return this.resolvedSwDataDefProps;
   }

   public String getCategory() {
      if (this.resolvedType != null) {
         return DataTypeUtils.getCategoryOfImplementationDataType(this.resolvedType);
      }

      return DataTypeUtils.getCategoryOfImplementationDataType(this.original);
   }

   /**
    * Sub-elements come from the resolved type when there is one, so a reference to a structure
    * exposes the structure's members.
    */
   public Map<String, ? extends IImplementationDataTypeElement> getSubElements() {
      if (this.resolvedType != null) {
         return this.resolvedType.getSubElements();
      }

      if (this.original instanceof IImplementationDataType) {
         return ((IImplementationDataType) this.original).getSubElements();
      }

      return ((IImplementationDataTypeElement) this.original).getSubElements();
   }

   public IIdentifiable getSubElementsParent() {
      if (this.resolvedType != null) {
         return this.resolvedType;
      }

      return this.original;
   }

   /**
    * Arrays yield their first sub-element. Structures with a dynamic array size profile yield
    * their first array-category member after the first member. All other cases yield null.
    */
   public HybridImplementationDataType getArrayElement() {
      List<HybridImplementationDataType> subElements = getHybridSubElements();
      if (subElements.size() > 0) {
         if (isArray()) {
            return subElements.iterator().next();
         }

         if (isStructure() && (getDynamicArraySizeProfile() != null)) {
            // Starts at index 1, so the first member is never returned even when it is an array.
            for (HybridImplementationDataType elem : subElements.subList(1, subElements.size())) {
               if (elem.isArray()) {
                  return elem;
               }
            }
         }
      }

      return null;
   }

   /**
    * Builds new wrappers on every call, each running its own reference resolution, in the map's
    * value order.
    */
   public List<HybridImplementationDataType> getHybridSubElements() {
      final Map<String, ? extends IImplementationDataTypeElement> subElements = getSubElements();

      if (subElements.size() > 0) {
         final List<HybridImplementationDataType> result = new ArrayList<>(subElements.size());

         for (IImplementationDataTypeElement elem: subElements.values()) {
            result.add(new HybridImplementationDataType(elem));
         }

         return result;
      }

      return Collections.emptyList();
   }

   public boolean isPrimitiveDataType() {
      final String category = getCategory();
      return IConstants.DATA_TYPE_CATEGORY_DATA_REFERENCE.equals(category) || IConstants.DATA_TYPE_CATEGORY_VALUE.equals(category);
   }

   /**
    * Get the C-Type declaration for the implementation type.
    * @return the C-type declaration or <code>null</code> if the element has no proper value implementation type
    */
   public String getUnderlyingCType(final AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor) {
      if (IConstants.DATA_TYPE_CATEGORY_VALUE.equals(getCategory())) {
         // For a resolved reference the referenced type's short name is used, so the C type is
         // named after the final type rather than the referencing one.
         final String shortname = (this.resolvedType != null) ? this.resolvedType.getShortName() : getShortName();
         return DataTypeUtils.getUnderlyingCTypeOfImplementationDataType(shortname, getSwDataDefProps(), baseTypePropertiesAccessor);
      }
      return null;
   }

   public Long getArraySize() {
      final Map<String, ? extends IImplementationDataTypeElement> subElements = getSubElements();
      if (subElements.size() > 0) {
         // Only the first sub-element's array size is read; null when there are no sub-elements.
         return subElements.values().iterator().next().getArraySize();
      }
      return null;
   }

   public String getDynamicArraySizeProfile() {
      if (this.resolvedType != null) {
         return this.resolvedType.getDynamicArraySizeProfile();
      }
      if (this.original instanceof IImplementationDataType) {
        return ((IImplementationDataType) this.original).getDynamicArraySizeProfile();
      }
      return null;
   }

   public boolean isStructureUnionOrArray() {
      return isStructure() || isUnion() || isArray();
   }

   public boolean isArray() {
      return IConstants.DATA_TYPE_CATEGORY_ARRAY.equals(getCategory());
   }

   public boolean isStructure() {
      return IConstants.DATA_TYPE_CATEGORY_STRUCTURE.equals(getCategory());
   }

   public boolean isUnion() {
      return IConstants.DATA_TYPE_CATEGORY_UNION.equals(getCategory());
   }
}
