/*
 * Lets the user pick software component types and add each one as a new prototype inside a given
 * composition, with a name for each. When the dialog opens it builds a flat, checkable table from
 * the component type mementos stored in the backend. Types that would form a cycle are left out,
 * as are compositions that contain such types and service types that cannot be added to this
 * composition. Each check change or name edit reruns validation, which either shows the first
 * error and disables OK, or restores the description and enables OK. On OK the checked rows become
 * a map from type to chosen name, which callers read through getResult.
 */
package eb.tresos.swcas.pages.dialogs;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.platform.Colors;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.ConnectionEditorBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ComponentTypeMemento;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.IFilteredTreeTableLabelProvider;
import eb.tresos.swcas.pages.widgets.SwcAsMainTreeTableLabelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class AddComponentPrototypesDialog extends TitleAreaDialog {

	/**
	 * Column property keys; their order in addEditingSupport must match the column order built by
	 * getColumns (type, new name, package, kind).
	 */
	private static final String COLUMN_COMPONENT_TYPE = "ComponentType";
	private static final String COLUMN_PACKAGE = "Package";
	private static final String COLUMN_KIND = "Kind";
	private static final String COLUMN_NEWNAME = "NewName";

	private final ConnectionEditorBackend backend;
	private final ComponentPrototypeMemento parentComposition;

	private FilteredTreeTable treeTable;

	/**
	 * Stays null until okPressed runs, so it is still null after a cancel.
	 */
	private Map<ISwComponentType, String> result;

	/**
	 * Row wrappers whose check was seen on a mouse release; okPressed uses this set to keep the
	 * check state of rows the pattern filter currently hides.
	 */
	private final HashSet<Object> checkedItems = new HashSet<Object>();

	public AddComponentPrototypesDialog(final Shell parentShell, ConnectionEditorBackend backend, ComponentPrototypeMemento parentCompositeMemento) {
		super(parentShell);
		this.backend = backend;
		this.parentComposition = parentCompositeMemento;
	}

	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText(SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_TITLE(parentComposition.getName()));
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite container = (Composite) super.createDialogArea(parent);
		Color newColor = Colors.getColor(Display.getCurrent(), "actbg", Colors.COLOR_ACTIVE_BG);
		container.setBackground(newColor);

		this.setMessage(SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION(parentComposition.getName()));

		// getInput creates new wrappers each time the area is built, so wrappers left from an
		// earlier build would otherwise be put into the result in okPressed.
		this.checkedItems.clear();
		this.treeTable = new FilteredTreeTable("ConnectionEditor_AddPrototypes_TreeTable", "ConnectionEditor_AddPrototypes_TreeTable", container,
				getColumns(), getContentProvider(), getLabelProvider(),
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.CHECK | SWT.FULL_SELECTION, new PatternFilter());
		// The content provider casts this input back to a Collection of wrappers.
		this.treeTable.getFilteredTree().getViewer().setInput(getInput());
		addEditingSupport();

		return container;
	}

	/**
	 * Adds editing support to Tree Table
	 */
	private void addEditingSupport() {
		final FilteredTree tree = this.treeTable.getFilteredTree();
		final TreeViewer viewer = tree.getViewer();
		// Indexed by column; only index 1, the new name column, gets a text editor, which matches
		// the array order returned by getColumns.
		CellEditor[] cellEditors = new CellEditor[] { null, new TextCellEditor(viewer.getTree()), null, null };
		String[] columnProperties = new String[] { COLUMN_COMPONENT_TYPE, COLUMN_NEWNAME, COLUMN_PACKAGE, COLUMN_KIND };

		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(viewer);
		// TABBING_VERTICAL makes Tab move the editor to the same column in the next row.
		TreeViewerEditor.create(viewer, actSupport, ColumnViewerEditor.TABBING_VERTICAL);
		viewer.setColumnProperties(columnProperties);
		viewer.setCellEditors(cellEditors);

		viewer.setCellModifier(new ICellModifier() {
			@Override
			public void modify(final Object element, final String property, final Object value) {
				// JFace hands modify the TreeItem rather than the element, so the wrapper is read
				// from its data; the cell text is set directly instead of refreshing the viewer.
				if (element instanceof TreeItem) {
					final TreeItem treeItem = (TreeItem) element;
					final TreeTableItemMementoWrapper data = (TreeTableItemMementoWrapper) treeItem.getData();
					data.setCurrentNameProposal(value.toString());
					treeItem.setText(1, value.toString());
					checkAndSetError();
				}
			}

			@Override
			public Object getValue(final Object element, final String property) {
				if (element instanceof TreeTableItemMementoWrapper) {
					TreeTableItemMementoWrapper treeTableItemMementoWrapper = (TreeTableItemMementoWrapper) element;
					return treeTableItemMementoWrapper.getCurrentNameProposal();
				}
				// Only reached for elements that are not row wrappers.
				return element.toString();
			}

			@Override
			public boolean canModify(final Object element, final String property) {
				return COLUMN_NEWNAME.equals(property);
			}
		});
		// Check boxes are tracked on mouse release by reading the checked state of the item under
		// the cursor; validation runs only when that changes the tracked set.
		viewer.getTree().addMouseListener(new MouseListener() {
			@Override
			public void mouseUp(final MouseEvent e) {
				boolean changed = false;
				if (e.widget instanceof Tree) {
					// Returns null when the release is outside any item, and then nothing changes.
					final TreeItem item = ((Tree) e.widget).getItem(new Point(e.x, e.y));
					if (item != null) {
						if (item.getChecked()) {
							if (!AddComponentPrototypesDialog.this.checkedItems.contains(item.getData())) {
								changed = true;
							}
							AddComponentPrototypesDialog.this.checkedItems.add(item.getData());
						} else {
							if (AddComponentPrototypesDialog.this.checkedItems.contains(item.getData())) {
								changed = true;
							}
							AddComponentPrototypesDialog.this.checkedItems.remove(item.getData());
						}
					}
				}
				if (changed) {
					checkAndSetError();
				}
			}

			@Override
			public void mouseDown(final MouseEvent e) {
				// nothing
			}

			@Override
			public void mouseDoubleClick(final MouseEvent e) {
				// nothing
			}
		});
	}

	/**
	 * Check if at least one new selected item will add error to condition.
	 */
	private void checkAndSetError() {
		// Checks run in a fixed order for each checked row in the tree: instantiation rules, then
		// name syntax, then uniqueness among the parent's children, then duplicates among checked
		// rows. The first failure sets its message and returns, so resetError is reached only when
		// every checked row passes.
		TreeItem[] items = this.treeTable.getFilteredTree().getViewer().getTree().getItems();
		// Names already accepted in this pass; for example, two checked rows both named
		// Sensor_Prototype make the second one report a duplicate.
		List<String> names = new ArrayList<>();
		for (TreeItem treeItem : items) {
			if (treeItem.getChecked()) {
				TreeTableItemMementoWrapper wrapper = (TreeTableItemMementoWrapper) treeItem.getData();
				String name = wrapper.getCurrentNameProposal();
				ComponentTypeMemento componentTypeMemento = wrapper.getComponentTypeMemento();
				ISwComponentType componentType = componentTypeMemento.getComponentType();
				String componentName = componentTypeMemento.getName();

				if (componentType instanceof IAtomicSwComponentType && !isAtomicTypeInstantiationSupported(componentType)) {
					setError(SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_ERR_MULTIPLE_INSTANTIATION(componentName));
					return;
				}
				if (componentType instanceof ICompositionSwComponentType) {
					String nameCompositionAtomicType = (getContainedAtomicTypeNoMultipleInstantiationSupportedRec((ICompositionSwComponentType) componentType));
					if(nameCompositionAtomicType != null) {
						setError(SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COMPOSITION_TYPE_ERR_MULTIPLE_INSTANTIATON(componentName, nameCompositionAtomicType));
						return;
					}
				}

				if (!backend.isShortNameSyntaxValid(name)) {
					setError(SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_ERR_SHORTNAME_INVALID(name));
					return;
				}
				if (!isNameUnique(name)) {
					setError(SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_NOT_UNIQUE(name));
					return;
				}
				if (names.contains(name)) {
					setError(SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_DUPLICATE(name));
					return;
				}
				names.add(name);
			}
		}
		resetError();
	}

	/**
	 * Checks if the atomic type may be instantiated. A type without multiple
	 * instantiation support may only be added if it is not instantiated yet
	 * and the parent composition type is instantiated at most once.
	 * 
	 * @param componentType
	 *            The atomic component type to be instantiated.
	 * @return true, if the instantiation is supported, otherwise false
	 */
	protected boolean isAtomicTypeInstantiationSupported(ISwComponentType componentType) {
		// Callers only pass atomic types, so the cast holds.
		IAtomicSwComponentType iAtomicSwComponentType = (IAtomicSwComponentType) componentType;
		ISwcInternalBehavior internalBehavior = iAtomicSwComponentType.getInternalBehavior();
		// A type without internal behavior is treated as supporting multiple instantiation.
		if (internalBehavior != null) {
			boolean supportsMultipleInstantiation = internalBehavior.getSupportsMultipleInstantiation();
			if (!supportsMultipleInstantiation) {
				int numberOfAtomicTypeInstances = getNumberOfInstances(componentType);
				int numberOfCompositionInstances = getNumberOfInstances(parentComposition.getType());
				// For example, if the parent composition type already has two prototypes, this
				// returns false even with no instance of the atomic type, because the new
				// prototype goes into a composition type that is instantiated more than once.
				if (numberOfAtomicTypeInstances > 0 || numberOfCompositionInstances > 1) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns the short name of the first contained atomic software component
	 * type of sw composition type hierarchy branch that doesn't support
	 * multiple instantiation. If no such component type is there, <code>null
	 * </code> is returned.
	 * 
	 * @param componentType
	 *            The composition that needs to be examined.
	 * @return Name of atomic type or null.
	 */
	protected String getContainedAtomicTypeNoMultipleInstantiationSupportedRec(ICompositionSwComponentType componentType) {
		// Depth-first in the order of the components map; the first offending atomic type found is
		// returned. For nested compositions, the composition count inside
		// isAtomicTypeInstantiationSupported is still that of the dialog's parent composition.
		for (ISwComponentPrototype childPrototype : componentType.getComponents().values()) {
			if((childPrototype.getType() instanceof IAtomicSwComponentType) && !isAtomicTypeInstantiationSupported(childPrototype.getType())) {
				return childPrototype.getType().getShortName();
			}
			if (childPrototype.getType() instanceof ICompositionSwComponentType) {
				String componentSwTypeName = getContainedAtomicTypeNoMultipleInstantiationSupportedRec((ICompositionSwComponentType) childPrototype.getType());
				if (componentSwTypeName != null) {
					return componentSwTypeName;
				}
			}
		}
		return null;
	}


	protected int getNumberOfInstances(ISwComponentType componentType) {
		// A type missing from the backend map has no prototypes, so the count is zero.
		List<ComponentPrototypeMemento> list = backend.getComponentType2MementosMap().get(componentType);
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	private void setError(final String errorMessage) {
		this.setMessage(errorMessage, IMessageProvider.ERROR);
		// Only called from user events after the dialog is open, when the OK button already
		// exists.
		getButton(Dialog.OK).setEnabled(false);
	}

	private void resetError() {
		this.setMessage(SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION(parentComposition.getName()));
		getButton(Dialog.OK).setEnabled(true);
	}

	private boolean isNameUnique(final String shortName) {
		// Compares only against the names of the parent composition's existing children; names
		// among the newly checked rows are checked separately in checkAndSetError.
		return !this.parentComposition.collectChildrenNames().contains(shortName);
	}

	private Object getInput() {
		final Collection<TreeTableItemMementoWrapper> input = new ArrayList<TreeTableItemMementoWrapper>();
		// Only ComponentTypeMemento children of this fixed memento become rows; other children are
		// skipped.
		Memento memento = backend.getMemento().getMemento("ConnectionEditor_ComponentTypes_Memento");
		final Set<ISwComponentType> illegalComponentTypes = getIllegalComponentTypes();

		boolean isSelectedComponentTLC = false;
		// Without a database entity the composition counts as not top level, so service types are
		// hidden.
		if (parentComposition.getDbEntity() != null) {
			isSelectedComponentTLC = parentComposition.getDbEntity().instanceOf(IRootSwCompositionPrototype.class);
		}
		for (Memento child : memento.getChildren()) {
			if (child instanceof ComponentTypeMemento) {
				final ComponentTypeMemento componentTypeMemento = (ComponentTypeMemento) child;
				if (shallShowType(componentTypeMemento.getComponentType(), illegalComponentTypes, isSelectedComponentTLC)) {
					input.add(new TreeTableItemMementoWrapper(componentTypeMemento));
				}
			}
		}
		return input;
	}

	/**
	 * Checks if the component type shall be offered: it must not be an
	 * illegal type, a composition must not contain an illegal composition and
	 * a service type can only be added once to the top level composition.
	 *
	 * @return true, if it shall be shown in the multiple selection dialog,
	 *         otherwise false
	 */
	protected boolean shallShowType(final ISwComponentType componentType, final Set<ISwComponentType> illegalComponentTypes, boolean isSelectedComponentTLC) {
		// The set may grow during this call, because doesContainPrototypeRec records the
		// compositions it finds to be illegal, and later calls see those additions.
		if (illegalComponentTypes.contains(componentType)) {
			return false;
		}
		if (componentType instanceof ICompositionSwComponentType) {
			// check for contained types
			return !doesContainPrototypeRec((ICompositionSwComponentType) componentType, illegalComponentTypes, isSelectedComponentTLC);
		} else {
			ComponentPrototypeMemento.ComponentTypeKind kind = ComponentPrototypeMemento.computeKind(componentType);
			if (ComponentPrototypeMemento.ComponentTypeKind.Service.equals(kind)) {
				return canAddServicePrototype(componentType, isSelectedComponentTLC);
			}
		}

		return true;
	}

	/**
	 * Service types are offered only for the top level composition, and only if no direct child
	 * prototype there already has that type.
	 */
	protected boolean canAddServicePrototype(final ISwComponentType componentType, boolean isSelectedComponentTLC) {
		if (isSelectedComponentTLC) {
			if (alreadyAdded(componentType)) {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Only nested compositions are examined; atomic children never make a composition illegal. For
	 * example, if A contains a prototype of B and B contains a prototype of an illegal C, then
	 * checking A recurses into B, finds C, records B and returns true, so A is hidden.
	 */
	protected boolean doesContainPrototypeRec(final ICompositionSwComponentType componentType, final Set<ISwComponentType> illegalComponentTypes, boolean isSelectedComponentTLC) {
		for (ISwComponentPrototype sw : componentType.getComponents().values()) {
			final ISwComponentType childComponent = sw.getType();
			if (childComponent instanceof ICompositionSwComponentType) {
				if (illegalComponentTypes.contains(childComponent)) {
					illegalComponentTypes.add(componentType);
					return true;
				}
				if (doesContainPrototypeRec((ICompositionSwComponentType) childComponent, illegalComponentTypes, isSelectedComponentTLC)) {
					illegalComponentTypes.add(childComponent);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks only direct child prototypes of the parent composition, comparing their types with
	 * equals.
	 */
	private boolean alreadyAdded(final ISwComponentType iSwComponentType) {
		for (final ComponentPrototypeMemento child : this.parentComposition.getChildComponents()) {
			if (child.getType().equals(iSwComponentType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects the component types that would build a cycle if they were
	 * instantiated.
	 *
	 * @return A Set of component types that shall not be shown, because it
	 *         would build a cycle
	 */
	private Set<ISwComponentType> getIllegalComponentTypes() {
		final Set<ISwComponentType> illegalTypes = new HashSet<ISwComponentType>();
		// The search starts at the composition that will receive the new prototypes.
		recursiveSearchForIllegalTypesInMementoModel(this.parentComposition, illegalTypes);
		return illegalTypes;
	}

	/**
	 * Searches for illegal types in memento model
	 *
	 * @param memento
	 *            Parent component
	 * @param illegalTypes
	 *            Set of illegal types
	 */
	protected void recursiveSearchForIllegalTypesInMementoModel(Memento memento, Set<ISwComponentType> illegalTypes) {

		// Walks up the parent chain and adds the type of every prototype on it, since
		// instantiating any of those types inside the composition would contain itself. The loop
		// ends at the first parent that is not an AbstractSwcAsMemento, including null.
		while (memento instanceof AbstractSwcAsMemento) {
			if (memento instanceof ComponentPrototypeMemento) {

				final ComponentPrototypeMemento compositionPrototypeMemento = (ComponentPrototypeMemento) memento;
				final ISwComponentType componentType = compositionPrototypeMemento.getType();

				illegalTypes.add(componentType);

				// The identity check restricts the branch to the starting composition. Every other
				// prototype of the same type is also followed upward from its parent. For example,
				// if type X is used as P1, the selected one, and as P2 inside Y, then Y and its
				// ancestors are also marked, because X is inside Y as well.
				if (this.parentComposition == memento) {
					List<ComponentPrototypeMemento> componentPrototypeMementoList = this.backend.getComponentType2MementosMap().get(componentType);
					for (ComponentPrototypeMemento componentPrototype : componentPrototypeMementoList) {
						if (componentPrototype != memento) {
							ComponentPrototypeMemento parentComponentPrototypeMemento = componentPrototype.getParentComponentPrototypeMemento();
							recursiveSearchForIllegalTypesInMementoModel(parentComponentPrototypeMemento, illegalTypes);
						}
					}
				}
			}
			// Advances to the enclosing memento; nested calls follow other branches and add to the
			// same set.
			memento = memento.getParent();
		}
	}

	/**
	 * Fills internal map with component types to be added as keys and the
	 * shortnames to apply for the components as values.
	 */
	@Override
	protected void okPressed() {
		this.result = new HashMap<ISwComponentType, String>();
		// the items the filter hides keep the check they had when shown
		final List<Object> checked = new ArrayList<Object>(this.checkedItems);
		TreeItem[] items = this.treeTable.getFilteredTree().getViewer().getTree().getItems();
		for (TreeItem treeItem : items) {
			checked.remove(treeItem.getData());
			if (treeItem.getChecked()) {
				checked.add(treeItem.getData());
			}
		}
		// Keyed by type; if two rows map to the same type, the later put replaces the earlier
		// name.
		for (Object data : checked) {
			TreeTableItemMementoWrapper wrapper = (TreeTableItemMementoWrapper) data;
			String name = wrapper.getCurrentNameProposal();
			ISwComponentType type = wrapper.getComponentTypeMemento().getComponentType();
			this.result.put(type, name);
		}
		super.okPressed();
	}

	/**
	 * <pre>
	 * 0- Type
	 * 1- new Name
	 * 2- Path
	 * 3- Kind
	 * </pre>
	 */
	private IFilteredTreeTableLabelProvider getLabelProvider() {
		// The image is delegated with the wrapped type memento, so the inherited provider gets the
		// object it renders in the main tree table.
		return new SwcAsMainTreeTableLabelProvider() {

			@Override
			public Image getColumnImage(final Object element, final int columnIndex) {
				return super.getColumnImage(((TreeTableItemMementoWrapper) element).getComponentTypeMemento(), columnIndex);
			}

			@Override
			public String getColumnText(final Object element, final int columnIndex) {
				if (element instanceof TreeTableItemMementoWrapper) {
					final TreeTableItemMementoWrapper wrapper = (TreeTableItemMementoWrapper) element;
					// Column 2 shows the AUTOSAR path of the type under the package heading.
					switch (columnIndex) {
					case 0:
						return wrapper.getName();
					case 1:
						return wrapper.getCurrentNameProposal();
					case 2:
						return wrapper.getPath();
					case 3:
						return wrapper.getKind();
					default:
						break;
					}
				}
				// Returned for unknown columns and for elements that are not wrappers.
				return null;
			}
		};
	}

	private ITreeContentProvider getContentProvider() {
		// The content is a flat list: each wrapper is a root and has no children or parent.
		return new ITreeContentProvider() {

			@Override
			public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
				// nothing
			}

			@SuppressWarnings("unchecked")
			@Override
			public Object[] getElements(final Object inputElement) {
				return ((Collection<TreeTableItemMementoWrapper>) inputElement).toArray();
			}

			@Override
			public boolean hasChildren(final Object element) {
				return false;
			}

			@Override
			public Object getParent(final Object element) {
				return null;
			}

			@Override
			public Object[] getChildren(final Object parentElement) {
				return new Object[0];
			}

			@Override
			public void dispose() {
				// nothing
			}
		};
	}

	/**
	 * Returns Columns Configuration for the Tree Table
	 * 
	 * @return Columns Configuration
	 */
	private SWTColumnDescription[] getColumns() {
		// The order of the returned array fixes the column indices used by the label provider, the
		// cell editor array and the column properties.
		SWTTreeColumnDescription typeColumn = new SWTTreeColumnDescription(
				SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE(),
				SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE(),
				WidgetFactory.TextFormat.TREE,
				null);
		typeColumn.setEditable(false);
		typeColumn.setWidth(250);
		SWTColumnDescription packageColumn = new SWTColumnDescription(
				SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE(),
				SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE(),
				WidgetFactory.TextFormat.TEXT,
				null);
		packageColumn.setEditable(false);
		packageColumn.setWidth(250);
		SWTColumnDescription kindColumn = new SWTColumnDescription(
				SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND(),
				SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND(),
				WidgetFactory.TextFormat.TEXT,
				null);
		kindColumn.setEditable(false);
		kindColumn.setWidth(150);
		SWTColumnDescription nameColumn = new SWTColumnDescription(
				SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME(),
				SwcAsNLS.CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME(),
				WidgetFactory.TextFormat.TEXT,
				null);
		nameColumn.setEditable(true);
		nameColumn.setWidth(250);
		return new SWTColumnDescription[]{ typeColumn, nameColumn, packageColumn, kindColumn };

	}


	@Override
	protected boolean isResizable() {
		return true;
	}

	/**
	 * Gets Dialog Boundary Settings
	 *
	 * @return Dialog Boundary Settings
	 */
	@Override
	protected IDialogSettings getDialogBoundsSettings() {
		// Dialog bounds are stored in a settings section named after this class, and the section
		// is created on first use.
		IDialogSettings settings = PluginSwcAs.getDefault().getDialogSettings().getSection(this.getClass().getName());
		return settings != null ? settings : PluginSwcAs.getDefault().getDialogSettings().addNewSection(this.getClass().getName());
	}

	/**
	 * Returns Result Map
	 * 
	 * @return Result Map
	 */
	public Map<ISwComponentType, String> getResult() {
		// Null unless the dialog was closed with OK.
		return this.result;
	}

	/**
	 * Tree Table Item
	 *
	 */
	private class TreeTableItemMementoWrapper {
		/**
		 * Row model for one component type; as an inner class it uses the dialog's backend and
		 * parent composition to propose names.
		 */
		private final ComponentTypeMemento componentTypeMemento;
		private String currentNameProposal;

		public TreeTableItemMementoWrapper(final ComponentTypeMemento componentTypeMemento) {
			this.componentTypeMemento = componentTypeMemento;
		}

		public String getKind() {
			// The kind is the enum constant name from computeKind for the wrapped type.
			return ComponentPrototypeMemento.computeKind(componentTypeMemento.getComponentType()).name();
		}

		public String getPath() {
			return DataModelAccess.getASPath(componentTypeMemento.getComponentType());
		}

		public String getName() {
			return componentTypeMemento.getName();
		}

		/**
		 * Filled lazily: a null or empty proposal is replaced by a generated suggestion. For
		 * example, if the name cell is cleared, modify stores an empty string and the next read,
		 * such as during validation, returns the suggestion again.
		 */
		public String getCurrentNameProposal() {
			if (this.currentNameProposal == null || this.currentNameProposal.isEmpty()) {
				this.currentNameProposal = getNameSuggestion();
			}
			return this.currentNameProposal;
		}

		public void setCurrentNameProposal(final String currentNameProposal) {
			this.currentNameProposal = currentNameProposal;
		}

		private String getNameSuggestion() {
			final ISwComponentType componentType = componentTypeMemento.getComponentType();
			// For a type named Sensor this starts as Sensor_Prototype and is then passed, with the
			// parent's existing child names, to the backend's generateShortname.
			String suggestion = componentType.getShortName() + "_Prototype";
			suggestion = AddComponentPrototypesDialog.this.backend.generateShortname(suggestion, AddComponentPrototypesDialog.this.parentComposition.collectChildrenNames());
			return suggestion;
		}

		public ComponentTypeMemento getComponentTypeMemento() {
			return this.componentTypeMemento;
		}
	}
}
