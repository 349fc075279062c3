package com.elvotec.build.aar;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;

/**
 * Leaves the source files named in {@code excludesFile} out of the build: links (or copies) every
 * other file of {@code sourceDirectory} into {@code outputDirectory} and makes that the compile source
 * root in its place, so kotlinc and javac both see the same set. The list has one path a line, relative
 * to the source directory; text after {@code #} is a comment. A listed path that does not exist fails the build.
 */
@Mojo(name = "sources", defaultPhase = LifecyclePhase.INITIALIZE, threadSafe = true)
public class SourcesMojo extends AbstractMojo {

    @Parameter(defaultValue = "${project}", readonly = true, required = true)
    private MavenProject project;

    @Parameter(defaultValue = "${project.build.sourceDirectory}")
    private File sourceDirectory;

    @Parameter(required = true)
    private File excludesFile;

    @Parameter(defaultValue = "${project.build.directory}/included-sources")
    private File outputDirectory;

    @Override
    public void execute() throws MojoExecutionException {
        try {
            Path src = sourceDirectory.toPath().toAbsolutePath().normalize();
            Set<String> excluded = new LinkedHashSet<>();
            List<String> unknown = new ArrayList<>();
            // Text from "#" to the end of the line is dropped, e.g. "ui/Old.kt # broken" becomes
            // "ui/Old.kt"; blank lines are skipped.
            for (String line : Files.readAllLines(excludesFile.toPath(), StandardCharsets.UTF_8)) {
                String path = line.replaceAll("#.*", "").trim();
                if (path.isEmpty()) {
                    continue;
                }
                // Every unknown path is collected first, so one failed run names them all.
                if (!Files.isRegularFile(src.resolve(path))) {
                    unknown.add(path);
                }
                // Matched as written against paths relative to src with '/', so "./ui/Old.kt"
                // matches nothing.
                excluded.add(path);
            }
            if (!unknown.isEmpty()) {
                throw new MojoExecutionException(excludesFile + " names files that are not in " + src + ": " + unknown);
            }
            Path out = outputDirectory.toPath();
            // Emptied first, so a file newly listed in excludesFile also disappears from the
            // output.
            AaptMojo.deleteTree(out);
            int n = 0;
            try (Stream<Path> files = Files.walk(src)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                    if (excluded.contains(rel)) {
                        continue;
                    }
                    Path to = out.resolve(rel);
                    Files.createDirectories(to.getParent());
                    try {
                        // A hard link avoids copying; where links are unsupported or cross file
                        // systems, the file is copied instead.
                        Files.createLink(to, f);
                    } catch (IOException | UnsupportedOperationException e) {
                        Files.copy(f, to);
                    }
                    n++;
                }
            }
            // Removed both as configured and as absolute path, since the root may be stored in
            // either form.
            project.getCompileSourceRoots().remove(sourceDirectory.getPath());
            project.getCompileSourceRoots().remove(src.toString());
            project.addCompileSourceRoot(out.toString());
            getLog().info("sources: " + n + " files in the build, " + excluded.size() + " left out (" + excludesFile.getName() + ")");
        } catch (IOException e) {
            throw new MojoExecutionException("sources step failed: " + e.getMessage(), e);
        }
    }
}
