/*
 * Builds a form widget from a caption row, which can hold a toolbar, placed above an Eclipse
 * FilteredTree whose tree shows columns, so a tree of model elements can be narrowed by typed
 * text. The constructor lays out a one-column main composite, adds the caption composite, then
 * creates the filtered tree with the given content provider, label provider and PatternFilter.
 * Toolbar and context-menu actions are supplied afterwards through addToolbarActions and
 * addContextMenuActions, which need the caption composite and the tree to exist already. Selection
 * changes in the tree re-apply the enablement of the toolbar actions.
 */
package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class FilteredTreeTable implements ISWTWidget  {
	private final String widgetId;
	private final String mementoId;
	private final Composite parentComposite;		
	/**
	 * Shared by every createToolBar call; it lays its buttons out from right to left, and its
	 * control is aligned to the END of the caption row.
	 */
	private final ToolBarManager buttonBarManager = new ToolBarManager(SWT.FLAT | SWT.RIGHT_TO_LEFT);
	private FilteredTree filteredTree;
	private TresosFormToolkit formToolkit;
	private List<Action> toolbarActions = new ArrayList<Action>();
	private List<Action> contextMenuActions = new ArrayList<Action>();
	
	/**
	 * Holds the toolbar. It is created in the constructor before the tree, so in the single-column
	 * grid it sits above the filtered tree.
	 */
	private Composite captionComposite;
	
	public FilteredTreeTable(String widgetId,
						  	 String mementoId,
						  	 Composite parent,				   						  	 
						  	 SWTColumnDescription[] columns,
						  	 ITreeContentProvider treeTableContentProvider,
						  	 IFilteredTreeTableLabelProvider treeTableLabelProvider,
						  	 int treeStyle,
						  	 PatternFilter filter) {
		this.mementoId = mementoId;
		this.widgetId = widgetId;
		this.parentComposite = parent;
		
		this.formToolkit = TresosFormToolkit.get(parent.getDisplay());
		
		Composite mainComposite = createMainComposite(parent);
		createCaptionComposite(mainComposite);
		createWidget(mainComposite, columns, treeTableContentProvider, treeTableLabelProvider, treeStyle, filter);
	}

	/**
	 * Must run after construction because the toolbar is created inside captionComposite. The
	 * given list replaces the current one and is the list later walked by updateActionEnablement.
	 */
	public void addToolbarActions(List<Action> actions) {
		this.toolbarActions = actions;
		createToolBar(captionComposite);
	}
	
	/**
	 * Needs the filtered tree, so it works only after construction. The list is read each time the
	 * menu opens, so later changes to its contents show up without calling this again.
	 */
	public void addContextMenuActions(List<Action> actions) {
		this.contextMenuActions = actions;
		addContextMenu();
	}
	
	private Composite createMainComposite(Composite parent) {
		Composite mainComposite = new Composite(parent, SWT.NONE);
		formToolkit.adapt(mainComposite);
					
		mainComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl = new GridLayout(1, false);
		gl.marginTop = 2;
		gl.marginBottom = 2;
		gl.marginLeft = 2;
		gl.marginRight = 2;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		mainComposite.setLayout(gl);
		
		return mainComposite;
	}
	
	private void createCaptionComposite(Composite parent) {
		captionComposite = new Composite(parent, SWT.NONE);
		formToolkit.adapt(captionComposite);
		captionComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		GridLayout gl = new GridLayout(1, false);
		gl.marginTop = 2;
		gl.marginBottom = 2;
		gl.marginLeft = 0;
		gl.marginRight = 0;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		captionComposite.setLayout(gl);
	}
	

	private void createToolBar(Composite parent) {
		ToolBar toolBar = buttonBarManager.createControl(parent);
        GridData gridData = new GridData(SWT.END, SWT.BEGINNING, true, false);
        toolBar.setLayoutData(gridData);
        toolBar.setBackground(parent.getBackground());
        
		for (Action action : toolbarActions) {
			addToolbarButton(action);
		}
		
		// Pushes the new items into the toolbar control and re-lays out the caption so the row
		// takes the toolbar's height.
		if (buttonBarManager.getControl() != null) {
			buttonBarManager.update(true);
			buttonBarManager.getControl().getParent().layout();
		}
	}
	
	private void addContextMenu() {
		MenuManager menuMgr = new MenuManager();
		// The menu is rebuilt on every opening. All items are removed, then only the actions whose
		// isEnabled() is true at that moment are added, so a disabled action is left out rather
		// than greyed.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager manager) {
				for (Action action : contextMenuActions)
				{
					if (action.isEnabled()) {
						manager.add(action);
					}
				}
			}
		});		
        Tree tree = getFilteredTree().getViewer().getTree();
	    Menu menu= menuMgr.createContextMenu(tree);
	    tree.setMenu(menu);		
	}
	
	private void createWidget(Composite parent,
							  SWTColumnDescription[] columns,
							  ITreeContentProvider treeTableContentProvider,
							  IFilteredTreeTableLabelProvider treeTableLabelProvider,
							  int treeStyle,
							  PatternFilter filter) {
		
		// The filter passed here is the same PatternFilter instance that the listener below sets
		// the pattern on.
		filteredTree = new FilteredTree(parent, treeStyle, filter, true);
		filteredTree.setBackground(parent.getBackground());
		
		TreeViewer viewer = filteredTree.getViewer();
		Tree tree = viewer.getTree();
		filteredTree.getFilterControl().setToolTipText(SwcAsNLS.FILTER_TEXT_TOOLTIP());
		// FilteredTree's own refresh job runs only inside a running workbench: apply the typed pattern here
		if (!PlatformUI.isWorkbenchRunning()) {
			final Text filterText = filteredTree.getFilterControl();
			filterText.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent event) {
					// the initial text ("type filter text") filters nothing
					String pattern = filterText.getText().equals(filterText.getMessage()) ? "" : filterText.getText();
					// Example: while the message is shown, the text equals getMessage() and the
					// pattern is empty. Typing "Port" sets the pattern "Port", refreshes the
					// viewer and expands every node so deep matches are visible. Clearing the text
					// refreshes without expanding.
					filter.setPattern(pattern);
					viewer.refresh();
					if (!pattern.isEmpty()) {
						viewer.expandAll();
					}
				}
			});
		}
		
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		
		// Creates one left-aligned column per description, in array order, so an element's
		// position in the array is the columnIndex the label provider receives.
		for (SWTColumnDescription swtColumnDescription : columns) {
			TreeColumn column = new TreeColumn(tree, SWT.LEFT);
			column.setAlignment(SWT.LEFT);
			column.setText(swtColumnDescription.getName());
			column.setWidth(swtColumnDescription.getWidth());
		}
		
		viewer.setContentProvider(treeTableContentProvider);
		viewer.setLabelProvider(treeTableLabelProvider);
		
		// Each selection change re-evaluates toolbar enablement; context-menu actions need no such
		// hook because they are checked when the menu opens.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				updateActionEnablement();
			}
		});
	}
	
	private void updateActionEnablement() {
		for (Action toolbarAction : toolbarActions)	{
			// Reads each action's isEnabled(), which a subclass may compute from current state,
			// and stores the result with setEnabled so that a changed value reaches its toolbar
			// button.
			toolbarAction.setEnabled(toolbarAction.isEnabled());
		}
	}
	
	private void addToolbarButton(Action button) {		
		buttonBarManager.add(button);
	}
	
	/**
	 * Returns the controller ID, which uniquely describes this 
	 * {@link dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget}.
	 * 
	 * @return the ID
	 */
	public String getWidgetId() {
		return this.widgetId;
	}

	/**
	 * Returns the parent composite of the Widget
	 * 
	 * @return the composite
	 */
	public Composite getParent() {
		return parentComposite;
	}
	
	public FilteredTree getFilteredTree() {
		return filteredTree;
	}
	
	public String getMementoId() {
		return mementoId;
	}
}
