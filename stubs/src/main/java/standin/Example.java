// The example host: starts the mod as the loader would, prints what it registered, then runs one
// short scene on a stand-in server world and prints what came of it.
package standin;

import java.util.Map;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1549;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        Entrypoints.start();
        Map<String, class_2378<?>> registries = Map.of("block", class_7923.field_41175, "item", class_7923.field_41178,
                "sound_event", class_7923.field_41172, "mob_effect", class_7923.field_41174);
        registries.forEach((name, registry) -> registry.getIds().stream()
                .filter(id -> id.toString().startsWith("mod_recardo:"))
                .forEach(id -> System.out.println("registered " + name + " " + id)));

        class_3218 world = new class_3218();
        class_3222 player = new class_3222(world);
        class_1549 caveSpider = new class_1549(world);
        caveSpider.method_5814(1, 0, 0);
        world.method_8649(player);
        world.method_8649(caveSpider);
        System.out.println("cave spider bite landed: " + caveSpider.method_6121(player));
        world.tick();
        for (var effect : new net.minecraft.class_1291[] {class_1294.field_5899, class_7923.field_41174.get(new class_2960("mod_recardo", "deadly_bite"))}) {
            class_1293 instance = player.getStatusEffect(effect);
            System.out.println("player " + class_7923.field_41174.method_10221(effect) + ": "
                    + (instance == null ? "none" : instance.getDuration() + " ticks"));
        }

        class_2338 ore = new class_2338(10, 0, 10);
        world.setBlockState(ore, class_7923.field_41175.get(new class_2960("mod_recardo", "sulfur_ore")).method_9564());
        world.setBlockState(ore.method_10084(), class_2246.field_10036.method_9564());
        System.out.println("sulfur ore after fire beside it: " + world.method_8320(ore));
        int ticks = 0;
        while (world.explosions().isEmpty() && ticks < 200) {
            world.tick();
            ticks++;
        }
        world.explosions().forEach(e -> System.out.println("explosion of power " + e.getPower() + " at "
                + e.getPosition() + " after " + world.method_8510() + " ticks; ore now " + world.method_8320(ore)));
    }
}
