/*
 * Builds the signal-mapping memento model for the unattended system-signal auto-map wizard. The
 * constructor passes every argument to the inherited builder. It also keeps the signal lookup map
 * and the base-type properties accessor, so callers can read them back through the two getters.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcutils.api.asr40.AbstractBaseTypePropertiesAccessor;

import java.util.Map;

public class AutoMapSystemSignalsUnattendedWizardMementoModelBuilder extends AbstractSwcSignalMappingMementoModelBuilder {

    /**
     * Holds the same reference that was passed to the superclass constructor.
     */
    private final Map<IEntity, AbstractSignalMemento> signalLookUpmap;
    private final AbstractBaseTypePropertiesAccessor baseTypePropertyAccessor;

    public AutoMapSystemSignalsUnattendedWizardMementoModelBuilder(MementoOperationHandler moh, ISystem system,
            IEcuInstance ecuInstance, Map<IEntity, AbstractSignalMemento> signalLookUpmap,
            AbstractBaseTypePropertiesAccessor baseTypePropertyAccessor) {
        super(moh, system, ecuInstance, signalLookUpmap, baseTypePropertyAccessor);
        this.signalLookUpmap = signalLookUpmap;
        this.baseTypePropertyAccessor = baseTypePropertyAccessor;
    }

    /**
     * Returns the stored map itself rather than a copy, so callers can change the lookup contents.
     */
    public Map<IEntity, AbstractSignalMemento> getSignalLookUpmap() {
        return signalLookUpmap;
    }

    /**
     * Returns the accessor given at construction; it is never replaced afterwards.
     */
    public AbstractBaseTypePropertiesAccessor getBaseTypePropertyAccessor() {
        return baseTypePropertyAccessor;
    }

}
