/*
 * Creates tresos database entities through the factory and marks each one with the connection
 * editor's custom attributes, all set to the text true.
 */
package eb.tresos.swcas.util;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.factory.TresosDBFactory;

public class EntityTagger
{
    private static final String CUSTOM_ATTR_ADMIN_DATA_SD_PREFIX = "AdminDataSd";

    private static final String SDG_POSTFIX = "0";

    /**
     * Gives "AdminDataSd.EB:ConnectionEditor0"; the two public keys append ".Added0" and
     * ".AutoConnected0" to it.
     */
    private static final String SDG_NAME = CUSTOM_ATTR_ADMIN_DATA_SD_PREFIX + ".EB:ConnectionEditor" + SDG_POSTFIX;

    public static final String SDG_ATTRIBUTE_ADDED = SDG_NAME + ".Added" + SDG_POSTFIX;

    public static final String SDG_ATTRIBUTE_AUTOCONNECTED = SDG_NAME + ".AutoConnected" + SDG_POSTFIX;

    private static final String SDG_ATTRIBUTE_VALUE = "true";

    public static <T extends IEntity> T createAndTag(final Class<T> ifc, final String shortName,
            final String... attributes)
    {
        final T ret = TresosDBFactory.getInstance().create(ifc, shortName);
        ret.setCustomAttribute(SDG_ATTRIBUTE_ADDED, SDG_ATTRIBUTE_VALUE);
        // Every created entity carries the Added marker, and the extra keys are set after it; an
        // empty argument list leaves only that one marker.
        for (final String attribute : attributes)
        {
            ret.setCustomAttribute(attribute, SDG_ATTRIBUTE_VALUE);
        }

        return ret;
    }

}
