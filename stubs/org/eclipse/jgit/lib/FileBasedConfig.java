// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jgit.errors.ConfigInvalidException;

/**
 * A git config file. The text is kept as read, so save() writes back everything but the sections
 * that were unset. Names of sections and keys are case-insensitive, subsections are not.
 */
public class FileBasedConfig {
    private final FileBasedConfig base;
    private final File file;
    private String text = "";
    // String[]{section, subsection, key, value}; value null for a key without "=".
    private final List entries = new ArrayList();
    // Object[]{section, subsection, Integer start of the header's line}, in file order.
    private final List sections = new ArrayList();

    public FileBasedConfig(File file) {
        this(null, file);
    }

    /**
     * Values not found here are looked up in base.
     */
    FileBasedConfig(FileBasedConfig base, File file) {
        this.base = base;
        this.file = file;
    }

    /**
     * A missing file reads as empty.
     */
    public void load() throws IOException, ConfigInvalidException {
        parse(file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "");
    }

    public void save() throws IOException {
        // Writes the kept text straight to the file, with no lock file; JGit writes a config file
        // through a lock file and renames it into place.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The last value of the key, or null.
     */
    public String getString(String section, String subsection, String name) {
        String[] entry = find(section, subsection, name);
        return entry != null ? entry[3] : null;
    }

    /**
     * A key without "=" is true. Values git does not read as a boolean give the default.
     */
    public boolean getBoolean(String section, String subsection, String name, boolean defaultValue) {
        String[] entry = find(section, subsection, name);
        if (entry == null)
            return defaultValue;
        if (entry[3] == null)
            return true;
        String v = entry[3].toLowerCase();
        if (v.equals("true") || v.equals("yes") || v.equals("on"))
            return true;
        if (v.equals("false") || v.equals("no") || v.equals("off") || v.length() == 0)
            return false;
        // Any integer counts here, so "2" is true and "-1" is true, and a value that is neither a
        // word above nor a number gives the default; JGit reads only 1 and 0 as numbers and throws
        // IllegalArgumentException for a value it cannot read as a boolean.
        try {
            return Integer.parseInt(v) != 0;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public Set getSubsections(String section) {
        Set result = new LinkedHashSet();
        for (int i = 0; i < sections.size(); i++) {
            Object[] s = (Object[]) sections.get(i);
            if (section.equalsIgnoreCase((String) s[0]) && s[1] != null)
                result.add(s[1]);
        }
        return result;
    }

    /**
     * Drops every block headed [section "subsection"], from its header's line to the next header.
     */
    public void unsetSection(String section, String subsection) {
        StringBuilder kept = new StringBuilder();
        int from = 0;
        for (int i = 0; i < sections.size(); i++) {
            Object[] s = (Object[]) sections.get(i);
            if (section.equalsIgnoreCase((String) s[0]) && equal(subsection, (String) s[1])) {
                int start = ((Integer) s[2]).intValue();
                kept.append(text, from, Math.max(from, start));
                from = i + 1 < sections.size() ? ((Integer) ((Object[]) sections.get(i + 1))[2]).intValue() : text.length();
            }
        }
        kept.append(text.substring(Math.min(from, text.length())));
        try {
            parse(kept.toString());
        } catch (ConfigInvalidException e) {
            throw new IllegalStateException(e);
        }
    }

    private String[] find(String section, String subsection, String name) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            String[] e = (String[]) entries.get(i);
            if (e[0].equalsIgnoreCase(section) && equal(subsection, e[1]) && e[2].equalsIgnoreCase(name))
                return e;
        }
        return base != null ? base.find(section, subsection, name) : null;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private void parse(String s) throws ConfigInvalidException {
        entries.clear();
        sections.clear();
        text = s;
        String section = null;
        String subsection = null;
        int pos = 0;
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (Character.isWhitespace(c)) {
                pos++;
            } else if (c == '#' || c == ';') {
                pos = endOfLine(s, pos);
            } else if (c == '[') {
                int lineStart = s.lastIndexOf('\n', pos) + 1;
                int end = pos + 1;
                while (end < s.length() && (Character.isLetterOrDigit(s.charAt(end)) || s.charAt(end) == '-' || s.charAt(end) == '.'))
                    end++;
                section = s.substring(pos + 1, end);
                subsection = null;
                int dot = section.indexOf('.');
                if (dot >= 0) {
                    // [section.subsection], the old form: the subsection is lower-cased
                    subsection = section.substring(dot + 1).toLowerCase();
                    section = section.substring(0, dot);
                } else {
                    while (end < s.length() && (s.charAt(end) == ' ' || s.charAt(end) == '\t'))
                        end++;
                    if (end < s.length() && s.charAt(end) == '"') {
                        StringBuilder sb = new StringBuilder();
                        for (end++; end < s.length() && s.charAt(end) != '"' && s.charAt(end) != '\n'; end++) {
                            if (s.charAt(end) == '\\' && end + 1 < s.length())
                                end++;
                            sb.append(s.charAt(end));
                        }
                        if (end >= s.length() || s.charAt(end) != '"')
                            throw invalid(s, pos);
                        subsection = sb.toString();
                        end++;
                    }
                }
                if (section.length() == 0 || end >= s.length() || s.charAt(end) != ']')
                    throw invalid(s, pos);
                section = section.toLowerCase();
                sections.add(new Object[]{section, subsection, Integer.valueOf(lineStart)});
                pos = end + 1;
            } else if (Character.isLetter(c) && section != null) {
                int end = pos;
                while (end < s.length() && (Character.isLetterOrDigit(s.charAt(end)) || s.charAt(end) == '-'))
                    end++;
                String name = s.substring(pos, end).toLowerCase();
                while (end < s.length() && (s.charAt(end) == ' ' || s.charAt(end) == '\t'))
                    end++;
                String value = null;
                if (end < s.length() && s.charAt(end) == '=') {
                    StringBuilder sb = new StringBuilder();
                    end = parseValue(s, end + 1, sb);
                    value = sb.toString();
                } else if (end < s.length() && s.charAt(end) != '\n' && s.charAt(end) != '\r' && s.charAt(end) != '#' && s.charAt(end) != ';') {
                    throw invalid(s, pos);
                }
                entries.add(new String[]{section, subsection, name, value});
                pos = endOfLine(s, end);
            } else {
                throw invalid(s, pos);
            }
        }
    }

    /**
     * Reads a value as git does: quotes, escapes \\ \" \n \t \b, a backslash at the end of a
     * line goes on in the next, a comment outside quotes ends it, and each run of blanks outside
     * quotes inside the value keeps one space per blank. Returns where it stopped.
     */
    private int parseValue(String s, int pos, StringBuilder sb) throws ConfigInvalidException {
        boolean quote = false;
        int spaces = 0;
        for (; pos < s.length(); pos++) {
            char c = s.charAt(pos);
            if (c == '\n' || (c == '\r' && pos + 1 < s.length() && s.charAt(pos + 1) == '\n')) {
                if (quote)
                    throw invalid(s, pos);
                return pos;
            }
            if (!quote && (c == '#' || c == ';'))
                return pos;
            if (!quote && Character.isWhitespace(c)) {
                if (sb.length() > 0)
                    spaces++;
                continue;
            }
            for (; spaces > 0; spaces--)
                sb.append(' ');
            if (c == '"') {
                quote = !quote;
            } else if (c == '\\') {
                char n = ++pos < s.length() ? s.charAt(pos) : 'x';
                if (n == '\r' && pos + 1 < s.length() && s.charAt(pos + 1) == '\n')
                    n = s.charAt(++pos);
                if (n == '\n')
                    continue;
                int k = "\\\"ntb".indexOf(n);
                if (k < 0)
                    throw invalid(s, pos);
                sb.append("\\\"\n\t\b".charAt(k));
            } else {
                sb.append(c);
            }
        }
        if (quote)
            throw invalid(s, pos);
        return pos;
    }

    private static int endOfLine(String s, int pos) {
        int n = s.indexOf('\n', pos);
        return n < 0 ? s.length() : n + 1;
    }

    private ConfigInvalidException invalid(String s, int pos) {
        int line = 1;
        for (int i = 0; i < pos && i < s.length(); i++)
            if (s.charAt(i) == '\n')
                line++;
        return new ConfigInvalidException("Bad config line " + line + " in " + file);
    }
}
