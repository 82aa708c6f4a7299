/*
 * Checks that every mixin listed in the classpath config mod_recardo.mixins.json has been applied.
 * Mixin names are built from the config's "package" value plus its "mixins" and "client" arrays.
 * Each mixin's @Mixin targets are read from its class bytes, and each loaded target must declare a
 * method carrying @MixinMerged that names that mixin.
 */
package drarirel.mod_recardo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.Type;

class MixinsWovenTest {
  /** Every mixin of the config leaves merged members in each class it targets. */
  @Test
  void everyMixinIsWovenIntoItsTarget() throws Exception {
    ClassLoader loader = getClass().getClassLoader();
    JsonObject config;
    try (var in = new InputStreamReader(loader.getResourceAsStream("mod_recardo.mixins.json"))) {
      config = new JsonParser().parse(in).getAsJsonObject();
    }
    List<String> mixins = new ArrayList<>();
    for (String section : new String[] {"mixins", "client"}) {
      // If either array is missing, getAsJsonArray returns null and this loop throws, so both
      // sections must exist, even when empty.
      for (JsonElement name : config.getAsJsonArray(section)) {
        mixins.add(config.get("package").getAsString() + "." + name.getAsString());
      }
    }
    for (String mixin : mixins) {
      for (Class<?> target : targetsOf(loader, mixin)) {
        // Only methods declared on the target itself are searched, so a mixin that merges no
        // method into that class fails here.
        boolean woven = Arrays.stream(target.getDeclaredMethods())
            .map(m -> m.getAnnotation(MixinMerged.class))
            .anyMatch(merged -> merged != null && merged.mixin().equals(mixin));
        assertTrue(woven, mixin + " is not woven into " + target.getName());
      }
    }
  }

  // A mixin class may not be loaded, so its @Mixin targets are read from its bytes.
  private static List<Class<?>> targetsOf(ClassLoader loader, String mixin) throws Exception {
    ClassNode node = new ClassNode();
    try (var in = loader.getResourceAsStream(mixin.replace('.', '/') + ".class")) {
      // SKIP_CODE drops method bodies, but the class-level annotations are still read into the
      // node.
      new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
    }
    List<Class<?>> targets = new ArrayList<>();
    for (AnnotationNode annotation : node.invisibleAnnotations) {
      if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
        // AnnotationNode.values alternates attribute names and values, so index 1 is the first
        // attribute's value, read here as the list of target types.
        for (Object type : (List<?>) annotation.values.get(1)) {
          targets.add(Class.forName(((Type) type).getClassName(), true, loader));
        }
      }
    }
    return targets;
  }
}
