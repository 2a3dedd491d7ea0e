/*
 * Copies source directories and packages into ShrinkWrap archives. Each directory method first
 * validates its root, then walks the tree breadth-first with a queue. It maps every file to a path
 * relative to the root, with '/' separators, and adds it as a WEB-INF resource, a classpath
 * META-INF resource or a static web resource.
 */
package com.valbevio.common.utils2;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import org.jboss.shrinkwrap.api.container.ClassContainer;
import org.jboss.shrinkwrap.api.container.WebContainer;

public class ShrinkwrapUtils {

  public static void addPackages(ClassContainer<?> archive, String packageBase, String... packageNames) {
    for (String packageName : packageNames) {
      // Base "com.x" with name "service" adds the package "com.x.service".
      archive.addPackage(packageBase + "." + packageName);
    }
  }

  public static void addWebInf(WebContainer<?> archive, String webInfDir) {
    addWebInf(archive, new File(webInfDir));
  }

  public static void addWebInf(WebContainer<?> archive, File webInfDir) {
    if (!webInfDir.exists()) {
      throw new IllegalArgumentException("webInfDir is required.");
    }
    // A suffix test, so any directory whose name ends in WEB-INF is accepted.
    if (!webInfDir.getName().endsWith("WEB-INF")) {
      throw new IllegalArgumentException("webInfDir is invalid.");
    }

    Queue<File> q = new LinkedList<>();
    q.add(webInfDir);
    while (!q.isEmpty()) {
      File file = q.remove();
      if (file.isFile()) {
        // Relative to WEB-INF itself, so WEB-INF/lib/a.xml is added as "lib/a.xml" under the
        // archive's WEB-INF.
        String target = toUnixPath(webInfDir.toPath().relativize(file.toPath()).toFile().getPath());
        archive.addAsWebInfResource(file, target);

      } else if (file.isDirectory()) {
        for (File subFile : file.listFiles()) {
          q.add(subFile);
        }
      }
    }
  }

  public static void addMetaInf(WebContainer<?> archive, String metaInfDir) {
    addMetaInf(archive, new File(metaInfDir));
  }

  public static void addMetaInf(WebContainer<?> archive, File metaInfDir) {
    if (!metaInfDir.exists()) {
      throw new IllegalArgumentException("metaInfDir is required.");
    }
    if (!metaInfDir.getName().endsWith("META-INF")) {
      throw new IllegalArgumentException("metaInfDir is invalid.");
    }

    Queue<File> q = new LinkedList<>();
    q.add(metaInfDir);
    while (!q.isEmpty()) {
      File file = q.remove();
      if (file.isFile()) {
        // src/test/resources/META-INF/XYZ.xml => classes/META-INF/XYZ.xml
        String target = toUnixPath(metaInfDir.toPath().getParent().relativize(file.toPath()).toFile().getPath());
        // Prefixing "classes/" puts the file under WEB-INF/classes, the web application's
        // classpath root.
        archive.addAsWebInfResource(file, "classes/" + target);

      } else if (file.isDirectory()) {
        for (File subFile : file.listFiles()) {
          q.add(subFile);
        }
      }
    }
  }

  public static void addStaticResources(WebContainer<?> archive, String resourcesDir) {
    addStaticResources(archive, new File(resourcesDir));
  }

  public static void addStaticResources(WebContainer<?> archive, File resourcesDir) {
    if (!resourcesDir.exists()) {
      throw new IllegalArgumentException("resourcesDir is required.");
    }

    Queue<File> q = new LinkedList<>();
    q.add(resourcesDir);
    while (!q.isEmpty()) {
      File file = q.remove();
      if (file.isFile()) {
        // Compiled classes are left out of the static web resources.
        if (!file.getName().endsWith(".class")) {
          String target = toUnixPath(resourcesDir.toPath().relativize(file.toPath()).toFile().getPath());
          archive.addAsWebResource(file, target);
        }

      } else if (file.isDirectory()) {
        // These directories are skipped at any depth, including the root itself, so their files
        // never become public web resources.
        if (file.getName().equals("WEB-INF") || file.getName().equals("META-INF")) {
          continue;
        }
        for (File subFile : file.listFiles()) {
          q.add(subFile);
        }
      }
    }
  }

  static String toUnixPath(String resourcePath) {
    // On '/' systems the path is returned unchanged. Elsewhere a path such as "css\a.css" becomes
    // "css/a.css", the form archive paths use.
    if (File.separatorChar == '/') {
      return resourcePath;
    }
    return resourcePath.replace('\\', '/');
  }
}
