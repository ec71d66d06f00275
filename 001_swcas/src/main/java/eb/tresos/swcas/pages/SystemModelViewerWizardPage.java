/*
 * Builds a viewer page with a horizontal outer group: on the left, a vertical column holding a
 * type filter combo, a name filter text box and a read-only package tree; on the right, a
 * read-only entity tree showing properties, values and types. The two filter widgets are created
 * directly and bound to the page through controllers registered with the widget factory. getWidget
 * hands them out by the same id strings, so those ids must match in both places, and the widgets
 * only exist after doCreateControls has run.
 */
package eb.tresos.swcas.pages;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;

import eb.tresos.swcas.pages.widgets.SWTEditableCombo;
import eb.tresos.swcas.pages.widgets.SWTEditableComboController;
import eb.tresos.swcas.pages.widgets.SWTTextWithoutIcon;
import eb.tresos.swcas.pages.widgets.SWTTextWithoutIconController;

import org.eclipse.swt.widgets.Composite;

public class SystemModelViewerWizardPage extends AbstractPage
{
	/**
	 * Besides naming the page, ID prefixes the group ids, giving "PackageEditor_Grp_1" for the
	 * outer group and "PackageEditor_Grp_1_1" for the inner one.
	 */
	private static final String ID = "PackageEditor";
	private static final String DESCRIPTION = "System Model Viewer";
	private static final String TITLE = "System Model Viewer";
	
	/**
	 * Assigned only in doCreateControls, so these stay null until the controls are built.
	 */
	private SWTEditableCombo m_typeCombo;
	private SWTTextWithoutIcon m_nameText;
	
	@Override
	protected void doCreateControls(Composite parent)
	{
		WidgetFactory factory = getWidgetFactory();
		
		// The outer group is horizontal so the package column and the entity tree sit side by
		// side, while the inner vertical group stacks the filters above the package tree.
		Composite group = factory.createGroup(parent, ID+"_Grp_1", WidgetFactory.GroupLayout.HORIZONTAL);
		Composite packageGroup = factory.createGroup(group, ID+"_Grp_1_1", WidgetFactory.GroupLayout.VERTICAL);
		
		//Add "Filter by type" label and combo box.
		factory.createLabel(packageGroup, "Label1", "Label1", "Filter by type");
		m_typeCombo = new SWTEditableCombo("PackageFilter_ElemTypeCombo", packageGroup);
		// The controller id must equal the widget id and the string checked in getWidget, or the
		// widget cannot be looked up by that id.
		SWTEditableComboController comboController = new SWTEditableComboController(m_typeCombo, "PackageFilter_ElemTypeCombo");
		factory.registerWidgetController(comboController);
		
		//Add "Filter by name" label and text box.
		factory.createLabel(packageGroup, "Label2", "Label2", "Filter by name");
		m_nameText = new SWTTextWithoutIcon("FilterText", packageGroup);
		SWTTextWithoutIconController textController = new SWTTextWithoutIconController(m_nameText, "FilterText");
		factory.registerWidgetController(textController);
		
		//This table will contain package data model elements in a tree format. 
		SWTTreeColumnDescription[] columnDescriptions = new SWTTreeColumnDescription[2];
		columnDescriptions[0] = new SWTTreeColumnDescription("Tree", "PackageTree_Element", WidgetFactory.TextFormat.TREE, null);
		columnDescriptions[0].setEditable(false);
		columnDescriptions[1] = new SWTTreeColumnDescription("Type", "Type", WidgetFactory.TextFormat.TEXT, null);
		columnDescriptions[1].setEditable(false);
		// The same flag set is passed to both tree tables, so a flag changed here affects the
		// package tree and the entity tree alike.
		WidgetFactory.TreeTableFlags[] flags = new WidgetFactory.TreeTableFlags[]
		{
			WidgetFactory.TreeTableFlags.ACTION_EXPAND,
			WidgetFactory.TreeTableFlags.ACTION_COLLAPS,
			WidgetFactory.TreeTableFlags.ACTION_FILTER,
			WidgetFactory.TreeTableFlags.SINGLE_ROW_SELECTION,
			WidgetFactory.TreeTableFlags.HIDE_COLUMN_TYPE_ICON,
			WidgetFactory.TreeTableFlags.HIDE_DISABLED_BGCOLOR
		};
		factory.createTreeTable(packageGroup, "PackageTree", "PackageTree", "Packages", 2, columnDescriptions, flags);
		
		//This table will contain the entity's properties, values and types in a tree format.
		columnDescriptions = new SWTTreeColumnDescription[3];
		columnDescriptions[0] = new SWTTreeColumnDescription("Property", "Tree", WidgetFactory.TextFormat.TREE, null);
		columnDescriptions[0].setEditable(false);
		columnDescriptions[1] = new SWTTreeColumnDescription("Value", "Value", WidgetFactory.TextFormat.TEXT, null);
		columnDescriptions[1].setEditable(false);
		columnDescriptions[2] = new SWTTreeColumnDescription("Type", "Type", WidgetFactory.TextFormat.TEXT, null);
		columnDescriptions[2].setEditable(false);
		// This table is placed in the outer group, not in packageGroup, which puts it to the right
		// of the filters and the package tree.
		factory.createTreeTable(group, "EntityTree", "EntityTree", "Entity", 2, columnDescriptions, flags);
		
		// Layout is done once, after every widget has been added to parent.
		factory.layout(parent);
	}

	public ISWTWidget getWidget(String id)
	{
		// A null id throws NullPointerException here, and ids other than the two custom ones fall
		// through to the base lookup.
		if (id.equals("PackageFilter_ElemTypeCombo"))
		{
			return m_typeCombo;
		}
		else if (id.equals("FilterText"))
		{
			return m_nameText;
		}
		return super.getWidget(id);
	}

	@Override
	public String doGetDescription()
	{
		return DESCRIPTION;
	}

	@Override
	public String doGetId()
	{
		return ID;
	}

	@Override
	public String doGetTitle()
	{
		return TITLE;
	}
}
