package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

/**
 * DataMappingMemento extension for a Sender Receiver to Signal Group Mapping
 * 
 */
public class SenderReceiverToSignalGroupMappingMemento extends AbstractDataMappingMemento
{
  private SystemSignalGroupMemento systemSignalGroupMemento;
  /**
   * In-memory map keyed by sub element; writes to it never go through moh. Storing the same sub
   * element again replaces its signal.
   */
  private Map< SubElementDataMemento, SystemSignalMemento > subElement2SignalMap =
    new HashMap< SubElementDataMemento, SystemSignalMemento >();

  /**
   * Constructor
   * 
   * @param mementoId used to internally identify a memento
   * @param mementoFactory needed, because mementos are being documented with help of the
   *          factory
   */
  public SenderReceiverToSignalGroupMappingMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  /**
   * @return the system signal group mapped by this mapping
   */
  public SystemSignalGroupMemento getSystemSignalGroupMemento()
  {
    return systemSignalGroupMemento;
  }

  /**
   * @param systemSignalGroupMemento the system signal group for this mapping
   */
  public void setSystemSignalGroupMemento( SystemSignalGroupMemento systemSignalGroupMemento )
  {

    // Set directly, not through moh, and without touching the group's own mapping cache.
    this.systemSignalGroupMemento = systemSignalGroupMemento;
  }

  /**
   * @return the TypeMappingMemento that is a child of this mapping, or null
   */
  public TypeMappingMemento getTypeMapping()
  {
    // Returns the first TypeMappingMemento in child order and ignores any later ones; null means
    // no type mapping is attached.
    for ( Memento child : getChildren() )
    {
      if ( child instanceof TypeMappingMemento )
      {
        return (TypeMappingMemento) child;
      }
    }
    return null;
  }

  /**
   * Set the data type mapping for this SenderReceiverToSignalGroupMapping.
   * 
   * @param moh MementoOperationHandler that executes the operation and collects it for undo
   * @param newTypeMappingEntity The entity that contains the data type mapping
   * @param newTypeMappingEntityName The entity's name (to be displayed in the memento tree)
   * @param type element type of the mapped data type
   * @return the newly created type mapping memento
   * @see TypeMappingMemento
   */
  public TypeMappingMemento setTypeMappingMementoToMOH( MementoOperationHandler moh,
                                                        IEntity newTypeMappingEntity,
                                                        String newTypeMappingEntityName, ElementType type )
  {
    // A new child is created on every call. This method does not itself remove an earlier type
    // mapping, and getTypeMapping returns the first one in child order.
    TypeMappingMemento typeMapping =
      SwcAsMementoFactory.INSTANCE.getTypeMappingMemento( this, null, type );
    setMementoMOH( moh, typeMapping );

    typeMapping.setDbEntityMOH( moh, newTypeMappingEntity );
    typeMapping.setNameMOH( moh, newTypeMappingEntityName );
    return typeMapping;
  }

  @Override
  public void removeMappingFromSignalCaches( MementoOperationHandler moh )
  {
    if ( getSystemSignalGroupMemento() != null )
    {
      getSystemSignalGroupMemento().removeMappingReferencingThisSignalMOH( this, moh );
    }
  }

  @Override
  public String getMappedToString()
  {
    // Returns null, not an empty string, when no group is set, so callers must check before
    // displaying the result.
    if ( systemSignalGroupMemento != null )
    {
      return DataModelAccess.getASPath( systemSignalGroupMemento.getDbEntity() );
    }
    return null;
  }

  /**
   * @return mapping state of data elements to system signals
   */
  public Map< SubElementDataMemento, SystemSignalMemento > getSubElementSignalCache()
  {
    // Returns the map itself, not a copy, so changes made by callers alter this memento's cache.
    return subElement2SignalMap;
  }

  /**
   * Store this sub element and its signal in a cache
   * 
   * @param subElementDataMemento
   * @param systemSignalMemento
   */
  public void storeSubElementAndItsSignalInCache( SubElementDataMemento subElementDataMemento,
                                                  SystemSignalMemento systemSignalMemento )
  {
    subElement2SignalMap.put( subElementDataMemento, systemSignalMemento );
  }

  @Override
  public Image getIcon()
  {
    return PluginSwcAs.getImage( "SRSignalGroupMapping.gif" );
  }

}
