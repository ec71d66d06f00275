package eb.tresos.swcas.internal.generated.nls;

import dreisoft.tresos.lib2.nls.NLS;
import dreisoft.tresos.lib2.util.ResourceHandler;

public class SwcAsNLS extends NLS
{
    static
    {
        // initialize resource bundle
        ResourceHandler.registerResourceBundle("SwcAsNLS", "eb.tresos.swcas.internal.generated.resources.SwcAsNLS", SwcAsNLS.class.getClassLoader());
    }
    private static final String RESOURCE_BUNDLE = "SwcAsNLS";

    /**
     * @generated
     */
    public static final String ID_CE_EDITOR_PAGE_TITLE = "CE_EDITOR_PAGE_TITLE";
    
    /**
     * @generated
     */
    public static final String CE_EDITOR_PAGE_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_EDITOR_PAGE_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_EDITOR_PAGE_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_EDITOR_PAGE_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_EDITOR_PAGE_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_PROVIDER_PORTS = "CE_SHOW_PROVIDER_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_PROVIDER_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_PROVIDER_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_PROVIDER_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_PROVIDER_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_PROVIDER_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_REQUESTER_PORTS = "CE_SHOW_REQUESTER_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_REQUESTER_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_REQUESTER_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_REQUESTER_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_REQUESTER_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_REQUESTER_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_PROVIDER_REQUESTER_PORTS = "CE_SHOW_PROVIDER_REQUESTER_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_PROVIDER_REQUESTER_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_PROVIDER_REQUESTER_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_PROVIDER_REQUESTER_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_PROVIDER_REQUESTER_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_PROVIDER_REQUESTER_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_SERVICE_PORTS = "CE_SHOW_SERVICE_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_SERVICE_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_SERVICE_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_SERVICE_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_SERVICE_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_SERVICE_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_CONNECTED_PORTS = "CE_SHOW_CONNECTED_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_CONNECTED_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_CONNECTED_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_CONNECTED_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_CONNECTED_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_CONNECTED_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_UNCONNECTED_PORTS = "CE_SHOW_UNCONNECTED_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_UNCONNECTED_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_UNCONNECTED_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_UNCONNECTED_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_UNCONNECTED_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_UNCONNECTED_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_CLIENT_SERVER_PORTS = "CE_SHOW_CLIENT_SERVER_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_CLIENT_SERVER_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_CLIENT_SERVER_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_CLIENT_SERVER_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_CLIENT_SERVER_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_CLIENT_SERVER_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_SENDER_RECEIVER_PORTS = "CE_SHOW_SENDER_RECEIVER_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_SENDER_RECEIVER_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_SENDER_RECEIVER_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_SENDER_RECEIVER_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_SENDER_RECEIVER_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_SENDER_RECEIVER_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_PARAMETER_PORTS = "CE_SHOW_PARAMETER_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_PARAMETER_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_PARAMETER_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_PARAMETER_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_PARAMETER_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_PARAMETER_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_TRIGGER_PORTS = "CE_SHOW_TRIGGER_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_TRIGGER_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_TRIGGER_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_TRIGGER_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_TRIGGER_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_TRIGGER_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_MODE_SWITCH_PORTS = "CE_SHOW_MODE_SWITCH_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_MODE_SWITCH_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_MODE_SWITCH_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_MODE_SWITCH_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_MODE_SWITCH_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_MODE_SWITCH_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_NVDATA_PORTS = "CE_SHOW_NVDATA_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_NVDATA_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_NVDATA_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_NVDATA_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_NVDATA_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_NVDATA_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION = "CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION";
    
    /**
     * @generated
     */
    public static final String CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_SHOW_INCOMPATIBLE_PORTS = "CE_SHOW_INCOMPATIBLE_PORTS";
    
    /**
     * @generated
     */
    public static final String CE_SHOW_INCOMPATIBLE_PORTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_INCOMPATIBLE_PORTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_SHOW_INCOMPATIBLE_PORTS()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_SHOW_INCOMPATIBLE_PORTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_SHOW_INCOMPATIBLE_PORTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_MAIN_GROUP_TITLE = "CE_MAIN_GROUP_TITLE";
    
    /**
     * @generated
     */
    public static final String CE_MAIN_GROUP_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_GROUP_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_MAIN_GROUP_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_MAIN_GROUP_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_GROUP_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_MAIN_TABLE_TITLE = "CE_MAIN_TABLE_TITLE";
    
    /**
     * @generated
     */
    public static final String CE_MAIN_TABLE_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_TABLE_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_MAIN_TABLE_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_MAIN_TABLE_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_TABLE_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_MAIN_TABLE_COLUMN1_TITLE = "CE_MAIN_TABLE_COLUMN1_TITLE";
    
    /**
     * @generated
     */
    public static final String CE_MAIN_TABLE_COLUMN1_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_TABLE_COLUMN1_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_MAIN_TABLE_COLUMN1_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_MAIN_TABLE_COLUMN1_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_TABLE_COLUMN1_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_MAIN_TABLE_COLUMN2_TITLE = "CE_MAIN_TABLE_COLUMN2_TITLE";
    
    /**
     * @generated
     */
    public static final String CE_MAIN_TABLE_COLUMN2_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_TABLE_COLUMN2_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_MAIN_TABLE_COLUMN2_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_MAIN_TABLE_COLUMN2_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_TABLE_COLUMN2_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_MAIN_TABLE_COLUMN3_TITLE = "CE_MAIN_TABLE_COLUMN3_TITLE";
    
    /**
     * @generated
     */
    public static final String CE_MAIN_TABLE_COLUMN3_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_TABLE_COLUMN3_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_MAIN_TABLE_COLUMN3_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_MAIN_TABLE_COLUMN3_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_MAIN_TABLE_COLUMN3_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_AUTO_CONNECT = "CE_AUTO_CONNECT";
    
    /**
     * @generated
     */
    public static final String CE_AUTO_CONNECT()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_AUTO_CONNECT, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_AUTO_CONNECT()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_AUTO_CONNECT()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_AUTO_CONNECT, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_AUTO_CONNECT_BUTTON = "CE_AUTO_CONNECT_BUTTON";
    
    /**
     * @generated
     */
    public static final String CE_AUTO_CONNECT_BUTTON()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_AUTO_CONNECT_BUTTON, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_AUTO_CONNECT_BUTTON()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_AUTO_CONNECT_BUTTON()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_AUTO_CONNECT_BUTTON, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_MENU_LABEL = "CE_ADD_PROTOTYPES_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_TITLE = "CE_ADD_PROTOTYPES_DIALOG_TITLE";
    
    /**
     * @param compositionName 
     * composition name
     * 
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_TITLE(String compositionName)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_TITLE, new Object[]{compositionName});
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_TITLE(String compositionName)}.
     * 
     * @param compositionName 
     * composition name
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_TITLE(String compositionName)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_TITLE, new Object[]{compositionName});
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION = "CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION";
    
    /**
     * @param compositionName 
     * composition name
     * 
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION(String compositionName)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION, new Object[]{compositionName});
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION(String compositionName)}.
     * 
     * @param compositionName 
     * composition name
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION(String compositionName)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_DESCRIPTION, new Object[]{compositionName});
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_ERR_SHORTNAME_INVALID = "CE_ADD_PROTOTYPES_DIALOG_ERR_SHORTNAME_INVALID";
    
    /**
     * @param newPrototypeName 
     * new prototype name
     * 
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_ERR_SHORTNAME_INVALID(String newPrototypeName)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_ERR_SHORTNAME_INVALID, new Object[]{newPrototypeName});
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_ERR_SHORTNAME_INVALID(String newPrototypeName)}.
     * 
     * @param newPrototypeName 
     * new prototype name
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_ERR_SHORTNAME_INVALID(String newPrototypeName)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_ERR_SHORTNAME_INVALID, new Object[]{newPrototypeName});
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_NOT_UNIQUE = "CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_NOT_UNIQUE";
    
    /**
     * @param newPrototypeName 
     * new prototype name
     * 
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_NOT_UNIQUE(String newPrototypeName)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_NOT_UNIQUE, new Object[]{newPrototypeName});
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_NOT_UNIQUE(String newPrototypeName)}.
     * 
     * @param newPrototypeName 
     * new prototype name
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_NOT_UNIQUE(String newPrototypeName)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_NOT_UNIQUE, new Object[]{newPrototypeName});
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_DUPLICATE = "CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_DUPLICATE";
    
    /**
     * @param newPrototypeName 
     * new prototype name
     * 
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_DUPLICATE(String newPrototypeName)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_DUPLICATE, new Object[]{newPrototypeName});
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_DUPLICATE(String newPrototypeName)}.
     * 
     * @param newPrototypeName 
     * new prototype name
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_DUPLICATE(String newPrototypeName)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_ERR_NAME_DUPLICATE, new Object[]{newPrototypeName});
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE = "CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE";
    
    /**
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_COMPONENT_TYPE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE = "CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE";
    
    /**
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_PACKAGE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND = "CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND";
    
    /**
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_KIND, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME = "CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME";
    
    /**
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COLUMN_NEW_NAME, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_CONNECTOR_MENU_LABEL = "CE_ADD_CONNECTOR_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String CE_ADD_CONNECTOR_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_CONNECTOR_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_CONNECTOR_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_CONNECTOR_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_CONNECTOR_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_CONNECTOR_DIALOG_TITLE = "CE_ADD_CONNECTOR_DIALOG_TITLE";
    
    /**
     * @param port 
     * port
     * 
     * @generated
     */
    public static final String CE_ADD_CONNECTOR_DIALOG_TITLE(String port)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_CONNECTOR_DIALOG_TITLE, new Object[]{port});
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_CONNECTOR_DIALOG_TITLE(String port)}.
     * 
     * @param port 
     * port
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_CONNECTOR_DIALOG_TITLE(String port)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_CONNECTOR_DIALOG_TITLE, new Object[]{port});
    }

    /**
     * @generated
     */
    public static final String ID_CE_JUMP_TO_CONNECTED_PORT_MENU_LABEL = "CE_JUMP_TO_CONNECTED_PORT_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String CE_JUMP_TO_CONNECTED_PORT_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_JUMP_TO_CONNECTED_PORT_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_JUMP_TO_CONNECTED_PORT_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_JUMP_TO_CONNECTED_PORT_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_JUMP_TO_CONNECTED_PORT_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_ERR_MULTIPLE_INSTANTIATION = "CE_ADD_PROTOTYPES_DIALOG_ERR_MULTIPLE_INSTANTIATION";
    
    /**
     * @param selectedPrototypeName 
     * selected prototype name
     * 
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_ERR_MULTIPLE_INSTANTIATION(String selectedPrototypeName)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_ERR_MULTIPLE_INSTANTIATION, new Object[]{selectedPrototypeName});
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_ERR_MULTIPLE_INSTANTIATION(String selectedPrototypeName)}.
     * 
     * @param selectedPrototypeName 
     * selected prototype name
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_ERR_MULTIPLE_INSTANTIATION(String selectedPrototypeName)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_ERR_MULTIPLE_INSTANTIATION, new Object[]{selectedPrototypeName});
    }

    /**
     * @generated
     */
    public static final String ID_CE_ADD_PROTOTYPES_DIALOG_COMPOSITION_TYPE_ERR_MULTIPLE_INSTANTIATON = "CE_ADD_PROTOTYPES_DIALOG_COMPOSITION_TYPE_ERR_MULTIPLE_INSTANTIATON";
    
    /**
     * @param selectedPrototype 
     * selected prototype
     * @param atomicTypeName 
     * atomic type name
     * 
     * @generated
     */
    public static final String CE_ADD_PROTOTYPES_DIALOG_COMPOSITION_TYPE_ERR_MULTIPLE_INSTANTIATON(String selectedPrototype, String atomicTypeName)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COMPOSITION_TYPE_ERR_MULTIPLE_INSTANTIATON, new Object[]{selectedPrototype, atomicTypeName});
    }
    
    /**
     * Unlocalized variant of method {@link #CE_ADD_PROTOTYPES_DIALOG_COMPOSITION_TYPE_ERR_MULTIPLE_INSTANTIATON(String selectedPrototype, String atomicTypeName)}.
     * 
     * @param selectedPrototype 
     * selected prototype
     * @param atomicTypeName 
     * atomic type name
     * 
     * @generated
     */
    public static final String NONLS_CE_ADD_PROTOTYPES_DIALOG_COMPOSITION_TYPE_ERR_MULTIPLE_INSTANTIATON(String selectedPrototype, String atomicTypeName)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_ADD_PROTOTYPES_DIALOG_COMPOSITION_TYPE_ERR_MULTIPLE_INSTANTIATON, new Object[]{selectedPrototype, atomicTypeName});
    }

    /**
     * @generated
     */
    public static final String ID_CE_DELEGATE_PORT_MENU_LABEL = "CE_DELEGATE_PORT_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String CE_DELEGATE_PORT_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_DELEGATE_PORT_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #CE_DELEGATE_PORT_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_CE_DELEGATE_PORT_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_CE_DELEGATE_PORT_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_EDITOR_PAGE_TITLE = "SSM_EDITOR_PAGE_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_EDITOR_PAGE_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_EDITOR_PAGE_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_EDITOR_PAGE_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_EDITOR_PAGE_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_EDITOR_PAGE_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SHOW_MAPPED_DATA_ELEMENTS = "SSM_SHOW_MAPPED_DATA_ELEMENTS";
    
    /**
     * @generated
     */
    public static final String SSM_SHOW_MAPPED_DATA_ELEMENTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_MAPPED_DATA_ELEMENTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SHOW_MAPPED_DATA_ELEMENTS()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SHOW_MAPPED_DATA_ELEMENTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_MAPPED_DATA_ELEMENTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SHOW_UNMAPPED_DATA_ELEMENTS = "SSM_SHOW_UNMAPPED_DATA_ELEMENTS";
    
    /**
     * @generated
     */
    public static final String SSM_SHOW_UNMAPPED_DATA_ELEMENTS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_UNMAPPED_DATA_ELEMENTS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SHOW_UNMAPPED_DATA_ELEMENTS()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SHOW_UNMAPPED_DATA_ELEMENTS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_UNMAPPED_DATA_ELEMENTS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_MAIN_TABLE_TITLE = "SSM_MAIN_TABLE_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_MAIN_TABLE_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_MAIN_TABLE_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_MAIN_TABLE_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_MAIN_TABLE_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_MAIN_TABLE_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_MAIN_TABLE_COLUMN1_TITLE = "SSM_MAIN_TABLE_COLUMN1_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_MAIN_TABLE_COLUMN1_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_MAIN_TABLE_COLUMN1_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_MAIN_TABLE_COLUMN1_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_MAIN_TABLE_COLUMN1_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_MAIN_TABLE_COLUMN1_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_MAIN_TABLE_COLUMN2_TITLE = "SSM_MAIN_TABLE_COLUMN2_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_MAIN_TABLE_COLUMN2_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_MAIN_TABLE_COLUMN2_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_MAIN_TABLE_COLUMN2_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_MAIN_TABLE_COLUMN2_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_MAIN_TABLE_COLUMN2_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_MAIN_TABLE_COLUMN3_TITLE = "SSM_MAIN_TABLE_COLUMN3_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_MAIN_TABLE_COLUMN3_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_MAIN_TABLE_COLUMN3_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_MAIN_TABLE_COLUMN3_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_MAIN_TABLE_COLUMN3_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_MAIN_TABLE_COLUMN3_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_AUTO_MAP = "SSM_AUTO_MAP";
    
    /**
     * @generated
     */
    public static final String SSM_AUTO_MAP()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_AUTO_MAP, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_AUTO_MAP()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_AUTO_MAP()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_AUTO_MAP, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_AUTO_MAP_BUTTON = "SSM_AUTO_MAP_BUTTON";
    
    /**
     * @generated
     */
    public static final String SSM_AUTO_MAP_BUTTON()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_AUTO_MAP_BUTTON, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_AUTO_MAP_BUTTON()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_AUTO_MAP_BUTTON()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_AUTO_MAP_BUTTON, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL = "SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL = "SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL = "SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL = "SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION = "SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION";
    
    /**
     * @param operation 
     * operation
     * 
     * @generated
     */
    public static final String SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION(String operation)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION, new Object[]{operation});
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION(String operation)}.
     * 
     * @param operation 
     * operation
     * 
     * @generated
     */
    public static final String NONLS_SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION(String operation)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION, new Object[]{operation});
    }

    /**
     * @generated
     */
    public static final String ID_SSM_ADD_SIMPLE_SYSTEM_SIGNAL_MAPPING_DESCRIPTION = "SSM_ADD_SIMPLE_SYSTEM_SIGNAL_MAPPING_DESCRIPTION";
    
    /**
     * @param dataElement 
     * data element
     * 
     * @generated
     */
    public static final String SSM_ADD_SIMPLE_SYSTEM_SIGNAL_MAPPING_DESCRIPTION(String dataElement)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIMPLE_SYSTEM_SIGNAL_MAPPING_DESCRIPTION, new Object[]{dataElement});
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_ADD_SIMPLE_SYSTEM_SIGNAL_MAPPING_DESCRIPTION(String dataElement)}.
     * 
     * @param dataElement 
     * data element
     * 
     * @generated
     */
    public static final String NONLS_SSM_ADD_SIMPLE_SYSTEM_SIGNAL_MAPPING_DESCRIPTION(String dataElement)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIMPLE_SYSTEM_SIGNAL_MAPPING_DESCRIPTION, new Object[]{dataElement});
    }

    /**
     * @generated
     */
    public static final String ID_SSM_ADD_SIGNAL_COLUMN1_TITLE = "SSM_ADD_SIGNAL_COLUMN1_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_ADD_SIGNAL_COLUMN1_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIGNAL_COLUMN1_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_ADD_SIGNAL_COLUMN1_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_ADD_SIGNAL_COLUMN1_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIGNAL_COLUMN1_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_ADD_SIGNAL_GROUP_COLUMN1_TITLE = "SSM_ADD_SIGNAL_GROUP_COLUMN1_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_ADD_SIGNAL_GROUP_COLUMN1_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIGNAL_GROUP_COLUMN1_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_ADD_SIGNAL_GROUP_COLUMN1_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_ADD_SIGNAL_GROUP_COLUMN1_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIGNAL_GROUP_COLUMN1_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_ADD_SIGNAL_COLUMN2_TITLE = "SSM_ADD_SIGNAL_COLUMN2_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_ADD_SIGNAL_COLUMN2_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIGNAL_COLUMN2_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_ADD_SIGNAL_COLUMN2_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_ADD_SIGNAL_COLUMN2_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIGNAL_COLUMN2_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_ADD_SIGNAL_COLUMN3_TITLE = "SSM_ADD_SIGNAL_COLUMN3_TITLE";
    
    /**
     * @generated
     */
    public static final String SSM_ADD_SIGNAL_COLUMN3_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIGNAL_COLUMN3_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_ADD_SIGNAL_COLUMN3_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_ADD_SIGNAL_COLUMN3_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SIGNAL_COLUMN3_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_CLIENT_SERVER_MAPPING_RETURN = "SSM_CLIENT_SERVER_MAPPING_RETURN";
    
    /**
     * @generated
     */
    public static final String SSM_CLIENT_SERVER_MAPPING_RETURN()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_CLIENT_SERVER_MAPPING_RETURN, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_CLIENT_SERVER_MAPPING_RETURN()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_CLIENT_SERVER_MAPPING_RETURN()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_CLIENT_SERVER_MAPPING_RETURN, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_CLIENT_SERVER_MAPPING_CALL = "SSM_CLIENT_SERVER_MAPPING_CALL";
    
    /**
     * @generated
     */
    public static final String SSM_CLIENT_SERVER_MAPPING_CALL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_CLIENT_SERVER_MAPPING_CALL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_CLIENT_SERVER_MAPPING_CALL()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_CLIENT_SERVER_MAPPING_CALL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_CLIENT_SERVER_MAPPING_CALL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SHOW_INCOMPATIBLE_SIGNALS = "SSM_SHOW_INCOMPATIBLE_SIGNALS";
    
    /**
     * @generated
     */
    public static final String SSM_SHOW_INCOMPATIBLE_SIGNALS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_INCOMPATIBLE_SIGNALS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SHOW_INCOMPATIBLE_SIGNALS()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SHOW_INCOMPATIBLE_SIGNALS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_INCOMPATIBLE_SIGNALS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SHOW_MAPPED_SIGNALS = "SSM_SHOW_MAPPED_SIGNALS";
    
    /**
     * @generated
     */
    public static final String SSM_SHOW_MAPPED_SIGNALS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_MAPPED_SIGNALS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SHOW_MAPPED_SIGNALS()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SHOW_MAPPED_SIGNALS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_MAPPED_SIGNALS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SHOW_UNMAPPED_SIGNALS = "SSM_SHOW_UNMAPPED_SIGNALS";
    
    /**
     * @generated
     */
    public static final String SSM_SHOW_UNMAPPED_SIGNALS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_UNMAPPED_SIGNALS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SHOW_UNMAPPED_SIGNALS()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SHOW_UNMAPPED_SIGNALS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SHOW_UNMAPPED_SIGNALS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION = "SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION";
    
    /**
     * @param dataElement 
     * data element
     * 
     * @generated
     */
    public static final String SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION(String dataElement)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION, new Object[]{dataElement});
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION(String dataElement)}.
     * 
     * @param dataElement 
     * data element
     * 
     * @generated
     */
    public static final String NONLS_SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION(String dataElement)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION, new Object[]{dataElement});
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SIGNAL_GROUPS = "SSM_SIGNAL_GROUPS";
    
    /**
     * @generated
     */
    public static final String SSM_SIGNAL_GROUPS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SIGNAL_GROUPS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SIGNAL_GROUPS()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SIGNAL_GROUPS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SIGNAL_GROUPS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SIGNAL = "SSM_SIGNAL";
    
    /**
     * @generated
     */
    public static final String SSM_SIGNAL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SIGNAL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SIGNAL()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SIGNAL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SIGNAL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SSM_SUBELEMENT_MAPPING = "SSM_SUBELEMENT_MAPPING";
    
    /**
     * @generated
     */
    public static final String SSM_SUBELEMENT_MAPPING()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SUBELEMENT_MAPPING, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SSM_SUBELEMENT_MAPPING()}.
     * 
     * @generated
     */
    public static final String NONLS_SSM_SUBELEMENT_MAPPING()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SSM_SUBELEMENT_MAPPING, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE = "AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE";
    
    /**
     * @generated
     */
    public static final String AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE = "AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE";
    
    /**
     * @generated
     */
    public static final String AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE = "AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE";
    
    /**
     * @generated
     */
    public static final String AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_FILTER_GROUP_TITLE = "FILTER_GROUP_TITLE";
    
    /**
     * @generated
     */
    public static final String FILTER_GROUP_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_FILTER_GROUP_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #FILTER_GROUP_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_FILTER_GROUP_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_FILTER_GROUP_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_AUTO_CONNECT_TABLE_TITLE = "AUTO_CONNECT_TABLE_TITLE";
    
    /**
     * @generated
     */
    public static final String AUTO_CONNECT_TABLE_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #AUTO_CONNECT_TABLE_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_AUTO_CONNECT_TABLE_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE = "AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE";
    
    /**
     * @generated
     */
    public static final String AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_AUTO_CONNECT_TABLE_COLUMN1_TITLE = "AUTO_CONNECT_TABLE_COLUMN1_TITLE";
    
    /**
     * @generated
     */
    public static final String AUTO_CONNECT_TABLE_COLUMN1_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_COLUMN1_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #AUTO_CONNECT_TABLE_COLUMN1_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_AUTO_CONNECT_TABLE_COLUMN1_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_COLUMN1_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_AUTO_CONNECT_TABLE_COLUMN2_TITLE = "AUTO_CONNECT_TABLE_COLUMN2_TITLE";
    
    /**
     * @generated
     */
    public static final String AUTO_CONNECT_TABLE_COLUMN2_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_COLUMN2_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #AUTO_CONNECT_TABLE_COLUMN2_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_AUTO_CONNECT_TABLE_COLUMN2_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_COLUMN2_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_AUTO_CONNECT_TABLE_COMMENT_TITLE = "AUTO_CONNECT_TABLE_COMMENT_TITLE";
    
    /**
     * @generated
     */
    public static final String AUTO_CONNECT_TABLE_COMMENT_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_COMMENT_TITLE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #AUTO_CONNECT_TABLE_COMMENT_TITLE()}.
     * 
     * @generated
     */
    public static final String NONLS_AUTO_CONNECT_TABLE_COMMENT_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_AUTO_CONNECT_TABLE_COMMENT_TITLE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SHOW_FILTER = "SHOW_FILTER";
    
    /**
     * @generated
     */
    public static final String SHOW_FILTER()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SHOW_FILTER, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SHOW_FILTER()}.
     * 
     * @generated
     */
    public static final String NONLS_SHOW_FILTER()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SHOW_FILTER, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_SEARCH_CLEAR_BUTTON_TEXT = "SEARCH_CLEAR_BUTTON_TEXT";
    
    /**
     * @generated
     */
    public static final String SEARCH_CLEAR_BUTTON_TEXT()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SEARCH_CLEAR_BUTTON_TEXT, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #SEARCH_CLEAR_BUTTON_TEXT()}.
     * 
     * @generated
     */
    public static final String NONLS_SEARCH_CLEAR_BUTTON_TEXT()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_SEARCH_CLEAR_BUTTON_TEXT, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_DELETE_MENU_LABEL = "DELETE_MENU_LABEL";
    
    /**
     * @generated
     */
    public static final String DELETE_MENU_LABEL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_DELETE_MENU_LABEL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #DELETE_MENU_LABEL()}.
     * 
     * @generated
     */
    public static final String NONLS_DELETE_MENU_LABEL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_DELETE_MENU_LABEL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TITLE_SAVE_QUESTION = "TITLE_SAVE_QUESTION";
    
    /**
     * @generated
     */
    public static final String TITLE_SAVE_QUESTION()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_SAVE_QUESTION, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TITLE_SAVE_QUESTION()}.
     * 
     * @generated
     */
    public static final String NONLS_TITLE_SAVE_QUESTION()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_SAVE_QUESTION, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_MSG_SAVE_QUESTION = "MSG_SAVE_QUESTION";
    
    /**
     * @generated
     */
    public static final String MSG_SAVE_QUESTION()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_MSG_SAVE_QUESTION, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #MSG_SAVE_QUESTION()}.
     * 
     * @generated
     */
    public static final String NONLS_MSG_SAVE_QUESTION()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_MSG_SAVE_QUESTION, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_ACTION_EXPAND = "ACTION_EXPAND";
    
    /**
     * @generated
     */
    public static final String ACTION_EXPAND()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_EXPAND, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #ACTION_EXPAND()}.
     * 
     * @generated
     */
    public static final String NONLS_ACTION_EXPAND()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_EXPAND, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_ACTION_COLLAPSE = "ACTION_COLLAPSE";
    
    /**
     * @generated
     */
    public static final String ACTION_COLLAPSE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_COLLAPSE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #ACTION_COLLAPSE()}.
     * 
     * @generated
     */
    public static final String NONLS_ACTION_COLLAPSE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_COLLAPSE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_ACTION_EXPAND_ALL = "ACTION_EXPAND_ALL";
    
    /**
     * @generated
     */
    public static final String ACTION_EXPAND_ALL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_EXPAND_ALL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #ACTION_EXPAND_ALL()}.
     * 
     * @generated
     */
    public static final String NONLS_ACTION_EXPAND_ALL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_EXPAND_ALL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_ACTION_COLLAPSE_ALL = "ACTION_COLLAPSE_ALL";
    
    /**
     * @generated
     */
    public static final String ACTION_COLLAPSE_ALL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_COLLAPSE_ALL, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #ACTION_COLLAPSE_ALL()}.
     * 
     * @generated
     */
    public static final String NONLS_ACTION_COLLAPSE_ALL()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_COLLAPSE_ALL, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_ACTION_COPY = "ACTION_COPY";
    
    /**
     * @generated
     */
    public static final String ACTION_COPY()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_COPY, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #ACTION_COPY()}.
     * 
     * @generated
     */
    public static final String NONLS_ACTION_COPY()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_ACTION_COPY, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_FILTER_TEXT_TOOLTIP = "FILTER_TEXT_TOOLTIP";
    
    /**
     * @generated
     */
    public static final String FILTER_TEXT_TOOLTIP()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_FILTER_TEXT_TOOLTIP, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #FILTER_TEXT_TOOLTIP()}.
     * 
     * @generated
     */
    public static final String NONLS_FILTER_TEXT_TOOLTIP()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_FILTER_TEXT_TOOLTIP, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TITLE_OVERWRITE_QUESTION = "TITLE_OVERWRITE_QUESTION";
    
    /**
     * @generated
     */
    public static final String TITLE_OVERWRITE_QUESTION()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_OVERWRITE_QUESTION, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TITLE_OVERWRITE_QUESTION()}.
     * 
     * @generated
     */
    public static final String NONLS_TITLE_OVERWRITE_QUESTION()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_OVERWRITE_QUESTION, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_OVERWRITE_MAPPING_QUESTION = "OVERWRITE_MAPPING_QUESTION";
    
    /**
     * @generated
     */
    public static final String OVERWRITE_MAPPING_QUESTION()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_OVERWRITE_MAPPING_QUESTION, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #OVERWRITE_MAPPING_QUESTION()}.
     * 
     * @generated
     */
    public static final String NONLS_OVERWRITE_MAPPING_QUESTION()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_OVERWRITE_MAPPING_QUESTION, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TITLE_INVALID_INTERFACE = "TITLE_INVALID_INTERFACE";
    
    /**
     * @generated
     */
    public static final String TITLE_INVALID_INTERFACE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_INVALID_INTERFACE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TITLE_INVALID_INTERFACE()}.
     * 
     * @generated
     */
    public static final String NONLS_TITLE_INVALID_INTERFACE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_INVALID_INTERFACE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_MESSAGE_INVALID_INTERFACE = "MESSAGE_INVALID_INTERFACE";
    
    /**
     * @param port 
     * port
     * 
     * @generated
     */
    public static final String MESSAGE_INVALID_INTERFACE(String port)
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_MESSAGE_INVALID_INTERFACE, new Object[]{port});
    }
    
    /**
     * Unlocalized variant of method {@link #MESSAGE_INVALID_INTERFACE(String port)}.
     * 
     * @param port 
     * port
     * 
     * @generated
     */
    public static final String NONLS_MESSAGE_INVALID_INTERFACE(String port)
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_MESSAGE_INVALID_INTERFACE, new Object[]{port});
    }

    /**
     * @generated
     */
    public static final String ID_MESSAGE_COMMUNICATION_PATTERN_NOT_SUPPORTED = "MESSAGE_COMMUNICATION_PATTERN_NOT_SUPPORTED";
    
    /**
     * @generated
     */
    public static final String MESSAGE_COMMUNICATION_PATTERN_NOT_SUPPORTED()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_MESSAGE_COMMUNICATION_PATTERN_NOT_SUPPORTED, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #MESSAGE_COMMUNICATION_PATTERN_NOT_SUPPORTED()}.
     * 
     * @generated
     */
    public static final String NONLS_MESSAGE_COMMUNICATION_PATTERN_NOT_SUPPORTED()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_MESSAGE_COMMUNICATION_PATTERN_NOT_SUPPORTED, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TITLE_AUTOCONFIGURE = "TITLE_AUTOCONFIGURE";
    
    /**
     * @generated
     */
    public static final String TITLE_AUTOCONFIGURE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_AUTOCONFIGURE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TITLE_AUTOCONFIGURE()}.
     * 
     * @generated
     */
    public static final String NONLS_TITLE_AUTOCONFIGURE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_AUTOCONFIGURE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TOOLTIP_AUTOCONFIGURE = "TOOLTIP_AUTOCONFIGURE";
    
    /**
     * @generated
     */
    public static final String TOOLTIP_AUTOCONFIGURE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TOOLTIP_AUTOCONFIGURE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TOOLTIP_AUTOCONFIGURE()}.
     * 
     * @generated
     */
    public static final String NONLS_TOOLTIP_AUTOCONFIGURE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TOOLTIP_AUTOCONFIGURE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TITLE_GROUP_SWC_RULE_FILE = "TITLE_GROUP_SWC_RULE_FILE";
    
    /**
     * @generated
     */
    public static final String TITLE_GROUP_SWC_RULE_FILE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_GROUP_SWC_RULE_FILE, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TITLE_GROUP_SWC_RULE_FILE()}.
     * 
     * @generated
     */
    public static final String NONLS_TITLE_GROUP_SWC_RULE_FILE()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_GROUP_SWC_RULE_FILE, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TITLE_AUTOCONFIGURE_SYSTEM_SIGNALS = "TITLE_AUTOCONFIGURE_SYSTEM_SIGNALS";
    
    /**
     * @generated
     */
    public static final String TITLE_AUTOCONFIGURE_SYSTEM_SIGNALS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_AUTOCONFIGURE_SYSTEM_SIGNALS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TITLE_AUTOCONFIGURE_SYSTEM_SIGNALS()}.
     * 
     * @generated
     */
    public static final String NONLS_TITLE_AUTOCONFIGURE_SYSTEM_SIGNALS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_AUTOCONFIGURE_SYSTEM_SIGNALS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TOOLTIP_AUTOCONFIGURE_SYSTEM_SIGNALS = "TOOLTIP_AUTOCONFIGURE_SYSTEM_SIGNALS";
    
    /**
     * @generated
     */
    public static final String TOOLTIP_AUTOCONFIGURE_SYSTEM_SIGNALS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TOOLTIP_AUTOCONFIGURE_SYSTEM_SIGNALS, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TOOLTIP_AUTOCONFIGURE_SYSTEM_SIGNALS()}.
     * 
     * @generated
     */
    public static final String NONLS_TOOLTIP_AUTOCONFIGURE_SYSTEM_SIGNALS()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TOOLTIP_AUTOCONFIGURE_SYSTEM_SIGNALS, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_TITLE_INVALID_CONNECTORS_POPUP_WINDOW = "TITLE_INVALID_CONNECTORS_POPUP_WINDOW";
    
    /**
     * @generated
     */
    public static final String TITLE_INVALID_CONNECTORS_POPUP_WINDOW()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_INVALID_CONNECTORS_POPUP_WINDOW, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #TITLE_INVALID_CONNECTORS_POPUP_WINDOW()}.
     * 
     * @generated
     */
    public static final String NONLS_TITLE_INVALID_CONNECTORS_POPUP_WINDOW()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_TITLE_INVALID_CONNECTORS_POPUP_WINDOW, new Object[0]);
    }

    /**
     * @generated
     */
    public static final String ID_MESSAGE_INVALID_CONNECTORS_POPUP_WINDOW = "MESSAGE_INVALID_CONNECTORS_POPUP_WINDOW";
    
    /**
     * @generated
     */
    public static final String MESSAGE_INVALID_CONNECTORS_POPUP_WINDOW()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_MESSAGE_INVALID_CONNECTORS_POPUP_WINDOW, new Object[0]);
    }
    
    /**
     * Unlocalized variant of method {@link #MESSAGE_INVALID_CONNECTORS_POPUP_WINDOW()}.
     * 
     * @generated
     */
    public static final String NONLS_MESSAGE_INVALID_CONNECTORS_POPUP_WINDOW()
    {
        return getMessage(RESOURCE_BUNDLE, SwcAsNLS.class.getClassLoader(), ID_MESSAGE_INVALID_CONNECTORS_POPUP_WINDOW, new Object[0]);
    }

    /**
     * Returns the string form of the given value.
     * 
     * @param arg the value to dump to string
     * 
     * @generated
     */
    public static final String DUMMY(Object arg)
    {
        return arg.toString();
    }
    
    /**
     * Joins the string forms of the given values, separated by ", ".
     * 
     * @generated
     */
    public static final String DUMMY(Object... args)
    {
        StringBuffer result = new StringBuffer();
        if (args.length > 0) {
            result.append(args[0].toString());
            for(int i=1; i < args.length; i++) {
                result.append(", ");
                result.append(args[i].toString());
            }
        }
        return result.toString();
    }

}
