package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;

import eb.tresos.swcas.PluginSwcAs;

import org.eclipse.swt.graphics.Image;

/**
 * Mapping memento for Client-Server to Signal mapping
 * 
 */

public class ClientServerToSignalMappingMemento extends AbstractDataMappingMemento
{
  /**
   * Either signal may be null; the remove and text methods check each one separately.
   */
  private AbstractSignalMemento callSignalMemento;
  private AbstractSignalMemento returnSignalMemento;

  /**
   * Constructor
   * 
   * @param mementoId used to internally identify a memento
   * @param mementoFactory needed, because mementos are being documented with help of the
   *          factory
   */
  public ClientServerToSignalMappingMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  /**
   * @param callSignal the system signal
   */
  public void setCallSystemSignalMemento( AbstractSignalMemento callSignal )
  {
    // Plain field assignment without moh. It is not recorded by any handler and does not update
    // the signal's own mapping cache.
    callSignalMemento = callSignal;
  }

  /**
   * @return the call system signal
   */
  public AbstractSignalMemento getCallSystemSignalMemento()
  {
    return callSignalMemento;
  }

  /**
   * @param returnSignal the system signal mapped to return the result
   */
  public void setReturnSystemSignalMemento( AbstractSignalMemento returnSignal )
  {
    returnSignalMemento = returnSignal;
  }

  /**
   * @return the return system signal
   */
  public AbstractSignalMemento getReturnSystemSignalMemento()
  {
    return returnSignalMemento;
  }

  @Override
  public void removeMappingFromSignalCaches( MementoOperationHandler moh )
  {
    // Each non-null signal drops this mapping from its cache, so a mapping with only one side set
    // still cleans up that side.
    if ( callSignalMemento != null )
    {
      callSignalMemento.removeMappingReferencingThisSignalMOH( this, moh );
    }
    if ( returnSignalMemento != null )
    {
      returnSignalMemento.removeMappingReferencingThisSignalMOH( this, moh );
    }
  }

  @Override
  public String getMappedToString()
  {
    // With both signals set this gives "CALL: <path> - RETURN: <path>"; with neither set it gives
    // an empty string.
    StringBuilder builder = new StringBuilder();
    if ( getCallSystemSignalMemento() != null )
    {
      builder.append( "CALL: " );
      builder.append( DataModelAccess.getASPath( getCallSystemSignalMemento().getDbEntity() ) );
      builder.append( " - " );
    }
    if ( getReturnSystemSignalMemento() != null )
    {
      builder.append( "RETURN: " );
      builder.append( DataModelAccess.getASPath( getReturnSystemSignalMemento().getDbEntity() ) );
    }
    return builder.toString();
  }

  @Override
  public Image getIcon()
  {
    return PluginSwcAs.getImage( "CSSignalMapping.gif" );
  }

}
