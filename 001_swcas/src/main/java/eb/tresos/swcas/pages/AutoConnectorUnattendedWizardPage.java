/*
 * Builds a wizard page where the user picks a rule file and lists match and target pairs for
 * auto-connecting software components. It creates a line-decorated group laid out as two
 * equal-width columns. In that group it places an HTML intro, a label, a rule file browse widget
 * and a four-row editable table. Controllers for the browse widget and the table are registered
 * with the widget factory before the parent is laid out. The public constants hold the page ID and
 * the widget and memento IDs used on this page.
 */
package eb.tresos.swcas.pages;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTableController;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.wizard.controllers.BrowseRuleFilesController;
import eb.tresos.swcas.wizard.controllers.BrowseRuleFilesWidget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class AutoConnectorUnattendedWizardPage extends AbstractPage {
	/**
	 * Page ID returned by doGetId.
	 */
	public static final String ID = "SWCConnectionsAutoConfigurePage";
    public static final String WIDGETID_GROUP = "GroupWidget1";
    public static final String WIDGETID_BROWSER = "Browser1";
    public static final String MEMENTOID_BROWSER = WIDGETID_BROWSER;
    public static final String WIDGETID_LABEL = "LabelCheckbox";
    public static final String WIDGETID_SW_RULE_FILE_LABEL = "Software components file rule";
    public static final String WIDGETID_CHECKBOX = "CheckboxExportConnectionEditor";
    public static final String MEMENTOID_CHECKBOX = "CheckboxExportConnectionEditorMemento";
    public static final String MEMENTOID_TEXT_SW_FIELD = "SwcComTextFieldId";
    /**
     * Row count of the wizard's auto-connect table.
     */
    private static final int N_ROWS_AUTOCONNECT_UNATTENDED_WIZARD = 4;

    /**
     * default constructor
     */
    public AutoConnectorUnattendedWizardPage() {
    }

	/**
	 * {@inheritDoc}
	 *
	 * @return the id of this page
	 */
	@Override
	public String doGetId() {
		return ID;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return the title of this page
	 */
	@Override
	public String doGetTitle() {
		return SwcAsNLS.TITLE_AUTOCONFIGURE();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return the description of this page
	 */
	@Override
	public String doGetDescription() {
		return SwcAsNLS.TOOLTIP_AUTOCONFIGURE();
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	protected void doCreateControls(final Composite parent) {
		final WidgetFactory factory = getWidgetFactory();

		// The group fills the page in both directions and splits its content into two equal-width
		// columns.
		final SWTGroup group =
		    factory.createGroup(parent, WIDGETID_GROUP, WidgetFactory.GroupDecoration.LINE,
		        WidgetFactory.GroupLayout.VERTICAL, SwcAsNLS.TITLE_GROUP_SWC_RULE_FILE());
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		group.setLayout(new GridLayout(2, true));


		// Static HTML shown in the browser widget at the top of the group.
		final StringBuffer browserText = new StringBuffer();
		browserText.append("<body style='background-color:#EDF4FF'>");
		browserText.append("<p style='font-size:13px'>");
		browserText.append("This wizard is used to connect software components to another software components.");
		browserText.append("<br/></p>");
		browserText.append("</body>");

		factory.createBrowser(group, WIDGETID_BROWSER, MEMENTOID_BROWSER, browserText.toString(), 4, SWT.DEFAULT, 1, 40, true);
		factory.createLabel(group, WIDGETID_BROWSER, MEMENTOID_BROWSER, WIDGETID_SW_RULE_FILE_LABEL);
		// The browse widget uses MEMENTOID_TEXT_SW_FIELD as both its widget and its memento ID;
		// the controller is bound to the widget ID the widget reports.
		final BrowseRuleFilesWidget browseRuleFilesWidget =
		    new BrowseRuleFilesWidget(MEMENTOID_TEXT_SW_FIELD, group, MEMENTOID_TEXT_SW_FIELD, factory);
		final String widgetId = browseRuleFilesWidget.getWidgetId();
        final BrowseRuleFilesController browseRuleFilesController =
            new BrowseRuleFilesController(browseRuleFilesWidget, widgetId);
        // Registration hooks the browse controller into the widget factory.
        factory.registerWidgetController(browseRuleFilesController);

        // The table controller is bound to the ID the table was created with,
        // "Table_AutoConnect_Wizard".
        final SWTTable autoConnectTable = createAutoConnectTable(group);
        final SWTTableController tableContr =
            new SWTTableController(autoConnectTable, "Table_AutoConnect_Wizard");
        factory.registerWidgetController(tableContr);

		// Layout runs last, after every widget and controller exists.
		factory.layout(parent);
	}


    private SWTTable createAutoConnectTable(final Composite parent) {
        // The table's ID and memento ID are the same; it shows four rows with the two editable
        // text columns built below.
        return getWidgetFactory().createTable(parent,
                                               "Table_AutoConnect_Wizard",
                                               "Table_AutoConnect_Wizard",
                                               SwcAsNLS.AUTO_CONNECT_TABLE_TITLE(),
                                               N_ROWS_AUTOCONNECT_UNATTENDED_WIZARD,
                                               getAutoConnectTableColumns(),
                                               getAutoConnectTableFlags());
    }

    /**
     * get the columns for the AutoConnect table
     * @return Array of columns
     */
    private SWTColumnDescription[] getAutoConnectTableColumns() {
        // Editable 250-pixel text column bound to the memento "TableColumn_MatchSource_Wizard".
        final SWTColumnDescription matchColumn =
            new SWTColumnDescription(SwcAsNLS.AUTO_CONNECT_TABLE_COLUMN1_TITLE(),
                                     "TableColumn_MatchSource_Wizard",
                                     WidgetFactory.TextFormat.TEXT, null);
        matchColumn.setEditable(true);
        matchColumn.setWidth(250);

        // Second editable column, bound to "TableColumn_MatchTarget_Wizard"; the order of the
        // returned array sets the table's column order.
        final SWTColumnDescription substColumn =
            new SWTColumnDescription(SwcAsNLS.AUTO_CONNECT_TABLE_COLUMN2_TITLE(),
                                     "TableColumn_MatchTarget_Wizard",
                                     WidgetFactory.TextFormat.TEXT, null);
        substColumn.setEditable(true);
        substColumn.setWidth(250);

        return new SWTColumnDescription[] { matchColumn, substColumn };
    }

    private WidgetFactory.TableFlags[] getAutoConnectTableFlags() {
        // Same action set as the auto-connect table of AbstractSystemPage: add, remove, up, down
        // and duplicate, with the column type icon hidden.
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
