/*
 * Holds the string keys shared by the editors: image file names for icons and buttons, and
 * identifiers for widget groups, table columns, tree attributes, filter checkboxes and saved-state
 * entries, plus a few labels and one error message. The class is final, cannot be instantiated and
 * has only public static final String fields. Each value is therefore a compile-time constant that
 * Java copies into every class that reads it, so after changing a value, recompile all classes
 * that use it. Several keys share the same text, and two filter prefixes form the leading part of
 * the checkbox keys that follow them.
 */
package eb.tresos.swcas.util;

/**
 * Class holding all constants used by SwcAS.
 */
public final class SwcAsConstants {

    /**
     * Constant containing the name of the GUI EBConnectionEditorMappings file.
     */
    public static final String EB_CONNECTION_EDITOR_MAPPINGS_NAME = "EBConnectionEditorMappings";

    /**
     * Constant containing the name of the GUI EBConnectionEditorSwcMappings file.
     */
    public static final String EB_CONNECTION_EDITOR_SWC_MAPPINGS_NAME = "EBConnectionEditorSwcMappings";

    /**
     * Postfix used for tresos DB IDs.
     */
    public static final String TRESOS_DB_ID_POSTFIX = "__ID";

    /**
     * Postfix used for tresos DB types.
     */
    public static final String TRESOS_DB_TYPE_POSTFIX = "__TYPE";

    /**
     * Prefix used to name invalid connectors.
     */
    public static final String INVALID_CONNECTOR_PREFIX = "Invalid_";    

    /**
     * Navigation icons come in pairs: the plain key names the enabled image and the _DIS key names
     * its disabled image. Rename both entries of a pair together when image files change.
     */
    public static final String ICON_BACKWARD                                     = "backward_nav.gif";
    public static final String ICON_BACKWARD_DIS                                 = "backward_nav_disabled.gif";

    public static final String ICON_FORWARD                                      = "forward_nav.gif";
    public static final String ICON_FORWARD_DIS                                  = "forward_nav_disabled.gif";
    
    /**
     * The three group icons differ only by image file. The reference group uses a PNG, while the
     * attribute and entity groups use GIFs.
     */
    public static final String ICON_ATTRIBUTE_GROUP                              = "brkp_grp_disabled.gif";
    public static final String ICON_REFERENCE_GROUP                              = "brkp_grp_disabled_green.png";
    public static final String ICON_ENTITY_GROUP                                 = "brkp_grp_disabled_beige.gif";   

    /**
     * ICON_FULL_REF_EN and ICON_FULL_REF_DIS are an enabled/disabled pair. The class and package
     * icons after them have no disabled variant here.
     */
    public static final String ICON_FULL_REF_EN                                  = "jumpTo.gif";
    public static final String ICON_FULL_REF_DIS                                 = "nav_down_right_green_dis.gif";
    public static final String ICON_FULL_CLASS                                   = "progress_task.gif";
    public static final String ICON_FULL_PCKG                                    = "fldr_obj.gif";

    /**
     * Like every ICON_ entry, this is a bare file name with no folder, unlike the BUTTONS_ entries
     * further down, which carry a Buttons/ path.
     */
    public static final String ICON_CUSTOM_ATTRIBUTE                             = "custom_attribute.png";

    /**
     * Each component kind has its own image, and all three use the Component_ stem with a GIF
     * ending.
     */
    public static final String ICON_COMPONENT_COMPOSITION                        = "Component_Composition.gif";
    public static final String ICON_COMPONENT_ATOMIC                             = "Component_Atomic.gif";
    public static final String ICON_COMPONENT_SERVICE                            = "Component_Service.gif";
    
    
    /**
     * ICON_CONNECTOR has the same text as BUTTONS_CONNECTOR below, so both keys name one image
     * file. The two across-ECU variants are PNGs, while the plain delegation and connector images
     * are GIFs.
     */
    public static final String ICON_CONNECTOR_DELEGATION                         = "Connector_Delegation.gif";
    public static final String ICON_CONNECTOR_DELEGATION_ACROSS_ECU              = "Connector_Delegation_AcrossECU.png";
    public static final String ICON_CONNECTOR                                    = "Connector.gif";
    public static final String ICON_CONNECTOR_ASSEMBLY_ACROSS_ECU      = "Connector_Assembly_AccrossECU.png";
    
    /**
     * Action icons for adding connectors and prototypes, delegating ports, deleting and copying.
     * Each is a single GIF with no disabled variant.
     */
    public static final String ICON_ADD_CONNECTOR                                = "addConnection.gif";
    public static final String ICON_ADD_COMPONENTPROTOTYPE                       = "addComponentPrototype.gif";
    public static final String ICON_DELEGATE_PORT                                = "delegatePort.gif";
    public static final String ICON_DELETE                                       = "delete.gif";
    public static final String ICON_COPY_TO_CLIPBOARD                            = "copy_to_clipboard.gif";

    public static final String ICON_MARKER_SERVICE      						 = "Icon_marker_Service.gif";
    
    /**
     * Each signal mapping kind has an add icon and a plain icon. The _add suffix marks the add
     * variant; for example, CSSignalMapping_add.gif sits next to CSSignalMapping.gif.
     */
    public static final String ICON_ADD_CS_SIGNAL_MAPPING                        = "CSSignalMapping_add.gif";
    public static final String ICON_ADD_SR_SIGNAL_MAPPING                        = "SRSignalMapping_add.gif";
    public static final String ICON_ADD_SR_SG_MAPPING                            = "SRSignalGroupMapping_add.gif";
    public static final String ICON_CS_SIGNAL_MAPPING                            = "CSSignalMapping.gif";
    public static final String ICON_SR_SIGNAL_MAPPING                            = "SRSignalMapping.gif";
    public static final String ICON_SR_SG_MAPPING                                = "SRSignalGroupMapping.gif";

    /**
     * No other value in this class has the same text as this identifier, so it cannot be mistaken
     * for any other key here.
     */
    public static final String DUMMY_ID                                          = "DUMMY";

    //Groups
    /**
     * Custom Filter Group.
     */
    public static final String GROUP_FILTER = "Group_Filter";
    /**
     * Main Table group.
     */
    public static final String GROUP_MAIN_TABLE = "Group_MainTable";
    /**
     * Auto connect group.
     */
    public static final String GROUP_AUTO_CONNECT = "Group_AutoConnect";
    /**
     * Table showing the results of the Pattern matching and allowing to create the corresponding connectors.
     */
    public static final String TABLE_AUTO_CONNECT = "Table_AutoConnect";
    /**
     * Button to start creation of connectors.
     */
    public static final String BUTTON_AUTO_CONNECT = "Button_AutoConnect";
        
    //Columns
    /**
     * Name of the "Run"-column, containing a checkbox to decide whether the respective connector should be created when user hits Autoconnect.  
     */
    public static final String TABLE_COLUMN_RUN = "TableColumn_Run";
    /**
     * Name of the "Target"-column.  
     */
    public static final String TABLE_COLUMN_MATCH_TARGET = "TableColumn_MatchTarget";
    /**
     * Name of the "Target Group"-column.  
     */
    public static final String TABLE_COLUMN_MATCH_TARGET_GROUP = "TableColumn_MatchTargetGroup";
    /**
     * Name of the "Source"-column.  
     */
    public static final String TABLE_COLUMN_MATCH_SOURCE = "TableColumn_MatchSource";
    /**
     * Name of the "Comment"-column.  
     */
    public static final String TABLE_COLUMN_COMMENT = "TableColumn_Comment";
    
    //Attributes
    public static final String ATTRIBUTE_SHORTNAME                      = "ShortName";
    /**
     * Attribute keys are short plain words with no editor prefix. No value from
     * ATTRIBUTE_SHORTNAME to ATTRIBUTE_MAPPEDTO repeats any other value in this class.
     */
    public static final String ATTRIBUTE_SIGNAL                         = "Signal";
    public static final String ATTRIBUTE_PATH                           = "Path";
    public static final String ATTRIBUTE_SUBELEMENT                     = "Subelement";
    public static final String ATTRIBUTE_SIGNAL_GROUP                   = "SignalGroup";
    public static final String ATTRIBUTE_MAPPEDTO                   	= "MappedTo";
    
    //Common
    public static final String TREE                                     = "Tree";
    /**
     * The TREE key just above has the same text as ENTITY_TREE_FIELD, so the two cannot be told
     * apart when compared as strings.
     */
    public static final String DELETED_GROUP                            = "DeletedMementoGroup";
    
    //Buttons / Icons
    public static final String BUTTONS_CONNECTOR                        = "Connector.gif";
    /**
     * Button images use paths inside a Buttons folder. The one exception is BUTTONS_CONNECTOR just
     * above, a bare name equal to ICON_CONNECTOR.
     */
    public static final String BUTTONS_APPLICATION                      = "Buttons/Application.gif";
    public static final String BUTTONS_MODE_SWITCH_P_PORT               = "Buttons/ModeSwitch_PPort.gif";
    public static final String BUTTONS_TRIGGER_P_PORT                   = "Buttons/Trigger_PPort.gif";    
    public static final String BUTTONS_PARAMETER                        = "Buttons/Parameter.gif";
    /**
     * The SR and CS port buttons, like the mode switch and trigger ones above, name P-port images;
     * no R-port counterpart is defined in this block.
     */
    public static final String BUTTONS_SR_P_PORT                        = "Buttons/SR_PPort.gif";    
    public static final String BUTTONS_CS_P_PORT                        = "Buttons/CS_PPort.gif";    
    public static final String BUTTONS_SERVICE                          = "Buttons/Service.gif";
    public static final String BUTTONS_PROVIDE                          = "Buttons/Provide.gif";
    /**
     * Connected and unconnected images form a pair of state markers. Require, provide and their
     * combination follow the same Buttons/ pattern.
     */
    public static final String BUTTONS_UNCONNECTED                      = "Buttons/Unconnected.gif";
    public static final String BUTTONS_CONNECTED                        = "Buttons/Connected.gif";
    public static final String BUTTONS_REQUIRE                          = "Buttons/Require.gif";
    public static final String BUTTONS_PROVIDE_REQUIRE                  = "Buttons/ProvideRequire.gif";
    public static final String BUTTONS_NVDATA                           = "Buttons/NvData.gif";    
    /**
     * The three mapping buttons share the _action_right.gif ending. BUTTONS_UNMAP_ALL differs from
     * BUTTONS_UNMAP only by the word all in the file name.
     */
    public static final String BUTTONS_MAP                              = "Buttons/map_action_right.gif";
    public static final String BUTTONS_UNMAP                            = "Buttons/unmap_action_right.gif";
    public static final String BUTTONS_UNMAP_ALL                        = "Buttons/unmapall_action_right.gif";
    /**
     * This is the only button key whose name repeats the wording of a connection editor key,
     * CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION.
     */
    public static final String BUTTONS_ALLOW_INCOMPATIBLE_PORTS_CONNECTION = "Buttons/AllowIncompatiblePortsConnection.gif";
	    
    //Connection Editor Filter Item
    /*
     * The connection editor has three checkbox groups
     * which are defined by the following id's.
     */
    public static final String CE_GROUP_FILTER_CHECKBOX1 = "ConnectionEditor_Group_Filter_Checkbox1";
    /**
     * CE_FILTER_PREFIX is the leading part of every CE_SHOW_ key in all three checkbox groups. For
     * example, CE_SHOW_CS_PORTS is the prefix plus CSPorts, so dropping the prefix's 21 characters
     * leaves the filter name. The CE_GROUP_FILTER_CHECKBOX ids start with ConnectionEditor_Group
     * instead, so a prefix test tells group ids apart from filter keys.
     */
    public static final String CE_FILTER_PREFIX = "ConnectionEditor_Show";
    public static final String CE_SHOW_PROVIDE_PORTS = "ConnectionEditor_ShowProvidePorts";
    public static final String CE_SHOW_REQUESTER_PORTS = "ConnectionEditor_ShowRequesterPorts";
    public static final String CE_SHOW_PROVIDEREQUESTER_PORTS = "ConnectionEditor_ShowProviderRequesterPorts";
    public static final String CE_SHOW_SERVICE_PORTS = "ConnectionEditor_ShowServicePorts";
    public static final String CE_SHOW_CONNECTED_PORTS = "ConnectionEditor_ShowConnectedPorts";
    public static final String CE_SHOW_INCOMPATIBLE_PORTS = "ConnectionEditor_ShowIncompatiblePorts";
    public static final String CE_SHOW_UNCONNECTED_PORTS = "ConnectionEditor_ShowUnconnectedPorts";
	
    /**
     * The second checkbox group lists filters by communication kind. Each key again begins with
     * CE_FILTER_PREFIX.
     */
    public static final String CE_GROUP_FILTER_CHECKBOX2 = "ConnectionEditor_Group_Filter_Checkbox2";
    public static final String CE_SHOW_CS_PORTS = "ConnectionEditor_ShowCSPorts";
    public static final String CE_SHOW_SR_PORTS = "ConnectionEditor_ShowSRPorts";
    public static final String CE_SHOW_PARAMETER_PORTS = "ConnectionEditor_ShowParameterPorts";
    public static final String CE_SHOW_TRIGGER_PORTS = "ConnectionEditor_ShowTriggerPorts";
    public static final String CE_SHOW_MS_PORTS = "ConnectionEditor_ShowMSPorts";

    /**
     * The third group holds only two filters, matching and NvData ports. Both keep the same
     * ConnectionEditor_Show prefix.
     */
    public static final String CE_GROUP_FILTER_CHECKBOX3 = "ConnectionEditor_Group_Filter_Checkbox3";
    public static final String CE_SHOW_MATCHING = "ConnectionEditor_ShowMatching";
    public static final String CE_SHOW_NVDATA_PORTS = "ConnectionEditor_ShowNvDataPorts";
    
    /**
     * Connection Editor Tree
     */
    public static final String CE_TREE_ATTRIBUTE_TARGET = "ConnectionEditor_TreeTableColumn_Target";
    /**
     * The tree column keys begin with ConnectionEditor_ but not ConnectionEditor_Show, so a test
     * against CE_FILTER_PREFIX does not treat them as filters.
     */
    public static final String CE_TREE_ATTRIBUTE_INTERFACE = "ConnectionEditor_TreeTableColumn_Interface";

    //Connection Editor Memento
    public static final String CE_COMPONENT_TYPES_MEMENTO   = "ConnectionEditor_ComponentTypes_Memento";
    /**
     * The two tree table keys end in _TreeTable. CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION ends the
     * same way even though its name mentions no table.
     */
    public static final String CE_ADD_PROTOTYPES_TREE_TABLE = "ConnectionEditor_AddPrototypes_TreeTable";
    public static final String CE_ADD_CONNECTOR_TREE_TABLE  = "ConnectionEditor_AddConnector_TreeTable";
    public static final String CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION = "ConnectionEditor_AllowIncompatiblePortsConnection_TreeTable";

    /**
     * UPDATE_ERROR is the only value here written as a readable sentence rather than an identifier
     * or file name.
     */
    public static final String ADD_TRANSACTION              = "AddTransaction";
    public static final String UPDATE_ERROR                 = "The table could not be updated.";
    
    //Autoconnect Component Editor
    public static final String ACCE_COMPONENT_TYPES_MEMENTO         = "AutoconnectComponentsEditor_ComponentTypes_Memento";
    public static final String ACCE_TREE_MEMENTO                    = "AutoconnectComponentsEditor_Tree_Memento";

    //SignalEditor - SystemSignalMapping
    public static final String SSM_SIGNALS_MEMENTO              = "SignalEditor_Signals_Memento";
    /**
     * SSM_FILTER_PREFIX is the leading part of the four SSM_SHOW_ keys. For example,
     * SSM_SHOW_MAPPED_SIGNALS is the prefix plus MappedSignals, found by dropping its 24
     * characters. SSM_SIGNALS_MEMENTO starts with SignalEditor_ instead, so it never matches this
     * prefix.
     */
    public static final String SSM_FILTER_PREFIX                = "SystemSignalMapping_Show";
    public static final String SSM_SHOW_MAPPED_DATA_ELEMENTS    = "SystemSignalMapping_ShowMappedDataElements" ;
    public static final String SSM_SHOW_UNMAPPED_DATA_ELEMENTS  = "SystemSignalMapping_ShowUnmappedDataElements";
    public static final String SSM_SHOW_INCOMPATIBLE_SIGNALS    = "SystemSignalMapping_ShowIncompatibleSignals";
    public static final String SSM_SHOW_MAPPED_SIGNALS          = "SystemSignalMapping_ShowMappedSignals";
    /**
     * The three tree column keys share the SystemSignalMapping_TreeTableColumn_ stem. None of them
     * starts with SSM_FILTER_PREFIX.
     */
    public static final String SSM_TREE_ATTRIBUTE_TYPE          = "SystemSignalMapping_TreeTableColumn_Type";
    public static final String SSM_TREE_ATTRIBUTE_BASE_TYPE     = "SystemSignalMapping_TreeTableColumn_BaseType";
    public static final String SSM_TREE_ATTRIBUTE_MAPPING       = "SystemSignalMapping_TreeTableColumn_Mapping";
    /**
     * Three tree table keys cover adding a system signal mapping and the call and return sides of
     * a CS mapping. All three end in _TreeTable.
     */
    public static final String SSM_ADD_SIGNAL_MAPPING_TREE_TABLE= "SystemSignalMapping_AddSystemSignal_TreeTable";
    public static final String SSM_ADD_CS_MAPPING_CALL_TREE_TABLE= "SystemSignalMapping_AddCSMappingCall_TreeTable";
    public static final String SSM_ADD_CS_MAPPING_RETURN_TREE_TABLE= "SystemSignalMapping_AddCSMappingReturn_TreeTable";
    /**
     * The subelement mapping buttons form an add, remove and remove-all set, each ending in
     * _Button.
     */
    public static final String SSM_ADD_SUBELEMENT_MAPPING_BUTTON             = "SystemSignalMapping_AddSubelementMapping_Button";
    public static final String SSM_REMOVE_SUBELEMENT_MAPPING_BUTTON          = "SystemSignalMapping_RemoveSubelementMapping_Button";
    public static final String SSM_REMOVE_ALL_SUBELEMENT_MAPPINGS_BUTTON     = "SystemSignalMapping_RemoveAllSubelementMappings_Button";
    
    //PackageSelectionTreeComposite
    public static final String PACKAGE_ELEMTYPE_COMBO       = "PackageFilter_ElemTypeCombo";
    public static final String PACKAGE_FILTER_TYPE_ITEMS    = "AllEntityTypes";
    public static final String PACKAGE_FILTER_TEXT          = "FilterText";
    public static final String PACKAGE_TREE                 = "PackageTree";
    public static final String PACKAGE_TREE_ROWTYPE         = "RowType";
    public static final String PACKAGE_TREE_ELEMENT         = "PackageTree_Element";
    
    //EntityTreeAdapter
    public static final String ENTITY_TREE          = "EntityTree";
    public static final String ENTITY_TREE_VALUE    = "Value";
    public static final String ENTITY_TREE_FIELD    = "Tree";
    public static final String ENTITY_TREE_TYPE     = "Type";
    public static final String ENTITY_TREE_ROWTYPE  = "RowType";
    public static final String ENTITY_TREE_JAVATYPE = "JavaType";
    /**
     * The history key and its index key form a pair, and their plain values carry no EntityTree
     * stem.
     */
    public static final String ENTITY_TREE_HISTORY     = "History";
    public static final String ENTITY_TREE_HISTORY_IDX = "Index";
    public static final String TYPE                 = "Type";

    /**
     * The wizard keys repeat the autoconnect table and column names with a _Wizard ending. For
     * example, TABLE_AUTO_CONNECT is Table_AutoConnect, while this one is
     * Table_AutoConnect_Wizard.
     */
    public static final String TABLE_AUTO_CONNECT_UNATTENDED_WIZARD = "Table_AutoConnect_Wizard";
    
    //Columns
    /**
     * Name of the "Target"-column.  
     */
    public static final String TABLE_COLUMN_MATCH_TARGET_UNATTENDED_WIZARD = "TableColumn_MatchTarget_Wizard";
    /**
     * Name of the "Source"-column.  
     */
    public static final String TABLE_COLUMN_MATCH_SOURCE_UNATTENDED_WIZARD = "TableColumn_MatchSource_Wizard";
    
    /**
     * This key names the automatic mapping wizard table. The three column keys after it follow the
     * same _Wizard ending.
     */
    public static final String TABLE_AUTO_MAP_UNATTENDED_WIZARD = "Table_AutoMap_Wizard";
    
    /**
     * Name of the DataElement-column. 
     */
    public static final String TABLE_COLUMN_MATCH_DATA_ELEMENT_UNATTENDED_WIZARD = "TableColumn_MatchDataElement_Wizard";

    /**
     * Name of the SystemSignal-column. 
     */
    public static final String TABLE_COLUMN_MATCH_SYSTEM_SIGNAL_UNATTENDED_WIZARD = "TableColumn_MatchSystemSignal_Wizard";

    /**
     * Name of the SystemSignalGroup-column. 
     */
    public static final String TABLE_COLUMN_MATCH_SYSTEM_SIGNAL_GROUP_UNATTENDED_WIZARD = "TableColumn_MatchSystemSignalGroup_Wizard";
    
    // prevent instantiation
    private SwcAsConstants() {  }
    
}
