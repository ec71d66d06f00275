package eb.tresos.swcutils.api.asr40;

/**
 * These strings are compared with equals against model values, so spelling and case must match
 * exactly.
 */
public interface IConstants {
   public static final String DATA_TYPE_CATEGORY_ARRAY = "ARRAY";
   public static final String DATA_TYPE_CATEGORY_BOOLEAN = "BOOLEAN";
   public static final String DATA_TYPE_CATEGORY_COM_AXIS = "COM_AXIS";
   public static final String DATA_TYPE_CATEGORY_CURVE = "CURVE";
   public static final String DATA_TYPE_CATEGORY_DATA_REFERENCE = "DATA_REFERENCE";
   public static final String DATA_TYPE_CATEGORY_FUNCTION_REFERENCE = "FUNCTION_REFERENCE";
   public static final String DATA_TYPE_CATEGORY_MAP = "MAP";
   public static final String DATA_TYPE_CATEGORY_RES_AXIS = "RES_AXIS";
   public static final String DATA_TYPE_CATEGORY_STRING = "STRING";
   public static final String DATA_TYPE_CATEGORY_STRUCTURE = "STRUCTURE";
   public static final String DATA_TYPE_CATEGORY_TYPE_REFERENCE = "TYPE_REFERENCE";
   public static final String DATA_TYPE_CATEGORY_UNION = "UNION";
   public static final String DATA_TYPE_CATEGORY_VAL_BLK = "VAL_BLK";
   public static final String DATA_TYPE_CATEGORY_VALUE = "VALUE";
   public static final String DATA_TYPE_CATEGORY_CUBOID = "CUBOID";
   public static final String DATA_TYPE_CATEGORY_CUBE_4 = "CUBE_4";
   public static final String DATA_TYPE_CATEGORY_CUBE_5 = "CUBE_5";

   String SW_BASE_TYPE_CATEGORY_FIXED_LENGTH = "FIXED_LENGTH";
   String SW_BASE_TYPE_CATEGORY_VARIABLE_LENGTH = "VARIABLE_LENGTH";
   /** void pointer */
   String SW_BASE_TYPE_CATEGORY_VOID = "VOID";

   String SW_BASE_TYPE_ENCODING_1C = "1C";
   String SW_BASE_TYPE_ENCODING_2C = "2C";
   String SW_BASE_TYPE_ENCODING_BCD_P = "BCD-P";
   String SW_BASE_TYPE_ENCODING_BCD_UP = "BCD-UP";
   String SW_BASE_TYPE_ENCODING_BOOLEAN = "BOOLEAN";
   String SW_BASE_TYPE_ENCODING_DSP_FRACTIONAL = "DSP-FRACTIONAL";
   String SW_BASE_TYPE_ENCODING_IEEE754 = "IEEE754";
   String SW_BASE_TYPE_ENCODING_ISO_8859_1 = "ISO-8859-1";
   String SW_BASE_TYPE_ENCODING_ISO_8859_2 = "ISO-8859-2";
   /** baseType none */
   String SW_BASE_TYPE_ENCODING_NONE = "NONE";
   String SW_BASE_TYPE_ENCODING_SM = "SM";
   String SW_BASE_TYPE_ENCODING_UCS_2 = "UCS-2";
   String SW_BASE_TYPE_ENCODING_UTF_8 = "UTF-8";
   /** void pointer */
   String SW_BASE_TYPE_ENCODING_VOID = "VOID";
   String SW_BASE_TYPE_ENCODING_WINDOWS_1252 = "WINDOWS-1252";

   String CATEGORY_ECU_EXTRACT = "ECU_EXTRACT";
   String CATEGORY_EXPLICIT_ORDER = "EXPLICIT_ORDER";
   String CATEGORY_ALPHABETIC_ORDER = "ALPHABETIC_ORDER";
   String CATEGORY_TRACE = "TRACE";

   /** maximum length of a transformer chain */
   int MAXIMUM_TRANSFORMER_CHAIN_LENGTH = 255;

   /** SOME/IP transformation technology protocol */
   String TRANSFORMATION_TECHNOLOGY_PROTOCOL_SOMEIP = "SOMEIP";
   /** someip version == 1 */
   String SOMEIP_ALLOWED_VERSION = "1";
   /** maximum someip_header length */
   int SOMEIP_ALLOWED_HEADER_LENGTH = 64;

   /**
    * Constant names must equal the category text exactly, because parse relies on valueOf.
    */
   public static enum COMPU_METHOD_CATEGORY {
      IDENTICAL,
      LINEAR,
      SCALE_LINEAR,
      SCALE_LINEAR_AND_TEXTTABLE,
      RAT_FUNC,
      SCALE_RAT_FUNC,
      SCALE_RATIONAL_AND_TEXTTABLE,
      TEXTTABLE,
      TAB_NOINTP,
      BITFIELD_TEXTTABLE;

      /**
       * Returns null instead of throwing for null, unknown or differently cased text; for example
       * "linear" gives null, "LINEAR" gives LINEAR.
       */
      public static COMPU_METHOD_CATEGORY parse(final String value) {
         try {
            return (value == null) ? null : COMPU_METHOD_CATEGORY.valueOf(value);
         }
         catch (RuntimeException e) {
            return null;
         }
      }
   }

   /**
    * Check whether the category of an IImplementationDataType refers to a compound
    * primitive.
    * <p>
    * Note: Category VALUE_BLOCK always describes a primitive either of AXIS or METHOD
    * semantics. Hence it is not considered to be a compound primitive unless @p
    * <code>inclValBlk</code> is set to <code>true</code>.
    *
    * @param category
    *           Category of an IImplementationDataType or IImplementationDataTypeElement
    *           (may be <code>null</code>).
    * @param inclAxiss
    *           If <code>true</code>, return <code>true</code> also for categories
    *           {@value #DATA_TYPE_CATEGORY_COM_AXIS} (value indexed axis, with all axis
    *           points) and {@value #DATA_TYPE_CATEGORY_RES_AXIS} (value indexed axis,
    *           with residual axis).
    * @param inclValBlk
    *           If <code>true</code>, return <code>true</code> also for category
    *           {@value #DATA_TYPE_CATEGORY_VAL_BLK} (calibration parameter for which no
    *           axis/method information is available).
    * @return <code>true</code> if @p <code>category</code> has one of the following
    *         values: <br>
    *         {@value #DATA_TYPE_CATEGORY_CURVE}, <br>
    *         {@value #DATA_TYPE_CATEGORY_MAP}, <br>
    *         {@value #DATA_TYPE_CATEGORY_CUBOID}, <br>
    *         {@value #DATA_TYPE_CATEGORY_CUBE_4}, <br>
    *         {@value #DATA_TYPE_CATEGORY_CUBE_5}, <br>
    *         if @p <code>inclAxiss</code> is set {@value #DATA_TYPE_CATEGORY_COM_AXIS}
    *         or {@value #DATA_TYPE_CATEGORY_RES_AXIS} or, if @p <code>inclValBlk</code>
    *         is set {@value #DATA_TYPE_CATEGORY_VAL_BLK} <br>
    *         or <code>false</code> in any other case; in particular if @p
    *         <code>category</code> has one of the following values:<br>
    *         {@value #DATA_TYPE_CATEGORY_ARRAY}, <br>
    *         {@value #DATA_TYPE_CATEGORY_BOOLEAN}, <br>
    *         {@value #DATA_TYPE_CATEGORY_FUNCTION_REFERENCE}, <br>
    *         if @p <code>inclValBlk</code> is not set {@value #DATA_TYPE_CATEGORY_VAL_BLK}
    *         <br>
    *         .
    */
   public static boolean isCompoundPrimitiveCategory(final String category, final boolean inclAxiss, final boolean inclValBlk) {
      // A null category gives false whatever the flags. COM_AXIS or RES_AXIS count only with
      // inclAxiss, and VAL_BLK only with inclValBlk.
      return
         // second order compound primitives
         DATA_TYPE_CATEGORY_CURVE.equals(category) ||
         DATA_TYPE_CATEGORY_MAP.equals(category) ||
         DATA_TYPE_CATEGORY_CUBOID.equals(category) ||
         DATA_TYPE_CATEGORY_CUBE_4.equals(category) ||
         DATA_TYPE_CATEGORY_CUBE_5.equals(category) ||
         // first order compound primitives
         (inclAxiss && (DATA_TYPE_CATEGORY_COM_AXIS.equals(category) || DATA_TYPE_CATEGORY_RES_AXIS.equals(category))) ||
         (inclValBlk && DATA_TYPE_CATEGORY_VAL_BLK.equals(category))
      ;
   }

}
