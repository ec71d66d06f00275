package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.tresosdb.api.model.IEntity;

/**
 * Interface to be implemented by all mementos that can have mapping mementos by the mapping wizard
 */
public interface IComplexDataElementMemento
{

  /**
   * Takes a data element in an ComplexDataElementMemento and sets it as the mapped data element
   * for this element mapping.
   * 
   * @param entity The atp.Type entity that is the dataprototype source/destination for this
   * @param entityName Name of the mapped data element (to be printed in mapping memento tree
   *          and dialogs)
   * @param moh Data element must be backup-able by a moh
   * @param elementType Must be VALUE or ARRAY
   * @param index (only for element type ARRAY)
   * @param baseType the base type of the sub element
   * @return The newly created SubElementDataMemento
   */
  public SubElementDataMemento addMappableSubElementMementoMOH( MementoOperationHandler moh,
                                                                IEntity entity, String entityName,
                                                                ElementType elementType,
                                                                long index, String baseType );

  /**
   * Takes a data element of the array application data type in an AbstractMappableDataMemento
   * and sets it as the mapped data element for this element mapping.
   * 
   * @param entity The concrete database entity (of interface MappingHLPortElementRefConditional)
   *          that is the data source/destination for this
   * @param entityName Name of the mapped data element (to be printed in mapping memento tree
   *          and dialogs)
   * @param moh Data element must be backup-able by a moh
   * @param elementType Must be VALUE or ARRAY
   * @param baseType the base type of the sub element
   * @return The newly created SubElementDataMemento
   */
  public SubElementDataMemento addMappableSubElementMementoMOH( MementoOperationHandler moh,
                                                                IEntity entity, String entityName,
                                                                ElementType elementType,
                                                                String baseType );

}
