/*
 * Replaces Maven's resolution of the declared and configured Android dependencies with one
 * collection pass over a copied session. In that pass UnifyAarAndJar merges aar and jar nodes,
 * AligningDependencyManager pins configured groups and HighestVersionSelector picks conflict
 * winners. The set of keys the transformer saw as AAR is read back after collection to choose
 * which archive to fetch first. The resolved graph is then walked consumers-first: AARs are
 * exploded and their jars installed, plain jars are kept as they are, and system-scope roots are
 * copied untouched. Both text lists are written before the project's dependency list is swapped
 * for the flat result.
 */
package com.elvotec.build.aar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.maven.RepositoryUtils;
import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.ArtifactTypeRegistry;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.collection.CollectRequest;
import org.eclipse.aether.collection.CollectResult;
import org.eclipse.aether.collection.DependencyCollectionException;
import org.eclipse.aether.collection.DependencyGraphTransformationContext;
import org.eclipse.aether.collection.DependencyCollectionContext;
import org.eclipse.aether.collection.DependencyGraphTransformer;
import org.eclipse.aether.collection.DependencyManagement;
import org.eclipse.aether.collection.DependencyManager;
import org.eclipse.aether.graph.DependencyNode;
import org.eclipse.aether.installation.InstallRequest;
import org.eclipse.aether.repository.RemoteRepository;
import org.eclipse.aether.resolution.ArtifactRequest;
import org.eclipse.aether.resolution.ArtifactResolutionException;
import org.eclipse.aether.util.graph.transformer.ChainedDependencyGraphTransformer;
import org.eclipse.aether.util.graph.transformer.ConflictResolver;
import org.eclipse.aether.util.graph.transformer.JavaDependencyContextRefiner;
import org.eclipse.aether.util.graph.transformer.JavaScopeDeriver;
import org.eclipse.aether.util.graph.transformer.JavaScopeSelector;
import org.eclipse.aether.util.graph.transformer.SimpleOptionalitySelector;

/**
 * Makes Android libraries (AARs) usable by a plain Maven build.
 *
 * <p>Maven puts no AAR on a class path, and many AAR POMs (Kotlin-multiplatform androidx,
 * Koin, Material) name their AAR dependencies with no {@code <type>aar</type>}, so Maven asks
 * for jars that do not exist; Gradle-published POMs also use exact ranges like [1.7.0] that
 * Maven's nearest-wins selector reports as unresolvable conflicts.
 *
 * <p>This goal, bound to {@code initialize}, takes over resolution of the project's declared
 * dependencies: it collects the whole graph from the POMs, merges aar/jar variants of the same
 * groupId:artifactId, lets the highest version win (as Gradle does), fetches each node as AAR
 * or jar (whichever exists), explodes each AAR to {@code target/aar/exploded}, installs its
 * classes.jar (and libs/*.jar) into the local repository under classifier {@code aar-classes},
 * and replaces the project's dependency list with the flat result (every entry with
 * exclusions *:*), keeping each node's scope. Later plugins (kotlin, javac, surefire) then
 * resolve an ordinary list of jars. It also writes {@code target/aar/aars.txt}: one AAR per
 * line, consumers before their dependencies, for the resource step.
 */
@Mojo(name = "resolve", defaultPhase = LifecyclePhase.INITIALIZE, threadSafe = true)
public class ResolveMojo extends AbstractMojo {

    /**
     * Base classifier for jars taken out of an AAR: classes.jar gets exactly this, and a libs jar
     * adds a dash and its cleaned file name.
     */
    static final String CLASSES_CLASSIFIER = "aar-classes";

    @Parameter(defaultValue = "${project}", readonly = true, required = true)
    private MavenProject project;

    @Parameter(defaultValue = "${repositorySystemSession}", readonly = true, required = true)
    private RepositorySystemSession repoSession;

    @Component
    private RepositorySystem repoSystem;

    /**
     * Holds the exploded folder, aars.txt and dependencies.txt.
     */
    @Parameter(defaultValue = "${project.build.directory}/aar")
    private File outputDirectory;

    /**
     * The Android libraries (and anything else) to resolve the Gradle way. They cannot stand in the
     * project's own {@code <dependencies>}: Maven resolves those before the first goal of the module
     * runs, and fails on the AAR POMs' defects. Each entry takes groupId, artifactId, version,
     * optional type/classifier/scope/exclusions, like a POM dependency.
     */
    @Parameter
    private List<Dependency> androidDependencies = new ArrayList<>();

    /** groupId:artifactId (either part may be '*') dropped from the graph, with what only they bring. */
    @Parameter
    private List<String> excludes = new ArrayList<>();

    /**
     * groupId=version entries: every artifact of that group, wherever it appears in the graph, takes
     * that version (like a Gradle platform/BOM for androidx's atomic groups). Also the way to avoid
     * versions that the repository does not serve.
     */
    @Parameter
    private List<String> alignGroups = new ArrayList<>();

    /** Drop Kotlin-multiplatform "root" jars that hold only common metadata (no classes). */
    @Parameter(defaultValue = "true")
    private boolean dropKotlinMetadataJars;

    /**
     * Also settable from the command line as -Daar.skip=true; when set, the project's dependency
     * list is left as Maven built it.
     */
    @Parameter(defaultValue = "false", property = "aar.skip")
    private boolean skip;

    @Override
    public void execute() throws MojoExecutionException {
        if (skip) {
            return;
        }
        // Maps each POM type (such as aar or test-jar) to an artifact extension and classifier
        // when the Maven dependencies are converted.
        ArtifactTypeRegistry stereotypes = repoSession.getArtifactTypeRegistry();
        List<RemoteRepository> repos = project.getRemoteProjectRepositories();

        // An entry without a colon excludes a whole group: "com.example" becomes
        // com.example:*:*:*, while "com.example:foo" excludes only artifact foo.
        List<org.eclipse.aether.graph.Exclusion> globalExcludes = new ArrayList<>();
        for (String e : excludes) {
            String[] p = e.trim().split(":");
            globalExcludes.add(new org.eclipse.aether.graph.Exclusion(p[0], p.length > 1 ? p[1] : "*", "*", "*"));
        }

        List<Dependency> kept = new ArrayList<>();
        CollectRequest request = new CollectRequest();
        request.setRootArtifact(RepositoryUtils.toArtifact(project.getArtifact()));
        request.setRepositories(repos);
        List<Dependency> roots = new ArrayList<>(project.getDependencies());
        roots.addAll(androidDependencies);
        for (Dependency d : roots) {
            // System-scope dependencies point at local files, so they skip collection and go
            // straight into the result list.
            if ("system".equals(d.getScope())) {
                kept.add(d);
                continue;
            }
            org.eclipse.aether.graph.Dependency ad = RepositoryUtils.toDependency(d, stereotypes);
            // The global exclusions are added to each root's own, so anything reached only through
            // an excluded artifact drops out of the graph too.
            if (!globalExcludes.isEmpty()) {
                List<org.eclipse.aether.graph.Exclusion> ex = new ArrayList<>(ad.getExclusions());
                ex.addAll(globalExcludes);
                ad = ad.setExclusions(ex);
            }
            request.addDependency(ad);
        }
        if (project.getDependencyManagement() != null) {
            for (Dependency d : project.getDependencyManagement().getDependencies()) {
                org.eclipse.aether.graph.Dependency md = RepositoryUtils.toDependency(d, stereotypes);
                request.addManagedDependency(md);
                // manage the other packaging too: POMs name the same library as jar or as aar
                Artifact a = md.getArtifact();
                // A managed "g:a:aar" also manages "g:a:jar" and the other way round; other
                // extensions are managed only as written.
                String other = "aar".equals(a.getExtension()) ? "jar" : "jar".equals(a.getExtension()) ? "aar" : null;
                if (other != null) {
                    request.addManagedDependency(md.setArtifact(new DefaultArtifact(a.getGroupId(), a.getArtifactId(),
                            a.getClassifier(), other, a.getVersion())));
                }
            }
        }
        Map<String, String> aligned = new LinkedHashMap<>();
        for (String g : alignGroups) {
            // Each entry must have the form group=version, for example
            // "androidx.compose.ui=1.6.8"; the group is matched exactly, not as a prefix.
            String[] p = g.trim().split("=");
            aligned.put(p[0].trim(), p[1].trim());
        }

        UnifyAarAndJar unify = new UnifyAarAndJar();
        // A copy of the build's session, so the manager and transformer set here affect only this
        // collection.
        DefaultRepositorySystemSession session = new DefaultRepositorySystemSession(repoSession);
        if (!aligned.isEmpty()) {
            // The existing manager is wrapped, not replaced, so dependencyManagement still applies
            // and the aligned versions override it.
            session.setDependencyManager(new AligningDependencyManager(repoSession.getDependencyManager(), aligned));
        }
        // UnifyAarAndJar must come first: ConflictResolver groups nodes by extension too, so aar
        // and jar variants only meet as one conflict after they have been renamed to jar.
        session.setDependencyGraphTransformer(new ChainedDependencyGraphTransformer(
                unify,
                new ConflictResolver(new HighestVersionSelector(), new JavaScopeSelector(),
                        new SimpleOptionalitySelector(), new JavaScopeDeriver()),
                new JavaDependencyContextRefiner()));

        CollectResult collected;
        try {
            collected = repoSystem.collectDependencies(session, request);
        } catch (DependencyCollectionException e) {
            throw new MojoExecutionException("Could not collect dependencies: " + e.getMessage(), e);
        }

        // consumers before their dependencies (reverse post-order)
        List<DependencyNode> order = new ArrayList<>();
        // The identity set visits a node reached by several paths only once and also stops cycles.
        postOrder(collected.getRoot(), Collections.newSetFromMap(new IdentityHashMap<>()), order);
        // For root -> A -> B the post-order is B, A, root; reversed it is root, A, B, so each
        // consumer comes before what it uses.
        Collections.reverse(order);

        List<Dependency> flat = new ArrayList<>(kept);
        List<String> aarLines = new ArrayList<>();
        Map<String, String> seen = new LinkedHashMap<>();
        int jars = 0, aars = 0, dropped = 0;
        Path exploded = outputDirectory.toPath().resolve("exploded");
        try {
            Files.createDirectories(exploded);
            for (DependencyNode node : order) {
                // The root stands for the project itself and has no archive to fetch.
                if (node == collected.getRoot() || node.getDependency() == null) {
                    continue;
                }
                Artifact a = node.getArtifact();
                String scope = node.getDependency().getScope();
                // An empty scope means compile, as in a POM.
                if (scope == null || scope.isEmpty()) {
                    scope = "compile";
                }
                // After unification an aar and a jar of the same library share this key, for
                // example "androidx.core:core:" with an empty classifier.
                String key = a.getGroupId() + ":" + a.getArtifactId() + ":" + a.getClassifier();
                // Only the first node with a key is handled, and it records its version; any later
                // node with the same key is skipped.
                if (seen.putIfAbsent(key, a.getVersion()) != null) {
                    continue;
                }
                // Pom-typed nodes have no archive to put on a class path; their children were
                // already added to the order by the walk.
                if ("pom".equals(a.getExtension())) {
                    continue;
                }
                // AAR is fetched first if any node asked for the AAR or the POM declares aar
                // packaging; if the packaging lookup fails it returns null, which counts as jar
                // first.
                boolean preferAar = unify.aars.contains(key) || "aar".equals(packagingOf(session, repos, a));
                Artifact resolved = resolve(session, repos, a, preferAar ? new String[] {"aar", "jar"} : new String[] {"jar", "aar"});
                File file = resolved.getFile();
                if ("aar".equals(resolved.getExtension())) {
                    // For example, androidx.core:core:1.13.1 goes to
                    // exploded/androidx.core/core-1.13.1.
                    Path dir = exploded.resolve(a.getGroupId() + "/" + a.getArtifactId() + "-" + a.getVersion());
                    explode(file.toPath(), dir);
                    aars++;
                    // Line format: scope, a tab, group:artifact:version, a tab, the exploded
                    // folder.
                    aarLines.add(scope + "\t" + a.getGroupId() + ":" + a.getArtifactId() + ":" + a.getVersion() + "\t" + dir);
                    List<Path> jarsInAar = new ArrayList<>();
                    // An AAR with only resources may have no classes.jar; if it also has no libs
                    // jars it adds nothing to the flat list but is still listed in aars.txt.
                    if (Files.isRegularFile(dir.resolve("classes.jar"))) {
                        jarsInAar.add(dir.resolve("classes.jar"));
                    }
                    Path libs = dir.resolve("libs");
                    if (Files.isDirectory(libs)) {
                        try (var s = Files.list(libs)) {
                            // Sorting keeps the order of libs jars, and so of dependency entries,
                            // stable between builds.
                            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jarsInAar::add);
                        }
                    }
                    for (Path j : jarsInAar) {
                        // classes.jar gives "aar-classes"; libs/foo bar.jar gives
                        // "aar-classes-foo_bar", since each character outside letters, digits,
                        // '_', '.' and '-' becomes '_'.
                        String classifier = CLASSES_CLASSIFIER + (j.getFileName().toString().equals("classes.jar")
                                ? "" : "-" + j.getFileName().toString().replaceAll("\\.jar$", "").replaceAll("[^A-Za-z0-9_.-]", "_"));
                        Artifact classes = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), classifier, "jar", a.getVersion())
                                .setFile(j.toFile());
                        install(classes);
                        // The entry names the installed jar by its classifier, so later plugins
                        // resolve it from the local repository like any other jar.
                        flat.add(dependency(a.getGroupId(), a.getArtifactId(), a.getVersion(), classifier, scope));
                    }
                } else {
                    // Dropped jars add nothing to the list and are counted only for the summary
                    // line.
                    if (dropKotlinMetadataJars && file.isFile() && isKotlinMetadataOnly(file)) {
                        dropped++;
                        getLog().debug("aar: dropping Kotlin metadata-only jar " + a);
                        continue;
                    }
                    jars++;
                    flat.add(dependency(a.getGroupId(), a.getArtifactId(), a.getVersion(), a.getClassifier(), scope));
                }
            }
            Path list = outputDirectory.toPath().resolve("aars.txt");
            try (BufferedWriter w = Files.newBufferedWriter(list, StandardCharsets.UTF_8)) {
                for (String l : aarLines) {
                    w.write(l);
                    w.write('\n');
                }
            }
        } catch (IOException e) {
            throw new MojoExecutionException("AAR processing failed: " + e.getMessage(), e);
        }
        // Lists every result entry, system-scope ones included, as scope, a tab, then
        // group:artifact:version plus ":classifier" when one is set.
        try (BufferedWriter w = Files.newBufferedWriter(outputDirectory.toPath().resolve("dependencies.txt"), StandardCharsets.UTF_8)) {
            for (Dependency d : flat) {
                w.write(d.getScope() + "\t" + d.getGroupId() + ":" + d.getArtifactId() + ":" + d.getVersion()
                        + (d.getClassifier() == null ? "" : ":" + d.getClassifier()) + "\n");
            }
        } catch (IOException e) {
            throw new MojoExecutionException(e.getMessage(), e);
        }
        // Each new entry excludes *:*, so when later plugins resolve this list Maven does not walk
        // the dependencies' POMs again.
        project.getModel().setDependencies(flat);
        // Drops the artifact set that Maven built from the old dependency list.
        project.setDependencyArtifacts(null);
        getLog().info("aar: " + aars + " AARs, " + jars + " jars"
                + (dropped > 0 ? ", " + dropped + " Kotlin metadata-only jars dropped" : "")
                + " -> " + outputDirectory.toPath().resolve("aars.txt"));
    }

    /**
     * Type is always jar; an empty classifier is left unset, and an empty scope becomes compile.
     */
    private static Dependency dependency(String g, String a, String v, String classifier, String scope) {
        Dependency d = new Dependency();
        d.setGroupId(g);
        d.setArtifactId(a);
        d.setVersion(v);
        d.setType("jar");
        if (classifier != null && !classifier.isEmpty()) {
            d.setClassifier(classifier);
        }
        d.setScope(scope == null || scope.isEmpty() ? "compile" : scope);
        Exclusion all = new Exclusion();
        all.setGroupId("*");
        all.setArtifactId("*");
        d.addExclusion(all);
        return d;
    }

    private void install(Artifact classes) throws MojoExecutionException {
        // The file that installing this artifact would write, used to tell whether the install can
        // be skipped.
        File target = new File(repoSession.getLocalRepository().getBasedir(),
                repoSession.getLocalRepositoryManager().getPathForLocalArtifact(classes));
        // An AAR's classes of one version never change; builds running side by side read the installed
        // jar, so it is written only when missing or of another size.
        if (target.isFile() && target.length() == classes.getFile().length()) {
            return;
        }
        try {
            // Any failure here, not only an installation error, is reported as a build failure.
            repoSystem.install(repoSession, new InstallRequest().addArtifact(classes));
        } catch (Exception e) {
            throw new MojoExecutionException("Could not install " + classes + ": " + e.getMessage(), e);
        }
    }

    /**
     * Tries each extension in the given order and returns the first artifact that resolves; if
     * none does, the error names the last failure.
     */
    private Artifact resolve(RepositorySystemSession session, List<RemoteRepository> repos, Artifact a, String[] extensions)
            throws MojoExecutionException {
        ArtifactResolutionException last = null;
        for (String ext : extensions) {
            Artifact want = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), a.getClassifier(), ext, a.getVersion());
            try {
                return repoSystem.resolveArtifact(session, new ArtifactRequest(want, repos, null)).getArtifact();
            } catch (ArtifactResolutionException e) {
                last = e;
            }
        }
        throw new MojoExecutionException("Neither AAR nor jar found for " + a + ": " + (last == null ? "" : last.getMessage()), last);
    }

    /**
     * Captures the packaging value without surrounding whitespace, so "<packaging> aar
     * </packaging>" gives "aar".
     */
    private static final Pattern PACKAGING = Pattern.compile("<packaging>\\s*([^<\\s]+)\\s*</packaging>");

    /**
     * Returns the packaging from the artifact's POM, "jar" when the POM has none, or null when the
     * POM cannot be fetched or read.
     */
    private String packagingOf(RepositorySystemSession session, List<RemoteRepository> repos, Artifact a) {
        try {
            Artifact pom = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "pom", a.getVersion());
            File f = repoSystem.resolveArtifact(session, new ArtifactRequest(pom, repos, null)).getArtifact().getFile();
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            int deps = text.indexOf("<dependencies>");
            // Only the text before the first <dependencies> tag is searched; if that tag is
            // missing or at offset 0, the whole file is.
            Matcher m = PACKAGING.matcher(deps > 0 ? text.substring(0, deps) : text);
            return m.find() ? m.group(1) : "jar";
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when the jar has Kotlin's project-structure metadata entry and no entry ending in
     * .class; a jar without that entry is always kept.
     */
    private static boolean isKotlinMetadataOnly(File jar) throws IOException {
        try (ZipFile z = new ZipFile(jar)) {
            if (z.getEntry("META-INF/kotlin-project-structure-metadata.json") == null) {
                return false;
            }
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                if (en.nextElement().getName().endsWith(".class")) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Explodes an AAR once; a stamp file records which archive (path, size, time) it came from. */
    private static void explode(Path aar, Path dir) throws IOException {
        // The stamp joins the archive's absolute path, size and modification time with '|'; a
        // change in any of them explodes the AAR again.
        String stamp = aar.toAbsolutePath() + "|" + Files.size(aar) + "|" + Files.getLastModifiedTime(aar).toMillis();
        Path stampFile = dir.resolve(".exploded-from");
        if (Files.isRegularFile(stampFile) && Files.readString(stampFile).equals(stamp)) {
            return;
        }
        // The stamp is written only after every entry is copied, so an interrupted explode has no
        // stamp and is redone on the next run.
        Files.createDirectories(dir);
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String name = e.getName();
                // Native libraries and lint and inspector jars are not extracted.
                if (name.startsWith("jni/") || name.equals("lint.jar") || name.equals("inspector.jar")) {
                    continue;
                }
                // Entries whose normalized path falls outside the target folder, such as "../x",
                // are skipped.
                Path out = dir.resolve(name).normalize();
                if (!out.startsWith(dir)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    try (InputStream in = z.getInputStream(e)) {
                        // Existing files are overwritten so that re-exploding a changed archive
                        // replaces the old contents.
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        Files.writeString(stampFile, stamp);
    }

    private static void postOrder(DependencyNode node, Set<DependencyNode> visited, List<DependencyNode> out) {
        if (!visited.add(node)) {
            return;
        }
        for (DependencyNode child : node.getChildren()) {
            postOrder(child, visited, out);
        }
        out.add(node);
    }

    /** Makes "g:a:aar" and "g:a:jar" one conflict id, remembering which ones were asked for as AAR. */
    static final class UnifyAarAndJar implements DependencyGraphTransformer {
        /**
         * Keys group:artifact:classifier of nodes first seen as AAR; execute reads this set after
         * collection to fetch the AAR before the jar.
         */
        final Set<String> aars = new HashSet<>();

        @Override
        public DependencyNode transformGraph(DependencyNode node, DependencyGraphTransformationContext context) {
            visit(node, Collections.newSetFromMap(new IdentityHashMap<>()));
            return node;
        }

        private void visit(DependencyNode n, Set<DependencyNode> visited) {
            if (!visited.add(n)) {
                return;
            }
            Artifact a = n.getArtifact();
            if (a != null && "aar".equals(a.getExtension())) {
                aars.add(a.getGroupId() + ":" + a.getArtifactId() + ":" + a.getClassifier());
                // The node now looks like a jar with no file, so aar and jar requests for one
                // library fall into one conflict and the real archive is chosen later.
                n.setArtifact(new DefaultArtifact(a.getGroupId(), a.getArtifactId(), a.getClassifier(), "jar",
                        a.getVersion(), a.getProperties(), (File) null));
            }
            for (DependencyNode c : n.getChildren()) {
                visit(c, visited);
            }
        }
    }

    /** Forces one version on every artifact of the configured groups, at any depth, then defers to Maven's manager. */
    static final class AligningDependencyManager implements DependencyManager {
        private final DependencyManager delegate;
        private final Map<String, String> groups;

        AligningDependencyManager(DependencyManager delegate, Map<String, String> groups) {
            this.delegate = delegate;
            this.groups = groups;
        }

        @Override
        public DependencyManagement manageDependency(org.eclipse.aether.graph.Dependency dependency) {
            // With no delegate, only the aligned versions are managed.
            DependencyManagement m = delegate == null ? null : delegate.manageDependency(dependency);
            String v = groups.get(dependency.getArtifact().getGroupId());
            // An artifact already at the aligned version is left to the delegate's management
            // alone.
            if (v != null && !v.equals(dependency.getArtifact().getVersion())) {
                if (m == null) {
                    m = new DependencyManagement();
                }
                m.setVersion(v);
            }
            return m;
        }

        @Override
        public DependencyManager deriveChildManager(DependencyCollectionContext context) {
            DependencyManager child = delegate == null ? null : delegate.deriveChildManager(context);
            // If the delegate returns itself, this wrapper is reused; otherwise the new child
            // manager is wrapped with the same group map, so alignment holds at every depth.
            return child == delegate ? this : new AligningDependencyManager(child, groups);
        }

        @Override
        public boolean equals(Object o) {
            // Two managers are equal when their delegates and group maps are equal.
            return o instanceof AligningDependencyManager
                    && java.util.Objects.equals(delegate, ((AligningDependencyManager) o).delegate)
                    && groups.equals(((AligningDependencyManager) o).groups);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(delegate, groups);
        }
    }

    /** Highest version wins (Gradle's rule); exact ranges such as [1.7.0] never make the build fail. */
    static final class HighestVersionSelector extends ConflictResolver.VersionSelector {
        @Override
        public void selectVersion(ConflictResolver.ConflictContext context) {
            ConflictResolver.ConflictItem winner = null;
            for (ConflictResolver.ConflictItem item : context.getItems()) {
                if (winner == null) {
                    winner = item;
                    continue;
                }
                // Versions are compared by the version scheme, not as strings, so 1.10.0 beats
                // 1.9.0.
                int c = item.getNode().getVersion().compareTo(winner.getNode().getVersion());
                // On equal versions the shallower item wins; for 1.7.0 at depth 3 against 1.8.1 at
                // depth 5, 1.8.1 wins because it is higher.
                if (c > 0 || (c == 0 && item.getDepth() < winner.getDepth())) {
                    winner = item;
                }
            }
            context.setWinner(winner);
        }
    }
}
