/*
 * Builds a wizard page for automatically mapping data elements to system signals. Inside a
 * two-column group it places an HTML intro, a label and a rule file browse widget with its
 * controller, followed by a spacer row. It then creates a three-column editable table on the page
 * parent and registers a table controller for it. After layout it searches the backend's "Tree"
 * memento for a complex data element. If none is found, the signal group column of the first
 * registered table that has it becomes read-only; the isSignalGroup field carries the search
 * result between the two private methods.
 */
package eb.tresos.swcas.pages;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTableController;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.wizard.controllers.BrowseRuleFilesController;
import eb.tresos.swcas.wizard.controllers.BrowseRuleFilesWidget;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class AutoMapSystemSignalsUnattendedWizardPage extends AbstractPage {

    /**
     * Set by checkIsSignalGroupAutoMap during a search and reset to false at the start of each
     * search.
     */
    private boolean  isSignalGroup;
    /**
     * Row count for the mapping table.
     */
    protected static final int N_ROWS_AUTOCONNECT = 8;
    public static final String ID = "SWCSignalMappingsAutoConfigurePage";
    public static final String WIDGETID_GROUP = "GroupWidget2";
    public static final String WIDGETID_BROWSER = "Browser2";
    public static final String MEMENTOID_BROWSER = WIDGETID_BROWSER;
    public static final String WIDGETID_LABEL = "LabelCheckbox2";
    public static final String WIDGETID_SW_RULE_FILE_LABEL = "System signals mapping file rule";
    public static final String WIDGETID_CHECKBOX = "CheckboxExportConnectionEditor2";
    public static final String MEMENTOID_CHECKBOX = "CheckboxExportConnectionEditorMemento2";
    public static final String MEMENTOID_TEXT_SW_FIELD = "SwcSigTextFieldId";

    @Override
    public String doGetId() {
        return ID;
    }

    @Override
    public String doGetTitle() {
        return SwcAsNLS.TITLE_AUTOCONFIGURE_SYSTEM_SIGNALS();
    }

    @Override
    public String doGetDescription() {
        return SwcAsNLS.TOOLTIP_AUTOCONFIGURE_SYSTEM_SIGNALS();
    }

    @Override
    protected void doCreateControls(final Composite parent) {
        final WidgetFactory factory = getWidgetFactory();

        final SWTGroup group = factory.createGroup(parent, WIDGETID_GROUP, WidgetFactory.GroupDecoration.LINE,
                WidgetFactory.GroupLayout.VERTICAL, SwcAsNLS.TITLE_GROUP_SWC_RULE_FILE());
        group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        group.setLayout(new GridLayout(2, true));

        final StringBuffer browserText = new StringBuffer();
        browserText.append("<body style='background-color:#EDF4FF'>");
        browserText.append("<p style='font-size:13px'>");
        browserText.append("This wizard is used to map system signals.");
        browserText.append("<br/></p>");
        browserText.append("</body>");

        // create browser text for groups
        factory.createBrowser(group, WIDGETID_BROWSER, MEMENTOID_BROWSER, browserText.toString(), 4, SWT.DEFAULT, 1, 40, true);
        factory.createLabel(group, WIDGETID_BROWSER, MEMENTOID_BROWSER, WIDGETID_SW_RULE_FILE_LABEL);
        final BrowseRuleFilesWidget browseRuleFilesWidget = new BrowseRuleFilesWidget(
                MEMENTOID_TEXT_SW_FIELD, group, MEMENTOID_TEXT_SW_FIELD, factory);
        final String widgetId = browseRuleFilesWidget.getWidgetId();
        final BrowseRuleFilesController browseRuleFilesController = new BrowseRuleFilesController(
                browseRuleFilesWidget, widgetId);
        factory.registerWidgetController(browseRuleFilesController);
        // It is a blank row which is used for alignment.
        factory.createSpacer(group, 2, 1);

        // Created on the page parent rather than in the group, so it lies outside the two-column
        // grid; its ID and memento ID are both "Table_AutoMap_Wizard".
        final SWTTable autoMapTable = getWidgetFactory().createTable(parent, "Table_AutoMap_Wizard",
                "Table_AutoMap_Wizard", SwcAsNLS.AUTO_CONNECT_TABLE_TITLE(), N_ROWS_AUTOCONNECT, getAutoConnectTableColumns(),
                getAutoConnectTableFlags());
        // The controller is bound to the table's ID, and registering it puts it in the factory's
        // controller list that checkEnabledSignalGroupColumn scans.
        final SWTTableController swtTableController = new SWTTableController(autoMapTable, "Table_AutoMap_Wizard");
        factory.registerWidgetController(swtTableController);
        factory.layout(parent);
        // Must run after the table controller is registered, or the scan finds no table to change.
        checkEnabledSignalGroupColumn();
    }

    private WidgetFactory.TableFlags[] getAutoConnectTableFlags() {
        return new WidgetFactory.TableFlags[] { WidgetFactory.TableFlags.HIDE_COLUMN_TYPE_ICON,
                WidgetFactory.TableFlags.ACTION_ADD, WidgetFactory.TableFlags.ACTION_REMOVE,
                WidgetFactory.TableFlags.ACTION_UP, WidgetFactory.TableFlags.ACTION_DOWN,
                WidgetFactory.TableFlags.ACTION_DUPLICATE };
    }

    /**
     * get the columns for the AutoConnect table
     *
     * @return Array of columns
     */
    private SWTColumnDescription[] getAutoConnectTableColumns() {
        // All three columns are editable 250-pixel text columns; the third one's memento ID is the
        // one checkEnabledSignalGroupColumn looks for.
        final SWTColumnDescription matchColumn = new SWTColumnDescription(SwcAsNLS.AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE(),
                "TableColumn_MatchDataElement_Wizard", WidgetFactory.TextFormat.TEXT, null);
        matchColumn.setEditable(true);
        matchColumn.setWidth(250);

        final SWTColumnDescription substColumn = new SWTColumnDescription(SwcAsNLS.AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE(),
                "TableColumn_MatchSystemSignal_Wizard", WidgetFactory.TextFormat.TEXT, null);
        substColumn.setEditable(true);
        substColumn.setWidth(250);

        final SWTColumnDescription groupSignalColumn =
            new SWTColumnDescription(SwcAsNLS.AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE(),
                                     "TableColumn_MatchSystemSignalGroup_Wizard",
                                     WidgetFactory.TextFormat.TEXT, null);
        groupSignalColumn.setEditable(true);
        groupSignalColumn.setWidth(250);
        return new SWTColumnDescription[] { matchColumn, substColumn, groupSignalColumn };
    }

    /**
     * Makes the signal group column read-only when the tree contains no complex data element.
     */
    private void checkEnabledSignalGroupColumn() {
        // "Tree" is also the ID the filtered tree table in AbstractSystemPage is created with.
        final Memento memento = getBackend().getMemento().getMemento("Tree");
        isSignalGroup = false;
        checkIsSignalGroupAutoMap(memento);
        if (!isSignalGroup) {
            // Scans every registered controller, but only an SWTTableController whose table has
            // the group column counts, and the method returns after changing the first one.
            final List<AbstractWidgetController> controllers = getWidgetFactory().getControllers();
            for (final AbstractWidgetController controller : controllers) {
                if (controller instanceof SWTTableController) {
                    final SWTTableController tableController = (SWTTableController) controller;
                    final SWTTable table = (SWTTable) tableController.doGetWidget();
                    for (final SWTColumnDescription description : table.getColumnDescriptions()) {
                        // The match is by memento ID, so renaming that column's ID in
                        // getAutoConnectTableColumns has to be mirrored here.
                        if (description.getMementoId().equals("TableColumn_MatchSystemSignalGroup_Wizard")) {
                            description.setEditable(false);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first search: a VariableDataPrototypeMemento is treated as a leaf whose kind is
     * checked, and any other memento is descended into. It only ever sets the flag and never
     * clears it.
     */
    private void checkIsSignalGroupAutoMap(final Memento memento) {
        if (memento instanceof VariableDataPrototypeMemento) {
            final VariableDataPrototypeMemento dataElement = (VariableDataPrototypeMemento) memento;
            if (dataElement.getKind() == AbstractMappableDataMemento.MappableDataKind.DATA_ELEMENT_COMPLEX) {
                isSignalGroup = true;
            }
        } else {
            for (final Memento child : memento.getChildren()) {
                // Once a complex element is found, the check before each remaining sibling stops
                // the search. Example: a root with children A (a plain memento holding a simple
                // data element) and B (a complex data element) visits root, A, A's child, then B
                // sets the flag, and any children after B are skipped.
                if (isSignalGroup) {
                    return;
                } else {
                    checkIsSignalGroupAutoMap(child);
                }
            }
        }
    }
}
