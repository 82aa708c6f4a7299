// Stand-in of Minecraft 1.20.1 world/RaycastContext (intermediary class_3959).
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;
    private final class_242 fluidHandling;
    private final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.entity = entity;
    }

    public class_243 getStart() {
        return start;
    }

    public class_243 getEnd() {
        return end;
    }

    public class_242 getFluidHandling() {
        return fluidHandling;
    }

    public class_1297 getEntity() {
        return entity;
    }

    /** Which block shapes stop the ray: COLLIDER, the blocks with collision. */
    public enum class_3960 {
        field_17558
    }

    /** Which fluids stop the ray: NONE. */
    public enum class_242 {
        field_1348
    }
}
