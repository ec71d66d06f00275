/*
 * Checks an implementation data type against the variable size array rules and adds one status
 * entry to the caller's APIOperationStatus for each violation; it reports problems this way rather
 * than by throwing. verify first requires a dynamic array size profile whenever any nested sub
 * element is variable sized. If a profile is set and names one of the four enum constants, verify
 * runs the shared structure and payload checks and then that profile's own verifyPayload and
 * verifySizeIndicator. The type is expected to be a STRUCTURE whose first sub element is the size
 * indicator and whose second is the payload array, both chosen by the iteration order of
 * getSubElements(). Each profile walks the chain of first sub elements below the payload using the
 * helpers shared in the enum, which keep no state and recurse once per nesting level.
 */
package eb.tresos.swcutils.api.verifier.general.asr40.internal;

import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.ArraySizeSemanticsEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.ArraySizeHandlingEnum;

import eb.tresos.swcutils.api.asr40.DataTypeUtils;
import eb.tresos.swcutils.api.asr40.HybridImplementationDataType;
import eb.tresos.swcutils.api.asr40.TargetIndepBaseTypePropertiesAccessor;
import eb.tresos.swcutils.api.verifier.asr40.generated.operationstatus.RteGeneralVerifierOperationStatus;

import java.util.Collection;
import java.util.LinkedList;

/**
 * API for verification of variable size array {@link IImplementationDataType}s and their
 * {@link IImplementationDataTypeElement}s
 */
public class VariableSizeArrayVerifier {

    /**
     * The supported dynamic array size profiles.
     */
    public enum DynamicArraySizeProfile {
        /**
         * Linear profile: the payload array holds its terminating variable size element directly
         * as its first sub element, with no intermediate dimension, and that element's array size
         * must fit in the type's first sub element.
         */
        VSA_LINEAR {
            @Override
            public void verifyPayload(IImplementationDataType implDataType, APIOperationStatus status) {
                // check constr_1318
                IImplementationDataTypeElement payload = getPayloadElement(implDataType.getSubElements().values());
                // A missing payload and a payload whose first sub element is not terminating are
                // reported the same way, under constr_1318.
                if ((payload == null) || (getTerminatingSubElement(payload) == null)) {
                    status.addStatus(RteGeneralVerifierOperationStatus.VSA_PROFILE_NO_VALID_PAYLOAD(implDataType
                            .getShortName(), implDataType.getDynamicArraySizeProfile(), getOrigin(implDataType),
                            "constr_1318"));
                }
            }

            @Override
            public void verifySizeIndicator(IImplementationDataType implDataType, APIOperationStatus status) {
                // check that the size indicator can hold the array size of the terminating element (TPS_SWCT_01647)
                IImplementationDataTypeElement sizeIndicator = getSizeIndicatorElement(implDataType
                        .getSubElements().values());
                // A null payload passes through getFirstSubElementSafe, so arraySizeHolder becomes
                // null and nothing is reported here; verifyPayload reports that case.
                IImplementationDataTypeElement arraySizeHolder = getTerminatingSubElement(getPayloadElement(implDataType
                        .getSubElements().values()));
                // A null size indicator makes isSizeIndicatorLargeEnoughForArraySize return false,
                // so a missing or non-primitive indicator is reported as not large enough once a
                // terminating element exists.
                if ((arraySizeHolder != null) && !isSizeIndicatorLargeEnoughForArraySize(sizeIndicator, arraySizeHolder)) {
                    status.addStatus(RteGeneralVerifierOperationStatus.VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH(implDataType
                            .getShortName(), arraySizeHolder.getShortName(), getOrigin(arraySizeHolder),
                            "TPS_SWCT_01647"));
                }
            }
        },
        /**
         * Square profile: each dimension below the payload is a variable size ARRAY without its
         * own array size, handled as INHERITEDFROMARRAYELEMENTTYPESIZE, down to one terminating
         * element. That element's array size is the only one checked against the scalar size
         * indicator.
         */
        VSA_SQUARE {
            @Override
            public void verifyPayload(IImplementationDataType implDataType, APIOperationStatus status) {
                // The flag selects the square intermediate rule in
                // isValidVSARectangularIntermediateSubElement and constr_1319 as the reported
                // constraint.
                verifyVSARectangular(implDataType, status, true);
            }

            @Override
            public void verifySizeIndicator(IImplementationDataType implDataType, APIOperationStatus status) {
                // check that the size indicator can hold the array size of the terminating element (TPS_SWCT_01647)
                IImplementationDataTypeElement sizeIndicator = getSizeIndicatorElement(implDataType
                        .getSubElements().values());
                // The terminating element is searched through the intermediate dimensions.
                // Example: with payload -> A -> T, where A is a square intermediate and T is
                // terminating, T is the element compared with the size indicator.
                IImplementationDataTypeElement arraySizeHolder = getTerminatingSubElementRecursive(getPayloadElement(implDataType
                        .getSubElements().values()), true);
                // When no terminating element is reached, nothing is reported here, because the
                // same broken chain already fails verifyVSARectangular in verifyPayload.
                if ((arraySizeHolder != null) && !isSizeIndicatorLargeEnoughForArraySize(sizeIndicator, arraySizeHolder)) {
                    status.addStatus(RteGeneralVerifierOperationStatus.VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH(implDataType
                            .getShortName(), arraySizeHolder.getShortName(), getOrigin(arraySizeHolder),
                            "TPS_SWCT_01647"));
                }
            }
        },
        /**
         * Rectangular profile: each intermediate dimension has its own valid array size with
         * ALLINDICESSAMEARRAYSIZE, and the size indicator is an array whose primitive element type
         * is checked once per nested dimension.
         */
        VSA_RECTANGULAR {
            @Override
            public void verifyPayload(IImplementationDataType implDataType, APIOperationStatus status) {
                // The false flag requires intermediate dimensions with a valid array size and
                // reports constr_1320.
                verifyVSARectangular(implDataType, status, false);
            }

            /**
             * @param implDataType
             * @param status
             */
            @Override
            public void verifySizeIndicator(IImplementationDataType implDataType, APIOperationStatus status) {
                // the size indicator array must have one entry per dimension, each large enough for its
                // dimension (TPS_SWCT_01620, TPS_SWCT_01648)
                IImplementationDataTypeElement sizeIndicator = getSizeIndicator(implDataType);
                // getSizeIndicator returns the element type inside the first sub element's array,
                // not the array itself. Its array size is the value compared with the number of
                // nested dimensions.
                IImplementationDataTypeElement payload = getPayloadElement(implDataType.getSubElements().values());
                // Example: payload -> A -> B, where B has no sub elements, yields [A, B], so the
                // size indicator element needs an array size of 2. A null payload yields an empty
                // list.
                LinkedList<IImplementationDataTypeElement> arraySizeElements = getArraySizeElements(payload);

                // getArraySize() is read only after getSizeIndicator has required
                // isArraySizeValid(). The early return keeps individual dimensions from also being
                // checked against an indicator already found not to match.
                if ((sizeIndicator == null)
                        || (arraySizeElements.size() != sizeIndicator.getArraySize().longValue())) {
                    status.addStatus(RteGeneralVerifierOperationStatus
                            .VSA_SIZE_INDICATOR_ARRAY_NOT_EQUAL_TO_DIMENSIONS(implDataType.getShortName(),
                                    getOrigin(implDataType), "TPS_SWCT_01648"));
                    return;
                }
                // Every element in the chain is compared with the same primitive entry type. An
                // element without a valid array size makes the size check return false and is
                // reported too.
                for (IImplementationDataTypeElement arraySizeElement : arraySizeElements) {
                    if (!isSizeIndicatorLargeEnoughForArraySize(sizeIndicator, arraySizeElement)) {
                        status.addStatus(RteGeneralVerifierOperationStatus.VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH(
                                implDataType.getShortName(), arraySizeElement.getShortName(),
                                getOrigin(arraySizeElement), "TPS_SWCT_01620"));
                    }
                }
            }

            /**
             * @param arrayElem
             * @return
             */
            private LinkedList<IImplementationDataTypeElement> getArraySizeElements(IImplementationDataTypeElement arrayElem) {
                // Collects the first sub element at each level below arrayElem, outermost first,
                // and stops at the first element with no sub elements; arrayElem itself is not
                // included.
                LinkedList<IImplementationDataTypeElement> ret = new LinkedList<IImplementationDataTypeElement>();
                IImplementationDataTypeElement singleArraySubElem = VariableSizeArrayVerifier
                        .getFirstSubElementSafe(arrayElem);
                if (singleArraySubElem != null) {
                    ret.add(singleArraySubElem);
                    // The recursion depth equals the nesting depth below the payload.
                    ret.addAll(getArraySizeElements(singleArraySubElem));
                }
                return ret;
            }

            /**
             * @param implDataType
             * @return
             */
            private IImplementationDataTypeElement getSizeIndicator(IImplementationDataType implDataType) {
                // Only the first sub element by iteration order is considered. It must be an ARRAY
                // whose first sub element is a valid primitive with a valid array size; otherwise
                // null is returned and the caller reports the dimension mismatch.
                if (implDataType.getSubElements().size() > 0) {
                    IImplementationDataTypeElement sizeIndicatorArrayCandidate = implDataType
                            .getSubElements().values().iterator().next();
                    if ("ARRAY".equals(sizeIndicatorArrayCandidate.getCategory())) {
                        // The primitive test is applied to the array's own sub elements, so it
                        // targets the indicator array's element type.
                        IImplementationDataTypeElement sizeIndicatorCandidate = getSizeIndicatorElement(sizeIndicatorArrayCandidate
                                .getSubElements().values());
                        if ((sizeIndicatorCandidate != null) && sizeIndicatorCandidate.isArraySizeValid()) {
                            return sizeIndicatorCandidate;
                        }
                    }
                }
                return null;
            }
        },
        /**
         * Fully flexible profile: each dimension is a variable size STRUCTURE with
         * ALLINDICESDIFFERENTARRAYSIZE that nests its own size indicator and payload. The payloads
         * therefore form a chain that must end in a payload holding a terminating element.
         */
        VSA_FULLY_FLEXIBLE {
            @Override
            public void verifyPayload(IImplementationDataType implDataType, APIOperationStatus status) {
                // check constr_1321
                IImplementationDataTypeElement nextIntermediatePayloadElement = getNextIntermediateVSAFullyFlexiblePayloadElement(getPayloadElement(implDataType
                        .getSubElements().values()));
                // Example: payload P1 -> S1, a fully flexible STRUCTURE whose second sub element
                // is P2, with P2 -> T terminating. The lookup returns P2, and the descendant check
                // succeeds at P2. A payload holding a terminating element directly, with no
                // STRUCTURE level, fails here.
                if ((nextIntermediatePayloadElement == null)
                        || !areDescendantVSAFullyFlexibleSubElementsValid(nextIntermediatePayloadElement)) {
                    status.addStatus(RteGeneralVerifierOperationStatus.VSA_PROFILE_NO_VALID_PAYLOAD(implDataType
                            .getShortName(), implDataType.getDynamicArraySizeProfile(), getOrigin(implDataType),
                            "constr_1321"));

                }
            }

            @Override
            public void verifySizeIndicator(IImplementationDataType implDataType, APIOperationStatus status) {
                // check each intermediate payload against its own size indicator (TPS_SWCT_01647)
                LinkedList<IImplementationDataTypeElement> intermediatePayloadSubElements = getVSAFullyFlexibleIntermediatePayloadSubElements(getPayloadElement(implDataType
                        .getSubElements().values()));
                // The list starts at the outermost payload. For P1 in the example above, the
                // holder is S1 and the indicator is the type's first sub element; for P2, the
                // holder is T and the indicator is S1's first sub element.
                for (IImplementationDataTypeElement payloadElement : intermediatePayloadSubElements) {
                    IImplementationDataTypeElement arraySizeHolder = VariableSizeArrayVerifier
                            .getFirstSubElementSafe(payloadElement);
                    IImplementationDataTypeElement sizeIndicator = getSizeIndicatorForPayload(payloadElement);
                    // Each listed payload came from getPayloadElement, which already required a
                    // variable size first sub element, so the holder lookup normally finds one.
                    if ((arraySizeHolder != null)
                            && !isSizeIndicatorLargeEnoughForArraySize(sizeIndicator, arraySizeHolder)) {
                        status.addStatus(RteGeneralVerifierOperationStatus.VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH(
                                implDataType.getShortName(), arraySizeHolder.getShortName(),
                                getOrigin(arraySizeHolder), "TPS_SWCT_01647"));
                    }
                }
            }

            /**
             * @param payloadElement
             * @return
             */
            private IImplementationDataTypeElement getSizeIndicatorForPayload(
                    IImplementationDataTypeElement payloadElement) {
                Collection<? extends IImplementationDataTypeElement> siblingSubElementsOfPayload;
                // When getImplementationDataType() returns null, the siblings are read from
                // getImplementationDataTypeElement() instead of from a data type.
                if (payloadElement.getImplementationDataType() == null) {
                    siblingSubElementsOfPayload = payloadElement.getImplementationDataTypeElement().getSubElements()
                            .values();
                } else {
                    siblingSubElementsOfPayload = payloadElement.getImplementationDataType().getSubElements().values();
                }
                // As for the outer type, only the first sibling by iteration order is taken and it
                // must be a valid primitive; otherwise null comes back and the holder is reported
                // as not large enough.
                return getSizeIndicatorElement(siblingSubElementsOfPayload);
            }

            /**
             * Select the payload of the single intermediate variable size STRUCTURE sub element
             * @param payloadElement
             * @return
             */
            private IImplementationDataTypeElement getNextIntermediateVSAFullyFlexiblePayloadElement(
                    IImplementationDataTypeElement payloadElement) {
                IImplementationDataTypeElement implCandidate = VariableSizeArrayVerifier
                        .getFirstSubElementSafe(payloadElement);
                // The candidate must be a variable size STRUCTURE with a valid array size and
                // ALLINDICESDIFFERENTARRAYSIZE. The result is that structure's own payload, so
                // each call descends one STRUCTURE level, and a null or childless payloadElement
                // gives null.
                if ((implCandidate != null)
                        && "STRUCTURE".equals(implCandidate.getCategory())
                        && VariableSizeArrayVerifier.isVSASubElement(implCandidate)
                        && implCandidate.isArraySizeValid()
                        && (implCandidate.getArraySizeHandling() == ArraySizeHandlingEnum.ALLINDICESDIFFERENTARRAYSIZE)) {
                    return getPayloadElement(implCandidate.getSubElements().values());
                }
                return null;
            }

            /**
             * @param nextIntermediatePayloadElement
             * @return
             */
            private boolean areDescendantVSAFullyFlexibleSubElementsValid(
                    IImplementationDataTypeElement nextIntermediatePayloadElement) {
                // The chain is valid when this payload holds a terminating element or when the
                // next intermediate payload is valid. A null at any level ends the recursion with
                // false.
                if ((nextIntermediatePayloadElement == null)
                        || ((getTerminatingSubElement(nextIntermediatePayloadElement) == null) && !areDescendantVSAFullyFlexibleSubElementsValid(getNextIntermediateVSAFullyFlexiblePayloadElement(nextIntermediatePayloadElement)))) {
                    return false;
                }
                return true;
            }

            /**
             * @param nextIntermediatePayloadElement
             * @return
             */
            private LinkedList<IImplementationDataTypeElement> getVSAFullyFlexibleIntermediatePayloadSubElements(
                    IImplementationDataTypeElement nextIntermediatePayloadElement) {
                LinkedList<IImplementationDataTypeElement> ret = new LinkedList<IImplementationDataTypeElement>();
                if (nextIntermediatePayloadElement != null) {
                    ret.add(nextIntermediatePayloadElement);
                    // A payload holding a terminating element is the last one added. A broken
                    // chain adds nothing further, because the recursive call receives null.
                    if (getTerminatingSubElement(nextIntermediatePayloadElement) == null) {
                        // recurse through others
                        ret.addAll(getVSAFullyFlexibleIntermediatePayloadSubElements(getNextIntermediateVSAFullyFlexiblePayloadElement(nextIntermediatePayloadElement)));
                    }
                }
                return ret;
            }
        };

        /**
         * Returns null for a name that matches no constant, where valueOf throws
         * IllegalArgumentException, and for a null name, where it throws NullPointerException; the
         * match is exact and case sensitive.
         */
        public static DynamicArraySizeProfile fromString(String profile) {
            try {
                return DynamicArraySizeProfile.valueOf(profile);
            } catch (RuntimeException e) {
                return null;
            }
        }

        /**
         * Reports when the payload nesting does not fit the profile; verify calls it after the
         * general structure and payload checks.
         */
        public abstract void verifyPayload(IImplementationDataType implDataType, APIOperationStatus status);

        /**
         * Reports size indicators that are missing, too small or mismatched. verify calls it
         * whatever verifyPayload found, so both may report on one type.
         */
        public abstract void verifySizeIndicator(IImplementationDataType implDataType, APIOperationStatus status);

        /**
         * Check whether or not the SizeIndicator is capable of storing the arraySize of the payload. Remark: the
         * maximum possible arraySize is allowed, i.e. 2^8 for char, 2^16 for short and 2^32 for int/long.
         * @param sizeIndicator
         * @param arraySizeHolder
         * @return true, if the size indicator is large enough to hold the maximum array size of arraySizeHolder, false
         *         otherwise
         */
        protected boolean isSizeIndicatorLargeEnoughForArraySize(IImplementationDataTypeElement sizeIndicator,
                IImplementationDataTypeElement arraySizeHolder) {
            // if any of the element pointers is null, we cannot guarantee a correct verification
            if ((sizeIndicator != null) && (arraySizeHolder != null)) {
                // Wrapping the indicator lets its C type be resolved from target independent base
                // type properties; an invalid wrapper or an unresolved C type yields false.
                HybridImplementationDataType hSizeIndicator = new HybridImplementationDataType(sizeIndicator);
                if (hSizeIndicator.isValid()) {
                    String cType = hSizeIndicator.getUnderlyingCType(new TargetIndepBaseTypePropertiesAccessor());
                    if ((cType != null) && arraySizeHolder.isArraySizeValid()) {
                        long arraySize = arraySizeHolder.getArraySize();
                        // The C type is matched by suffix, so any name ending in char, short, int
                        // or long qualifies and other names such as float give false. Example: an
                        // array size of 256 passes a char indicator because 256 <= 1L << 8, while
                        // 257 fails.
                        if (((cType.endsWith("char")) && (arraySize <= (1L << 8)))
                                || ((cType.endsWith("short")) && (arraySize <= (1L << 16)))
                                || ((cType.endsWith("int") || cType.endsWith("long")) && (arraySize <= (1L << 32)))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * @param implDataType
         * @param status
         * @param isSquare
         */
        protected void verifyVSARectangular(IImplementationDataType implDataType, APIOperationStatus status,
                boolean isSquare) {
            // check constr_1319 (square) or constr_1320 (rectangular)
            IImplementationDataTypeElement firstDimensionSubElem = getNextIntermediateVSARectangularSubElement(
                    getPayloadElement(implDataType.getSubElements().values()), isSquare);
            // Example for square: payload -> A -> T passes when A is a variable size ARRAY without
            // array size and with INHERITEDFROMARRAYELEMENTTYPESIZE, and T is terminating. Payload
            // -> T fails, because T has a valid array size and so is not an intermediate.
            if ((firstDimensionSubElem == null)
                    || !areDescendantVSARectangularSubElementsValid(firstDimensionSubElem, isSquare)) {
                String constrID = isSquare ? "constr_1319" : "constr_1320";
                status.addStatus(RteGeneralVerifierOperationStatus.VSA_PROFILE_NO_VALID_PAYLOAD(implDataType
                        .getShortName(), implDataType.getDynamicArraySizeProfile(), getOrigin(implDataType), constrID));
            }
        }

        /**
         * @param payloadCandidates
         * @return
         */
        protected IImplementationDataTypeElement getPayloadElement(
                Collection<? extends IImplementationDataTypeElement> payloadCandidates) {
            // the payload is the second sub element: an ARRAY without size attributes whose first sub element is
            // variable sized
            IImplementationDataTypeElement payloadCandidate = getSecondSubElementSafe(payloadCandidates);
            // All three size attributes must be absent, the category must be ARRAY and the first
            // sub element must be variable sized; failing any of these returns null, which callers
            // treat as no payload.
            if ((payloadCandidate != null) && !payloadCandidate.isArraySizeSemanticsValid()
                    && "ARRAY".equals(payloadCandidate.getCategory())
                    && !payloadCandidate.isArraySizeValid() && !payloadCandidate.isArraySizeHandlingValid()
                    && VariableSizeArrayVerifier.isVSASubElement(getFirstSubElementSafe(payloadCandidate))) {
                return payloadCandidate;
            }
            return null;
        }

        /**
         * @param sizeIndicatorCandidates
         * @return
         */
        protected IImplementationDataTypeElement getSizeIndicatorElement(
                Collection<? extends IImplementationDataTypeElement> sizeIndicatorCandidates) {
            IImplementationDataTypeElement ret = null;
            // An empty collection yields null; otherwise only the first candidate by iteration
            // order is examined.
            if (sizeIndicatorCandidates.size() > 0) {
                IImplementationDataTypeElement sizeIndicatorCandidate = sizeIndicatorCandidates
                        .iterator().next();
                // the size indicator must be a valid primitive data type
                HybridImplementationDataType hImplDt = new HybridImplementationDataType(sizeIndicatorCandidate);
                if (hImplDt.isValid() && hImplDt.isPrimitiveDataType()) {
                    ret = sizeIndicatorCandidate;
                }
            }
            return ret;
        }

        /**
         * @param arrayElem
         * @return
         */
        protected IImplementationDataTypeElement getTerminatingSubElement(IImplementationDataTypeElement arrayElem) {
            // A null or childless arrayElem yields null through getFirstSubElementSafe.
            IImplementationDataTypeElement singleArrayElement = VariableSizeArrayVerifier
                    .getFirstSubElementSafe(arrayElem);
            if (singleArrayElement != null) {
                // the terminating element has no intermediate variable size sub element, is itself variable sized
                // and has a valid array size with same array size for all indices
                if (!hasIntermediateVSASubElement(singleArrayElement)
                        && VariableSizeArrayVerifier.isVSASubElement(singleArrayElement)
                        && singleArrayElement.isArraySizeValid()
                        && (singleArrayElement.getArraySizeHandling() == ArraySizeHandlingEnum.ALLINDICESSAMEARRAYSIZE)) {
                    // The intermediate test keeps an element that is itself a further dimension
                    // from counting as the end of the chain.
                    return singleArrayElement;
                }
            }
            return null;
        }

        /**
         * @param singleArrayElement
         * @return
         */
        private boolean hasIntermediateVSASubElement(IImplementationDataTypeElement singleArrayElement) {
            // For a STRUCTURE, the test reuses the size indicator and payload lookups on its own
            // sub elements. For any other category, exactly one variable size sub element counts
            // as a further dimension.
            Collection<? extends IImplementationDataTypeElement> subElements = singleArrayElement.getSubElements()
                    .values();
            // a structure is intermediate if its sub elements are a size indicator followed by a payload
            if ("STRUCTURE".equals(singleArrayElement.getCategory())) {
                return (getSizeIndicatorElement(subElements) != null) && (getPayloadElement(subElements) != null);
            } else {
                return (subElements.size() == 1)
                        && VariableSizeArrayVerifier
                                .isVSASubElement(subElements.iterator().next());
            }
        }

        /**
         * Descends one intermediate dimension per call, using the square or rectangular rule,
         * until an element holds a terminating sub element. It returns null if payloadElem is null
         * or the chain breaks first.
         */
        protected IImplementationDataTypeElement getTerminatingSubElementRecursive(
                IImplementationDataTypeElement payloadElem, boolean isSquare) {
            if (payloadElem != null) {
                IImplementationDataTypeElement terminatingSubElement = getTerminatingSubElement(payloadElem);
                if (terminatingSubElement == null) {
                    return getTerminatingSubElementRecursive(getNextIntermediateVSARectangularSubElement(payloadElem,
                            isSquare), isSquare);
                } else {
                    return terminatingSubElement;
                }
            }
            // end of recursion without a terminating sub element
            return null;
        }

        /**
         * @param subElem
         * @param isSquare
         * @return
         */
        protected boolean areDescendantVSARectangularSubElementsValid(IImplementationDataTypeElement subElem,
                boolean isSquare) {
            // Follows the same walk as getTerminatingSubElementRecursive but only reports whether
            // a terminating element is reached. subElem is checked for a terminating sub element
            // before any further intermediate step.
            if ((subElem == null)
                    || ((getTerminatingSubElement(subElem) == null) && !areDescendantVSARectangularSubElementsValid(
                            getNextIntermediateVSARectangularSubElement(subElem, isSquare), isSquare))) {
                return false;
            }
            return true;
        }

        /**
         * @param arrayElem
         * @param isSquare
         * @return
         */
        protected IImplementationDataTypeElement getNextIntermediateVSARectangularSubElement(
                IImplementationDataTypeElement arrayElem, boolean isSquare) {
            // Only the first sub element is considered; it is returned when it meets the profile's
            // intermediate rule, otherwise null.
            IImplementationDataTypeElement singleArraySubElement = VariableSizeArrayVerifier
                    .getFirstSubElementSafe(arrayElem);
            if ((singleArraySubElement != null)
                    && isValidVSARectangularIntermediateSubElement(singleArraySubElement, isSquare)) {
                return singleArraySubElement;
            }
            return null;
        }

        /**
         * @param subElem
         * @param isSquare
         * @return
         */
        protected boolean isValidVSARectangularIntermediateSubElement(IImplementationDataTypeElement subElem,
                boolean isSquare) {
            // Square dimensions must lack their own array size and inherit it from the element
            // type. Rectangular dimensions must have one, the same for all indices.
            boolean requiredArraySizeValidity = !isSquare;
            ArraySizeHandlingEnum requiredArraySizeHandling = isSquare ? ArraySizeHandlingEnum.INHERITEDFROMARRAYELEMENTTYPESIZE
                    : ArraySizeHandlingEnum.ALLINDICESSAMEARRAYSIZE;
            return VariableSizeArrayVerifier.isVSASubElement(subElem)
                    && (subElem.isArraySizeValid() == requiredArraySizeValidity)
                    && "ARRAY".equals(subElem.getCategory())
                    && (subElem.getArraySizeHandling() == requiredArraySizeHandling);
        }
    }

    /**
     * @param subElem
     * @return
     */
    private static boolean isVSASubElement(IImplementationDataTypeElement subElem) {
        // Accepts null, so callers can pass the result of getFirstSubElementSafe directly.
        return (subElem != null) && (subElem.getArraySizeSemantics() == ArraySizeSemanticsEnum.VARIABLESIZE);
    }

    private static String getOrigin(IEntity element) {
        String originOfElement = ((IClassEntity) element).getOrigin();
        // fall back to an empty origin
        if (originOfElement == null) {
            // A null origin becomes an empty string, so the status messages receive a non-null
            // origin.
            originOfElement = "";
        }
        return originOfElement;
    }

    /**
     * @param subElement
     * @return
     */
    private static IImplementationDataTypeElement getFirstSubElementSafe(IImplementationDataTypeElement subElement) {
        // Returns the first sub element in iteration order, or null for a null element or one with
        // no sub elements.
        if ((subElement != null) && (subElement.getSubElements().size() > 0)) {
            return subElement.getSubElements().values().iterator().next();
        }
        return null;
    }

    /**
     * @param subElements
     * @return
     */
    private static IImplementationDataTypeElement getSecondSubElementSafe(
            Collection<? extends IImplementationDataTypeElement> subElements) {
        /*
         * there is no way ordering subElements by index in IImplementationDataType, even not using categories
         * ARRAY/STRUCTURE... so this current implementation is ok. Otherwise we would have to search for
         * arraySizeSemantics value representing payload (non size indicator)
         */
        if (subElements.size() > 1) {
            // toArray follows iteration order, so index 1 is the second element the iterator
            // yields.
            return (subElements.toArray(new IImplementationDataTypeElement[0]))[1];
        }
        return null;
    }

    /**
     * @param implDataType
     * @param status
     */
    private static void verifyPayloadGeneral(IImplementationDataType implDataType, APIOperationStatus status) {
        // Only existence and the ARRAY category are checked here; verifyPayload in each profile
        // applies the stricter payload rules.
        IImplementationDataTypeElement payLoad = getSecondSubElementSafe(implDataType.getSubElements().values());
        if ((payLoad == null) || !"ARRAY".equals(payLoad.getCategory())) {
            status.addStatus(RteGeneralVerifierOperationStatus.VSA_PAYLOAD_NOT_SECOND_SUBELEMENT(implDataType
                    .getShortName(), getOrigin(implDataType)));
        }

    }

    /**
     * In case a data element is a Variable sized Array in the AUTOSAR model, a
     * DataDefinitionProperties/DynamicArraySizeProfile needs to be defined.
     * @param implDataType
     * @param status
     */
    private static void verifyVariableSizeSubElements(IImplementationDataType implDataType, APIOperationStatus status) {
        // Byte array types are exempt. For every other type, a variable size element at any depth
        // requires a valid profile.
        if (!DataTypeUtils.isByteArrayDataType(implDataType, null, new TargetIndepBaseTypePropertiesAccessor())
                && hasAnySubElemVariableSize(implDataType.getSubElements().values())) {
            if (!implDataType.isDynamicArraySizeProfileValid()) {
                status.addStatus(RteGeneralVerifierOperationStatus.VSA_IMPL_DATA_ELEM_VAR_SIZE_ARRAY_BUT_NO_DYNAMIC_ARRAY_SIZE_PROFILE(
                        implDataType.getShortName(), getOrigin(implDataType)));
            }
        }
    }

    /**
     * Checks that the data type is a STRUCTURE with exactly two sub elements.
     * @param implDataType
     * @param status
     */
    private static void verifyStructure(IImplementationDataType implDataType, APIOperationStatus status) {
        // The category and count checks are independent, so a type can get both reports.
        if (!"STRUCTURE".equals(implDataType.getCategory())) {
            status.addStatus(RteGeneralVerifierOperationStatus.VSA_CATEGORY_NOT_STRUCTURE(implDataType.getShortName(),
                    getOrigin(implDataType)));
        }
        if (implDataType.getSubElements().size() != 2) {
            status.addStatus(RteGeneralVerifierOperationStatus.VSA_NOT_TWO_SUBELEMENTS(implDataType.getShortName(),
                    getOrigin(implDataType)));
        }
    }

    private static boolean hasAnySubElemVariableSize(Collection<? extends IImplementationDataTypeElement> subElems) {
        // Depth-first search that returns at the first variable size element found; an element
        // with no sub elements ends its branch with false.
        for (IImplementationDataTypeElement subElem : subElems) {
            if (isVSASubElement(subElem)
                    || hasAnySubElemVariableSize(subElem.getSubElements().values())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Function for verification done in general {@link IImplementationDataType} validator
     * @param implDataType
     * @param status
     */
    public static void verify(IImplementationDataType implDataType, APIOperationStatus status) {
        // check if there are any elements variable sized
        verifyVariableSizeSubElements(implDataType, status);

        // general rules applicable for all VSA_PROFILEs:
        // - check of the profile
        // - check of the sizeIndicator
        if (implDataType.isDynamicArraySizeProfileValid()) {
            // A profile value that is set but names no constant reaches the else branch and is
            // reported there.
            DynamicArraySizeProfile profile = DynamicArraySizeProfile.fromString(implDataType
                    .getDynamicArraySizeProfile());
            if (profile != null) {
                // general VSA validation for the payload, aka the second subElement
                verifyStructure(implDataType, status);
                // The four checks run in this order and each only adds to status, so one type can
                // collect several reports, for example not a STRUCTURE and also no valid payload.
                verifyPayloadGeneral(implDataType, status);
                // check payload and size indicator
                profile.verifyPayload(implDataType, status);

                profile.verifySizeIndicator(implDataType, status);
            } else {
                // invalid value of DataDefinitionProperties/DynamicArraySizeProfile
                status.addStatus(RteGeneralVerifierOperationStatus.VSA_INVALID_DYNAMIC_ARRAY_SIZE_PROFILE(implDataType
                        .getShortName(), implDataType.getDynamicArraySizeProfile(), getOrigin(implDataType)));
            }
        }
    }
}
