/*
 * Names the four modes for choosing between previous and current values.
 */
package eb.tresos.swcutils.api.asr40.swdatadefprops;

public enum SwDataDefPropsResolverEnum {
    DEFINE,
    REDEFINE,
    ADD,
    INHERIT;
}
