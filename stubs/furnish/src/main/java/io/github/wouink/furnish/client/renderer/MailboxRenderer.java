// Stand-in for Furnish's MailboxRenderer: draws the owner's name above a mailbox.
package io.github.wouink.furnish.client.renderer;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class MailboxRenderer {
    public void renderNameTag(GameProfile owner, class_4587 matrices, class_4597 buffers, int light) {
        class_2561 content = class_2561.method_43470(owner.getName());
        buffers.record("name tag \"" + content.getString() + "\" above the mailbox");
    }
}
