/*
 * Part of the stand-in for EB tresos Studio's model database: the model interfaces found on the class path under
 * dreisoft.tresos.tresosdb.api.model.v2, and the names that tie them and their roles to getters and .arxml tags.
 */
package dreisoft.tresos.tresosdb.api.model;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

final class Metamodel {
  private static final String PACKAGE = "dreisoft/tresos/tresosdb/api/model/v2";
  private static final String WORDS = "(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])";
  private static final Map<Class<?>, Map<String, Method>> GETTERS = new ConcurrentHashMap<>();
  private static Map<String, Class<?>> interfaces;

  private Metamodel() {
  }

  /** The model interface of that simple name, in any case ("iswcomponentprototype"), or null. */
  static synchronized Class<?> byName(String name) {
    if (interfaces == null) {
      interfaces = scan();
    }
    return interfaces.get(name.toLowerCase(Locale.ROOT));
  }

  /** The model interface an element tag names: SW-COMPONENT-PROTOTYPE gives ISwComponentPrototype. */
  static Class<?> byTag(String tag) {
    return byName("I" + tag.replace("-", ""));
  }

  /** The element tag of a model interface: IPPortPrototype gives P-PORT-PROTOTYPE. */
  static String tag(Class<?> iface) {
    return upper(iface.getSimpleName().substring(1));
  }

  /** A camel-case name as a tag: targetPPort gives TARGET-P-PORT. */
  static String upper(String camel) {
    return String.join("-", camel.split(WORDS)).toUpperCase(Locale.ROOT);
  }

  /** A tag as a role name: TARGET-P-PORT gives targetPPort. */
  static String camel(String tag) {
    StringBuilder result = new StringBuilder();
    for (String word : tag.toLowerCase(Locale.ROOT).split("-")) {
      result.append(result.length() == 0 || word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
    }
    return result.toString();
  }

  /** The key a role is looked up by, the same for getPortAPIOptions and PORT-API-OPTIONS. */
  static String key(String role) {
    return role.replace("-", "").toLowerCase(Locale.ROOT);
  }

  /** The getter (getX or isX, no argument) of a role, or null. */
  static Method getter(Class<?> iface, String role) {
    return GETTERS.computeIfAbsent(iface, type -> {
      Map<String, Method> result = new HashMap<>();
      for (Method method : type.getMethods()) {
        String name = method.getName();
        int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
        if (prefix > 0 && method.getParameterCount() == 0) {
          result.putIfAbsent(key(name.substring(prefix)), method);
        }
      }
      return result;
    }).get(key(role));
  }

  static boolean hasSetter(Class<?> iface, String role) {
    for (Method method : iface.getMethods()) {
      if (method.getName().startsWith("set") && key(method.getName().substring(3)).equals(key(role))) {
        return true;
      }
    }
    return false;
  }

  static boolean isMany(Method getter) {
    return Map.class.isAssignableFrom(getter.getReturnType()) || Collection.class.isAssignableFrom(getter.getReturnType());
  }

  /** The value type of a getter: its return type, or the element type of a returned Map or Collection. */
  static Class<?> valueType(Method getter) {
    Type type = getter.getGenericReturnType();
    if (type instanceof ParameterizedType) {
      Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
      type = arguments[arguments.length - 1];
      if (type instanceof WildcardType) {
        type = ((WildcardType) type).getUpperBounds()[0];
      }
    }
    return type instanceof Class ? (Class<?>) type : Object.class;
  }

  private static Map<String, Class<?>> scan() {
    Map<String, Class<?>> result = new HashMap<>();
    ClassLoader loader = IEntity.class.getClassLoader();
    try {
      for (URL url : Collections.list(loader.getResources(PACKAGE))) {
        List<String> names = new ArrayList<>();
        if ("jar".equals(url.getProtocol())) {
          URLConnection connection = url.openConnection();
          connection.setUseCaches(false);
          try (JarFile jar = ((JarURLConnection) connection).getJarFile()) {
            jar.stream().map(JarEntry::getName).forEach(names::add);
          }
        } else {
          Path root = Paths.get(url.toURI());
          try (Stream<Path> files = Files.walk(root)) {
            files.forEach(file -> names.add(PACKAGE + "/" + root.relativize(file).toString().replace(File.separatorChar, '/')));
          }
        }
        for (String name : names) {
          if (name.startsWith(PACKAGE) && name.endsWith(".class") && !name.contains("$")) {
            Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
            if (type.isInterface() && IEntity.class.isAssignableFrom(type)) {
              result.put(type.getSimpleName().toLowerCase(Locale.ROOT), type);
            }
          }
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("cannot scan the model interfaces", e);
    }
    return result;
  }
}
