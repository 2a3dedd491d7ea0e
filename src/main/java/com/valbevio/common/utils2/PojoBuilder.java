/*
 * Generates a new Java class at runtime with Javassist from field definitions gathered by chained
 * builder calls. Each field becomes a public member with a getter and a setter. The class
 * implements Serializable, and its hashCode and equals use only the fields added as keys.
 * toCtClass walks the insertion-ordered field set three times: once for members and accessors, and
 * once each for the hashCode and equals source text. The static get and set read and write a field
 * by name through reflection, for callers that only know the generated type at runtime.
 */
package com.valbevio.common.utils2;

import com.valbevio.common.utils.AssertUtils;
import com.valbevio.common.utils.ReflectionException;
import com.valbevio.common.utils.ReflectionUtils;
import com.valbevio.common.utils.StringUtils;
import com.valbevio.common.utils.TypeUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtField;
import javassist.CtMethod;
import javassist.Modifier;
import javassist.NotFoundException;

public class PojoBuilder {

  protected String className;
  /**
   * Insertion order fixes the order of the generated members and of the hash and equality terms.
   * PojoField compares by name only, so a second field with an existing name is rejected.
   */
  protected Set<PojoField> fields = new LinkedHashSet<>();
  protected ClassPool classPool = ClassPool.getDefault();

  public PojoBuilder setClassName(String className) {
    this.className = className;
    return this;
  }

  public PojoBuilder setClassPool(ClassPool classPool) {
    this.classPool = classPool;
    return this;
  }

  public PojoBuilder addField(String name, Class<?> type) {
    return addField(name, type, null);
  }

  public PojoBuilder addField(String name, Class<?> type, String initialValue) {
    // add returns false whenever the name already exists, whatever its type, key flag or initial
    // value, and the assertion then fails.
    boolean added = this.fields.add(new PojoField(name, type, false, initialValue));
    AssertUtils.assertTrue(added, "name is duplicated.");
    return this;
  }

  /**
   * Key fields are ordinary public fields with accessors that also feed the generated hashCode and
   * equals. They never get an initial value.
   */
  public PojoBuilder addKey(String name, Class<?> type) {
    boolean added = this.fields.add(new PojoField(name, type, true, null));
    AssertUtils.assertTrue(added, "name is duplicated.");
    return this;
  }

  public Class<?> toClass() throws CannotCompileException, NotFoundException {
    return toCtClass().toClass();
  }

  protected CtClass toCtClass() throws CannotCompileException, NotFoundException {
    CtClass cc = this.classPool.makeClass(this.className);
    addSerialize(cc);

    for (PojoField field : this.fields) {
      // The field type is looked up in the class pool by its Class name, so that type must be
      // resolvable from the pool in use.
      CtField ctField = new CtField(classPool.get(field.type.getName()), field.name, cc);
      ctField.setModifiers(Modifier.PUBLIC);

      if (field.initialValue == null) {
        cc.addField(ctField);
      } else {
        // initialValue is Java expression source compiled as the field initializer, for example
        // "5" for an int or "new java.util.ArrayList()".
        cc.addField(ctField, field.initialValue);
      }

      // add getter;
      cc.addMethod(CtMethod.make(buildGetterSource(field.name, field.type), cc));

      // add setter;
      cc.addMethod(CtMethod.make(buildSetterSource(field.name, field.type), cc));
    }
    // hashCode;
    cc.addMethod(CtMethod.make(buildHashCodeSource(), cc));
    // equals;
    cc.addMethod(CtMethod.make(buildEqualsSource(), cc));

    return cc;
  }

  protected void addSerialize(CtClass cc) throws CannotCompileException, NotFoundException {
    cc.addInterface(this.classPool.get(Serializable.class.getName()));
    // A fixed serialVersionUID keeps the serialized form stable no matter how the members are
    // generated.
    cc.addField(CtField.make("private static final long serialVersionUID = 1L;", cc));
  }

  private static String buildGetterSource(String fieldName, Class<?> type) {
    String getterName = buildGetterName(fieldName, type);

    StringBuilder source = new StringBuilder();
    // For field "age" of type int this yields "public int getAge() { return this.age;}".
    source.append("public ").append(type.getName()).append(" ").append(getterName).append("() {");
    source.append(" return this.").append(fieldName).append(";");
    source.append("}");
    return source.toString();
  }

  private static String buildSetterSource(String fieldName, Class<?> type) {
    String setterName = buildSetterName(fieldName, type);

    StringBuilder source = new StringBuilder();
    // The parameter shares the field's name, so the body needs "this." to assign the field and not
    // the parameter.
    source.append("public void ").append(setterName).append("(").append(type.getName()).append(" ").append(fieldName).append(") {");
    source.append(" this.").append(fieldName).append(" = ").append(fieldName).append(";");
    source.append("}");
    return source.toString();
  }

  private String buildHashCodeSource() {
    StringBuilder source = new StringBuilder();
    source.append("public int hashCode() {");
    source.append(" int hash = 1, p = 31;");

    for (PojoField field : this.fields) {
      if (field.key) {
        // For primitive keys, the class returned by TypeUtils.wrap supplies the static hashCode
        // call. Reference keys go through Objects.hashCode, which accepts null.
        String hashClassName = field.type.isPrimitive() ? TypeUtils.wrap(field.type).getName() : "java.util.Objects";
        // With keys id (long) then code (String), the result is hash = 31 * (31 * 1 +
        // Long.hashCode(id)) + Objects.hashCode(code).
        source.append(" hash = p * hash + ").append(hashClassName).append(".hashCode(this.").append(field.name).append(");");
      }
    }
    source.append(" return hash;");
    source.append("}");
    return source.toString();
  }

  private String buildEqualsSource() {
    StringBuilder source = new StringBuilder();
    source.append("public boolean equals(Object obj) {");
    source.append(" if (obj == null) return false;");
    // Exact class comparison, so instances of a subclass never compare equal.
    source.append(" if (obj.getClass() != this.getClass()) return false;");
    source.append(" ").append(this.className).append(" another = (").append(this.className).append(") obj;");

    StringBuilder eqExpr = new StringBuilder();

    for (PojoField field : this.fields) {
      if (field.key) {
        if (eqExpr.length() > 0) {
          eqExpr.append(" && ");
        }
        // Primitive keys compare with ==. Reference keys use Objects.equals, where two nulls are
        // equal.
        if (field.type.isPrimitive()) {
          eqExpr.append("this.").append(field.name).append(" == another.").append(field.name);
        } else {
          eqExpr.append("java.util.Objects.equals(this.").append(field.name).append(", another.").append(field.name).append(")");
        }
      }
    }

    // With no key fields, equals is true for any non-null object of the same class, which matches
    // the constant hash of 1.
    source.append(" return ").append(eqExpr.length() > 0 ? eqExpr.toString() : "true").append(";");
    source.append("}");
    return source.toString();
  }

  /**
   * Only primitive boolean gets the "is" prefix: "active" becomes isActive, "isActive" stays
   * isActive, and a Boolean field gets getActive.
   */
  private static String buildGetterName(String fieldName, Class<?> type) {
    if (type != boolean.class) {
      return "get" + StringUtils.firstUpperCase(fieldName);
    }
    if (!fieldName.startsWith("is")) {
      return "is" + StringUtils.firstUpperCase(fieldName);
    }
    return fieldName;
  }

  /**
   * A primitive boolean field named "isActive" gets setActive, pairing with the getter isActive.
   * All other cases use "set" plus the capitalized name.
   */
  private static String buildSetterName(String fieldName, Class<?> type) {
    if (type != boolean.class) {
      return "set" + StringUtils.firstUpperCase(fieldName);
    }
    if (!fieldName.startsWith("is")) {
      return "set" + StringUtils.firstUpperCase(fieldName);
    }
    return "set" + StringUtils.firstUpperCase(fieldName.substring(2));
  }

  protected static class PojoField {
    final String name;
    final Class<?> type;
    final boolean key;
    final String initialValue;

    public PojoField(String name, Class<?> type, boolean key, String initialValue) {
      this.name = name;
      this.type = type;
      this.key = key;
      this.initialValue = initialValue;
    }

    /**
     * Hash and equality depend only on the name, which is what lets the set detect duplicate
     * names.
     */
    @Override
    public int hashCode() {
      int hash = 1;
      final int p = 31;
      hash = p * hash + Objects.hashCode(this.name);
      return hash;
    }

    @Override
    public boolean equals(Object obj) {
      PojoField another = (PojoField) obj;
      return this.name.equals(another.name);
    }
  }

  /**
   * The field is searched from the object's runtime class, and the assertion rejects a name that
   * matches no field.
   */
  public static Object get(Object obj, String fieldName) throws ReflectionException {
    AssertUtils.assertNotNull(obj);

    Field field = ReflectionUtils.findField(obj.getClass(), fieldName);
    AssertUtils.assertNotNull(field);

    return ReflectionUtils.get(field, obj);
  }

  public static void set(Object obj, String fieldName, Object value) throws ReflectionException {
    AssertUtils.assertNotNull(obj);

    Field field = ReflectionUtils.findField(obj.getClass(), fieldName);
    AssertUtils.assertNotNull(field);

    ReflectionUtils.set(field, obj, value);
  }
}
