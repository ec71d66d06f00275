package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;

/**
 * SubElementMappingMemento to map a record element of a record application data type.
 */
public class RecordElementMappingMemento extends SubElementMappingMemento
{

  /**
   * Constructor
   * 
   * @param mementoId used to internally identify a memento
   * @param mementoFactory needed because mementos are being documented with help of the
   *          factory
   */
  public RecordElementMappingMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    // Adds nothing to its superclass; the distinct type lets RecordTypeMappingMemento select these
    // children by instanceof.
    super( mementoId, mementoFactory );
  }
}
