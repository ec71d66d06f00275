package eb.tresos.swcutils.api.verifier.asr40.generated.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class RteSystemDescriptionVerifierOperationStatus extends APIOperationStatus
{
    private static final String RESOURCE_BUNDLE = "eb.tresos.swcutils.api.verifier.asr40.generated.resources.RteSystemDescriptionVerifierOperationStatus";

    protected RteSystemDescriptionVerifierOperationStatus(int severity, String code, Object... arguments)
    {
        super(severity, code, MessageFormat.format(ResourceBundle.getBundle(RESOURCE_BUNDLE).getString(code), arguments));
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus CLIENT_MISSING_CLIENT_SERVER_TO_SIGNAL_MAPPING(String port, String origin)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "CLIENT_MISSING_CLIENT_SERVER_TO_SIGNAL_MAPPING", port, origin);
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus CLIENT_MULTIPLE_CLIENT_SERVER_TO_SIGNAL_MAPPINGS(String operation, String origin)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "CLIENT_MULTIPLE_CLIENT_SERVER_TO_SIGNAL_MAPPINGS", operation, origin);
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus COMPONENT_TYPES_ARE_NOT_ALLOWED_TO_HAVE_THE_SAME_SHORT_NAME(String name, String origin, String constr)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "COMPONENT_TYPES_ARE_NOT_ALLOWED_TO_HAVE_THE_SAME_SHORT_NAME", name, origin, constr);
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus COMPOSITE_TO_COMPOSITE_SUB_ELEMENT_MAPPING_IN_INTRA_ECU_COMMUNICATION_IS_NOT_SUPPORTED(String mapping, String firstInterface, String secondInterface, String origin)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "COMPOSITE_TO_COMPOSITE_SUB_ELEMENT_MAPPING_IN_INTRA_ECU_COMMUNICATION_IS_NOT_SUPPORTED", mapping, firstInterface, secondInterface, origin);
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus DIFFERENT_INTERFACES_WITH_INCOMPATIBLE_APP_ERRORS(String portInterface, String error, String errorCode, String existingErrorCode, String existingError, String existingInterface, String origin, String constr)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "DIFFERENT_INTERFACES_WITH_INCOMPATIBLE_APP_ERRORS", portInterface, error, errorCode, existingErrorCode, existingError, existingInterface, origin, constr);
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus INTERFACES_WITH_SAME_NAME_NOT_COMPATIBLE(String portInterface, String swcType, String origin, String constr)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "INTERFACES_WITH_SAME_NAME_NOT_COMPATIBLE", portInterface, swcType, origin, constr);
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus MULTIPLE_RUNNABLE_ENTITIES_WITH_SAME_SYMBOL_DEFINED(String symbol, String origin, String constr)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "MULTIPLE_RUNNABLE_ENTITIES_WITH_SAME_SYMBOL_DEFINED", symbol, origin, constr);
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus SERVER_MISSING_CLIENT_SERVER_TO_SIGNAL_MAPPINGS(String operation, String origin)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "SERVER_MISSING_CLIENT_SERVER_TO_SIGNAL_MAPPINGS", operation, origin);
    }

    /**
     * @generated
     */
    public static final RteSystemDescriptionVerifierOperationStatus SUB_ELEMENT_MAPPING_TO_PRIMITIVE_INVALIDATION_POLICY(String mapping, String origin)
    {
        return new RteSystemDescriptionVerifierOperationStatus(ERROR, "SUB_ELEMENT_MAPPING_TO_PRIMITIVE_INVALIDATION_POLICY", mapping, origin);
    }
}
