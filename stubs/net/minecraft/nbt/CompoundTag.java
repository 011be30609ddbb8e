// Stand-in for Minecraft 1.20.1, not the real game: named ints and booleans, kept as text in a file.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class CompoundTag {
    private final Properties tags = new Properties();

    public void m_128405_(String key, int value) {
        tags.setProperty(key, Integer.toString(value));
    }

    public int m_128451_(String key) {
        return Integer.parseInt(tags.getProperty(key, "0"));
    }

    public void m_128379_(String key, boolean value) {
        m_128405_(key, value ? 1 : 0);
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public void write(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (Writer out = Files.newBufferedWriter(file)) {
            // Written as a Java properties text file, whereas the game stores tags as binary NBT.
            tags.store(out, null);
        }
    }

    public static CompoundTag read(Path file) throws IOException {
        CompoundTag tag = new CompoundTag();
        try (Reader in = Files.newBufferedReader(file)) {
            tag.tags.load(in);
        }
        return tag;
    }
}
