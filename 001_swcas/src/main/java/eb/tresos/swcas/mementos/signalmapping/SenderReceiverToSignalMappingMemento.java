/*
 * Holds the single signal that a sender-receiver mapping points to and describes that signal for
 * display. The signal is set either directly or, when a memento operation handler is given,
 * through an operation that the handler executes. removeMappingFromSignalCaches removes this
 * mapping from that signal's list of referencing mappings, and getMappedToString returns the
 * signal's path.
 */
package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.mementos.operations.GenericAttributeSetOperation;

import org.eclipse.swt.graphics.Image;

/**
 * DataMappingMemento extension for a Sender Receiver Mapping
 * 
 */
public class SenderReceiverToSignalMappingMemento extends AbstractDataMappingMemento
{
  /**
   * Declared with the abstract signal type, though both setters here accept only
   * SystemSignalMemento; null means no signal is bound yet.
   */
  private AbstractSignalMemento signalMemento;

  /**
   * @param mementoId
   * @param mementoFactory
   */
  public SenderReceiverToSignalMappingMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  /**
   * @param signal sets the signal without MOH
   */
  public void setSignalMemento( SystemSignalMemento signal )
  {
    this.signalMemento = signal;
  }

  /**
   * @param moh operation handler
   * @param signal the signal this mapping is mapped to
   */
  public void setSignalMementoMOH( MementoOperationHandler moh, SystemSignalMemento signal )
  {
    // With no handler the field is written at once, as AbstractSignalMemento does for its cache
    // operations.
    if ( moh == null )
    {
      setSignalMemento( signal );
    }
    else
    {
      // The operation gets the root memento, this mapping, the attribute name and the value class,
      // and the handler runs it instead of this method writing the field.
      GenericAttributeSetOperation operation =
        new GenericAttributeSetOperation( getRoot(), "Set Signal Memento", this, "SignalMemento", signal,
                                          SystemSignalMemento.class );
      moh.executeOperation( operation );
    }
  }

  /**
   * @return the signal this mapping is mapped to
   */
  public AbstractSignalMemento getSignalMemento()
  {
    return signalMemento;
  }

  @Override
  public void removeMappingFromSignalCaches( MementoOperationHandler moh )
  {
    if ( getSignalMemento() != null )
    {
      // The same handler is passed on, so the cache removal runs through the caller's handler, or
      // directly when it is null.
      getSignalMemento().removeMappingReferencingThisSignalMOH( this, moh );
    }
  }

  @Override
  public String getMappedToString()
  {
    if ( getSignalMemento() != null )
    {
      return DataModelAccess.getASPath( getSignalMemento().getDbEntity() );
    }
    // An unmapped mapping yields null here, whereas the client-server mapping returns an empty
    // string.
    return null;
  }

  @Override
  public Image getIcon()
  {
    return PluginSwcAs.getImage( "SRSignalMapping.gif" );
  }
}
