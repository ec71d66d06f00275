package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;

/**
 * Abstract base class of all datamapping mementos.
 * 
 */
public abstract class AbstractDataMappingMemento extends AbstractSwcAsMemento
{

  /**
   * constructor
   * 
   * @param mementoId
   * @param mementoFactory
   */
  public AbstractDataMappingMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  /**
   * Removes the mapping memento from any cached signal mementos
   * 
   * @param moh for executing operations
   */
  public abstract void removeMappingFromSignalCaches( MementoOperationHandler moh );

  /**
   * @return a human-readable string of all signals and/or signal groups this mapping is mapped to.
   */
  public abstract String getMappedToString();

  /**
   * @return true if there is no entity yet or the system mapping of the data mapping carries the
   *         "added" custom attribute.
   */
  @Override
  public boolean isEntitySwcAsAdded()
  {
    // A memento that has no entity yet always counts as added.
    IEntity dataMappingEntity = getDbEntity();
    if ( dataMappingEntity == null )
    {
      return true;
    }

    // only data mappings give access to their system mapping
    if ( dataMappingEntity instanceof IDataMapping )
    {
      IDataMapping dataMapping = (IDataMapping) dataMappingEntity;
      ISystemMapping sysMapping = dataMapping.getSystemMapping();
      // Only whether the attribute is present matters; its value is never read.
      if ( sysMapping.getCustomAttribute( "AdminDataSd.EB:ConnectionEditor0.Added0" ) != null )
      {
        return true;
      }
    }

    return false;
  }

  /**
   * UNKNOWN is the fallback member; the other three share their names with the mapping memento
   * classes in this package.
   */
  @SuppressWarnings("javadoc")
  public enum MappingType
  {
    UNKNOWN,
    CLIENT_SERVER_TO_SIGNAL,
    SENDER_RECEIVER_TO_SIGNAL,
    SENDER_RECEIVER_TO_SIGNAL_GROUP,
  }

}
