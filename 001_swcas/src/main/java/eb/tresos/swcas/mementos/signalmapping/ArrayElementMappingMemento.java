package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;

/**
 * SubElementMappingMemento extension for an array element that is part of a Signal Group Mapping
 */
public class ArrayElementMappingMemento extends SubElementMappingMemento
{
  /**
   * Defaults to 0 until set, so an unset index reads the same as index 0.
   */
  long arrayIndex;

  /**
   * Constructor
   * 
   * @param mementoId used to internally identify a memento
   * @param mementoFactory needed because mementos are being documented with help of the
   *          factory
   */
  public ArrayElementMappingMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  /**
   * @return The index of the element that is mapped in an SenderReceiverToSignalGroupMapping (in case this is an
   *         array element)
   */
  public long getArrayIndex()
  {
    return arrayIndex;
  }

  /**
   * @param index The index of the element that is mapped in an SenderReceiverToSignalGroupMapping (in case this is an
   *          array element)
   */
  public void setArrayIndex( long index )
  {
    // Any long is stored exactly as given; there is no range check.
    this.arrayIndex = index;
  }
}
