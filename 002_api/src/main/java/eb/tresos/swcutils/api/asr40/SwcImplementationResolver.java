package eb.tresos.swcutils.api.asr40;

import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcimplementation.ISwcImplementation;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Caches, per component AS path, the AS paths of the implementations whose behavior belongs to
 * that component.
 */
public class SwcImplementationResolver
{
   protected Map<String, List<String>> implementationsOfComponent = null;

   /**
    * Get a list of all implementations of the supplied IAtomicSwComponentType.
    * Will compute the list if it hasn't been done yet.
    * @param autosarRootNode The root of the model tree.
    * @param componentTypeRef The reference of the component, for which the references of
    * implementations are searched.
    * @return List of strings containing the references to the implementations of the searched
    * component.
    */
   public List<String> getImplementationRefs(
      final IAUTOSAR autosarRootNode,
      final String componentTypeRef)
   {
      // Built on the first call only; the root passed to later calls is not consulted, so a new
      // instance is needed to see a changed model.
      if (implementationsOfComponent == null)
      {
         implementationsOfComponent = new LinkedHashMap<String, List<String>>();

         Set<IEntity> allISwcImplementations = DataModelAccess.getEntitiesByType(
            autosarRootNode, ISwcImplementation.class);

         Set<IEntity> allIAtomicSwComponentTypes = DataModelAccess.getEntitiesByType(
            autosarRootNode, IAtomicSwComponentType.class);
         for (IEntity atomicSwComponentType : allIAtomicSwComponentTypes)
         {
            String atomicSwComponentTypePath = DataModelAccess.getASPath(atomicSwComponentType);
            IAtomicSwComponentType type = (IAtomicSwComponentType)atomicSwComponentType;
            // Every implementation is checked against every component, so building the map costs
            // components times implementations.
            for (IEntity implementation : allISwcImplementations)
            {
               ISwcInternalBehavior intBeh = ((ISwcImplementation)implementation).getBehavior();
               // An implementation without a behavior is never listed for any component.
               if (intBeh != null)
               {
                  if (type.equals(intBeh.getAtomicSwComponentType()))
                  {
                     List<String> implRefs =
                        implementationsOfComponent.get(atomicSwComponentTypePath);
                     if (implRefs == null)
                     {
                        implRefs = new ArrayList<String>();
                        implementationsOfComponent.put(atomicSwComponentTypePath, implRefs);
                     }
                     implRefs.add(DataModelAccess.getASPath(implementation));
                  }
               }
            }
         }
      }
      // The key is the component's AS path, so componentTypeRef must be given in that form. The
      // cached list itself is returned, and changes made to it show up in later calls.
      List<String> result = implementationsOfComponent.get(componentTypeRef);
      if (result == null)
      {
         result = Collections.emptyList();
      }
      return result;
   }

   /**
    * Get the SwcImplementation, if the provided IAtomicSwComponentType has one.
    * @param autosarRootNode - AUTOSAR Node object of the model
    * @param componentTypeRef component reference
    * @return ISwcImplementation of the component or null, if the component has 0 or more
    *         than 1 ISwcImplementations
    */
   public ISwcImplementation getUniqueSwcImplementation(
      final IAUTOSAR autosarRootNode,
      String componentTypeRef)
   {
      List<String> impls = getImplementationRefs(autosarRootNode, componentTypeRef);
      // No implementation and several implementations both give null.
      if (impls.size() == 1)
      {
         return (ISwcImplementation)
            DataModelAccess.getEntityByASPath(autosarRootNode, impls.iterator().next());
      }

      return null;
   }
   
}
