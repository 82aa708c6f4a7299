// Stand-in of Minecraft 1.20.1 text/Text (intermediary class_2561).
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 literal(String text) {
        return () -> text;
    }
}
