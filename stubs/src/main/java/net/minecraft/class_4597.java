// Stand-in for Minecraft's VertexConsumerProvider: draws nothing, but records what a world renderer draws (name tags) for `look`.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4597 {
    private final List<String> draws = new ArrayList<>();

    public List<String> draws() {
        return draws;
    }

    public void record(String draw) {
        draws.add(draw);
    }
}
