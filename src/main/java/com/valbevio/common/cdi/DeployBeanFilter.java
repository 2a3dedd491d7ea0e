/*
 * Decides whether a CDI annotated type is deployed as a managed bean. The Impl rejects explicitly
 * excluded classes, then any type that one of its added filters rejects, then any type whose
 * @Deploy phases do not include the current phase.
 */
package com.valbevio.common.cdi;

import com.valbevio.common.base.Deploy;
import com.valbevio.common.base.DeployPhase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.enterprise.inject.spi.AnnotatedType;

public interface DeployBeanFilter {

  /**
   * Returns true to indicate that the given class is deployed as a managed bean (jsf/cdi bean).
   */
  boolean willDeploy(AnnotatedType<?> at);

  /**
   * Configured by chaining addFilter and exclude before use; filters run in the order they were
   * added.
   */
  static class Impl implements DeployBeanFilter {

    final Set<Class<?>> excluded = new HashSet<>();
    final List<DeployBeanFilter> filters = new ArrayList<>();

    public Impl addFilter(DeployBeanFilter filter) {
      this.filters.add(filter);
      return this;
    }

    public Impl exclude(Class<?> beanClass) {
      this.excluded.add(beanClass);
      return this;
    }

    @Override
    public boolean willDeploy(AnnotatedType<?> at) {
      // Exclusion matches the exact class only, not subclasses.
      if (this.excluded.contains(at.getJavaClass())) {
        return false;
      }
      // Every added filter must accept; the first rejection stops the loop.
      for (DeployBeanFilter filter : this.filters) {
        if (!filter.willDeploy(at)) {
          return false;
        }
      }

      // Deploy only in the listed phases
      Deploy deploy = at.getAnnotation(Deploy.class);
      if (deploy != null) {
        return DeployPhase.getCurrent().isAny(deploy.value());
      }
      // Types without @Deploy deploy in every phase.
      return true;
    }
  }
}
