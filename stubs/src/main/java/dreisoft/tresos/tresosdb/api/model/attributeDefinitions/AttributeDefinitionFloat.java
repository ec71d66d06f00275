/*
 * Stand-in for EB tresos Studio's AttributeDefinitionFloat: a custom attribute of type Float.
 */
package dreisoft.tresos.tresosdb.api.model.attributeDefinitions;

public class AttributeDefinitionFloat extends AbstractAttributeDefinition {
}
