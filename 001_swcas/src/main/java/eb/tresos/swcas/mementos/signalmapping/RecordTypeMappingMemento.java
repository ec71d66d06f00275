package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.tresosdb.api.model.IEntity;

import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * TypeMappingMemento to map the elements of a record application data type.
 */
public class RecordTypeMappingMemento extends TypeMappingMemento

{

  /**
   * Constructor
   * 
   * @param mementoId used to internally identify a memento
   * @param mementoFactory needed because mementos are being documented with help of the factory
   */
  public RecordTypeMappingMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  /**
   * Takes a data element of the record application data type in an
   * AbstractMappableDataMemento and sets it as the mapped data element for this element
   * mapping.
   * 
   * @param entity The concrete database entity (of interface
   *          MappingHLPortElementRefConditional) that is the data source/destination for this
   * @param entityName Name of the mapped data element (to be printed in mapping memento tree
   *          and dialogs)
   * @param moh Data element must be backup-able by a moh
   * @return The newly created RecordElementMappingMemento
   */
  public RecordElementMappingMemento addRecordElementMappingtoMOH( MementoOperationHandler moh,
                                                                   IEntity entity, String entityName )
  {
    // Obtained from the shared factory with this memento as parent, not through the constructor.
    RecordElementMappingMemento subElementMappingMemento = createRecordElementMappingMemento();
    // The child is attached before its entity and name are set, and each step goes through moh,
    // the same order as in ArrayTypeMappingMemento.
    setMementoMOH( moh, subElementMappingMemento );
    subElementMappingMemento.setDbEntityMOH( moh, entity );
    subElementMappingMemento.setNameMOH( moh, entityName );
    return subElementMappingMemento;
  }

  private RecordElementMappingMemento createRecordElementMappingMemento()
  {
    return SwcAsMementoFactory.INSTANCE.getRecordElementMappingMemento( this, null );
  }

  /**
   * @return the RecordElementMappingMementos that are children of this object
   */
  public List< RecordElementMappingMemento > getRecordElementMappingMementos()
  {
    // Only RecordElementMappingMemento children are collected and other children are skipped. Each
    // call returns a new read-only snapshot, which is empty when none match.
    List< RecordElementMappingMemento > mappings = new ArrayList< RecordElementMappingMemento >();
    for ( Memento child : getChildren() )
    {
      if ( child instanceof RecordElementMappingMemento )
      {
        mappings.add( (RecordElementMappingMemento) child );
      }
    }
    return Collections.unmodifiableList( mappings );
  }
}
