import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * AAR helper, run as a JDK single-file program (java tools/Aar.java ...) by exec-maven-plugin;
 * Maven's dependency plugin has no 'aar' unarchiver ("No such archiver: 'aar'").
 *
 *   classes OUT_DIR AAR_PATHS
 *       empty OUT_DIR, then unzip every AAR's classes.jar and libs/*.jar into it
 *       (META-INF/services files are concatenated)
 *   aapt GEN_DIR APK MANIFEST RES_DIR FRAMEWORK_APK WORK_DIR TEST_CONFIG AAR_PATHS
 *       extract each AAR's res/ and assets/ into WORK_DIR (rewriting what aapt1 rejects), run aapt:
 *       R.java of the app package into GEN_DIR, resources + manifest + assets into APK; write one
 *       R.java per library package with the symbols of its R.txt; write Robolectric's TEST_CONFIG
 * AAR_PATHS is one argument, entries separated by the platform path separator.
 */
public class Aar {
  public static void main(String[] a) throws Exception {
    List<Path> aars = new ArrayList<>();
    for (String s : a[a.length - 1].split(File.pathSeparator)) if (!s.isBlank()) aars.add(Path.of(s));
    aars.sort(null); // deterministic order
    if (a[0].equals("classes")) classes(Path.of(a[1]), aars);
    else if (a[0].equals("aapt")) aapt(a, aars);
    else throw new IllegalArgumentException(a[0]);
  }

  static void classes(Path out, List<Path> aars) throws IOException {
    deleteTree(out); // no stale classes of an AAR that was dropped
    for (Path aar : aars) try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
          try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
              String cn = c.getName();
              if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")) continue;
              Path t = out.resolve(cn).normalize();
              if (!t.startsWith(out)) continue;
              Files.createDirectories(t.getParent());
              if (cn.startsWith("META-INF/services/") && Files.exists(t)) // ServiceLoader files: merge
                Files.write(t, ("\n" + new String(jar.readAllBytes(), "UTF-8")).getBytes("UTF-8"), StandardOpenOption.APPEND);
              else if (cn.endsWith(".class")) Files.write(t, jetify(jar.readAllBytes()));
              else Files.copy(jar, t, StandardCopyOption.REPLACE_EXISTING);
            }
          }
      }
    }
  }

  /** Support-library names that some AARs still carry (Gradle's jetifier maps them), and their AndroidX classes. */
  static final String[][] JETIFY = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
  };

  /** Rewrites the support-library names in a class file's constant pool (its UTF-8 entries). */
  static byte[] jetify(byte[] c) throws IOException {
    if (!new String(c, "ISO-8859-1").contains("android/support/")) return c;
    java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(c));
    java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
    java.io.DataOutputStream out = new java.io.DataOutputStream(buf);
    out.writeLong(in.readLong()); // magic and version
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      int size;
      switch (tag) {
        case 1: {
          String s = in.readUTF();
          for (String[] m : JETIFY) s = s.replace(m[0], m[1]);
          out.writeUTF(s);
          continue;
        }
        case 5: case 6: size = 8; i++; break; // long and double take two slots
        case 7: case 8: case 16: case 19: case 20: size = 2; break;
        case 15: size = 3; break;
        default: size = 4;
      }
      byte[] b = new byte[size];
      in.readFully(b);
      out.write(b);
    }
    out.write(in.readAllBytes());
    return buf.toByteArray();
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (var s = Files.walk(dir)) {
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
    }
  }

  /** Rewrites what AARs (built with aapt2) contain but Debian's aapt (aapt1, API 29 framework) rejects. */
  static String aapt1(String xml) {
    return xml
        // <id name="x"/> is aapt2 shorthand
        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>")
        // a format on a framework attr counts as a redefinition for aapt1
        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
        // framework attrs newer than API 29 (android:lStar is API 31): drop their use, and keep the
        // styleable index field (X_android_lStar) that library code reads with a same-named local attr
        .replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>")
        .replaceAll("android:lStar=\"[^\"]*\"", "")
        // aapt2 resolves an @id that the same file declares further down; aapt1 needs it declared first
        .replaceAll("=\"@id/", "=\"@+id/");
  }

  static void aapt(String[] a, List<Path> aars) throws Exception {
    Path gen = Path.of(a[1]), apk = Path.of(a[2]), manifest = Path.of(a[3]), work = Path.of(a[6]);
    deleteTree(gen);
    deleteTree(work);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", a[3], "-I", a[5], "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString(), "-S", a[4]));
    Map<String, List<String>> libSymbols = new TreeMap<>(); // library package -> lines of its R.txt
    List<String> assets = new ArrayList<>();
    Path appAssets = Path.of(a[4]).resolveSibling("assets"); // src/main/assets beside src/main/res
    if (Files.isDirectory(appAssets)) assets.add(appAssets.toString());
    for (Path aar : aars) try (ZipFile z = new ZipFile(aar.toFile())) {
      Path dir = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      boolean hasRes = false, hasAssets = false;
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory() || !(n.startsWith("res/") || n.startsWith("assets/"))) continue;
        // resources for API 30+ name framework resources that the API 29 framework-res lacks
        if (n.matches("res/[^/]*-v(3\\d|[4-9]\\d)(-[^/]*)?/.*")) continue;
        if (n.startsWith("res/")) hasRes = true; else hasAssets = true;
        Path t = dir.resolve(n).normalize();
        if (!t.startsWith(dir)) continue;
        Files.createDirectories(t.getParent());
        byte[] bytes = z.getInputStream(e).readAllBytes();
        if (n.endsWith(".xml")) bytes = aapt1(new String(bytes, "UTF-8")).getBytes("UTF-8");
        Files.write(t, bytes);
      }
      if (hasRes) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
      if (hasAssets) assets.add(dir.resolve("assets").toString());
      ZipEntry r = z.getEntry("R.txt");
      if (r != null && r.getSize() != 0)
        libSymbols.computeIfAbsent(packageOf(new String(z.getInputStream(z.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8")),
            k -> new ArrayList<>()).addAll(Arrays.asList(new String(z.getInputStream(r).readAllBytes(), "UTF-8").split("\n")));
    }
    for (String dir : assets) cmd.addAll(List.of("-A", dir)); // the app's first: it wins
    Files.createDirectories(gen);
    Files.createDirectories(work);
    Files.createDirectories(apk.getParent());
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) {
      System.err.println("failed: " + String.join(" ", cmd));
      System.exit(rc);
    }

    // The app's R (written by aapt) holds every symbol. Each library package gets an R with only the
    // symbols its R.txt lists, valued as in the app's table (aapt's --extra-packages would copy ALL
    // symbols into every package: ~1.4 MB of source per package).
    Map<String, String[]> table = new HashMap<>(); // "type name" -> {javaType, value}
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) table.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
    }
    String appPackage = packageOf(Files.readString(manifest));
    for (Map.Entry<String, List<String>> lib : libSymbols.entrySet()) {
      if (lib.getKey().equals(appPackage)) continue;
      Map<String, Set<String>> byType = new TreeMap<>();
      List<String> missing = new ArrayList<>();
      for (String line : lib.getValue()) {
        String[] f = line.trim().split(" ", 4);
        if (f.length != 4) continue;
        if (table.containsKey(f[1] + " " + f[2])) byType.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
        else missing.add(f[1] + "/" + f[2]);
      }
      if (!missing.isEmpty()) // e.g. symbols of an older dependency version the library was built against
        System.err.println("[aar] " + lib.getKey() + ".R: " + missing.size() + " R.txt symbols not in the merged resources, e.g. " + missing.get(0));
      StringBuilder s = new StringBuilder("/* generated from R.txt */\npackage " + lib.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> type : byType.entrySet()) {
        s.append("  public static final class ").append(type.getKey()).append(" {\n");
        for (String name : type.getValue()) {
          String[] v = table.get(type.getKey() + " " + name);
          s.append("    public static final ").append(v[0]).append(' ').append(name).append(" = ").append(v[1]).append(";\n");
        }
        s.append("  }\n");
      }
      Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, s.append("}\n"));
    }

    Path cfg = Path.of(a[7]);
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "# generated: what the Android Gradle plugin hands Robolectric\n"
        + "android_merged_manifest=" + manifest.toAbsolutePath().normalize() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath().normalize() + "\n"
        + "android_custom_package=" + appPackage + "\n");
  }

  static String packageOf(String manifest) {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
    if (!m.find()) throw new IllegalStateException("no package attribute in a manifest");
    return m.group(1);
  }
}
