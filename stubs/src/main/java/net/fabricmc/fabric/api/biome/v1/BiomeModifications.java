// Stand-in of Fabric API BiomeModifications: records the placed features added to biomes.
package net.fabricmc.fabric.api.biome.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import standin.ClassPathResources;

public final class BiomeModifications {
    private static final Pattern BIOME_TAG = Pattern.compile("data/([^/]+)/tags/worldgen/biome/(.+)\\.json");
    private static final List<Addition> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {}

    public static synchronized void addFeature(Predicate<BiomeSelectionContext> selector,
            class_2893.class_2895 step, class_5321<class_6796> feature) {
        ADDITIONS.add(new Addition(selector, step, feature));
    }

    /** Placed features added at this step to the biome, whose tags come from the class path's biome tag files. */
    public static synchronized List<class_5321<class_6796>> featuresFor(class_2960 biome, boolean overworld,
            class_2893.class_2895 step) {
        BiomeSelectionContext context = new BiomeSelectionContext(biome, overworld, tagsOf(biome));
        List<class_5321<class_6796>> features = new ArrayList<>();
        for (Addition addition : ADDITIONS) {
            if (addition.step() != step || !addition.selector().test(context)) {
                continue;
            }
            String[] id = addition.feature().getValue().toString().split(":", 2);
            String file = "data/" + id[0] + "/worldgen/placed_feature/" + id[1] + ".json";
            if (ClassLoader.getSystemResource(file) == null) {
                throw new IllegalStateException("Placed feature " + addition.feature().getValue() + " has no " + file);
            }
            features.add(addition.feature());
        }
        return features;
    }

    private static Set<class_2960> tagsOf(class_2960 biome) {
        Set<class_2960> tags = new HashSet<>();
        for (Map.Entry<String, URL> file : ClassPathResources.list("data/", ".json").entrySet()) {
            Matcher m = BIOME_TAG.matcher(file.getKey());
            if (!m.matches()) {
                continue;
            }
            try (Reader reader = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                JsonObject tag = new JsonParser().parse(reader).getAsJsonObject();
                for (JsonElement value : tag.getAsJsonArray("values")) {
                    // Only entries equal to the biome's id count: a "#" tag reference inside
                    // values is not followed, unlike Minecraft, whose tags include the members of
                    // nested tags.
                    if (value.getAsString().equals(biome.toString())) {
                        tags.add(new class_2960(m.group(1), m.group(2)));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return tags;
    }

    private record Addition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step,
            class_5321<class_6796> feature) {
    }
}
