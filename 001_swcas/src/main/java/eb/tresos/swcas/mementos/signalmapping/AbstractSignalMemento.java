package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.operations.AddMappingMementoToCacheOperation;
import eb.tresos.swcas.mementos.operations.RemoveMappingMementoFromCacheOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.graphics.Image;

/**
 * Abstract base class of System- and ISignal mementos
 * 
 */
public abstract class AbstractSignalMemento extends AbstractSwcAsMemento
{

  /**
   * Reverse index of the mappings that point at this signal. It is changed only by the cache
   * operations below, which receive this list itself.
   */
  private List< AbstractDataMappingMemento > mappings = new ArrayList< AbstractDataMappingMemento >();

  /**
   * Constructor
   * 
   * @param mementoId used to internally identify a memento
   * @param mementoFactory needed because mementos are being documented with help of the factory
   */
  public AbstractSignalMemento( String mementoId, AbstractMementoFactory mementoFactory )
  {
    super( mementoId, mementoFactory );
  }

  @Override
  public abstract Image getIcon();

  /**
   * @return reference mementos for all mappings this memento is part of
   */
  public List< AbstractDataMappingMemento > getMappingsReferencingThisSignal()
  {
    // Read-only view over the live list, so callers see later additions and removals but cannot
    // change the list themselves.
    return Collections.unmodifiableList( mappings );
  }

  /**
   * @param mappingMemento the data mapping this signal is part of
   * @param moh the operation handler
   */
  public void addMappingReferencingThisSignalMOH( AbstractDataMappingMemento mappingMemento,
                                                  MementoOperationHandler moh )
  {
    AddMappingMementoToCacheOperation operation =
      new AddMappingMementoToCacheOperation( mappingMemento, mappings );
    // Without a handler the operation runs at once with an OK status and no progress reporting,
    // and no handler ever sees it.
    if ( moh == null )
    {
      operation.doExecute( new NullProgressMonitor(), APIOperationStatus.getOkStatus() );
    }
    else
    {
      moh.executeOperation( operation );
    }
  }

  /**
   * @param mappingMemento
   * @param moh the operation handler
   */
  public void removeMappingReferencingThisSignalMOH( AbstractDataMappingMemento mappingMemento,
                                                     MementoOperationHandler moh )
  {
    RemoveMappingMementoFromCacheOperation operation =
      new RemoveMappingMementoFromCacheOperation( mappingMemento, mappings );
    // A null handler is treated the same way as when adding.
    if ( moh == null )
    {
      operation.doExecute( new NullProgressMonitor(), APIOperationStatus.getOkStatus() );
    }
    else
    {
      moh.executeOperation( operation );
    }
  }
}
