package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Memento to define a data element that can be subject to a mapping operation. Subclasses are
 * memento model element <strong>operation</strong> and <strong>data element</strong>.
 * 
 */
public abstract class AbstractMappableDataMemento extends AbstractSwcAsMemento
{

  /**
   * Each concrete subclass returns one fixed member from getKind; UNKNOWN is the fallback member.
   */
  @SuppressWarnings("javadoc")
  public enum MappableDataKind
  {
    UNKNOWN,
    CLIENT_SERVER_OPERATION,
    DATA_ELEMENT_SIMPLE,
    DATA_ELEMENT_COMPLEX
  }

  @Override
  public abstract Image getIcon();

  public abstract MappableDataKind getKind();

  /**
   * Constructor
   * 
   * @param mementoId used to internally identify a memento
   * @param mementoFactory needed, because mementos are being documented with help of the factory
   */
  public AbstractMappableDataMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  /**
   * create a new AbstractDataMappingMemento as a child of this memento.
   * 
   * @param moh the operation handler
   * @param entity the data mapping entity of the new memento
   * @param entityName
   * @param type Data mapping type
   * @return new data mapping memento
   */
  public AbstractDataMappingMemento addDataMappingMementoMOH( MementoOperationHandler moh, IDataMapping entity,
                                                             String entityName,
                                                             AbstractDataMappingMemento.MappingType type )
  {
    // Type is passed straight to the factory; this method does not check it against the kind of
    // the given entity.
    AbstractDataMappingMemento dataMappingMemento = SwcAsMementoFactory.INSTANCE.getDataMappingMemento( 
      this, null, type );
    // The new memento is attached as a child before its entity and name are set, and each of the
    // three steps goes through moh.
    setMementoMOH( moh, dataMappingMemento );
    dataMappingMemento.setDbEntityMOH( moh, entity );
    dataMappingMemento.setNameMOH( moh, entityName );
    return dataMappingMemento;
  }

  /**
   * @return immutable list of child mementos that are AbstractDataMappingMemento's
   */
  public List< AbstractDataMappingMemento > getChildDataMappings()
  {
    // Builds a fresh snapshot in child order on each call, so later child changes do not show up
    // in it. With no matching children the list is empty.
    List< AbstractDataMappingMemento > mappings = new ArrayList< AbstractDataMappingMemento >();
    for ( Memento child : getChildren() )
    {
      if ( child instanceof AbstractDataMappingMemento )
      {
        mappings.add( (AbstractDataMappingMemento) child );
      }
    }
    return Collections.unmodifiableList( mappings );
  }
}
