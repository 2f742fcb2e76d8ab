/*
 * Declares a getter and setter for a boolean shadowless flag, for the client only.
 */
package io.galvino.mod.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface IShadowlessEditBox {
    boolean identityalias$isShadowless();
    void identityalias$setShadowless(boolean shadowless);
}
