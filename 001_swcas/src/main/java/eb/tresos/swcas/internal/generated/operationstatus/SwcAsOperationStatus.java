package eb.tresos.swcas.internal.generated.operationstatus;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public class SwcAsOperationStatus extends APIOperationStatus
{
    private static final String RESOURCE_BUNDLE = "eb.tresos.swcas.internal.generated.resources.SwcAsOperationStatus";

    /**
     * @generated
     */
    public static final String CODE_WARNING_INVALID_PORTS_CONNECTION = "WARNING_INVALID_PORTS_CONNECTION";

    /**
     * @generated
     */
    public static final String CODE_PULL_WARNING_REFERENCED_PORT_MISSING = "PULL_WARNING_REFERENCED_PORT_MISSING";

    /**
     * Creates a status whose message is the bundle text of the given code, formatted with the given arguments.
     * 
     * @generated
     */
    private SwcAsOperationStatus(int severity, String code, Object... args)
    {
        super(severity, code, MessageFormat.format(ResourceBundle.getBundle(RESOURCE_BUNDLE).getString(code), args));
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ADD_CONNECTOR_FAILED()
    {
        return new SwcAsOperationStatus(ERROR, "ADD_CONNECTOR_FAILED");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ECU_INSTANCE_NOT_SELECTED()
    {
        return new SwcAsOperationStatus(ERROR, "ECU_INSTANCE_NOT_SELECTED");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_CLIENT_SERVER_EQUAL_SIGNALS()
    {
        return new SwcAsOperationStatus(ERROR, "ERR_CLIENT_SERVER_EQUAL_SIGNALS");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_DATA_ELEMENT_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD(String row)
    {
        return new SwcAsOperationStatus(ERROR, "ERR_DATA_ELEMENT_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD", row);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_EMPTY_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD()
    {
        return new SwcAsOperationStatus(ERROR, "ERR_EMPTY_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_EMPTY_AUTO_MAP_TABLE_UNATTENDED_WIZARD()
    {
        return new SwcAsOperationStatus(ERROR, "ERR_EMPTY_AUTO_MAP_TABLE_UNATTENDED_WIZARD");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_NO_CLIENT_SERVER_CALL_SIGNAL_SELECTED()
    {
        return new SwcAsOperationStatus(ERROR, "ERR_NO_CLIENT_SERVER_CALL_SIGNAL_SELECTED");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_NO_CLIENT_SERVER_RETURN_SIGNAL_SELECTED()
    {
        return new SwcAsOperationStatus(ERROR, "ERR_NO_CLIENT_SERVER_RETURN_SIGNAL_SELECTED");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_NO_CONNECTIONS()
    {
        return new SwcAsOperationStatus(ERROR, "ERR_NO_CONNECTIONS");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_PARSING_TEMPLATE_RULE_FILE()
    {
        return new SwcAsOperationStatus(ERROR, "ERR_PARSING_TEMPLATE_RULE_FILE");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_SOURCE_MISSING_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD(String row)
    {
        return new SwcAsOperationStatus(ERROR, "ERR_SOURCE_MISSING_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD", row);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_SYSTEM_SIGNAL_GROUP_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD(String row)
    {
        return new SwcAsOperationStatus(ERROR, "ERR_SYSTEM_SIGNAL_GROUP_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD", row);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_SYSTEM_SIGNAL_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD(String row)
    {
        return new SwcAsOperationStatus(ERROR, "ERR_SYSTEM_SIGNAL_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD", row);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_TARGET_MISSING_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD(String row)
    {
        return new SwcAsOperationStatus(ERROR, "ERR_TARGET_MISSING_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD", row);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus ERR_TEMPLATE_RULE_FILE()
    {
        return new SwcAsOperationStatus(ERROR, "ERR_TEMPLATE_RULE_FILE");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus GENERIC_SET_FAILED(String attribute, String className, String message)
    {
        return new SwcAsOperationStatus(ERROR, "GENERIC_SET_FAILED", attribute, className, message);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus INFO_AUTOCONNECT_ADDED_NUMBER_CONNECTIONS(String number)
    {
        return new SwcAsOperationStatus(INFO, "INFO_AUTOCONNECT_ADDED_NUMBER_CONNECTIONS", number);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus INFO_AUTOCONNECT_ADDED_PORTS(String sourcePort, String targetPort)
    {
        return new SwcAsOperationStatus(INFO, "INFO_AUTOCONNECT_ADDED_PORTS", sourcePort, targetPort);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus INFO_AUTOMAP_ADDED_NUMBER_MAPPINGS(String number)
    {
        return new SwcAsOperationStatus(INFO, "INFO_AUTOMAP_ADDED_NUMBER_MAPPINGS", number);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus INFO_AUTOMAP_ADDED_SIGNALS(String dataElement, String systemSignal)
    {
        return new SwcAsOperationStatus(INFO, "INFO_AUTOMAP_ADDED_SIGNALS", dataElement, systemSignal);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus NO_ROOT_SWC()
    {
        return new SwcAsOperationStatus(ERROR, "NO_ROOT_SWC");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_ERROR_CYCLE_DETECTED(String path)
    {
        return new SwcAsOperationStatus(ERROR, "PULL_ERROR_CYCLE_DETECTED", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_ARRAY_SIZE_EXCEEDING_LIMIT(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_ARRAY_SIZE_EXCEEDING_LIMIT", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_CATEGORY_FOR_MAPPABLE_ELEMENT_MISSING(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_CATEGORY_FOR_MAPPABLE_ELEMENT_MISSING", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_CYCLIC_DEPENDENCY_DATA_ELEMENT(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_CYCLIC_DEPENDENCY_DATA_ELEMENT", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_DATA_ELEMENT_NOT_RESOLVABLE(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_DATA_ELEMENT_NOT_RESOLVABLE", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_DATA_ELEMENT_NO_BASE_TYPE_CATEGORY_VALUE(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_DATA_ELEMENT_NO_BASE_TYPE_CATEGORY_VALUE", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_DATA_ELEMENT_NO_IMPL_DATA_TYPE_CATEGORY_TYPE_REF(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_DATA_ELEMENT_NO_IMPL_DATA_TYPE_CATEGORY_TYPE_REF", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_IMPL_DATA_TYPE_ELEMENT_REFERENCED_WRONG(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_IMPL_DATA_TYPE_ELEMENT_REFERENCED_WRONG", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_IMPL_DATA_TYPE_ELEMENT_WRONG_CATEGORY(String path, String category)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_IMPL_DATA_TYPE_ELEMENT_WRONG_CATEGORY", path, category);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_MAPPED_DATA_PROTOTYPE_MISSING(String mappingPath)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_MAPPED_DATA_PROTOTYPE_MISSING", mappingPath);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_MAPPED_OPERATION_MISSING(String mappingPath)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_MAPPED_OPERATION_MISSING", mappingPath);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_MAPPED_PORT_MISSING(String mappingPath)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_MAPPED_PORT_MISSING", mappingPath);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_MAPPED_RETURN_SIGNAL_MISSING(String mappingPath)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_MAPPED_RETURN_SIGNAL_MISSING", mappingPath);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_MAPPED_SIGNAL_GROUP_MISSING(String mappingPath)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_MAPPED_SIGNAL_GROUP_MISSING", mappingPath);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_MAPPED_SIGNAL_MISSING(String mappingPath)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_MAPPED_SIGNAL_MISSING", mappingPath);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_MISSING_MAPPING_FOR_SUB_ELEMENTS(String elementName)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_MISSING_MAPPING_FOR_SUB_ELEMENTS", elementName);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_NO_IMPL_DATA_TYPE_ELEMENT_CONFIGURED(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_NO_IMPL_DATA_TYPE_ELEMENT_CONFIGURED", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_NO_SW_DATA_DEF_PROPS(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_NO_SW_DATA_DEF_PROPS", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_REFERENCED_COMPONENT_TYPE_MISSING(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_REFERENCED_COMPONENT_TYPE_MISSING", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_REFERENCED_DATA_TYPE_MISSING(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_REFERENCED_DATA_TYPE_MISSING", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_REFERENCED_PORT_MISSING(String connector, String composition)
    {
        return new SwcAsOperationStatus(WARNING, CODE_PULL_WARNING_REFERENCED_PORT_MISSING, connector, composition);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_SUB_ELEMENT_FOR_ARRAY_WRONGLY_CONFIGURED(String path)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_SUB_ELEMENT_FOR_ARRAY_WRONGLY_CONFIGURED", path);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_SWC_TO_ECU_MAPPING_MISSING()
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_SWC_TO_ECU_MAPPING_MISSING");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PULL_WARNING_UNKNOWN_DATA_MAPPING_TYPE(String mappingPath)
    {
        return new SwcAsOperationStatus(WARNING, "PULL_WARNING_UNKNOWN_DATA_MAPPING_TYPE", mappingPath);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus PUSH_FAILED_ROLLBACK()
    {
        return new SwcAsOperationStatus(ERROR, "PUSH_FAILED_ROLLBACK");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus SYSTEM_NOT_SELECTED()
    {
        return new SwcAsOperationStatus(ERROR, "SYSTEM_NOT_SELECTED");
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus WARNING_INVALID_PORTS_CONNECTION(String portA, String portB)
    {
        return new SwcAsOperationStatus(WARNING, CODE_WARNING_INVALID_PORTS_CONNECTION, portA, portB);
    }

    /**
     * @generated
     */
    public static final SwcAsOperationStatus WRONG_SYSTEM_MODEL()
    {
        return new SwcAsOperationStatus(ERROR, "WRONG_SYSTEM_MODEL");
    }

}
