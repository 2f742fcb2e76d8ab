// Stand-in for Minecraft's NarrationMessageBuilder: narration is not spoken here, so it only collects the parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6382 {
    public final List<class_2561> parts = new ArrayList<>();
}
