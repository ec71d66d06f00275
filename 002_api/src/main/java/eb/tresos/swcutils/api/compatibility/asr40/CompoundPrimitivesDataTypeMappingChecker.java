/*
 * Decides whether an ImplementationDataType has the same shape as a SwRecordLayoutGroup. The check
 * turns both sides into trees of DTRepresentation nodes (category, child count and children) and
 * then compares the trees. On the data type side the category comes from DataTypeUtils and
 * children come from sub-elements. On the layout side a group becomes ARRAY when it has a
 * SwRecordLayoutGroupFrom and STRUCTURE otherwise, and each SwRecordLayoutV becomes a VALUE leaf.
 * Children are matched regardless of order.
 */
package eb.tresos.swcutils.api.compatibility.asr40;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayoutGroup;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayoutV;

import eb.tresos.swcutils.api.asr40.DataTypeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Checker to cross check compound primitives data type mapping details, 
 * this class validates contents in ImplementationDataType element
 * against contents in SwRecordLayoutGroup, SwRecordLayoutV elements.
 */
public class CompoundPrimitivesDataTypeMappingChecker {
  /**
   * Returns true only when the data type tree matches the layout tree. For example, a data type
   * with two sub-elements that both resolve to VALUE matches a group without a "from" that holds
   * two Vs, because both sides give STRUCTURE with two VALUE children.
   */
  public static boolean doRecLayoutDetailsMatchIDT(IImplementationDataType implementationDataType,
      ISwRecordLayoutGroup swRecordLayoutGroup) {
    final DTRepresentation parsedIDT = parseIDT(implementationDataType);
    final DTRepresentation parsedSwRecordLayoutGroup = parseSwRecordLayoutGroup(swRecordLayoutGroup);
    return parsedIDT.compare(parsedSwRecordLayoutGroup);
  }

  /**
   * A node of either tree; as the parsers build it, numberOfChildren always equals the size of
   * listofChildren.
   */
  private static class DTRepresentation {
    private String category;
    private int numberOfChildren = 0;
    private List<DTRepresentation> listofChildren = new ArrayList<>();

    public DTRepresentation(String category, int numberOfChildren) {
      this.category = category;
      this.numberOfChildren = numberOfChildren;
    }

    /**
     * @return the category
     */
    public String getCategory() {
      return category;
    }

    /**
     * @return the numberOfChildren
     */
    public int getNumberOfChildren() {
      return numberOfChildren;
    }

    /**
     * Hands out a read-only view, so a comparison cannot change a tree it only inspects.
     */
    public List<DTRepresentation> getListofChildren() {
      return Collections.unmodifiableList(listofChildren);
    }

    /**
     * Builds one child per sub-element and recurses into that sub-element's own sub-elements, so
     * the whole data type hierarchy is copied, however deep.
     */
    public void addSubElements(final Collection<? extends IImplementationDataTypeElement> subElements) {
      for (IImplementationDataTypeElement idte : subElements) {
        final DTRepresentation dtRepresentation = new DTRepresentation(
            DataTypeUtils.resolveCategoryOfImplementationDataType(idte), idte.getSubElements().size());
        dtRepresentation.addSubElements(idte.getSubElements().values());
        listofChildren.add(dtRepresentation);
      }
    }

    /**
     * Adds one child per nested group, taking its category and child count from the same rules
     * parseSwRecordLayoutGroup uses for the top group.
     */
    public void addSubElementsFromswRecordLayoutGroup(final Set<? extends ISwRecordLayoutGroup> swRecordLayoutGroups) {
      for (ISwRecordLayoutGroup iSwRecordLayoutGroup : swRecordLayoutGroups) {
        String category = "STRUCTURE";
        if (iSwRecordLayoutGroup.getSwRecordLayoutGroupFrom() != null) {
          category = "ARRAY";
        }
        final int size = iSwRecordLayoutGroup.getSwRecordLayoutGroups().size()
            + iSwRecordLayoutGroup.getSwRecordLayoutVs().size();
        // The size check together with the V count means the group has no nested groups and
        // exactly one V. Such a group turns into a single VALUE leaf, so it matches a scalar
        // sub-element rather than a one-member STRUCTURE.
        if (category.equals("STRUCTURE") && size == 1 && iSwRecordLayoutGroup.getSwRecordLayoutVs().size() == 1) {
          final DTRepresentation dtRepresentation = new DTRepresentation("VALUE", 0);
          listofChildren.add(dtRepresentation);
        } else {
          final DTRepresentation dtRepresentation = new DTRepresentation(category, size);
          dtRepresentation.addSubElementsFromswRecordLayoutGroup(iSwRecordLayoutGroup.getSwRecordLayoutGroups());
          dtRepresentation.addSubElementsFromSwRecordLayoutVs(iSwRecordLayoutGroup.getSwRecordLayoutVs());
          listofChildren.add(dtRepresentation);
        }
      }
    }

    /**
     * Only the number of Vs is used; each one adds an identical VALUE leaf, whatever its content.
     */
    public void addSubElementsFromSwRecordLayoutVs(final Set<? extends ISwRecordLayoutV> swRecordLayoutVs) {
      for (int i = 0; i < swRecordLayoutVs.size(); i++) {
        final DTRepresentation dtRepresentation = new DTRepresentation("VALUE", 0);
        listofChildren.add(dtRepresentation);
      }
    }

    /**
     * Returns false as soon as the category or child count differs. Otherwise each child of this
     * tree must match a different, still unused layout child, and the first match found is taken.
     * Because both child counts are equal, succeeding for every child pairs the two lists one to
     * one.
     */
    public boolean compare(DTRepresentation parsedSwRecordLayoutGroup) {
      boolean match;
      match = (this.numberOfChildren == parsedSwRecordLayoutGroup.getNumberOfChildren())
          && this.category.equals(parsedSwRecordLayoutGroup.getCategory());
      if (!match) {
        return match;
      }

      // each layout child matches at most one child of the data type
      final List<DTRepresentation> unmatchedLayoutChildren = new ArrayList<>(parsedSwRecordLayoutGroup.getListofChildren());
      for (DTRepresentation dtRepresentation : listofChildren) {
        boolean foundMatchingChild = false;
        int index = 0;
        while (!foundMatchingChild && index < unmatchedLayoutChildren.size()) {
          final DTRepresentation layoutChild = unmatchedLayoutChildren.get(index);
          if (dtRepresentation.compare(layoutChild)) {
            foundMatchingChild = true;
            // Removing the matched child stops two data type children from claiming the same
            // layout child.
            unmatchedLayoutChildren.remove(index);
            break;
          } else {
            index++;
          }
        }
        match = match && foundMatchingChild;
        if (!match) {
          return match;
        }
      }
      return match;
    }

    /**
     * Renders the whole subtree, since appending the list calls toString on every child in turn.
     */
    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("{ category=").append(category);
      sb.append(" numberOfChildren=").append(numberOfChildren);
      sb.append(" ").append(listofChildren).append(" }");
      return sb.toString();
    }
  }

  /**
   * The root takes its category and child count from the data type itself; children follow
   * recursively.
   */
  private static DTRepresentation parseIDT(final IImplementationDataType idt) {
    final DTRepresentation topDT = new DTRepresentation(DataTypeUtils.resolveCategoryOfImplementationDataType(idt),
        idt.getSubElements().size());
    topDT.addSubElements(idt.getSubElements().values());
    return topDT;
  }

  /**
   * The root group itself is never collapsed into a VALUE leaf, so this root is always STRUCTURE
   * or ARRAY.
   */
  private static DTRepresentation parseSwRecordLayoutGroup(final ISwRecordLayoutGroup swRecordLayoutGroup) {
    String inferredTopCategory = "STRUCTURE";
    if (swRecordLayoutGroup.getSwRecordLayoutGroupFrom() != null) {
      inferredTopCategory = "ARRAY";
    }
    final DTRepresentation topDT = new DTRepresentation(inferredTopCategory,
        swRecordLayoutGroup.getSwRecordLayoutGroups().size() + swRecordLayoutGroup.getSwRecordLayoutVs().size());
    topDT.addSubElementsFromswRecordLayoutGroup(swRecordLayoutGroup.getSwRecordLayoutGroups());
    topDT.addSubElementsFromSwRecordLayoutVs(swRecordLayoutGroup.getSwRecordLayoutVs());
    return topDT;
  }
}
