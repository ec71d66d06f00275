package eb.tresos.swcas.pages.dialogs.datamappings.complex;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;

/**
 * Class to create Column Descriptions according to the table type
 *
 */
public class ColumnDescriptor {

  /**
   * Enum for table types
   */
  public enum Types {
    /**
     * Each constant has its own column set in getColumnDescriptions. A new constant also needs a
     * case there.
     */
    SIGNAL_GROUP, SIGNAL, SUB_ELEMENT
  }

  /**
   * Function to give column descriptions based on the type
   * that has been passed as parameter
   *
   * @param forWhichTable column description is required for
   *
   * @return SWTColumnDescription[]
   */
  public static SWTColumnDescription[] getColumnDescriptions(Types forWhichTable) {
    // Remains null if a constant has no case, and the caller would pass that null on to
    // FilteredTreeTable. A null argument throws at the switch.
    SWTColumnDescription[] descriptions = null;
    switch (forWhichTable) {
    case SIGNAL_GROUP:
      descriptions = getColumnsForSignalGroupTable();
      break;
    case SIGNAL:
      descriptions = getColumnsForSignalTable();
      break;
    case SUB_ELEMENT:
      descriptions = getColumnsForSubElementTable();
      break;
    default:
      break;
    }
    return descriptions;
  }

  /**
   * Return the columns that are required to be set for signal group
   *
   * @return SWTColumnDescription[]
   */
  private static SWTColumnDescription[] getColumnsForSignalGroupTable() {
    // create and initialize the Signal Group column
    SWTTreeColumnDescription signalGroupColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_ADD_SIGNAL_GROUP_COLUMN1_TITLE(), "SignalGroup",
        WidgetFactory.TextFormat.TEXT, null);
    signalGroupColumn.setEditable(false);
    // Two columns of 250 each, 500 pixels in total.
    signalGroupColumn.setWidth(250);

    // create and initialize the column for Package
    SWTTreeColumnDescription packageColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_ADD_SIGNAL_COLUMN2_TITLE(), "Path",
        WidgetFactory.TextFormat.TEXT, null);
    packageColumn.setEditable(false);
    packageColumn.setWidth(250);

    // Array order is the left-to-right column order.
    return new SWTColumnDescription[] { signalGroupColumn, packageColumn };
  }

  /**
   * Return the columns that are required to be set for sub-element
   *
   * @return SWTColumnDescription[]
   */
  private static SWTColumnDescription[] getColumnsForSubElementTable() {
    // create and initialize the Data Element column
    SWTTreeColumnDescription dataElementColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_MAIN_TABLE_COLUMN1_TITLE(), "ShortName",
        WidgetFactory.TextFormat.TREE, null );
    dataElementColumn.setEditable(false);
    // 200 + 100 + 100 + 150 gives 550 pixels for the sub-element table.
    dataElementColumn.setWidth(200);

    // create and initialize the Data Type column
    SWTTreeColumnDescription datatypeColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_MAIN_TABLE_COLUMN2_TITLE(),
        "SystemSignalMapping_TreeTableColumn_Type",
        WidgetFactory.TextFormat.TEXT, null);
    datatypeColumn.setEditable(false);
    datatypeColumn.setWidth(100);

    // create and initialize the Base Type column
    SWTTreeColumnDescription baseTypeColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_ADD_SIGNAL_COLUMN3_TITLE(),
        "SystemSignalMapping_TreeTableColumn_BaseType",
        WidgetFactory.TextFormat.TEXT, null);
    baseTypeColumn.setEditable(false);
    baseTypeColumn.setWidth(100);

    // create and initialize the Mapping column
    SWTTreeColumnDescription mappingColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_MAIN_TABLE_COLUMN3_TITLE(),
        "SystemSignalMapping_TreeTableColumn_Mapping",
        WidgetFactory.TextFormat.TEXT, null);
    mappingColumn.setEditable(false);
    mappingColumn.setWidth(150);

    return new SWTColumnDescription[] { dataElementColumn, datatypeColumn,
        baseTypeColumn, mappingColumn };
  }

  /**
   * Return the columns that are required to be set for signal
   *
   * @return SWTColumnDescription[]
   */
  private static SWTColumnDescription[] getColumnsForSignalTable() {
    // create and initialize the Signal column
    SWTTreeColumnDescription signalColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_SIGNAL(), "Signal",
        WidgetFactory.TextFormat.TREE, null );
    signalColumn.setEditable(false);
    // 150 + 150 + 100 gives 400 pixels for the signal table.
    signalColumn.setWidth(150);

    // create and initialize the Path column
    SWTTreeColumnDescription pathColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_ADD_SIGNAL_COLUMN2_TITLE(),"Path",
        WidgetFactory.TextFormat.TEXT, null);
    pathColumn.setEditable(false);
    pathColumn.setWidth(150);

    // create and initialize the Base Type column
    SWTTreeColumnDescription baseTypeColumn = new SWTTreeColumnDescription(
        SwcAsNLS.SSM_ADD_SIGNAL_COLUMN3_TITLE(),
        "SystemSignalMapping_TreeTableColumn_BaseType",
        WidgetFactory.TextFormat.TEXT, null);
    baseTypeColumn.setEditable(false);
    baseTypeColumn.setWidth(100);

    return new SWTColumnDescription[] { signalColumn, pathColumn,
        baseTypeColumn};
  }
}
