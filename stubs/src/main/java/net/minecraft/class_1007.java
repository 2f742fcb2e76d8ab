// Stand-in for Minecraft's PlayerEntityRenderer: draws no body, only the name tag above a player.
package net.minecraft;

public class class_1007 {
    /** render(player, ...): the player's name tag, with its display name */
    public void render(class_742 player, class_4587 matrices, class_4597 buffers, int light) {
        method_4213(player, player.method_5476(), matrices, buffers, light);
    }

    /** renderLabelIfPresent(player, text, matrices, vertexConsumers, light) */
    protected void method_4213(class_742 player, class_2561 text, class_4587 matrices, class_4597 buffers, int light) {
        buffers.record("name tag \"" + text.getString() + "\" above " + player.method_7334().getName());
    }
}
