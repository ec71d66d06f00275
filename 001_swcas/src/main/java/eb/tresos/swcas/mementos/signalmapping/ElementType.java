package eb.tresos.swcas.mementos.signalmapping;

/**
 * Enum of element types (VALUE, ARRAY, or STRUCTURE) for data structures.
 */
public enum ElementType
{
  /**
   * IComplexDataElementMemento accepts only VALUE or ARRAY for its sub elements.
   */
  VALUE, ARRAY, STRUCTURE
}
