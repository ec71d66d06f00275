/*
 * Stand-in for EB tresos Studio's AttributeDefinitionBoolean: a custom attribute of type Boolean.
 */
package dreisoft.tresos.tresosdb.api.model.attributeDefinitions;

public class AttributeDefinitionBoolean extends AbstractAttributeDefinition {
}
