// Stand-in for Registrate's RegistrateLangProvider.
package com.tterrag.registrate.providers;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

public class RegistrateLangProvider {
    private final Map<String, String> entries = new TreeMap<>();

    public void add(String key, String value) {
        if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }

    /**
     * Writes the sorted entries straight to en_us.json; Registrate writes through the data
     * generator's output instead.
     */
    public Path write(Path outputFolder, String modid) throws IOException {
        Path file = outputFolder.resolve("assets/" + modid + "/lang/en_us.json");
        Files.createDirectories(file.getParent());
        return Files.writeString(file, entries.entrySet().stream()
                .map(e -> "  " + quote(e.getKey()) + ": " + quote(e.getValue()))
                .collect(Collectors.joining(",\n", "{\n", "\n}\n")));
    }

    private static String quote(String text) { return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"'; }
}
