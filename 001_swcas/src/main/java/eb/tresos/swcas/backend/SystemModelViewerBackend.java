package eb.tresos.swcas.backend;

import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.guidedconfig.api.context.SystemConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.eventing.TreeTableSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractTreeTableAction;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.guidedconfig.api.pushservice.PushService;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.log.Log;
import dreisoft.tresos.lib2.platform.Images;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.ITresosDBFactory;
import dreisoft.tresos.tresosdb.api.model.ProjectAccess;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.pages.widgets.SWTEditableCombo;
import eb.tresos.swcas.pushservice.events.SystemModelViewerPullEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Drives the package tree and the entity tree kept in the page memento. Selecting a package tree
 * row, or using "switch to entity", loads that entity into the entity tree and records it in a
 * back/forward history under "History".
 */
public class SystemModelViewerBackend extends AbstractSwcAsBackend implements ISelectionEventListener {

  /*
   * Store a complete copy of PackageTree memento for fast initialization of filtered PackageTree.
   */
  private Memento completePackageTree;

  /*
   * TresosDB instance for finding the entity in the TresosDB
   */
  private TresosDB tresosDB;

  /**
   * Enum to define entity tree row types
   */
  public enum PropertyTypeEnum {
    /**
     * The constant names are stored as "RowType" strings and read back with valueOf, so renaming a
     * constant breaks existing rows. The display order comes from sortEntityMementoTree, not from
     * this declaration order.
     */
    ATTRIBUTE, ENTITY, REFERENCE, ATTRIBUTE_WRAPPER, ENTITY_WRAPPER, REFERENCE_WRAPPER, CUSTOM_ATTRIBUTE
  }

  /**
   * Enum to define package tree row types
   */
  public enum EntityTypeEnum {
    PACKAGE, IDENTIFIABLE
  }

  /** '__ALL__' **/
  @Deprecated
  private static final String ALL = "__ALL__";

  /**
   * Maps entity interfaces to their abstract interfaces
   */
  @Deprecated
  private static final Map<Class<? extends IEntity>, Class<? extends IEntity>> INTERFACES =
      new HashMap<Class<? extends IEntity>, Class<? extends IEntity>>();

  /**
   * Sorts the package memento tree: packages first, then alphabetically by name.
   * 
   * @param rootMemento
   *          the memento to sort
   */
  private void sortPackageMementoTree(Memento rootMemento) {
    List<Memento> children = rootMemento.getChildren();
    for (Memento memento : children) {
      // Only PACKAGE rows are descended into; other rows keep their children's order.
      if (EntityTypeEnum.PACKAGE.name().equals(memento.getString("RowType"))) {
        sortPackageMementoTree(memento);
      }
    }

    Collections.sort(children, new Comparator<Memento>() {
      @Override
      public int compare(Memento o1, Memento o2) {
        String type1 = o1.getString("RowType");
        String type2 = o2.getString("RowType");

        // Rows of the same type compare by name, case-sensitive; packages sort before every other
        // row type.
        if (type1.equals(type2)) {
          return o1.getString("PackageTree_Element")
              .compareTo(o2.getString("PackageTree_Element"));
        } else if (EntityTypeEnum.PACKAGE.name().equals(type1)) {
          return -1;
        } else {
          return 1;
        }
      }
    });
  }

  /**
   * Handles history movement
   * 
   * @param offset
   *          the movement amount
   * @param rootMemento
   *          the root memento
   */
  private void historyMovement(int offset, Memento rootMemento) {
    Memento memHistory = rootMemento.getMemento("History");

    // There is no range check here. The forward and backward enablement keeps the new index within
    // 0 to the last entry.
    int index = getCurrentHistoryPosition(rootMemento) + offset;
    memHistory.setInteger("Index", index);

    updateEntityTable(memHistory.getMemento(index), false);
  }

  /**
   * Returns current memento tree history position
   * 
   * @param rootMemento
   *          the rootMemento
   * @return history position; the last entry if no index has been stored yet
   */
  private int getCurrentHistoryPosition(Memento rootMemento) {
    Memento memHistory = rootMemento.getMemento("History");
    int index;
    if (memHistory.isAttribute("Index")) {
      index = (int) memHistory.getInteger("Index");
    } else {
      // Without a stored Index the last entry counts as current.
      index = memHistory.getNumberOfChildren() - 1;
    }
    return index;
  }

  /**
   * Called when the selected row in the package tree is changed due to user input (without resort)
   * 
   * @param untypedEvent
   *          the event
   */
  @Override
  public void selectionChanged(WidgetSelectionEvent untypedEvent) {
    // Only tree-table selections from "/PackageTree" change the entity table; these always append
    // to the history.
    if (!(untypedEvent instanceof TreeTableSelectionEvent))
      return;

    TreeTableSelectionEvent event = (TreeTableSelectionEvent) untypedEvent;
    String treeMementoId = event.getTableMementoId();
    if (treeMementoId != null && treeMementoId.equals("/PackageTree")) {
      Memento memClickedEntity = event.getClickedRowMemento();
      updateEntityTable(memClickedEntity, true);
    }
  }

  /**
   * Handles a table update due to the following actions: {@link #selectionChanged} <br>
   * {@link #historyMovement}<br>
   * switch to entity action
   * 
   * @param selectedMemento
   *          the memento of the selected entity
   * @param appendToHistory
   *          whether the entity is added to the history
   */
  private void updateEntityTable(Memento selectedMemento, boolean appendToHistory) {
    IEntity dbClickedEntity = getTresosDbObject(tresosDB, selectedMemento);

    if (dbClickedEntity != null) {
      Memento rootMemento = getMemento();

      if (appendToHistory) {
        Memento memHistory = rootMemento.setMemento("History");
        int index = (int) memHistory.getInteger("Index");
        int lastIndex = memHistory.getNumberOfChildren() - 1;

        // An entry is added only when the history is empty (Index -1 after doShowPage) or the
        // entity differs from the current entry. Clicking the current entity again therefore adds
        // nothing.
        if (index < 0 || !checkTresosDbId(memHistory.getMemento(index), dbClickedEntity)) {

          // Delete child nodes for adding a new one
          while (index < lastIndex) {
            memHistory.unsetMemento(lastIndex--);
          }

          // Everything after the current position is dropped before the new entry is appended.
          // With Index 2 and five entries (0 to 4), the loop removes 4 and then 3, the new entry
          // becomes 3 and Index is set to 3. With Index -1 every entry is removed first.
          Memento memHistoryEntry = memHistory.setMemento();
          memHistory.setInteger("Index",
              memHistory.getNumberOfChildren() - 1);
          addTresosDbId(memHistoryEntry, dbClickedEntity);
        }
      }

      pullEntityTable(selectedMemento, rootMemento);
      selectCorrespondingElementInPackageTree(dbClickedEntity);
    }
  }

  /**
   * Selects and open the corresponding element in PackageTree without backward eventing
   * 
   * @param selectedEntity
   *          the source element
   */
  private void selectCorrespondingElementInPackageTree(IEntity selectedEntity) {

    Memento memPackage = getMemento().getMemento("PackageTree");
    // The cast requires every entity shown in the entity tree to be an IClassEntity, because
    // modelGetParent is needed to climb.
    IClassEntity dbClickedEntity = (IClassEntity) selectedEntity;
    Memento linkMemento = searchCorrespondingElementRec(memPackage, dbClickedEntity);
    // An entity that has no row of its own in the package tree is shown through its nearest
    // ancestor that does. If no ancestor has a row, linkMemento stays null and the selection is
    // left unchanged.
    while (linkMemento == null && dbClickedEntity.modelGetParent() != null) {
      dbClickedEntity = dbClickedEntity.modelGetParent();
      linkMemento = searchCorrespondingElementRec(memPackage, dbClickedEntity);
    }

    selectPackageTreeElementWithoutEventing(linkMemento);
  }

  /**
   * Recursive search for Memento that holds the dbEntity
   * 
   * @param memPackage
   *          the root Memento
   * @param dbClickedEntity
   *          the dbEntity to search for
   */
  private Memento searchCorrespondingElementRec(Memento memPackage, IClassEntity dbClickedEntity) {
    // Depth-first and pre-order: a row is compared before its children, so the outermost row that
    // holds the entity is returned.
    for (Memento childMemento : memPackage.getChildren()) {
      IEntity dbPackageEntity = getTresosDbObject(tresosDB, childMemento);
      if (dbPackageEntity != null) {
        if (dbPackageEntity.equals(dbClickedEntity)) {
          return childMemento;
        }
      }
      Memento foundMemento = searchCorrespondingElementRec(childMemento, dbClickedEntity);
      if (foundMemento != null) {
        return foundMemento;
      }

    }
    return null;
  }

  /**
   * Selects a packageTree Element without backward Eventing
   * 
   * @param linkMemento
   *          the new selection
   */
  private void selectPackageTreeElementWithoutEventing(Memento linkMemento) {
    if (linkMemento != null) {
      SWTTreeTable packageTree =
          (SWTTreeTable) getPage().getWidget("PackageTree");
      packageTree.collapseAll();
      packageTree.expandRowObject(linkMemento);
      // The listener is detached around setSelection so that a selection event raised here does
      // not reach selectionChanged and append the entity to the history a second time. It must be
      // re-added afterwards, or later clicks in the package tree are ignored.
      removeSelectionEventListener("PackageTree", this);
      packageTree.setSelection(new Memento[] {linkMemento});
      addSelectionEventListener("PackageTree", this);
    }
  }

  /**
   * Pulls the entity tree
   * 
   * @param selectedMemento
   *          memento that contains the information about the source and target of the pull
   * @param rootMemento
   *          root memento
   */
  private void pullEntityTable(Memento selectedMemento, Memento rootMemento) {
    SystemModelViewerPullEvent pullEvent =
        new SystemModelViewerPullEvent(getAutosarRoot(), getMemento(), selectedMemento,
            SystemModelViewerPullEvent.TABLE_TYPE.ENTITY);
    // The pull fills the "EntityTree" memento, and it must be sorted before updateView displays
    // it.
    PushService.getInstance().callSync(pullEvent, true);

    Memento memEntityTree = rootMemento.getMemento("EntityTree");
    sortEntityMementoTree(memEntityTree);

    updateView(rootMemento.getMemento("EntityTree").getPath());
  }

  /**
   * Sorts the entity tree mementos by row type (attributes, entities, references, each followed
   * by their wrappers) and alphabetically within the same type
   * 
   * @param rootMemento
   *          the memento to sort
   */
  private void sortEntityMementoTree(Memento rootMemento) {
    List<Memento> children = rootMemento.getChildren();
    for (Memento memento : children) {
      sortEntityMementoTree(memento);
    }

    // Resulting order: ATTRIBUTE and CUSTOM_ATTRIBUTE mixed together, then ATTRIBUTE_WRAPPER,
    // ENTITY, ENTITY_WRAPPER, REFERENCE and REFERENCE_WRAPPER. Within one group rows are sorted by
    // "Tree", ignoring case.
    Collections.sort(children, new Comparator<Memento>() {
      @Override
      public int compare(Memento o1, Memento o2) {
        // Every row must carry a "RowType" that names a PropertyTypeEnum constant; valueOf throws
        // IllegalArgumentException for any other value.
        PropertyTypeEnum type1 =
            PropertyTypeEnum.valueOf(o1.getString("RowType"));
        PropertyTypeEnum type2 =
            PropertyTypeEnum.valueOf(o2.getString("RowType"));

        // Alphabetical sort if both types are of the same kind
        if (type1 == type2 || type1 == PropertyTypeEnum.ATTRIBUTE
            && type2 == PropertyTypeEnum.CUSTOM_ATTRIBUTE
            || type1 == PropertyTypeEnum.CUSTOM_ATTRIBUTE && type2 == PropertyTypeEnum.ATTRIBUTE) {
          return o1.getString("Tree").toLowerCase()
              .compareTo(o2.getString("Tree").toLowerCase());
        }

        // This switch is reached only for rows of different groups, so each case only has to rank
        // type1 against another group.
        switch (type1) {
        case ATTRIBUTE:
        case CUSTOM_ATTRIBUTE:
          return -1;
        case ATTRIBUTE_WRAPPER:
          return compareAttributeWrapper(type2);
        case ENTITY:
          return compareEntity(type2);
        case ENTITY_WRAPPER:
          return compareEntityWrapper(type2);
        case REFERENCE:
          return compareReference(type2);
        case REFERENCE_WRAPPER:
          return 1;
        default:
          return 0;
        }
      }
    });
  }

  /**
   * An attribute wrapper sorts after plain and custom attributes and before everything else.
   */
  private int compareAttributeWrapper(PropertyTypeEnum type2) {
    if (type2 == PropertyTypeEnum.ATTRIBUTE || type2 == PropertyTypeEnum.CUSTOM_ATTRIBUTE) {
      return 1;
    } else {
      return -1;
    }
  }

  /**
   * An entity sorts after all attribute kinds and before entity wrappers and references.
   */
  private int compareEntity(PropertyTypeEnum type2) {
    if (type2 == PropertyTypeEnum.ATTRIBUTE || type2 == PropertyTypeEnum.CUSTOM_ATTRIBUTE
        || type2 == PropertyTypeEnum.ATTRIBUTE_WRAPPER) {
      return 1;
    } else {
      return -1;
    }
  }

  /**
   * An entity wrapper sorts before references and their wrappers and after everything else.
   */
  private int compareEntityWrapper(PropertyTypeEnum type2) {
    if (type2 == PropertyTypeEnum.REFERENCE || type2 == PropertyTypeEnum.REFERENCE_WRAPPER) {
      return -1;
    } else {
      return 1;
    }
  }

  /**
   * A reference sorts before reference wrappers only; REFERENCE_WRAPPER is the last group.
   */
  private int compareReference(PropertyTypeEnum type2) {
    if (type2 == PropertyTypeEnum.REFERENCE_WRAPPER) {
      return -1;
    } else {
      return 1;
    }
  }

  @Override
  public void doHandleUpdatedData(List<String> affectedPaths) {
    super.doHandleUpdatedData(affectedPaths);

    // The package tree is rebuilt only when the filter text or the type combo changes.
    if (affectedPaths.contains("/FilterText")
        || affectedPaths.contains("/PackageFilter_ElemTypeCombo")) {
      updateFilter();
    }
  }

  /**
   * Updates the filter in PackageTree
   */
  private void updateFilter() {
    Memento root = getMemento();

    String typeFilter = root.getString("PackageFilter_ElemTypeCombo");
    String nameFilter = root.getString("FilterText");

    // Both a missing value and "__ALL__" mean no type filter.
    if (typeFilter == null || typeFilter.equals(ALL)) {
      typeFilter = "";
    }

    if (nameFilter == null) {
      nameFilter = "";
    }

    Memento packageTreeMemento = root.getMemento("PackageTree");

    // Use a copy of the complete tree for initializing the filtered one
    if (completePackageTree == null) {
      completePackageTree = packageTreeMemento.clone();
    }

    // The current, possibly already filtered, tree is detached before the fresh clone is attached
    // under the root.
    packageTreeMemento.getParent().unsetMemento(packageTreeMemento);

    packageTreeMemento = completePackageTree.clone();

    // With both filters empty the full clone is restored unchanged.
    if (!nameFilter.isEmpty() || !typeFilter.isEmpty()) {
      Pattern namePattern = null;
      if (!nameFilter.isEmpty()) {
        // Pattern.quote makes the text match literally, so regex characters in the filter have no
        // special meaning. The match is a substring test ignoring case: "can" matches
        // "CanIf_Config".
        namePattern = Pattern.compile(".*" + Pattern.quote(nameFilter.toLowerCase()) + ".*");
      }
      filterTree(packageTreeMemento, namePattern, typeFilter);
    }

    root.setMemento(packageTreeMemento);

    updateView(root.getMemento("PackageTree").getPath());
  }

  /**
   * Removes all entries that do not match the filter out of the packageTree. Delete rows that only
   * contain empty rows or rows that by itself did not match the filter.
   * 
   * @param rootMemento
   *          the packageTree root memento
   * @param namePattern
   *          the name filter pattern
   * @param typeFilter
   *          the type filter pattern
   * @return true if the row does not match or only contains removed rows and therefore should be
   *         removed
   */
  private boolean filterTree(Memento rootMemento, Pattern namePattern, String typeFilter) {
    String rowType = rootMemento.getString("RowType");
    if (EntityTypeEnum.IDENTIFIABLE.name().equals(rowType)) {
      String type = rootMemento.getString("Type");
      String name = rootMemento.getString("PackageTree_Element");
      // delete if any active filter does not match
      if ((namePattern == null) ? false : !namePattern.matcher(name.toLowerCase()).matches()) {
        return true;
      }
      // The type filter is a substring test ignoring case against the row's "Type".
      if (!typeFilter.isEmpty() && !type.toLowerCase().contains(typeFilter.toLowerCase())) {
        return true;
      }
    } else {
      // Every row that is not IDENTIFIABLE is treated as a container and filtered through its
      // children.
      List<Memento> children = rootMemento.getChildren();
      Iterator<Memento> iterator = children.iterator();

      while (iterator.hasNext()) {
        Memento memento = iterator.next();
        if (filterTree(memento, namePattern, typeFilter)) {
          iterator.remove();
        }
      }
      // A container with no remaining children is removed too, including one that was empty before
      // filtering.
      if (rootMemento.getChildren().isEmpty()) {
        // all children should be removed
        return true;
      }
    }
    return false;
  }

  /**
   * Called whenever this page is shown
   */
  @Override
  public void doShowPage(AbstractPage page) {
    Memento root = getMemento();
    SWTTreeTable entityTree =
        (SWTTreeTable) getPage().getWidget("EntityTree");
    addBackwardAction(root, entityTree);
    addForwardAction(root, entityTree);
    addSwitchAction(entityTree);

    Memento packageRootMemento = root.getMemento("PackageTree");
    if (packageRootMemento != null) {
      // The package tree is sorted only when the page is shown, not after each pull.
      sortPackageMementoTree(packageRootMemento);
    }
    entityTree.update();

    addSelectionEventListener("PackageTree", this);
    initializeTypeFilterCombo(root);

    // Reset history
    Memento memHistory = clearMemento(root, "History");
    // Index -1 marks an empty history, so the first selection takes the append branch in
    // updateEntityTable.
    memHistory.setInteger("Index", -1L);
  }

  /**
   * Fills the type filter combo items
   * 
   * @param root
   *          the rootMemento
   */
  private void initializeTypeFilterCombo(Memento root) {
    String allEntities = root.getString("AllEntityTypes");
    String[] items = null;
    if (allEntities != null) {
      // "AllEntityTypes" is tab separated and shown sorted: "B\tA" becomes A, B.
      items = allEntities.split("\t");
      Arrays.sort(items);
    } else {
      // Without a type list, "__ALL__" is the only choice, which updateFilter treats as no type
      // filter.
      items = new String[] {ALL};
    }
    SWTEditableCombo widget = (SWTEditableCombo) getPage()
        .getWidget("PackageFilter_ElemTypeCombo");
    widget.getController().doSetItems(items);
    widget.getController().doUpdateContentAssist(items);
  }

  /**
   * Adds the switch to entity action to the entity tree
   * 
   * @param entityTree
   *          the tree
   */
  private void addSwitchAction(SWTTreeTable entityTree) {
    ImageDescriptor iconEn = Images.getPlugInIconDescriptor(getContributor(), "jumpTo.gif");
    ImageDescriptor iconDis = Images.getPlugInIconDescriptor(getContributor(),
        "nav_down_right_green_dis.gif");
    entityTree.addTableAction(new AbstractTreeTableAction(iconEn, iconDis, "switch to entity") {
      /**
       * Run this action
       */
      @Override
      public void doRun() {
        Memento[] selectedMementos = getTree().getSelectedMementos();
        if (selectedMementos != null && selectedMementos.length > 0) {
          // Only the first selected row is used; its entity is resolved through the memento or its
          // ancestors.
          updateEntityTable(selectedMementos[0], true);
        }
      }

      /**
       * Update enablement: Enabled for reference and entity rows
       */
      @Override
      public void doUpdateEnablement() {
        Memento[] selectedMementos = getTree().getSelectedMementos();
        if (selectedMementos != null && selectedMementos.length > 0) {
          String rowTypeStr = selectedMementos[0].getString("RowType");
          // Enabled only for REFERENCE and ENTITY rows.
          setEnabled(PropertyTypeEnum.REFERENCE.name().equals(rowTypeStr)
              || PropertyTypeEnum.ENTITY.name().equals(rowTypeStr));
        } else {
          setEnabled(false);
        }

      }
    });
  }

  /**
   * Adds the forward history action to the entity tree
   * 
   * @param root
   *          the root memento
   * @param entityTree
   *          the tree
   */
  private void addForwardAction(Memento root, SWTTreeTable entityTree) {
    ImageDescriptor iconEn = Images.getPlugInIconDescriptor(getContributor(), "forward_nav.gif");
    ImageDescriptor iconDis = Images.getPlugInIconDescriptor(getContributor(),
        "forward_nav_disabled.gif");
    entityTree.addTableAction(new AbstractTreeTableAction(iconEn, iconDis, "forward") {
      @Override
      public void doRun() {
        historyMovement(1, root);
      }

      /**
       * Update enablement: Enabled if index not already the last entry
       */
      @Override
      public void doUpdateEnablement() {
        Memento memHistory = root.getMemento("History");
        // Enabled while the current position is before the last entry; this bounds
        // historyMovement(1, ...).
        setEnabled(getCurrentHistoryPosition(root) < memHistory.getNumberOfChildren() - 1);
      }
    });
  }

  /**
   * Adds the backward history action to the entity tree
   * 
   * @param root
   *          the root memento
   * @param entityTree
   *          the tree
   */
  private void addBackwardAction(Memento root, SWTTreeTable entityTree) {
    ImageDescriptor iconEn = Images.getPlugInIconDescriptor(getContributor(), "backward_nav.gif");
    ImageDescriptor iconDis = Images.getPlugInIconDescriptor(getContributor(),
        "backward_nav_disabled.gif");
    entityTree.addTableAction(new AbstractTreeTableAction(iconEn, iconDis, "backward") {
      @Override
      public void doRun() {
        historyMovement(-1, root);
      }

      /**
       * Update enablement: Enabled if not already the first entry
       */
      @Override
      public void doUpdateEnablement() {
        // Enabled while the current position is after the first entry; this bounds
        // historyMovement(-1, ...).
        setEnabled(getCurrentHistoryPosition(root) > 0);
      }
    });
  }

  /**
   * No push Events for now
   */
  @Override
  protected AbstractPushEvent getPushEvent() {
    return null;
  }

  /**
   * Event with pull table type
   */
  @Override
  protected AbstractPushEvent getPullEvent() {
    // The package table is pulled with no selected memento.
    return new SystemModelViewerPullEvent(
        getAutosarRoot(), getMemento(), null, SystemModelViewerPullEvent.TABLE_TYPE.PACKAGE);
  }

  /**
   * check if backend is available: returns a WRONG_SYSTEM_MODEL status if this is no valid system
   * model
   * 
   * @return available status of backend
   */
  @Override
  public APIOperationStatus doIsAvailable() {

    SystemConfigContext systemContext =
        (SystemConfigContext) getContexts().get("SystemConfigContext");

    // this is important: only check system contexts!
    if ((systemContext == null) || !systemContext.isEnabled())
      return null;

    // Returns null both when no enabled system context exists and on success. Only a failed load
    // or a missing AUTOSAR root produces a status.
    APIOperationStatus status = APIOperationStatus.getOkStatus();
    String projectName = systemContext.getAttribute("projectname").toString();
    // load the AUTOSAR entity
    IEntity root = ProjectAccess.getRootEntity(projectName, IAUTOSAR.class, status);
    if (!status.isOk()) {
      return status;
    }

    if (root == null) {
      return SwcAsOperationStatus.WRONG_SYSTEM_MODEL();
    }

    // store the autosar instance for working with later
    rootEntity = (IAUTOSAR) root;

    // All later entity lookups use this tresosDB, so it must be set before any selection is
    // handled.
    tresosDB = rootEntity.dbGetTresosDB();

    // ok
    return null;
  }

  /**
   * No actual work here => return nothing.
   * 
   * @return List with APIOperationStatus instances
   */
  @Override
  public List<APIOperationStatus> doRun() {
    return Collections.emptyList();
  }

  /**
   * No filter listeners are added
   */
  @Override
  protected void addFilterListeners(TreeViewer treeViewer) {
    // do nothing here
  }

  /**
   * Clears or creates sub mementos
   * 
   * @param memRoot
   *          the root Memento
   * @param mementoId
   *          id of the memento to empty
   * @return the memento at {@code mementoId}
   */
  private Memento clearMemento(Memento memRoot, String mementoId) {
    Memento memento = memRoot.getMemento(mementoId);
    if (memento != null) {
      // An existing memento is kept and only its children are removed.
      memento.unsetAllChildren();
    } else {
      memento = memRoot.setMemento(mementoId);
    }
    return memento;
  }

  /**
   * Checks if the TresosDB ID contained in the memento matches the object ID<br>
   * 
   * <br>
   * 
   * <b> Expected memento structure: </b><br>
   * 
   * <blockquote>
   * 
   * [Memento]
   * 
   * <blockquote> [Attribute] __ID: The object ID<br>
   * [Attribute] __TYPE: The TresosDB type of the DB Object defined by the ITresosDBFactory
   * </blockquote>
   * 
   * </blockquote>
   * 
   * @param memento
   *          the memento containing the TresosDB ID and Type
   * @param object
   *          the DB object containing the object ID and Type
   * @return {@code true} if the IDs and Types are equal or {@code false} if they are different
   */
  private boolean checkTresosDbId(Memento memento, IEntity object) {
    return checkTresosDbId(memento, object, "");
  }

  /**
   * Checks if the TresosDB ID contained in the memento matches the object ID<br>
   * 
   * <br>
   * 
   * <b> Expected memento structure: </b><br>
   * 
   * <blockquote>
   * 
   * [Memento]
   * 
   * <blockquote> [Attribute] attributeName__ID: The object ID<br>
   * [Attribute] attributeName__TYPE: The TresosDB type of the DB Object defined by the
   * ITresosDBFactory
   * </blockquote>
   * 
   * 
   * @param memento
   *          the memento containing the TresosDB ID and Type
   * @param object
   *          the DB object containing the object ID and Type
   * @param attributeName
   *          the attribute name (serves as the initial value of the id and type properties)
   * @return {@code true} if the IDs and Types are equal or {@code false} if they are different
   */
  private boolean checkTresosDbId(Memento memento, IEntity object, String attributeName) {
    if (object == null) {
      return false;
    }
    if (memento == null) {
      return false;
    }

    // Both the ID and the type must match; a null memento or object never matches.
    boolean result = memento.getInteger(attributeName + "__ID") == getDbId(
        object);
    result &= memento.getString(attributeName + "__TYPE")
        .equals(getJavaType(object));

    return result;
  }

  /**
   * Request the ID of an {@link IEntity}
   * 
   * @param entity
   *          the object to request the ID for
   * @return the ID of {@code entity} or {@code -1} if the ID cannot be retrieved
   */
  private long getDbId(IEntity entity) {
    if (entity == null) {
      // -1 stands for "no ID" when there is no entity.
      return -1L;
    }

    return entity.dbGetId();
  }

  /**
   * Request the JavaType of an {@link IEntity}
   * 
   * @param entity
   *          the object to request the JavaType for
   * @return the JavaType of {@code entity} or {@code null} if no JavaType can be found
   */
  private String getJavaType(IEntity entity) {
    if (entity == null) {
      return null;
    }

    // Null when the entity has no TresosDB, so no type can be derived.
    TresosDB entityTresosDB = entity.dbGetTresosDB();
    if (entityTresosDB == null) {
      return null;
    }

    ITresosDBFactory factory = entityTresosDB.getFactory();

    return getJavaType(entity, factory);
  }

  /**
   * Determines the type of the given entity using the factory
   * 
   * @param entity
   *          the object
   * @param factory
   *          the factory containing configured entities
   * @return The JavaType of the given {@code entity} or {@code null} if the configuration is
   *         invalid
   */
  @Deprecated
  private String getJavaType(IEntity entity, ITresosDBFactory factory) {
    if (factory == null || entity == null) {
      Log.error("Could not determine type of given entity");
      return null;
    }
    return factory.getType(entity.getClass());
  }

  /**
   * Adds the TresosDB ID and TresosDB Type to the memento<br>
   * 
   * <br>
   * 
   * <b> Target memento structure: </b><br>
   * 
   * <blockquote>
   * 
   * [Memento]
   * 
   * <blockquote> [Attribute] __ID: The object ID<br>
   * [Attribute] __TYPE: The TresosDB type of the DB Object defined by the ITresosDBFactory
   * </blockquote>
   * 
   * @param memento
   *          the memento
   * @param object
   *          the object for fetching ID and Type
   */
  private void addTresosDbId(Memento memento, IEntity object) {
    addTresosDbId(memento, object, "");
  }

  /**
   * Adds the TresosDB ID and TresosDB Type to the memento<br>
   * 
   * <b> Target memento structure: </b><br>
   * 
   * <blockquote>
   * 
   * [Memento]
   * 
   * <blockquote> [Attribute] attributeName__ID: The object ID<br>
   * [Attribute] attributeName__TYPE: The TresosDB type of the DB Object defined by the
   * ITresosDBFactory
   * </blockquote>
   * 
   * @param memento
   *          the memento
   * @param object
   *          the object for fetching ID and Type
   * @param attributeName
   *          the attribute name (serves as the initial value of the id and type properties)
   */
  private void addTresosDbId(Memento memento, IEntity object, String attributeName) {
    if (object == null) {
      return;
    }

    if (memento == null) {
      return;
    }

    memento.setInteger(attributeName + "__ID", getDbId(object));
    memento.setString(attributeName + "__TYPE", getJavaType(object));
  }

  /**
   * Loads the DB object that is connected with the <b>memento</b><br>
   * 
   * <b> Expected memento structure: </b><br>
   * 
   * <blockquote>
   * 
   * [Memento]
   * 
   * <blockquote> [Attribute] __ID: The object ID<br>
   * [Attribute] __TYPE: The TresosDB type of the DB Object defined by the ITresosDBFactory<br>
   * [Memento] Row
   * <br>
   * ...</blockquote>
   * 
   * </blockquote>
   * 
   * <br>
   * <b>Caution:</b><br>
   * This method traverses up the tree. If no memento up to the root holds an ID and a type,
   * {@code null} will be returned.
   * 
   * @param db
   *          the database that contains the object
   * @param memento
   *          the memento containing the TresosDB ID and Type
   * @return The matching {@link IEntity} object or {@code null} if no ID can be found
   */
  private IEntity getTresosDbObject(TresosDB db, Memento memento) {
    return getTresosDbObject(db, memento, "");
  }

  /**
   * Loads the DB object that is connected to the <b>memento</b> {@link Memento} object.
   * 
   * <b> Expected memento structure when accessing direct child nodes: </b><br>
   * 
   * <blockquote>
   * 
   * [Memento]
   * 
   * <blockquote> [Attribute] attributeName__ID: The object ID<br>
   * [Attribute] attributeName__TYPE: The JavaType of the DB Object defined by the ITresosDBFactory<br>
   * [Memento] Row
   * <br>
   * ...</blockquote>
   * 
   * </blockquote>
   * 
   * <br>
   * <b>Caution:</b><br>
   * This method traverses up the tree. If no memento up to the root holds an ID and a type,
   * {@code null} will be returned.
   * 
   * @param db
   *          the {@link TresosDB} reference that should be used
   * @param memento
   *          the {@link Memento} with the necessary ID and Type
   * @param attributeName
   *          the prefix of the attribute (serves as the initial value of the id and type
   *          properties)
   * @return instance if it could be retrieved or <b>null</b> if the memento does not contain an ID
   *         and a TYPE parameter
   */
  private IEntity getTresosDbObject(TresosDB db, Memento memento, String attributeName) {
    // Finds the nearest memento, this one or an ancestor, that holds an ID. If that memento has no
    // TYPE, the search starts again at its parent. The loaded ID and type therefore always come
    // from the same memento. Returns null when no memento up to the root holds both.
    if (memento.isAttribute(attributeName + "__ID")) {
      long id = memento.getInteger(attributeName + "__ID");
      return getTresosDbObject(db, memento, attributeName, id);
    } else if (memento.getParent() != null) {
      return getTresosDbObject(db, memento.getParent(), attributeName);
    }
    return null;
  }

  /**
   * Loads the DB object that is connected to the <b>memento</b> {@link Memento} object using given
   * {@code id}
   * 
   * <b> Expected memento structure when accessing direct child nodes: </b><br>
   * 
   * <blockquote>
   * 
   * [Memento]
   * 
   * <blockquote> [Attribute] attributeName__ID: The object ID<br>
   * [Attribute] attributeName__TYPE: The TresosDB type of the DB Object defined by the
   * ITresosDBFactory<br>
   * [Memento] Row
   * <br>
   * ...</blockquote>
   * 
   * <br>
   * <b>Caution:</b><br>
   * If the memento has no type, the search continues at the parent memento. If no memento up to
   * the root holds a type, {@code null} will be returned.
   * 
   * @param db
   *          the {@link TresosDB} reference that should be used
   * @param memento
   *          the {@link Memento} with the necessary ID and Type
   * @param attributeName
   *          the prefix of the attribute (serves as the initial value of the type property)
   * @param id
   *          the object ID to load
   * @return instance if it could be retrieved or <b>null</b> if the instance could not be found or
   *         the memento does not contain a TYPE parameter
   */
  protected IEntity getTresosDbObject(TresosDB db, Memento memento, String attributeName,
      long id) {
    if (memento.isAttribute(attributeName + "__TYPE")) {
      String type = memento.getString(attributeName + "__TYPE");
      return getTresosDbObject(db, id, type);

    } else if (memento.getParent() != null) {
      return getTresosDbObject(db, memento.getParent(), attributeName);
    }
    return null;
  }

  /**
   * Loads the DB object with the given {@code id} and {@code type}.
   * 
   * @param db
   *          the {@link TresosDB} reference that should be used
   * @param id
   *          the object ID to load
   * @param type
   *          the object's TYPE
   * @return instance if it could be retrieved or <b>null</b> if the instance could not be found
   */
  private IEntity getTresosDbObject(TresosDB db, long id, String type) {
    // The factory maps the stored type name to a class, which is replaced by its abstract
    // interface when one is known before loading.
    Class objectClass = db.getFactory().getClass(type);
    @SuppressWarnings("unchecked")
    Class<? extends IEntity> objectIf = getAbstractInterface(objectClass);

    return db.load(objectIf, id);
  }

  /**
   * returns abstract interface of the provided class<br>
   * i.e.: XAbstract<br>
   * <br>
   * currently uses a static HashMap for storing the abstract hierarchy
   * 
   * @param objectClass
   *          the object class
   * @return the abstract interface, or {@code objectClass} if none is known
   */
  @Deprecated
  protected Class<? extends IEntity> getAbstractInterface(Class<? extends IEntity> objectClass) {
    Class<? extends IEntity> clazz;
    // Interfaces are looked up directly; for concrete classes their typed interface is looked up.
    // Without a mapping, objectClass itself is used.
    if (objectClass.isInterface()) {
      clazz = INTERFACES.get(objectClass);
    } else {
      clazz = INTERFACES.get(getTypedInterface(objectClass));
    }
    if (clazz != null) {
      return clazz;
    }
    return objectClass;
  }

  /**
   * search in the list of implemented interfaces for an interface whose name contains the name of
   * the provided class without "Abstract"<br>
   * <br>
   * is by far not perfect, cause of other interfaces implemented / extended
   * 
   * @param objectClass
   *          the object class
   * @return the typed Class or {@code null} if none matches
   */
  @Deprecated
  protected Class<? extends IEntity> getTypedInterface(Class<? extends IEntity> objectClass) {
    Class matchingInterface = null;
    String className = objectClass.getSimpleName();

    for (Class<?> clazzInterface : objectClass.getInterfaces()) {
      // The class name with "Abstract" removed is matched as a substring against interface simple
      // names, and the first interface in getInterfaces order wins. For class "BarAbstract",
      // interface "IBar" matches "Bar".
      className = className.replace("Abstract", "");
      if (clazzInterface.getSimpleName().contains(className)) {
        matchingInterface = clazzInterface;
        return matchingInterface;
      }
    }
    return null;
  }
}
