/*
 * Stand-in for EB tresos Studio's AttributeDefinitionEnum: a custom attribute with a fixed set of values.
 */
package dreisoft.tresos.tresosdb.api.model.attributeDefinitions;

import java.util.Collection;
import java.util.List;

public class AttributeDefinitionEnum extends AbstractAttributeDefinition {
  private final List<String> enumValues;

  public AttributeDefinitionEnum(List<String> enumValues) {
    this.enumValues = enumValues;
  }

  public Collection<String> getEnumValues() {
    return enumValues;
  }
}
