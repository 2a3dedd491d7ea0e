/*
 * Singleton runtime instance of the Managed annotation, usable where an annotation object is
 * needed.
 */
package com.valbevio.common.cdi;

import javax.enterprise.util.AnnotationLiteral;

public class ManagedLiteral extends AnnotationLiteral<Managed> implements Managed {

  private static final long serialVersionUID = 1L;

  public static final Managed INSTANCE = new ManagedLiteral();

  /**
   * Private so that INSTANCE is the only instance.
   */
  private ManagedLiteral() {
  }
}
