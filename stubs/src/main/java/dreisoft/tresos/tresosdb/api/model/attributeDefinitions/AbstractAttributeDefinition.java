/*
 * Stand-in for EB tresos Studio's AbstractAttributeDefinition: the declared type of a custom attribute.
 */
package dreisoft.tresos.tresosdb.api.model.attributeDefinitions;

public abstract class AbstractAttributeDefinition {
}
