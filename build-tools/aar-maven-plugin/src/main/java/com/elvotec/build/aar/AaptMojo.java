package com.elvotec.build.aar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;

/**
 * Compiles the app's and the AARs' resources with aapt (aapt1, Debian's package) against
 * Debian's framework-res.apk (API 29), writes the resource APK that Robolectric loads in its
 * binary resources mode, and writes R.java for the app package and for every library package
 * (only the symbols in that library's R.txt, with the app's ids, as the Android Gradle plugin does).
 *
 * <p>Library resources made for aapt2 and newer framework levels are adapted on copies:
 * {@code <macro>} inlined (aapt2 does the same at compile time), {@code <id name=".."/>} written as
 * {@code <item type="id">}, fraction {@code <dimen>} written as {@code <item format="fraction">},
 * {@code @id/} forward references written as {@code @+id/}, format and duplicates stripped from
 * {@code android:} attrs in styleables, folders qualified above {@code frameworkApiLevel} (-v31...)
 * dropped, and {@code android:} attributes that framework-res does not define (android:lStar...)
 * removed; those removed from a styleable are put back into the generated R (array and index)
 * with their public id read from android-all's android.R$attr, so library code keeps working.
 */
@Mojo(name = "aapt", defaultPhase = LifecyclePhase.GENERATE_SOURCES,
        requiresDependencyResolution = ResolutionScope.COMPILE, threadSafe = true)
public class AaptMojo extends AbstractMojo {

    @Parameter(defaultValue = "${project}", readonly = true, required = true)
    private MavenProject project;

    @Parameter(defaultValue = "${project.basedir}/src/main/AndroidManifest.xml")
    private File manifest;

    @Parameter(defaultValue = "${project.basedir}/src/main/res")
    private File resourceDirectory;

    @Parameter(defaultValue = "${project.basedir}/src/main/assets")
    private File assetsDirectory;

    /** Where the resolve goal wrote aars.txt; work files go here too. */
    @Parameter(defaultValue = "${project.build.directory}/aar")
    private File aarDirectory;

    @Parameter(defaultValue = "${project.build.directory}/generated-sources/r")
    private File generatedSourcesDirectory;

    @Parameter(defaultValue = "${project.build.directory}/resources.ap_")
    private File resourceApk;

    @Parameter(defaultValue = "aapt", property = "aapt.executable")
    private String aapt;

    @Parameter(defaultValue = "/usr/share/android-framework-res/framework-res.apk", property = "aapt.frameworkRes")
    private File frameworkRes;

    /** API level of frameworkRes: resource folders qualified -vN with N above it are dropped. */
    @Parameter(defaultValue = "29")
    private int frameworkApiLevel;

    /** The jar whose android.R$attr gives the ids of framework attrs newer than frameworkRes. */
    @Parameter(defaultValue = "org.robolectric:android-all")
    private String androidJar;

    @Parameter(defaultValue = "${project.build.directory}/generated-test-sources/r")
    private File generatedTestSourcesDirectory;

    /**
     * What to do when the sources already hold an R.java/R.kt for a package this goal writes R for.
     * {@code fail} (default): stop and name the files (javac would report "duplicate class"; excluding
     * the file from javac by path also excludes the generated one, and kotlinc would still inline the
     * hand-written ids). {@code keep}: write no R for that package and keep the hand-written one, whose
     * ids then must match the resource APK.
     */
    @Parameter(defaultValue = "fail")
    private String handWrittenR;

    @Parameter
    private List<String> extraAaptArguments = new ArrayList<>();

    /** Packages of the app's own code that get an R with all of the app's symbols (as library modules of one app would). */
    @Parameter
    private List<String> extraPackages = new ArrayList<>();

    /**
     * When aapt or framework-res.apk is missing and the build runs as root on Debian, install the
     * Debian packages aapt and android-framework-res with apt-get (running apt-get update first if needed).
     */
    @Parameter(defaultValue = "true", property = "aapt.installDebianPackages")
    private boolean installDebianPackages;

    @Parameter(defaultValue = "false", property = "aar.skip")
    private boolean skip;

    private static final class Lib {
        boolean test;
        String gav;
        Path dir;
        String pkg;
    }

    @Override
    public void execute() throws MojoExecutionException {
        if (skip) {
            return;
        }
        try {
            run();
        } catch (IOException | InterruptedException e) {
            throw new MojoExecutionException("aapt step failed: " + e.getMessage(), e);
        }
    }

    private void run() throws IOException, InterruptedException, MojoExecutionException {
        ensureTools();
        Path work = aarDirectory.toPath();
        List<Lib> libs = readAars(work.resolve("aars.txt"));
        // test-scope AARs last: lowest priority for aapt's -S order
        List<Lib> ordered = new ArrayList<>();
        libs.stream().filter(l -> !l.test).forEach(ordered::add);
        libs.stream().filter(l -> l.test).forEach(ordered::add);
        libs = ordered;

        // 1. copy library resources into res/<n>-<artifact>, dropping folders newer than the framework
        Path resWork = work.resolve("res");
        deleteTree(resWork);
        List<Path> libResDirs = new ArrayList<>();
        int n = 0;
        for (Lib lib : libs) {
            Path res = lib.dir.resolve("res");
            if (!Files.isDirectory(res) || isEmpty(res)) {
                continue;
            }
            Path copy = resWork.resolve(String.format("%03d-%s", n++, lib.dir.getFileName()));
            copyRes(res, copy);
            if (Files.isDirectory(copy)) {
                libResDirs.add(copy);
            }
        }

        // 2. adapt them for aapt1 + API 29
        Set<String> frameworkAttrs = frameworkPublicAttrs(work);
        Map<String, String> macros = new HashMap<>();
        for (Path d : libResDirs) {
            for (Path f : xmlFiles(d)) {
                if (isValues(f)) {
                    Matcher m = MACRO.matcher(Files.readString(f));
                    while (m.find()) {
                        macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }
        Map<String, Set<String>> removedStyleableAttrs = new TreeMap<>();
        Stats stats = new Stats();
        for (Path d : libResDirs) {
            for (Path f : xmlFiles(d)) {
                String s = Files.readString(f);
                String t = isValues(f) ? fixValues(s, macros, frameworkAttrs, removedStyleableAttrs, stats)
                        : fixXml(s, macros, frameworkAttrs, stats);
                if (!t.equals(s)) {
                    Files.writeString(f, t);
                }
            }
        }

        // 3. aapt
        Path rTxtDir = work.resolve("aapt-symbols");
        Path aaptJava = work.resolve("aapt-r-java");
        deleteTree(rTxtDir);
        deleteTree(aaptJava);
        Files.createDirectories(rTxtDir);
        Files.createDirectories(aaptJava);
        Files.createDirectories(resourceApk.toPath().getParent());
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.getPath(), "-I", frameworkRes.getPath()));
        if (resourceDirectory.isDirectory()) {
            cmd.addAll(List.of("-S", resourceDirectory.getPath()));
        }
        for (Path d : libResDirs) {
            cmd.addAll(List.of("-S", d.toString()));
        }
        if (assetsDirectory.isDirectory()) {
            cmd.addAll(List.of("-A", assetsDirectory.getPath()));
        }
        cmd.addAll(List.of("-J", aaptJava.toString(), "--output-text-symbols", rTxtDir.toString(),
                "-F", resourceApk.getPath()));
        cmd.addAll(extraAaptArguments);
        getLog().debug("aapt: " + String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new MojoExecutionException("aapt failed:\n" + out);
        }
        if (!out.isBlank()) {
            getLog().debug(out);
        }

        // 4. symbols: put back the framework attrs aapt1 could not know, then write R.java files
        Symbols table = Symbols.read(rTxtDir.resolve("R.txt"));
        if (!removedStyleableAttrs.isEmpty()) {
            Map<String, Integer> newIds = androidAttrIds();
            for (Map.Entry<String, Set<String>> e : removedStyleableAttrs.entrySet()) {
                for (String attr : e.getValue()) {
                    Integer id = newIds.get(attr);
                    if (id == null) {
                        getLog().warn("aar: no id for android:" + attr + " in " + androidJar + "; left out of styleable " + e.getKey());
                        continue;
                    }
                    table.addAndroidAttrToStyleable(e.getKey(), attr, id);
                }
            }
        }

        String appPkg = manifestPackage(manifest.toPath());
        Path gen = generatedSourcesDirectory.toPath();
        Path genTest = generatedTestSourcesDirectory.toPath();
        deleteTree(gen);
        deleteTree(genTest);
        Map<String, Set<String>> libSymbols = new LinkedHashMap<>();
        Set<String> mainPkgs = new LinkedHashSet<>();
        for (Lib lib : libs) {
            Path rtxt = lib.dir.resolve("R.txt");
            if (lib.pkg == null || !Files.isRegularFile(rtxt) || Files.size(rtxt) == 0 || lib.pkg.equals(appPkg)) {
                continue;
            }
            libSymbols.computeIfAbsent(lib.pkg, k -> new LinkedHashSet<>()).addAll(Symbols.keys(rtxt));
            if (!lib.test) {
                mainPkgs.add(lib.pkg);
            }
        }
        Map<String, Path> handWritten = handWrittenRFiles();
        List<String> clashes = new ArrayList<>();
        Set<String> keep = new LinkedHashSet<>();
        for (String pkg : concat(appPkg, libSymbols.keySet())) {
            if (handWritten.containsKey(pkg)) {
                clashes.add(handWritten.get(pkg).toString());
                keep.add(pkg);
            }
        }
        if (!clashes.isEmpty() && !"keep".equals(handWrittenR)) {
            throw new MojoExecutionException("R classes are written by this build for packages that the sources "
                    + "already hold an R for; delete (or move out of the source roots) " + clashes
                    + ", or set handWrittenR=keep to keep them (their ids must then match the resource APK)");
        }
        if (!keep.contains(appPkg)) {
            writeR(gen, appPkg, table, null);
        }
        for (String pkg : extraPackages) {
            writeR(gen, pkg, table, null);
        }
        int missing = 0;
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            if (keep.contains(e.getKey())) {
                continue;
            }
            missing += writeR(mainPkgs.contains(e.getKey()) ? gen : genTest, e.getKey(), table, e.getValue());
        }
        project.addCompileSourceRoot(gen.toString());
        if (Files.isDirectory(genTest)) {
            project.addTestCompileSourceRoot(genTest.toString());
        }
        List<String> skipped = new ArrayList<>(keep);
        getLog().info("aapt: " + libResDirs.size() + " library res folders, " + table.size() + " symbols, R for "
                + appPkg + " and " + (libSymbols.size() - skipped.size()) + " library packages -> " + resourceApk
                + (stats.summary().isEmpty() ? "" : "; adapted: " + stats.summary())
                + (missing > 0 ? "; " + missing + " library R symbols have no resource (only in dropped -v" + (frameworkApiLevel + 1) + "+ folders, or gone from newer library versions): written as 0" : ""));
        if (!skipped.isEmpty()) {
            getLog().warn("aapt: handWrittenR=keep: no R generated for " + skipped + "; the hand-written ones are used "
                    + "and their ids must match " + resourceApk.getName());
        }
    }

    private boolean aaptRuns() {
        try {
            Process p = new ProcessBuilder(aapt, "version").redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            return p.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    private void ensureTools() throws IOException, InterruptedException, MojoExecutionException {
        if (aaptRuns() && frameworkRes.isFile()) {
            return;
        }
        String hint = "install Debian's packages aapt and android-framework-res (apt-get install -y aapt android-framework-res)";
        boolean root = "root".equals(System.getProperty("user.name"));
        if (!installDebianPackages || !root || !new File("/usr/bin/apt-get").canExecute()
                || !"/usr/share/android-framework-res/framework-res.apk".equals(frameworkRes.getPath())) {
            throw new MojoExecutionException((aaptRuns() ? frameworkRes + " is missing" : "`" + aapt + "` does not run") + ": " + hint);
        }
        getLog().info("aapt: installing Debian packages aapt and android-framework-res");
        List<String> install = List.of("apt-get", "install", "-y", "-q", "aapt", "android-framework-res");
        if (exec(install) != 0) {
            exec(List.of("apt-get", "update", "-q"));
            if (exec(install) != 0) {
                throw new MojoExecutionException("apt-get could not install aapt and android-framework-res: " + hint);
            }
        }
        if (!aaptRuns() || !frameworkRes.isFile()) {
            throw new MojoExecutionException("aapt or " + frameworkRes + " still missing after apt-get: " + hint);
        }
    }

    private int exec(List<String> cmd) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        pb.environment().put("DEBIAN_FRONTEND", "noninteractive");
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        getLog().debug(String.join(" ", cmd) + " -> " + rc + "\n" + out);
        return rc;
    }

    // ---------------------------------------------------------------- resource adaptation

    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    private static final Pattern MACRO_ELEMENT = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    private static final Pattern ID_ELEMENT = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    private static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"\\s*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    private static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    private static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z_]+)=\"[^\"]*\"");

    private static final class Stats {
        final Map<String, Integer> counts = new TreeMap<>();

        void add(String what, int k) {
            if (k > 0) {
                counts.merge(what, k, Integer::sum);
            }
        }

        String summary() {
            return counts.entrySet().stream().map(e -> e.getValue() + " " + e.getKey()).collect(Collectors.joining(", "));
        }
    }

    private String fixValues(String s, Map<String, String> macros, Set<String> frameworkAttrs,
                             Map<String, Set<String>> removed, Stats stats) {
        int before = count(MACRO_ELEMENT, s);
        s = MACRO_ELEMENT.matcher(s).replaceAll("");
        stats.add("<macro> inlined", before);
        s = inlineMacros(s, macros, stats);
        stats.add("<id> rewritten", count(ID_ELEMENT, s));
        s = ID_ELEMENT.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        stats.add("fraction <dimen> rewritten", count(FRACTION_DIMEN, s));
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");

        Matcher m = STYLEABLE.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String styleable = m.group(2);
            Matcher a = STYLEABLE_ATTR.matcher(m.group(3));
            StringBuilder body = new StringBuilder();
            Set<String> seen = new LinkedHashSet<>();
            while (a.find()) {
                Matcher nm = NAME.matcher(a.group(1));
                String name = nm.find() ? nm.group(1) : "";
                String replacement = a.group();
                if (!seen.add(name)) {
                    replacement = "";
                    stats.add("duplicate styleable attrs dropped", 1);
                } else if (name.startsWith("android:")) {
                    String bare = name.substring("android:".length());
                    if (!frameworkAttrs.contains(bare)) {
                        removed.computeIfAbsent(styleable, k -> new LinkedHashSet<>()).add(bare);
                        replacement = "";
                        stats.add("newer android: attrs moved from styleables to R", 1);
                    } else if (!a.group().equals("<attr name=\"" + name + "\"/>")) {
                        replacement = "<attr name=\"" + name + "\"/>";
                        stats.add("android: attr redefinitions reduced", 1);
                    }
                }
                a.appendReplacement(body, Matcher.quoteReplacement(replacement));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(4)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private String fixXml(String s, Map<String, String> macros, Set<String> frameworkAttrs, Stats stats) {
        s = inlineMacros(s, macros, stats);
        int refs = s.split("=\"@id/", -1).length - 1;
        stats.add("@id/ forward refs written as @+id/", refs);
        s = s.replace("=\"@id/", "=\"@+id/");
        Matcher m = ANDROID_XML_ATTR.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            if (frameworkAttrs.contains(m.group(1))) {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            } else {
                stats.add("newer android: attributes removed from XML", 1);
                m.appendReplacement(sb, "");
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String inlineMacros(String s, Map<String, String> macros, Stats stats) {
        if (macros.isEmpty() || !s.contains("@macro/")) {
            return s;
        }
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = "@macro/" + m.group(1);
            for (int i = 0; i < 10 && v.startsWith("@macro/"); i++) {
                v = macros.getOrDefault(v.substring(7), v);
            }
            stats.add("@macro/ references inlined", 1);
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static int count(Pattern p, String s) {
        Matcher m = p.matcher(s);
        int c = 0;
        while (m.find()) {
            c++;
        }
        return c;
    }

    private void copyRes(Path from, Path to) throws IOException {
        Pattern newer = Pattern.compile(".*-v(\\d+)$");
        try (Stream<Path> dirs = Files.list(from)) {
            for (Path d : (Iterable<Path>) dirs::iterator) {
                Matcher m = newer.matcher(d.getFileName().toString());
                if (m.matches() && Integer.parseInt(m.group(1)) > frameworkApiLevel) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(d)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        Path target = to.resolve(from.relativize(f).toString());
                        if (Files.isDirectory(f)) {
                            Files.createDirectories(target);
                        } else {
                            Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /** Public attrs of framework-res.apk, from `aapt dump resources` (cached per apk). */
    private Set<String> frameworkPublicAttrs(Path work) throws IOException, InterruptedException, MojoExecutionException {
        Path cache = work.resolve("framework-attrs.txt");
        String stamp = frameworkRes.getAbsolutePath() + "|" + frameworkRes.length() + "|" + frameworkRes.lastModified();
        if (Files.isRegularFile(cache)) {
            List<String> lines = Files.readAllLines(cache);
            if (!lines.isEmpty() && lines.get(0).equals(stamp)) {
                return new LinkedHashSet<>(lines.subList(1, lines.size()));
            }
        }
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes.getPath()).redirectErrorStream(true).start();
        Set<String> attrs = new LinkedHashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000");
        try (var r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find()) {
                    attrs.add(m.group(1));
                }
            }
        }
        if (p.waitFor() != 0 || attrs.isEmpty()) {
            throw new MojoExecutionException("could not read the attrs of " + frameworkRes + " with `" + aapt + " dump resources`");
        }
        Files.createDirectories(work);
        List<String> lines = new ArrayList<>();
        lines.add(stamp);
        lines.addAll(attrs);
        Files.write(cache, lines);
        return attrs;
    }

    /** android.R.attr of the SDK that tests run on (android-all), for attrs newer than framework-res. */
    private Map<String, Integer> androidAttrIds() throws MojoExecutionException {
        String[] ga = androidJar.split(":");
        for (Artifact a : project.getArtifacts()) {
            if (a.getGroupId().equals(ga[0]) && a.getArtifactId().equals(ga[1]) && a.getFile() != null) {
                try (URLClassLoader cl = new URLClassLoader(new URL[] {a.getFile().toURI().toURL()}, null)) {
                    Class<?> attr = Class.forName("android.R$attr", false, cl);
                    Map<String, Integer> ids = new HashMap<>();
                    for (Field f : attr.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                            ids.put(f.getName(), f.getInt(null));
                        }
                    }
                    return ids;
                } catch (Exception e) {
                    throw new MojoExecutionException("could not read android.R$attr from " + a.getFile(), e);
                }
            }
        }
        throw new MojoExecutionException(androidJar + " is not among the project's dependencies (needed for the ids of framework attrs newer than framework-res)");
    }

    /** package -> file, for R.java/R.kt files in the (non-generated) compile and test source roots. */
    private Map<String, Path> handWrittenRFiles() throws IOException {
        Map<String, Path> files = new LinkedHashMap<>();
        for (String root : concat(null, project.getCompileSourceRoots(), project.getTestCompileSourceRoots())) {
            Path r = Path.of(root);
            if (!Files.isDirectory(r) || r.startsWith(generatedSourcesDirectory.toPath())
                    || r.startsWith(generatedTestSourcesDirectory.toPath())) {
                continue;
            }
            try (Stream<Path> s = Files.walk(r)) {
                s.filter(f -> f.getFileName().toString().equals("R.java") || f.getFileName().toString().equals("R.kt"))
                        .forEach(f -> files.putIfAbsent(r.relativize(f.getParent()).toString().replace(File.separatorChar, '.'), f));
            }
        }
        return files;
    }

    @SafeVarargs
    private static List<String> concat(String first, java.util.Collection<String>... rest) {
        List<String> all = new ArrayList<>();
        if (first != null) {
            all.add(first);
        }
        for (java.util.Collection<String> c : rest) {
            all.addAll(c);
        }
        return all;
    }

    // ---------------------------------------------------------------- symbols / R.java

    /** The app's R.txt from aapt: "int type name value" and "int[] styleable name { ... }". */
    static final class Symbols {
        /** key "type name" -> value text; ordered by type then file order. */
        final Map<String, String> values = new LinkedHashMap<>();
        final Map<String, String> javaTypes = new HashMap<>();

        static Symbols read(Path rTxt) throws IOException {
            Symbols s = new Symbols();
            for (String line : Files.readAllLines(rTxt)) {
                if (line.isBlank()) {
                    continue;
                }
                String[] p = line.split(" ", 4);
                String key = p[1] + " " + p[2];
                s.values.put(key, p[3].trim());
                s.javaTypes.put(key, p[0]);
            }
            return s;
        }

        static List<String> keys(Path rTxt) throws IOException {
            List<String> keys = new ArrayList<>();
            for (String line : Files.readAllLines(rTxt)) {
                String[] p = line.split(" ", 4);
                if (p.length >= 3) {
                    keys.add(p[1] + " " + p[2]);
                }
            }
            return keys;
        }

        int size() {
            return values.size();
        }

        /** Inserts android:attr (id) into styleable's array, keeping it sorted, and shifts the indices. */
        void addAndroidAttrToStyleable(String styleable, String attr, int id) {
            String arrayKey = "styleable " + styleable;
            String arr = values.get(arrayKey);
            if (arr == null || values.containsKey("styleable " + styleable + "_android_" + attr)) {
                return;
            }
            String inner = arr.replace("{", "").replace("}", "").trim();
            List<Integer> ids = new ArrayList<>();
            if (!inner.isEmpty()) {
                for (String x : inner.split(",")) {
                    ids.add(Integer.decode(x.trim()));
                }
            }
            int pos = 0;
            while (pos < ids.size() && Integer.compareUnsigned(ids.get(pos), id) < 0) {
                pos++;
            }
            ids.add(pos, id);
            String prefix = "styleable " + styleable + "_";
            for (Map.Entry<String, String> e : values.entrySet()) {
                if (e.getKey().startsWith(prefix) && "int".equals(javaTypes.get(e.getKey()))) {
                    int idx = Integer.parseInt(e.getValue());
                    if (idx >= pos && isIndexOf(styleable, e.getKey())) {
                        e.setValue(Integer.toString(idx + 1));
                    }
                }
            }
            values.put(arrayKey, "{ " + ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }");
            String idxKey = prefix + "android_" + attr;
            values.put(idxKey, Integer.toString(pos));
            javaTypes.put(idxKey, "int");
        }

        /** True if key is an index field of exactly this styleable (not of a longer-named one). */
        private boolean isIndexOf(String styleable, String key) {
            String name = key.substring("styleable ".length());
            for (String other : javaTypes.keySet()) {
                if (!"int[]".equals(javaTypes.get(other))) {
                    continue;
                }
                String o = other.substring("styleable ".length());
                if (o.length() > styleable.length() && o.startsWith(styleable + "_") && name.startsWith(o + "_")) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Writes pkg/R.java with all symbols (only == null) or the listed "type name" keys; returns how many were missing. */
    private int writeR(Path gen, String pkg, Symbols table, Set<String> only) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        int missing = 0;
        Iterable<String> keys = only == null ? table.values.keySet() : only;
        for (String key : keys) {
            String value = table.values.get(key);
            String[] tn = key.split(" ", 2);
            String jt = table.javaTypes.get(key);
            if (value == null) {
                missing++;
                if ("styleable".equals(tn[0])) {
                    continue;
                }
                // a resource only in folders dropped for aapt1 (-v31+) or gone from newer library versions:
                // 0 fails as Resources.NotFoundException when used, and keeps class initializers linking
                value = "0";
                jt = "int";
            }
            byType.computeIfAbsent(tn[0], k -> new ArrayList<>())
                    .add("    public static final " + jt + " " + tn[1] + " = " + value + ";");
        }
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        try (BufferedWriter w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            w.write("/* Generated from aapt's R.txt by aar-maven-plugin. Do not edit. */\n");
            w.write("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, List<String>> e : byType.entrySet()) {
                w.write("  public static final class " + e.getKey() + " {\n    private " + e.getKey() + "() {}\n");
                for (String l : e.getValue()) {
                    w.write("  ");
                    w.write(l);
                    w.write('\n');
                }
                w.write("  }\n");
            }
            w.write("}\n");
        }
        return missing;
    }

    // ---------------------------------------------------------------- helpers

    private List<Lib> readAars(Path list) throws IOException, MojoExecutionException {
        if (!Files.isRegularFile(list)) {
            throw new MojoExecutionException(list + " is missing: run the aar:resolve goal first");
        }
        List<Lib> libs = new ArrayList<>();
        for (String line : Files.readAllLines(list)) {
            String[] p = line.split("\t");
            if (p.length < 3) {
                continue;
            }
            Lib lib = new Lib();
            lib.test = "test".equals(p[0]);
            lib.gav = p[1];
            lib.dir = Path.of(p[2]);
            Path m = lib.dir.resolve("AndroidManifest.xml");
            lib.pkg = Files.isRegularFile(m) ? manifestPackage(m) : null;
            libs.add(lib);
        }
        return libs;
    }

    private static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*\\bpackage=\"([^\"]+)\"", Pattern.DOTALL);

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    private static boolean isValues(Path f) {
        return f.getParent().getFileName().toString().startsWith("values");
    }

    private static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).collect(Collectors.toList());
        }
    }

    private static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted((a, b) -> b.getNameCount() - a.getNameCount())::iterator) {
                Files.delete(x);
            }
        }
    }
}
