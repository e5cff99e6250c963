package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Tells which files of a work tree git ignores, by the patterns of core.excludesfile, of
 * info/exclude and of the .gitignore files from the root down, read as git reads them. A pattern
 * read later wins, and whatever lies in an ignored directory is ignored.
 */
final class ExcludeFilter {
    private final File root;
    // Rule[] of the exclude files, which apply from the root, the one with most say last
    private final List excludeRules = new ArrayList();
    // directory -> List of the rules of its .gitignore
    private final Map directoryRules = new HashMap();
    // directory -> Boolean, whether its own name or path matches
    private final Map ignoredDirectories = new HashMap();

    ExcludeFilter(File root) {
        this.root = root;
    }

    /**
     * A null or missing file adds nothing. The first file added has the most say.
     */
    public void addExcludeFile(File file) throws IOException {
        if (file != null && file.isFile())
            excludeRules.addAll(0, readRules(file));
    }

    /**
     * Reads the directory's .gitignore, kept until leaveDirectory.
     */
    public void enterDirectory(File dir) {
        rulesOf(dir);
    }

    public void leaveDirectory(File dir) {
        directoryRules.remove(dir);
    }

    public boolean isAdmin(File file) {
        return file.getName().equals(".git");
    }

    /**
     * The topmost ignored directory above file, or null.
     */
    public File findIgnoredParent(File file) {
        File ignored = null;
        if (!file.equals(root) && PathUtil.relativize(root, file) != null) {
            for (File dir = file.getParentFile(); dir != null && !dir.equals(root); dir = dir.getParentFile()) {
                if (matches(dir))
                    ignored = dir;
            }
        }
        return ignored;
    }

    public boolean isIgnored(File file) {
        return !file.equals(root) && (findIgnoredParent(file) != null || matches(file));
    }

    /**
     * Whether the last pattern matching the file itself ignores it.
     */
    private boolean matches(File file) {
        boolean directory = file.isDirectory();
        Boolean known = directory ? (Boolean) ignoredDirectories.get(file) : null;
        if (known != null)
            return known.booleanValue();
        boolean ignored = match(excludeRules, PathUtil.relativize(root, file), directory, false);
        List dirs = new ArrayList();
        for (File dir = file.getParentFile(); dir != null && PathUtil.relativize(root, dir) != null; dir = dir.getParentFile())
            dirs.add(0, dir);
        for (Iterator it = dirs.iterator(); it.hasNext(); ) {
            File dir = (File) it.next();
            ignored = match(rulesOf(dir), PathUtil.relativize(dir, file), directory, ignored);
        }
        if (directory)
            ignoredDirectories.put(file, Boolean.valueOf(ignored));
        return ignored;
    }

    private static boolean match(List rules, FileNode path, boolean directory, boolean ignored) {
        String relative = path.getPath().substring(1);
        for (Iterator it = rules.iterator(); it.hasNext(); ) {
            Rule rule = (Rule) it.next();
            if ((directory || !rule.directoryOnly) && rule.pattern.matcher(rule.anchored ? relative : path.getName()).matches())
                ignored = !rule.negated;
        }
        return ignored;
    }

    private List rulesOf(File dir) {
        List rules = (List) directoryRules.get(dir);
        if (rules == null) {
            try {
                File file = new File(dir, ".gitignore");
                rules = file.isFile() ? readRules(file) : new ArrayList();
            } catch (IOException e) {
                rules = new ArrayList();
            }
            directoryRules.put(dir, rules);
        }
        return rules;
    }

    /**
     * Blank lines and '#' comments are skipped, trailing blanks dropped unless escaped; '!' negates,
     * a trailing '/' matches only directories, and a pattern with another '/' matches the whole
     * path below the file's directory, else any name.
     */
    private static List readRules(File file) throws IOException {
        List rules = new ArrayList();
        String[] lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int end = line.length();
            while (end > 0 && line.charAt(end - 1) == ' ' && (end < 2 || line.charAt(end - 2) != '\\'))
                end--;
            line = line.substring(0, end);
            if (line.length() == 0 || line.startsWith("#"))
                continue;
            boolean negated = line.startsWith("!");
            if (negated)
                line = line.substring(1);
            boolean directoryOnly = line.endsWith("/");
            if (directoryOnly)
                line = line.substring(0, line.length() - 1);
            boolean anchored = line.indexOf('/') >= 0;
            if (line.startsWith("/"))
                line = line.substring(1);
            if (line.length() > 0)
                rules.add(new Rule(Pattern.compile(toRegex(line)), negated, directoryOnly, anchored));
        }
        return rules;
    }

    /**
     * '*' and '?' do not match '/', "**" between slashes matches any directories, "[...]" is a
     * class ('!' negates) and '\' quotes the next character.
     */
    private static String toRegex(String glob) {
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < glob.length(); i++) {
            char c = glob.charAt(i);
            boolean doubleStar = glob.startsWith("**", i) && (i == 0 || glob.charAt(i - 1) == '/');
            if (doubleStar && i + 2 == glob.length()) {
                regex.append(".*");
                i++;
            } else if (doubleStar && glob.charAt(i + 2) == '/') {
                regex.append("(?:.*/)?");
                i += 2;
            } else if (c == '*') {
                regex.append("[^/]*");
            } else if (c == '?') {
                regex.append("[^/]");
            } else if (c == '[' && glob.indexOf(']', i + 2) > 0) {
                int close = glob.indexOf(']', i + 2);
                String set = glob.substring(i + 1, close);
                regex.append('[');
                if (set.startsWith("!") || set.startsWith("^")) {
                    regex.append('^');
                    set = set.substring(1);
                }
                regex.append(set.replace("\\", "\\\\").replace("[", "\\[").replace("&", "\\&")).append(']');
                i = close;
            } else if (c == '\\' && i + 1 < glob.length()) {
                regex.append(Pattern.quote(String.valueOf(glob.charAt(++i))));
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return regex.toString();
    }

    private static final class Rule {
        final Pattern pattern;
        final boolean negated;
        final boolean directoryOnly;
        final boolean anchored;

        Rule(Pattern pattern, boolean negated, boolean directoryOnly, boolean anchored) {
            this.pattern = pattern;
            this.negated = negated;
            this.directoryOnly = directoryOnly;
            this.anchored = anchored;
        }
    }
}
