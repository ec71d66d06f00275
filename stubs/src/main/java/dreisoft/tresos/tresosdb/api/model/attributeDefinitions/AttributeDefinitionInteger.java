/*
 * Stand-in for EB tresos Studio's AttributeDefinitionInteger: a custom attribute of type Integer.
 */
package dreisoft.tresos.tresosdb.api.model.attributeDefinitions;

public class AttributeDefinitionInteger extends AbstractAttributeDefinition {
}
