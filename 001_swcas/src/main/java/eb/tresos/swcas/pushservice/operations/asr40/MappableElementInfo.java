package eb.tresos.swcas.pushservice.operations.asr40;

import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento.MappableDataKind;
import eb.tresos.swcas.mementos.signalmapping.ElementType;

/**
 * This class helps defining which kind of MappableElementMemento is affected of signal mappings on data pulling.
 *
 */
class MappableElementInfo {

    /**
     * element kind
     */
    private MappableDataKind kind;
    /**
     * element subcategory if applicable
     */
    private ElementType subCategory;
    /**
     * base type name if applicable
     */
    private String baseType;

    /**
     * @param kind
     *            MappableDataKind (mandatory attribute)
     * @param subCategory
     *            ElementType
     * @param baseType
     *            Name of the base type (@see PrimitiveTypeMemento)
     */
    public MappableElementInfo(MappableDataKind kind, ElementType subCategory, String baseType) {
        // Only kind is documented as mandatory. subCategory and baseType may be null.
        this.kind = kind;
        this.subCategory = subCategory;
        this.baseType = baseType;
    }

    /**
     * @param kind
     *            MappableDataKind (mandatory attribute)
     * @param subCategory
     *            ElementType
     */
    public MappableElementInfo(MappableDataKind kind, ElementType subCategory) {
        // Delegates with no base type, so getBaseType returns null.
        this(kind, subCategory, null);
    }

    /**
     * @param kind
     *            MappableDataKind (mandatory attribute)
     */
    public MappableElementInfo(MappableDataKind kind) {
        // Delegates with neither subcategory nor base type. Both getters then return null.
        this(kind, null, null);
    }

    /**
     * @return MappableDataKind
     */
    public MappableDataKind getKind() {
        return kind;
    }

    /**
     * @return ElementType
     */
    public ElementType getSubCategory() {
        return subCategory;
    }

    /**
     * @return Name of the base type (@see PrimitiveTypeMemento)
     */
    public String getBaseType() {
        return baseType;
    }
}
