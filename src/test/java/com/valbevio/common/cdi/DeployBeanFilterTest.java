/*
 * Runs DeployBeanFilter.Impl against annotated types made by a Weld SE container. It also checks
 * that ManagedLiteral.INSTANCE equals a real @Managed annotation and selects a @Managed bean. The
 * deploy phase is read from a system property, so the property is cleared after each test.
 */
package com.valbevio.common.cdi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valbevio.common.base.Deploy;
import com.valbevio.common.base.DeployPhase;

import javax.enterprise.inject.spi.BeanManager;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeployBeanFilterTest {

  public static class Plain {
  }

  /**
   * Deployed only in the development phase; with the property unset the phase is production, so
   * this class is refused until the property is set.
   */
  @Deploy(DeployPhase.DEVELOPMENT)
  public static class DevOnly {
  }

  @Managed
  public static class ManagedBean {
  }

  @AfterEach
  void clearPhase() {
    System.clearProperty(DeployPhase.PROPERTY);
  }

  @Test
  void willDeployFollowsExclusionsFiltersAndPhases() {
    // Discovery is off, so only ManagedBean is registered; the other classes become annotated
    // types through the BeanManager alone.
    try (WeldContainer container = new Weld().disableDiscovery().addBeanClass(ManagedBean.class).initialize()) {
      BeanManager bm = container.getBeanManager();
      DeployBeanFilter.Impl filter = new DeployBeanFilter.Impl();
      assertTrue(filter.willDeploy(bm.createAnnotatedType(Plain.class)));
      assertFalse(filter.willDeploy(bm.createAnnotatedType(DevOnly.class)));
      System.setProperty(DeployPhase.PROPERTY, "development");
      assertTrue(filter.willDeploy(bm.createAnnotatedType(DevOnly.class)));

      // An exclusion or an added filter refuses a class that would otherwise deploy in the current
      // phase.
      filter.exclude(Plain.class);
      assertFalse(filter.willDeploy(bm.createAnnotatedType(Plain.class)));
      // The filter is a predicate on the annotated type, and returning false refuses that type.
      filter.addFilter(at -> at.getJavaClass() != DevOnly.class);
      assertFalse(filter.willDeploy(bm.createAnnotatedType(DevOnly.class)));
      assertTrue(filter.willDeploy(bm.createAnnotatedType(ManagedBean.class)));
    }
  }

  @Test
  void managedLiteralSelectsManagedBeans() {
    assertEquals(ManagedBean.class.getAnnotation(Managed.class), ManagedLiteral.INSTANCE);
    try (WeldContainer container = new Weld().disableDiscovery().addBeanClass(ManagedBean.class).initialize()) {
      assertTrue(container.select(ManagedBean.class, ManagedLiteral.INSTANCE).get() instanceof ManagedBean);
    }
  }
}
