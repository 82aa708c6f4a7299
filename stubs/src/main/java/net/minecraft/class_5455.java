// Stand-in of Minecraft 1.20.1 registry/DynamicRegistryManager (intermediary class_5455).
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public interface class_5455 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    /** A manager holding DAMAGE_TYPE, read from every data/<ns>/damage_type/<path>.json on the class path. */
    static class_5455 create() {
        // Holds only the damage type registry, read from class path files; the game's manager
        // holds every dynamic registry from data packs, so any other key throws here.
        Map<class_5321<?>, class_2378<?>> registries = Map.of(class_7924.field_42534, damageTypes());
        return new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<E> registry = (class_2378<E>) registries.get(key);
                if (registry == null) {
                    throw new IllegalStateException("Missing registry: " + key);
                }
                return registry;
            }
        };
    }

    private static class_2378<class_8110> damageTypes() {
        class_2378.Simple<class_8110> registry = new class_2378.Simple<>(class_7924.field_42534);
        for (Map.Entry<String, URL> file : new TreeMap<>(standin.ClassPathResources.list("data/", ".json")).entrySet()) {
            String[] parts = file.getKey().split("/", 4);
            if (parts.length < 4 || !parts[2].equals("damage_type")) {
                continue;
            }
            try (Reader reader = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                // Reads only message_id and exhaustion; the game's damage type also reads scaling,
                // effects and death message type, which are left out here.
                JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
                String path = parts[3].substring(0, parts[3].length() - ".json".length());
                registry.add(new class_2960(parts[1], path),
                    new class_8110(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file.getKey(), e);
            }
        }
        return registry;
    }
}
