package eb.tresos.swcutils.api.asr40;

/**
 * This is to provide access to base type properties.
 */
public abstract class AbstractBaseTypePropertiesAccessor {

  /**
   * constant String "char".
   * 
   * This is the base type name.
   */
  public static final String BASETYPE_CHAR = "char";

  /**
   * constant String "short".
   * 
   * This is the base type name.
   */
  public static final String BASETYPE_SHORT = "short";

  /**
   * constant String "int".
   * 
   * This is the base type name.
   */
  public static final String BASETYPE_INT = "int";

  /**
   * constant String "long".
   * 
   * This is the base type name.
   */
  public static final String BASETYPE_LONG = "long";

  /**
   * constant String "float".
   * 
   * This is the base type name.
   */
  public static final String BASETYPE_FLOAT = "float";

  /**
   * constant String "double".
   * 
   * This is the base type name.
   */
  public static final String BASETYPE_DOUBLE = "double";

  /**
   * constant String "long long".
   * 
   * This is the base type name.
   */
  public static final String BASETYPE_LONGLONG = "long long";

  /**
   * This returns if the platform dependent type is atomic.
   * 
   * @param baseTypeName
   *          base type name
   * @return true if baseTypeName is an atomic type otherwise false.
   */
  public abstract boolean isAtomicAccess(String baseTypeName);

  /**
   * This returns the native declaration of the base type.
   * 
   * @param baseTypeName
   *          base type name
   * @return native declaration of base type.
   */
  public abstract String getNativeDeclarationOfStandardType(String baseTypeName);

  /**
   * This returns the byte length of the native declaration
   * 
   * @param baseTypeName
   *          base type name
   * @return byte length of the native declaration.
   */
  public abstract String getByteLengthOfNativeDeclaration(String baseTypeName);

}
