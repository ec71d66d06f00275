/*
 * Maps transformer protocol names to XF module type names through a fixed table built once when
 * the class loads.
 */
package eb.tresos.swcutils.api.compatibility.asr40;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public class TransformerHelpers {
    // Supported XF protocols
    private static final Map<String, String> XF_PROTOCOL_TO_XF_MODULE_TYPE = Arrays
            .stream(new String[][] {
                    { "COMBased", "ComXf" },
                    { "SOMEIP", "SomeIpXf" },
                    { "SECURITY", "SecurityXf" },
                    { "CUSTOM", "CustomXf" },
                    { "E2E", "E2EXf" },
            }).collect(Collectors.toMap(x -> x[0], x -> x[1]));

    /**
     * Returns null for any protocol that is not a key in the table, for example "FOO".
     */
    public static String getXfModuleType(String transformerProtocol) {
        return XF_PROTOCOL_TO_XF_MODULE_TYPE.get(transformerProtocol);
    }

    /**
     * Gives the keys in the "[a, b]" form of a set's toString; the order is that of the map's key
     * set.
     */
    public static String getSupportedProtocols() {
        return XF_PROTOCOL_TO_XF_MODULE_TYPE.keySet().toString();
    }

}
