/*
 * Stand-in for EB tresos Studio's AttributeDefinitionString: a custom attribute of type String.
 */
package dreisoft.tresos.tresosdb.api.model.attributeDefinitions;

public class AttributeDefinitionString extends AbstractAttributeDefinition {
}
