package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractConfigurablePushOperation;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.lib2.api.log.Log;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.ITresosDBFactory;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AbstractAttributeDefinition;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap.IRtePluginProps;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

import eb.tresos.swcas.backend.SystemModelViewerBackend.EntityTypeEnum;
import eb.tresos.swcas.backend.SystemModelViewerBackend.PropertyTypeEnum;
import eb.tresos.swcas.pushservice.events.SystemModelViewerPullEvent;
import eb.tresos.swcas.pushservice.events.SystemModelViewerPullEvent.TABLE_TYPE;
import eb.tresos.swcas.util.CustomAttributeHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pull operation of AutosarEntities.
 */
public class SystemModelViewerPullOperation extends AbstractConfigurablePushOperation {

	/**
	 * Maps an entity class or interface to the interface type passed to TresosDB.load; a class
	 * with no entry is loaded under its own type.
	 */
	@Deprecated
	private static final Map<Class<? extends IEntity>, Class<? extends IEntity>> INTERFACES = new HashMap<Class<? extends IEntity>, Class<? extends IEntity>>();

	private Memento rootMemento;

	private IAUTOSAR autosarRoot;

	private Memento selectedMemento;

	@Override
	public void doInvoke(AbstractPushEvent event) {
		// Events of any other type are ignored and leave the mementos untouched.
		if (event instanceof SystemModelViewerPullEvent) {
			SystemModelViewerPullEvent systemModelEvent = (SystemModelViewerPullEvent) event;
			autosarRoot = systemModelEvent.getAutosarRoot();
			rootMemento = systemModelEvent.getRootMemento();
			selectedMemento = systemModelEvent.getSelectedMemento();

			// The selected memento may still be null here; only the entity tree needs it and
			// checks it itself.
			if (autosarRoot == null || rootMemento == null) {
				return;
			}

			TABLE_TYPE type = systemModelEvent.getTableType();
			// The table type must not be null, since switching on a null enum throws a
			// NullPointerException.
			switch (type) {
			case PACKAGE:
				pullPackageTree();
				break;
			case ENTITY:
				pullEntityTree();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads the Entity Tree Information of the Selected Entity and stores it
	 * to the {@link Memento} of the SystemModelViewer
	 */
	private void pullEntityTree() {
		if (selectedMemento == null) {
			return;
		}
		// The tree is cleared before the lookups below, so a missing or non-class selection leaves
		// an empty EntityTree rather than stale rows.
		Memento memEntityTree = clearMemento(rootMemento, "EntityTree");
		// The lookup walks up from the selected row to the nearest ancestor that carries an "__ID"
		// attribute.
		IEntity dbIEntity = getTresosDbObject(autosarRoot.dbGetTresosDB(), selectedMemento);
		if (dbIEntity instanceof IClassEntity == false) {
			return;
		}
		// A null property name is fine here because the value is non-null, so the row label comes
		// from getEntityName.
		setEntityRowMemento(memEntityTree, null, dbIEntity, dbIEntity.getClass(), PropertyTypeEnum.ENTITY);

	}

	/**
	 * This method fills the branch of the entity tree with the information
	 *
	 * @param memParent
	 *            the parant memento in the entity tree which is filled
	 * @param propertyName
	 *            the name of the entity property, this is needed for attributes
	 *            and references
	 * @param value
	 *            the property of the current attribute, reference, entity or
	 *            attribute wrapper
	 * @param clazz
	 *            the type of the current property, if the value is an entity
	 *            or attribute then the type is the class of its value
	 * @param type
	 *            the type of the current entry, valid values are attribute,
	 *            attribute_wrapper, entity and reference
	 * @return the newly created row memento
	 */
	private Memento setEntityRowMemento(Memento memParent, String propertyName, Object value, Class<?> clazz,
			PropertyTypeEnum type) {
		Memento memRow = memParent.setMemento();
		if (type == PropertyTypeEnum.ATTRIBUTE || type == PropertyTypeEnum.ENTITY || type == PropertyTypeEnum.REFERENCE) {
			// Wrapper rows get no "Type" column, only "JavaType".
			memRow.setString("Type", clazz.getSimpleName());
		}
		memRow.setString("JavaType", clazz.getName());
		memRow.setString("RowType",type.name());

		switch (type) {
		case ATTRIBUTE:
			memRow.setString("Tree", propertyName);
			memRow.setString("Value", value != null ? value.toString() : "");
			break;
		case ENTITY:
			memRow.setString("Tree", value != null ? getEntityName(value) : propertyName);
			// Entities that are not IRtePluginProps store a null value here.
			memRow.setString("Value", value != null ?  getEntityNameRtePluginProps(value) :"");
			memRow.setString("_rowicon_", "icons/progress_task.gif");
			if (value instanceof IClassEntity) {
				// "__ID" and "__TYPE" let getTresosDbObject reload this entity when the row is
				// later selected.
				addTresosDbId(memRow, (IEntity)value);
				// Only child entities recurse; references store just the ID, so a reference never
				// expands its target's subtree.
				processEntityProperties((IClassEntity) value, memRow);
			} else if (value != null) {
				Log.error("found entity without database representation");
			}
			break;
		case REFERENCE:
			memRow.setString("Tree", propertyName);
			memRow.setString("Value", value != null ? getEntityName(value) : "");
			memRow.setString("_rowicon_", "icons/jumpTo.gif");
			if (value != null) {
				// A non-null reference value must be an IEntity, otherwise the cast throws
				// ClassCastException.
				addTresosDbId(memRow, (IEntity)value);
			}
			break;
		case ATTRIBUTE_WRAPPER:
			// The wrapper label is the property name plus "s", e.g. "port" becomes "ports".
			memRow.setString("Tree", propertyName + "s");
			memRow.setString("_rowicon_", "icons/brkp_grp_disabled.gif");
			break;
		case ENTITY_WRAPPER:
			memRow.setString("Tree", propertyName + "s");
			memRow.setString("_rowicon_", "icons/brkp_grp_disabled_beige.gif");
			break;
		case REFERENCE_WRAPPER:
			memRow.setString("Tree", propertyName + "s");
			memRow.setString("_rowicon_", "icons/brkp_grp_disabled_green.png");
		// Execution reaches this point from the reference wrapper without a break; the cases below
		// add nothing.
		case CUSTOM_ATTRIBUTE:
		default:
			break;
		}
		return memRow;
	}

	/**
	 * This method will return the given name of the entity the shortLabel or
	 * the simple name of the class of the given entity
	 *
	 * @param entity
	 *            the entity from which the name is returned
	 * @return the name of this entity
	 */
	private static String getEntityName(Object entity) {
		if (entity instanceof IIdentifiable) {
			return ((IIdentifiable) entity).getShortName();
		} else if (entity instanceof IClassEntity
				&& ((IClassEntity) entity).modelGetAttributeNames().contains("shortLabel")
				&& ((IClassEntity) entity).modelGetAttribute("shortLabel").size() > 0) {
			// Only the first shortLabel value is shown.
			return ((IClassEntity) entity).modelGetAttribute("shortLabel").get(0).toString();

		}
		// Fallback when there is neither a short name nor a non-empty shortLabel.
		return entity.getClass().getSimpleName();
	}

	private static String getEntityNameRtePluginProps(Object entity) {
		if(entity instanceof IRtePluginProps){
			return ((IRtePluginProps) entity).getAssociatedRtePluginValue();
		}
		return null;
	}

	/**
	 * This method builds the branch and leaf of the entity tree of the given
	 * entity
	 *
	 * @param dbClassEntity
	 *            the IClassEntity of which the information is pulled
	 * @param memEntity
	 *            the current memento which has to be filled with the
	 *            information
	 */
	private void processEntityProperties(IClassEntity dbClassEntity, Memento memEntity) {
		// attributes
		for (String key : dbClassEntity.modelGetAttributeNames()) {
			// This order (attributes, custom attributes, children, references) is the order of the
			// rows under the entity.
			processEntityProperty(memEntity, key, dbClassEntity.modelGetAttribute(key),
					dbClassEntity.modelGetAttributeType(key), dbClassEntity.modelIsSingleValueAttribute(key),
					PropertyTypeEnum.ATTRIBUTE);
		}

		IEntity dbEntity = (IEntity) dbClassEntity;
		//custom attributes
		HashSet<String> customAttribDefs = new HashSet<String>(dbEntity.getCustomAttributeDefinitions().keySet());
		customAttribDefs.addAll(dbEntity.getCustomAttributeNames());
		for (String key : customAttribDefs) {
			AbstractAttributeDefinition attribDef = dbEntity.getCustomAttributeDefinition(key);
			Memento memRow = memEntity.setMemento();
			memRow.setString("RowType", PropertyTypeEnum.CUSTOM_ATTRIBUTE.name());
			CustomAttributeHelper.setPropertiesValue(memRow, attribDef, dbEntity.getCustomAttribute(key), "Type", "JavaType",
					"Value", null);
			memRow.setString("Tree", key);
			memRow.setString("_rowicon_", "icons/custom_attribute.png");
		}

		// childs
		for (String key : dbClassEntity.modelGetChildNames()) {
			processEntityProperty(memEntity, key, dbClassEntity.modelGetChilds(key),
					dbClassEntity.modelGetChildType(key), dbClassEntity.modelIsSingleValueChild(key), PropertyTypeEnum.ENTITY);
		}

		// references
		for (String key : dbClassEntity.modelGetReferenceNames()) {
			processEntityProperty(memEntity, key, dbClassEntity.modelGetReferences(key),
					dbClassEntity.modelGetReferenceType(key), dbClassEntity.modelIsSingleValueReference(key),
					PropertyTypeEnum.REFERENCE);
		}
	}

	/**
	 * This method fills the parent {@link Memento} memEntity with the entries
	 * of the given property.
	 * <ul>
	 * <li>For single values the code only needs to consider the first element
	 * of the list of values, because this one is the only one, if it is
	 * filled</li>
	 * <li>For multiple values a new wrapper node has to be added and for each
	 * property in the list a row was added with its properties</li>
	 * </ul>
	 *
	 * @param memEntity
	 *            the parent of the currently added entries
	 * @param propertyName
	 *            the name of the property
	 * @param values
	 *            the values of the property
	 * @param clazz
	 *            the java interface class of the value(s)
	 * @param isSingle
	 *            determines if the property has a single value or multiple
	 * @param type
	 *            the type of the property may be attribute, entity or
	 *            reference
	 */
	private void processEntityProperty(Memento memEntity, String propertyName, List<?> values, Class<?> clazz,
			boolean isSingle, PropertyTypeEnum type) {
		if (isSingle) {
			Object value = null;

			// Any list size other than one, including an empty list, produces a row with a null
			// value.
			if (values.size() == 1) {
				value = values.get(0);
			}

			setEntityRowMemento(memEntity, propertyName, value, clazz, type);
		} else {
			Memento memWrapper = null;
			// Property types other than these three produce no rows at all.
			if (type == PropertyTypeEnum.ATTRIBUTE) {
				memWrapper = setEntityRowMemento(memEntity, propertyName, null, clazz, PropertyTypeEnum.ATTRIBUTE_WRAPPER);
			} else if (type == PropertyTypeEnum.ENTITY) {
				memWrapper = setEntityRowMemento(memEntity, propertyName, null, clazz, PropertyTypeEnum.ENTITY_WRAPPER);
			} else if (type == PropertyTypeEnum.REFERENCE) {
				memWrapper = setEntityRowMemento(memEntity, propertyName, null, clazz, PropertyTypeEnum.REFERENCE_WRAPPER);
			}

			if (memWrapper != null) {
				for (Object value : values) {
					// An empty list still produces the wrapper row, with no children.
					setEntityRowMemento(memWrapper, propertyName, value, clazz, type);
				}
			}
		}
	}

	/**
	 * This method reads the whole package tree content and creates it as memento
	 * content.
	 */
	private void pullPackageTree() {
		Memento packageTreeMemento = clearMemento(rootMemento, "PackageTree");
		HashSet<String> entityTypes = new HashSet<String>();
		// The AUTOSAR root must be an IClassEntity, otherwise this cast throws.
		buildPackageTree((IClassEntity) autosarRoot, packageTreeMemento, entityTypes);
		StringBuilder sb = new StringBuilder();
		// Each name is prefixed with a tab. For example, {"A", "B"} gives "\tA\tB" in unspecified
		// order, and no types gives "".
		for (String type : entityTypes) {
			sb.append("\t");
			sb.append(type);
		}
		rootMemento.setString("AllEntityTypes", sb.toString());
	}

	/**
	 * This method will build the package tree and add icons and enum values for
	 * identifying the type of each branch and leaf of the tree.
	 *
	 * @param entity
	 *            the entity whose children are added
	 * @param memento
	 *            the memento which receives the child rows
	 * @param entityTypes
	 *            collects the simple class names of the identifiables found
	 */
	private void buildPackageTree(IClassEntity entity, Memento memento, Set<String> entityTypes) {
		List<IClassEntity> childEntities = entity.modelGetChilds();

		for (IClassEntity childEntity : childEntities) {
			Memento memEntity = null;

			// Children that are neither packages nor identifiables are skipped, along with their
			// whole subtree.
			if (childEntity instanceof IARPackage) {
				memEntity = memento.setMemento();
				memEntity.setString("PackageTree_Element", ((IARPackage) childEntity).getShortName());
				memEntity.setString("RowType", EntityTypeEnum.PACKAGE.name());
				// Nested packages recurse, so the package hierarchy is mirrored in the memento
				// hierarchy.
				buildPackageTree(childEntity, memEntity, entityTypes);
				memEntity.setString("_rowicon_", "icons/fldr_obj.gif");
			} else if (childEntity instanceof IIdentifiable) {
				memEntity = memento.setMemento();
				memEntity.setString("icon", "icons/empty_logical_package_obj.gif");
				memEntity.setString("PackageTree_Element", ((IIdentifiable) childEntity).getShortName());
				memEntity.setString("RowType", EntityTypeEnum.IDENTIFIABLE.name());
				memEntity.setString("Type", childEntity.getClass().getSimpleName());
				entityTypes.add(childEntity.getClass().getSimpleName());
				addTresosDbId(memEntity, (IIdentifiable) childEntity);
				memEntity.setString("_rowicon_", "icons/progress_task.gif");
			}
		}
	}

	/**
	 * An existing memento is reused with its children removed, so it keeps its identity; otherwise
	 * a new one is created.
	 */
	private Memento clearMemento(Memento memRoot, String mementoId) {
		Memento memento = memRoot.getMemento(mementoId);
		if (memento != null) {
			memento.unsetAllChildren();
		} else {
			memento = memRoot.setMemento(mementoId);
		}
		return memento;
	}

	private void addTresosDbId(Memento memento, IEntity object) {
		if (object == null) {
			return;
		}
		if (memento == null) {
			return;
		}
		memento.setInteger("__ID", getDbId(object));
		memento.setString("__TYPE", getJavaType(object));
	}

	private long getDbId(IEntity object) {
		if (object == null) {
			return -1;
		}
		return object.dbGetId();
	}

	private String getJavaType(IEntity object) {
		if (object == null) {
			return null;
		}
		TresosDB tresosDB = object.dbGetTresosDB();
		if (tresosDB == null) {
			return null;
		}
		ITresosDBFactory factory = tresosDB.getFactory();
		return getJavaType(object, factory);
	}

	@Deprecated
	private String getJavaType(IEntity object, ITresosDBFactory factory) {
		if (factory == null || object == null) {
			Log.error("Could not determine type of given entity");
			return null;
		}
		return getJavaType(object.getClass(), factory);
	}

	private String getJavaType(Class<? extends IEntity> objectClass, ITresosDBFactory factory) {
		return factory.getType(objectClass);
	}

	private IEntity getTresosDbObject(TresosDB db, Memento memento) {
		return getTresosDbObject(db, memento, "");
	}

	private IEntity getTresosDbObject(TresosDB db, Memento memento, String attrname) {
		// With the empty prefix the keys are "__ID" and "__TYPE". The search climbs the parents
		// and returns null once the root has no ID.
		if (memento.isAttribute(attrname + "__ID")) {
			long id = memento.getInteger(attrname + "__ID");
			return getTresosDbObject(db, memento, attrname, id);
		} else if (memento.getParent() != null) {
			return getTresosDbObject(db, memento.getParent(), attrname);
		} else {
			return null;
		}
	}

	protected IEntity getTresosDbObject(TresosDB db, Memento memento, String attrname, long id) {
		if (memento.isAttribute(attrname + "__TYPE")) {
			String objectClassName = memento.getString(attrname + "__TYPE");
			return getTresosDbObject(db, id, objectClassName);
		} else if (memento.getParent() != null) {
			// Without "__TYPE" the search restarts from the parent for both keys, so the ID and
			// the type always come from the same memento.
			return getTresosDbObject(db, memento.getParent(), attrname);
		}
		return null;
	}

	private IEntity getTresosDbObject(TresosDB db, long id, String objectClassName) {
		// The factory resolves the stored "__TYPE" string back to a class.
		Class objectClass = db.getFactory().getClass(objectClassName);
		@SuppressWarnings("unchecked")
		Class<? extends IEntity> objectIf = getAbstractInterface(objectClass);
		return db.load(objectIf, id);
	}

	/**
	 * Looks up the registered interface type for the given class.
	 *
	 * @param objectClass
	 *            the class or interface to look up
	 * @return the registered interface type, or the given class if none is
	 *         registered
	 */
	@Deprecated
	protected Class<? extends IEntity> getAbstractInterface(Class<? extends IEntity> objectClass) {
		Class<? extends IEntity> clazz;
		if (objectClass.isInterface()) {
			clazz = INTERFACES.get(objectClass);
		} else {
			clazz = INTERFACES.get(getTypedInterface(objectClass));
		}
		if (clazz != null) {
			return clazz;
		}
		// fall back to object class as safe bet
		return objectClass;
	}

	/**
	 * Finds the implemented interface whose simple name contains the simple
	 * name of the given class without "Abstract".
	 *
	 * @param objectClass
	 *            the class whose interfaces are searched
	 * @return the matching interface, or null if none matches
	 */
	@Deprecated
	protected Class<? extends IEntity> getTypedInterface(Class<? extends IEntity> objectClass) {
		String className = objectClass.getSimpleName();
		for (Class<?> clazzInterface : objectClass.getInterfaces()) {
			// Strips "Abstract" from the class name, so "AbstractPort" is matched against
			// interface names containing "Port".
			className = className.replace("Abstract", "");
			// This is a substring test, so "IPortPrototype" also matches "Port"; the first
			// matching interface in declaration order wins.
			if (clazzInterface.getSimpleName().contains(className)) {
				return (Class<? extends IEntity>) clazzInterface;
			}
		}
		return null;
	}

}
