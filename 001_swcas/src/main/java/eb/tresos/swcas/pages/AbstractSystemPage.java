/*
 * Builds a page of three stacked parts: a filter group supplied by the subclass, a titled group
 * holding a filtered tree table, and a titled auto-connect group with an editable table and a push
 * button. doCreateControls creates the parts in that order and only then asks the widget factory
 * to lay out the parent, so every part must exist before that call. Subclasses supply titles,
 * column sets and toolbar and context-menu actions through abstract hooks. They may also replace
 * the pattern filter or add buttons after the main table. The tree table, created with the ID
 * "Tree", gets a controller registered with the page's widget factory.
 */
package eb.tresos.swcas.pages;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroupController;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.FilteredTreeTableController;
import eb.tresos.swcas.pages.widgets.MementoTreeContentProvider;
import eb.tresos.swcas.pages.widgets.SwcAsMainTreeTableLabelProvider;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.PatternFilter;

public abstract class AbstractSystemPage extends AbstractPage {

    /**
     * Row count passed to createTable for the auto-connect table.
     */
    protected static final int N_ROWS_AUTOCONNECT = 8;

    /**
     * Creates a Filter-Group on the top of the Page.
     *
     * @param parent Parent composite
     */
    protected abstract void createFilterGroup(Composite parent);

    /**
     * Title of the auto-connect group, read once while that group is built.
     */
    protected abstract String getAutoConnectLabel();

    protected abstract String getAutoConnectButtonLabel();

    /**
     * Title of the group around the filtered tree table.
     */
    protected abstract String getTreeTableTitle();

    protected abstract SWTColumnDescription[] getMainTreeTableColumns();

    /**
     *
     * @see dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage#doCreateControls(org.eclipse.swt.widgets.Composite)
     */
    protected void doCreateControls(final Composite parent) {
        // fill filter panel
        createFilterGroup(parent);

        // create main table
        createMainTableGroup(parent);

        // create auto connect group
        createAutoConnectionGroup(parent);

        // do layout
        getWidgetFactory().layout(parent);
    }

    /**
     * Creates a horizontal Group of a Check/Toggle-Button and a Label.
     * @param mementoID Widget and Memento ID
     * @param labelText Label Text
     * @param icon Icon to use
     * @param parent Parent composite
     */
    protected void createLabelAndButton(final String mementoID, final String labelText,
            final String icon, final Composite parent) {

        // Wraps the button and the label in a horizontal group so they sit side by side; only the
        // button carries the memento ID, while the group and the label use "DUMMY".
        final SWTGroup buttonGroup =
            getWidgetFactory().createGroup(parent, "DUMMY",
                                           WidgetFactory.GroupLayout.HORIZONTAL);
        final SWTButton button =
            getWidgetFactory().createButton(buttonGroup, mementoID, mementoID,
                                            null, icon,
                                            WidgetFactory.ButtonFlags.TOGGLE);
        // The toggle starts pressed, so whatever it stands for is on when the page opens.
        button.setPressed(true);
        getWidgetFactory().createLabel(buttonGroup, "DUMMY", "DUMMY", labelText);
    }

    /**
     * Factory Method that creates the PatternFilter used in the TreeTable.
     *
     * @return The new PatternFilter.
     */
    protected PatternFilter createPatternFilter() {
        // Plain PatternFilter; a subclass overrides this to change how tree rows are matched
        // against the filter text.
        return new PatternFilter();
    }

    /**
     * Creates the group holding the main filtered tree table.
     *
     * @param parent Parent composite
     */
    private void createMainTableGroup(final Composite parent) {
        // Titled vertical group whose title comes from getTreeTableTitle.
        final SWTGroup mainTableGroup =
            this.getWidgetFactory().createGroup(parent, "Group_MainTable",
                                                WidgetFactory.GroupDecoration.TITLE,
                                                WidgetFactory.GroupLayout.VERTICAL,
                                                getTreeTableTitle());
        // The hook gets the page parent right after the group exists, so any buttons it creates
        // follow the group in the parent's child order.
        addMainTableButtons(parent);

        //getting First Composite of the Group
        SWTGroupController groupController = mainTableGroup.getController();
        // The group's widget sits two composites deep; walking up from its parent reaches the
        // composite that takes part in the page's grid layout.
        Composite groupParent = groupController.doGetWidget().getParent();

        Composite layoutComposite = groupParent.getParent();
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        // Grabs spare space in both directions but never shrinks below 260 pixels high, so the
        // tree stays usable on small pages.
        gridData.minimumHeight = 260;
        layoutComposite.setLayoutData(gridData);
        // A single-column grid stacks the table group and the auto-connect group vertically.
        parent.setLayout(new GridLayout());
        parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginLeft = 3;
        gridLayout.marginTop = 4;
        gridLayout.marginBottom = 2;
        gridLayout.marginRight = 3;
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 1;
        // Tight margins between the group's edge and the tree table.
        mainTableGroup.setLayout(gridLayout);
        // copyData gives the group its own GridData instance, because SWT layout data must not be
        // shared between controls.
        mainTableGroup.setLayoutData(GridDataFactory.copyData(gridData));

        // Tree table with the ID "Tree", multi-selection, a border and both scroll bars; content
        // and labels come from the memento-based providers, and matching comes from
        // createPatternFilter.
        final FilteredTreeTable treeTable =
            new FilteredTreeTable("Tree", "Tree", mainTableGroup,
                                  getMainTreeTableColumns(),
                                  new MementoTreeContentProvider(),
                                  new SwcAsMainTreeTableLabelProvider(),
                                  SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI,
                                  createPatternFilter());

        // Both action lists are built with the table passed in, so they can act on it, and are
        // added before the controller is registered.
        treeTable.addToolbarActions(getToolbarActions(treeTable));
        treeTable.addContextMenuActions(getContextMenuActions(treeTable));

        final FilteredTreeTableController treeTableController =
            new FilteredTreeTableController(treeTable);
        // Registering lets the widget factory manage the tree table like the widgets it creates
        // itself.
        getWidgetFactory().registerWidgetController(treeTableController);

        // Rows in the tree viewer are ordered by FilteredTreeViewerComparator.
        treeTable.getFilteredTree().getViewer().setComparator(new FilteredTreeViewerComparator());
    }


    /**
     * Add additional buttons to the Main Table Group.
     *
     * @param parent Parent of {@link SWTGroup}
     */
    protected void addMainTableButtons(final Composite parent) {
        //does nothing, overwrite in subclass
    }


    /**
     * The list is handed straight to addToolbarActions of the tree table.
     */
    protected abstract List<Action> getToolbarActions(final FilteredTreeTable treeTable);

    protected abstract List<Action> getContextMenuActions(final FilteredTreeTable treeTable);

    /**
     * Creates the auto connect group with its table and button.
     *
     * @param parent Parent composite
     */
    private void createAutoConnectionGroup(final Composite parent) {
        // Titled vertical group whose title comes from getAutoConnectLabel.
        final SWTGroup autoConnectGroup = 
            this.getWidgetFactory().
                createGroup(parent, "Group_AutoConnect",
                            WidgetFactory.GroupDecoration.TITLE,
                            WidgetFactory.GroupLayout.VERTICAL,
                            getAutoConnectLabel());

        // The table is created before the button, so it sits above it in the vertical group.
        createAutoConnectTable(autoConnectGroup);

        // Push button with no icon, labelled by getAutoConnectButtonLabel.
        this.getWidgetFactory().createButton(autoConnectGroup,
                                             "Button_AutoConnect",
                                             "Button_AutoConnect",
                                             getAutoConnectButtonLabel(),
                                             null,
                                             WidgetFactory.ButtonFlags.PUSH);
    }


    private void createAutoConnectTable(final Composite parent) {
        // The table's ID and memento ID are both "Table_AutoConnect"; the columns come from the
        // subclass.
        this.getWidgetFactory().createTable(parent,
                                            "Table_AutoConnect",
                                            "Table_AutoConnect",
                                            SwcAsNLS.AUTO_CONNECT_TABLE_TITLE(),
                                            N_ROWS_AUTOCONNECT,
                                            getAutoConnectTableColumns(),
                                            getAutoConnectTableFlags());
    }

    protected abstract SWTColumnDescription[] getAutoConnectTableColumns();


    private WidgetFactory.TableFlags[] getAutoConnectTableFlags() {
        // Returns a fresh array on each call that enables add, remove, move up, move down and
        // duplicate, and hides the column type icon.
        return new WidgetFactory.TableFlags[] {
            WidgetFactory.TableFlags.HIDE_COLUMN_TYPE_ICON,
            WidgetFactory.TableFlags.ACTION_ADD,
            WidgetFactory.TableFlags.ACTION_REMOVE,
            WidgetFactory.TableFlags.ACTION_UP,
            WidgetFactory.TableFlags.ACTION_DOWN,
            WidgetFactory.TableFlags.ACTION_DUPLICATE
        };
    }
}
