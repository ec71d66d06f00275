package eb.tresos.swcutils.api.verifier.asr40.generated.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class RteGeneralVerifierOperationStatus extends APIOperationStatus
{
    private static final String RESOURCE_BUNDLE = "eb.tresos.swcutils.api.verifier.asr40.generated.resources.RteGeneralVerifierOperationStatus";

    protected RteGeneralVerifierOperationStatus(int severity, String code, Object... arguments)
    {
        super(severity, code, MessageFormat.format(ResourceBundle.getBundle(RESOURCE_BUNDLE).getString(code), arguments));
    }

    /**
     * @generated
     */
    public static final RteGeneralVerifierOperationStatus VSA_CATEGORY_NOT_STRUCTURE(String type, String origin)
    {
        return new RteGeneralVerifierOperationStatus(ERROR, "VSA_CATEGORY_NOT_STRUCTURE", type, origin);
    }

    /**
     * @generated
     */
    public static final RteGeneralVerifierOperationStatus VSA_IMPL_DATA_ELEM_VAR_SIZE_ARRAY_BUT_NO_DYNAMIC_ARRAY_SIZE_PROFILE(String type, String origin)
    {
        return new RteGeneralVerifierOperationStatus(ERROR, "VSA_IMPL_DATA_ELEM_VAR_SIZE_ARRAY_BUT_NO_DYNAMIC_ARRAY_SIZE_PROFILE", type, origin);
    }

    /**
     * @generated
     */
    public static final RteGeneralVerifierOperationStatus VSA_INVALID_DYNAMIC_ARRAY_SIZE_PROFILE(String type, String profile, String origin)
    {
        return new RteGeneralVerifierOperationStatus(ERROR, "VSA_INVALID_DYNAMIC_ARRAY_SIZE_PROFILE", type, profile, origin);
    }

    /**
     * @generated
     */
    public static final RteGeneralVerifierOperationStatus VSA_NOT_TWO_SUBELEMENTS(String type, String origin)
    {
        return new RteGeneralVerifierOperationStatus(ERROR, "VSA_NOT_TWO_SUBELEMENTS", type, origin);
    }

    /**
     * @generated
     */
    public static final RteGeneralVerifierOperationStatus VSA_PAYLOAD_NOT_SECOND_SUBELEMENT(String type, String origin)
    {
        return new RteGeneralVerifierOperationStatus(ERROR, "VSA_PAYLOAD_NOT_SECOND_SUBELEMENT", type, origin);
    }

    /**
     * @generated
     */
    public static final RteGeneralVerifierOperationStatus VSA_PROFILE_NO_VALID_PAYLOAD(String type, String profile, String origin, String constr)
    {
        return new RteGeneralVerifierOperationStatus(ERROR, "VSA_PROFILE_NO_VALID_PAYLOAD", type, profile, origin, constr);
    }

    /**
     * @generated
     */
    public static final RteGeneralVerifierOperationStatus VSA_SIZE_INDICATOR_ARRAY_NOT_EQUAL_TO_DIMENSIONS(String type, String origin, String constr)
    {
        return new RteGeneralVerifierOperationStatus(ERROR, "VSA_SIZE_INDICATOR_ARRAY_NOT_EQUAL_TO_DIMENSIONS", type, origin, constr);
    }

    /**
     * @generated
     */
    public static final RteGeneralVerifierOperationStatus VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH(String type, String element, String origin, String constr)
    {
        return new RteGeneralVerifierOperationStatus(ERROR, "VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH", type, element, origin, constr);
    }
}
