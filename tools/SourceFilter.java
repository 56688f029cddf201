import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the first commit's sources under src/main/java into target/main-src, leaving out each file that
 * build-excluded.txt names and the files directly in each folder that it names (not its subfolders: they have lines
 * of their own). Paths are relative to src/main/java, one a line; '#' starts a comment. The build compiles
 * target/main-src, so the list names just what is not in the build yet.
 *
 * Usage: java SourceFilter.java BASEDIR
 */
public class SourceFilter {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]).toAbsolutePath().normalize();
    Path src = base.resolve("src/main/java");
    Path out = base.resolve("target/main-src");
    List<String> excluded = new ArrayList<>();
    for (String line : Files.readAllLines(base.resolve("build-excluded.txt"))) {
      String l = line.replaceAll("#.*", "").trim();
      if (!l.isEmpty()) excluded.add(l.endsWith("/") ? l.substring(0, l.length() - 1) : l);
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    int copied = 0, left = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(p).toString().replace('\\', '/');
        String dir = rel.contains("/") ? rel.substring(0, rel.lastIndexOf('/')) : "";
        if (excluded.contains(rel) || excluded.contains(dir)) { left++; continue; }
        Path dest = out.resolve(rel);
        Files.createDirectories(dest.getParent());
        Files.copy(p, dest);
        copied++;
      }
    }
    System.out.println("SourceFilter: " + copied + " files in the build, " + left + " left out by build-excluded.txt");
  }
}
