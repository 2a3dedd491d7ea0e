/*
 * Builds a web archive from a temporary folder tree and checks where ShrinkwrapUtils puts each
 * part. Package classes and WEB-INF content go under WEB-INF, META-INF content goes under
 * WEB-INF/classes, and static resources go at the root. A folder that does not exist, or one not
 * named WEB-INF or META-INF, must be refused with IllegalArgumentException.
 */
package com.valbevio.common.utils2;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valbevio.common.record.RequiredValidator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShrinkwrapUtilsTest {

  @TempDir
  Path dir;

  /**
   * Writes a file whose content is its own relative path, creating parent folders as needed.
   */
  void touch(String path) throws IOException {
    Path file = dir.resolve(path);
    Files.createDirectories(file.getParent());
    Files.writeString(file, path);
  }

  @Test
  void copiesPackagesAndFoldersToTheirArchivePaths() throws IOException {
    touch("WEB-INF/lib/a.jar");
    touch("META-INF/x.xml");
    touch("web/css/site.css");
    touch("web/A.class");
    touch("web/WEB-INF/web.xml");
    touch("web/META-INF/y.xml");

    WebArchive archive = ShrinkWrap.create(WebArchive.class, "app.war");
    // Adds the record subpackage of com.valbevio.common, checked below through the class file of
    // RequiredValidator.
    ShrinkwrapUtils.addPackages(archive, "com.valbevio.common", "record");
    ShrinkwrapUtils.addWebInf(archive, dir.resolve("WEB-INF").toString());
    ShrinkwrapUtils.addMetaInf(archive, dir.resolve("META-INF").toString());
    ShrinkwrapUtils.addStaticResources(archive, dir.resolve("web").toString());

    assertTrue(archive.contains("/WEB-INF/classes/" + RequiredValidator.class.getName().replace('.', '/') + ".class"));
    assertTrue(archive.contains("/WEB-INF/lib/a.jar"));
    // META-INF files land under WEB-INF/classes, which puts them on the web application's class
    // path.
    assertTrue(archive.contains("/WEB-INF/classes/META-INF/x.xml"));
    assertTrue(archive.contains("/css/site.css"));
    // Static copying skips class files and the web folder's own WEB-INF and META-INF, so only the
    // css file reaches the root.
    assertFalse(archive.contains("/A.class"));
    assertFalse(archive.contains("/WEB-INF/web.xml"));
    assertFalse(archive.contains("/META-INF/y.xml"));
  }

  @Test
  void refusesMissingOrWronglyNamedFolders() throws IOException {
    touch("other/x.xml");
    WebArchive archive = ShrinkWrap.create(WebArchive.class);
    File missing = dir.resolve("missing").toFile();
    File other = dir.resolve("other").toFile();
    // These overloads take a File instead of a path string.
    assertThrows(IllegalArgumentException.class, () -> ShrinkwrapUtils.addWebInf(archive, missing));
    assertThrows(IllegalArgumentException.class, () -> ShrinkwrapUtils.addWebInf(archive, other));
    assertThrows(IllegalArgumentException.class, () -> ShrinkwrapUtils.addMetaInf(archive, missing));
    assertThrows(IllegalArgumentException.class, () -> ShrinkwrapUtils.addMetaInf(archive, other));
    assertThrows(IllegalArgumentException.class, () -> ShrinkwrapUtils.addStaticResources(archive, missing));
  }
}
