package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;

import eb.tresos.swcas.PluginSwcAs;

import org.eclipse.swt.graphics.Image;

/**
 * Memento for a client-server operation
 * 
 */
public class ClientServerOperationMemento extends AbstractMappableDataMemento
{

  /**
   * Constructor
   * 
   * @param mementoId used to internally identify a memento
   * @param mementoFactory needed because mementos are being documented with help of the factory
   */
  public ClientServerOperationMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  @Override
  public MappableDataKind getKind()
  {
    // Fixed for this class whatever entity is attached, so callers can branch on getKind.
    return MappableDataKind.CLIENT_SERVER_OPERATION;
  }

  @Override
  public Image getIcon()
  {
    return PluginSwcAs.getImage( "dataelement_connected.gif" );
  }

}
